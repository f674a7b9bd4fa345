/*
 * Lists the entries from a Raiders object and opens DisplayRaider for a tapped entry. It passes a
 * URL taken from the raider_list string array at the same position, with the entry text as title.
 * onCreate fills mListItems first, then attaches the adapter and click listener, so the list shows
 * the items on first layout.
 */
package com.zennorel.travel.TrainTicket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.ScrollLayout;
import com.zennorel.comment.Config;
import com.zennorel.data.Raiders;
import com.zennorel.travel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RaidersActivity extends Activity {
	
	ArrayList<HashMap<String, Object>> mListItems=new ArrayList<HashMap<String,Object>>();
	ScrollLayout mBillsLayout;
	BitmapAdapter mListItemAdapter;	
	Raiders r;
	int mFlag;
	
	int mCurIndex=0;
	int mCurBillIndex=0;
	
	boolean getLocalData=true;
	
	String title=null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature( Window.FEATURE_NO_TITLE ); //去掉标题
		setContentView(R.layout.raiders_layout);

		if (false == Config.hasloadConfig) {
			File cache = getCacheDir();
			Config.setCachePath(cache.getPath());
			Config.setFileDir(this.getFilesDir().getPath());
			Config.loadConfig();
			WorkerManager.OpenWorkerManager(2);
			ImageWorkerGroup.OpenImageWorkerGroup(2);
		}
		
		r= new Raiders();
		
		
		addListViewItems(r.getContents());
		setListViewAdapter();		
	}
	
	private AdapterView.OnItemClickListener listViewlistener = new AdapterView.OnItemClickListener()  //列表选择监听器
	{
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{		
			Intent intent = new Intent (RaidersActivity.this,DisplayRaider.class);
			// Position indexes both the raider_list array and r.getContents(), so the two must
			// match in length and order.
			String temp= RaidersActivity.this.getResources().getStringArray(R.array.raider_list)[position];
			intent.putExtra("url",temp);
			intent.putExtra("title",r.getContents().get(position));
			startActivity(intent);
		}
	};
	
	public void setListViewAdapter()
	{
		mListItemAdapter=new BitmapAdapter(null, this, mListItems, 
				R.layout.raider_item, 
				new String[]{"text"},
				new int[]{R.id.text});
		

		ListView lv=(ListView)findViewById(R.id.raidersListview);
		lv.setAdapter(mListItemAdapter);
		lv.setOnItemClickListener(listViewlistener);
	}
	
	public void addListViewItems(List<String> contents)
	{
		// A null list adds nothing, leaving the list empty rather than failing.
		if(contents==null)
			return;
		
		if(mListItems==null)
			return;
		// Each entry becomes one map under the key text, which the adapter binds to R.id.text.
		for(int i=0;i<contents.size();++i)
		{
			HashMap<String, Object> item=new HashMap<String, Object>();	

			item.put("text",contents.get(i));
			mListItems.add(item);
		}
	}

	
}
