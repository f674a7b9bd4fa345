/*
 * Builds the XML request strings the client sends for registration, login, password reset,
 * dynamic-password requests, operation logs, column listing, version checks, feedback, sharing and
 * orders. Each public builder makes its own serializer that writes into a StringWriter, opens the
 * document and the root element, and calls addHeadNode to write the shared head. It then writes a
 * body of its own fields, closes every open tag and returns the writer's text. The head reads the
 * sender, key and password from Config on every call and adds a fresh transaction id and
 * timestamp, so each request gets its own. Any exception yields an empty string rather than
 * partial XML.
 */
package com.zennorel.utils;

import android.util.Log;
import android.util.Xml;

import com.zennorel.comment.Config;
import com.zennorel.data.OperatingLog;
import com.zennorel.data.Order;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.Vector;

import org.xmlpull.v1.XmlSerializer;

public class XmlUtils {

	/**
	 * 构建Xml head部分
	 * 
	 * @return true/false
	 */
	public static boolean addHeadNode(XmlSerializer serializer) {
		// Writes one complete head element at the serializer's current position, so the caller
		// must already have set the output and opened the root tag; the serializer is left after
		// head, ready for body. Returns true once head is closed. On a caught argument, state or
		// I/O error it prints the trace and returns false, possibly leaving a half-written head,
		// which is why every caller stops at once on false.
		try {
			serializer.startTag("", "head");

			// sender
			serializer.startTag("", "sender");
			serializer.text(Config.sender);
			serializer.endTag("", "sender");
			// appkey
			serializer.startTag("", "appkey");
			serializer.text(Config.apikey);
			serializer.endTag("", "appkey");
			// version
			serializer.startTag("", "version");
			// The version sent is the fixed literal 1.0 and is not read from Config.
			serializer.text("1.0");
			serializer.endTag("", "version");
			// transactionid
			String transactionid = UUID.randomUUID().toString();
			// A random UUID is drawn on every call, so no two requests built here are meant to
			// share a transaction id.
			serializer.startTag("", "transactionid");
			serializer.text(transactionid);
			serializer.endTag("", "transactionid");
			// timestamp
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			// The pattern yields a 14-digit local-time string: four digits of year, then two
			// digits each for month, day, 24-hour hour, minute and second. The same string is both
			// sent and hashed below, so both must come from this one value.
			String timestamp = formatter.format(curDate);
			serializer.startTag("", "timestamp");
			serializer.text(timestamp);
			serializer.endTag("", "timestamp");

			// verificationcode
			String verificationcode = "";
			// With no stored password (null or empty) the code stays empty, but the
			// verificationCode element is still written, so the head keeps the same shape.
			// Otherwise the code is the digest of the timestamp, the two fixed words and the
			// password's own digest, joined in that order. Changing the order, the words or the
			// timestamp changes the result.
			if ((Config.getPassword() != null)&& (!"".equals(Config.getPassword()))) {
				Md5 m = new Md5();
				verificationcode = m.getMd5(timestamp+ "Travel"+ "zennorel"+ m.getMd5(Config.getPassword()));
			}
			serializer.startTag("", "verificationCode");
			serializer.text(verificationcode);
			serializer.endTag("", "verificationCode");
			
			// clientType
			serializer.startTag("", "clientType");
			// Both clientType and clientVersion are the literal 2.
			serializer.text("2");
			serializer.endTag("", "clientType");
			// clientVersion
			serializer.startTag("", "clientVersion");
			serializer.text("2");
			serializer.endTag("", "clientVersion");

			serializer.endTag("", "head");
			return true;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 构建DynamicpwXml
	 * @param userId  用户名
	 * @return 构建的Xml字符串
	 */
	public static String getDynamicpwXml(String userId) {
		// xmlStr is assigned from the writer only after endDocument, so any exception leaves it
		// empty and the caller never receives a partial document.
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			// Emits the XML declaration with UTF-8 encoding and standalone set to true before the
			// root element.
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				// On a false result the builder returns the empty string without closing the open
				// root tag, and the writer's partial text is discarded.
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();

		} catch (Exception e) {
			// Errors are logged under the tag onFling, prefixed with the method name; every
			// builder in this class uses that same tag.
			Log.e("onFling", "getDynamicpwXml  " + e.toString());
		}

		return xmlStr;
	}

	/**
	 * 构建LoginXml
	 * @param userId  用户名
	 * @param password  密码
	 * @return  构建的Xml字符串
	 */
	public static String getLoginXml(String userId, String password) {
		// Same layout as getDynamicpwXml, with a password element after userId in body.
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// password
			String md5password = "";
			// Only the password's digest is sent. A null password becomes an empty element rather
			// than being omitted, while an empty string is not special-cased and is passed to
			// getMd5 like any other value.
			if (password != null) {
				Md5 m = new Md5();
				md5password = m.getMd5(password);
			}
			serializer.startTag("", "password");
			serializer.text(md5password);
			serializer.endTag("", "password");

			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();

		} catch (Exception e) {
			Log.e("onFling", "getLoginXml  " + e.toString());
		}

		return xmlStr;
	}

