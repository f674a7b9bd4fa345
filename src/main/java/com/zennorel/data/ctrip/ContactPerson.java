package com.zennorel.data.ctrip;

/**
 * The contact of a hotel booking: name, phone and e-mail. A booking request writes the contact
 * type and the phone type as attributes, so both have defaults (a mobile phone).
 */
public class ContactPerson {

	private String personName;
	private String phoneNumber;
	private String email;
	private String contactType = "tel";
	private String phoneTechType = "5";// 5：手机

	public ContactPerson() {
	}

	public ContactPerson(String personName, String phoneNumber, String email) {
		this.personName = personName;
		this.phoneNumber = phoneNumber;
		this.email = email;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getContactType() {
		return contactType;
	}

	public String getPhoneTechType() {
		return phoneTechType;
	}
}
