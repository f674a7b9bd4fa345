/*
 * Creates the activity without setting any content view.
 */
package com.zennorel.travel.Airplane;

import android.app.Activity;
import android.os.Bundle;

public class BillActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