	/**
	 * 构建重置密码Xml
	 * @param userId 用户名
	 * @param password 密码
	 * @param captcha   验证码
	 * @return  构建的Xml字符串
	 */
	public static String getSetPasswdXml(String userId, String password,
			String captcha) {
		// The body matches getRegisterXml element for element: userId, then the hashed new
		// password, then captcha.
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// password
			String md5newPassword = "";
			// The new password is hashed the same way as at login, and null becomes an empty
			// element.
			if (password != null) {
				Md5 m = new Md5();
				md5newPassword = m.getMd5(password);
			}
			serializer.startTag("", "password");
			serializer.text(md5newPassword);
			serializer.endTag("", "password");
			// captcha
			serializer.startTag("", "captcha");
			// The captcha goes out as plain text, unhashed.
			serializer.text(captcha);
			serializer.endTag("", "captcha");

			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();

		} catch (Exception e) {
			Log.e("onFling", "getSetPasswdXml  " + e.toString());
		}

		return xmlStr;
	}

	/**
	 * 构建注册Xml
	 * @param userId 用户名
	 * @param password 密码
	 * @param captcha 验证码
	 * @return  构建的Xml字符串
	 */
	public static String getRegisterXml(String userId, String password,
			String captcha) {
		// Output has the same structure as getSetPasswdXml; only the method name in the log
		// message differs.
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// password
			String md5newPassword = "";
			if (password != null) {
				Md5 m = new Md5();
				md5newPassword = m.getMd5(password);
			}
			serializer.startTag("", "password");
			serializer.text(md5newPassword);
			serializer.endTag("", "password");
			// captcha
			serializer.startTag("", "captcha");
			serializer.text(captcha);
			serializer.endTag("", "captcha");

			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();

		} catch (Exception e) {
			Log.e("onFling", "getRegisterXml  " + e.toString());
		}

		return xmlStr;
	}

	/**
	 * 构建点击操作Xml
	 * @param userId 用户名
	 * @param token token信息
	 * @param nodes 操作日志列表
	 * @return  构建的Xml字符串
	 */
	public static String getOperatingXML(String userId, String token,
			Vector<OperatingLog> nodes) {
		// Sends a batch of operation-log entries inside itemList, after the user id and token.
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// token
			serializer.startTag("", "token");
			serializer.text(token);
			serializer.endTag("", "token");
			// itemlist
			OperatingLog op;
			serializer.startTag("", "itemList");
			// The null check sits in the loop condition, so a null vector gives an empty itemList
			// element instead of an exception. Entries are read by index, in vector order.
			for (int i = 0; (nodes != null) && (i < nodes.size()); i++) {
				op = nodes.get(i);
				// Null entries are skipped without a placeholder, so the item count can be lower
				// than the vector size: three entries with the middle one null yield two item
				// elements.
				if (op != null) {
					serializer.startTag("", "item");
					// logType
					serializer.startTag("", "logType");
					// Unlike the other fields, which are passed to text as they are, logType is
					// converted with String.valueOf.
					serializer.text(String.valueOf(op.logType));
					serializer.endTag("", "logType");
					// logTime
					serializer.startTag("", "logTime");
					serializer.text(op.logTime);
					serializer.endTag("", "logTime");
					// errorDetail
					serializer.startTag("", "errorDetail");
					serializer.text(op.errorDetail);
					serializer.endTag("", "errorDetail");
					// version
					serializer.startTag("", "version");
					serializer.text(op.version);
					serializer.endTag("", "version");
					// columnId
					serializer.startTag("", "columnId");
					serializer.text(op.columnId);
					serializer.endTag("", "columnId");
					// price
					serializer.startTag("", "price");
					serializer.text(op.price);
					serializer.endTag("", "price");
					// Grade
					serializer.startTag("", "grade");
					serializer.text(op.grade);
					serializer.endTag("", "grade");
					// star
					serializer.startTag("", "star");
					serializer.text(op.star);
					serializer.endTag("", "star");
					// beginPoint
					serializer.startTag("", "beginPoint");
					serializer.text(op.beginPoint);
					serializer.endTag("", "beginPoint");
					// endPoint
					serializer.startTag("", "endPoint");
					serializer.text(op.endPoint);
					serializer.endTag("", "endPoint");
					// beginTime
					serializer.startTag("", "beginTime");
					serializer.text(op.beginTime);
					serializer.endTag("", "beginTime");
					// endTime
					serializer.startTag("", "endTime");
					serializer.text(op.endTime);
					serializer.endTag("", "endTime");
					// nearBy
					serializer.startTag("", "nearby");
					serializer.text(op.nearby);
					serializer.endTag("", "nearby");
					// Each item is closed before the next index is read, so item elements are
					// siblings and never nest.
					serializer.endTag("", "item");
				}
			}
			// itemList is always written, even when it ends up with no items.
			serializer.endTag("", "itemList");
			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getOperatingXML  " + e.toString());
		}

		return xmlStr;
	}

	/**
	 * 构建获取Columns列表的Xml
	 * @param userId 用户名
	 * @param token token信息
	 * @param parentColumnId 列表ID
	 * @param startpage 起始页
	 * @param itemnum 取数数量
	 * @param columndepth 深度
	 * @return 构建的Xml字符串
	 */
	public static String getColumnsXml(String userId, String token,
			String parentColumnId, String startpage, String itemnum,
			String columndepth) {
		// Builds a request for a page of child columns under parentColumnId. All paging values
		// arrive as strings and are written unchanged, with no numeric checks.
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// token
			serializer.startTag("", "token");
			serializer.text(token);
			serializer.endTag("", "token");
			// parentColumnId
			serializer.startTag("", "parentColumnId");
			serializer.text(parentColumnId);
			serializer.endTag("", "parentColumnId");
			// startpage
			serializer.startTag("", "startpage");
			serializer.text(startpage);
			serializer.endTag("", "startpage");
			// columndepth
			serializer.startTag("", "columndepth");
			serializer.text(columndepth);
			serializer.endTag("", "columndepth");
			// itemnum
			serializer.startTag("", "itemnum");
			serializer.text(itemnum);
			serializer.endTag("", "itemnum");

			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getColumnsXml  " + e.toString());
		}
		return xmlStr;
	}

	/**
	 * 获取更新的Xml
	 * @param userId 用户名
	 * @param token  token信息
	 * @return 构建的Xml字符串
	 */
	public static String getVersionXml(String userId, String token) {
		// Besides the head, the body carries only the user id, the token and the client type.
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// token
			serializer.startTag("", "token");
			serializer.text(token);
			serializer.endTag("", "token");
			// clientType
			serializer.startTag("", "clientType");
			// clientType appears here in body as well as in head, both times as the literal 2.
			serializer.text("2");
			serializer.endTag("", "clientType");

			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getVersionXml  " + e.toString());
		}
		return xmlStr;
	}
	
	/**
	 * 获取建议意见的Xml
	 * @param userId 用户名
	 * @param token token信息
	 * @param info 输入的建议信息
	 * @return  构建的Xml字符串
	 */
	public static String getFeedbackXml(String userId, String token, String info) {
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// token
			serializer.startTag("", "token");
			serializer.text(token);
			serializer.endTag("", "token");
			// info
			serializer.startTag("", "info");
			// info is written as given. The serializer escapes markup characters in text content,
			// so free-form input cannot open or close elements.
			serializer.text(info);
			serializer.endTag("", "info");

			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getFeedbackXml  " + e.toString());
		}
		return xmlStr;
	}

	/**
	 * 获取分享的Xml
	 * @param userId  用户名
	 * @param token  token信息
	 * @param sendto 分享对象
	 * @param shareMsg 分享内容
	 * @return  构建的Xml字符串
	 */
	public static String getShareXml(String userId, String token,
			String sendto, String shareMsg) {
		// Carries the share target and the message text alongside the usual userId and token.
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// token
			serializer.startTag("", "token");
			serializer.text(token);
			serializer.endTag("", "token");
			// sendto
			serializer.startTag("", "sendto");
			serializer.text(sendto);
			serializer.endTag("", "sendto");
			// shareMsg
			serializer.startTag("", "shareMsg");
			serializer.text(shareMsg);
			serializer.endTag("", "shareMsg");

			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			xmlStr = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getShareXml  " + e.toString());
		}
		return xmlStr;
	}

	/**
	 * 获取订单Xml
	 * @param userId 用户名
	 * @param token  token信息
	 * @param order  订单实例
	 * @return  构建的Xml字符串
	 */
	public static String getOrderXml(String userId, String token, Order order) {
		String xmlStr = "";
		StringWriter writer = new StringWriter();
		XmlSerializer serializer = Xml.newSerializer();

		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "zennorel");

			// head
			if (!addHeadNode(serializer)) {
				return xmlStr;
			}

			// body
			serializer.startTag("", "body");
			// userId
			serializer.startTag("", "userId");
			serializer.text(userId);
			serializer.endTag("", "userId");
			// token
			serializer.startTag("", "token");
			serializer.text(token);
			serializer.endTag("", "token");
			// orderId
			serializer.startTag("", "orderId");
			// order is read without a null check. A null order throws here, the catch logs it, and
			// the empty string is returned.
			serializer.text(order.orderId);
			serializer.endTag("", "orderId");
			// orderType
			serializer.startTag("", "orderType");
			serializer.text(order.orderType);
			serializer.endTag("", "orderType");
			// orderTime
			serializer.startTag("", "orderTime");
			serializer.text(order.orderTime);
			serializer.endTag("", "orderTime");
			// count
			serializer.startTag("", "count");
			// count is converted with String.valueOf, while the other order fields are written as
			// they are.
			serializer.text(String.valueOf(order.count));
			serializer.endTag("", "count");
			// price
			serializer.startTag("", "price");
			serializer.text(order.price);
			serializer.endTag("", "price");
			// description
			serializer.startTag("", "description");
			serializer.text(order.description);
			serializer.endTag("", "description");

			serializer.endTag("", "body");

			serializer.endTag("", "zennorel");
			serializer.endDocument();

			// The order's fields go out in a fixed sequence: id, type, time, count, price, then
			// description.
			xmlStr = writer.toString();
		} catch (Exception e) {
			Log.e("onFling", "getFeedbackXml  " + e.toString());
		}
		return xmlStr;
	}
}
