/*
 * Builds a read request whose only state is an ordered list of type and id pairs, filled once in
 * the constructor.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.ArrayList;

public class OTA_ReadRQ {
	private ArrayList<UniqueID> uniqueID = new ArrayList<UniqueID>();
	
	/**
	 * Adds four entries in fixed order: two constant pairs, then the uniqueID argument under type
	 * "1", then orderID under "501". The String parameter uniqueID hides the list field, which is
	 * reached here only through this.uniqueID.
	 */
	public OTA_ReadRQ(String orderID,String uniqueID){
		UniqueID aid = new UniqueID("28",String.valueOf(6846));
		this.uniqueID.add(aid);
		UniqueID sid = new UniqueID("503",String.valueOf(168057));
		this.uniqueID.add(sid);
		UniqueID uid = new UniqueID("1",uniqueID);
		this.uniqueID.add(uid);
		UniqueID oid = new UniqueID("501",orderID);
		this.uniqueID.add(oid);
	}

	/**
	 * @return the uniqueID
	 */
	public ArrayList<UniqueID> getUniqueID() {
		// Returns the live list, so changes made by callers alter this request.
		return uniqueID;
	}
	
	/**
	 * An inner, non-static class: each instance needs an enclosing OTA_ReadRQ, as the constructor
	 * above supplies.
	 */
	public class UniqueID{
		public String type;
		public String id;
		public UniqueID(String type,String id){
			this.type = type;
			this.id = id;
		}
	}
}
