/*
 * Adapts a list of text entries to list rows, inflating a new row for every call and ignoring
 * convertView. The row at the selected position keeps the layout's default image, and every other
 * row gets the check drawable.
 */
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

public class SuggestionStyleAdapter extends BaseAdapter {
	
	public Context context;
	/**
	 * Raw list whose elements must be CharSequence, because getView casts each one.
	 */
	private List subOneList ;
	private int selected;
	
	public SuggestionStyleAdapter(Context context,List list,int i){
		this.context = context;
		subOneList = list;
		selected = i;
	}
	

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return subOneList==null?0:subOneList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return subOneList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder only groups the two lookups; it is not stored on the view, so nothing is
		// reused.
		ChildHolder holder = new ChildHolder();
		View cView = LayoutInflater.from(context).inflate(R.layout.suggestion_style_item, null);
		holder.styleName = ((TextView) cView.findViewById(R.id.styleName));
		holder.styleImage = ((ImageView) cView.findViewById(R.id.styleImage));
		// A selected index that matches no row, such as -1, gives the check drawable to every row.
		if(selected != position){
			holder.styleImage.setImageResource(R.drawable.feed_style_check_click);
	} 
  
		holder.styleName.setText((CharSequence)subOneList.get(position));
	return cView;

}
	public class ChildHolder { 
		public ImageView styleImage; 
		public TextView styleName; 
	    } 

}
