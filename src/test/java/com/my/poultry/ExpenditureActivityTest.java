/*
 * Tests the expenditure screen under Robolectric: expense records are added, edited and deleted
 * through its form and listed newest first. A running sum of their costs is kept under
 * "expensestrans"/"expenses" and must follow every add, edit and delete, including decimal costs
 * under a comma-decimal locale. Further tests check that each form refuses empty fields in a fixed
 * order, that a picked date reaches the record, and that discard asks before leaving while back
 * does not. The Screen helpers are used directly, and layout state is read through visibility
 * constants.
 */
package com.my.poultry;

import static com.my.poultry.Screen.pickDay;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.stored;
import static com.my.poultry.Screen.tap;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static com.my.poultry.Screen.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpenditureActivityTest {

	private static ExpenditureActivity open() {
		return Launcher.open(ExpenditureActivity.class, R.id.expenditure);
	}

	/** Taps Add, fills the form and taps Save. */
	static void add(ExpenditureActivity a, String item, String cost, String description) {
		// Quantity, payment method and vendor are fixed, and only item, cost and description vary;
		// an empty description is accepted. No toast is asserted here.
		tap(a, R.id.add);
		type(a, R.id.expenseitem, item);
		type(a, R.id.quantity, "2 bags");
		type(a, R.id.cost, cost);
		type(a, R.id.paymentmethod, "Cash");
		type(a, R.id.vendor, "Agrovet");
		type(a, R.id.description, description);
		tap(a, R.id.save);
	}

	/** The items shown in the list, top to bottom. */
	private static String items(ExpenditureActivity a) {
		// Joins each drawn row's item with a trailing semicolon, as in "Vaccine;Feed;".
		ListView list = list(a, R.id.listview1);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			s.append(text(list.getChildAt(i), R.id.item)).append(';');
		}
		return s.toString();
	}

	/** The total that FinancialsummaryActivity reads. */
	private static String total() {
		return stored("expensestrans", "expenses");
	}

	@Test
	public void addSavesRecordShowsItAndAddsCostToTotal() {
		ExpenditureActivity a = open();
		// The previous locale is put back in finally so a failing assertion cannot leave later
		// tests running under the German locale.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("Expenditure", text(a, R.id.title));
			assertEquals(View.VISIBLE, visibility(a, R.id.nunlinear));
			// The total starts at "0" before any record exists.
			assertEquals("0", total());
			add(a, "Feed", "500", "");
			add(a, "Vaccine", "250.5", "Newcastle");
			assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, visibility(a, R.id.recordslinear));
			assertEquals(View.GONE, visibility(a, R.id.addlinear));
			// The form is cleared after a save.
			assertEquals("", text(a, R.id.expenseitem));
			assertEquals("Vaccine;Feed;", items(a));
			View row = list(a, R.id.listview1).getChildAt(1);
			assertEquals("2 bags", text(row, R.id.quantity));
			assertEquals("500", text(row, R.id.cost));
			assertEquals("Cash", text(row, R.id.method));
			assertEquals("Agrovet", text(row, R.id.vendor));
			// Without a picked date, the record gets the current date in day-month-year form.
			assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()), text(row, R.id.date));
			// 500 + 250.5 = 750.5, printed with a dot even under the German locale; adding 20 then
			// gives 770.5.
			assertEquals("750.5", total());
			add(a, "Litter", "20", "");
			assertEquals("770.5", total());
		}
		finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void reopenReadsRecordsBackNewestFirst() {
		ExpenditureActivity a = open();
		add(a, "Feed", "100", "");
		add(a, "Vaccine", "50", "Newcastle");
		a = open();
		assertEquals(View.GONE, visibility(a, R.id.nunlinear));
		assertEquals(View.VISIBLE, visibility(a, R.id.recordslinear));
		assertEquals("Vaccine;Feed;", items(a));
		ListView list = list(a, R.id.listview1);
		assertEquals("Newcastle", text(list.getChildAt(0), R.id.description));
		// linear5 shows only for a record with a description, so Vaccine's row has it and Feed's
		// empty one hides it, together with imageview3.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.linear5).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.linear5).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imageview3).getVisibility());
	}

	@Test
	public void editReplacesRecordAndItsCostInTotal() {
		ExpenditureActivity a = open();
		add(a, "Feed", "1500", "");
		add(a, "Vaccine", "700", "");
		// 1500 + 700 = 2200.
		assertEquals("2200", total());
		add(a, "Litter", "20", "");
		ListView list = list(a, R.id.listview1);
		// Rows 0 and 2 are drawn again before row 1 is tapped, so the edit form must hold the
		// tapped record and not the last one drawn.
		list.getAdapter().getView(0, null, list);
		list.getAdapter().getView(2, null, list);
		tapRow(a, R.id.listview1, 1);
		assertEquals("Edit Record", text(a, R.id.title));
		assertEquals("Vaccine", text(a, R.id.expenseitem));
		assertEquals(View.VISIBLE, visibility(a, R.id.save2));
		assertEquals(View.GONE, visibility(a, R.id.save));
		assertEquals(View.VISIBLE, visibility(a, R.id.delete));
		type(a, R.id.expenseitem, "Vaccines");
		type(a, R.id.cost, "80");
		tap(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		// The edited record moves to the top, and the total becomes 2220 − 700 + 80 = 1600.
		assertEquals("Vaccines;Litter;Feed;", items(a));
		assertEquals("1600", total());
		a = open();
		assertEquals("Vaccines;Litter;Feed;", items(a));
	}

	@Test
	public void deleteRemovesRecordAndItsCostAndKeepsOrderOnReopen() {
		ExpenditureActivity a = open();
		add(a, "Feed", "1500", "");
		add(a, "Vaccine", "700", "");
		add(a, "Litter", "20", "");
		// Position 1 is Vaccine, so 2220 − 700 leaves 1520.
		tapRow(a, R.id.listview1, 1);
		tap(a, R.id.delete);
		assertEquals("Litter;Feed;", items(a));
		assertEquals("1520", total());
		a = open();
		assertEquals("Litter;Feed;", items(a));
		tapRow(a, R.id.listview1, 0);
		tap(a, R.id.delete);
		tapRow(a, R.id.listview1, 0);
		tap(a, R.id.delete);
		assertEquals(View.VISIBLE, visibility(a, R.id.nunlinear));
		assertEquals(View.GONE, visibility(a, R.id.recordslinear));
		// With every record deleted, the total is "0" and the empty layout shows, also after
		// reopening.
		assertEquals("0", total());
		a = open();
		assertEquals(View.VISIBLE, visibility(a, R.id.nunlinear));
	}

	@Test
	public void saveAndSave2RefuseEmptyFields() {
		ExpenditureActivity a = open();
		tap(a, R.id.add);
		int[] fields = {R.id.expenseitem, R.id.quantity, R.id.cost, R.id.paymentmethod, R.id.vendor};
		String[] toasts = {"Enter Expense Item", "Enter Quantity Of The Item", "Enter Cost Of The Item", "Enter Payment Method", "Enter Name Of Vendor"};
		// Each pass saves, expects the toast for the next empty field, then fills that field with
		// "5", so the checks are reached one at a time in field order. Description is never
		// required.
		for (int i = 0; i < toasts.length; i++) {
			tap(a, R.id.save);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			type(a, fields[i], "5");
		}
		// A lone "." counts as no cost, and nothing is stored or added to the total.
		type(a, R.id.cost, ".");
		tap(a, R.id.save);
		assertEquals("Enter Cost Of The Item", ShadowToast.getTextOfLatestToast());
		type(a, R.id.cost, "5");
		assertEquals("0", total());
		assertEquals("", stored("expitemfile", "0"));
		tap(a, R.id.save);
		// The record saved with cost 5 is opened for editing.
		tapRow(a, R.id.listview1, 0);
		String[] toasts2 = {"Enter Expense Item", "Enter Quantity Of Expense Item", "Enter Cost Of Expense Item", "Enter Payment Method Of Expense Item"};
		// The edit form's toasts are worded differently. Each field is emptied, the refusal
		// checked and the field refilled with "7"; vendor is not part of this loop.
		for (int i = 0; i < toasts2.length; i++) {
			type(a, fields[i], "");
			tap(a, R.id.save2);
			assertEquals(toasts2[i], ShadowToast.getTextOfLatestToast());
			type(a, fields[i], "7");
		}
		type(a, R.id.cost, ".");
		tap(a, R.id.save2);
		assertEquals("Enter Cost Of Expense Item", ShadowToast.getTextOfLatestToast());
		// The refused edits leave the total at 5 and the stored item at "5".
		assertEquals("5", total());
		assertEquals("5", stored("expitemfile", "0"));
	}

	@Test
	public void pickedDateGoesIntoFormAndRecord() {
		ExpenditureActivity a = open();
		tap(a, R.id.add);
		tap(a, R.id.date);
		assertEquals("Date Picker", text(a, R.id.title));
		assertEquals(View.VISIBLE, visibility(a, R.id.datelinear));
		assertEquals(View.GONE, visibility(a, R.id.addlinear));
		// The date text from pickDay must show in selecteddate, then in the form, then in the
		// saved row.
		String expected = pickDay(a, 10);
		assertEquals(expected, text(a, R.id.selecteddate));
		tap(a, R.id.okdate);
		assertEquals(View.VISIBLE, visibility(a, R.id.addlinear));
		assertEquals(View.GONE, visibility(a, R.id.datelinear));
		assertEquals(expected, text(a, R.id.date));
		type(a, R.id.expenseitem, "Feed");
		type(a, R.id.quantity, "1");
		type(a, R.id.cost, "10");
		type(a, R.id.paymentmethod, "Cash");
		type(a, R.id.vendor, "Agrovet");
		tap(a, R.id.save);
		assertEquals(expected, text(list(a, R.id.listview1).getChildAt(0), R.id.date));
	}

	@Test
	public void discardAsksBeforeLeavingAndBackLeaves() {
		ExpenditureActivity a = open();
		tap(a, R.id.add);
		type(a, R.id.expenseitem, "Feed");
		tap(a, R.id.discard);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("All unsaved changes will be lost,continue?", shadowOf(dialog).getMessage().toString());
		tapButton(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		tap(a, R.id.discard);
		tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		// Leaving through discard stores nothing typed in the form.
		assertEquals("", stored("expitemfile", "0"));
		a = open();
		tap(a, R.id.back);
		assertTrue(a.isFinishing());
	}
}
