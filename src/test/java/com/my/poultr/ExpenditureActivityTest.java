/*
 * Tests that editing a tapped expense row changes that record even after other rows are drawn
 * again, and that the saved edit moves to the top of the list.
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

/** The earlier copy's expense screen, built directly: nothing in the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ExpenditureActivityTest {

	private static ExpenditureActivity open() {
		return Robolectric.buildActivity(ExpenditureActivity.class).setup().get();
	}

	/** Taps Add, fills the form and taps Save. */
	private static void add(ExpenditureActivity a, String item, String cost) {
		// Add is tapped first so the form is open before its fields are typed; quantity, payment
		// method and vendor are fixed for every record.
		tap(a, R.id.add);
		type(a, R.id.expenseitem, item);
		type(a, R.id.quantity, "2 bags");
		type(a, R.id.cost, cost);
		type(a, R.id.paymentmethod, "Cash");
		type(a, R.id.vendor, "Agrovet");
		tap(a, R.id.save);
	}

	/** The items shown in the list, top to bottom. */
	private static String items(ExpenditureActivity a) {
		ListView list = list(a, R.id.listview1);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			s.append(text(list.getChildAt(i), R.id.item)).append(';');
		}
		return s.toString();
	}

	@Test
	public void tappedRowIsEditedAfterRowsAreRedrawn() {
		ExpenditureActivity a = open();
		add(a, "Feed", "100");
		add(a, "Vaccine", "50");
		add(a, "Litter", "20");
		ListView list = list(a, R.id.listview1);
		// Rows 0 and 2 are drawn again around the tapped row, so the form must still load Vaccine
		// and not the last row drawn.
		list.getAdapter().getView(0, null, list);
		list.getAdapter().getView(2, null, list);
		tapRow(a, R.id.listview1, 1);
		assertEquals("Vaccine", text(a, R.id.expenseitem));
		assertEquals("50", text(a, R.id.cost));
		type(a, R.id.expenseitem, "Vaccines");
		tap(a, R.id.save2);
		// Rows list newest first, Litter then Feed, and the edited Vaccines record is moved above
		// them rather than kept in the middle.
		assertEquals("Vaccines;Litter;Feed;", items(a));
	}
}
