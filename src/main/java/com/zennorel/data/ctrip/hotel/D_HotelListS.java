/*
 * Holds one page of hotel search results as plain mutable objects nested four levels deep. The
 * outer object carries paging counters and a list of hotels; each hotel carries a list of
 * promotions and a list of room types; each room type has a list of bookable sub-rooms, and each
 * sub-room has a list of guarantee entries. No method computes, validates or converts anything:
 * every constructor and setter only stores what it is given, and every getter returns the stored
 * value. Fields are public and also reachable through accessors, so both routes read and write the
 * same storage, and no call order is required.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

/**
 * The outer holder of the page. It overrides neither equals nor hashCode, so two instances with
 * identical content compare unequal; the same holds for every nested class in this file.
 */
public class D_HotelListS {
    /**
     * PageSize, CurrentPage, PageCount and TotalItems are stored independently. Nothing in this
     * class derives one from another or checks that they agree, so keeping them consistent is up
     * to the code that fills them. Each is 0 after the no-argument constructor.
     */
    public int PageSize;
    public int CurrentPage;
    public int PageCount;
    public int TotalItems;
    /**
     * The hotels on this page, in whatever order the caller supplied. It stays null after the
     * no-argument constructor, so iterating it without a null check throws NullPointerException on
     * an object that was never filled.
     */
    public List<DomesticHotelDataForList> domesticHotelDataForLists;

    /**
     * Leaves every int at 0 and the list at null, which suits building an empty object and filling
     * it through setters or direct field writes.
     */
    public D_HotelListS() {
    }

    /**
     * Copies the five arguments into the fields in declaration order, and stores the list
     * reference as is, so later changes made through the caller's reference show up here. The
     * first four parameters are all int, so passing them in the wrong order compiles and runs
     * silently. For example, swapping pageSize 20 and currentPage 3 yields PageSize 3 and
     * CurrentPage 20.
     */
    public D_HotelListS(int pageSize, int currentPage, int pageCount, int totalItems, List<DomesticHotelDataForList> domesticHotelDataForLists) {
        PageSize = pageSize;
        CurrentPage = currentPage;
        PageCount = pageCount;
        TotalItems = totalItems;
        this.domesticHotelDataForLists = domesticHotelDataForLists;
    }

    /**
     * Plain read of the public field; a direct write to PageSize is seen here at once.
     */
    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getTotalItems() {
        return TotalItems;
    }

    public void setTotalItems(int totalItems) {
        TotalItems = totalItems;
    }

    /**
     * Returns the stored reference itself, not a copy, so adding or removing elements through the
     * result changes this object. Returns null if nothing was set.
     */
    public List<DomesticHotelDataForList> getDomesticHotelDataForLists() {
        return domesticHotelDataForLists;
    }

    /**
     * Replaces the reference; the previous list is left untouched and is no longer reachable from
     * this object. Passing null is accepted.
     */
    public void setDomesticHotelDataForLists(List<DomesticHotelDataForList> domesticHotelDataForLists) {
        this.domesticHotelDataForLists = domesticHotelDataForLists;
    }

