/*
 * Holds the app-wide constants: the server base, the file prefix built on it, and the local
 * storage locations. URL_MAP_DEF is JSON text built when the class loads, giving each entry of
 * ACTIONS a title equal to the action name and a path of SERVER followed by that name. Changing
 * SERVER therefore moves every endpoint and the file prefix together. Names built from path point
 * into external storage, while names without a directory are bare file names.
 */
package com.dordatec.client.base.constant;

import android.os.Environment;

/**
 * 描述：应用的全局地址和文件路径
 */
public class AppData {

	/** 后台服务地址：默认指向本机的后台（stubs/ 里的替代服务） */
	public static final String SERVER = "http://127.0.0.1:8765/";

	/** 图片等文件的访问前缀，后台返回的相对路径拼在后面 */
	public static final String URL_FILE_ADDRESS = SERVER + "files/";

	/** 所有接口名，每个接口的地址是 SERVER + 接口名 */
	private static final String[] ACTIONS = { "SDS_ADD_MACTH_INTERACT", "SDS_ADD_PLACE_ORDER",
			"SDS_ADD_RECORD", "SDS_ADD_TIME_MESSAGE", "SDS_ADD_TIME_MESSAGE_PLORZAN",
			"SDS_ADD_VENUES_PACKAGE", "SDS_AUTO_REGISTER", "SDS_CLUB_GET_CLUB_DETAIL",
			"SDS_CLUB_GET_CLUB_LIST", "SDS_COACH_GET_COACH_DETAIL", "SDS_COACH_GET_COACH_LIST",
			"SDS_COMMON_CODE_V", "SDS_COMMON_GET_APP_VERSION", "SDS_COMMON_GET_CODE",
			"SDS_COMMON_GET_INDEX_PICS", "SDS_COMMON_GET_REGIONS", "SDS_COMMON_GET_SPORTTYPE_LIST",
			"SDS_COMMON_IMG_UPLOAD", "SDS_COMPTITION_GET_TICKET", "SDS_DELETE_ALL_MESSAGE",
			"SDS_DELETE_FRIEND", "SDS_DELETE_MANAGER_VENUE_ORDER", "SDS_DELETE_PERSONAL_MESSAGE",
			"SDS_DELETE_PLAY_APPLY", "SDS_DELETE_PLAY_APPLYS", "SDS_DELETE_PLAY_REAPPLYS",
			"SDS_DELETE_PLAY_REPLY", "SDS_DELETE_PLAY_SHOW", "SDS_DEL_MACTH_INTERACT",
			"SDS_DEL_MACTH_SIGNUP", "SDS_DEL_TIME_MESSAGE", "SDS_DEL_TIME_MESSAGE_PL",
			"SDS_DEL_TIME_MESSAGE_PLORZAN", "SDS_FRIEND_ADD_FRIEND", "SDS_FRIEND_GET_NEAR_FRIEND_LIST",
			"SDS_GET_CITY_SHOW", "SDS_GET_DELETE_TEAM", "SDS_GET_MACTH_GROUP_PATH",
			"SDS_GET_MACTH_GROUP_USERS", "SDS_GET_MACTH_INFO", "SDS_GET_ORDER_MANAGER_MSG_NUM",
			"SDS_GET_ORDER_MESSAGE_LIST", "SDS_GET_ORDER_SUBMIT_SUCCESS", "SDS_GET_RETRIEVE_PWD",
			"SDS_GET_SIGNUP_DETAIL", "SDS_GET_TEAM_AGREE_ATTEND_TEAM", "SDS_GET_TEAM_DETAIL",
			"SDS_GET_TEAM_LIST", "SDS_GET_TEAM_MEMBERS", "SDS_GET_TEAM_MODIFYTEAM",
			"SDS_GET_TIME_ABOUT_ME", "SDS_GET_TIME_ABOUT_ME_NUMBER", "SDS_GET_TIME_MESSAGES",
			"SDS_GET_TIME_MESSAGE_DETAILS", "SDS_GET_TIME_MESSAGE_USER", "SDS_GET_VENUES_PRICES",
			"SDS_GET_VENUE_ORDER_DETAIL", "SDS_GET_fRIENDS_BY_USERNAME", "SDS_INIT_GET_SPLASH",
			"SDS_INSERT_COMMON_GROUP_SHOW", "SDS_INSERT_PLAY_SHOW", "SDS_INSERT_PLAY_SHOWS",
			"SDS_LOGIN_LOGINCHECK", "SDS_MATCH_COMMENT_ABOUTME", "SDS_MATCH_GET_MATCHES_LIST",
			"SDS_MATCH_GET_MATCH_DETAIL", "SDS_MATCH_GET_MATCH_TOSIGNUP",
			"SDS_MATCH_GET_MATCH_TOSIGN_INFO", "SDS_MATCH_GET_MATCH_TOSIGN_PERSONAL",
			"SDS_MATCH_GET_MATCH_TOSIGN_TEAM", "SDS_ORDER_APPLY_RETURN_MONEY",
			"SDS_PASSPORT_BINDQQACCOUNT", "SDS_PASSPORT_BIND_MOBILENO", "SDS_PASSPORT_ISBINDQQACCOUNT",
			"SDS_PASSPORT_MOBILEREG", "SDS_PASSPORT_QQREGISTER", "SDS_PASSPORT_VALIDATEACCOUNT",
			"SDS_PERSONAL_ADD_TEAM", "SDS_PERSONAL_EDIT_DATA", "SDS_PERSONAL_GET_APPLY_LIST",
			"SDS_PERSONAL_GET_DATA", "SDS_PERSONAL_GET_FRIEND_LIST", "SDS_PERSONAL_GET_MATCH_LIST",
			"SDS_PERSONAL_GET_ORDER_LIST", "SDS_PERSONAL_GET_PLAY_LIST", "SDS_PERSONAL_GET_TEAM_LIST",
			"SDS_PERSONAL_JOIN_TEAM", "SDS_PERSONL_INVITEFRIEND", "SDS_PLAY_ABOUTME_PL",
			"SDS_PLAY_ADD_APPLY", "SDS_PLAY_ADD_INTERACT", "SDS_PLAY_ADD_REPLY",
			"SDS_PLAY_CANCEL_REPLAY", "SDS_PLAY_DELETE_INTERACT", "SDS_PLAY_GET_APPLY_DETAIL",
			"SDS_PLAY_GET_APPLY_LIST", "SDS_PLAY_UPDATE_PLAYAPPLY", "SDS_TEAM_APPLY_JOINTEAM",
			"SDS_TEAM_DELETE_EXIT", "SDS_TEAM_GET_MYTEAM_LIST", "SDS_TEAM_GET_TEAM_LIST",
			"SDS_TEAM_GET_UNIVERSITY_LIST", "SDS_TRAIN_GET_TRAIN_DETAIL", "SDS_TRAIN_GET_TRAIN_LIST",
			"SDS_UNION_TO_PAY", "SDS_UNION_TO_WEI_PAY", "SDS_UNION_TO_ZHIFUBAO_PAY",
			"SDS_UPDATE_MACTH_SIGNUP", "SDS_UPDATE_PLAY_APPLY", "SDS_UPLOAD_TEAM_PICLIST",
			"SDS_VENUES_GET_VENUES_DETAIL", "SDS_VENUES_GET_VENUES_LIST",
			"SDS_VENUES_GET_VENUES_PACKAGE_DETAIL", "SDS_VENUES_PAY_VENUES_PACKAGE",
			"SDS_VENUE_ORDER_EVALUATE", "SDS_XG_PUSH_MSG" };

