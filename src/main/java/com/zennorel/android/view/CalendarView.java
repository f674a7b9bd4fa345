package com.zennorel.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zennorel.data.Day;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Month grid of DateDialog, seven columns from Sunday: blank cells (null items) up to the
 * weekday of the 1st, then a Day per day of the month. Days from today on are black (isBlack) and
 * can be picked; earlier days are grey. getCalendar() is the shown month, held on its 1st.
 */
public class CalendarView extends GridView {
	private Calendar calendar;

	public CalendarView(Context context) {
		super(context);
		init();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setNumColumns(7);
		setAdapter();
	}

	public Calendar getCalendar() {
		return calendar;
	}

	/** Shows the current month and moves getCalendar() to it. */
	public void setAdapter() {
		calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		setAdapter(calendar.get(Calendar.MONTH));
	}

	/**
	 * Shows the given month (0-based; -1 and 12 roll into the neighbouring years) of the shown
	 * year. getCalendar() is left as it is: the caller moves it.
	 */
	public void setAdapter(int month) {
		Calendar shown = (Calendar) calendar.clone();
		shown.set(Calendar.DAY_OF_MONTH, 1);
		shown.set(Calendar.MONTH, month);
		Calendar today = Calendar.getInstance();
		Day least = new Day();
		least.year = today.get(Calendar.YEAR);
		least.month = today.get(Calendar.MONTH);
		least.dayOfMonth = today.get(Calendar.DAY_OF_MONTH);

		final ArrayList<Day> days = new ArrayList<Day>();
		for (int i = Calendar.SUNDAY; i < shown.get(Calendar.DAY_OF_WEEK); i++) {
			days.add(null);
		}
		int last = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int d = 1; d <= last; d++) {
			shown.set(Calendar.DAY_OF_MONTH, d);
			Day day = new Day();
			day.year = shown.get(Calendar.YEAR);
			day.month = shown.get(Calendar.MONTH);
			day.dayOfMonth = d;
			day.dayOfweek = shown.get(Calendar.DAY_OF_WEEK);
			day.isBlack = Day.compare(least, day) != 1;
			days.add(day);
		}
		setAdapter(new BaseAdapter() {
			public int getCount() {
				return days.size();
			}

			public Object getItem(int position) {
				return days.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
				cell.setGravity(Gravity.CENTER);
				cell.setPadding(0, 12, 0, 12);
				Day day = days.get(position);
				cell.setText(day == null ? "" : String.valueOf(day.dayOfMonth));
				cell.setTextColor(day != null && day.isBlack ? Color.BLACK : Color.GRAY);
				return cell;
			}
		});
	}
}
