package com.zennorel.data.ctrip;

import com.zennorel.android.threadpool.MTaskInterface;
import com.zennorel.data.ctrip.hotel.OTA_HotelRatePlanRS;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class HotelDataService implements MTaskInterface {
  private String UTF8_ENCODING = "UTF-8";

  /**
   * Parses an OTA_HotelRatePlanRS response into the result map, retrying once on failure.
   */
  private HashMap<String, Object> getOTA_HotelRatePlan() {

    HashMap<String, Object> retH = new HashMap<String, Object>();

    int retry = 0;
    boolean beContinue = true;
    // set once SellableProducts has closed, so the next Description belongs to the rate plan
    boolean isDescri = false;

    // At most two attempts. beContinue is cleared at the start of each attempt and set again only
    // by a caught throwable, so a null stream ends the loop and returns an empty map.
    while (retry < 2 && beContinue) {
      retry++;
      try {
        beContinue = false;

        InputStream in = getOutputStream();

        if (in != null) {

          XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
          XmlPullParser xpp = null;
          xpp = pullParserFactory.newPullParser();
          xpp.setInput(in, UTF8_ENCODING);

          int eventType = xpp.getEventType();
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan> ratePlanList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate> rateList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.SellableProduct> sellableProductList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.BaseByGuestAmt> baseByGuestAmtList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.GuaranteePolicy> guaranteePolicyList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty> cancelPenaltyList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.RebatePromotion> rebatePromotionList = null;
          List<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.Fee> feeList = null;

          // 创建对像
          OTA_HotelRatePlanRS.RatePlans ratePlansObject = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan ratePlanObject = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate rateObject = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.SellableProduct sellableProduct = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.Fee feeObject = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.GuaranteePolicy guaranteePolicy = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty cancelPenalty = null;
          OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.RebatePromotion rebatePromotion = null;

          OTA_HotelRatePlanRS ota_HotelRatePlanRS = new OTA_HotelRatePlanRS();

          while (eventType != XmlPullParser.END_DOCUMENT) {

            if (eventType == XmlPullParser.START_DOCUMENT) {

              // The initial event is START_DOCUMENT, so each attempt starts from a fresh response
              // object.
              ota_HotelRatePlanRS = new OTA_HotelRatePlanRS();

            }
            else if (eventType == XmlPullParser.START_TAG) {
              String name = xpp.getName();

              // This check is case-insensitive and sits outside the else-if chain, unlike the
              // exact HotelQuantity comparisons below.
              if (name.equalsIgnoreCase("Success")) {
                retH.put("Success", "Success");
              }
              // 1.定义父对象赋值
              if (HotelQuantity.RatePlans.equals(name)) {

                ratePlansObject = new OTA_HotelRatePlanRS.RatePlans();
                ratePlansObject.setHotelCode(xpp.getAttributeValue(null, HotelQuantity.HotelCode));
                ratePlanList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan>();
              }
              // 2.判断是否是次级对像
              else if (HotelQuantity.RatePlan.equals(name)) {
                // 2.1获取子对象xml
                ratePlanObject = new OTA_HotelRatePlanRS.RatePlans.RatePlan();
                ratePlanObject.setRatePlanCode(xpp.getAttributeValue(null, HotelQuantity.RatePlanCode));
                ratePlanObject.setRatePlanCategory(xpp.getAttributeValue(null, HotelQuantity.RatePlanCategory));
                ratePlanObject.setMarketCode(xpp.getAttributeValue(null, HotelQuantity.MarketCode));
              }
              // 3.判断是否是三重对像
              else if (HotelQuantity.Rates.equals(name)) {
                rateList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate>();

              }
              else if (HotelQuantity.Rate.equals(name)) {
                rateObject = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate();
                rateObject.setStart(xpp.getAttributeValue(null, HotelQuantity.Start));
                rateObject.setEnd(xpp.getAttributeValue(null, HotelQuantity.End));
                rateObject.setStatus(xpp.getAttributeValue(null, HotelQuantity.Status));
              }
              else if (HotelQuantity.BaseByGuestAmts.equals(name)) {
                baseByGuestAmtList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.BaseByGuestAmt>();
              }
              // 4.判断类型，并定义对应类型对像
              // 3.1 BaseByGuestAmts.BaseByGuestAmt
              else if (HotelQuantity.BaseByGuestAmt.equals(name)) {

                OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.BaseByGuestAmt baseByGuestAmtObject;
                baseByGuestAmtObject = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.BaseByGuestAmt();
                String AmountBeforeTax = xpp.getAttributeValue(null, HotelQuantity.AmountBeforeTax);
                if (AmountBeforeTax != null) {
                  // A malformed number throws NumberFormatException, a RuntimeException, which
                  // aborts this attempt and retries. A missing attribute leaves the field at its
                  // default.
                  baseByGuestAmtObject.setAmountBeforeTax(Double.parseDouble(AmountBeforeTax));
                }
                baseByGuestAmtObject.setCurrencyCode(xpp.getAttributeValue(null, HotelQuantity.CurrencyCode));

                baseByGuestAmtObject.setNumberOfGuests(xpp.getAttributeValue(null, HotelQuantity.NumberOfGuests));
                // 加入List中
                baseByGuestAmtList.add(baseByGuestAmtObject);

              }

              // 3.2 Fees.Fee
              else if (HotelQuantity.Fees.equals(name)) {
                feeList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.Fee>();
              }
              else if (HotelQuantity.Fee.equals(name)) {
                feeObject = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.Fee();
                feeObject.setCode(xpp.getAttributeValue(null, HotelQuantity.Code));
                String AmountStr = xpp.getAttributeValue(null, HotelQuantity.Amount);
                if (AmountStr != null) {
                  feeObject.setAmount(Double.parseDouble(AmountStr));
                }
                feeObject.setChargeUnit(xpp.getAttributeValue(null, HotelQuantity.ChargeUnit));

                // This lookahead consumes one event. Whatever event it lands on is passed over by
                // the loop's next() below and is never dispatched by the branches here. A
                // Description is picked up only if it is the very next event after the Fee start
                // tag, with no whitespace text in between.
                xpp.next();
                name = xpp.getName();
                if (HotelQuantity.Description.equals(name)) {
                  // 1.数据结构对像
                  OTA_HotelRatePlanRS.RatePlans.RatePlan.Description feeObjectDescri = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Description();
                  // 2.指针指向触发点
                  xpp.next();

                  name = xpp.getName();
                  // 3.触发成功对像赋值
                  if (HotelQuantity.Text.equals(name)) {
                    feeObjectDescri.Text = xpp.nextText();
                    feeObject.setDescription(feeObjectDescri);
                  }
                }
              }
              // 3.3 GuaranteePolicies.GuaranteePolicy
              else if (HotelQuantity.GuaranteePolicies.equals(name)) {
                guaranteePolicyList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.GuaranteePolicy>();
              }
              else if (HotelQuantity.GuaranteePolicy.equals(name)) {
                guaranteePolicy = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.GuaranteePolicy();
                guaranteePolicy.setGuaranteeCode(xpp.getAttributeValue(null, HotelQuantity.GuaranteePolicy));
              }

              // 3.4 CancelPolicies.CancelPenalty
              else if (HotelQuantity.CancelPolicies.equals(name)) {
                cancelPenaltyList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty>();
              }
              else if (HotelQuantity.CancelPenalty.equals(name)) {
                cancelPenalty = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty();
                cancelPenalty.setStart(xpp.getAttributeValue(null, HotelQuantity.Start));
                cancelPenalty.setEnd(xpp.getAttributeValue(null, HotelQuantity.End));

                // The lookahead reads AmountPercent only when it is the next event after the
                // CancelPenalty start tag. The event it lands on is skipped by the loop's next().
                xpp.next();
                name = xpp.getName();

                if (HotelQuantity.AmountPercent.equals(name)) {
                  OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty.AmountPercent amountPercent = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.CancelPenalty.AmountPercent();

                  String AmountStr = xpp.getAttributeValue(null, HotelQuantity.Amount);
                  if (AmountStr != null) {
                    amountPercent.setAmount(Double.parseDouble(AmountStr));
                  }
                  amountPercent.setCurrencyCode(xpp.getAttributeValue(null, HotelQuantity.CurrencyCode));

                  if (amountPercent != null) {
                    cancelPenalty.setAmountPercent(amountPercent);
                  }
                }
              }

              else if (HotelQuantity.MealsIncluded.equals(name)) {
                OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.MealsIncluded mealsIncluded = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.MealsIncluded();
                String BreakfastStr = xpp.getAttributeValue(null, HotelQuantity.Breakfast);
                if (BreakfastStr != null) {
                  // parseBoolean yields true only for "true" in any letter case; any other text
                  // gives false.
                  mealsIncluded.setBreakfast(Boolean.parseBoolean(BreakfastStr));
                }
                // rateObject is non-null only between a Rate start tag and its end tag.
                rateObject.setMealsIncluded(mealsIncluded);
              }

              else if (HotelQuantity.TPA_Extensions.equals(name)) {
                rebatePromotionList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.RebatePromotion>();

              }
              else if (HotelQuantity.RebatePromotion.equals(name)) {
                rebatePromotion = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Rate.RebatePromotion();
                rebatePromotion.setStartPeriod(xpp.getAttributeValue(null, HotelQuantity.StartPeriod));
                rebatePromotion.setEndPeriod(xpp.getAttributeValue(null, HotelQuantity.EndPeriod));
                rebatePromotion.setProgramName(xpp.getAttributeValue(null, HotelQuantity.ProgramName));

                String AmountStr = xpp.getAttributeValue(null, HotelQuantity.Amount);
                if (AmountStr != null) {
                  rebatePromotion.setAmount(Double.parseDouble(AmountStr));
                }
                rebatePromotion.setCurrencyCode(xpp.getAttributeValue(null, HotelQuantity.CurrencyCode));
                rebatePromotion.setCode(xpp.getAttributeValue(null, HotelQuantity.Code));

                // The same one-event lookahead as for Fee. A Description that directly follows is
                // consumed here, so it never reaches the rate-plan Description branch.
                xpp.next();
                name = xpp.getName();
                if (HotelQuantity.Description.equals(name)) {
                  // 1.数据结构对像
                  OTA_HotelRatePlanRS.RatePlans.RatePlan.Description PromotionObjectDescri = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Description();
                  // 2.指针指向触发点
                  xpp.next();

                  name = xpp.getName();
                  // 3.触发成功对像赋值
                  if (HotelQuantity.Text.equals(name)) {
                    PromotionObjectDescri.Text = xpp.nextText();
                    rebatePromotion.setDescription(PromotionObjectDescri);
                  }
                }

              }

              // 3.5 SellableProducts.SellableProduct
              else if (HotelQuantity.SellableProducts.equals(name)) {
                sellableProductList = new ArrayList<OTA_HotelRatePlanRS.RatePlans.RatePlan.SellableProduct>();
              }
              else if (HotelQuantity.SellableProduct.equals(name)) {
                sellableProduct = new OTA_HotelRatePlanRS.RatePlans.RatePlan.SellableProduct();
                sellableProduct.InvCode = xpp.getAttributeValue(null, HotelQuantity.InvCode);

              }
              // rate plan description following SellableProducts
              else if (isDescri && HotelQuantity.Description.equals(name)) {
                OTA_HotelRatePlanRS.RatePlans.RatePlan.Description description = new OTA_HotelRatePlanRS.RatePlans.RatePlan.Description();
                description.Text = xpp.getAttributeValue(null, HotelQuantity.Name);
                ratePlanObject.setDescription(description);
                isDescri = false;
              }

            }
            else if (eventType == XmlPullParser.END_TAG) {

              String name = xpp.getName();

              // BaseByGuestAmt List add
              if (HotelQuantity.BaseByGuestAmts.equals(name)) {
                rateObject.setBaseByGuestAmts(baseByGuestAmtList);
              }

              // Fee
              else if (HotelQuantity.Fee.equals(name)) {
                // Items are appended at their end tag, so each item must close inside its
                // container; the container close then hands the list to rateObject and nulls it.
                feeList.add(feeObject);
                feeObject = null;
              }

              // Fees List add
              else if (HotelQuantity.Fees.equals(name)) {
                rateObject.setFees(feeList);
                feeList = null;
              }
              // GuaranteePolicy
              else if (HotelQuantity.GuaranteePolicy.equals(name)) {
                guaranteePolicyList.add(guaranteePolicy);
                guaranteePolicy = null;
              }

              // GuaranteePolicies List add
              else if (HotelQuantity.GuaranteePolicies.equals(name)) {
                rateObject.setGuaranteePolicies(guaranteePolicyList);
                guaranteePolicyList = null;
              }
              // CancelPenalty
              else if (HotelQuantity.CancelPenalty.equals(name)) {

                cancelPenaltyList.add(cancelPenalty);
                cancelPenalty = null;
              }

              // CancelPolicies List add
              else if (HotelQuantity.CancelPolicies.equals(name)) {
                rateObject.setCancelPolicies(cancelPenaltyList);
                cancelPenaltyList = null;
              }

              // RebatePromotion
              else if (HotelQuantity.RebatePromotion.equals(name)) {
                rebatePromotionList.add(rebatePromotion);
                rebatePromotion = null;
              }
              else if (HotelQuantity.TPA_Extensions.equals(name)) {
                rateObject.setRebatePromotions(rebatePromotionList);
                rebatePromotionList = null;
              }

              else if (HotelQuantity.Rate.equals(name)) {
                rateList.add(rateObject);
                rateObject = null;
              }

              else if (HotelQuantity.Rates.equals(name)) {
                ratePlanObject.setRates(rateList);
                rateList = null;
              }
              // SellableProduct
              else if (HotelQuantity.SellableProduct.equals(name)) {
                sellableProductList.add(sellableProduct);
                sellableProduct = null;

              }
              // SellableProducts List add
              else if (HotelQuantity.SellableProducts.equals(name)) {
                ratePlanObject.setSellableProducts(sellableProductList);
                sellableProductList = null;
                // descri begin
                isDescri = true;
              }

              // RatePlan List add
              else if (HotelQuantity.RatePlan.equals(name)) {
                ratePlanList.add(ratePlanObject);
                ratePlanObject = null;
              }

              // RatePlans List add
              else if (HotelQuantity.RatePlans.equals(name)) {
                // The parsed tree is attached to the response object only when RatePlans closes.
                ratePlansObject.setRatePlans(ratePlanList);
                ratePlanList = null;
                ota_HotelRatePlanRS.setRatePlans(ratePlansObject);
                ratePlansObject = null;
              }

              // OTA_HotelRatePlanRS object add
              else if (HotelQuantity.OTA_HotelRatePlanRS.equals(name)) {
                // The result is published only when the root end tag is reached. A truncated
                // response leaves this key absent.
                retH.put(HotelQuantity.OTA_HotelRatePlanRS, ota_HotelRatePlanRS);
              }

            }
            else if (eventType == XmlPullParser.END_DOCUMENT) {
              // The loop condition stops before END_DOCUMENT is dispatched, so this branch does
              // not run while the loop is active; the stream is not closed anywhere else in this
              // method.
              if (in != null && in.available() > -1) {
                in.close();
              }
            }
            eventType = xpp.next();
          }

        }

      } catch (RuntimeException e) {
        android.util.Log.e("RuntimeException", "getD_HotelSearch()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      } catch (Error e) {
        android.util.Log.e("java.lang.Error", "getD_HotelSearch()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      } catch (Exception e) {
        android.util.Log.e("Exception", "getD_HotelSearch()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      }
    }

    return retH;
  }

  /**
   * Collects the Brief, Description and HotelDesc texts of a HotelDataList response,
   * retrying once on failure.
   */
  private HashMap<String, Object> getD_HotelDescription() {
    HashMap<String, Object> retH = new HashMap<String, Object>();
    StringBuffer tempStr;
    int retry = 0;
    boolean beContinue = true;

    while (retry < 2 && beContinue) {
      retry++;
      String name;
      // Recreated per attempt, so a retry does not append the texts from a failed attempt a second
      // time.
      tempStr = new StringBuffer();
      try {
        beContinue = false;

        InputStream in = getOutputStream();

        if (in != null) {

          XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
          XmlPullParser xpp = null;
          xpp = pullParserFactory.newPullParser();
          xpp.setInput(in, UTF8_ENCODING);

          int eventType = xpp.getEventType();

          while (eventType != XmlPullParser.END_DOCUMENT) {

            if (eventType == XmlPullParser.START_DOCUMENT) {

            }
            else if (eventType == XmlPullParser.START_TAG) {
              name = xpp.getName();
              // Tag names are matched case-insensitively. nextText() throws if the element
              // contains child elements, which aborts and retries the attempt.
              if ("Brief".equalsIgnoreCase(name)) {
                // Each text is indented by two tabs and ends with a newline. For example, Brief
                // "A" and Description "B" give "\t\tA\n\t\tB\n".
                tempStr.append("\t\t" + xpp.nextText() + "\n");
              }
              else if ("Description".equalsIgnoreCase(name)) {
                tempStr.append("\t\t" + xpp.nextText() + "\n");
              }
              else if ("HotelDesc".equalsIgnoreCase(name)) {
                tempStr.append("\t\t" + xpp.nextText() + "\n");
              }
            }
            else if (eventType == XmlPullParser.END_TAG) {

              name = xpp.getName();

              if ("HotelDataList".equalsIgnoreCase(name)) {
                // The StringBuffer itself is stored, not a String. It is stored only when
                // HotelDataList closes, so without that tag the map stays empty.
                retH.put("HotelDescription", tempStr);
              }

            }
            else if (eventType == XmlPullParser.END_DOCUMENT) {
              if (in != null && in.available() > -1) {
                in.close();
              }
            }
            eventType = xpp.next();
          }

        }

      } catch (RuntimeException e) {
        android.util.Log.e("RuntimeException", "getD_HotelDescription()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      } catch (Error e) {
        android.util.Log.e("java.lang.Error", "getD_HotelDescription()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      } catch (Exception e) {
        android.util.Log.e("Exception", "getD_HotelDescription()" + e.toString());
        e.printStackTrace();
        beContinue = true;
      }
    }

    return retH;
  }

}
