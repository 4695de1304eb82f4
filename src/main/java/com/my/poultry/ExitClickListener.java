/*
 * Closes the financial summary activity it was given whenever the clicked view is tapped.
 */
package com.my.poultry;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	
	final FinancialsummaryActivity activity;
	
	ExitClickListener(FinancialsummaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
