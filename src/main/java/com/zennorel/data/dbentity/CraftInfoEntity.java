/*
 * Holds one aircraft type record: an int type key, name and width strings, a seat range, a note, a
 * second name and a kind, each reachable through its public field or a getter and setter.
 */
package com.zennorel.data.dbentity;

/**
 * 机型实体
 */
public class CraftInfoEntity {
	/** CraftType */
	public int CraftType;
	
	/** CTName */
	public String CTName;
	
	/** WidthLevel */
	public String WidthLevel;
	
	/** MinSeats */
	public int MinSeats;
	
	/** MaxSeats */
	public int MaxSeats;
	
	/** Note */
	public String Note;
	
	/** Crafttype_ename */
	public String Crafttype_ename;
	
	/** CraftKind */
	public String CraftKind;
	
	/**
	 * Leaves CraftType, MinSeats and MaxSeats at 0 and every String null.
	 */
	public CraftInfoEntity()
	{
		
	}

	/**
	 * Parameters follow field order. MinSeats and MaxSeats are adjacent ints, so swapping them
	 * compiles, and nothing here checks that MinSeats is at most MaxSeats.
	 */
	public CraftInfoEntity(int craftType, String cTName, String widthLevel,
			int minSeats, int maxSeats, String note,
			String crafttype_ename, String craftKind) {
		CraftType = craftType;
		CTName = cTName;
		WidthLevel = widthLevel;
		MinSeats = minSeats;
		MaxSeats = maxSeats;
		Note = note;
		Crafttype_ename = crafttype_ename;
		CraftKind = craftKind;
	}

	public int getCraftType() {
		return CraftType;
	}

	public void setCraftType(int craftType) {
		CraftType = craftType;
	}

	public String getCTName() {
		return CTName;
	}

	public void setCTName(String cTName) {
		CTName = cTName;
	}

	public String getWidthLevel() {
		return WidthLevel;
	}

	public void setWidthLevel(String widthLevel) {
		WidthLevel = widthLevel;
	}

	/**
	 * Returns the stored value as set, with no range check against MaxSeats.
	 */
	public int getMinSeats() {
		return MinSeats;
	}

	public void setMinSeats(int minSeats) {
		MinSeats = minSeats;
	}

	public int getMaxSeats() {
		return MaxSeats;
	}

	public void setMaxSeats(int maxSeats) {
		MaxSeats = maxSeats;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String note) {
		Note = note;
	}

	public String getCrafttype_ename() {
		return Crafttype_ename;
	}

	public void setCrafttype_ename(String crafttype_ename) {
		Crafttype_ename = crafttype_ename;
	}

	public String getCraftKind() {
		return CraftKind;
	}

	public void setCraftKind(String craftKind) {
		CraftKind = craftKind;
	}
}
