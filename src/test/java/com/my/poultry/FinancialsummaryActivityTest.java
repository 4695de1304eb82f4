/*
 * Checks the financial summary screen against the per-category totals that sales and expenditure
 * keep in preference files. Tests either write those totals straight into preferences through
 * stored, or enter real sales and expenses through their screens. Each test then opens the summary
 * from the main menu and compares its figures. FIGURES and STORED are index-aligned: figure i is
 * checked next to preference file STORED[i][0] under key STORED[i][1].
 */
package com.my.poultry;

import static com.my.poultry.Screen.click;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.PopupMenu;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class FinancialsummaryActivityTest {

	/**
	 * The order matters: four sale categories, expenses, then the sales total and the balance,
	 * matching the shown arrays and the STORED rows by index.
	 */
	private static final int[] FIGURES = {R.id.broilersamnt, R.id.layersamnt, R.id.eggsamnt, R.id.othersamnt,
			R.id.expenseamnt, R.id.salestotal, R.id.balance};
	/**
	 * Each row is a preference file name and the key within it. stored writes only the first five;
	 * the last two hold the total and balance that clearing sets to 0.
	 */
	private static final String[][] STORED = {{"broilersamnttrans", "broilers"}, {"layersamnttrans", "layers"},
			{"eggsamnttrans", "eggs"}, {"othersamnttrans", "others"}, {"expensestrans", "expenses"},
			{"salesbalance", "1"}, {"totalbalance", "1"}};

	/** Stores the running totals as SalesActivity and ExpenditureActivity keep them, after the app's first start. */
	private static void stored(String broilers, String layers, String eggs, String others, String expenses) {
		Launcher.launch();
		String[] values = {broilers, layers, eggs, others, expenses};
		// values.length is five, so the total and balance rows are never written here.
		for (int i = 0; i < values.length; i++) {
			prefs(i).edit().putString(STORED[i][1], values[i]).commit();
		}
	}

	private static SharedPreferences prefs(int i) {
		return Screen.prefs(STORED[i][0]);
	}

	private static FinancialsummaryActivity open() {
		return Launcher.open(FinancialsummaryActivity.class, R.id.financialsummary);
	}

	/**
	 * Opens the popup from imageview2 and checks that its first item is Clear Summary. It then
	 * calls the popup's item listener as a tap on that item would, and answers the confirmation
	 * dialog with the given button.
	 */
	private static void clearSummary(FinancialsummaryActivity summary, int button) {
		click(summary, R.id.imageview2);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals("Clear Summary", popup.getMenu().getItem(0).getTitle().toString());
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		tapButton(dialog, button);
	}

	@Test
	public void showsEachCategoryTotalAndBalance() {
		stored("300", "200", "50", "100", "500");
		FinancialsummaryActivity summary = open();
		// The sales total is 300 + 200 + 50 + 100 = 650, and the balance is 650 − 500 = 150.
		String[] shown = {"300", "200", "50", "100", "500", "650", "150"};
		for (int i = 0; i < FIGURES.length; i++) {
			assertEquals(shown[i], text(summary, FIGURES[i]));
		}
		assertEquals(0xff1B5E20, ((TextView) summary.findViewById(R.id.balance)).getCurrentTextColor());

		// Expenses of 800 now exceed sales of 650, so the balance is −150. It shows as 150 without
		// a sign, and only its colour differs.
		stored("300", "200", "50", "100", "800");
		summary = open();
		assertEquals("150", text(summary, R.id.balance));
		assertEquals(0xffB71C1C, ((TextView) summary.findViewById(R.id.balance)).getCurrentTextColor());
	}

	@Test
	public void salesAndExpensesPastAThousandReachTheSummary() {
		SalesActivity sales = Launcher.open(SalesActivity.class, R.id.sales);
		SalesActivityTest.addSale(sales, R.id.broilers, "10", "1200", "Ann", "");
		SalesActivityTest.addSale(sales, R.id.layers, "6", "300", "Bob", "");
		ExpenditureActivity expenditure = Launcher.open(ExpenditureActivity.class, R.id.expenditure);
		ExpenditureActivityTest.add(expenditure, "Feed", "1500", "");
		ExpenditureActivityTest.add(expenditure, "Vaccine", "700", "");
		FinancialsummaryActivity summary = open();
		// Sales are 1200 + 300 = 1500, shown grouped as 1,500. Expenses are 1500 + 700 = 2200,
		// shown ungrouped. The balance is 1500 − 2200 = −700, shown as 700.
		String[] shown = {"1200", "300", "0", "0", "2200", "1,500", "700"};
		for (int i = 0; i < FIGURES.length; i++) {
			assertEquals(shown[i], text(summary, FIGURES[i]));
		}
		assertEquals(0xffB71C1C, ((TextView) summary.findViewById(R.id.balance)).getCurrentTextColor());
	}

	@Test
	public void negativeStoredAmountCountsAsZero() {
		// The negative broiler amount is both shown and summed as 0, so the sales total is 0 + 200
		// = 200.
		stored("-300", "200", "0", "0", "0");
		FinancialsummaryActivity summary = open();
		assertEquals("0", text(summary, R.id.broilersamnt));
		assertEquals("200", text(summary, R.id.salestotal));
	}

	@Test
	public void clearSummarySetsEveryFigureToZeroAndCancelKeepsThem() {
		stored("300", "200", "50", "100", "500");
		FinancialsummaryActivity summary = open();
		// Cancel leaves both the screen and the stored broiler total as they were.
		clearSummary(summary, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("650", text(summary, R.id.salestotal));
		assertEquals("300", prefs(0).getString("broilers", ""));

		clearSummary(summary, DialogInterface.BUTTON_POSITIVE);
		// After confirming, each of the seven figures and each of the seven stored entries reads
		// 0.
		for (int i = 0; i < FIGURES.length; i++) {
			assertEquals("0", text(summary, FIGURES[i]));
			assertEquals("0", prefs(i).getString(STORED[i][1], ""));
		}
	}

	@Test
	public void backImageClosesTheScreen() {
		FinancialsummaryActivity summary = open();
		click(summary, R.id.imageview1);
		assertEquals(true, summary.isFinishing());
	}
}
