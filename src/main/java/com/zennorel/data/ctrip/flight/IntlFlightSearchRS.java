/*
 * Models a search response as a tree of plain data holders with no logic beyond storing and
 * returning values. The top object carries an int count and a list of result groups; each group
 * pairs a list of segment entries, which hold flight legs and their stops, with a list of policy
 * entries, which hold base entries and price lines, the latter with insurance entries. Every
 * nested type is a public static class, so each can be built on its own. Each field is public and
 * also has a getter and setter that read and write the same storage, so no accessor can enforce a
 * rule that a direct field write would bypass.
 */
package com.zennorel.data.ctrip.flight;

import java.util.List;

/**
 * Root holder. Nothing in it ties RecorderCount to the size of shoppingResultInfos, so a caller
 * that changes one must keep the other in step itself if they are to agree.
 */
public class IntlFlightSearchRS {
	/**
	 * Reads 0 after the no-argument constructor until set; as a primitive int it cannot express an
	 * absent value, so an unset count and an explicit 0 look the same.
	 */
	public int RecorderCount;
	/**
	 * Null after the no-argument constructor, so readers must check for null before iterating; the
	 * list is the caller's own object, stored by reference and never copied here.
	 */
	public List<ShoppingResultInfo> shoppingResultInfos;
	
	/**
	 * Leaves every field at its Java default (0, false or null), which suits code that creates the
	 * object first and fills it later through setters or direct field writes.
	 */
	public IntlFlightSearchRS() {
	}
	
	/**
	 * Stores the list reference as given, so later changes the caller makes to that list show up
	 * in this response, and a null argument is kept as null.
	 */
	public IntlFlightSearchRS(int recorderCount, List<ShoppingResultInfo> shoppingResultInfos) {
		RecorderCount = recorderCount;
		this.shoppingResultInfos = shoppingResultInfos;
	}

	public int getRecorderCount() {
		return RecorderCount;
	}

	public void setRecorderCount(int recorderCount) {
		RecorderCount = recorderCount;
	}

	/**
	 * Returns the stored list itself rather than a copy; adding or removing elements through it
	 * edits this response in place.
	 */
	public List<ShoppingResultInfo> getShoppingResultInfos() {
		return shoppingResultInfos;
	}

	/**
	 * Replaces the reference outright; the previous list is dropped from this object but not
	 * cleared, so anyone still holding it keeps its contents.
	 */
	public void setShoppingResultInfos(List<ShoppingResultInfo> shoppingResultInfos) {
		this.shoppingResultInfos = shoppingResultInfos;
	}



	/**
	 * One result group. The segment list and the policy list sit side by side with no index or key
	 * joining them inside this class, so any pairing between a segment entry and a policy entry is
	 * up to the code that reads both lists.
	 */
	public static class ShoppingResultInfo {
		/**
		 * The public field is named flightInfos while its accessors are getFlightInfo and
		 * setFlightInfo, so a tool that reads fields and a tool that reads bean accessors see two
		 * different property names for the same list.
		 */
		public List<FlightInfo> flightInfos;
		public List<PolicyInfo> policyInfos;
		
		public ShoppingResultInfo() {
		}
		
		/**
		 * Keeps both list references exactly as passed; either may be null, and no check is made
		 * that they are non-empty.
		 */
		public ShoppingResultInfo(List<FlightInfo> flightInfos, List<PolicyInfo> policyInfos) {
			this.flightInfos = flightInfos;
			this.policyInfos = policyInfos;
		}

		/**
		 * Returns the same list held in flightInfos, not a copy.
		 */
		public List<FlightInfo> getFlightInfo() {
			return flightInfos;
		}

		/**
		 * Writes to the flightInfos field, so this setter and a direct field assignment have the
		 * same effect.
		 */
		public void setFlightInfo(List<FlightInfo> flightInfos) {
			this.flightInfos = flightInfos;
		}

		public List<PolicyInfo> getPolicyInfos() {
			return policyInfos;
		}

		public void setPolicyInfos(List<PolicyInfo> policyInfos) {
			this.policyInfos = policyInfos;
		}



