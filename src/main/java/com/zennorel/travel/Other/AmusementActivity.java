/*
 * Shows the entertainment section as swipeable tabs. Each child column of parent id AMUSEMENT_ID
 * becomes a tab, and that column's own children fill a matching page in scrollLayout. onCreate
 * reads columns from the local database. If there are none, or they are stale, getAppData posts a
 * request and onItemInfoReceived rereads the database and rebuilds. Tab index, page index and
 * mItemList index line up, and the focus field keeps tab highlight and visible page in step.
 * Clicking an item logs it, then opens a browser, a download dialog or nothing, depending on its
 * nodeType.
 */
package com.zennorel.travel.Other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.threadpool.TestImageManager;
import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.BookShelfGridView;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.LayoutChangeListener;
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
import com.zennorel.utils.XmlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 娱乐华侨
 */
public class AmusementActivity extends TravelBaseActivity implements BitmapAdapter.ViewListener, InfoSource.ItemInfoReceiver, LayoutChangeListener, View.OnClickListener {
	
	private Context context;
	private View nodataview;
	/**
	 * Used both as the parent id for requests and database reads, and as the nodeType value that
	 * selects the dated list layout in showChildView.
	 */
	public static final String AMUSEMENT_ID = "4";//娱乐ID
	private ScrollLayoutForTab scrollLayout;
	/**
	 * Non-null means a dialog is showing. showProgressDialog creates one only when this is null,
	 * and every dismiss resets it to null.
	 */
	public CustomProgressDialog mProgressDlg = null;
	/**
	 * Set by itemListener and not cleared between clicks.
	 */
	private ColumnItem curColumn;//当前栏目
	private LinearLayout tabsView;
	/**
	 * Screen width in pixels, read in onCreate and used by addTab to size the tabs.
	 */
	private int barWidth = -1;
	/**
	 * Holds one view per entry of mItemList, in the same order, so a tab's position is also its
	 * column index.
	 */
	private List<View> tabs = new Vector<View>();
	/**
	 * Stays -1 until data is shown. It is then set to 0 before addTab so the first tab is drawn
	 * selected.
	 */
	private int focus = -1;

