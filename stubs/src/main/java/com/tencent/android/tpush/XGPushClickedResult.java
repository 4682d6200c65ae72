/*
 * Stand-in for Tencent's XG push SDK (stubs/): a clicked push notification. The stand-in delivers
 * no notifications, so none is ever made.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
