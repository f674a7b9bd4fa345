/*
 * Mutable width and height pair stored as doubles, with default, explicit and copy constructors.
 */
package com.zennorel.utils;

public class Size 
{
	public Size() {
		width = height = 0.0;
	}
	
	public Size(double aWidth, double aHeight) {
        width = aWidth;
        height = aHeight;
    }
	
	public Size(Size aSize) {
        // pre: aSize != null
        width = aSize.width;
        // Values are copied, so later changes to aSize do not affect this instance.
        height = aSize.height;
    }  // copy ctor
	//设置宽和高
	public void SetWH(double aWidth,double aHeight) {
		        height = aHeight;
		        width= aWidth;
		    }
	public double width;
	public double height;
}
