/*
 * Tests the batch screen opened by Launcher with its menu button id, using Screen helpers that
 * tap, type and read views. The form, date and breed panels replace one another as they open.
 * Saves and edits are checked both on the list rows and through stored, and most tests build a
 * fresh activity afterwards so the rows must come from storage. Together the tests pin down
 * validation order, newest-first ordering, dead-bird arithmetic and multi-row delete.
 */
package com.my.poultry;

import static com.my.poultry.Screen.pickDay;
import static com.my.poultry.Screen.click;
import static com.my.poultry.Screen.list;
import static com.my.poultry.Screen.shown;
import static com.my.poultry.Screen.stored;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.tapRow;
import static com.my.poultry.Screen.text;
import static com.my.poultry.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The batch screen, reached through the main menu: add, edit, dead birds, delete, read back. */
@RunWith(RobolectricTestRunner.class)
public class BatchmanagementActivityTest {

	private static BatchmanagementActivity open() {
		return Launcher.open(BatchmanagementActivity.class, R.id.batchmanagement);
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

	/** The rows on screen, each as its shown values joined by "|". */
	private static List<String> rows(Activity a) {
		ListView list = list(a, R.id.budgetofraringrecord);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View r = list.getChildAt(i);
			// The eight columns, in order: batch, breed, source, first bird count, dead, live,
			// mortality and description; an empty description leaves the last column blank.
			out.add(text(r, R.id.batchnumber) + "|" + text(r, R.id.breed) + "|" + text(r, R.id.source) + "|"
					+ text(r, R.id.numofbirdsfirst) + "|" + text(r, R.id.deadbirds) + "|" + text(r, R.id.livebirds) + "|"
					+ text(r, R.id.mortalitypercentage) + "|" + text(r, R.id.description));
		}
		return out;
	}

	private static String batches(Activity a) {
		StringBuilder b = new StringBuilder();
		for (String row : rows(a)) {
			// Keeps each row's text up to the first "|", which is the batch number.
			b.append(b.length() == 0 ? "" : " ").append(row.substring(0, row.indexOf('|')));
		}
		return b.toString();
	}

