/*
 * Tests the estimates screen, opened by Launcher with its menu button id, where the breed picker,
 * input form and estimate list take turns on screen. A calculate with every required input turns
 * bird count and feed cost into starter, grower and finisher quantities and costs for the breed,
 * appends one row, then hides and clears the form. Missing input gets a toast and adds nothing.
 */
package com.my.poultry;

import static com.my.poultry.Screen.click;
import static com.my.poultry.Screen.count;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static com.my.poultry.Screen.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BudgetofraringActivityTest {

	private static BudgetofraringActivity open() {
		return Launcher.open(BudgetofraringActivity.class, R.id.estimates);
	}

	/** Taps the breed field, then a breed in the picker. */
	private static void pickBreed(BudgetofraringActivity a, int breedButton) {
		click(a, R.id.breedview);
		assertEquals(View.VISIBLE, visibility(a, R.id.breed));
		assertEquals(View.GONE, visibility(a, R.id.add));
		click(a, breedButton);
		assertEquals(View.VISIBLE, visibility(a, R.id.add));
	}

	/**
	 * The argument order matches the form: birds, feed cost, chick cost, medication, other costs.
	 */
	private static void fill(BudgetofraringActivity a, String birds, String feed, String chicks, String med, String other) {
		type(a, R.id.chickquantity, birds);
		type(a, R.id.feedcost, feed);
		type(a, R.id.costofchicks, chicks);
		type(a, R.id.medicationcost, med);
		type(a, R.id.others, other);
	}

	private static View row(BudgetofraringActivity a, int pos) {
		return list(a, R.id.listview1).getChildAt(pos);
	}

	@Test
	public void calculateAddsEstimateRowAndClearsForm() {
		BudgetofraringActivity a = open();
		assertEquals(View.GONE, visibility(a, R.id.budget));
		pickBreed(a, R.id.broiler);
		fill(a, "100", "2500", "1000", "300", "200");
		click(a, R.id.calculate);

		assertEquals(View.GONE, visibility(a, R.id.add));
		assertEquals(View.VISIBLE, visibility(a, R.id.budget));
		assertEquals(1, count(a, R.id.listview1));
		View r = row(a, 0);
		assertEquals("100", text(r, R.id.totalquantity));
		assertEquals("Broilers", text(r, R.id.breed));
		// For 100 broilers the quantities are 0.5, 1 and 2 per bird, giving 50, 100 and 200.
		assertEquals("50", text(r, R.id.startersquantity));
		assertEquals("100", text(r, R.id.growersquantity));
		assertEquals("200", text(r, R.id.finishersquantity));
		// Each feed amount is its quantity times 2500 / 50 = 50, so 50, 100 and 200 give 2,500,
		// 5,000 and 10,000.
		assertEquals("2,500", text(r, R.id.startersfeedamount));
		assertEquals("5,000", text(r, R.id.growersamount));
		assertEquals("10,000", text(r, R.id.finisherscost));
		assertEquals("1000", text(r, R.id.costofchicks));
		assertEquals("300", text(r, R.id.medicationcost));
		assertEquals("200", text(r, R.id.othercosr));
		// 19,000 = 2,500 + 5,000 + 10,000 of feed plus 1000 for chicks, 300 for medication and 200
		// other; only the computed amounts are grouped with commas.
		assertEquals("19,000", text(r, R.id.totalcosr));
		assertEquals("(Day 1-14)", text(r, R.id.starterstime));

		// After a calculate the form is reset, ready for the next estimate.
		assertEquals("Tap To Select", text(a, R.id.breedview));
		assertEquals("", text(a, R.id.chickquantity));
		assertEquals("", text(a, R.id.feedcost));
	}

	@Test
	public void addImageBringsBackFormForAnotherEstimate() {
		BudgetofraringActivity a = open();
		pickBreed(a, R.id.broiler);
		fill(a, "100", "2500", "1000", "300", "200");
		click(a, R.id.calculate);

		// imageview2 reopens the form above the kept list, with the breed picker closed.
		click(a, R.id.imageview2);
		assertEquals(View.VISIBLE, visibility(a, R.id.add));
		assertEquals(View.VISIBLE, visibility(a, R.id.budget));
		assertEquals(View.GONE, visibility(a, R.id.breed));

		pickBreed(a, R.id.layer);
		fill(a, "100", "2500", "1000", "300", "200");
		click(a, R.id.calculate);
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("Broilers", text(row(a, 0), R.id.breed));
		View r = row(a, 1);
		assertEquals("Layers", text(r, R.id.breed));
		// Layers take 8 finisher units per bird, 800 for 100, over longer stages than broilers.
		assertEquals("800", text(r, R.id.finishersquantity));
		assertEquals("(Day 1-28)", text(r, R.id.starterstime));
		assertEquals("(Day 57-126)", text(r, R.id.finisherstime));

		ListView l = list(a, R.id.listview1);
		// Row 0 is drawn into row 1's layers view, as with a recycled view; it must show the
		// broiler breed and day ranges, not the layer ones the view held.
		View redrawn = l.getAdapter().getView(0, r, l);
		assertEquals("Broilers", text(redrawn, R.id.breed));
		assertEquals("(Day 1-14)", text(redrawn, R.id.starterstime));
		assertEquals("(Day 15-28)", text(redrawn, R.id.growerstime));
		assertEquals("(Day 29-42)", text(redrawn, R.id.finisherstime));
	}

	@Test
	public void calculateRefusesMissingRequiredInputs() {
		BudgetofraringActivity a = open();
		click(a, R.id.calculate);
		assertEquals("Select Breed", ShadowToast.getTextOfLatestToast());
		pickBreed(a, R.id.broiler);
		click(a, R.id.calculate);
		assertEquals("Enter Quantity Of Birds", ShadowToast.getTextOfLatestToast());
		// A lone "." is refused just like an empty field, for bird count, feed cost and chick cost
		// alike.
		type(a, R.id.chickquantity, ".");
		click(a, R.id.calculate);
		assertEquals("Enter Quantity Of Birds", ShadowToast.getTextOfLatestToast());
		type(a, R.id.chickquantity, "100");
		click(a, R.id.calculate);
		assertEquals("Enter Cost Of Feed", ShadowToast.getTextOfLatestToast());
		type(a, R.id.feedcost, ".");
		click(a, R.id.calculate);
		assertEquals("Enter Cost Of Feed", ShadowToast.getTextOfLatestToast());
		type(a, R.id.feedcost, "2500");
		click(a, R.id.calculate);
		assertEquals("Enter Cost Of Chicks", ShadowToast.getTextOfLatestToast());
		type(a, R.id.costofchicks, ".");
		click(a, R.id.calculate);
		assertEquals("Enter Cost Of Chicks", ShadowToast.getTextOfLatestToast());
		// No refusal added a row, and the form stays open.
		assertEquals(0, count(a, R.id.listview1));
		assertEquals(View.VISIBLE, visibility(a, R.id.add));
	}

	@Test
	public void emptyMedicationAndOtherCostsCountAsZero() {
		BudgetofraringActivity a = open();
		pickBreed(a, R.id.freeramge);
		fill(a, "10", "500", "100", "", "");
		click(a, R.id.calculate);
		View r = row(a, 0);
		assertEquals("Free range birds", text(r, R.id.breed));
		// Free range takes 2.5 grower units per bird, 25 for 10; at 500 / 50 = 10 each, 350 of
		// finisher feed is 35 units.
		assertEquals("25", text(r, R.id.growersquantity));
		assertEquals("350", text(r, R.id.finisherscost));
		// An empty medication cost is shown empty in the row, not as 0.
		assertEquals("", text(r, R.id.medicationcost));
		// 750 is 100 for chicks plus 650 of feed, with the empty medication and other costs adding
		// nothing.
		assertEquals("750", text(r, R.id.totalcosr));

		click(a, R.id.imageview2);
		pickBreed(a, R.id.freeramge);
		fill(a, "10", "500", "100", ".", ".");
		click(a, R.id.calculate);
		// A lone "." in the optional costs counts as zero, giving the same 750 instead of a
		// refusal.
		assertEquals("750", text(row(a, 1), R.id.totalcosr));
	}

	@Test
	public void discardAsksBeforeClosingAndBackCloses() {
		BudgetofraringActivity a = open();
		click(a, R.id.discard);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling the discard question keeps the screen open and confirming finishes it, while
		// back finishes with no question.
		tapButton(d, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		click(a, R.id.discard);
		tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());

		BudgetofraringActivity b = open();
		click(b, R.id.back);
		assertTrue(b.isFinishing());
	}
}
