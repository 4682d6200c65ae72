/*
 * Compares cities by getSortLetters. "#" is treated as greater than any other value because its
 * character code is lower than 'A' and would otherwise sort first.
 */
package com.dordatec.client.fight.sortListView;

import java.util.Comparator;

import calrebex.vo.base.play.CPlayCityVO;

/**
 * 按首字母A-Z排列城市，"#"排在最后；同一字母保持原顺序。
 */
public class PinyinComparator implements Comparator<CPlayCityVO> {

	@Override
	public int compare(CPlayCityVO o1, CPlayCityVO o2) {
		boolean other1 = "#".equals(o1.getSortLetters());
		boolean other2 = "#".equals(o2.getSortLetters());
		if (other1 || other2) {
			return other1 == other2 ? 0 : (other1 ? 1 : -1);
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
