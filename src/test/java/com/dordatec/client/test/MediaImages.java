package com.dordatec.client.test;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test helper: the device's media store (authority "media") as a table of images, with the
 * MediaStore.Images columns the app reads and writes; pictures are real PNG files on the
 * emulated external storage.
 */
public class MediaImages extends ContentProvider {

	private SQLiteDatabase db;

	/** Installs an empty media store. */
	public static MediaImages install() {
		return Robolectric.setupContentProvider(MediaImages.class, "media");
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("create table images (_id integer primary key autoincrement, bucket_id text,"
				+ " bucket_display_name text, _data text, date_modified integer, title text,"
				+ " _display_name text, datetaken integer, mime_type text)");
		return true;
	}

	/** Writes a width x height picture into the album and stores it; returns its path. */
	public String add(String album, String name, int width, int height) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/" + name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ContentValues values = new ContentValues();
		values.put("bucket_id", String.valueOf(album.hashCode()));
		values.put("bucket_display_name", album);
		values.put("_data", file.getPath());
		values.put("date_modified", System.nanoTime());
		db.insert("images", null, values);
		return file.getPath();
	}

	@Override
	public void shutdown() {
		db.close();
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return db.query("images", projection, selection, args, null, null, order);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert("images", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete("images", selection, args);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update("images", values, selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}
}
