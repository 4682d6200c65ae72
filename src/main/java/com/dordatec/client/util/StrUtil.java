/*
 * Checks and measures strings: patterns for mobile numbers, emails and plain numbers, a Chinese
 * character test that also drives a length count, ID card validation with date and check-code
 * rules, and wrapping an HTML fragment as a full page. The format checks return false for null
 * instead of throwing.
 */
package com.dordatec.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

/**
 * 描述：字符串的校验和处理（手机号、邮箱、身份证、中文、HTML片段）
 */
public class StrUtil {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
	private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");

	/** 身份证前17位的加权因子 */
	private static final int[] ID_WEIGHT = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和除以11的余数对应的校验码 */
	private static final String ID_CHECK = "10X98765432";

	/** 为null或只有空白时为true */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 11位的大陆手机号，1开头、第二位3到9 */
	public static boolean isMobileNo(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/** 整数或小数，如 175、62.5；空串为false */
	public static boolean isNumber(String str) {
		return str != null && NUMBER.matcher(str).matches();
	}

	/** 含有一个中文字符（含中文标点）即为true */
	public static boolean isChinese(String str) {
		if (str == null) {
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			if (isChineseChar(str.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/** 字符数，中文字符算2个，其他算1个 */
	public static int strLength(String str) {
		if (str == null) {
			return 0;
		}
		int length = 0;
		for (int i = 0; i < str.length(); i++) {
			// Example: "ab中" gives 1 + 1 + 2 = 4.
			length += isChineseChar(str.charAt(i)) ? 2 : 1;
		}
		return length;
	}

	private static boolean isChineseChar(char c) {
		// Full-width forms and general or CJK punctuation count as Chinese too, so a full-width
		// comma alone makes isChinese true.
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
				|| ub == Character.UnicodeBlock.GENERAL_PUNCTUATION;
	}

	/**
	 * 身份证号校验：15位（全数字，6位出生日期yyMMdd）或18位（前17位数字、出生日期yyyyMMdd、
	 * 末位为加权校验码，X不分大小写）。
	 */
	public static boolean IDCardValidate(String idCard) {
		if (idCard == null) {
			return false;
		}
		// Upper-casing lets a trailing lowercase x match the X check code.
		String id = idCard.trim().toUpperCase();
		if (id.length() == 15) {
			// A 15-digit number holds a two-digit year, read as 19yy, and has no check code to
			// test.
			return id.matches("\\d{15}") && isDate("19" + id.substring(6, 12));
		}
		// Characters 7 to 14 hold the birth date, which must be a real date and not in the future.
		if (id.length() != 18 || !id.matches("\\d{17}[\\dX]") || !isDate(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHT[i];
		}
		// The weighted sum of the first 17 digits modulo 11 picks the expected last character; a
		// remainder of 2 expects X, and a remainder of 0 expects 1.
		return ID_CHECK.charAt(sum % 11) == id.charAt(17);
	}

	/** yyyyMMdd 是否为一个真实的、不晚于今天的日期 */
	private static boolean isDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing rejects a day that does not exist, such as the 31st of February, instead
		// of rolling it into the next month.
		format.setLenient(false);
		try {
			return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * 把后台给的HTML片段包成完整页面给WebView显示：按屏宽排版，图片不超过屏宽。null按空内容。
	 */
	public static String getHTMLdATE(String html) {
		// The viewport tag and the img max-width rule keep wide text and images inside the screen
		// width.
		return "<html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
				+ "<style>body{margin:8px;word-wrap:break-word;}"
				+ "img{max-width:100%;height:auto;}</style></head><body>"
				+ (html == null ? "" : html) + "</body></html>";
	}
}
