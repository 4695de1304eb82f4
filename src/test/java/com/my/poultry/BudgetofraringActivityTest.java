package com.my.poultry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BudgetofraringActivityTest {

	private static BudgetofraringActivity open() {
		return Launcher.open(BudgetofraringActivity.class, R.id.estimates);
	}

	private static void tap(BudgetofraringActivity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Taps the breed field, then a breed in the picker. */
	private static void pickBreed(BudgetofraringActivity a, int breedButton) {
		tap(a, R.id.breedview);
		assertEquals(View.VISIBLE, a.findViewById(R.id.breed).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.add).getVisibility());
		tap(a, breedButton);
		assertEquals(View.VISIBLE, a.findViewById(R.id.add).getVisibility());
	}

	private static void type(BudgetofraringActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void fill(BudgetofraringActivity a, String birds, String feed, String chicks, String med, String other) {
		type(a, R.id.chickquantity, birds);
		type(a, R.id.feedcost, feed);
		type(a, R.id.costofchicks, chicks);
		type(a, R.id.medicationcost, med);
		type(a, R.id.others, other);
	}

	private static View row(BudgetofraringActivity a, int pos) {
		ListView list = a.findViewById(R.id.listview1);
		shadowOf(list).populateItems();
		return list.getChildAt(pos);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int rows(BudgetofraringActivity a) {
		return ((ListView) a.findViewById(R.id.listview1)).getAdapter().getCount();
	}

	@Test
	public void calculateAddsEstimateRowAndClearsForm() {
		BudgetofraringActivity a = open();
		assertEquals(View.GONE, a.findViewById(R.id.budget).getVisibility());
		pickBreed(a, R.id.broiler);
		fill(a, "100", "2500", "1000", "300", "200");
		tap(a, R.id.calculate);

		assertEquals(View.GONE, a.findViewById(R.id.add).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.budget).getVisibility());
		assertEquals(1, rows(a));
		View r = row(a, 0);
		assertEquals("100", text(r, R.id.totalquantity));
		assertEquals("Broilers", text(r, R.id.breed));
		assertEquals("50", text(r, R.id.startersquantity));
		assertEquals("100", text(r, R.id.growersquantity));
		assertEquals("200", text(r, R.id.finishersquantity));
		assertEquals("2,500", text(r, R.id.startersfeedamount));
		assertEquals("5,000", text(r, R.id.growersamount));
		assertEquals("10,000", text(r, R.id.finisherscost));
		assertEquals("1000", text(r, R.id.costofchicks));
		assertEquals("300", text(r, R.id.medicationcost));
		assertEquals("200", text(r, R.id.othercosr));
		assertEquals("19,000", text(r, R.id.totalcosr));
		assertEquals("(Day 1-14)", text(r, R.id.starterstime));

		assertEquals("Tap To Select", text(a.getWindow().getDecorView(), R.id.breedview));
		assertEquals("", text(a.getWindow().getDecorView(), R.id.chickquantity));
		assertEquals("", text(a.getWindow().getDecorView(), R.id.feedcost));
	}

	@Test
	public void addImageBringsBackFormForAnotherEstimate() {
		BudgetofraringActivity a = open();
		pickBreed(a, R.id.broiler);
		fill(a, "100", "2500", "1000", "300", "200");
		tap(a, R.id.calculate);

		tap(a, R.id.imageview2);
		assertEquals(View.VISIBLE, a.findViewById(R.id.add).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.budget).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.breed).getVisibility());

		pickBreed(a, R.id.layer);
		fill(a, "100", "2500", "1000", "300", "200");
		tap(a, R.id.calculate);
		assertEquals(2, rows(a));
		assertEquals("Broilers", text(row(a, 0), R.id.breed));
		View r = row(a, 1);
		assertEquals("Layers", text(r, R.id.breed));
		assertEquals("800", text(r, R.id.finishersquantity));
		assertEquals("(Day 1-28)", text(r, R.id.starterstime));
		assertEquals("(Day 57-126)", text(r, R.id.finisherstime));
	}

	@Test
	public void calculateRefusesMissingRequiredInputs() {
		BudgetofraringActivity a = open();
		tap(a, R.id.calculate);
		assertEquals("Select Breed", ShadowToast.getTextOfLatestToast());
		pickBreed(a, R.id.broiler);
		tap(a, R.id.calculate);
		assertEquals("Enter Quantity Of Birds", ShadowToast.getTextOfLatestToast());
		type(a, R.id.chickquantity, "100");
		tap(a, R.id.calculate);
		assertEquals("Enter Cost Of Feed", ShadowToast.getTextOfLatestToast());
		type(a, R.id.feedcost, "2500");
		tap(a, R.id.calculate);
		assertEquals("Enter Cost Of Chicks", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.add).getVisibility());
	}

	@Test
	public void emptyMedicationAndOtherCostsCountAsZero() {
		BudgetofraringActivity a = open();
		pickBreed(a, R.id.freeramge);
		fill(a, "10", "500", "100", "", "");
		tap(a, R.id.calculate);
		View r = row(a, 0);
		assertEquals("Free range birds", text(r, R.id.breed));
		assertEquals("25", text(r, R.id.growersquantity));
		assertEquals("350", text(r, R.id.finisherscost));
		assertEquals("", text(r, R.id.medicationcost));
		assertEquals("750", text(r, R.id.totalcosr));
	}

	@Test
	public void discardAsksBeforeClosingAndBackCloses() {
		BudgetofraringActivity a = open();
		tap(a, R.id.discard);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(a.isFinishing());
		tap(a, R.id.discard);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());

		BudgetofraringActivity b = open();
		tap(b, R.id.back);
		assertTrue(b.isFinishing());
	}
}
