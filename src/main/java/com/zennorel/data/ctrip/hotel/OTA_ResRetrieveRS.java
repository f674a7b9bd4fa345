package com.zennorel.data.ctrip.hotel;

import com.zennorel.data.ctrip.ContactPerson;

import java.util.ArrayList;

public class OTA_ResRetrieveRS {
	/**
	 * Null until assigned; no constructor fills it.
	 */
	public ArrayList<HotelReservation> ReservationsList;
	
	public static class HotelReservation{
		/**
		 * Counts, times and amounts here are kept as Strings, so callers parse them.
		 */
		public String Count;			//记录数量
		public String CreateDateTime;	//创建订单时间
		public String CreatorID;		//创建人
		public String CurrencyCode;		//货币单位
		public String LastModifierID;	//最后修改人
		public String LastModifyDateTime;//最后修改时间
		public String ResStatus;		//订单状态，C：取消,R：预订,N：未住,A：在住,S：离店,H：保留
		public String AmountAfterTax;	//入住多晚的总价
		public boolean IsPerRoom;		//按间房价格
		public String SpecialRequests;	//客人备注信息
		public String Start;			//入住时间
		public String End;				//离店时间
		public String DayNightAudit;	//本记录的总住宿天数
		public ArrayList<HotelReservationID> HotelReservationIDs;		//预订号
		public ArrayList<ResGuest> ResGuests;							//客人信息
		/**
		 * A single RoomStay, not a list, despite the plural name.
		 */
		public RoomStay RoomStays;							//预订的房型信息
		public ArrayList<UniqueID> UniqueIDs;								//取消的预订ID
		public ArrayList<CancelPenalty> CancelPenalties;				//取消的费用
		public ArrayList<DepositPayment> DepositPayments;				//担保额
		public ArrayList<String> BillingInstructionCode;		//账单方式
	}
	
	public static class ResGuest{
		public ArrayList<String> PersonNames;		//姓名
		public String ArrivalTime;		//预计到店时间
		public String LateArrivalTime;	//客人必须的最晚到店时间
		/**
		 * Field and type share the name ContactPerson. Inside ResGuest the simple name resolves to
		 * the field.
		 */
		public ContactPerson ContactPerson;		//客人联系方式
		
	}
	
	public static class CancelPenalty{
		public String Amount;		//取消费用
		public String CurrencyCode;	//货币单位
		public String Start;		//开始取消时间
		public String End;			//结束取消时间
	}
	
	
	public static class RoomStay{
		public String AddressLine;		//地址
		public String CityName;			//城市名
		public String NumberOfUnits;	//总订房间数
		public String PostalCode;		//邮编
		public String HotelCode;		//酒店ID
		public String RoomTypeCode;		//房型ID
		public String RatePlanCode;		//价格方案
		public ArrayList<ContactNumber> ContactNumbers;	//酒店联系方式
	}
	
	/**
	 * Not the same type as OTA_ReadRQ.UniqueID; the fields here are IDType and IDValule.
	 */
	public static class UniqueID{
		public String IDType;	//类型：501 取消
		public String IDValule;	//取消返回的内容
	}
	
	public static class DepositPayment{
		public String Amount;	//担保额度
		public String CurrencyCode;	//货币单位编码
		public String GuaranteeCode;	//预计code
		public String GuaranteeType;	//预计方式
	}
	
	public static class ContactNumber{
		public String PhoneNumber;	//电话号码
		public String PhoneTechType;//电话类型：6：传真 
	}
	
	/**
	 * A non-static inner class, so an instance needs an enclosing OTA_ResRetrieveRS, unlike the
	 * other nested types here.
	 */
	public class HotelReservationID{
		public String ResID_Type;	//酒店ID
		public String ResID_Value;	//预订号
	}
	

}
