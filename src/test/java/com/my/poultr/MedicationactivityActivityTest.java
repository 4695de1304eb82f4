/*
 * Checks the medication screen's edit and delete against row order and against reopening. Records
 * are listed newest first, and batches reads every position through the adapter, so rows that are
 * not laid out still count.
 */
package com.my.poultr;

import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.tap;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MedicationactivityActivityTest {

	private static MedicationactivityActivity open() {
		return Robolectric.buildActivity(MedicationactivityActivity.class).setup().get();
	}

	/**
	 * bird is the view id of the bird option tapped, such as R.id.hens; a save without one is
	 * refused.
	 */
	private static void add(MedicationactivityActivity a, String batch, int bird) {
		tap(a, R.id.addimage);
		type(a, R.id.batchnumber, batch);
		type(a, R.id.medication, "Vitamins");
		tap(a, bird);
		tap(a, R.id.save);
	}

	/** The batch numbers of the rows, top first. */
	private static String batches(MedicationactivityActivity a) {
		ListView list = list(a, R.id.listview1);
		String out = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out += text(list.getAdapter().getView(i, null, list), R.id.batchnumber) + " ";
		}
		return out.trim();
	}

	@Test
	public void editReplacesTheTappedRecordsAndKeepsTheOrder() {
		MedicationactivityActivity a = open();
		add(a, "B1", R.id.hens);
		tap(a, R.id.addimage);
		type(a, R.id.batchnumber, "B2");
		type(a, R.id.medication, "Vitamins");
		tap(a, R.id.save);
		assertEquals("Enter Bird(s) Given Medication", ShadowToast.getTextOfLatestToast());
		// After the refusal the form keeps its typed batch and medication, so picking cocks is
		// enough for the second save to store B2.
		tap(a, R.id.cocks);
		tap(a, R.id.save);
		add(a, "B3", R.id.chicks);
		assertEquals("B3 B2 B1", batches(a));
		ListView list = list(a, R.id.listview1);
		assertEquals("B2", text(list.getAdapter().getView(1, null, list), R.id.batchnumber));
		tapRow(a, R.id.listview1, 2);
		assertEquals("B1", text(a, R.id.batchnumber));
		tap(a, R.id.hens);
		type(a, R.id.medication, "Dewormer");
		tap(a, R.id.save2);
		// The edited B1 moves to the top rather than staying last, and reopening shows the same
		// order.
		assertEquals("B1 B3 B2", batches(a));
		a = open();
		assertEquals("B1 B3 B2", batches(a));

		// B2 and B1, the lower row tapped first, become one record
		tapRow(a, R.id.listview1, 2);
		tapRow(a, R.id.listview1, 0);
		// The form holds B1's values, the row tapped last.
		assertEquals("Dewormer", text(a, R.id.medication));
		tap(a, R.id.cocks);
		tap(a, R.id.save2);
		a = open();
		// Saving with two rows tapped leaves one record: B2 is gone and the edited B1 stays first.
		assertEquals("B1 B3", batches(a));
	}

	@Test
	public void deleteRemovesTheTappedRecordsAndKeepsTheOrder() {
		MedicationactivityActivity a = open();
		add(a, "B1", R.id.hens);
		add(a, "B2", R.id.cocks);
		add(a, "B3", R.id.chicks);
		tapRow(a, R.id.listview1, 1);
		tap(a, R.id.deleteimage);
		assertEquals("B3 B1", batches(a));
		a = open();
		assertEquals("B3 B1", batches(a));

		// Tapping both remaining rows deletes both, and a later add starts a list holding only B4.
		tapRow(a, R.id.listview1, 1);
		tapRow(a, R.id.listview1, 0);
		tap(a, R.id.deleteimage);
		assertEquals("", batches(a));
		add(a, "B4", R.id.hens);
		a = open();
		assertEquals("B4", batches(a));
	}
}
