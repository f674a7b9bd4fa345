/*
 * Shows one dot per page in a row inside an inflated layout and marks the current page with a
 * white dot while the rest are gray. setPageNumber rebuilds the row, and setFocusPage swaps two
 * dot images, finding them by the ids given when the row was built.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennorel.travel.R;
import com.zennorel.utils.Utils;

public class PageControl extends LinearLayout {

	// dots get ids KStartViewID + i, spacers between them KStartViewID - i
	static final int KStartViewID = 2140143616;
	
	private LinearLayout middleArea;
	private int pageNumber;
	private int focusPage = 0;
	
	
	public PageControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		Init();
	}
	
	public PageControl(Context context) {
		super(context);
		Init();
	}

	/**
	 * The pagecontrol layout must contain a LinearLayout with id middle_area, which holds the
	 * dots.
	 */
	public void Init()
	{
		LayoutParams lp = new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		
		View bg = LayoutInflater.from(getContext()).inflate(R.layout.pagecontrol, null);
		middleArea = (LinearLayout)bg.findViewById(R.id.middle_area);
				
		addView(bg, lp);
	}
	
	/**
	 * Rebuilds the row and resets the focus to page 0; for 3 pages the row is dot, spacer, dot,
	 * spacer, dot, and each invisible spacer takes up one dot's 7dp of space as a gap.
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
		focusPage = 0;
		middleArea.removeAllViews();
		
		int dotSize = Utils.dip2px(getContext(), 7);
		{
			LayoutParams lp2 = new LayoutParams(dotSize, dotSize);
			for (int i = 0; i < pageNumber; ++ i)
			{
				ImageView img = new ImageView(getContext());
				// For i = 0 the spacer gets the same id as the first dot, but lookups by that id
				// reach the dot because it is added earlier.
				img.setId(KStartViewID + i);
				if (i == 0) img.setBackgroundResource(R.drawable.whitedot);
				else img.setBackgroundResource(R.drawable.graydot);
				middleArea.addView(img, lp2);
				
				if (i != pageNumber - 1)
				{
					img = new ImageView(getContext());
					img.setId(KStartViewID - i);
					img.setBackgroundResource(R.drawable.whitedot);
					img.setVisibility(View.INVISIBLE);
					middleArea.addView(img, lp2);
				}
			}
		}
	}
	
	public int getPageNumber() {
		return pageNumber;
	}
	
	public void setFocusPage(int focusPage) {
		// Out-of-range indexes and the page already focused are ignored; otherwise the old dot
		// turns gray before the new one turns white.
		if (focusPage >= 0 && focusPage < pageNumber && this.focusPage != focusPage)
		{
			ImageView img = (ImageView) middleArea.findViewById(this.focusPage + KStartViewID);
			img.setBackgroundResource(R.drawable.graydot);
			
			this.focusPage = focusPage;
			img = (ImageView) middleArea.findViewById(this.focusPage + KStartViewID);
			img.setBackgroundResource(R.drawable.whitedot);
		}
	}
	
	public int getFocusPage() {
		return focusPage;
	}
}
