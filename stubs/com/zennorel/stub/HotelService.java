package com.zennorel.stub;

import static com.zennorel.stub.StubServer.el;
import static com.zennorel.stub.StubServer.escape;
import static com.zennorel.stub.StubServer.number;
import static com.zennorel.stub.StubServer.soapReply;
import static com.zennorel.stub.StubServer.soapRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the Ctrip-style hotel web service (SOAP, one address per request type, e.g.
 * /Hotel/D_HotelList.asmx) and for its hotel photos (/hotelpic/). Answers are computed from the
 * request over stubs/data/hotels.txt (hotels per City ID, rooms, prices, photos, descriptions) and
 * the reservations this server takes and keeps: hotel list, a hotel's rooms, description and
 * photos, room availability, reservation (OTA_HotelRes), order status (OTA_HotelResNotif) and
 * cancellation (OTA_Cancel).
 */
public class HotelService implements StubServer.Service {

	static class Hotel {
		String city, id, name, address, description;
		int star;
		double rating;
		List<Room> rooms = new ArrayList<Room>();
		List<String> photos = new ArrayList<String>();
	}

	static class Room {
		Hotel hotel;
		String id, name, bed, breakfast, guarantee, fullDays;
		double price;
		int stock;
	}

	static class Reservation {
		String id, status, created;
		Room room;
		LocalDate in, out;
		int units;
		double total;
	}

	private final Map<String, Hotel> hotels = new LinkedHashMap<String, Hotel>();
	private final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
	private final Map<String, Reservation> reservations = new LinkedHashMap<String, Reservation>();
	private long nextOrder = 30000001;

	public static void register(StubServer s) throws IOException {
		HotelService service = new HotelService();
		s.register("/Hotel/", service);
		s.register("/hotelpic/", service);
	}

	HotelService() throws IOException {
		for (String line : StubServer.data("hotels.txt")) {
			String[] f = line.split("\\|", -1);
			if ("H".equals(f[0])) {
				Hotel h = new Hotel();
				h.city = f[1];
				h.id = f[2];
				h.star = Integer.parseInt(f[3]);
				h.rating = Double.parseDouble(f[4]);
				h.name = f[5];
				h.address = f[6];
				h.description = f[7];
				hotels.put(h.id, h);
			} else if ("R".equals(f[0])) {
				Room r = new Room();
				r.hotel = hotels.get(f[1]);
				r.id = f[2];
				r.name = f[3];
				r.bed = f[4];
				r.breakfast = f[5];
				r.price = Double.parseDouble(f[6]);
				r.guarantee = f[7];
				r.stock = Integer.parseInt(f[8]);
				r.fullDays = f[9];
				r.hotel.rooms.add(r);
				rooms.put(r.id, r);
			} else if ("P".equals(f[0])) {
				hotels.get(f[1]).photos.add(f[2]);
			}
		}
	}

	@Override
	public synchronized void handle(StubServer.Request request) throws IOException {
		String base = "http://" + request.exchange.getRequestHeaders().getFirst("Host");
		if (request.path.startsWith("/hotelpic/")) {
			photo(request);
			return;
		}
		String type = request.path.substring(request.path.lastIndexOf('/') + 1).replace(".asmx", "");
		Document doc = parse(soapRequest(request.body));
		String answer;
		if ("D_HotelList".equals(type)) {
			answer = hotelList(doc, base);
		} else if ("D_HotelSubRoomList".equals(type)) {
			answer = subRooms(doc, base);
		} else if ("D_HotelDescription".equals(type)) {
			answer = description(doc);
		} else if ("OTA_HotelDescriptiveInfo".equals(type)) {
			answer = descriptiveInfo(doc, base);
		} else if ("OTA_HotelAvail".equals(type)) {
			answer = avail(doc);
		} else if ("OTA_HotelRes".equals(type)) {
			answer = reserve(doc);
		} else if ("OTA_HotelResNotif".equals(type)) {
			answer = status(doc);
		} else if ("OTA_Cancel".equals(type)) {
			answer = cancel(doc);
		} else {
			answer = response("Failure", null, "<HotelResponse><Error Code=\"404\">unknown request type "
					+ escape(type) + "</Error></HotelResponse>");
		}
		request.reply("text/xml", soapReply(answer));
	}

