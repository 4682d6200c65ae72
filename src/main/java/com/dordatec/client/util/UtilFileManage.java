/*
 * Reads and writes UTF-8 text files under a given directory, deletes a file or a whole tree, sums
 * sizes recursively, and decodes an image from a content Uri. IO failures are printed or turned
 * into null rather than thrown, so callers only see a missing result.
 */
package com.dordatec.client.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述：本地缓存文件的读写和清理
 */
public class UtilFileManage {

	/** 把文本写入 dir 目录下的 fileName 文件 */
	public static void writeSDData(String dir, String fileName, String content) {
		try {
			File folder = new File(dir);
			// If the folder cannot be made, opening the stream below throws and the error is only
			// printed.
			folder.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(folder, fileName));
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				// Closed in finally so the file handle is released even when the write fails.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** 读取 dir 目录下 fileName 文件的文本，没有文件时为null */
	public static String readSDData(String dir, String fileName) {
		File file = new File(dir, fileName);
		if (!file.exists()) {
			return null;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			// The buffer is sized from the file length so the whole file lands in one array; a
			// single read may return fewer bytes, hence the loop.
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				read += in.read(data, read, data.length - read);
			}
			in.close();
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/** 删除 dir 目录下的 fileName 缓存文件 */
	public static void clearLocalCache(String dir, String fileName) {
		new File(dir, fileName).delete();
	}

	/** 删除文件或整个目录 */
	public static void delete(File file) {
		// listFiles gives null for a plain file, which ends the recursion. Children go first
		// because a directory must be empty before it can be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** 文件或目录的总字节数 */
	public static long getFolderSize(File file) {
		File[] children = file.listFiles();
		// A plain file counts its own length; a directory counts only the sum of its children.
		if (children == null) {
			return file.length();
		}
		long size = 0;
		for (File child : children) {
			size += getFolderSize(child);
		}
		return size;
	}

	/** 读取 uri 的图片并关闭其输入流；打不开或不是图片时为null */
	public static Bitmap decodeUri(ContentResolver resolver, Uri uri) {
		Bitmap bitmap = null;
		// try-with-resources closes the stream even if decoding throws; decodeStream gives null
		// for data that is not an image.
		try (InputStream in = resolver.openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
