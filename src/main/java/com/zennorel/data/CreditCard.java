package com.zennorel.data;

/**
 * A bank card of a person (table CreditCard). Every field starts as an empty string, never null.
 */
public class CreditCard {
	public String id = "";
	public String nameOfBank = "";
	public String idcardID = "";
	public String name = "";
}
