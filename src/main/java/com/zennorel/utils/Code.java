/*
 * Validates 15- or 18-character ID codes whose first two digits must be a known region code.
 * meterLength classifies the format, getBirthday extracts and range-checks the embedded date and
 * sets Gender, and judge combines the region check with the birthday check. Gender and birthday
 * are static, so each call overwrites the previous result for every caller.
 */
package com.zennorel.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class Code {
	public static String Gender;
	public static String birthday;
    public static final int oldCard = 1;     //老身份证
    public static final int newCard = 2;     //新身份证
    public static final int invalidCard = 3; //无效身份证
    public static HashMap<Integer,String> cityId = new HashMap<Integer,String>();
    
    public int  meterLength(String code) {
        // Lowercase x is rejected, and any other length or character gives invalidCard.
        if(code.matches("\\d{15}")) {
            return oldCard;
        } else if (code.matches("\\d{17}([0-9]|X)")) {
            return newCard;
        } else {
            return invalidCard;
        }
    }
	
	public  String getBirthday(String code){
		String birthday = null;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as month 13 instead of rolling them
        // into the next year.
        sdf1.setLenient(false);
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyMMdd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date birthdate = null;
            switch(meterLength(code)) {
            case oldCard:
                // Old codes hold a two-digit year, so 19 is prefixed; for 110105710923001,
                // characters 6 to 11 are 710923, giving 19710923, and the final 1 is odd, so
                // Gender is M.
                birthdate = sdf1.parse("19" + code.substring(6,12));
                int iYear = Integer.parseInt(code.charAt(14) + "");
                if (iYear % 2 == 0)
                {
                    Gender = "W";
                }
                else
                {
                    Gender = "M";
                }
                break;
            case newCard:
                Log.d("shuzhi", "cardId.substring =" + code.substring(6, 14));
                // New codes hold the full yyyyMMdd date at characters 6 to 13, and the gender
                // digit is character 16.
                birthdate = sdf1.parse(code.substring(6,14));
                int tyear = Integer.parseInt(code.charAt(16) + "");
                if (tyear % 2 == 0)
                {
                    Gender = "W";
                }
                else
                {
                    Gender = "M";
                }
                break;
            default: 
                break;
            }
            // The result stays null for an invalid code, a parse failure, or a date rejected by
            // isCorrectBirthday.
            if(birthdate!=null)
				if(isCorrectBirthday(birthdate))
					birthday = sdf3.format(birthdate);
        } catch(ParseException pe) {
            pe.printStackTrace();
            
        }
        
          return  birthday;   
	}
	
	
	       // 判断是否是有效的生日，生日要在$earliest到"现在"之间
	 public boolean isCorrectBirthday(Date date){
	           SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
	        String earliest = "19000101";
	        Date now = new Date();
	        try {
	            // Both bounds are exclusive, so 1900-01-01 itself and any date not before now
	            // fail.
	            if(date.after(sdf.parse(earliest))&&now.after(date))
	                return  true;
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return false;
	    }
	 
	 public boolean judge(String code)
	    {
		        boolean boo = false;
	        // The region table is refilled on every call; put on an existing key only replaces its
	        // value.
	        cityId.put(11, "北京");
	        cityId.put(12, "天津");
	        cityId.put(13, "河北");
	        cityId.put(14, "山西");
	        cityId.put(15, "内蒙古");
	        cityId.put(21, "辽宁");
	        cityId.put(22, "吉林");
	        cityId.put(23, "黑龙江");
	        cityId.put(31, "上海");
	        cityId.put(32, "江苏");
	        cityId.put(33, "浙江");
	        cityId.put(34, "安徽");
	        cityId.put(35, "福建");
	        cityId.put(36, "江西");
	        cityId.put(37, "山东");
	        cityId.put(41, "河南");
	        cityId.put(42, "湖北 ");
	        cityId.put(43, "湖南");
	        cityId.put(44, "广东");
	        cityId.put(45, "广西");
	        cityId.put(46, "海南");
	        cityId.put(50, "重庆");
	        cityId.put(51, "四川");
	        cityId.put(52, "贵州");
	        cityId.put(53, "云南");
	        cityId.put(54, "西藏 ");
	        cityId.put(61, "陕西");
	        cityId.put(62, "甘肃");
	        cityId.put(63, "青海");
	        cityId.put(64, "宁夏");
	        cityId.put(65, "新疆");
	        cityId.put(71, "台湾");
	        cityId.put(81, "香港");
	        cityId.put(82, "澳门");
	        cityId.put(91, "国外 ");
	        // meterLength runs first, so substring and parseInt only see all-digit prefixes of 15-
	        // or 18-character codes.
	        if(meterLength(code)!=invalidCard && cityId.get(Integer.parseInt(code.substring(0,2)))!=null) {
	         birthday = getBirthday(code);
	         Log.d("shuzhi", "birthday = " + birthday);
	         if(birthday!=null)
	          boo = true;
	        }
	        return boo;
	    }

}
