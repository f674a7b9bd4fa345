/*
 * Declares a class with no members; only the implicit no-argument constructor exists.
 */
package com.zennorel.data.ctrip.flight;

public class FlightDescriptiveInfoRQ {
}
