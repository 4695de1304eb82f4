/*
 * Checks the estimates screen, built directly through Robolectric, against a lone decimal point.
 * In the required feed cost it is refused with a toast, while in the optional medication cost it
 * adds nothing to the total.
 */
package com.my.poultr;

import static com.my.poultry.Screen.tap;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The earlier copy's estimates screen, built directly: nothing in the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class BudgetofraringActivityTest {

	@Test
	public void loneDecimalPointIsRefusedOrCountsAsEmpty() {
		BudgetofraringActivity a = Robolectric.buildActivity(BudgetofraringActivity.class).setup().get();
		tap(a, R.id.breedview);
		tap(a, R.id.broiler);
		((CheckBox) a.findViewById(R.id.starters)).setChecked(true);
		type(a, R.id.startersqua, "100");
		type(a, R.id.feedcost, ".");
		tap(a, R.id.calculate);
		assertEquals("Enter Cost Of Feed", ShadowToast.getTextOfLatestToast());
		type(a, R.id.feedcost, "2500");
		type(a, R.id.medicationcost, ".");
		type(a, R.id.others, "100");
		tap(a, R.id.calculate);
		// 100 starters x 0.5 = 50 units at 2500 / 50 = 50 each, plus 100 other costs.
		assertEquals("50", text(a, R.id.startersquantityhidd));
		// 2,600 is the 2,500 of feed plus 100 of other costs, with the "." medication cost
		// counting as zero.
		assertEquals("2,600", text(a, R.id.totalcosthidd));
	}
}
