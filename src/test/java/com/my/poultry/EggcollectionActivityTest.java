package com.my.poultry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EggcollectionActivityTest {

	private static EggcollectionActivity open() {
		return Launcher.open(EggcollectionActivity.class, R.id.eggcollection);
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Activity.MODE_PRIVATE);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Fills the add form and taps Save, as a user does. */
	private static void add(Activity a, String batch, String good, String bad) {
		tap(a, R.id.addimage);
		type(a, R.id.batchnumber, batch);
		type(a, R.id.goodeggsedittext, good);
		type(a, R.id.badeggsedittext, bad);
		tap(a, R.id.save);
	}

	private static ListView list(Activity a) {
		ListView list = a.findViewById(R.id.listview1);
		shadowOf(list).populateItems();
		return list;
	}

	/** Batch, good, bad and total eggs of a listed row. */
	private static String row(Activity a, int position) {
		View row = list(a).getChildAt(position);
		return ((TextView) row.findViewById(R.id.batchnumber)).getText() + " "
				+ ((TextView) row.findViewById(R.id.goodeggs)).getText() + " "
				+ ((TextView) row.findViewById(R.id.badeggs)).getText() + " "
				+ ((TextView) row.findViewById(R.id.totaleggs)).getText();
	}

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
		assertEquals(2, list(a).getAdapter().getCount());
		assertEquals("B2 20 1 21", row(a, 0));
		assertEquals("B1 30 2 32", row(a, 1));
		assertEquals("50", text(a, R.id.totalgoodeggsvisible));
		assertEquals("50", prefs("goodeggs2").getString("eggs", ""));
		assertTrue(shown(a, R.id.recordslinear));
		assertFalse(shown(a, R.id.add));
		assertEquals("0", text(a, R.id.totaleggsvisible));
	}

	@Test
	public void reopeningTheScreenReadsTheRecordsBack() {
		openWithTwoRecords();
		EggcollectionActivity a = open();
		assertTrue(shown(a, R.id.recordslinear));
		assertFalse(shown(a, R.id.nun));
		assertEquals(2, list(a).getAdapter().getCount());
		assertEquals("B2 20 1 21", row(a, 0));
		assertEquals("B1 30 2 32", row(a, 1));
		assertEquals("50", text(a, R.id.totalgoodeggsvisible));
	}

	@Test
	public void editingARecordReplacesItAndAdjustsTheTotal() {
		openWithTwoRecords();
		EggcollectionActivity a = open();
		shadowOf(list(a)).performItemClick(1);
		assertEquals("Edit Record", text(a, R.id.title));
		assertTrue(shown(a, R.id.save2));
		assertFalse(shown(a, R.id.save));
		assertTrue(shown(a, R.id.deleteimage));
		assertEquals("B1", text(a, R.id.batchnumber));
		assertEquals("30", text(a, R.id.goodeggsedittext));
		type(a, R.id.goodeggsedittext, "45");
		assertEquals("47", text(a, R.id.totaleggsvisible));
		tap(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list(a).getAdapter().getCount());
		assertEquals("B1 45 2 47", row(a, 0));
		assertEquals("B2 20 1 21", row(a, 1));
		assertEquals("65", text(a, R.id.totalgoodeggsvisible));

		a = open();
		assertEquals(2, list(a).getAdapter().getCount());
		assertEquals("B1 45 2 47", row(a, 0));
		assertEquals("65", text(a, R.id.totalgoodeggsvisible));
	}

	@Test
	public void deletingRecordsRemovesThemAndTheirGoodEggs() {
		EggcollectionActivity a = openWithTwoRecords();
		shadowOf(list(a)).performItemClick(0);
		tap(a, R.id.deleteimage);
		assertEquals(1, list(a).getAdapter().getCount());
		assertEquals("B1 30 2 32", row(a, 0));
		assertEquals("30", text(a, R.id.totalgoodeggsvisible));

		a = open();
		assertEquals(1, list(a).getAdapter().getCount());
		assertEquals("B1 30 2 32", row(a, 0));
		assertEquals("30", text(a, R.id.totalgoodeggsvisible));
		// the last record gone: the empty view shows and the total starts again from 0
		shadowOf(list(a)).performItemClick(0);
		tap(a, R.id.deleteimage);
		assertEquals(0, list(a).getAdapter().getCount());
		assertTrue(shown(a, R.id.nun));
		assertFalse(shown(a, R.id.recordslinear));
		a = open();
		assertEquals(0, list(a).getAdapter().getCount());
		assertEquals("0", text(a, R.id.totalgoodeggsvisible));
	}

	@Test
	public void savingNeedsABatchNumberAndSomeEggs() {
		EggcollectionActivity a = open();
		tap(a, R.id.addimage);
		tap(a, R.id.save);
		assertEquals("Enter Batch Number ", ShadowToast.getTextOfLatestToast());
		type(a, R.id.batchnumber, "B1");
		tap(a, R.id.save);
		assertEquals("Enter Number Of Eggs Collected", ShadowToast.getTextOfLatestToast());
		assertEquals("", prefs("batchnumbereggfile").getString("0", ""));
		// the same checks hold after a record has been saved, and on an edit
		add(a, "B1", "30", "2");
		tap(a, R.id.addimage);
		type(a, R.id.batchnumber, "B2");
		tap(a, R.id.save);
		assertEquals("Enter Number Of Eggs Collected", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list(a).getAdapter().getCount());
		tap(a, R.id.back);
		a = open();
		shadowOf(list(a)).performItemClick(0);
		type(a, R.id.batchnumber, "");
		tap(a, R.id.save2);
		assertEquals("Enter Batch Number", ShadowToast.getTextOfLatestToast());
		assertEquals(1, list(a).getAdapter().getCount());
	}

	@Test
	public void eggsSoldOnTheSalesScreenComeOffTheGoodEggsOnce() {
		add(open(), "B1", "250", "0");
		sellEggs("200");
		EggcollectionActivity a = open();
		assertEquals("50", text(a, R.id.totalgoodeggsvisible));
		assertEquals("50", prefs("goodeggs2").getString("eggs", ""));
		assertEquals("50", text(open(), R.id.totalgoodeggsvisible));
		// selling more than were collected leaves 0, not a negative total
		sellEggs("80");
		assertEquals("0", text(open(), R.id.totalgoodeggsvisible));
	}

	/** Records a sale of eggs on the Sales screen, as a user does. */
	private static void sellEggs(String quantity) {
		SalesActivity sales = Launcher.open(SalesActivity.class, R.id.sales);
		tap(sales, R.id.add);
		tap(sales, R.id.saleitem);
		tap(sales, R.id.eggs);
		type(sales, R.id.quantity, quantity);
		type(sales, R.id.amount, "100");
		type(sales, R.id.paymentmethod, "Cash");
		type(sales, R.id.customer, "Ann");
		tap(sales, R.id.save);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
	}

	private static View find(View v, String className) {
		if (v.getClass().getSimpleName().equals(className)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), className);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void pickingADateSetsTheRecordsDate() {
		EggcollectionActivity a = open();
		tap(a, R.id.addimage);
		tap(a, R.id.date);
		assertEquals("Date Picker", text(a, R.id.title));
		assertTrue(shown(a, R.id.datelinear));
		assertFalse(shown(a, R.id.add));
		ShadowLooper.idleMainLooper();
		// a tap on day 15 of the calendar, made through its accessibility actions
		View month = find(a.findViewById(R.id.calendarview1), "SimpleMonthView");
		month.getAccessibilityNodeProvider().performAction(15, AccessibilityNodeInfo.ACTION_CLICK, null);
		String picked = text(a, R.id.dateselected);
		assertTrue(picked, picked.startsWith("15-"));
		tap(a, R.id.okdate);
		assertTrue(shown(a, R.id.add));
		assertFalse(shown(a, R.id.datelinear));
		assertEquals(picked, text(a, R.id.date));
		type(a, R.id.batchnumber, "B1");
		type(a, R.id.goodeggsedittext, "30");
		tap(a, R.id.save);
		assertEquals(picked, prefs("dateeggfile").getString("0", ""));
		assertEquals(picked, ((TextView) list(a).getChildAt(0).findViewById(R.id.date)).getText().toString());
	}

	@Test
	public void backAndDiscardCloseTheScreen() {
		EggcollectionActivity a = open();
		tap(a, R.id.back);
		assertTrue(a.isFinishing());

		a = open();
		tap(a, R.id.addimage);
		tap(a, R.id.discard);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(a.isFinishing());
		tap(a, R.id.discard);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}
}
