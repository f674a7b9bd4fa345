/*
 * Holds one location as two longitude/latitude pairs: the plain pair and its Google-map
 * counterpart. The four-argument constructor takes each longitude before its latitude.
 */
package com.zennorel.data.ctrip.hotel;

public class HotelMap
{

	public HotelMap()
	{

		super();

	}

	public HotelMap(double lON, double lAT, double gLON, double gLAT)
	{

		super();
		LON = lON;
		LAT = lAT;
		GLON = gLON;
		GLAT = gLAT;

	}

	/**
	 * All four are doubles that stay 0.0 after the no-arg constructor.
	 */
	public double LON;// 经度
	public double LAT;// 纬度
	public double GLON;// 谷歌对应经度
	public double GLAT;// 谷歌对应纬度

	public double getLON()
	{
		return LON;
	}

	public void setLON(double lON)
	{
		LON = lON;
	}

	public double getLAT()
	{
		return LAT;
	}

	public void setLAT(double lAT)
	{
		LAT = lAT;
	}

	public double getGLON()
	{
		return GLON;
	}

	public void setGLON(double gLON)
	{
		GLON = gLON;
	}

	public double getGLAT()
	{
		return GLAT;
	}

	public void setGLAT(double gLAT)
	{
		GLAT = gLAT;
	}

}
