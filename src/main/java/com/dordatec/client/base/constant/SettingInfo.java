/*
 * Keeps user settings in `UtilSharedPreferences` and exposes them through a lazily created
 * singleton. The first `getInstance` call creates the object and loads seven flags from
 * preferences into fields. Later calls return that object and ignore the context passed in.
 * Getters come in two kinds: most read preferences again on every call, while `isAutoBuy`,
 * `isAcceptPush`, `isAcceptPushAtNight` and `isTimerStart` return the cached field. Every setter
 * writes to preferences, and some also update the field.
 */
package com.dordatec.client.base.constant;

import android.content.Context;

import com.dordatec.client.util.UtilSharedPreferences;

public class SettingInfo {
    /**
     * Set once by the first `getInstance` call and returned on every later call.
     */
    private static SettingInfo instance;
    /**
     * Used for every preference lookup this object makes.
     */
    private Context context;

    /**
     * These initial values hold for objects built directly with the constructor; `getInstance`
     * overwrites `first`, `onlyWifi_Download`, `autoCache`, `autoBuy`, `acceptPush`,
     * `acceptPushAtNight` and `timerStart` from preferences.
     */
    private boolean first = true;
    private boolean isWifiRemind = false;
    private boolean isTiming = false;
    private boolean onlyWifi_Download = false;//下载
    private boolean autoCache = false;//缓存
    private boolean autoBuy = false; //自动购买
    private boolean acceptPush = true;//接受推送
    private boolean acceptPushAtNight = false; // 夜间接收推送
    private boolean timerStart = false;//开始定时器
    private boolean conflict=false;

    /**
     * Stores only the context and loads nothing. A directly built instance therefore returns field
     * defaults from the cached getters, for example `isAcceptPush` gives true whatever is stored.
     */
    public SettingInfo(Context context) {
        this.context = context;
    }


    /**
     * Only the first call's context is kept; once the instance exists, the argument has no effect.
     */
    public static SettingInfo getInstance(Context context) {
        if (instance == null) {
            if (instance == null) {
                instance = new SettingInfo(context);
                instance.first = UtilSharedPreferences.getInstance(context).getBoolean("First");
                instance.onlyWifi_Download = UtilSharedPreferences.getInstance(context).getBoolean("OnlyWifi_Download");
                instance.autoCache = UtilSharedPreferences.getInstance(context).getBoolean("AutoCache");
                instance.autoBuy = UtilSharedPreferences.getInstance(context).getBoolean("AutoBuy");
                // Uses true as the default when "AcceptPush" is absent, matching the field's
                // initial value.
                instance.acceptPush = UtilSharedPreferences.getInstance(context).getBoolean("AcceptPush", true);
                instance.acceptPushAtNight = UtilSharedPreferences.getInstance(context).getBoolean("AcceptPushAtNight");
                instance.timerStart = UtilSharedPreferences.getInstance(context).getBoolean("TimerStart");

            }
        }
        return instance;
    }



   /**
    * Reads preferences on each call and returns true when "isWifiRemind" has never been written.
    */
   public boolean isWifiRemind() {
       return UtilSharedPreferences.getInstance(context).getBoolean("isWifiRemind",true);
   }


    public void setisWifiRemind(boolean WifiRemind) {
        isWifiRemind = WifiRemind;
        UtilSharedPreferences.getInstance(context).setBoolean("isWifiRemind",WifiRemind);

    }

    public String editUsername() {
        return UtilSharedPreferences.getInstance(context).getString("editUsername");
    }


    public void setEditUsername( String username) {

         // Saved under the "editUsername" key, which `editUsername` reads back.
         UtilSharedPreferences.getInstance(context).setEditUsername("editUsername",username);
    }

    public void setHuanXinID( String huanXinID) {

         // Reuses the same preference helper as the username, but under the "huanXinID" key that
         // `editHuanXinID` reads.
         UtilSharedPreferences.getInstance(context).setEditUsername("huanXinID", huanXinID);
    }
    public String editHuanXinID() {
        return UtilSharedPreferences.getInstance(context).getString("huanXinID");
    }
    public String getTouXiang() {
        return UtilSharedPreferences.getInstance(context).getString("touxiangAdd");
    }

    public void setTouXiang( String touxiang) {

         // Stored under "touxiangAdd", the key `getTouXiang` reads.
         UtilSharedPreferences.getInstance(context).setTouXiangAdd("touxiangAdd", touxiang);
    }

