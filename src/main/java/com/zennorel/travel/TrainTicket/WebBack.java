/*
 * Static holder for one back handler. startBack returns that handler's result, or false when none
 * is set.
 */
package com.zennorel.travel.TrainTicket;

public class WebBack {
	public interface BackReceiver{
		public boolean back();
	}
	public static BackReceiver backReceiver = null;
	public static boolean startBack()
	{
		return backReceiver != null ? backReceiver.back() : false;
	}
	public static void closeBack()
	{
		backReceiver=null;
	}
	public static void setBack(BackReceiver back)
	{
		backReceiver=back;
	}
}
