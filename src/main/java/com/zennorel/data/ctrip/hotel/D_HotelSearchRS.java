/*
 * Holds one page of hotel search results as a tree of plain mutable objects. The outer response
 * carries paging counts and a list of hotels. Each hotel carries its own lists of promotions and
 * of rooms, each room lists sub-room offers, and each offer lists guarantee entries. Every level
 * exposes its state both as public fields and as getter/setter pairs that read and write the same
 * field, and no method computes, checks or copies anything. Objects are filled either through the
 * all-arguments constructors or through an empty constructor followed by setters, and both paths
 * leave the same field values.
 */
package com.zennorel.data.ctrip.hotel;

import java.util.List;

/**
 * Top of the result tree. Nothing ties the four counters to each other or to the size of the hotel
 * list, so a caller reads exactly what was last stored, whether by constructor, setter or direct
 * field write.
 */
public class D_HotelSearchRS {
    /**
     * Stored as given with no range check, so zero or negative values are accepted. With the empty
     * constructor it stays 0 until set.
     */
    public int PageSize;
    public int CurrentPage;
    public int PageCount;
    /**
     * PageCount is not derived from this. For example, TotalItems 45 with PageSize 20 needs a
     * PageCount of 3 supplied by whoever fills the object, because nothing here divides and rounds
     * up.
     */
    public int TotalItems;
    /**
     * Holds the list reference it is handed, so later changes made through that same list by the
     * caller show up here. With the empty constructor it is null rather than empty, so iterating
     * it needs a null check first.
     */
    public List<DomesticHotelDataForList> domesticHotelDataForLists;

    /**
     * Leaves every counter at 0 and the hotel list at null, to be filled afterwards by setters or
     * direct field writes.
     */
    public D_HotelSearchRS() {
    }

    /**
     * Each argument maps one to one onto the field of the same meaning. The list is stored by
     * reference and no argument is validated.
     */
    public D_HotelSearchRS(int pageSize, int currentPage, int pageCount, int totalItems, List<DomesticHotelDataForList> domesticHotelDataForLists) {
        PageSize = pageSize;
        CurrentPage = currentPage;
        PageCount = pageCount;
        TotalItems = totalItems;
        this.domesticHotelDataForLists = domesticHotelDataForLists;
    }

    /**
     * This accessor and the ones below only return or assign the public field, so a direct field
     * write and a setter call have identical effect.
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
     * Returns the stored reference itself, so a caller that modifies the returned list modifies
     * this response's hotels. Returns null if the list was never set.
     */
    public List<DomesticHotelDataForList> getDomesticHotelDataForLists() {
        return domesticHotelDataForLists;
    }

    /**
     * Replaces the reference, accepting null as well. The previous list is no longer reachable
     * from this response.
     */
    public void setDomesticHotelDataForLists(List<DomesticHotelDataForList> domesticHotelDataForLists) {
        this.domesticHotelDataForLists = domesticHotelDataForLists;
    }

    /**
     * One hotel in the result list. The two lists and the map object hang off it, while the
     * remaining fields are flat text and numbers kept exactly as supplied.
     */
    public static class DomesticHotelDataForList {
        public String Brandid;
        public String RoadCross;
        /**
         * A double with no bounds. It defaults to 0.0, so an unset value cannot be told apart from
         * a stored zero.
         */
        public double CustomerEval;
        /**
         * Holds a single object of the HotelMap type, not a list, and is null until set.
         */
        public HotelMap DomesticHotelMap;
        public String City;
        public String CityName;
        public String Location;
        public String LocationName;
        public String Zone;
        public String Zone2;
        public String ZoneName;
        public String ZoneName2;
        public String ZoneEname;
        public String CityEName;
        /**
         * Picture identifier and the three picture URLs are plain strings kept side by side. None
         * of them is built from another.
         */
        public String HotelPicID;
        public String HotelPic550URL;
        public String HotelPic78URL;
        public String HotelPic175URL;
        /**
         * Kept as text and separate from MinPrice. Nothing here keeps the two consistent, so
         * updating one leaves the other unchanged.
         */
        public String CurrencyMinPrice;
        public double MinPrice;
        /**
         * Star is a double while Rstar below is an int. They are independent fields and neither is
         * computed from the other.
         */
        public double Star;
        public String BriefEn;
        public String Brief;
        /**
         * Each En field and its counterpart without En are separate fields, and setting one leaves
         * the other unchanged.
         */
        public String AddressEn;
        public String Address;
        public String DescriptionEn;
        public String Description;
        /**
         * NoVoters and Rating are stored independently and no average is computed here. A Rating
         * paired with a NoVoters of 0 is held as is.
         */
        public int NoVoters;
        public double Rating;
        public int Rstar;
        public String HotelName;
        /**
         * HotelID is a string, so identifiers keep any leading zeros or letters and compare as
         * text.
         */
        public String HotelID;
        /**
         * Both lists are stored by reference. They are null, not empty, when the empty constructor
         * is used, so code walking promotions or rooms needs a null check first.
         */
        public List<DomesticHotelNewPromoteRecommendEntity> domesticHotelNewPromoteRecommendEntities;
        public List<DomesticHotelBaseRoomForList> domesticHotelBaseRoomForLists;

