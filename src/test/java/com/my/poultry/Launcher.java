package com.my.poultry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone's launcher does and goes on through the main menu. */
final class Launcher {

	static final String IMEI = "356938035643809";

	private Launcher() {}

	/** Plays the phone's part (its IMEI) and builds MainActivity as the launcher starts it. */
	static MainActivity start() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Starts MainActivity and passes over the splash screen that it starts. */
	static MainActivity launch() {
		MainActivity main = start();
		shadowOf(main).getNextStartedActivity();
		return main;
	}

	/** Taps a main-menu button and builds the screen it starts. */
	static <T extends Activity> T open(Class<T> screen, int button) {
		MainActivity main = launch();
		main.findViewById(button).performClick();
		return build(screen, shadowOf(main).getNextStartedActivity());
	}

	/** Builds the screen that an intent names, as Android would start it. */
	static <T extends Activity> T build(Class<T> screen, Intent intent) {
		if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
