package com.zennorel.travel.TrainTicket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.PoiItem;
import com.amap.mapapi.poisearch.PoiPagedResult;
import com.amap.mapapi.poisearch.PoiSearch;
import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Lists places found by a paged AMap POI search for the location built from the intent extras. A
 * worker thread runs the search, and further worker threads append each page. Every outcome is
 * sent as a code to handler1, which updates the views on the main thread.
 */
public class TrainAgency4ListAcitvity extends TravelBaseActivity {

	/**
	 * Message codes that the worker threads pass to sendMsgToHandler1; handler1 switches on them
	 * to update the dialog, the loading bar and the empty view.
	 */
	private final int GET_RESLUT_F = -1;	//数据获取失败
	private final int GET_RESLUT_S = 0;		//数据获取成功
	private final int GET_FIRST_PAGE_S = 1;	//首页返回成功
	private final int GET_NEXT_PAGE_S = 2;	//下一页返回成功
	private final int GET_NEXT_PAGE_F = 3;	//下一页返回失败
	private final int GET_LAST_PAGE_S = 4;	//最后一页返回成功
	private final int GET_FIRST_PAGE_F = 5;	//首页返回失败
	
	private LinearLayout ll_loading;
	private View nodataView;
	private TrainAgency4ListAcitvity mActivity;
	public CustomProgressDialog mProgressDlg = null;
	/**
	 * The 1-based number of the next page that setItemList will fetch; it goes up by one after
	 * each page whose rows are queued.
	 */
	private int curPage = 1;
	/**
	 * Set from the search result in setPIOSeachResult; it stays 0 if the search fails, and then
	 * setItemList fetches nothing.
	 */
	private int pageCount = 0;
	private final int PAGE_SIZE = 10;
	/**
	 * A page thread sets this true as it starts, and handler1 sets it back to false, so the scroll
	 * listener starts no second load while one is pending.
	 */
	private boolean isloading = false;
	/**
	 * Each present extra is appended with a leading space, e.g. proname "A" and cityname "B" give
	 * " A B"; the result is the search text.
	 */
	private String location = "";
	
