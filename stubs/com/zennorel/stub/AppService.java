package com.zennorel.stub;

import static com.zennorel.stub.StubServer.number;
import static com.zennorel.stub.StubServer.tag;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Stand-in for the app server's account servlets under /travelService (request types of
 * PostInfoTask): LoginSeverlet (1), RegisterSeverlet (2), GetCaptchaSeverlet (3),
 * SetPasswordSeverlet (4), FeedbackSeverlet (7), GetVersionSeverlet (8) and ShareSeverlet (11).
 * It reads the XML the app posts (XmlUtils) and answers in the XML PostInfoTask parses. Users are
 * kept in memory, seeded from stubs/data/users.txt; a captcha it issues for a number is checked when
 * that number registers or sets its password; a login is checked against the MD5 of the password
 * and hands out a token that the share request must carry. Versions come from
 * stubs/data/versions.txt.
 */
public class AppService {

	/** phone number -> MD5 of the password */
	public static final Map<String, String> passwords = new HashMap<String, String>();
	/** phone number -> token of its last login */
	public static final Map<String, String> tokens = new HashMap<String, String>();
	/** phone number -> captcha last issued to it */
	public static final Map<String, String> captchas = new HashMap<String, String>();
	/** feedback received, as "contact|text" */
	public static final List<String> feedback = new ArrayList<String>();
	/** shares sent, as "from|to|message" */
	public static final List<String> shares = new ArrayList<String>();

	private static final Random random = new Random();
	private static final Pattern PHONE = Pattern.compile("^1[0-9]{10}$");

	public static void register(StubServer s) throws IOException {
		synchronized (passwords) {
			if (passwords.isEmpty()) {
				for (String line : StubServer.data("users.txt")) {
					String[] f = line.split("\\|");
					passwords.put(f[0].trim(), md5(f[1].trim()));
				}
			}
		}
		s.register("/travelService/LoginSeverlet", AppService::login);
		s.register("/travelService/RegisterSeverlet", r -> setPassword(r, true));
		s.register("/travelService/GetCaptchaSeverlet", AppService::captcha);
		s.register("/travelService/SetPasswordSeverlet", r -> setPassword(r, false));
		s.register("/travelService/FeedbackSeverlet", AppService::feedback);
		s.register("/travelService/GetVersionSeverlet", AppService::version);
		s.register("/travelService/ShareSeverlet", AppService::share);
	}

	static void login(StubServer.Request r) throws IOException {
		String user = tag(r.body, "userId");
		String password = tag(r.body, "password");
		synchronized (passwords) {
			String known = passwords.get(user);
			if (known == null) {
				reply(r, 1, "该号码尚未注册，请先注册", "");
			} else if (!known.equalsIgnoreCase(password)) {
				reply(r, 2, "密码错误，请重新输入", "");
			} else {
				String token = UUID.randomUUID().toString().replace("-", "");
				tokens.put(user, token);
				reply(r, 0, "登录成功", "<token>" + token + "</token>");
			}
		}
	}

	static void captcha(StubServer.Request r) throws IOException {
		String user = tag(r.body, "userId");
		if (!PHONE.matcher(user).matches()) {
			reply(r, 1, "手机号码格式不对", "");
			return;
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		synchronized (passwords) {
			captchas.put(user, code);
		}
		reply(r, 0, "验证码已发送", "<captcha>" + code + "</captcha>");
	}

	/** Registers a new number (type 2) or sets the password of a known one (type 4). */
	static void setPassword(StubServer.Request r, boolean isNew) throws IOException {
		String user = tag(r.body, "userId");
		String password = tag(r.body, "password");
		String captcha = tag(r.body, "captcha");
		synchronized (passwords) {
			if (captcha.length() == 0 || !captcha.equals(captchas.get(user))) {
				reply(r, 1, "验证码不正确，请重新获取", "");
			} else if (isNew && passwords.containsKey(user)) {
				reply(r, 2, "该号码已注册，请直接登录", "");
			} else if (!isNew && !passwords.containsKey(user)) {
				reply(r, 2, "该号码尚未注册，请先注册", "");
			} else if (password.length() == 0) {
				reply(r, 3, "密码不能为空", "");
			} else {
				captchas.remove(user);
				passwords.put(user, password);
				tokens.remove(user);
				reply(r, 0, isNew ? "注册成功" : "密码设置成功", "");
			}
		}
	}

	static void feedback(StubServer.Request r) throws IOException {
		String contact = tag(r.body, "userId");
		String info = tag(r.body, "info");
		if (info.trim().length() == 0) {
			reply(r, 1, "反馈内容不能为空", "");
			return;
		}
		synchronized (feedback) {
			feedback.add(contact + "|" + info);
		}
		reply(r, 0, "感谢您的反馈", "");
	}

	static void share(StubServer.Request r) throws IOException {
		String user = tag(r.body, "userId");
		String token = tag(r.body, "token");
		String sendto = tag(r.body, "sendto").trim();
		String msg = tag(r.body, "shareMsg");
		synchronized (passwords) {
			if (token.length() == 0 || !token.equals(tokens.get(user))) {
				reply(r, 1, "您尚未登录，请先登录", "");
				return;
			}
		}
		if (!PHONE.matcher(sendto).matches()) {
			reply(r, 2, "对方手机号码格式不对", "");
			return;
		}
		synchronized (shares) {
			shares.add(user + "|" + sendto + "|" + msg);
		}
		reply(r, 0, "已将推荐短信发送至" + sendto, "");
	}

	/** The newest version for the client type asked for, when its build is above the client's. */
	static void version(StubServer.Request r) throws IOException {
		String type = tag(r.body, "clientType");
		int build = number(tag(r.body, "clientVersion"), 0);
		String[] newest = null;
		for (String line : StubServer.data("versions.txt")) {
			String[] f = line.split("\\|", 7);
			if (f[0].equals(type) && number(f[1], 0) > build && (newest == null || number(f[1], 0) > number(newest[1], 0))) {
				newest = f;
			}
		}
		if (newest == null) {
			reply(r, 1, "当前版本已为最新版本", "");
			return;
		}
		reply(r, 0, "发现新版本", "<version>" + newest[2] + "</version><isMustUpdate>" + newest[3]
				+ "</isMustUpdate><storetime>" + newest[4] + "</storetime><url>" + newest[5]
				+ "</url><versionDesc>" + newest[6] + "</versionDesc>");
	}

	static void reply(StubServer.Request r, int code, String desc, String more) throws IOException {
		r.reply("text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><zennorel><body><respcode>" + code
				+ "</respcode><respdesc>" + desc + "</respdesc>" + more + "</body></zennorel>");
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