		/**
		 * Groups flight legs under one SegmentInfoNo. The number is stored as given and is not
		 * checked against this entry's position in its parent list or for duplicates among sibling
		 * entries.
		 */
		public static class FlightInfo {
			public int SegmentInfoNo;
			/**
			 * Legs stay in the order of the list supplied; nothing here sorts or reorders them.
			 */
			public List<Flight> flights;
			
			public FlightInfo() {
			}
			
			public FlightInfo(int segmentInfoNo, List<Flight> flights) {
				SegmentInfoNo = segmentInfoNo;
				this.flights = flights;
			}

			public int getSegmentInfoNo() {
				return SegmentInfoNo;
			}

			public void setSegmentInfoNo(int segmentInfoNo) {
				SegmentInfoNo = segmentInfoNo;
			}

			public List<Flight> getFlights() {
				return flights;
			}

			/**
			 * Swaps in a new list reference; an existing list that other code still holds is left
			 * unchanged.
			 */
			public void setFlights(List<Flight> flights) {
				this.flights = flights;
			}



			/**
			 * Flat record of one leg. Most values, including EffectDate and every time field, are
			 * raw Strings that are never parsed here, so any date, format or time-zone handling
			 * belongs to the code that reads them.
			 */
			public static class Flight {
				public int No;
				public String Airline;
				public String AirlineCode;
				public String AirLineName;
				public String FlightNo;
				public String DCity;
				/**
				 * DCityID is an int while ACityID further down is a String, so code that fills
				 * both must convert each value to its own type.
				 */
				public int DCityID;
				public String DCityName;
				public String DCityNameEng;
				public String ACity;
				public String ACityName;
				public String ACityNameEng;
				public String ACityID;
				public String DPort;
				public String DPortName;
				public String DPortNameEng;
				public String APort;
				public String APortName;
				public String APortNameEng;
				public String EffectDate;
				public String DTime;
				public String ATime;
				public String DTimeString;
				public String ATimeString;
				/**
				 * CraftType is a String here, whereas the craft request holder in this package
				 * takes an int CraftType, so moving a value between the two needs an explicit
				 * conversion.
				 */
				public String CraftType;
				public String MealType;
				/**
				 * IsShared and IsADDON are primitive booleans, so a leg built with the no-argument
				 * constructor reads false for both until set, with no way to mark them as unknown.
				 */
				public boolean IsShared;
				public String Carrier;
				public String CarrierFlightNo;
				public boolean IsADDON;
				public String Nextday;
				public String GroupID;
				/**
				 * The stop list may be null or empty, and this class does not distinguish a leg
				 * with no stops from one whose stops were never filled in.
				 */
				public List<Stop> stops;
				
				public Flight() {
				}
				
				/**
				 * Arguments are copied to fields strictly by position across 33 parameters; many
				 * neighbouring parameters are Strings, so swapping two of them still compiles and
				 * silently stores values in the wrong fields. Adding a field means adding a
				 * parameter here and updating every call site in the same order.
				 */
				public Flight(int no, String airline, String airlineCode, String airLineName, String flightNo, String dCity,
						int dCityID, String dCityName, String dCityNameEng, String aCity, String aCityName,
						String aCityNameEng, String aCityID, String dPort, String dPortName, String dPortNameEng,
						String aPort, String aPortName, String aPortNameEng, String effectDate, String dTime,
						String aTime, String dTimeString, String aTimeString, String craftType, String mealType,
						boolean isShared, String carrier, String carrierFlightNo, boolean isADDON, String nextday,
						String groupID, List<Stop> stops) {
					No = no;
					Airline = airline;
					AirlineCode = airlineCode;
					AirLineName = airLineName;
					FlightNo = flightNo;
					DCity = dCity;
					DCityID = dCityID;
					DCityName = dCityName;
					DCityNameEng = dCityNameEng;
					ACity = aCity;
					ACityName = aCityName;
					ACityNameEng = aCityNameEng;
					ACityID = aCityID;
					DPort = dPort;
					DPortName = dPortName;
					DPortNameEng = dPortNameEng;
					APort = aPort;
					APortName = aPortName;
					APortNameEng = aPortNameEng;
					EffectDate = effectDate;
					DTime = dTime;
					ATime = aTime;
					DTimeString = dTimeString;
					ATimeString = aTimeString;
					CraftType = craftType;
					MealType = mealType;
					IsShared = isShared;
					Carrier = carrier;
					CarrierFlightNo = carrierFlightNo;
					IsADDON = isADDON;
					Nextday = nextday;
					GroupID = groupID;
					this.stops = stops;
				}
				
