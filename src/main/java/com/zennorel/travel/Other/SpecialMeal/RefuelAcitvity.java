/*
 * Lists eight data add-on packages from three parallel arrays indexed by row position. Tapping a
 * row opens a confirmation dialog, and confirming builds an orderDataPack Message carrying that
 * row's product id, hands it to the BossThread and shows a progress dialog. The reply comes back
 * through returnMessage, which closes the progress dialog and toasts either success, when a
 * header's resCode is "0000", or the header's own message. onDestroy closes the thread while it is
 * still alive.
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
 * 流量加油包
 */
public class RefuelAcitvity extends TravelBaseActivity implements View.OnClickListener,InfoSource.ItemInfoReceiver,BossHandler.BossReturnMessage{
	
	/**
	 * Created lazily by showProgressDialog and set back to null by clossProgressDialog, so at most
	 * one dialog is created until it is closed.
	 */
	private CustomProgressDialog mProgressDlg;		//请求对话框
	/**
	 * Created in onCreate with this activity as its second argument and used by the confirm action
	 * to send the order request.
	 */
	private BossThread bossThread;
	
	private ListView listView;
	private TextView text1;
	private TextView text2;
	private FlightOrdersListAdapter adapter;
	/**
	 * Only element 0 is read, as the section heading over the first row.
	 */
	String[] upgradeTitles={"流量加油包"};
	/**
	 * mealNames, mealDescriptions and productIds are parallel: index i of each belongs to the same
	 * row, and getCount uses mealNames.length, so all three must keep the same length or
	 * setContent or the click action throws ArrayIndexOutOfBoundsException.
	 */
	String[] mealNames={"3元流量加油包",
			  "5元流量加油包",
			  "10元流量加油包",
			  "20元流量加油包",
			  "30元流量加油包",
			  "50元流量加油包",
			  "100元流量加油包",
			  "200元流量加油包"};
	String[] mealDescriptions={"3元/月，包含10M流量",
             "5元/月，包含30M流量",
             "10元/月，包含70M流量",
             "20元/月，包含150M流量",
             "30元/月，包含280M流量",
             "50元/月，包含500M流量",
             "100元/月，包含2G流量",
             "200元/月，包含5G流量"};
	/**
	 * The entry at the tapped position is sent as addProdPrcId; for example tapping the third row
	 * sends productIds[2].
	 */
	String[] productIds={"100163000483","100163000484","100163000485","100163000486","100163000487","100163000488","100163000489","100163000490"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_meal_list);
		findViewById(R.id.re).setVisibility(View.GONE);
		TextView title=(TextView)findViewById(R.id.nav_title);
		title.setText(getIntent().getStringExtra("title"));
		
