/*
 * Shows recommended entries in swipeable tabbed pages, one tab and one page for each top-level
 * column stored under parent id "1". onCreate reads those columns from the local database and uses
 * them directly when the check on the first column's data time says they are current. Otherwise it
 * calls getAppData, and onItemInfoReceived later reloads the columns from the database and
 * rebuilds the tabs and pages. showChildView builds one page per column and keeps three parallel
 * lists (itemdatas, itemLists, itemAdapters) indexed by page position, which the "more" buttons
 * read. Tab clicks, page changes and setFocus share the focus index, and item clicks go through
 * getViewCallBack and itemListener.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.threadpool.TestImageManager;
import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.BookShelfGridView;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.LayoutChangeListener;
import com.zennorel.android.view.PageControlView;
import com.zennorel.android.view.ScrollLayout;
import com.zennorel.android.view.ScrollLayoutForTab;
import com.zennorel.comment.Config;
import com.zennorel.data.ColumnItem;
import com.zennorel.data.InfoSource;
import com.zennorel.data.OperatingLog;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.BrowserAcitvity;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;
import com.zennorel.utils.XmlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

/**
 * 应用页面列表
 */
public class AppRecommendActivity extends TravelBaseActivity implements BitmapAdapter.ViewListener, InfoSource.ItemInfoReceiver, LayoutChangeListener, View.OnClickListener{

	/**
	 * 应用ID
	 */
	public static final String APP_RECOMMEND_ID="1";
	
	private Context context;
	DataBaseManager dbManager;
	LayoutInflater inflater;
	/**
	 * Non-null only while a loading dialog is showing. showProgressDialog creates one only when
	 * this is null, and the dismiss paths set it back to null, so repeated calls never stack
	 * dialogs.
	 */
	public CustomProgressDialog mProgressDlg = null;
	
	
	private LinearLayout tabsView;										// 顶部导航栏 
	/**
	 * Screen width in pixels, set in onCreate and divided among the tabs by addTab.
	 */
	private int barWidth = -1;
	/**
	 * One inflated tab view per top-level column, in the same order as mItemList, so index i of
	 * tabs, mItemList and the pages of scrollLayout refer to the same column.
	 */
	private List<View> tabs = new Vector<View>();
	/**
	 * Index of the selected tab and page. It stays -1 until columns are loaded, so addTab
	 * highlights nothing before then.
	 */
	private int focus = -1;
	private View nodataview;

	ArrayList<String> sectionName = new ArrayList<String>();
	/**
	 * Top-level columns, replaced wholesale each time they are re-read from the database.
	 */
	Vector<ColumnItem> mItemList = new Vector<ColumnItem>();
	
	private ScrollLayoutForTab scrollLayout;
	
	/**
	 * Created lazily with the default app icon as placeholder and shared by every list-style page.
	 */
	TestImageManager mImgaeManager;
	/**
	 * Created lazily with the default book bitmap and used only by the grid page of node type "5".
	 */
	TestImageManager mImgaeManagerBook;
	
	
	ScrollLayout mBillsLayout;
	PageControlView mPageView;
	Timer mTimer;
	TextView mTitleTextView;
	
	/**
	 * Banner captions: index 0 goes with the first banner image and index 1 with the second, as
	 * chosen in addListViewHeader.
	 */
	Vector<String> mBillsTitle = new Vector<String>();
	
	List<String> haveLoaded = new ArrayList<String>();
	
