/*
 * Date arithmetic: whole days between a timestamp string and now, and age in completed years.
 */
package com.dordatec.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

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
			// Long division truncates toward zero, so 36 hours ago gives 1 and 36 hours ahead
			// gives -1.
			return (System.currentTimeMillis() - date) / (24 * 60 * 60 * 1000L);
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 到 today 为止的周岁：按日历年计算，生日未到减一 */
	public static int ageInYears(Date today, Date birthday) {
		Calendar now = Calendar.getInstance();
		now.setTime(today);
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Example: born on day 15 of month 6 and checked on day 14 of month 6 twenty years later,
		// the year difference of 20 drops to 19; one day later it stays 20.
		if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}
}
