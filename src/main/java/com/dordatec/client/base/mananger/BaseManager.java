/*
 * Runs one request on behalf of a screen. executePrivate stores the listener, the activity and a
 * copy of the parameters, then calls the subclass's onExecute, which fetches data through
 * getResultWeb, the cache helpers or pageCacheManager. A web call maps an action name to a url
 * through a process-wide map, registers the user first when no user id or passport is known, posts
 * the parameters and parses the JSON reply; the reply's status decides which message is posted.
 * Every callback goes through baseHandler, which calls the listener on the handler's thread.
 * Cached replies are files in a per-user folder, named after the action or, for paged lists, after
 * generateFileName.
 */
package com.dordatec.client.base.mananger;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dordatec.client.base.CalreBexApplication;
import com.dordatec.client.base.CalreBexBaseActivity;
import com.dordatec.client.base.constant.AppData;
import com.dordatec.client.base.constant.StaticConstant;
import com.dordatec.client.base.constant.StatusConstant;
import com.dordatec.client.base.db.DBConnectManager;
import com.dordatec.client.base.listener.BaseResultListener;
import com.dordatec.client.base.listener.IResultListener;
import com.dordatec.client.util.ClassUtil;
import com.dordatec.client.util.UtilFileManage;
import com.dordatec.client.util.UtilGsonTransform;
import com.dordatec.client.util.UtilHttp;
import com.dordatec.client.util.UtilSharedPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import calrebex.vo.base.CBaseParam;
import calrebex.vo.base.CBaseResult;
import calrebex.vo.base.account.CPassportResult;
import calrebex.vo.base.init.CApiAddressResult;
import calrebex.vo.base.init.CApiAddressVO;

/**
 * 描述：Manager的基类（后端提供WEB访问数据）
 * 
 * 
 */
public abstract class BaseManager extends BaseAbstractManager {
	/**
	 * Receives every posted message. executePrivate replaces null with a BaseResultListener, so
	 * handleMessage calls it without a null check.
	 */
	public IResultListener resultListener;
	/** The result whose status getResultWebPrviate has already posted; sendDataFailure skips it. */
	private CBaseResult postedResult;
	/**
	 * This is the copy made by snapshot. It is null when execute was given no parameters, and then
	 * the local and web getters return null at once.
	 */
	public CBaseParam param;
	public CalreBexBaseActivity baseActivity;
	
	@Override
	public void executePrivate(CalreBexBaseActivity baseFragemnt,
			CBaseParam params,IResultListener resultListener) {
		try {
			this.resultListener=resultListener;
			this.baseActivity=baseFragemnt;
			if(this.resultListener==null){
				// The fallback needs the activity, because it shows its toasts and removes its
				// dialog there.
				this.resultListener=new BaseResultListener(baseFragemnt);
			}
			// The copy is made before onExecute. If serialization throws, the catch below reports
			// a generic failure and onExecute never runs.
			this.param = snapshot(params);
			onExecute();
		} catch (Exception e) {
			// Passing null makes sendDataFailure post its fixed system-error text. The same
			// happens for any exception thrown out of onExecute.
			sendDataFailure(null);
		}
	}

	/**
	 * 描述：返回用于全局操作数据库的对象
	 * @return SQLiteDatabase
	 */
	public SQLiteDatabase getDBWriter() {
		return DBConnectManager.getDBWriter();
	}
	
	/**
	 * 描述：返回用于全局操作数据库的对象
	 * @return SQLiteDatabase
	 */
	public SQLiteDatabase getDBReader() {
		return DBConnectManager.getDBReader();
	}

	/**
	 * 描述：获取本地数据源返回结果
	 * @param action 方法名称
	 * @param cla 返回类型
	 * @return CBaseResult
	 */
	protected CBaseResult getResultLocal(String action, Class cla) {
		if (param == null)
			return null;
		// The folder is AppData.filePath with the user id appended, so each user id has its own
		// cache, for example a folder ending in 0 before registration.
		String local = UtilFileManage.readSDData(AppData.filePath
				+ param.getBaseInfo().getUser_id(), action);
		CBaseResult result = null;
		try {
			result = UtilGsonTransform.fromJson(local, cla);
		} catch (Exception e) {
			// HandlerDataError reaches no listener method in handleMessage, so the caller learns
			// of a bad file only through the null return.
			baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
		}
		return result;
	}

