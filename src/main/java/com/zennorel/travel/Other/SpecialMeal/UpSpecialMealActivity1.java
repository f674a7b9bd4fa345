/*
 * Shows three tabbed pages of plans, one per brand, lists the plans that a BossThread worker
 * fetches for each, and lets the user switch to one of them. onCreate builds the tab strip and the
 * three pages, then sends a brandPlans request for the first brand. returnMessage sorts replies by
 * their type: the brandPlans reply fills page 0 and requests pages 1 and 2 with types 1 and 2.
 * Tapping a row opens a confirmation dialog whose OK sends a changePlan request, and its reply is
 * reported in a toast. One progress dialog, held in mProgressDlg, covers pending requests and is
 * closed by replies of type 1, 2 or changePlan, or by any error path.
 */
package com.zennorel.travel.Other.SpecialMeal;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.android.view.LayoutChangeListener;
import com.zennorel.android.view.ScrollLayoutForTab;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossHandler.BossReturnMessage;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class UpSpecialMealActivity1 extends TravelBaseActivity implements LayoutChangeListener, OnClickListener,
		BossReturnMessage {

	LayoutInflater inflater;
	private ScrollLayoutForTab scrollLayout;
	/**
	 * One ListView per page, in tab order: listView is page 0, listView1 page 1 and listView2 page
	 * 2.
	 */
	private ListView listView, listView1, listView2;

	private FlightOrdersListAdapter adapter, adapter1, adapter2;

	private LinearLayout tabsView;

	/**
	 * Screen width in pixels, read in onCreate and split among the tabs by addTab.
	 */
	private int barWidth = -1;
	/**
	 * Tab views in the order they were added, so a tab's index here is also the index of its page
	 * in scrollLayout.
	 */
	private List<View> tabs = new Vector<View>();
	View show, show1, show2;
	/**
	 * Index of the highlighted tab; it stays -1 until onCreate sets it to 0 after the tabs and
	 * pages are built, so addTab first draws every tab unselected.
	 */
	private int focus = -1;
	TextView re, re1, re2;
	/**
	 * Each list is handed by reference to its adapter, so records added here in returnMessage show
	 * up after notifyDataSetChanged.
	 */
	ArrayList<Record> items = new ArrayList<Record>();
	ArrayList<Record> items1 = new ArrayList<Record>();
	ArrayList<Record> items2 = new ArrayList<Record>();
	ArrayList<String> sectionName = new ArrayList<String>();
	/**
	 * Tab titles, one per page, in the same order as the pages built by showChildView.
	 */
	Vector<String> mItemList = new Vector<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.apprecommend_layout);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		barWidth = dm.widthPixels;

		try {
			inflater = LayoutInflater.from(this);
			TextView title = (TextView) this.findViewById(R.id.nav_title);
			title.setText(getIntent().getStringExtra("title"));
			this.findViewById(R.id.nav_home_view).setVisibility(View.GONE);

			scrollLayout = (ScrollLayoutForTab) this.findViewById(R.id.tabcontent);
			scrollLayout.addChangeListener((LayoutChangeListener) this);

			tabsView = (LinearLayout) this.findViewById(R.id.tabs);

			mItemList.add("全球通套餐");
			mItemList.add("神州行套餐");
			mItemList.add("动感地带套餐");

			// Tabs must exist before setFocus runs, because setFocus only walks the views already
			// stored in tabs.
			this.addTab(mItemList, tabsView);

			// init ChildView data
			showChildView();
			focus = 0;
			// set Focus on selectIndex element
			this.setFocus(focus);

			// The worker is given this activity, which implements BossReturnMessage; replies to
			// the requests below arrive in returnMessage.
			bossThread = new BossThread("Boss", this);

			Message msg = new Message();
			msg.set("serviceCode", BossThread.brandPlans + "");
			msg.set("phoneNum", Config.myInfo.phoneNum);
			msg.set("brandId", "G00");
			msg.set("optrId", "Y36SWHY");
			// The request for the first brand uses the brandPlans type, and that reply's branch is
			// what triggers the requests for the other two pages.
			if (bossThread != null)
				bossThread.setMessage(BossThread.brandPlans, msg);
			showProgressDialog();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void doChange(int arg0, int selectIndex) {
		focus = selectIndex;
		this.setFocus(focus);
	}

	/**
	 * Returns false and changes nothing when the title list is empty or null or there is no
	 * container; otherwise it replaces every tab view.
	 */
	private boolean addTab(Vector<String> tabsList, LinearLayout tabsView) {
		if (tabsList == null || tabsList.size() < 1)
			return false;
		if (tabsView == null)
			return false;

		this.tabs.clear();

		tabsView.removeAllViews();
		int length = tabsList.size();
		for (int i = 0; i < tabsList.size(); i++) {
			String column = tabsList.get(i);
			View show = inflater.inflate(R.layout.tab, null);
			if (focus == i)
				show.findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.news_select);
			else
				show.findViewById(R.id.tab_icon).setBackgroundResource(R.color.transparent);
			((TextView) show.findViewById(R.id.tab_text)).setText(column);
			show.setOnClickListener(this);
			tabs.add(show);

		}
		// Each tab gets an equal share of the screen width, capped at four per screen; for example
		// 3 tabs on a 1080-pixel screen get 360 pixels each, while 6 tabs would still get 270 each
		// and run past the screen edge.
		if (tabs.size() > 4) {
			length = barWidth / 4;
		} else {
			length = barWidth / tabs.size();
		}
		for (View tab : tabs) {
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(length, LinearLayout.LayoutParams.FILL_PARENT);
			tabsView.addView(tab, lp2);
		}
		return true;
	}

	/**
	 * Builds the three pages from the same layout, filling in a different image and texts for
	 * pages 1 and 2, and adds them to scrollLayout in tab order. If clearing scrollLayout throws,
	 * no page is built.
	 */
	private void showChildView() {
		if (scrollLayout == null)
			return;
		try {
			scrollLayout.removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		show = inflater.inflate(R.layout.special_meal_list1, null);
		re = (TextView) show.findViewById(R.id.re);
		// The re view on each page sends the same plan request as its page's first load, so a tap
		// retries loading that page. On page 0 the retry uses the brandPlans type, so its reply
		// requests pages 1 and 2 again as well.
		re.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Message msg = new Message();
					msg.set("serviceCode", BossThread.brandPlans + "");
					msg.set("phoneNum", Config.myInfo.phoneNum);
					msg.set("brandId", "G00");
					msg.set("optrId", "Y36SWHY");
					if (bossThread != null)
						bossThread.setMessage(BossThread.brandPlans, msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				showProgressDialog();
			}
		});
		listView = (ListView) show.findViewById(R.id.listView1);

		adapter = new FlightOrdersListAdapter(this, items);
		listView.setAdapter(adapter);

		scrollLayout.addView(show);

		show1 = inflater.inflate(R.layout.special_meal_list1, null);
		ImageView im2 = (ImageView) show1.findViewById(R.id.imageView1);
		TextView text1 = (TextView) show1.findViewById(R.id.text1);
		TextView text2 = (TextView) show1.findViewById(R.id.text2);
		im2.setImageResource(R.drawable.szx);
		text1.setText("神州行—我看行");
		text1.setTextColor(Color.parseColor("#008778"));
		text2.setText("神州行");

		re1 = (TextView) show1.findViewById(R.id.re);
		// Uses request type 1 so that the reply is routed to items1 and this page's list.
		re1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Message msg = new Message();
					msg.set("serviceCode", BossThread.brandPlans + "");
					msg.set("phoneNum", Config.myInfo.phoneNum);
					msg.set("brandId", "G30");
					msg.set("optrId", "Y36SWHY");
					if (bossThread != null)
						bossThread.setMessage(1, msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				showProgressDialog();
			}
		});
		listView1 = (ListView) show1.findViewById(R.id.listView1);

		adapter1 = new FlightOrdersListAdapter(this, items1);
		listView1.setAdapter(adapter1);

		scrollLayout.addView(show1);

		show2 = inflater.inflate(R.layout.special_meal_list1, null);
		ImageView im1 = (ImageView) show2.findViewById(R.id.imageView1);
		TextView text3 = (TextView) show2.findViewById(R.id.text1);
		TextView text4 = (TextView) show2.findViewById(R.id.text2);
		text3.setText("动感地带—我的地盘我做主");
		text3.setTextColor(Color.parseColor("#F9A200"));
		text4.setText("动感地带");
		im1.setImageResource(R.drawable.dgdd);

		re2 = (TextView) show2.findViewById(R.id.re);
		// Uses request type 2 so that the reply is routed to items2 and this page's list.
		re2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					Message msg = new Message();
					msg.set("serviceCode", BossThread.brandPlans + "");
					msg.set("phoneNum", Config.myInfo.phoneNum);
					msg.set("brandId", "G40");
					msg.set("optrId", "Y36SWHY");
					if (bossThread != null)
						bossThread.setMessage(2, msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				showProgressDialog();
			}
		});
		listView2 = (ListView) show2.findViewById(R.id.listView1);

		adapter2 = new FlightOrdersListAdapter(this, items2);

		listView2.setAdapter(adapter2);

		scrollLayout.addView(show2);

		scrollLayout.setToScreen(focus);
	}

	/**
	 * Highlights the tab whose index equals the focus field and greys out the others; the
	 * selectIndex argument is not read.
	 */
	private void setFocus(int selectIndex) {
		for (int i = 0; i < tabs.size(); i++) {
			if (focus == i) {
				tabs.get(i).findViewById(R.id.tab_icon).setBackgroundResource(R.drawable.news_select);

				((TextView) tabs.get(i).findViewById(R.id.tab_text)).setTextColor(Color.WHITE);
			} else {
				tabs.get(i).findViewById(R.id.tab_icon).setBackgroundResource(R.color.transparent);
				((TextView) tabs.get(i).findViewById(R.id.tab_text)).setTextColor(0xff989898);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Finds the tapped tab by identity in tabs and scrolls scrollLayout to the page at the
		// same index.
		for (int i = 0; i < tabs.size(); i++) {
			if (v == tabs.get(i)) {
				scrollLayout.snapToScreen(i);
				this.setFocus(i);
				break;
			}
		}

	}

	/**
	 * Lists plan records, one row per record, and handles taps on those rows; each of the three
	 * pages owns one instance.
	 */
	class FlightOrdersListAdapter extends BaseAdapter implements OnClickListener {
		Context context;
		LayoutInflater inflater;
		ArrayList<Record> items;

		public FlightOrdersListAdapter(Context context, ArrayList<Record> items) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.items = items;
		}

		/**
		 * Swaps in the backing list; callers still need notifyDataSetChanged to redraw.
		 */
		public void setItems(ArrayList<Record> items) {
			this.items = items;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when one is offered; setContent then rebinds every field, so
			// no text or tag from the earlier position survives.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.up_special_meal_item, null);

			}
			// set content
			setContent(position, convertView);

			return convertView;
		}

		public void setContent(int position, View view) {

			LinearLayout olayout = (LinearLayout) view.findViewById(R.id.oLayout);
			TextView specialType = (TextView) view.findViewById(R.id.specialType);
			TextView specialName = (TextView) view.findViewById(R.id.specialName);
			TextView specialDescribe = (TextView) view.findViewById(R.id.specialDescribe);

			// Only the first row shows the section label; later rows use INVISIBLE rather than
			// GONE, so they keep the label's space and stay lined up.
			if (position == 0) {
				specialType.setVisibility(View.VISIBLE);
				specialType.setText("套餐信息");
			} else
				specialType.setVisibility(View.INVISIBLE);
			specialName.setText(items.get(position).get("prodName"));

			specialDescribe.setText("  " + items.get(position).get("prodDesc"));

			olayout.setOnClickListener(this);
			specialName.setOnClickListener(this);
			specialDescribe.setOnClickListener(this);

			// Each tappable view in the row carries its position as a tag, which onClick reads
			// back to find the record.
			olayout.setTag(position);
			specialName.setTag(position);
			specialDescribe.setTag(position);

		}

		/**
		 * Any tap on a row asks for confirmation first; nothing is sent unless the user presses
		 * OK.
		 */
		public void onClick(View v) {
			final View vs = v;

			showConfirmDialog("是否要转换为选择的套餐。", "确    定", new Execute() {

				@Override
				public void carry_out() {
					try {
						// The tag holds the row position set in setContent, for example 2, which
						// selects the third record of this adapter's list and its prodId.
						String prodid = items.get(Integer.parseInt(vs.getTag().toString())).get("prodId");
						Log.d("shuzhi", prodid);
						Message msg14 = new Message();
						msg14.set("serviceCode", BossThread.changePlan + "");
						msg14.set("phoneNum", Config.myInfo.phoneNum);
						msg14.set("instanceId", prodid);
						msg14.set("optrId", "Y36SWHY");
						msg14.set("telephonist", "");
						// The changePlan reply closes the progress dialog and shows the result in
						// returnMessage.
						if (bossThread != null)
							bossThread.setMessage(BossThread.changePlan, msg14);

						showProgressDialog();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Receives each worker reply as a map holding an integer-like type and a list of messages. A
	 * null map, a missing type or a missing message list gets a network-error toast and closes the
	 * progress dialog.
	 */
	public void returnMessage(HashMap<String, Object> content) {
		Log.d("shuzhi", "content = " + content);
		if (content == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
			clossProgressDialog();
			return;
		}
		if (content.get("type") == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
			clossProgressDialog();
			return;
		}
		if (content.get("messages") == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
			clossProgressDialog();
			return;
		}

		// The type tells which request this reply answers, and so which list it fills.
		int type = Integer.parseInt(content.get("type").toString());
		List<Message> all = (List<Message>) content.get("messages");
		// The brandPlans reply fills the first tab and then requests the other two brands. Pages 1 and
		// 2 use request types 1 and 2, so each reply goes back to its own list below. The progress
		// dialog stays up until a page's reply closes it.
		if (type == BossThread.brandPlans) {
			for (Message m : all) {
				m.getHeader();
				List<Record> records = m.getRecords();
				for (Record r : records) {
					Set<String> keys = r.keySet();
					// Only records whose product name contains "2012版" are listed; the others are
					// only logged.
					if (r.get("prodName").contains("2012版"))
						items.add(r);
					for (String key : keys)
						Log.d("shuzhi test", key + "=" + r.get(key));
				}
			}
			Message msg = new Message();
			msg.set("serviceCode", BossThread.brandPlans + "");
			msg.set("phoneNum", Config.myInfo.phoneNum);
			msg.set("brandId", "G30");
			msg.set("optrId", "Y36SWHY");
			if (bossThread != null)
				bossThread.setMessage(1, msg);

			Message msg1 = new Message();
			msg1.set("serviceCode", BossThread.brandPlans + "");
			msg1.set("phoneNum", Config.myInfo.phoneNum);
			msg1.set("brandId", "G40");
			msg1.set("optrId", "Y36SWHY");
			if (bossThread != null)
				bossThread.setMessage(2, msg1);

			// The dialog is already open from the first request, so this call leaves it as is.
			showProgressDialog();

			// The retry view stays visible only while the page has no plans.
			if (items.size() > 0)
				re.setVisibility(View.GONE);
			adapter.setItems(items);
			adapter.notifyDataSetChanged();

		} else if (type == 1) {
			clossProgressDialog();

			for (Message m : all) {
				m.getHeader();
				List<Record> records = m.getRecords();
				for (Record r : records) {
					Set<String> keys = r.keySet();
					if (r.get("prodName").contains("2012版"))
						items1.add(r);
					for (String key : keys)
						Log.d("shuzhi test", key + "=" + r.get(key));
				}
			}
			if (items1.size() > 0)
				re1.setVisibility(View.GONE);
			adapter1.setItems(items1);
			adapter1.notifyDataSetChanged();
		} else if (type == 2) {
			clossProgressDialog();

			for (Message m : all) {
				m.getHeader();
				List<Record> records = m.getRecords();
				for (Record r : records) {
					Set<String> keys = r.keySet();
					if (r.get("prodName").contains("2012版"))
						items2.add(r);
					for (String key : keys)
						Log.d("shuzhi test", key + "=" + r.get(key));
				}
			}
			if (items2.size() > 0)
				re2.setVisibility(View.GONE);
			adapter2.setItems(items2);
			adapter2.notifyDataSetChanged();
		} else if (type == BossThread.changePlan) {
			// Each message's header decides the toast: code "0000" means the change went through,
			// and then a delayFlag of "0" in the first record means the plan applies at once,
			// while any other value or a missing record means it applies from the first of next
			// month. Any other code shows the header's own message text.
			clossProgressDialog();

			for (Message m : all) {
				Header h = m.getHeader();
				Log.d("shuzhi", "resCode = " + h.getResCode());
				if ("0000".equals(h.getResCode())) {
					if (m.getRecords() != null && !m.getRecords().isEmpty() && m.getRecords().get(0) != null
							&& "0".equals(m.getRecords().get(0).get("delayFlag"))) {
						Toast.makeText(this, "变更成功，套餐即日起生效", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "变更成功，套餐将于下月1号生效", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, h.getResCodeMsg(), Toast.LENGTH_SHORT).show();
				}
				List<Record> records = m.getRecords();
				for (Record r : records) {
					Set<String> keys = r.keySet();

					for (String key : keys)
						Log.d("shuzhi test", key + "=" + r.get(key));
				}
			}

		}
	}

	/**
	 * Shows a modal two-button dialog with msg as its text; OK closes the dialog first and then
	 * runs execute, while cancel only closes it. It cannot be cancelled by tapping outside or
	 * pressing back.
	 */
	public void showConfirmDialog(String msg, String buttonName, final Execute execute) {
		final AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
		final View delView = getLayoutInflater().inflate(R.layout.hotel_success_layout, null);
		TextView textView = (TextView) delView.findViewById(R.id.text);
		textView.setText(msg);
		final AlertDialog hintMsg = hintBuilde.create();
		hintMsg.setCancelable(false);
		hintMsg.show();

		Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
		cancel_Btn.setText("取消");
		cancel_Btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}
			}
		});

		Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
		ok_btn.setText(buttonName);
		ok_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}

				execute.carry_out();
			}
		});
		// set Content View
		hintMsg.setContentView(delView);
	}

	private interface Execute {
		public void carry_out();
	}

	private BossThread bossThread;

	private CustomProgressDialog mProgressDlg;

	/** 开始动画 */
	public void showProgressDialog() {
		try {
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 停止动画 */
	public void clossProgressDialog() {
		// Clearing the field lets the next showProgressDialog create a new dialog; calling this
		// when none is held does nothing.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the worker while it is still running, before the activity goes away, so no reply
		// is delivered to a destroyed screen.
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}
}
