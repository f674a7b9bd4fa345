/*
 * Turns a horizontal scroll view into a paged one: every touch goes to a gesture detector, and
 * only a fling moves the view, by exactly one page. The page index is kept within the page count,
 * the view smooth-scrolls to index times pageWidth, and a linked PageControl, if set, has its
 * focused dot moved to match.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.HorizontalScrollView;

public class ScrollPage extends HorizontalScrollView implements GestureDetector.OnGestureListener{
	
	private int pageNum;
	private PageControl pageControl;
	private int currentPage = 0;
	private GestureDetector iGestureDetector=new GestureDetector(this);
	VelocityTracker velocityTracker;
	public ScrollPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollPage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollPage(Context context) {
		super(context);
	}

	/**
	 * Always consumes the event and never calls the superclass, so ordinary drag scrolling does
	 * not happen and only flings move the content.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		iGestureDetector.onTouchEvent(ev);
		return true;
	}
  
	/**
	 * Pixel width of one page; it must be set before flinging, or every target offset is 0.
	 */
	private int pageWidth;
	
	public void setPageWidth(int pageWidth) {
		this.pageWidth = pageWidth;
	}
	
	public int getPageWidth() {
		return pageWidth;
	}
	
	@Override
	public boolean onDown(MotionEvent e) 
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,	float velocityY) 
	{
   		// Start minus end x, so a swipe to the right is negative and goes back a page; casting to
   		// int makes motion under 1px count as no movement.
   		int deltaX = (int)(e1.getX() - e2.getX());
   		
   		if (deltaX < 0)
   		{
   			if (currentPage > 0)
   			{
   				currentPage --;
   				refreshPageControl();
   				smoothScrollTo(pageWidth * currentPage, 0);
   			}
   		}
   		else if (deltaX > 0)
   		{
   			// Moves forward only below the last page: with pageWidth 300 and currentPage 1, a left
   			// fling goes to page 2 and scrolls to x = 600.
   			if (currentPage < pageNum - 1)
   			{
   				currentPage ++;
   				refreshPageControl();
   				smoothScrollTo(currentPage * pageWidth, 0);
   			}
   		}
   		return false;
	}
	
	public void refreshPageControl() {
		if (pageControl != null) pageControl.setFocusPage(currentPage);
	}

	@Override
	public void onLongPress(MotionEvent e) 
	{
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) 
	{
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) 
	{
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) 
	{
		return false;
	}

	/**
	 * The PageControl resets its focus to 0 while currentPage here is unchanged, and a control set
	 * after this call gets no dots, so set the control first.
	 */
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
		if (pageControl != null) {
			pageControl.setPageNumber(pageNum);
		}
	}
	
	public int getPageNum() {
		return pageNum;
	}

	public void setPageControl(PageControl pageControl) {
		this.pageControl = pageControl;
	}
	
	public PageControl getPageControl() {
		return pageControl;
	}
}
