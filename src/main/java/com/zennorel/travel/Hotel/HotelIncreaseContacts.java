/*
 * Lists the stored contacts and lets the user select which ones to attach; a row's "checkbox"
 * column is "0" when selected and "1" when not. Rows load in a background ContactsAsyncTask that
 * posts them to a main-thread Handler, which rebuilds the adapter; onRestart repeats the load
 * after the editor screen closes. The static control, set in the task's onPreExecute, is shared
 * with HotelContactsInfoWrite, and the static isFlight picks whether the complete button returns
 * name strings or ContactsEntity values. Every exit path puts a map under "conHashMap" and sets
 * result code REQUEST_CODE.
 */
package com.zennorel.travel.Hotel;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.android.net.HintToast;
import com.zennorel.data.ctriphotelentity.ContactsEntity;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * 酒店模块 联系人管理类，负责查询数据库表中乘机人的信息，以及添加新的乘机人 也包括删除乘机人的信息，修改乘机人
 * 
 ***/
public class HotelIncreaseContacts extends TravelBaseActivity {
	/**
	 * One result intent shared by the complete button, the back button and the back key.
	 */
	private Intent intent = new Intent();
	// 联系人列表展示面板
	private ListView contactsListView;
	// 联系人数据源
	private List<HashMap<String, String>> contactsLists = new ArrayList<HashMap<String, String>>();
	// 联系人适配器
	private ContactsAdapter contactsAdapter;
	// 添加联系人按钮

	private Button hotel_contacts_add_btn;
	private static final int CONTACTS_DATA = 0x100;
	private static final int CONTACTS_RENOVATE = 0x200;
	/**
	 * Cleared in onDestroy, so it holds only for the current visit to this screen.
	 */
	public static boolean isFlight = false;
	/**
	 * Null until the first ContactsAsyncTask's onPreExecute runs; every database call here and in
	 * the editor depends on that assignment.
	 */
	public static DBSelectControl control = null;
	private String roomCount;

	/**
	 * Current selection, keyed by name + cardid with the name as value; it is seeded from the
	 * database and then changed by checkbox clicks.
	 */
	private HashMap<String, String> conHashMap = new HashMap<String, String>();
	/**
	 * The selection as loaded from the database, returned unchanged when the user backs out.
	 */
	private HashMap<String, String> tempMap = new HashMap<String, String>();
	private ArrayList<String> resets = new ArrayList<String>();// 数据库查询出来原本已选中的联系人，返回时恢复为选中
	/**
	 * Card IDs checked during this visit; they are written to the database as "0" only when the
	 * complete button is pressed.
	 */
	private ArrayList<String> temps = new ArrayList<String>();
	/**
	 * Same keys as conHashMap, with ContactsEntity values; returned instead of conHashMap when
	 * isFlight is set.
	 */
	private HashMap<String, ContactsEntity> conFlightHashMap = new HashMap<String, ContactsEntity>();

	@Override
	protected void onRestart() {

		super.onRestart();
		// Clears the list and reloads it; until the handler delivers new rows, the notify shows an
		// empty list.
		contactsLists.clear();
		new ContactsAsyncTask().execute((Void) null);
		if (contactsAdapter != null) {
			contactsAdapter.notifyDataSetChanged();
		}
	}

	public static final int REQUEST_CODE = 1;

