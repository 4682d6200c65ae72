/*
 * String keys whose values equal their constant names, so any sender and receiver that refer to
 * the same constant agree on the exact key. The comments describe the events they signal, such as
 * exiting the app, refreshing user info or switching fragments.
 */
package com.dordatec.client.base.broadcast;

/**
 * Has only static constants and no instance state.
 */
public class SDSBroadcastName {
	//首次进入APP 或者第一次登录 或者注册进入 强制进入家校信息编辑界面
    public  static final String TOINITINFOFRAGMENT="TOINITINFOFRAGMENT";
    //用户信息发生变化  通知个人信息界面刷新
    public  static final String UPUSERINIFOACTION="UPUSERINIFOACTION";
    /**
     * Has no description; like the others, its value is its own name.
     */
    public  static final String UPDATECPLISTACTION="UPDATECPLISTACTION";

    public  static final String TOPAYMAINFRAGMENT="TOPAYMAINFRAGMENT";
    //切换到体验中心相应登录fragement
    public static final String TOLOGINFRAGMENT="TOLOGINFRAGMENT";
    //退出程序
    public static final String TOEXITAPP="TOEXITAPP";
    //用户信息发生变化  通知播放按钮点击播放
    public static final String TOCOUNTPLAYACTION="TOCOUNTPLAYACTION";
    //用户信息发生变化  通知倒计时总数倒计时时间全部更新
    public static final String TOCOUNTDOWNACTION="TOCOUNTDOWNACTION";
    //用户登录成功 进行专辑收藏和点赞的后台更新操作
    public static final String UPCOLLECTIONACTION="UPCOLLECTIONACTION";
    //用户登录成功 订阅专辑的更新操作
    public static final String ORDEREUPALBUMACTION="ORDEREUPALBUMACTION";
}
