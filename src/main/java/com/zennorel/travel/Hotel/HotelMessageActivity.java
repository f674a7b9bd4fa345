/*
 * Shows one hotel's detail page: a header with the photo, name, stay dates and description, then a
 * list of rooms, and starts a booking from a chosen room. onCreate reads the city, hotel and dates
 * from the launching Intent and queues asynchronous requests. Every reply or failure comes back
 * through onItemInfoReceived, which branches on the reply's "type" to fill the header text, the
 * room rows or the photo list. Room rows live in hotelDetaileds, which MyAdapter shares by
 * reference, and grList holds the room IDs in the same order. Tapping a bookable row or its button
 * sends a room check, and a reply of type 37207 is turned into the Intent for HotelResActivity.
 */
package com.zennorel.travel.Hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zennorel.android.net.HintToast;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.XListView;
import com.zennorel.data.HotelMethod;
import com.zennorel.data.InfoSource;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.CtripXmlUtils;
import com.zennorel.data.ctrip.hotel.D_HotelSubRoomListQ;
import com.zennorel.data.ctrip.hotel.HotelSubRoomListS;
import com.zennorel.data.ctrip.hotel.OTA_HotelAvailRS;
import com.zennorel.data.ctrip.hotel.OTA_HotelDescriptiveInfo;
import com.zennorel.data.ctrip.hotel.OTA_HotelDescriptiveInfoRQ;
import com.zennorel.data.ctrip.hotel.RoomStay;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import com.zennorel.data.ctriphotelentity.ImageEntity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Receives request results as an InfoSource.ItemInfoReceiver and row taps as the
 * OnItemClickListener of its XListView.
 */
