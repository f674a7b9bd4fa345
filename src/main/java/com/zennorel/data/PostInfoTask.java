/*
 * Runs one server request per task and reports the outcome to an InfoHandler. ICall chooses an
 * endpoint from mType, runs the matching request method, and posts the resulting map (or null) as
 * a state_result_received message. Most request methods POST mContent through getOutputStream,
 * which buffers and rewrites the response, then pull-parse the XML into map keys, making a second
 * attempt when the root element is wml or parsing throws. The weather and air requests instead GET
 * the url given to the constructor with a random key appended, and read JSON. Column responses are
 * also parsed into ColumnItem records and stored through DataBaseManager.
 */
package com.zennorel.data;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.zennorel.android.threadpool.InfoHandler;
import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.comment.Config;
import com.zennorel.sqlite.DataBaseManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Each instance carries one request's state. ICall writes mUrl before sending, and types 9 and 13
 * append "&key=..." to the current mUrl, so a second ICall on the same instance appends a second
 * key.
 */
public class PostInfoTask implements MTaskInterface {
	public static final String UTF8_ENCODING = "UTF-8";

	/**
	 * Selects the endpoint and request method in ICall. Values with no case there, such as 12,
	 * produce a null result.
	 */
	protected int mType = -1;
	/**
	 * The request methods may store a parsed respcode here, but ICall overwrites it with 0 or -1
	 * before posting, so the handler only ever sees those two values.
	 */
	int mResultCode = -1;
	/**
	 * Default base address. ICall replaces it for types 1-8, 10 and 11; types 9 and 13 append to
	 * whatever value it holds when ICall runs.
	 */
	protected String mUrl = "http://203.0.113.10/travelService/";

	/**
	 * Request body for the POST calls. When it is null, the POST is sent without an entity.
	 */
	protected String mContent;
	protected ParamsData mParams;

	/**
	 * mParentId is handed to parserColumn. mParentName becomes the parentName of every ColumnItem
	 * parsed, or "" when it is null or empty.
	 */
	protected String mParentId;
	protected String mParentName; 
	private InfoHandler mInfoHandler;

	protected String mFilePath;
	/**
	 * Read from Config.maincontext once, when the instance is created, and used later by
	 * getColumns to obtain the DataBaseManager.
	 */
	protected Context mContext = Config.maincontext;

	/**
	 * Leaves mUrl at the default base address, so types 9 and 13 built with this constructor
	 * append their key to that base address.
	 */
	public PostInfoTask(InfoHandler handler, int type, String content,
			String FilePath) {
		mInfoHandler = handler;
		mType = type;
		mContent = content;
		mFilePath = FilePath;
	}

	/**
	 * The only constructor that sets mUrl and mParams. Types 9 and 13 take their GET address from
	 * the url passed here, because ICall assigns them no endpoint.
	 */
	public PostInfoTask(InfoHandler handler, int type, String content,
			String url, ParamsData params) {
		mInfoHandler = handler;
		mType = type;
		mContent = content;
		mUrl = url;
		mParams = params;
	}

	public PostInfoTask(InfoHandler handler, int type, String content,
			String filePath, String parentId) {
		mInfoHandler = handler;
		mType = type;
		mContent = content;
		mFilePath = filePath;
		mParentId = parentId;
	}

	public PostInfoTask(InfoHandler handler, int type, String content,
			String filePath, String parentId, String parentName) {
		mInfoHandler = handler;
		mType = type;
		mContent = content;
		mFilePath = filePath;
		mParentId = parentId;
		mParentName = parentName;
	}

