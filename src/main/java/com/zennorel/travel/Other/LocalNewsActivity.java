/*
 * Lists local news items and opens a web page in BrowserAcitvity when one is tapped. onCreate
 * turns each News in mItemList into a map keyed img, name, con and time, and BitmapAdapter binds
 * the first three keys to the row's image and two text views. A tap ignores the row's content and
 * picks one of three fixed announcement pages by list position modulo 3.
 */
package com.zennorel.travel.Other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.travel.BrowserAcitvity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class LocalNewsActivity extends TravelBaseActivity {

	/**
	 * Plain holder for one news row: a picture value plus name, content and time strings.
	 */
	private class News {
		public int newPic;
		public String newsName;
		public String newsContent;
		public String newsTime;

		public News(int pic, String name, String content, String time) {
			newPic = pic;
			newsName = name;
			newsContent = content;
			newsTime = time;
		}
	}

	Vector<News> mItemList;

	/**
	 * Adapter rows built from mItemList in the same order, so a list position matches a News
	 * index.
	 */
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();

	BitmapAdapter mListItemAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView; Android rejects it once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.localnewslist);

		Intent intent = getIntent();

		TextView tvTitle = (TextView) findViewById(R.id.nav_title);
		// The title changes only when extras exist and hold a non-null title; otherwise the
		// layout's text stays.
		if (intent.getExtras() != null) {
			String navtitle = intent.getExtras().getString("title");
			if (navtitle != null)
				tvTitle.setText(intent.getExtras().getString("title"));
		}

		mItemList = new Vector<News>();

		for (int i = 0; i < mItemList.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			News itemInfo = (News) mItemList.get(i);
			map.put("img", itemInfo.newPic);
			map.put("con", itemInfo.newsContent);
			map.put("name", itemInfo.newsName);
			// The time key is stored but is not in the adapter's from list, so it is not
			// displayed.
			map.put("time", itemInfo.newsTime);
			mListItems.add(map);
		}

		// The from and to arrays pair by index: img goes to item_image_view, name to item_name,
		// con to item_content.
		mListItemAdapter = new BitmapAdapter(null, LocalNewsActivity.this,
				mListItems, R.layout.list_item_with_img_news, new String[] {
						"img", "name", "con" }, new int[] {
						R.id.item_image_view, R.id.item_name,
						R.id.item_content });

		ListView list = (ListView) findViewById(R.id.columnListview);
		list.setAdapter(mListItemAdapter);
		list.setOnItemClickListener(listViewlistener);

		findViewById(R.id.nav_back_view).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.nav_home_view).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						backToHome();
					}
				});
	}

	private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// Rows cycle through three pages: positions 0, 3 and 6 open the first, 1 and 4 the
				// second, 2 and 5 the third. For example, position 7 gives 7 % 3 = 1, the second
				// page.
				if (position % 3 == 0) {
					Intent intent = new Intent(LocalNewsActivity.this,
							BrowserAcitvity.class);
					intent.putExtra(
							"url",
							"http://203.0.113.10:8086/page_service/generate/pages/interfacejsp/20130118/273898/"
									+ "20130118113959160977.html.jsp?&token=&pt=pps&showinhwclient=1&ua=M030");
					// All three pages open under the same title.
					intent.putExtra("title", "信息公告");
					startActivity(intent);
				} else if (position % 3 == 1) {
					Intent intent = new Intent(LocalNewsActivity.this,
							BrowserAcitvity.class);
					intent.putExtra(
							"url",
							"http://203.0.113.10:8086/page_service/generate/pages/interfacejsp/20130118/273879/"
									+ "20130118112407483298.html.jsp?&token=&pt=pps&showinhwclient=1&ua=M030");
					intent.putExtra("title", "信息公告");
					startActivity(intent);
				} else {
					Intent intent = new Intent(LocalNewsActivity.this,
							BrowserAcitvity.class);
					intent.putExtra(
							"url",
							"http://203.0.113.10:8086/page_service/generate/pages/interfacejsp/20130118/273891/"
									+ "20130118113638451286.html.jsp?&token=&pt=pps&showinhwclient=1&ua=M030");
					intent.putExtra("title", "信息公告");
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};

}
