/*
 * Lets the user enter or edit one contact, made of a name and an ID card number, and delete it
 * when editing. The screen prefills its fields from optional "name" and "cardid" intent extras. On
 * completion it checks the input and writes the contact through the DBSelectControl held in the
 * static HotelIncreaseContacts.control, so that field must be set before this activity starts. A
 * delete button, shown only when a card ID was passed in, removes the row matching the number
 * currently in the field.
 */
package com.zennorel.travel.Hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.data.ctriphotelentity.ContactsEntity;
import com.zennorel.travel.R;
import com.zennorel.utils.Code;
import com.zennorel.utils.IdcardValidator;

public class HotelContactsInfoWrite extends Activity {
	private Button hotel_contacts_complete;
	private EditText hotel_contacts_name;
	private EditText hotel_contacts_number;
	/**
	 * Prefill values from the launching intent; both are null when the add button starts this
	 * screen without extras.
	 */
	String name;
	String cardid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_warrant_layout);

		hotel_contacts_complete = (Button) findViewById(R.id.hotel_contacts_complete);
		hotel_contacts_name = (EditText) findViewById(R.id.hotel_contacts_name);
		hotel_contacts_number = (EditText) findViewById(R.id.hotel_contacts_number);

		name = getIntent().getStringExtra("name");
		cardid = getIntent().getStringExtra("cardid");

		if (!"".equals(name)) {
			hotel_contacts_name.setText(name);
		}

		if (!"".equals(cardid)) {
			hotel_contacts_number.setText(cardid);
		}

		findViewById(R.id.hotel_contacts_back).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});

		hotel_contacts_complete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These locals shadow the fields and hold what is in the edit fields now, not what
				// the intent passed in.
				String name = hotel_contacts_name.getText().toString();
				String cardid = hotel_contacts_number.getText().toString();
				Code code = new Code();
				// Checks run in order: name present, name valid, ID present, ID valid; the first
				// failure shows a toast and moves focus to that field.
				if ("".equals(name) || name == null) {
					Toast.makeText(HotelContactsInfoWrite.this, "请输入姓名", Toast.LENGTH_LONG)
							.show();
					hotel_contacts_name.requestFocus();
				} else if ((!name.matches("[\u4e00-\u9fa5]+"))
						|| name.length() > 5) {
					Toast.makeText(HotelContactsInfoWrite.this, "只支持中文名字", Toast.LENGTH_LONG)
							.show();
					hotel_contacts_name.requestFocus();
				} else {
					IdcardValidator idcardValidator = new IdcardValidator();
					if ("".equals(cardid) || cardid == null) {
						Toast.makeText(HotelContactsInfoWrite.this, "请输入身份证", Toast.LENGTH_LONG)
								.show();
						hotel_contacts_number.requestFocus();
					} else {

						if (!idcardValidator.isValidatedAllIdcard(cardid)) {
							Toast.makeText(HotelContactsInfoWrite.this,
									"身份证号不正确", Toast.LENGTH_LONG).show();
							hotel_contacts_number.requestFocus();
						} else {
							Log.i("HotelContacts", "cardid------>" + cardid);
							Intent intent = new Intent();

							// The new row is stored with checkbox "1", which the list screen reads
							// as unselected ("0" means selected).
							ContentValues values = new ContentValues();
							values.put("cardid", cardid);
							values.put("name", name);
							values.put("checkbox", "1");
							values.put("papers", "身份证");

							ContactsEntity contacts = new ContactsEntity(
									cardid, name, 1, "身份证");

							// The screen closes only when the insert reports success; on false it
							// stays open so the user can retry.
							boolean isAddContacts = HotelIncreaseContacts.control
									.addContacts(values);
							if (isAddContacts) {

								intent.putExtra("contacts", (android.os.Parcelable) contacts);
								finish();
							} else {
								Toast.makeText(HotelContactsInfoWrite.this,
										"联系人添加失败", Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			}
		});

		// The listener is wired whenever cardid is not the empty string, and it deletes by the
		// current field text, so editing the number first changes which row is deleted.
		if (!("".equals(cardid))) {
			findViewById(R.id.deleteButton).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							final AlertDialog.Builder hintBuilde = new AlertDialog.Builder(
									HotelContactsInfoWrite.this);
							View delView = getLayoutInflater().inflate(
									R.layout.hotel_success_layout, null);
							TextView textView = (TextView) delView
									.findViewById(R.id.text);
							textView.setText("您确定要删除:"
									+ hotel_contacts_name.getText().toString()
									+ "?");
							// The custom view is attached after show() so it replaces the dialog's
							// default content.
							final AlertDialog hintMsg = hintBuilde.create();

							Button cancel_Btn = (Button) delView
									.findViewById(R.id.cancel_btn);
							cancel_Btn.setText("取消");
							cancel_Btn
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (hintMsg != null
													&& hintMsg.isShowing()) {
												hintMsg.dismiss();
											}
										}
									});

							Button ok_btn = (Button) delView
									.findViewById(R.id.ok_btn);
							ok_btn.setText("确定");
							delView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {

											if (hintMsg != null
													&& hintMsg.isShowing()) {
												hintMsg.dismiss();
											}

											HotelIncreaseContacts.control.delContacts(hotel_contacts_number
																	.getText()
																	.toString());
											finish();
										}
									});
							// Not cancelable, so only the two buttons close the dialog.
							hintMsg.setCancelable(false);
							hintMsg.show();
							hintMsg.setContentView(delView);
						}
					});
		}

		// Hides delete for a new contact; this also covers a null cardid, which passes the
		// empty-string check above.
		if (cardid == null || "".equals(cardid)) {
			findViewById(R.id.deleteButton).setVisibility(View.GONE);
		}

	}
}
