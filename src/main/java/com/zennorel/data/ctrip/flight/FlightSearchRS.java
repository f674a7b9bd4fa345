/*
 * A three-level mutable data holder: FlightSearchRS owns a list of DomesticFlightRoute, and each
 * route owns a count, two ordering strings and a list of DomesticFlightData rows, each row holding
 * one flight's codes, times, prices, taxes, fees and flags. Nothing here fetches, checks or
 * computes anything; constructors and setters store what they receive, and getters hand it back.
 * Every field is public, so direct field access and the accessors read and write the same storage.
 * Lists are kept by reference and never copied, so a caller that edits a list after passing it in
 * changes what every holder of this object sees.
 */
package com.zennorel.data.ctrip.flight;

import java.util.List;

public class FlightSearchRS {
    /**
     * Null until a constructor or setter supplies a list. Keep the spelling as it stands: the
     * field, the constructor argument and both accessors share it, and renaming only the accessors
     * changes the property name that JavaBeans introspection derives from them.
     */
    public List<DomesticFlightRoute> domesticFlightRountes;

    /**
     * Leaves the route list null rather than empty, so callers must set it or check for null
     * before iterating.
     */
    public FlightSearchRS() {
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list show
     * through the getter; a null argument is accepted and kept.
     */
    public FlightSearchRS(List<DomesticFlightRoute> domesticFlightRountes) {
        this.domesticFlightRountes = domesticFlightRountes;
    }

    /**
     * Returns the live list, not a copy; adding or removing entries through it changes this
     * object's contents.
     */
    public List<DomesticFlightRoute> getDomesticFlightRountes() {
        return domesticFlightRountes;
    }

    /**
     * Replaces the whole reference; the previous list is neither merged with the new one nor
     * cleared.
     */
    public void setDomesticFlightRountes(List<DomesticFlightRoute> domesticFlightRountes) {
        this.domesticFlightRountes = domesticFlightRountes;
    }

    /**
     * Static nested class, so a route can be created on its own without an outer FlightSearchRS
     * instance.
     */
    public static class DomesticFlightRoute {
        /**
         * Stored independently of FlightsList, and nothing here keeps it equal to
         * FlightsList.size(): a route can report 30 while holding 10 rows, so readers should not
         * infer either value from the other.
         */
        public int RecordCount;
        /**
         * OrderBy and Direction are free-form strings kept as given; no code here checks them
         * against a set of values or reorders FlightsList by them.
         */
        public String OrderBy;
        public String Direction;
        /**
         * Null after the no-arg constructor, and shared by reference with whatever list is passed
         * in.
         */
        public List<DomesticFlightData> FlightsList;

        /**
         * Leaves RecordCount at 0 and the three references null.
         */
        public DomesticFlightRoute() {
        }

        /**
         * Assigns the four arguments in declaration order with no checks, so a recordCount that
         * disagrees with the size of flightsList is stored as is.
         */
        public DomesticFlightRoute(int recordCount, String orderBy, String direction, List<DomesticFlightData> flightsList) {
            RecordCount = recordCount;
            OrderBy = orderBy;
            Direction = direction;
            FlightsList = flightsList;
        }

        public int getRecordCount() {
            return RecordCount;
        }

        public void setRecordCount(int recordCount) {
            RecordCount = recordCount;
        }

        public String getOrderBy() {
            return OrderBy;
        }

        public void setOrderBy(String orderBy) {
            OrderBy = orderBy;
        }

        public String getDirection() {
            return Direction;
        }

        public void setDirection(String direction) {
            Direction = direction;
        }

        /**
         * Returns the stored list itself, so sorting it in place changes the order every holder of
         * this route sees.
         */
        public List<DomesticFlightData> getFlightsList() {
            return FlightsList;
        }

        public void setFlightsList(List<DomesticFlightData> flightsList) {
            FlightsList = flightsList;
        }

        /**
         * One row per flight entry, 59 public fields in all; it calculates nothing, so any total
         * or comparison has to be computed by the caller from these raw values, apart from what
         * the stored flags already say.
         */
        public static class DomesticFlightData {
            /**
             * City and airport codes are raw strings; neither case nor length is checked.
             */
            public String DepartCityCode;
            public String ArriveCityCode;
            public String DepartAirportCode;
            public String ArriveAirportCode;
            /**
             * Times are kept as strings and never parsed into date types, so comparing two of them
             * as strings orders them correctly only if every value uses the same fixed-width
             * format.
             */
            public String DepartTime;
            public String ArriveTime;
            public String Flight;
            public String CraftType;
            public String AirlineDibitCode;
            public String FlightClass;
            public String SubClass;
            public String DisplaySubclass;
            /**
             * Rate is a double while Price is an int, so a fractional amount cannot be stored in
             * Price.
             */
            public double Rate;
            public int Price;
            /**
             * The three standard prices are doubles, unlike the int Price, so arithmetic that
             * mixes them promotes the result to double.
             */
            public double StandardPrice;
            public double ChildStandardPrice;
            public double BabyStandardPrice;
            /**
             * The adult tax and oil fee are ints, while their child and baby counterparts are
             * doubles; the getters widen the ints, so all six read back as double.
             */
            public int AdultTax;
            public double BabyTax;
            public double ChildTax;
            public int AdultOilFee;
            public double BabyOilFee;
            public double ChildOilFee;
            /**
             * Building IDs are 0 after the no-arg constructor, so a 0 cannot be told apart from a
             * value that was never set.
             */
            public int DepartAirportBuildingID;
            public int ArriveAirportBuildingID;
            /**
             * StopTimes is text rather than a number; no conversion is done here, so a caller that
             * needs a count must parse it.
             */
            public String StopTimes;
            /**
             * These seven text fields are carried through unchanged; nothing in this class reads
             * or interprets them.
             */
            public String Nonrer;
            public String Nonend;
            public String Nonref;
            public String Rernote;
            public String Endnote;
            public String Refnote;
            public String Remarks;
            public String TicketType;
            /**
             * Quantity, ProductSource, RouteIndex, Recommend and RefundFeeFormulaID are ints that
             * read 0 when unset, the same as an explicit 0.
             */
            public int Quantity;
            public String PriceType;
            public String ProductType;
            public int ProductSource;
            public int RouteIndex;
            public String NeedApplyString;
            public int Recommend;
            public int RefundFeeFormulaID;
            /**
             * Booleans start false under the no-arg constructor, so a row built that way reports
             * every Can, Is and OutOf flag as false until a setter runs.
             */
            public boolean CanUpGrade;
            /**
             * Unlike the boolean Can flags, this one is a String and is null after the no-arg
             * constructor; test it by string comparison with a null guard, not as a truth value.
             */
            public String CanSeparateSale;
            public boolean IsFlyMan;
            public boolean OnlyOwnCity;
            public boolean IsLowestPrice;
            public boolean IsLowestCZSpecialPrice;
            public String DeliverTicketType;
            public boolean OutOfPostTime;
            public boolean OutOfSendGetTime;
            public boolean OutOfAirlineCounterTime;
            public boolean CanPost;
            public boolean CanAirlineCounter;
            public boolean CanSendGet;
            /**
             * An int with no unit or range enforced here; negative values are stored like any
             * other.
             */
            public int BeforeFlyDate;
            public String MealType;
            public String InventoryType;
            /**
             * Last field; the full constructor takes its arguments in the same order as the fields
             * above, from DepartCityCode through CanNoDefer.
             */
            public boolean CanNoDefer;

            /**
             * Leaves all strings null, all numbers zero and all flags false; use it when filling a
             * row field by field through the setters.
             */
            public DomesticFlightData() {
            }

            /**
             * Assigns each of the 59 arguments to the field in the same position, with no
             * validation. Many neighbouring parameters share a type, in runs of String, double and
             * boolean, so swapping two of them still compiles and silently stores values in the
             * wrong fields; check the order against the field list whenever calling or editing
             * this.
             */
            public DomesticFlightData(String departCityCode, String arriveCityCode, String departAirportCode, String arriveAirportCode, String departTime, String arriveTime, String flight, String craftType, String airlineDibitCode, String flightClass, String subClass, String displaySubclass, double rate, int price, double standardPrice, double childStandardPrice, double babyStandardPrice, int adultTax, double babyTax, double childTax, int adultOilFee, double babyOilFee, double childOilFee, int departAirportBuildingID, int arriveAirportBuildingID, String stopTimes, String nonrer, String nonend, String nonref, String rernote, String endnote, String refnote, String remarks, String ticketType, int quantity, String priceType, String productType, int productSource, int routeIndex, String needApplyString, int recommend, int refundFeeFormulaID, boolean canUpGrade, String canSeparateSale, boolean isFlyMan, boolean onlyOwnCity, boolean isLowestPrice, boolean isLowestCZSpecialPrice, String deliverTicketType, boolean outOfPostTime, boolean outOfSendGetTime, boolean outOfAirlineCounterTime, boolean canPost, boolean canAirlineCounter, boolean canSendGet, int beforeFlyDate, String mealType, String inventoryType, boolean canNoDefer) {
                DepartCityCode = departCityCode;
                ArriveCityCode = arriveCityCode;
                DepartAirportCode = departAirportCode;
                ArriveAirportCode = arriveAirportCode;
                DepartTime = departTime;
                ArriveTime = arriveTime;
                Flight = flight;
                CraftType = craftType;
                AirlineDibitCode = airlineDibitCode;
                FlightClass = flightClass;
                SubClass = subClass;
                DisplaySubclass = displaySubclass;
                Rate = rate;
                Price = price;
                StandardPrice = standardPrice;
                ChildStandardPrice = childStandardPrice;
                BabyStandardPrice = babyStandardPrice;
                AdultTax = adultTax;
                BabyTax = babyTax;
                ChildTax = childTax;
                AdultOilFee = adultOilFee;
                BabyOilFee = babyOilFee;
                ChildOilFee = childOilFee;
                DepartAirportBuildingID = departAirportBuildingID;
                ArriveAirportBuildingID = arriveAirportBuildingID;
                StopTimes = stopTimes;
                Nonrer = nonrer;
                Nonend = nonend;
                Nonref = nonref;
                Rernote = rernote;
                Endnote = endnote;
                Refnote = refnote;
                Remarks = remarks;
                TicketType = ticketType;
                Quantity = quantity;
                PriceType = priceType;
                ProductType = productType;
                ProductSource = productSource;
                RouteIndex = routeIndex;
                NeedApplyString = needApplyString;
                Recommend = recommend;
                RefundFeeFormulaID = refundFeeFormulaID;
                CanUpGrade = canUpGrade;
                CanSeparateSale = canSeparateSale;
                IsFlyMan = isFlyMan;
                OnlyOwnCity = onlyOwnCity;
                IsLowestPrice = isLowestPrice;
                IsLowestCZSpecialPrice = isLowestCZSpecialPrice;
                DeliverTicketType = deliverTicketType;
                OutOfPostTime = outOfPostTime;
                OutOfSendGetTime = outOfSendGetTime;
                OutOfAirlineCounterTime = outOfAirlineCounterTime;
                CanPost = canPost;
                CanAirlineCounter = canAirlineCounter;
                CanSendGet = canSendGet;
                BeforeFlyDate = beforeFlyDate;
                MealType = mealType;
                InventoryType = inventoryType;
                CanNoDefer = canNoDefer;
            }

            /**
             * Every accessor below is a plain read or write of the matching public field with no
             * side effects, so direct field access and accessor calls are interchangeable.
             */
            public String getDepartCityCode() {
                return DepartCityCode;
            }

            public void setDepartCityCode(String departCityCode) {
                DepartCityCode = departCityCode;
            }

            public String getArriveCityCode() {
                return ArriveCityCode;
            }

            public void setArriveCityCode(String arriveCityCode) {
                ArriveCityCode = arriveCityCode;
            }

            public String getDepartAirportCode() {
                return DepartAirportCode;
            }

            public void setDepartAirportCode(String departAirportCode) {
                DepartAirportCode = departAirportCode;
            }

            public String getArriveAirportCode() {
                return ArriveAirportCode;
            }

            public void setArriveAirportCode(String arriveAirportCode) {
                ArriveAirportCode = arriveAirportCode;
            }

            public String getDepartTime() {
                return DepartTime;
            }

            public void setDepartTime(String departTime) {
                DepartTime = departTime;
            }

            public String getArriveTime() {
                return ArriveTime;
            }

            public void setArriveTime(String arriveTime) {
                ArriveTime = arriveTime;
            }

            public String getFlight() {
                return Flight;
            }

            public void setFlight(String flight) {
                Flight = flight;
            }

            public String getCraftType() {
                return CraftType;
            }

            public void setCraftType(String craftType) {
                CraftType = craftType;
            }

            public String getAirlineDibitCode() {
                return AirlineDibitCode;
            }

            public void setAirlineDibitCode(String airlineDibitCode) {
                AirlineDibitCode = airlineDibitCode;
            }

            public String getFlightClass() {
                return FlightClass;
            }

            public void setFlightClass(String flightClass) {
                FlightClass = flightClass;
            }

            public String getSubClass() {
                return SubClass;
            }

            public void setSubClass(String subClass) {
                SubClass = subClass;
            }

            public String getDisplaySubclass() {
                return DisplaySubclass;
            }

            public void setDisplaySubclass(String displaySubclass) {
                DisplaySubclass = displaySubclass;
            }

            public double getRate() {
                return Rate;
            }

            public void setRate(double rate) {
                Rate = rate;
            }

            /**
             * Widens the int field to double, so setPrice(850) followed by getPrice() returns
             * 850.0. The setter accepts only int, so passing a value read here back into it needs
             * an explicit cast.
             */
            public double getPrice() {
                return Price;
            }

            /**
             * The int parameter rejects a double argument at compile time, so callers holding a
             * fractional price must decide how to round before calling.
             */
            public void setPrice(int price) {
                Price = price;
            }

            public double getStandardPrice() {
                return StandardPrice;
            }

            public void setStandardPrice(double standardPrice) {
                StandardPrice = standardPrice;
            }

            public double getChildStandardPrice() {
                return ChildStandardPrice;
            }

            public void setChildStandardPrice(double childStandardPrice) {
                ChildStandardPrice = childStandardPrice;
            }

            public double getBabyStandardPrice() {
                return BabyStandardPrice;
            }

            public void setBabyStandardPrice(double babyStandardPrice) {
                BabyStandardPrice = babyStandardPrice;
            }

            /**
             * Widens the int AdultTax to double in the same way as getPrice; the setter still
             * takes only int.
             */
            public double getAdultTax() {
                return AdultTax;
            }

            public void setAdultTax(int adultTax) {
                AdultTax = adultTax;
            }

            public double getBabyTax() {
                return BabyTax;
            }

            public void setBabyTax(double babyTax) {
                BabyTax = babyTax;
            }

            public double getChildTax() {
                return ChildTax;
            }

            public void setChildTax(double childTax) {
                ChildTax = childTax;
            }

            /**
             * Widens the int AdultOilFee to double; setAdultOilFee(30) then getAdultOilFee()
             * yields 30.0.
             */
            public double getAdultOilFee() {
                return AdultOilFee;
            }

            public void setAdultOilFee(int adultOilFee) {
                AdultOilFee = adultOilFee;
            }

            public double getBabyOilFee() {
                return BabyOilFee;
            }

            public void setBabyOilFee(double babyOilFee) {
                BabyOilFee = babyOilFee;
            }

            public double getChildOilFee() {
                return ChildOilFee;
            }

            public void setChildOilFee(double childOilFee) {
                ChildOilFee = childOilFee;
            }

            public int getDepartAirportBuildingID() {
                return DepartAirportBuildingID;
            }

            public void setDepartAirportBuildingID(int departAirportBuildingID) {
                DepartAirportBuildingID = departAirportBuildingID;
            }

            public int getArriveAirportBuildingID() {
                return ArriveAirportBuildingID;
            }

            public void setArriveAirportBuildingID(int arriveAirportBuildingID) {
                ArriveAirportBuildingID = arriveAirportBuildingID;
            }

            public String getStopTimes() {
                return StopTimes;
            }

            public void setStopTimes(String stopTimes) {
                StopTimes = stopTimes;
            }

            public String getNonrer() {
                return Nonrer;
            }

            public void setNonrer(String nonrer) {
                Nonrer = nonrer;
            }

            public String getNonend() {
                return Nonend;
            }

            public void setNonend(String nonend) {
                Nonend = nonend;
            }

            public String getNonref() {
                return Nonref;
            }

            public void setNonref(String nonref) {
                Nonref = nonref;
            }

            public String getRernote() {
                return Rernote;
            }

            public void setRernote(String rernote) {
                Rernote = rernote;
            }

            public String getEndnote() {
                return Endnote;
            }

            public void setEndnote(String endnote) {
                Endnote = endnote;
            }

            public String getRefnote() {
                return Refnote;
            }

            public void setRefnote(String refnote) {
                Refnote = refnote;
            }

            public String getRemarks() {
                return Remarks;
            }

            public void setRemarks(String remarks) {
                Remarks = remarks;
            }

            public String getTicketType() {
                return TicketType;
            }

            public void setTicketType(String ticketType) {
                TicketType = ticketType;
            }

            public int getQuantity() {
                return Quantity;
            }

            public void setQuantity(int quantity) {
                Quantity = quantity;
            }

            public String getPriceType() {
                return PriceType;
            }

            public void setPriceType(String priceType) {
                PriceType = priceType;
            }

            public String getProductType() {
                return ProductType;
            }

            public void setProductType(String productType) {
                ProductType = productType;
            }

            public int getProductSource() {
                return ProductSource;
            }

            public void setProductSource(int productSource) {
                ProductSource = productSource;
            }

            public int getRouteIndex() {
                return RouteIndex;
            }

            public void setRouteIndex(int routeIndex) {
                RouteIndex = routeIndex;
            }

            public String getNeedApplyString() {
                return NeedApplyString;
            }

            public void setNeedApplyString(String needApplyString) {
                NeedApplyString = needApplyString;
            }

            public int getRecommend() {
                return Recommend;
            }

            public void setRecommend(int recommend) {
                Recommend = recommend;
            }

            public int getRefundFeeFormulaID() {
                return RefundFeeFormulaID;
            }

            public void setRefundFeeFormulaID(int refundFeeFormulaID) {
                RefundFeeFormulaID = refundFeeFormulaID;
            }

            /**
             * Boolean accessors use the is prefix, so JavaBeans introspection names this property
             * canUpGrade.
             */
            public boolean isCanUpGrade() {
                return CanUpGrade;
            }

            public void setCanUpGrade(boolean canUpGrade) {
                CanUpGrade = canUpGrade;
            }

            /**
             * Uses the get prefix because the field is a String, unlike the is accessors of the
             * neighbouring boolean flags.
             */
            public String getCanSeparateSale() {
                return CanSeparateSale;
            }

            public void setCanSeparateSale(String canSeparateSale) {
                CanSeparateSale = canSeparateSale;
            }

            /**
             * The field name already begins with Is, so the accessor reads isIsFlyMan; JavaBeans
             * introspection derives the property name isFlyMan from both it and setIsFlyMan, so
             * the pair stays consistent.
             */
            public boolean isIsFlyMan() {
                return IsFlyMan;
            }

            public void setIsFlyMan(boolean isFlyMan) {
                IsFlyMan = isFlyMan;
            }

            public boolean isOnlyOwnCity() {
                return OnlyOwnCity;
            }

            public void setOnlyOwnCity(boolean onlyOwnCity) {
                OnlyOwnCity = onlyOwnCity;
            }

            public boolean isIsLowestPrice() {
                return IsLowestPrice;
            }

            public void setIsLowestPrice(boolean isLowestPrice) {
                IsLowestPrice = isLowestPrice;
            }

            public boolean isIsLowestCZSpecialPrice() {
                return IsLowestCZSpecialPrice;
            }

            public void setIsLowestCZSpecialPrice(boolean isLowestCZSpecialPrice) {
                IsLowestCZSpecialPrice = isLowestCZSpecialPrice;
            }

            public String getDeliverTicketType() {
                return DeliverTicketType;
            }

            public void setDeliverTicketType(String deliverTicketType) {
                DeliverTicketType = deliverTicketType;
            }

            public boolean isOutOfPostTime() {
                return OutOfPostTime;
            }

            public void setOutOfPostTime(boolean outOfPostTime) {
                OutOfPostTime = outOfPostTime;
            }

            public boolean isOutOfSendGetTime() {
                return OutOfSendGetTime;
            }

            public void setOutOfSendGetTime(boolean outOfSendGetTime) {
                OutOfSendGetTime = outOfSendGetTime;
            }

            public boolean isOutOfAirlineCounterTime() {
                return OutOfAirlineCounterTime;
            }

            public void setOutOfAirlineCounterTime(boolean outOfAirlineCounterTime) {
                OutOfAirlineCounterTime = outOfAirlineCounterTime;
            }

            public boolean isCanPost() {
                return CanPost;
            }

            public void setCanPost(boolean canPost) {
                CanPost = canPost;
            }

            public boolean isCanAirlineCounter() {
                return CanAirlineCounter;
            }

            public void setCanAirlineCounter(boolean canAirlineCounter) {
                CanAirlineCounter = canAirlineCounter;
            }

            public boolean isCanSendGet() {
                return CanSendGet;
            }

            public void setCanSendGet(boolean canSendGet) {
                CanSendGet = canSendGet;
            }

            public int getBeforeFlyDate() {
                return BeforeFlyDate;
            }

            public void setBeforeFlyDate(int beforeFlyDate) {
                BeforeFlyDate = beforeFlyDate;
            }

            public String getMealType() {
                return MealType;
            }

            public void setMealType(String mealType) {
                MealType = mealType;
            }

            public String getInventoryType() {
                return InventoryType;
            }

            public void setInventoryType(String inventoryType) {
                InventoryType = inventoryType;
            }

            public boolean isCanNoDefer() {
                return CanNoDefer;
            }

            public void setCanNoDefer(boolean canNoDefer) {
                CanNoDefer = canNoDefer;
            }
        }
    }
}
