package com.zennorel.stub;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app server's OrderSeverlet (/travelService/OrderSeverlet, request type 10): takes
 * the paid orders the app uploads (XmlUtils.getOrderXml) and keeps them per phone number in memory,
 * one record per order id; answers in the XML PostInfoTask.getOrderResult parses.
 */
public class OrderService {

	/** phone number -> order id -> the order's tag -> text */
	public static final Map<String, Map<String, Map<String, String>>> orders = new HashMap<String, Map<String, Map<String, String>>>();

	private static final String[] FIELDS = { "orderId", "orderType", "orderTime", "count", "price", "description" };

	public static void register(StubServer s) {
		s.register("/travelService/OrderSeverlet", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				String user = StubServer.tag(r.body, "userId");
				Map<String, String> order = new LinkedHashMap<String, String>();
				for (String f : FIELDS) {
					order.put(f, StubServer.tag(r.body, f));
				}
				if (order.get("orderId").length() == 0) {
					AppService.reply(r, 1, "订单号不能为空", "");
					return;
				}
				int total;
				synchronized (orders) {
					Map<String, Map<String, String>> mine = orders.get(user);
					if (mine == null) {
						mine = new LinkedHashMap<String, Map<String, String>>();
						orders.put(user, mine);
					}
					mine.put(order.get("orderId"), order);
					total = mine.size();
				}
				AppService.reply(r, 0, "订单" + order.get("orderId") + "已上传，共" + total + "笔", "");
			}
		});
	}
}
