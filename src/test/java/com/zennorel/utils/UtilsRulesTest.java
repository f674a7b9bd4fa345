/*
 * Checks shared helpers directly, without any activity: ID-number validation, version comparison,
 * day differences and ordering, and MD5 hex digests.
 */
package com.zennorel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennorel.data.Day;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the shared utilities that the booking, update and login jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

	@Test
	public void idNumbersAreCheckedByAreaLengthAndBirthday() {
		IdcardValidator v = new IdcardValidator();
		// Both the 18-character form with an X check character and the 15-digit form pass; every
		// bad case must return false rather than throw.
		assertTrue(v.isValidatedAllIdcard("11010519491231002X"));
		assertTrue(v.isValidatedAllIdcard("110105491231002"));
		assertFalse(v.isValidatedAllIdcard("99010519491231002X")); // no such area
		assertFalse(v.isValidatedAllIdcard("11010520991231002X")); // born in the future
		assertFalse(v.isValidatedAllIdcard("1101")); // wrong length, no exception
		assertFalse(v.isValidatedAllIdcard("")); // empty field, no exception
	}

	@Test
	public void versionsCompareNumericallyPartByPart() {
		assertTrue(Utils.compare("1.0", "1.0.1") < 0);
		// Parts compare as numbers, so 10 beats 9, and missing parts count as zero, which makes
		// 2.0 equal 2.0.0.
		assertTrue(Utils.compare("1.10", "1.9") > 0);
		assertEquals(0, Utils.compare("2.0", "2.0.0"));
		assertTrue(Utils.compare("1.0", "0.0.0") > 0); // the server sends no version
	}

	@Test
	public void dateDifferenceCountsDaysAndDayCompareOrdersDays() {
		// compareDate gives the second date minus the first in whole days; the first pair spans a
		// leap day, so 3 rather than 2.
		assertEquals(3, Utils.compareDate("2024-02-27", "2024-03-01"));
		assertEquals(-1, Utils.compareDate("2024-01-01", "2023-12-31"));
		assertEquals(3, Utils.compareDate("2024-03-09", "2024-03-12")); // across a clock change
		// Day.compare yields a code, not a difference: 0 for the same day, 2 when the second is
		// later, 1 when earlier. Months count from 0, so (2024, 1, 1) is the day after (2024, 0,
		// 31).
		Day least = day(2024, 0, 31);
		assertEquals(0, Day.compare(least, day(2024, 0, 31)));
		assertEquals(2, Day.compare(least, day(2024, 1, 1)));
		assertEquals(1, Day.compare(least, day(2023, 11, 31)));
	}

	@Test
	public void md5IsOneLowerCaseHexDigestUnderThreeNames() {
		// The three helpers must agree on the same 32-digit lowercase hex form.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utils.MD5Encoding("abc"));
		assertEquals("692e92669c0ca340eff4fdcef32896ee", new Md5().getMd5("北京"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Encoder.MD5(""));
	}

	private static Day day(int year, int month, int dayOfMonth) {
		Day d = new Day();
		d.year = year;
		d.month = month;
		d.dayOfMonth = dayOfMonth;
		return d;
	}
}
