/*
 * String status codes and integer handler codes for the outcome of a Manager exchange, plus
 * download-state codes.
 */
package com.dordatec.client.base.constant;

/**
 * 跟Manager 通讯类型标识
 */
public class StatusConstant {

    public static final String SYS_ERROR = "sys_error";//系统内部错误，服务器返回错误信息
    public static final String NOT_CONNECTION = "not_connection";//网络未连接
    public static final String NET_ERROR = "net_error";
    public static final String TIMEOUT = "timeOut";//异常---超时
    /**
     * The same literal that `DemoManager` compares server status codes against.
     */
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    public static final String USER_INVALID = "userInvalid";

    //handler统一处理界面相关
    public static final int HandlerSuccess = 100;
    public static final int HandlerFailure = 200;
    public static final int HandlerUserInvalid = 300;
    public static final int HandlerNetError = 400;
    public static final int HandlerServerError = 500;
    public static final int HandlerDataError = 600;
    public static final int HandlerConnectionError = 700;
    /**
     * Takes 404, the HTTP not-found status, rather than the next hundred.
     */
    public static final int HandlerUrlError = 404;
    //下载状态：正在下载、下载完成、下载停止
    public static final int DOWNLOADING = 0x001;//正在下载
    public static final int DOWNLOADINIT = 0x002;//下载初始化
    public static final int DOWNLOADPAUSE = 0x003;//暂停
    public static final int DOWNLOADFINISH = 0x004;

}
