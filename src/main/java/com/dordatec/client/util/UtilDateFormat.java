package com.dordatec.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 描述：日期计算
 */
public class UtilDateFormat {

	/**
	 * 从给定时间（yyyy-MM-dd HH:mm:ss）到现在的整天数：过去为正，将来为负，无法解析时为0
	 */
	public static long transformToDiffDays(String time) {
		try {
			long date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
			return (System.currentTimeMillis() - date) / (24 * 60 * 60 * 1000L);
		} catch (ParseException e) {
			return 0;
		}
	}
}
