package com.dordatec.client.find.team;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dordatec.client.base.constant.StaticConstant;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import calrebex.vo.base.account.CPassportVO;

import stub.backend.BackendServer;

/** Test helper for the team jobs: team rows as the app creates them, the device's place, list texts. */
public class Teams {

	/** Stores a team whose captain (and first member) is the given user, as SDS_PERSONAL_ADD_TEAM does. */
	public static JsonObject add(BackendServer backend, int captain, String name, String sport,
			String university, Double latitude, Double longitude) {
		JsonObject team = new JsonObject();
		int id = backend.getStore().nextId();
		team.addProperty("id", id);
		team.addProperty("teamName", name);
		team.addProperty("slogan", name + "口号");
		team.addProperty("iconPath", "logo.png");
		team.addProperty("captainId", captain);
		team.addProperty("captainName", "队长" + captain);
		team.addProperty("createuser", "队长" + captain);
		team.addProperty("sportsType", sport);
		team.addProperty("kind", "DWXZ_0002");
		team.addProperty("university", university);
		team.addProperty("provinceMeaning", "北京市");
		team.addProperty("cityMeaning", "北京市");
		team.addProperty("playing", false);
		team.addProperty("matching", false);
		if (latitude != null) {
			team.addProperty("latitude", latitude);
			team.addProperty("longitude", longitude);
		}
		backend.getStore().table("teams").add(team);
		member(backend, id, captain);
		return team;
	}

	public static void member(BackendServer backend, int teamId, int uid) {
		JsonObject member = new JsonObject();
		member.addProperty("id", backend.getStore().nextId());
		member.addProperty("teamId", teamId);
		member.addProperty("uid", uid);
		backend.getStore().table("teamMembers").add(member);
	}

	/** A user row as the accounts area writes it (not signed in). */
	public static int user(BackendServer backend, String name) {
		JsonObject user = new JsonObject();
		int uid = backend.getStore().nextId();
		user.addProperty("uid", uid);
		user.addProperty("username", name);
		user.addProperty("usernameY", name);
		backend.getStore().table("users").add(user);
		return uid;
	}

	/** Switches the app to another user that Backend.signIn signed in before. */
	public static void as(int uid) {
		Context app = RuntimeEnvironment.getApplication();
		CPassportVO passport = new CPassportVO();
		passport.setUid(uid);
		passport.setUsername("user" + uid);
		passport.setUsernameY("user" + uid);
		StaticConstant.userInfoResult.setPassport(passport);
		StaticConstant.getBaseInfo(app).setUser_id(uid);
		StaticConstant.getBaseInfo(app).setToken("token" + uid);
	}

	/** The device's last known place. */
	public static void place(double latitude, double longitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** The texts of the view with this id in each row of the list. */
	public static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			if (row != null && row.findViewById(id) != null) {
				texts.add(((TextView) row.findViewById(id)).getText().toString());
			}
		}
		return texts;
	}
}
