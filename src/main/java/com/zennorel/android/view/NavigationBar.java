/*
 * Keeps a stack of pages, each a title and a content view, and shows only the top one: the
 * pushPage overloads add entries, the popPage overloads remove one, and refresh redraws the bar
 * and sub area from whichever page is then on top. Registered listeners hear of each push and
 * removal both before and after the list changes, and refresh tells them before and after a page
 * is shown. setSubArea must run before any push or pop, because refresh uses the buttons and title
 * view that it looks up. A static field holds one instance that callers may set and read as the
 * current bar.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.utils.Utils;

import java.util.List;
import java.util.Vector;

public class NavigationBar extends RelativeLayout implements View.OnClickListener{
	/**
	 * Shared by every instance; the constructors never set it, only setCurrentNav does.
	 */
	protected static NavigationBar currentNav;
	
	public NavigationBar(Context context) {
		super(context);
		init();
	}
	public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init()
	{
	}	
	
	protected LinearLayout subArea;
	
	protected Button backBtn;
	protected Button customBtn;
	protected TabBarView tabBar;
	protected TextView titleView;

	/**
	 * One stack entry; mIsShowTabView makes refresh show the tab bar in place of the title and
	 * back button.
	 */
	protected class Page
	{
		protected boolean mIsShowTabView = false;
		protected String title;
		protected View pageView;
	};
	
	/**
	 * Null is ignored but duplicates are not, so a listener added twice receives every callback
	 * twice.
	 */
	public void addPageListener(OnPageListener l)
	{
		if(l != null)
			listeners.add(l);
	}
	
	/**
	 * indexOf matches with equals and only the first match is removed.
	 */
	public void removePageListener(OnPageListener l)
	{
		int index = listeners.indexOf(l);
		if(index >= 0)
			listeners.remove(index);
	}
	
	public void setSubArea(LinearLayout lin)
	{
		subArea = lin;
		// These lookups search this bar's own children, so the ids must be inside it; both buttons
		// then route clicks to onClick, which pops the top page.
		titleView     = (TextView)findViewById(R.id.nav_title);
		backBtn       = (Button)findViewById(R.id.nav_back_btn);
		customBtn     = (Button)findViewById(R.id.nav_custom_btn);
		tabBar     = (TabBarView)findViewById(R.id.sales_tab_bar);
		backBtn.setOnClickListener(this);
		customBtn.setOnClickListener(this);
	}
	
	public LinearLayout getSubArea()
	{
		return subArea;
	}
	
	/**
	 * The last element is the top, visible page.
	 */
	protected List<Page> pages = new Vector<Page>();
	
	protected Vector<OnPageListener> listeners = new Vector<OnPageListener>();
	
	public interface OnPageListener
	{
		void onPageWillPush(String title, View page);
		void onPageDidPush(String title,  View page);
		void onPageWillShow(String title,  View page);
		void onPageShowed(String title,   View page);
		void onPageWillRemove(String title,  View page);
		void onPageDidRemove(String title,   View page);
	}
	
	/**
	 * Callback order is onPageWillPush, then onPageWillShow and onPageShowed from refresh, then
	 * onPageDidPush; the new page never shows the tab bar.
	 */
	public void pushPage(String title, View pageView)
	{
		Page p = new Page();
		p.title = title;
		p.pageView = pageView;
		for(int i=0; i<listeners.size(); i++)
			listeners.elementAt(i).onPageWillPush(title, pageView);
		pages.add(p);
		refresh();
		for(int i=0; i<listeners.size(); i++)
			listeners.elementAt(i).onPageDidPush(title, pageView);
	}
	
	/**
	 * With an empty stack nothing happens and no listener is called.
	 */
	public void popPage()
	{
		if( pages.size() > 0 )
		{
			// The page is held before removal so onPageDidRemove still gets its title and view
			// after refresh has shown the page below.
			Page p = pages.get(pages.size() - 1);
			for(int i=0; i<listeners.size(); i++)
				listeners.elementAt(i).onPageWillRemove(p.title, p.pageView);
			pages.remove(pages.size() - 1);
			refresh();
			for(int i=0; i<listeners.size(); i++)
				listeners.elementAt(i).onPageDidRemove(p.title, p.pageView);
		}
	}
	
	public void pushPage(boolean isShowTabView, String title, View pageView)
	{
		Page p = new Page();
		p.title = title;
		p.pageView = pageView;
		p.mIsShowTabView = isShowTabView;
		for(int i=0; i<listeners.size(); i++)
			listeners.elementAt(i).onPageWillPush(title, pageView);
		pages.add(p);
		refresh();
		for(int i=0; i<listeners.size(); i++)
			listeners.elementAt(i).onPageDidPush(title, pageView);
	}
	
	/**
	 * Searches from the top down and compares views by identity, so only the highest matching
	 * entry goes; with no match nothing is called.
	 */
	public void popPage(View page)
	{
		for(int i=pages.size()-1; i>=0; i--)
		{
			Page p = pages.get(i);
			if(p.pageView == page)
			{
				Page pa = p;
				for(int j=0; j<listeners.size(); j++)
					listeners.get(j).onPageWillRemove(pa.title, pa.pageView);
				pages.remove(i);
				refresh();
				for(int j=0; j<listeners.size(); j++)
					listeners.get(j).onPageDidRemove(pa.title, pa.pageView);
				break;
			}
		}
	}
	
	/**
	 * Clears the sub area first so only the top page's view is ever attached; the back button is
	 * made visible whatever the page count, and only a tab page hides it below.
	 */
	public void refresh()
	{
		if(subArea != null)
			subArea.removeAllViews();
		// With no pages the sub area stays empty and the title keeps its last text.
		if(pages.size() == 0)
		{
			backBtn.setVisibility(View.VISIBLE);
		}
		else
		{
			if( pages.size() == 1 )
			{
				backBtn.setVisibility(View.VISIBLE);
			}
			else
			{
				backBtn.setVisibility(View.VISIBLE);
			}
			Page p = pages.get(pages.size() - 1);
			for(int j=0; j<listeners.size(); j++)
				listeners.get(j).onPageWillShow(p.title, p.pageView);
			if(p.pageView != null)
			{
				if(subArea != null)
				{
					// The page view fills the sub area in both directions.
					LayoutParams params = new LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT);
					subArea.addView(p.pageView, params);
				}
			}
			// A null title leaves the previous page's title on screen.
			if(p.title != null)
				titleView.setText(p.title);
			for(int j=0; j<listeners.size(); j++)
				listeners.get(j).onPageShowed(p.title, p.pageView);
			// A tab page hides the title and back button and shows the tab bar; any other page
			// hides the tab bar and shows the title.
			if(p.mIsShowTabView)
			{
				titleView.setVisibility(INVISIBLE);
				backBtn.setVisibility(INVISIBLE);
				tabBar.setVisibility(View.VISIBLE);
			}
			else{
				tabBar.setVisibility(View.INVISIBLE);
				titleView.setVisibility(VISIBLE);
			}
		}
	}
	
	public static void setCurrentNav(NavigationBar currentNav) {
		NavigationBar.currentNav = currentNav;
	}
	
	public static NavigationBar getCurrentNav() {
		return currentNav;
	}
	
	@Override
	public void onClick(View v) {
		popPage();
	}
	
	public int getPageSize() {
		return pages.size();
	}
	
	/**
	 * Returns v so a call can be chained; a null view adds nothing and returns null.
	 */
	public View addRightView(View v, int width, int height)
	{
		if(v != null)
		{
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			params.rightMargin = Utils.dip2px(getContext(), 10);
			// The view is centred vertically, pinned to the right edge, and kept 10dp from it.
			params.addRule(CENTER_VERTICAL, TRUE);
			params.addRule(ALIGN_PARENT_RIGHT, TRUE);
			addView(v, params);
		}
		return v;
	}
	
	public View addRightView(View v, int width)
	{
		if(v != null)
		{
			// Matches the back button's height; before layout that height is 0, so 34dp is used
			// instead.
			int height = backBtn.getHeight();
			if(height <= 0)
				height = Utils.dip2px(getContext(), 34);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			params.rightMargin = Utils.dip2px(getContext(), 10);
			params.addRule(CENTER_VERTICAL, TRUE);
			params.addRule(ALIGN_PARENT_RIGHT, TRUE);
			addView(v, params);
			Log.d("onFling", "addRightView");
		}
		return v;
	}
	
	public View addRightView(View v)
	{
		if(v != null)
		{
			// Height is taken from the back button as it is, with no fallback, so it is 0 if
			// called before the bar is laid out.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, backBtn.getHeight());
			params.rightMargin = Utils.dip2px(getContext(), 10);
			params.addRule(CENTER_VERTICAL, TRUE);
			params.addRule(ALIGN_PARENT_RIGHT, TRUE);
			addView(v, params);
		}
		return v;
	}

	/**
	 * Flags the first page whose view is the same object and redraws; refresh still shows the top
	 * page, so a flagged page lower down takes effect only once it is on top again.
	 */
	public void showTabView(View pageView) {
		for (int i = 0; i < pages.size(); i++) {
			if(pages.get(i).pageView == pageView)
			{
				pages.get(i).mIsShowTabView = true;
				refresh();
				break;
			}
		}
	}
	
	public TabBarView getTabView(){
		return tabBar;
	}

	/**
	 * Returns null when no page has been pushed.
	 */
	public View getTopPageView() {
		View v=null;
		if (pages!=null&&pages.size()>0) {
			Page p=pages.get(pages.size()-1);
			if(p!=null)v=p.pageView;
		}
		return v;
	}
	
	/**
	 * Hides all three header parts; the next refresh shows the title or tab bar again according to
	 * the top page.
	 */
	public void showOterView(){
		titleView.setVisibility(INVISIBLE);
		backBtn.setVisibility(INVISIBLE);
		tabBar.setVisibility(INVISIBLE);
	}
}
