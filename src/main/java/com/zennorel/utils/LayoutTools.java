/*
 * Fills two labels inside a given layout with caller-supplied text and colors, then returns the
 * layout's input field.
 */
package com.zennorel.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorel.travel.R;

public class LayoutTools {

	Context context;

	public LayoutTools(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * @param layout 自定义的layout
	 * @param text textView 显示的内容
	 * @param color 字体颜色
	 * @return 编辑框
	 * textView 显示的内容  每个格式为  字符串；颜色十六进制；   字符串；颜色十六进制；
	 */
	public EditText massageTET(LinearLayout layout,

	String[] text, String[] color) {

		TextView textView1 = (TextView) layout.findViewById(R.id.textView1);

		TextView textView2 = (TextView) layout.findViewById(R.id.textView2);

		EditText editText = (EditText) layout.findViewById(R.id.editText1);

		// Labels change only when both arrays have exactly two entries. Either way the EditText is
		// returned, or null if the layout has no editText1.
		if (text != null && text.length==2 && color != null && color.length==2) {
			if (textView1 != null&&text[0]!=null){
				textView1.setText(text[0]);
				if (color[0] != null) {
					// Color.parseColor expects a form such as #RRGGBB and throws
					// IllegalArgumentException otherwise. A null color falls back to black.
					textView1.setTextColor(Color.parseColor(color[0]));
				} else {
					textView1.setTextColor(Color.BLACK);
				}
			}
			if (textView2 != null&&text[1]!=null) {
				textView2.setText(text[1]);
				if (color[1] != null) {
					textView2.setTextColor(Color.parseColor(color[1]));
				} else {
					textView2.setTextColor(Color.BLACK);
				}
			}
		}

		return editText;

	}
}