	/**
	 * Last child column the user tapped. It is kept in a field because the download dialog's
	 * button reads it after the click handler has returned.
	 */
	private ColumnItem curColumn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apprecommend_layout);
		context = this;
		inflater = LayoutInflater.from(this);
		
		
		
		mBillsTitle.add("灵犀,听话的语音小秘书");
		mBillsTitle.add("中国移动彩云，打造云服务第一品牌");
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored before any tabs are built, because addTab needs the width to size them.
		barWidth = dm.widthPixels;
		
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText(this.getIntent().getStringExtra("title"));
		findViewById(R.id.nav_home_view).setVisibility(View.GONE);
		
		nodataview = findViewById(R.id.nodata);
		// Tapping the empty-state view retries the server fetch.
		nodataview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getAppData();
			}
		});
		
		scrollLayout = (ScrollLayoutForTab) findViewById(R.id.tabcontent);
		scrollLayout.addChangeListener(this);
		
		
		dbManager = DataBaseManager.getDbManager(context);
		
		// Cached columns are tried first so the page can appear without a network round trip.
		mItemList = dbManager.getColumnsByParentId(APP_RECOMMEND_ID);
		tabsView = (LinearLayout) findViewById(R.id.tabs);
		if (null != mItemList && mItemList.size() > 0) {
			// Only the first column's getDataTime is checked, so the whole set is either reused or
			// fetched again together.
			if (MainActivity.isNeedToGetDataFromServer(mItemList.get(0).getDataTime)) {
				nodataview.setVisibility(View.VISIBLE);
				// 删除过时的数据
				dbManager.deleteOldColunmItems();
				getAppData();
			} else {
				nodataview.setVisibility(View.GONE);
				// Set to 0 before addTab so the first tab is drawn highlighted when it is
				// inflated.
				focus =0;
				addTab(mItemList, tabsView);
				setFocus(focus);

				showChildView();
			}
			
		} else {
			nodataview.setVisibility(View.VISIBLE);
			getAppData();
		}
		
	}
	
	
	/**
	 * Rebuilds listItems from itemList as maps with keys icon (image base URL plus bigLogoName),
	 * name, desc and date. It clears listItems first, so calling it again replaces the rows
	 * instead of appending. With loadAll false it stops after index 4: for example, 12 children
	 * give 5 rows, and the "more" button later calls it with true to show all 12. It does nothing
	 * if either argument is null.
	 */
	public void addListViewItems(Vector<ColumnItem> itemList,ArrayList<HashMap<String, Object>> listItems,boolean loadAll){
		if(itemList != null && listItems != null){
			listItems.clear();
			for(int i=0;i<itemList.size();i++){
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				ColumnItem itemInfo = itemList.get(i);
				map.put("icon", Config.imgLoadUrl+itemInfo.bigLogoName);
				map.put("name", itemInfo.nodeName);
				map.put("desc", itemInfo.description);
				map.put("date", itemInfo.date);
				listItems.add(map);
				// The break comes after the add, so index 4 is still included and the preview
				// holds five rows.
				if(loadAll==false && i>=4){
					break;
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Same five-row preview as addListViewItems, but without the date key, for layouts that show a
	 * description instead.
	 */
	public void addListViewItemsImg(Vector<ColumnItem> itemList,ArrayList<HashMap<String, Object>> listItems,boolean loadAll){
		if(itemList != null && listItems != null){
			listItems.clear();
			for(int i=0;i<itemList.size();i++){
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				ColumnItem itemInfo = itemList.get(i);
			
					map.put("icon",Config.imgLoadUrl+itemInfo.bigLogoName);
				
				map.put("name", itemInfo.nodeName);
				map.put("desc", itemInfo.description);
				listItems.add(map);
				if(loadAll==false && i>=4){
					break;
				}
				
			}
			
		}
		
	}
	
	/**
	 * Name-only rows for the fallback text list, with the same clear-then-fill and five-row limit.
	 */
	public void addListViewItemsNoImg(Vector<ColumnItem> itemList,ArrayList<HashMap<String, Object>> listItems,boolean loadAll){
		if(itemList != null && listItems != null){
			listItems.clear();
			for(int i=0;i<itemList.size();i++){
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				ColumnItem itemInfo = itemList.get(i);
				map.put("name", itemInfo.nodeName);
				listItems.add(map);
				if(loadAll==false && i>=4){
					break;
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Grid rows have no preview limit, so every child is added.
	 */
	public void addGridViewItems(Vector<ColumnItem> itemList,ArrayList<HashMap<String, Object>> listItems){
		if(itemList != null && listItems != null){
			listItems.clear();
			for(int i=0;i<itemList.size();i++){
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				ColumnItem itemInfo = itemList.get(i);
				// An empty logo name gets an empty icon value rather than the bare image base URL.
				if("".equals(itemInfo.bigLogoName)){
					map.put("icon", "");
					map.put("name", itemInfo.nodeName);
				}else{
					map.put("icon", Config.imgLoadUrl+itemInfo.bigLogoName);
					map.put("name", itemInfo.nodeName);
				}
				
				map.put("desc", itemInfo.description);
				listItems.add(map);
				
			}
			
		}
		
	}
	/**
	 * Shows the loading dialog and posts the column request. The reply comes back through
	 * onItemInfoReceived, because this activity is passed as the receiver.
	 */
	private void getAppData(){
		showProgressDialog();
		
		String content = XmlUtils.getColumnsXml(Config.getPhoneNum(), "","1","-1","100","2");
		
		InfoSource.postInfo(5, content, null,"1",this);
	}
	
	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> items, int flag) {
		try{
			// The dialog is dismissed first, whether the request succeeded or failed.
			if (mProgressDlg != null) {
				mProgressDlg.dismiss();
				mProgressDlg = null;
			}
			if (errcode==0) {
				// The parallel lists are emptied because showChildView appends to them. Without
				// this, page positions used by the "more" buttons would point at entries from the
				// previous build.
				if(mItemList != null)
					mItemList.clear();
				if(itemdatas != null)
					itemdatas.clear();
				if(itemLists != null)
					itemLists.clear();
				if(itemAdapters != null)
					itemAdapters.clear();
				// Columns are re-read from the database instead of being taken from the items map.
				mItemList = dbManager.getColumnsByParentId(APP_RECOMMEND_ID);
				tabsView = (LinearLayout) findViewById(R.id.tabs);
				if(null != mItemList && mItemList.size() > 0) {
					nodataview.setVisibility(View.GONE);
					// Resets the selection to the first tab. showChildView ends with setFocus, so
					// no separate setFocus call is needed here.
					focus=0;
					addTab(mItemList, tabsView);
					showChildView();
				} else {
					nodataview.setVisibility(View.VISIBLE);
				}

			}else{
				nodataview.setVisibility(View.VISIBLE);
			}
		
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onNotifyText(String notify) {
		
	}

	@Override
	public void doChange(int lastIndex, int currentIndex) {
		focus = currentIndex;
		setFocus(focus);
	}
	/**
	 * 显示加载对话框
	 */
	private void showProgressDialog()
	{
		// If the dialog cannot be created, a short toast is shown instead, and mProgressDlg stays
		// null so a later call can try again.
		try{
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
				
			}
		}catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Replaces all tab views with one per column and returns true. If the list is null or empty,
	 * or the parent is null, it returns false and leaves the old tabs in place.
	 */
	private boolean addTab(Vector<ColumnItem> list ,LinearLayout parentview){
		boolean result =false;
		if(list != null && list.size() >= 1 && parentview != null){
			tabs.clear();
			parentview.removeAllViews();
			for(int i=0;i<list.size();i++){
				ColumnItem column = list.get(i);

				View show = inflater.inflate(R.layout.tab, null);
				if(focus == i)
					show.findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.news_select);
				else
					show.findViewById(R.id.tab_icon).setBackgroundResource(R.color.transparent);
				
				TextView typeNameText=(TextView)show.findViewById(R.id.tab_text);
				typeNameText.setText(column.nodeName);
				
				// Every tab uses this activity's onClick, which finds the tab by identity in tabs.
				show.setOnClickListener(this);
				
				tabs.add(show);
			}
			int tabWidth;
			// With more than four tabs, each gets a quarter of the screen: 1080 px and 6 tabs
			// gives 270 px each, so the row extends past the screen. With 3 tabs each gets 360 px.
			// The size check above rules out dividing by zero.
			if(tabs.size()>4)
				tabWidth = barWidth/4;
			else
				tabWidth = barWidth/tabs.size();
			for(View tab : tabs){
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT);
				parentview.addView(tab, lp2);
			}
			result = true;
		}
		
		return result;
	}
	
	
	List<ArrayList<HashMap<String, Object>>> itemdatas = new ArrayList<ArrayList<HashMap<String, Object>>>();
	List<Vector<ColumnItem>> itemLists = new ArrayList<Vector<ColumnItem>>();
	List<BitmapAdapter> itemAdapters = new ArrayList<BitmapAdapter>();
	/**
	 * Builds one page per top-level column. It loads each column's children from the database,
	 * stores them in childColumns for itemListener, and chooses the page layout by nodeType. Every
	 * column appends exactly one entry to itemdatas, itemLists and itemAdapters (null when it has
	 * no children) and exactly one page to scrollLayout, so page index, tab index and the "more"
	 * button tag stay aligned.
	 */
	private void showChildView(){
		showProgressDialog();
		if(scrollLayout != null){
			try{
				scrollLayout.removeAllViews();
				// If the old pages cannot be removed, the empty state is shown and nothing is
				// rebuilt.
				nodataview.setVisibility(View.GONE);
			}catch (Exception e) {
				e.printStackTrace();
				nodataview.setVisibility(View.VISIBLE);
				return ;
				
			}
			for(int i=0;i<mItemList.size();i++){
				ColumnItem item=mItemList.get(i);
				ArrayList<HashMap<String, Object>> listData  = new ArrayList<HashMap<String,Object>>();
				Vector<ColumnItem> itemList=new Vector<ColumnItem>();
				// The new Vector made above is replaced by the database result, which may be null.
				// That case falls to the empty-page branch below.
				itemList = dbManager.getColumnsByParentId(item.nodeId);
				item.childColumns = itemList;
				if(itemdatas == null)
					itemdatas = new ArrayList<ArrayList<HashMap<String,Object>>>();
				if(itemLists == null)
					itemLists = new ArrayList<Vector<ColumnItem>>();
				itemdatas.add(listData);
				itemLists.add(itemList);
				View show = inflater.inflate(R.layout.app_listview, null);
				if(itemList !=null && itemList.size()>=1){
					BitmapFactory.Options options = new BitmapFactory.Options();
					
					// Node type "4" shows a five-row list with icon, name and date, plus a "more"
					// footer.
					if("4".equals(item.nodeType)){
						addListViewItems(itemList,listData,false);
						if(mImgaeManager==null){
							int imgId = R.drawable.defalt_app_icon;
							mImgaeManager = new TestImageManager(BitmapFactory.decodeResource(context.getResources(), imgId, options));
						}
					
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManager,this, listData,
								R.layout.listview_item_news, new String[] { "icon","name","date" },
								new int[] { R.id.item_image_view,R.id.item_name,R.id.item_date });
						if(itemAdapters==null)
							itemAdapters = new ArrayList<BitmapAdapter>();
						itemAdapters.add(mListItemAdapter);
						ListView listView = (ListView)show.findViewById(R.id.listview);
						View moreButton=inflater.inflate(R.layout.morebutton, null);
						// The page index is kept in the tag so the handler can look up this page's
						// entries in the parallel lists.
						moreButton.setTag(i);
						moreButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try{
									// Refills this page's rows from the full child list, refreshes
									// the adapter and hides the button, so it works only once.
									int position =Integer.parseInt(v.getTag().toString());
									
									addListViewItems(itemLists.get(position),itemdatas.get(position),true);
									itemAdapters.get(position).notifyDataSetChanged();
									v.setVisibility(View.GONE);
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						listView.addFooterView(moreButton);
						listView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					
					}else if("5".equals(item.nodeType)){
						// Node type "5" shows every child in a grid with no "more" footer. The
						// view inflated above is replaced by the grid layout.
						addGridViewItems(itemList,listData);
						
						if(mImgaeManagerBook==null){
							int imgId = R.drawable.defalt_book;
							mImgaeManagerBook = new TestImageManager(BitmapFactory.decodeResource(context.getResources(), imgId, options));
						}
					
						show = inflater.inflate(R.layout.book_gridview, null);
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManagerBook,this, listData,
								R.layout.gridviewitem_book, new String[] { "icon","name","desc" },
								new int[] { R.id.bookcover,R.id.bookname,R.id.bookstate });
						if(itemAdapters==null)
							itemAdapters = new ArrayList<BitmapAdapter>();
						itemAdapters.add(mListItemAdapter);
						BookShelfGridView listView = (BookShelfGridView)show.findViewById(R.id.listview);
						listView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					
					}else if("8".equals(item.nodeType)){
						// Node type "8" uses the app row layout with icon, name and description,
						// previewing five rows.
						addListViewItemsImg(itemList,listData,false);
						
						if(mImgaeManager==null){
							int imgId = R.drawable.defalt_app_icon;
							mImgaeManager = new TestImageManager(BitmapFactory.decodeResource(context.getResources(), imgId, options));
						}
						show = inflater.inflate(R.layout.app_listview, null);
					
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManager,this, listData,
								R.layout.listview_item_yidongapp, new String[] { "icon","name","desc" },
								new int[] { R.id.app_imgView,R.id.app_name,R.id.app_desc });
						if(itemAdapters==null)
							itemAdapters = new ArrayList<BitmapAdapter>();
						itemAdapters.add(mListItemAdapter);
						ListView listView = (ListView)show.findViewById(R.id.listview);
						View moreButton=inflater.inflate(R.layout.morebutton, null);
						moreButton.setTag(i);
						moreButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try{
									int position =Integer.parseInt(v.getTag().toString());
									
									addListViewItemsImg(itemLists.get(position),itemdatas.get(position),true);
									itemAdapters.get(position).notifyDataSetChanged();
									v.setVisibility(View.GONE);
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						listView.addFooterView(moreButton);
						listView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					
					}else if("1".equals(item.nodeType)){
						// Node type "1" uses the same app row layout. It also adds a banner header
						// when its node id is "6" or "7".
						addListViewItems(itemList,listData,false);
						
						if(mImgaeManager==null){
							int imgId = R.drawable.defalt_app_icon;
							mImgaeManager = new TestImageManager(BitmapFactory.decodeResource(context.getResources(), imgId, options));
						}
						show = inflater.inflate(R.layout.app_listview, null);
					
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManager,this, listData,
								R.layout.listview_item_yidongapp, new String[] { "icon","name","desc" },
								new int[] { R.id.app_imgView,R.id.app_name,R.id.app_desc });
						if(itemAdapters==null)
							itemAdapters = new ArrayList<BitmapAdapter>();
						itemAdapters.add(mListItemAdapter);
						ListView listView = (ListView)show.findViewById(R.id.listview);
						if("6".equals(item.nodeId)){
							// currentToSet passes the banner choice to addListViewHeader, which
							// resets it to -1 after use. A failure there is printed and the list
							// is still built without a header.
							currentToSet = 6;
							try{
								addListViewHeader(listView);
							}catch (Exception e) {
								e.printStackTrace();
							}
							
						}else if("7".equals(item.nodeId)){
							currentToSet = 7;
							try{
								addListViewHeader(listView);
							}catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						View moreButton=inflater.inflate(R.layout.morebutton, null);
						moreButton.setTag(i);
						moreButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try{
									int position =Integer.parseInt(v.getTag().toString());
									
									addListViewItems(itemLists.get(position),itemdatas.get(position),true);
									itemAdapters.get(position).notifyDataSetChanged();
									v.setVisibility(View.GONE);
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						listView.addFooterView(moreButton);
						listView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					
					}else{
						// Any other node type shows name-only rows.
						addListViewItemsNoImg(itemList,listData,false);
						if(mImgaeManager==null){
							int imgId = R.drawable.defalt_app_icon;
							mImgaeManager = new TestImageManager(BitmapFactory.decodeResource(context.getResources(), imgId, options));
						}
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManager,this, listData,
								R.layout.column_list_item, new String[] { "name"},
								new int[] { R.id.item_name });
						if(itemAdapters==null)
							itemAdapters = new ArrayList<BitmapAdapter>();
						itemAdapters.add(mListItemAdapter);
						ListView listView = (ListView)show.findViewById(R.id.listview);
						View moreButton=inflater.inflate(R.layout.morebutton, null);
						moreButton.setTag(i);
						moreButton.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								try{
									int position =Integer.parseInt(v.getTag().toString());
									
									addListViewItemsNoImg(itemLists.get(position),itemdatas.get(position),true);
									itemAdapters.get(position).notifyDataSetChanged();
									
									v.setVisibility(View.GONE);
								}catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						listView.addFooterView(moreButton);
						listView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					}
					scrollLayout.addView(show);
				}else{
					if(itemAdapters==null)
						itemAdapters = new ArrayList<BitmapAdapter>();
					// A null adapter keeps itemAdapters aligned with page positions for pages
					// without children.
					itemAdapters.add(null);
					View view=show.findViewById(R.id.noappdata);
					if(view != null){
						view.setVisibility(View.VISIBLE);
						// Tapping the per-page empty view fetches all data again from the server.
						view.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								getAppData();
							}
						});
					}

					scrollLayout.addView(show);
				}
			}
			// Jumps straight to the selected page. Pages are only now all added, so this cannot
			// run earlier.
			scrollLayout.setToScreen(focus);
			
			if(mProgressDlg != null){
				mProgressDlg.dismiss();
				mProgressDlg=null;
			}
			 setFocus(focus);
		}else{
			nodataview.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Builds a banner header holding one image chosen by currentToSet and attaches it to the list;
	 * the page indicator is hidden. Value 7 shows the first image with caption 0, and 6 shows the
	 * second with caption 1. Any other value gives a header with no image. Errors are left for the
	 * caller to catch.
	 */
	private void addListViewHeader(ListView view)throws Exception{
		View header=inflater.inflate(R.layout.app_banner_layout, null);
		mBillsLayout = (ScrollLayout)header.findViewById(R.id.bills_layout);
		mPageView = (PageControlView)header.findViewById(R.id.pageView);
		mPageView.setVisibility(View.INVISIBLE);
		mTitleTextView = (TextView)header.findViewById(R.id.bill_title_textView);
		
		
		// Each banner image opens BrowserAcitvity with a fixed title and URL passed as intent
		// extras.
		FrameLayout image1 = new FrameLayout(context, null);
		image1.setBackgroundResource(R.drawable.app_banner1);
		image1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(AppRecommendActivity.this,BrowserAcitvity.class);
				intent.putExtra("title", "灵犀");
				intent.putExtra("url", "http://a.10086.cn/pams2/l/s.do?j=l&p=72&c=3386&src=5210013471&ver=2");
				startActivity(intent);
			}
		});
		FrameLayout image2 = new FrameLayout(context, null);
		image2.setBackgroundResource(R.drawable.app_banner2);
		image2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent= new Intent(AppRecommendActivity.this,BrowserAcitvity.class);
				intent.putExtra("title", "中国移动彩云");
				intent.putExtra("url", "http://a.10086.cn/pams2/l/s.do?gId=100011709101377100001810200300002584247&c=1528&j=l&ver=2&p=72&csn=1");
				startActivity(intent);
			}
		});
		if(currentToSet == 7){
			mBillsLayout.addView(image1);
			// Reset so that a later list without a matching node id does not reuse this banner
			// choice.
			currentToSet = -1;
			mTitleTextView.setText(mBillsTitle.get(0));
		}else if( currentToSet==6){
			mBillsLayout.addView(image2);
			currentToSet = -1;
			mTitleTextView.setText(mBillsTitle.get(1));
		}
		
		view.addHeaderView(header);
	}
	
	/**
	 * Highlights the tab whose index equals the focus field, with white text and the selection
	 * background. Every other tab gets a transparent background and grey text. The loop reads
	 * focus rather than its index argument.
	 */
	private void setFocus(int index){
		for(int i=0;i<tabs.size();i++){
			if(focus == i){
				tabs.get(i).findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.news_select);
				((TextView)tabs.get(i).findViewById(R.id.tab_text)).setTextColor(0xffffffff);
				
			}else{
				tabs.get(i).findViewById(R.id.tab_icon).setBackgroundResource(R.color.transparent);
				((TextView)tabs.get(i).findViewById(R.id.tab_text)).setTextColor(0xff989898);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// Views that are not tabs match nothing and are ignored.
		for(int i=0;i<tabs.size() ;i++){
			if(v == tabs.get(i)){
				
				// Scrolls to the tapped tab's page. Any resulting page change reaches doChange,
				// which updates focus.
				scrollLayout.snapToScreen(i);
				
				setFocus(i);
				break;
			}
			
		}
		
		
	}
	
	@Override
	public void getViewCallBack(int position, View convertView, ViewGroup parent) {
		
		 if(convertView != null )
		 {
			 try{
				convertView.setTag(position);
				convertView.setOnClickListener(itemListener);
				convertView.setTag(position);
				// Grid rows only: when the cover view carries an Integer tag, the book name is
				// shown only if that tag is 0.
				View view=convertView.findViewById(R.id.bookcover);
				if(view != null){
					Object o = view.getTag();
					if(o != null){
						int rs = (Integer)o;
						if(rs==0)
							convertView.findViewById(R.id.bookname).setVisibility(View.VISIBLE);
						else
							convertView.findViewById(R.id.bookname).setVisibility(View.INVISIBLE);
					}
				}
			 }catch (Exception e) {
				e.printStackTrace();
			}
			
		 }
	}
	
	/**
	 * Finds the tapped child by the selected page (focus) and the row's position tag. It logs the
	 * click with type 2 and a 14-digit yyyyMMddHHmmss time, then acts on nodeType. Type "2" and
	 * unknown types open the URL in BrowserAcitvity. Type "3" launches the app named by
	 * startupParameters if it is installed; otherwise it offers to open curColumn.url with
	 * ACTION_VIEW.
	 */
	private View.OnClickListener itemListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if((mItemList != null) && mItemList.get(focus) != null){
				try{
					// If parsing or lookup throws, the exception is printed and curColumn keeps
					// whatever it held before.
					int posiont = Integer.parseInt(v.getTag().toString());
					curColumn = mItemList.get(focus).childColumns.get(posiont);
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			if(curColumn!=null){
				DataBaseManager dmb = DataBaseManager.getDbManager(context);
				OperatingLog log = new OperatingLog();
				SimpleDateFormat    sdf    =   new    SimpleDateFormat("yyyyMMddHHmmss");
				
				log.setLogType(2);
				log.setColumnId(curColumn.nodeId);
				log.setLogTime(sdf.format(new    Date()));
				dmb.insertLogSeverlet(log);
				if("2".equals(curColumn.nodeType)){
					Intent intent= new Intent(AppRecommendActivity.this,BrowserAcitvity.class);
					intent.putExtra("title", ""+curColumn.nodeName);
					intent.putExtra("url", curColumn.url);
					startActivity(intent);
				}else if("3".equals(curColumn.nodeType)){
					if(Utils.isInstall(context, curColumn.startupParameters)){
						Utils.OpenAppByPackageName(curColumn.startupParameters, context);
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						builder.setTitle("温馨提示");
						builder.setMessage("手机未安装该应用,是否下载\n下载过程所耗流量由运营商收取");
						AlertDialog alert = builder.create();
						// The download button reads curColumn when pressed, not when the dialog is
						// built.
						alert.setButton("下载",new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) 
							{
								Intent intent   =   new    Intent();
								intent.setAction(Intent.ACTION_VIEW);
								Uri   content_url   =   Uri.parse(""+curColumn.url);
								intent.setData(content_url);
								startActivity(intent);
							}
						});
						alert.setButton2("取消",new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {
							}

						});
						alert.show();
					}
				}else{
					Intent intent= new Intent(AppRecommendActivity.this,BrowserAcitvity.class);
					intent.putExtra("title", ""+curColumn.nodeName);
					intent.putExtra("url", curColumn.url);
					startActivity(intent);
					
				}	
			}
		}
	};
	/**
	 * -1 means no banner is pending. It is set to 6 or 7 just before addListViewHeader, which
	 * consumes it.
	 */
	private int currentToSet = -1;


	
}