    public String  getLoginTime() {
        return UtilSharedPreferences.getInstance(context).getString("loginTime");
    }


    public void setLoginTime( String loginTime) {

         UtilSharedPreferences.getInstance(context).setLoginTime("loginTime",loginTime);
    }



   public boolean isConflict() {
       // Returns true when "conflict" has never been written.
       return UtilSharedPreferences.getInstance(context).getBoolean("conflict", true);
   }


    public void setisConflict(boolean isConflict) {
        conflict = isConflict;
        UtilSharedPreferences.getInstance(context).setBoolean("conflict", isConflict);
    }


    public boolean isBackground() {
        // Returns true when "isBackground" is absent.
        return UtilSharedPreferences.getInstance(context).getBoolean("isBackground",true);
    }

    public void setBackground(boolean isBackground) {
        UtilSharedPreferences.getInstance(context).setBoolean("isBackground",isBackground);
    }


    public boolean isRemind() {
        // Returns false when "isRemind" is absent.
        return UtilSharedPreferences.getInstance(context).getBoolean("isRemind",false);
    }
    public void setisRemind(boolean isRemind) {

        UtilSharedPreferences.getInstance(context).setBoolean("isRemind",isRemind);
    }

    public boolean isFirst() {
        // Reads preferences with a default of true rather than the `first` field loaded in
        // `getInstance`.
        return UtilSharedPreferences.getInstance(context).getBoolean("First",true);
    }

    public void setFirst(boolean isFirst) {
        UtilSharedPreferences.getInstance(context).setBoolean("First",isFirst);
    }

    public boolean isOthrtLogin() {
        // Uses the same "OtherLogin" key that `setOtherLogin` writes, with a default of true.
        return UtilSharedPreferences.getInstance(context).getBoolean("OtherLogin", true);
    }

    public void setOtherLogin(boolean otherLogin) {
        UtilSharedPreferences.getInstance(context).setBoolean("OtherLogin", otherLogin);
    }

    //下载

    public boolean isOnlyWifi_Download() {
        // Reads preferences, not the `onlyWifi_Download` field, and defaults to false.
        return UtilSharedPreferences.getInstance(context).getBoolean("OnlyWifi_Download", false);
    }


    public void setOnlyWifi_Download(boolean isOnlyWifi_Download) {
        onlyWifi_Download = isOnlyWifi_Download;
        UtilSharedPreferences.getInstance(context).setBoolean("OnlyWifi_Download", isOnlyWifi_Download);
    }


    public boolean isAutoCache() {
        return UtilSharedPreferences.getInstance(context).getBoolean("AutoCache", false);
    }

    public void setAutoCache(boolean isAutoCache) {
        autoCache = isAutoCache;
        UtilSharedPreferences.getInstance(context).setBoolean("AutoCache", isAutoCache);
    }

    public boolean isAutoBuy() {
        // Returns the cached field, so it reflects the value loaded by `getInstance` or the last
        // `setAutoBuy` on this object, not a later write to "AutoBuy" made by other code.
        return autoBuy;
    }

    public void setAutoBuy(boolean isAutoBuy) {
        autoBuy = isAutoBuy;
        UtilSharedPreferences.getInstance(context).setBoolean("AutoBuy", isAutoBuy);
    }

    public boolean isAcceptPush() {
        // Cached like `autoBuy`; it changes only through `setAcceptPush` or the first load.
        return acceptPush;
    }

    public void setAcceptPush(boolean isAcceptPush) {
        acceptPush = isAcceptPush;
        UtilSharedPreferences.getInstance(context).setBoolean("AcceptPush", isAcceptPush);
    }

    public boolean isAcceptPushAtNight() {
        return acceptPushAtNight;
    }

    public void setAcceptPushAtNight(boolean isAcceptPushAtNight) {
        acceptPushAtNight = isAcceptPushAtNight;
        UtilSharedPreferences.getInstance(context).setBoolean("AcceptPushAtNight", isAcceptPushAtNight);
    }


    public boolean isTimerStart() {
        return timerStart;
    }

    public void setTimerStart(boolean isTimerStart) {
        timerStart = isTimerStart;
        UtilSharedPreferences.getInstance(context).setBoolean("TimerStart", isTimerStart);
    }

}
