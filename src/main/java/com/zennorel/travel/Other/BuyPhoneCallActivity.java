/*
 * Shows two phone offers as a tab strip above a paging ScrollLayoutForTab whose pages are inflated
 * in the same order as the tab labels. Tapping a tab snaps the pager to that page. Each page
 * change reported back through doChange updates the focus field and repaints the highlight.
 * onCreate builds the tabs and pages before setting focus to 0, because setFocus only walks the
 * tabs already in the list.
 */
package com.zennorel.travel.Other;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorel.android.view.LayoutChangeListener;
import com.zennorel.android.view.ScrollLayoutForTab;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class BuyPhoneCallActivity extends TravelBaseActivity implements LayoutChangeListener,View.OnClickListener{
	private ScrollLayoutForTab scrollLayout;
	private LinearLayout tabsView;
	LayoutInflater inflater;
	/**
	 * Screen width in pixels, filled in onCreate; addTab divides it among the tabs.
	 */
	private int barWidth = -1;
	private List<View> tabs = new Vector<View>();
	/**
	 * Index of the selected tab and page; it stays -1 until onCreate sets it to 0, so the tabs are
	 * first built with none highlighted.
	 */
	private int focus = -1;
	ArrayList<String> sectionName=new ArrayList<String>();	
	Vector<String> mItemList=new Vector<String>();//默认列表
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apprecommend_layout);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		barWidth = dm.widthPixels;
		try{
		inflater = LayoutInflater.from(this);
		((TextView)this.findViewById(R.id.nav_title)).setText("优惠购机");
		this.findViewById(R.id.nav_home_view).setVisibility(View.GONE);

		
		scrollLayout = (ScrollLayoutForTab) findViewById(R.id.tabcontent);
		scrollLayout.addChangeListener(this);

		tabsView = (LinearLayout) findViewById(R.id.tabs);		
		mItemList.add("三星 I9508 盖世4");
		mItemList.add("HTC ONE移动定制");
		addTab(mItemList, tabsView);
		showChildView();
		focus = 0;
		setFocus(focus);
	}catch(Exception e){
		e.printStackTrace();
	}
	

	}
	@Override
	public void doChange(int lastScreen, int currentScreen) {
		// Called through the listener registered on scrollLayout, so the focus field follows the
		// page now shown, whether it was swiped or snapped.
		focus = currentScreen;
		setFocus(focus);

	}
	
	private boolean addTab(Vector<String> list, LinearLayout parentview) {
		if (list == null || list.size() < 1 || parentview == null){
			return false;
		}
		
		tabs.clear();
		parentview.removeAllViews();
		
		String column = null;
		int layWidth = 1;
		// Reads exactly the first two entries of list, one for each page that showChildView adds.
		for (int i = 0; i < 2; i++) {
			column = list.get(i);
			View show = inflater.inflate(R.layout.tab, null);
			if (focus == i) {
				show.findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.news_select);
			} else {
				show.findViewById(R.id.tab_icon).setBackgroundResource(R.color.transparent);
			}
			((TextView) show.findViewById(R.id.tab_text)).setText(column);
			show.setOnClickListener(this);
			tabs.add(show);
		}
		
		//最多按4等分处理
		layWidth = tabs.size()>4 ? barWidth/4 : barWidth / tabs.size();
		
		// With the two tabs here on a 1080-pixel-wide screen, layWidth is 1080 / 2 = 540 pixels
		// per tab.
		for (View tab:tabs) {
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(layWidth, LinearLayout.LayoutParams.MATCH_PARENT);
			parentview.addView(tab, lp2);
		}
		
		return true;
	}
	
	private void showChildView() {
		//  移除所有子页面
		if (scrollLayout != null){
			try {
				scrollLayout.removeAllViews();
				
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			
			// Page order must match tab order: page 0 belongs to the first tab label and page 1 to
			// the second.
			View show = inflater.inflate(R.layout.buy_phone_samsung, null);
			scrollLayout.addView(show);
			
			show = inflater.inflate(R.layout.buy_phone_htc, null);
			scrollLayout.addView(show);


			
			scrollLayout.setToScreen(focus);
		}
	}
	/**
	 * Highlights the tab whose position equals the focus field, with the select drawable and white
	 * text, and greys out every other tab.
	 */
	private void setFocus(int index) {
		for (int i = 0; i < tabs.size(); i++) {
			if (focus == i) {
				tabs.get(i).findViewById(R.id.tab_icon)
						.setBackgroundResource(R.drawable.news_select);
				((TextView) tabs.get(i).findViewById(R.id.tab_text)).setTextColor(0xFFFFFFFF);
				
			} else {
				tabs.get(i).findViewById(R.id.tab_icon)
						.setBackgroundResource(R.color.transparent);
				((TextView) tabs.get(i).findViewById(R.id.tab_text)).setTextColor(0xFF989898);
				
			}
		}
	}
	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.size(); i++) {
			// Finds the tapped tab by identity against the stored views, so its position doubles
			// as the page index.
			if (v == (tabs.get(i))) {
				scrollLayout.snapToScreen(i);	
				setFocus(i);
				break;
					}
				}
	}
}
