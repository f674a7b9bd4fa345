package com.zennorel.data;

/**
 * A city of the flight-plan city list: its name and the name's spelling.
 */
public class City {
	private String name;
	private String nameSpell;

	public void setName(String name) {
		this.name = name;
	}

	public void setNameSpell(String nameSpell) {
		this.nameSpell = nameSpell;
	}
}
