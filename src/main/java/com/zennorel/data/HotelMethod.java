package com.zennorel.data;

import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.hotel.D_HotelListQ;
import com.zennorel.data.ctrip.hotel.D_HotelPicListQ;
import com.zennorel.data.ctrip.hotel.D_HotelSubRoomListQ;
import com.zennorel.data.ctrip.hotel.OTA_HotelAvailRQ;
import com.zennorel.utils.Utils;

/**
 * The hotel screens' requests. Each builds its request XML and queues it on the hotel service; the
 * reply reaches the receiver with the request type as its "type":
 * 123456 the hotel list (D_HotelSearchRS), 123457 the rooms of a hotel (HotelSubRoomList),
 * 123458 the hotel's description (HotelDescription), 37207 a room's availability
 * (OTA_HotelAvailRS).
 */
public class HotelMethod {

	/** page of the hotel list that loadNewHotelDataList asks for next, from 1 */
	public static int pageNumber = 1;
	/** hotels per page; a shorter page is the last one */
	private static final int PAGE_SIZE = 10;

	/** One page of the hotels of a city for a stay, whose name holds the key word ("" for all). */
	public static void loadNewHotelDataList(InfoSource.ItemInfoReceiver receiver, String keyWord,
			String cityID, String checkInDate, String checkOutDate) {
		D_HotelListQ listQ = new D_HotelListQ(cityID, checkInDate, checkOutDate, keyWord,
				PAGE_SIZE, pageNumber, "Star", "DESC");
		String xml = CtripXmlUtils.requestD_HotelList(Utils.GetTimeStamp(), "D_HotelList", listQ);
		CtripUtilities.addHotelDataTask(123456, receiver, xml);
	}

	/** The rooms of the hotels in the request's HotelList. */
	public static void getD_HotelSubRoomList(InfoSource.ItemInfoReceiver receiver,
			D_HotelSubRoomListQ roomListQ) {
		String xml = CtripXmlUtils.getD_HotelSubRoomList(Utils.GetTimeStamp(),
				"D_HotelSubRoomList", roomListQ);
		CtripUtilities.addHotelDataTask(123457, receiver, xml);
	}

	/** The description of the hotel in the request's HotelList, for the same stay. */
	public static void getD_HotelDescription(InfoSource.ItemInfoReceiver receiver,
			D_HotelSubRoomListQ roomListQ) {
		D_HotelPicListQ picListQ = new D_HotelPicListQ(roomListQ.getCityID(),
				roomListQ.getHotelList(), roomListQ.getCheckInDate(), roomListQ.getCheckOutDate());
		String xml = CtripXmlUtils.getD_HotelPicList(Utils.GetTimeStamp(), "D_HotelDescription",
				picListQ);
		CtripUtilities.addHotelDataTask(123458, receiver, xml);
	}

	/** The hotel's rooms again, asked for by the hotel's ID (the detail screen's reload). */
	public static void getHotelDetail(InfoSource.ItemInfoReceiver receiver, String cityID,
			String hotelID, String checkInDate, String checkOutDate) {
		String xml = CtripXmlUtils.getD_HotelDetail(Utils.GetTimeStamp(), "D_HotelSubRoomList",
				cityID, hotelID, checkInDate, checkOutDate);
		CtripUtilities.addHotelDataTask(123457, receiver, xml);
	}

	/**
	 * Whether a room (its ID is the rate plan code) can be booked for a stay: quantity rooms for
	 * guestCount guests each, arriving by the end of the check-in day.
	 */
	public static void isRoomSatisfied(InfoSource.ItemInfoReceiver receiver, String hotelID,
			String roomID, int quantity, int guestCount, String checkInDate,
			String checkOutDate) {
		OTA_HotelAvailRQ availRQ = new OTA_HotelAvailRQ(hotelID, checkInDate, checkOutDate,
				quantity, guestCount, checkInDate + "T23:59:00+08:00", roomID, true);
		String xml = CtripXmlUtils.getHotelAvail(Utils.GetTimeStamp(), "OTA_HotelAvail", availRQ);
		CtripUtilities.addHotelDataTask(37207, receiver, xml);
	}
}