	protected CBaseResult getResultLocalPage(String action, Class cla)
			throws IOException {
		if (param == null)
			return null;
		String local = null;
		CBaseResult result = null;
		try {
			// This reads the same folder as getResultLocal, but the file name comes from
			// generateFileName, so it matches what setResultLocalPage wrote for the same action.
			local = UtilFileManage.readSDData(AppData.filePath
					+ param.getBaseInfo().getUser_id(),
					generateFileName(action));
			result = UtilGsonTransform.fromJson(local, cla);
		} catch (Exception e) {
			baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
		}
		return result;
	}

	/**
	 * 描述：将web数据源缓存到本地
	 * @param action 方法名称
	 * @param strResult 返回结果
	 * @return void
	 */
	public void setResultLocal(String action, String strResult) {
		// A null reply is not written, so any older cached file stays in place.
		if (strResult != null) {
			UtilFileManage.writeSDData(AppData.filePath
					+ param.getBaseInfo().getUser_id(), action, strResult);
		}
	}

	public void setResultLocalPage(String action, String strResult) {
		if (strResult != null) {
			UtilFileManage.writeSDData(AppData.filePath
					+ param.getBaseInfo().getUser_id(),
					generateFileName(action), strResult);
		}
	}

	/**
	 * 描述:清除本地缓存数据
	 * 
	 * @param action
	 *            key-map map内的关键字(URL_MAP_**),而非接口的名字 * */
	public void clearLocalCache(String action) {
		// This removes the file named by generateFileName, i.e. the paged cache, not the file
		// setResultLocal wrote under the plain action name.
		UtilFileManage.clearLocalCache(AppData.filePath
				+ param.getBaseInfo().getUser_id(), generateFileName(action));
	}

	/** 拼接文件名 */
	public String generateFileName(String keyName) {
		return ClassUtil.getValues(param, keyName);
	}

