package com.zennorel.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zennorel.comment.Config;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in server once and points the app's "server" setting (sales.cfg) at it; and the
 * small helpers the test classes share (screens, waiting, the login screen).
 */
public class StubSupport {

	private static StubServer server;

	public static synchronized StubServer server() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		return server;
	}

	/**
	 * For a later test in the same class: the settings and databases of this test's own folders
	 * (the app keeps them in static fields).
	 */
	public static void reopenApp() throws Exception {
		if (Config.hasloadConfig) {
			Context app = RuntimeEnvironment.getApplication();
			Config.setCachePath(app.getCacheDir().getPath());
			Config.setFileDir(app.getFilesDir().getPath());
			Config.loadConfig();
			setStatic(DataBaseManager.class, "dataBaseManager", null);
			setStatic(DBSelectControl.class, "db", null);
			DBSelectControl.dbSelectControl = null;
		}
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

	/** How many requests the stand-in server has taken whose line contains path. */
	public static int requests(String path) throws Exception {
		StubServer server = server();
		int n = 0;
		synchronized (server.log) {
			for (String line : server.log) {
				n += line.contains(path) ? 1 : 0;
			}
		}
		return n;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (background replies come back through it). */
	public static void waitFor(String what, Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (done.call()) {
				return;
			}
			assertTrue("waited for " + what + ", last toast " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	public static void waitForToast(final String text) throws Exception {
		waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The screen the given one opens next (waiting for it), created from the intent it was started with. */
	public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		final Intent[] opened = new Intent[1];
		waitFor(type.getSimpleName(), () -> (opened[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), opened[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, opened[0]).setup().get();
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	public static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** LoginActivity as the app starts it: title "登录", and "type" (the screen to open after) from the service centre. */
	public static LoginActivity openLogin(String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("title", "登录");
		return Robolectric.buildActivity(LoginActivity.class, type == null ? intent : intent.putExtra("type", type)).setup().get();
	}

	/** Logs in on the login screen and waits until it closes. */
	public static LoginActivity logIn(LoginActivity login, String phone, String password) throws Exception {
		type(login, R.id.phoneNumber, phone);
		type(login, R.id.editText_passWord, password);
		click(login, R.id.login);
		waitFor("login of " + phone, login::isFinishing);
		return login;
	}
}
