/*
 * Converts Chinese text to pinyin through one eagerly created, shared instance. Its output format
 * is fixed once in the constructor: lowercase, no tones, and ü written as v.
 */
package com.dordatec.client.fight.sortListView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）：小写、无声调，非汉字原样保留。
 */
public class CharacterParser {

	private static CharacterParser characterParser = new CharacterParser();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	/**
	 * Protected rather than private, so subclasses in this package can still be made; getInstance
	 * always returns the static one.
	 */
	protected CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 词组转拼音，例如 "北京市" 得到 "beijingshi"；多音字按词组词库取读音（"重庆" 得到 "chongqing"）。
	 */
	public String getSelling(String chs) {
		try {
			// An empty separator joins the syllables, and true keeps characters that are not
			// Chinese in place. If the format is rejected, the input is returned unchanged.
			return PinyinHelper.toHanYuPinyinString(chs, format, "", true);
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
			return chs;
		}
	}
}
