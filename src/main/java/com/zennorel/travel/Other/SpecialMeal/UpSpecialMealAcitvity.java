/*
 * Fetches a list of plans with a brandPlans request as soon as the screen opens, shows the
 * returned records as rows, and sends a changePlan request for the plan the user picks. Replies
 * arrive in returnMessage, which closes the progress dialog. A brandPlans reply has its records
 * swapped into items, the retry control hidden and the adapter refreshed; a changePlan reply gets
 * a toast per message. A tap on a row's inner views asks for confirmation first, while a tap that
 * reaches the list's item listener sends at once. Both paths read prodId from items at the tapped
 * position, and the re control resends the list query.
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
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class UpSpecialMealAcitvity extends TravelBaseActivity implements
		View.OnClickListener, InfoSource.ItemInfoReceiver, BossHandler.BossReturnMessage {

	private ListView listView;

	private FlightOrdersListAdapter adapter;
	
	private TextView re;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_meal_list);
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText(getIntent().getStringExtra("title"));
		// Retry control: it resends the list query when clicked and is hidden once a brandPlans
		// reply is handled.
		re = (TextView)findViewById(R.id.re);
		re.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.listView1);
		adapter = new FlightOrdersListAdapter(this);
		listView.setAdapter(adapter);

		// Tapping the row itself sends the changePlan change at once, without the confirmation dialog
		// used by the adapter's onClick and without a progress dialog.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				try {
					// The position indexes items directly because the list has no header views;
					// the header text is drawn inside row 0 itself.
					Log.d("haoyu", items.get(position).get("prodId"));
					Message msg14  = new Message();
					msg14.set("serviceCode", BossThread.changePlan + "");
					msg14.set("phoneNum", Config.getPhoneNum());
					// instanceId carries the record's prodId; the changePlan branch of
					// returnMessage reports the outcome.
					msg14.set("instanceId", items.get(position).get("prodId"));
					msg14.set("optrId", "Y36SWHY");
					msg14.set("telephonist", "");
					if (bossThread != null) {
						bossThread.setMessage(BossThread.changePlan, msg14);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});

		// This activity receives the replies in returnMessage; the field must be set before the
		// brandPlans send below, which is skipped while it is null.
		bossThread = new BossThread("Boss", this);
		
		// The brandPlans query for the meal list is sent as soon as the screen opens. The progress
		// dialog opened at the end of onCreate is closed in returnMessage.
		try {
			// The phone number, brandId and optrId are sent exactly as in the re click handler, so
			// a retry repeats the same query.
			Message msg = new Message();
			msg.set("serviceCode", BossThread.brandPlans + "");
			msg.set("phoneNum", Config.getPhoneNum());
			msg.set("brandId", "G00");
			msg.set("optrId", "Y36SWHY");

			if (bossThread != null) {
				bossThread.setMessage(BossThread.brandPlans, msg);

			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backToHome();
					}
				});
		// Opened last; returnMessage closes it whatever the reply.
		showProgressDialog();

	}

	@Override
	protected void onDestroy() {
		// Clearing the field after closing makes the null checks before each setMessage skip any
		// send that runs later.
		bossThread.closs();
		bossThread = null;
		super.onDestroy();
	}

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> iteminfo, int reqType) {

	}

	/**
	 * Only element 0 is read, as the header drawn above row 0.
	 */
	String[] categoryTitles = { "全球通套餐" };

	@Override
	public void onNotifyText(String text) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Resends the same brandPlans list query as onCreate; the control is hidden again once a list
		// arrives.
		case R.id.re:
			try {
				Message msg = new Message();
				msg.set("serviceCode", BossThread.brandPlans + "");
				msg.set("phoneNum", Config.getPhoneNum());
				msg.set("brandId", "G00");
				msg.set("optrId", "Y36SWHY");

				if (bossThread != null) {
					bossThread.setMessage(BossThread.brandPlans, msg);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The list-query reply closes this dialog in returnMessage.
			showProgressDialog();
			
			break;
		default:


		break;
		}
	}

	String[] mealNames = { 
			"58元上网套餐",
			"88元上网套餐",
			"128元上网套餐",
			"158元上网套餐",
			"188元上网套餐", 
			"288元上网套餐", 
			"58元商旅套餐",
			"88元商旅套餐", 
			"128元商旅套餐", 
			"158元商旅套餐",
			"188元商旅套餐", 
			"288元商旅套餐" };

	String[] mealPrices = { "58元/月", "88元/月", "128元/月", "158元/月",
			"188元/月", "288元/月", "58元/月", "88元/月", "128元/月", "158元/月",
			"188元/月", "288元/月", };

	/**
	 * Starts empty, so the list shows no rows until the brandPlans reply fills it. getCount,
	 * setContent and both click paths all index into it.
	 */
	private ArrayList<Record> items = new ArrayList<Record>();

	/**
	 * Also serves as the click listener for the three inner views of each row, which carry their
	 * position as a tag.
	 */
	class FlightOrdersListAdapter extends BaseAdapter implements
			View.OnClickListener {
		LayoutInflater inflater;
		Context context;

		public FlightOrdersListAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Zero until a brandPlans reply has been handled, so the list starts with no rows.
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				// A recycled convertView skips inflation; setContent then rewrites every field,
				// listener and tag for the new position.
				convertView = inflater.inflate(R.layout.up_special_meal_item,
						null);
			}
			setContent(position, convertView);
			return convertView;
		}

		public void setContent(final int position, final View view) {
			LinearLayout olayout = (LinearLayout) view
					.findViewById(R.id.oLayout);
			TextView specialType = (TextView) view
					.findViewById(R.id.specialType);
			TextView specialName = (TextView) view
					.findViewById(R.id.specialName);
			TextView specialDescribe = (TextView) view
					.findViewById(R.id.specialDescribe);

			// The else branch matters because a recycled row can still carry the visible header
			// from row 0; INVISIBLE keeps the header's space.
			if (position == 0) {
				specialType.setVisibility(View.VISIBLE);
				specialType.setText(categoryTitles[0]);
			} else {
				specialType.setVisibility(View.INVISIBLE);
			}
			// prodName and prodDesc come from the reply's records; two spaces are put before the
			// description.
			specialName.setText(items.get(position).get("prodName"));
			specialDescribe.setText("  " + items.get(position).get("prodDesc"));

			// Listeners and tags are set again on every bind, so a recycled view always reports
			// its current position. For example, a view reused from row 0 for row 5 gets tag 5,
			// and onClick then reads items.get(5).
			olayout.setOnClickListener(this);
			specialName.setOnClickListener(this);
			specialDescribe.setOnClickListener(this);
			// The tag is a boxed Integer; onClick turns it back into an index with toString and
			// parseInt.
			olayout.setTag(position);
			specialName.setTag(position);
			specialDescribe.setTag(position);
		}

		@Override
		public void onClick(final View v) {
			// v is final so the callback reads its tag when OK is pressed; the record is looked up
			// in items at that moment, so a list refresh in between changes which record is sent.
			showConfirmDialog("是否要转换为选择的套餐。", "确    定", new Execute() {
				@Override
				public void carry_out() {
					try {
						Log.d("haoyu", items.get(
								Integer.parseInt(v.getTag().toString())).get(
								"prodId"));
						Message msg14  = new Message();
						msg14.set("serviceCode", BossThread.changePlan + "");
						msg14.set("phoneNum", Config.getPhoneNum());
						msg14.set("instanceId", items.get(
								Integer.parseInt(v.getTag().toString())).get(
								"prodId"));
						msg14.set("optrId", "Y36SWHY");
						msg14.set("telephonist", "");
						if (bossThread != null) {
							bossThread.setMessage(BossThread.changePlan, msg14);

						}
						// Unlike the direct row tap, this path opens a progress dialog, which
						// returnMessage closes.
						showProgressDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	private CustomProgressDialog mProgressDlg;

	public void showProgressDialog() {

		try {
			// Does nothing while a dialog is open; a user cancel leaves the field set until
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
		// Not cancelable, so only the two buttons can close it.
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
				// Runs after dismissal, so the request's progress dialog does not open under the
				// confirmation.
				execute.carry_out();

			}
		});
		// Set after show(), because AlertDialog installs its own content when first shown and
		// would replace a view set earlier.
		hintMsg.setContentView(delView);

	}

	private BossThread bossThread;

	@Override
	public void returnMessage(HashMap<String, Object> content) {
		// Closing first ends the progress dialog on every outcome, including the error toasts.
		clossProgressDialog();

		Log.d("haoyu", "content = " + content);
		// A null reply, a missing type or a missing messages list all show the same network-error
		// toast and leave the list and re unchanged.
		if (content == null) {
			Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
		} else {
			if (content.get("type") == null) {
				Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
			} else if (content.get("messages") == null) {
				Toast.makeText(this, "网络异常，请检查网络链接", Toast.LENGTH_SHORT).show();
			} else {

				// Types other than brandPlans and changePlan match neither branch and are ignored.
				int type = Integer.parseInt(content.get("type").toString());
				List<Message> all = (List<Message>) content.get("messages");
				// 套餐列表
				if (type == BossThread.brandPlans) {
					for (Message m : all) {
						Header h = m.getHeader();
						// Each message replaces items with its own record list, so with several
						// messages only the last one's records are kept, and an empty messages
						// list leaves items unchanged. The cast needs getRecords to return an
						// ArrayList.
						items = (ArrayList<Record>) m.getRecords();

						for (Record r : items) {
							Set<String> keys = r.keySet();
							for (String key : keys) {
								Log.d("haoyu test", key + "=" + r.get(key));
							}
						}

					}
					// Runs even when no message came back, so the retry control can disappear
					// while the old list is still shown.
					re.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}
				// 变更套餐
				else if (type == BossThread.changePlan) {
					for (Message m : all) {
						Header h = m.getHeader();
						Log.d("haoyu", "resCode = " + h.getResCode());
						// Result code "0000" counts as success; other codes show the header's
						// message text, one toast per message.
						if ("0000".equals(h.getResCode())) {
							Toast.makeText(this, "变更成功", Toast.LENGTH_SHORT)
									.show();

						} else {
							Toast.makeText(this, h.getResCodeMsg(),
									Toast.LENGTH_SHORT).show();
						}

						// Records of a changePlan reply are only logged; items is not refreshed.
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
}
