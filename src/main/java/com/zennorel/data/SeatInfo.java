/*
 * Plain holder for one seat option: its name, price and id, all as strings.
 */
package com.zennorel.data;

public class SeatInfo {
  public String seatName;
  public String price;
  public String seatId;
}
