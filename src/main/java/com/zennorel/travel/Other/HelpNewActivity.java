/*
 * Shows a four-page swipeable help screen. A ViewPager backed by MyPagerAdapter takes one drawable
 * per page from helpPagers, while PageControlView shows one dot per page. Selecting a page moves
 * the focus dot, and reaching the last page swaps the dots for the start button, whose tap goes
 * through openMain. Whenever a page view is removed, and when the activity is destroyed, the heap
 * utilization target is set and a garbage collection is requested.
 */
package com.zennorel.travel.Other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennorel.android.view.PageControlView;
import com.zennorel.travel.Main.MainActivity;
import com.zennorel.travel.R;

import dalvik.system.VMRuntime;

import java.util.ArrayList;

public class HelpNewActivity extends Activity {

	/**
	 * Drawable resource IDs in page order; getCount and the last-page test both read its size.
	 */
	private ArrayList<Integer> helpPagers = new ArrayList<Integer>();
	private PageControlView mPageControlView;
	private MyPagerAdapter adapter;
	private Button button;
	public ViewPager mViewPager;
	/**
	 * When true, openMain only closes this screen instead of opening MainActivity; being static,
	 * the flag is shared by all instances.
	 */
	public static boolean isShowHelp = false;
	private static final float TARGET_HEAP_UTILIZATION = 0.60f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_new);
		helpPagers.add(R.drawable.help01);
		helpPagers.add(R.drawable.help02);
		helpPagers.add(R.drawable.help03);	
		helpPagers.add(R.drawable.help04);
		mPageControlView = (PageControlView) findViewById(R.id.pageControlView);
		mPageControlView.setOffset(10);
		mPageControlView.setPointWidth(23);
		mPageControlView.setPointHeight(23);
		// The point count is fixed at 4 and matches the four entries added to helpPagers above; if
		// the two differ, the dots and pages no longer line up.
		mPageControlView.setPageNumber(4);
		// The gray dot marks the focused page and the white dot marks the others.
		Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.graydot);
		mPageControlView.setFocusImage(bit);
		bit = BitmapFactory.decodeResource(getResources(), R.drawable.whitedot);
		mPageControlView.setNomarlImage(bit);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		button = (Button) findViewById(R.id.start_btn);
		adapter = new MyPagerAdapter(this);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// On the last page the dots are replaced by the start button
				if(position+1 == helpPagers.size()){
					mPageControlView.setVisibility(View.INVISIBLE);
					button.setVisibility(View.VISIBLE);
				}
				else{
					// With four pages, positions 0 to 2 come here, move the focus dot and remove
					// the button with GONE; position 3 gives 3 + 1 == 4 and takes the branch
					// above.
					mPageControlView.setFocusPage(position);
					mPageControlView.setVisibility(View.VISIBLE);
					button.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				openMain();
			}

		});
	}
	@Override
	protected void onDestroy() {
		// Sets the heap utilization target and asks for a collection before teardown, the same
		// step destroyItem takes for each removed page.
		VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
		System.gc();
		super.onDestroy();
	}
	/**
	 * Called from the start button on the last page; finish runs in both cases.
	 */
	public void openMain() {
		if (!isShowHelp) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		finish();
	}
	
	class MyPagerAdapter extends PagerAdapter {

		
		Context context;

		public MyPagerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return helpPagers.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated layout itself as the page key, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Keeps PagerAdapter's default, which reports every page as keeping its position.
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			
			((ViewPager) container).removeView((View) object);
			VMRuntime.getRuntime().setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
			System.gc();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			// Each page gets a fresh help_show layout, inflated without a parent and attached to
			// the pager below.
			LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.help_show, null);
			// If the image lookup fails, the stack trace is printed and the layout is still added
			// without its image, so a view is always returned for the position.
			try {
				ImageView imageView = (ImageView) layout.findViewById(R.id.imageView1);
				imageView.setImageResource(helpPagers.get(position));

			} catch (Exception e) {
				e.printStackTrace();
			}
			((ViewPager) container).addView(layout);
			return layout;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {

			// No adapter state is saved, and restoreState ignores whatever it receives.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {

		}

	}
}
