/*
 * Tests HotelMethod's request building and the SOAP wrapping helpers against a loopback HttpServer
 * that is started before each test and stopped after it. Each call goes to Config.server. The
 * handler thread stores the path, the SOAPAction header and the unwrapped request, and answers
 * with replyXml wrapped in an envelope. The shared receiver writes its callback arguments into
 * got. sent(type) must follow each call: it waits for the flag, copies got into reply, clears got
 * and returns the stored request, so the calls in one test run strictly one after another.
 */
package com.zennorel.data;

import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zennorel.comment.Config;
import com.zennorel.data.ctrip.CtripUtilities;
import com.zennorel.data.ctrip.hotel.D_HotelSubRoomListQ;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The request each HotelMethod call sends for its inputs, and the SOAP wrapping and unwrapping that
 * HotelDataService and FlightDataService rely on. A loopback server of the test's own takes the
 * calls: it unwraps each request and answers with the reply XML wrapped the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelMethodTest {

	private HttpServer http;
	/**
	 * These fields are written on the server's handler thread and read on the test thread, hence
	 * volatile.
	 */
	private volatile String path, soapAction, request;
	/**
	 * This is what the server answers with; a test changes it before the call whose reply it wants
	 * to shape.
	 */
	private volatile String replyXml = "<Response/>";
	/**
	 * Holds the last callback's errcode, items and flag; a null flag means no reply has come since
	 * the last sent().
	 */
	private final Object[] got = new Object[3];
	private Object[] reply;

	@Before
	public void start() throws IOException {
		// Port 0 lets the system pick a free port, which is read back when Config.server is set;
		// backlog 0 takes the system default.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				InputStream in = ex.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				path = ex.getRequestURI().getPath();
				soapAction = ex.getRequestHeaders().getFirst("SOAPAction");
				// Strips the envelope and undoes the one level of escaping the request body
				// carries, leaving the request XML that the asserts search.
				request = CtripUtilities.StringToXML(CtripUtilities.RemoveSoapShell(body.toString("UTF-8")));
				// The reply gets the shape the unwrapping side expects: replyXml is escaped once
				// and placed inside RequestResult.
				byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
						+ "<s:Body><RequestResponse xmlns=\"http://ctrip.com/\"><RequestResult>"
						+ CtripUtilities.XMLToString(replyXml)
						+ "</RequestResult></RequestResponse></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
				// The length is the UTF-8 byte count, not the character count, since the envelope
				// may hold multi-byte text.
				ex.sendResponseHeaders(200, reply.length);
				ex.getResponseBody().write(reply);
				ex.close();
			}
		});
		http.start();
		Config.server = "http://127.0.0.1:" + http.getAddress().getPort();
	}

	@After
	public void stop() {
		// Config.server is static, so it is cleared to keep the stopped server's address out of
		// later tests.
		Config.server = "";
		http.stop(0);
	}

	private final InfoSource.ItemInfoReceiver receiver = new InfoSource.ItemInfoReceiver() {
		public void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag) {
			got[0] = errcode;
			got[1] = items;
			got[2] = flag;
		}

		public void onNotifyText(String text) {
		}
	};

	/** Waits for the reply of that type on the main thread; returns the request the server took. */
	private String sent(int type) throws Exception {
		waitFor("the reply of " + type, () -> got[2] != null);
		assertEquals(type, got[2]);
		assertEquals("http://ctrip.com/Request", soapAction);
		// Copied before the clearing below, so the test can still read this reply's errcode and
		// items.
		reply = got.clone();
		// Clearing makes the next sent() wait for a new callback instead of seeing this one.
		got[0] = got[1] = got[2] = null;
		return request;
	}

	@Test
	public void eachCallSendsItsRequestToItsService() throws Exception {
		// pageNumber is static and goes into PageNumber as set, while PageSize comes out as 10.
		HotelMethod.pageNumber = 3;
		// The name's &, < and > are expected to appear escaped once in the request XML, as &amp;,
		// &lt; and &gt;.
		HotelMethod.loadNewHotelDataList(receiver, "如家&<快捷>", "2", "2024-05-01", "2024-05-03");
		String xml = sent(123456);
		assertEquals("/Hotel/D_HotelList.asmx", path);
		assertTrue(xml, xml.contains("RequestType=\"D_HotelList\""));
		assertTrue(xml, xml.contains("<DomesticHotelListRequest><CityID>2</CityID><CheckInDate>2024-05-01</CheckInDate>"
				+ "<CheckOutDate>2024-05-03</CheckOutDate><HotelName>如家&amp;&lt;快捷&gt;</HotelName>"
				+ "<PageSize>10</PageSize><PageNumber>3</PageNumber>"));

		// The asserts below check only the city, dates, star list, hotel id, order and price type;
		// the other arguments are passed but not checked.
		D_HotelSubRoomListQ q = new D_HotelSubRoomListQ("2", "2024-05-01", "2024-05-03", null, 100, 1,
				"5,4,3,2,1,0", "h7", "Star", "DESC", "FG");
		HotelMethod.getD_HotelSubRoomList(receiver, q);
		xml = sent(123457);
		assertEquals("/Hotel/D_HotelSubRoomList.asmx", path);
		assertTrue(xml, xml.contains("<StarList>5,4,3,2,1,0</StarList><HotelList>h7</HotelList>"
				+ "<OrderType>DESC</OrderType><PriceType>FG</PriceType>"));

		HotelMethod.getD_HotelDescription(receiver, q);
		xml = sent(123458);
		assertEquals("/Hotel/D_HotelDescription.asmx", path);
		assertTrue(xml, xml.contains("<DomesticHotelProductDetailRequest><CityID>2</CityID><HotelID>h7</HotelID>"
				+ "<CheckInDate>2024-05-01</CheckInDate><CheckOutDate>2024-05-03</CheckOutDate>"));

		// An empty check-out date is expected to leave CheckOutDate out of the request, which
		// still goes to the sub-room list service.
		HotelMethod.getHotelDetail(receiver, "2", "h8", "2024-05-01", "");
		xml = sent(123457);
		assertEquals("/Hotel/D_HotelSubRoomList.asmx", path);
		assertTrue(xml, xml.contains("<DomesticHotelProductDetailRequest><CityID>2</CityID><HotelID>h8</HotelID>"
				+ "<CheckInDate>2024-05-01</CheckInDate></DomesticHotelProductDetailRequest>"));

		// The two counts become the room Quantity and the per-room GuestCount, and LateArrivalTime
		// is built from the check-in date at 23:59 in +08:00.
		HotelMethod.isRoomSatisfied(receiver, "h7", "r9", 2, 1, "2024-05-01", "2024-05-03");
		xml = sent(37207);
		assertEquals("/Hotel/OTA_HotelAvail.asmx", path);
		assertTrue(xml, xml.contains("<ns:HotelRef HotelCode=\"h7\" /><ns:StayDateRange Start=\"2024-05-01\" End=\"2024-05-03\" />"
				+ "<ns:RatePlanCandidates><ns:RatePlanCandidate RatePlanCode=\"r9\" /></ns:RatePlanCandidates>"
				+ "<ns:RoomStayCandidates><ns:RoomStayCandidate Quantity=\"2\"><ns:GuestCounts IsPerRoom=\"true\">"
				+ "<ns:GuestCount Count=\"1\" />"));
		assertTrue(xml, xml.contains("<ns:LateArrivalTime>2024-05-01T23:59:00+08:00</ns:LateArrivalTime>"));
	}

	@Test
	public void soapWrapsAndUnwrapsTheXml() throws Exception {
		String xml = "<?xml version='1.0' encoding='UTF-8' ?><Request a=\"x &amp; &quot;y&quot;\">酒店 &lt;1&gt;</Request>";
		// Escaping then wrapping, and then unwrapping and unescaping, must give back the input
		// exactly, declaration and entities included.
		String soap = CtripUtilities.addSoapShell(CtripUtilities.XMLToString(xml));
		assertEquals(xml, CtripUtilities.StringToXML(CtripUtilities.RemoveSoapShell(soap)));
		// An empty RequestResult yields an empty string, while a body with no envelope yields
		// null.
		assertEquals("", CtripUtilities.RemoveSoapShell("<Envelope><Body><RequestResponse><RequestResult/></RequestResponse></Body></Envelope>"));
		assertNull(CtripUtilities.RemoveSoapShell("<html><body>502</body></html>"));

		// a reply through HotelDataService: its text, escaped once more inside the envelope, comes back as
		// the hotel's description
		replyXml = "<Response><HotelDataList><Brief>近地铁 &amp; 机场</Brief><HotelDesc>&lt;b&gt;</HotelDesc></HotelDataList></Response>";
		HotelMethod.getD_HotelDescription(receiver, new D_HotelSubRoomListQ("2", "2024-05-01", "2024-05-03",
				null, 100, 1, "", "h7", "Star", "DESC", "FG"));
		sent(123458);
		assertEquals(0, reply[0]);
		HashMap<?, ?> items = (HashMap<?, ?>) reply[1];
		assertEquals("123458", items.get("type"));
		// The description joins Brief and HotelDesc, each placed after two tabs and before a
		// newline, with their entities decoded once.
		assertEquals("\t\t近地铁 & 机场\n\t\t<b>\n", items.get("HotelDescription").toString());
	}
}
