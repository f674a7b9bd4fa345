/*
 * Search screen for nearby places. Every search opens SurroundingMeishiAcitvity with a "ctgr" and
 * a "query" extra. A free-text search, started from the search button, the keyboard action key or
 * a tapped voice result, sends a fixed category plus the typed text. Each of the eight category
 * buttons sends its own category with an empty query and writes that category into the field.
 * Voice recognition results fill a list and put the first result into the field. The clear and
 * search buttons show only while the field has text, and onRestart empties the field on return.
 */
package com.zennorel.travel.Other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;

public class SurroundingAcitvity extends TravelBaseActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {
	private ListView resultlist;
	/**
	 * onActivityResult fills and shows the result list only for this code together with RESULT_OK.
	 */
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	private Button clearBtn;
	private EditText sur_search_edit;
	/**
	 * Latest voice results. ItemClickListener indexes into it by row position, so it must stay the
	 * same list that backs the adapter.
	 */
	private ArrayList<String> matches;
	private View voice_search_View;
	private View sur_search_Btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Any failure while wiring the views is caught and printed, which can leave later fields
		// null.
		try {
			setContentView(R.layout.surrounding_page);
			((TextView) findViewById(R.id.nav_title)).setText("周边信息");
			findViewById(R.id.nav_back_view).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							// Hides the soft keyboard opened by requestFocus before the screen
							// closes.
							InputMethodManager imm = (InputMethodManager) SurroundingAcitvity.this
									.getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(sur_search_edit
									.getWindowToken(), 0);
							finish();
						}
					});
			// 回到首页
			findViewById(R.id.nav_home_view).setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							backToHome();
						}
					});

			clearBtn = (Button) findViewById(R.id.clear_text);
			clearBtn.setOnClickListener(this);
			voice_search_View = findViewById(R.id.sur_voice_button);
			voice_search_View.setOnClickListener(this);
			sur_search_Btn = findViewById(R.id.sur_search_btn);
			sur_search_Btn.setOnClickListener(this);
			resultlist = (ListView) findViewById(R.id.voice_resultlist);
			sur_search_edit = (EditText) findViewById(R.id.sur_search_edit);
			sur_search_edit.requestFocus();
			sur_search_edit.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// On text, the caret moves to the end, for example after setText from a voice
					// result. When empty, the clear button becomes INVISIBLE, keeping its space,
					// while the search button becomes GONE.
					if (sur_search_edit.getText().length() > 0) {
						clearBtn.setVisibility(View.VISIBLE);
						sur_search_Btn.setVisibility(View.VISIBLE);
						Selection.setSelection(sur_search_edit.getText(),
								sur_search_edit.getText().length());
					} else {
						clearBtn.setVisibility(View.INVISIBLE);
						sur_search_Btn.setVisibility(View.GONE);
					}

				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void afterTextChanged(Editable s) {

				}

			});

			sur_search_edit.setOnEditorActionListener(this);

			findViewById(R.id.sur_search_food).setOnClickListener(this);
			findViewById(R.id.sur_search_shopping).setOnClickListener(this);
			findViewById(R.id.sur_search_entertaiment).setOnClickListener(this);
			findViewById(R.id.sur_search_bank).setOnClickListener(this);
			findViewById(R.id.sur_search_parking).setOnClickListener(this);
			findViewById(R.id.sur_search_sight).setOnClickListener(this);
			findViewById(R.id.sur_search_gasStation).setOnClickListener(this);
			findViewById(R.id.sur_search_hotel).setOnClickListener(this);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Built once up front for every case; the clear and voice cases never use it.
		Intent intent = new Intent(SurroundingAcitvity.this,
				SurroundingMeishiAcitvity.class);
		switch (v.getId()) {
		case R.id.clear_text:
			sur_search_edit.setText("");
			break;
		case R.id.sur_voice_button:

			// If no activity can handle the speech intent, the exception is caught and a toast
			// reports that no voice device was found.
			try {

				Intent intent1 = new Intent(
						RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent1.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
						RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				startActivityForResult(intent1, VOICE_RECOGNITION_REQUEST_CODE);

			} catch (Exception ex) {
				ex.printStackTrace();
				Toast.makeText(getApplicationContext(), "找不到语音设备",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.sur_search_btn:
			if (sur_search_edit.getText() != null
					&& !"".equals(sur_search_edit.getText().toString())) {
				intent.putExtra("ctgr", "周边查询");
				intent.putExtra("query", sur_search_edit.getText().toString());
				startActivity(intent);
			} else {
				Toast.makeText(this, "请输入查询关键字", Toast.LENGTH_SHORT).show();
				return;
			}
			break;
		// Each category case sends its category as "ctgr" with an empty "query", and shows the
		// category in the field.
		case R.id.sur_search_food:
			intent.putExtra("ctgr", "美食");
			sur_search_edit.setText("美食");
			intent.putExtra("query", "");
			startActivity(intent);
			break;
		case R.id.sur_search_shopping:
			intent.putExtra("ctgr", "购物");
			sur_search_edit.setText("购物");
			intent.putExtra("query", "");
			startActivity(intent);
			break;
		case R.id.sur_search_entertaiment:
			intent.putExtra("ctgr", "娱乐");
			sur_search_edit.setText("娱乐");
			intent.putExtra("query", "");
			startActivity(intent);
			break;
		case R.id.sur_search_bank:
			intent.putExtra("ctgr", "银行");
			sur_search_edit.setText("银行");
			intent.putExtra("query", "");
			startActivity(intent);
			break;
		case R.id.sur_search_gasStation:
			intent.putExtra("ctgr", "加油站");
			sur_search_edit.setText("加油站");
			intent.putExtra("query", "");
			startActivity(intent);
			break;
		case R.id.sur_search_parking:
			intent.putExtra("ctgr", "停车场");
			sur_search_edit.setText("停车场");
			intent.putExtra("query", "");
			startActivity(intent);
			break;
		case R.id.sur_search_sight:
			intent.putExtra("ctgr", "景点");
			sur_search_edit.setText("景点");
			intent.putExtra("query", "");
			startActivity(intent);
			break;
		case R.id.sur_search_hotel:
			intent.putExtra("ctgr", "住宿");
			sur_search_edit.setText("住宿");
			intent.putExtra("query", "");
			startActivity(intent);
			break;
		}

	}

	/**
	 * Runs for any editor action and checks the field like the search button does. Returning false
	 * lets the default handling of the action continue.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		Intent intent = new Intent(SurroundingAcitvity.this,
				SurroundingMeishiAcitvity.class);
		if (sur_search_edit.getText() != null
				&& !"".equals(sur_search_edit.getText().toString())) {
			intent.putExtra("ctgr", "周边查询");
			intent.putExtra("query", sur_search_edit.getText().toString());
			startActivity(intent);
		} else {
			Toast.makeText(this, "请输入查询关键字", Toast.LENGTH_SHORT).show();
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list is shown first, then hidden again unless this is a successful voice result.
		resultlist.setVisibility(View.VISIBLE);
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			resultlist.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, matches));
			// The first recognition result goes into the field, with the caret moved to its end.
			sur_search_edit.setText(matches.get(0));
			Selection.setSelection(sur_search_edit.getText(), sur_search_edit
					.getText().length());
			resultlist.setOnItemClickListener(new ItemClickListener());
		} else
			resultlist.setVisibility(View.INVISIBLE);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (sur_search_edit == null) {
			sur_search_edit = (EditText) findViewById(R.id.sur_search_edit);
		}
		sur_search_edit.requestFocus();
		sur_search_edit.setText("");
	}

	/**
	 * Tapping a voice result puts it in the field, hides the list and starts a free-text search
	 * with it.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			sur_search_edit.setText(matches.get(position));
			Selection.setSelection(sur_search_edit.getText(), sur_search_edit
					.getText().length());
			resultlist.setVisibility(View.INVISIBLE);
			Intent intent = new Intent(SurroundingAcitvity.this,
					SurroundingMeishiAcitvity.class);
			intent.putExtra("ctgr", "周边查询");
			intent.putExtra("query", sur_search_edit.getText().toString());
			startActivity(intent);
		}
	}
}
