/*
 * Describes a hotel's rooms for a listing: hotel name and ID, counts, descriptions and area, plus
 * a list of room entries. Each entry holds price, breakfast, picture, booking status, guarantee,
 * bed, quantity, name and occupancy. Every value, counts and prices included, is a String. All
 * fields are private except the room list, which is public and also has accessors. There is no
 * explicit constructor, so a new instance has every field null.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

public class HotelSubRoomListS
{
	private String HotelName;// 酒店名称
	private String HotelID;// 酒店ID
	/**
	 * A String count. Arithmetic needs parsing, and the field is null until the setter runs.
	 */
	private String RecordCount;// 房间总数
	/**
	 * RoomDsc and RoomDesc are separate fields with near-identical names and accessors; a
	 * one-letter slip reads or writes the other one.
	 */
	private String RoomDsc;// 简短描述
	private String RoomDesc;// 房间描述
	private String RoomArea;// 房间面积

	private String CanReserveRoomCount;// 房间可预订数量

	/**
	 * Stored and returned by reference, so the public field, the getter and any outside holder all
	 * share one list.
	 */
	public List<DomesticHotelSubRoomDataForList> subRoomDataForLists;// 房间集合

	public List<DomesticHotelSubRoomDataForList> getSubRoomDataForLists()
	{
		return subRoomDataForLists;
	}

	public void setSubRoomDataForLists(List<DomesticHotelSubRoomDataForList> subRoomDataForLists)
	{
		this.subRoomDataForLists = subRoomDataForLists;
	}

	public String getHotelName()
	{
		return HotelName;
	}

	public void setHotelName(String hotelName)
	{
		HotelName = hotelName;
	}

	public String getHotelID()
	{
		return HotelID;
	}

	public void setHotelID(String hotelID)
	{
		HotelID = hotelID;
	}

	public String getRecordCount()
	{
		return RecordCount;
	}

	public void setRecordCount(String recordCount)
	{
		RecordCount = recordCount;
	}

	public String getRoomDsc()
	{
		return RoomDsc;
	}

	public void setRoomDsc(String roomDsc)
	{
		RoomDsc = roomDsc;
	}

	public String getRoomDesc()
	{
		return RoomDesc;
	}

	public void setRoomDesc(String roomDesc)
	{
		RoomDesc = roomDesc;
	}

	public String getRoomArea()
	{
		return RoomArea;
	}

	public void setRoomArea(String roomArea)
	{
		RoomArea = roomArea;
	}

	public String getCanReserveRoomCount()
	{
		return CanReserveRoomCount;
	}

	public void setCanReserveRoomCount(String canReserveRoomCount)
	{
		CanReserveRoomCount = canReserveRoomCount;
	}

	/**
	 * 房间信息
	 */
	public static class DomesticHotelSubRoomDataForList
	{

		/**
		 * Each instance is one room row. Because the nested class is static, it can be created
		 * without an outer HotelSubRoomListS.
		 */
		public String getRoomId()
		{
			return roomId;
		}

		public void setRoomId(String roomId)
		{
			this.roomId = roomId;
		}

		private String roomId;

		/**
		 * Price as text, with no number format or currency enforced.
		 */
		private String AveragePrice;// 房间平均价
		private String HasBreakfast;// 是否包含早餐
		private String HotelPic78URL;// 酒店图片地址
		private String BookStatus;// 预订状态
		private String IsGuarantee;// 是否需要担保
		private String IsCanReserve;// 是否可以预订
		private String BedType;// 床铺信息标题
		/**
		 * Separate from the outer CanReserveRoomCount; this class does not keep the two in step.
		 */
		private String RoomQuantity;// 可以预订房间数量
		private String RoomName;// 房间类型
		/**
		 * A String because, per its comment, unrecognised values mean unlimited. It may therefore
		 * hold non-numeric text, and callers must parse it with care.
		 */
		private String Person;// 入住人（数字，无法识别成无限）

		public String getAveragePrice()
		{
			return AveragePrice;
		}

		public void setAveragePrice(String averagePrice)
		{
			AveragePrice = averagePrice;
		}

		public String getHasBreakfast()
		{
			return HasBreakfast;
		}

		public void setHasBreakfast(String hasBreakfast)
		{
			HasBreakfast = hasBreakfast;
		}

		public String getHotelPic78URL()
		{
			return HotelPic78URL;
		}

		public void setHotelPic78URL(String hotelPic78URL)
		{
			HotelPic78URL = hotelPic78URL;
		}

		public String getBookStatus()
		{
			return BookStatus;
		}

		public void setBookStatus(String bookStatus)
		{
			BookStatus = bookStatus;
		}

		public String getIsGuarantee()
		{
			return IsGuarantee;
		}

		public void setIsGuarantee(String isGuarantee)
		{
			IsGuarantee = isGuarantee;
		}

		public String getIsCanReserve()
		{
			return IsCanReserve;
		}

		public void setIsCanReserve(String isCanReserve)
		{
			IsCanReserve = isCanReserve;
		}

		public String getBedType()
		{
			return BedType;
		}

		public void setBedType(String bedType)
		{
			BedType = bedType;
		}

		public String getRoomQuantity()
		{
			return RoomQuantity;
		}

		public void setRoomQuantity(String roomQuantity)
		{
			RoomQuantity = roomQuantity;
		}

		public String getRoomName()
		{
			return RoomName;
		}

		public void setRoomName(String roomName)
		{
			RoomName = roomName;
		}

		public String getPerson()
		{
			return Person;
		}

		public void setPerson(String person)
		{
			Person = person;
		}

	}
}
