/*
 * Data for one tab: a name, its items, and a list of views for those items, plus the
 * extra-parameter map inherited from ParamsData. The setters store the given Vector itself, so the
 * caller and this object share it.
 */
package com.zennorel.data;

import android.view.View;

import java.util.Vector;

public class TabData extends ParamsData {
	
	private String tabName;
	
	private Vector<ItemInfo> items = new Vector<ItemInfo>();
	
    private Vector<Object> itemViewList = new  Vector<Object>();
    
    /**
     * Public fields that a caller sets directly. The progress-bar flag starts false.
     */
    public View moreBarView;
    
    public boolean isShowProgressBar = false;
    
	public Vector<ItemInfo> getItems() {
		return items;
	}

	public void setItems(Vector<ItemInfo> items) {
		this.items = items;
	}

	public Vector<Object> getItemViewList() {
		return itemViewList;
	}

	public void setItemViewList(Vector<Object> itemViewList) {
		this.itemViewList = itemViewList;
	}
    
	public void setTabName(String tabName) {
		this.tabName = tabName;
	}
    
	public String getTabName() {
		return tabName;
	}
}
