/*
 * Lays out tab views side by side in a LinearLayout inside a horizontal scroll view, keeping the
 * tabs it made in a list. After each change in the list, rezoom gives every listed tab the same
 * share of barWidth, attaching tabs not yet in the container. Tabs come from the built-in tab
 * layout, from a caller's layout and text id, or from a TabCellViewProvider.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennorel.travel.R;

import java.util.List;
import java.util.Vector;

public class ScrollTabBarView extends HorizontalScrollView {

	/**
	 * Total pixel width split among the tabs; it starts at 1 and setBarWidth ignores values of
	 * zero or less.
	 */
	private int barWidth = 1;
	private List<TabCell> tabs = new Vector<ScrollTabBarView.TabCell>();
	/**
	 * -1 means no tab focused; each add calls setFocus(0) while this is negative.
	 */
	private int focus = -1;
	private int focusIcon = 0;
	private SubViewProvider provider;
	private LayoutInflater inflater;
	private LinearLayout viewsContainer;
	
	
	public ScrollTabBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ScrollTabBarView(Context context) {
		super(context);
		init();
	}
	
	private void init()
	{
		inflater = LayoutInflater.from(getContext());
		
		LinearLayout lin = new LinearLayout(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		addView(lin, params);
		viewsContainer = lin;	
	}
	
	public void addTab(int icon, String name)
	{
		View show = inflater.inflate(R.layout.tab, null);
		show.findViewById(R.id.tab_icon).setBackgroundResource(icon);
		((TextView)show.findViewById(R.id.tab_text)).setText(name);
		
		TabCell tab = new TabCell();
		tab.show = show;
		tabs.add(tab);
		
		rezoom();
		
		if(focus < 0)
			setFocus(0);
	}
	
	/**
	 * Uses integer division, so barWidth 320 over 3 tabs gives 106px each and leaves 2px unused;
	 * attached tabs get new params and the rest are appended in list order.
	 */
	void rezoom()
	{
		if (tabs.isEmpty())
			return;
		int tabWidth = barWidth / tabs.size();
		for (TabCell tab : tabs)
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.FILL_PARENT);
			if (tab.show.getParent() == viewsContainer)
				tab.show.setLayoutParams(params);
			else
				viewsContainer.addView(tab.show, params);
		}
	}
	
	public void removeTab(int index)
	{
		// The index must be valid, since List.remove throws otherwise; the remaining tabs then
		// share the full width.
		viewsContainer.removeView(tabs.remove(index).show);
		rezoom();
		
		// When the removed tab was the last and focused one, focus equals the new size, so it is
		// moved to the first tab.
		if(focus == tabs.size())
			setFocus(0);
	}
	
	public void addTabs(int focusIcon, int resource, 
			int text_id, String[] names)
	{
		try{
			this.focusIcon = focusIcon;
			for (int i = 0; i < names.length; i++) {
				String name = names[i];
				// These views go straight into the container and not into tabs, so rezoom does not
				// size them and getTab cannot return them.
				View show = inflater.inflate(resource, null);
				((TextView) show.findViewById(text_id)).setText(name);
									
				// A freshly inflated view is not yet laid out, so its width is 0 here.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(show.getWidth(), RelativeLayout.LayoutParams.FILL_PARENT);
				viewsContainer.addView(show,params);
			}
			
			rezoom();
			
			
			if(focus < 0)
				setFocus(0);
		}//end of try
		catch(Exception e){
			Log.d("error:", String.valueOf(e.getMessage()), e);
		}
	}

	public void addTabs(int count, TabCellViewProvider tabCellViewProvider) {
		// The provider is asked once for each index from 0 to count - 1 in order, and the views
		// are added after any existing tabs.
		for (int i = 0; i < count; i++) {
			TabCell tab = new TabCell();
			tab.show = tabCellViewProvider.getTabCellView(i, this);
			tabs.add(tab);
		}
		rezoom();
		if (focus < 0)
			setFocus(0);
	}
	
	public View getTab(int index)
	{
		// Returns null for an index out of range, not throwing.
		return index >= 0 && index < tabs.size() ? tabs.get(index).show : null;
	}
	
	protected class TabCell
	{
		protected View show;
	}
	
	public void setBarWidth(int barWidth) {
		if(barWidth > 0)
			this.barWidth = barWidth;
	}
	
	public int getBarWidth() {
		return barWidth;
	}

	public void setFocus(int index) {
	}
	
	public int getFocus() {
		return focus;
	}
	
	/**
	 * Only stored and returned in this class; it is never called here.
	 */
	public interface SubViewProvider
	{
		public abstract View getSubView(int index, ScrollTabBarView tabView);
		public abstract void onTabChange(int oldIndex, int newIndex, ScrollTabBarView tabView);
	}
	
	public LayoutInflater getInflater() {
		return inflater;
	}
	
	public SubViewProvider getProvider() {
		return provider;
	}
	
	public void setProvider(SubViewProvider provider) {
		this.provider = provider;
	}
	
	public interface TabCellViewProvider {
		public abstract View getTabCellView(int index, ScrollTabBarView tabView);
	}
}
