package com.my.poultry;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstStartWithinTrialShowsMenu() {
		MainActivity main = Launcher.launch();
		assertEquals(View.VISIBLE, main.findViewById(R.id.mainvscroll).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.enterlicensekey).getVisibility());
	}
}
