/*
 * Entry screen for one-key booking: onCreate clears Config.isLoginout and wires up three buttons.
 * setPasseword opens Onekey2BookActivity with a title extra. The frequent-address and
 * frequent-contact buttons only show a toast saying the feature is still being developed.
 * showProgressDialog keeps one cancelable dialog and records a cancel by setting mflag to -1; if
 * building the dialog throws, the error is printed and a short wait toast is shown instead.
 */
package com.zennorel.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.travel.TrainTicket.Onekey2BookActivity;

//订单
public class OneKeyOrderActivity extends TravelBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.one_2_book_page);
		// This flag is reset each time the screen is created, before any button is wired.
		Config.isLoginout = false;

	
		findViewById(R.id.setPasseword).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OneKeyOrderActivity.this,Onekey2BookActivity.class);
				// Onekey2BookActivity receives its screen title through the "title" extra.
				intent.putExtra("title", "一键订火车票");
				startActivity(intent);
			}
		});
		
		findViewById(R.id.more_frequent_address).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(OneKeyOrderActivity.this,"该功能正在开发中！", Toast.LENGTH_SHORT).show();
					}
				});
		
		findViewById(R.id.more_frequent_contact).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Toast.makeText(OneKeyOrderActivity.this,"该功能正在开发中！", Toast.LENGTH_SHORT).show();
					}
				});

	}
	
	private CustomProgressDialog mProgressDlg = null;
	int mflag=0;
	private void showProgressDialog( int type) {
		try {
			
			// Only the first call builds and shows the dialog. mProgressDlg is never cleared here,
			// so later calls do nothing.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("请等待。。。");
				mProgressDlg.show();
				mProgressDlg.setCancelable(true);
				mProgressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						mflag = -1;
					}
				});
			}
		} catch (Exception e) {
			 e.printStackTrace();
			Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();
	
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		// Any exception from the base restart is printed and swallowed, so the restart continues.
		try {
			super.onRestart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
}