	public boolean isManage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_add_contacts);
		contactsListView = (ListView) findViewById(R.id.hotel_add_contacts_listview);
		contactsListView.setDivider(getResources().getDrawable(
				R.drawable.cross_line));

		TextView nav_title = (TextView) findViewById(R.id.nav_title);
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			nav_title.setText(title);
		}

		hotel_contacts_add_btn = (Button) findViewById(R.id.hotel_contacts_add_btn);

		roomCount = getIntent().getExtras().getString("roomCount");

		hotel_contacts_add_btn.setOnClickListener(new OnClickAddListener());

		// A "notAdd" extra switches to manage mode: no complete button, a home link, and
		// checkboxes hidden by the adapter.
		if (getIntent().getStringExtra("notAdd") != null) {
			isManage = true;
			findViewById(R.id.hotel_contacts_complete).setVisibility(View.GONE);
			findViewById(R.id.titlebar_right).setVisibility(View.VISIBLE);
			findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					backToHome();
				}
			});
		} else {
			findViewById(R.id.titlebar_right).setVisibility(View.GONE);
			findViewById(R.id.hotel_contacts_complete).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Persists this visit's checks as "0", then re-queries and adds every row
					// still marked "0" to conHashMap; unchecks were already written as "1" in
					// bindCheckBox.
					if (!isFlight) {// 酒店联系人
						for (String id : temps) {
							control.updateContactsCheckBox(id, "0");
						}
						Cursor result = control.queryContactsInfo();
						if (result != null) {
							while (result.moveToNext()) {
								HashMap<String, String> paramMap = new HashMap<String, String>();
								String cardid = result.getString(result.getColumnIndex("cardid"));
								String name = result.getString(result.getColumnIndex("name"));
								String checkbox = result.getString(result.getColumnIndex("checkbox"));
								paramMap.put("cardid", cardid);
								paramMap.put("name", name);
								paramMap.put("checkbox", checkbox);
								if (checkbox.equalsIgnoreCase("0")) {
									conHashMap.put(name + cardid, name);
								}
							}
							if (result != null) {
								result.close();
							}
						}
						intent.putExtra("conHashMap", conHashMap);
					} else
						intent.putExtra("conHashMap", conFlightHashMap);

					setResult(REQUEST_CODE, intent);
					finish();
				}
			});
		}

		new ContactsAsyncTask().execute((Void) null);

		contactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes contactsLists, the same list the adapter wraps.
				HashMap<String, String> params = contactsLists.get(position);
				Intent intent = new Intent();
				intent.setClass(HotelIncreaseContacts.this, HotelContactsInfoWrite.class);
				intent.putExtra("name", params.get("name"));
				intent.putExtra("cardid", params.get("cardid"));
				startActivityForResult(intent, REQUEST_CODE);
			}
		});

		contactsListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> p, View v, int position, long id) {
				AlertDialog.Builder hintBuilde = new AlertDialog.Builder(HotelIncreaseContacts.this);
				View delView = getLayoutInflater().inflate(R.layout.hotel_success_layout, null);
				TextView textView = (TextView) delView.findViewById(R.id.text);
				// Copied to a final local so the dialog's button listener can read it.
				final int pos = position;
				textView.setText("您确定要删除" + contactsLists.get(position).get("name") + "?");
				final AlertDialog hintMsg = hintBuilde.create();
				hintMsg.setCancelable(false);
				hintMsg.show();

				Button cancel_Btn = (Button) delView.findViewById(R.id.cancel_btn);
				cancel_Btn.setText("取消");
				cancel_Btn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (hintMsg != null && hintMsg.isShowing()) {
							hintMsg.dismiss();
						}
					}
				});

				Button ok_btn = (Button) delView.findViewById(R.id.ok_btn);
				ok_btn.setText("确定");
				delView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (hintMsg != null && hintMsg.isShowing()) {
							hintMsg.dismiss();
						}
						// The row is removed from both maps only if it was selected, and it always
						// leaves the in-memory list; the list is redrawn only when the database
						// delete succeeded.
						boolean isDelete = control.delContacts(contactsLists.get(pos).get("cardid"));
						if (contactsLists.get(pos).get("checkbox").equals("0")) {
							conHashMap.remove(contactsLists.get(pos).get("name") + contactsLists.get(pos).get("cardid"));
							conFlightHashMap.remove(contactsLists.get(pos).get("name")
									+ contactsLists.get(pos).get("cardid"));
						}
						contactsLists.remove(pos);
						if (isDelete) {
							handler.sendEmptyMessage(CONTACTS_RENOVATE);
						}
					}
				});
				hintMsg.setContentView(delView);
				return true;
			}
		});

		findViewById(R.id.hotel_contacts_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets the rows that were selected at load back to "0", undoing any unchecks made
				// this visit, and returns the selection as loaded.
				for (String checkbox : resets) {
					control.updateContactsCheckBox(checkbox, "0");
				}
				intent.putExtra("conHashMap", tempMap);
				setResult(REQUEST_CODE, intent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		isFlight = false;
		isManage = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same restore as the back button, but the event goes on to super, which finishes the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for (String checkbox : resets) {
				control.updateContactsCheckBox(checkbox, "0");
			}
			intent.putExtra("conHashMap", tempMap);
			setResult(REQUEST_CODE, intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	// **** ContactsAdapter适配器 ****/
	private class ContactsAdapter extends BaseAdapter {

		private List<HashMap<String, String>> contacts;

		public ContactsAdapter(List<HashMap<String, String>> contacts) {
			this.contacts = contacts;
		}

		@Override
		public int getCount() {
			// contacts is the activity's contactsLists, so changes made through the handler appear
			// after notifyDataSetChanged.
			return this.contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemLayout itemLayout;
			// ViewHolder reuse; checkbox visibility is set only at inflation, which is consistent
			// because isManage is fixed in onCreate.
			if (convertView == null) {
				itemLayout = new ItemLayout();
				convertView = getLayoutInflater().inflate(R.layout.travel_add_contacts_item, null);
				itemLayout.checkBox = (CheckBox) convertView.findViewById(R.id.travel_add_contacts_checkbox);
				if (isManage) {
					itemLayout.checkBox.setVisibility(View.GONE);
				}
				itemLayout.nameText = (TextView) convertView.findViewById(R.id.travel_add_contacts_name);
				itemLayout.numberText = (TextView) convertView.findViewById(R.id.travel_add_contacts_number);
				convertView.setTag(itemLayout);
			} else {
				itemLayout = (ItemLayout) convertView.getTag();
			}

			if (getItem(position) != null) {
				final HashMap<String, String> item = (HashMap<String, String>) getItem(position);
				// The listener is rebound on every bind so it captures the row map now shown.
				bindCheckBox(itemLayout.checkBox, item);
				// checkbox 为 "0" 表示已选中
				itemLayout.checkBox.setChecked(item.get("checkbox").toString().equalsIgnoreCase("0"));
				itemLayout.nameText.setText(item.get("name"));
				itemLayout.numberText.setText(item.get("cardid"));
			}
			// Even and odd rows get different backgrounds.
			if (position % 2 == 0) {
				convertView.setBackgroundResource(R.drawable.orderitem_bg_b);
			} else {
				convertView.setBackgroundResource(R.drawable.orderitem_bg);
			}
			return convertView;
		}
	}

	// **** ContactsAdapter适配器结束 ****/

	// **** List 条目的内部类 ****/
	private final class ItemLayout {
		private CheckBox checkBox;
		private TextView nameText;
		private TextView numberText;
	}

	// **** List 条目的内部类结束 ****/

	// **** 添加联系人按钮监听器 ****/
	private final class OnClickAddListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(HotelIncreaseContacts.this, HotelContactsInfoWrite.class);
			startActivityForResult(intent, REQUEST_CODE);
		}
	}

	// **** 添加联系人按钮监听器结束 ****/

	public void bindCheckBox(CheckBox checkBox, final HashMap<String, String> item) {

		// Checking a box marks the row "0", adds it to both maps and to temps; unchecking marks it
		// "1", removes it from both, and writes "1" to the database at once. If more than 8 are
		// then selected, the check is undone: with 8 selected, checking a ninth makes the size 9,
		// so a toast shows 9 and the row returns to "1", leaving 8.
		checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox box = (CheckBox) v;
				if (box.isChecked()) {
					box.setChecked(box.isChecked());
					item.put("checkbox", "0");
					conHashMap.put(item.get("name") + item.get("cardid"), item.get("name"));
					conFlightHashMap.put(item.get("name") + item.get("cardid"),
							new ContactsEntity(item.get("cardid"), item.get("name"), 0, "身份证"));
					temps.add(item.get("cardid"));
				} else {
					box.setChecked(box.isChecked());
					item.put("checkbox", "1");
					conHashMap.remove(item.get("name") + item.get("cardid"));
					conFlightHashMap.remove(item.get("name") + item.get("cardid"));

					temps.remove(item.get("cardid"));
					control.updateContactsCheckBox(item.get("cardid"), "1");
				}
				int length = conHashMap.size();
				if (length > 8) {
					HintToast.hintInfoToast(HotelIncreaseContacts.this,
							"抱歉 该房间数量不足" + (length) + "间");
					box.setChecked(false);
					item.put("checkbox", "1");
					temps.remove(item.get("cardid"));
					conHashMap.remove(item.get("name") + item.get("cardid"));
					conFlightHashMap.remove(item.get("name") + item.get("cardid"));
					control.updateContactsCheckBox(item.get("cardid"), "1");
				}
			}
		});
	}

	// **** 异步加载数据库联系人 **/
	private class ContactsAsyncTask extends AsyncTask<Void, Void, Cursor> {

		@Override
		protected Cursor doInBackground(Void... params) {
			// Runs off the main thread; rows marked "0" seed tempMap, conHashMap and resets, and
			// each reload appends to resets again, so a cardid can appear there more than once.
			Cursor result = control.queryContactsInfo();
			if (result == null) {
				return null;
			}
			List<HashMap<String, String>> loadedLists = new ArrayList<HashMap<String, String>>();

			while (result.moveToNext()) {
				HashMap<String, String> paramMap = new HashMap<String, String>();
				String cardid = result.getString(result.getColumnIndex("cardid"));
				String name = result.getString(result.getColumnIndex("name"));
				String checkbox = result.getString(result.getColumnIndex("checkbox"));
				paramMap.put("cardid", cardid);
				paramMap.put("name", name);
				paramMap.put("checkbox", checkbox);

				if (checkbox.equalsIgnoreCase("0")) {
					tempMap.put(name + cardid, name);
					conHashMap.put(name + cardid, name);
					resets.add(cardid);
				}
				loadedLists.add(paramMap);
			}
			if (result != null) {
				result.close();
			}

			// The rows are delivered through the handler rather than onPostExecute, which is why
			// null is returned.
			Message message = handler.obtainMessage();
			message.what = CONTACTS_DATA;
			message.obj = loadedLists;
			handler.sendMessage(message);

			return null;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground, so control is set before the query.
			control = DBSelectControl.getDBSelectControl(HotelIncreaseContacts.this);
		}

		@Override
		protected void onPostExecute(Cursor result) {
		}
	}

	// **** 异步加载数据库联系人结束 **/

	/*** 列表刷新处理 ***/
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// CONTACTS_DATA replaces the list and installs a new adapter; CONTACTS_RENOVATE only
			// redraws the existing one.
			if (msg.what == CONTACTS_DATA) {
				contactsLists.clear();
				contactsLists.addAll((List<HashMap<String, String>>) msg.obj);
				contactsAdapter = new ContactsAdapter(contactsLists);
				contactsListView.setAdapter(contactsAdapter);
			} else if (msg.what == CONTACTS_RENOVATE) {
				if (contactsAdapter != null) {
					contactsAdapter.notifyDataSetChanged();
				}
			}
		}
	};
	/*** 列表刷新处理结束 ***/
}
