/*
 * Exercises the medication screen: adding, editing and deleting records, form checks, the date
 * picker and leaving. Records go in through the form. They are read back from the list adapter and
 * from the preference files the screen writes for each field, keyed by the record's index as a
 * string. Reopening through Launcher after each change checks that the list is rebuilt from those
 * files. The list shows newest first, so row 0 is the last record saved.
 */
package com.my.poultry;

import static com.my.poultry.Screen.pickDay;
import static com.my.poultry.Screen.count;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.prefs;
import static com.my.poultry.Screen.tap;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static com.my.poultry.Screen.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MedicationactivityActivityTest {

	private static MedicationactivityActivity open() {
		return Launcher.open(MedicationactivityActivity.class, R.id.medication);
	}

	/**
	 * Opens the form, fills in batch and medication, ticks the one bird checkbox given by id and
	 * saves. The date is left as the form sets it.
	 */
	private static void add(MedicationactivityActivity a, String batch, String medication, int bird) {
		tap(a, R.id.addimage);
		type(a, R.id.batchnumber, batch);
		type(a, R.id.medication, medication);
		tap(a, bird);
		tap(a, R.id.save);
	}

	/**
	 * Builds a fresh row view from the adapter for the position, so a row can be read without
	 * relying on the list's laid-out children.
	 */
	private static String row(MedicationactivityActivity a, int position, int id) {
		ListView list = a.findViewById(R.id.listview1);
		return text(list.getAdapter().getView(position, null, list), id);
	}

	/** The string the app stored under a key, null if it stored none (unlike Screen.stored). */
	private static String stored(String file, String key) {
		// The null default keeps an absent entry apart from a stored empty string, which the check
		// for an unticked bird relies on.
		return prefs(file).getString(key, null);
	}

	private static boolean checked(MedicationactivityActivity a, int id) {
		return ((CheckBox) a.findViewById(id)).isChecked();
	}

	@Test
	public void addStoresTickedBirdsAndClearsTheForm() {
		MedicationactivityActivity a = open();
		// With no records, the empty panel shows and the records panel is hidden.
		assertEquals(View.VISIBLE, visibility(a, R.id.nunlinear));
		assertEquals(View.GONE, visibility(a, R.id.recordslinear));
		add(a, "B1", "Vitamins", R.id.hens);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Medication", text(a, R.id.title));
		assertEquals(View.VISIBLE, visibility(a, R.id.recordslinear));
		assertEquals(View.GONE, visibility(a, R.id.addlinear));
		// Saving clears all three bird checkboxes.
		assertFalse(checked(a, R.id.chicks) || checked(a, R.id.hens) || checked(a, R.id.cocks));
		add(a, "B2", "Antibiotic", R.id.cocks);
		assertEquals(2, count(a, R.id.listview1));
		// Newest first: B2, added second, is row 0.
		assertEquals("B2", row(a, 0, R.id.batchnumber));
		assertEquals("Cocks", row(a, 0, R.id.cocks));
		assertEquals("", row(a, 0, R.id.hens));
		assertEquals("Hens", row(a, 1, R.id.hens));
		assertEquals("", row(a, 1, R.id.cocks));
		// Preference keys are record indexes in add order, so B1 is "0" and B2 is "1". An unticked
		// bird is stored as an empty string.
		assertEquals("Hens", stored("medhen", "0"));
		assertEquals("Cocks", stored("medcocks", "1"));
		assertEquals("", stored("medhen", "1"));
		assertEquals("Antibiotic", stored("medtype", "1"));
	}

	@Test
	public void editReplacesTheTappedRecord() {
		MedicationactivityActivity a = open();
		add(a, "B1", "Vitamins", R.id.hens);
		add(a, "B2", "Antibiotic", R.id.cocks);
		add(a, "B3", "Vaccine", R.id.chicks);
		list(a, R.id.listview1);
		assertEquals("B2", row(a, 1, R.id.batchnumber));
		// Row 2 is the oldest record, B1, which the edit form loads.
		tapRow(a, R.id.listview1, 2);
		assertEquals("Edit Record", text(a, R.id.title));
		assertEquals("B1", text(a, R.id.batchnumber));
		assertEquals("Vitamins", text(a, R.id.medication));
		assertEquals(View.VISIBLE, visibility(a, R.id.save2));
		assertEquals(View.GONE, visibility(a, R.id.save));
		tap(a, R.id.chicks);
		type(a, R.id.medication, "Dewormer");
		tap(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Medication", text(a, R.id.title));
		assertEquals(3, count(a, R.id.listview1));
		// The edited record comes back at row 0, above B3 and B2, and keeps that place after
		// reopening.
		assertEquals("Dewormer", row(a, 0, R.id.medication));
		assertEquals("Chicks", row(a, 0, R.id.chicks));
		assertEquals("", row(a, 0, R.id.cocks));
		assertEquals("B3", row(a, 1, R.id.batchnumber));
		assertEquals("B2", row(a, 2, R.id.batchnumber));

		a = open();
		assertEquals(3, count(a, R.id.listview1));
		assertEquals("B1", row(a, 0, R.id.batchnumber));
		assertEquals("Dewormer", row(a, 0, R.id.medication));
		assertEquals("Chicks", row(a, 0, R.id.chicks));
		assertEquals("B3", row(a, 1, R.id.batchnumber));
		assertEquals("B2", row(a, 2, R.id.batchnumber));

		// two rows, the lower one tapped first, are replaced by the form
		tapRow(a, R.id.listview1, 2);
		// The form shows the last row tapped, B1. After saving, three rows become two: B1, now
		// with Hens, then B3, while B2 is gone.
		tapRow(a, R.id.listview1, 0);
		assertEquals("B1", text(a, R.id.batchnumber));
		tap(a, R.id.hens);
		tap(a, R.id.save2);
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("Hens", row(a, 0, R.id.hens));
		assertEquals("B3", row(a, 1, R.id.batchnumber));
		a = open();
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B1", row(a, 0, R.id.batchnumber));
		assertEquals("Hens", row(a, 0, R.id.hens));
		assertEquals("B3", row(a, 1, R.id.batchnumber));
	}

	@Test
	public void deleteRemovesTheTappedRecord() {
		MedicationactivityActivity a = open();
		add(a, "B1", "Vitamins", R.id.hens);
		add(a, "B2", "Antibiotic", R.id.cocks);
		add(a, "B3", "Vaccine", R.id.chicks);
		// Row 0 is B3, the newest. Once it is tapped, the delete image appears and removes it,
		// leaving B2 and B1.
		tapRow(a, R.id.listview1, 0);
		assertEquals(View.VISIBLE, visibility(a, R.id.deleteimage));
		tap(a, R.id.deleteimage);
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B2", row(a, 0, R.id.batchnumber));
		assertEquals("B1", row(a, 1, R.id.batchnumber));

		a = open();
		assertEquals(View.VISIBLE, visibility(a, R.id.recordslinear));
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B2", row(a, 0, R.id.batchnumber));
		assertEquals("Cocks", row(a, 0, R.id.cocks));
		assertEquals("B1", row(a, 1, R.id.batchnumber));
		assertEquals("Hens", row(a, 1, R.id.hens));

		// Tapping both remaining rows and deleting removes them together, taking the list from 2
		// rows to 0, and the empty panel comes back.
		tapRow(a, R.id.listview1, 1);
		tapRow(a, R.id.listview1, 0);
		tap(a, R.id.deleteimage);
		assertEquals(View.VISIBLE, visibility(a, R.id.nunlinear));
		assertEquals(View.GONE, visibility(a, R.id.recordslinear));
		a = open();
		assertEquals(View.VISIBLE, visibility(a, R.id.nunlinear));
		assertEquals(0, count(a, R.id.listview1));
		// Adding after everything was deleted stores afresh, and reopening shows only B4.
		add(a, "B4", "Vaccine", R.id.chicks);
		a = open();
		assertEquals(1, count(a, R.id.listview1));
		assertEquals("B4", row(a, 0, R.id.batchnumber));
	}

	@Test
	public void missingFieldsAreReportedAndNothingIsSaved() {
		MedicationactivityActivity a = open();
		// Saves are refused in field order (batch, medication, then bird), each with its own
		// toast, and nothing reaches the date file.
		tap(a, R.id.addimage);
		tap(a, R.id.save);
		assertEquals("Enter Batch Number", ShadowToast.getTextOfLatestToast());
		type(a, R.id.batchnumber, "B1");
		tap(a, R.id.save);
		assertEquals("Enter Medication Administered", ShadowToast.getTextOfLatestToast());
		type(a, R.id.medication, "Vitamins");
		tap(a, R.id.save);
		assertEquals("Enter Bird(s) Given Medication", ShadowToast.getTextOfLatestToast());
		assertNull(stored("meddate", "0"));

		tap(a, R.id.hens);
		tap(a, R.id.save);
		// One valid record is saved and then opened in the edit form, whose checks use different
		// wording.
		tapRow(a, R.id.listview1, 0);
		type(a, R.id.medication, "");
		tap(a, R.id.save2);
		assertEquals("Enter Name Of Medication Administered", ShadowToast.getTextOfLatestToast());
		type(a, R.id.medication, "Vitamins");
		tap(a, R.id.save2);
		assertEquals("Select Bird(s) Given Medication", ShadowToast.getTextOfLatestToast());
		// Both refused edit saves leave the stored record at Hens.
		assertEquals("Hens", stored("medhen", "0"));
	}

	@Test
	public void pickedDateIsSavedWithTheRecord() {
		MedicationactivityActivity a = open();
		tap(a, R.id.addimage);
		tap(a, R.id.date);
		assertEquals("Date Picker", text(a, R.id.title));
		assertEquals(View.VISIBLE, visibility(a, R.id.datelinear));
		assertEquals(View.GONE, visibility(a, R.id.addlinear));
		// pickDay returns the day's text as the screen formats it. The same string must reach the
		// selected-date label, the date field, the row and the date file.
		String picked = pickDay(a, 5);
		assertEquals(picked, text(a, R.id.selectddate));
		tap(a, R.id.okdate);
		assertEquals(View.VISIBLE, visibility(a, R.id.addlinear));
		assertEquals(View.GONE, visibility(a, R.id.datelinear));
		assertEquals(picked, text(a, R.id.date));
		type(a, R.id.batchnumber, "B1");
		type(a, R.id.medication, "Vitamins");
		tap(a, R.id.chicks);
		tap(a, R.id.save);
		assertEquals(picked, row(a, 0, R.id.date));
		assertEquals(picked, stored("meddate", "0"));
	}

	@Test
	public void discardAsksFirstAndBackLeaves() {
		MedicationactivityActivity a = open();
		tap(a, R.id.addimage);
		tap(a, R.id.discard);
		// Discard asks for confirmation: the negative button keeps the screen open, and the
		// positive one finishes it.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		tapButton(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		tap(a, R.id.discard);
		tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());

		a = open();
		// Back finishes the screen without a dialog.
		tap(a, R.id.back);
		assertTrue(a.isFinishing());
	}
}
