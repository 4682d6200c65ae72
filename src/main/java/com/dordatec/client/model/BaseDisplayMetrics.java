/*
 * Plain holder for screen size and density values, with public fields and no behavior.
 */
package com.dordatec.client.model;

public class BaseDisplayMetrics {

	/**
	 * 宽和高
	 */
	public int displayWidth;

	public int displayHeight;

	/**
	 * 屏幕宽 屏幕高
	 */
	public int widthPixels;

	public int heightPixels;

	/**
	 * 屏幕密度
	 */
	public float density;

	public float scaledDensity;

}
