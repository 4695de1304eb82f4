/*
 * Builds a budget for raising one flock of poultry: the user picks a breed, enters bird count and
 * costs, and gets per-phase feed quantities and costs plus a total. Choosing a breed sets three
 * per-bird multipliers, one for each feeding phase. The calculate handler uses those multipliers
 * with the entered numbers and writes formatted results into hidden text views. It then copies
 * that text into twelve parallel lists, one entry per calculation, which the list adapter reads by
 * row position. Four panels (the form, the budget list, the breed chooser and an always-hidden
 * block) are shown or hidden by setting visibility, one screen at a time.
 */
package com.my.poultry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Only one of the form, budget or breed panels is meant to be visible at a time, and each button
 * handler sets all of them explicitly rather than relying on the previous state.
 */
public class BudgetofraringActivity extends Activity {
	
	/**
	 * Per-bird feed multiplier for the starter phase, set by the breed buttons; it stays 0 until a
	 * breed is chosen, but calculate refuses to run while the breed label still reads "Tap To
	 * Select".
	 */
	double starterscalc = 0; 
	/**
	 * Per-bird multiplier for the grower phase, written by the same breed buttons as the starter
	 * multiplier.
	 */
	private double growerscalc = 0; 
	/**
	 * Per-bird multiplier for the finisher phase, written by the same breed buttons.
	 */
	private double finisherscalc = 0; 
	private double feedquantity = 0; 
	private double feedamount = 0; 
	private double feedquantity1 = 0; 
	private double feedquantity2 = 0; 
	private double feedquantity3 = 0; 
	private double feedquagrowers1 = 0; 
	private double feedquagrowers2 = 0; 
	private double feedquastarters1 = 0; 
	private double feedquastarters2 = 0; 
	private double feedquafinisher1 = 0; 
	private double feedquafinisher2 = 0; 
	/**
	 * Parsed medication cost; an empty field or a lone "." counts as 0.
	 */
	private double medicationcostnum = 0; 
	/**
	 * Parsed other costs, with the same empty-or-dot rule as medication.
	 */
	private double othercost = 0; 
	/**
	 * Sum of the three phase feed costs, chick cost, medication and other costs from the last
	 * calculation.
	 */
	private double totalcost = 0; 
	private double totalquantity = 0; 
	/**
	 * Feed cost divided by 50; each phase cost is this value times that phase's quantity.
	 */
	private double cost1 = 0; 
	/**
	 * Feed cost exactly as parsed from its field, before the division.
	 */
	private double cost2 = 0; 
	private double feedcoststarters = 0; 
	private double feedcostgrowers = 0; 
	private double feedcostfinishers = 0; 
	private double chickcost = 0; 
	/**
	 * Parallel lists, one HashMap per calculation, each holding its display string under the key
	 * "1". The calculate handler appends to all twelve in one pass, so index i in every list
	 * describes the same budget, and the adapter depends on that alignment.
	 */
	private ArrayList<HashMap<String, Object>> totalnumbermap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> breedmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> startersquantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> growersquantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> finishersquantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> startersamountmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> growersamountmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> finisheramountmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medicationcostmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> othersmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totalcostmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> chickcostmap = new ArrayList<>();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ImageView back;
	private ImageView imageview2;
	private TextView title;
	ScrollView add;
	LinearLayout budget;
	private ScrollView breed;
	private LinearLayout alwayshide;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private ImageView imageview3;
	private LinearLayout linear6;
	private ImageView imageview4;
	private LinearLayout linear27;
	private ImageView imageview16;
	private LinearLayout linear7;
	private ImageView imageview7;
	private LinearLayout linear17;
	private ImageView imageview5;
	private LinearLayout linear14;
	private ImageView imageview8;
	private LinearLayout linear19;
	private LinearLayout linear20;
	private TextView textview1;
	private LinearLayout linear9;
	private TextView breedview;
	private TextView textview9;
	private LinearLayout linear10;
	private EditText chickquantity;
	private TextView textview10;
	private LinearLayout linear28;
	private EditText costofchicks;
	private TextView textview3;
	private LinearLayout linear12;
	private EditText feedcost;
	private TextView textview7;
	private LinearLayout linear18;
	private EditText medicationcost;
	private TextView textview6;
	private LinearLayout linear15;
	private EditText others;
	private Button calculate;
	private Button discard;
	private ImageView imageview9;
	private ListView listview1;
	private LinearLayout linear22;
	private ImageView imageview10;
	private LinearLayout linear24;
	private ImageView imageview13;
	private ImageView imageview11;
	private LinearLayout linear25;
	private ImageView imageview14;
	private ImageView imageview12;
	private LinearLayout linear26;
	private ImageView imageview15;
	private Button broiler;
	private Button layer;
	private Button freeramge;
	/**
	 * Hidden text views that hold the formatted results; calculate writes a number into each and
	 * then reads the text back when storing it in the lists.
	 */
	private TextView startersquantityhidd;
	private TextView growersquantityhidd;
	private TextView finishersquantityhid;
	private TextView totalquantityhidd;
	private TextView starterscosthidd;
	private TextView growerscosthidd;
	private TextView finisherscosthidd;
	private TextView totalcosthidd;
	/**
	 * One builder reused by every discard click; its message and both buttons are set again before
	 * each dialog is created.
	 */
	private AlertDialog.Builder discardchanges;
	
