/*
 * Checks CreditCardValidator.checkCreditCardID on 16- and 19-digit numbers: three valid numbers
 * pass, and changing the last digit of the first makes it fail the Luhn check.
 */
package com.zennorel.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The card-number rule that the guarantee form rests on. */
public class ValidatorsTest {

	@Test
	public void creditCardNumbersPassTheLuhnCheck() {
		assertTrue(CreditCardValidator.checkCreditCardID("4111111111111111"));
		assertTrue(CreditCardValidator.checkCreditCardID("4012888888881881"));
		assertTrue(CreditCardValidator.checkCreditCardID("6212260200000000006"));
		assertFalse(CreditCardValidator.checkCreditCardID("4111111111111112"));
	}
}
