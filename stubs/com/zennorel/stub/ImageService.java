package com.zennorel.stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the image server of Config.imgLoadUrl (/train/image?imgName=...): answers each logo
 * that a column of stubs/data/columns.txt names with a small PNG of one colour made from its name,
 * and 404 for any other name.
 */
public class ImageService {

	public static void register(StubServer s) {
		s.register("/train/image", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				String name = r.param("imgName");
				for (String line : StubServer.data("columns.txt")) {
					String logo = line.split("\\|", -1)[4];
					if (logo.length() > 0 && logo.equals(name)) {
						r.reply(200, "image/png", HotelService.png(16, 16, name.hashCode() & 0x7f7f7f | 0x404040));
						return;
					}
				}
				r.reply(404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
			}
		});
	}
}