				public int getNo() {
					return No;
				}
				public void setNo(int no) {
					No = no;
				}
				public String getAirline() {
					return Airline;
				}
				public void setAirline(String airline) {
					Airline = airline;
				}
				public String getAirlineCode() {
					return AirlineCode;
				}
				public void setAirlineCode(String airlineCode) {
					AirlineCode = airlineCode;
				}
				public String getAirLineName() {
					return AirLineName;
				}
				public void setAirLineName(String airLineName) {
					AirLineName = airLineName;
				}
				public String getFlightNo() {
					return FlightNo;
				}
				public void setFlightNo(String flightNo) {
					FlightNo = flightNo;
				}
				public String getDCity() {
					return DCity;
				}
				public void setDCity(String dCity) {
					DCity = dCity;
				}
				public int getDCityID() {
					return DCityID;
				}
				public void setDCityID(int dCityID) {
					DCityID = dCityID;
				}
				public String getDCityName() {
					return DCityName;
				}
				public void setDCityName(String dCityName) {
					DCityName = dCityName;
				}
				public String getDCityNameEng() {
					return DCityNameEng;
				}
				public void setDCityNameEng(String dCityNameEng) {
					DCityNameEng = dCityNameEng;
				}
				public String getACity() {
					return ACity;
				}
				public void setACity(String aCity) {
					ACity = aCity;
				}
				public String getACityName() {
					return ACityName;
				}
				public void setACityName(String aCityName) {
					ACityName = aCityName;
				}
				public String getACityNameEng() {
					return ACityNameEng;
				}
				public void setACityNameEng(String aCityNameEng) {
					ACityNameEng = aCityNameEng;
				}
				public String getACityID() {
					return ACityID;
				}
				public void setACityID(String aCityID) {
					ACityID = aCityID;
				}
				public String getDPort() {
					return DPort;
				}
				public void setDPort(String dPort) {
					DPort = dPort;
				}
				public String getDPortName() {
					return DPortName;
				}
				public void setDPortName(String dPortName) {
					DPortName = dPortName;
				}
				public String getDPortNameEng() {
					return DPortNameEng;
				}
				public void setDPortNameEng(String dPortNameEng) {
					DPortNameEng = dPortNameEng;
				}
				public String getAPort() {
					return APort;
				}
				public void setAPort(String aPort) {
					APort = aPort;
				}
				public String getAPortName() {
					return APortName;
				}
				public void setAPortName(String aPortName) {
					APortName = aPortName;
				}
				public String getAPortNameEng() {
					return APortNameEng;
				}
				public void setAPortNameEng(String aPortNameEng) {
					APortNameEng = aPortNameEng;
				}
				public String getEffectDate() {
					return EffectDate;
				}
				public void setEffectDate(String effectDate) {
					EffectDate = effectDate;
				}
				public String getDTime() {
					return DTime;
				}
				public void setDTime(String dTime) {
					DTime = dTime;
				}
				public String getATime() {
					return ATime;
				}
				public void setATime(String aTime) {
					ATime = aTime;
				}
				public String getDTimeString() {
					return DTimeString;
				}
				public void setDTimeString(String dTimeString) {
					DTimeString = dTimeString;
				}
				public String getATimeString() {
					return ATimeString;
				}
				public void setATimeString(String aTimeString) {
					ATimeString = aTimeString;
				}
				public String getCraftType() {
					return CraftType;
				}
				public void setCraftType(String craftType) {
					CraftType = craftType;
				}
				public String getMealType() {
					return MealType;
				}
				public void setMealType(String mealType) {
					MealType = mealType;
				}
				/**
				 * Named isIsShared, so bean introspection strips the is prefix and reports the
				 * property as isShared, not as the field name IsShared.
				 */
				public boolean isIsShared() {
					return IsShared;
				}
				public void setIsShared(boolean isShared) {
					IsShared = isShared;
				}
				public String getCarrier() {
					return Carrier;
				}
				public void setCarrier(String carrier) {
					Carrier = carrier;
				}
				public String getCarrierFlightNo() {
					return CarrierFlightNo;
				}
				public void setCarrierFlightNo(String carrierFlightNo) {
					CarrierFlightNo = carrierFlightNo;
				}
				/**
				 * Unlike isIsShared above, this boolean getter uses the get prefix; bean
				 * introspection accepts both forms and derives the property name isADDON here.
				 */
				public boolean getIsADDON() {
					return IsADDON;
				}
				public void setIsADDON(boolean isADDON) {
					IsADDON = isADDON;
				}
				public String getNextday() {
					return Nextday;
				}
				public void setNextday(String nextday) {
					Nextday = nextday;
				}
				public String getGroupID() {
					return GroupID;
				}
				public void setGroupID(String groupID) {
					GroupID = groupID;
				}
				/**
				 * Returns the live stop list, so edits made through it change this leg directly.
				 */
				public List<Stop> getStops() {
					return stops;
				}
				public void setStops(List<Stop> stops) {
					this.stops = stops;
				}