        /**
         * Parameter order differs from field declaration order. The promotion list comes right
         * after customerEval, followed by the map and then the room list, so positional arguments
         * must follow this signature rather than the field list above. Every argument is assigned
         * directly with no checks.
         */
        public DomesticHotelDataForList(String brandid, String roadCross, double customerEval, List<DomesticHotelNewPromoteRecommendEntity> domesticHotelNewPromoteRecommendEntities, HotelMap domesticHotelMap, List<DomesticHotelBaseRoomForList> domesticHotelBaseRoomForLists, String city, String cityName, String location, String locationName, String zone, String zone2, String zoneName, String zoneName2, String zoneEname, String cityEName, String hotelPicID, String hotelPic550URL, String hotelPic78URL, String hotelPic175URL, String currencyMinPrice, double minPrice, double star, String briefEn, String brief, String addressEn, String address, String descriptionEn, String description, int noVoters, double rating, int rstar, String hotelName, String hotelID) {
            Brandid = brandid;
            RoadCross = roadCross;
            CustomerEval = customerEval;
            // Promotion and room lists are assigned by reference, so the caller's list becomes
            // this hotel's list.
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

        /**
         * Leaves strings, the map and the lists null and numbers at 0 or 0.0. Instances built this
         * way are filled by setters.
         */
        public DomesticHotelDataForList() {
        }

        /**
         * Like the rest of this class's accessors, this reads or writes the same public field with
         * no conversion or check.
         */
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
         * Returns the live list, not a copy, so adding to it adds promotions to this hotel.
         */
        public List<DomesticHotelNewPromoteRecommendEntity> getDomesticHotelNewPromoteRecommendEntities() {
            return domesticHotelNewPromoteRecommendEntities;
        }

        public void setDomesticHotelNewPromoteRecommendEntities(List<DomesticHotelNewPromoteRecommendEntity> domesticHotelNewPromoteRecommendEntities) {
            this.domesticHotelNewPromoteRecommendEntities = domesticHotelNewPromoteRecommendEntities;
        }

        /**
         * Returns the single map object or null. No default object is created.
         */
        public HotelMap getDomesticHotelMap() {
            return DomesticHotelMap;
        }

        public void setDomesticHotelMap(HotelMap domesticHotelMap) {
            DomesticHotelMap = domesticHotelMap;
        }

        public List<DomesticHotelBaseRoomForList> getDomesticHotelBaseRoomForLists() {
            return domesticHotelBaseRoomForLists;
        }

        /**
         * Stores the given list reference as is, null included.
         */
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
         * Returns the stored double unchanged. No currency is applied, since that text lives
         * separately in CurrencyMinPrice.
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
         * Integer value stored alongside the double Star. Setting one never changes the other.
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

        public String getHotelID() {
            return HotelID;
        }

        public void setHotelID(String hotelID) {
            HotelID = hotelID;
        }

        /**
         * A promotion record for one hotel. It holds one nested date-and-time object and a set of
         * promotion fields, all kept as text.
         */
        public static class DomesticHotelNewPromoteRecommendEntity {
            public String Hotel;
            public String Room;
            public String RoomName;
            /**
             * Arrival and Departure are plain strings. Nothing parses them or checks that one
             * comes before the other.
             */
            public String Arrival;
            public String Departure;
            public String PayType;
            /**
             * Despite the plural name this holds one object, not a list, and it is null until set.
             */
            public LimitedDateAndTimeNewPromotionResponse limitedDateAndTimeNewPromotionResponses;
            public String PreReservePromotion;
            public String ReserveRoomQuantityPromotion;
            public String SpecifiedDateCheckInPromotion;
            public String SpecifiedDateStayInPromotion;
            public String SpecifiedWeekDayCheckInPromotion;
            public String SpecifiedWeekDayStayInPromotion;
            public String StayAndFreePromotion;
            public String StayDaysOrMorePromotion;
            public String StayDaysOrMultiplePromotion;

            /**
             * Arguments are assigned in the order shown, with the nested date-and-time object
             * seventh, after payType. No argument is checked.
             */
            public DomesticHotelNewPromoteRecommendEntity(String hotel, String room, String roomName, String arrival, String departure, String payType, LimitedDateAndTimeNewPromotionResponse limitedDateAndTimeNewPromotionResponses, String preReservePromotion, String reserveRoomQuantityPromotion, String specifiedDateCheckInPromotion, String specifiedDateStayInPromotion, String specifiedWeekDayCheckInPromotion, String specifiedWeekDayStayInPromotion, String stayAndFreePromotion, String stayDaysOrMorePromotion, String stayDaysOrMultiplePromotion) {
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

            /**
             * Leaves every field null, including the nested date-and-time object.
             */
            public DomesticHotelNewPromoteRecommendEntity() {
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
             * Returns the one nested object or null, so callers reading its dates must handle the
             * null case.
             */
            public LimitedDateAndTimeNewPromotionResponse getLimitedDateAndTimeNewPromotionResponses() {
                return limitedDateAndTimeNewPromotionResponses;
            }

            public void setLimitedDateAndTimeNewPromotionResponses(LimitedDateAndTimeNewPromotionResponse limitedDateAndTimeNewPromotionResponses) {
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
             * Start and end of a promotion window, kept as separate date and time strings. No
             * field is parsed, so any comparison of windows happens outside this class.
             */
            public static class LimitedDateAndTimeNewPromotionResponse {
                public String EndDate;
                public String EndTime;
                /**
                 * This flag and IsJudgeFirstDay are strings, not booleans. Their values are
                 * compared as text and are null when unset.
                 */
                public String IsCurrentDayCheckIn;
                public String IsJudgeFirstDay;
                public String PropertyValueID;
                public String StartDate;
                public String StartTime;

                /**
                 * Parameters run end date and end time, then the two flags and the property value,
                 * and only then start date and start time. Swapping start and end arguments
                 * compiles without error because all seven are strings.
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

                /**
                 * All seven fields stay null until set.
                 */
                public LimitedDateAndTimeNewPromotionResponse() {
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
         * One room type of a hotel, holding summary numbers and a list of sub-room offers. The
         * summary values are not computed from the sub-rooms.
         */
        public static class DomesticHotelBaseRoomForList {
            public List<DomesticHotelBaseSubRoomForList> domesticHotelBaseSubRoomForLists;
            public String RoomName;
            /**
             * LowestPrice is stored, not derived. For example, sub-rooms averaging 300.0 and 280.0
             * leave this at whatever value was supplied, or 0.0 if it was never set.
             */
            public double LowestPrice;
            /**
             * An int with no range check, so negative counts are accepted.
             */
            public int CanReserveRoomCount;
            /**
             * An int here, while sub-rooms carry HasBreakfast as a string. The two are not linked.
             */
            public int Breakfast;

            /**
             * The sub-room list comes first in the signature, followed by name, price, count and
             * breakfast. The list is kept by reference.
             */
            public DomesticHotelBaseRoomForList(List<DomesticHotelBaseSubRoomForList> domesticHotelBaseSubRoomForLists, String roomName, double lowestPrice, int canReserveRoomCount, int breakfast) {
                this.domesticHotelBaseSubRoomForLists = domesticHotelBaseSubRoomForLists;
                RoomName = roomName;
                LowestPrice = lowestPrice;
                CanReserveRoomCount = canReserveRoomCount;
                Breakfast = breakfast;
            }

            /**
             * List and name stay null and numbers stay 0 or 0.0 until set.
             */
            public DomesticHotelBaseRoomForList() {
            }

            /**
             * Returns the live sub-room list or null.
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
             * One bookable offer within a room type. It holds status text, price values, string
             * flags for amenities and beds, a boolean reserve flag and a list of guarantee
             * entries.
             */
            public static class DomesticHotelBaseSubRoomForList {
                public String BookStatus;
                public String RoomStatus;
                public String PayType;
                /**
                 * Stored by reference, and null when built with the empty constructor.
                 */
                public List<DomesticHotelRoomDInfoEntity> domesticHotelRoomDInfoEntities;
                public String IsGuarantee;
                public String Currency;
                /**
                 * AveragePrice and AddBedFee are doubles with no currency attached. The currency
                 * text sits in Currency and nothing combines them.
                 */
                public double AveragePrice;
                /**
                 * BedType, TwinBed and the Has bed flags are independent strings. Nothing keeps
                 * them consistent with one another.
                 */
                public String BedType;
                public String TwinBed;
                public String RoomName;
                public String RoomNameEN;
                public String PromoteDesc;
                /**
                 * These Has flags are strings rather than booleans, so null means unset and any
                 * present value is compared as text.
                 */
                public String HasBreakfast;
                public String HasWirelessBroadnet;
                public String HasWiredBroadnet;
                public String HasTwinBed;
                public String HasSingleBed;
                public String HasKingBed;
                public String DescriptionEn;
                public double AddBedFee;
                public String RoomID;
                /**
                 * The only boolean here. It defaults to false, so an offer built with the empty
                 * constructor reads as not reservable until set.
                 */
                public boolean IsCanReserve;

                /**
                 * Parameter order differs from field order. isCanReserve comes sixth, right after
                 * isGuarantee, although its field is declared last, so positional arguments must
                 * follow this signature.
                 */
                public DomesticHotelBaseSubRoomForList(String bookStatus, String roomStatus, String payType, List<DomesticHotelRoomDInfoEntity> domesticHotelRoomDInfoEntities, String isGuarantee, boolean isCanReserve, String currency, double averagePrice, String bedType, String twinBed, String roomName, String roomNameEN, String promoteDesc, String hasBreakfast, String hasWirelessBroadnet, String hasWiredBroadnet, String hasTwinBed, String hasSingleBed, String hasKingBed, String descriptionEn, double addBedFee, String roomID) {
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

                public DomesticHotelBaseSubRoomForList() {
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

                public List<DomesticHotelRoomDInfoEntity> getDomesticHotelRoomDInfoEntities() {
                    return domesticHotelRoomDInfoEntities;
                }

                /**
                 * Replaces the guarantee list reference with no copy, accepting null.
                 */
                public void setDomesticHotelRoomDInfoEntities(List<DomesticHotelRoomDInfoEntity> domesticHotelRoomDInfoEntities) {
                    this.domesticHotelRoomDInfoEntities = domesticHotelRoomDInfoEntities;
                }

                /**
                 * The getter and setter for IsGuarantee use different stems, getIsGuarantee and
                 * setGuarantee. Under JavaBeans naming they name different properties, so renaming
                 * either changes which property name bean-based tools derive. Both touch the
                 * IsGuarantee field.
                 */
                public String getIsGuarantee() {
                    return IsGuarantee;
                }

                public void setGuarantee(String Guarantee) {
                    IsGuarantee = Guarantee;
                }

                /**
                 * Boolean getter in is-form. The matching setter is named setIsCanReserve, and
                 * both read or write the IsCanReserve field.
                 */
                public boolean isCanReserve() {
                    return IsCanReserve;
                }

                public void setIsCanReserve(boolean CanReserve) {
                    IsCanReserve = CanReserve;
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
                 * One guarantee entry for a sub-room. Its three fields are text with no parsing.
                 */
                public static class DomesticHotelRoomDInfoEntity {
                    public String GuaranteeType;
                    public String Userlimited;
                    public String Allneedguarantee;

                    /**
                     * Arguments map in order to GuaranteeType, Userlimited and Allneedguarantee.
                     */
                    public DomesticHotelRoomDInfoEntity(String guaranteeType, String userlimited, String allneedguarantee) {
                        GuaranteeType = guaranteeType;
                        Userlimited = userlimited;
                        Allneedguarantee = allneedguarantee;
                    }

                    /**
                     * All three fields stay null until set.
                     */
                    public DomesticHotelRoomDInfoEntity() {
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
