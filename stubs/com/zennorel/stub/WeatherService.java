package com.zennorel.stub;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Stand-in for the weather API (/weather/index?cityname=...&key=..., request type 9): the weather of
 * the city asked for, from stubs/data/weather.txt, for today and the three days after it, dated by
 * the server's clock. Answers the JSON PostInfoTask.getWeather reads: "resultcode", and "result" with
 * "sk" (now), "today" (date, weekday, living indices) and "future" (an object of the four days from
 * today, keyed day_yyyyMMdd). A city it does not hold, or a request without a key, gets an error.
 */
public class WeatherService {

	static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public static void register(StubServer s) {
		s.register("/weather/index", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				r.reply("application/json", weather(r.param("cityname"), r.param("key")));
			}
		});
	}

	static String weather(String city, String key) throws IOException {
		if (key == null || key.length() == 0) {
			return "{\"resultcode\":\"101\",\"reason\":\"错误的请求KEY\",\"result\":null,\"error_code\":10001}";
		}
		String[] f = find(city);
		if (f == null) {
			return "{\"resultcode\":\"202\",\"reason\":\"查询不到该城市的信息\",\"result\":[],\"error_code\":203902}";
		}
		String[] days = f[12].split(";");
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
		SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat dateY = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm");
		day.setTimeZone(c.getTimeZone());
		dateY.setTimeZone(c.getTimeZone());
		time.setTimeZone(c.getTimeZone());
		Date now = c.getTime();
		StringBuilder future = new StringBuilder();
		String[] today = null;
		for (int i = 0; i < 4; i++) {
			long n = (c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
			String[] d = days[(int) (n % days.length)].split(",");
			String week = WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
			if (i == 0) {
				today = new String[] { d[0], d[1] + "℃~" + d[2] + "℃", d[3], week };
			} else {
				future.append(',');
			}
			String date = day.format(c.getTime());
			future.append("\"day_").append(date).append("\":{\"temperature\":\"").append(d[1]).append("℃~")
					.append(d[2]).append("℃\",\"weather\":\"").append(d[0]).append("\",\"wind\":\"").append(d[3])
					.append("\",\"week\":\"").append(week).append("\",\"date\":\"").append(date).append("\"}");
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return "{\"resultcode\":\"200\",\"reason\":\"successed!\",\"result\":{"
				+ "\"sk\":{\"temp\":\"" + f[1] + "\",\"wind_direction\":\"" + f[2].replaceAll("[0-9]+级", "")
				+ "\",\"wind_strength\":\"" + f[2].replaceAll("^[^0-9]*", "") + "\",\"humidity\":\"" + f[3]
				+ "\",\"time\":\"" + time.format(now) + "\"},"
				+ "\"today\":{\"temperature\":\"" + today[1] + "\",\"weather\":\"" + today[0] + "\",\"wind\":\""
				+ today[2] + "\",\"week\":\"" + today[3] + "\",\"city\":\"" + f[0] + "\",\"date_y\":\""
				+ dateY.format(now) + "\",\"dressing_index\":\"" + f[4] + "\",\"dressing_advice\":\"" + f[5]
				+ "\",\"uv_index\":\"" + f[6] + "\",\"comfort_index\":\"" + f[7] + "\",\"wash_index\":\"" + f[8]
				+ "\",\"travel_index\":\"" + f[9] + "\",\"exercise_index\":\"" + f[10] + "\",\"drying_index\":\""
				+ f[11] + "\"},"
				+ "\"future\":{" + future + "}},\"error_code\":0}";
	}

	/** The data line of the city, with or without its 市 suffix; null when there is none. */
	static String[] find(String city) throws IOException {
		if (city == null) {
			return null;
		}
		city = city.trim().replaceAll("市$", "");
		List<String> lines = StubServer.data("weather.txt");
		for (String line : lines) {
			String[] f = line.split("\\|");
			if (f[0].equals(city)) {
				return f;
			}
		}
		return null;
	}
}