				/**
				 * Both values are Strings; Duration is neither parsed nor validated, so any
				 * arithmetic on it must convert it first.
				 */
				public static class Stop {
					public String Airport;
					public String Duration;
					
					public Stop() {
					}
					
					public Stop(String airport, String duration) {
						Airport = airport;
						Duration = duration;
					}

					public String getAirport() {
						return Airport;
					}

					public void setAirport(String airport) {
						Airport = airport;
					}

					public String getDuration() {
						return Duration;
					}

					public void setDuration(String duration) {
						Duration = duration;
					}
					
				}
				
			}
			
		}
		
		/**
		 * Policy record for one result group. Its int fields read 0 and its booleans false until
		 * set, while StartDate, ExpiryDate and LastPrintDate are raw Strings with no ordering
		 * check between them.
		 */
		public static class PolicyInfo {
			public String ShoppingInfoID;
			public String Eligibility;
			public int PrintTicketDay;
			public int BeforeFlyDate;
			public int Adjustday1;
			public int Adjustday2;
			public boolean SDSS;
			public String ZWCP;
			public boolean IsOpen;
			public int LeastPerson;
			public boolean IsSpecial;
			public String TicketRemark;
			public int Recommend;
			public String StartDate;
			public String ExpiryDate;
			public String TicketType;
			public String LastPrintDate;
			public String FDZWCP;
			public int ADDONPID;
			public String FareID;
			public String NoSalesStr;
			public boolean IsIssueNeeded;
			public String OwnerAirline;
			public int GiftNum;
			public String GiftDesc;
			/**
			 * flightBaseInfos and priceInfos are independent lists; nothing here requires them to
			 * have the same length or line up by index.
			 */
			public List<FlightBaseInfo> flightBaseInfos;
			public List<PriceInfo> priceInfos;
			public String RedirectURI;
			public String RedirectURI_En;
			
			public PolicyInfo() {
			}
			
			/**
			 * Assignment is purely positional across 29 parameters; runs of same-typed arguments,
			 * such as the four ints from printTicketDay to adjustday2, can be swapped without any
			 * compile error.
			 */
			public PolicyInfo(String shoppingInfoID, String eligibility, int printTicketDay, int beforeFlyDate, int adjustday1,
					int adjustday2, boolean sDSS, String zWCP, boolean isOpen, int leastPerson, boolean isSpecial,
					String ticketRemark, int recommend, String startDate, String expiryDate, String ticketType,
					String lastPrintDate, String fDZWCP, int aDDONPID, String fareID, String noSalesStr,
					boolean isIssueNeeded, String ownerAirline, int giftNum, String giftDesc,
					List<FlightBaseInfo> flightBaseInfos, List<PriceInfo> priceInfos, String redirectURI, String redirectURI_En) {
				ShoppingInfoID = shoppingInfoID;
				Eligibility = eligibility;
				PrintTicketDay = printTicketDay;
				BeforeFlyDate = beforeFlyDate;
				Adjustday1 = adjustday1;
				Adjustday2 = adjustday2;
				SDSS = sDSS;
				ZWCP = zWCP;
				IsOpen = isOpen;
				LeastPerson = leastPerson;
				IsSpecial = isSpecial;
				TicketRemark = ticketRemark;
				Recommend = recommend;
				StartDate = startDate;
				ExpiryDate = expiryDate;
				TicketType = ticketType;
				LastPrintDate = lastPrintDate;
				FDZWCP = fDZWCP;
				ADDONPID = aDDONPID;
				FareID = fareID;
				NoSalesStr = noSalesStr;
				IsIssueNeeded = isIssueNeeded;
				OwnerAirline = ownerAirline;
				GiftNum = giftNum;
				GiftDesc = giftDesc;
				this.flightBaseInfos = flightBaseInfos;
				this.priceInfos = priceInfos;
				RedirectURI = redirectURI;
				RedirectURI_En = redirectURI_En;
			}
			
