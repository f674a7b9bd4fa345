/*
 * Shows a paged list of hotels for a city, a pair of stay dates and an optional keyword; the user
 * can re-sort the list by price, rating or star and tap a row to open a detail screen. onCreate
 * builds the views, then loadData requests page one through HotelMethod.loadNewHotelDataList with
 * this activity as the receiver, and replies are handled in onItemInfoReceived. That handler turns
 * each hotel record into a HashMap row in the shared hotels list and posts a Handler message that
 * attaches or refreshes HotelQueryAdapter. Three kinds of request share the callback: the first
 * load, a keyword search and a load-more page. They are told apart by load_One, keyWord_Load and
 * moreFlag, which must be set before the request is sent. Sorting swaps rows inside hotels itself,
 * so the adapter, which holds the same list object, only needs notifyDataSetChanged.
 */
package com.zennorel.travel.Hotel;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zennorel.android.net.HintToast;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.ETTextWatcher;
import com.zennorel.android.view.XListViewMore;
import com.zennorel.data.HotelMethod;
import com.zennorel.data.InfoSource;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelBaseRoomForList;
import com.zennorel.data.ctrip.hotel.D_HotelSearchRS.DomesticHotelDataForList.DomesticHotelBaseRoomForList.DomesticHotelBaseSubRoomForList;
import com.zennorel.data.ctriphotelentity.HotelQuantity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelListActivity extends TravelBaseActivity implements
		AdapterView.OnItemClickListener,InfoSource.ItemInfoReceiver,XListViewMore.IXListViewListener {
	/**
	 * Rows currently shown, each a map keyed by HotelQuantity constants. The adapter, the sort
	 * methods and onItemClick all work on this one list object, so it is mutated in place and
	 * never replaced by a different list.
	 */
	private List<HashMap<String, Object>> hotels = new ArrayList<HashMap<String, Object>>();
	/**
	 * Holds a copy of the shown rows while a keyword search replaces them, so they can be put back
	 * if the search matches nothing; it is cleared once a page of results has been parsed.
	 */
	private List<HashMap<String, Object>> tempHs = new ArrayList<HashMap<String, Object>>();
	/**
	 * Buffer for the rows of one load-more page. It is created fresh for each successful load-more
	 * reply and merged into hotels before MORE_LIST_DATA is posted.
	 */
	private List<HashMap<String, Object>> tempHotels;
	private XListViewMore hotelListView;// 酒店列表
	private HotelQueryAdapter hotelQueryAdapter;//适配器
	
	private LinearLayout rl1;
	private LinearLayout rl2;
	private LinearLayout rl3;
	private ImageView priceImage;
	private ImageView gradeImage;
	private ImageView starImage;
	private ImageView emptyimage;
	private TextView priceText;
	private TextView gradeText;
	private TextView starText;
	private TextView emptytext;
	private LinearLayout layout_Foot;
	private DisplayImageOptions optionsImageOptions;

	private CustomProgressDialog dialog;
	private EditText userEdit;
	private Button query_hotel_btn;
	private Button clear_text;
	private Button reset_data;
	
	private String dateString_Into;// 入住时间
	private String dateString_Leave;// 离店时间
	private String cityID;
	private String hotelID;
	
	/**
	 * Keyword sent with every request, including load-more and reload. The no-network and no-match
	 * paths reset it to "", so later pages are fetched without a keyword.
	 */
	private String mainKeyWord="";
	/**
	 * Page number of the last load-more request, copied back into HotelMethod.pageNumber on the
	 * no-match paths.
	 */
	private int numberCount=0;
	/**
	 * The three *_LIST_DATA values are Handler message codes; INIT_VALUE and KEYWORD_VALUE tag the
	 * request in flight through load_One and keyWord_Load.
	 */
	private final int KEYWORD_LIST_DATA=0x0100;
	private final int LOAD_LIST_DATA=0x0200;
	private final int MORE_LIST_DATA = 0x0300;
	private final int INIT_VALUE=0x0001;
	private final int KEYWORD_VALUE=0x0002;

	/**
	 * A Handler built without a Looper binds to the thread that constructs the activity, the main
	 * thread, so the list and view updates below run there even when posted from the data
	 * callback.
	 */
	Handler hotelHandler = new Handler() { //用于处理线程消息
		public void handleMessage(Message msg) {
			switch (msg.what) { //判断消息类型
			case LOAD_LIST_DATA: {
				// This local shadows the field; for the first load the adapter travels in msg.obj.
				HotelQueryAdapter hotelQueryAdapter = (HotelQueryAdapter) msg.obj;
				if( hotelQueryAdapter != null){
					hotelListView.setAdapter(hotelQueryAdapter);
					load_One=-1;
					// The shared message field is replaced after each dispatch so the next
					// sendMessage never hands over a Message that was already sent.
					message=new Message();
					more_OnOff=false;
				}
				break;
			}
			case MORE_LIST_DATA:
				if(hotelQueryAdapter !=null){
					more_OnOff=false;
					// setState(0) puts the list footer back into its normal, non-loading state.
					hotelListView.mFooterView.setState(0);
					hotelQueryAdapter.notifyDataSetChanged();
				}
				message=new Message();
				break;
			case KEYWORD_LIST_DATA:
				if(hotelQueryAdapter !=null){
					hotelQueryAdapter.notifyDataSetChanged();
					// A keyword search shows a new result set, so the view jumps back to the first
					// row.
					hotelListView.setSelection(0);
					keyWord_Load=-1;
					more_OnOff=false;
				}
				message=new Message();
				emptytext.setVisibility(View.GONE);
				emptyimage.setVisibility(View.GONE);
				reset_data.setVisibility(View.GONE);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				break;
			}
		}
	};

	/**
	 * Bubble sort on the keys that mirrors every key swap on the same positions in hotels, so rows
	 * end in ascending key order. Each pass j bubbles the smallest remaining key down to index j
	 * from the end. Keys 300, 120, 200: pass 0 compares index 1 to 2 (no swap), then 0 to 1 giving
	 * 120, 300, 200; pass 1 swaps 300 and 200, giving 120, 200, 300. The returned list is the
	 * hotels object itself.
	 */
	public List<HashMap<String, Object>> sortAsc(long[] array) {
		for (int j = 0; j < array.length; j++) {
			for (int i = array.length - 1; i > j; i--) {
				if (array[i - 1] > array[i]) {
					long temp = array[i - 1];
					
					// The remove/add pairs act as a swap of rows i-1 and i. For [A, B] at i = 1:
					// removing index 0 gives [B], adding get(0) at 0 gives [B, B], removing index
					// 1 gives [B], and adding A at 1 gives [B, A].
					HashMap<String, Object> item = hotels.get(i-1);
					
					array[i - 1] = array[i];
					hotels.remove(i-1);
					hotels.add(i-1,hotels.get(i-1));
					
					array[i] = temp;
					hotels.remove(i);
					hotels.add(i,item);
				}
			}
		}
		return hotels;
	}

	/**
	 * Same ascending bubble sort for double keys, used for ratings and star levels.
	 */
	public List<HashMap<String, Object>> sortAsc(double[] array) {
		for (int j = 0; j < array.length; j++) {
			for (int i = array.length - 1; i > j; i--) {
				if (array[i - 1] > array[i]) {
					double temp = array[i - 1];
					
					HashMap<String, Object> item = hotels.get(i-1);
					
					array[i - 1] = array[i];
					hotels.remove(i-1);
					hotels.add(i-1,hotels.get(i-1));
					
					array[i] = temp;
					hotels.remove(i);
					hotels.add(i,item);
				}
			}
		}
		return hotels;
	}

	/**
	 * Same swap as sortAsc but with the comparison reversed, so larger keys move to the front and
	 * the list ends in descending key order. For example keys 120, 300, 200 become 300, 200, 120.
	 */
	public List<HashMap<String, Object>> sortDesc(long[] array) {
		for (int j = 0; j < array.length; j++) {
			for (int i = array.length - 1; i > j; i--) {
				if (array[i - 1] < array[i]) {
					long temp = array[i - 1];
					
					HashMap<String, Object> item = hotels.get(i-1);
					
					array[i - 1] = array[i];
					hotels.remove(i-1);
					hotels.add(i-1,hotels.get(i-1));
					
					array[i] = temp;
					hotels.remove(i);
					hotels.add(i,item);
				}
			}
		}
		return hotels;
	}
	/**
	 * Descending counterpart of sortDesc(long[]) for double keys such as ratings and star levels.
	 */
	public List<HashMap<String, Object>> sortDesc(double[] array) {
		for (int j = 0; j < array.length; j++) {
			for (int i = array.length - 1; i > j; i--) {
				if (array[i - 1] < array[i]) {
					double temp = array[i - 1];
					
					HashMap<String, Object> item = hotels.get(i-1);
					
					array[i - 1] = array[i];
					hotels.remove(i-1);
					hotels.add(i-1,hotels.get(i-1));
					
					array[i] = temp;
					hotels.remove(i);
					hotels.add(i,item);
				}
			}
		}
		return hotels;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_query_info_list);
		activityList.add(this);
		// Image options for the row thumbnails: a default icon when the URL is empty, memory and
		// disk caching, and corners rounded with radius 5.
		optionsImageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.defalt_app_icon)
				.cacheInMemory().cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(5)).build();

		// The dialog stays up until a data callback dismisses it.
		dialog = CustomProgressDialog.createDialog(this); // 提示对话框
		dialog.show();

		// initView must run first because loadData registers listeners on hotelListView.
		initView();
		loadData();

		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
		//首页
		findViewById(R.id.nav_home_view).setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					backToHome();
			}
		});
	}
	public void loadData() {
		// A fresh screen always starts from page one of the shared static page counter.
		HotelMethod.pageNumber=1;
		Intent intent = getIntent();
		if (intent != null) {
			load_One=INIT_VALUE;
			Bundle bundle = intent.getExtras();
			// Reads the search parameters from the launching intent; the extras bundle is used
			// without a null check.
			mainKeyWord= bundle.getString("keyWord");
			cityID= bundle.getString("cityID");
			dateString_Into = bundle.getString("dateString_Into");
			dateString_Leave = bundle.getString("dateString_Leave");
			
			TextView title = (TextView) findViewById(R.id.nav_title);
			title.setText(bundle.getString("title"));
			
			// load_One was set to INIT_VALUE just above, so the reply is handled as the first
			// load, which creates the adapter.
			HotelMethod.loadNewHotelDataList(this,mainKeyWord, cityID, dateString_Into,dateString_Leave);
			hotelListView.setOnItemClickListener(this);
			// 监听滚动条滚动状态改变
			hotelListView.setOnScrollListener(new OnScrollListener(){
				// State kept across scroll events: the last visible position when a touch scroll
				// starts and when a fling starts, plus counters of consecutive up and down flings.
				Animation animation; 
				boolean stateDown=true;
				int countDown=0;
				boolean stateUp=true;
				int countUp=0;
				int scroll_state_idle=0;
				int scroll_state_fling=0;
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					switch(scrollState){
					case OnScrollListener.SCROLL_STATE_FLING:
						// Compares the last visible row at the fling with the one at touch start.
						// If it went down (say 12 to 8) the user scrolled back up, and the bottom
						// bar slides in; if it went up the bar slides out.
						scroll_state_fling=view.getLastVisiblePosition();
						if(scroll_state_idle>scroll_state_fling){
							countUp++;
							countDown=0;
							
							stateDown=false;
							// Only the first fling in a run animates: a second consecutive
							// up-fling makes countUp 2, which sets stateUp false, so the bar is
							// not animated again. A fling the other way resets the counter.
							if(countUp>=2){
								stateUp=false;
							}else{
								stateUp=true;
							}
							if(stateUp){
								animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
										TranslateAnimation.RELATIVE_TO_PARENT,0, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
										TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
								animation.setDuration(500);
								layout_Foot.startAnimation(animation); 
								layout_Foot.setVisibility(View.VISIBLE);
							}
						}else 
							if(scroll_state_fling>scroll_state_idle){
							countDown++;
							countUp=0;
							
							stateUp=false;
							if(countDown>=2){
								stateDown=false;
							}else{
								stateDown=true;
							}
							if(stateDown){
								animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
										TranslateAnimation.RELATIVE_TO_PARENT,0, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
										TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
								animation.setDuration(500);
								layout_Foot.startAnimation(animation); 
								layout_Foot.setVisibility(View.GONE);
							}
						}
						break;
					case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						// The touch-scroll start records the reference position that the next
						// fling is compared against.
						scroll_state_idle=view.getLastVisiblePosition();
						break;
					default:
						break;
					}
				}
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					}
			});
		}

	}
	
	private void initView() {
		// 列表控件
		hotelListView = (XListViewMore) findViewById(R.id.hotel_listview);
		// Pulling up at the end of the list calls onLoadMore through the listener set below;
		// pull-to-refresh is turned off.
		hotelListView.setPullLoadEnable(true);// 启用下拉加载触发器
		hotelListView.setPullRefreshEnable(false);
		hotelListView.setXListViewListener(this);
		// 排序
		rl1 = (LinearLayout) findViewById(R.id.rl1);
		rl2 = (LinearLayout) findViewById(R.id.rl2);
		rl3 = (LinearLayout) findViewById(R.id.rl3);
		priceImage = (ImageView) findViewById(R.id.query_price);
		gradeImage = (ImageView) findViewById(R.id.query_grade);
		emptyimage = (ImageView) findViewById(R.id.emptyimage);
		starImage = (ImageView) findViewById(R.id.query_star);
		priceText = (TextView) findViewById(R.id.textprice1);
		gradeText = (TextView) findViewById(R.id.textgrade2);
		starText = (TextView) findViewById(R.id.textstar3);
		emptytext=(TextView) findViewById(R.id.emptytext);
		clear_text = (Button) findViewById(R.id.clear_text);
		reset_data = (Button) findViewById(R.id.reset_data);//..重新加载
		query_hotel_btn=(Button) findViewById(R.id.query_hotel_btn);
		userEdit = (EditText) findViewById(R.id.query_hotel_edit);
		
		layout_Foot = (LinearLayout) findViewById(R.id.query_layout_foot);
		hotelListView.setDivider(getResources().getDrawable(R.drawable.cross_line));// 设置分割线drawable
		
		// One listener instance serves the bar, icon and text of all three sort headers.
		OnReorderListener reorderListener = new OnReorderListener();
		priceText.setOnClickListener(reorderListener);
		gradeText.setOnClickListener(reorderListener);
		starText.setOnClickListener(reorderListener);
		priceImage.setOnClickListener(reorderListener);
		gradeImage.setOnClickListener(reorderListener);
		starImage.setOnClickListener(reorderListener);
		rl1.setOnClickListener(reorderListener);
		rl2.setOnClickListener(reorderListener);
		rl3.setOnClickListener(reorderListener);
		// Alpha 240 of 255 leaves the bottom bar slightly see-through.
		layout_Foot.getBackground().setAlpha(240);
		
		query_hotel_btn.setOnClickListener(new OnClickListener() {   //查询搜索
			@Override
			public void onClick(View v) {
				// A search from the button marks the request as a keyword search and not a
				// load-more, and restarts at page one.
				keyWord_Load=KEYWORD_VALUE;
				moreFlag=false;
					HotelMethod.pageNumber=1;
					String userEditstr=userEdit.getText().toString();
					
					if (!userEditstr.equals("")){
					 dialog = CustomProgressDialog.createDialog(HotelListActivity.this); // 提示对话框
					 dialog.show();
					 // New results arrive unsorted, so all three headers go back to their unsorted
					 // state and the next tap sorts ascending.
					 resettingFoot(); //重置排序图标
					 mainKeyWord=userEditstr;
					HotelMethod.loadNewHotelDataList(HotelListActivity.this, mainKeyWord, cityID, dateString_Into, dateString_Leave);
				}else{
					HintToast.hintInfoToast(HotelListActivity.this, "请输入查询条件");
				}
			}
		});
		//重新加载
		reset_data.setOnClickListener(new OnClickListener() {   
			@Override
			public void onClick(View v) {
					 // Reload repeats the last request with the current mainKeyWord, which the
					 // failure paths may already have reset to "".
					 HotelMethod.pageNumber=1;
					 dialog = CustomProgressDialog.createDialog(HotelListActivity.this); // 提示对话框
					 dialog.show();
					 resettingFoot(); //重置排序图标
				HotelMethod.loadNewHotelDataList(HotelListActivity.this, mainKeyWord, cityID, dateString_Into, dateString_Leave);
			}
		});
		
		// The watcher is given the clear button so it can react to changes in the text.
		userEdit.addTextChangedListener(new ETTextWatcher(clear_text));
		userEdit.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Starts the same keyword search as the query button when the user submits from
				// the keyboard; empty input only shows a hint.
				if (userEdit.getText()!=null&&!"".equals(userEdit.getText().toString())) {
				keyWord_Load=KEYWORD_VALUE;
				moreFlag=false;
					HotelMethod.pageNumber=1;
					String userEditstr=userEdit.getText().toString();
					if (!userEditstr.equals("")){
					 dialog = CustomProgressDialog.createDialog(HotelListActivity.this); // 提示对话框
					 dialog.show();
					 resettingFoot(); //重置排序图标
					 mainKeyWord=userEditstr;
				 HotelMethod.loadNewHotelDataList(HotelListActivity.this, mainKeyWord, cityID, dateString_Into, dateString_Leave);
				}else{
					HintToast.hintInfoToast(HotelListActivity.this, "请输入查询条件");
				}
				} else {
					HintToast.hintInfoToast(HotelListActivity.this, "请输入查询关键字");
				}
				// Returning false leaves the action unconsumed, so the default keyboard handling
				// still runs.
				return false;
			}
			
		});
	}

	@Override
	protected void onStop() {
		// Stops image loading when the screen is no longer visible.
		imageLoader.stop();
		super.onStop();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getNetType returns null when there is no active network, and no detail screen opens
		// then.
		String netType = getNetType();
		if (netType == null) {
			Toast.makeText(HotelListActivity.this, "联网错误  请连接网络",
					Toast.LENGTH_SHORT).show();
			hotelListView.mFooterView.setState(0);
		} else {
			HashMap<String, Object> item = null;
			// List positions are offset by one from hotels indexes, so position 1 is hotels[0].
			item = (hotels.get(position-1));
			if (hotels.get(position - 1) != null && !item.isEmpty()) {
				// The detail screen gets the hotel id and name from the row, plus the city and
				// dates of this search.
				hotelID = item.get(HotelQuantity.HotelID).toString();
				Intent intent = new Intent();
				intent.setClass(this, HotelMessageActivity.class);
				intent.putExtra("title", "酒店详情");
				intent.putExtra("cityID", cityID);
				intent.putExtra("hotelID", hotelID);
				intent.putExtra("hotelName", item.get(HotelQuantity.HotelName).toString());
				intent.putExtra("dateString_Into", dateString_Into);
				intent.putExtra("dateString_Leave", dateString_Leave);

				startActivity(intent);
			} else {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				} 
			}
		}
	}
	

	@Override
	public void onItemInfoReceived(int errcode,HashMap<String, Object> items,int requestType) { //获取数据的回调
		// With no network the reply is dropped; the retry view appears only when nothing is shown
		// yet, so existing rows stay visible.
		String netType = getNetType();
		if (netType == null) {
			Toast.makeText(HotelListActivity.this, "联网错误  请连接网络",
					Toast.LENGTH_SHORT).show();
			hotelListView.mFooterView.setState(0);
			if(hotels.isEmpty()){
				emptytext.setText("网络不给力，点击按钮重新加载");
				emptyimage.setImageResource(R.drawable.wifi_icon);
				emptyimage.setVisibility(View.VISIBLE);
				emptytext.setVisibility(View.VISIBLE);
				reset_data.setVisibility(View.VISIBLE);
			}
			mainKeyWord="";
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} else {				
			// errcode 0 is the success path; any other code goes to the else branch at the end.
			if(errcode == 0){
				// A load-more reply collects its rows in a fresh buffer so they can be appended in
				// one step.
				if(moreFlag){
					tempHotels=new ArrayList<HashMap<String, Object>>();
				}
				D_HotelSearchRS searchRS = (D_HotelSearchRS) items.get(HotelQuantity.D_HotelSearchRS);
				List<DomesticHotelDataForList> dhdfls = searchRS == null ? null : searchRS.getDomesticHotelDataForLists(); //酒店列表
				// A keyword search with hits replaces the list: the old rows are copied to tempHs
				// and the sort key lists are emptied. Either way the keyword reply ends any
				// load-more mode.
				if(keyWord_Load==KEYWORD_VALUE) {
					if(dhdfls !=null && !dhdfls.isEmpty()){
						tempHs.addAll(hotels);
						hotels.clear();
						priceList.clear();
						gradeList.clear();
						starList.clear();
					}
					moreFlag=false;
					more_OnOff=false;
				}
				// Each hotel record becomes one row map; the city and dates are copied into every
				// row because getView and the detail screen read them from there.
				if (dhdfls != null &&!dhdfls.isEmpty()) {
					for (DomesticHotelDataForList dhdfl : dhdfls) {
						HashMap<String, Object> item = new HashMap<String, Object>();
						item.put(HotelQuantity.HotelPic78URL, dhdfl.getHotelPic78URL());
						List<DomesticHotelBaseRoomForList> hotelBaseRoomForLists = dhdfl.domesticHotelBaseRoomForLists; //房间列表
						if (hotelBaseRoomForLists != null && !hotelBaseRoomForLists.isEmpty()) {
							DomesticHotelBaseSubRoomForList baseSubRoomForList = hotelBaseRoomForLists.get(0).domesticHotelBaseSubRoomForLists.get(0); //子房间
							baseSubRoomForList.getIsGuarantee();
						}
						item.put(HotelQuantity.HotelName, dhdfl.getHotelName());
						item.put(HotelQuantity.HotelID, dhdfl.getHotelID());
						item.put(HotelQuantity.Address, dhdfl.getAddress());
						// The minimum price is stored as a whole number; the cast drops the
						// fraction, so 358.6 becomes 358.
						item.put(HotelQuantity.MinPrice, (long)dhdfl.getMinPrice());
						item.put(HotelQuantity.Rating, dhdfl.getRating());
						item.put(HotelQuantity.Star, dhdfl.getStar());
						item.put(HotelQuantity.CityID, cityID);
						item.put(HotelQuantity.CheckInDate, dateString_Into);
						item.put(HotelQuantity.CheckOutDate, dateString_Leave);
						// Load-more rows go to the buffer; first-load and keyword rows go straight
						// into hotels.
						if(moreFlag){
							tempHotels.add(item);
						}else{
							hotels.add(item);	
						}
					}
					// A page was parsed, so the backup from a keyword search is no longer needed.
					tempHs.clear();
					// A page of 10 or more hotels may have a next page, so the footer and
					// pull-to-load stay on; a shorter page turns them off.
					if(dhdfls.size()>=10){
						hotelListView.mFooterView.setVisibility(View.VISIBLE);
						hotelListView.setPullLoadEnable(true);
					}else{
						hotelListView.mFooterView.setVisibility(View.GONE);
						hotelListView.setPullLoadEnable(false);
					}
					// First load: an empty list shows the no-match view, otherwise the adapter is
					// created once and attached through LOAD_LIST_DATA.
					if(load_One == INIT_VALUE){
						if(hotels.isEmpty()){
							if (items.get(HotelQuantity.D_HotelSearchRS) == null) {
								Toast.makeText(HotelListActivity.this, "没有匹配到该酒店 请重新输入", Toast.LENGTH_SHORT).show();
								HotelMethod.pageNumber=numberCount;
								keyWord_Load=-1;
								if (!tempHs.isEmpty()){
									hotels.addAll(tempHs);
									tempHs.clear();
								}
								mainKeyWord="";
								if(hotels.isEmpty()){
									emptytext.setText("没有匹配到该酒店 请重新输入");
									emptyimage.setImageResource(R.drawable.logo);
									emptyimage.setVisibility(View.VISIBLE);
									emptytext.setVisibility(View.VISIBLE);
								}else{
									emptyimage.setVisibility(View.GONE);//隐藏
									emptytext.setVisibility(View.GONE);
								}
							}else{
								emptytext.setText("没有匹配到该酒店 请重新输入");
								emptyimage.setImageResource(R.drawable.logo);
								emptyimage.setVisibility(View.VISIBLE);
								emptytext.setVisibility(View.VISIBLE);
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
									return;
								}
							}
						}else{
							// The adapter is only created here, and it keeps the hotels object, so
							// later replies just notify it.
							if(hotelQueryAdapter == null){
								hotelQueryAdapter = new HotelQueryAdapter(HotelListActivity.this,hotels);
								message.what=LOAD_LIST_DATA;
								message.obj = hotelQueryAdapter;
								hotelHandler.sendMessage(message);
							}
						}
					}else if(keyWord_Load==KEYWORD_VALUE){
						if((items.get(HotelQuantity.D_HotelSearchRS)) != null){
							hotelHandler.sendEmptyMessage(KEYWORD_LIST_DATA);
						}
					}
					// Load-more rows are appended only after parsing, then MORE_LIST_DATA
					// refreshes the list and resets the footer.
					if(moreFlag){
						if(!tempHotels.isEmpty()){
							hotels.addAll(tempHotels);
							tempHotels.clear();
							hotelHandler.sendEmptyMessage(MORE_LIST_DATA);
						}
					}
					emptytext.setVisibility(View.GONE);
					emptyimage.setVisibility(View.GONE);
					reset_data.setVisibility(View.GONE);
				}else {
					// An empty page outside load-more while hotels already holds rows and
					// tempHotels has nothing pending ends the request early with a toast. The
					// rows already shown are kept.
					if(!hotels.isEmpty() && !moreFlag){
						if(tempHotels == null || tempHotels.isEmpty()){
							Toast.makeText(HotelListActivity.this, "没有匹配到该酒店 请重新输入", Toast.LENGTH_SHORT).show();
							HotelMethod.pageNumber=numberCount;
							keyWord_Load=-1;
							mainKeyWord="";
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}
							return;
						}
					}
					// An empty page with nothing shown displays the no-match view; otherwise the
					// load-more mode ends, and with no buffered rows the footer is hidden and
					// pull-to-load switched off.
					if(hotels.isEmpty()){
						emptytext.setText("没有匹配到该酒店 请重新输入");
						emptyimage.setImageResource(R.drawable.logo);
						emptyimage.setVisibility(View.VISIBLE);
						emptytext.setVisibility(View.VISIBLE);
					}else{
						moreFlag=false;
						more_OnOff=false;
						if(tempHotels.isEmpty()){
							Toast.makeText(HotelListActivity.this, "没有更多酒店", Toast.LENGTH_SHORT).show();
							hotelListView.mFooterView.setVisibility(View.GONE);
							hotelListView.setPullLoadEnable(false);
							hotelListView.mFooterView.setState(0);
						}
					}
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}else{
				 // A failed request checks the network again; without one it only resets the
				 // footer and returns.
				 netType = getNetType();
				if (netType == null) {
					Toast.makeText(HotelListActivity.this, "联网错误  请连接网络",
							Toast.LENGTH_SHORT).show();
					hotelListView.mFooterView.setState(0);
					return;
				}else{
					// A failed load-more clears its flags, and with no buffered rows further
					// paging is turned off.
					if(moreFlag){
						moreFlag=false;
						more_OnOff=false;
						if(tempHotels == null || tempHotels.isEmpty()){
							Toast.makeText(HotelListActivity.this, "没有更多酒店", Toast.LENGTH_SHORT).show();
							hotelListView.mFooterView.setVisibility(View.GONE);
							hotelListView.setPullLoadEnable(false);
							hotelListView.mFooterView.setState(0);
						}
					}else{
						// A failed search with no payload restores the rows saved in tempHs and
						// clears the keyword; the empty view shows only if nothing could be
						// restored.
						if((items.get(HotelQuantity.D_HotelSearchRS)) == null){
							Toast.makeText(HotelListActivity.this, "没有匹配到该酒店 请重新输入", Toast.LENGTH_SHORT).show();
							HotelMethod.pageNumber=numberCount;
							keyWord_Load=-1;
							if (!tempHs.isEmpty()){
								hotels.addAll(tempHs);
								tempHs.clear();
							}
							mainKeyWord="";
							if(hotels.isEmpty()){
								emptytext.setText("没有匹配到该酒店 请重新输入");
								emptyimage.setImageResource(R.drawable.logo);
								emptyimage.setVisibility(View.VISIBLE);
								emptytext.setVisibility(View.VISIBLE);
							}else{
								emptyimage.setVisibility(View.GONE);//隐藏
								emptytext.setVisibility(View.GONE);
							}
						}
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						return;
					} 
				}
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				}
			}
		}
	}
	
	/**
	 * Binds the rows of hotels to hotel_query_info_item views; getItemId is just the position.
	 */
	private class HotelQueryAdapter extends BaseAdapter {

		private Context mContext;
		/**
		 * The same list object as the activity's hotels, so sorting and appends in the activity
		 * show up after notifyDataSetChanged.
		 */
		private List<HashMap<String, Object>> hotels;
		public HotelQueryAdapter(Context mContext,
				List<HashMap<String, Object>> hotels) {
			super();
			this.mContext = mContext;
			this.hotels = hotels;
		}

		@Override
		public int getCount() {
			return hotels.size();
		}

		@Override
		public Object getItem(int arg0) {
			return hotels.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder vh;
			// Views are inflated only when no recycled view is given; the ViewHolder in the tag
			// saves the findViewById calls on reuse.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.hotel_query_info_item, null, false);
				vh.hotelName = (TextView) convertView.findViewById(R.id.query_list_image_hotelname);
				TextPaint tp = vh.hotelName.getPaint(); 
				tp.setFakeBoldText(true);// 设置粗体
				vh.hotelName.setFocusable(true);
				vh.hotelPrice = (TextView) convertView.findViewById(R.id.query_list_image_hotelprice);
				vh.hotelAddress = (TextView) convertView.findViewById(R.id.query_list_image_hoteladdress);
				vh.hotelRaing = (TextView) convertView.findViewById(R.id.query_list_image_hotelarating);
				vh.hotelImage = (ImageView) convertView.findViewById(R.id.query_list_image_item);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();// 将ViewHolder对象取回来
			}
			// Even and odd rows get different backgrounds; this is reapplied on every bind because
			// views are recycled.
			if(position%2==0){
				convertView.setBackgroundResource(R.drawable.orderitem_bg_b);
			}else{
				convertView.setBackgroundResource(R.drawable.orderitem_bg);
			}
			HashMap<String, Object> item = (HashMap<String, Object>) getItem(position);
			// Binding a row writes that row's city into the activity's cityID field.
			cityID = item.get(HotelQuantity.CityID).toString();
			vh.hotelName.setText(item.get(HotelQuantity.HotelName).toString());
			vh.hotelAddress.setText(item.get(HotelQuantity.Address).toString());
			// MinPrice is parsed as a double and cast to long for display, so "358" shows as 358.
			vh.hotelPrice.setText(((long)Double.parseDouble(item
					.get(HotelQuantity.MinPrice).toString()))+"");
			vh.hotelRaing.setText(item.get(HotelQuantity.Rating).toString()+"分");
			
			vh.hotelImage.setScaleType(ScaleType.FIT_XY);
			// The image loader fills the thumbnail from the row's URL with the rounded, cached
			// options built in onCreate.
			imageLoader.displayImage(item.get(HotelQuantity.HotelPic78URL).toString(),
					vh.hotelImage, optionsImageOptions);
			return convertView;
		}

		private final class ViewHolder {
			ImageView hotelImage;
			TextView hotelName;
			TextView hotelPrice;
			TextView hotelAddress;
			TextView hotelRaing;
		}
	}

	/**
	 * One listener for the three sort headers; the bar, icon and text of each lead to the same
	 * case. A flag set to true means the next tap sorts with sortAsc and highlights that header.
	 * A flag set to false means the next tap sorts with sortDesc and clears the highlight.
	 * Highlighting one header resets the other two.
	 */
	private class OnReorderListener implements View.OnClickListener {
		public OnReorderListener() {
		}
		public void onClick(View v) {
			Resources resource = getBaseContext().getResources();
			ColorStateList csl;
			switch (v.getId()) {
			// 排序按钮单击
			case R.id.rl1://价格查询

			case R.id.query_price:
			case R.id.textprice1:
				// Each tap first rebuilds the key array from the current row order, so keys and
				// rows line up by index before sorting.
				if (priceFlag) {
					priceList.clear();
					for (int i = 0; i < hotels.size(); i++) {
						priceList.add((long)Double.parseDouble(hotels.get(i).get(HotelQuantity.MinPrice).toString()));
					}
					long[] array = new long[priceList.size()];
					for (int j = 0; j < priceList.size(); j++) {
						array[j] = priceList.get(j);
					}
					// sortAsc returns the same hotels object, so this assignment keeps the
					// adapter's reference valid.
					hotels = sortAsc(array);
					priceImage.setImageResource(R.drawable.hotel_list_price_effect_on);
					// 改变字体颜色
					csl = resource.getColorStateList(R.color.textcolor1);
					priceText.setTextColor(csl);
					priceFlag = false;
					// Headers left highlighted by an earlier sort are reset so only the active one
					// is marked.
					if (!gradeFlag) {// 其他复位
						gradeImage.setImageResource(R.drawable.hotel_list_grade_effect_off);
						csl = resource.getColorStateList(R.color.textcolor2);
						gradeText.setTextColor(csl);
						gradeFlag = true;
					}
					if (!starFlag) {// 其他复位
						starImage.setImageResource(R.drawable.hotel_list_star_effect_off);
						csl = resource.getColorStateList(R.color.textcolor2);
						starText.setTextColor(csl);
						starFlag = true;
					}
					if (hotelQueryAdapter != null) {
						hotelQueryAdapter.notifyDataSetChanged();// 动态更新
					}
				} else if (!priceFlag) {
					priceList.clear();
					for (int i = 0; i < hotels.size(); i++) {
						priceList.add((long)Double.parseDouble(hotels.get(i).get(HotelQuantity.MinPrice).toString()));
					}
					long[] array = new long[priceList.size()];
					for (int j = 0; j < priceList.size(); j++) {
						array[j] = priceList.get(j);
					}
					hotels = sortDesc(array);
					priceImage.setImageResource(R.drawable.hotel_list_price_effect_off);
					csl = resource.getColorStateList(R.color.textcolor2);
					priceText.setTextColor(csl);
					priceFlag = true;
					if (hotelQueryAdapter != null) {
						hotelQueryAdapter.notifyDataSetChanged();// 动态更新
					}
				}
				break;
				//排序查询
			case R.id.rl2:

			case R.id.query_grade:
			case R.id.textgrade2:
				if (gradeFlag) {
					gradeList.clear();
					for (int i = 0; i < hotels.size(); i++) {
						// Rows whose rating is null add no key.
						Object object=hotels.get(i).get(HotelQuantity.Rating);
						if(object != null){
							gradeList.add(Double.parseDouble(object.toString()));	
						}
					}
					double[] array = new double[gradeList.size()];
					for (int j = 0; j < gradeList.size(); j++) {
						array[j] = gradeList.get(j);
					}
					hotels = sortAsc(array);
					gradeImage.setImageResource(R.drawable.hotel_list_grade_effect_on);
					csl = resource.getColorStateList(R.color.textcolor1);
					gradeText.setTextColor(csl);
					gradeFlag = false;

					if (!priceFlag) {// 其他复位
						priceImage.setImageResource(R.drawable.hotel_list_price_effect_off);// 切换图片
						csl = resource.getColorStateList(R.color.textcolor2);
						priceText.setTextColor(csl);
						priceFlag = true;
					}
					if (!starFlag) {// 其他复位
						starImage.setImageResource(R.drawable.hotel_list_star_effect_off);// 切换图片
						csl = resource.getColorStateList(R.color.textcolor2);
						starText.setTextColor(csl);
						starFlag = true;
					}
				} else if (!gradeFlag) {
					gradeList.clear();
					for (int i = 0; i < hotels.size(); i++) {
						Object object=hotels.get(i).get(HotelQuantity.Rating);
						if(object != null){
							gradeList.add(Double.parseDouble(object.toString()));	
						}
					}
					double[] array = new double[gradeList.size()];
					for (int j = 0; j < gradeList.size(); j++) {
						array[j] = gradeList.get(j);
					}
					hotels = sortDesc(array);
					gradeImage.setImageResource(R.drawable.hotel_list_grade_effect_off);
					csl = resource.getColorStateList(R.color.textcolor2);
					gradeText.setTextColor(csl);
					gradeFlag = true;
				}
				// Refreshes the list after either direction of the rating sort.
				if (hotelQueryAdapter != null) {
					hotelQueryAdapter.notifyDataSetChanged();// 动态更新
				}
				break;
				
			case R.id.rl3://星级
				
			case R.id.query_star:
			case R.id.textstar3:
				
				if (starFlag) {
					starList.clear();
					for (int i = 0; i < hotels.size(); i++) {
						Object object=hotels.get(i).get(HotelQuantity.Star);
						if(object != null){
							starList.add(Double.parseDouble(object.toString()));	
						}
					}
					double[] array = new double[starList.size()];
					for (int j = 0; j < starList.size(); j++) {
						array[j] = starList.get(j);
					}
					hotels = sortAsc(array);
					starImage.setImageResource(R.drawable.hotel_list_star_effect_on);
					csl = resource.getColorStateList(R.color.textcolor1);
					starText.setTextColor(csl);
					starFlag = false;
					if (!gradeFlag) {// 其他复位
						gradeImage.setImageResource(R.drawable.hotel_list_grade_effect_off);// 切换图片
						csl = resource.getColorStateList(R.color.textcolor2);
						gradeText.setTextColor(csl);
						gradeFlag = true;
					}
					if (!priceFlag) {// 其他复位
						priceImage.setImageResource(R.drawable.hotel_list_price_effect_off);// 切换图片
						csl = resource.getColorStateList(R.color.textcolor2);
						priceText.setTextColor(csl);
						priceFlag = true;
					}
				} else {
					starList.clear();
					for (int i = 0; i < hotels.size(); i++) {
						Object object=hotels.get(i).get(HotelQuantity.Star);
						if(object != null){
							starList.add(Double.parseDouble(object.toString()));	
						}
					}
					double[] array = new double[starList.size()];
					for (int j = 0; j < starList.size(); j++) {
						array[j] = starList.get(j);
					}
					hotels = sortDesc(array);
					starImage.setImageResource(R.drawable.hotel_list_star_effect_off);
					csl = resource.getColorStateList(R.color.textcolor2);
					starText.setTextColor(csl);
					starFlag = true;
				}
				if (hotelQueryAdapter != null) {
					hotelQueryAdapter.notifyDataSetChanged();// 动态更新
				}
				break;
			}
		}
	}
	//重置排序图标
	public void resettingFoot(){
		// Puts all three sort headers back to their unhighlighted icon and text color and sets
		// every flag true, so the next tap on any header sorts ascending.
		Resources resource = getResources();
		ColorStateList csl = resource.getColorStateList(R.color.textcolor2);
		
		priceImage.setImageResource(R.drawable.hotel_list_price_effect_off);
		priceText.setTextColor(csl) ;
		priceFlag = true;
		
		gradeImage.setImageResource(R.drawable.hotel_list_grade_effect_off);
		gradeText.setTextColor(csl);
		gradeFlag = true;
		
		starImage.setImageResource(R.drawable.hotel_list_star_effect_off);
		starText.setTextColor(csl);
		starFlag=true;
	}
	@Override
	public void onNotifyText(String notify) {
		// The page counter is stepped back while the progress dialog is showing, or when a
		// load-more fails, which also releases the load-more guard.
		if (dialog != null && dialog.isShowing()) {
			HotelMethod.pageNumber--;
			dialog.dismiss();
		} else if (moreFlag) {
			HotelMethod.pageNumber--;
			moreFlag=false;
			more_OnOff=false;
		}
		hotelListView.mFooterView.setState(0); //正常模式
		// When the list view has no child views, the retry view is shown and the keyword is
		// cleared for the next request.
		if(hotelListView.getChildCount()<=0){
			emptytext.setText("网络不给力，点击按钮重新加载");
			emptyimage.setImageResource(R.drawable.wifi_icon);
			emptyimage.setVisibility(View.VISIBLE);
			emptytext.setVisibility(View.VISIBLE);
			reset_data.setVisibility(View.VISIBLE);
			mainKeyWord="";
		}
		HintToast.hintInfoToast(HotelListActivity.this, "出错了，稍候请重试");
	
	}
	
	/**
	 * Sort keys rebuilt from hotels on each header tap and cleared when a keyword search replaces
	 * the list.
	 */
	private ArrayList<Long> priceList = new ArrayList<Long>();
	private ArrayList<Double> gradeList = new ArrayList<Double>();
	private ArrayList<Double> starList = new ArrayList<Double>();
	//排序标识
	private boolean priceFlag = true;
	private boolean gradeFlag = true;
	private boolean starFlag = true;
	/**
	 * True while a load-more request is in flight; onItemInfoReceived uses it to route rows into
	 * tempHotels.
	 */
	private boolean moreFlag = false;
	/**
	 * Guards against overlapping load-more requests; it is set once the request is sent and
	 * cleared by the reply or an error.
	 */
	private boolean more_OnOff = false;
	/**
	 * INIT_VALUE while the first load is pending; LOAD_LIST_DATA sets it back to -1.
	 */
	private int load_One=-1;
	/**
	 * KEYWORD_VALUE while a keyword search is pending; KEYWORD_LIST_DATA and the no-match paths
	 * set it back to -1.
	 */
	private int keyWord_Load=-1;
	/**
	 * Message reused for LOAD_LIST_DATA and replaced by the handler after each dispatch.
	 */
	private Message message=new Message();
	
	/*****下拉加载**************************************************/
	public void onLoadMore() {
		// Requests the next page only when there is a network and no load-more is pending;
		// otherwise it only shows a toast.
		String netType = getNetType();
		if (netType == null) {
			Toast.makeText(HotelListActivity.this, "联网错误  请连接网络",
					Toast.LENGTH_SHORT).show();
			hotelListView.mFooterView.setState(0);
		} else {
			// With more_OnOff false, the page counter goes up by one, for example from 1 to 2,
			// before the request for that page is sent.
			if(!more_OnOff){
				HotelMethod.pageNumber++;
				// Records the requested page number for the no-match paths in onItemInfoReceived.
				numberCount=HotelMethod.pageNumber;
				moreFlag=true;
				HotelMethod.loadNewHotelDataList(HotelListActivity.this,mainKeyWord, cityID,dateString_Into, dateString_Leave);
				more_OnOff=true;
			}else{
				Toast.makeText(HotelListActivity.this, "加载中 请稍候",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Empties the search field; setText also notifies the text watchers attached in initView.
	 */
	public void onCleanEdit(View v) {
		if (userEdit != null) {
			if (userEdit instanceof EditText) {
				userEdit.setText("");
			}
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Asks the runtime for a garbage collection when the screen comes back from the stopped
		// state.
		System.gc();
	}
	@Override
	protected void onDestroy() {
		// Leaving the screen removes the loader's cached images from disk and memory.
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
		super.onDestroy();
	}
	/**
	 * Returns null when there is no active network or the lookup throws, "wifi" for a Wi-Fi
	 * connection, and "3G" for any other connected type; callers only test for null.
	 */
	public String getNetType() {
		String name = null;
		try {
			ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info == null) {
				name = null;
			} else {
				// Type names are compared in lower case, so "WIFI" and "wifi" both match.
				if (info.getTypeName().toLowerCase().equals("wifi")) {
					name = "wifi";
				} else {
					name = "3G";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

}
