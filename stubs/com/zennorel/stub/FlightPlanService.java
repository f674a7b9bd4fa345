package com.zennorel.stub;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the juhe-style flight-plan API: /plan/s (flight by number and date) and /plan/s2s
 * (flights by departure and arrival city and date), answered in JSON from the schedule of
 * stubs/data/flights.txt, with a status computed from the request date and the clock.
 */
public class FlightPlanService implements StubServer.Service {

	private final FlightService.Schedule schedule;

	FlightPlanService() throws IOException {
		schedule = new FlightService.Schedule();
	}

	public static void register(StubServer s) throws IOException {
		FlightPlanService service = new FlightPlanService();
		s.register("/plan/s", service);
		s.register("/plan/s2s", service);
	}

	@Override
	public void handle(StubServer.Request request) throws IOException {
		String date = request.param("date");
		Calendar day = date == null || date.length() == 0 ? Calendar.getInstance() : FlightService.day(date);
		String code = "200", reason = "查询成功";
		List<String[]> found = new ArrayList<String[]>();
		// Any key that is present and not empty is accepted here, with no check that it is
		// registered; only an empty or absent key gives 10001.
		if (request.param("key") == null || request.param("key").length() == 0) {
			code = "10001";
			reason = "错误的请求KEY";
		} else if (day == null) {
			code = "201";
			reason = "日期格式错误";
		} else if (request.path.endsWith("/s2s")) {
			String from = schedule.cityCode(String.valueOf(request.param("start")));
			String to = schedule.cityCode(String.valueOf(request.param("end")));
			if (from != null && to != null) {
				found = schedule.between(from, to, day);
			}
		} else {
			String[] f = schedule.flight(String.valueOf(request.param("name")).trim());
			if (f != null && schedule.flies(f, day)) {
				found.add(f);
			}
		}
		if ("200".equals(code) && found.isEmpty()) {
			code = "202";
			reason = "无数据";
		}
		StringBuilder out = new StringBuilder("{\"resultcode\":\"").append(code).append("\",\"reason\":\"").append(reason)
				.append("\",\"result\":[");
		for (int i = 0; i < found.size(); i++) {
			out.append(i > 0 ? "," : "").append(plan(found.get(i), day));
		}
		request.reply("application/json", out.append("],\"error_code\":").append("200".equals(code) ? 0 : code)
				.append("}").toString());
	}

	/** One flight's plan and status on a day. */
	String plan(String[] f, Calendar day) {
		SimpleDateFormat t = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date[] times = schedule.times(f, day);
		// The delay, cancellation, aircraft age and on-time rate are made up from a hash of the
		// flight number and departure time, not from the flight's real record.
		int hash = Math.abs((f[1] + t.format(times[0])).hashCode());
		long delay = hash % 5 == 0 ? (30 + hash % 60) * 60000L : 0;
		Date dep = new Date(times[0].getTime() + delay), arr = new Date(times[1].getTime() + delay);
		long now = System.currentTimeMillis();
		String status;
		if (hash % 23 == 0) {
			status = "取消";
		} else if (now < dep.getTime()) {
			status = delay > 0 ? "延误" : "计划";
		} else if (now < arr.getTime() - 20 * 60000L) {
			status = "起飞";
		} else if (now < arr.getTime()) {
			status = "即将到达";
		} else {
			status = "到达";
		}
		boolean departed = !"取消".equals(status) && now >= dep.getTime();
		boolean arrived = departed && now >= arr.getTime();
		String[] from = schedule.airports.get(f[3]), to = schedule.airports.get(f[4]);
		return "{" + pair("name", f[1]) + "," + pair("complany", schedule.airlines.get(f[2])) + ","
				+ pair("AirModel", f[6]) + "," + pair("AirAge", (hash % 12 + 1) + "年") + ","
				+ pair("start", schedule.cities.get(from[2])[2] + from[3]) + ","
				+ pair("end", schedule.cities.get(to[2])[2] + to[3]) + "," + pair("DepCode", f[3]) + ","
				+ pair("ArrCode", f[4]) + "," + pair("status", status) + "," + pair("DepTime", t.format(times[0])) + ","
				+ pair("ArrTime", t.format(times[1])) + "," + pair("Dexpected", t.format(dep)) + ","
				+ pair("Aexpected", t.format(arr)) + "," + pair("Dactual", departed ? t.format(dep) : "") + ","
				+ pair("Aactual", arrived ? t.format(arr) : "") + "," + pair("OnTimeRate", (70 + hash % 29) + "%") + ","
				+ pair("FlyTime", String.valueOf(schedule.route(f)[1])) + "}";
	}

	static String pair(String key, String value) {
		return "\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
