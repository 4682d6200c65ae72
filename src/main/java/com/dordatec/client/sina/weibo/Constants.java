package com.dordatec.client.sina.weibo;

/**
 * Keys for the Weibo OAuth login; interface fields are implicitly public static final.
 */
public interface Constants{
    // 应用的APP_KEY
    String APP_KEY = "YOUR_WEIBO_APP_KEY";
    /**
     * 微博开放平台设置的授权回调页。
     */
    String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * OAuth2.0 授权接口的 Scope 参数。
     */
    String SCOPE = "";
}