	/**
	 * The request as the screen sent it: screens go on changing their param while this manager's
	 * thread still posts it and names its cache file after it. baseInfo stays shared, so a new
	 * token or user id reaches the later requests.
	 */
	private static CBaseParam snapshot(CBaseParam params) throws IOException, ClassNotFoundException {
		if (params == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Serialization copies nested objects too, so later edits the screen makes to them do not
		// reach this copy. Every class in the graph must be Serializable or this throws.
		new ObjectOutputStream(bytes).writeObject(params);
		CBaseParam copy = (CBaseParam) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		copy.setBaseInfo(params.getBaseInfo());
		return copy;
	}

	/**
	 * 描述：获取web数据源返回结果
	 * @param action 方法名称
	 * @param cla 返回类型
	 * @return CBaseResult
	 */
	public <T extends CBaseResult> T getResultWeb(String action, Class<T> cla) {
		// getResultWebPrviate returns null when param is null, the action has no url, or parsing
		// failed. Those cases become a result with status sys_error and time 0, so callers can
		// test getStatusCode directly.
		CBaseResult result = getResultWebPrviate(action, cla);
		if(result == null){
			result = new CBaseResult();
			result.setStatusCode("sys_error");
			result.setSystemTime(0);
		}
		return (T) result;
	}
	
	/**
	 * 描述：读取asset目录下的json文件并构造返回结果
	 * @param json asset目录下的文件名
	 * @param cla 返回类型
	 * @return CBaseResult
	 */
	public CBaseResult getResultWebByJson(String json, Class cla) {
		// Uses a bundled asset file in place of the network. The reply is wrapped and then handled
		// with the same status rules as a web reply.
		String jsonTemp = getJson(baseActivity, json);
		CBaseResult result = getResultWebPrviateByJson(jsonTemp, cla);
		if(result == null){
			result = new CBaseResult();
			result.setStatusCode("sys_error");
			result.setSystemTime(0);
		}
		return result;
	}

	/**
	 * 读取asset目录下文件。
	 * 
	 * @return content
	 */
	 public String getJson(Context context,String fileName){

		// Lines are appended without newlines. This only removes whitespace between JSON tokens.
		StringBuilder stringBuilder=new StringBuilder();
		BufferedReader bf = null;
		try {
		    AssetManager assetManager = context.getAssets();
		    bf = new BufferedReader(new InputStreamReader(
		    assetManager.open(fileName)));
		    String line;
		    while ((line = bf.readLine()) != null) {
		        stringBuilder.append(line);
		     }
		} catch (IOException e) {
		    // On a read error, whatever was read so far is returned, possibly an empty string.
		    e.printStackTrace();
		} finally {
		    if (bf != null) {
		        try {
		            bf.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		        }
		    }
		}
		return stringBuilder.toString();
	 }

	private CBaseResult getResultWebPrviateByJson(String jsonTemp, Class cla) {
		CBaseResult result = null;
		// The asset text becomes the space field of a success envelope. For example, an asset
		// holding [1,2] yields {"statusCode":"success","statusCodeInfo":...,"space":[1,2]}.
		String json = "{\"statusCode\":\"success\",\"statusCodeInfo\":\"成功\",\"space\":"
				+ jsonTemp + "}";
		try {
			if (json == null || json.length() < 10) {
				json = "{\"statusCode\":\"sys_error\",\"statusCodeInfo\":\"系统错误\",\"systemTime\":0}";
			}
			result = UtilGsonTransform.fromJson(json, cla);
			// A non-empty token in the reply replaces the one in the shared baseInfo, so later
			// requests send the new token.
			if (result.getToken() != null && !"".equals(result.getToken())) {
				param.getBaseInfo().setToken(result.getToken());
			}
		} catch (Exception e) {
			baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
		}
		if (result != null) {
			// The server time from each parsed reply is recorded globally. Locally built error
			// replies carry 0.
			StaticConstant.setLATELY_UP_TIME(result.getSystemTime());
			if ("sys_error".equals(result.getStatusCode())) {// 系统故障
				Message message = new Message();
				message.what = StatusConstant.HandlerFailure;
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", result.getStatusCodeInfo());
				message.setData(bundle);
				baseHandler.sendMessage(message);
			} else if ("userInvalid".equals(result.getStatusCode())) { // 账户失效
				baseHandler.sendEmptyMessage(StatusConstant.HandlerUserInvalid);
			} else if ("net_error".equals(result.getStatusCode())) { // 网络没有连接
				baseHandler.sendEmptyMessage(StatusConstant.HandlerNetError);
				result.setStatusCode("net_error");
				result.setSystemTime(0);
			}else if("failure".equals(result.getStatusCode())){//操作失败
				sendDataFailure(result);
			}
		}
		return result;
	}
	
	private CBaseResult getResultWebPrviate(String action, Class cla) {
		CBaseResult result = null;
		if (param == null)
			return result;
		// An unknown action posts HandlerUrlError and returns null, which getResultWeb turns into
		// a sys_error result.
		String url = getUrl(action);
		if (url == null) { // 没有找到Url
			baseHandler.sendEmptyMessage(StatusConstant.HandlerUrlError);
			return result;
		}
		// Registration runs before posting, because getUserInfo writes the new uid into baseInfo
		// and this request should carry it.
		if (param.getBaseInfo().getUser_id() == 0
				|| StaticConstant.userInfoResult == null
				|| StaticConstant.userInfoResult.getPassport() == null) { // 用户Id等于0说明还没有获取
			this.getUserInfo();
		}
		String json = null;
		if (isConnection()) {
			json = UtilHttp.postData(url, param);
		} else {
			// Offline, the connection error is posted here and a not_connection reply is built
			// locally. That status matches none of the branches below, so this is the only message
			// sent for it.
			baseHandler.sendEmptyMessage(StatusConstant.HandlerConnectionError);
			json = "{\"statusCode\":\"not_connection\",\"statusCodeInfo\":\"没有开启网络连接\",\"systemTime\":0}";
		}
		try {
			// A missing body, or one shorter than 10 characters, is replaced with a local
			// sys_error reply, so an empty HTTP answer is reported as a system failure.
			if (json == null || json.length() < 10) {
				json = "{\"statusCode\":\"sys_error\",\"statusCodeInfo\":\"系统错误\",\"systemTime\":0}";
			}
			// If parsing throws or yields null, the token check fails and the catch posts
			// HandlerDataError, leaving result null.
			result = UtilGsonTransform.fromJson(json, cla);
			if (result.getToken() != null && !"".equals(result.getToken())) {
				param.getBaseInfo().setToken(result.getToken());
			}
		} catch (Exception e) {
			baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
		}
		if (result != null) {
			StaticConstant.setLATELY_UP_TIME(result.getSystemTime());
			// Each error status posts one message. sys_error goes to onFailure with the server's
			// text, userInvalid to onUserInvalid, net_error to onConnectionError, and failure goes
			// through sendDataFailure. success posts nothing here, leaving sendDataSuccess to the
			// caller.
			if ("sys_error".equals(result.getStatusCode())) {// 系统故障
				Message message = new Message();
				message.what = StatusConstant.HandlerFailure;
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", result.getStatusCodeInfo());
				message.setData(bundle);
				baseHandler.sendMessage(message);
			} else if ("userInvalid".equals(result.getStatusCode())) { // 账户失效
				baseHandler.sendEmptyMessage(StatusConstant.HandlerUserInvalid);
			} else if ("net_error".equals(result.getStatusCode())) { // 网络没有连接
				baseHandler.sendEmptyMessage(StatusConstant.HandlerNetError);
				result.setStatusCode("net_error");
				result.setSystemTime(0);
			}else if("failure".equals(result.getStatusCode())){//操作失败
				sendDataFailure(result);
			}
			// Storing the instance lets a later sendDataFailure with this same object, as in
			// pageCacheManager, skip a second report. It is set after the failure branch has
			// posted, so that first report still goes out.
			if (isStatusPosted(result)) {
				postedResult = result;
			}
		}
		return result;
	}

	/**
	 * 描述：将调取结果发送到UI线程
	 * @param result CBaseResult
	 * @return void
	 */
	public void sendDataSuccess(CBaseResult result) {
		Message message = new Message();
		message.what = StatusConstant.HandlerSuccess;
		Bundle bundle = new Bundle();
		// The whole result travels as a Serializable, and handleMessage hands it unchanged to
		// onSuccess.
		bundle.putSerializable("data", result);
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}

	/**
	 * 描述：将调取结果发送到UI线程
	 * @param result CBaseResult
	 * @return void
	 */
	public void sendDataFailure(CBaseResult result) {
		// The comparison is by reference, so only the instance last stored by getResultWebPrviate
		// is skipped. A null result always posts.
		if (result != null && result == postedResult) {
			return;
		}
		Message message = new Message();
		message.what = StatusConstant.HandlerFailure;
		Bundle bundle = new Bundle();
		// With a null result the fixed system-error text is sent. Otherwise the server's
		// statusCodeInfo is sent, which may itself be null.
		bundle.putString("data", result == null ? "系统错误" : result.getStatusCodeInfo());
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}

	/** Whether getResultWebPrviate has already posted a callback for this status. */
	private boolean isStatusPosted(CBaseResult result) {
		String code = result.getStatusCode();
		// not_connection is included because its connection error was already posted before
		// parsing.
		return "sys_error".equals(code) || "userInvalid".equals(code)
				|| "net_error".equals(code) || "failure".equals(code)
				|| "not_connection".equals(code);
	}

	/**
	 * 描述：网络链接错误
	 * @param action 方法名称
	 * @param param 参数
	 * @return void
	 */
	public void sendNetError(String action, CBaseParam param) {
		Message message = new Message();
		// handleMessage maps HandlerNetError to onConnectionError.
		message.what = StatusConstant.HandlerNetError;
		Bundle bundle = new Bundle();
		bundle.putString("action", action);
		bundle.putSerializable("param", param);
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}

	/**
	 * 描述：未发现网络链接
	 * @param result CBaseResult
	 * @return void
	 */
	public void sendConnectionError(CBaseResult result) {
		Message message = new Message();
		message.what = StatusConstant.HandlerConnectionError;
		// handleMessage turns this empty message into onConnectionError.
		baseHandler.sendMessage(message);
	}

	/**
	 * 描述：返回方法名称对应的值
	 * @param action 方法名
	 * @return String
	 */
	private String getUrl(String action) {
		// The map is built once per process and kept in StaticConstant. Later calls only look up
		// the action.
		if (StaticConstant.UrlMap == null) {

			CBaseParam paramBase = new CBaseParam();
			paramBase.setBaseInfo(param.getBaseInfo());
			String json = null;

			CApiAddressResult apiAddressResult = null;
			isConnection();
			try {
				apiAddressResult = (CApiAddressResult) UtilGsonTransform
						.fromJson(json, CApiAddressResult.class);
				// Sources are tried in order: a successful reply is saved to the getApiAddress
				// file; otherwise that saved file is read; and if it is missing or unsuccessful,
				// the built-in AppData.URL_MAP_DEF is parsed.
				if (apiAddressResult != null
						&& ("success".equals(apiAddressResult
								.getStatusCode()))) {// 返回成功的数据
					UtilFileManage.writeSDData(AppData.filePath,
							"getApiAddress", json);
				} else {
					json = UtilFileManage.readSDData(AppData.filePath,
							"getApiAddress");
					apiAddressResult = (CApiAddressResult) UtilGsonTransform
							.fromJson(json, CApiAddressResult.class);
					if (apiAddressResult == null
							|| !("success".equals(apiAddressResult
									.getStatusCode()))) {
						json = AppData.URL_MAP_DEF;
						apiAddressResult = (CApiAddressResult) UtilGsonTransform
								.fromJson(json, CApiAddressResult.class);
					}
				}
			} catch (Exception e) {
				// Any exception while parsing or file handling also falls back to the built-in
				// map.
				json = AppData.URL_MAP_DEF;
				apiAddressResult = (CApiAddressResult) UtilGsonTransform
						.fromJson(json, CApiAddressResult.class);
			}
			Map<String, String> mapUrl = new HashMap<String, String>();
			// Each entry's title becomes a key and its path the url. A repeated title keeps the
			// last path, and an action missing from the map yields null.
			for (CApiAddressVO item : apiAddressResult.getApiAddressList()) {
				mapUrl.put(item.getTitle(), item.getPath());
			}
			// Once set, the map is not rebuilt here, even if it came from the built-in default.
			StaticConstant.UrlMap = mapUrl;
		}

		return StaticConstant.UrlMap.get(action);
	}

	/**
	 * 描述：获取用户信息并缓存到本地
	 * 
	 * @return CPassportResult
	 */
	public CPassportResult getUserInfo() {
		// The registration url is itself resolved through getUrl, and the current param is posted
		// as the request body.
		String action = "SDS_AUTO_REGISTER";
		String keyName = "LocalUserInfo";
		String json = null;
		// Offline, json stays null and parsing yields no passport, so the cached copy is used.
		if (isConnection()) {
			json = UtilHttp.postData(getUrl(action), param);
		}
		CPassportResult passport = null;
		try {
			// Parse errors are ignored and treated like an empty reply.
			passport = (CPassportResult) UtilGsonTransform.fromJson(json,
					CPassportResult.class);
		} catch (Exception e) {
		}
		if (passport != null
				&& ("success".equals(passport.getStatusCode()))
				&& passport.getPassport() != null) {// 返回成功的数据
			// The cache is written before the uid is applied, so it lands in the folder of the old
			// user id. For example, on first registration that is the folder ending in 0, which is
			// also where a later run with id 0 reads it back.
			setResultLocal(keyName, json);// 缓存本地
			UtilSharedPreferences.getInstance(baseActivity).setInt("UserId",
					passport.getPassport().getUid());
			StaticConstant.userInfoResult = passport;
			param.getBaseInfo().setUser_id(
					passport.getPassport().getUid());
		}
		// With no usable passport from the server, the cached LocalUserInfo of the current user id
		// is used and applied the same way.
		if (passport == null || passport.getPassport() == null) {// 本地的数据
			passport = (CPassportResult) getResultLocal(keyName,
					CPassportResult.class);
			if (passport != null) {
				UtilSharedPreferences.getInstance(baseActivity).setInt(
						"UserId", passport.getPassport().getUid());
				StaticConstant.userInfoResult = passport;
				param.getBaseInfo().setUser_id(
						passport.getPassport().getUid());
			}
		}
		return passport;
	}

	/** 网络连接判断 */
	private boolean isConnection() {
		boolean connection = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) CalreBexApplication
					.getInstance().getSystemService(
							Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			// Without an active network, or when it is unavailable, the result is false.
			return info != null && info.isAvailable();
		} catch (Exception e) {
			// An Exception during the check counts as connected, so the request is still tried.
			// Any other Throwable counts as offline.
			return true;
		} catch (Throwable e) {
			return connection;
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the manager. That
	 * thread needs a looper, and every listener callback runs on it.
	 */
	private Handler baseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			String strResult = null;
			switch (msg.what) {
			case StatusConstant.HandlerSuccess: // 调用成功，将结果返回业务层
				resultListener.onSuccess(bundle.getSerializable("data"));
				break;
			case StatusConstant.HandlerFailure:// 系统异常
				strResult = bundle.getString("data");
				resultListener.onFailure(strResult);
				break;
			case StatusConstant.HandlerUserInvalid:
				resultListener.onUserInvalid();
				break;
			case StatusConstant.HandlerNetError:
				// Both network error kinds end in onConnectionError, and onNetError is not called
				// from here.
				resultListener.onConnectionError();
				break;
			case StatusConstant.HandlerDataError:
				// Data errors call no listener method. The caller sees them only through a null or
				// sys_error result.
				break;
			case StatusConstant.HandlerConnectionError:
				resultListener.onConnectionError();
				break;
			default:
				super.handleMessage(msg);
			}
		}
	};

