package com.my.poultr;

import static com.my.poultry.Screen.click;
import static com.my.poultry.Screen.count;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.shown;
import static com.my.poultry.Screen.stored;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The earlier copy's egg collection screen, built directly as nothing starts it. */
@RunWith(RobolectricTestRunner.class)
public class EggcollectionActivityTest {

	private static EggcollectionActivity open() {
		return Robolectric.buildActivity(EggcollectionActivity.class).setup().get();
	}

	/** Fills the add form and taps Save, as a user does. */
	private static void add(Activity a, String batch, String good, String bad) {
		click(a, R.id.addimage);
		type(a, R.id.batchnumber, batch);
		type(a, R.id.goodeggsedittext, good);
		type(a, R.id.badeggsedittext, bad);
		click(a, R.id.save);
	}

	/** Batch, good, bad and total eggs of a listed row. */
	private static String row(Activity a, int position) {
		View row = list(a, R.id.listview1).getChildAt(position);
		return text(row, R.id.batchnumber) + " " + text(row, R.id.goodeggs) + " " + text(row, R.id.badeggs) + " " + text(row, R.id.totaleggs);
	}

	@Test
	public void addingAndEditingKeepEachRecordOnceAndTheGoodEggsTotal() {
		EggcollectionActivity a = open();
		add(a, "B1", "30", "2");
		add(a, "B2", "20", "1");
		assertEquals("B2 20 1 21", row(a, 0));
		assertEquals("50", text(a, R.id.totalgoodeggsvisible));
		assertEquals("50", stored("goodeggs2", "eggs"));
		// a tapped row is saved in place, its old good eggs replaced by the new
		tapRow(a, R.id.listview1, 1);
		assertTrue(shown(a, R.id.save2));
		assertFalse(shown(a, R.id.save));
		assertEquals("B1", text(a, R.id.batchnumber));
		type(a, R.id.goodeggsedittext, "45");
		click(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B1 45 2 47", row(a, 0));
		assertEquals("B2 20 1 21", row(a, 1));
		assertEquals("65", text(a, R.id.totalgoodeggsvisible));

		a = open();
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B1 45 2 47", row(a, 0));
		assertEquals("65", text(a, R.id.totalgoodeggsvisible));
		// row 0 drawn again, as when scrolled back, then row 1 tapped and saved
		ListView rows = list(a, R.id.listview1);
		rows.getAdapter().getView(0, null, rows);
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertEquals("B2", text(a, R.id.batchnumber));
		assertEquals("20", text(a, R.id.goodeggsedittext));
		type(a, R.id.goodeggsedittext, "25");
		click(a, R.id.save2);
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B2 25 1 26", row(a, 0));
		assertEquals("B1 45 2 47", row(a, 1));
		assertEquals("70", text(a, R.id.totalgoodeggsvisible));
	}

	@Test
	public void deletingPickedRowsRemovesThemAndTheirGoodEggs() {
		EggcollectionActivity a = open();
		add(a, "B1", "1030", "2");
		add(a, "B2", "20", "1");
		add(a, "B3", "10", "0");
		assertEquals("1060", stored("goodeggs2", "eggs"));
		tapRow(a, R.id.listview1, 2);
		tapRow(a, R.id.listview1, 0);
		click(a, R.id.deleteimage);
		assertEquals(1, count(a, R.id.listview1));
		assertEquals("B2 20 1 21", row(a, 0));
		assertEquals("20", text(a, R.id.totalgoodeggsvisible));
		// a row tapped twice is not picked: nothing goes
		tapRow(a, R.id.listview1, 0);
		tapRow(a, R.id.listview1, 0);
		click(a, R.id.deleteimage);
		assertEquals(1, count(a, R.id.listview1));
		assertEquals("20", text(a, R.id.totalgoodeggsvisible));
		// the deleted records stay gone after a new one is added
		add(a, "B4", "5", "0");
		a = open();
		assertEquals(2, count(a, R.id.listview1));
		assertEquals("B4 5 0 5", row(a, 0));
		assertEquals("B2 20 1 21", row(a, 1));
		assertEquals("25", text(a, R.id.totalgoodeggsvisible));
	}
}
