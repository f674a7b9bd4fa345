package com.zennorel.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with a load-more footer. Its first row is the pull-to-refresh header, empty while
 * refresh is off, so the adapter's rows start at list position 1. While loading is enabled, a tap
 * on the footer, or a scroll that comes to rest with the footer in view, puts the footer into its
 * loading state and calls the listener's onLoadMore; the caller returns the footer to its normal
 * state (mFooterView.setState(0)) when the page has come.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	public XListViewFooter mFooterView;
	private LinearLayout mHeaderView;
	private IXListViewListener mListViewListener;
	private OnScrollListener mScrollListener;
	private boolean mEnablePullLoad;
	private boolean mEnablePullRefresh;
	private boolean mFooterAdded;

	public interface IXListViewListener {
		public void onLoadMore();
	}

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setOnScrollListener(this);
		mHeaderView = new LinearLayout(context);
		addHeaderView(mHeaderView);
		mFooterView = new XListViewFooter(context);
		mFooterView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			mFooterView.show();
			mFooterView.setState(XListViewFooter.STATE_NORMAL);
		} else {
			mFooterView.hide();
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	private void startLoadMore() {
		if (mEnablePullLoad && mFooterView.getState() != XListViewFooter.STATE_LOADING) {
			mFooterView.setState(XListViewFooter.STATE_LOADING);
			if (mListViewListener != null) {
				mListViewListener.onLoadMore();
			}
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getCount() > 0
				&& getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
