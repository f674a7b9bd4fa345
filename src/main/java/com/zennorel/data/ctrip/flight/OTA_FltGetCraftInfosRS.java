/*
 * Holds a response made of a record count and a list of aircraft type entries, as plain mutable
 * data with public fields and matching getters and setters. RecordCount and the list are set
 * independently, so nothing keeps the count equal to the list size, and a caller filling one must
 * fill the other. Nothing here validates or transforms a value, so an instance made with the
 * no-argument constructor has count 0 and a null list until its setters are called.
 */
package com.zennorel.data.ctrip.flight;

import java.util.List;

public class OTA_FltGetCraftInfosRS {
	public int RecordCount;
	public List<CraftInfoEntity> craftInfoEntities;
	public OTA_FltGetCraftInfosRS(){}
	/**
	 * Stores the given list reference itself, so later changes made through the caller's list also
	 * show up here.
	 */
	public OTA_FltGetCraftInfosRS(int RecordCount,
			List<CraftInfoEntity> craftInfoEntities) {
		this.RecordCount = RecordCount;
		this.craftInfoEntities = craftInfoEntities;
	}
	public int getRecordCount() {
		return RecordCount;
	}
	public void setRecordCount(int RecordCount) {
		this.RecordCount = RecordCount;
	}
	public List<CraftInfoEntity> getCraftInfoEntities() {
		return craftInfoEntities;
	}
	public void setCraftInfoEntities(List<CraftInfoEntity> craftInfoEntities) {
		this.craftInfoEntities = craftInfoEntities;
	}
	/**
	 * One aircraft type entry; every field is a String, the seat figures included, so MinSeats and
	 * MaxSeats must be parsed before any numeric comparison.
	 */
	public static class CraftInfoEntity{
		public String  CraftType;
		public String  CTName;
		public String  WidthLevel;
		public String  MinSeats;
		public String  MaxSeats;
		public String  Note;
		public String  Crafttype_ename;
		public String  CraftKind;
		public CraftInfoEntity(){}
		public CraftInfoEntity(String CraftType, String CTName,
				String WidthLevel, String MinSeats, String MaxSeats,
				String Note, String Crafttype_ename, String CraftKind) {
			this.CraftType = CraftType;
			this.CTName = CTName;
			this.WidthLevel = WidthLevel;
			this.MinSeats = MinSeats;
			this.MaxSeats = MaxSeats;
			this.Note = Note;
			this.Crafttype_ename = Crafttype_ename;
			this.CraftKind = CraftKind;
		}
		public String getCraftType() {
			return CraftType;
		}
		public void setCraftType(String CraftType) {
			this.CraftType = CraftType;
		}
		public String getCTName() {
			return CTName;
		}
		public void setCTName(String CTName) {
			this.CTName = CTName;
		}
		public String getWidthLevel() {
			return WidthLevel;
		}
		public void setWidthLevel(String WidthLevel) {
			this.WidthLevel = WidthLevel;
		}
		public String getMinSeats() {
			return MinSeats;
		}
		public void setMinSeats(String MinSeats) {
			this.MinSeats = MinSeats;
		}
		public String getMaxSeats() {
			return MaxSeats;
		}
		public void setMaxSeats(String MaxSeats) {
			this.MaxSeats = MaxSeats;
		}
		public String getNote() {
			return Note;
		}
		public void setNote(String Note) {
			this.Note = Note;
		}
		public String getCrafttype_ename() {
			return Crafttype_ename;
		}
		public void setCrafttype_ename(String Crafttype_ename) {
			this.Crafttype_ename = Crafttype_ename;
		}
		public String getCraftKind() {
			return CraftKind;
		}
		public void setCraftKind(String CraftKind) {
			this.CraftKind = CraftKind;
		}
	}
}