	/**
	 * Runs the request chosen by mType and always posts exactly one message. The message carries
	 * arg1 0 with the result map, or -1 with null when the method failed or the type is unknown.
	 */
	@Override
	public void ICall() {
		HashMap<String, Object> result = null;
		switch (mType) {
		case 1:
			mUrl = "http://203.0.113.10/travelService/LoginSeverlet";
			result = sendLoginRequest();
			break;
		case 2:
			mUrl = "http://203.0.113.10/travelService/RegisterSeverlet";
			result = sendRegisterRequest();
			break;
		case 3:
			mUrl = "http://203.0.113.10/travelService/GetCaptchaSeverlet";
			result = getDynamicpw();
			break;
		case 4:
			mUrl = "http://203.0.113.10/travelService/SetPasswordSeverlet";
			result = sendResetPsw();
			break;
		case 5:
			mUrl = "http://203.0.113.10/travelService/getColumnsSeverlet";
			result = getColumns();
			break;
		case 6:
			mUrl = "http://203.0.113.10/travelService/LogSeverlet";
			result = getLogs();
			break;
		case 7:
			mUrl = "http://203.0.113.10/travelService/FeedbackSeverlet";
			result = getFeedbackResult();
			break;
		case 8:
			mUrl = "http://203.0.113.10/travelService/GetVersionSeverlet";
			result = checkUpdate();
			break;
		// No endpoint is assigned here; getWeather appends a random key to the mUrl set by the
		// constructor.
		case 9:
			result = getWeather();
			break;
		case 10:
			mUrl = "http://203.0.113.10/travelService/OrderSeverlet";
			result = getOrderResult();
			break;
		case 11:
			mUrl = "http://203.0.113.10/travelService/ShareSeverlet";
			result = getShareResult();
			break;
		// Like type 9, the air query builds on the constructor's mUrl.
		case 13:
			result = getAir();
			break;

		default:
			break;
		}

		// Any non-null map counts as success, including an empty one. A map with no respcode, left
		// by two failed parse attempts, is still reported with code 0.
		if (result == null) {
			mResultCode = -1;
		} else {
			mResultCode = 0;
			// The request type is added as a String, so one handler can tell which request
			// produced the map.
			result.put("type", "" + mType);
		}
		try {
			Log.e("onfling----------", mUrl + "\n");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// arg1 carries the 0/-1 code and obj carries the map; the server's own respcode travels
		// inside the map, not in arg1.
		mInfoHandler.sendMessage(mInfoHandler.obtainMessage(
				InfoHandler.state_result_received, mResultCode, 0, result));
	}

	/**
	 * Encodes with the platform default charset, unlike the response paths, which use
	 * UTF8_ENCODING explicitly.
	 */
	InputStream String2InputStream(String str) {
		return new ByteArrayInputStream(str.getBytes());
	}

	/**
	 * POSTs mContent and returns the whole response body as an in-memory stream, or null if the
	 * request or the read fails. Every line is trimmed and the lines are joined with no separator,
	 * so the XML reaches the parser with no whitespace between tags.
	 */
	private InputStream getOutputStream(String urlString) {
		InputStream in = null;

		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost method = new HttpPost(Config.serverUrl(urlString));
		// 设置超时
		client.getParams().setParameter("http.connection.timeout", 15000);
		client.getParams().setParameter("http.socket.timeout", 15000);
		try {
			// With a null mContent, the request goes out with no entity at all.
			if (mContent != null) {
				StringEntity se = new StringEntity(mContent, UTF8_ENCODING);

				method.setEntity(se);
			}
			HttpResponse response = null;
			response = client.execute(method);

			in = response.getEntity().getContent();
			BufferedReader br = null;
			try {

				br = new BufferedReader(new InputStreamReader(
						in, UTF8_ENCODING));
				StringBuilder sb = new StringBuilder();
				String tmpStr;

				while ((tmpStr = br.readLine()) != null) {
					sb.append(tmpStr.trim());
				}
				// The order of these replacements matters. "&#61" is turned into "=" before "&" is
				// escaped, so "a&#61b&c" becomes "a=b&amp;c" rather than "a&amp;#61b&amp;c". CDATA
				// markers are stripped, leaving their contents as plain text.
				String tem = new String(sb.toString().replaceAll("&#61", "=")
						.replaceAll("&", "&amp;").replace("<![CDATA[", "")
						.replace("]]>", ""));
				in = new ByteArrayInputStream(tem.getBytes(UTF8_ENCODING));
				}catch (Exception e) {
					// A failure while reading returns null, and every XML request method turns
					// null into a null result with no second attempt.
					e.printStackTrace();
					in = null;
				} finally {
					if (br != null) {
						br.close();
					}
				}
		} catch (Exception e) {
			Log.e("onFling", "out.close:" + e.toString());
		} finally {
			// Shutting the client down here is possible because the body has already been copied
			// into a ByteArrayInputStream, so the returned stream does not depend on the
			// connection.
			client.getConnectionManager().shutdown();
		}

		return in;
	}
	/**
	 * GET variant used for the JSON weather and air calls. It has the same 15-second timeouts,
	 * trimming and joining, "&#61" replacement and CDATA stripping, but it does not escape "&",
	 * which would otherwise alter JSON string values.
	 */
	private InputStream getOutputStream4Get(String urlString) {
		InputStream in = null;

		DefaultHttpClient client = new DefaultHttpClient();
		// 设置超时
		client.getParams().setParameter("http.connection.timeout", 15000);
		client.getParams().setParameter("http.socket.timeout", 15000);
		HttpGet method = new HttpGet(Config.serverUrl(urlString));
		try {
			HttpResponse response = null;
			response = client.execute(method);

			in = response.getEntity().getContent();
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(in,
						UTF8_ENCODING));
				StringBuilder sb = new StringBuilder();
				String tmpStr;

				while ((tmpStr = br.readLine()) != null) {

					sb.append(tmpStr.trim());
				}
				String tem = new String(sb.toString().replaceAll("&#61", "=")
						.replace("<![CDATA[", "")
						.replace("]]>", ""));

				in = new ByteArrayInputStream(tem.getBytes(UTF8_ENCODING));
				}catch (Exception e) {
					e.printStackTrace();
					in = null;
				}
		} catch (Exception e) {
			Log.e("onFling", "out.close:" + e.toString());
		}
		return in;
	}

	/**
	 * Static GET helper that uses HttpURLConnection with 5-second connect and read timeouts. It
	 * returns the trimmed lines joined into one string, with no rewriting of the content.
	 */
	public static String sendRequest(final String urlString) throws Exception {
		HttpURLConnection urlConn = null;
		URL url = null;

		StringBuilder sb = new StringBuilder();
		BufferedReader br = null;
		try {
			url = new URL(Config.serverUrl(urlString));
			urlConn = (HttpURLConnection) url.openConnection();

			urlConn.setConnectTimeout(5000);
			urlConn.setRequestMethod("GET");
			urlConn.setReadTimeout(5000);
			urlConn.connect();

			InputStream inputStream = urlConn.getInputStream();
			br = new BufferedReader(new InputStreamReader(
					inputStream, UTF8_ENCODING));

			String tmpStr;

			while ((tmpStr = br.readLine()) != null) {
				sb.append(tmpStr.trim());
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			// MalformedURLException is caught first because it is a subclass of IOException. Both
			// are printed and then rethrown to the caller, while the finally block still closes
			// the reader and disconnects.
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}

		return sb.toString();
	}

	/**
	 * Login request. It collects respcode (stored as an Integer), respdesc and token into the map.
	 * The map is returned even when it is empty, and null is returned only when no response stream
	 * could be obtained.
	 */
	private HashMap<String, Object> sendLoginRequest() {
		Log.d("onFling", "sendLoginRequest()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		// Set to false at the start of each attempt and back to true on a wml root or any
		// throwable. The while condition therefore allows at most two passes and stops after the
		// first clean parse.
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				// A missing stream ends the method at once with null, without using the second
				// attempt.
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				// Only the first START_TAG of a document is compared against wml; later wml
				// elements are parsed like any other tag.
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						// a wml root element means the request is sent again
						if (isRoot
								&& (parser.getName()).compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							// The break below only leaves the switch, so this flag is what stops
							// the parse loop and sends control on to the next attempt.
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;
						if (parser.getName().equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();

								if (str != null) {
									// A respcode that is not an integer throws
									// NumberFormatException. That is caught as a RuntimeException
									// and triggers the second attempt.
									mResultCode = Integer.valueOf(str);
									result.put("respcode", mResultCode);
								}
							} else {
								// When the tag is empty, the event after START_TAG is not TEXT.
								// Skipping the parser.next() at the bottom lets that event go
								// through the switch instead of being lost.
								continue;
							}
						} else if (parser.getName().equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}
						} else if (parser.getName().equals("token")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("token", str);
								}
							} else {
								continue;
							}
						}
						break;
					}
					eventType = parser.next();

				}
			} catch (RuntimeException e) {
				Log.e("onFling", "sendLoginRequest()" + e.toString());
				// The result map is not cleared between attempts, so keys parsed before a failure
				// remain unless the second attempt overwrites them.
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "sendLoginRequest()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "sendLoginRequest()" + e.toString());
				notcontinue = true;
			}
			// Each attempt closes its own stream before the loop may fetch a new one.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}

		return result;
	}

	/**
	 * Same flow as sendLoginRequest, but respcode is stored as a String rather than an Integer, so
	 * a non-numeric code does not cause a retry here, and there is no token.
	 */
	private HashMap<String, Object> sendRegisterRequest() {
		Log.d("onFling", "sendRegisterRequest()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						// a wml root element means the request is sent again
						if (isRoot && tagName.compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;
						if (tagName.equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("respcode", str);
								}
							} else {
								continue;
							}

						} else if (tagName.equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}

						}
						break;

					}
					eventType = parser.next();

				}
			} catch (RuntimeException e) {
				Log.e("onFling", "sendRegisterRequest()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "sendRegisterRequest()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "sendRegisterRequest()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * Same flow as sendRegisterRequest, with an additional "captcha" key taken from the captcha
	 * element's text. respcode is kept as a String.
	 */
	private HashMap<String, Object> getDynamicpw() {
		Log.d("onFling", "getDynamicpw()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						// a wml root element means the request is sent again
						if (isRoot && tagName.compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;
						if (tagName.equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();

								if (null != str) {
									result.put("respcode", str);
								}
							} else {
								continue;
							}
						} else if (tagName.equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (null != str) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}

						} else if (tagName.equals("captcha")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (null != str) {
									result.put("captcha", str);
								}
							} else {
								continue;
							}

						}
						break;

					}
					eventType = parser.next();

				}
			} catch (RuntimeException e) {
				Log.e("onFling", "getDynamicpw()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "getDynamicpw()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "getDynamicpw()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * Same flow as sendLoginRequest without the token. respcode is parsed to an Integer, so a
	 * non-numeric code causes the second attempt.
	 */
	public HashMap<String, Object> sendResetPsw() {
		Log.d("onFling", "sendResetPsw()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						// a wml root element means the request is sent again
						if (isRoot
								&& (parser.getName()).compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;
						if (parser.getName().equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {

								String str = parser.getText();

								if (str != null) {
									mResultCode = Integer.valueOf(str);
									result.put("respcode", mResultCode);
								}
							} else {
								continue;
							}

						} else if (parser.getName().equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}

						}
						break;
					}
					eventType = parser.next();

				}
			} catch (RuntimeException e) {

				Log.e("onFling", "sendResetPsw()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "sendResetPsw()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "sendResetPsw()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * Same parsing as sendResetPsw: respcode as an Integer and respdesc as a String.
	 */
	public HashMap<String, Object> getLogs() {
		Log.d("onFling", "getLogs()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						// a wml root element means the request is sent again
						if (isRoot
								&& (parser.getName()).compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;

						if (parser.getName().equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (null != str) {
									mResultCode = Integer.valueOf(str);
									result.put("respcode", mResultCode);
								}
							} else {
								continue;
							}

						} else if (parser.getName().equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {

								String str = parser.getText();

								if (null != str) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}
						}

						break;
					}

					eventType = parser.next();

				}
			} catch (RuntimeException e) {
				Log.e("onFling", "getLogs()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "getLogs()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "getLogs()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {

					in.close();

				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * Column request. It stores respcode, respdesc and token as Strings and gathers every item
	 * element into ColumnItem records, which are written to the database after the attempts
	 * finish.
	 */
	public HashMap<String, Object> getColumns() {
		Log.d("onFling", "getColumns()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		// Created outside the retry loop so that the database insert after the loop sees the items
		// from the last attempt.
		Vector<ColumnItem> items = new Vector<ColumnItem>();
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			// Cleared at the start of each attempt, so items from a failed first attempt are not
			// stored twice.
			items.clear();
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:

						break;

					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						// a wml root element means the request is sent again
						if (isRoot && tagName.compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;
						if (tagName.equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (null != str) {
									result.put("respcode", str);
								}
							} else {
								continue;
							}
						} else if (tagName.equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (null != str) {
									result.put("respdesc", str);

								}
							} else {
								continue;
							}
						} else if (tagName.equals("token")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (null != str) {
									result.put("token", str);
								}
							} else {
								continue;
							}

						} else if (tagName.equals("item")) {
							// parserColumn reads forward to the item's closing tag. The following
							// parser.next() then continues after that tag.
							parserColumn(parser, items, mParentId);

						}
						break;
					}

					eventType = parser.next();

				}
			} catch (RuntimeException e) {
				Log.e("onFling", "getColumns()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "getColumns()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "getColumns()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {

					in.close();

				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		// Runs after both attempts, even when items is empty. It is skipped only when a null
		// stream made the method return early.
		DataBaseManager DBManager = DataBaseManager.getDbManager(mContext);
		DBManager.insertColumnItems(items);
		return result;
	}

	/**
	 * Reads one item element, starting just after its START_TAG. Each known child tag's text is
	 * copied into a new ColumnItem; unknown tags are passed over. The first END_TAG named item
	 * ends the read.
	 */
	public void parserColumn(XmlPullParser parser, Vector<ColumnItem> items,
			String parentId) throws XmlPullParserException, IOException {
		ColumnItem item = new ColumnItem();
		// Every item parsed by this task gets the same parent name, taken from the task rather
		// than from the XML.
		if (mParentName != null && !("").equals(mParentName)) {
			item.parentName = mParentName;
		} else {
			item.parentName = "";
		}
		// Default node type, kept when the item has no columnType child.
		item.nodeType="0";
		// Moves past the item's own START_TAG, so the loop below begins with its first child.
		parser.next();
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();
				// nextText consumes the element's text and its END_TAG, so these END_TAGs never
				// reach the item check below.
				if (tagName.equals("columnType")) {
					item.nodeType = parser.nextText();
				} else if (tagName.equals("columnId")) {
					item.nodeId = parser.nextText();
				} else if (tagName.equals("columnName")) {
					item.nodeName = parser.nextText();
				} else if (tagName.equals("description")) {
					item.description = parser.nextText();
				} else if (tagName.equals("date")) {
					item.date = parser.nextText();
				} else if (tagName.equals("parentColumnId")) {
					item.parentId = parser.nextText();
				} else if (tagName.equals("columnLogo")) {
					item.bigLogoName = parser.nextText();
				} else if (tagName.equals("url")) {
					item.url = parser.nextText();
				} else if (tagName.equals("startupParameters")) {
					item.startupParameters = parser.nextText();
				} else if (tagName.equals("version")) {
					item.nodeVersion = parser.nextText();
				} else if (tagName.equals("position")) {
					String temp = parser.nextText();
					// A non-numeric position throws NumberFormatException out of parserColumn, and
					// getColumns treats that as a failed attempt.
					item.columnIndex = Integer.parseInt(temp);
				}
				break;
			case XmlPullParser.END_TAG:

				if (parser.getName().equals("item")) {
					// Items without a columnId are dropped. Kept items go through dealwithNull
					// before they are added.
					if (item.nodeId != null && item.nodeId.length() > 0) {
						item.dealwithNull();
						items.add(item);
					}
					// Returns on the first item END_TAG whether or not the item was kept. If the
					// document ends first, nothing is added.
					return;
				}
				
				break;
			}
			eventType = parser.next();
			
		}
		
	}

	/**
	 * Version check. It stores version, url, isMustUpdate, versionDesc and storetime, plus
	 * respcode and respdesc, all as Strings, with the same two-attempt wml and exception handling
	 * as the other XML requests.
	 */
	private HashMap<String, Object> checkUpdate() {
		Log.d("onFling", "checkUpdate()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;

				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:

						break;

					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						// a wml root element means the request is sent again
						if (isRoot && tagName.compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;

						if (tagName.equals("version")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("version", str);
								}
							} else {
								continue;
							}
						} else if (tagName.equals("url")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("url", str);
								}
							} else {
								continue;
							}
						} else if (tagName.equals("isMustUpdate")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("isMustUpdate", str);
								}
							} else {
								continue;
							}
						} else if (tagName.equals("versionDesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("versionDesc", str);
								}
							} else {
								continue;
							}
						} else if (tagName.equals("storetime")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("storetime", str);
								}
							} else {
								continue;
							}
						}

						// A separate chain from the one above. Because tagName cannot match both,
						// at most one branch across the two chains runs for a tag.
						if (tagName.equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("respcode", str);
								}
							} else {
								continue;
							}
						} else if (tagName.equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}
						}
						break;
					}

					eventType = parser.next();

				}
			} catch (RuntimeException e) {
				Log.e("onFling", "checkUpdate()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "checkUpdate()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "checkUpdate()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {

					in.close();

				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * Same parsing as sendResetPsw: respcode as an Integer and respdesc as a String.
	 */
	private HashMap<String, Object> getFeedbackResult() {
		Log.d("onFling", "getFeedbackResult()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						// a wml root element means the request is sent again
						if (isRoot
								&& (parser.getName()).compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;
						if (parser.getName().equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {

								String str = parser.getText();

								if (str != null) {
									mResultCode = Integer.valueOf(str);
									result.put("respcode", mResultCode);
								}
							} else {
								continue;
							}

						} else if (parser.getName().equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}

						}
						break;
					}
					eventType = parser.next();

				}
			} catch (RuntimeException e) {

				Log.e("onFling", "getFeedbackResult()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "getFeedbackResult()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "getFeedbackResult()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * Same parsing as sendResetPsw: respcode as an Integer and respdesc as a String.
	 */
	private HashMap<String, Object> getShareResult() {
		Log.d("onFling", "getShareResult()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						// a wml root element means the request is sent again
						if (isRoot
								&& (parser.getName()).compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;
						if (parser.getName().equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {

								String str = parser.getText();

								if (str != null) {
									mResultCode = Integer.valueOf(str);
									result.put("respcode", mResultCode);
								}
							} else {
								continue;
							}

						} else if (parser.getName().equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String str = parser.getText();
								if (str != null) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}

						}
						break;
					}
					eventType = parser.next();

				}
			} catch (RuntimeException e) {

				Log.e("onFling", "getShareResult()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "getShareResult()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "getShareResult()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		return result;
	}

	/**
	 * Same parsing as sendResetPsw: respcode as an Integer and respdesc as a String.
	 */
	private HashMap<String, Object> getOrderResult() {
		Log.d("onFling", "getOrderResult()" + mUrl);
		HashMap<String, Object> result = new HashMap<String, Object>();
		InputStream in = null;
		boolean notcontinue = true;
		int attempt = 0;
		int maxAttempts = 2;
		while (attempt < maxAttempts && notcontinue) {
			attempt++;
			notcontinue = false;
			try {
				in = getOutputStream(mUrl);
				if (in == null) {
					return null;
				}
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, UTF8_ENCODING);
				int eventType = parser.getEventType();
				boolean isRoot = true;
				boolean isRetry = false;
				while (eventType != XmlPullParser.END_DOCUMENT && !isRetry) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;

					case XmlPullParser.START_TAG:
						// a wml root element means the request is sent again
						if (isRoot
								&& (parser.getName()).compareToIgnoreCase("wml") == 0) {
							notcontinue = true;
							isRetry = true;
							isRoot = false;
							break;
						}
						isRoot = false;
						if (parser.getName().equals("respcode")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {

								String str = parser.getText();
								if (str != null) {
									mResultCode = Integer.valueOf(str);
									result.put("respcode", mResultCode);
								}
							} else {
								continue;
							}

						} else if (parser.getName().equals("respdesc")) {
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {

								String str = parser.getText();

								if (str != null) {
									result.put("respdesc", str);
								}
							} else {
								continue;
							}

						}
						break;
					}
					eventType = parser.next();

				}
			} catch (RuntimeException e) {

				Log.e("onFling", "getOrderResult()" + e.toString());
				notcontinue = true;
			} catch (Error e) {
				Log.e("onFling", "getOrderResult()" + e.toString());
				notcontinue = true;
			} catch (Exception e) {
				Log.e("onFling", "getOrderResult()" + e.toString());
				notcontinue = true;
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					Log.e("onFling", e.toString());
				}
			}
		}
		return result;

	}

	/**
	 * Returns the raw response entity stream of a GET without buffering or rewriting it and
	 * without timeouts, or null on any exception. The caller reads and closes the stream.
	 */
	public InputStream getOutputStreamWithGetType(final String url) {

		HttpGet getRequest = new HttpGet(Config.serverUrl(url));

		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse response = null;
		try {
			response = client.execute(getRequest);

			return response.getEntity().getContent();

		} catch (ClientProtocolException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();

		}
		return null;

	}
	/**
	 * Lists the top-level keys of a JSON object in the order the keys() iterator yields them. It
	 * returns null for null or empty input.
	 */
	private List<String> getListFromString4JSON(String content)
			throws JSONException {
		if (content == null || ("").equals(content)) {
			return null;
		}
		List<String> dataList = new ArrayList<String>();
		JSONObject jsonObject = new JSONObject(content);
		Iterator<String> i = jsonObject.keys();
		while (i.hasNext()) {
			String t = i.next();
			dataList.add(t);

		}
		return dataList;

	}

	/**
	 * getString throws JSONException when the key is absent, so a missing field makes the calling
	 * weather parse fail rather than return null.
	 */
	private String getStringFromKey4JSON(String content, String key)
			throws JSONException {
		if (content == null || ("").equals(content)) {
			return null;
		}
		JSONObject json = new JSONObject(content);
		return json.getString(key);

	}

	/**
	 * Returns the position, in the key list of content_future, of the first entry whose trimmed
	 * "week" value equals weekday, or -1 when there is none. getWeather relies on building that
	 * key list the same way to turn the index back into a key.
	 */
	private int searchTheWeekdayWeather(String weekday, String content_future)
			throws JSONException {
		if (content_future == null || ("").equals(weekday)) {
			return -1;
		}
		List<String> list = getListFromString4JSON(content_future);
		for (int i = 0; i < list.size(); i++) {
			String content_item = getStringFromKey4JSON(content_future,
					list.get(i));
			String week = getStringFromKey4JSON(content_item, "week");
			if (week.trim().equals(weekday)) {

				return i;
			}

		}
		return -1;

	}

	/**
	 * Steps forward backCount days from a weekday name in the Sunday-to-Saturday table. A name not
	 * in the table counts as Sunday (index 0).
	 */
	public String getNextDayWeekDay(String DateStr, int backCount) {
		String[] weekDayChinese = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",
				"星期六" };
		int dayCount = 0;
		for (int i = 0; i < weekDayChinese.length; i++) {
			if (weekDayChinese[i].equals(DateStr)) {
				dayCount = i;
				break;
			}

		}
		// Wraps past Saturday. For example, Friday (index 5) plus 3 gives 8, and 8 % 7 = 1, which
		// is Monday.
		int count=dayCount+backCount;
		if(count>6){
			count=count%7;
		}
		return weekDayChinese[count];

	}
	/**
	 * Weather query. It returns a map holding "weather" as a list that contains one list: first
	 * today's Weather, then four entries for today and the next three weekdays. Any failure, or a
	 * resultcode other than "200", gives null.
	 */
	public HashMap<String, Object> getWeather() {

		HashMap<String, Object> results = new HashMap<String, Object>();

		InputStream in = null;

		
		try {
			Random ran = new Random();
			// Picks one key at random from InfoSource.weather_keys for each call.
			int count=ran.nextInt(InfoSource.weather_keys.length);

			String key = InfoSource.weather_keys[count];
			// Appended with "&", so mUrl must already contain a query string.
			mUrl = mUrl + "&key=" + key;

			in = getOutputStream4Get(mUrl);
			
			if (in == null) {

				return null;

			}
			BufferedReader br = new BufferedReader(new InputStreamReader(
					in, UTF8_ENCODING));

			StringBuilder sb = new StringBuilder();

			String tmpStr;

			while ((tmpStr = br.readLine()) != null) {

				sb.append(tmpStr.trim());

			}

			List<Weather> list = new ArrayList<Weather>();
			Weather weather = new Weather();
			JSONObject jsonObject = new JSONObject(sb.toString());
			// Both fields must be present; a missing one throws JSONException, which is caught
			// below and yields null.
			String resultcode = jsonObject.getString("resultcode");
			String result = jsonObject.getString("result");
			// throws when "result" is not a JSON object
			new JSONObject(result);

			// The status is checked only after "result" has been confirmed to parse as an object,
			// so a non-object result fails through the catch even when the status is an error.
			if (!resultcode.equals("200")) {
				return null;
			}
			// 当前气温以及更新时间
			String content_sk = getStringFromKey4JSON(result, "sk");

			// The update time from "sk" is stamped on each future entry below, not on today's
			// entry.
			weather.setTemp_cdata(getStringFromKey4JSON(content_sk, "temp"));
			String updateTime = getStringFromKey4JSON(content_sk, "time");
			// 当前天气
			String content_today = getStringFromKey4JSON(result, "today");
			// Starting weekday for the four entries built below.
			String todayWeekDay = getStringFromKey4JSON(content_today, "week");
			weather.setCityname(getStringFromKey4JSON(content_today, "city"));
			weather.setDressing_index(getStringFromKey4JSON(content_today,
					"dressing_index"));
			weather.setDressing_advice(getStringFromKey4JSON(content_today,
					"dressing_advice"));
			weather.setUv_index(getStringFromKey4JSON(content_today, "uv_index"));
			weather.setComfort_index(getStringFromKey4JSON(content_today,
					"comfort_index"));
			weather.setWash_index(getStringFromKey4JSON(content_today,
					"wash_index"));
			weather.setTravel_index(getStringFromKey4JSON(content_today,
					"travel_index"));
			weather.setExercise_index(getStringFromKey4JSON(content_today,
					"exercise_index"));
			weather.setDrying_index(getStringFromKey4JSON(content_today,
					"drying_index"));

			// Today's week label falls back to "" when the "week" value is null.
			String week = "", temp, dateString = "";
			week = ((temp = getStringFromKey4JSON(content_today, "week")) != null) ? temp
					: week;

			// Today's entry gets a week label such as "date_y(week)", and its current_date_time is
			// set to the bare date string.
			if ((temp = getStringFromKey4JSON(content_today, "date_y")) != null) {
				dateString = temp + "(" + week + ")";

				weather.setWeek(dateString);
				weather.setCurrent_date_time(temp);
			}

			list.add(weather);

			// 未来几天天气详细信息
			String content_future = getStringFromKey4JSON(result, "future");
			// Offsets 0 to 3 from today, so the first future entry describes today itself.
			for (int i = 0; i < 4; i++) {

				String weatherWeekday = getNextDayWeekDay(todayWeekDay, i);
				List<String> future_weather = getListFromString4JSON(content_future);
				int index = searchTheWeekdayWeather(weatherWeekday, content_future);
				// A weekday missing from "future" still gets a placeholder Weather with only its
				// week set, so the list always holds five entries.
				if (index < 0) {
					weather = new Weather();
					weather.setWeek(weatherWeekday);
					list.add(weather);
					continue;
				}
				String key_ = future_weather.get(index);

				String key_content = getStringFromKey4JSON(content_future, key_);

				weather = new Weather();

				weather.setCurrent_date_time(updateTime);

				weather.setWeek(weatherWeekday);

				// Splits on the first "~" and removes ℃ to compare the numbers, but stores the
				// original strings. For "28℃~20℃": 28 is not less than 20, so low becomes "20℃"
				// and high becomes "28℃".
				if ((temp = getStringFromKey4JSON(key_content, "temperature")) != null) {
					String t1 = null, t2 = null;
					t1 = temp.substring(0, temp.indexOf("~"));
					t2 = temp.substring(temp.indexOf("~") + 1);

					int i1 = Integer.valueOf(t1.replaceAll("℃", ""));
					int i2 = Integer.valueOf(t2.replaceAll("℃", ""));

					if (i1 < i2) {

						weather.setLow(t1);
						weather.setHight(t2);
					} else {
						weather.setLow(t2);
						weather.setHight(t1);
					}

				}

				if ((temp = getStringFromKey4JSON(key_content, "wind")) != null) {
					weather.setWind_condition(temp);
				}

				if ((temp = getStringFromKey4JSON(key_content, "weather")) != null) {
					weather.setCondition(temp);
				}

				list.add(weather);

			}
			// Wrapped in an outer list so the map has the shape of a list of cities, here holding
			// a single city.
			List<List<Weather>> cityWeathlist = new ArrayList<List<Weather>>();
			cityWeathlist.add(list);
			results.put("weather", cityWeathlist);

		} catch (UnsupportedEncodingException e) {

			Log.d("weather", e.toString());
			// Every catch replaces the map with null, so ICall reports -1 instead of a partly
			// filled result.
			results = null;

		} catch (IOException e) {

			Log.d("weather", e.toString());
			results = null;

		} catch (JSONException e) {

			Log.d("weather", e.toString());
			results = null;

		}  catch (Exception e) {
			Log.d("weather", e.toString());
			results = null;
		}

		// Closes the stream on the normal path and after a caught exception.
		if (in != null) {

			try {

				in.close();

			} catch (Exception e) {

				Log.e("onFling", e.toString());

			}

		}

		return results;

	}
	/**
	 * Air quality query. It picks a random key from InfoSource.air_keys, GETs the constructor's
	 * mUrl with the key appended, and copies fields from the first element of the "result" array
	 * into a flat map.
	 */
	public HashMap<String, Object> getAir() {
		HashMap<String, Object> results = new HashMap<String, Object>();
		InputStream in = null;
		try {
			Random ran = new Random();
			int count=ran.nextInt(InfoSource.air_keys.length);
		
			String key = InfoSource.air_keys[count];
			mUrl = mUrl + "&key=" + key;

			in = getOutputStream4Get(mUrl);
			
			if (in == null) {
				return null;
			}

			BufferedReader br = new BufferedReader(new InputStreamReader(in,
					UTF8_ENCODING));

			StringBuilder sb = new StringBuilder();

			String tmpStr;
			while ((tmpStr = br.readLine()) != null) {
				sb.append(tmpStr.trim());
			}
			JSONObject jsonObject = new JSONObject(sb.toString());
			String resultcode = jsonObject.getString("resultcode");

			// Any status other than "200" gives a null result, so ICall reports -1.
			if (!resultcode.equals("200")) {

				return null;
			}
			// An absent or null "result" leaves the map empty but non-null, and ICall reports that
			// as success.
			if (!jsonObject.isNull("result")) {
				JSONArray result = jsonObject.getJSONArray("result");
				// Only the first city in the array is read. aqi, quality and date come from its
				// citynow object.
				JSONObject citynow = result.getJSONObject(0).getJSONObject(
						"citynow");

				if (citynow != null) {
					results.put("aqi", citynow.getString("AQI"));
					results.put("quality", citynow.getString("quality"));

					results.put("date", citynow.getString("date"));
				}
				
				if (!result.getJSONObject(0).getJSONObject("lastTwoWeeks").isNull("lastMoniData")) {

					JSONObject lastMoniData = result.getJSONObject(0).getJSONObject(
							"lastTwoWeeks").getJSONObject("lastMoniData");

					// pm25 and pm10 are copied only when entry "1" of lastMoniData is present.
					if (!lastMoniData.isNull("1")) {
						results.put("pm25", lastMoniData.getJSONObject("1")
								.getString("PM2.5Hour"));

						results.put("pm10", lastMoniData.getJSONObject("1")
								.getString("PM10Hour"));
					}
				}
			}
		} catch (Exception e) {
			Log.d("air", e.toString());
			// Any failure, including a missing nested object or field, discards whatever was
			// collected and returns null.
			results = null;
		}

		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
				Log.e("onFling", e.toString());
			}
		}
		return results;
	}

}
