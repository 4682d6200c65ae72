/*
 * Holds process-wide static state: auto-close type codes, server results and the user id stored
 * for the app, the reminder phrases, and a device-and-app description. `getBaseInfo` fills a
 * `CBaseInfo` once, from `AppUtil`, `Build`, preferences and `getLocalIpAddress`, and then returns
 * the same object. Later changes to the stored user id or the network are therefore not reflected
 * in it. `getRemindWord` falls back to `MsgConstant.REMIND_WORD` until `setRemindWord` copies in a
 * list.
 */
package com.dordatec.client.base.constant;

import android.content.Context;
import android.os.Build;

import com.dordatec.client.model.BaseDisplayMetrics;
import com.dordatec.client.util.AppUtil;
import com.dordatec.client.util.UtilSharedPreferences;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.util.InetAddressUtils;

import calrebex.vo.base.CBaseInfo;
import calrebex.vo.base.account.CPassportResult;
import calrebex.vo.base.common.CAppVersionResult;
import calrebex.vo.base.personal.CPersonalResult;

public class StaticConstant {
    /**
     * Used as values of `AutoClosetype`.
     */
    public static final int AUTOCLOSE_TYPE_BY_TIME = 0;//按倒计时关闭
    public static final int AUTOCLOSE_TYPE_BY_SECTION = 1;//不定时定时关闭，到本集播放完后关闭
    public static Map<String, String> UrlMap ;
    public static CPassportResult userInfoResult;
    public static CPersonalResult cPersonalResult;
    public static CAppVersionResult cAppVersionResult;
    //未登录成功user_id为-1或者0；登录成功后跟随后台改变
    public static int USER_ID = -1;
    public static long LATELY_UP_TIME = 0;

    private static String[] remind = null;
    private static CBaseInfo baseInfo = null;
    public static boolean isForceUpdate = false;
    public static boolean IsAutoClose=false;
    /**
     * Its starting value of -1 matches neither auto-close type.
     */
    public static int AutoClosetype=-1;

    public static String[] getRemindWord() {
        // Loads the default phrases on first use.
        if(remind==null){
            remind=MsgConstant.REMIND_WORD;
        }
        return remind;
    }

    /**
     * A null list leaves the current phrases unchanged and returns them, which is still null if
     * `getRemindWord` has never run. An empty list yields a zero-length array. For example,
     * ["a","b"] becomes a new two-element array in list order.
     */
    public static String[] setRemindWord(List<String> list) {
        if(list!=null){
            remind=new String[list.size()];
            for(int i=0;i<list.size();i++){
                remind[i]=list.get(i);
            }
        }
        return remind;
    }

    public static CBaseInfo getBaseInfo(Context ctx) {
        // Built only on the first call; after that, the context argument is not used.
        if (baseInfo == null) {
            baseInfo = new CBaseInfo();
            baseInfo.setImei(AppUtil.getDeviceId(ctx));//设备的唯一标识ID
            baseInfo.setVersion(Build.MANUFACTURER);//品牌 --制造商.
            baseInfo.setVersion(AppUtil.getVersion(ctx));//应用版本号
            baseInfo.setModel(Build.MODEL);//机型
            BaseDisplayMetrics dm = AppUtil.getDisplayMetrics(ctx);
            baseInfo.setImageWidth(dm.widthPixels);//系统屏幕宽
            baseInfo.setImageHeight(dm.heightPixels);//系统屏幕高
            baseInfo.setDevice("android");
            baseInfo.setChannel("360-A0143");//渠道ID
            baseInfo.setProduct("SDS-A-PH");
            baseInfo.setPackageName(AppUtil.getPackageName(ctx));//应用包名
            // Falls back to 0 (not logged in) when no UserId is stored.
            baseInfo.setUser_id(UtilSharedPreferences.getInstance(ctx).getInt("UserId", 0));
            // May be null when no non-loopback IPv4 address is found.
            baseInfo.setIp(getLocalIpAddress());
        }
        return baseInfo;
    }


    // 返回第一个非回环的IPv4地址，没有则返回null
    public static String getLocalIpAddress() {
        try {
            // Walks interfaces and then each interface's addresses in enumeration order, returning
            // at the first match.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // IPv6 addresses fail this test and are passed over.
                        if (InetAddressUtils.isIPv4Address(inetAddress
                                .getHostAddress())) {
                            return inetAddress.getHostAddress().toString();
                        }

                    }
                }
            }
        } catch (SocketException ex) {
        }
        // Reached when no address qualifies or when listing interfaces throws `SocketException`.
        return null;
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." +
                ((i >> 8) & 0xFF) + "." +
                ((i >> 16) & 0xFF) + "." +
                (i >> 24 & 0xFF);
    }

    public static long getLATELY_UP_TIME() {
        return LATELY_UP_TIME;
    }

    public static void setLATELY_UP_TIME(long lATELY_UP_TIME) {
        LATELY_UP_TIME = lATELY_UP_TIME;
    }
}
