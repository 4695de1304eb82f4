/*
 * Drives the main screen through Launcher and checks which of three panels it shows: the menu, the
 * licence-key entry or the wrong-date warning. Trial state is set before launch by writing a
 * first-start date into preferences, so each test picks how many days the trial has run. Dialogs,
 * popups, toasts and started intents are read back through Robolectric shadows.
 */
package com.my.poultry;

import static com.my.poultry.Screen.click;
import static com.my.poultry.Screen.prefs;
import static com.my.poultry.Screen.tapButton;
import static com.my.poultry.Screen.type;
import static com.my.poultry.Screen.visibility;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Stores the first-start date as MainActivity does on its first run, shifted by the given days. */
	private static void firstStartedDaysAgo(int days) {
		// A negative value puts the stored date in the future, which is how the clock-turned-back
		// case is built.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		// The date is kept as a yyyyMMdd string. The second entry marks the first start as done,
		// matching what a first run leaves behind.
		prefs("dateatfirstnum").edit().putString("1", new SimpleDateFormat("yyyyMMdd").format(calendar.getTime())).commit();
		prefs("dateactivityfirst").edit().putString("cal", "1").commit();
	}

	private static void assertPanels(MainActivity main, int menu, int licence, int inaccurate) {
		assertEquals(menu, visibility(main, R.id.mainvscroll));
		assertEquals(licence, visibility(main, R.id.enterlicensekey));
		assertEquals(inaccurate, visibility(main, R.id.inaccuratedate));
	}

	/**
	 * Searches every shown dialog rather than only the latest, because the trial screens may show
	 * more than one. It fails if no alert has this title.
	 */
	private static AlertDialog shownDialog(String title) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && title.equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
				return (AlertDialog) dialog;
			}
		}
		throw new AssertionError("no dialog titled " + title);
	}

	@Test
	public void firstStartWithinTrialShowsMenu() {
		MainActivity main = Launcher.launch();
		assertPanels(main, View.VISIBLE, View.GONE, View.GONE);
		// The IMEI field shows the device ID that Launcher.start gives the telephony shadow.
		assertEquals(Launcher.IMEI, main.imei.getText().toString());
	}

	@Test
	public void trialOverShowsLicencePanelAndRefusesWrongKey() {
		// Twenty days back lies past the trial, so the licence panel replaces the menu.
		firstStartedDaysAgo(20);
		MainActivity main = Launcher.launch();
		assertPanels(main, View.GONE, View.VISIBLE, View.GONE);
		type(main, R.id.license, "12345");
		// A wrong key only raises a toast: the licence panel stays up and the key view stays
		// hidden.
		click(main, R.id.unlock);
		assertEquals("Incorrect License Key", ShadowToast.getTextOfLatestToast());
		assertPanels(main, View.GONE, View.VISIBLE, View.GONE);
		assertEquals(View.GONE, visibility(main, R.id.licensekey));
		click(main, R.id.purchaselicense);
		// build fails unless the purchase button started LicencingActivity.
		Launcher.build(LicencingActivity.class, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void trialOverOffersLicenceByEmailAndWhatsapp() {
		firstStartedDaysAgo(20);
		MainActivity main = Launcher.launch();
		// The positive button sends an email view intent with no component set, and its extras
		// carry the device ID.
		tapButton(shownDialog("Trial Period Is Over"), DialogInterface.BUTTON_POSITIVE);
		Intent email = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, email.getAction());
		assertEquals("mailto:licensing@poultry.example", email.getDataString());
		assertNull(email.getComponent());
		assertTrue(email.getExtras().toString().contains(Launcher.IMEI));
		// The negative button opens a WhatsApp send link instead.
		tapButton(shownDialog("Trial Period Is Over"), DialogInterface.BUTTON_NEGATIVE);
		Intent whatsapp = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
		assertTrue(whatsapp.getDataString().startsWith("https://api.whatsapp.com/send"));
		assertNull(whatsapp.getComponent());
	}

	@Test
	public void trialReminderOffersLicensing() {
		// Twelve days back brings up the Reminder dialog, whose positive button starts licensing.
		firstStartedDaysAgo(12);
		MainActivity main = Launcher.launch();
		tapButton(shownDialog("Reminder"), DialogInterface.BUTTON_POSITIVE);
		Launcher.build(LicencingActivity.class, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void clockTurnedBackShowsInaccurateDate() {
		// A first-start date one day ahead shows only the wrong-date panel.
		firstStartedDaysAgo(-1);
		assertPanels(Launcher.launch(), View.GONE, View.GONE, View.VISIBLE);

		firstStartedDaysAgo(0);
		// A first start dated today, together with a timeused entry of 5, is refused the same way.
		prefs("timeused").edit().putString("1", "5").commit();
		assertPanels(Launcher.launch(), View.GONE, View.GONE, View.VISIBLE);
	}

	@Test
	public void menuButtonsStartTheirScreens() {
		// Each open launches afresh and fails unless the button starts the named screen.
		Launcher.open(DailyfeedingactivityActivity.class, R.id.dailyfeeding);
		Launcher.open(BatchmanagementActivity.class, R.id.batchmanagement);
		Launcher.open(EggcollectionActivity.class, R.id.eggcollection);
		Launcher.open(ExpenditureActivity.class, R.id.expenditure);
		Launcher.open(SalesActivity.class, R.id.sales);
		Launcher.open(MedicationactivityActivity.class, R.id.medication);
		Launcher.open(FinancialsummaryActivity.class, R.id.financialsummary);
		Launcher.open(BudgetofraringActivity.class, R.id.estimates);
	}

	@Test
	public void popupMenuStartsInfoScreens() {
		MainActivity main = Launcher.launch();
		click(main, R.id.image);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertNotNull(popup);
		// Popup items 0 to 2 must start these screens in this order.
		Class<?>[] screens = {TipsActivity.class, AbouthisappActivity.class, LicencingActivity.class};
		for (int i = 0; i < screens.length; i++) {
			shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
			Launcher.build(screens[i].asSubclass(Activity.class), shadowOf(main).getNextStartedActivity());
		}
	}

	@Test
	public void splashScreenFinishesItselfAfterItsDelay() throws InterruptedException {
		// Uses start rather than launch, so the splash screen's intent is still pending for build
		// to take.
		MainActivity main = Launcher.start();
		FlashActivity flash = Launcher.build(FlashActivity.class, shadowOf(main).getNextStartedActivity());
		// The splash delay is waited out in real time before the main looper runs its pending
		// work, so this test takes at least 2.7 seconds.
		Thread.sleep(2700);
		ShadowLooper.idleMainLooper();
		assertTrue(flash.isFinishing());
	}
}
