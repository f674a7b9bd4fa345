/*
 * Holds a list of orders as plain mutable data: each order carries summary strings, a double
 * amount and a list of flight legs. Constructors and setters store references and values
 * unchanged, and getters return them, with the public fields exposing the same storage. No list is
 * copied, so an edit made to a list after it is passed in shows through every holder.
 */
package com.zennorel.data.ctrip.flight;

import java.util.List;

/**
 * 机票订单列表搜索的结果数据
 */

public class FltOrderListRS {
    /**
     * Null after the no-arg constructor, so callers must set it or check for null before
     * iterating.
     */
    public List<FltOrder> fltOrders;
    public FltOrderListRS(){}

    public FltOrderListRS(List<FltOrder> fltOrders) {
        this.fltOrders = fltOrders;
    }

    public List<FltOrder> getFltOrders() {
        return fltOrders;
    }

    public void setFltOrders(List<FltOrder> fltOrders) {
        this.fltOrders = fltOrders;
    }

    /**
     * OrderID and OrderStatus are Strings here, while the fields of the same names in
     * FltOrderListRQ are ints, so moving values between the two needs an explicit conversion.
     */
    public static class FltOrder{
        /**
         * Lowercase unlike the capitalised fields around it; kept by reference and null until set.
         */
        public List<OrderListFlight> orderListFlights;
        public String SendTicketCity;
        public String FlightWay;
        public String OrderID;
        public String OrderTime;
        public String OrderDesc;
        public String OrderStatus;
        /**
         * A double, so summing many amounts can pick up binary rounding: 0.1 + 0.2 yields
         * 0.30000000000000004, and totals meant for display or comparison need rounding.
         */
        public double Amount;
        public FltOrder(){}

        /**
         * Stores all eight arguments as given, the list included, with no copying and no null
         * checks.
         */
        public FltOrder(List<OrderListFlight> orderListFlights, String sendTicketCity, String flightWay, String orderID, String orderTime, String orderDesc, String orderStatus, double amount) {
            this.orderListFlights = orderListFlights;
            SendTicketCity = sendTicketCity;
            FlightWay = flightWay;
            OrderID = orderID;
            OrderTime = orderTime;
            OrderDesc = orderDesc;
            OrderStatus = orderStatus;
            Amount = amount;
        }

        /**
         * Returns the live list; changes made through it alter this order.
         */
        public List<OrderListFlight> getOrderListFlights() {
            return orderListFlights;
        }

        public void setOrderListFlights(List<OrderListFlight> orderListFlights) {
            this.orderListFlights = orderListFlights;
        }

        public String getSendTicketCity() {
            return SendTicketCity;
        }

        public void setSendTicketCity(String sendTicketCity) {
            SendTicketCity = sendTicketCity;
        }

        public String getFlightWay() {
            return FlightWay;
        }

        public void setFlightWay(String flightWay) {
            FlightWay = flightWay;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }

        public String getOrderTime() {
            return OrderTime;
        }

        public void setOrderTime(String orderTime) {
            OrderTime = orderTime;
        }

        public String getOrderDesc() {
            return OrderDesc;
        }

        public void setOrderDesc(String orderDesc) {
            OrderDesc = orderDesc;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            OrderStatus = orderStatus;
        }

        public double getAmount() {
            return Amount;
        }

        public void setAmount(double amount) {
            Amount = amount;
        }

        /**
         * One leg of an order. Sequence is stored as given and nothing here sorts orderListFlights
         * by it, so callers who need the legs in order must sort them themselves.
         */
        public static class OrderListFlight{
            public String Flight;
            public String DCityCode;
            public String DCityName;
            public String DPortCode;
            public String ACityCode;
            public String ACityName;
            public String APortCode;
            /**
             * Times are plain strings, not parsed into date types.
             */
            public String TakeOffTime;
            public String ArrivalTime;
            /**
             * Defaults to 0 after the no-arg constructor, which cannot be told apart from an
             * explicit first position of 0.
             */
            public int Sequence;
            public OrderListFlight(){}

            /**
             * Parameters spelled exactly like the fields shadow them, so those assignments need
             * this. to reach the field; parameters that differ in case, such as flight, assign
             * directly.
             */
            public OrderListFlight(String flight, String DCityCode, String DCityName, String DPortCode, String ACityCode, String ACityName, String APortCode, String takeOffTime, String arrivalTime, int sequence) {
                Flight = flight;
                this.DCityCode = DCityCode;
                this.DCityName = DCityName;
                this.DPortCode = DPortCode;
                this.ACityCode = ACityCode;
                this.ACityName = ACityName;
                this.APortCode = APortCode;
                TakeOffTime = takeOffTime;
                ArrivalTime = arrivalTime;
                Sequence = sequence;
            }

            public String getFlight() {
                return Flight;
            }

            public void setFlight(String flight) {
                Flight = flight;
            }

            public String getDCityCode() {
                return DCityCode;
            }

            public void setDCityCode(String DCityCode) {
                this.DCityCode = DCityCode;
            }

            public String getDCityName() {
                return DCityName;
            }

            public void setDCityName(String DCityName) {
                this.DCityName = DCityName;
            }

            public String getDPortCode() {
                return DPortCode;
            }

            public void setDPortCode(String DPortCode) {
                this.DPortCode = DPortCode;
            }

            public String getACityCode() {
                return ACityCode;
            }

            public void setACityCode(String ACityCode) {
                this.ACityCode = ACityCode;
            }

            public String getACityName() {
                return ACityName;
            }

            public void setACityName(String ACityName) {
                this.ACityName = ACityName;
            }

            public String getAPortCode() {
                return APortCode;
            }

            public void setAPortCode(String APortCode) {
                this.APortCode = APortCode;
            }

            public String getTakeOffTime() {
                return TakeOffTime;
            }

            public void setTakeOffTime(String takeOffTime) {
                TakeOffTime = takeOffTime;
            }

            public String getArrivalTime() {
                return ArrivalTime;
            }

            public void setArrivalTime(String arrivalTime) {
                ArrivalTime = arrivalTime;
            }

            public int getSequence() {
                return Sequence;
            }

            public void setSequence(int sequence) {
                Sequence = sequence;
            }
        }
    }
}
