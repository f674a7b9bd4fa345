/*
 * Checks that InfoSource.postInfo reaches the StubServer at Config.server, parses its JSON reply,
 * and calls the receiver on the main looper with the flag and the parsed items.
 */
package com.zennorel.data;

import static com.zennorel.travel.StubSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zennorel.comment.Config;
import com.zennorel.stub.StubServer;
import com.zennorel.travel.StubSupport;

import java.io.IOException;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A PostInfoTask queued by InfoSource reaches its receiver on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class InfoSourceTest {

	@Test
	public void replyReachesTheReceiverOnTheMainThread() throws Exception {
		StubServer server = StubSupport.server();
		// an air-quality answer that names the city asked for
		server.register("/test/air", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				r.reply("application/json", "{\"resultcode\":\"200\",\"result\":[{\"citynow\":{\"AQI\":\"42\","
						+ "\"quality\":\"" + r.param("city") + "\",\"date\":\"2024-05-01\"},\"lastTwoWeeks\":{}}]}");
			}
		});
		Config.server = server.url();
		final Object[] got = new Object[4];
		// The asserts expect the path and query of this URL to reach the server at Config.server,
		// with a key parameter appended.
		InfoSource.postInfo(13, "", "http://203.0.113.10/test/air?city=beijing", new ParamsData(),
				new InfoSource.ItemInfoReceiver() {
					public void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag) {
						got[0] = errcode;
						got[1] = items;
						got[2] = flag;
						// Records which looper ran the callback; a non-null value also marks that
						// the callback has come.
						got[3] = Looper.myLooper();
					}

					public void onNotifyText(String text) {
					}
				});
		waitFor("the reply", () -> got[3] != null);
		assertSame(Looper.getMainLooper(), got[3]);
		assertEquals(0, got[0]);
		assertEquals(13, got[2]);
		HashMap<?, ?> items = (HashMap<?, ?>) got[1];
		assertNotNull(items);
		// AQI is expected under "aqi", the echoed city under "quality", and the flag as the String
		// "13" under "type".
		assertEquals("42", items.get("aqi"));
		assertEquals("beijing", items.get("quality"));
		assertEquals("13", items.get("type"));
		assertTrue(server.log.toString().contains("/test/air?city=beijing&key=air-key-"));
	}
}