	ArrayList<String> sectionName = new ArrayList<String>();
	Vector<ColumnItem> mItemList = new Vector<ColumnItem>();
	DataBaseManager dbManager;
	LayoutInflater inflater;
	/**
	 * This manager and the two below are each built lazily in showChildView around a different
	 * default bitmap. They are reused across rebuilds.
	 */
	TestImageManager mImgaeManager;// 图片管理器,管理异步图片下载
	TestImageManager mImgaeManagerBook;// 图片管理器,管理异步图片下载
	TestImageManager mImgaeManagerApp;// 图片管理器,管理异步图片下载

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		//常态下使用这个布局
		setContentView(R.layout.apprecommend_layout);
		context = this;
		try {
			inflater = LayoutInflater.from(this);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			barWidth = dm.widthPixels;
			TextView title = (TextView) findViewById(R.id.nav_title);
			title.setText(getIntent().getStringExtra("title"));
			//娱乐华侨栏目没有首页按键，所以隐藏
			findViewById(R.id.nav_home_view).setVisibility(View.GONE);
			
			// The no-data view doubles as a retry button that triggers a fresh server request.
			nodataview = findViewById(R.id.nodata);
			nodataview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 从互联网取数据
					getAppData();
				}
			});		
			
			scrollLayout = (ScrollLayoutForTab) findViewById(R.id.tabcontent);
			
			scrollLayout.addChangeListener(this);
			
			dbManager = DataBaseManager.getDbManager(context);
			// 首先从本地获取数据
			mItemList = dbManager.getColumnsByParentId(AMUSEMENT_ID);
			tabsView = (LinearLayout) findViewById(R.id.tabs);
			if (null != mItemList && mItemList.size() > 0) {
				
				// Freshness is judged only from the first cached column's getDataTime. When it is
				// stale, old rows are deleted and the screen waits for the server.
				if (MainActivity.isNeedToGetDataFromServer(mItemList.get(0).getDataTime)) {
					// 从本地获取数据，但是需要正在重新获取
					nodataview.setVisibility(View.VISIBLE);
					//删除过期数据
					dbManager.deleteOldColunmItems();
					// 从互联网取数据
					getAppData();
				} else {
					
					nodataview.setVisibility(View.GONE);
					// Focus is set before addTab so the first tab gets the selected icon as it is
					// inflated.
					focus = 0;
					//添加选项卡
					addTab(mItemList, tabsView);
					//设置焦点
					setFocus(focus);
					//显示子栏目
					showChildView();
					
				}
			} else {
				// 既从本地没获取到数据,也从本地没有获取到更新时间,就从服务器获取数据
				nodataview.setVisibility(View.VISIBLE);
				// 从互联网取数据
				getAppData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears listItems, then adds one map per column with keys icon, name and date. Example:
	 * bigLogoName a.png gives Config.imgLoadUrl followed by a.png, while an empty bigLogoName
	 * gives an empty icon.
	 */
	public void addListViewItems(Vector<ColumnItem> itemList, ArrayList<HashMap<String, Object>> listItems) {
		if (itemList != null && listItems != null) {
			listItems.clear();
			for (int i = 0; i < itemList.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				ColumnItem itemInfo = itemList.get(i);
				if (!"".equals(itemInfo.bigLogoName)) {
					map.put("icon", Config.imgLoadUrl + itemInfo.bigLogoName);
				} else {
					map.put("icon", "");
				}
				map.put("name", itemInfo.nodeName);
				map.put("date", itemInfo.date);
				listItems.add(map);
			}
		}
	}
	/**
	 * Same as addListViewItems, but stores desc instead of date for the book grid. The name is set
	 * in both branches.
	 */
	public void addGridViewItems(Vector<ColumnItem> itemList, ArrayList<HashMap<String, Object>> listItems) {
		if (itemList != null && listItems != null) {
			listItems.clear();
			for (int i = 0; i < itemList.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				ColumnItem itemInfo = itemList.get(i);
				if (!"".equals(itemInfo.bigLogoName)) {
					map.put("icon", Config.imgLoadUrl + itemInfo.bigLogoName);
					map.put("name", itemInfo.nodeName);
				} else {
					map.put("icon", "");
					map.put("name", itemInfo.nodeName);
				}
				map.put("desc", itemInfo.description);
				listItems.add(map);
			}
		}
	}
	//添加无图标listview数据
	public void addListViewItemsNoImg(Vector<ColumnItem> itemList, ArrayList<HashMap<String, Object>> listItems) {
		// Only the name key is filled, matching the single-field column_list_item layout.
		if (itemList != null && listItems != null) {
			listItems.clear();
			for (int i = 0; i < itemList.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				ColumnItem itemInfo = itemList.get(i);	
				map.put("name", itemInfo.nodeName);
				listItems.add(map);
			}
		}
	}
	//添加有图标listview数据
	public void addListViewItemsImg(Vector<ColumnItem> itemList, ArrayList<HashMap<String, Object>> listItems) {
		// The icon URL is always built, even when bigLogoName is empty.
		if (itemList != null && listItems != null) {
			listItems.clear();
			for (int i = 0; i < itemList.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				ColumnItem itemInfo = itemList.get(i);
				map.put("icon", Config.imgLoadUrl + itemInfo.bigLogoName);			
				map.put("name", itemInfo.nodeName);
				map.put("desc", itemInfo.description);
				listItems.add(map);
			}
		}
	}
	private void getAppData() {
		// The dialog stays up until onItemInfoReceived dismisses it.
		showProgressDialog();
		// 请求子栏目，子栏目是最终显示的数据
		String itemContent = XmlUtils.getColumnsXml(Config.getPhoneNum(),"",AMUSEMENT_ID,"-1","100","2");
		// Request code 5 with AMUSEMENT_ID as the extra value. The reply arrives through
		// onItemInfoReceived on this activity.
		InfoSource.postInfo(5, itemContent, null, AMUSEMENT_ID, this);
	}
	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items, int flag) {
		
		try {
			// The dialog is dismissed first, so it closes whether the request succeeded or not.
			if (null != mProgressDlg) {
				mProgressDlg.dismiss();
				mProgressDlg = null;
			}
			if (errcode == 0) {
				if(null != mItemList){
					mItemList.clear();
				}
				// On success the columns are reread from the database; the items map is not used.
				// An empty result still shows the retry view.
				mItemList = dbManager.getColumnsByParentId(AMUSEMENT_ID);
				tabsView = (LinearLayout) findViewById(R.id.tabs);
				if (null != mItemList && mItemList.size() > 0) {
					nodataview.setVisibility(View.GONE);
					//设置初始焦点
					focus = 0;
					//添加选项卡
					addTab(mItemList, tabsView);
					// 显示子栏目
					showChildView();
					
				}else{
					nodataview.setVisibility(View.VISIBLE);
				}
			} else {
				nodataview.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onNotifyText(String notify) {
		
	}
	@Override
	public void doChange(int lastIndex, int currentIndex) {
		
		// Called when the scroll layout changes page, so the highlighted tab follows swipes.
		focus = currentIndex;
		setFocus(focus);
	}
	//弹出等待进度条
	private void showProgressDialog() {
		try {
			// Because of this guard, calling getAppData and then showChildView still shows only
			// one dialog. If creation fails, a short toast is shown instead.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("数据努力加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (java.lang.Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();
		}
	}
	// 添加选项卡
	private boolean addTab(Vector<ColumnItem> list, LinearLayout parentview) {
		// Returns false and leaves parentview untouched when the list is null or empty, or the
		// parent is null.
		boolean result = false;
		if (list != null && list.size() >= 1 && parentview != null) {
			tabs.clear();
			parentview.removeAllViews();
			for (int i = 0; i < list.size(); i++) {
				ColumnItem column = list.get(i);
				View show = inflater.inflate(R.layout.tab, null);
				if (focus == i) {
					show.findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.news_select);
				} else {
					show.findViewById(R.id.tab_icon).setBackgroundResource(R.color.transparent);
				}
				TextView tv = (TextView) show.findViewById(R.id.tab_text);
				tv.setText(column.nodeName);
				show.setOnClickListener(this);
				tabs.add(show);
			}
			int tabWidth;
			// Tabs share the bar width, but with more than four each takes a quarter of it.
			// Example: barWidth 1080 gives 360 each for 3 tabs and 270 each for 6. The list size
			// check above rules out dividing by zero.
			if (tabs.size() > 4) {
				tabWidth = barWidth / 4;
			} else {
				tabWidth = barWidth / tabs.size();
			}
			for (View tab : tabs) {
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.FILL_PARENT);
				parentview.addView(tab, lp2);
			}
			result = true;
		}
		return result;
	}
	//显示子栏目
	private void showChildView() {
		// Builds one page per top-level column, in list order, so page i belongs to tab i.
		showProgressDialog();
		if (null != scrollLayout) {
			try {
				scrollLayout.removeAllViews();
				nodataview.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
				nodataview.setVisibility(View.VISIBLE);
				return;
			}
			for (int i = 0; i < mItemList.size(); i++) {
				ColumnItem item = mItemList.get(i);
				ArrayList<HashMap<String, Object>> listData = new ArrayList<HashMap<String, Object>>();
				Vector<ColumnItem> itemList = new Vector<ColumnItem>();
				// The children are stored on the column as childColumns, which itemListener later
				// indexes by row position.
				itemList = dbManager.getColumnsByParentId(item.nodeId);
	
				item.childColumns = itemList;
				// This default page is kept for the dated and name-only lists and the empty case;
				// types 5 and 8 inflate their own layouts below.
				View show = inflater.inflate(R.layout.app_listview, null);
				if (itemList != null && itemList.size() >= 1) {
					// 缺省Bitmap对象
					BitmapFactory.Options options = new BitmapFactory.Options();
					
					ListView mListView = null;
					
					//带日期的列表
					if (AMUSEMENT_ID.equals(item.nodeType)) {
						addListViewItems(itemList, listData);
						if (mImgaeManager == null) {
							int imgId = R.drawable.defalt_app_icon;
							mImgaeManager = new TestImageManager(BitmapFactory.decodeResource(this.getResources(), imgId, options));
						}
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManager, this, listData, R.layout.listview_item_news, new String[] { "icon", "name", "date" },
								new int[] { R.id.item_image_view, R.id.item_name, R.id.item_date });
						mListView = (ListView) show.findViewById(R.id.listview);
						mListView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					}//书架网格
					else if("5".equals(item.nodeType)) {
						addGridViewItems(itemList, listData);
						if (mImgaeManagerBook == null) {
							int imgIdBook = R.drawable.defalt_book;
							mImgaeManagerBook = new TestImageManager(BitmapFactory.decodeResource(this.getResources(), imgIdBook, options));
						}
						show = inflater.inflate(R.layout.book_gridview, null);
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManagerBook, this, listData, R.layout.gridviewitem_book, 
								new String[] { "icon", "name", "desc" },new int[] { R.id.bookcover, R.id.bookname,R.id.bookstate });
						BookShelfGridView bookShelfGridView = (BookShelfGridView) show.findViewById(R.id.listview);
						bookShelfGridView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					}	//带图标的应用列表
					else if("8".equals(item.nodeType)){
						
						addListViewItemsImg(itemList, listData);
						if (mImgaeManagerApp == null) {
							int imgIdApp = R.drawable.defalt_app_icon;
							mImgaeManagerApp = new TestImageManager(BitmapFactory.decodeResource(this.getResources(), imgIdApp, options));
						}
						show = inflater.inflate(R.layout.app_listview, null);
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManagerApp, this, listData, R.layout.listview_item_yidongapp, 
								new String[] { "icon", "name", "desc" },new int[] { R.id.app_imgView, R.id.app_name,R.id.app_desc });
						mListView = (ListView) show.findViewById(R.id.listview);
						mListView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					}//没有图标
					else {
						addListViewItemsNoImg(itemList, listData);
						if (mImgaeManager == null) {
							int imgId = R.drawable.defalt_app_icon;
							mImgaeManager = new TestImageManager(BitmapFactory.decodeResource(this.getResources(), imgId, options));
						}
						BitmapAdapter mListItemAdapter = new BitmapAdapter(mImgaeManager, this, listData, R.layout.column_list_item, 
								new String[] { "name" }, new int[] {R.id.item_name });
						mListView = (ListView) show.findViewById(R.id.listview);
						mListView.setAdapter(mListItemAdapter);
						mListItemAdapter.viewListener = this;
					}	
					scrollLayout.addView(show);
				} else {
					//无数据，点击重新获取
					View view =  show.findViewById(R.id.noappdata);
					if(view != null)
					{
						view.setVisibility(View.VISIBLE);
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 从互联网取数据
								getAppData();
							}
						});
					}
					scrollLayout.addView(show);
				}
	
			}
			// Shows the focused page only after all pages are added, then closes the dialog opened
			// at the start.
			scrollLayout.setToScreen(focus);
			if (mProgressDlg != null) {
				mProgressDlg.dismiss();
				mProgressDlg = null;
			}
		} else {
			nodataview.setVisibility(View.VISIBLE);
		}
	}
	//设置焦点
	private void setFocus(int index) {
		// The highlight follows the focus field: the matching tab gets the selected icon and white
		// text, and every other tab gets a transparent icon and grey text.
		for (int i = 0; i < tabs.size(); i++) {
			if (focus == i) {
				(tabs.get(i)).findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.news_select);
				((TextView) (tabs.get(i)).findViewById(R.id.tab_text)).setTextColor(Color.WHITE);
			} else {
				(tabs.get(i)).findViewById(R.id.tab_icon).setBackgroundResource(R.color.transparent);
				((TextView) (tabs.get(i)).findViewById(R.id.tab_text)).setTextColor(0xff989898);
			}
		}
	}
	
	@Override
	public void onClick(View v) {

		// Finds the clicked tab by identity and snaps the scroll layout to the page with the same
		// index.
		for (int i = 0; i < tabs.size(); i++) {
			if (v == tabs.get(i)) {
				scrollLayout.snapToScreen(i);
				setFocus(i);
				break;
			}
		}
	}
	@Override
	public void getViewCallBack(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			try {
				// The row position stored as the tag is what itemListener parses to find the
				// clicked child.
				convertView.setTag(position);
				convertView.setOnClickListener(itemListener);
				convertView.setTag(position);
				
				View view = convertView.findViewById(R.id.bookcover);
				// When the cover view carries an Integer tag, 0 shows the book name and any other
				// value hides it.
				if (view != null) {
					Object o = view.getTag();
					if (o != null) {
						int rs = (Integer) o;
						if (rs == 0) {
							convertView.findViewById(R.id.bookname).setVisibility(View.VISIBLE);
						} else {
							convertView.findViewById(R.id.bookname).setVisibility(View.INVISIBLE);
						}
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	//子栏目点击事件
	private View.OnClickListener itemListener = new View.OnClickListener() {

		public void onClick(View view) {
			
			int posiont;
			// Reads the row position from the tag and takes that child of the focused tab's
			// column. If this fails, the exception is printed and curColumn keeps its earlier
			// value.
			if (null != mItemList && null != mItemList.get(focus)) {
				try {
					posiont = Integer.parseInt(view.getTag().toString());
					curColumn = mItemList.get(focus).childColumns.get(posiont);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (curColumn != null) {
				//统计
				DataBaseManager dmb = DataBaseManager.getDbManager(context);
				OperatingLog log = new OperatingLog();
				SimpleDateFormat logTime = new SimpleDateFormat("yyyyMMddHHmmss");
				log.setLogType(2);
				log.setColumnId(curColumn.nodeId);
				log.setLogTime(logTime.format(new Date()));
				dmb.insertLogSeverlet(log);
				Log.d("nodeType", curColumn.nodeType);
				Log.d("url", curColumn.url);
				// Types 2 and 7 open the browser and type 3 does nothing. Type 6 asks before
				// downloading, and only when url is non-empty. Every other type also opens the
				// browser.
				if ("2".equals(curColumn.nodeType) || "7".equals(curColumn.nodeType)) {
					Intent intent = new Intent(AmusementActivity.this, BrowserAcitvity.class);
					intent.putExtra("title", ""+curColumn.nodeName);
					intent.putExtra("url", curColumn.url);
					AmusementActivity.this.startActivity(intent);
				} else if ("3".equals(curColumn.nodeType)) {// 不处理

				} else if ("6".equals(curColumn.nodeType)) {// 电子书下载
					if(!"".equals(curColumn.url)){
						
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
				    	builder.setTitle("温馨提示");
				    	builder.setMessage("电子书需要下载\n下载过程所耗流量由运营商收取");
				    	AlertDialog alert = builder.create();
				    	alert.setButton("下载", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
				        		intent.setAction("android.intent.action.VIEW");   
				        		//如果下载地址中有空格需要去掉
				        		Uri content_url = Uri.parse(""+curColumn.url.replaceAll(" ", ""));   
				        		intent.setData(content_url); 
				        		startActivity(intent); 
							}
						});
				    	alert.setButton2("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
				    	alert.show();
					}
					
				} else {// 网页

					Intent intent = new Intent(AmusementActivity.this, BrowserAcitvity.class);
					intent.putExtra("title", ""+curColumn.nodeName);
					intent.putExtra("url", curColumn.url);
					AmusementActivity.this.startActivity(intent);
				}
			}
		}
	};
		
}
