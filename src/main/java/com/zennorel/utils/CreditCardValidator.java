/*
 * Checks a card number with the Luhn checksum.
 */
package com.zennorel.utils;

import java.math.BigInteger;
import java.util.Scanner;

public class CreditCardValidator 
{
	//信用卡卡号验证程序
	public static boolean checkCreditCardID(String ID)
	{
		Scanner sc = new Scanner(ID);
		String input = sc.next();
		// Only the first whitespace-separated token is used, and a non-numeric token makes
		// BigInteger throw NumberFormatException.
		BigInteger check = new BigInteger(input);
		int sum = 0;
		int sum1 = 0;
		int sum2 = 0;
		//分别用来存放卡号的奇数位和偶数位*2之后的值
		int length = input.length();
		// Each pass takes two digits from the right, adding the first directly and the second
		// doubled, minus 9 when above 9. For 79927398713 the sum is 70, so it is valid.
		while(length>0)
		{
			sum1 = sum1 + check.mod(BigInteger.TEN).intValue();// 单数位的值累加
			//奇数位数字
			check = check.divide(BigInteger.TEN);
			if(2*check.mod(BigInteger.TEN).intValue() > 9){// 判断偶数位*2之后的数是否大于9
				sum2=check.mod(BigInteger.TEN).intValue()*2+sum2-9;// 是：2位都累加
			}else {
				sum2=sum2+check.mod(BigInteger.TEN).intValue()*2;// 否：直接累加
			}
			//偶数位数字的累加之和
			check = check.divide(BigInteger.TEN);
			length = length-2;//循环的次数会少一半
		}
		sum = sum1 + sum2;
		if(sum%10==0){
			return true; // 能被十整除，卡号有效！
		}else{
			return false;// 不能被十整除，卡号无效！
		}

	}

	}
