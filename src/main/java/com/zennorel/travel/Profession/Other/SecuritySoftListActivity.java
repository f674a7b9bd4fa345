/*
 * Activity that runs only the base class onCreate and sets no content view.
 */
package com.zennorel.travel.Profession.Other;

import android.os.Bundle;

import com.zennorel.travel.TravelBaseActivity;

public class SecuritySoftListActivity extends TravelBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
}
