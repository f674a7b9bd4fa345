/*
 * Performs one SOAP call per looper message and turns the reply into BossUtils.Message objects.
 * handleMessage runs on BossThread's looper and calls fetch with the request. It then posts a map
 * to BossHandler on the main thread, holding the service code under type and the parsed list, or
 * null, under messages. fetch builds an access/request envelope with body and header, sends it
 * over HTTP, flattens the reply with getBossMessage, and splits the records text into Record maps.
 */
package com.zennorel.utils;

import com.zennorel.comment.Config;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Record;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MessageHandler extends Handler {

	private static final String access = "access";
	private static final String NAMESPACE_XSD = "http://model.interfaces.dsp.ecity.huawei.com/xsd";
	private static final String NAMESPACE_INT = "http://interfaces.dsp.ecity.huawei.com";
	private static final String URL = "http://203.0.113.10:28090/dsp/services/DSOpenService?wsdl";

	public MessageHandler(BossHandler bossHandler) {

		this.bossHandler = bossHandler;
	}

	HashMap<String, Object> result = null;
	BossHandler bossHandler;

	private int type;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.what is the service code given to BossThread.setMessage. It is echoed back as the
		// reply's what and, as a string, in the map.
		type = msg.what;

		try {
			List<com.zennorel.utils.BossUtils.Message> messageList = fetch((com.zennorel.utils.BossUtils.Message) msg.obj);
			Log.d("shuzhi", " ===================华丽的分割线2========================");
			result = new HashMap<String, Object>();
			result.put("type", type + "");
			// fetch returns null after network, XML or null-pointer failures, so messages can be
			// null on this path too.
			result.put("messages", messageList);

			if (bossHandler != null) {
				bossHandler.sendMessage(bossHandler.obtainMessage(type, result));
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (bossHandler != null) {
				result = new HashMap<String, Object>();
				result.put("type", type + "");
				result.put("messages", null);
				bossHandler.sendMessage(bossHandler.obtainMessage(type, result));
			}
		}

	}

	public List<com.zennorel.utils.BossUtils.Message> fetch(com.zennorel.utils.BossUtils.Message msg) {

		List<com.zennorel.utils.BossUtils.Message> messageList = null;
		try {
			String phoneNum = "";

			SoapObject request_access = new SoapObject(NAMESPACE_INT, access);

			SoapObject request_request = new SoapObject(NAMESPACE_INT,
					"request");

			SoapObject request_boby = new SoapObject(NAMESPACE_XSD, "body");
			// Each entry of each request map becomes its own params element. A phoneNum entry is
			// also copied into the header's userNum, which stays empty otherwise.
			for (int i = 0; i < msg.getMessages().size(); i++) {
				HashMap<String, String> tempMap = (HashMap<String, String>) msg.getMessages().get(i);
				for (Map.Entry<String, String> entry : tempMap.entrySet()) {
					SoapObject request_params = new SoapObject(NAMESPACE_XSD,
							"params");
					request_params.addProperty("key", entry.getKey());
					request_params.addProperty("value", entry.getValue());
					request_boby.addSoapObject(request_params);
					if ("phoneNum".equals(entry.getKey())) {
						phoneNum = entry.getValue();
					}
				}
			}

			// One formatted timestamp feeds both the hashed key and the timestamp field, so the
			// two always match.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date date = new Date(System.currentTimeMillis());
			String dateTime = format.format(date);

			SoapObject request_header = new SoapObject(NAMESPACE_XSD, "header");
			request_header.addProperty("dsId", "YOUR_DS_ID");
			request_header.addProperty("ip", "203.0.113.10");
			// The key is the MD5 of transaction ID, app key and timestamp, concatenated in that
			// order.
			request_header.addProperty("key", MD5Encoder
					.MD5("YOUR_TRANSACTION_ID" + "YOUR_APP_KEY" + dateTime));
			request_header.addProperty("pid", "YOUR_PID");
			request_header.addProperty("timestamp", dateTime);
			request_header.addProperty("transactionID", "YOUR_TRANSACTION_ID");
			SoapObject request_user = new SoapObject(NAMESPACE_XSD, "user");
			request_user.addProperty("userId", "dsp");
			request_user.addProperty("userNum", phoneNum);
			request_header.addSoapObject(request_user);
			request_header.addProperty("vType", "2");
			request_header.addProperty("version", "1.0");

			request_request.addSoapObject(request_boby);
			request_request.addSoapObject(request_header);

			request_access.addSoapObject(request_request);

			SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);

			soapEnvelope.bodyOut = request_access;

			soapEnvelope.xsd = NAMESPACE_XSD;
			soapEnvelope.implicitTypes = true;

			HttpTransportSE htp = new HttpTransportSE(Config.serverUrl(URL));
			htp.debug = true;

			// A null SOAP action is passed. The call blocks this looper thread, so queued requests
			// wait until it returns or throws.
			htp.call(null, soapEnvelope);

			SoapObject rspSoapObject = (SoapObject) soapEnvelope.getResponse();
			
			if(rspSoapObject!=null){
				Log.d("shuzhi", " ===================华丽的分割线========================");
			
				 HashMap<String, String> messageMap = new HashMap<String,String>();
				 
				 // Only the first property of the reply is flattened. Every numeric header field
				 // must be present, because Integer.parseInt(null) throws NumberFormatException,
				 // which fetch does not catch.
				 messageMap = getBossMessage((SoapObject)rspSoapObject.getProperty(0));
				 messageList = new ArrayList<com.zennorel.utils.BossUtils.Message>();
				 com.zennorel.utils.BossUtils.Message message = new com.zennorel.utils.BossUtils.Message();
				 
				 Header header = new Header();
				 header.setCurrMsgPkgNo(Integer.parseInt(messageMap.get("currMsgPkgNo")));
				 header.setLastPkg(Boolean.parseBoolean(messageMap.get("isLastPkg")));
				 header.setMsgPkgLen(Integer.parseInt(messageMap.get("msgPkgLen")));
				 header.setPrivilege(Integer.parseInt(messageMap.get("privilege")));
				 header.setRecordsLen(Integer.parseInt(messageMap.get("recordsLen")));
				 header.setResCode(messageMap.get("resCode"));
				 header.setResCodeMsg(messageMap.get("resCodeMsg"));
				 header.setSerialNo(messageMap.get("serialNo"));
				 header.setServiceCode(messageMap.get("serviceCode"));
				 header.setTimestamp(messageMap.get("timestamp"));
				 message.setHeader(header);
				 
				 if(messageMap.get("records")!=null){
					 // Multi-line records give one Record per line, each line holding
					 // semicolon-separated key=value pairs; a=1;b=2 yields keys a and b. An empty
					 // line still adds an empty Record.
					 String[] teb4record = messageMap.get("records").split("\n");
					 if(teb4record.length>1){
						 List<Record> recordList = new ArrayList<Record>();
						 for(int i=0;i<teb4record.length;i++){
							 String recordTemp[]=teb4record[i].split(";");
							 Record recordObj = new Record();
							 for(int ii=0;ii<recordTemp.length;ii++){
								 // The limit of 2 keeps any later equals signs inside the value,
								 // and pieces without one are skipped.
								 String tempStr[] = recordTemp[ii].split("=", 2);
								 if(tempStr.length<2){
									 continue;
								 }
								 
								 recordObj.put(replaceBlank(tempStr[0]), replaceBlank(tempStr[1]));
							 }
							 recordList.add(recordObj);
						 }
						 message.setRecords(recordList);
					 }else{
						 // A single-line records string yields exactly one Record, and empty
						 // segments, such as after a trailing semicolon, are skipped.
						 String recordTemp[]=messageMap.get("records").split(";");
						 List<Record> recordList = new ArrayList<Record>();
						 Record recordObj = new Record();
						 for(int ic=0;ic<recordTemp.length;ic++){
							 if(!"".equals(recordTemp[ic])){
								 String tempStr[] = recordTemp[ic].split("=", 2);
								 if(tempStr.length<2){
									 continue;
								 }
								 recordObj.put(replaceBlank(tempStr[0]), replaceBlank(tempStr[1]));
							 }

						 }
						 recordList.add(recordObj);
						 message.setRecords(recordList);
					 }

				 }		
				 messageList.add(message);
			}
			
			return messageList;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch(NullPointerException e){
			e.printStackTrace();
			
		}
		
		return null;
	}

	/**
	 * Walks the SOAP tree depth-first and merges the returned pairs into one map. When keys
	 * repeat, putAll keeps the value found later.
	 */
	public  HashMap<String, String> getBossMessage(SoapObject obj){
		 HashMap<String, String> messageMap = new HashMap<String,String>();
		 HashMap<String, String> tempMap = null;
		 String key;
		 String value;
		 int count = obj.getPropertyCount();
		 for (int i = 0; i < count; i++) {
			 PropertyInfo pi = new PropertyInfo();
			 obj.getPropertyInfo(i, pi);
			 
			 // A node with a primitive property is treated as a key/value leaf. All its properties
			 // are scanned for ones named key and value, and a one-entry map is returned at once.
			 // If either is empty, the outer loop moves to the next property and may rescan the
			 // same node.
			 if(!(obj.getProperty(i) instanceof SoapObject)){
				 tempMap = new HashMap<String,String>();
				 key = "";
				 value="";
				 for (int i2 = 0; i2 < obj.getPropertyCount(); i2++) {
					 PropertyInfo pi2 = new PropertyInfo();
					 obj.getPropertyInfo(i2, pi2);
					 if("key".equals(pi2.getName())){
						 key = pi2.getValue().toString();
					 }else if("value".equals(pi2.getName())){
						 value = pi2.getValue().toString();
					 }
				 }
				 if(!"".equals(key)&&!"".equals(value)){
					 tempMap.put(key, value);
					 return tempMap;
				 }
				 
			 }else{
				 tempMap = new HashMap<String,String>();
				 tempMap = getBossMessage((SoapObject)obj.getProperty(i));
				 messageMap.putAll(tempMap);
			 }
		 }
		 return messageMap;
	}
	
	
	 public static String replaceBlank (String str) {
      
         String after = "";
      
         if (str != null) {
      
             // The pattern's empty matches replace nothing, so the effect is removing every space,
             // tab and line break. Null input gives an empty string.
             String reg = "\\s*|\t|\r|\n";
      
             Pattern p = Pattern.compile(reg);
      
             Matcher m = p.matcher(str);
      
             after = m.replaceAll("");
      
         }
      
         return after;
      
     }
}
