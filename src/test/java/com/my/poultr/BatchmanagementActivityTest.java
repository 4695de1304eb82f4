/*
 * Runs the batch screen of com.my.poultr, built directly by Robolectric, through one long
 * scenario: a refused add, three good adds, a redraw-then-tap check, a two-row delete and a
 * two-row edit. The activity is reopened after changes to prove each result was stored.
 */
package com.my.poultr;

import static com.my.poultry.Screen.click;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.stored;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import com.my.poultry.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The earlier copy's batch screen: add, edit and delete tapped rows, read back after reopening. */
@RunWith(RobolectricTestRunner.class)
public class BatchmanagementActivityTest {

	private static BatchmanagementActivity open() {
		return Robolectric.buildActivity(BatchmanagementActivity.class).setup().get();
	}

	/** Fills the add form (breed Broiler, source Hatchery, that many chicks) and taps Save. */
	private static void addBatch(Activity a, String number, String chicks) {
		click(a, R.id.addbutton);
		click(a, R.id.breedselect);
		click(a, R.id.broiler);
		type(a, R.id.batchnmber, number);
		type(a, R.id.sourcename, "Hatchery");
		click(a, R.id.chicks);
		type(a, R.id.chicksquantity, chicks);
		click(a, R.id.save);
	}

	/** The batch numbers of the rows on screen, top first, and each row's dead and live birds. */
	private static String batches(Activity a) {
		ListView list = list(a, R.id.budgetofraringrecord);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			b.append(i == 0 ? "" : " ").append(text(list.getChildAt(i), R.id.batchnumber)).append(":")
					.append(text(list.getChildAt(i), R.id.deadbirds)).append("/").append(text(list.getChildAt(i), R.id.livebirds));
		}
		return b.toString();
	}

	@Test
	public void editAndDeleteTheTappedRowsAndReadThemBack() {
		BatchmanagementActivity a = open();
		addBatch(a, "A", "10");
		click(a, R.id.addbutton);
		click(a, R.id.breedselect);
		click(a, R.id.broiler);
		type(a, R.id.batchnmber, "X");
		type(a, R.id.sourcename, "Hatchery");
		click(a, R.id.save);
		// A form without a chick count is refused, and index 1, after A at 0, stays empty.
		assertEquals("Enter Number Of Birds In The Batch", ShadowToast.getTextOfLatestToast());
		assertEquals("", stored("batchnum", "1"));
		addBatch(a, "B", "20");
		addBatch(a, "C", "30");
		// Rows are newest first, each as batch:dead/live; a new batch has 0 dead and every chick
		// alive.
		assertEquals("C:0/30 B:0/20 A:0/10", batches(a));

		ListView list = list(a, R.id.budgetofraringrecord);
		// Drawing rows again out of order, as in a scroll, must not change what a tap loads.
		list.getAdapter().getView(2, null, list);
		list.getAdapter().getView(0, null, list);
		tapRow(a, R.id.budgetofraringrecord, 2);
		assertEquals("A", text(a, R.id.batchnmber));
		tapRow(a, R.id.budgetofraringrecord, 0);
		assertEquals("C", text(a, R.id.batchnmber));
		// Both tapped rows, A and C, go on one delete, leaving B.
		click(a, R.id.delete);
		assertEquals("B:0/20", batches(a));
		addBatch(a, "D", "1200");
		a = open();
		assertEquals("D:0/1200 B:0/20", batches(a));

		batches(a);
		// With rows B and D tapped, the form holds D, the last one tapped.
		tapRow(a, R.id.budgetofraringrecord, 1);
		tapRow(a, R.id.budgetofraringrecord, 0);
		assertEquals("D", text(a, R.id.batchnmber));
		click(a, R.id.addetailbutt);
		type(a, R.id.deadbirds, "");
		click(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		// An empty dead count saves as 0 with all 1200 alive, and B is gone: saving with two rows
		// tapped leaves one record.
		assertEquals("D:0/1200", batches(a));
		a = open();
		assertEquals("D:0/1200", batches(a));
	}
}
