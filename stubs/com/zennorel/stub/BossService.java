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
 * resCodeMsg and "records" as "name=value;" lines, each ended by a line break. Services are added
 * per code to {@link #codes}.
 * Besides the login, user details and account manager, it answers the service centre's codes:
 * credit (query, open, cancel), credit reopening of a stopped number (own or a family number),
 * international long distance and roaming, the VIP card, plans of a brand and a plan change, balance,
 * this month's bill, usage and third-party charges, and data packs, over the products of
 * stubs/data/boss_products.txt and the month's records of stubs/data/boss_items.txt; what an
 * opening, change or order does is kept in the account and shows in the later answers.
 */
public class BossService {

	/** One carrier account: its number, service password and fields. */
	public static class Account {
		public final String phone;
		public String password;
		public final Map<String, String> fields = new LinkedHashMap<String, String>();
		/** this month's records of boss_items.txt: {kind, ...} */
		public final List<String[]> items = new ArrayList<String[]>();
		/** data packs ordered this month (prodIds) */
		public final List<String> packs = new ArrayList<String>();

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
	/** prodId -> {brand, prodId, fee, name, desc, resources} */
	static final Map<String, String[]> plans = new LinkedHashMap<String, String[]>();
	/** prodId -> {prodId, fee, name, resources} */
	static final Map<String, String[]> packs = new LinkedHashMap<String, String[]>();
	/** the fares of the international services: {offer, saleCode, MainPriceID, offerName, price, isFree} */
	static final List<String[]> offers = new ArrayList<String[]>();
	/** credit limit (yuan) of each credit level once the credit service is opened */
	static final int[] LIMITS = { 50, 100, 200, 300, 500, 800 };
	private static int serial = 0;

	/** A code that answers only for a number the service holds. */
	abstract static class Held implements Code {
		public Reply answer(Account a, Map<String, String> p) {
			return a == null ? Reply.error("2001", "该号码不存在") : held(a, p);
		}

		abstract Reply held(Account a, Map<String, String> p);
	}

	static {
		// login: login with the number and its service password
		codes.put("910014", new Held() {
			Reply held(Account a, Map<String, String> p) {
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
		// userInfo: the user's details
		codes.put("920503", new Held() {
			Reply held(Account a, Map<String, String> p) {
				Map<String, String> rec = a.record("acctName", "areaCode", "crtDate", "devNum", "prodPrcName",
						"mainProdRrcId", "brandName", "brandId", "stopTypeName", "userName", "redionID", "useEffTime",
						"offerCode", "offreDesc");
				rec.put("phoneNum", a.phone);
				return ok(rec);
			}
		});
		// accountManager: the user's account manager
		codes.put("201051", new Held() {
			Reply held(Account a, Map<String, String> p) {
				Map<String, String> rec = a.record("groupCustName", "enStaffName", "enStaffBill");
				rec.put("billId", a.phone);
				return ok(rec);
			}
		});
		// creditState: credit service state, level and limit
		codes.put("210200", new Held() {
			Reply held(Account a, Map<String, String> p) {
				int level = Integer.parseInt(a.fields.get("creditLevel"));
				return ok(rec("state", a.fields.get("creditState"), "creditLevel", String.valueOf(level),
						"creditLimit", String.valueOf(creditLimit(a)), "flag", level < 0 ? "-1" : "0"));
			}
		});
		// creditOpen: open the credit service (flag -1 unrated, 1 opened, 2 already open)
		codes.put("210198", new Held() {
			Reply held(Account a, Map<String, String> p) {
				String flag = Integer.parseInt(a.fields.get("creditLevel")) < 0 ? "-1"
						: "1".equals(a.fields.get("creditState")) ? "2" : "1";
				if ("1".equals(flag)) {
					a.fields.put("creditState", "1");
				}
				return ok(rec("flag", flag));
			}
		});
		// creditCancel: cancel the credit service (flag 1 cancelled, 2 not open)
		codes.put("210199", new Held() {
			Reply held(Account a, Map<String, String> p) {
				boolean open = "1".equals(a.fields.get("creditState"));
				if (open) {
					a.fields.put("creditState", "2");
				}
				return ok(rec("flag", open ? "1" : "2"));
			}
		});
		// reopenOwnNumber: reopen the number itself, stopped for arrears, on its credit
		codes.put("920248", new Held() {
			Reply held(Account a, Map<String, String> p) {
				if (!"2".equals(a.fields.get("state"))) {
					return Reply.error("3101", "您的号码未欠费停机，无需开机");
				}
				if (money(a, "balance") + creditLimit(a) < 0) {
					return Reply.error("3102", "您的信用额度不足，请缴费后开机");
				}
				return reopen(a);
			}
		});
		// reopenFamilyNumber: reopen a family number on the caller's credit
		codes.put("200131", new Held() {
			Reply held(Account a, Map<String, String> p) {
				Account family = accounts.get(p.get("byPhoneNum"));
				double credit;
				try {
					credit = Double.parseDouble(p.get("credit"));
				} catch (RuntimeException e) {
					return Reply.error("3103", "信用额度须为数字");
				}
				if (!"1".equals(a.fields.get("creditState"))) {
					return Reply.error("3104", "请先开通信用服务");
				}
				if (family == null || family == a) {
					return Reply.error("3105", "家人号码" + p.get("byPhoneNum") + "不是本省号码");
				}
				if (credit <= 0 || credit > creditLimit(a)) {
					return Reply.error("3106", "转给家人的额度须大于0且不超过您的信用额度" + creditLimit(a) + "元");
				}
				if (!"2".equals(family.fields.get("state"))) {
					return Reply.error("3101", "家人号码未欠费停机，无需开机");
				}
				if (money(family, "balance") + credit < 0) {
					return Reply.error("3107", "额度不足以抵扣家人号码的欠费");
				}
				return reopen(family);
			}
		});
		// intlFares: the fares of an international service's sale code, one record each
		codes.put("200239", new Code() {
			public Reply answer(Account a, Map<String, String> p) {
				Reply r = new Reply();
				for (String[] o : offers) {
					if (o[1].equals(p.get("saleCode"))) {
						r.records.add(rec("MainPriceID", o[2], "offerName", o[3], "price", o[4], "isFree", o[5]));
					}
				}
				return r.records.isEmpty() ? Reply.error("3401", "没有该业务的资费") : r;
			}
		});
		// intlMonthPack: international long distance (plan 420001201919) or roaming (420001201917) for a month
		codes.put("200240", new Held() {
			Reply held(Account a, Map<String, String> p) {
				String plan = p.get("multPricePlanId");
				String name = "420001201919".equals(plan) ? "国际长途" : "420001201917".equals(plan) ? "国际漫游" : null;
				if (name == null || !"ADD".equals(p.get("operMode")) || "".equals(String.valueOf(p.get("addProdPrcId")))) {
					return Reply.error("3201", "业务参数有误");
				}
				if (a.fields.containsKey(name)) {
					return Reply.error("3202", "您已开通" + name + "业务，有效期至" + a.fields.get(name));
				}
				if ("国际漫游".equals(name) && !a.fields.containsKey("国际长途")) {
					return Reply.error("3203", "开通国际漫游业务须先开通国际长途业务");
				}
				String end = String.valueOf(p.get("inEndDate")).split(" ")[0];
				a.fields.put(name, end);
				return ok(rec("prodName", name, "expDate", end));
			}
		});
		// vipCard: the VIP card
		codes.put("200262", new Held() {
			Reply held(Account a, Map<String, String> p) {
				if (!a.fields.containsKey("vipCardNo")) {
					return Reply.error("1001", "您还不是全球通VIP会员");
				}
				return ok(a.record("vipCardSts", "vipCardNo", "vipCardLevel"));
			}
		});
		// brandPlans: the plans of the brand asked for
		codes.put("920031", new Held() {
			Reply held(Account a, Map<String, String> p) {
				Reply r = new Reply();
				for (String[] plan : plans.values()) {
					if (plan[0].equals(p.get("brandId"))) {
						r.records.add(rec("prodId", plan[1], "prodName", plan[3], "prodDesc", plan[4]));
					}
				}
				return r.records.isEmpty() ? Reply.error("3301", "没有该品牌的套餐") : r;
			}
		});
		// changePlan: change the plan; a dearer plan at once (delayFlag 0), another from next month (1)
		codes.put("930021", new Held() {
			Reply held(Account a, Map<String, String> p) {
				String[] plan = plans.get(p.get("instanceId"));
				String[] now = plans.get(a.fields.get("mainProdRrcId"));
				if (plan == null) {
					return Reply.error("3301", "套餐不存在");
				}
				if (plan == now) {
					return Reply.error("3302", "您当前已是" + plan[3] + "用户");
				}
				if (plan[1].equals(a.fields.get("nextProdId"))) {
					return Reply.error("3303", "您已申请变更为" + plan[3] + "，将于下月1号生效");
				}
				boolean atOnce = Integer.parseInt(plan[2]) > Integer.parseInt(now[2]);
				if (atOnce) {
					a.fields.put("mainProdRrcId", plan[1]);
					a.fields.put("prodPrcName", plan[3]);
					a.fields.put("offreDesc", plan[4]);
					a.fields.remove("nextProdId");
				} else {
					a.fields.put("nextProdId", plan[1]);
				}
				return ok(rec("prodName", plan[3], "delayFlag", atOnce ? "0" : "1"));
			}
		});
		// balanceState: balance, state and credit (reputation)
		codes.put("920036", new Held() {
			Reply held(Account a, Map<String, String> p) {
				return ok(rec("balance", a.fields.get("balance"), "state", a.fields.get("state"), "credit",
						a.fields.get("reputation")));
			}
		});
		// monthBill: this month's bill: the plan, the packs ordered, the number's other items, the total
		codes.put("920135", new Held() {
			Reply held(Account a, Map<String, String> p) {
				if (!thisMonth(p)) {
					return Reply.error("3401", "暂无该账期的账单");
				}
				String[] plan = plans.get(a.fields.get("mainProdRrcId"));
				Reply r = ok(rec("itemName", "套餐及固定费"));
				double total = Double.parseDouble(plan[2]);
				r.records.add(rec("itemName", plan[3], "itemAmount", yuan(total)));
				for (String id : a.packs) {
					r.records.add(rec("itemName", packs.get(id)[2], "itemAmount", yuan(Double.parseDouble(packs.get(id)[1]))));
					total += Double.parseDouble(packs.get(id)[1]);
				}
				double sp = 0;
				for (String[] item : a.items) {
					if ("bill".equals(item[0])) {
						r.records.add(rec("itemName", item[1], "itemAmount", item[2]));
						total += item[2].length() > 0 ? Double.parseDouble(item[2]) : 0;
					} else if ("sp".equals(item[0])) {
						sp += Double.parseDouble(item[6]);
					}
				}
				if (sp > 0) {
					r.records.add(rec("itemName", "代收费"));
					r.records.add(rec("itemName", "代收业务费", "itemAmount", yuan(sp)));
				}
				r.records.add(rec("itemName", "本月费用合计", "itemAmount", yuan(total + sp)));
				return r;
			}
		});
		// monthUsage: this month's usage of the plan's resources and of the packs ordered
		codes.put("920136", new Held() {
			Reply held(Account a, Map<String, String> p) {
				if (!thisMonth(p)) {
					return Reply.error("3401", "暂无该账期的使用量");
				}
				Reply r = new Reply();
				usage(r, a, plans.get(a.fields.get("mainProdRrcId"))[5], null);
				for (String id : a.packs) {
					usage(r, a, packs.get(id)[3], packs.get(id)[2]);
				}
				return r;
			}
		});
		// orderDataPack: order a data pack
		codes.put("930044", new Held() {
			Reply held(Account a, Map<String, String> p) {
				String[] pack = packs.get(p.get("addProdPrcId"));
				if (pack == null || !"ADD".equals(p.get("operMode"))) {
					return Reply.error("3501", "业务不存在");
				}
				if (a.packs.contains(pack[0])) {
					return Reply.error("3502", "您本月已订购" + pack[2]);
				}
				a.packs.add(pack[0]);
				return ok(rec("prodName", pack[2], "fee", pack[1]));
			}
		});
		// thirdPartyCharges: this month's third-party charges, the total on the last record
		codes.put("920138", new Held() {
			Reply held(Account a, Map<String, String> p) {
				Reply r = new Reply();
				double total = 0;
				for (String[] i : a.items) {
					if ("sp".equals(i[0])) {
						r.records.add(rec("busiPort", i[1], "busiName", i[2], "spName", i[3], "useType", i[4],
								"feeType", i[5], "chargeFee", i[6]));
						total += Double.parseDouble(i[6]);
					}
				}
				if (!r.records.isEmpty()) {
					r.records.get(r.records.size() - 1).put("totalFee", yuan(total));
				}
				return r;
			}
		});
	}

	/** The credit limit: the level's once the credit service is open, else the reputation. */
	static int creditLimit(Account a) {
		return "1".equals(a.fields.get("creditState")) ? LIMITS[Integer.parseInt(a.fields.get("creditLevel"))]
				: (int) money(a, "reputation");
	}

	static Reply reopen(Account a) {
		a.fields.put("state", "0");
		a.fields.put("stopTypeName", "在用");
		return ok(rec("phoneNum", a.phone, "state", "0"));
	}

	/** One record per resource ("name:amount+unit", joined by ',') with what the number used. */
	static void usage(Reply r, Account a, String resources, String pack) {
		for (String res : resources.split(",")) {
			String name = res.split(":")[0];
			String amount = res.split(":")[1];
			String unit = amount.replaceAll("^\\d+", "");
			String used = "0";
			for (String[] i : a.items) {
				if (pack == null && "use".equals(i[0]) && i[1].equals(name)) {
					used = i[2];
				}
			}
			r.records.add(rec("itemName", pack == null ? name : pack, "freeRes", amount, "freeResUsed", used + unit));
		}
	}

	static boolean thisMonth(Map<String, String> p) {
		String cycle = p.get("billingCycle");
		return cycle == null || cycle.equals(new SimpleDateFormat("yyyyMM").format(new Date()));
	}

	static double money(Account a, String field) {
		return Double.parseDouble(a.fields.get(field));
	}

	static String yuan(double v) {
		return String.format("%.2f", v);
	}

	static Reply ok(Map<String, String> record) {
		Reply r = new Reply();
		r.records.add(record);
		return r;
	}

	static Map<String, String> rec(String... kv) {
		Map<String, String> r = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			r.put(kv[i], kv[i + 1]);
		}
		return r;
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
				for (String line : StubServer.data("boss_items.txt")) {
					String[] f = line.split("\\|", -1);
					accounts.get(f[0].trim()).items.add(java.util.Arrays.copyOfRange(f, 1, f.length));
				}
				for (String line : StubServer.data("boss_products.txt")) {
					String[] f = line.split("\\|");
					if ("plan".equals(f[0])) {
						plans.put(f[2], java.util.Arrays.copyOfRange(f, 1, f.length));
					} else if ("offer".equals(f[0])) {
						offers.add(f);
					} else {
						packs.put(f[1], java.util.Arrays.copyOfRange(f, 1, f.length));
					}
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
			for (Map.Entry<String, String> e : rec.entrySet()) {
				if (e.getValue() != null && e.getValue().length() > 0) { // the client cannot read "name=;"
					records.append(e.getKey()).append('=').append(e.getValue()).append(';');
				}
			}
			// each record ends its line: the client leaves out a lone record's last piece after ';'
			records.append('\n');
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
		sb.append("<params>").append(StubServer.el("key", key)).append(StubServer.el("value", value)).append("</params>");
	}
}
