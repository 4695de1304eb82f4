/*
 * Finishes the financial summary activity on a click. The menu and confirm listeners also reach
 * that activity through this listener's field.
 */
package com.my.poultry;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final FinancialsummaryActivity activity;
	
	FinishClickListener(FinancialsummaryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
