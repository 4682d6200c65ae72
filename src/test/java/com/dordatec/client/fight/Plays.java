/*
 * Helpers shared by the play tests. play writes a play row straight into the stub store, and
 * signInAs puts an existing user back into the app's signed-in state. rows filters a store table
 * by one field, picture writes a small PNG for the pickers, answer replies to a started-for-result
 * request, and the two text overloads read a TextView's text.
 */
package com.dordatec.client.fight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.util.UtilSharedPreferences;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.account.CPassportResult;
import calrebex.vo.base.account.CPassportVO;
import stub.backend.BackendServer;

/** Test data and steps shared by the play tests. */
public class Plays {

	/** A play row as SDS_PLAY_ADD_APPLY stores it. */
	public static JsonObject play(BackendServer backend, int uid, String title, String sport, double lat, double lng) {
		JsonObject play = new JsonObject();
		// Ids come from the store's nextId.
		play.addProperty("id", backend.getStore().nextId());
		play.addProperty("uid", uid);
		play.addProperty("username", "u" + uid);
		play.addProperty("userAccount", String.valueOf(uid));
		play.addProperty("title", title);
		play.addProperty("sportsType", sport);
		play.addProperty("playTime", "2099-01-01 10:00:00");
		play.addProperty("latitude", lat);
		play.addProperty("longitude", lng);
		play.addProperty("results", "");
		// The stored row and the returned object are the same instance, so a caller can add fields
		// to it, as PlayOwnerTest adds mobile.
		backend.getStore().table("plays").add(play);
		return play;
	}

	/** Signs an existing user in again, as Backend.signIn leaves the app. */
	static void signInAs(BackendServer backend, int uid) {
		// The user must already be in the users table with username and token fields, or the
		// lookups below fail.
		JsonObject user = backend.getStore().find("users", "uid", uid);
		CPassportVO passport = new CPassportVO();
		passport.setUid(uid);
		passport.setUsername(user.get("username").getAsString());
		CPassportResult result = new CPassportResult();
		result.setPassport(passport);
		// The sign-in is set in several places (the static passport, the UserId preference, and
		// the base info's user id and token), so each one names the same user.
		StaticConstant.userInfoResult = result;
		Context app = RuntimeEnvironment.getApplication();
		UtilSharedPreferences.getInstance(app).setInt("UserId", uid);
		StaticConstant.getBaseInfo(app).setUser_id(uid);
		StaticConstant.getBaseInfo(app).setToken(user.get("token").getAsString());
	}

	/** The rows of a table whose field has this value. */
	static List<JsonObject> rows(BackendServer backend, String table, String field, Object value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : backend.getStore().table(table)) {
			// Values compare as strings, so an int 42 matches a stored 42 or "42"; rows without
			// the field are skipped.
			if (row.has(field) && row.get(field).getAsString().equals(String.valueOf(value))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** A small picture on this machine, as the gallery would hand it. */
	static File picture(String name) throws IOException {
		new File(AppData.path).mkdirs();
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// An 8 x 8 ARGB bitmap is compressed as a PNG; PNG is lossless, so the quality of 100
			// has no effect.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Answers the screen the activity started last for a result. */
	static void answer(Activity activity, int resultCode, Intent data) {
		// The get call removes the request from the shadow's queue, so each call answers a
		// different pending request.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(started, resultCode, data);
	}

	static String text(View view, int id) {
		// The view with this id must be a TextView, or the cast throws.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		// Searching from the decor view lets the lookup reach the whole window of the activity.
		return text(activity.getWindow().getDecorView(), id);
	}
}
