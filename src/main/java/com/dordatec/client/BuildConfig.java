package com.dordatec.client;

/**
 * 最简构建配置类
 */
public final class BuildConfig {
	/** 是否Debug版本 */
	public static final boolean DEBUG = true;
}
