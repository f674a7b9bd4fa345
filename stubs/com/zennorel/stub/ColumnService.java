package com.zennorel.stub;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the app server's getColumnsSeverlet (/travelService/getColumnsSeverlet, request type
 * 5 of PostInfoTask): answers the columns under the parent column the request names
 * (parentColumnId), down to the depth it asks for (columndepth) and at most itemnum columns under
 * each parent, from the column tree in stubs/data/columns.txt, in the XML PostInfoTask.getColumns
 * parses.
 */
public class ColumnService {

	public static void register(StubServer s) {
		s.register("/travelService/getColumnsSeverlet", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				String parent = StubServer.tag(r.body, "parentColumnId");
				int depth = Math.max(1, StubServer.number(StubServer.tag(r.body, "columndepth"), 0));
				int max = StubServer.number(StubServer.tag(r.body, "itemnum"), 0);
				List<String> tree = StubServer.data("columns.txt");
				StringBuilder items = new StringBuilder();
				int n = add(tree, parent, depth, max <= 0 ? Integer.MAX_VALUE : max, items);
				if (n == 0) {
					AppService.reply(r, 1, "该栏目下没有内容", "");
				} else {
					AppService.reply(r, 0, "成功", "<itemList>" + items + "</itemList>");
				}
			}
		});
	}

	/** Appends the columns under parent, and theirs to the depth left; returns how many. */
	private static int add(List<String> tree, String parent, int depth, int max, StringBuilder out) {
		int n = 0;
		for (String line : tree) {
			String[] f = line.split("\\|", -1);
			if (!f[1].equals(parent) || n >= max) {
				continue;
			}
			n++;
			out.append("<item><columnId>").append(f[0]).append("</columnId><parentColumnId>").append(f[1])
					.append("</parentColumnId><columnType>").append(f[2]).append("</columnType><columnName>")
					.append(f[3]).append("</columnName><columnLogo>").append(f[4]).append("</columnLogo><url>")
					.append(f[5]).append("</url><startupParameters>").append(f[6])
					.append("</startupParameters><description>").append(f[7]).append("</description><date>")
					.append(f[8]).append("</date><position>").append(f[9]).append("</position></item>");
			if (depth > 1) {
				add(tree, f[0], depth - 1, max, out);
			}
		}
		return n;
	}
}
