package com.zennorel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for every remote service the app calls: one small HTTP server on loopback (JDK's
 * com.sun.net.httpserver). Services are told apart by path; each answers from the request over the
 * data files in stubs/data. Each service registers its paths in {@link #start(int)}. Below are the
 * helpers the services share: query, data files, XML text and the Ctrip-style SOAP shell.
 */
public class StubServer {

	/** One service's answer to a request. */
	public interface Service {
		void handle(Request request) throws IOException;
	}

	/** The request as a service reads it, and its reply. */
	public static class Request {
		public final HttpExchange exchange;
		public final String path;
		public final Map<String, String> query;
		public final String body;

		Request(HttpExchange exchange) throws IOException {
			this.exchange = exchange;
			this.path = exchange.getRequestURI().getPath();
			this.query = parseQuery(exchange.getRequestURI().getRawQuery());
			this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		}

		public String param(String name) {
			return query.get(name);
		}

		public void reply(int status, String contentType, byte[] data) throws IOException {
			exchange.getResponseHeaders().set("Content-Type", contentType);
			exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
			OutputStream out = exchange.getResponseBody();
			out.write(data);
			out.close();
		}

		public void reply(String contentType, String text) throws IOException {
			reply(200, contentType + "; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	private final HttpServer http;
	/** requests received, as "METHOD path?query", for the start command's report and tests */
	public final List<String> log = new ArrayList<String>();

	private StubServer(HttpServer http) {
		this.http = http;
	}

	/** Starts the server on loopback; port 0 takes a free port. */
	public static StubServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		StubServer server = new StubServer(http);
		// each service registers its paths here
		FlightService.register(server);
		AppService.register(server);
		LogService.register(server);
		OrderService.register(server);
		WeatherService.register(server);
		UpdateFileService.register(server);
		BossService.register(server);
		AirService.register(server);
		HotelService.register(server);
		ColumnService.register(server);
		ImageService.register(server);
		FileService.register(server);
		FlightPlanService.register(server);
		http.start();
		return server;
	}

	public void register(String path, final Service service) {
		http.createContext(path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				synchronized (log) {
					log.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
				}
				try {
					service.handle(new Request(exchange));
				} catch (RuntimeException e) {
					byte[] text = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
					exchange.sendResponseHeaders(500, text.length);
					exchange.getResponseBody().write(text);
				} finally {
					exchange.close();
				}
			}
		});
	}

	/** scheme://host:port of the server, the value of the app's "server" setting */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public static Map<String, String> parseQuery(String raw) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (raw == null || raw.length() == 0) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(decode(key), decode(value));
		}
		return map;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s; // sent unencoded
		}
	}

	/** A data file of stubs/data, as lines (UTF-8, # comments and blank lines left out). */
	public static List<String> data(String name) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (String line : Files.readAllLines(new File("stubs/data", name).toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().length() > 0 && !line.startsWith("#")) {
				lines.add(line);
			}
		}
		return lines;
	}

	/** s as a number, or otherwise when it is none. */
	public static int number(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** The contents of each element of that name in xml, as they stand. */
	public static List<String> all(String xml, String name) {
		List<String> list = new ArrayList<String>();
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		while (m.find()) {
			list.add(m.group(1));
		}
		return list;
	}

	/** The text of the first element of that name in xml, "" when it has none. */
	public static String tag(String xml, String name) {
		List<String> list = all(xml, name);
		return list.isEmpty() ? "" : unescape(list.get(0));
	}

	/** An element of that name holding value as text. */
	public static String el(String name, Object value) {
		return "<" + name + ">" + escape(String.valueOf(value)) + "</" + name + ">";
	}

	public static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
				.replace("&amp;", "&");
	}

	/** The Ctrip-style call's request document, sent escaped as the text of its argument; "" when none. */
	public static String soapRequest(String body) {
		String s = body.contains("&lt;Request") ? unescape(body) : body;
		int start = s.indexOf("<Request>");
		int end = s.indexOf("</Request>", start);
		return start < 0 || end < 0 ? "" : s.substring(start, end + "</Request>".length());
	}

	/** The Ctrip-style reply: the document xml as the escaped text of the call's result. */
	public static String soapReply(String xml) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<soap:Body><RequestResponse xmlns=\"http://ctrip.com/\"><RequestResult>"
				+ escape("<?xml version=\"1.0\"?>" + xml)
				+ "</RequestResult></RequestResponse></soap:Body></soap:Envelope>";
	}
}
