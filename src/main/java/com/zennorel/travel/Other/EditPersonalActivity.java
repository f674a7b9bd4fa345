/*
 * Lets the user view and edit the stored personal record: it loads it from DataBaseManager, fills
 * five text fields, and saves a new Personal through insertPersonal when the complete button is
 * pressed. Two text watchers keep the phone and ID clear buttons visible only while their fields
 * hold text. Saving checks the name, then the ID card, then the mobile number, and stops at the
 * first failure with a toast, so nothing is written unless all three pass.
 */
package com.zennorel.travel.Other;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zennorel.data.Personal;
import com.zennorel.sqlite.DataBaseManager;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.IdcardValidator;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditPersonalActivity extends TravelBaseActivity
{
	EditText editText4name;
	DataBaseManager dbm;
	Personal person;
	EditText editText4phoneNo;
	EditText editText4birthday;
	EditText editText4gender;
	EditText editText4idcardID;
	Button button4Clean;
	Button button4CleanPhone;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_personal_layout);
		// dbm is kept in a field because the complete button's listener writes through it later.
		dbm =DataBaseManager.getDbManager(this);
		// getPersonal may give null; the check further down then leaves every field empty.
		person = dbm.getPersonal();
		button4Clean = (Button) findViewById(R.id.button4Clean);
		button4CleanPhone = (Button) findViewById(R.id.button4CleanPhone);
		editText4name = (EditText) findViewById(R.id.editText4name);
		editText4phoneNo = (EditText) findViewById(R.id.editText4phoneNo);
		editText4birthday= (EditText) findViewById(R.id.editText4birthday);
		editText4gender= (EditText) findViewById(R.id.editText4gender);
		editText4idcardID= (EditText) findViewById(R.id.editText4idcardID);
		button4Clean.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				editText4idcardID.setText("");			
			}
		});
		button4CleanPhone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				editText4phoneNo.setText("");			
			}
		});
		// The clear button follows the field's length after each edit: any text shows it, and an
		// empty field hides it with INVISIBLE, so the layout keeps its space.
		editText4phoneNo.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
				
				if(editText4phoneNo.getText().length()>0)
				{
					button4CleanPhone.setVisibility(View.VISIBLE);
				}
				else
				{
					button4CleanPhone.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{		
			}
			
			@Override
			public void afterTextChanged(Editable arg0)
			{
			}
		});
		editText4idcardID.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
				
				if(editText4idcardID.getText().length()>0)
				{
					button4Clean.setVisibility(View.VISIBLE);
				}
				else
				{
					button4Clean.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{			
			}
			
			@Override
			public void afterTextChanged(Editable arg0)
			{
			}
		});
		
		// The fields are filled here, after the watchers are attached, so the watchers fire and
		// the clear buttons appear at once for a stored non-empty ID or phone.
		if(person!=null)
		{
			editText4name.setText(person.name);
			editText4gender.setText(person.gender);
			editText4idcardID.setText(person.idcardID);
			editText4phoneNo.setText(person.phoneNo);
			editText4birthday.setText(person.birthday);
		}
		findViewById(R.id.completeButton).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Personal p=new Personal();
				// The name is trimmed first, so a name made only of spaces counts as empty and
				// blocks saving.
				p.name=editText4name.getText().toString().trim();
				if(p.name==null||"".equals(p.name))
				{
					Toast.makeText(EditPersonalActivity.this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
					return;
				}
				// Birthday and gender are stored as typed, with no check.
				p.birthday=editText4birthday.getText().toString();
				p.gender=editText4gender.getText().toString();
				IdcardValidator ivd = new IdcardValidator();
				// The ID is trimmed before validation and stored trimmed; IdcardValidator decides
				// what counts as valid.
				String idcardID=editText4idcardID.getText().toString().trim();
				if(ivd.isValidatedAllIdcard(idcardID))
				{
					p.idcardID=idcardID;
				}
				else
				{
					Toast.makeText(EditPersonalActivity.this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
					return;
				}
				// The phone number is not trimmed, so a leading or trailing space makes isMobileNo
				// fail.
				p.phoneNo=editText4phoneNo.getText().toString();
				if(isMobileNo(p.phoneNo))
				{
					
				}
				else
				{
					Toast.makeText(EditPersonalActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
					return;
				}
					
				// A fresh Personal is passed on each save; whether it replaces or adds to the
				// stored record depends on insertPersonal.
				dbm.insertPersonal(p);
				finish();
			}
		});
	}
	/**
	 * Accepts exactly 11 digits that start with 13x, 17x, 18x, or 15x where x is any digit but 4,
	 * followed by 8 more digits. For example 13812345678 matches as 138 plus 12345678, while
	 * 15412345678 and the 10-digit 1381234567 fail.
	 */
	public boolean isMobileNo(String mobiles) {  

	      Pattern p = Pattern

	    		  .compile("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");  

	      Matcher m = p.matcher(mobiles);  

	      return m.matches();  

	    }
}