			public String getShoppingInfoID() {
				return ShoppingInfoID;
			}
			public void setShoppingInfoID(String shoppingInfoID) {
				ShoppingInfoID = shoppingInfoID;
			}
			public String getEligibility() {
				return Eligibility;
			}
			public void setEligibility(String eligibility) {
				Eligibility = eligibility;
			}
			public int getPrintTicketDay() {
				return PrintTicketDay;
			}
			public void setPrintTicketDay(int printTicketDay) {
				PrintTicketDay = printTicketDay;
			}
			public int getBeforeFlyDate() {
				return BeforeFlyDate;
			}
			public void setBeforeFlyDate(int beforeFlyDate) {
				BeforeFlyDate = beforeFlyDate;
			}
			public int getAdjustday1() {
				return Adjustday1;
			}
			public void setAdjustday1(int adjustday1) {
				Adjustday1 = adjustday1;
			}
			public int getAdjustday2() {
				return Adjustday2;
			}
			public void setAdjustday2(int adjustday2) {
				Adjustday2 = adjustday2;
			}
			public boolean isSDSS() {
				return SDSS;
			}
			public void setSDSS(boolean sDSS) {
				SDSS = sDSS;
			}
			public String getZWCP() {
				return ZWCP;
			}
			public void setZWCP(String zWCP) {
				ZWCP = zWCP;
			}
			public boolean isIsOpen() {
				return IsOpen;
			}
			public void setIsOpen(boolean isOpen) {
				IsOpen = isOpen;
			}
			public int getLeastPerson() {
				return LeastPerson;
			}
			public void setLeastPerson(int leastPerson) {
				LeastPerson = leastPerson;
			}
			public boolean isIsSpecial() {
				return IsSpecial;
			}
			public void setIsSpecial(boolean isSpecial) {
				IsSpecial = isSpecial;
			}
			public String getTicketRemark() {
				return TicketRemark;
			}
			public void setTicketRemark(String ticketRemark) {
				TicketRemark = ticketRemark;
			}
			public int getRecommend() {
				return Recommend;
			}
			public void setRecommend(int recommend) {
				Recommend = recommend;
			}
			public String getStartDate() {
				return StartDate;
			}
			public void setStartDate(String startDate) {
				StartDate = startDate;
			}
			public String getExpiryDate() {
				return ExpiryDate;
			}
			public void setExpiryDate(String expiryDate) {
				ExpiryDate = expiryDate;
			}
			public String getTicketType() {
				return TicketType;
			}
			public void setTicketType(String ticketType) {
				TicketType = ticketType;
			}
			public String getLastPrintDate() {
				return LastPrintDate;
			}
			public void setLastPrintDate(String lastPrintDate) {
				LastPrintDate = lastPrintDate;
			}
			public String getFDZWCP() {
				return FDZWCP;
			}
			public void setFDZWCP(String fDZWCP) {
				FDZWCP = fDZWCP;
			}
			public int getADDONPID() {
				return ADDONPID;
			}
			public void setADDONPID(int aDDONPID) {
				ADDONPID = aDDONPID;
			}
			public String getFareID() {
				return FareID;
			}
			public void setFareID(String fareID) {
				FareID = fareID;
			}
			public String getNoSalesStr() {
				return NoSalesStr;
			}
			public void setNoSalesStr(String noSalesStr) {
				NoSalesStr = noSalesStr;
			}
			public boolean isIsIssueNeeded() {
				return IsIssueNeeded;
			}
			public void setIsIssueNeeded(boolean isIssueNeeded) {
				IsIssueNeeded = isIssueNeeded;
			}
			public String getOwnerAirline() {
				return OwnerAirline;
			}
			public void setOwnerAirline(String ownerAirline) {
				OwnerAirline = ownerAirline;
			}
			public int getGiftNum() {
				return GiftNum;
			}
			public void setGiftNum(int giftNum) {
				GiftNum = giftNum;
			}
			public String getGiftDesc() {
				return GiftDesc;
			}
			public void setGiftDesc(String giftDesc) {
				GiftDesc = giftDesc;
			}
			public List<FlightBaseInfo> getFlightBaseInfos() {
				return flightBaseInfos;
			}
			public void setFlightBaseInfos(List<FlightBaseInfo> flightBaseInfos) {
				this.flightBaseInfos = flightBaseInfos;
			}
			public List<PriceInfo> getPriceInfos() {
				return priceInfos;
			}
			/**
			 * The parameter is named priceInfo but is stored in priceInfos; the list reference is
			 * kept as given, null included.
			 */
			public void setPriceInfos(List<PriceInfo> priceInfo) {
				this.priceInfos = priceInfo;
			}
			public String getRedirectURI() {
				return RedirectURI;
			}
			public void setRedirectURI(String redirectURI) {
				RedirectURI = redirectURI;
			}
			public String getRedirectURI_En() {
				return RedirectURI_En;
			}
			public void setRedirectURI_En(String redirectURI_En) {
				RedirectURI_En = redirectURI_En;
			}