    /**
     * One hotel entry in the page. It is static nested, so it can be created without an outer
     * instance as new D_HotelListS.DomesticHotelDataForList(), and it holds no link back to the
     * page that lists it.
     */
    public static class DomesticHotelDataForList {
        /**
         * The full constructor writes all 34 fields in the same order as they are declared here.
         * Identifiers, names and text values are Strings, so no format or numeric range is
         * enforced on them.
         */
        public String Brandid;
        public String RoadCross;
        /**
         * CustomerEval, MinPrice, Star and Rating are doubles and keep fractional values. They
         * default to 0.0, which cannot be told apart from a supplied zero.
         */
        public double CustomerEval;
        /**
         * Promotions attached to this hotel. This is null until set, and the constructor and
         * setter store the caller's list reference without copying it.
         */
        public List<DomesticHotelNewPromoteRecommendEntity> domesticHotelNewPromoteRecommendEntities;
        /**
         * Typed HotelMap. Since this file imports only java.util.List and declares no nested
         * HotelMap, that type resolves from this same package.
         */
        public HotelMap DomesticHotelMap;
        /**
         * Room types offered by this hotel. Each element holds its own list of sub-rooms, so
         * reaching a sub-room means walking two lists that may each be null or empty.
         */
        public List<DomesticHotelBaseRoomForList> domesticHotelBaseRoomForLists;
        public String City;
        public String CityName;
        public String Location;
        public String LocationName;
        /**
         * Zone, Zone2, ZoneName and ZoneName2 form two parallel slots. Nothing here ties Zone2 to
         * ZoneName2 or requires the second pair to be filled when the first is.
         */
        public String Zone;
        public String Zone2;
        public String ZoneName;
        public String ZoneName2;
        public String ZoneEname;
        public String CityEName;
        public String HotelPicID;
        /**
         * The three picture URL fields and HotelPicID are independent Strings; setting one neither
         * fills nor clears the others.
         */
        public String HotelPic550URL;
        public String HotelPic78URL;
        public String HotelPic175URL;
        /**
         * CurrencyMinPrice is text while MinPrice is a double. The two are stored separately and
         * nothing keeps them consistent, so arithmetic needs MinPrice or a parse of the text.
         */
        public String CurrencyMinPrice;
        public double MinPrice;
        /**
         * Star is a double and Rstar is an int. A value such as 4.5 survives in Star but would
         * have to be truncated or rounded by the caller to fit Rstar.
         */
        public double Star;
        public String BriefEn;
        public String Brief;
        public String AddressEn;
        public String Address;
        public String DescriptionEn;
        public String Description;
        /**
         * NoVoters is an int stored beside the double Rating; the class keeps both as given and
         * never relates one to the other.
         */
        public int NoVoters;
        public double Rating;
        public int Rstar;
        public String HotelName;
        /**
         * Kept as a String, so comparing two hotel IDs must use equals rather than ==.
         * Numeric-looking values are not normalised, so "0123" and "123" are different.
         */
        public String HotelID;

        /**
         * Leaves all references null, the doubles at 0.0 and the ints at 0.
         */
        public DomesticHotelDataForList() {
        }

        /**
         * Assigns each of the 34 parameters to the field of the same name. Positions 7 through 21,
         * from city to currencyMinPrice, are fifteen consecutive String parameters, so two of them
         * passed in swapped order compile without complaint and land in each other's fields. Both
         * list arguments and the map object are stored by reference.
         */
        public DomesticHotelDataForList(String brandid, String roadCross, double customerEval, List<DomesticHotelNewPromoteRecommendEntity> domesticHotelNewPromoteRecommendEntities, HotelMap domesticHotelMap, List<DomesticHotelBaseRoomForList> domesticHotelBaseRoomForLists, String city, String cityName, String location, String locationName, String zone, String zone2, String zoneName, String zoneName2, String zoneEname, String cityEName, String hotelPicID, String hotelPic550URL, String hotelPic78URL, String hotelPic175URL, String currencyMinPrice, double minPrice, double star, String briefEn, String brief, String addressEn, String address, String descriptionEn, String description, int noVoters, double rating, int rstar, String hotelName, String hotelID) {
            Brandid = brandid;
            RoadCross = roadCross;
            CustomerEval = customerEval;
            this.domesticHotelNewPromoteRecommendEntities = domesticHotelNewPromoteRecommendEntities;
            DomesticHotelMap = domesticHotelMap;
            this.domesticHotelBaseRoomForLists = domesticHotelBaseRoomForLists;
            City = city;
            CityName = cityName;
            Location = location;
            LocationName = locationName;
            Zone = zone;
            Zone2 = zone2;
            ZoneName = zoneName;
            ZoneName2 = zoneName2;
            ZoneEname = zoneEname;
            CityEName = cityEName;
            HotelPicID = hotelPicID;
            HotelPic550URL = hotelPic550URL;
            HotelPic78URL = hotelPic78URL;
            HotelPic175URL = hotelPic175URL;
            CurrencyMinPrice = currencyMinPrice;
            MinPrice = minPrice;
            Star = star;
            BriefEn = briefEn;
            Brief = brief;
            AddressEn = addressEn;
            Address = address;
            DescriptionEn = descriptionEn;
            Description = description;
            NoVoters = noVoters;
            Rating = rating;
            Rstar = rstar;
            HotelName = hotelName;
            HotelID = hotelID;
        }

        public String getBrandid() {
            return Brandid;
        }

        public void setBrandid(String brandid) {
            Brandid = brandid;
        }

        public String getRoadCross() {
            return RoadCross;
        }

        public void setRoadCross(String roadCross) {
            RoadCross = roadCross;
        }

        public double getCustomerEval() {
            return CustomerEval;
        }

        public void setCustomerEval(double customerEval) {
            CustomerEval = customerEval;
        }

        /**
         * Returns the live list, so sorting or filtering it in place changes what any other code
         * holding this hotel sees.
         */
        public List<DomesticHotelNewPromoteRecommendEntity> getDomesticHotelNewPromoteRecommendEntities() {
            return domesticHotelNewPromoteRecommendEntities;
        }

