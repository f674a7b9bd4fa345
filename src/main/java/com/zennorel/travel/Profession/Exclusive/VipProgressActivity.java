/*
 * Loads the user's VIP card details through a BossThread and fills the screen from the replies.
 * onCreate sends the first request and shows a progress dialog. The shared callback dismisses that
 * dialog and drops replies that arrive after onDestroy. It then handles each message by result
 * code and service code, and also writes account details into Config.myInfo. The three card
 * buttons open DisplayVIPService with a type extra of "0", "1" or "2".
 */
package com.zennorel.travel.Profession.Exclusive;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.data.UserInfo;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.BossHandler;
import com.zennorel.utils.BossThread;
import com.zennorel.utils.BossUtils.Header;
import com.zennorel.utils.BossUtils.Message;
import com.zennorel.utils.BossUtils.Record;

import java.util.HashMap;
import java.util.List;

/**
 * VIP card screen. A vipCard request fills card status, number and level, and its reply triggers a
 * accountManager request that fills the staff name and bill.
 */
public class VipProgressActivity extends TravelBaseActivity
{
	private TextView usernameText;
	private TextView stateText;
	private TextView vipNumText;
	private TextView vipLevelText;
	private TextView enStaffNameText;
	private TextView enStaffBillText;
	private TextView groupCustNameText;
	private String vipCardSts;
	private String vipCardNo;
	/**
	 * Holds "2" until a vipCard reply replaces it with the record's value.
	 */
	private String vipCardLevel = "2";
	private String enStaffName;
	private String enStaffBill;
	private String groupCustName;

	/**
	 * Only one dialog is held at a time: showProgressDialog builds one only when this is null, and
	 * the callback and onDestroy dismiss it and set it back to null.
	 */
	private CustomProgressDialog mProgressDlg = null;
	