			/**
			 * Per-policy base entry. Baggage and BaggageEng are separate text fields stored
			 * independently, so nothing keeps one in step with the other.
			 */
			public static class FlightBaseInfo {
				public String ClassGrade;
				public String SubClass;
				public String Schedule;
				public String Baggage;
				public String BaggageEng;
				/**
				 * Quantity has no range check; zero or negative values are stored as given.
				 */
				public int Quantity;
				
				public FlightBaseInfo() {
				}
				
				public FlightBaseInfo(String classGrade, String subClass, String schedule, String baggage,
						String baggageEng, int quantity) {
					ClassGrade = classGrade;
					SubClass = subClass;
					Schedule = schedule;
					Baggage = baggage;
					BaggageEng = baggageEng;
					Quantity = quantity;
				}

				public String getClassGrade() {
					return ClassGrade;
				}

				public void setClassGrade(String classGrade) {
					ClassGrade = classGrade;
				}

				public String getSubClass() {
					return SubClass;
				}

				public void setSubClass(String subClass) {
					SubClass = subClass;
				}

				public String getSchedule() {
					return Schedule;
				}

				public void setSchedule(String schedule) {
					Schedule = schedule;
				}

				public String getBaggage() {
					return Baggage;
				}

				public void setBaggage(String baggage) {
					Baggage = baggage;
				}

				public String getBaggageEng() {
					return BaggageEng;
				}

				public void setBaggageEng(String baggageEng) {
					BaggageEng = baggageEng;
				}

				public int getQuantity() {
					return Quantity;
				}

				public void setQuantity(int quantity) {
					Quantity = quantity;
				}
				
			}
			
			/**
			 * Price line. All amounts and rates are doubles, so a value such as 0.1 is not held
			 * exactly and sums can pick up binary rounding; nothing here rounds values or combines
			 * Price, Tax, FuelCharge and Surcharge into a total.
			 */
			public static class PriceInfo {
				public int AgentID;
				public int AgentCityID;
				public String AgentCityCode;
				public double Price;
				public double SalesPrice;
				public double Tax;
				/**
				 * A stored flag only; it does not change how FuelCharge or any other amount in
				 * this class is read.
				 */
				public boolean IsContainOil;
				public double FuelCharge;
				public double FloorPrice;
				public double Exchange;
				public double Surcharge;
				public double SalesRate;
				public double FloorRate;
				/**
				 * Free text kept alongside the amounts; no code here checks it or applies it to
				 * them.
				 */
				public String Currency;
				public int ProfitType;
				/**
				 * Null after the no-argument constructor, and kept by reference when set.
				 */
				public List<InsuranceInfo> insuranceInfos;
				
