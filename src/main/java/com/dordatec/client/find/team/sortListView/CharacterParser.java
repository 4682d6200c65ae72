/*
 * Subclass of the fight package's CharacterParser that exposes one shared, eagerly created
 * instance through getInstance.
 */
package com.dordatec.client.find.team.sortListView;

/**
 * 汉字转拼音，与约战城市选择的同名类相同。
 */
public class CharacterParser extends com.dordatec.client.fight.sortListView.CharacterParser {

	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}
}
