/*
 * Resets the financial summary to zero when the clear dialog's positive button is pressed. It
 * reaches the activity through the menu listener and that listener's click listener. It sets all
 * seven summary views to "0", then writes "0" into each matching preferences file. The next time
 * the summary screen opens, it therefore reads zeros rather than the old totals.
 */
package com.my.poultry;

import android.content.DialogInterface;

class ClearConfirmListener implements DialogInterface.OnClickListener {

	final ClearSummaryMenuListener menuListener;

	ClearConfirmListener(ClearSummaryMenuListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

		FinancialsummaryActivity.getOthersAmnt(menuListener.clickListener.activity).setText("0");
		FinancialsummaryActivity.getLayersAmnt(menuListener.clickListener.activity).setText("0");
		FinancialsummaryActivity.getBroilersAmnt(menuListener.clickListener.activity).setText("0");
		FinancialsummaryActivity.getEggsAmnt(menuListener.clickListener.activity).setText("0");
		FinancialsummaryActivity.getExpenseAmnt(menuListener.clickListener.activity).setText("0");
		FinancialsummaryActivity.getSalesTotal(menuListener.clickListener.activity).setText("0");
		FinancialsummaryActivity.getBalance(menuListener.clickListener.activity).setText("0");


		// Each commit() writes synchronously. The keys must match the ones
		// FinancialsummaryActivity reads, and the sales and balance files both use the key "1".
		FinancialsummaryActivity.getOthersTrans(menuListener.clickListener.activity).edit().putString("others", "0").commit();
		FinancialsummaryActivity.getLayersTrans(menuListener.clickListener.activity).edit().putString("layers", "0").commit();
		FinancialsummaryActivity.getBroilersTrans(menuListener.clickListener.activity).edit().putString("broilers", "0").commit();
		FinancialsummaryActivity.getEggsTrans(menuListener.clickListener.activity).edit().putString("eggs", "0").commit();
		FinancialsummaryActivity.getExpensesTrans(menuListener.clickListener.activity).edit().putString("expenses", "0").commit();
		FinancialsummaryActivity.getSalesBalance(menuListener.clickListener.activity).edit().putString("1", "0").commit();
		FinancialsummaryActivity.getTotalBalance(menuListener.clickListener.activity).edit().putString("1", "0").commit();
	}
}
