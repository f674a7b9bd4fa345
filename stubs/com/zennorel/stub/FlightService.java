package com.zennorel.stub;

import static com.zennorel.stub.StubServer.all;
import static com.zennorel.stub.StubServer.el;
import static com.zennorel.stub.StubServer.escape;
import static com.zennorel.stub.StubServer.soapReply;
import static com.zennorel.stub.StubServer.soapRequest;
import static com.zennorel.stub.StubServer.tag;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Ctrip-style domestic flight SOAP service and its mobile payment page: flight
 * search (FlightSearchRequest), user id (UserRequest), save order (FltSaveOrderRequest), order list
 * (FltOrderListRequest) and cancel (FltCancelOrderRequest), told apart by the request element.
 * Flights, fares and seats come from the schedule in stubs/data/flights.txt for the date asked for;
 * users and orders are the ones this server issued.
 */
public class FlightService implements StubServer.Service {

	/** The schedule: cities, airports, airlines, routes and flights of stubs/data/flights.txt. */
	public static class Schedule {
		public final Map<String, String[]> cities = new LinkedHashMap<String, String[]>();
		public final Map<String, String[]> airports = new LinkedHashMap<String, String[]>();
		public final Map<String, String> airlines = new HashMap<String, String>();
		public final Map<String, int[]> routes = new HashMap<String, int[]>();
		public final List<String[]> flights = new ArrayList<String[]>();
		public int tax, oil;

		public Schedule() throws IOException {
			for (String line : StubServer.data("flights.txt")) {
				String[] f = line.split("\\|");
				if ("city".equals(f[0])) {
					cities.put(f[1], f);
				} else if ("airport".equals(f[0])) {
					airports.put(f[1], f);
				} else if ("airline".equals(f[0])) {
					airlines.put(f[1], f[2]);
				} else if ("route".equals(f[0])) {
					int[] v = { Integer.parseInt(f[3]), Integer.parseInt(f[4]) };
					routes.put(f[1] + f[2], v);
					routes.put(f[2] + f[1], v);
				} else if ("flight".equals(f[0])) {
					flights.add(f);
				} else if ("fee".equals(f[0])) {
					tax = Integer.parseInt(f[1]);
					oil = Integer.parseInt(f[2]);
				}
			}
		}

		public String cityOf(String airport) {
			return airports.get(airport)[2];
		}

		/** The city code of a city name or code, or null. */
		public String cityCode(String nameOrCode) {
			for (String[] c : cities.values()) {
				if (c[1].equalsIgnoreCase(nameOrCode) || c[2].equals(nameOrCode)) {
					return c[1];
				}
			}
			return null;
		}

		/** {economy full fare, minutes} of the flight's route */
		public int[] route(String[] flight) {
			return routes.get(cityOf(flight[3]) + cityOf(flight[4]));
		}

		public boolean flies(String[] flight, Calendar day) {
			int weekday = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // Monday 1 .. Sunday 7
			return flight[7].indexOf((char) ('0' + weekday)) >= 0;
		}

		/** The flights between two cities (codes) on a day, by departure time. */
		public List<String[]> between(String from, String to, Calendar day) {
			List<String[]> list = new ArrayList<String[]>();
			for (String[] f : flights) {
				if (cityOf(f[3]).equals(from) && cityOf(f[4]).equals(to) && flies(f, day)) {
					list.add(f);
				}
			}
			java.util.Collections.sort(list, new java.util.Comparator<String[]>() {
				public int compare(String[] a, String[] b) {
					return a[5].compareTo(b[5]);
				}
			});
			return list;
		}

		public String[] flight(String number) {
			for (String[] f : flights) {
				if (f[1].equalsIgnoreCase(number)) {
					return f;
				}
			}
			return null;
		}

		/** Departure and arrival of a flight on a day. */
		public Date[] times(String[] flight, Calendar day) {
			Calendar c = (Calendar) day.clone();
			String[] hm = flight[5].split(":");
			c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
			c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			Date dep = c.getTime();
			c.add(Calendar.MINUTE, route(flight)[1]);
			return new Date[] { dep, c.getTime() };
		}
	}

