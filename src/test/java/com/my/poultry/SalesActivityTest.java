package com.my.poultry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The sales screen, reached through the main menu as a user does. */
@RunWith(RobolectricTestRunner.class)
public class SalesActivityTest {

	private static SalesActivity open() {
		return Launcher.open(SalesActivity.class, R.id.sales);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(SalesActivity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static int shown(SalesActivity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	private static void tap(SalesActivity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void fill(SalesActivity a, String qty, String amount, String pay, String customer, String desc) {
		((EditText) a.findViewById(R.id.quantity)).setText(qty);
		((EditText) a.findViewById(R.id.amount)).setText(amount);
		((EditText) a.findViewById(R.id.paymentmethod)).setText(pay);
		((EditText) a.findViewById(R.id.customer)).setText(customer);
		((EditText) a.findViewById(R.id.description)).setText(desc);
	}

	private static void pickItem(SalesActivity a, int kind) {
		tap(a, R.id.saleitem);
		tap(a, kind);
	}

	private static void addSale(SalesActivity a, int kind, String qty, String amount, String customer, String desc) {
		tap(a, R.id.add);
		pickItem(a, kind);
		fill(a, qty, amount, "Cash", customer, desc);
		tap(a, R.id.save);
	}

	/** The list's rows as "item quantity amount customer". */
	private static String rows(SalesActivity a) {
		ListView list = a.findViewById(R.id.listview1);
		shadowOf(list).populateItems();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			out.append(i == 0 ? "" : "; ").append(text(row, R.id.saleitem)).append(' ').append(text(row, R.id.quantity))
					.append(' ').append(text(row, R.id.amount)).append(' ').append(text(row, R.id.customer));
		}
		return out.toString();
	}

	private static void tapRow(SalesActivity a, int position) {
		ListView list = a.findViewById(R.id.listview1);
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(position);
	}

	private static String total(String file, String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	@Test
	public void addingASaleShowsItInTheListAndClearsTheForm() {
		SalesActivity a = open();
		assertEquals("Sales", text(a, R.id.title));
		assertEquals(View.VISIBLE, shown(a, R.id.nunlinear));
		assertEquals(View.GONE, shown(a, R.id.recordslinear));
		tap(a, R.id.add);
		assertEquals("Add Record", text(a, R.id.title));
		assertEquals(View.VISIBLE, shown(a, R.id.addlinear));
		assertEquals(View.VISIBLE, shown(a, R.id.save));
		assertEquals(View.GONE, shown(a, R.id.save2));
		tap(a, R.id.saleitem);
		assertEquals("Select One", text(a, R.id.title));
		assertEquals(View.VISIBLE, shown(a, R.id.saleitemlinear));
		tap(a, R.id.layers);
		assertEquals(View.VISIBLE, shown(a, R.id.addlinear));
		assertEquals("Layers", text(a, R.id.saleitem));
		fill(a, "12", "300", "Cash", "Ann", "");
		tap(a, R.id.save);

		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Sales", text(a, R.id.title));
		assertEquals(View.GONE, shown(a, R.id.addlinear));
		assertEquals(View.GONE, shown(a, R.id.nunlinear));
		assertEquals(View.VISIBLE, shown(a, R.id.recordslinear));
		assertEquals("Layers 12 300 Ann", rows(a));
		assertEquals("Tap To Select", text(a, R.id.saleitem));
		assertEquals("", text(a, R.id.amount));
	}

	@Test
	public void reopeningReadsTheSalesBackNewestFirst() {
		SalesActivity a = open();
		addSale(a, R.id.broilers, "10", "500", "Ann", "");
		addSale(a, R.id.others, "2", "40", "Bob", "manure");

		SalesActivity again = open();
		assertEquals(View.VISIBLE, shown(again, R.id.recordslinear));
		assertEquals(View.GONE, shown(again, R.id.nunlinear));
		assertEquals("Others 2 40 Bob; Broilers 10 500 Ann", rows(again));
		ListView list = again.findViewById(R.id.listview1);
		assertEquals("manure", text(list.getChildAt(0), R.id.description));
	}

	@Test
	public void eachKindAddsUpItsAmountForTheFinancialSummaryAndEggsSoldForEggCollection() {
		SalesActivity a = open();
		addSale(a, R.id.broilers, "10", "500", "Ann", "");
		addSale(a, R.id.layers, "6", "300", "Bob", "");
		addSale(a, R.id.eggs, "30", "90", "Cid", "");
		addSale(a, R.id.eggs, "12", "36.5", "Cid", "");
		addSale(a, R.id.others, "1", "40", "Dan", "");

		assertEquals("500", total("broilersamnttrans", "broilers"));
		assertEquals("300", total("layersamnttrans", "layers"));
		assertEquals("126.5", total("eggsamnttrans", "eggs"));
		assertEquals("40", total("othersamnttrans", "others"));
		assertEquals("42", total("eggs3", "eggs3"));
	}

	@Test
	public void editingASaleReplacesItAndMovesItsAmount() {
		SalesActivity a = open();
		addSale(a, R.id.broilers, "10", "500", "Ann", "");
		addSale(a, R.id.eggs, "30", "90", "Bob", "trays");
		tapRow(a, 0);
		assertEquals("Edit Record", text(a, R.id.title));
		assertEquals(View.VISIBLE, shown(a, R.id.save2));
		assertEquals(View.GONE, shown(a, R.id.save));
		assertEquals(View.VISIBLE, shown(a, R.id.deletebutton));
		assertEquals("Eggs", text(a, R.id.saleitem));
		assertEquals("30", text(a, R.id.quantity));
		assertEquals("trays", text(a, R.id.description));

		pickItem(a, R.id.layers);
		fill(a, "5", "250", "Cash", "Bob", "trays");
		tap(a, R.id.save2);

		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals("Layers 5 250 Bob; Broilers 10 500 Ann", rows(a));
		assertEquals("0", total("eggsamnttrans", "eggs"));
		assertEquals("0", total("eggs3", "eggs3"));
		assertEquals("250", total("layersamnttrans", "layers"));
		assertEquals("500", total("broilersamnttrans", "broilers"));
		assertEquals(2, ((ListView) open().findViewById(R.id.listview1)).getAdapter().getCount());
	}

	@Test
	public void deletingASaleRemovesItAndTakesItsAmountOff() {
		SalesActivity a = open();
		addSale(a, R.id.broilers, "10", "500", "Ann", "");
		addSale(a, R.id.others, "2", "40", "Bob", "");
		tapRow(a, 0);
		tap(a, R.id.deletebutton);

		assertEquals("Sales", text(a, R.id.title));
		assertEquals(View.GONE, shown(a, R.id.deletebutton));
		assertEquals("Broilers 10 500 Ann", rows(a));
		assertEquals("0", total("othersamnttrans", "others"));
		assertEquals("500", total("broilersamnttrans", "broilers"));

		SalesActivity again = open();
		assertEquals("Broilers 10 500 Ann", rows(again));
		tapRow(again, 0);
		tap(again, R.id.deletebutton);
		assertEquals(View.VISIBLE, shown(again, R.id.nunlinear));
		assertEquals(View.GONE, shown(again, R.id.recordslinear));
		assertEquals("0", total("broilersamnttrans", "broilers"));
		assertEquals(View.VISIBLE, shown(open(), R.id.nunlinear));
	}

	@Test
	public void savingWithAFieldMissingNamesTheFirstOneAndStoresNothing() {
		SalesActivity a = open();
		tap(a, R.id.add);
		String[][] steps = {
				{"", "", "", "", "Select The Item Sold"},
				{"item", "", "", "", "Enter Quantity Of Sale Item"},
				{"item", "3", "", "", "Enter Amount Of Sale Item"},
				{"item", "3", "60", "", "Enter Payment Method"},
				{"item", "3", "60", "Cash", "Enter Name Of Customer"}};
		for (String[] step : steps) {
			if (!step[0].isEmpty()) {
				pickItem(a, R.id.others);
			}
			fill(a, step[1], step[2], step[3], "", "");
			tap(a, R.id.save);
			assertEquals(step[4], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(View.VISIBLE, shown(a, R.id.addlinear));
		assertEquals(View.VISIBLE, shown(open(), R.id.nunlinear));

		addSale(a, R.id.others, "3", "60", "Ann", "");
		tapRow(a, 0);
		((EditText) a.findViewById(R.id.customer)).setText("");
		tap(a, R.id.save2);
		assertEquals("Enter Name Of Customer", ShadowToast.getTextOfLatestToast());
		assertEquals("60", total("othersamnttrans", "others"));
	}

	@Test
	public void aDayPickedInTheCalendarBecomesTheSaleDate() throws Exception {
		SalesActivity a = open();
		tap(a, R.id.add);
		tap(a, R.id.date);
		assertEquals("Date Picker", text(a, R.id.title));
		assertEquals(View.VISIBLE, shown(a, R.id.datelinear));
		CalendarView calendar = a.findViewById(R.id.calendarview1);
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(calendar.getDate());
		day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15);
		tapDay(calendar, day.get(Calendar.DAY_OF_MONTH));
		String picked = new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
		assertEquals(picked, text(a, R.id.selecteddate));
		tap(a, R.id.okdate);
		assertEquals(View.VISIBLE, shown(a, R.id.addlinear));
		assertEquals(picked, text(a, R.id.date));
		pickItem(a, R.id.eggs);
		fill(a, "30", "90", "Cash", "Ann", "");
		tap(a, R.id.save);
		ListView list = open().findViewById(R.id.listview1);
		shadowOf(list).populateItems();
		assertEquals(picked, text(list.getChildAt(0), R.id.date));
	}

	/** Taps a day of the month the calendar shows, as a finger does. */
	private static void tapDay(CalendarView calendar, int dayOfMonth) throws Exception {
		ViewGroup pager = (ViewGroup) ((ViewGroup) calendar.getChildAt(0)).getChildAt(0);
		View month = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				month = pager.getChildAt(i);
			}
		}
		Method bounds = month.getClass().getMethod("getBoundsForDay", int.class, Rect.class);
		bounds.setAccessible(true);
		Rect cell = new Rect();
		assertTrue((Boolean) bounds.invoke(month, dayOfMonth, cell));
		long now = SystemClock.uptimeMillis();
		month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.exactCenterX(), cell.exactCenterY(), 0));
		month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, cell.exactCenterX(), cell.exactCenterY(), 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void discardAsksFirstAndBackLeaves() {
		SalesActivity a = open();
		tap(a, R.id.add);
		tap(a, R.id.discard);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(false, a.isFinishing());
		tap(a, R.id.discard);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());

		SalesActivity b = open();
		tap(b, R.id.back);
		assertTrue(b.isFinishing());
	}
}
