/*
 * Shows the about screen: creating the activity only sets the abouthisapp layout.
 */
package com.my.poultry;

import android.app.Activity;
import android.os.Bundle;

public class AbouthisappActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.abouthisapp);
	}
}
