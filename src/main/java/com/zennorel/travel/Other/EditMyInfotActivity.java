/*
 * Collects a Chinese name and an ID card number, prefilled from the "name" and "cardid" extras,
 * and validates them. It then adds them as an ID-card contact through the DBSelectControl held in
 * the static HotelIncreaseContacts.control field. That shared control is created here only when it
 * is still null. Both the back button and a successful save finish the activity.
 */
package com.zennorel.travel.Other;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.zennorel.data.ctriphotelentity.ContactsEntity;
import com.zennorel.sqlite.DBSelectControl;
import com.zennorel.travel.Hotel.HotelIncreaseContacts;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Code;

public class EditMyInfotActivity extends TravelBaseActivity {
	private EditText hotel_contacts_name;
	private EditText hotel_contacts_number;
	private EditText hotel_contacts_phoneno;
	private Button hotel_contacts_complete;
	private EditText hotel_contacts_birthday;
	private Spinner gender;
	String name ;
	String cardid ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editmyinfo_layout);
		hotel_contacts_complete = (Button) this
				.findViewById(R.id.hotel_contacts_complete);
		hotel_contacts_name = (EditText) this
				.findViewById(R.id.hotel_contacts_name);
		hotel_contacts_number = (EditText) this
				.findViewById(R.id.hotel_contacts_number);
		String[] styleNames = { "女", "男" };
		gender = (Spinner) this.findViewById(R.id.hotel_contacts_gender);
		ArrayAdapter<String> adapterspinner = new ArrayAdapter<String>(this,R.drawable.drop_list_hover, styleNames);
		adapterspinner.setDropDownViewResource(R.drawable.drop_list_ys);
		gender.setAdapter(adapterspinner);
		
		 name=getIntent().getStringExtra("name");
		 cardid=getIntent().getStringExtra("cardid");
		// A missing extra gives null, which passes this check; only an empty string skips
		// prefilling.
		if(!"".equals(name)){
			this.hotel_contacts_name.setText(name);
		}
		if(!"".equals(cardid)){
			this.hotel_contacts_number.setText(cardid);
		}
		this.findViewById(R.id.hotel_contacts_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
		this.hotel_contacts_complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = hotel_contacts_name.getText().toString();
				String cardid = hotel_contacts_number.getText()
						.toString();
				Code code=new Code();
				// Checks stop at the first failure, which toasts and moves focus to that field;
				// nothing is saved in that case.
				if ("".equals(name) || name == null) {
					Toast.makeText(EditMyInfotActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
					hotel_contacts_name.requestFocus();
				} else if (!(name.matches("[\u4e00-\u9fa5]+")&& name.length() <= 5)) {
					Toast.makeText(EditMyInfotActivity.this, "只支持中文名字",Toast.LENGTH_LONG).show();
					hotel_contacts_name.requestFocus();
				} else if ("".equals(cardid) || cardid == null) {
					Toast.makeText(EditMyInfotActivity.this, "请输入身份证",Toast.LENGTH_LONG).show();
					hotel_contacts_number.requestFocus();
				} else if(!code.judge(cardid)) {
					Toast.makeText(EditMyInfotActivity.this, "身份证号不正确",Toast.LENGTH_LONG).show();
					hotel_contacts_number.requestFocus();
				}else {
					ContentValues values = new ContentValues();
					values.put("cardid",cardid);
					values.put("name", name);
					// Stored with checkbox "1" and papers set to the ID-card label, matching the
					// entity built next with the value 1.
					values.put("checkbox", "1");
					values.put("papers", "身份证");
					ContactsEntity entity = new ContactsEntity(cardid, name, 1,"身份证");
					// Creates the shared control only if the static field is still null, leaving
					// any existing instance in place.
					if (HotelIncreaseContacts.control == null)
						HotelIncreaseContacts.control = DBSelectControl.getDBSelectControl(EditMyInfotActivity.this);
					boolean b = HotelIncreaseContacts.control.addContacts(values);
					// When addContacts returns false, the screen stays open with a failure toast
					// and the input kept.
					if (!b) {
						Toast.makeText(EditMyInfotActivity.this,"联系人添加失败", Toast.LENGTH_LONG).show();
					} else {
						Intent intent = new Intent();
						// The cast requires ContactsEntity to implement Parcelable; otherwise it
						// throws ClassCastException at save time.
						intent.putExtra("contacts", (android.os.Parcelable) entity);
						finish();
					}
				}
			}
		});
	}
}
