/*
 * Lists points of interest around the device's position in a paged list, with an optional map view
 * of the same results. onResume registers for location updates, and onLocationChanged turns a fix
 * into a GeoPoint. It then starts a thread that reverse-geocodes the address, runs a POI search
 * and posts FIND_MYADDREASS_S. The handler shows the address and starts the page thread prepared
 * in onCreate; scrolling to the bottom starts further page threads, each calling setItemList.
 * Worker threads report only through sendMsgToHandler to handler, and share curPage, pageCount,
 * isloading, mItemList and mListItems with the UI thread.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.PoiItem;
import com.amap.mapapi.geocoder.Geocoder;
import com.amap.mapapi.location.LocationManagerProxy;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.PoiOverlay;
import com.amap.mapapi.poisearch.PoiPagedResult;
import com.amap.mapapi.poisearch.PoiSearch;
import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;
import com.zennorel.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Serves as its own LocationListener and as the BitmapAdapter's ViewListener, so each row view
 * passes through getViewCallBack for striping and button handlers.
 */
@SuppressWarnings({ "unchecked", "unused" })
public class SurroundingMeishiAcitvity extends MapActivity implements
		LocationListener, BitmapAdapter.ViewListener {
	// Set to this in onCreate and cleared in onDestroy; the search and geocoder threads read it as
	// their context.
	private SurroundingMeishiAcitvity mActivity;
	private ListView listView;
	private LinearLayout ll_loading;

	private Geocoder coder;
	private TextView laction_tv;
	// Message codes read by handler's switch; SURE_MY_LOCATION is checked only by handler1, and
	// codes with no case of their own fall to handler's default branch.
	private static final int FIND_MYADDREASS_S = 1;
	private static final int FIND_MYADDREASS_F = 2;
	private static final int GET_FIRST_PAGE_S = 3;
	private static final int GET_NEXT_PAGE_S = 4;
	private static final int GET_NEXT_PAGE_F = 5;
	private static final int GET_LAST_PAGE_S = 6;
	private static final int SURE_MY_LOCATION = 7;
	private static final int GET_FIRST_PAGE_F=8;
	// Category index 0 to 8 taken from the title in onCreate; it picks the row icon in setItemList
	// and the marker drawable in showMap, and titles that match no branch keep 0.
	private int type = 0;
	// title is passed as the search category and query as the keyword; both stay empty unless the
	// launching intent carries a "ctgr" extra.
	private String title = "";
	private String query = "";

	BitmapAdapter mListItemAdapter;

	// Row maps backing the adapter, keyed by the adapter's from-keys; the adapter holds this very
	// instance, so it is refilled in place rather than reassigned.
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
	private CustomProgressDialog mProgressDlg = null;

	private LocationManagerProxy locationManager = null;
	private GeoPoint point;
	// 1-based index of the next page to read from result; setItemList raises it after each page it
	// loads.
	private int curPage = 1;
	// Page total of the last search, set in setPIOSeachResult; 0 until a search has run, so
	// setItemList loads nothing before then.
	private int pageCount = 0;
	private final int PAGE_SIZE = 10;
	private String addressName = "正在寻找中...";
	private PoiPagedResult result;
	// Set when an address and search result are ready; while true, onLocationChanged ignores
	// further fixes.
	private boolean hasGetLocation = false;
	// True while the map covers the list; the back key, the back view and the right button all
	// read it to decide between closing the map and leaving.
	private boolean isShowMap = false;
	private boolean hasShowMap = false;
	private MapView mMapView;
	private MapController mMapController;
	private MyLocationOverlay mLocationOverlay;
	private PoiOverlay poiOverlay;
	private Button rightBtn;
	String telString = "";
	// Written by both worker and UI threads; while true, scrolling to the end starts no new load.
	private boolean isloading = false;
	// Row index read from a button's tag; showMap uses it to centre on that POI and open its
	// popup.
	private int pressPosition = -1;
	// One-shot request from a row's map button; showMap clears it at its end whatever path it
	// took.
	private boolean isShowOne = false;
	private View nodataView;
	// Counts loads started by scrolling; once it equals pageCount, reaching the end only shows the
	// no-more-data toast.
	private int sumPageCount = 0;
	private Thread getNextPageT;
	private Thread getMyAddressT;
	// Every PoiItem loaded so far, across all pages; rows and the map overlay are both built from
	// it in the same order.
	Vector<PoiItem> mItemList;

	PoiItem selectLocation;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					// First page loaded: drop the dialog, show the no-data view only when there
					// are no rows, and clear isloading so scrolling can fetch more.
					case GET_FIRST_PAGE_S:
						if (mProgressDlg != null) {
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
						if (mListItems.size() < 1) {
							nodataView.setVisibility(View.VISIBLE);
						} else {
							nodataView.setVisibility(View.INVISIBLE);
						}
						mListItemAdapter.notifyDataSetChanged();
						isloading = false;
						ll_loading.setVisibility(View.GONE);
						break;
					// Same as the success case but without refreshing the adapter, since no rows
					// changed.
					case GET_FIRST_PAGE_F:
						if (mProgressDlg != null) {
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
						if (mListItems.size() < 1) {
							nodataView.setVisibility(View.VISIBLE);
						} else {
							nodataView.setVisibility(View.INVISIBLE);
						}
						isloading=false;
						ll_loading.setVisibility(View.GONE);
						break;
					// A later page loaded; the no-data view is left as it is because rows already
					// exist.
					case GET_NEXT_PAGE_S:
						if (mProgressDlg != null) {
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
						mListItemAdapter.notifyDataSetChanged();
						isloading = false;
						ll_loading.setVisibility(View.GONE);
						break;
					case GET_NEXT_PAGE_F:
						isloading = false;
						ll_loading.setVisibility(View.GONE);
						break;
					// Address and search result are both ready; this is the only place the page
					// thread built in onCreate is started, so no page is read before result is
					// set.
					case FIND_MYADDREASS_S:
						hasGetLocation = true;
						String sFormat = getResources().getString(
								R.string.lacation_info);
						laction_tv.setText(String.format(sFormat, addressName));
						showProgressDialog();
						getNextPageT.start();
						break;
					// Geocoding or searching failed; hasGetLocation stays false, so the next
					// location update tries again.
					case FIND_MYADDREASS_F:
						if (mProgressDlg != null) {
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
						hasGetLocation = false;
						Toast.makeText(mActivity, "请检测网络连接是否正常",
								Toast.LENGTH_SHORT).show();
						nodataView.setVisibility(View.VISIBLE);
						break;
					case GET_LAST_PAGE_S:
						isloading = false;
						ll_loading.setVisibility(View.GONE);
						Toast.makeText(mActivity, "没有更多数据", Toast.LENGTH_SHORT)
								.show();
						break;
					// Reached by codes with no case; the no-data view appears only while still on
					// the first page.
					default:
						if (mProgressDlg != null) {
							mProgressDlg.dismiss();
							mProgressDlg = null;
						}
						ll_loading.setVisibility(View.GONE);
						if (curPage <= 1) {
							nodataView.setVisibility(View.VISIBLE);
						}
						break;
					}
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	// Handles only SURE_MY_LOCATION; mMapController and mLocationOverlay exist only once showMap
	// has run, and any exception from an earlier call is caught and printed.
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {

				if (msg.what == SURE_MY_LOCATION) {
					mMapController.animateTo(mLocationOverlay.getMyLocation());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			setContentView(R.layout.surrounding_meishi_page);

			mActivity = this;
			Intent intent = getIntent();

			TextView textView = (TextView) findViewById(R.id.nav_title);
			try {
				// Config.hasGuide is read as a number whose last decimal digit decides the guide
				// overlay: "10" gives 0 and shows it, "11" gives 1 and hides it; a value that does
				// not parse hides it.
				int tem = Integer.parseInt(Config.hasGuide);
				if (tem % 10 > 0) {
					findViewById(R.id.guide).setVisibility(View.INVISIBLE);
				} else {
					findViewById(R.id.guide).setVisibility(View.VISIBLE);
				}

			} catch (Exception e) {
				findViewById(R.id.guide).setVisibility(View.INVISIBLE);
				e.printStackTrace();
			}
			findViewById(R.id.guide).setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					findViewById(R.id.guide).setVisibility(View.INVISIBLE);
					try {
						// Each dismissal adds one and saves, so for example "10" becomes "11" and
						// the guide stays hidden next time.
						int tem = Integer.parseInt(Config.hasGuide);
						tem++;
						Config.hasGuide = new StringBuilder().append(tem)
								.toString();
						Config.saveConfig();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			// Both extras are read only when "ctgr" is present; title is shown as the page heading
			// before the branches below may rewrite it for the search.
			if (intent.getExtras() != null
					&& intent.getExtras().getString("ctgr") != null) {
				title = intent.getExtras().getString("ctgr");
				query = intent.getExtras().getString("query");
				textView.setText(title);
			}
			// Maps the heading to a category index; the first title is swapped for another
			// category string, and the last two titles are cleared so the search runs on the
			// keyword alone.
			if ("美食".equals(title)) {
				title = "餐饮";
				type = 1;
			} else if ("购物".equals(title)) {
				type = 2;
			}else if ("娱乐".equals(title)) {
				type = 3;
			}else if ("银行".equals(title)) {
				type = 4;
			}else if ("加油站".equals(title)) {
				type = 5;
			}else if ("停车场".equals(title)) {
				type = 6;
			}else if ("景点".equals(title)) {
				type = 7;
			}else if ("住宿".equals(title)) {
				type = 8;
			}else if ("周边查询".equals(title)) {
				title = "";
				type = 0;
			}else if ("附近营业厅".equals(title)) {
				title = "";
				type = 0;
			}

			laction_tv = (TextView) findViewById(R.id.tv_location);
			String sFormat = getResources().getString(R.string.lacation_info);
			laction_tv.setText(String.format(sFormat, addressName));
			locationManager = LocationManagerProxy.getInstance(this);
			// Missing or disabled GPS only shows a warning; setup goes on and other providers may
			// still deliver a fix.
			if (locationManager == null
					|| !locationManager.isProviderEnabled("gps")) {
				Toast.makeText(mActivity, "请确认已开启手机定位",
						Toast.LENGTH_SHORT).show();
			}

			mItemList = new Vector<PoiItem>();

			// The from-keys and view ids pair up by position, so both arrays must keep the same
			// length and order.
			mListItemAdapter = new BitmapAdapter(
					null,
					this,
					mListItems,
					R.layout.list_item_surrounding_meishi_new,
					new String[] { "img", "name", "address", "phone",
							"distance", "show_call", "show_map" },
					new int[] { R.id.item_image_view, R.id.item_name,
							R.id.item_address, R.id.sur_listview_phonenumnber,
							R.id.item_distance, R.id.sur_listview_tocall,
							R.id.sur_listview_showasmap });

			// With this listener set, the adapter passes each row view to getViewCallBack.
			mListItemAdapter.viewListener = this;

			ll_loading = (LinearLayout) findViewById(R.id.ll_main_progress);
			isloading = false;
			nodataView = findViewById(R.id.nodata);
			listView = (ListView) findViewById(R.id.columnListview);

			listView.setAdapter(mListItemAdapter);
			listView.setOnItemClickListener(listViewlistener);
			listView.setOnScrollListener(new AbsListView.OnScrollListener() {
				public void onScrollStateChanged(AbsListView abslistview, int i) {
				}

				public void onScroll(AbsListView abslistview, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// Fires when the last row is visible and no load is running; for example, 10
					// rows with the first visible at 6 and 4 visible gives 6 + 4 = 10.
					if ((totalItemCount > 0)
							&& (firstVisibleItem + visibleItemCount == totalItemCount)
							&& !isloading
							&& (getNextPageT.getState() != Thread.State.RUNNABLE || getNextPageT == null)) {
						getNextPageT = null;
						// A new Thread is built each time because a Java thread can be started
						// only once.
						getNextPageT = new Thread() {
							public void run() {
								isloading = true;
								try {
									if ((setItemList())) {
										if (curPage == 1) {
											sendMsgToHandler(GET_FIRST_PAGE_S);
										} else if (curPage > 1) {
											sendMsgToHandler(GET_NEXT_PAGE_S);
										} else if (curPage == pageCount) {
											sendMsgToHandler(GET_LAST_PAGE_S);
										}
									} else {
										sendMsgToHandler(GET_NEXT_PAGE_F);
									}
								} catch (Exception e) {
									e.printStackTrace();
									sendMsgToHandler(GET_NEXT_PAGE_F);
								}
							}
						};
						// After the toast, isloading is left true, so later scroll events fail the
						// !isloading test and the toast is not repeated.
						if (sumPageCount != pageCount) {
							sumPageCount++;
							getNextPageT.start();
							ll_loading.setVisibility(View.VISIBLE);
						} else {
							isloading = false;
							ll_loading.setVisibility(View.GONE);
							if (!isloading) {
								Toast.makeText(mActivity, "没有更多数据",
										Toast.LENGTH_SHORT).show();
								isloading = true;
							}
						}
					}
				}
			});
			// While the map is shown, back returns to the list instead of closing the activity.
			findViewById(R.id.nav_back_view).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							if (isShowMap) {
								listView.setVisibility(View.VISIBLE);
								mMapView.setVisibility(View.INVISIBLE);
								rightBtn.setBackgroundResource(R.drawable.location_button);
								isShowMap = false;
							} else {
								finish();
							}
						}
					});
			rightBtn = (Button) findViewById(R.id.nav_home_view);
			rightBtn.setBackgroundResource(R.drawable.location_button);
			rightBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (isShowMap) {
						listView.setVisibility(View.VISIBLE);
						mMapView.setVisibility(View.INVISIBLE);
						rightBtn.setBackgroundResource(R.drawable.location_button);
						isShowMap = false;
					} else {
						showMap();
						rightBtn.setBackgroundResource(R.drawable.nav_list_button);
						isShowMap = true;
					}
				}
			});
			// Built here but started only by handler on FIND_MYADDREASS_S; a failure on page 1
			// sends both GET_FIRST_PAGE_F and GET_NEXT_PAGE_F.
			getNextPageT = new Thread() {
				public void run() {
					isloading = true;
					try {
						if ((setItemList())) {
							if (curPage == 1) {
								sendMsgToHandler(GET_FIRST_PAGE_S);
							} else if (curPage > 1) {
								sendMsgToHandler(GET_NEXT_PAGE_S);
							} else if (curPage == pageCount) {
								sendMsgToHandler(GET_LAST_PAGE_S);
							}
						} else {
							if (curPage == 1) {
								sendMsgToHandler(GET_FIRST_PAGE_F);
							}
							sendMsgToHandler(GET_NEXT_PAGE_F);
						}
					} catch (Exception e) {
						e.printStackTrace();
						if (curPage == 1) {
							sendMsgToHandler(GET_FIRST_PAGE_F);
						}
						sendMsgToHandler(GET_NEXT_PAGE_F);
					}
				}
			};
			// Stays up until a success or failure message dismisses it.
			showProgressDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Stripes rows by position, white on even and light grey on odd, and rebinds the call and map
	// buttons of the given row view each time it is passed in.
	public void getViewCallBack(int position, View convertView, ViewGroup parent) {
		try {
			if (convertView != null) {
				if ((position % 2) == 0) {
					convertView
							.setBackgroundColor(Color.WHITE);
				} else {
					convertView
							.setBackgroundColor(0xffEDEDED);
				}
				View tem = convertView.findViewById(R.id.sur_listview_tocall);
				if(tem!=null ){
					tem.setOnClickListener(new View.OnClickListener() {

								public void onClick(View view) {
									// The row index comes from the button's tag; the number is
									// read from the phone text in the same row view.
									pressPosition = Integer.valueOf(view
											.getTag().toString());
									try {
										View text = convertView
												.findViewById(R.id.sur_listview_phonenumnber);
										telString = ((TextView) text).getText()
												.toString();

									} catch (Exception e) {
										e.printStackTrace();
										telString = "";
									}
									// Null, empty or the placeholder text written by setItemList
									// all mean no number, so only a toast is shown; any other
									// value is dialled without a confirmation dialog.
									if (telString == null) {
										Toast.makeText(getApplicationContext(),
												"商家暂未提供联系方式",
												Toast.LENGTH_SHORT).show();
									} else if ("商家暂未提供联系方式"
											.equals(telString)) {
										Toast.makeText(getApplicationContext(),
												"商家暂未提供联系方式",
												Toast.LENGTH_SHORT).show();
									} else if ("".equals(telString)) {
										Toast.makeText(getApplicationContext(),
												"商家暂未提供联系方式",
												Toast.LENGTH_SHORT).show();
									} else {
										Utils.CallTelephoneToDIAL(telString,SurroundingMeishiAcitvity.this.mActivity);
										return;
									}

								}
							});
				}
				tem = convertView.findViewById(R.id.sur_listview_showasmap);
				if(tem!=null){
					tem.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							// Requests that showMap centre on this row's POI and open its popup
							// instead of the first one.
							pressPosition = Integer.valueOf(view.getTag()
									.toString());
							isShowOne = true;

							showMap();
							rightBtn.setBackgroundResource(R.drawable.nav_list_button);
							isShowMap = true;
						}
					});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Hides the list and shows the map, adding a location overlay and a fresh POI overlay from
	// mItemList; when mItemList is empty, the map is shown with no centring or markers.
	private void showMap() {
		try {
			if (hasShowMap) {
				listView.setVisibility(View.INVISIBLE);
				mMapView.setVisibility(View.VISIBLE);
				return;
			}
			listView.setVisibility(View.INVISIBLE);
			mMapView = (MapView) findViewById(R.id.geo_mapview);
			mMapView.setVisibility(View.VISIBLE);

			mMapView.setBuiltInZoomControls(true);

			mMapController = mMapView.getController();
			mMapController.setZoom(17);
			mLocationOverlay = new MyLocationOverlay(this, mMapView);
			mMapView.getOverlays().add(mLocationOverlay);
			boolean canShowOne = false;
			if (mItemList != null && mItemList.size() > 0) {
				// Centres on the pressed POI when one was requested and has a point; otherwise on
				// the device position found in onLocationChanged.
				if (isShowOne && mItemList.get(pressPosition) != null) {
					canShowOne = true;
					GeoPoint curPoint = mItemList.get(pressPosition)
							.getPoint();
					if (curPoint != null) {
						mMapController.animateTo(curPoint);
					} else {
						mMapController.animateTo(point);
					}
				} else {
					mMapController.animateTo(point);
				}

				// The previous overlay is removed first so markers from an earlier call are not
				// drawn twice.
				if (poiOverlay != null) {
					poiOverlay.removeFromMap();
				}
				Drawable drawable = getResources().getDrawable(
						R.drawable.da_marker_0);
				if (type == 1) {
					drawable = getResources().getDrawable(
							R.drawable.da_marker_1);
				} else if (type == 2) {
					drawable = getResources().getDrawable(
							R.drawable.da_marker_2);
				}else if(type == 3){
					drawable = getResources().getDrawable(
							R.drawable.da_marker_3);
				}else if(type == 4){
					drawable = getResources().getDrawable(
							R.drawable.da_marker_4);
				}else if(type == 5){
					drawable = getResources().getDrawable(
							R.drawable.da_marker_5);
				}else if(type == 6){
					drawable = getResources().getDrawable(
							R.drawable.da_marker_6);
				}else if(type == 7){
					drawable = getResources().getDrawable(
							R.drawable.da_marker_7);
				}else if(type == 8){
					drawable = getResources().getDrawable(
							R.drawable.da_marker_8);
				}
				poiOverlay = new PoiOverlay(drawable, mItemList);
				poiOverlay.addToMap(mMapView);
				// Opens the popup for the pressed POI, or for index 0 when none was requested.
				if (canShowOne) {
					poiOverlay.showPopupWindow(pressPosition);
				} else {
					poiOverlay.showPopupWindow(0);
				}
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isShowOne = false;
		return;
	}

	// Asks for coarse fixes without altitude, bearing or cost, from the best enabled provider, at
	// most every 2000 ms and 10 m; it returns true even when the request throws.
	public boolean enableMyLocation() {
		boolean result = true;
		try {
			Criteria cri = new Criteria();
			cri.setAccuracy(Criteria.ACCURACY_COARSE);
			cri.setAltitudeRequired(false);
			cri.setBearingRequired(false);
			cri.setCostAllowed(false);

			String bestProvider = locationManager.getBestProvider(cri, true);

			locationManager.requestLocationUpdates(bestProvider, 2000, 10, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// Paired with enableMyLocation through onPause and onResume, so no updates arrive while the
	// activity is paused.
	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean falg;

		// With the map shown, back only returns to the list and consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowMap) {
			listView.setVisibility(View.VISIBLE);
			mMapView.setVisibility(View.INVISIBLE);
			rightBtn.setBackgroundResource(R.drawable.location_button);
			isShowMap = false;
			falg = true;
		} else {
			falg = super.onKeyDown(keyCode, event);
		}
		return falg;
	}

	protected void onResume() {
		super.onResume();

		enableMyLocation();
	}

	protected void onPause() {
		disableMyLocation();

		super.onPause();
	}

	// Stops updates and releases the proxy; nulling mActivity leaves any running worker thread
	// without its context.
	protected void onDestroy() {
		mActivity = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
		super.onDestroy();

	}

	// Searches for keyword query in category title, 10 items per page, within radius 2000 of
	// point. It runs on the calling thread, here the geocoding thread, and any exception goes to
	// that thread's catch, which sends FIND_MYADDREASS_F.
	private void setPIOSeachResult() throws Exception {

		PoiSearch poiSearch = new PoiSearch(mActivity, new PoiSearch.Query(query,
				title));
		poiSearch.setPageSize(PAGE_SIZE);
		poiSearch.setBound(new PoiSearch.SearchBound(point, 2000));

		result = poiSearch.searchPOI();
		pageCount = result.getPageCount();

		return;
	}

	// Appends page curPage of result to mItemList and rebuilds every row from the whole list, not
	// only the new page. It returns false when there is no result, when curPage is past pageCount
	// (for example curPage 4 with pageCount 3), or on an exception.
	private boolean setItemList() {
		isloading = true;
		if (result != null) {
			if (mItemList == null) {
				mItemList = new Vector<PoiItem>();
			}
			try {
				if (curPage <= pageCount) {
					mItemList.addAll(result.getPage(curPage));
					// The rows are built apart here and swapped in below on the UI thread.
					final ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
					for (int i = 0; i < mItemList.size(); i++) {
						HashMap<String, Object> map = new HashMap<String, Object>();
						PoiItem itemInfo = (PoiItem) mItemList.get(i);
						if (type == 1) {
							map.put("img", R.drawable.shop_icon1);
						} else if (type == 2) {
							map.put("img", R.drawable.shop_icon2);
						}else if(type == 3){
							map.put("img", R.drawable.shop_icon3);
						}else if(type == 4){
							map.put("img", R.drawable.shop_icon4);
						}else if(type == 5){
							map.put("img", R.drawable.shop_icon5);
						}else if(type == 6){
							map.put("img", R.drawable.shop_icon6);
						}else if(type == 7){
							map.put("img", R.drawable.shop_icon7);
						}else if(type == 8){
							map.put("img", R.drawable.shop_icon8);
						}else if(type == 0){
							map.put("img", R.drawable.shop_icon0);
						}


						// Items with an empty name are removed from mItemList and get no row.
						if ("".equals(itemInfo.toString())) {
							mItemList.remove(i);
							continue;
						} else {
							map.put("name", itemInfo.toString());
						}
						if ("".equals(itemInfo.getSnippet())
								|| itemInfo.getSnippet() == null) {
							map.put("address", "");
						} else {
							map.put("address", itemInfo.getSnippet());
						}
						String tem="";
						boolean show_call=true;
						try{
							// Only the first of several numbers separated by ';' is kept, so
							// "123;456" gives "123"; a null phone throws here and falls to the
							// placeholder with show_call false.
							if(itemInfo.getTel().contains(";")){
								tem=itemInfo.getTel().split(";")[0];
								show_call=true;
							}else{
								tem=itemInfo.getTel();
								show_call=true;
							}
						}catch (Exception e) {
							e.printStackTrace();
							tem="商家暂未提供联系方式";
							show_call=false;
						}
						if ("".equals(tem) || tem==null) {
							tem = "商家暂未提供联系方式";
							show_call=false;
						}
						map.put("phone", tem);
						map.put("show_call", show_call);
						// An empty distance shows "-"; any other value gets the metre suffix, so
						// 350 becomes "350米".
						if ("".equals(itemInfo.getDistance())) {
							map.put("distance", "-");
						} else {
							map.put("distance", new StringBuilder().append(
									itemInfo.getDistance()).append("米")
									.toString());
						}
						map.put("show_map", true);
						rows.add(map);
					}
					// The list is cleared rather than replaced because the adapter was built on
					// this same list instance; the UI thread changes it and tells the adapter at
					// once, so the list view never reads it while it changes.
					handler.post(new Runnable() {
						public void run() {
							mListItems.clear();
							mListItems.addAll(rows);
							mListItemAdapter.notifyDataSetChanged();
						}
					});
					// Raised only after the rows are posted, so a failed page is retried at the
					// same index.
					curPage++;
					return true;
				} else {
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	public void onLocationChanged(final Location location) {
		// Ignores fixes once hasGetLocation is true; until then, each fix replaces point even
		// while a geocoding thread is running.
		if ((location != null) && (!hasGetLocation)) {
			// GeoPoint takes integer microdegrees, so latitude 39.9 becomes 39900000; the geocoder
			// call below divides by 1E6 to get degrees back.
			final Double geoLat = Double.valueOf(location.getLatitude() * 1000000.0D);
			final Double geoLng = Double.valueOf(location.getLongitude() * 1000000.0D);
			point = new GeoPoint(geoLat.intValue(), geoLng.intValue());
			// A new lookup thread starts only when no earlier one is in the RUNNABLE state.
			if (getMyAddressT == null
					|| getMyAddressT.getState() != Thread.State.RUNNABLE) {
				getMyAddressT = null;
				getMyAddressT = new Thread() {
					public void run() {
						try {
							if (point != null&&point.toString()!="") {
								coder = new Geocoder(mActivity);
								List<Address> address = coder.getFromLocation(
										point.getLatitudeE6()/ 1E6,
										point.getLongitudeE6() / 1E6, 2);
								// Only the first of up to 2 addresses is used, and its locality,
								// sub-locality and feature name are joined with the "nearby"
								// suffix.
								if ((address != null) && (address.size() > 0)) {
									Address addres = (Address) address.get(0);
									addressName = new StringBuilder().append(
											addres.getLocality())
											.append(addres.getSubLocality())
											.append(addres.getFeatureName())
											.append("附近").toString();
									// The search runs before the success message, so result and
									// pageCount are set by the time handler starts the page
									// thread.
									setPIOSeachResult();
									sendMsgToHandler(FIND_MYADDREASS_S);
									return;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						sendMsgToHandler(FIND_MYADDREASS_F);
					}
				};
				getMyAddressT.start();
			}
		}
	}

	public void onProviderDisabled(String provider) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	// Always posts to handler, never to handler1, so the UI work for every code runs on the thread
	// that owns handler.
	private void sendMsgToHandler(int flag) {
		try {
			Message msg = new Message();
			msg.what = flag;
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressDialog() {
		try {
			// Creates a dialog only when none is held; handler nulls the field after dismissing,
			// so the next call builds a fresh one instead of stacking dialogs.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog
						.createDialog(this);
				mProgressDlg.setMessage("加载中");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();
		}
	}

	private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			try {
				// arg2 is the clicked row's position in mListItems, whose "phone" value is the
				// number or placeholder written by setItemList.
				HashMap<String, Object> cur = ((HashMap<String, Object>) mListItems
						.get(arg2));
				telString = cur.get("phone").toString();
			} catch (Exception e) {
				e.printStackTrace();
				telString = "";
				Toast.makeText(getApplicationContext(), "请重新拨打",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (telString == null) {
				Toast.makeText(getApplicationContext(), "商家暂未提供联系方式",
						Toast.LENGTH_SHORT).show();
			} else if ("商家暂未提供联系方式".equals(telString)) {
				Toast.makeText(getApplicationContext(), "商家暂未提供联系方式",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(telString)) {
				Toast.makeText(getApplicationContext(), "商家暂未提供联系方式",
						Toast.LENGTH_SHORT).show();
			} else {
				// Unlike the row's call button, a row tap asks for confirmation before
				// Utils.CallTelephone places the call.
				new AlertDialog.Builder(mActivity)
						.setTitle("温馨提示")
						.setMessage("是否拨打" + telString)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface arg0,
											int arg1) {

										Utils.CallTelephone(telString,mActivity);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface arg0,
											int arg1) {
									}
								}).show();
			}
		}
	};

	
}
