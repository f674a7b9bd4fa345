/*
 * A dialog that shows a CalendarView month by month and reports a picked day to SelectDayListener.
 * The previous button moves back only while the shown month is after the current month. The next
 * button always moves forward, and tapping the title returns to the current month. A day is
 * accepted only if it is flagged isBlack and Day.compare against leastDate, which defaults to
 * today, returns 2 or 0.
 */
package com.zennorel.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennorel.data.Day;
import com.zennorel.travel.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateDialog extends Dialog {
	TextView textView;
	CalendarView calendarView;
	SelectDayListener dayListener;
    Context context;
    Day leastDate;
    public Day getLeastDate() {
		return leastDate;
	}

	public void setLeastDate(Day leastDate) {
		// Null is ignored, so the previous lower bound stays.
		if(leastDate!= null)
		this.leastDate = leastDate;
	}

	public DateDialog(Context context,SelectDayListener dayListener) {
		super(context, R.style.DateDialog);
		this.dayListener = dayListener;
		this.context = context;
		leastDate=new Day();
		Calendar nowCalendar = Calendar.getInstance();
		leastDate.dayOfMonth = nowCalendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero based, so January is 0; the titles add 1 for display.
		leastDate.month=nowCalendar.get(Calendar.MONTH);
		leastDate.year=nowCalendar.get(Calendar.YEAR);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_dialog);
		calendarView = (CalendarView) this.findViewById(R.id.CalendarView);
		textView = (TextView) this.findViewById(R.id.textView1);
		Calendar calendar = calendarView.getCalendar();
		String theMonth=calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月";
		textView.setText(theMonth);
		init();
	}

	public void init() {
		LinearLayout button = (LinearLayout) this.findViewById(R.id.button1);
		LinearLayout button1 = (LinearLayout) this.findViewById(R.id.button2);
		button.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					Calendar calendar = calendarView.getCalendar();
					Calendar nowCalendar = Calendar.getInstance();
					// Formatting and parsing through yyyyMM drops the day and the time, so only
					// year and month are compared: any later month counts as after, and the
					// current month does not.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
					Date date = dateFormat.parse(dateFormat.format(calendar
							.getTime()));
					Date dateNow = dateFormat.parse(dateFormat
							.format(nowCalendar.getTime()));
					if (date.after(dateNow)) {
						// The grid is set for the previous month first, then the calendar from
						// getCalendar moves back one month so the title matches.
						calendarView.setAdapter(calendar.get(Calendar.MONTH) - 1);
						Log.d("shuzhi", "MONTH" + calendar.get(Calendar.MONTH));
						calendar.set(Calendar.MONTH,	calendar.get(Calendar.MONTH) - 1);
						String theMonth = calendar.get(Calendar.YEAR) + "年"
								+ (calendar.get(Calendar.MONTH) + 1) + "月";
						textView.setText(theMonth);
					} else {
						Toast.makeText(context, "已经是当前月", Toast.LENGTH_SHORT)
								.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		button1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Calendar calendar = calendarView.getCalendar();
				calendarView.setAdapter(calendar.get(Calendar.MONTH) + 1);
				// Calendar is lenient by default, so month index 11 plus 1 becomes index 0 of the
				// next year, and the title shows the next year and month 1.
				calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
				String theMonth = calendar.get(Calendar.YEAR) + "年"
						+ (calendar.get(Calendar.MONTH) + 1) + "月";
				textView.setText(theMonth);
			}
		});
		textView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Calendar calendar = Calendar.getInstance();
				String theMonth = calendar.get(Calendar.YEAR) + "年"
						+ (calendar.get(Calendar.MONTH) + 1) + "月";
				// The title is rebuilt from today's date, not from calendarView's calendar.
				calendarView.setAdapter();
				textView.setText(theMonth);
			}
		});
		calendarView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Day day = (Day) ((Adapter) parent.getAdapter()).getItem(position);
				if (day != null && dayListener != null) {
					int compare = Day.compare(leastDate,day) ;
					if (day.isBlack) {
						// Any other compare result shows a toast naming leastDate's day of month
						// as the earliest allowed.
						if(compare==2||compare==0){
						dayListener.theDay(day);
						//执行选择日期
						}else{
							Toast.makeText(context, "抱歉，返程或入住日期不能比出发日期早，请选择 "+leastDate.dayOfMonth+" 日以后的日期", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context, "请您选择字体为黑色的日期",Toast.LENGTH_SHORT).show();

					}

				}
			}
		});
	}

	public interface SelectDayListener {
		public void theDay(Day day);
	}
}