	private Thread getDataT;
	private Thread getNextPageT;
	/**
	 * The paged search result, shared between the search thread and the page threads; setItemList
	 * reads nothing until it is set.
	 */
	private PoiPagedResult result;
	/**
	 * All POIs loaded so far, in the same order as the row maps, so a row position indexes both.
	 */
	Vector<PoiItem> mItemList;
    ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
    BitmapAdapter mListItemAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);  
	    setContentView(R.layout.train_agency_page);
		mActivity = this;
		Intent intent = getIntent();
		TextView tv = (TextView) this.findViewById(R.id.nav_title);
		// Each extra is checked for presence, so a missing title or place leaves the default
		// header and the location unchanged.
		if (intent.getExtras() != null && intent.getExtras().getString("title") != null){
	        String name = intent.getExtras().getString("title");
	        tv.setText(name);
		}
		if (intent.getExtras() != null && intent.getExtras().getString("proname") != null){
	        String name = intent.getExtras().getString("proname");
	        location += " " + name;
		}
		if (intent.getExtras() != null && intent.getExtras().getString("cityname") != null){
	        String name = intent.getExtras().getString("cityname");
	        location += " " + name;
		}
		View back=this.findViewById(R.id.nav_home_view);
		back.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				backToHome();
			}
		});
		nodataView = this.findViewById(R.id.nodata);
		ll_loading = (LinearLayout)findViewById(R.id.ll_main_progress);
		// The "name", "address" and "time" keys of each row map fill the three matching text views
		// of the item layout.
		mListItemAdapter = new BitmapAdapter(null, mActivity,mListItems,
	            R.layout.list_item_train_agency,
	            new String[] { "name", "address", "time"},			
				new int[] { R.id.item_name, R.id.item_address, R.id.item_time });
		ListView mColumnListview = (ListView) this.findViewById(R.id.columnListview);
		mColumnListview.setAdapter(mListItemAdapter);
		isloading = false;
		mColumnListview.setOnItemClickListener(listViewlistener);
		mColumnListview.setOnScrollListener(new AbsListView.OnScrollListener() {
	            
	            public void onScrollStateChanged(AbsListView view, int scrollState) {
	            	
	            }

	            public void onScroll(AbsListView view, int firstVisibleItem, 
	                           int visibleItemCount, int totalItemCount) {
					// Starts another page load only when the last row is visible, no load is
					// pending and the previous page thread is not RUNNABLE. For example, 10 rows
					// with 3 visible from row 7 gives 7 + 3 == 10.
					if (totalItemCount > 0 &&
                            (firstVisibleItem + visibleItemCount == totalItemCount)
                            && !isloading && 
                              (getNextPageT.getState() != Thread.State.RUNNABLE || getNextPageT==null)) {
                        // A Thread can be started only once, so each load started by scrolling
                        // builds a fresh one.
                        getNextPageT = null;
                        getNextPageT = new Thread() {
                            public void run() {
                            	isloading = true;
                                try {
                                	// The branch is chosen from curPage after setItemList has
                                	// already advanced it, so after page 1 loads curPage is 2 and
                                	// GET_NEXT_PAGE_S is sent. Any failure, including a curPage
                                	// past pageCount, sends GET_NEXT_PAGE_F so that handler1
                                	// clears the loading state.
                                	if (setItemList())	{
                                		if (curPage == 1) {
                                			sendMsgToHandler1(GET_FIRST_PAGE_S);
                                		}	else if (curPage > 1) {
                                			sendMsgToHandler1(GET_NEXT_PAGE_S);
                                		}	else if (curPage == pageCount -1){
                                			sendMsgToHandler1(GET_LAST_PAGE_S);
                                		}
                                	}	else	{
                                		sendMsgToHandler1(GET_NEXT_PAGE_F);
                                	}
                                }	catch (Exception e) {
                                	e.printStackTrace();
                                	sendMsgToHandler1(GET_NEXT_PAGE_F);
                                }
                            }
                        };
                        getNextPageT.start();
						// Shows the footer loading bar; handler1 hides it when any page outcome
						// arrives.
						ll_loading.setVisibility(View.VISIBLE);
                    }
	            }

	    });
		// The first page load; handler1 starts it only after getDataT reports a successful search,
		// because setItemList needs result and pageCount.
		getNextPageT = new Thread() {
            public void run() {
            	isloading = true;
                try {
                	if (setItemList())	{
                		if (curPage == 1) {
                			sendMsgToHandler1(GET_FIRST_PAGE_S);
                		}	else if (curPage > 1) {
                			sendMsgToHandler1(GET_NEXT_PAGE_S);
                		}	else if (curPage == pageCount -1){
                			sendMsgToHandler1(GET_LAST_PAGE_S);
                		}
                	}	else	{
                		// When the first page fails, GET_FIRST_PAGE_F shows the empty view, and
                		// GET_NEXT_PAGE_F is then sent as well.
                		if (curPage == 1) {
                			sendMsgToHandler1(GET_FIRST_PAGE_F);
                		}
                		sendMsgToHandler1(GET_NEXT_PAGE_F);
                	}
                }	catch (Exception e) {
                	e.printStackTrace();
            		if (curPage == 1) {
            			sendMsgToHandler1(GET_FIRST_PAGE_F);
            		}
                	sendMsgToHandler1(GET_NEXT_PAGE_F);
                }
            }
        };
		// Runs the blocking search off the main thread and reports GET_RESLUT_S or GET_RESLUT_F.
		getDataT = new Thread() {
            public void run() {
                try {
                	if (setPIOSeachResult())	{
                		sendMsgToHandler1(GET_RESLUT_S);
                	}	else	{
                		sendMsgToHandler1(GET_RESLUT_F);
                	}
                }	catch (Exception e) {
                	e.printStackTrace();
                    sendMsgToHandler1(GET_RESLUT_F);
                }
            }
        };
        getDataT.start();
        // The dialog stays up until handler1 receives a search failure or a page outcome that
        // dismisses it.
        showProgressDialog();
	}


	/**
	 * Builds a message carrying only the code in what. handler1 is created while the activity is
	 * constructed on the main thread, so the message is handled there.
	 */
	private void sendMsgToHandler1(int action) {
		Message msg = new Message();
		msg.what = action;
		handler1.sendMessage(msg);
	}
	
	

	/**
	 * Searches the location text with the fixed keyword, asking for PAGE_SIZE results per page,
	 * and stores the result and its page count. Any exception makes it return false.
	 */
	private boolean setPIOSeachResult() {
		try	{
			PoiSearch.Query query = new PoiSearch.Query(location, "代售点");
			PoiSearch poiSearch = new PoiSearch(mActivity, query);
			poiSearch.setPageSize(PAGE_SIZE);
			result = poiSearch.searchPOI();
			pageCount = result.getPageCount();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Appends page curPage of the stored result to mItemList and posts matching row maps to the
	 * main thread. It returns true and advances curPage only if mItemList then holds at least one
	 * item. It returns false when result is null, curPage is past pageCount, or the fetch throws.
	 */
	private boolean setItemList() {
		if (result != null)	{
			if (mItemList == null) {
				mItemList = new Vector<PoiItem>();
			}
			try {
				// Pages are 1-based, so with pageCount 3 the calls fetch pages 1 to 3 and a fourth
				// call returns false.
				if (curPage	<= pageCount)	{
					// only the items of the newly loaded page are added to the list rows
					int start = mItemList.size();
					mItemList.addAll(result.getPage(curPage));	
					if (mItemList.size() >= 1)	{
						// The rows are built apart here and added below on the main thread.
						final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
						for (int i = start; i < mItemList.size(); i++) {
					        HashMap<String, Object> map = new HashMap<String, Object>();
					        PoiItem itemInfo = mItemList.get(i);
					        map.put("name", itemInfo.getTitle());
					        //时间
					        String sFormat = getResources().getString(R.string.train_agency_time);
					        // The opening hours are fixed values passed to the time format string;
					        // they are not read from the POI.
					        map.put("time", String.format(sFormat, "08:00" , "17:00"));
					        //地址
					        String sFormat1 = getResources().getString(R.string.train_agency_address);
					        map.put("address", String.format(sFormat1, itemInfo.getSnippet()));
					        rows.add(map);
						}
						// The main thread adds them and tells the adapter at once, so the list
						// view never reads the list while it changes.
						handler1.post(new Runnable() {
							public void run() {
								mListItems.addAll(rows);
								mListItemAdapter.notifyDataSetChanged();
							}
						});
						
						// curPage advances only after a page is queued, so a failed fetch retries
						// the same page on the next scroll.
						curPage += 1;
						return true;
					}
				}
			}catch (Exception e)	{
        		e.printStackTrace();
			}
		}
		return false;
	}
	
	

	/**
	 * Creates and shows the dialog only when none exists, so the call made for GET_RESLUT_S keeps
	 * the dialog from onCreate. If creating or showing it throws, a toast with the same text
	 * appears instead.
	 */
	private void showProgressDialog()
	{
		try {
			if (mProgressDlg == null ) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
		    	mProgressDlg.setMessage("加载中...");
		    	mProgressDlg.setCancelable(true);
				mProgressDlg.show();
	    	}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this,  "加载中...", Toast.LENGTH_SHORT).show();
		}	
			
    }

	
    /**
     * Opens the map screen for the tapped POI and passes its title as "name". Rows are built from
     * mItemList in order, so position indexes it directly. Exceptions are logged.
     */
    private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> arg0, View view, int position,
                                long id) {
        	try {
        		Intent intent = new Intent(TrainAgency4ListAcitvity.this,TrainAgency4MapAcitvity.class);
                intent.putExtra("name", mItemList.get(position).getTitle());
                intent.putExtra("title", "代售点查询");
                startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    };
    

	private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Thread.currentThread().isInterrupted())	{
            	
            }	else	{
            	switch (msg.what) {
            		// The search failed, so no page will load: the dialog closes and the empty
            		// view is shown.
            		case GET_RESLUT_F	:	{	
            								if (mProgressDlg != null) {
            									mProgressDlg.dismiss();
                								mProgressDlg = null;
            								}
            								Toast.makeText(mActivity, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
            								nodataView.setVisibility(View.VISIBLE);
            								break;
            	}
            		case GET_RESLUT_S	:	{	
            								showProgressDialog();
            								// Starts the first page thread built in onCreate; that
            								// thread must not run before result is set.
            								getNextPageT.start();
		        							break;
            	}
            		case GET_FIRST_PAGE_S	:	{
									        	if (mProgressDlg != null) {
									    			mProgressDlg.dismiss();
									    			mProgressDlg = null;
												}
									    		// INVISIBLE hides the empty view but keeps its space
									    		// in the layout.
									    		nodataView.setVisibility(View.INVISIBLE);
						            			mListItemAdapter.notifyDataSetChanged();
						            			isloading = false;
						            			ll_loading.setVisibility(View.GONE);
						            			break;
            	}	
            		case GET_NEXT_PAGE_S	:	{
						            			if (mProgressDlg != null) {
						        					mProgressDlg.dismiss();
													mProgressDlg = null;
						            			}
												mListItemAdapter.notifyDataSetChanged();
								            	isloading = false;
								            	ll_loading.setVisibility(View.GONE);
								            	break;
            	}	
            	
            		// A failed page only clears the loading flag, so scrolling to the end again
            		// retries it.
            		case GET_NEXT_PAGE_F	:	{
						            			isloading = false;
						            			ll_loading.setVisibility(View.GONE);
						            			break;
            	}	
            		case GET_LAST_PAGE_S	:	{	
						            			isloading = false;
						            			ll_loading.setVisibility(View.GONE);
						            			Toast.makeText(mActivity, "没有更多数据", Toast.LENGTH_SHORT).show();
						            			break;
            	}	
            		case GET_FIRST_PAGE_F	:	{
							            		if (mProgressDlg != null) {
							    					mProgressDlg.dismiss();
													mProgressDlg = null;
							            		}
							            		nodataView.setVisibility(View.VISIBLE);
												isloading = false;
							            		ll_loading.setVisibility(View.GONE);
							            		break;
            	}	
            		// Any other code closes the dialog, and shows the empty view if curPage is
            		// still 1 or less.
            		default:	{
							    	if (mProgressDlg != null) {
										mProgressDlg.dismiss();
										mProgressDlg = null;
									}
									if (curPage <= 1)	{
							            nodataView.setVisibility(View.VISIBLE);
									}
			            	}
            	}
            }
            super.handleMessage(msg);
        }
    };
}
