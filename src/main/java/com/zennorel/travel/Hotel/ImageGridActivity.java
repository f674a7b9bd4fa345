/*
 * Reads the photo list from the intent extras and shows one thumbnail per entry in a grid. On a
 * tap it passes the same map on, with the tapped index. The adapter reads imageEntities directly,
 * so the list must be set before the adapter is attached.
 */
package com.zennorel.travel.Hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zennorel.data.ctriphotelentity.ImageEntity;
import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * A grid of the hotel's photos, handed over as HotelMessageActivity hands them: a map under
 * "images" whose own "images" entry is the ImageEntity list. A photo opens ImagePagerActivity on
 * that photo.
 */
public class ImageGridActivity extends TravelBaseActivity {

	private List<ImageEntity> imageEntities;
	private DisplayImageOptions options;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_grid);
		// Assumes the extras exist and hold a map; if they are missing this throws and the screen
		// does not open.
		final HashMap<String, Object> images = (HashMap<String, Object>) getIntent().getExtras().get("images");
		// The title then shows the count, for example 12 photos give 酒店图片(12张).
		imageEntities = (List<ImageEntity>) images.get("images");
		((TextView) findViewById(R.id.nav_title)).setText("酒店图片(" + imageEntities.size() + "张)");
		findViewById(R.id.nav_home_view).setVisibility(View.GONE);
		// Entries with no URL, and images still loading, show the app icon; loaded images are
		// cached in memory and on disc.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.defalt_app_icon)
				.showImageForEmptyUri(R.drawable.defalt_app_icon).cacheInMemory().cacheOnDisc().build();
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new BaseAdapter() {
			public int getCount() {
				return imageEntities.size();
			}

			public Object getItem(int position) {
				return imageEntities.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled view when there is one, so each cell is inflated only once.
				ImageView imageView = (ImageView) (convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.item_grid_image, parent, false));
				imageLoader.displayImage(imageEntities.get(position).getUrlPath(), imageView, options);
				return imageView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ImageGridActivity.this, ImagePagerActivity.class);
				// The whole map is forwarded unchanged, with position as the index into its images
				// list.
				intent.putExtra("images", images);
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onStop() {
		// Stops pending image loads when the screen is hidden.
		imageLoader.stop();
		super.onStop();
	}
}