	/** 默认的接口地址表（CApiAddressResult 的 JSON） */
	public static final String URL_MAP_DEF = urlMap();

	/** 应用在存储卡上的根目录 */
	public static final String path = Environment.getExternalStorageDirectory() + "/calrebex/";
	/** 接口数据的本地缓存目录 */
	public static final String filePath = path + "cache/";
	/** 登录用户信息（应用私有文件名） */
	public static final String userMessagePath = "userMessage.dat";
	/** 个人资料（应用私有文件名） */
	public static final String userMessagesPath = "userMessages.dat";
	/**
	 * Each image location is a directory under path plus one fixed jpg name inside it.
	 */
	public static final String userImageFile = path + "touxiang/";
	public static final String userImagePath = userImageFile + "touxiang.jpg";
	public static final String teamImageFile = path + "createteam/";
	public static final String teamImagePath = teamImageFile + "createteam.jpg";
	public static final String flightImageFile = path + "flight/";
	public static final String flightImagePath = flightImageFile + "flight.jpg";
	/** 大学列表的缓存文件名 */
	public static final String universityPath = "university";
	/** 时光机最新一条动态的缓存文件名 */
	public static final String timeNewMessagePath = "timeNewMessage";

	/**
	 * Called from the initializer of URL_MAP_DEF, which runs after ACTIONS because static fields
	 * initialize in declaration order. If URL_MAP_DEF were declared above ACTIONS, ACTIONS would
	 * still be null here, and class loading would fail with a NullPointerException.
	 */
	private static String urlMap() {
		// Produces an object whose apiAddressList holds one entry per ACTIONS element, in array
		// order.
		StringBuilder sb = new StringBuilder("{\"statusCode\":\"success\",\"apiAddressList\":[");
		for (int i = 0; i < ACTIONS.length; i++) {
			// Only the first entry gets no leading comma. For i = 0 this appends
			// {"title":"SDS_ADD_MACTH_INTERACT","path":SERVER followed by SDS_ADD_MACTH_INTERACT},
			// and every later entry starts with ",". Names are written without escaping, so an
			// action name must not contain a quote or a backslash.
			sb.append(i == 0 ? "" : ",").append("{\"title\":\"").append(ACTIONS[i])
					.append("\",\"path\":\"").append(SERVER).append(ACTIONS[i]).append("\"}");
		}
		return sb.append("]}").toString();
	}
}
