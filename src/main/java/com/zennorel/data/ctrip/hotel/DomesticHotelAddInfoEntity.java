/*
 * Holds extra booking information for one hotel: holiday-period booking descriptions in two
 * language variants, effective and expiry dates, the hotel ID and a not-for-package flag. All are
 * raw strings with public fields and matching accessors.
 */
package com.zennorel.data.ctrip.hotel;

public class DomesticHotelAddInfoEntity
{
	public String Description ; // 节假时间段可定房描述
	public String Description_intl;// 节假日时间段可定房描述（国际站）
	/**
	 * Dates are strings, never parsed, and nothing checks that EffectDate comes before ExpiryDate.
	 */
	public String EffectDate;// 生效时间
	public String ExpiryDate;// 失效时间
	public String Hotel;// 酒店ID
	/**
	 * A String flag rather than a boolean, so any text is accepted.
	 */
	public String NotForPKG;// 是否不用于打包产品

	public String getDescription()
	{
		return Description;
	}

	public void setDescription(String description)
	{
		Description = description;
	}

	public String getDescription_intl()
	{
		return Description_intl;
	}

	public void setDescription_intl(String description_intl)
	{
		Description_intl = description_intl;
	}

	public String getEffectDate()
	{
		return EffectDate;
	}

	public void setEffectDate(String effectDate)
	{
		EffectDate = effectDate;
	}

	public String getExpiryDate()
	{
		return ExpiryDate;
	}

	public void setExpiryDate(String expiryDate)
	{
		ExpiryDate = expiryDate;
	}

	public String getHotel()
	{
		return Hotel;
	}

	public void setHotel(String hotel)
	{
		Hotel = hotel;
	}

	public String getNotForPKG()
	{
		return NotForPKG;
	}

	public void setNotForPKG(String notForPKG)
	{
		NotForPKG = notForPKG;
	}

}