				public PriceInfo() {
				}
				
				/**
				 * Positional constructor with three doubles, then a boolean, then six more
				 * doubles; swapping two neighbouring amounts compiles and stores wrong values with
				 * no error.
				 */
				public PriceInfo(int agentID, int agentCityID, String agentCityCode, double price, double salesPrice,
						double tax, boolean isContainOil, double fuelCharge, double floorPrice, double exchange,
						double surcharge, double salesRate, double floorRate, String currency, int profitType,
						List<InsuranceInfo> insuranceInfos) {
					AgentID = agentID;
					AgentCityID = agentCityID;
					AgentCityCode = agentCityCode;
					Price = price;
					SalesPrice = salesPrice;
					Tax = tax;
					IsContainOil = isContainOil;
					FuelCharge = fuelCharge;
					FloorPrice = floorPrice;
					Exchange = exchange;
					Surcharge = surcharge;
					SalesRate = salesRate;
					FloorRate = floorRate;
					Currency = currency;
					ProfitType = profitType;
					this.insuranceInfos = insuranceInfos;
				}

				public int getAgentID() {
					return AgentID;
				}

				public void setAgentID(int agentID) {
					AgentID = agentID;
				}

				public int getAgentCityID() {
					return AgentCityID;
				}

				public void setAgentCityID(int agentCityID) {
					AgentCityID = agentCityID;
				}

				public String getAgentCityCode() {
					return AgentCityCode;
				}

				public void setAgentCityCode(String agentCityCode) {
					AgentCityCode = agentCityCode;
				}

				public double getPrice() {
					return Price;
				}

				public void setPrice(double price) {
					Price = price;
				}

				public double getSalesPrice() {
					return SalesPrice;
				}

				public void setSalesPrice(double salesPrice) {
					SalesPrice = salesPrice;
				}

				public double getTax() {
					return Tax;
				}

				public void setTax(double tax) {
					Tax = tax;
				}

				public boolean isIsContainOil() {
					return IsContainOil;
				}

				public void setIsContainOil(boolean isContainOil) {
					IsContainOil = isContainOil;
				}

				public double getFuelCharge() {
					return FuelCharge;
				}

				public void setFuelCharge(double fuelCharge) {
					FuelCharge = fuelCharge;
				}

				public double getFloorPrice() {
					return FloorPrice;
				}

				public void setFloorPrice(double floorPrice) {
					FloorPrice = floorPrice;
				}

				public double getExchange() {
					return Exchange;
				}

				public void setExchange(double exchange) {
					Exchange = exchange;
				}

				public double getSurcharge() {
					return Surcharge;
				}

				public void setSurcharge(double surcharge) {
					Surcharge = surcharge;
				}

				public double getSalesRate() {
					return SalesRate;
				}

				public void setSalesRate(double salesRate) {
					SalesRate = salesRate;
				}

				public double getFloorRate() {
					return FloorRate;
				}

				public void setFloorRate(double floorRate) {
					FloorRate = floorRate;
				}

				public String getCurrency() {
					return Currency;
				}

				public void setCurrency(String currency) {
					Currency = currency;
				}

				public int getProfitType() {
					return ProfitType;
				}

				public void setProfitType(int profitType) {
					ProfitType = profitType;
				}

				public List<InsuranceInfo> getInsuranceInfos() {
					return insuranceInfos;
				}

				public void setInsuranceInfos(List<InsuranceInfo> insuranceInfos) {
					this.insuranceInfos = insuranceInfos;
				}



				/**
				 * Pairs a Type string with an int Count; a list may hold several entries with the
				 * same Type, and nothing here merges or sums their counts.
				 */
				public static class InsuranceInfo {
					public String Type;
					public int Count;
					
					public InsuranceInfo() {
					}
					
					public InsuranceInfo(String type, int count) {
						Type = type;
						Count = count;
					}

					public String getType() {
						return Type;
					}

					public void setType(String type) {
						Type = type;
					}

					public int getCount() {
						return Count;
					}

					public void setCount(int count) {
						Count = count;
					}
					
				}
				
			}
			
		}
		
	}
}