	/** A day "yyyy-MM-dd" (also "yyyy-M-d"), or null. */
	public static Calendar day(String text) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
			f.setLenient(false);
			Calendar c = Calendar.getInstance();
			c.setTime(f.parse(text.trim()));
			return c;
		} catch (Exception e) {
			return null;
		}
	}

	private final Schedule schedule;
	/** seats sold per flight, date and class */
	private final Map<String, Integer> sold = new HashMap<String, Integer>();
	/** issued user ids by user key */
	private final Map<String, String> users = new HashMap<String, String>();
	/** orders by id: uid, time, status, amount, persons, flight number, day, from, to, class */
	private final Map<String, String[]> orders = new LinkedHashMap<String, String[]>();
	private long nextOrder = 2013050100L;

	FlightService() throws IOException {
		schedule = new Schedule();
	}

	public static void register(StubServer s) throws IOException {
		FlightService service = new FlightService();
		s.register("/Flight/DomesticFlight/", service);
		s.register("/Hotel/OTA_UserUniqueID.asmx", service);
		s.register("/Flight/mobilepayentry", service);
	}

	@Override
	public void handle(StubServer.Request request) throws IOException {
		if (request.path.contains("/mobilepayentry")) {
			payPage(request);
			return;
		}
		String xml = soapRequest(request.body);
		String reply;
		synchronized (this) {
			if (xml.contains("<FlightSearchRequest>")) {
				reply = search(xml);
			} else if (xml.contains("<UserRequest>")) {
				reply = user(xml);
			} else if (xml.contains("<FltSaveOrderRequest>")) {
				reply = saveOrder(xml);
			} else if (xml.contains("<FltOrderListRequest>")) {
				reply = orderList(xml);
			} else if (xml.contains("<FltCancelOrderRequest>")) {
				reply = cancel(xml);
			} else {
				reply = header("Error", "Unknown request") + "</Response>";
			}
		}
		request.reply("text/xml", soapReply(reply));
	}

	// ---------------------------------------------------------------- reply header

	static String header(String resultCode, String message) {
		return "<Response><Header ShouldRecordPerformanceTime=\"False\" Timestamp=\""
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
				+ "\" ResultCode=\"" + resultCode + "\""
				+ (message == null ? "" : " ResultMsg=\"" + escape(message) + "\"") + " />";
	}

	// ---------------------------------------------------------------- fares

	/** Economy discount for a departure so many days ahead. */
	static double rate(Calendar day) {
		long days = (day.getTimeInMillis() - System.currentTimeMillis()) / 86400000L;
		return days >= 14 ? 0.6 : days >= 7 ? 0.75 : days >= 3 ? 0.85 : 1.0;
	}

	/** {class, rate, price} of each fare a flight sells on a day: discounted economy, then first. */
	List<Object[]> fares(String[] flight, Calendar day) {
		int full = schedule.route(flight)[0];
		double rate = rate(day);
		List<Object[]> list = new ArrayList<Object[]>();
		// Only two fares are sold, a date-discounted economy (Y) and first class (F) at twice the
		// full fare, with no other sub-classes.
		list.add(new Object[] { "Y", rate, (int) Math.round(full * rate / 10) * 10 });
		list.add(new Object[] { "F", 2.0, full * 2 });
		return list;
	}

	/**
	 * Each flight, date and class starts with 9 seats, less those sold through this server, rather
	 * than the airline's real inventory.
	 */
	int seats(String[] flight, String date, String cls) {
		Integer n = sold.get(flight[1] + date + cls);
		return 9 - (n == null ? 0 : n);
	}

	// ---------------------------------------------------------------- requests

	String search(String xml) {
		SimpleDateFormat t = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		StringBuilder out = new StringBuilder(header("Success", null));
		out.append("<FlightSearchResponse><FlightRoutes>");
		int index = 0;
		for (String route : all(xml, "FlightRoute")) {
			String from = tag(route, "DepartCity"), to = tag(route, "ArriveCity"), date = tag(route, "DepartDate");
			Calendar day = day(date);
			StringBuilder list = new StringBuilder();
			int count = 0;
			if (day != null) {
				for (String[] f : schedule.between(from, to, day)) {
					Date[] times = schedule.times(f, day);
					for (Object[] fare : fares(f, day)) {
						int seats = seats(f, date, (String) fare[0]);
						if (seats <= 0) {
							continue;
						}
						count++;
						int full = schedule.route(f)[0];
						list.append("<DomesticFlightData>").append(el("DepartCityCode", from)).append(el("ArriveCityCode", to))
								.append(el("TakeoffTime", t.format(times[0]))).append(el("ArriveTime", t.format(times[1])))
								.append(el("Flight", f[1])).append(el("CraftType", f[6])).append(el("AirlineCode", f[2]))
								.append(el("Class", fare[0])).append(el("SubClass", fare[0])).append(el("DisplaySubclass", fare[0]))
								.append(el("Rate", fare[1])).append(el("Price", fare[2])).append(el("StandardPrice", full))
								.append(el("ChildStandardPrice", full / 2)).append(el("BabyStandardPrice", full / 10))
								.append(el("AdultTax", schedule.tax)).append(el("ChildTax", 0)).append(el("BabyTax", 0))
								.append(el("AdultOilFee", schedule.oil)).append(el("DPortCode", f[3])).append(el("APortCode", f[4]))
								.append(el("DepartAirportBuildingID", 0)).append(el("ArriveAirportBuildingID", 0))
								.append(el("StopTimes", 0)).append(el("Nonrer", "H")).append(el("Nonend", "T")).append(el("Nonref", "H"))
								.append(el("Rernote", "起飞前2小时以外免费变更")).append(el("Endnote", "不得签转"))
								.append(el("Refnote", "起飞前收取票面价20%退票费")).append(el("Remarks", ""))
								.append(el("TicketType", "1111")).append(el("Quantity", seats)).append(el("PriceType", "NormalPrice"))
								.append(el("ProductType", "Normal")).append(el("ProductSource", 1)).append(el("RouteIndex", index))
								.append(el("NeedApplyString", "")).append(el("Recommend", 0)).append(el("RefundFeeFormulaID", 0))
								.append(el("CanUpGrade", false)).append(el("CanSeparateSale", "")).append(el("MealType", "正餐"))
								.append(el("InventoryType", "FAV")).append("</DomesticFlightData>");
					}
				}
			}
			if (count == 0) { // the app reads the first flight of each route: a route with none has no answer
				return header("Fail", "没有航班") + "</Response>";
			}
			out.append("<DomesticFlightRoute>").append(el("RecordCount", count)).append(el("OrderBy", tag(xml, "OrderBy")))
					.append(el("Direction", tag(xml, "Direction"))).append("<FlightsList>").append(list)
					.append("</FlightsList></DomesticFlightRoute>");
			index++;
		}
		return out.append("</FlightRoutes></FlightSearchResponse></Response>").toString();
	}

	String user(String xml) {
		String key = tag(xml, "UidKey");
		boolean known = users.containsKey(key);
		if (!known) {
			users.put(key, "U" + (100000 + users.size() * 7919 + Math.abs(key.hashCode() % 1000)));
		}
		return header("Success", null) + "<UserResponse>" + el("UniqueUID", users.get(key))
				+ el("OperationType", known ? 0 : 1) + el("RetCode", 0) + "</UserResponse></Response>";
	}

	String saveOrder(String xml) {
		String uid = tag(xml, "UID");
		if (!users.containsValue(uid)) {
			return header("Error", "E101:用户不存在，请重新登录") + "</Response>";
		}
		List<String> passengers = all(xml, "PassengerRequest");
		if (passengers.isEmpty()) {
			return header("Error", "E102:请添加乘机人") + "</Response>";
		}
		for (String p : passengers) {
			if (!tag(p, "PassportNo").matches("[0-9]{17}[0-9Xx]")) {
				return header("Error", "E103:" + tag(p, "PassengerName") + "证件号码有误，请核对") + "</Response>";
			}
		}
		String info = all(xml, "FlightInfoRequest").get(0);
		String[] flight = schedule.flight(tag(info, "Flight"));
		String takeOff = tag(info, "TakeOffTime");
		String date = takeOff.split("T")[0];
		String cls = tag(info, "Class");
		if (flight == null || day(date) == null || !schedule.flies(flight, day(date))) {
			return header("Error", "E104:航班不存在，请重新查询") + "</Response>";
		}
		if (seats(flight, date, cls) < passengers.size()) {
			return header("Error", "E105:余票不足，请重选舱位") + "</Response>";
		}
		sold.put(flight[1] + date + cls, 9 - seats(flight, date, cls) + passengers.size());
		String id = String.valueOf(nextOrder++);
		String amount = String.valueOf(Math.round(Float.parseFloat(tag(xml, "Amount"))));
		String time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
		// A saved order stays "待支付" unless it is cancelled; no payment ever changes its status.
		orders.put(id, new String[] { uid, time, "待支付", amount, String.valueOf(passengers.size()), flight[1], takeOff,
				tag(info, "ArrivalTime"), cls });
		return header("Success", null) + "<FlightSaveOrderResponse>" + el("Result", true) + el("ResultMsg", "订单已提交")
				+ el("TempOrderID", id) + el("OrderID", id) + "</FlightSaveOrderResponse></Response>";
	}

	String orderList(String xml) {
		String uid = tag(xml, "Uid");
		String from = tag(xml, "EffectDate"), to = tag(xml, "ExpiryDate");
		StringBuilder out = new StringBuilder(header("Success", null)).append("<OrderList>");
		for (Map.Entry<String, String[]> e : orders.entrySet()) {
			String[] o = e.getValue();
			if (!o[0].equals(uid) || o[1].compareTo(from) < 0 || (to.length() > 0 && o[1].compareTo(to) > 0)) {
				continue;
			}
			String[] f = schedule.flight(o[5]);
			String dc = schedule.cityOf(f[3]), ac = schedule.cityOf(f[4]);
			out.append("<FltOrder>").append(el("OrderID", e.getKey())).append(el("OrderTime", o[1]))
					.append(el("OrderDesc", f[1] + " " + schedule.cities.get(dc)[2] + "-" + schedule.cities.get(ac)[2]))
					.append(el("OrderStatus", o[2])).append(el("Amount", o[3])).append(el("FlightWay", "S"))
					.append(el("SendTicketCity", "")).append("<OrderFlights><OrderListFlight>").append(el("Flight", f[1]))
					.append(el("DCityCode", dc)).append(el("DCityName", schedule.cities.get(dc)[2])).append(el("DPortCode", f[3]))
					.append(el("ACityCode", ac)).append(el("ACityName", schedule.cities.get(ac)[2])).append(el("APortCode", f[4]))
					.append(el("TakeOffTime", o[6])).append(el("ArrivalTime", o[7])).append(el("Sequence", 1))
					.append("</OrderListFlight></OrderFlights></FltOrder>");
		}
		return out.append("</OrderList></Response>").toString();
	}

	String cancel(String xml) {
		String[] o = orders.get(tag(xml, "OrderID"));
		String message;
		boolean result = false;
		if (o == null || !o[0].equals(tag(xml, "Uid"))) {
			message = "订单不存在";
		} else if ("已取消".equals(o[2])) {
			message = "订单已取消，无需重复取消";
		} else {
			o[2] = "已取消";
			String date = o[6].split("T")[0];
			sold.put(o[5] + date + o[8], sold.get(o[5] + date + o[8]) - Integer.parseInt(o[4]));
			result = true;
			message = "订单已取消";
		}
		return header("Success", null) + "<FltCancelOrderResponse>" + el("Result", result) + el("Message", message)
				+ "</FltCancelOrderResponse></Response>";
	}

	/** The payment page for the order posted (form fields in GB2312). */
	void payPage(StubServer.Request request) throws IOException {
		String id = StubServer.parseQuery(request.body).get("OrderID");
		String[] o;
		synchronized (this) {
			o = id == null ? null : orders.get(id);
		}
		String text = o == null ? "<p>订单不存在</p>"
				: "<p>订单号：" + escape(id) + "</p><p>航班：" + escape(o[5]) + " " + escape(o[6].replace('T', ' '))
						+ "</p><p>乘机人数：" + o[4] + "</p><p>应付金额：¥" + o[3] + "</p><p>状态：" + o[2] + "</p>";
		// The payment page only shows the order's details and takes no payment.
		request.reply("text/html", "<html><head><meta charset=\"UTF-8\"><title>订单支付</title></head><body><h3>订单支付</h3>"
				+ text + "</body></html>");
	}
}