	/**
	 * Layout must be set before initialize, because findViewById only finds views in the inflated
	 * layout, and initializeLogic needs the views that initialize binds.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.budgetofraring);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds every view from the layout and registers all click listeners; nothing here computes a
	 * budget until a breed button and calculate are pressed.
	 */
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		back = (ImageView) findViewById(R.id.back);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		title = (TextView) findViewById(R.id.title);
		add = (ScrollView) findViewById(R.id.add);
	budget=(LinearLayout)findViewById(R.id.budget);
		breed = (ScrollView) findViewById(R.id.breed);
		alwayshide = (LinearLayout) findViewById(R.id.alwayshide);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		breedview = (TextView) findViewById(R.id.breedview);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		chickquantity = (EditText) findViewById(R.id.chickquantity);
		textview10 = (TextView) findViewById(R.id.textview10);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		costofchicks = (EditText) findViewById(R.id.costofchicks);
		textview3 = (TextView) findViewById(R.id.textview3);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		feedcost = (EditText) findViewById(R.id.feedcost);
		textview7 = (TextView) findViewById(R.id.textview7);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		medicationcost = (EditText) findViewById(R.id.medicationcost);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		others = (EditText) findViewById(R.id.others);
		calculate = (Button) findViewById(R.id.calculate);
		discard = (Button) findViewById(R.id.discard);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		listview1 = (ListView) findViewById(R.id.listview1);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		broiler = (Button) findViewById(R.id.broiler);
		layer = (Button) findViewById(R.id.layer);
		freeramge = (Button) findViewById(R.id.freeramge);
		startersquantityhidd = (TextView) findViewById(R.id.startersquantityhidd);
		growersquantityhidd = (TextView) findViewById(R.id.growersquantityhidd);
		finishersquantityhid = (TextView) findViewById(R.id.finishersquantityhid);
		totalquantityhidd = (TextView) findViewById(R.id.totalquantityhidd);
		starterscosthidd = (TextView) findViewById(R.id.starterscosthidd);
		growerscosthidd = (TextView) findViewById(R.id.growerscosthidd);
		finisherscosthidd = (TextView) findViewById(R.id.finisherscosthidd);
		totalcosthidd = (TextView) findViewById(R.id.totalcosthidd);
		discardchanges = new AlertDialog.Builder(this);
		
		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Checks run in a fixed order: breed, bird count, feed cost, chick cost. The first
				// one that fails shows a toast and leaves all fields and lists untouched.
				if (breedview.getText().toString().equals("Tap To Select")) {
					showMessage("Select Breed");
				}
				else {
					// A lone "." is rejected along with the empty string, since Double.parseDouble
					// would throw on it.
					if (chickquantity.getText().toString().equals("") || chickquantity.getText().toString().equals(".")) {
						showMessage("Enter Quantity Of Birds");
					}
					else {
						if (feedcost.getText().toString().equals("") || feedcost.getText().toString().equals(".")) {
							showMessage("Enter Cost Of Feed");
						}
						else {
							if (costofchicks.getText().toString().equals("") || costofchicks.getText().toString().equals(".")) {
								showMessage("Enter Cost Of Chicks");
							}
							else {
								// A lone "." counts as an empty field (the number fields take
								// no other non-number), so each field parsed here holds text
								// Double.parseDouble accepts.
								cost2 = Double.parseDouble(feedcost.getText().toString());
								// Example: a feed cost of 2500 gives a cost1 of 50.
								cost1 = cost2 / 50;
								if (chickquantity.getText().toString().equals("")) {
									feedquastarters1 = 0;
									feedquastarters2 = feedquastarters1 * starterscalc;
									feedcoststarters = cost1 * feedquastarters2;
									startersquantityhidd.setText(new DecimalFormat("").format(feedquastarters2));
									starterscosthidd.setText(new DecimalFormat("").format(feedcoststarters));
								}
								else {
									// Quantity for a phase is birds times the breed multiplier,
									// and its cost is cost1 times that quantity. For example, 100
									// Broilers give 100 × 0.5 = 50 starter units, costing 50 × 50
									// = 2500 when cost1 is 50.
									feedquastarters1 = Double.parseDouble(chickquantity.getText().toString());
									feedquastarters2 = feedquastarters1 * starterscalc;
									feedcoststarters = cost1 * feedquastarters2;
									startersquantityhidd.setText(new DecimalFormat("").format(feedquastarters2));
									starterscosthidd.setText(new DecimalFormat("").format(feedcoststarters));
								}
								if (chickquantity.getText().toString().equals("")) {
									feedquagrowers1 = 0;
									feedquagrowers2 = feedquagrowers1 * growerscalc;
									feedcostgrowers = cost1 * feedquagrowers2;
									growersquantityhidd.setText(new DecimalFormat("").format(feedquagrowers2));
									growerscosthidd.setText(new DecimalFormat("").format(feedcostgrowers));
								}
								else {
									// Same pattern for growers. For 100 Broilers: 100 × 1 = 100
									// units, costing 5000 at a cost1 of 50.
									feedquagrowers1 = Double.parseDouble(chickquantity.getText().toString());
									feedquagrowers2 = feedquagrowers1 * growerscalc;
									feedcostgrowers = cost1 * feedquagrowers2;
									growersquantityhidd.setText(new DecimalFormat("").format(feedquagrowers2));
									growerscosthidd.setText(new DecimalFormat("").format(feedcostgrowers));
								}
								if (chickquantity.getText().toString().equals("")) {
									feedquafinisher1 = 0;
									feedquafinisher2 = feedquafinisher1 * finisherscalc;
									feedcostfinishers = cost1 * feedquafinisher2;
									finishersquantityhid.setText(new DecimalFormat("").format(feedquafinisher2));
									finisherscosthidd.setText(new DecimalFormat("").format(feedcostfinishers));
								}
								else {
									// Same pattern for finishers. For 100 Broilers: 100 × 2 = 200
									// units, costing 10000 at a cost1 of 50.
									feedquafinisher1 = Double.parseDouble(chickquantity.getText().toString());
									feedquafinisher2 = feedquafinisher1 * finisherscalc;
									feedcostfinishers = cost1 * feedquafinisher2;
									finishersquantityhid.setText(new DecimalFormat("").format(feedquafinisher2));
									finisherscosthidd.setText(new DecimalFormat("").format(feedcostfinishers));
								}
								// Medication is optional, so an empty or "." field adds nothing to
								// the total instead of blocking the calculation.
								if (medicationcost.getText().toString().equals("") || medicationcost.getText().toString().equals(".")) {
									medicationcostnum = 0;
								}
								else {
									medicationcostnum = Double.parseDouble(medicationcost.getText().toString());
								}
								// Other costs are optional in the same way as medication.
								if (others.getText().toString().equals("") || others.getText().toString().equals(".")) {
									othercost = 0;
								}
								else {
									othercost = Double.parseDouble(others.getText().toString());
								}
								// Chick cost is added to the total as entered, not multiplied by
								// the bird count.
								if (costofchicks.getText().toString().equals("")) {
									chickcost = 0;
								}
								else {
									chickcost = Double.parseDouble(costofchicks.getText().toString());
								}
								// Bird count is parsed again here for the total shown on the
								// budget row.
								totalquantity = Double.parseDouble(chickquantity.getText().toString());
								totalquantityhidd.setText(new DecimalFormat("").format(totalquantity));
								// Continuing the 100-Broiler example with a chick cost of 3000,
								// medication 500 and others 200: 2500 + 10000 + 5000 + 200 + 3000
								// + 500 = 21200.
								totalcost = feedcoststarters + (feedcostfinishers + (feedcostgrowers + (othercost + (chickcost + medicationcostnum))));
								totalcosthidd.setText(new DecimalFormat("").format(totalcost));
								// One entry goes into each of the twelve lists, in the same call,
								// so their sizes stay equal; a new HashMap is made for each list
								// so no two lists share an entry.
								HashMap<String, Object> map1 = new HashMap<>();
								map1.put("1", startersquantityhidd.getText().toString());
								startersquantitymap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", growersquantityhidd.getText().toString());
								growersquantitymap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", finishersquantityhid.getText().toString());
								finishersquantitymap.add(map1);
								map1 = new HashMap<>();
								// The raw field text is stored, so a blank medication field shows
								// as blank on the row even though the total counted it as 0.
								map1.put("1", medicationcost.getText().toString());
								medicationcostmap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", others.getText().toString());
								othersmap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", totalcosthidd.getText().toString());
								totalcostmap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", totalquantityhidd.getText().toString());
								totalnumbermap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", breedview.getText().toString());
								breedmap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", starterscosthidd.getText().toString());
								startersamountmap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", growerscosthidd.getText().toString());
								growersamountmap.add(map1);
								map1 = new HashMap<>();
								map1.put("1", finisherscosthidd.getText().toString());
								finisheramountmap.add(map1);
								map1 = new HashMap<>();
								// Chick cost is also stored as the raw field text rather than the
								// formatted number.
								map1.put("1", costofchicks.getText().toString());
								chickcostmap.add(map1);
								((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
								// After a successful calculation the budget list replaces the
								// form.
								add.setVisibility(View.GONE);
								budget.setVisibility(View.VISIBLE);
								breed.setVisibility(View.GONE);
								alwayshide.setVisibility(View.GONE);
								// Resetting the label to "Tap To Select" makes the first check
								// fail on the next calculate until a breed is chosen again. The
								// cleared fields likewise force fresh input.
								breedview.setText("Tap To Select");
								chickquantity.setText("");
								costofchicks.setText("");
								feedcost.setText("");
								medicationcost.setText("");
								others.setText("");
							}
						}
					}
				}
			}
		});
		
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// YES closes the activity. The lists live only in this activity's fields, and
				// nothing in this class stores them elsewhere, so every budget shown is lost. NO
				// just dismisses the dialog.
				discardchanges.setMessage("All unsaved changes will be lost,continue?");
				discardchanges.setPositiveButton("YES", new DialogInterface.OnClickListener(){public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				discardchanges.setNegativeButton("NO", new DialogInterface.OnClickListener(){public void onClick(DialogInterface _dialog, int _which) {
					}
				});
				discardchanges.create().show();
			}
		});
		
		// Back closes the activity at once, without the confirmation that discard asks for.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Opens the form without resetting the budget panel's visibility; see the listener class
		// below.
		imageview2.setOnClickListener(new AddVisibleClickListener(this));
		
		// Broiler multipliers 0.5, 1 and 2 per bird; 100 birds give 50, 100 and 200 units for the
		// three phases. Choosing any breed returns to the form.
		broiler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				breedview.setText("Broilers");
				starterscalc = 0.5;
				growerscalc = 1;
				finisherscalc = 2;
				add.setVisibility(View.VISIBLE);
				budget.setVisibility(View.GONE);
				breed.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
			}
		});
		
		// Layer multipliers 0.5, 2 and 8 per bird; 100 birds give 50, 200 and 800 units.
		layer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				breedview.setText("Layers");
				starterscalc = 0.5;
				growerscalc = 2;
				finisherscalc = 8;
				add.setVisibility(View.VISIBLE);
				budget.setVisibility(View.GONE);
				breed.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
			}
		});
		
		// Free-range multipliers 0.5, 2.5 and 3.5 per bird; 100 birds give 50, 250 and 350 units.
		freeramge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				breedview.setText("Free range birds");
				starterscalc = 0.5;
				growerscalc = 2.5;
				finisherscalc = 3.5;
				add.setVisibility(View.VISIBLE);
				budget.setVisibility(View.GONE);
				breed.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
			}
		});
		
		// Tapping the breed label opens the breed chooser and hides the form and budget; the
		// always-hidden block keeps whatever visibility it had.
		breedview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				breed.setVisibility(View.VISIBLE);
				add.setVisibility(View.GONE);
				budget.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * The first screen is the form, with the budget list, breed chooser and always-hidden block
	 * hidden.
	 */
	private void initializeLogic() {
		add.setVisibility(View.VISIBLE);
		budget.setVisibility(View.GONE);
		breed.setVisibility(View.GONE);
		alwayshide.setVisibility(View.GONE);
		// Each setAdapter call replaces the previous one, so the list ends bound to an adapter
		// over totalcostmap. The row count comes from that list's size, while getView reads every
		// list by position.
		listview1.setAdapter(new Listview1Adapter(totalnumbermap));
		listview1.setAdapter(new Listview1Adapter(breedmap));
		listview1.setAdapter(new Listview1Adapter(startersquantitymap));
		listview1.setAdapter(new Listview1Adapter(growersquantitymap));
		listview1.setAdapter(new Listview1Adapter(finishersquantitymap));
		listview1.setAdapter(new Listview1Adapter(medicationcostmap));
		listview1.setAdapter(new Listview1Adapter(othersmap));
		listview1.setAdapter(new Listview1Adapter(totalcostmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
	}
	
	
	/**
	 * Shows a short toast on the application context, used for every validation message.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x position within its window, the first of the two coordinates
	 * getLocationInWindow fills.
	 */
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the view's y position within its window, the second of the two coordinates.
	 */
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range from _min to _max. For example, 1 and 6 give
	 * nextInt(6), which is 0 to 5, plus 1, so 1 to 6. _max must be at least _min, or the bound
	 * passed to nextInt is not positive and Random throws.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions marked checked, as doubles. For example, entries {2: true, 5: false,
	 * 7: true} give [2.0, 7.0]; positions stored as false are skipped.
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
	 * Converts dp to pixels with the current display density; 16 dp on a density of 2.0 gives
	 * 32.0.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Screen width in pixels from the current display metrics.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Screen height in pixels from the current display metrics.
	 */
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	/**
	 * Adapter whose row count comes from the list it wraps, while getView reads values by position
	 * from all twelve activity lists.
	 */
	public class Listview1Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// With the adapter bound to totalcostmap, there is one row per completed calculation.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// The row layout is inflated only when the ListView offers no recycled view. A
			// recycled row has every text field overwritten below, so no value from an earlier row
			// can remain.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.estimateslist, null);
			}
			
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final LinearLayout linear12 = (LinearLayout) _view.findViewById(R.id.linear12);
			final LinearLayout linear16 = (LinearLayout) _view.findViewById(R.id.linear16);
			final ImageView imageview4 = (ImageView) _view.findViewById(R.id.imageview4);
			final LinearLayout linear26 = (LinearLayout) _view.findViewById(R.id.linear26);
			final ImageView imageview6 = (ImageView) _view.findViewById(R.id.imageview6);
			final LinearLayout linear20 = (LinearLayout) _view.findViewById(R.id.linear20);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final LinearLayout linear21 = (LinearLayout) _view.findViewById(R.id.linear21);
			final ImageView imageview5 = (ImageView) _view.findViewById(R.id.imageview5);
			final LinearLayout linear22 = (LinearLayout) _view.findViewById(R.id.linear22);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView totalquantity = (TextView) _view.findViewById(R.id.totalquantity);
			final TextView breed = (TextView) _view.findViewById(R.id.breed);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final LinearLayout linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
			final TextView textview5 = (TextView) _view.findViewById(R.id.textview5);
			final TextView textview6 = (TextView) _view.findViewById(R.id.textview6);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final LinearLayout linear11 = (LinearLayout) _view.findViewById(R.id.linear11);
			final TextView textview8 = (TextView) _view.findViewById(R.id.textview8);
			final TextView starterstime = (TextView) _view.findViewById(R.id.starterstime);
			final TextView startersquantity = (TextView) _view.findViewById(R.id.startersquantity);
			final TextView startersfeedamount = (TextView) _view.findViewById(R.id.startersfeedamount);
			final LinearLayout linear13 = (LinearLayout) _view.findViewById(R.id.linear13);
			final LinearLayout linear32 = (LinearLayout) _view.findViewById(R.id.linear32);
			final LinearLayout linear15 = (LinearLayout) _view.findViewById(R.id.linear15);
			final TextView textview11 = (TextView) _view.findViewById(R.id.textview11);
			final TextView growerstime = (TextView) _view.findViewById(R.id.growerstime);
			final LinearLayout linear14 = (LinearLayout) _view.findViewById(R.id.linear14);
			final TextView growersquantity = (TextView) _view.findViewById(R.id.growersquantity);
			final TextView growersamount = (TextView) _view.findViewById(R.id.growersamount);
			final LinearLayout linear17 = (LinearLayout) _view.findViewById(R.id.linear17);
			final LinearLayout linear18 = (LinearLayout) _view.findViewById(R.id.linear18);
			final LinearLayout linear19 = (LinearLayout) _view.findViewById(R.id.linear19);
			final TextView textview15 = (TextView) _view.findViewById(R.id.textview15);
			final TextView finisherstime = (TextView) _view.findViewById(R.id.finisherstime);
			final TextView finishersquantity = (TextView) _view.findViewById(R.id.finishersquantity);
			final TextView finisherscost = (TextView) _view.findViewById(R.id.finisherscost);
			final TextView textview20 = (TextView) _view.findViewById(R.id.textview20);
			final LinearLayout linear27 = (LinearLayout) _view.findViewById(R.id.linear27);
			final TextView costofchicks = (TextView) _view.findViewById(R.id.costofchicks);
			final TextView textview18 = (TextView) _view.findViewById(R.id.textview18);
			final LinearLayout linear23 = (LinearLayout) _view.findViewById(R.id.linear23);
			final TextView medicationcost = (TextView) _view.findViewById(R.id.medicationcost);
			final TextView textview17 = (TextView) _view.findViewById(R.id.textview17);
			final LinearLayout linear24 = (LinearLayout) _view.findViewById(R.id.linear24);
			final TextView othercosr = (TextView) _view.findViewById(R.id.othercosr);
			final TextView textview19 = (TextView) _view.findViewById(R.id.textview19);
			final LinearLayout linear25 = (LinearLayout) _view.findViewById(R.id.linear25);
			final TextView totalcosr = (TextView) _view.findViewById(R.id.totalcosr);
			
			// Each value is the string stored under "1" at this position. This works only because
			// calculate appends to every list together, so each one has an entry at every position
			// the adapter counts.
			totalquantity.setText(totalnumbermap.get((int)_position).get("1").toString());
			breed.setText(breedmap.get((int)_position).get("1").toString());
			startersquantity.setText(startersquantitymap.get((int)_position).get("1").toString());
			growersquantity.setText(growersquantitymap.get((int)_position).get("1").toString());
			finishersquantity.setText(finishersquantitymap.get((int)_position).get("1").toString());
			medicationcost.setText(medicationcostmap.get((int)_position).get("1").toString());
			othercosr.setText(othersmap.get((int)_position).get("1").toString());
			totalcosr.setText(totalcostmap.get((int)_position).get("1").toString());
			startersfeedamount.setText(startersamountmap.get((int)_position).get("1").toString());
			growersamount.setText(growersamountmap.get((int)_position).get("1").toString());
			finisherscost.setText(finisheramountmap.get((int)_position).get("1").toString());
			costofchicks.setText(chickcostmap.get((int)_position).get("1").toString());
			// Each row gets its breed's phase day ranges, also when its view last showed another breed.
			if (!breedmap.get((int)_position).get("1").toString().equals("Broilers")) {
				// Layers and Free range birds share these longer ranges; only the exact text
				// "Broilers" selects the shorter ones.
				starterstime.setText("(Day 1-28)");
				growerstime.setText("(Day 29-56)");
				finisherstime.setText("(Day 57-126)");
			}
			else {
				starterstime.setText("(Day 1-14)");
				growerstime.setText("(Day 15-28)");
				finisherstime.setText("(Day 29-42)");
			}
			
			return _view;
		}
		
	}
	
	/**
	 * Holds the activity so the listener can switch panels. It shows the form and hides the breed
	 * chooser and the always-hidden block, but leaves the budget panel's visibility as it was.
	 */
	static class AddVisibleClickListener implements View.OnClickListener{
		final BudgetofraringActivity activity;
		AddVisibleClickListener(BudgetofraringActivity a)
		{
			this.activity=a;
			
		}	public void onClick(View v)
			{
				activity.add.setVisibility(View.VISIBLE);
			activity.alwayshide.setVisibility(View.GONE);
			activity.breed.setVisibility(View.GONE);
			}
		}
	
	/**
	 * Sets the label to "Layers" and writes the three multipliers. It then shows only the
	 * always-hidden block and hides the breed chooser, the form and the budget.
	 */
	static class LayersClickListener implements View.OnClickListener{
		final BudgetofraringActivity activity;
		LayersClickListener(BudgetofraringActivity a)
		{
			this.activity=a;
			
		}	public void onClick(View v)
			{
				activity.breedview.setText("Layers");
				// With these values, 100 birds give 800 starter, 50 grower and 200 finisher units
				// when calculate runs.
				activity.growerscalc=0.5;
				activity.finisherscalc=2.0;
				activity.starterscalc=8.0;
				activity.alwayshide.setVisibility(View.VISIBLE);
				activity.breed.setVisibility(View.GONE);
				activity.add.setVisibility(View.GONE);
				activity.budget.setVisibility(View.GONE);
				
			}
		}
	
	/**
	 * Sets the label to "Free range birds" and writes the three multipliers. It shows only the
	 * always-hidden block and hides the other three panels.
	 */
	static class FreeRangeClickListener implements View.OnClickListener{
		final BudgetofraringActivity activity;
		FreeRangeClickListener(BudgetofraringActivity a)
		{
			this.activity=a;
			
		}	public void onClick(View v)
			{
				activity.breedview.setText("Free range birds");
				// With these values, 100 birds give 350 starter, 50 grower and 250 finisher units
				// when calculate runs.
				activity.growerscalc=0.5;
				activity.finisherscalc=2.5;
				activity.starterscalc=3.5;
				activity.alwayshide.setVisibility(View.VISIBLE);
				activity.breed.setVisibility(View.GONE);
				activity.add.setVisibility(View.GONE);
				activity.budget.setVisibility(View.GONE);
				
			}
		}
}
