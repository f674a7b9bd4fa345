/*
 * Single-method callback interface that receives two int values, l and b.
 */
package com.zennorel.android.view;

public interface LayoutChangeListener {
	
	public void doChange(int l, int b);
}
