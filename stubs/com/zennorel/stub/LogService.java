package com.zennorel.stub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server's LogSeverlet (/travelService/LogSeverlet, request type 6): takes the
 * operating logs the app posts (XmlUtils.getOperatingXML: userId and an itemList of items) and keeps
 * them per phone number in memory; answers in the XML PostInfoTask.getLogs parses.
 */
public class LogService {

	/** phone number -> the log items received from it, each as its tag -> text */
	public static final Map<String, List<Map<String, String>>> logs = new HashMap<String, List<Map<String, String>>>();

	private static final String[] FIELDS = { "logType", "logTime", "errorDetail", "version", "columnId", "price",
			"grade", "star", "beginPoint", "endPoint", "beginTime", "endTime", "nearby" };

	public static void register(StubServer s) {
		s.register("/travelService/LogSeverlet", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				String user = StubServer.tag(r.body, "userId");
				List<Map<String, String>> items = new ArrayList<Map<String, String>>();
				for (String xml : StubServer.all(r.body, "item")) {
					Map<String, String> item = new LinkedHashMap<String, String>();
					for (String f : FIELDS) {
						item.put(f, StubServer.tag(xml, f));
					}
					items.add(item);
				}
				if (items.isEmpty()) {
					AppService.reply(r, 1, "没有日志", "");
					return;
				}
				int total;
				synchronized (logs) {
					List<Map<String, String>> mine = logs.get(user);
					if (mine == null) {
						mine = new ArrayList<Map<String, String>>();
						logs.put(user, mine);
					}
					mine.addAll(items);
					total = mine.size();
				}
				AppService.reply(r, 0, "已收到" + items.size() + "条日志，共" + total + "条", "");
			}
		});
	}
}
