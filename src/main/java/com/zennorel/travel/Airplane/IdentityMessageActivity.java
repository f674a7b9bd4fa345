/*
 * Bare activity that runs only the base onCreate and sets no layout.
 */
package com.zennorel.travel.Airplane;

import android.app.Activity;
import android.os.Bundle;

public class IdentityMessageActivity extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
