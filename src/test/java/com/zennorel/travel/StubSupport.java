package com.zennorel.travel;

import android.content.Context;

import com.zennorel.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in server once and points the app's "server" setting (sales.cfg) at it. */
public class StubSupport {

	private static StubServer server;

	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		return server;
	}

	/** Writes the server setting (and any other given settings) into the app's sales.cfg. */
	public static StubServer useStubServer(String... settings) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Properties p = new Properties();
		p.setProperty("server", server().url());
		for (int i = 0; i + 1 < settings.length; i += 2) {
			p.setProperty(settings[i], settings[i + 1]);
		}
		File dir = app.getFilesDir();
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "sales.cfg"));
		p.store(out, "");
		out.close();
		return server();
	}
}
