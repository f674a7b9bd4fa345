/*
 * Adds nothing to Weatherday, so it has the same fields and accessors under a separate type.
 */
package com.zennorel.data;

public class Weathernextday extends Weatherday {

}
