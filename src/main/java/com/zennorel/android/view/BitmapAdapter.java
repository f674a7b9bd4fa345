package com.zennorel.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennorel.travel.R;

import java.util.List;
import java.util.Map;

/**
 * List adapter over rows of key/value maps: the value under keys[i] is bound to the view with
 * ids[i] of each row. A Boolean shows or hides its view (VISIBLE or GONE) and tags it with the
 * row position as text; an Integer on an ImageView is a drawable id; a String on an ImageView is
 * an image URL, shown through the image manager, and the view is tagged with what the manager
 * returns (0 while the default image shows); any other value is set as text. With
 * isBambooPlumbetween the rows alternate two backgrounds. viewListener is called for each row
 * once it is bound.
 */
public class BitmapAdapter extends BaseAdapter {
	public boolean isBambooPlumbetween = false;
	public ViewListener viewListener;
	private ImageProvider imageManager;
	private LayoutInflater inflater;
	private List<? extends Map<String, ?>> data;
	private int resource;
	private String[] from;
	private int[] to;

	public interface ViewListener {
		public void getViewCallBack(int position, View convertView, ViewGroup parent);
	}

	public BitmapAdapter(ImageProvider imageManager, Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		this.imageManager = imageManager;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.resource = resource;
		this.from = from;
		this.to = to;
	}

	public int getCount() {
		return data == null ? 0 : data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(resource, parent, false);
		bindView(position, view);
		if (isBambooPlumbetween) {
			view.setBackgroundResource(position % 2 == 0 ? R.color.item_unTouch_a : R.color.item_unTouch_b);
		}
		if (viewListener != null) {
			viewListener.getViewCallBack(position, view, parent);
		}
		return view;
	}

	private void bindView(int position, View view) {
		Map<String, ?> row = data.get(position);
		for (int i = 0; i < to.length && i < from.length; i++) {
			View v = view.findViewById(to[i]);
			if (v == null) {
				continue;
			}
			Object value = row.get(from[i]);
			if (value instanceof Boolean) {
				v.setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
				v.setTag(String.valueOf(position));
			} else if (v instanceof ImageView) {
				if (value instanceof Integer) {
					((ImageView) v).setImageResource((Integer) value);
				} else if (imageManager != null) {
					v.setTag(imageManager.ImageShow(value == null ? "" : value.toString(), v, this, 1));
				}
			} else if (v instanceof TextView) {
				((TextView) v).setText(value == null ? "" : value.toString());
			}
		}
	}
}
