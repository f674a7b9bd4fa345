/*
 * Builds a cancellation request. The constructor fills a list of typed ID pairs in a fixed order,
 * then copies each reason string; the getters return those live lists.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.ArrayList;

public class OTA_CancelRQ {
	
	private ArrayList<UniqueID> uniqueID = new ArrayList<UniqueID>();

	private ArrayList<String> reasons = new ArrayList<String>();
	
	/**
	 * Adds four pairs in order: the two fixed entries, then uniqueID under type "1", then orderID
	 * under "501". A null reasons array throws NullPointerException in the loop; an empty one
	 * leaves reasons empty.
	 */
	public OTA_CancelRQ(String orderID, String uniqueID, String[] reasons){
		UniqueID aid = new UniqueID("28", "YOUR_ALLIANCE_ID");
		this.uniqueID.add(aid);
		UniqueID sid = new UniqueID("503", "YOUR_SID");
		this.uniqueID.add(sid);
		UniqueID uid = new UniqueID("1", uniqueID);
		this.uniqueID.add(uid);
		UniqueID oid = new UniqueID("501", orderID);
		this.uniqueID.add(oid);
		for(String reason : reasons)
			this.reasons.add(reason);
	}
	
	public ArrayList<UniqueID> getUniqueID(){
		return this.uniqueID;
	}
	
	public ArrayList<String> getReasons(){
		return this.reasons;
	}
	
	public class UniqueID{
		
		public String type;
		public String id;
		
		public UniqueID(String type, String id){
			this.type = type;
			this.id = id;
		}
		
	}

}
