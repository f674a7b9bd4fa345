/*
 * Keeps a map of extra string parameters. getOthers returns the live map, so a caller's changes
 * show up here.
 */
package com.zennorel.data;

import java.util.HashMap;

public class ParamsData {
	
	private HashMap<String, String> others = new HashMap<String, String>();
	
    public void addOthers(String key, String value){
    	others.put(key, value);
    }
    
    public HashMap<String, String> getOthers(){
    	return others;
    }
    
    
}