        public void setDomesticHotelNewPromoteRecommendEntities(List<DomesticHotelNewPromoteRecommendEntity> domesticHotelNewPromoteRecommendEntities) {
            this.domesticHotelNewPromoteRecommendEntities = domesticHotelNewPromoteRecommendEntities;
        }

        public HotelMap getDomesticHotelMap() {
            return DomesticHotelMap;
        }

        public void setDomesticHotelMap(HotelMap domesticHotelMap) {
            DomesticHotelMap = domesticHotelMap;
        }

        /**
         * Works like the promotions getter: the returned list is the stored one, or null.
         */
        public List<DomesticHotelBaseRoomForList> getDomesticHotelBaseRoomForLists() {
            return domesticHotelBaseRoomForLists;
        }

        public void setDomesticHotelBaseRoomForLists(List<DomesticHotelBaseRoomForList> domesticHotelBaseRoomForLists) {
            this.domesticHotelBaseRoomForLists = domesticHotelBaseRoomForLists;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String locationName) {
            LocationName = locationName;
        }

        public String getZone() {
            return Zone;
        }

        public void setZone(String zone) {
            Zone = zone;
        }

        public String getZone2() {
            return Zone2;
        }

        public void setZone2(String zone2) {
            Zone2 = zone2;
        }

        public String getZoneName() {
            return ZoneName;
        }

        public void setZoneName(String zoneName) {
            ZoneName = zoneName;
        }

        public String getZoneName2() {
            return ZoneName2;
        }

        public void setZoneName2(String zoneName2) {
            ZoneName2 = zoneName2;
        }

        public String getZoneEname() {
            return ZoneEname;
        }

        public void setZoneEname(String zoneEname) {
            ZoneEname = zoneEname;
        }

        public String getCityEName() {
            return CityEName;
        }

        public void setCityEName(String cityEName) {
            CityEName = cityEName;
        }

        public String getHotelPicID() {
            return HotelPicID;
        }

        public void setHotelPicID(String hotelPicID) {
            HotelPicID = hotelPicID;
        }

        public String getHotelPic550URL() {
            return HotelPic550URL;
        }

        public void setHotelPic550URL(String hotelPic550URL) {
            HotelPic550URL = hotelPic550URL;
        }

        public String getHotelPic78URL() {
            return HotelPic78URL;
        }

        public void setHotelPic78URL(String hotelPic78URL) {
            HotelPic78URL = hotelPic78URL;
        }

        public String getHotelPic175URL() {
            return HotelPic175URL;
        }

        public void setHotelPic175URL(String hotelPic175URL) {
            HotelPic175URL = hotelPic175URL;
        }

        public String getCurrencyMinPrice() {
            return CurrencyMinPrice;
        }

        public void setCurrencyMinPrice(String currencyMinPrice) {
            CurrencyMinPrice = currencyMinPrice;
        }

        /**
         * Returns the raw double; no currency, rounding or formatting is applied here.
         */
        public double getMinPrice() {
            return MinPrice;
        }

        public void setMinPrice(double minPrice) {
            MinPrice = minPrice;
        }

        public double getStar() {
            return Star;
        }

        public void setStar(double star) {
            Star = star;
        }

        public String getBriefEn() {
            return BriefEn;
        }

        public void setBriefEn(String briefEn) {
            BriefEn = briefEn;
        }

        public String getBrief() {
            return Brief;
        }

        public void setBrief(String brief) {
            Brief = brief;
        }

        public String getAddressEn() {
            return AddressEn;
        }

