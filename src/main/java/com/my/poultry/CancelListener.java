/*
 * Handles the clear dialog's cancel button; the click does nothing beyond letting the dialog
 * close, so nothing is cleared.
 */
package com.my.poultry;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

	final ClearSummaryMenuListener menuListener;
	
	CancelListener(ClearSummaryMenuListener menuListener) {
		this.menuListener = menuListener;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {}
}
