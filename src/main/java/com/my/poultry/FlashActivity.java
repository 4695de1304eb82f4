/*
 * Shows the flash layout and closes itself after 2.5 seconds. initializeLogic schedules a one-shot
 * task on a java.util.Timer. The task runs on the timer's own thread and posts finish() to the UI
 * thread, while onDestroy cancels the timer. The remaining helpers mirror those in the summary
 * activity.
 */
package com.my.poultry;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FlashActivity extends Activity {

	private LinearLayout linear1;
	private ImageView imageview2;
	
	/**
	 * The timer is created with the activity, and its background thread exists from construction
	 * until cancel() is called in onDestroy.
	 */
	private Timer _timer = new Timer();
	
	private TimerTask timer;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.flash);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		linear1 = findViewById(R.id.linear1);
		imageview2 = findViewById(R.id.imageview2);
		
	}
	
	private void initializeLogic() {
		timer = new TimerTask() {
			@Override
			public void run() {
				// finish() is handed to the main thread through runOnUiThread because the task
				// itself runs on the timer's background thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		};
		// The task runs once after 2500 ms. If onDestroy cancels the timer first, the task never
		// fires.
		_timer.schedule(timer, 2500);
	}
	
	/**
	 * Cancels the timer, so its thread ends and its task no longer fires once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * This uses the same inclusive-range formula as FinancialsummaryActivity.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Only positions whose flag is true are returned.
	 */
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	private float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	private int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
