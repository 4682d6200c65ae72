/*
 * Callback that receives a changed time as a string.
 */
package com.dordatec.client.fight.listener;

/**
 * 时间改变回调
 */
public interface TimeChangeListener {
	public void timeChange(String time);
}
