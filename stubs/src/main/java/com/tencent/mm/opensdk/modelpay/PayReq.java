/*
 * Stand-in for the WeChat open SDK (stubs/): a payment request handed to WeChat.
 */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {

	public String appId;
	public String prepayId;
}
