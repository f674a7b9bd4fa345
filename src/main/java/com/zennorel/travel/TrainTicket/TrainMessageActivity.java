/*
 * Bare activity that only runs the superclass onCreate, with no layout.
 */
package com.zennorel.travel.TrainTicket;

import android.app.Activity;
import android.os.Bundle;

public class TrainMessageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