public class HotelMessageActivity extends TravelBaseActivity implements InfoSource.ItemInfoReceiver, AdapterView.OnItemClickListener {
	private Intent intent;
	private String cityID = null;
	private String hotelID = null;
	private String roomTypeCode = null;
	/**
	 * Guarantee label of the room the user last tried to book, copied from that row's IsGuarantee
	 * entry and later forwarded unchanged in the booking Intent.
	 */
	public String isGuarantee = null;
	private XListView mListView;
	private View hotelView = null;
	private TextView emptytext;
	private Button reset_data;
	private ImageView emptyimage;
	private ImageView viewOpenClose = null;
	private ImageView imageViewPage;
	private TextView imagesSizeTextView;
	/**
	 * True while the description is collapsed to two lines; onClickMore flips it on each call.
	 */
	private boolean textFlag = true;
	private ProgressBar progressBar;
	/**
	 * Message code for "room rows changed", posted once per row built from the sub-room reply.
	 */
	private final int INITDATE = 0x100;
	private View createHeader;
	private DisplayImageOptions optionsImageOptions;
	private DisplayImageOptions optionsImageOptionsBig;
	/**
	 * Photos from the latest 37204 reply; the header shows the first one, and the whole list is
	 * handed to ImageGridActivity when the photo is tapped.
	 */
	private List<ImageEntity> imageEntities = new ArrayList<ImageEntity>();
	/**
	 * One map per room row. MyAdapter keeps this same list object, so rows appended here appear in
	 * the list once notifyDataSetChanged runs.
	 */
	private List<HashMap<String, String>> hotelDetaileds = new ArrayList<HashMap<String, String>>();
	public Bitmap loadImage;
	private String dateString_Into;
	private String dateString_Leave;
	private TextView text_Hotel_Detailed;
	private TextView text_Hotel_Detailed_Title;
	private MyAdapter mAdapter;
	public CustomProgressDialog msgDialog;
	/**
	 * The first INITDATE message builds the adapter around msg.obj and attaches it; later ones
	 * only refresh it, which works because msg.obj is always the same hotelDetaileds list.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case INITDATE:
				if (mAdapter == null) {
					mAdapter = new MyAdapter(HotelMessageActivity.this, (List<HashMap<String, String>>) msg.obj);
					mListView.setAdapter(mAdapter);
				} else {
					mAdapter.notifyDataSetChanged();
				}
				break;
			}
		};
	};
	private OTA_HotelDescriptiveInfoRQ hr;
	private String data;
	private ArrayList<OTA_HotelDescriptiveInfoRQ> hrl;
	/**
	 * In the sub-room reply, room IDs are appended in the same order as rows, so the row at index
	 * i is checked with grList.get(i).
	 */
	private ArrayList<String> grList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_xlistview);
		activityList.add(this);
		// Row thumbnails are drawn with corners rounded by 5 pixels; the large header photo uses a
		// second option set without rounding. Both show the default icon while loading or for an
		// empty URI and cache in memory and on disc.
		optionsImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.defalt_app_icon).showImageForEmptyUri(R.drawable.defalt_app_icon).cacheInMemory().cacheOnDisc().displayer(new RoundedBitmapDisplayer(5)).build();
		optionsImageOptionsBig = new DisplayImageOptions.Builder().showStubImage(R.drawable.defalt_app_icon_b).showImageForEmptyUri(R.drawable.defalt_app_icon_b).cacheInMemory().cacheOnDisc().build();
		Intent intent = getIntent();
		// The city, hotel ID and both stay dates from the extras feed every request this screen
		// sends, and the title extra becomes the navigation bar text.
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			cityID = bundle.getString("cityID");
			hotelID = bundle.getString("hotelID");
			dateString_Into = bundle.getString("dateString_Into");
			dateString_Leave = bundle.getString("dateString_Leave");
			TextView title = (TextView) findViewById(R.id.nav_title);
			title.setText(bundle.getString("title"));
		}
		// Both navigation buttons reset the shared HotelMethod.pageNumber to 1 before leaving the
		// screen.
		findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HotelMethod.pageNumber = 1;
				finish();
			}
		});
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HotelMethod.pageNumber = 1;
				backToHome();
			}
		});
		// The header layout must be inflated before createHeader looks up its child views.
		hotelView = getLayoutInflater().inflate(R.layout.hotel_detailed_info, null);
		msgDialog = CustomProgressDialog.createDialog(this);
		msgDialog.show();
		// One query object serves both the sub-room list request and the description request
		// below.
		D_HotelSubRoomListQ hoteRoomListQ = new D_HotelSubRoomListQ(cityID, dateString_Into, dateString_Leave, null, 100, 1, "5,4,3,2,1,0", hotelID, "Star", "DESC", "FG");
		HotelMethod.getD_HotelSubRoomList(this, hoteRoomListQ);
		HotelMethod.getD_HotelDescription(this, hoteRoomListQ);
		// 酒店内部图片
		hrl = new ArrayList<OTA_HotelDescriptiveInfoRQ>();
		// Builds the descriptive-info XML for this hotel with a fresh timestamp and queues it with
		// the 37204 tag, the same value onItemInfoReceived uses for the photo reply.
		hr = new OTA_HotelDescriptiveInfoRQ(hotelID, true, true, true, true, true, true);
		hrl.add(hr);
		data = CtripXmlUtils.getHotelDescriptiveInfo(Utils.GetTimeStamp(), "OTA_HotelDescriptiveInfo", hrl);
		CtripUtilities.addHotelDataTask(37204, this, data);
		// 创建头部界面
		createHeader = createHeader();
		// initView must run after createHeader, because it adds that header to the list, and
		// before the reset_data listener is set, because it is what looks the button up.
		initView();
		// Retry button, made visible only by the failure branches: it shows a fresh progress
		// dialog and repeats the hotel detail and descriptive-info requests.
		reset_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				msgDialog = CustomProgressDialog.createDialog(HotelMessageActivity.this);
				msgDialog.show();
				HotelMethod.getHotelDetail(HotelMessageActivity.this, cityID, hotelID, dateString_Into, dateString_Leave);
				hrl = null;
				hrl = new ArrayList<OTA_HotelDescriptiveInfoRQ>();
				hr = null;
				hr = new OTA_HotelDescriptiveInfoRQ(hotelID, true, true, true, true, true, true);
				hrl.add(hr);
				data = null;
				data = CtripXmlUtils.getHotelDescriptiveInfo(Utils.GetTimeStamp(), "OTA_HotelDescriptiveInfo", hrl);
				CtripUtilities.addHotelDataTask(37204, HotelMessageActivity.this, data);

			}
		});
	}

	/**
	 * Toggles the description between full text with a close icon and two lines with an open icon.
	 */
	public void onClickMore(View v) {
		if (textFlag) {
			text_Hotel_Detailed.setSingleLine(false);
			viewOpenClose.setImageResource(R.drawable.close);
			textFlag = false;
		} else {
			text_Hotel_Detailed.setMaxLines(2);
			viewOpenClose.setImageResource(R.drawable.open_icon);
			textFlag = true;
		}
	}

	/**
	 * Binds the header's views, makes the photo open the gallery, and fills in the stay dates;
	 * returns hotelView so it can be added as a list header.
	 */
	private View createHeader() {
		imagesSizeTextView = (TextView) hotelView.findViewById(R.id.images_size);
		text_Hotel_Detailed = (TextView) hotelView.findViewById(R.id.text_hotel_detailed);
		text_Hotel_Detailed_Title = (TextView) hotelView.findViewById(R.id.text_hotel_detailed_title);
		viewOpenClose = (ImageView) hotelView.findViewById(R.id.image_o_c);
		imageViewPage = (ImageView) hotelView.findViewById(R.id.item01_imageview);
		progressBar = (ProgressBar) hotelView.findViewById(R.id.pro);
		// The gallery receives the current imageEntities list wrapped in a map under the key
		// "images"; before any photo reply arrives the list is empty.
		imageViewPage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HotelMessageActivity.this, ImageGridActivity.class);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("images", imageEntities);
				intent.putExtra("images", map);
				startActivity(intent);
			}
		});
		try {
			TextView text_HID = (TextView) hotelView.findViewById(R.id.msg_hotel_into_date);
			TextView text_HIW = (TextView) hotelView.findViewById(R.id.msg_hotel_into_week);
			// Dates arrive as yyyy-MM-dd and are shown as MM-dd plus the short weekday name from
			// pattern "E", both in the device's default locale.
			SimpleDateFormat into_date = new SimpleDateFormat("yyyy-MM-dd");
			Date parse1 = into_date.parse(dateString_Into);
			Date parse2 = into_date.parse(dateString_Leave);
			DateFormat dateFormatYear = new SimpleDateFormat("MM-dd");
			DateFormat dateFormatWeek = new SimpleDateFormat("E");
			text_HID.setText(dateFormatYear.format(parse1));
			text_HIW.setText(dateFormatWeek.format(parse1));
			TextView text_HLD = (TextView) hotelView.findViewById(R.id.msg_hotel_leave_date);
			TextView text_HLW = (TextView) hotelView.findViewById(R.id.msg_hotel_leave_week);
			text_HLD.setText(dateFormatYear.format(parse2));
			text_HLW.setText(dateFormatWeek.format(parse2));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hotelView;
	}

	/**
	 * Stops pending image loads while the screen is hidden; onRestart reloads the header photo
	 * afterwards.
	 */
	protected void onStop() {
		imageLoader.stop();
		super.onStop();
	}

	/**
	 * Clears both image caches when the screen is destroyed, so photos are downloaded again on the
	 * next visit.
	 */
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
	}

	/**
	 * Returns null when there is no active network or the lookup throws, "wifi" when the
	 * lowercased type name is exactly "wifi", and "3G" for any other connected type; callers only
	 * test for null.
	 */
	public String getNetType() {
		String type = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				String name = info.getTypeName().toLowerCase();
				type = name.equals("wifi") ? "wifi" : "3G";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Single entry point for every reply. With errcode 0 it first turns the error codes 427, 438
	 * and 448 and a ResultNo of 427 into toasts and stops; otherwise it dispatches on the integer
	 * in items["type"]. With a non-zero errcode it tells apart no network, an empty reply and
	 * other failures. Most branches dismiss the progress dialog when they finish.
	 */
	@SuppressWarnings("unchecked")
	public void onItemInfoReceived(int errcode, final HashMap<String, Object> items, int flag) {
		if (errcode == 0) {// 网络是否连接上
			if (items != null && !items.isEmpty()) {
				String error427 = "427";
				String error438 = "438";
				String error448 = "448";
				Object error = items.get("error");
				// Codes 427 and 438 in "error" both show the room-full message; 448 shows the
				// server-busy message. Each ends handling after closing the dialog.
				if (error != null && (error.toString().equals(error427) || error.toString().equals(error438))) {// 满房的提示
					HintToast.hintInfoToast(this, "抱歉  该房型已满房 暂时无法预定");
					if (msgDialog != null && msgDialog.isShowing()) {
						msgDialog.dismiss();
					}
					return;
				} else if (error != null && error.toString().equals(error448)) {
					HintToast.hintInfoToast(this, "服务器异常或系统繁忙，请稍后再试");
					if (msgDialog != null && msgDialog.isShowing()) {
						msgDialog.dismiss();
					}
					return;
				}
				Object resultNo = items.get("ResultNo");
				if (resultNo != null && resultNo.toString().equals(error427)) {
					HintToast.hintInfoToast(this, "抱歉  暂时无法预定");
					if (msgDialog != null && msgDialog.isShowing()) {
						msgDialog.dismiss();
					}
					return;
				}
			}
			// The "type" entry tells which request this reply answers; each branch below handles
			// one value.
			final int reqType = Integer.parseInt(items.get("type").toString());
			// Stores the room IDs from this reply in grList and repeats the hotel detail and
			// descriptive-info requests.
			if (reqType == 37218) {
				if (items != null && !items.isEmpty()) {
					grList = (ArrayList<String>) items.get(HotelQuantity.OTA_HotelCacheChangeRS);
					HotelMethod.getHotelDetail(HotelMessageActivity.this, cityID, hotelID, dateString_Into, dateString_Leave);
					hrl = null;
					hr = null;
					hrl = new ArrayList<OTA_HotelDescriptiveInfoRQ>();
					hr = new OTA_HotelDescriptiveInfoRQ(hotelID, true, true, true, true, true, true);
					hrl.add(hr);
					String s = CtripXmlUtils.getHotelDescriptiveInfo(Utils.GetTimeStamp(), "OTA_HotelDescriptiveInfo", hrl);
					CtripUtilities.addHotelDataTask(37204, this, s);
				}
			} else if (reqType == 37207) {
				// Builds the booking Intent from the first room stay; the Intent is started only
				// when the reply holds an OTA_HotelAvailRS, and an empty reply only shows a toast.
				intent = new Intent(HotelMessageActivity.this, HotelResActivity.class);
				if (items != null && !items.isEmpty()) {
					OTA_HotelAvailRS availRS = (OTA_HotelAvailRS) items.get(HotelQuantity.OTA_HotelAvailRS);
					if (availRS != null) {
						String rateplanCode = null;
						String roomTypeCode = null;
						RoomStay roomStay = availRS.getRoomStay();
						if (roomStay != null) {
							// 总价格
							RoomStay.Total total = roomStay.getTotal();
							if (total != null) {
								// The total after tax is sent as a string, for example 598.0,
								// under the AmountBeforeTax key, together with its currency code.
								double amountAfterTax = total.getAmountAfterTax();
								intent.putExtra(HotelQuantity.AmountBeforeTax, new StringBuilder(String.valueOf(amountAfterTax)).toString());
								intent.putExtra(HotelQuantity.CurrencyCode, total.getCurrencyCode());
							}
							String availabilityStatus = roomStay.getAvailabilityStatus();
							// A stay marked NoAvailable, matched ignoring case, stops here with
							// the room-full toast, so no booking screen opens.
							if (availabilityStatus.equalsIgnoreCase("NoAvailable")) {
								HintToast.hintInfoToast(this, "抱歉  该房型已满房 暂时无法预定");
								if (msgDialog != null && msgDialog.isShowing()) {
									msgDialog.dismiss();
								}
								return;
							}
							// 检查是否预付，是否含早餐
							RoomStay.RatePlan ratePlans = roomStay.getRatePlans();
							if (ratePlans != null) {
								@SuppressWarnings("unused")
								boolean isPrepaidIndicator = ratePlans.isPrepaidIndicator();
								boolean breakfast = ratePlans.getBreakfast();
								// The breakfast flag becomes the bookable or not-bookable label
								// rather than a count.
								String breakfastString = breakfast ? "预订" : "不可订";
								intent.putExtra(HotelQuantity.Breakfast, breakfastString);
							}
							// 获取房间预定数据
							List<RoomStay.RoomRate> roomRates = roomStay.getRoomRates();
							// Only the first room rate and its first nightly rate are read; rate
							// plan, room type code, InvCode, unit price and the validity dates
							// come from them.
							if (roomRates != null && roomRates.size() > 0) {
								RoomStay.RoomRate roomRate = roomRates.get(0);
								if (roomRate != null) {
									rateplanCode = roomRate.getRatePlanCode();
									roomTypeCode = roomRate.getRoomTypeCode();
									if (rateplanCode != null) {
										intent.putExtra(HotelQuantity.RatePlanCode, rateplanCode);
									}
									if (roomTypeCode != null) {
										intent.putExtra(HotelQuantity.RoomTypeCode, roomTypeCode);
										intent.putExtra(HotelQuantity.InvCode, roomTypeCode);
									}
									// 获取房间具体单价
									List<RoomStay.RoomRate.Rate> rates = roomRate.getRates();
									if (rates != null && rates.size() > 0) {
										RoomStay.RoomRate.Rate rate = rates.get(0);
										if (rate != null) {
											double amountBeforeTax = rate.getAmountBeforeTax();
											intent.putExtra(HotelQuantity.Amount, new StringBuilder(String.valueOf(amountBeforeTax)).toString());
											String effectiveDate = rate.getEffectiveDate();
											if (effectiveDate != null) {
												intent.putExtra(HotelQuantity.EffectiveDate, effectiveDate);
											}
											String expireDate = rate.getExpireDate();
											if (expireDate != null) {
												intent.putExtra(HotelQuantity.ExpireDate, expireDate);
											}
										}
									}
								}
							}
							// 获取房间类别名称
							List<RoomStay.RoomType> roomTypes = roomStay.getRoomTypes();
							// A later putExtra with the same key replaces the earlier value, so a
							// room type code here overrides the one taken from the room rate.
							if (roomTypes != null && roomTypes.size() > 0) {
								RoomStay.RoomType roomType = roomTypes.get(0);
								if (roomType != null) {
									String roomTypeN = roomType.getRoomType();
									if (roomTypeN != null) {
										intent.putExtra(HotelQuantity.RoomType, roomTypeN);
									}
									String roomTypeCodeN = roomType.getRoomTypeCode();
									if (roomTypeCodeN != null) {
										intent.putExtra(HotelQuantity.RoomTypeCode, roomTypeCodeN);
									}
								}
							}
							// 担保时间
							List<RoomStay.GuaranteePayment> gps = roomStay.getGuaranteePayment();
							// Only the first guarantee entry is used; its code is always added,
							// while start and end are added only when present.
							if (gps != null && gps.size() > 0) {
								RoomStay.GuaranteePayment gp = gps.get(0);
								if (gp != null) {
									intent.putExtra(HotelQuantity.GuaranteeCode, gp.getGuaranteeCode());
									String start = gp.getStart();
									if (start != null) {
										intent.putExtra(HotelQuantity.Start, start);
									}
									String end = gp.getEnd();
									if (end != null) {
										intent.putExtra(HotelQuantity.End, end);
									}
								}
							}

						}
						// 添加酒店Code到Intent
						intent.putExtra(HotelQuantity.HotelCode, hotelID);
						// Hotel name is read back from the header title set by the sub-room reply,
						// and the dates are the ones this screen was opened with.
						intent.putExtra(HotelQuantity.IsGuarantee, isGuarantee);
						intent.putExtra(HotelQuantity.HotelName, text_Hotel_Detailed_Title.getText().toString());
						// 添加入住和离店日期
						intent.putExtra("dateString_Into", dateString_Into);
						intent.putExtra("dateString_Leave", dateString_Leave);
						intent.putExtra("title", "订单填写");

						startActivity(intent);
					}
				} else {
					HintToast.hintInfoToast(this, "抱歉  此房间暂不可预订");
				}
				// Dismissed after both the started and the toast outcomes; the NoAvailable case
				// above dismissed it already before returning.
				if (msgDialog != null && msgDialog.isShowing()) {
					msgDialog.dismiss();
				}
			} else if (reqType == 123458) {
				// Description reply: the cleaned text replaces the header description, which stays
				// collapsed or expanded as textFlag says.
				if (items != null && !items.isEmpty()) {
					String buffer = items.get("HotelDescription").toString();
					// Removes the escape fragments "&lt;", "br&gt;", "&amp;" and "nbsp;". For
					// example, "a&lt;br&gt;b" becomes "ab", while "&nbsp;" leaves a lone "&".
					String replaceAll = buffer.toString().replaceAll("(&lt;|br&gt;|&amp;|nbsp;)", "");
					text_Hotel_Detailed.setText(replaceAll);
				}
			} else if (reqType == 123457) {
				// Sub-room reply: sets the hotel ID and title from the reply, then turns each
				// sub-room into one row map and one grList entry.
				if (items != null && !items.isEmpty()) {
					HotelSubRoomListS hotelSubRoomListS = (HotelSubRoomListS) items.get("HotelSubRoomList");
					List<HotelSubRoomListS.DomesticHotelSubRoomDataForList> subRoomListSs = hotelSubRoomListS.getSubRoomDataForLists();
					hotelID = hotelSubRoomListS.getHotelID();
					String hotelNames = hotelSubRoomListS.getHotelName();
					text_Hotel_Detailed_Title.setText(hotelNames);
					// grList is emptied here while hotelDetaileds is not, so grList restarts from
					// index 0 for this reply.
					grList.clear();
					for (HotelSubRoomListS.DomesticHotelSubRoomDataForList sub : subRoomListSs) {
						HashMap<String, String> item = new HashMap<String, String>();
						String bookStatus = sub.getBookStatus();
						// BookStatus "Good", ignoring case, becomes the bookable label; any other
						// status becomes "不可订", the text the click handlers and the button
						// colouring test for.
						String status = bookStatus.equalsIgnoreCase("Good") ? "预订" : "不可订";
						// 检查是否需要担保
						String isGuarantee = sub.getIsGuarantee();
						// Only an IsGuarantee of exactly "T" gives the guarantee label; anything
						// else gives the submit label.
						String pering = isGuarantee.equals("T") ? "担保" : "提交";
						item.put(HotelQuantity.IsGuarantee, pering);
						// 判断是否可预订
						item.put(HotelQuantity.IsCanReserve, status);
						// 总价格
						long night = Utils.compareDate(dateString_Into, dateString_Leave);
						String totlePrice = null;
						// For more than one night the total is average price times nights,
						// truncated: "299.5" for 3 nights gives 898.5, stored as "898". For 0 or 1
						// nights the average price string is stored as is.
						if (night > 1) {
							totlePrice = String.valueOf((long) (Double.parseDouble(sub.getAveragePrice()) * night));
						} else {
							totlePrice = sub.getAveragePrice();
						}
						item.put(HotelQuantity.TotlePrice, totlePrice);
						String roomListPrice = sub.getAveragePrice();
						item.put(HotelQuantity.RoomListPrice, roomListPrice);
						// 床型
						String bedType = sub.getBedType();
						item.put(HotelQuantity.BedType, bedType);
						// 双床
						String twinBed = sub.getBedType();
						// TwinBed holds the same bed-type value as BedType; the row text is built
						// from TwinBed.
						item.put(HotelQuantity.TwinBed, twinBed);
						String roomID = sub.getRoomId();
						grList.add(roomID);
						// 早餐
						String hasBreakfast = sub.getHasBreakfast();
						// "1" maps to one breakfast, "2" to two breakfasts, and any other value to
						// no breakfast.
						if (hasBreakfast.equals("1")) {
							hasBreakfast = "早餐";
						} else if (hasBreakfast.equals("2")) {
							hasBreakfast = "两份早餐";
						} else {
							hasBreakfast = "无早餐";
						}
						item.put(HotelQuantity.HasBreakfast, hasBreakfast);
						// 房间类型名称
						String roomName = sub.getRoomName();
						item.put(HotelQuantity.RoomName, roomName);

						// 酒店图片
						item.put(HotelQuantity.HotelPic175URL, sub.getHotelPic78URL());
						// The 78-pixel picture URL is stored under the HotelPic175URL key, which
						// is the key MyAdapter reads.
						hotelDetaileds.add(item);
						// A message is posted for every row; the first creates the adapter and the
						// rest refresh it.
						Message msg = mHandler.obtainMessage();
						msg.what = INITDATE;
						msg.obj = hotelDetaileds;
						mHandler.sendMessage(msg);
					}
				}
				// A successful sub-room reply hides the empty-state text, image and retry button
				// shown by an earlier failure.
				emptytext.setVisibility(View.GONE);
				emptyimage.setVisibility(View.GONE);
				reset_data.setVisibility(View.GONE);
				if (msgDialog != null && msgDialog.isShowing()) {
					msgDialog.dismiss();
				}

			} else if (reqType == 37204) {
				// Photo reply: only the first descriptive content is used, and the photo list is
				// replaced only when it has at least one image.
				List<OTA_HotelDescriptiveInfo.HotelDescriptiveContent> contents = (List<OTA_HotelDescriptiveInfo.HotelDescriptiveContent>) items.get(HotelQuantity.OTA_HotelDescriptiveInfo);
				if (contents != null && !contents.isEmpty()) {
					ArrayList<OTA_HotelDescriptiveInfo.HotelDescriptiveContent.ImageItem> imageItems = contents.get(0).ImageItems;
					if (imageItems != null && imageItems.size() > 0) {
						imageEntities.clear();
						for (OTA_HotelDescriptiveInfo.HotelDescriptiveContent.ImageItem imageItem : imageItems) {
							ImageEntity imageEntity = new ImageEntity();
							// ImageFormat is used as the photo URL and Description as its caption.
							imageEntity.setUrlPath(imageItem.ImageFormat);
							imageEntity.setUrlName(imageItem.Description);
							if (imageEntity != null) {
								imageEntities.add(imageEntity);
							}
						}
						if (!imageEntities.isEmpty()) {
							// The count label shows the number followed by "张", for example "12张".
							imagesSizeTextView.setText(new StringBuilder(String.valueOf(imageEntities.size())).append("张").toString());
							// Loads the first photo into the header with the large options; the
							// listener below drives the progress bar and the fade-in.
							imageLoader.displayImage(imageEntities.get(0).getUrlPath(), imageViewPage, optionsImageOptionsBig, new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String imageUri, View view) {
									progressBar.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									// Logs the failure type, hides the progress bar and puts the
									// large default icon in place of the photo.
									String message = null;
									switch (failReason.getType()) {
									case IO_ERROR:
										message = "Input/Output error";
										Log.d("Milo", message);
										break;
									case OUT_OF_MEMORY:
										message = "Out Of Memory error";
										Log.d("Milo", message);
										break;
									case UNKNOWN:
										message = "Unknown error";
										Log.d("Milo", message);
										break;
									}
									progressBar.setVisibility(View.GONE);
									imageViewPage.setImageResource(R.drawable.defalt_app_icon_b);
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									// Sets the bitmap only when the callback's view is an
									// ImageView and the bitmap is not null, then fades the header
									// photo in.
									if (view != null && view instanceof ImageView) {
										ImageView imageView = (ImageView) view;
										final Bitmap bitmap = loadedImage;
										if (bitmap != null) {
											imageView.setImageBitmap(bitmap);
										}
									}
									progressBar.setVisibility(View.GONE);
									Animation anim = AnimationUtils.loadAnimation(HotelMessageActivity.this, R.anim.aplha_fade_in);
									imageViewPage.setAnimation(anim);
									anim.start();
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {

								}
							});
						}
					}
				}
			}
		} else {
			// Failure path: with no network only a toast is shown; with an empty reply the hotel
			// is reported unbookable; otherwise the empty-state view and retry button appear.
			String netType = getNetType();
			if (netType == null) {
				Toast.makeText(this, "联网错误  请连接网络", Toast.LENGTH_SHORT).show();
				if (msgDialog != null && msgDialog.isShowing()) {
					msgDialog.dismiss();
				}
			} else if (items == null || items.isEmpty()) {
				Toast.makeText(HotelMessageActivity.this, "抱歉 该酒店暂时无法预定 请选择其它酒店", Toast.LENGTH_SHORT).show();
				if (msgDialog != null && msgDialog.isShowing()) {
					msgDialog.dismiss();
				}
			} else {
				emptytext.setText("网络不给力，点击按钮重新加载");
				emptyimage.setImageResource(R.drawable.wifi_icon);
				emptyimage.setVisibility(View.VISIBLE);
				emptytext.setVisibility(View.VISIBLE);
				reset_data.setVisibility(View.VISIBLE);
				if (msgDialog != null && msgDialog.isShowing()) {
					msgDialog.dismiss();
				}
			}
		}

	}

	/**
	 * Looks up the list and empty-state views, turns off pull-to-refresh and load-more, and adds
	 * the header built by createHeader.
	 */
	private void initView() {
		reset_data = (Button) findViewById(R.id.reset_data);
		emptytext = (TextView) findViewById(R.id.emptytext);
		emptyimage = (ImageView) findViewById(R.id.emptyimage);
		mListView = (XListView) findViewById(R.id.xListView);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setOnItemClickListener(this);
		mListView.setDivider(getResources().getDrawable(R.drawable.cross_line));
		if (createHeader != null) {
			mListView.addHeaderView(createHeader);
		}

	}

	/**
	 * Called with a failure notice; the notice text is ignored and the network state picks between
	 * the connect toast and the retry view, as in the failure branch of onItemInfoReceived.
	 */
	@Override
	public void onNotifyText(String notify) {
		String netType = getNetType();
		if (netType == null) {
			Toast.makeText(this, "联网错误  请连接网络", Toast.LENGTH_SHORT).show();
			if (msgDialog != null && msgDialog.isShowing()) {
				msgDialog.dismiss();
			}
		} else {
			emptytext.setText("网络不给力，点击按钮重新加载");
			emptyimage.setImageResource(R.drawable.wifi_icon);
			emptyimage.setVisibility(View.VISIBLE);
			emptytext.setVisibility(View.VISIBLE);
			reset_data.setVisibility(View.VISIBLE);
			if (msgDialog != null && msgDialog.isShowing()) {
				msgDialog.dismiss();
			}
		}
	}

	/**
	 * Shows the room rows; it reads the caller's list directly, so the activity must call
	 * notifyDataSetChanged after changing it.
	 */
	class MyAdapter extends BaseAdapter {
		private List<HashMap<String, String>> mData;
		private Context mContext;

		public MyAdapter(Context context, List<HashMap<String, String>> hotelDetaileds) {
			mContext = context;
			mData = hotelDetaileds;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses the row view and its ViewHolder when Android passes one in, then binds the name,
		 * price, bed and breakfast text, button and thumbnail for this position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.hotel_detailed_info_item, null);
				vh.hotelName = (TextView) convertView.findViewById(R.id.hotel_detailed_name);
				vh.hotelPrice = (TextView) convertView.findViewById(R.id.hotel_detailed_price);
				vh.hotelDetailed = (TextView) convertView.findViewById(R.id.hotel_detailed_thing);
				vh.hotelDestineBtn = (Button) convertView.findViewById(R.id.hotel_detailed_btn);
				vh.hotelImage = (ImageView) convertView.findViewById(R.id.hotel_detailed_image);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// Even positions get the orderitem_bg_b background and odd ones orderitem_bg, so rows
			// alternate.
			if (position % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.orderitem_bg_b);
			} else {
				convertView.setBackgroundResource(R.drawable.orderitem_bg);
			}
			HashMap<String, String> item = (HashMap<String, String>) getItem(position);
			vh.hotelName.setText(item.get(HotelQuantity.RoomName).toString());
			vh.hotelName.getPaint().setFakeBoldText(true);
			String roomListPrice = item.get(HotelQuantity.RoomListPrice).toString();
			// The listed price is shown truncated to a whole number, so "299.5" is shown as 299.
			vh.hotelPrice.setText(new StringBuilder(String.valueOf((long) (Double.parseDouble(roomListPrice)))).toString());
			vh.hotelDetailed.setText(new StringBuilder(String.valueOf(item.get(HotelQuantity.TwinBed).toString())).append(" ").append(item.get(HotelQuantity.HasBreakfast).toString()).toString());
			String isCanReserve = item.get(HotelQuantity.IsCanReserve).toString();
			vh.hotelDestineBtn.setText(isCanReserve);
			// Unbookable rows get a flat grey #cccccc button; the click listener still runs and
			// answers with a hint.
			if (vh.hotelDestineBtn.getText().equals("不可订")) {
				vh.hotelDestineBtn.setBackgroundColor(Color.parseColor("#cccccc"));
			} else {
				vh.hotelDestineBtn.setBackgroundResource(R.drawable.hotel_btn_effect);
			}
			// A new listener is set on every bind because a reused row view may now stand for a
			// different position.
			OnDestineClickListener listener = new OnDestineClickListener(position);
			vh.hotelDestineBtn.setOnClickListener(listener);
			if (item.get(HotelQuantity.HotelPic175URL) != null) {
				vh.hotelImage.setScaleType(ImageView.ScaleType.FIT_XY);
				imageLoader.displayImage(item.get(HotelQuantity.HotelPic175URL).toString(), vh.hotelImage, optionsImageOptions);
			}
			return convertView;
		}

		final class ViewHolder {
			ImageView hotelImage;
			TextView hotelName;
			TextView hotelPrice;
			TextView hotelDetailed;
			Button hotelDestineBtn;
		}
	}

	/**
	 * Click handler for one row's booking button, holding that row's index in hotelDetaileds and
	 * grList.
	 */
	private class OnDestineClickListener implements View.OnClickListener {
		private int position;

		public OnDestineClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Button b = (Button) v;
			// The button text is the row's bookable label, so "不可订" means the room cannot be
			// booked and only a hint is shown.
			if (b.getText().equals("不可订")) {
				HintToast.hintInfoToast(HotelMessageActivity.this, "抱歉...请选择可订房间...");
			} else {
				String netType = getNetType();
				if (netType == null) {
					Toast.makeText(HotelMessageActivity.this, "联网错误  请连接网络", Toast.LENGTH_SHORT).show();
				} else {
					msgDialog = CustomProgressDialog.createDialog(HotelMessageActivity.this);
					msgDialog.show();
					// Records the row's guarantee label for the booking Intent, then checks
					// availability of one room for the stay dates using the room ID at the same
					// index.
					isGuarantee = hotelDetaileds.get(position).get(HotelQuantity.IsGuarantee).toString();
					roomTypeCode = grList.get(position);
					HotelMethod.isRoomSatisfied(HotelMessageActivity.this, hotelID, roomTypeCode, 1, 1, dateString_Into, dateString_Leave);
				}
			}
		}

	}

	/**
	 * Same booking check as the row button, but reached by tapping the row itself.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below 2 are not room rows, and position p maps to row p - 2: tapping position
		// 3 reads hotelDetaileds index 1 and grList index 1. The size test skips taps past the
		// end.
		if (position >= 2 && hotelDetaileds.size() > (position - 2)) {
			if (hotelDetaileds.get(position - 2).get(HotelQuantity.IsCanReserve).toString().equals("不可订")) {
				HintToast.hintInfoToast(HotelMessageActivity.this, "请选择可订房间");
			} else {
				String netType = getNetType();
				if (netType == null) {
					Toast.makeText(HotelMessageActivity.this, "联网错误  请连接网络", Toast.LENGTH_SHORT).show();
				} else {
					msgDialog = CustomProgressDialog.createDialog(HotelMessageActivity.this);
					msgDialog.show();
					isGuarantee = hotelDetaileds.get(position - 2).get(HotelQuantity.IsGuarantee).toString();
					roomTypeCode = grList.get(position - 2);
					HotelMethod.isRoomSatisfied(HotelMessageActivity.this, hotelID, roomTypeCode, 1, 1, dateString_Into, dateString_Leave);
				}
			}
		}
	}

	/**
	 * Redisplays the first photo when the screen returns, since onStop stopped pending loads, and
	 * hides the progress bar.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (imageLoader != null && imageViewPage != null && !imageEntities.isEmpty()) {
			imageLoader.displayImage(imageEntities.get(0).getUrlPath(), imageViewPage);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}
}
