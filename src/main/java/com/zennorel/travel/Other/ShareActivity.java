/*
 * Lets a logged-in user send a short share message to a phone number, typed by hand or chosen from
 * the device contacts. Picking a contact goes through onActivityResult and getPhoneContacts, which
 * fill contextNumber and contactName and write them into the recipient field. The send button
 * builds an XML request from Config's phone number and token, the recipient and the message, then
 * posts it through InfoSource. The reply comes back in onItemInfoReceived, which closes the
 * progress dialog, shows the server's description and clears the recipient field. contextNumber,
 * contactName and isInputContact carry state from the pick to the next send.
 */
package com.zennorel.travel.Other;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.data.InfoSource;
import com.zennorel.travel.LoginActivity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.XmlUtils;

import java.util.HashMap;

public class ShareActivity extends TravelBaseActivity implements InfoSource.ItemInfoReceiver {
	/**
	 * Holds this activity so the anonymous listeners can pass it as a Context and as the
	 * InfoSource receiver.
	 */
	ShareActivity content;
	/**
	 * Non-null only while a send is waiting for its reply: showProgressDialog creates it and
	 * onItemInfoReceived dismisses it and sets it back to null.
	 */
	private CustomProgressDialog mProgressDlg = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置界面
		setContentView(R.layout.share_layout);
		content = this;

		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText(getIntent().getStringExtra("title"));
		// 回退函数
		this.findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
		// 回到首页
		this.findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						backToHome();
					}
				});
		this.findViewById(R.id.share_add).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent();
						// Picking a contact resets this flag, so the next send uses the picked
						// number while the field still shows the pick.
						isInputContact = false;
						intent.setAction(Intent.ACTION_PICK);
						intent.setData(ContactsContract.Contacts.CONTENT_URI);
						ShareActivity.this.startActivityForResult(intent,
								REQUEST_CONTACT);
					}
				});
		this.findViewById(R.id.sendShareBtn).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {

						// When not logged in, nothing is sent; the login screen opens and the user
						// must tap send again afterwards.
						if (!Config.isLogined) {

							Toast.makeText(content, "您尚未尚未登录",
									Toast.LENGTH_SHORT).show();
							Intent in = new Intent(content,
									LoginActivity.class);
							in.putExtra("title", "登录");
							startActivity(in);

						} else {
							EditText sendtoEdit = (EditText) findViewById(R.id.shareContact);
							EditText shareMsgEdit = (EditText) findViewById(R.id.shareEditText);
							if (sendtoEdit != null
									&& sendtoEdit.getText() != null) {
								String sendto = sendtoEdit.getText().toString();
								if ("".equals(sendto)) {
									Toast.makeText(content, "请输入对方手机号码",
											Toast.LENGTH_SHORT).show();
									return;
								} else {
									// If the field still holds exactly what onActivityResult
									// wrote, number, two spaces, name (number "123" and name "N"
									// give "123  N"), only "123" is sent. Any edit breaks the
									// match, and the text is sent as typed. Because the flag is
									// then set to true, a second send of the same unchanged text
									// sends the full "123  N" until another contact is picked.
									if (!"".equals(contextNumber)
											&& contextNumber != null
											&& !isInputContact
											&& sendto.equals(contextNumber + "  " + contactName)) {
										sendto = contextNumber;
										isInputContact = true;
									}
								}

								// Default message, used when the message field is missing or left
								// empty.
								String shareMsg = "这个软件很好用";

								if (shareMsgEdit != null
										&& shareMsgEdit.getText() != null) {
									shareMsg = shareMsgEdit.getText()
											.toString();
									if (shareMsg == null
											|| "".equals(shareMsg)) {
										shareMsg = "这个软件很好用";
									}

								}
								// The dialog stays open until the reply reaches
								// onItemInfoReceived.
								showProgressDialog();
								String xml = XmlUtils.getShareXml(
										Config.getPhoneNum(), Config.token, sendto, shareMsg);
								// Request type 11 is the same value onItemInfoReceived looks for
								// in the reply's "type" entry; this activity is the receiver of
								// the reply.
								InfoSource.postInfo(
										11, xml,
										null, content);
							} else {
								Toast.makeText(content, "请输入对方手机号码",
										Toast.LENGTH_SHORT).show();
								return;
							}
						}
					}
				});

	}

	private void showProgressDialog() {
		try {
			// A dialog is created only when none is open, so repeated taps while a send is pending
			// do not stack dialogs.
			if (mProgressDlg == null) {
				mProgressDlg = CustomProgressDialog.createDialog(this);
				mProgressDlg.setMessage("加载中...");
				mProgressDlg.setCancelable(true);
				mProgressDlg.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(this, "加载中...", Toast.LENGTH_SHORT).show();
		}
	}

	public void onItemInfoReceived(int errcode, HashMap<String, Object> items,
			int source) {
		// Dismissed before any checks, so every reply, including an error, closes the dialog.
		if (mProgressDlg != null) {
			mProgressDlg.dismiss();
			mProgressDlg = null;
		}
		try {
			// A nonzero code, a null map and a map with one entry or fewer all give the same
			// no-data toast.
			if (errcode != 0) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			}
			if (items == null) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			}
			if (items.size() <= 1) {
				Toast.makeText(this, "无返回数据，请检查网络", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only a type-11 reply with a "respdesc" is shown and clears the recipient field. If
			// "type" is missing or not numeric, the exception is caught and nothing is shown; any
			// other reply is ignored.
			if (Integer.parseInt(items.get("type").toString()) == 11
					&& items.get("respdesc") != null) {
				Toast.makeText(this, items.get("respdesc").toString(),
						Toast.LENGTH_SHORT).show();
				EditText sendtoEdit = (EditText) findViewById(R.id.shareContact);
				if (sendtoEdit != null) {
					sendtoEdit.setText("");
				}
				return;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
/**
 * Text notifications from InfoSource are ignored here.
 */
public void onNotifyText(String notify) {}

/**
 * Request code for the contact picker, matched in onActivityResult.
 */
private final int REQUEST_CONTACT = 1;

/**
 * Starts true, so no number substitution happens on a send before any contact has been picked.
 */
private boolean isInputContact = true;
	/**
	 * Filled by getPhoneContacts; both stay null until the first pick that finds a phone row.
	 */
	private String contextNumber, contactName;

	/**
	 * Only the contact-pick result is handled. Each failure (cancel, no data, no phone row,
	 * missing field) shows the same toast and leaves the field as it was.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 选择联系人
			case REQUEST_CONTACT: {
				if (resultCode == RESULT_OK) {
					if (data == null) {
						Toast
								.makeText(this, "添加联系人出错",
										Toast.LENGTH_LONG).show();
						return;
					}

					Uri result = data.getData();

					// The last path segment of the returned contact URI is passed on as the
					// contact ID for the phone lookup.
					if (getPhoneContacts(result.getLastPathSegment())) {

						EditText sendtoEdit = (EditText) this
								.findViewById(R.id.shareContact);

						if (sendtoEdit != null) {
							// This exact format is what the send handler compares against to swap
							// in the bare number.
							sendtoEdit.setText(contextNumber + "  "
									+ contactName);
						} else {
							Toast.makeText(this, "添加联系人出错",
									Toast.LENGTH_LONG).show();
							return;
						}

					} else {
						Toast.makeText(this, "添加联系人出错", Toast.LENGTH_LONG)
								.show();
						return;
					}

				} else {
					Toast.makeText(this, "添加联系人出错", Toast.LENGTH_LONG).show();
					return;
				}
				break;
			}

		}
		return;
	}

	/**
	 * Queries Phone data rows whose CONTACT_ID equals the argument and reads the name and number
	 * from the first row only. For a contact with several numbers, that is whichever row comes
	 * first. Returns false when there is no phone row; on an exception it clears both fields and
	 * returns false.
	 */
	private boolean getPhoneContacts(String contactNumber) {
		boolean isSuc = false;

		Cursor cursor = null;
		try {
			cursor = getContentResolver()
					.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID
									+ "=?",
							new String[] { contactNumber }, null);
			if (cursor.moveToFirst()) {
				contactName = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
				contextNumber = cursor
						.getString(cursor
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				isSuc = true;
			}

		} catch (Exception ex) {
			contactName = "";
			contextNumber = "";
			ex.printStackTrace();

		} finally {
			// The cursor is closed on every path, including after an exception.
			if (cursor != null) {
				cursor.close();
			}
		}
		return isSuc;
	}
}