	/**
	 * Kept so that Toasts and the dialog created inside the anonymous callback have this activity
	 * as their context.
	 */
	private VipProgressActivity context;
	BossThread bossThread;
	/**
	 * Set in onDestroy and checked by the callback right after the dialog is dismissed, so a late
	 * reply never updates views of a finished activity.
	 */
	private boolean destroyed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_progress_layout);

		TextView navTitle = (TextView) this.findViewById(R.id.nav_title);
		navTitle.setText("VIP\u7b49\u7ea7");
		
		context = this;
		usernameText = (TextView) findViewById(R.id.username);
		usernameText.setText(Config.getPhoneNum());
		stateText = (TextView) findViewById(R.id.state);
		vipNumText = (TextView) findViewById(R.id.vip_num);
		vipLevelText = (TextView) findViewById(R.id.vip_level);
		enStaffNameText = (TextView) findViewById(R.id.vip_name);
		enStaffBillText = (TextView) findViewById(R.id.vip_telephone);
		
		findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});
		findViewById(R.id.diamond).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(VipProgressActivity.this,DisplayVIPService.class);
				// The buttons map to digits as diamond "0", gold "1" and silver "2".
				i.putExtra("type", "0");
				startActivity(i);
			}
		});
		findViewById(R.id.gold).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(VipProgressActivity.this,DisplayVIPService.class);
				i.putExtra("type", "1");
				startActivity(i);
				
			}
		});
		findViewById(R.id.silver).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(VipProgressActivity.this,DisplayVIPService.class);
				i.putExtra("type", "2");
				startActivity(i);
			}
		});
		
		// The dialog is dismissed and nulled before anything else because showProgressDialog only
		// builds a dialog when mProgressDlg is null. Without this, the chained accountManager request
		// would show no dialog.
		bossThread = new BossThread("Boss", new BossHandler.BossReturnMessage()
		{
			@SuppressWarnings("unchecked")
			@Override
			public void returnMessage(HashMap<String, Object> content)
			{
				if (mProgressDlg != null)
				{
					mProgressDlg.dismiss();
					mProgressDlg = null;
				}
				
				if (destroyed)
				{
					return;
				}
				// A reply can carry several messages, and each is handled on its own, so a null
				// header only shows a Toast and the loop moves on.
				List<Message> messages = (List<Message>) content.get("messages");
				for (Message msg : messages)
				{
					Header header = msg.getHeader();
					if (header == null)
					{
						Toast.makeText(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
					}
					else
					{
						System.out.println("-------headers information------");
						System.out.println(header.toString());
						// Only "0000" reaches the data branches, where the numeric service code
						// picks the card branch or the account branch; "9000", "1001" and all
						// other codes are handled below.
						if ("0000".equals(header.getResCode()))
						{
							int type = Integer.parseInt(header.getServiceCode());
							if (type == BossThread.vipCard)
							{
								// Both blocks and the state text are made visible before the body
								// is checked, so an empty body leaves them showing with their
								// previous text.
								findViewById(R.id.vip_msg).setVisibility(View.VISIBLE);
								findViewById(R.id.vip_msg1).setVisibility(View.VISIBLE);
								stateText.setVisibility(View.VISIBLE);
								
								System.out.println("--------body information---------");
								List<Record> body = msg.getRecords();
								System.out.println(body);
								// An empty record list or a null first record shows a Toast and
								// skips to the next message; only the first record is read.
								if (body.isEmpty() || body.get(0)==null)
								{
									Toast.makeText(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
									continue;
								}
								vipCardSts = body.get(0).get("vipCardSts");
								// Status "0" and "1" each set a fixed label; any other value,
								// including a missing one, clears the text.
								if("0".equals(vipCardSts))
								{
									stateText.setText("\u5931\u6548");
								}
								else if("1".equals(vipCardSts))
								{
									stateText.setText("\u5728\u7528");
								}
								else{
									stateText.setText("");
								}
								vipCardNo = body.get(0).get("vipCardNo");
								vipNumText.setText(vipCardNo);
								// Overwritten even when the record has no level, which replaces
								// the initial "2" with null. Levels "0", "1" and "2" each set the
								// level label and turn that level's two row labels bold and black;
								// any other value leaves the label and all rows unchanged.
								vipCardLevel = body.get(0).get("vipCardLevel");
								if("0".equals(vipCardLevel))
								{
									vipLevelText.setText("\u94bb\u5361");
									((TextView)findViewById(R.id.vip01)).setTextColor(Color.BLACK);
									((TextView)findViewById(R.id.vip02)).setTextColor(Color.BLACK);
									((TextView)findViewById(R.id.vip01)).setTypeface(Typeface.DEFAULT_BOLD);
									((TextView)findViewById(R.id.vip02)).setTypeface(Typeface.DEFAULT_BOLD);
								}
								else if("1".equals(vipCardLevel))
								{
									vipLevelText.setText("\u91d1\u5361");
									((TextView)findViewById(R.id.vip11)).setTextColor(Color.BLACK);
									((TextView)findViewById(R.id.vip12)).setTextColor(Color.BLACK);
									((TextView)findViewById(R.id.vip11)).setTypeface(Typeface.DEFAULT_BOLD);
									((TextView)findViewById(R.id.vip12)).setTypeface(Typeface.DEFAULT_BOLD);
								}
								else if("2".equals(vipCardLevel))
								{
									vipLevelText.setText("\u94f6\u5361");
									((TextView)findViewById(R.id.vip21)).setTextColor(Color.BLACK);
									((TextView)findViewById(R.id.vip22)).setTextColor(Color.BLACK);
									((TextView)findViewById(R.id.vip21)).setTypeface(Typeface.DEFAULT_BOLD);
									((TextView)findViewById(R.id.vip22)).setTypeface(Typeface.DEFAULT_BOLD);
								}
								// accountManager is chained only after a vipCard reply with a first record,
								// and only when the phone number is not empty.
								try
								{
									if (bossThread != null && !"".equals(Config.getPhoneNum()))
									{
										Message bossMsg = new Message();
										bossMsg.set("serviceCode", BossThread.accountManager + "");
										bossMsg.set("phoneNum", Config.getPhoneNum());
										bossThread.setMessage(BossThread.accountManager,
												bossMsg);
										showProgressDialog();
									}
								}
								catch (Exception e)
								{
									e.printStackTrace();
									Toast.makeText(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
								}
							}
							else if (type == BossThread.accountManager)
							{
								System.out.println("--------body information---------");
								List<Record> body = msg.getRecords();
								System.out.println(body);
								for (Record record : body)
								{
									// Config.myInfo is created only if absent; each record then
									// overwrites four of its fields, with billId stored as
									// phoneNum.
									if(Config.myInfo == null)
									     Config.myInfo = new UserInfo();
									Config.myInfo.groupCustName = record.get("groupCustName");
									enStaffName=Config.myInfo.enStaffName = record.get("enStaffName");
									Config.myInfo.phoneNum = record.get("billId");
									enStaffBill =Config.myInfo.enStaffBill = record.get("enStaffBill");
								}
								enStaffNameText.setText(enStaffName);
								enStaffBillText.setText(enStaffBill);
								// The block is shown when either value is not the empty string. A
								// null counts as not empty here, so with no records both values
								// stay null and vip_msg1 is still shown.
								if(!("".equals(enStaffName))||!("".equals(enStaffBill)))
									findViewById(R.id.vip_msg1).setVisibility(View.VISIBLE);
								
							}
						}
						else if ("9000".equals(header.getResCode()))
						{
							Toast.makeText(context, "\u62b1\u6b49\uff0c\u4ec5\u9650\u6cb3\u5357\u53f7\u7801", Toast.LENGTH_SHORT).show();
						}
						else if ("1001".equals(header.getResCode()))
						{
							// "1001" hides both blocks with GONE but makes the state text
							// INVISIBLE, so the state text keeps its space in the layout.
							findViewById(R.id.vip_msg).setVisibility(View.GONE);
							findViewById(R.id.vip_msg1).setVisibility(View.GONE);
							stateText.setVisibility(View.INVISIBLE);
							
						}
						else
						{
							// Any other result code shows the header's own message text.
							Toast.makeText(context, header.getResCodeMsg(), Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		});

		try
		{
			// The first request is sent only when the phone number is not empty; otherwise no
			// dialog appears and the screen keeps its layout defaults.
			if (bossThread != null && !"".equals(Config.getPhoneNum()))
			{
				Message bossMsg = new Message();
				bossMsg.set("serviceCode", BossThread.vipCard + "");
				bossMsg.set("phoneNum", Config.getPhoneNum());
				bossThread.setMessage(BossThread.vipCard,
						bossMsg);
				showProgressDialog();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(context, "\u6570\u636e\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy()
	{
		destroyed = true;
		// Calls closs only while the worker thread is still running, then dismisses any dialog
		// still shown before the base class teardown.
		if (bossThread != null && bossThread.isAlive())
		{
			bossThread.closs();
		}
		if (mProgressDlg != null)
		{
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		super.onDestroy();
	}

	/**
	 * Repeated calls therefore leave one cancelable dialog on screen; if creating or showing it
	 * throws, a short Toast with the same loading text appears instead.
	 */
	private void showProgressDialog()
	{
		try
		{
			if (mProgressDlg == null)
			{
				mProgressDlg = CustomProgressDialog.createDialog(context);
				mProgressDlg.setMessage("\u52a0\u8f7d\u4e2d...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(this, "\u52a0\u8f7d\u4e2d...", Toast.LENGTH_SHORT).show();
		}
	}
}
