/*
 * Shows the VIP card details of the phone number held in Config and lets the user open the VIP
 * service screen. onCreate builds the views, creates one BossThread whose callback handles every
 * reply, and sends a vipCard query while a progress dialog spins. A successful vipCard reply fills
 * in the card state, number and level, swaps a level-specific layout into vipContent, and then
 * sends an accountManager query. That second reply fills the staff contact fields and
 * Config.myInfo. The progress dialog field is shared by showProgressDialog and the callback, and
 * onDestroy closes the thread.
 */
package com.zennorel.travel.Profession.Exclusive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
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

public class ApplyVipActivity extends TravelBaseActivity{
	/**
	 * Holds at most one open dialog: showProgressDialog opens one only while this is null, and the
	 * reply callback dismisses it and sets it back to null.
	 */
	private CustomProgressDialog mProgressDlg = null;
	 /**
	  * The activity itself, kept so the anonymous callback and listeners can pass it to Toast and
	  * the dialog factory.
	  */
	 private ApplyVipActivity context;
	 private TextView usernameText;
	 private TextView stateText;
	 private  TextView vipNumText;
	 private  TextView vipLevelText;
	 private TextView wVipLevelText;
	 /**
	  * Stays "2" until a vipCard reply sets it, so the apply button opens DisplayVIPService with "2"
	  * before any reply. Otherwise it passes whatever level the server sent.
	  */
	 private  String vipCardLevel="2";
	 private  TextView enStaffNameText;
	 private  TextView enStaffBillText;
	 private String groupCustName;
	 /**
	  * enStaffName and enStaffBill keep the values from the last record of an accountManager reply
	  * and stay null until one arrives.
	  */
	 private String enStaffName;
	 private String enStaffBill;
	 private  String vipCardNo;
	 private String vipCardSts;
	 LayoutInflater inflater;
	 LinearLayout vipContent;
	 
