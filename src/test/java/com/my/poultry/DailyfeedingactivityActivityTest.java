/*
 * Drives the daily feeding screen under Robolectric the way a user would: it taps and types into
 * the form, then checks toasts, titles, listed rows and stored values. The local tap, type and
 * tapRow helpers assert that the target view is on screen before they hand off to Screen, so
 * touching a hidden view fails with that view's resource name. add fills and saves one record and
 * insists on the success toast, and rows turns the drawn list into comparable strings. Each test
 * opens fresh activities with open() to check that records, their newest-first order and running
 * totals survive a restart.
 */
package com.my.poultry;

import static com.my.poultry.Screen.pickDay;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.stored;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DailyfeedingactivityActivityTest {

	/**
	 * Built once when the class loads, in the default locale, as day, month and four-digit year
	 * joined by dashes; it is the date a record gets when the user never opens the date picker.
	 */
	private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());

	private static Activity open() {
		// Each call starts a new activity, so the tests call it again to see what was read back
		// from storage.
		return Launcher.open(DailyfeedingactivityActivity.class, R.id.dailyfeeding);
	}

	/** Whether the view with that id is on screen: visible, and so are the views it is in. */
	private static boolean onScreen(Activity a, int id) {
		// findViewById must find the id in this activity's layout; a missing view throws before
		// isShown is reached.
		return a.findViewById(id).isShown();
	}

	/** Taps a view, after checking that it is on screen. */
	private static void tap(Activity a, int id) {
		// The failure message uses the resource entry name, so a hidden field reads as, for
		// example, "feedtype is not on screen".
		assertTrue(a.getResources().getResourceEntryName(id) + " is not on screen", onScreen(a, id));
		Screen.click(a, id);
	}

	/** Types into a field, after checking that it is on screen. */
	private static void type(Activity a, int id, String text) {
		assertTrue(a.getResources().getResourceEntryName(id) + " is not on screen", onScreen(a, id));
		Screen.type(a, id, text);
	}

	/**
	 * Always ticks chicksbox as the bird fed. Asserting the toast here makes a refused save fail
	 * at once with the refusal text as the actual value.
	 */
	private static void add(Activity a, String batch, String feed, String quantity) {
		tap(a, R.id.addimage);
		type(a, R.id.batchnumber, batch);
		tap(a, R.id.chicksbox);
		type(a, R.id.feedtype, feed);
		type(a, R.id.quantity, quantity);
		tap(a, R.id.save);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
	}

	/** Each shown row as "batch date day's-feed total". */
	private static List<String> rows(Activity a) {
		// getChildCount counts only the row views the list has laid out, not the adapter's size.
		ListView list = list(a, R.id.listview1);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// A new batch's total equals its quantity, so a first record of 12 reads as "B1 <date>
			// 12 12".
			rows.add(text(row, R.id.batchnumber) + " " + text(row, R.id.date) + " " + text(row, R.id.daysfeed) + " " + text(row, R.id.totalfeed));
		}
		return rows;
	}

	/** Taps a row of the list, after checking that the list is on screen. */
	private static void tapRow(Activity a, int position) {
		assertTrue("the list is not on screen", onScreen(a, R.id.listview1));
		Screen.tapRow(a, R.id.listview1, position);
	}

	@Test
	public void addedFeedingsAreListedNewestFirstAndStored() {
		Activity a = open();
		assertEquals("Daily Feeding", text(a, R.id.title));
		assertTrue(onScreen(a, R.id.nun));
		add(a, "B1", "Mash", "12");
		add(a, "B2", "Pellets", "4");
		// B2 was added last but is listed first, while storage keys count up in save order ("0"
		// for B1, "1" for B2).
		assertEquals(Arrays.asList("B2 " + TODAY + " 4 4", "B1 " + TODAY + " 12 12"), rows(a));
		assertTrue(onScreen(a, R.id.records));
		assertFalse(onScreen(a, R.id.nun));
		assertEquals("B1", stored("batchnumberfeed", "0"));
		assertEquals("B2", stored("batchnumberfeed", "1"));
		assertEquals(TODAY, stored("datefeedfile", "1"));
		assertEquals("4", stored("todaysfeed", "1"));
		assertEquals("4", stored("totalfeed", "1"));
	}

	@Test
	public void editAddsTheQuantityToTheTotalAndTheFormsStillWork() {
		// The default locale is set before the activity opens. Typing "700.5" under a
		// comma-decimal locale checks that a dot is still parsed and that totals print with a dot.
		Locale.setDefault(Locale.GERMANY); // a phone that writes decimals with a comma; Robolectric restores the locale
		Activity a = open();
		add(a, "B1", "Mash", "600");
		add(a, "B2", "Pellets", "4");
		// Rows are newest first, so position 1 is B1.
		tapRow(a, 1);
		assertEquals("Edit Record", text(a, R.id.title));
		assertEquals("B1", text(a, R.id.batchnumberview));
		// The edit form hides feed type and the bird checkboxes; only the quantity is entered
		// again.
		assertFalse(onScreen(a, R.id.feedtype));
		assertFalse(onScreen(a, R.id.chicksbox));
		type(a, R.id.quantity, "700.5");
		tap(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Daily Feeding", text(a, R.id.title));
		// The quantity is added to the stored total, not swapped in: 600 + 700.5 = 1300.5. The
		// edited record moves to the top.
		assertEquals(Arrays.asList("B1 " + TODAY + " 700.5 1300.5", "B2 " + TODAY + " 4 4"), rows(a));
		// The edited record is stored again under the newest key, "1", matching its move to the
		// top of the list.
		assertEquals("B1", stored("batchnumberfeed", "1"));
		assertEquals("1300.5", stored("totalfeed", "1"));
		// the add form after an edit: the feed type field is back and typing works
		add(a, "B3", "Grower", "5");
		assertEquals(Arrays.asList("B3 " + TODAY + " 5 5", "B1 " + TODAY + " 700.5 1300.5", "B2 " + TODAY + " 4 4"), rows(a));
		// and another row opens for editing with its own total, after a row above it is drawn again
		ListView list = list(a, R.id.listview1);
		// Draws row 1 outside layout. The later tap on row 2 must still open B2, so opening a row
		// cannot depend on whichever row the adapter drew last.
		list.getAdapter().getView(1, null, list);
		tapRow(a, 2);
		assertEquals("B2", text(a, R.id.batchnumberview));
		type(a, R.id.quantity, "1");
		// 4 already stored for B2 plus the 1 typed gives 5. B1's 1300.5 or B3's 5 would show
		// another figure.
		assertEquals("5", text(a, R.id.totalfeedtext));
		tap(a, R.id.save2);
		assertEquals(Arrays.asList("B2 " + TODAY + " 1 5", "B3 " + TODAY + " 5 5", "B1 " + TODAY + " 700.5 1300.5"), rows(a));
	}

	@Test
	public void deleteRemovesTheTappedRecordAndTheLastLeavesTheEmptyState() {
		Activity a = open();
		add(a, "B1", "Mash", "12");
		add(a, "B2", "Pellets", "4");
		// Position 0 is B2, the newest record.
		tapRow(a, 0);
		tap(a, R.id.deleteimage);
		assertEquals("Daily Feeding", text(a, R.id.title));
		assertEquals(Arrays.asList("B1 " + TODAY + " 12 12"), rows(a));
		assertTrue(onScreen(a, R.id.addimage));
		assertFalse(onScreen(a, R.id.deleteimage));
		assertEquals("B1", stored("batchnumberfeed", "0"));
		// The freed slot reads back as an empty string, so the delete cleared key "1" rather than
		// leaving B2 there.
		assertEquals("", stored("batchnumberfeed", "1"));
		tapRow(a, 0);
		tap(a, R.id.deleteimage);
		assertTrue(onScreen(a, R.id.nun));
		assertFalse(onScreen(a, R.id.records));
		// the next add form's total holds only what is typed, not the deleted record's
		tap(a, R.id.addimage);
		type(a, R.id.quantity, "60");
		// Only the typed 60, not 60 + 12 from the deleted B1.
		assertEquals("60", text(a, R.id.totalfeedtext));
		Activity b = open();
		assertTrue(onScreen(b, R.id.nun));
		assertEquals(0, rows(b).size());
	}

	@Test
	public void reopeningReadsTheRecordsBack() {
		Activity a = open();
		add(a, "B1", "Mash", "12");
		add(a, "B2", "Pellets", "4");
		add(a, "B3", "Grower", "5");
		// The list reads B3, B2, B1, so position 2 is B1; 12 + 3 gives its total of 15.
		tapRow(a, 2);
		type(a, R.id.quantity, "3");
		tap(a, R.id.save2);
		List<String> before = rows(a);
		assertEquals(Arrays.asList("B1 " + TODAY + " 3 15", "B3 " + TODAY + " 5 5", "B2 " + TODAY + " 4 4"), before);
		Activity b = open();
		assertTrue(onScreen(b, R.id.records));
		assertFalse(onScreen(b, R.id.nun));
		assertEquals(before, rows(b));
		// a delete keeps the order too
		tapRow(b, 0);
		tap(b, R.id.deleteimage);
		// Deleting the top row of a reopened screen leaves the other two rows in the same order
		// after yet another reopen.
		assertEquals(before.subList(1, 3), rows(open()));
	}

	@Test
	public void saveAsksForEachMissingFieldInTurn() {
		Activity a = open();
		tap(a, R.id.addimage);
		assertEquals("Add Record", text(a, R.id.title));
		tap(a, R.id.save);
		// The expected text keeps its trailing space, because the toast must match exactly.
		assertEquals("Enter Batch Number ", ShadowToast.getTextOfLatestToast());
		type(a, R.id.batchnumber, "B1");
		tap(a, R.id.save);
		assertEquals("Select Bird Fed", ShadowToast.getTextOfLatestToast());
		tap(a, R.id.hensbox);
		tap(a, R.id.save);
		assertEquals("Enter Type Of Feed Given", ShadowToast.getTextOfLatestToast());
		type(a, R.id.feedtype, "Layers Mash");
		tap(a, R.id.save);
		assertEquals("Enter Feed Quantity", ShadowToast.getTextOfLatestToast());
		// A refused save stores nothing under the first key.
		assertEquals("", stored("batchnumberfeed", "0"));
		// a lone decimal point, as when typing ".5", counts as no quantity yet
		type(a, R.id.quantity, ".");
		// A lone "." gives a live total of "0" and no crash.
		assertEquals("0", text(a, R.id.totalfeedtext));
		tap(a, R.id.save);
		assertEquals("Enter Feed Quantity", ShadowToast.getTextOfLatestToast());
		assertEquals("", stored("batchnumberfeed", "0"));
		type(a, R.id.quantity, "7");
		tap(a, R.id.save);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		// an edit with no quantity is refused and changes nothing
		tapRow(a, 0);
		tap(a, R.id.save2);
		// An edit with the quantity left empty is refused: the total under "0" stays 7 and no
		// record appears under "1".
		assertEquals("Enter Feed Quantity", ShadowToast.getTextOfLatestToast());
		assertEquals("7", stored("totalfeed", "0"));
		assertEquals("", stored("totalfeed", "1"));
	}

	@Test
	public void pickedDateGoesIntoTheRecord() {
		Activity a = open();
		tap(a, R.id.addimage);
		tap(a, R.id.date);
		assertEquals("Date Picker", text(a, R.id.title));
		// pickDay returns the date text the screen is expected to show for the chosen day. That
		// text must first appear in selecteddate, then in the date field after OK, and finally in
		// the saved row in place of TODAY.
		String picked = pickDay(a, 20);
		assertEquals(picked, text(a, R.id.selecteddate));
		tap(a, R.id.okdate);
		assertEquals("Add Record", text(a, R.id.title));
		assertEquals(picked, text(a, R.id.date));
		type(a, R.id.batchnumber, "B1");
		tap(a, R.id.cockbox);
		type(a, R.id.feedtype, "Mash");
		type(a, R.id.quantity, "2");
		tap(a, R.id.save);
		assertEquals(Arrays.asList("B1 " + picked + " 2 2"), rows(a));
	}

	@Test
	public void backAndDiscardLeaveTheScreen() {
		Activity a = open();
		tap(a, R.id.back);
		assertTrue(a.isFinishing());
		Activity b = open();
		tap(b, R.id.addimage);
		// Discard asks first: the negative button keeps the activity open, and only the positive
		// button finishes it.
		tap(b, R.id.discard);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("All unsaved changes will be lost,continue?", shadowOf(dialog).getMessage().toString());
		tapButton(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(b.isFinishing());
		tap(b, R.id.discard);
		tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(b.isFinishing());
	}
}