        public void setAddressEn(String addressEn) {
            AddressEn = addressEn;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getDescriptionEn() {
            return DescriptionEn;
        }

        public void setDescriptionEn(String descriptionEn) {
            DescriptionEn = descriptionEn;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public int getNoVoters() {
            return NoVoters;
        }

        public void setNoVoters(int noVoters) {
            NoVoters = noVoters;
        }

        public double getRating() {
            return Rating;
        }

        public void setRating(double rating) {
            Rating = rating;
        }

        /**
         * Returns the int Rstar, which is separate from Star; reading one never reflects a write
         * to the other.
         */
        public int getRstar() {
            return Rstar;
        }

        public void setRstar(int rstar) {
            Rstar = rstar;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String hotelName) {
            HotelName = hotelName;
        }

        /**
         * Plain read, with no lookup or validation on the way out.
         */
        public String getHotelID() {
            return HotelID;
        }

        public void setHotelID(String hotelID) {
            HotelID = hotelID;
        }

        /**
         * One promotion offer for a hotel. It is nested inside the hotel class, so its qualified
         * name runs through both outer classes, yet an instance needs neither outer object to
         * exist.
         */
        public static class DomesticHotelNewPromoteRecommendEntity {
            /**
             * Hotel, Room and RoomName are Strings stored apart from the enclosing hotel's HotelID
             * and from the room classes below, so nothing checks that they refer to the same hotel
             * or room.
             */
            public String Hotel;
            public String Room;
            public String RoomName;
            /**
             * Arrival and Departure are Strings, so their order is not checked; a departure
             * earlier than the arrival is stored without error.
             */
            public String Arrival;
            public String Departure;
            /**
             * This field is separate from the sub-room PayType further down; setting one never
             * changes the other.
             */
            public String PayType;
            /**
             * Holds a single LimitedDateAndTimeNewPromotionResponse object rather than a list; it
             * is null until set.
             */
            public DomesticHotelNewPromoteRecommendEntity.LimitedDateAndTimeNewPromotionResponse limitedDateAndTimeNewPromotionResponses;
            /**
             * The nine promotion fields from here on are plain Strings. This class does not parse
             * them, so their content, including empty or null values, passes through unchanged.
             */
            public String PreReservePromotion;
            public String ReserveRoomQuantityPromotion;
            public String SpecifiedDateCheckInPromotion;
            public String SpecifiedDateStayInPromotion;
            public String SpecifiedWeekDayCheckInPromotion;
            public String SpecifiedWeekDayStayInPromotion;
            public String StayAndFreePromotion;
            public String StayDaysOrMorePromotion;
            public String StayDaysOrMultiplePromotion;

            public DomesticHotelNewPromoteRecommendEntity() {
            }

            /**
             * Assigns sixteen parameters in declaration order. The seventh is the limited-time
             * object and the other fifteen are Strings, so only a misplaced seventh argument is a
             * compile error.
             */
            public DomesticHotelNewPromoteRecommendEntity(String hotel, String room, String roomName, String arrival, String departure, String payType, DomesticHotelNewPromoteRecommendEntity.LimitedDateAndTimeNewPromotionResponse limitedDateAndTimeNewPromotionResponses, String preReservePromotion, String reserveRoomQuantityPromotion, String specifiedDateCheckInPromotion, String specifiedDateStayInPromotion, String specifiedWeekDayCheckInPromotion, String specifiedWeekDayStayInPromotion, String stayAndFreePromotion, String stayDaysOrMorePromotion, String stayDaysOrMultiplePromotion) {
                Hotel = hotel;
                Room = room;
                RoomName = roomName;
                Arrival = arrival;
                Departure = departure;
                PayType = payType;
                this.limitedDateAndTimeNewPromotionResponses = limitedDateAndTimeNewPromotionResponses;
                PreReservePromotion = preReservePromotion;
                ReserveRoomQuantityPromotion = reserveRoomQuantityPromotion;
                SpecifiedDateCheckInPromotion = specifiedDateCheckInPromotion;
                SpecifiedDateStayInPromotion = specifiedDateStayInPromotion;
                SpecifiedWeekDayCheckInPromotion = specifiedWeekDayCheckInPromotion;
                SpecifiedWeekDayStayInPromotion = specifiedWeekDayStayInPromotion;
                StayAndFreePromotion = stayAndFreePromotion;
                StayDaysOrMorePromotion = stayDaysOrMorePromotion;
                StayDaysOrMultiplePromotion = stayDaysOrMultiplePromotion;
            }

            public String getHotel() {
                return Hotel;
            }

            public void setHotel(String hotel) {
                Hotel = hotel;
            }

            public String getRoom() {
                return Room;
            }

            public void setRoom(String room) {
                Room = room;
            }

            public String getRoomName() {
                return RoomName;
            }

            public void setRoomName(String roomName) {
                RoomName = roomName;
            }

            public String getArrival() {
                return Arrival;
            }

            public void setArrival(String arrival) {
                Arrival = arrival;
            }

            public String getDeparture() {
                return Departure;
            }

            public void setDeparture(String departure) {
                Departure = departure;
            }

            public String getPayType() {
                return PayType;
            }

            public void setPayType(String payType) {
                PayType = payType;
            }

            /**
             * Returns the stored object itself, so writes to its fields through the result change
             * this promotion too.
             */
            public DomesticHotelNewPromoteRecommendEntity.LimitedDateAndTimeNewPromotionResponse getLimitedDateAndTimeNewPromotionResponses() {
                return limitedDateAndTimeNewPromotionResponses;
            }

            /**
             * Replaces the reference; passing null clears the limited-time data from this
             * promotion.
             */
            public void setLimitedDateAndTimeNewPromotionResponses(DomesticHotelNewPromoteRecommendEntity.LimitedDateAndTimeNewPromotionResponse limitedDateAndTimeNewPromotionResponses) {
                this.limitedDateAndTimeNewPromotionResponses = limitedDateAndTimeNewPromotionResponses;
            }

            public String getPreReservePromotion() {
                return PreReservePromotion;
            }

            public void setPreReservePromotion(String preReservePromotion) {
                PreReservePromotion = preReservePromotion;
            }

            public String getReserveRoomQuantityPromotion() {
                return ReserveRoomQuantityPromotion;
            }

            public void setReserveRoomQuantityPromotion(String reserveRoomQuantityPromotion) {
                ReserveRoomQuantityPromotion = reserveRoomQuantityPromotion;
            }

            public String getSpecifiedDateCheckInPromotion() {
                return SpecifiedDateCheckInPromotion;
            }

            public void setSpecifiedDateCheckInPromotion(String specifiedDateCheckInPromotion) {
                SpecifiedDateCheckInPromotion = specifiedDateCheckInPromotion;
            }

            public String getSpecifiedDateStayInPromotion() {
                return SpecifiedDateStayInPromotion;
            }

            public void setSpecifiedDateStayInPromotion(String specifiedDateStayInPromotion) {
                SpecifiedDateStayInPromotion = specifiedDateStayInPromotion;
            }

            public String getSpecifiedWeekDayCheckInPromotion() {
                return SpecifiedWeekDayCheckInPromotion;
            }

            public void setSpecifiedWeekDayCheckInPromotion(String specifiedWeekDayCheckInPromotion) {
                SpecifiedWeekDayCheckInPromotion = specifiedWeekDayCheckInPromotion;
            }

            public String getSpecifiedWeekDayStayInPromotion() {
                return SpecifiedWeekDayStayInPromotion;
            }

            public void setSpecifiedWeekDayStayInPromotion(String specifiedWeekDayStayInPromotion) {
                SpecifiedWeekDayStayInPromotion = specifiedWeekDayStayInPromotion;
            }

            public String getStayAndFreePromotion() {
                return StayAndFreePromotion;
            }

            public void setStayAndFreePromotion(String stayAndFreePromotion) {
                StayAndFreePromotion = stayAndFreePromotion;
            }

            public String getStayDaysOrMorePromotion() {
                return StayDaysOrMorePromotion;
            }

            public void setStayDaysOrMorePromotion(String stayDaysOrMorePromotion) {
                StayDaysOrMorePromotion = stayDaysOrMorePromotion;
            }

            public String getStayDaysOrMultiplePromotion() {
                return StayDaysOrMultiplePromotion;
            }

            public void setStayDaysOrMultiplePromotion(String stayDaysOrMultiplePromotion) {
                StayDaysOrMultiplePromotion = stayDaysOrMultiplePromotion;
            }

            /**
             * A date and time window attached to a promotion, with dates and times held as
             * separate Strings. Nothing combines them or checks that the start comes before the
             * end.
             */
            public static class LimitedDateAndTimeNewPromotionResponse {
                public String EndDate;
                public String EndTime;
                /**
                 * IsCurrentDayCheckIn and IsJudgeFirstDay are Strings rather than booleans, so
                 * tests on them compare text and the caller must handle null.
                 */
                public String IsCurrentDayCheckIn;
                public String IsJudgeFirstDay;
                public String PropertyValueID;
                public String StartDate;
                public String StartTime;

                public LimitedDateAndTimeNewPromotionResponse() {
                }

                /**
                 * Parameters come end-first: endDate and endTime precede startDate and startTime.
                 * All seven are Strings, so a call written start-first compiles and silently
                 * stores the start as the end; the first argument always lands in EndDate.
                 */
                public LimitedDateAndTimeNewPromotionResponse(String endDate, String endTime, String isCurrentDayCheckIn, String isJudgeFirstDay, String propertyValueID, String startDate, String startTime) {
                    EndDate = endDate;
                    EndTime = endTime;
                    IsCurrentDayCheckIn = isCurrentDayCheckIn;
                    IsJudgeFirstDay = isJudgeFirstDay;
                    PropertyValueID = propertyValueID;
                    StartDate = startDate;
                    StartTime = startTime;
                }

                public String getEndDate() {
                    return EndDate;
                }

                public void setEndDate(String endDate) {
                    EndDate = endDate;
                }

                public String getEndTime() {
                    return EndTime;
                }

                public void setEndTime(String endTime) {
                    EndTime = endTime;
                }

                public String getIsCurrentDayCheckIn() {
                    return IsCurrentDayCheckIn;
                }

                public void setIsCurrentDayCheckIn(String isCurrentDayCheckIn) {
                    IsCurrentDayCheckIn = isCurrentDayCheckIn;
                }

                public String getIsJudgeFirstDay() {
                    return IsJudgeFirstDay;
                }

                public void setIsJudgeFirstDay(String isJudgeFirstDay) {
                    IsJudgeFirstDay = isJudgeFirstDay;
                }

                public String getPropertyValueID() {
                    return PropertyValueID;
                }

                public void setPropertyValueID(String propertyValueID) {
                    PropertyValueID = propertyValueID;
                }

                public String getStartDate() {
                    return StartDate;
                }

                public void setStartDate(String startDate) {
                    StartDate = startDate;
                }

                public String getStartTime() {
                    return StartTime;
                }

                public void setStartTime(String startTime) {
                    StartTime = startTime;
                }
            }
        }

        /**
         * A room type of a hotel, grouping the bookable sub-rooms under it together with a name, a
         * price, a count and a breakfast value.
         */
        public static class DomesticHotelBaseRoomForList {
            /**
             * Sub-rooms of this room type; null after the no-argument constructor.
             */
            public List<DomesticHotelBaseSubRoomForList> domesticHotelBaseSubRoomForLists;
            public String RoomName;
            /**
             * Stored as given, not computed from the sub-rooms' AveragePrice values, so it stays
             * unchanged when the sub-room list is edited.
             */
            public double LowestPrice;
            /**
             * An int count that defaults to 0. The class sets no lower or upper bound, so negative
             * values are stored too.
             */
            public int CanReserveRoomCount;
            /**
             * An int, unlike the String HasBreakfast on each sub-room; nothing keeps the two in
             * step.
             */
            public int Breakfast;

            public DomesticHotelBaseRoomForList() {
            }

            /**
             * Assigns five parameters in declaration order and stores the sub-room list by
             * reference.
             */
            public DomesticHotelBaseRoomForList(List<DomesticHotelBaseSubRoomForList> domesticHotelBaseSubRoomForLists, String roomName, double lowestPrice, int canReserveRoomCount, int breakfast) {
                this.domesticHotelBaseSubRoomForLists = domesticHotelBaseSubRoomForLists;
                RoomName = roomName;
                LowestPrice = lowestPrice;
                CanReserveRoomCount = canReserveRoomCount;
                Breakfast = breakfast;
            }

            /**
             * Returns the live list or null; edits through it change this room type.
             */
            public List<DomesticHotelBaseSubRoomForList> getDomesticHotelBaseSubRoomForLists() {
                return domesticHotelBaseSubRoomForLists;
            }

            public void setDomesticHotelBaseSubRoomForLists(List<DomesticHotelBaseSubRoomForList> domesticHotelBaseSubRoomForLists) {
                this.domesticHotelBaseSubRoomForLists = domesticHotelBaseSubRoomForLists;
            }

            public String getRoomName() {
                return RoomName;
            }

            public void setRoomName(String roomName) {
                RoomName = roomName;
            }

            public double getLowestPrice() {
                return LowestPrice;
            }

            public void setLowestPrice(double lowestPrice) {
                LowestPrice = lowestPrice;
            }

            public int getCanReserveRoomCount() {
                return CanReserveRoomCount;
            }

            public void setCanReserveRoomCount(int canReserveRoomCount) {
                CanReserveRoomCount = canReserveRoomCount;
            }

            public int getBreakfast() {
                return Breakfast;
            }

            public void setBreakfast(int breakfast) {
                Breakfast = breakfast;
            }

            /**
             * One bookable variant of a room type, carrying price, bed and network attributes plus
             * its guarantee entries.
             */
            public static class DomesticHotelBaseSubRoomForList {
                /**
                 * BookStatus and RoomStatus are free-form Strings; no set of allowed values is
                 * enforced here.
                 */
                public String BookStatus;
                public String RoomStatus;
                public String PayType;
                /**
                 * Guarantee entries for this sub-room; null until set, and stored and returned by
                 * reference.
                 */
                public List<DomesticHotelBaseSubRoomForList.DomesticHotelRoomDInfoEntity> domesticHotelRoomDInfoEntities;
                /**
                 * A String that is read by getIsGuarantee but written by setGuarantee, so code
                 * that looks for a setter by name must use setGuarantee.
                 */
                public String IsGuarantee;
                /**
                 * The only boolean in this file. It defaults to false, so a freshly built sub-room
                 * reads as not reservable until set. It is read through isCanReserve and written
                 * through setIsCanReserve.
                 */
                public boolean IsCanReserve;
                /**
                 * Currency is a String held apart from AveragePrice and AddBedFee; those doubles
                 * carry no currency of their own.
                 */
                public String Currency;
                public double AveragePrice;
                /**
                 * BedType, TwinBed and the Has fields below are all Strings, so flags such as
                 * HasKingBed are text rather than booleans and must be compared as text, with null
                 * possible.
                 */
                public String BedType;
                public String TwinBed;
                public String RoomName;
                public String RoomNameEN;
                public String PromoteDesc;
                public String HasBreakfast;
                public String HasWirelessBroadnet;
                public String HasWiredBroadnet;
                public String HasTwinBed;
                public String HasSingleBed;
                public String HasKingBed;
                public String DescriptionEn;
                /**
                 * A double that defaults to 0.0. There is no sign check, so a negative fee is
                 * stored as given.
                 */
                public double AddBedFee;
                public String RoomID;

                public DomesticHotelBaseSubRoomForList() {
                }

                /**
                 * Assigns twenty-two parameters in declaration order. Parameters 9 to 20, bedType
                 * through descriptionEn, are twelve consecutive Strings, so misordering among them
                 * compiles. The boolean sits at position 6 and the two doubles at positions 8 and
                 * 21; an int such as 300 passed at position 8 is widened to 300.0.
                 */
                public DomesticHotelBaseSubRoomForList(String bookStatus, String roomStatus, String payType, List<DomesticHotelBaseSubRoomForList.DomesticHotelRoomDInfoEntity> domesticHotelRoomDInfoEntities, String isGuarantee, boolean isCanReserve, String currency, double averagePrice, String bedType, String twinBed, String roomName, String roomNameEN, String promoteDesc, String hasBreakfast, String hasWirelessBroadnet, String hasWiredBroadnet, String hasTwinBed, String hasSingleBed, String hasKingBed, String descriptionEn, double addBedFee, String roomID) {
                    BookStatus = bookStatus;
                    RoomStatus = roomStatus;
                    PayType = payType;
                    this.domesticHotelRoomDInfoEntities = domesticHotelRoomDInfoEntities;
                    IsGuarantee = isGuarantee;
                    IsCanReserve = isCanReserve;
                    Currency = currency;
                    AveragePrice = averagePrice;
                    BedType = bedType;
                    TwinBed = twinBed;
                    RoomName = roomName;
                    RoomNameEN = roomNameEN;
                    PromoteDesc = promoteDesc;
                    HasBreakfast = hasBreakfast;
                    HasWirelessBroadnet = hasWirelessBroadnet;
                    HasWiredBroadnet = hasWiredBroadnet;
                    HasTwinBed = hasTwinBed;
                    HasSingleBed = hasSingleBed;
                    HasKingBed = hasKingBed;
                    DescriptionEn = descriptionEn;
                    AddBedFee = addBedFee;
                    RoomID = roomID;
                }

                public String getBookStatus() {
                    return BookStatus;
                }

                public void setBookStatus(String bookStatus) {
                    BookStatus = bookStatus;
                }

                public String getRoomStatus() {
                    return RoomStatus;
                }

                public void setRoomStatus(String roomStatus) {
                    RoomStatus = roomStatus;
                }

                public String getPayType() {
                    return PayType;
                }

                public void setPayType(String payType) {
                    PayType = payType;
                }

                public List<DomesticHotelBaseSubRoomForList.DomesticHotelRoomDInfoEntity> getDomesticHotelRoomDInfoEntities() {
                    return domesticHotelRoomDInfoEntities;
                }

                public void setDomesticHotelRoomDInfoEntities(List<DomesticHotelBaseSubRoomForList.DomesticHotelRoomDInfoEntity> domesticHotelRoomDInfoEntities) {
                    this.domesticHotelRoomDInfoEntities = domesticHotelRoomDInfoEntities;
                }

                public String getIsGuarantee() {
                    return IsGuarantee;
                }

                /**
                 * Writes IsGuarantee, and pairs with getIsGuarantee above.
                 */
                public void setGuarantee(String isGuarantee) {
                    IsGuarantee = isGuarantee;
                }

                /**
                 * Boolean-style getter for IsCanReserve; its writer is setIsCanReserve.
                 */
                public boolean isCanReserve() {
                    return IsCanReserve;
                }

                public void setIsCanReserve(boolean isCanReserve) {
                    IsCanReserve = isCanReserve;
                }

                public String getCurrency() {
                    return Currency;
                }

                public void setCurrency(String currency) {
                    Currency = currency;
                }

                public double getAveragePrice() {
                    return AveragePrice;
                }

                public void setAveragePrice(double averagePrice) {
                    AveragePrice = averagePrice;
                }

                public String getBedType() {
                    return BedType;
                }

                public void setBedType(String bedType) {
                    BedType = bedType;
                }

                public String getTwinBed() {
                    return TwinBed;
                }

                public void setTwinBed(String twinBed) {
                    TwinBed = twinBed;
                }

                /**
                 * Independent of the enclosing room type's RoomName; nothing copies one into the
                 * other.
                 */
                public String getRoomName() {
                    return RoomName;
                }

                public void setRoomName(String roomName) {
                    RoomName = roomName;
                }

                public String getRoomNameEN() {
                    return RoomNameEN;
                }

                public void setRoomNameEN(String roomNameEN) {
                    RoomNameEN = roomNameEN;
                }

                public String getPromoteDesc() {
                    return PromoteDesc;
                }

                public void setPromoteDesc(String promoteDesc) {
                    PromoteDesc = promoteDesc;
                }

                public String getHasBreakfast() {
                    return HasBreakfast;
                }

                public void setHasBreakfast(String hasBreakfast) {
                    HasBreakfast = hasBreakfast;
                }

                public String getHasWirelessBroadnet() {
                    return HasWirelessBroadnet;
                }

                public void setHasWirelessBroadnet(String hasWirelessBroadnet) {
                    HasWirelessBroadnet = hasWirelessBroadnet;
                }

                public String getHasWiredBroadnet() {
                    return HasWiredBroadnet;
                }

                public void setHasWiredBroadnet(String hasWiredBroadnet) {
                    HasWiredBroadnet = hasWiredBroadnet;
                }

                public String getHasTwinBed() {
                    return HasTwinBed;
                }

                public void setHasTwinBed(String hasTwinBed) {
                    HasTwinBed = hasTwinBed;
                }

                public String getHasSingleBed() {
                    return HasSingleBed;
                }

                public void setHasSingleBed(String hasSingleBed) {
                    HasSingleBed = hasSingleBed;
                }

                public String getHasKingBed() {
                    return HasKingBed;
                }

                public void setHasKingBed(String hasKingBed) {
                    HasKingBed = hasKingBed;
                }

                public String getDescriptionEn() {
                    return DescriptionEn;
                }

                public void setDescriptionEn(String descriptionEn) {
                    DescriptionEn = descriptionEn;
                }

                public double getAddBedFee() {
                    return AddBedFee;
                }

                public void setAddBedFee(double addBedFee) {
                    AddBedFee = addBedFee;
                }

                public String getRoomID() {
                    return RoomID;
                }

                public void setRoomID(String roomID) {
                    RoomID = roomID;
                }

                /**
                 * One guarantee entry of a sub-room, made of three Strings that are never parsed.
                 */
                public static class DomesticHotelRoomDInfoEntity {
                    public String GuaranteeType;
                    public String Userlimited;
                    public String Allneedguarantee;

                    public DomesticHotelRoomDInfoEntity() {
                    }

                    /**
                     * Takes three String parameters in declaration order, so a swap among them
                     * compiles and stores values in the wrong fields.
                     */
                    public DomesticHotelRoomDInfoEntity(String guaranteeType, String userlimited, String allneedguarantee) {
                        GuaranteeType = guaranteeType;
                        Userlimited = userlimited;
                        Allneedguarantee = allneedguarantee;
                    }

                    public String getGuaranteeType() {
                        return GuaranteeType;
                    }

                    public void setGuaranteeType(String guaranteeType) {
                        GuaranteeType = guaranteeType;
                    }

                    public String getUserlimited() {
                        return Userlimited;
                    }

                    public void setUserlimited(String userlimited) {
                        Userlimited = userlimited;
                    }

                    /**
                     * Plain read of Allneedguarantee. Because it is a String, the caller decides
                     * what the text means by comparing it.
                     */
                    public String getAllneedguarantee() {
                        return Allneedguarantee;
                    }

                    public void setAllneedguarantee(String allneedguarantee) {
                        Allneedguarantee = allneedguarantee;
                    }
                }
            }

        }
    }

}
