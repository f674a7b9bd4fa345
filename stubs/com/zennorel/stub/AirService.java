package com.zennorel.stub;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Stand-in for the air-quality API (/environment/air/cityair?city=...&key=..., request type 13):
 * the air of the city asked for (its pinyin, in any case, or its Chinese name), from
 * stubs/data/air.txt, dated by the server's clock. Answers the JSON PostInfoTask.getAir reads:
 * "resultcode", and "result" as an array whose first element holds "citynow" (the city's AQI, the
 * mean of its stations', its quality word and the date) and "lastTwoWeeks"."lastMoniData" (the
 * stations, numbered from "1", with their hourly PM2.5 and PM10). A city it does not hold, or a
 * request without a key, gets an error.
 */
public class AirService {

	public static void register(StubServer s) {
		s.register("/environment/air/cityair", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				r.reply("application/json", air(r.param("city"), r.param("key")));
			}
		});
	}

	static String air(String city, String key) throws IOException {
		if (key == null || key.length() == 0) {
			return "{\"resultcode\":\"101\",\"reason\":\"错误的请求KEY\",\"result\":null,\"error_code\":10001}";
		}
		String[] f = null;
		for (String line : StubServer.data("air.txt")) {
			String[] l = line.split("\\|");
			if (city != null && (l[0].equalsIgnoreCase(city.trim()) || l[1].equals(city.trim().replaceAll("市$", "")))) {
				f = l;
			}
		}
		if (f == null) {
			return "{\"resultcode\":\"202\",\"reason\":\"查询不到该城市的信息\",\"result\":null,\"error_code\":206301}";
		}
		String[] stations = f[2].split(";");
		StringBuilder moni = new StringBuilder();
		int sum = 0;
		for (int i = 0; i < stations.length; i++) {
			String[] st = stations[i].split(",");
			sum += Integer.parseInt(st[1]);
			moni.append(i == 0 ? "" : ",").append("\"").append(i + 1).append("\":{\"city\":\"").append(st[0])
					.append("\",\"AQI\":\"").append(st[1]).append("\",\"PM2.5Hour\":\"").append(st[2])
					.append("\",\"PM10Hour\":\"").append(st[3]).append("\"}");
		}
		int aqi = Math.round((float) sum / stations.length);
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		date.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		return "{\"resultcode\":\"200\",\"reason\":\"SUCCESSED!\",\"result\":[{\"citynow\":{\"city\":\"" + f[0]
				+ "\",\"AQI\":\"" + aqi + "\",\"quality\":\"" + quality(aqi) + "\",\"date\":\""
				+ date.format(new Date()) + "\"},\"lastTwoWeeks\":{\"lastMoniData\":{" + moni + "}}}],\"error_code\":0}";
	}

	/** The quality word of an AQI, by the national bands. */
	static String quality(int aqi) {
		String[] words = { "优", "良", "轻度污染", "中度污染", "重度污染" };
		int[] tops = { 50, 100, 150, 200, 300 };
		for (int i = 0; i < tops.length; i++) {
			if (aqi <= tops[i]) {
				return words[i];
			}
		}
		return "严重污染";
	}
}