	@Test
	public void addSavesTheBatchFromTheForm() {
		BatchmanagementActivity a = open();
		// With nothing saved, the empty notice shows and the records list is hidden.
		assertTrue(shown(a, R.id.nun));
		assertFalse(shown(a, R.id.records));
		click(a, R.id.addbutton);
		assertEquals("Add Record", text(a, R.id.title));
		assertTrue(shown(a, R.id.addbatchlinear) && shown(a, R.id.save) && shown(a, R.id.typelinear));
		// The add form hides the edit-only save2 and the dead-bird detail panel.
		assertFalse(shown(a, R.id.save2) || shown(a, R.id.adddetaillinear) || shown(a, R.id.nun));

		click(a, R.id.dateselect);
		// The date panel takes the place of the form until okdate is tapped; the picked day then
		// fills the dateselect field.
		assertTrue(shown(a, R.id.datelinear));
		assertFalse(shown(a, R.id.addbatchlinear));
		String picked = pickDay(a, 5);
		click(a, R.id.okdate);
		assertEquals(picked, text(a, R.id.dateselect));
		click(a, R.id.breedselect);
		assertTrue(shown(a, R.id.breedlinear));
		click(a, R.id.layer);
		assertTrue(shown(a, R.id.addbatchlinear));
		assertFalse(shown(a, R.id.breedlinear));
		type(a, R.id.batchnmber, "B1");
		type(a, R.id.sourcename, "Hatchery");
		// The chick count stays disabled until the chicks option is tapped.
		assertFalse(a.findViewById(R.id.chicksquantity).isEnabled());
		click(a, R.id.chicks);
		type(a, R.id.chicksquantity, "50");
		click(a, R.id.hens);
		type(a, R.id.henquantity, "20");
		type(a, R.id.henquantity, "");
		type(a, R.id.henquantity, "30");
		// The total uses the fields' current values, 50 chicks plus 30 hens, not 100: the 20 that
		// was typed and then cleared must not remain in it.
		assertEquals("80", text(a, R.id.totalnumofbirdsvis));
		type(a, R.id.descriptiontype, "First");
		click(a, R.id.save);

		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(a, R.id.records));
		assertFalse(shown(a, R.id.addbatchlinear));
		// A new batch has no dead birds, so live equals the first total and mortality shows as 0.
		assertEquals("B1|Layer|Hatchery|80|0|80|0|First", rows(a).get(0));
		assertEquals(picked, text(list(a, R.id.budgetofraringrecord).getChildAt(0), R.id.date));
		// Each field is stored under its own key, with the first record at "0" and the first total
		// written to both totalbirds and totallivebirds.
		assertEquals("B1 Layer " + picked + " Hatchery 80 80 0 0 First",
				stored("batchnum", "0") + " " + stored("breed", "0") + " " + stored("date", "0") + " "
				+ stored("source", "0") + " " + stored("totalbirds", "0") + " " + stored("totallivebirds", "0") + " "
				+ stored("totaldeadbirds", "0") + " " + stored("mortalityrate", "0") + " " + stored("description", "0"));
	}

	@Test
	public void reopenReadsTheBatchesBackNewestFirst() {
		BatchmanagementActivity a = open();
		addBatch(a, "A", "100");
		addBatch(a, "B", "200");
		a = open();
		assertTrue(shown(a, R.id.records));
		assertFalse(shown(a, R.id.nun));
		// Reopened, B, added last, comes first, and no description leaves the last column empty.
		assertEquals("B|Broiler|Hatchery|200|0|200|0|", rows(a).get(0));
		assertEquals("A|Broiler|Hatchery|100|0|100|0|", rows(a).get(1));
	}

	@Test
	public void editRecordsDeadBirdsAgainstTheFirstTotal() {
		BatchmanagementActivity a = open();
		addBatch(a, "A", "1200");
		addBatch(a, "B", "50");
		ListView list = list(a, R.id.budgetofraringrecord);
		// Both rows are drawn again before the tap, so the form must load A's values rather than
		// those of the last row drawn.
		list.getAdapter().getView(1, null, list);
		list.getAdapter().getView(0, null, list);
		tapRow(a, R.id.budgetofraringrecord, 1);
		assertEquals("Edit Record", text(a, R.id.title));
		assertEquals("A", text(a, R.id.batchnmber));
		assertTrue(shown(a, R.id.save2) && shown(a, R.id.delete) && shown(a, R.id.adddetaillinear));
		// Editing shows save2 and delete, hides the add-only parts, and keeps the dead-bird field
		// closed until addetailbutt opens it.
		assertFalse(shown(a, R.id.save) || shown(a, R.id.typelinear) || shown(a, R.id.deadbirdslinear) || shown(a, R.id.records));
		click(a, R.id.addetailbutt);
		assertTrue(shown(a, R.id.deadbirdslinear));
		type(a, R.id.deadbirds, "50");
		type(a, R.id.sourcename, "Farm");
		click(a, R.id.save2);

		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(shown(a, R.id.records));
		// Dead birds count against the first total: 1200 minus 50 is 1150 live, and 50 / 1200 =
		// 4.17% is shown to one place as 4.2. The edited A moves above B.
		assertEquals("A|Broiler|Farm|1200|50|1150|4.2|", rows(a).get(0));
		assertEquals("B|Broiler|Hatchery|50|0|50|0|", rows(a).get(1));

		a = open();
		assertEquals("A|Broiler|Farm|1200|50|1150|4.2|", rows(a).get(0));
		tapRow(a, R.id.budgetofraringrecord, 0);
		// The form's total shows the live birds, 1150, yet the next dead count is still taken from
		// 1200.
		assertEquals("1150", text(a, R.id.totalnumofbirdsvis));
		click(a, R.id.adddetailimage);
		assertTrue(shown(a, R.id.deadbirdslinear));
		type(a, R.id.deadbirds, "60");
		click(a, R.id.save2);
		// 60 replaces the earlier 50 instead of adding to it: 1200 minus 60 is 1140 live and 60 /
		// 1200 is 5.0%, while totalbirds keeps 1200.
		assertEquals("A|Broiler|Farm|1200|60|1140|5.0|", rows(a).get(0));
		assertEquals("1140", stored("totallivebirds", "1"));
		assertEquals("1200", stored("totalbirds", "1"));

		rows(a);
		tapRow(a, R.id.budgetofraringrecord, 0);
		click(a, R.id.adddetailimage);
		type(a, R.id.deadbirds, "");
		click(a, R.id.save2);
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		// An empty dead count saves as 0, putting live back to 1200; mortality now shows 0.0,
		// unlike the plain 0 of a new batch.
		assertEquals("A|Broiler|Farm|1200|0|1200|0.0|", rows(a).get(0));
		assertEquals("0", stored("totaldeadbirds", "1"));
	}

	@Test
	public void deleteRemovesTheTappedBatch() {
		BatchmanagementActivity a = open();
		addBatch(a, "A", "10");
		addBatch(a, "B", "20");
		addBatch(a, "C", "30");
		assertEquals("C B A", batches(a));
		tapRow(a, R.id.budgetofraringrecord, 1);
		click(a, R.id.delete);
		assertEquals("Batch Management", text(a, R.id.title));
		assertEquals("C A", batches(a));
		// With three records at indexes 0 to 2, deleting one leaves index 2 empty.
		assertEquals("", stored("batchnum", "2"));
		a = open();
		assertEquals(2, rows(a).size());
		assertTrue(batches(a).contains("C") && batches(a).contains("A"));
		addBatch(a, "D", "40");
		a = open();
		assertEquals(3, rows(a).size());
		assertTrue(batches(a).startsWith("D "));
		rows(a);
		tapRow(a, R.id.budgetofraringrecord, 0);
		// Taps add up: rows 0 and 2 are both picked, and one delete removes both, leaving one of
		// three.
		tapRow(a, R.id.budgetofraringrecord, 2);
		click(a, R.id.delete);
		assertEquals(1, rows(a).size());
		addBatch(a, "E", "50");
		a = open();
		assertEquals(2, rows(a).size());
		assertTrue(batches(a).startsWith("E "));

		// Each pass deletes the top row, emptying the list in two passes; then the empty notice
		// returns and index 0 is cleared.
		for (int i = 0; i < 2; i++) {
			rows(a);
			tapRow(a, R.id.budgetofraringrecord, 0);
			click(a, R.id.delete);
		}
		assertTrue(shown(a, R.id.nun));
		assertFalse(shown(a, R.id.records));
		assertEquals("", stored("batchnum", "0"));
	}

	@Test
	public void saveRefusesAnIncompleteBatch() {
		BatchmanagementActivity a = open();
		click(a, R.id.addbutton);
		click(a, R.id.save);
		// Checks run in a fixed order (breed, batch number, source, then bird count), and each
		// refusal names the first missing field.
		assertEquals("Select The Breed", ShadowToast.getTextOfLatestToast());
		click(a, R.id.breedselect);
		click(a, R.id.freerange);
		click(a, R.id.save);
		assertEquals("Enter Preferred Batch Number", ShadowToast.getTextOfLatestToast());
		type(a, R.id.batchnmber, "A");
		click(a, R.id.save);
		assertEquals("Enter Source Of Batch", ShadowToast.getTextOfLatestToast());
		type(a, R.id.sourcename, "Hatchery");
		click(a, R.id.save);
		assertEquals("Enter Number Of Birds In The Batch", ShadowToast.getTextOfLatestToast());
		// None of the refused saves wrote anything: index 0 stays empty.
		assertEquals("", stored("batchnum", "0"));

		addBatch(a, "B", "20");
		assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
		click(a, R.id.addbutton);
		click(a, R.id.breedselect);
		click(a, R.id.freerange);
		type(a, R.id.batchnmber, "C");
		type(a, R.id.sourcename, "Hatchery");
		click(a, R.id.save);
		// A refused save after a good one leaves index 1 empty, so the count saved with B is not
		// reused by the next form.
		assertEquals("Enter Number Of Birds In The Batch", ShadowToast.getTextOfLatestToast());
		assertEquals("", stored("batchnum", "1"));
	}

	@Test
	public void discardAsksFirstAndBackCloses() {
		BatchmanagementActivity a = open();
		click(a, R.id.addbutton);
		click(a, R.id.discardchanges);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("All unsaved changes will be lost,continue?", shadowOf(dialog).getMessage().toString());
		// The negative button dismisses the question and leaves the screen open; the positive one
		// finishes the activity.
		tapButton(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		click(a, R.id.discardchanges);
		tapButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());

		a = open();
		// back closes at once, without asking.
		click(a, R.id.back);
		assertTrue(a.isFinishing());
	}
}