	// ---- the request types ----

	/** D_HotelList: the hotels of the city, keyword and stars asked for, one page of them. */
	private String hotelList(Document doc, String base) {
		String city = text(doc, "CityID");
		String keyword = text(doc, "HotelName");
		String stars = text(doc, "StarList");
		LocalDate in = date(text(doc, "CheckInDate"));
		LocalDate out = date(text(doc, "CheckOutDate"));
		int size = number(text(doc, "PageSize"), 10);
		int page = number(text(doc, "PageNumber"), 1);
		List<Hotel> found = new ArrayList<Hotel>();
		final Map<Hotel, Double> minPrice = new LinkedHashMap<Hotel, Double>();
		for (Hotel h : hotels.values()) {
			if (!h.city.equals(city) || (keyword.length() > 0 && !h.name.contains(keyword) && !h.address.contains(keyword))
					|| (stars.length() > 0 && !("," + stars + ",").contains("," + h.star + ","))) {
				continue;
			}
			Double min = null;
			for (Room r : h.rooms) {
				if (free(r, in, out) > 0 && (min == null || r.price < min)) {
					min = r.price;
				}
			}
			if (min != null) {
				found.add(h);
				minPrice.put(h, min);
			}
		}
		String order = text(doc, "OrderType");
		if (order.contains("Price")) {
			Collections.sort(found, new Comparator<Hotel>() {
				public int compare(Hotel a, Hotel b) {
					return Double.compare(minPrice.get(a), minPrice.get(b));
				}
			});
		} else if (order.contains("Star")) {
			Collections.sort(found, new Comparator<Hotel>() {
				public int compare(Hotel a, Hotel b) {
					return b.star - a.star;
				}
			});
		}
		StringBuilder sb = new StringBuilder("<DomesticHotelListResponse>");
		sb.append(el("PageSize", size)).append(el("CurrentPage", page))
				.append(el("PageCount", (found.size() + size - 1) / size)).append(el("TotalItems", found.size()))
				.append("<HotelDataList>");
		for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
			Hotel h = found.get(i);
			sb.append("<DomesticHotelListDataForList>").append(el("HotelID", h.id)).append(el("HotelName", h.name))
					.append(el("City", h.city)).append(el("Address", h.address)).append(el("Star", h.star))
					.append(el("Rating", h.rating)).append(el("MinPrice", minPrice.get(h)))
					.append(el("HotelPic78URL", photoUrl(base, h, 0)))
					.append("</DomesticHotelListDataForList>");
		}
		sb.append("</HotelDataList></DomesticHotelListResponse>");
		return response("Success", null, sb.toString());
	}

	/** D_HotelSubRoomList: the rooms of the hotel asked for (HotelList, or HotelID). */
	private String subRooms(Document doc, String base) {
		Hotel h = hotel(doc);
		if (h == null) {
			return response("Failure", null, "<DomesticHotelListResponse/>");
		}
		StringBuilder sb = new StringBuilder("<DomesticHotelListResponse><HotelDataList>");
		sb.append(el("HotelID", h.id)).append(el("HotelName", h.name));
		for (Room r : h.rooms) {
			sb.append("<DomesticHotelSubRoomBaseRoomForList>").append(el("RoomID", r.id))
					.append(el("RoomName", r.name)).append(el("BedType", r.bed))
					.append(el("AveragePrice", r.price)).append(el("HasBreakfast", r.breakfast))
					.append(el("BookStatus", r.stock > 0 ? "Good" : "Full")).append(el("IsGuarantee", r.guarantee))
					.append(el("RoomQuantity", r.stock)).append(el("Person", 2))
					.append(el("HotelPic78URL", photoUrl(base, h, 0)))
					.append("</DomesticHotelSubRoomBaseRoomForList>");
		}
		sb.append("</HotelDataList></DomesticHotelListResponse>");
		return response("Success", null, sb.toString());
	}

	/** D_HotelDescription: the description of the hotel asked for (HotelID, or HotelList). */
	private String description(Document doc) {
		Hotel h = hotel(doc);
		if (h == null) {
			return response("Failure", null, "<DomesticHotelListResponse/>");
		}
		return response("Success", null, "<DomesticHotelListResponse><HotelDataList>" + el("Brief", h.name + "，" + h.address)
				+ el("Description", h.description) + "</HotelDataList></DomesticHotelListResponse>");
	}

	/** OTA_HotelDescriptiveInfo: the photos of each hotel asked for (HotelCode). */
	private String descriptiveInfo(Document doc, String base) {
		StringBuilder sb = new StringBuilder("<HotelResponse><OTA_HotelDescriptiveInfoRS Version=\"1.0\"><HotelDescriptiveContents>");
		for (Element e : elements(doc, "HotelDescriptiveInfo")) {
			Hotel h = hotels.get(e.getAttribute("HotelCode"));
			if (h == null) {
				continue;
			}
			sb.append("<HotelDescriptiveContent HotelCode=\"").append(h.id).append("\" HotelCityCode=\"").append(h.city)
					.append("\" HotelName=\"").append(escape(h.name)).append("\"><MultimediaDescriptions><MultimediaDescription><ImageItems>");
			for (int i = 0; i < h.photos.size(); i++) {
				sb.append("<ImageItem Category=\"").append(i == 0 ? 1 : 5).append("\"><ImageFormat>")
						.append(el("URL", photoUrl(base, h, i))).append("</ImageFormat><Description Caption=\"")
						.append(escape(h.photos.get(i))).append("\"/></ImageItem>");
			}
			sb.append("</ImageItems></MultimediaDescription></MultimediaDescriptions></HotelDescriptiveContent>");
		}
		sb.append("</HotelDescriptiveContents></OTA_HotelDescriptiveInfoRS></HotelResponse>");
		return response("Success", null, sb.toString());
	}

	/** OTA_HotelAvail: whether the room (RatePlanCode) is free for the dates and count asked for. */
	private String avail(Document doc) {
		Element ref = first(doc, "HotelRef");
		Element stay = first(doc, "StayDateRange");
		Element candidate = first(doc, "RatePlanCandidate");
		Element wanted = first(doc, "RoomStayCandidate");
		Room r = candidate == null ? null : rooms.get(candidate.getAttribute("RatePlanCode"));
		LocalDate in = stay == null ? null : date(stay.getAttribute("Start"));
		LocalDate out = stay == null ? null : date(stay.getAttribute("End"));
		if (r == null || ref == null || !r.hotel.id.equals(ref.getAttribute("HotelCode")) || in == null || out == null
				|| !out.isAfter(in)) {
			return response("Failure", null, "<HotelResponse><OTA_HotelAvailRS><Errors><Error Code=\"438\">no such room or stay</Error></Errors></OTA_HotelAvailRS></HotelResponse>");
		}
		int units = wanted == null ? 1 : number(wanted.getAttribute("Quantity"), 1);
		boolean ok = free(r, in, out) >= units;
		StringBuilder sb = new StringBuilder("<HotelResponse><OTA_HotelAvailRS Version=\"1.0\"><Success/><RoomStays>");
		sb.append("<RoomStay AvailabilityStatus=\"").append(ok ? "AvailableForSale" : "NoAvailable").append("\">");
		sb.append("<RoomTypes><RoomType RoomType=\"").append(escape(r.name)).append("\" RoomTypeCode=\"").append(r.id)
				.append("\"><RoomDescription>").append(el("Text", r.bed)).append("</RoomDescription></RoomType></RoomTypes>");
		sb.append("<RatePlans><RatePlan RatePlanCode=\"").append(r.id).append("\" RatePlanName=\"").append(escape(r.name))
				.append("\" PrepaidIndicator=\"false\"><MealsIncluded Breakfast=\"").append(!"0".equals(r.breakfast))
				.append("\"/></RatePlan></RatePlans>");
		sb.append("<RoomRates><RoomRate RoomTypeCode=\"").append(r.id).append("\" RatePlanCode=\"").append(r.id).append("\"><Rates>");
		for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
			sb.append("<Rate EffectiveDate=\"").append(d).append("\" ExpireDate=\"").append(d.plusDays(1))
					.append("\" MaxGuestApplicable=\"2\"><Base AmountBeforeTax=\"").append(r.price)
					.append("\" CurrencyCode=\"CNY\"/></Rate>");
		}
		sb.append("</Rates></RoomRate></RoomRates>");
		double total = r.price * nights(in, out) * units;
		if ("T".equals(r.guarantee)) {
			sb.append("<DepositPayments><GuaranteePayment GuaranteeCode=\"4\" Start=\"").append(in).append("T00:00:00\" End=\"")
					.append(out).append("T00:00:00\"><AmountPercent Amount=\"").append(total)
					.append("\" CurrencyCode=\"CNY\"/><Description>").append(el("Text", "需信用卡担保全额房费"))
					.append("</Description></GuaranteePayment></DepositPayments>");
		}
		sb.append("<Total AmountBeforeTax=\"").append(total).append("\" CurrencyCode=\"CNY\"/>");
		sb.append("</RoomStay></RoomStays></OTA_HotelAvailRS></HotelResponse>");
		return response("Success", null, sb.toString());
	}

	/**
	 * OTA_HotelRes: takes the reservation of NumberOfUnits rooms (RatePlanCode) for the TimeSpan
	 * when they are free (and guaranteed, when the room asks for it) and issues an order number;
	 * the total is the room's price times nights times rooms.
	 */
	private String reserve(Document doc) {
		Element unitsE = first(doc, "RoomType");
		Element plan = first(doc, "RatePlan");
		Element span = first(doc, "TimeSpan");
		Element card = first(doc, "PaymentCard");
		Element contact = first(doc, "ContactPerson");
		Room r = plan == null ? null : rooms.get(plan.getAttribute("RatePlanCode"));
		LocalDate in = span == null ? null : date(span.getAttribute("Start"));
		LocalDate out = span == null ? null : date(span.getAttribute("End"));
		int units = unitsE == null ? 0 : number(unitsE.getAttribute("NumberOfUnits"), 0);
		String refused = null;
		if (r == null || in == null || out == null || !out.isAfter(in) || units < 1) {
			refused = "438";
		} else if (free(r, in, out) < units) {
			refused = "427";
		} else if (contact == null || contact.getElementsByTagName("*").getLength() < 3
				|| contact.getElementsByTagName("*").item(1).getTextContent().trim().length() == 0
				|| first(doc, "Telephone").getAttribute("PhoneNumber").length() == 0) {
			refused = "433";
		} else if ("T".equals(r.guarantee) && (card == null || !luhn(card.getAttribute("CardNumber"))
				|| text(doc, "CardHolderName").length() == 0)) {
			refused = "434";
		}
		if (refused != null) {
			return response("Failure", null, "<HotelResponse><OTA_HotelResRS><Errors><Error Code=\"" + refused
					+ "\">reservation refused</Error></Errors></OTA_HotelResRS></HotelResponse>");
		}
		Reservation res = new Reservation();
		res.id = String.valueOf(nextOrder++);
		res.status = "P";
		res.room = r;
		res.in = in;
		res.out = out;
		res.units = units;
		res.total = r.price * nights(in, out) * units;
		res.created = java.time.LocalDateTime.now().withNano(0).toString();
		reservations.put(res.id, res);
		StringBuilder sb = new StringBuilder("<HotelResponse><OTA_HotelResRS Version=\"1.0\"><Success/><HotelReservations>");
		sb.append("<HotelReservation CreateDateTime=\"").append(res.created).append("\" ResStatus=\"").append(res.status).append("\">");
		sb.append("<RoomStays><RoomStay><RatePlans><RatePlan RatePlanCode=\"").append(r.id)
				.append("\"/></RatePlans><BasicPropertyInfo HotelCode=\"").append(r.hotel.id).append("\"/></RoomStay></RoomStays>");
		sb.append("<ResGlobalInfo>");
		if (card != null) {
			sb.append("<DepositPayments><GuaranteePayment GuaranteeCode=\"4\"><AmountPercent Amount=\"").append(res.total)
					.append("\" CurrencyCode=\"CNY\"/></GuaranteePayment></DepositPayments>");
		}
		sb.append("<Total AmountAfterTax=\"").append(res.total).append("\" CurrencyCode=\"CNY\"/>");
		sb.append("<HotelReservationIDs><HotelReservationID ResID_Type=\"501\" ResID_Value=\"").append(res.id)
				.append("\"/></HotelReservationIDs></ResGlobalInfo></HotelReservation></HotelReservations>");
		sb.append("</OTA_HotelResRS></HotelResponse>");
		return response("Success", null, sb.toString());
	}

	/**
	 * OTA_HotelResNotif: the status of each order asked for (UniqueID type 501). The hotel
	 * confirms a pending order by the time its status is first asked for.
	 */
	private String status(Document doc) {
		StringBuilder sb = new StringBuilder("<HotelResponse><OTA_HotelResNotifRS Version=\"1.0\"><HotelReservations>");
		for (Element e : elements(doc, "UniqueID")) {
			Reservation res = "501".equals(e.getAttribute("Type")) ? reservations.get(e.getAttribute("ID")) : null;
			if (res == null) {
				continue;
			}
			if ("P".equals(res.status)) {
				res.status = "S";
			}
			sb.append("<HotelReservation CreatorID=\"stub\" LastModifyDateTime=\"").append(res.created)
					.append("\" ResStatus=\"").append(res.status).append("\"><ResGlobalInfo><HotelReservationIDs>")
					.append("<HotelReservationID ResID_Type=\"501\" ResID_Value=\"").append(res.id)
					.append("\"/></HotelReservationIDs></ResGlobalInfo></HotelReservation>");
		}
		sb.append("</HotelReservations></OTA_HotelResNotifRS></HotelResponse>");
		return response("Success", null, sb.toString());
	}

	/** OTA_Cancel: cancels the order asked for (UniqueID type 501), which frees its rooms. */
	private String cancel(Document doc) {
		Reservation res = null;
		for (Element e : elements(doc, "UniqueID")) {
			if ("501".equals(e.getAttribute("Type"))) {
				res = reservations.get(e.getAttribute("ID"));
			}
		}
		if (res == null) {
			return response("Errors", "1108002", "<HotelResponse><OTA_CancelRS><Errors><Error Code=\"1108002\">no such order</Error></Errors></OTA_CancelRS></HotelResponse>");
		}
		if ("C".equals(res.status)) {
			return response("Failure", "1108001", "<HotelResponse><OTA_CancelRS><Errors><Error Code=\"1108001\">already cancelled</Error></Errors></OTA_CancelRS></HotelResponse>");
		}
		res.status = "C";
		return response("Success", null, "<HotelResponse><OTA_CancelRS Status=\"Cancelled\"><Success/><UniqueID Type=\"501\" ID=\""
				+ res.id + "\"/></OTA_CancelRS></HotelResponse>");
	}

	// ---- rooms and photos ----

	private Hotel hotel(Document doc) {
		String id = text(doc, "HotelList");
		return hotels.get(id.length() > 0 ? id : text(doc, "HotelID"));
	}

	/** Rooms of r free on every night from in to out: none on its sold-out weekdays. */
	private int free(Room r, LocalDate in, LocalDate out) {
		if (in == null || out == null || !out.isAfter(in)) {
			return r.stock;
		}
		int free = r.stock;
		for (LocalDate d = in; d.isBefore(out); d = d.plusDays(1)) {
			int left = ("," + r.fullDays + ",").contains("," + d.getDayOfWeek().getValue() + ",") ? 0 : r.stock;
			for (Reservation res : reservations.values()) {
				if (res.room == r && !"C".equals(res.status) && !d.isBefore(res.in) && d.isBefore(res.out)) {
					left -= res.units;
				}
			}
			free = Math.min(free, left);
		}
		return free;
	}

	private static long nights(LocalDate in, LocalDate out) {
		return out.toEpochDay() - in.toEpochDay();
	}

	private static String photoUrl(String base, Hotel h, int n) {
		return h.photos.size() > n ? base + "/hotelpic/" + h.id + "_" + n + ".png" : "";
	}

	/** /hotelpic/<HotelID>_<n>.png: a small PNG of one colour made from the photo's name. */
	private void photo(StubServer.Request request) throws IOException {
		String name = request.path.substring("/hotelpic/".length()).replace(".png", "");
		String[] p = name.split("_");
		Hotel h = hotels.get(p[0]);
		if (p.length != 2 || h == null || !p[1].matches("\\d+") || Integer.parseInt(p[1]) >= h.photos.size()) {
			request.reply(404, "text/plain", "no such photo".getBytes(StandardCharsets.UTF_8));
			return;
		}
		// The photo is a 16 by 16 PNG of one colour, taken from the hash of its name, not the
		// hotel's picture.
		request.reply(200, "image/png", png(16, 16, name.hashCode() & 0x7f7f7f | 0x404040));
	}

	static byte[] png(int w, int h, int rgb) throws IOException {
		byte[] raw = new byte[h * (1 + 3 * w)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!deflater.finished()) {
			z.write(buf, 0, deflater.deflate(buf));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(new byte[] { (byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length });
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}

	static boolean luhn(String number) {
		if (number == null || !number.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < number.length(); i++) {
			int d = number.charAt(number.length() - 1 - i) - '0';
			sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
		}
		return sum % 10 == 0;
	}

	// ---- the request and reply XML ----

	private static String response(String resultCode, String resultNo, String body) {
		return "<Response><Header ResultCode=\"" + resultCode + "\""
				+ (resultNo == null ? "" : " ResultNo=\"" + resultNo + "\"") + " Timestamp=\""
				+ java.time.LocalDateTime.now().withNano(0) + "\"/>" + body + "</Response>";
	}

	private static Document parse(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalArgumentException("bad request XML: " + e);
		}
	}

	/** Elements named name, with or without a prefix such as "ns:". */
	private static List<Element> elements(Document doc, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList all = doc.getElementsByTagName("*");
		for (int i = 0; i < all.getLength(); i++) {
			String n = all.item(i).getNodeName();
			if (n.equals(name) || n.endsWith(":" + name)) {
				list.add((Element) all.item(i));
			}
		}
		return list;
	}

	private static Element first(Document doc, String name) {
		List<Element> list = elements(doc, name);
		return list.isEmpty() ? null : list.get(0);
	}

	private static String text(Document doc, String name) {
		Element e = first(doc, name);
		return e == null ? "" : e.getTextContent().trim();
	}

	private static LocalDate date(String s) {
		try {
			return LocalDate.parse(s.trim().substring(0, 10));
		} catch (RuntimeException e) {
			return null;
		}
	}
}
