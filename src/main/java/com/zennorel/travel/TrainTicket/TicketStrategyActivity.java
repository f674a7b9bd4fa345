/*
 * Shows a titled screen: it runs the shared Config and worker setup while Config.hasloadConfig is
 * false, then copies the title extra from the launching intent into the static title and shows it
 * in the nav bar.
 */
package com.zennorel.travel.TrainTicket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zennorel.android.threadpool.ImageWorkerGroup;
import com.zennorel.android.threadpool.WorkerManager;
import com.zennorel.android.view.BitmapAdapter;
import com.zennorel.android.view.CustomProgressDialog;
import com.zennorel.comment.Config;
import com.zennorel.travel.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class TicketStrategyActivity extends Activity {
	ArrayList<HashMap<String, Object>> mListItems = new ArrayList<HashMap<String, Object>>();
	
		BitmapAdapter mListItemAdapter;

		
		View mBgView;
		

		int mFlag;
		String mParentId;
		private static String appurl;
		/**
		 * Static, so every instance shares the title of the one created most recently.
		 */
		static String title = null;
		
		/**
		 * Drops the adapter reference and empties the row list before the base teardown, then asks
		 * the VM to run garbage collection.
		 */
		@Override
		protected void onDestroy() {

			//清理内存
			if(mListItemAdapter!=null){
				mListItemAdapter = null;
			}
			if(mListItems!=null){
				mListItems.clear();
			}
			
			super.onDestroy();
			System.gc();
		}
		
		private CustomProgressDialog mProgressDlg = null;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.show_columns_layout);
			
			if (!Config.hasloadConfig) {
				File cacheDir = getCacheDir();
				Config.setCachePath(cacheDir.getPath());

				Config.setFileDir(getFilesDir().getPath());
				Config.loadConfig();
				// 开启worker
				WorkerManager.OpenWorkerManager(2);
				ImageWorkerGroup.OpenImageWorkerGroup(2);
			}
			
			title = getIntent().getStringExtra("title");
			TextView tv = (TextView) findViewById(R.id.nav_title);
			tv.setText(title);
			
		}
	
}
