/*
 * Shows a swipeable full-screen gallery of hotel images that arrive through the launching intent.
 * onCreate takes the ImageEntity list out of a HashMap stored under the "images" extra and builds
 * caching display options. It hands the list to an inner PagerAdapter, which inflates one page per
 * image and loads it through the inherited image loader. The same list feeds the page listener,
 * which keeps the name caption and the "n/total" counter in step with the selected page. The
 * starting page comes from the "position" extra, and image loading is stopped when the activity
 * stops.
 */
package com.zennorel.travel.Hotel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.zennorel.data.ctriphotelentity.ImageEntity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.HashMap;
import java.util.List;

public class ImagePagerActivity extends TravelBaseActivity {

	private DisplayImageOptions options;
	private List<ImageEntity> imageEntities;
	private ViewPager pager;
	private ImagePagerAdapter pagerAdapter;
	private TextView title;
	private TextView count;
	private TextView text_name;
	private LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);

		text_name = (TextView) findViewById(R.id.text_name);
		count = (TextView) findViewById(R.id.count);

		inflater = getLayoutInflater();
		Bundle bundle = getIntent().getExtras();
		// The extras must hold a HashMap under "images" whose own "images" entry is the list. Any
		// other shape fails here with a cast or null error. The list must also be non-empty for
		// the position lookups below.
		imageEntities = (List<ImageEntity>) ((HashMap<String,Object>) bundle.get("images")).get("images");

		findViewById(R.id.nav_back_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title = (TextView) findViewById(R.id.nav_title);
		title.setText("查看大图");
		findViewById(R.id.nav_home_view).setVisibility(View.GONE);

		// Bitmaps are cached in memory and on disk, so swiping back to a page can reuse an image
		// already loaded. An empty URI shows the default icon instead.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.defalt_app_icon_b)
				.cacheInMemory()
				.cacheOnDisc()
				.build();
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter=new ImagePagerAdapter();
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int position) {
				text_name.setText(imageEntities.get(position).getUrlName());
				// The counter is 1-based, so position 0 of 5 images reads "1/5".
				count.setText((position + 1) + "/" + imageEntities.size());
				if (pagerAdapter!=null){
					// The adapter keeps the default getItemPosition, so this refresh makes the
					// pager recheck its items while leaving existing pages in place.
					pagerAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		// A missing "position" extra reads as 0, which opens the first image. The caption and
		// counter are also set directly below, so the opening page is labelled before any
		// page-change event arrives.
		int pagerPosition = bundle.getInt("position");
		pager.setCurrentItem(pagerPosition);
		text_name.setText(imageEntities.get(pagerPosition).getUrlName());
		count.setText((pagerPosition + 1) + "/" + imageEntities.size());
	}

	@Override
	protected void onStop() {
		// Stopping the loader here halts pending downloads once the gallery is no longer visible.
		imageLoader.stop();
		super.onStop();
	}

	/**
	 * Builds each page on demand from imageEntities. The page layout object doubles as the key
	 * that the pager uses to match views to items.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageEntities.size();
		}

		@Override
		public Object instantiateItem(View view, final int position) {
			// Each page is a fresh FrameLayout holding the image and a loading spinner. It is
			// inflated without a parent because it is added to the pager at index 0 further down.
			FrameLayout imageLayout = (FrameLayout) inflater.inflate(R.layout.item_pager_image, null);
			final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

			imageLoader.displayImage(imageEntities.get(position).getUrlPath(), imageView, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					spinner.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					// The failure type is only logged and never shown to the user. Every failure
					// path ends with the spinner hidden and the default icon displayed.
					String message = null;
					switch (failReason.getType()) {
						case IO_ERROR:
							message = "Input/Output error";
							Log.d("Harlow",message);
							break;
						case OUT_OF_MEMORY:
							message = "Out Of Memory error";
							Log.d("Harlow",message);
							break;
						case UNKNOWN:
							message = "Unknown error";
							Log.d("Harlow",message);
							break;
						default:
							break;
					}
					spinner.setVisibility(View.GONE);
					imageView.setImageResource(R.drawable.defalt_app_icon_b);
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					spinner.setVisibility(View.GONE);
					// The image fades in once loading completes, and the spinner has already been
					// hidden by this point.
					Animation anim = AnimationUtils.loadAnimation(ImagePagerActivity.this, R.anim.aplha_fade_in);
					imageView.setAnimation(anim);
					anim.start();
					imageLoader.displayImage(imageEntities.get(position).getUrlPath(), imageView, options);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});

			((ViewPager) view).addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// This holds because instantiateItem returns the inflated layout itself as the item
			// key.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null saves no pager state, and restoreState ignores whatever it receives.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}
}
