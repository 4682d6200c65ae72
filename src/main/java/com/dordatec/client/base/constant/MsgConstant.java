/*
 * User-facing Chinese message strings, most paired with a network or runtime exception type, plus
 * prompts for loading, purchase, login and downloading.
 */
package com.dordatec.client.base.constant;

/**
 * 网络请求时的提示
 */
public class MsgConstant {
	/**
	 * SocketTimeoutException连接超时
	 */
	public static final String SOCKETTIMEOUTEXCEPTION = "连接超时，请重试";
	/**
	 * ConnectException无法连接到网络，请检查网络连接--处理
	 */
	public static final String CONNECTEXCEPTION = "无法连接到网络";
	/**
	 * ClientProtocolException处理http的异常
	 */
	public static final String CLIENTPROTOCOLEXCEPTION = "Http请求参数错误";
	/**
	 * MissingParameters参数没有包含足够的值
	 */
	public static final String MISSINGPARAMETERS = "参数没有包含足够的值";
	/**
	 * SocketException
	 */
	public static final String SOCKETEXCEPTION = "网络连接出错，请重试";
	/**
	 * NullPointerException
	 */
	public static final String NULLPOINTEREXCEPTION = "抱歉，远程服务出错了";
	/**
	 * NullMessageException
	 */
	public static final String NULLMESSAGEEXCEPTION = "抱歉，程序出错了";
	/**
	 * UnknownHostException无法找到指定地址的主机--处理
	 */
	public static final String UNKNOWNHOSTEXCEPTION = "连接远程地址失败";
	/**
	 * 加载中文字
	 */
	public static final String PLEASE_WAITING = "加载中，请稍候...";
	
	/**
	 * 购买成功
	 */
	public static final String BuyAlbumSuccess = "购买成功！";
	
	/**
	 * 用户未登录
	 */
	public static final String UserNotLogin = "用户未登录！";
	/**
	 * 正在下载
	 */
	public static final String IsDownloading = "文件正在下载中";

	/**
	 * `StaticConstant.getRemindWord` returns this array as its default until `setRemindWord`
	 * supplies replacement phrases.
	 */
	public final static String[] REMIND_WORD = new String[] { "随时随地，海量畅听无极限", "漫步书中海，绽放浓浓爱", "茅盾文学奖，赞中国好声音", "书是用来听的，还可以糊墙"};
}
