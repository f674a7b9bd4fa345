/*
 * Shows a fixed list of six data-plan upgrade rows and, after the user confirms a tapped row,
 * sends an orderDataPack request for that row's product through a BossThread. The rows come from
 * the index-aligned arrays mealNames, mealDescriptions and productIds, so one row position picks
 * the name, text and product id together. A confirmed tap builds a Message, queues it with
 * setMessage and opens a progress dialog. The reply arrives in returnMessage, which closes that
 * dialog and toasts the result for each returned message. onDestroy closes the thread only while
 * it is still alive.
 */
package com.zennorel.travel.Other.SpecialMeal;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 流量包升级
 */
public class UpFlowAcitvity extends TravelBaseActivity implements
		View.OnClickListener, InfoSource.ItemInfoReceiver, BossHandler.BossReturnMessage {

	private TextView text1, text2;
	private ListView listView;
	private FlightOrdersListAdapter adapter;
	/**
	 * Only element 0 is read, as the section header drawn above row 0.
	 */
	String[] upgradeTitles = { "流量包升级" };
	String[] mealNames = { "手机上网10元套餐", "手机上网20元套餐", "手机上网30元套餐",
			"手机上网50元套餐", "手机上网100元套餐", "手机上网200元套餐" };
	String[] mealDescriptions = { "10元/月，70M国内免费流量，超出套餐1元/M",
			"20元/月，150M国内免费流量，超出套餐1元/M", "30元/月，280M国内免费流量，超出套餐1元/M",
			"50元/月，500M国内免费流量，超出套餐1元/M", "100元/月，2G国内免费流量，超出套餐1元/M",
			"200元/月，5G国内免费流量，超出套餐1元/M" };
	/**
	 * Index-aligned with mealNames: tapping row 2 sends productIds[2] as addProdPrcId, so the
	 * three arrays must keep the same length and order.
	 */
	String[] productIds = { "100164000163", "100164000164", "100163000438",
			"100164000165", "100164000166", "100164000167" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_meal_list);
		findViewById(R.id.re).setVisibility(View.GONE);
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText(getIntent().getStringExtra("title"));
		listView = (ListView) findViewById(R.id.listView1);
		text1 = (TextView) findViewById(R.id.text1);
		text1.setText("GPRS套餐 无忧上网 速度快人一步");
		text2 = (TextView) findViewById(R.id.text2);
		text2.setText("全球通 神州行 动感地带");
		// The adapter reads the arrays above directly, so the list has exactly mealNames.length
		// rows.
		adapter = new FlightOrdersListAdapter(this);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(itemClickListener);
		// This activity is passed in and handles the thread's replies in returnMessage; the send
		// path checks this field for null before queuing.
		bossThread = new BossThread("Boss", this);
		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backToHome();
					}
				});
	}

	/**
	 * ListView单击监听器
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int po,
				long id) {
			// po is final so the confirm callback still sends the position that was tapped, even
			// though OK is pressed later.
			showConfirmDialog("是否要转换为选择的套餐。", "确    定", new Execute() {
				@Override
				public void carry_out() {
					try {
						Message msg20 = new Message();
						// The numeric orderDataPack constant is sent as text here; returnMessage
						// compares the reply's type against the same constant.
						msg20.set("serviceCode", BossThread.orderDataPack + "");
						msg20.set("phoneNum", Config.getPhoneNum());
						msg20.set("operMode", "ADD");
						msg20.set("prodCustomParaType", "");
						msg20.set("addProdPrcId",productIds[po]);
						msg20.set("prodPrcp", "");
						msg20.set("optrId", "Y36SWHY");
						msg20.set("telephoneist", "");
						if (bossThread != null) {
							// The request is keyed by orderDataPack so that the reply's type
							// selects the branch in returnMessage.
							bossThread.setMessage(BossThread.orderDataPack, msg20);

						}
						// Opened after queuing; it is closed only by returnMessage, through
						// clossProgressDialog.
						showProgressDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

	};

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> iteminfo, int reqType) {

	}

	@Override
	public void onNotifyText(String text) {

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Rows are recycled, so setContent rewrites every field on each call.
	 */
	class FlightOrdersListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		Context context;

		public FlightOrdersListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mealNames.length;
		}

		@Override
		public Object getItem(int position) {
			return 0;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				// A recycled convertView skips inflation; setContent below then overwrites the
				// text of the row it held before.
				convertView = inflater.inflate(R.layout.up_refuel_item, null);
			}
			setContent(position, convertView);
			return convertView;
		}

		public void setContent(final int position, final View view) {
			TextView specialType = (TextView) view
					.findViewById(R.id.specialType);
			TextView specialName = (TextView) view
					.findViewById(R.id.specialName);
			TextView specialDescribe = (TextView) view
					.findViewById(R.id.specialDescribe);

			// The else branch is needed because a recycled row that once held the header would
			// otherwise keep showing it; INVISIBLE rather than GONE keeps the header's space so
			// every row lines up.
			if (position == 0) {
				specialType.setVisibility(View.VISIBLE);
				specialType.setText(upgradeTitles[0]);
			} else {
				specialType.setVisibility(View.INVISIBLE);
			}
			specialName.setText(mealNames[position]);
			specialDescribe.setText(mealDescriptions[position]);

		}
	}

	private CustomProgressDialog mProgressDlg;

	public void showProgressDialog() {

		try {
			// A second call while a dialog is open does nothing, so repeated sends never stack
			// dialogs; because the dialog is cancelable, a user cancel leaves the field set until
			// clossProgressDialog clears it.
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

	public void clossProgressDialog() {
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			// Clearing the field lets the next showProgressDialog create a fresh dialog.
			mProgressDlg = null;
		}

	}

	private interface Execute {
		public void carry_out();
	}

	public void showConfirmDialog(String msg, String buttonName,
			final Execute execute) {
		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		final View delView = inflater.inflate(R.layout.hotel_success_layout,
				null);
		TextView textView = (TextView) delView.findViewById(R.id.text);
		textView.setText(msg);

		final AlertDialog hintMsg = hintBuilde.create();
		// Not cancelable, so only the two buttons below can close it.
		hintMsg.setCancelable(false);
		hintMsg.show();
		Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
		cancel_Btn.setText("取消");

		cancel_Btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击的时把弹出消失
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}

			}
		});
		Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
		ok_btn.setText(buttonName);

		ok_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}
				// Runs after dismissal, so the request's progress dialog replaces the confirmation
				// instead of opening over it.
				execute.carry_out();

			}
		});
		// The custom view is set after show(), because AlertDialog installs its own content when
		// first shown and would replace a view set earlier.
		hintMsg.setContentView(delView);

	}

	private BossThread bossThread;

	@Override
	public void returnMessage(HashMap<String, Object> content) {
		// Closing first means every outcome, including the error toasts below, ends the progress
		// dialog.
		clossProgressDialog();

		Log.d("haoyu", "content = " + content);
		// A null reply, a missing type or a missing messages list all give the same network-error
		// toast.
		if (content == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else {
			if (content.get("type") == null) {
				Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
			} else if (content.get("messages") == null) {
				Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
			} else {

				// Only replies whose type equals orderDataPack are handled; any other type is ignored.
				int type = Integer.parseInt(content.get("type").toString());
				// Assumes the messages entry is a List of Message; any other type fails the cast
				// when it is iterated.
				List<Message> all = (List<Message>) content.get("messages");
				// 变更套餐
				if (type == BossThread.orderDataPack) {

					for (Message m : all) {
						Header h = m.getHeader();
						Log.d("haoyu", "resCode = " + h.getResCode());
						// Result code "0000" counts as success; any other code shows the header's
						// own message text, one toast per returned message.
						if ("0000".equals(h.getResCode())) {
							Toast.makeText(this, "变更成功", Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(this, h.getResCodeMsg(),
									Toast.LENGTH_SHORT).show();
						}

						// Records are only logged here; nothing on screen changes.
						List<Record> records = m.getRecords();
						for (Record r : records) {
							Set<String> keys = r.keySet();
							for (String key : keys) {
								Log.d("haoyu test", key + "=" + r.get(key));
							}
						}

					}

				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Only a thread that is still running is closed.
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}
}
