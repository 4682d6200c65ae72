/*
 * Part of the backend stand-in (stubs/): the actions for teams: list, schools, create and edit, detail, members, join and leave, photos.
 *
 * Tables (owner: teams, issue 10; other areas read them in these shapes):
 *  - "teams": one row a team, the fields of CTeamListVO and CTeamVO as the app sends them when it
 *    creates the team: id, teamName, iconPath, iconUrl, slogan, playing, matching (false), captainId
 *    (the creator's uid), captainName, createuser (= captainName), phone, sportsType (BSLX_/YDLX_ code),
 *    often, club, other, kind, university, hospital, department, province, provinceMeaning, city,
 *    cityMeaning, area, areaMeaning ("" when not given), introduce, longitude, latitude.
 *    Answers add distance (km, from the request's longitude/latitude) and memberNum.
 *  - "teamMembers": one row a member, CPlayerVO without its userDto: id, teamId, uid. The captain
 *    is a member too (his row is written with the team). Answers add userDto from "users".
 *  - "teamApplies": a join request waiting for the captain: id, teamId, userId, userName.
 *  - "teamPhotos": CYzFileVO rows (id, uid, type "TEAMLIST_SHOW", path, filename, filenameExt) plus teamId.
 *  - "messages" (owner: friends, issue 12): a join request writes a CMsgCenterVO row for the captain:
 *    id, recipient (captain uid), source (applicant uid), userName, icon, content, type "4",
 *    jump (the teamApplies id as text, which the message centre's agree sends back as id).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer.Action;
import stub.backend.BackendServer.Refusal;
import stub.backend.BackendServer.Request;

class TeamActions {

	static final int PAGE_SIZE = 10;
	static final int MAX_PHOTOS = 5;

	static void register(Map<String, Action> actions) {
	}
}