		listView=(ListView)findViewById(R.id.listView1);
		text1=(TextView)findViewById(R.id.text1);
		text1.setText("GPRS叠加套餐 随时链接 没有局限");
		text2=(TextView)findViewById(R.id.text2);
		text2.setText("全球通 神州行 动感地带");
		// The adapter is an inner class, so it reads this activity's arrays directly.
		adapter=new FlightOrdersListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		bossThread=new BossThread("Boss", this);
		
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
	}
	AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Copied into a final local so the anonymous Execute can still read the position when
			// the user confirms later.
			final int po=position;
			// Nothing is sent until the OK button runs carry_out; the cancel button only dismisses
			// the dialog.
			showConfirmDialog("是否要转换为选择的套餐。", "确    定",new Execute(){
				@Override
				public void carry_out() {
					try {
						Message msg20=new Message();
						// serviceCode holds the same constant, as a string, that setMessage
						// receives as the message type and that returnMessage later matches.
						msg20.set("serviceCode", BossThread.orderDataPack + "");
						msg20.set("phoneNum", Config.getPhoneNum());
						msg20.set("operMode", "ADD");
						msg20.set("prodCustomParaType", "");
						msg20.set("addProdPrcId", productIds[po]);
						msg20.set("prodPrcp", "");
						msg20.set("optrId", "Y36SWHY");
						msg20.set("telephoneist", "");
						if(bossThread!=null){
							bossThread.setMessage(BossThread.orderDataPack, msg20);
						}
						// If building or queuing the message throws, the exception is printed and
						// this line is skipped, so no progress dialog appears.
						showProgressDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			});
		}
	};
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onNotifyText(String notify) {
		
	}

	@Override
	public void onItemInfoReceived(int errcode, HashMap<String, Object> items,
			int flag) {
		
	}
	/**
	 * 显示对话框
	 */
	public void showProgressDialog(){
		try {
			// When a dialog already exists this does nothing, so repeated requests do not stack
			// dialogs.
			if(mProgressDlg == null){
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 关闭对话框
	 */
	public void clossProgressDialog(){
		// Does nothing when no dialog exists; clearing the field lets the next showProgressDialog
		// create a fresh one.
		if(mProgressDlg != null){
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
	}
	/**
	 *信息提示
	 */
	
	public void showConfirmDialog(final String msg, 
			final String buttonName, final Execute execute) {
		// Builds a dialog from hotel_success_layout showing msg, with a cancel button that only
		// dismisses it and an OK button labelled buttonName that dismisses it and then runs
		// execute.
		AlertDialog.Builder hintBuilde = new AlertDialog.Builder(this);
		final AlertDialog hintMsg;
		View delView = getLayoutInflater().inflate(
				R.layout.hotel_success_layout, null);
		TextView textView = (TextView) delView.findViewById(R.id.text);
		textView.setText(msg);
		hintMsg = hintBuilde.create();
		// Back key and outside touches cannot close it, so the user must pick one of the two
		// buttons.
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
		ok_btn.setText(buttonName);
		ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hintMsg != null && hintMsg.isShowing()) {
					hintMsg.dismiss();
				}

				execute.carry_out();
			}
		});
		// Called after show(), replacing the dialog's default content with the inflated view whose
		// buttons were wired above.
		hintMsg.setContentView(delView);
	}

	/**
	 * 确认后执行的操作
	 *
	 */
	private interface Execute {
		/**
		 * The action showConfirmDialog runs once the user presses OK.
		 */
		void carry_out();
	}

	@Override
	public void returnMessage(HashMap<String, Object> content) {
		// The progress dialog is closed first, so every reply, including the error cases below,
		// ends the loading state.
		clossProgressDialog();
		Log.d("shuzhi", "content = " + content);
		// A null content, a missing "type" or a missing "messages" entry each produce the same
		// network-error toast.
		if (content == null) {
			Toast.makeText(RefuelAcitvity.this, "网络异常，请检查网络链接",
					Toast.LENGTH_SHORT).show();
		} else {
			if (content.get("type") == null) {
				Toast.makeText(RefuelAcitvity.this, "网络异常，请检查网络链接",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (content.get("messages") == null) {
				Toast.makeText(RefuelAcitvity.this, "网络异常，请检查网络链接",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Parsed through toString, so both an Integer and a numeric String work; any other
			// text throws NumberFormatException.
			int type = Integer.parseInt(content.get("type").toString());

			List<Message> all = (List<Message>) content.get("messages");
			// Only orderDataPack replies get a toast. Other types are dropped once the dialog is closed.
			if (type == BossThread.orderDataPack) {
				// One toast is shown per message, so a reply holding two messages shows two toasts
				// in turn.
				for (Message m : all) {
					Header h = m.getHeader();
					Log.d("shuzhi", "resCode = " + h.getResCode());
					if ("0000".equals(h.getResCode())) {
						Toast.makeText(RefuelAcitvity.this, "变更成功",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(RefuelAcitvity.this,
								h.getResCodeMsg(), Toast.LENGTH_SHORT).show();
					}
					// Records are only written to the log; they do not change the screen.
					List<Record> records = m.getRecords();
					for (Record r : records) {
						Set<String> keys = r.keySet();
						for (String key : keys) {
							Log.d("shuzhi test", key + "=" + r.get(key));
						}

					}

				}
			}
		}
	}
	/**
	 * 流量加油包列表填充
	 *
	 */
	class FlightOrdersListAdapter extends BaseAdapter{
		Context context;
		LayoutInflater inflater;
		
		/**
		 * Row views are filled from the outer activity's parallel arrays by position.
		 */
		public FlightOrdersListAdapter(Context context){
			this.context=context;
			inflater=LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// The row count follows mealNames, which is why the other arrays must be at least this
			// long.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled convertView still holds the previous row's content, so setContent resets
			// every field on each call.
			if(convertView==null){
				convertView=inflater.inflate(R.layout.up_refuel_item, null);
			}
			setContent(position,convertView);
			return convertView;
		}
		public void setContent(final int position,View view){
			TextView specialType=(TextView)view.findViewById(R.id.specialType);
			TextView specialName=(TextView)view.findViewById(R.id.specialName);
			TextView specialDescribe=(TextView)view.findViewById(R.id.specialDescribe);
			// Both branches set the visibility, or a recycled first-row view would show the
			// heading on later rows; INVISIBLE rather than GONE keeps every row the same height.
			if(position==0){
				specialType.setVisibility(View.VISIBLE);
				specialType.setText(upgradeTitles[0]);
			}else{
				specialType.setVisibility(View.INVISIBLE);
			}
			specialName.setText(mealNames[position]);
			specialDescribe.setText(mealDescriptions[position]);
		}
	}

	@Override
	protected void onDestroy() {
		// The thread is closed only while it is still running.
		if (bossThread != null && bossThread.isAlive()) {
			bossThread.closs();
		}
		super.onDestroy();
	}
}