  	/**
  	 * Carries both queries; each reply comes back through the single BossReturnMessage callback
  	 * built in onCreate.
  	 */
  	BossThread bossThread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.apply_vip_layout);
        TextView navTileView=(TextView)this.findViewById(R.id.nav_title);
        navTileView.setText("会员服务办理");
        context=this;
        inflater = LayoutInflater.from(this);
         usernameText=(TextView) this.findViewById(R.id.username);
        // The same Config.getPhoneNum() value is sent as phoneNum in both queries.
        usernameText.setText(Config.getPhoneNum());
         stateText=(TextView) this.findViewById(R.id.state);
        vipNumText=(TextView) this.findViewById(R.id.vip_num);
        vipLevelText=(TextView) this.findViewById(R.id.vip_level);
        wVipLevelText=(TextView) this.findViewById(R.id.wVipLevel);
         enStaffNameText=(TextView) this.findViewById(R.id.vip_name);
        enStaffBillText=(TextView) this.findViewById(R.id.vip_telephone);
        vipContent=(LinearLayout) this.findViewById(R.id.vip_content);
        this.findViewById(R.id.applyButton).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ApplyVipActivity.this,DisplayVIPService.class);
				intent.putExtra("type", vipCardLevel);
				startActivity(intent);
			}
        	
        });
        findViewById(R.id.nav_home_view).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				backToHome();
			}
		});

         //实例化BossThread
         bossThread = new BossThread("Boss",new BossHandler.BossReturnMessage(){

 			@Override
 			public void returnMessage(HashMap<String, Object> content) {
 				// The reply always closes and clears the dialog, because showProgressDialog only
 				// opens a new one while the field is null. The chained accountManager request depends on
 				// this to show its own spinner.
 				if( mProgressDlg != null ) {
 					mProgressDlg.dismiss();
 				    mProgressDlg = null;
 				}
 				//获取HashMap对象里面的内容
 				List<Message> all = (List<Message>)content.get("messages");
 				// Each message is handled on its own, so a bad one only raises a toast and the
 				// rest are still processed.
 				for(Message m:all){
 					Header h = m.getHeader();
 					if(h==null){
 						Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
 						continue;
 					}
 					//对返回的头与体进行解析
 					System.out.println("-------headers information------");
 					System.out.println(h.toString());
 					if("0000".equals(h.getResCode())){
 						// Replies are routed by the service code they carry, compared with the
 						// BossThread constants, not by the order in which they arrive.
 						int reqType=Integer.parseInt(h.getServiceCode());//接口标识，用来对返回信息进行判断来自哪个接口
 						if(reqType==BossThread.vipCard){
 							findViewById(R.id.vip_msg).setVisibility(View.VISIBLE);
 							findViewById(R.id.vip_msg1).setVisibility(View.VISIBLE);
 							stateText.setVisibility(View.VISIBLE);
 							System.out.println("--------body information---------");
 							List<Record> records = m.getRecords();
 							System.out.println(records);
 							// Only the first record is read. An empty list raises a toast and
 							// skips this message, which also skips the chained accountManager
 							// query.
 							if(records.isEmpty() || records.get(0)==null){
 								Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
 								continue;
 							}
 							vipCardSts=records.get(0).get("vipCardSts");
 							// Only "0" and "1" have labels. Any other status, including a missing
 							// one, clears the text.
 							if("0".equals(vipCardSts)){
 								stateText.setText("失效");
 							}
 							else if("1".equals(vipCardSts)){
 								stateText.setText("在用");
 							}
 							else{
 								stateText.setText("");
 							}
 							vipCardNo=records.get(0).get("vipCardNo");
 							vipNumText.setText(vipCardNo);
 							vipCardLevel=records.get(0).get("vipCardLevel");
 							inflater.inflate(R.layout.display_vipservice_silver_layout_in, null);
 							// Cleared before each add, so a repeated vipCard reply replaces the
 							// level layout instead of stacking a second one below it.
 							vipContent.removeAllViews();
 							// Level selects the layout. For example, "1" sets the gold layout. An
 							// unknown or missing level falls to the generic layout, and
 							// vipCardLevel keeps that value for the apply button.
 							if("0".equals(vipCardLevel)){
 								wVipLevelText.setText("钻卡会员特权");
 							 vipLevelText.setText("钻卡");
  								View view=inflater.inflate(R.layout.display_vipservice_diamond_layout_in, null);
  								vipContent.addView(view);
 							}
 							else if("1".equals(vipCardLevel)){
 								wVipLevelText.setText("金卡会员特权");
 							 vipLevelText.setText("金卡");
  								View view=inflater.inflate(R.layout.display_vipservice_gold_layout_in, null);
  								vipContent.addView(view);
 							}
 							else if("2".equals(vipCardLevel)){
 								wVipLevelText.setText("银卡会员特权");
  							 vipLevelText.setText("银卡");
   								View view=inflater.inflate(R.layout.display_vipservice_silver_layout_in, null);
   								vipContent.addView(view);
  							}
 							else{
 								wVipLevelText.setText("全球通VIP简介");
 								vipLevelText.setText("");
  								View view=inflater.inflate(R.layout.display_vipservice_layout_in, null);
  								vipContent.addView(view);
 							}
 								// accountManager (staff contact) is only requested after a successful
 								// vipCard reply, so the two queries always run in this order.
 								try {
 	 								// An empty phone number skips the chained query and opens no
 	 								// dialog.
 	 								if( (bossThread != null ) && !"".equals(Config.getPhoneNum()) ) {
 	 									Message msg10 = new Message();
 	 									msg10.set("serviceCode", BossThread.accountManager+"");
 	 									msg10.set("phoneNum", Config.getPhoneNum());
 	 									bossThread.setMessage(BossThread.accountManager, msg10);

 	 									//  显示正在加载
 	 									showProgressDialog();
 	 								}
 	 			        		} catch (Exception e) {
 	 			        			e.printStackTrace();
 	 			        			Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
 	 			        		}
 						}
 						else if(reqType==BossThread.accountManager){
 							System.out.println("--------body information---------");
 	 						List<Record> records = m.getRecords();
 	 						System.out.println(records);
 							// Every record overwrites the same fields, so the last record wins.
 							// Config.myInfo is created only if it does not exist yet.
 							for(Record r:records){
 								if(Config.myInfo==null){
 									Config.myInfo=new UserInfo();
 								}
 								Config.myInfo.groupCustName=r.get("groupCustName");
 								Config.myInfo.enStaffName=r.get("enStaffName");
 								enStaffName=r.get("enStaffName");
 								Config.myInfo.phoneNum=r.get("billId");
 								enStaffBill=r.get("enStaffBill");
 								Config.myInfo.enStaffBill=r.get("enStaffBill");
 							}
 								enStaffNameText.setText(enStaffName);
 								enStaffBillText.setText(enStaffBill);	
 								// vip_msg1 is hidden only when both values are exactly empty
 								// strings. Null values fall to the else branch and leave it
 								// visible.
 								if("".equals(enStaffName)&&"".equals(enStaffBill)){
 									findViewById(R.id.vip_msg1).setVisibility(View.GONE);
 								}
 								else{
 									findViewById(R.id.vip_msg1).setVisibility(View.VISIBLE);
 								}
 						}
 					}
 					else if("9000".equals(h.getResCode())){
 						Toast.makeText(context, "抱歉，仅限河南号码", Toast.LENGTH_SHORT).show();
 					}
 					else if("1001".equals(h.getResCode())){
 						// This code hides the member sections, shows the msg view and the generic
 						// layout, and makes the apply button invisible while keeping its space in
 						// the layout.
 						findViewById(R.id.vip_msg).setVisibility(View.GONE);
 						findViewById(R.id.vip_msg1).setVisibility(View.GONE);
 						stateText.setVisibility(View.INVISIBLE);
							wVipLevelText.setText("全球通VIP简介");
							 vipLevelText.setText("");
							 findViewById(R.id.msg).setVisibility(View.VISIBLE);
							 vipContent.removeAllViews();
 								View view=inflater.inflate(R.layout.display_vipservice_layout_in, null);
 								vipContent.addView(view);
 								findViewById(R.id.applyButton).setVisibility(View.INVISIBLE);
					}
 					else{
 						// Any other result code shows the server's own message text.
 						Toast.makeText(context, h.getResCodeMsg(), Toast.LENGTH_SHORT).show();
 					}
 				}
 				
 			}});
         //调用BossThread的查询方法
         
         try {
 				// The first query is sent only for a non-empty phone number. Otherwise no request
 				// is made, and the screen keeps its layout defaults.
 				if( (bossThread != null ) && !"".equals(Config.getPhoneNum()) ) {
 					Message msg9 = new Message();
 					msg9.set("serviceCode", BossThread.vipCard+"");
 					msg9.set("phoneNum", Config.getPhoneNum());
 					bossThread.setMessage(BossThread.vipCard, msg9);

 					//  显示正在加载
 					showProgressDialog();
 				}
 		} catch (Exception e) {
 			e.printStackTrace();
 			Toast.makeText(context, "数据获取失败，请重试", Toast.LENGTH_SHORT).show();
 		}
        
       
    }

    //显示正在加载对话框  
    private void showProgressDialog() {
    	try {
    		// The null check keeps a second dialog from opening while one is still tracked.
    		if( mProgressDlg == null ) {
        		mProgressDlg = CustomProgressDialog.createDialog(context);    	
            	mProgressDlg.setMessage("加载中...");
             	mProgressDlg.setCancelable(true);
             	mProgressDlg.show();
        	}
    	} catch(Exception e) {
    		e.printStackTrace();
			Toast.makeText(this, "加载中...", Toast.LENGTH_SHORT).show();
    	}
    } 
   

    @Override
    protected void onDestroy() {
        // The thread is closed only while it is still alive, before the activity is torn down.
        if (bossThread != null && bossThread.isAlive()) {
            bossThread.closs();
        }
        super.onDestroy();
    }
}
