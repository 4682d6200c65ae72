/*
 * Stand-in for the Baidu map SDK's search result (stubs/): one place, filled by the app from its
 * own data.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

	public String name;
	public String address;
	public LatLng location;
}
