package com.my.poultr;

import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.tap;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import com.my.poultry.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The earlier copy's daily feeding screen, built directly as nothing starts it. */
@RunWith(RobolectricTestRunner.class)
public class DailyfeedingactivityActivityTest {

	private static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());

	private static Activity open() {
		return Robolectric.buildActivity(DailyfeedingactivityActivity.class).setup().get();
	}

	private static void add(Activity a, String batch, String quantity) {
		tap(a, R.id.addimage);
		type(a, R.id.batchnumber, batch);
		tap(a, R.id.chicksbox);
		type(a, R.id.feedtype, "Mash");
		type(a, R.id.quantity, quantity);
		tap(a, R.id.save);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
	}

	/** Each shown row as "batch day's-feed total". */
	private static List<String> rows(Activity a) {
		ListView list = list(a, R.id.listview1);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(text(row, R.id.batchnumber) + " " + text(row, R.id.daysfeed) + " " + text(row, R.id.totalfeed));
		}
		return rows;
	}

	@Test
	public void editsAndDeletesKeepTheOrderAndTheFormTotals() {
		Activity a = open();
		add(a, "B1", "1200");
		add(a, "B2", "4");
		add(a, "B3", "5");
		// a row opens with its own values after a row above it is drawn again
		ListView list = list(a, R.id.listview1);
		list.getAdapter().getView(1, null, list);
		tapRow(a, R.id.listview1, 2);
		assertEquals("B1", text(a, R.id.batchnumberview));
		type(a, R.id.quantity, "3");
		assertEquals("1,203", text(a, R.id.totalfeedtext)); // shown grouped, stored as 1203
		tap(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		// the add form after an edit counts only what is typed; a lone decimal point is no quantity yet
		tap(a, R.id.addimage);
		type(a, R.id.batchnumber, "B4");
		tap(a, R.id.chicksbox);
		type(a, R.id.feedtype, "Mash");
		type(a, R.id.quantity, ".");
		tap(a, R.id.save);
		assertEquals("Enter Feed Quantity", ShadowToast.getTextOfLatestToast());
		type(a, R.id.quantity, "6");
		assertEquals("6", text(a, R.id.totalfeedtext));
		tap(a, R.id.save);
		List<String> before = Arrays.asList("B4 6 6", "B1 3 1203", "B3 5 5", "B2 4 4");
		assertEquals(before, rows(a));
		Activity b = open();
		assertEquals(before, rows(b));
		// a delete keeps the order too, and the next add form does not count the deleted total
		tapRow(b, R.id.listview1, 0);
		tap(b, R.id.deleteimage);
		tap(b, R.id.addimage);
		type(b, R.id.quantity, "60");
		assertEquals("60", text(b, R.id.totalfeedtext));
		assertEquals(before.subList(1, 4), rows(open()));
	}
}
