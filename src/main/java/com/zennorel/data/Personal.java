/*
 * Plain record of a person's identity and contact details. The no-arg constructor sets every field
 * to an empty string, not null.
 */
package com.zennorel.data;

public class Personal {
	public String idcardID;
	public String name;
	public String gender;
	public String birthday;
	public String phoneNo;
	public String email;
	public Personal(){
		idcardID ="";
		name="";
		gender="";
		birthday="";
		phoneNo="";
		email = "";
	}
}
