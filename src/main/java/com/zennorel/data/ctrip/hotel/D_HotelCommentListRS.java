/*
 * Holds a hotel comment list response: one list of DomesticHotelComment entries, each made of six
 * String fields, with getters and setters that only read and write public fields. The list and its
 * entries are mutable and shared by reference, so code that edits the list through this object
 * changes it for every holder of that list. No count or paging value sits beside the list, so its
 * size is the only count the response carries.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

public class D_HotelCommentListRS {
	public List<DomesticHotelComment> domesticHotelComments;
	public D_HotelCommentListRS(){}
	/**
	 * Keeps the passed list itself rather than a copy; a null argument is accepted and stays null.
	 */
	public D_HotelCommentListRS(
			List<DomesticHotelComment> domesticHotelComments) {
		this.domesticHotelComments = domesticHotelComments;
	}
	
	public List<DomesticHotelComment> getDomesticHotelComments() {
		return domesticHotelComments;
	}
	public void setDomesticHotelComments(
			List<DomesticHotelComment> domesticHotelComments) {
		this.domesticHotelComments = domesticHotelComments;
	}
	/**
	 * Every field is a String, WritingDate included, so sorting or comparing comments by date
	 * needs parsing by the consumer.
	 */
	public static class DomesticHotelComment{
		public String Writing;
		public String NickName;
		public String WritingDate;
		public String CommentSubject;
		public String Content;
		public String IdentityTxt;
		public DomesticHotelComment(){}
		public DomesticHotelComment(String Writing, String NickName,
				String WritingDate, String CommentSubject, String Content,
				String IdentityTxt) {
			this.Writing = Writing;
			this.NickName = NickName;
			this.WritingDate = WritingDate;
			this.CommentSubject = CommentSubject;
			this.Content = Content;
			this.IdentityTxt = IdentityTxt;
		}
		public String getWriting() {
			return Writing;
		}
		public void setWriting(String Writing) {
			this.Writing = Writing;
		}
		public String getNickName() {
			return NickName;
		}
		public void setNickName(String NickName) {
			this.NickName = NickName;
		}
		public String getWritingDate() {
			return WritingDate;
		}
		public void setWritingDate(String WritingDate) {
			this.WritingDate = WritingDate;
		}
		public String getCommentSubject() {
			return CommentSubject;
		}
		public void setCommentSubject(String CommentSubject) {
			this.CommentSubject = CommentSubject;
		}
		public String getContent() {
			return Content;
		}
		public void setContent(String Content) {
			this.Content = Content;
		}
		public String getIdentityTxt() {
			return IdentityTxt;
		}
		public void setIdentityTxt(String IdentityTxt) {
			this.IdentityTxt = IdentityTxt;
		}
		
	}
}
