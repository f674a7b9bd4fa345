/*
 * Lays children side by side at the layout's width and pages between them by scrolling the layout
 * itself, so when settled the scroll X is mCurScreen times the width. onInterceptTouchEvent claims
 * a gesture once it is mostly horizontal; onTouchEvent then drags the scroll and, on release,
 * picks a page by fling speed or by the nearer half. snapToScreen animates through the Scroller,
 * advanced each frame in computeScroll, while setToScreen jumps; both report a page change through
 * onScreenChanged.
 */
package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: each child fills the layout, side by side; a horizontal drag or fling moves
 * to the neighbouring child, and the layout settles on whole screens.
 */
public class ScrollLayout extends ViewGroup {
	/**
	 * Pixels per second (velocity is computed over 1000 ms) above which a release moves one page
	 * whatever the position.
	 */
	private static final int SNAP_VELOCITY = 600;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mCurScreen = 0;
	private float mLastMotionX;
	private float mDownX;
	private float mDownY;
	private boolean mDragging;
	private int mTouchSlop;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, heightMeasureSpec);
		}
		// Keeps the current page in view after a size change; for example, page 2 at width 480
		// scrolls to 960.
		scrollTo(mCurScreen * width, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int w = child.getMeasuredWidth();
				child.layout(left, 0, left + w, child.getMeasuredHeight());
				// Child i starts at i times its measured width, which equals the layout width;
				// GONE children take no slot, so later pages shift left.
				left += w;
			}
		}
	}

	/** Shows the screen at once, without scrolling to it. */
	public void setToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		mScroller.forceFinished(true);
		scrollTo(whichScreen * getWidth(), 0);
		changeScreen(whichScreen);
	}

	/** Scrolls to the screen. */
	public void snapToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in ms is twice the distance: a 480 px move takes 960 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		changeScreen(whichScreen);
	}

	private void changeScreen(int whichScreen) {
		if (whichScreen != mCurScreen) {
			int last = mCurScreen;
			mCurScreen = whichScreen;
			onScreenChanged(last, whichScreen);
		}
	}

	/** Called when the current screen changes. */
	protected void onScreenChanged(int lastScreen, int currentScreen) {
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastMotionX = ev.getX();
			mDownY = ev.getY();
			// A touch that lands mid-animation is claimed at once so the moving page can be
			// caught.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			// Claims the gesture only when horizontal travel beats both the slop and the vertical
			// travel, which leaves vertical gestures to the children.
			if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
				mDragging = true;
			}
			break;
		default:
			mDragging = false;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			int max = Math.max(0, (getChildCount() - 1) * getWidth());
			// Clamped to 0..(count-1)*width, so a drag stops at the first and last pages.
			scrollTo(Math.max(0, Math.min(max, getScrollX() + deltaX)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1);
			} else if (getWidth() > 0) {
				// Rounds to the nearest page: at width 480, scroll 700 gives (700+240)/480 = 1.
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		return true;
	}
}
