/*
 * Builds a cache file name by appending, through reflection, each non-null instance field value of
 * a request parameter object to a key.
 */
package com.dordatec.client.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import calrebex.vo.base.CBaseParam;

/**
 * 描述：按请求参数拼出分页缓存的文件名
 */
public class ClassUtil {

	/**
	 * 返回 keyName 后面依次接上参数对象各字段（不含 baseInfo）的非空值，例如
	 * SDS_VENUES_GET_VENUES_LIST_1_510100，不同的页码和条件各占一个缓存文件
	 */
	public static String getValues(CBaseParam param, String keyName) {
		StringBuilder name = new StringBuilder(keyName);
		// Walks from the runtime class up to, but not including, CBaseParam, so fields declared on
		// CBaseParam itself never take part. A param that is exactly a CBaseParam yields just
		// keyName.
		for (Class<?> cla = param.getClass(); cla != CBaseParam.class; cla = cla.getSuperclass()) {
			for (Field field : cla.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(param);
					if (value != null) {
						name.append('_').append(value);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		// Strips \ / : * ? " < > | from the result, so a value such as "a/b" becomes "ab".
		return name.toString().replaceAll("[\\\\/:*?\"<>|]", "");
	}
}
