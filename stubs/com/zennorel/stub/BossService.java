package com.zennorel.stub;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the carrier's BOSS/DSP SOAP service (/dsp/services/DSOpenService, reached through
 * BossThread -> MessageHandler -> the SOAP client). It reads the request's body params (key/value
 * pairs, "serviceCode" among them), answers the service code asked for over the accounts of
 * stubs/data/boss_accounts.txt (kept in memory, so a service may change them), and replies in the
 * form MessageHandler reads: one key/value pair per element, the header numbers, resCode,
 * resCodeMsg and "records" as "name=value;" lines. Services are added per code to {@link #codes}.
 */
public class BossService {

	/** One carrier account: its number, service password and fields. */
	public static class Account {
		public final String phone;
		public String password;
		public final Map<String, String> fields = new LinkedHashMap<String, String>();

		Account(String phone, String password) {
			this.phone = phone;
			this.password = password;
		}

		/** One record of the named fields. */
		public Map<String, String> record(String... names) {
			Map<String, String> r = new LinkedHashMap<String, String>();
			for (String n : names) {
				if (fields.containsKey(n)) {
					r.put(n, fields.get(n));
				}
			}
			return r;
		}
	}

	/** The answer to one request. */
	public static class Reply {
		public String resCode = "0000";
		public String resCodeMsg = "成功";
		public final List<Map<String, String>> records = new ArrayList<Map<String, String>>();

		public static Reply error(String code, String msg) {
			Reply r = new Reply();
			r.resCode = code;
			r.resCodeMsg = msg;
			return r;
		}
	}

	/** A service code's work: the account of the number asked for (null if unknown) and the params. */
	public interface Code {
		Reply answer(Account account, Map<String, String> params);
	}

	/** phone number -> account */
	public static final Map<String, Account> accounts = new HashMap<String, Account>();
	/** service code -> its work */
	public static final Map<String, Code> codes = new HashMap<String, Code>();
	private static int serial = 0;

	static {
		// boss1: login with the number and its service password
		codes.put("910014", new Code() {
			public Reply answer(Account a, Map<String, String> p) {
				if (a == null) {
					return Reply.error("2001", "该号码不存在");
				}
				if (!a.password.equals(p.get("password"))) {
					return Reply.error("2002", "服务密码错误");
				}
				Reply r = new Reply();
				r.resCodeMsg = "登录成功";
				r.records.add(a.record("userName", "brandName"));
				r.records.get(0).put("phoneNum", a.phone);
				return r;
			}
		});
		// boss11: the user's details
		codes.put("920503", new Code() {
			public Reply answer(Account a, Map<String, String> p) {
				if (a == null) {
					return Reply.error("2001", "该号码不存在");
				}
				Reply r = new Reply();
				Map<String, String> rec = a.record("acctName", "areaCode", "crtDate", "devNum", "prodPrcName",
						"mainProdRrcId", "brandName", "brandId", "stopTypeName", "userName", "redionID", "useEffTime",
						"offerCode", "offreDesc");
				rec.put("phoneNum", a.phone);
				r.records.add(rec);
				return r;
			}
		});
		// boss10: the user's account manager
		codes.put("201051", new Code() {
			public Reply answer(Account a, Map<String, String> p) {
				if (a == null) {
					return Reply.error("2001", "该号码不存在");
				}
				Reply r = new Reply();
				Map<String, String> rec = a.record("groupCustName", "enStaffName", "enStaffBill");
				rec.put("billId", a.phone);
				r.records.add(rec);
				return r;
			}
		});
	}

	public static void register(StubServer s) throws IOException {
		synchronized (accounts) {
			if (accounts.isEmpty()) {
				for (String line : StubServer.data("boss_accounts.txt")) {
					String[] f = line.split("\\|", 3);
					Account a = new Account(f[0].trim(), f[1].trim());
					for (String pair : f[2].split(";")) {
						int eq = pair.indexOf('=');
						if (eq > 0) {
							a.fields.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
						}
					}
					accounts.put(a.phone, a);
				}
			}
		}
		s.register("/dsp/services/DSOpenService", new StubServer.Service() {
			public void handle(StubServer.Request r) throws IOException {
				Map<String, String> params = params(r.body);
				String code = params.get("serviceCode");
				Reply reply;
				synchronized (accounts) {
					Code c = codes.get(code);
					reply = c == null ? Reply.error("9999", "不支持的业务" + code)
							: c.answer(accounts.get(params.get("phoneNum")), params);
				}
				r.reply("text/xml", envelope(code, reply));
			}
		});
	}

	/** The key/value params of the request's body. */
	static Map<String, String> params(String xml) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
			NodeList all = doc.getElementsByTagNameNS("*", "params");
			for (int i = 0; i < all.getLength(); i++) {
				params.put(child((Element) all.item(i), "key"), child((Element) all.item(i), "value"));
			}
		} catch (Exception e) {
			throw new IOException("not a SOAP request: " + e);
		}
		return params;
	}

	static String child(Element e, String name) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
			if (n instanceof Element && local.equals(name)) {
				return n.getTextContent().trim();
			}
		}
		return "";
	}

	static String envelope(String code, Reply reply) {
		StringBuilder records = new StringBuilder();
		for (Map<String, String> rec : reply.records) {
			if (records.length() > 0) {
				records.append('\n');
			}
			for (Map.Entry<String, String> e : rec.entrySet()) {
				records.append(e.getKey()).append('=').append(e.getValue()).append(';');
			}
		}
		Map<String, String> header = new LinkedHashMap<String, String>();
		header.put("currMsgPkgNo", "1");
		header.put("isLastPkg", "true");
		header.put("msgPkgLen", "1");
		header.put("privilege", "0");
		header.put("recordsLen", String.valueOf(reply.records.size()));
		header.put("resCode", reply.resCode);
		header.put("resCodeMsg", reply.resCodeMsg);
		synchronized (BossService.class) {
			header.put("serialNo", String.valueOf(++serial));
		}
		header.put("serviceCode", code == null ? "0" : code);
		header.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<ns:accessResponse xmlns:ns=\"urn:dsp\"><ns:return><response><header>");
		for (Map.Entry<String, String> e : header.entrySet()) {
			pair(sb, e.getKey(), e.getValue());
		}
		sb.append("</header>");
		if (records.length() > 0) {
			sb.append("<body>");
			pair(sb, "records", records.toString());
			sb.append("</body>");
		}
		sb.append("</response></ns:return></ns:accessResponse></soapenv:Body></soapenv:Envelope>");
		return sb.toString();
	}

	static void pair(StringBuilder sb, String key, String value) {
		sb.append("<params><key>").append(escape(key)).append("</key><value>").append(escape(value))
				.append("</value></params>");
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
