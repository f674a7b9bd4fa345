/*
 * Collects a feedback message and an optional contact, sends them as XML through InfoSource, and
 * closes once a reply arrives. Pressing send shows a progress dialog, builds the request with
 * Config.token, and posts it with this activity as the receiver. onItemInfoReceived then dismisses
 * the dialog and either reports a network problem or thanks the user and finishes. The back and
 * home views in the navigation bar leave through finish and backToHome.
 */
package com.zennorel.travel.Other;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.XmlUtils;

import java.util.HashMap;

public class FeedBackActivity extends TravelBaseActivity implements
		InfoSource.ItemInfoReceiver {
	EditText commentEdit;
	EditText contactEdit;
	BitmapAdapter listViewItemAdapter;
	Activity mAcitvity;
	public CustomProgressDialog mProgressDlg = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback);
		TextView nav_title = (TextView) this.findViewById(R.id.nav_title);
		nav_title.setText("意见反馈");		
		commentEdit = (EditText) this.findViewById(R.id.feedEditText);
		contactEdit = (EditText) this.findViewById(R.id.contact);
		commentEdit.requestFocus();
		findViewById(R.id.sendFeed).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (commentEdit == null
								&& commentEdit.getText() == null) {
							Log.e("onFling",
									"FeedBackActivity  点击发送按钮   输入框为null");
						} else {
							// The comment is not trimmed, so text made only of spaces is sent.
							final String commentText = commentEdit.getText()
									.toString();
							if (commentText == null || "".equals(commentText)) {
								Toast.makeText(FeedBackActivity.this,
										"请输入反馈内容", Toast.LENGTH_SHORT).show();
								return;
							}
							if (contactEdit != null
									&& contactEdit.getText() != null
									&& !"".equals(contactEdit.getText().toString())) {
								final String contactText = contactEdit
										.getText().toString();
								sendComment(contactText, commentText);
							} else {
								// When the contact field is empty, a fixed contact string is sent
								// instead, so the request always carries a contact value.
								sendComment("10086", commentText);
							}
						}
					}
				});
		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						backToHome();
					}
				});
	}

	private void sendComment(String contact, String comment) {
		// The dialog is shown before posting and stays up until onItemInfoReceived dismisses it.
		showProgressDialog();
		String content = XmlUtils.getFeedbackXml(contact, Config.token, comment);
		// Passing this makes onItemInfoReceived the callback for the reply to request type 7.
		InfoSource.postInfo(7, content, null, this);
	}

	@Override
	public void onItemInfoReceived(int errcode,
			HashMap<String, Object> itemGroups, int totalnum) {
		try {
			// Clearing the field lets showProgressDialog build a new dialog for a later send.
			if (mProgressDlg != null) {
				mProgressDlg.dismiss();
				mProgressDlg = null;
			}
			if (errcode != 0) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
			} else if (itemGroups == null) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
			} else if (itemGroups.size() <= 1) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
			} else if (itemGroups.get("respcode") != null
					&& "0".equals(itemGroups.get("respcode"))) {
				Toast.makeText(this, "谢谢您对我们的支持", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, "谢谢您对我们的支持", Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showProgressDialog() {
		try {
			// Creating the dialog only when the field is null keeps repeated taps on send from
			// stacking dialogs; setCancelable lets the back key dismiss it.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onNotifyText(String text) {

	}

}
