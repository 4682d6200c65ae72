package com.dordatec.client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @ClassName: WXEntryActivity
 * @Description: 第三方登录回掉
 */
public class WXEntryActivity extends WXCallbackActivity {
	
}
