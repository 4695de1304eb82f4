package com.my.poultry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the tests do on a screen and read back from it, as a user would: type, tap, read; public for the earlier copy's tests in com.my.poultr. */
public final class Screen {

	private Screen() {}

	/** Types text into the EditText with that id. */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Clicks the view with that id; what the click posted to the main looper waits until it idles. */
	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Taps the view with that id and lets the main looper run what the tap posted. */
	public static void tap(Activity a, int id) {
		click(a, id);
		ShadowLooper.idleMainLooper();
	}

	/** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of a dialog and lets the main looper run. */
	public static void tapButton(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The text of the TextView with that id on the screen. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with that id inside a view, such as a list row. */
	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The visibility (View.VISIBLE, View.GONE, ...) of the view with that id. */
	public static int visibility(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** Whether the view with that id is set VISIBLE. */
	public static boolean shown(Activity a, int id) {
		return visibility(a, id) == View.VISIBLE;
	}

	/** The app's SharedPreferences file of that name. */
	public static SharedPreferences prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	/** The string the app stored under a key of a SharedPreferences file, "" if none. */
	public static String stored(String file, String key) {
		return prefs(file).getString(key, "");
	}

	/** The ListView with that id, its rows laid out as on screen. */
	public static ListView list(Activity a, int id) {
		ListView list = a.findViewById(id);
		shadowOf(list).populateItems();
		return list;
	}

	/** How many rows the adapter of the ListView with that id holds. */
	public static int count(Activity a, int id) {
		return ((ListView) a.findViewById(id)).getAdapter().getCount();
	}

	/** Taps the row at that position of the ListView with that id and lets the main looper run. */
	public static void tapRow(Activity a, int id, int position) {
		shadowOf(list(a, id)).performItemClick(position);
		ShadowLooper.idleMainLooper();
	}

	/** Taps that day of the month the calendar (calendarview1) shows, as a finger does; returns it as the screens write it. */
	public static String pickDay(Activity a, int day) {
		ShadowLooper.idleMainLooper();
		CalendarView calendar = a.findViewById(R.id.calendarview1);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(calendar.getDate());
		c.set(Calendar.DATE, day);
		Rect r = new Rect();
		calendar.getBoundsForDate(c.getTimeInMillis(), r);
		long t = SystemClock.uptimeMillis();
		calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
		calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
		ShadowLooper.idleMainLooper();
		return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
	}
}
