/*
 * Exercises the sales screen as reached from the main menu: adding, listing, editing and deleting
 * sales, form checks, the date picker and leaving. Besides the list, each sale adds its amount to
 * a running total kept per kind in preferences, which the financial summary reads. Egg sales also
 * add their quantity to an egg count, and edits and deletes must move these totals too. addSale is
 * package-visible so FinancialsummaryActivityTest can create sales the same way a user does.
 */
package com.my.poultry;

import static com.my.poultry.Screen.pickDay;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.stored;
import static com.my.poultry.Screen.tap;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static com.my.poultry.Screen.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The sales screen, reached through the main menu as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SalesActivityTest {

	private static SalesActivity open() {
		return Launcher.open(SalesActivity.class, R.id.sales);
	}

	/**
	 * Types all five text fields. An empty string leaves a field blank, which the validation test
	 * uses.
	 */
	private static void fill(SalesActivity a, String qty, String amount, String pay, String customer, String desc) {
		type(a, R.id.quantity, qty);
		type(a, R.id.amount, amount);
		type(a, R.id.paymentmethod, pay);
		type(a, R.id.customer, customer);
		type(a, R.id.description, desc);
	}

	/**
	 * Opens the item chooser panel and taps a kind button, which brings back the form with that
	 * kind's label in the item field.
	 */
	private static void pickItem(SalesActivity a, int kind) {
		tap(a, R.id.saleitem);
		tap(a, kind);
	}

	/**
	 * Payment is always Cash, and the date is left as the form sets it.
	 */
	static void addSale(SalesActivity a, int kind, String qty, String amount, String customer, String desc) {
		tap(a, R.id.add);
		pickItem(a, kind);
		fill(a, qty, amount, "Cash", customer, desc);
		tap(a, R.id.save);
	}

	/** The list's rows as "item quantity amount customer". */
	private static String rows(SalesActivity a) {
		// Reads the list's child views, so only rows the ListView has drawn are joined, in list
		// order, newest first.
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
	public void addingASaleShowsItInTheListAndClearsTheForm() {
		SalesActivity a = open();
		assertEquals("Sales", text(a, R.id.title));
		assertEquals(View.VISIBLE, visibility(a, R.id.nunlinear));
		assertEquals(View.GONE, visibility(a, R.id.recordslinear));
		tap(a, R.id.add);
		assertEquals("Add Record", text(a, R.id.title));
		assertEquals(View.VISIBLE, visibility(a, R.id.addlinear));
		assertEquals(View.VISIBLE, visibility(a, R.id.save));
		assertEquals(View.GONE, visibility(a, R.id.save2));
		tap(a, R.id.saleitem);
		assertEquals("Select One", text(a, R.id.title));
		assertEquals(View.VISIBLE, visibility(a, R.id.saleitemlinear));
		tap(a, R.id.layers);
		assertEquals(View.VISIBLE, visibility(a, R.id.addlinear));
		assertEquals("Layers", text(a, R.id.saleitem));
		// An empty description is accepted; it is not among the checked fields.
		fill(a, "12", "300", "Cash", "Ann", "");
		tap(a, R.id.save);

		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Sales", text(a, R.id.title));
		assertEquals(View.GONE, visibility(a, R.id.addlinear));
		assertEquals(View.GONE, visibility(a, R.id.nunlinear));
		assertEquals(View.VISIBLE, visibility(a, R.id.recordslinear));
		assertEquals("Layers 12 300 Ann", rows(a));
		// The form is reset after saving: the item field is back to its prompt and the amount is
		// empty.
		assertEquals("Tap To Select", text(a, R.id.saleitem));
		assertEquals("", text(a, R.id.amount));
	}

	@Test
	public void reopeningReadsTheSalesBackNewestFirst() {
		SalesActivity a = open();
		addSale(a, R.id.broilers, "10", "500", "Ann", "");
		addSale(a, R.id.others, "2", "40", "Bob", "manure");

		SalesActivity again = open();
		assertEquals(View.VISIBLE, visibility(again, R.id.recordslinear));
		assertEquals(View.GONE, visibility(again, R.id.nunlinear));
		// Newest first: the second sale is the top row after reopening.
		assertEquals("Others 2 40 Bob; Broilers 10 500 Ann", rows(again));
		// The description is not part of rows, so it is read from the top row directly.
		assertEquals("manure", text(list(again, R.id.listview1).getChildAt(0), R.id.description));
	}

	@Test
	public void eachKindAddsUpItsAmountForTheFinancialSummaryAndEggsSoldForEggCollection() {
		SalesActivity a = open();
		addSale(a, R.id.broilers, "10", "500", "Ann", "");
		addSale(a, R.id.layers, "6", "300", "Bob", "");
		addSale(a, R.id.eggs, "30", "90", "Cid", "");
		addSale(a, R.id.eggs, "12", "36.5", "Cid", "");
		addSale(a, R.id.others, "1", "40", "Dan", "");

		assertEquals("500", stored("broilersamnttrans", "broilers"));
		assertEquals("300", stored("layersamnttrans", "layers"));
		// Amounts add up per kind: eggs come to 90 + 36.5 = 126.5.
		assertEquals("126.5", stored("eggsamnttrans", "eggs"));
		assertEquals("40", stored("othersamnttrans", "others"));
		// Egg quantities add up separately: 30 + 12 = 42.
		assertEquals("42", stored("eggs3", "eggs3"));
	}

	@Test
	public void editingASaleReplacesItAndMovesItsAmount() {
		Locale.setDefault(Locale.GERMANY); // a phone that writes decimals with a comma; Robolectric restores the locale
		SalesActivity a = open();
		addSale(a, R.id.layers, "6", "300", "Cid", "");
		addSale(a, R.id.eggs, "30", "90", "Bob", "trays");
		addSale(a, R.id.broilers, "10", "1200", "Ann", "");
		ListView l = list(a, R.id.listview1);
		l.getAdapter().getView(0, null, l); // the top row drawn again, as when the list is scrolled back up
		// Rows run broilers, eggs, layers, so row 1 is the egg sale, which the edit form loads.
		tapRow(a, R.id.listview1, 1);
		assertEquals("Edit Record", text(a, R.id.title));
		assertEquals(View.VISIBLE, visibility(a, R.id.save2));
		assertEquals(View.GONE, visibility(a, R.id.save));
		assertEquals(View.VISIBLE, visibility(a, R.id.deletebutton));
		assertEquals("Eggs", text(a, R.id.saleitem));
		assertEquals("30", text(a, R.id.quantity));
		assertEquals("trays", text(a, R.id.description));

		// Switching the kind takes the egg sale's 90 and 30 off the egg totals and adds the new
		// 300.5 to broilers.
		pickItem(a, R.id.broilers);
		fill(a, "5", "300.5", "Cash", "Bob", "trays");
		tap(a, R.id.save2);

		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		// The edited sale moves to the top, above the two untouched ones.
		assertEquals("Broilers 5 300.5 Bob; Broilers 10 1200 Ann; Layers 6 300 Cid", rows(a));
		assertEquals("0", stored("eggsamnttrans", "eggs"));
		assertEquals("0", stored("eggs3", "eggs3"));
		// 1200 + 300.5 = 1500.5, still written with a dot under the comma locale set above.
		assertEquals("1500.5", stored("broilersamnttrans", "broilers"));
		assertEquals("300", stored("layersamnttrans", "layers"));
		assertEquals("Broilers 5 300.5 Bob; Broilers 10 1200 Ann; Layers 6 300 Cid", rows(open()));
	}

	@Test
	public void deletingASaleRemovesItAndTakesItsAmountOff() {
		SalesActivity a = open();
		addSale(a, R.id.others, "1", "40", "Cid", "");
		addSale(a, R.id.layers, "6", "300", "Bob", "");
		addSale(a, R.id.broilers, "10", "1200", "Ann", "");
		// Row 0 is the 1200 broiler sale. Deleting it takes the broiler total from 1200 to 0 and
		// leaves layers at 300.
		tapRow(a, R.id.listview1, 0);
		tap(a, R.id.deletebutton);

		assertEquals("Sales", text(a, R.id.title));
		// Deleting returns to the list with the delete button hidden.
		assertEquals(View.GONE, visibility(a, R.id.deletebutton));
		assertEquals("Layers 6 300 Bob; Others 1 40 Cid", rows(a));
		assertEquals("0", stored("broilersamnttrans", "broilers"));
		assertEquals("300", stored("layersamnttrans", "layers"));

		SalesActivity again = open();
		assertEquals("Layers 6 300 Bob; Others 1 40 Cid", rows(again));
		// On the reopened screen, row 1 is the Others sale. Deleting the last two rows brings back
		// the empty panel and returns the layer total to 0.
		tapRow(again, R.id.listview1, 1);
		tap(again, R.id.deletebutton);
		assertEquals("Layers 6 300 Bob", rows(again));
		tapRow(again, R.id.listview1, 0);
		tap(again, R.id.deletebutton);
		assertEquals(View.VISIBLE, visibility(again, R.id.nunlinear));
		assertEquals(View.GONE, visibility(again, R.id.recordslinear));
		assertEquals("0", stored("layersamnttrans", "layers"));
		// A fresh screen is empty too, so the deletes were stored.
		assertEquals(View.VISIBLE, visibility(open(), R.id.nunlinear));
	}

	@Test
	public void savingWithAFieldMissingNamesTheFirstOneAndStoresNothing() {
		SalesActivity a = open();
		tap(a, R.id.add);
		// Each step gives whether to pick an item, then the quantity, amount and payment, and the
		// toast expected; the customer is always left blank. Every save names the first missing
		// field in this order: item, quantity, amount, payment, customer.
		String[][] steps = {
				{"", "", "", "", "Select The Item Sold"},
				{"item", "", "", "", "Enter Quantity Of Sale Item"},
				{"item", "3", "", "", "Enter Amount Of Sale Item"},
				{"item", "3", "60", "", "Enter Payment Method"},
				{"item", "3", "60", "Cash", "Enter Name Of Customer"}};
		for (String[] step : steps) {
			// From the second step on, the item is picked again before each save.
			if (!step[0].isEmpty()) {
				pickItem(a, R.id.others);
			}
			fill(a, step[1], step[2], step[3], "", "");
			tap(a, R.id.save);
			assertEquals(step[4], ShadowToast.getTextOfLatestToast());
		}
		// The refused saves keep the form open, and a freshly opened screen shows no sales.
		assertEquals(View.VISIBLE, visibility(a, R.id.addlinear));
		assertEquals(View.VISIBLE, visibility(open(), R.id.nunlinear));

		// The first screen is still usable. A complete sale is added there and then opened in the
		// edit form.
		addSale(a, R.id.others, "3", "60", "Ann", "");
		tapRow(a, R.id.listview1, 0);
		type(a, R.id.customer, "");
		// The edit save checks the customer too, and the refused edit leaves the others total at
		// 60.
		tap(a, R.id.save2);
		assertEquals("Enter Name Of Customer", ShadowToast.getTextOfLatestToast());
		assertEquals("60", stored("othersamnttrans", "others"));
	}

	@Test
	public void aDayPickedInTheCalendarBecomesTheSaleDate() {
		SalesActivity a = open();
		tap(a, R.id.add);
		tap(a, R.id.date);
		assertEquals("Date Picker", text(a, R.id.title));
		assertEquals(View.VISIBLE, visibility(a, R.id.datelinear));
		// The same day text must reach the selected-date label, the date field and the saved row
		// read after reopening.
		String picked = pickDay(a, 15);
		assertEquals(picked, text(a, R.id.selecteddate));
		tap(a, R.id.okdate);
		assertEquals(View.VISIBLE, visibility(a, R.id.addlinear));
		assertEquals(picked, text(a, R.id.date));
		pickItem(a, R.id.eggs);
		fill(a, "30", "90", "Cash", "Ann", "");
		tap(a, R.id.save);
		assertEquals(picked, text(list(open(), R.id.listview1).getChildAt(0), R.id.date));
	}

	@Test
	public void discardAsksFirstAndBackLeaves() {
		SalesActivity a = open();
		tap(a, R.id.add);
		tap(a, R.id.discard);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		tapButton(dialog, DialogInterface.BUTTON_NEGATIVE);
		// Cancel keeps the screen open; confirming the discard finishes it.
		assertEquals(false, a.isFinishing());
		tap(a, R.id.discard);
		tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());

		SalesActivity b = open();
		// Back finishes the screen without asking.
		tap(b, R.id.back);
		assertTrue(b.isFinishing());
	}
}
