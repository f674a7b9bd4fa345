/*
 * Seven package-private fields with no accessors; the constructor sets each string to empty and
 * each int to 0, so none starts null.
 */
package com.zennorel.data.ctrip.flight;

/**
 * 机票订单列表搜索的请求
 */

public class FltOrderListRQ {
    String Uid;
    String EffectDate;
    String ExpiryDate;
    int OrderID;
    int OrderStatus;
    int TopCount;
    String OrderType;

    public FltOrderListRQ() {
        Uid = "";
        EffectDate = "";
        ExpiryDate = "";
        OrderID = 0;
        TopCount = OrderStatus = 0;
        OrderType = "";
    }
}
