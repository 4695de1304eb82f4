/*
 * Reacts to the summary screen's popup menu. Choosing "Clear Summary" gives the activity's shared
 * dialog builder a message and CLEAR and CANCEL buttons, then shows a new dialog built from it.
 */
package com.my.poultry;

import android.view.MenuItem;
import android.widget.PopupMenu;

class ClearSummaryMenuListener implements PopupMenu.OnMenuItemClickListener {

	final FinishClickListener clickListener;

	ClearSummaryMenuListener(FinishClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {

		// Items are matched by title, so this text must equal the one added in
		// FinancialsummaryActivity. Any other title falls through and is still reported as
		// handled.
		switch (item.getTitle().toString()) {
			case "Clear Summary" :
				FinancialsummaryActivity.clearDialog(clickListener.activity).setMessage("Are you sure you want to clear the summary?");
				FinancialsummaryActivity.clearDialog(clickListener.activity).setPositiveButton("CLEAR", new ClearConfirmListener(this));
				FinancialsummaryActivity.clearDialog(clickListener.activity).setNegativeButton("CANCEL", new CancelListener(this));
				FinancialsummaryActivity.clearDialog(clickListener.activity).create().show();
				break;
		}
		return true;
	}
}
