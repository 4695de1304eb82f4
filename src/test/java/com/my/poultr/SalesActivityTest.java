/*
 * Exercises the sales screen: a save without a chosen item is refused, an edit replaces the tapped
 * sale and moves it to the top, and deletes keep the others in order. Each result is checked again
 * on a freshly built activity, so it must come from storage.
 */
package com.my.poultr;

import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.tap;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static com.my.poultry.Screen.visibility;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import com.my.poultry.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The earlier copy's sales screen, built directly as nothing starts it. */
@RunWith(RobolectricTestRunner.class)
public class SalesActivityTest {

	private static SalesActivity open() {
		return Robolectric.buildActivity(SalesActivity.class).setup().get();
	}

	/**
	 * kind is the view id of the item tapped in the picker that saleitem opens; payment is always
	 * Cash.
	 */
	private static void addSale(SalesActivity a, int kind, String qty, String amount, String customer) {
		tap(a, R.id.add);
		tap(a, R.id.saleitem);
		tap(a, kind);
		type(a, R.id.quantity, qty);
		type(a, R.id.amount, amount);
		type(a, R.id.paymentmethod, "Cash");
		type(a, R.id.customer, customer);
		tap(a, R.id.save);
	}

	/** The list's rows as "item quantity amount customer". */
	private static String rows(SalesActivity a) {
		ListView list = list(a, R.id.listview1);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			out.append(i == 0 ? "" : "; ").append(text(row, R.id.saleitem)).append(' ').append(text(row, R.id.quantity))
					.append(' ').append(text(row, R.id.amount)).append(' ').append(text(row, R.id.customer));
		}
		return out.toString();
	}

	@Test
	public void aSaleNeedsAnItemAndEditingTheTappedOneKeepsTheOthersInOrder() {
		SalesActivity a = open();
		// Every field but the item is filled, so the refusal can only come from the missing item.
		tap(a, R.id.add);
		type(a, R.id.quantity, "3");
		type(a, R.id.amount, "60");
		type(a, R.id.paymentmethod, "Cash");
		type(a, R.id.customer, "Ann");
		tap(a, R.id.save);
		assertEquals("Select The Item Sold", ShadowToast.getTextOfLatestToast());

		addSale(a, R.id.layers, "6", "300", "Cid");
		addSale(a, R.id.eggs, "30", "90", "Bob");
		addSale(a, R.id.broilers, "10", "1200", "Ann");
		ListView l = list(a, R.id.listview1);
		l.getAdapter().getView(0, null, l); // the top row drawn again, as when the list is scrolled back up
		// Newest first, the list is Broilers, Eggs, Layers, so row 1 is the eggs sale, and the
		// form must show its values even though row 0 was redrawn.
		tapRow(a, R.id.listview1, 1);
		assertEquals("Eggs", text(a, R.id.saleitem));
		assertEquals("30", text(a, R.id.quantity));
		assertEquals("Bob", text(a, R.id.customer));

		type(a, R.id.quantity, "24");
		tap(a, R.id.save2);
		// Only the quantity changed, from 30 to 24, yet the sale now leads the list, with the
		// other two in their old order.
		assertEquals("Eggs 24 90 Bob; Broilers 10 1200 Ann; Layers 6 300 Cid", rows(a));
		assertEquals("Eggs 24 90 Bob; Broilers 10 1200 Ann; Layers 6 300 Cid", rows(open()));
	}

	@Test
	public void deletingSalesLeavesTheRestInOrderAndTheLastLeavesNone() {
		SalesActivity a = open();
		addSale(a, R.id.others, "1", "40", "Dan");
		addSale(a, R.id.layers, "6", "300", "Cid");
		addSale(a, R.id.eggs, "30", "90", "Bob");
		// From Eggs, Layers, Others, row 1 is the layers sale.
		tapRow(a, R.id.listview1, 1);
		tap(a, R.id.deletebutton);
		assertEquals("Eggs 30 90 Bob; Others 1 40 Dan", rows(a));

		SalesActivity again = open();
		assertEquals("Eggs 30 90 Bob; Others 1 40 Dan", rows(again));
		tapRow(again, R.id.listview1, 0);
		tap(again, R.id.deletebutton);
		tapRow(again, R.id.listview1, 0);
		tap(again, R.id.deletebutton);
		// With no sales left the screen returns to its titled empty state, with the add form
		// hidden and the empty notice shown, also after reopening.
		assertEquals("Sales", text(again, R.id.title));
		assertEquals(View.GONE, visibility(again, R.id.addlinear));
		assertEquals(View.VISIBLE, visibility(again, R.id.nunlinear));
		assertEquals(View.VISIBLE, visibility(open(), R.id.nunlinear));
	}
}