	/*-------------------------------------分页数据缓存管理方法-----------------------*/
	/** 数据缓存方法 */
	public void pageCacheManager(String url_map_action,
			CBaseResult result,Class cla) {
		try {
			// 获取本地缓存列表
			CBaseResult localResult = getResultLocalPage(url_map_action, cla);
			// With a successful cached list, that list is shown first, and the web reply then only
			// updates or clears the cache. No second success message is sent, so the fresh list
			// appears on the next load.
			if (null != localResult
					&& "success".equals(localResult.getStatusCode())) {
				sendDataSuccess(localResult);// 列表是有数据就先显示数据
				// 只要本地数据缓存存在，就需要重新请求web服务器，获取最新的列表数据
				result = getResultWeb(url_map_action,cla);
				if (result != null){// 刷新成功则用新数据覆盖本地缓存，否则清除本地缓存
					if("success".equals(result.getStatusCode())){
						setResultLocalPage(url_map_action,UtilGsonTransform.toJson(result));
					}else{
						// A failed refresh deletes the cache, so the next call takes the web-first
						// branch below.
						clearLocalCache(url_map_action);
					}
				}
			} else {
				// 先调取webService服务器上的数据，数据调取成功后，通知页面刷新，并且将数据缓存到本地
				result = getResultWeb(url_map_action,cla);
				if (result != null) {
					if("success".equals(result.getStatusCode())){
						sendDataSuccess(result);
						// The reply is re-serialized with toJson, so the cache holds the parsed
						// object's fields rather than the raw body.
						setResultLocalPage(url_map_action,UtilGsonTransform.toJson(result));
					}else{
						// Statuses that getResultWebPrviate already reported are skipped by the
						// postedResult check. This reports the placeholder built by getResultWeb,
						// or a status not handled there.
						sendDataFailure(result);// 返回的错误信息
					}
					
				}
			}
		} catch (Exception e) {
			// Any exception from cache reads, writes or the web call ends in the generic
			// system-error message.
			sendDataFailure(null);
		}
	}
}
