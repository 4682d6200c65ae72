/*
 * Stand-in for the WeChat open SDK (stubs/): the app's handle on WeChat.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

	boolean isWXAppInstalled();

	boolean sendReq(PayReq req);
}
