/*
 * Hosts three tab screens (ticket booking, travel tips and ticket agencies) as embedded activities
 * inside one layout. A LocalActivityManager starts the chosen child activity and its decor view
 * replaces the content of mBoday. The three tab buttons switch the screen, record whether the
 * booking screen is shown, and restyle the buttons so the tapped one looks selected. Resume and
 * pause are forwarded to the manager so the embedded screens follow this activity's lifecycle. The
 * back handler installed by backButton() first asks WebBack to step back while the booking screen
 * is showing.
 */
package com.zennorel.travel.TrainTicket;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennorel.travel.R;
import com.zennorel.travel.TravelBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BookingTrain extends TravelBaseActivity{
	Button addBtn;
	Button rightBtn;
 /**
  * Container whose children are cleared and replaced each time a tab is shown.
  */
 private LinearLayout mBoday;
	
	 /**
	  * Built in onCreate with single mode on, so only one embedded activity is kept resumed at a
	  * time.
	  */
	 protected LocalActivityManager mLocalActivityManager;
	 int mflag = 0;
	 /**
	  * Holds the three tab buttons so updateTheButtonsState can reset them all before highlighting
	  * one.
	  */
	 List<Button> buttons = new ArrayList<Button>();
	 /**
	  * True while the booking screen is shown; backButton's handler reads it to decide whether
	  * WebBack gets the back press.
	  */
	 boolean isBooking = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookingtrain_layout);
		
		addBtn = (Button)findViewById(R.id.nav_home_view);
		rightBtn = (Button)findViewById(R.id.nav_right_btn);
		
		Button button = (Button)findViewById(R.id.train_booking);
		buttons.add(button);
		 button = (Button)findViewById(R.id.train_strategy);
		buttons.add(button);
		button = (Button)findViewById(R.id.train_agency);
		buttons.add(button);
		TextView titleTextView = (TextView)findViewById(R.id.nav_title);
		titleTextView.setText(getIntent().getStringExtra("title"));
		
		mBoday = (LinearLayout)findViewById(R.id.layout);
		addBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				backToHome();
			}
		});


		mLocalActivityManager = new LocalActivityManager(this, true);
		Bundle savedInstanceState1 = null;
		// Restores the manager's saved state from the entry stored under a null key;
		// dispatchCreate must run before any child is started.
		if (savedInstanceState != null) {
			savedInstanceState1 = savedInstanceState.getBundle(null);
		}
		mLocalActivityManager.dispatchCreate(savedInstanceState1);
		
		// The booking screen is the one shown when the activity opens.
		booking();
		
		findViewById(R.id.train_booking).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				booking();
				isBooking = true;
				updateTheButtonsState(v);
			}
		});
		
		findViewById(R.id.train_strategy).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				guider();
				isBooking = false;
				updateTheButtonsState(v);
			}
		});
		
		findViewById(R.id.train_agency).setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				showTheSellPlace();
				isBooking = false;
				updateTheButtonsState(v);
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		// The embedded tab screens are resumed and paused with this one.
		mLocalActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing isFinishing() lets the embedded activities finish along with this one.
		mLocalActivityManager.dispatchPause(isFinishing());
	}
	
	@Override
	protected void onRestart() {
		// Exceptions thrown during restart are printed and swallowed, so the activity keeps
		// running.
		try {
			super.onRestart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 protected void onDestroy() {
			// WebBack is closed before the superclass tears the activity down.
			WebBack.closeBack();
			super.onDestroy();
		}

	 /**
	  * Nothing in this class calls this method; until it is called, nav_back_view has no click
	  * handler from this class.
	  */
	 public  void backButton() {
			findViewById(R.id.nav_back_view).setOnClickListener(new android.view.View.OnClickListener() {
				
				public void onClick(View v) {
					if (isBooking) {
						// If WebBack has no step to go back to it returns false and the whole
						// activity finishes.
						boolean b = WebBack.startBack();
						if (!b) {
							BookingTrain.this.finish();
						}
					} else {
						BookingTrain.this.finish();
					}
				}
			});
		}
	 
	 View bookingView;
	 private void booking() {
         addBtn.setVisibility(View.VISIBLE);
         rightBtn.setVisibility(View.INVISIBLE);
         final Intent intent = new Intent(this, TicketBookingActivity.class);
         // The child activity's window decor view is what gets placed in the container, set to
         // fill it.
         bookingView = mLocalActivityManager.startActivity(
                 "TicketBookingActivity", intent).getDecorView();
         LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
         		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
         bookingView.setLayoutParams(layoutParams);
         mBoday.removeAllViews();
         mBoday.addView(bookingView);
	}
		
	 private void guider() {
		 
         addBtn.setVisibility(View.VISIBLE);

         rightBtn.setVisibility(View.INVISIBLE);
         final Intent intent = new Intent(this, RaidersActivity.class);
         // Uses the same id as booking(), so these two screens share one record in the manager
         // rather than keeping both.
         View view = mLocalActivityManager.startActivity(
                 "TicketBookingActivity", intent).getDecorView();
         mBoday.removeAllViews();
         mBoday.addView(view);
 	}
		 
	 private void showTheSellPlace() {
         addBtn.setVisibility(View.VISIBLE);
         rightBtn.setVisibility(View.INVISIBLE);
         final Intent intent = new Intent(this, TrainTicketAgencyActivity.class);
         View view = mLocalActivityManager.startActivity(
                 "TrainTicketAgencyActivity", intent).getDecorView();
         mBoday.removeAllViews();
         mBoday.addView(view);
 	}
	 
	 /**
	  * Every button goes back to black_bg with grey text, then the tapped view gets a dark
	  * background and white text; v must be one of the Buttons.
	  */
	 private void updateTheButtonsState(View v) {
		 for(Button btn : buttons) {
			 btn.setBackgroundResource(R.drawable.black_bg);
			 btn.setTextColor(0xFFBABABA);
		 }
		 v.setBackgroundColor(0xFF202020);
		 ((Button)v).setTextColor(0xFFFFFFFF);
	 }
	 
}
