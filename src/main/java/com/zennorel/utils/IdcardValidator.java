package com.zennorel.utils;

/** Checks a Chinese ID number, old (15 digits) or new (18), with the rule of Code. */
public class IdcardValidator {
	public boolean isValidatedAllIdcard(String idcard) {
		Code code = new Code();
		return idcard != null && code.meterLength(idcard) != Code.invalidCard && code.judge(idcard);
	}
}
