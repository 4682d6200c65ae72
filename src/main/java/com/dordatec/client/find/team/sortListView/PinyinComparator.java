/*
 * Orders schools by the pinyin of their sort group and places "#" groups after all others.
 */
package com.dordatec.client.find.team.sortListView;

import java.util.Comparator;

import calrebex.vo.base.find.team.CSchoolVO;

/**
 * 按分组（城市名的拼音）排列学校，"#"排在最后；同组保持原顺序。
 */
public class PinyinComparator implements Comparator<CSchoolVO> {

	@Override
	public int compare(CSchoolVO o1, CSchoolVO o2) {
		boolean other1 = "#".equals(o1.getSortLetters());
		boolean other2 = "#".equals(o2.getSortLetters());
		if (other1 || other2) {
			// Two "#" entries compare equal; otherwise the "#" entry sorts later, so o1 "#"
			// against any other group gives 1.
			return other1 == other2 ? 0 : (other1 ? 1 : -1);
		}
		CharacterParser parser = CharacterParser.getInstance();
		// Compares the pinyin strings lexically with String.compareTo.
		return parser.getSelling(o1.getSortLetters()).compareTo(
				parser.getSelling(o2.getSortLetters()));
	}
}
