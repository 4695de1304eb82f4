/*
 * Shows a financial summary built from amounts kept as strings in separate private preferences
 * files, one per sales category plus one for expenses. On creation, initialize binds the views and
 * preferences files and wires the back and menu icons. initializeLogic then resets negative stored
 * amounts to "0", fills missing ones with "0", shows each amount, sums the four sales categories,
 * subtracts expenses, and stores and shows both results. The static accessors let the
 * clear-summary listeners reach the same views and files, so a confirmed clear overwrites both
 * what is shown and what is stored.
 */
package com.my.poultry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class FinancialsummaryActivity extends Activity {
	
	
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private ImageView imageview1;
	private ImageView imageview2;
	private TextView textview1;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private ImageView imageview8;
	private LinearLayout linear7;
	private ImageView imageview7;
	private TextView textview2;
	private LinearLayout linear6;
	private TextView balance;
	private ImageView imageview4;
	private LinearLayout linear10;
	private ImageView imageview6;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private ImageView imageview5;
	private TextView textview4;
	private LinearLayout linear8;
	private TextView salestotal;
	private TextView textview8;
	private LinearLayout linear15;
	private TextView broilersamnt;
	private TextView textview9;
	private LinearLayout linear16;
	private TextView layersamnt;
	private TextView textview10;
	private LinearLayout linear17;
	private TextView eggsamnt;
	private TextView textview11;
	private LinearLayout linear18;
	private TextView othersamnt;
	private TextView textview5;
	private LinearLayout linear9;
	private TextView expenseamnt;
	
	/**
	 * There is one preferences file per figure. Each of the five amount files holds a single
	 * string under its own key, such as "others" or "layers", while the sales and balance files
	 * use the key "1".
	 */
	private SharedPreferences othersamnttrans;
	private SharedPreferences layersamnttrans;
	private SharedPreferences broilersamnttrans;
	private SharedPreferences eggsamnttrans;
	private SharedPreferences expensestrans;
	private SharedPreferences salesbalance;
	private SharedPreferences totalbalance;
	
	// Confirmation dialog used by the clear-summary menu listeners
	private AlertDialog.Builder dialog;
	
	/**
	 * The fields ending in 3 hold the parsed stored amounts that initializeLogic adds up.
	 */
	private double othersamnt1 = 0;
	private double othersamnt2 = 0;
	private double othersamnt3 = 0;
	private double layersamnt1 = 0;
	private double layersamnt2 = 0;
	private double layersamnt3 = 0;
	private double broilersamnt1 = 0;
	private double broilersamnt2 = 0;
	private double broilersamnt3 = 0;
	private double eggsamnt1 = 0;
	private double eggsamnt2 = 0;
	private double eggsamnt3 = 0;
	private double expensestrans1 = 0;
	private double expensestrans2 = 0;
	private double expensestrans3 = 0;
	/**
	 * totalbal is sales minus expenses, and totalneg holds its magnitude when that result is
	 * negative.
	 */
	private double totalbal = 0;
	private double salestotalbal = 0;
	private double totalneg = 0;
	private double layers4 = 0;
	private double broilers4 = 0;
	private double eggs4 = 0;
	private double expenses4 = 0;
	private double others4 = 0;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize looks up views by id. initialize must also run
		// before initializeLogic, which reads the preferences and writes into those views.
		setContentView(R.layout.financialsummary);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		linear1 = findViewById(R.id.linear1);
		vscroll1 = findViewById(R.id.vscroll1);
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		textview1 = findViewById(R.id.textview1);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		linear5 = findViewById(R.id.linear5);
		imageview8 = findViewById(R.id.imageview8);
		linear7 = findViewById(R.id.linear7);
		imageview7 = findViewById(R.id.imageview7);
		textview2 = findViewById(R.id.textview2);
		linear6 = findViewById(R.id.linear6);
		balance = findViewById(R.id.balance);
		imageview4 = findViewById(R.id.imageview4);
		linear10 = findViewById(R.id.linear10);
		imageview6 = findViewById(R.id.imageview6);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		linear13 = findViewById(R.id.linear13);
		linear14 = findViewById(R.id.linear14);
		imageview5 = findViewById(R.id.imageview5);
		textview4 = findViewById(R.id.textview4);
		linear8 = findViewById(R.id.linear8);
		salestotal = findViewById(R.id.salestotal);
		textview8 = findViewById(R.id.textview8);
		linear15 = findViewById(R.id.linear15);
		broilersamnt = findViewById(R.id.broilersamnt);
		textview9 = findViewById(R.id.textview9);
		linear16 = findViewById(R.id.linear16);
		layersamnt = findViewById(R.id.layersamnt);
		textview10 = findViewById(R.id.textview10);
		linear17 = findViewById(R.id.linear17);
		eggsamnt = findViewById(R.id.eggsamnt);
		textview11 = findViewById(R.id.textview11);
		linear18 = findViewById(R.id.linear18);
		othersamnt = findViewById(R.id.othersamnt);
		textview5 = findViewById(R.id.textview5);
		linear9 = findViewById(R.id.linear9);
		expenseamnt = findViewById(R.id.expenseamnt);
		// Each figure has its own MODE_PRIVATE file, opened by name, and the accessors below hand
		// these same objects to the clear listeners.
		othersamnttrans = getSharedPreferences("othersamnttrans", Activity.MODE_PRIVATE);
		layersamnttrans = getSharedPreferences("layersamnttrans", Activity.MODE_PRIVATE);
		broilersamnttrans = getSharedPreferences("broilersamnttrans", Activity.MODE_PRIVATE);
		eggsamnttrans = getSharedPreferences("eggsamnttrans", Activity.MODE_PRIVATE);
		expensestrans = getSharedPreferences("expensestrans", Activity.MODE_PRIVATE);
		salesbalance = getSharedPreferences("salesbalance", Activity.MODE_PRIVATE);
		totalbalance = getSharedPreferences("totalbalance", Activity.MODE_PRIVATE);
		// One builder is kept for the activity's whole life and reused by every clear request, so
		// settings from an earlier request stay on it until they are replaced.
		dialog = new AlertDialog.Builder(this);
		
		// This single listener closes the screen from imageview1. It is also what
		// ClearSummaryMenuListener holds, so the clear listeners reach this activity through its
		// field.
		final FinishClickListener finishClickListener = new FinishClickListener(this);
		imageview1.setOnClickListener(finishClickListener);
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// A fresh popup anchored to the icon is built on every tap, and its single item's
				// title is what ClearSummaryMenuListener matches on.
				PopupMenu _popMenu = new PopupMenu (FinancialsummaryActivity.this, imageview2);
				Menu _menu = _popMenu.getMenu();
				_menu.add("Clear Summary");
				_popMenu.setOnMenuItemClickListener(new ClearSummaryMenuListener(finishClickListener));
				_popMenu.show();
			}
		});
	}
	
	private void initializeLogic() {
		// The totals are zeroed first so the sums below reflect only the values read in this pass.
		othersamnt3 = 0;
		layersamnt3 = 0;
		broilersamnt3 = 0;
		eggsamnt3 = 0;
		expensestrans3 = 0;
		totalbal = 0;
		salestotalbal = 0;
		// Negative stored amounts are reset to zero
		if (!othersamnttrans.getString("others", "").equals("") && 0 > Double.parseDouble(othersamnttrans.getString("others", ""))) {
			
			// Writing "0" back here makes the load below show and sum 0 for this category. Note
			// that a stored string that is not a number makes Double.parseDouble throw
			// NumberFormatException.
			othersamnttrans.edit().putString("others", "0").commit();
		}
		if (!layersamnttrans.getString("layers", "").equals("") && 0 > Double.parseDouble(layersamnttrans.getString("layers", ""))) {
			layersamnttrans.edit().putString("layers", "0").commit();
		}
		if (!broilersamnttrans.getString("broilers", "").equals("") && 0 > Double.parseDouble(broilersamnttrans.getString("broilers", ""))) {
			broilersamnttrans.edit().putString("broilers", "0").commit();
		}
		if (!eggsamnttrans.getString("eggs", "").equals("") && 0 > Double.parseDouble(eggsamnttrans.getString("eggs", ""))) {
			eggsamnttrans.edit().putString("eggs", "0").commit();
		}
		if (!expensestrans.getString("expenses", "").equals("") && 0 > Double.parseDouble(expensestrans.getString("expenses", ""))) {
			expensestrans.edit().putString("expenses", "0").commit();
		}
		// A missing or empty amount counts as 0, and "0" is written back so the stored value is
		// numeric from then on. For example, a first launch with no data shows 0 in every row.
		if (othersamnttrans.getString("others", "").equals("")) {
			othersamnt3 = 0;
			othersamnt.setText("0");
			othersamnttrans.edit().putString("others", "0").commit();
		}
		else {
			// The view shows the stored string unchanged, while the parsed double feeds the sales
			// and balance sums.
			othersamnt3 = Double.parseDouble(othersamnttrans.getString("others", ""));
			othersamnt.setText(othersamnttrans.getString("others", ""));
		}
		if (layersamnttrans.getString("layers", "").equals("")) {
			layersamnt3 = 0;
			layersamnt.setText("0");
			layersamnttrans.edit().putString("layers", "0").commit();
		}
		else {
			layersamnt3 = Double.parseDouble(layersamnttrans.getString("layers", ""));
			layersamnt.setText(layersamnttrans.getString("layers", ""));
		}
		if (broilersamnttrans.getString("broilers", "").equals("")) {
			broilersamnt3 = 0;
			broilersamnt.setText("0");
			broilersamnttrans.edit().putString("broilers", "0").commit();
		}
		else {
			broilersamnt3 = Double.parseDouble(broilersamnttrans.getString("broilers", ""));
			broilersamnt.setText(broilersamnttrans.getString("broilers", ""));
		}
		if (eggsamnttrans.getString("eggs", "").equals("")) {
			eggsamnt3 = 0;
			eggsamnt.setText("0");
			eggsamnttrans.edit().putString("eggs", "0").commit();
		}
		else {
			eggsamnt3 = Double.parseDouble(eggsamnttrans.getString("eggs", ""));
			eggsamnt.setText(eggsamnttrans.getString("eggs", ""));
		}
		if (expensestrans.getString("expenses", "").equals("")) {
			expensestrans3 = 0;
			expenseamnt.setText("0");
			expensestrans.edit().putString("expenses", "0").commit();
		}
		else {
			expensestrans3 = Double.parseDouble(expensestrans.getString("expenses", ""));
			expenseamnt.setText(expensestrans.getString("expenses", ""));
		}
		// Sales are the four sales categories added together. For example, others 100, layers 200,
		// broilers 50 and eggs 30 give 380, and with expenses of 500 the balance below becomes
		// -120.
		salestotalbal = othersamnt3 + (layersamnt3 + (broilersamnt3 + eggsamnt3));
		// The formatted sales total is stored under key "1" and then read back, so the view shows
		// exactly the stored string.
		salesbalance.edit().putString("1", new DecimalFormat("").format(salestotalbal)).commit();
		salestotal.setText(salesbalance.getString("1", ""));
		// Expenses are the only deduction, and the sign of this result picks the colour branch
		// below.
		totalbal = (salestotalbal - expensestrans3);
		
		// A negative balance is shown as its absolute value in red
		if (totalbal < 0) {
			// Negating stores the magnitude, so -120 becomes 120. The stored balance string then
			// has no minus sign, and the red colour alone marks the deficit.
			totalneg = (totalbal * -1);
			totalbalance.edit().putString("1", new DecimalFormat("").format(totalneg)).commit();
			balance.setText(totalbalance.getString("1", ""));
			balance.setTextColor(0xffB71C1C);
		}
		else {
			// A zero or positive balance is stored and shown as it is, with the second text
			// colour.
			totalbalance.edit().putString("1", new DecimalFormat("").format(totalbal)).commit();
			balance.setText(totalbalance.getString("1", ""));
			balance.setTextColor(0xff1B5E20);
		}
	}
	
	/**
	 * These accessors give the package's listener classes reach into this activity's private
	 * views, preferences and dialog builder. Each returns the live field object, so changes made
	 * through it appear on this screen.
	 */
	static AlertDialog.Builder clearDialog(FinancialsummaryActivity activity) {
		return activity.dialog;
	}
	
	static TextView getOthersAmnt(FinancialsummaryActivity activity) {
		return activity.othersamnt;
	}
	
	static TextView getLayersAmnt(FinancialsummaryActivity activity) {
		return activity.layersamnt;
	}
	
	static TextView getBroilersAmnt(FinancialsummaryActivity activity) {
		return activity.broilersamnt;
	}
	
	static TextView getEggsAmnt(FinancialsummaryActivity activity) {
		return activity.eggsamnt;
	}
	
	static TextView getExpenseAmnt(FinancialsummaryActivity activity) {
		return activity.expenseamnt;
	}
	
	static TextView getSalesTotal(FinancialsummaryActivity activity) {
		return activity.salestotal;
	}
	
	static TextView getBalance(FinancialsummaryActivity activity) {
		return activity.balance;
	}
	
	/**
	 * Writes made through these preference accessors go to the same files that initializeLogic
	 * reads the next time this screen is created.
	 */
	static SharedPreferences getOthersTrans(FinancialsummaryActivity activity) {
		return activity.othersamnttrans;
	}
	
	static SharedPreferences getLayersTrans(FinancialsummaryActivity activity) {
		return activity.layersamnttrans;
	}
	
	static SharedPreferences getBroilersTrans(FinancialsummaryActivity activity) {
		return activity.broilersamnttrans;
	}
	
	static SharedPreferences getEggsTrans(FinancialsummaryActivity activity) {
		return activity.eggsamnttrans;
	}
	
	static SharedPreferences getExpensesTrans(FinancialsummaryActivity activity) {
		return activity.expensestrans;
	}
	
	static SharedPreferences getSalesBalance(FinancialsummaryActivity activity) {
		return activity.salesbalance;
	}
	
	static SharedPreferences getTotalBalance(FinancialsummaryActivity activity) {
		return activity.totalbalance;
	}
	
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Fills a two-element array with the view's window coordinates, where index 0 is x and index 1
	 * is y.
	 */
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
	 * Returns a value in the inclusive range _min to _max, because the bound passed to nextInt is
	 * the count of possible values. For example, 1 to 6 calls nextInt(6), which gives 0 to 5, and
	 * adding 1 shifts that to 1 to 6. A _max below _min makes nextInt throw
	 * IllegalArgumentException.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions of checked rows as doubles. The sparse array can also hold entries
	 * set to false, and these are skipped, so only positions that are still checked are returned.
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
	
	/**
	 * Converts dp to pixels using the screen's density, so 16 dp at a density of 2.0 gives 32.0.
	 */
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
