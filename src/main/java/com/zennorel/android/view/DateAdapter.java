package com.zennorel.android.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter of a DragGridView: a cell per item; exchange moves an item to where it was dropped,
 * and while the dragged copy floats (showDropItem(false)) the cell it will land in stays hidden.
 */
public class DateAdapter extends BaseAdapter {
	private Context context;
	private List<String> items;
	private int holdPosition = -1;
	private boolean isChanged = false;
	private boolean showDrop = true;

	public DateAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = new LinearLayout(context);
		TextView text = new TextView(context);
		text.setText(items.get(position));
		cell.addView(text);
		if (!showDrop && isChanged && position == holdPosition) {
			cell.setVisibility(View.INVISIBLE);
		}
		return cell;
	}

	public void exchange(int startPosition, int endPosition) {
		if (startPosition < 0 || endPosition < 0 || startPosition >= items.size() || endPosition >= items.size()) {
			return;
		}
		holdPosition = endPosition;
		items.add(endPosition, items.remove(startPosition));
		isChanged = true;
	}

	public void showDropItem(boolean showItem) {
		this.showDrop = showItem;
	}

	public void setChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}
}
