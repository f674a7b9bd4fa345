/*
 * Holds one contact's card id, name, papers text and an int check flag, and carries them across
 * Android parcels: writeToParcel writes the four fields in a fixed order, and CREATOR reads them
 * back in that same order through the four-argument constructor.
 */
package com.zennorel.data.ctriphotelentity;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactsEntity implements Parcelable, java.io.Serializable {
	private String cardid;
	private String name;
	private int checkBox;
	private String papers;

	public int getCheckBox() {
		return checkBox;
	}

	public void setCheckBox(int checkBox) {
		this.checkBox = checkBox;
	}

	public String getCardid() {
		return cardid;
	}

	public void setCardid(String cardid) {
		this.cardid = cardid;
	}

	public String getPapers() {
		return papers;
	}

	public void setPapers(String papers) {
		this.papers = papers;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public ContactsEntity(){}

	public ContactsEntity(String cardid,String name,int checkBox,String papers) {
		this.cardid = cardid;
		this.name = name;
		this.checkBox = checkBox;
		this.papers = papers;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cardid);
		dest.writeString(name);
		dest.writeInt(checkBox);
		dest.writeString(papers);

	}

	public static final Parcelable.Creator<ContactsEntity> CREATOR = new Creator<ContactsEntity>() {

		@Override
		public ContactsEntity[] newArray(int size) {
			return new ContactsEntity[size];
		}

		@Override
		public ContactsEntity createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the reads follow writeToParcel's order of
			// cardid, name, checkBox, papers; reordering either side would silently swap the two
			// leading strings or shift papers.
			return new ContactsEntity(source.readString(),source.readString(),source.readInt(),source.readString());
		}
	};

}
