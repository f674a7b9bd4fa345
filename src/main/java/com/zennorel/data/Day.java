package com.zennorel.data;

/**
 * One day of the calendar dialog. month is 0-based as in Calendar. isBlack marks a day that can
 * be picked.
 */
public class Day {
	public int year;
	public int month;
	public int dayOfMonth;
	public int dayOfweek;
	public boolean isBlack;

	/**
	 * 0 when both are the same date, 1 when the first is later, 2 when the second is later.
	 */
	public static int compare(Day first, Day second) {
		long a = (first.year * 12L + first.month) * 31 + first.dayOfMonth;
		long b = (second.year * 12L + second.month) * 31 + second.dayOfMonth;
		if (a == b) {
			return 0;
		}
		return a > b ? 1 : 2;
	}
}
