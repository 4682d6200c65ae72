/*
 * Classifies a touch gesture from a start point (fx, fy) and an end point (tx, ty), which callers
 * must store in these shared static fields before calling isSlide.
 */
package com.dordatec.client.util;

public class ListViewSlideParameterUtil {
	public static int fx;
	public static int fy;
	public static int tx;
	public static int ty;

	public static int isSlide() {    
		// 判断是否上下滑动
		if (ty - fy <= 30 && ty - fy >= -50) {
			// 判断是否在20范围内抖动
			if (fx - tx < 20 && fx - tx > -20) {
				return 3;  // 单击
			} else {
				if (fx - tx > 200) {
					// 向左滑动
					return 1;
				} else if (tx - fx > 200) {
					// 向右滑动
					return -1;
				} else {
					// 左右滑动不足200像素
					return 0;
				}
			}
		} else {
			// 上下移动
			return 2;
		}

	}
}
