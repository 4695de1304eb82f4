/*
 * Exercises the egg collection screen under Robolectric by adding, editing and deleting records
 * through its form. After each step it checks the listed rows, the live and stored total of good
 * eggs, and that a reopened activity reads back the same data. Unlike the feeding test, it calls
 * Screen's click, type and tapRow directly with no on-screen check. A sale recorded on the Sales
 * screen is also followed back here, to check that sold eggs come off the good-egg total exactly
 * once and that the total never drops below zero.
 */
package com.my.poultry;

import static com.my.poultry.Screen.pickDay;
import static com.my.poultry.Screen.click;
import static com.my.poultry.Screen.count;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.shown;
import static com.my.poultry.Screen.stored;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EggcollectionActivityTest {

	private static EggcollectionActivity open() {
		// Every call gives a new activity, which the tests use to check what was stored.
		return Launcher.open(EggcollectionActivity.class, R.id.eggcollection);
	}

	/** Fills the add form and taps Save, as a user does. */
	private static void add(Activity a, String batch, String good, String bad) {
		// No toast is asserted here, so a refused save goes unnoticed unless the caller checks the
		// toast itself.
		click(a, R.id.addimage);
		type(a, R.id.batchnumber, batch);
		type(a, R.id.goodeggsedittext, good);
		type(a, R.id.badeggsedittext, bad);
		click(a, R.id.save);
	}

	/** Batch, good, bad and total eggs of a listed row. */
	private static String row(Activity a, int position) {
		// getChildAt counts among the drawn rows, which with newest first puts the latest record
		// at position 0.
		View row = list(a, R.id.listview1).getChildAt(position);
		return text(row, R.id.batchnumber) + " " + text(row, R.id.goodeggs) + " " + text(row, R.id.badeggs) + " " + text(row, R.id.totaleggs);
	}

	/**
	 * Leaves B2 on top of B1 and a good-egg total of 50.
	 */
	private static EggcollectionActivity openWithTwoRecords() {
		EggcollectionActivity a = open();
		add(a, "B1", "30", "2");
		add(a, "B2", "20", "1");
		return a;
	}

	@Test
	public void addingTwoRecordsListsBothAndSumsTheirGoodEggs() {
		EggcollectionActivity a = open();
		assertTrue(shown(a, R.id.nun));
		assertFalse(shown(a, R.id.recordslinear));
		add(a, "B1", "30", "2");
		add(a, "B2", "20", "1");
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(2, count(a, R.id.listview1));
		// The last figure is good plus bad: 20 + 1 = 21.
		assertEquals("B2 20 1 21", row(a, 0));
		assertEquals("B1 30 2 32", row(a, 1));
		// Only good eggs are summed, 30 + 20 = 50. The same figure is stored under
		// "goodeggs2"/"eggs".
		assertEquals("50", text(a, R.id.totalgoodeggsvisible));
		assertEquals("50", stored("goodeggs2", "eggs"));
		assertTrue(shown(a, R.id.recordslinear));
		assertFalse(shown(a, R.id.add));
		// The form's live total is back to "0" after a save.
		assertEquals("0", text(a, R.id.totaleggsvisible));
		// bad eggs only: the record holds 0 good eggs and the total stays
		add(a, "B3", "", "5");
		assertEquals(3, count(a, R.id.listview1));
		// A blank good-egg field is saved as 0, giving a row total of 0 + 5 = 5.
		assertEquals("B3 0 5 5", row(a, 0));
		assertEquals("50", text(a, R.id.totalgoodeggsvisible));
	}

	@Test
	public void reopeningTheScreenReadsTheRecordsBack() {
		// The records are added in one activity and checked in a second one opened afterwards.
		openWithTwoRecords();
		EggcollectionActivity a = open();
		assertTrue(shown(a, R.id.recordslinear));
		assertFalse(shown(a, R.id.nun));
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B2 20 1 21", row(a, 0));
		assertEquals("B1 30 2 32", row(a, 1));
		assertEquals("50", text(a, R.id.totalgoodeggsvisible));
	}

	@Test
	public void editingARecordReplacesItAndAdjustsTheTotal() {
		openWithTwoRecords();
		EggcollectionActivity a = open();
		// Position 1 is B1, because B2 is newer.
		tapRow(a, R.id.listview1, 1);
		assertEquals("Edit Record", text(a, R.id.title));
		assertTrue(shown(a, R.id.save2));
		assertFalse(shown(a, R.id.save));
		assertTrue(shown(a, R.id.deleteimage));
		assertEquals("B1", text(a, R.id.batchnumber));
		assertEquals("30", text(a, R.id.goodeggsedittext));
		type(a, R.id.goodeggsedittext, "45");
		// The live total updates while typing: 45 good plus the record's 2 bad.
		assertEquals("47", text(a, R.id.totaleggsvisible));
		click(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(2, count(a, R.id.listview1));
		// The edited record moves to the top, and the good total becomes 50 − 30 + 45 = 65.
		assertEquals("B1 45 2 47", row(a, 0));
		assertEquals("B2 20 1 21", row(a, 1));
		assertEquals("65", text(a, R.id.totalgoodeggsvisible));

		a = open();
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B1 45 2 47", row(a, 0));
		assertEquals("65", text(a, R.id.totalgoodeggsvisible));
		// row 0 drawn again, as when scrolled back, then row 1 tapped: the form holds row 1
		ListView rows = list(a, R.id.listview1);
		rows.getAdapter().getView(0, null, rows);
		// Clicks position 1 through the list itself, passing 1 as both position and row id.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertEquals("B2", text(a, R.id.batchnumber));
		assertEquals("20", text(a, R.id.goodeggsedittext));
		// its good eggs cleared: saved as 0, and the row opens again
		type(a, R.id.goodeggsedittext, "");
		click(a, R.id.save2);
		assertEquals("B2 0 1 1", row(a, 0));
		assertEquals("B1 45 2 47", row(a, 1));
		// B2's 20 leaves the total: 65 − 20 = 45.
		assertEquals("45", text(a, R.id.totalgoodeggsvisible));
		a = open();
		tapRow(a, R.id.listview1, 0);
		// The cleared field comes back as "0", not blank, when the row is opened again.
		assertEquals("0", text(a, R.id.goodeggsedittext));
	}

	@Test
	public void deletingRecordsRemovesThemAndTheirGoodEggs() {
		EggcollectionActivity a = openWithTwoRecords();
		tapRow(a, R.id.listview1, 0);
		// Position 0 is B2, so 50 − 20 leaves 30.
		click(a, R.id.deleteimage);
		assertEquals(1, count(a, R.id.listview1));
		assertEquals("B1 30 2 32", row(a, 0));
		assertEquals("30", text(a, R.id.totalgoodeggsvisible));

		a = open();
		assertEquals(1, count(a, R.id.listview1));
		assertEquals("B1 30 2 32", row(a, 0));
		assertEquals("30", text(a, R.id.totalgoodeggsvisible));
		// the last record gone: the empty view shows and the total starts again from 0
		tapRow(a, R.id.listview1, 0);
		click(a, R.id.deleteimage);
		assertEquals(0, count(a, R.id.listview1));
		assertTrue(shown(a, R.id.nun));
		assertFalse(shown(a, R.id.recordslinear));
		a = open();
		assertEquals(0, count(a, R.id.listview1));
		// With no records, the reopened screen shows a good-egg total of "0".
		assertEquals("0", text(a, R.id.totalgoodeggsvisible));
		// two rows picked, the lower first, go with their good eggs
		add(a, "B1", "30", "2");
		add(a, "B2", "20", "1");
		add(a, "B3", "10", "0");
		tapRow(a, R.id.listview1, 2);
		tapRow(a, R.id.listview1, 0);
		// The list reads B3, B2, B1. Rows 2 and 0 are B1 and B3, so 60 − 30 − 10 leaves B2's 20.
		click(a, R.id.deleteimage);
		assertEquals(1, count(a, R.id.listview1));
		assertEquals("B2 20 1 21", row(a, 0));
		assertEquals("20", text(a, R.id.totalgoodeggsvisible));
		// a row tapped twice is not picked: nothing goes
		tapRow(a, R.id.listview1, 0);
		tapRow(a, R.id.listview1, 0);
		// The second tap unpicks the row, so the delete leaves the count and total unchanged.
		click(a, R.id.deleteimage);
		assertEquals(1, count(a, R.id.listview1));
		assertEquals("20", text(a, R.id.totalgoodeggsvisible));
		// the deleted records stay gone after a new one is added
		add(a, "B4", "5", "0");
		a = open();
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B4 5 0 5", row(a, 0));
		assertEquals("B2 20 1 21", row(a, 1));
		// The total holds only B4's 5 and B2's 20, with no eggs from the deleted rows.
		assertEquals("25", text(a, R.id.totalgoodeggsvisible));
	}

	@Test
	public void savingNeedsABatchNumberAndSomeEggs() {
		EggcollectionActivity a = open();
		click(a, R.id.addimage);
		click(a, R.id.save);
		// Batch number is checked first, and the expected text ends in a space to match the toast
		// exactly.
		assertEquals("Enter Batch Number ", ShadowToast.getTextOfLatestToast());
		type(a, R.id.batchnumber, "B1");
		click(a, R.id.save);
		assertEquals("Enter Number Of Eggs Collected", ShadowToast.getTextOfLatestToast());
		// The refused save wrote nothing under the first storage key.
		assertEquals("", stored("batchnumbereggfile", "0"));
		// the same checks hold after a record has been saved, and on an edit
		add(a, "B1", "30", "2");
		click(a, R.id.addimage);
		type(a, R.id.batchnumber, "B2");
		click(a, R.id.save);
		assertEquals("Enter Number Of Eggs Collected", ShadowToast.getTextOfLatestToast());
		// The refused B2 add leaves only the saved B1 in the list.
		assertEquals(1, count(a, R.id.listview1));
		click(a, R.id.back);
		a = open();
		tapRow(a, R.id.listview1, 0);
		type(a, R.id.batchnumber, "");
		click(a, R.id.save2);
		// The edit form's toast has no trailing space, unlike the add form's.
		assertEquals("Enter Batch Number", ShadowToast.getTextOfLatestToast());
		assertEquals(1, count(a, R.id.listview1));
	}

	@Test
	public void eggsSoldOnTheSalesScreenComeOffTheGoodEggsOnce() {
		add(open(), "B1", "1250", "0");
		sellEggs("200");
		EggcollectionActivity a = open();
		// 1250 collected less 200 sold gives 1050. It is read on two more opens so that the sale
		// is not taken off again each time the screen starts.
		assertEquals("1050", text(a, R.id.totalgoodeggsvisible));
		assertEquals("1050", stored("goodeggs2", "eggs"));
		assertEquals("1050", text(open(), R.id.totalgoodeggsvisible));
		// selling more than were collected leaves 0, not a negative total
		sellEggs("1100");
		assertEquals("0", text(open(), R.id.totalgoodeggsvisible));
	}

	/** Records a sale of eggs on the Sales screen, as a user does. */
	private static void sellEggs(String quantity) {
		// Picks eggs as the sale item before filling quantity, amount, payment method and
		// customer. It asserts the save toast so a refused sale fails here.
		SalesActivity sales = Launcher.open(SalesActivity.class, R.id.sales);
		click(sales, R.id.add);
		click(sales, R.id.saleitem);
		click(sales, R.id.eggs);
		type(sales, R.id.quantity, quantity);
		type(sales, R.id.amount, "100");
		type(sales, R.id.paymentmethod, "Cash");
		type(sales, R.id.customer, "Ann");
		click(sales, R.id.save);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickingADateSetsTheRecordsDate() {
		EggcollectionActivity a = open();
		click(a, R.id.addimage);
		click(a, R.id.date);
		assertEquals("Date Picker", text(a, R.id.title));
		assertTrue(shown(a, R.id.datelinear));
		assertFalse(shown(a, R.id.add));
		// The date text returned by pickDay must appear in dateselected, then in the form, then
		// under "dateeggfile" key "0" and in the first row.
		String picked = pickDay(a, 15);
		assertEquals(picked, text(a, R.id.dateselected));
		click(a, R.id.okdate);
		assertTrue(shown(a, R.id.add));
		assertFalse(shown(a, R.id.datelinear));
		assertEquals(picked, text(a, R.id.date));
		type(a, R.id.batchnumber, "B1");
		type(a, R.id.goodeggsedittext, "30");
		click(a, R.id.save);
		assertEquals(picked, stored("dateeggfile", "0"));
		assertEquals(picked, text(list(a, R.id.listview1).getChildAt(0), R.id.date));
	}

	@Test
	public void backAndDiscardCloseTheScreen() {
		EggcollectionActivity a = open();
		click(a, R.id.back);
		assertTrue(a.isFinishing());

		a = open();
		click(a, R.id.addimage);
		click(a, R.id.discard);
		// Cancelling the discard dialog keeps the screen, and confirming it finishes the activity.
		tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		click(a, R.id.discard);
		tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
	}
}
