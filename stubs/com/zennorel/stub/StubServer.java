package com.zennorel.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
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

/**
 * Stand-in for every remote service the app calls: one small HTTP server on loopback (JDK's
 * com.sun.net.httpserver). Services are told apart by path; each answers from the request over the
 * data files in stubs/data. Each service registers its paths in {@link #start(int)}.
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
			this.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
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

	public void stop() {
		http.stop(0);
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

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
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
}
