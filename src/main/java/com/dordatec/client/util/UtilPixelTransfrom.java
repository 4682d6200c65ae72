package com.dordatec.client.util;

import android.content.Context;

/**
 * 描述：dip 与 px 的换算，按屏幕密度四舍五入
 */
public class UtilPixelTransfrom {

	/** dip 转 px，如密度 3.0 时 50dip 为 150px */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/** px 转 dip，如密度 3.0 时 1080px 为 360dip */
	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
