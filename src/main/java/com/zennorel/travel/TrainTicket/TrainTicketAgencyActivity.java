/*
 * Lets the user pick a province and a city and then opens the ticket agency list for them. The
 * city database is copied from the app assets into the cache path when missing and opened from
 * there. Province names fill the first spinner. Choosing one refills the second spinner from the
 * citys rows whose province_id equals the chosen position. The two listeners record the chosen
 * names, which the commit button passes on with fixed defaults for empty values. The database
 * field is opened in onCreate and closed in onDestroy.
 */
package com.zennorel.travel.TrainTicket;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.zennorel.comment.Config;
import com.zennorel.sqlite.DatabaseHelper;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;
import com.zennorel.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TrainTicketAgencyActivity extends TravelBaseActivity{

	private Spinner province;
	private Spinner city;
	SQLiteDatabase database;
	private String provName;
	private String cityName;
	private int pro_id;
	private List<String> proset = new ArrayList<String>();
	private List<String> citset = new ArrayList<String>();
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.train_agency_search_page);

		// Must run before getProSet, because the query uses the database field set here.
		getDatabase();

		province = (Spinner)findViewById(R.id.provinces);
		ArrayAdapter<String> pro_adapter = new ArrayAdapter<String>(this, R.drawable.drop_list_hover, getProSet());
		pro_adapter.setDropDownViewResource(R.drawable.drop_list_ys);
		province.setAdapter(pro_adapter);
		province.setOnItemSelectedListener(new SelectProvince());
		try {
			// Preselects position 17, which also triggers the city spinner fill through
			// SelectProvince.
			province.setSelection(17);
		} catch (Exception e) {
			e.printStackTrace();
		}
		city = (Spinner)findViewById(R.id.city);
		city.setOnItemSelectedListener(new SelectCity());

		findViewById(R.id.commit).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TrainTicketAgencyActivity.this,TrainAgency4ListAcitvity.class);
				// Missing names fall back to a fixed province and city, so the next screen always
				// receives both extras.
				if(provName==null||"".equals(provName))
					provName="河南";
				if(cityName==null||"".equals(cityName))
					cityName="郑州";
				intent.putExtra("proname", provName);
				intent.putExtra("cityname", cityName);
				intent.putExtra("title", "代售点查询");
				TrainTicketAgencyActivity.this.startActivity(intent);
			}

		});
	}
	/**
	 * Appends to proset without clearing it, so it relies on being called once. If the query
	 * fails, the list is reduced to a single default province.
	 */
	public List<String> getProSet(){
		try {
			Cursor cursor = database.query("provinces", null, null, null, null, null, null);
			while (cursor.moveToNext()) {
				String pro = cursor.getString(cursor.getColumnIndexOrThrow("name"));
				proset.add(pro);
				}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			proset.clear();
			proset.add("河南");
		}

		return proset;

	}

	/**
	 * Clears and refills the one shared citset list, so every adapter from getAdapter wraps the
	 * same list object. A failed query leaves only the default city.
	 */
	public List<String> getCitSet(int pro_id){
		citset.clear();
		try {
			Cursor cursor = database.query("citys", null,
					"province_id="+pro_id, null, null, null, null);
			while (cursor.moveToNext()) {
				String pro = cursor.getString(cursor
						.getColumnIndexOrThrow("name"));
				citset.add(pro);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
			citset.add("郑州");
		}
		return citset;

	}

	public ArrayAdapter<String> getAdapter(){
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.drawable.drop_list_hover, getCitSet(pro_id));
		adapter1.setDropDownViewResource(R.drawable.drop_list_ys);
		return adapter1;
	}
	class SelectProvince implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The spinner position is used directly as province_id, so position 0 queries
			// "province_id=0". Row order in provinces must match the ids used in citys.
			pro_id = position;
			city.setAdapter(getAdapter());
			provName = proset.get(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}

	}
	class SelectCity implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Reads the name from the adapter, which holds the citset entries for the current
			// province.
			cityName = parent.getItemAtPosition(position).toString();

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}
	/**
	 * Assigns the database field as a side effect. If opening or copying the file throws,
	 * DatabaseHelper provides a writable database with the same name instead.
	 */
	private SQLiteDatabase getDatabase() {

		StringBuffer filePath = new StringBuffer();
		filePath.append(Config.getCachePath()).append("/db_citys.db");
		 try {
			File file = new File(filePath.toString());
			if (!file.exists())
				Utils.copyFileFromAssets("db_citys.db", filePath
						.toString(), this);
			database = SQLiteDatabase.openOrCreateDatabase(file, null);
		} catch (Exception e) {
			DatabaseHelper dbhelp = new DatabaseHelper(this,
					"db_citys.db");
			database = dbhelp.getWritableDatabase();
		}
		return database;
	}
	@Override
	protected void onDestroy() {
		database.close();
		super.onDestroy();
	}
}
