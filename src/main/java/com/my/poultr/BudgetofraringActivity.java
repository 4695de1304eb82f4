/*
 * Builds a feed budget for raising a flock and keeps each result as a row in a list. A breed
 * button sets three per-stage multipliers and opens the entry form. The calculate handler then
 * checks the form and turns the bird count of each stage into a feed quantity and a cost. It
 * writes these as text into hidden result views and appends one entry to each of eleven parallel
 * lists before showing the budget panel. The list adapter reads all eleven lists at the same
 * position to fill one row, so every list must grow together.
 */
package com.my.poultr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
 * All form and result state lives in fields of this activity, shared between the listeners wired
 * in initialize and the adapter's getView.
 */
public class BudgetofraringActivity extends Activity {
	
	/**
	 * Feed multipliers per bird for the starter, grower and finisher stages. Only the breed
	 * buttons set them, and they keep the last breed's values until another breed is chosen.
	 */
	private double starterscalc = 0;
	private double growerscalc = 0;
	private double finisherscalc = 0;
	private double feedquantity = 0;
	private double feedamount = 0;
	private double feedquantity1 = 0;
	private double feedquantity2 = 0;
	private double feedquantity3 = 0;
	/**
	 * For each stage, the field ending in 1 is the bird count read from the form and the field
	 * ending in 2 is that count times the stage multiplier.
	 */
	private double feedquagrowers1 = 0;
	private double feedquagrowers2 = 0;
	private double feedquastarters1 = 0;
	private double feedquastarters2 = 0;
	private double feedquafinisher1 = 0;
	private double feedquafinisher2 = 0;
	/**
	 * Parsed extra costs, 0 when their field is blank or a lone ".", added into totalcost.
	 */
	private double medicationcostnum = 0;
	private double othercost = 0;
	/**
	 * Sum of the three stage feed costs plus medication and other costs for the latest
	 * calculation.
	 */
	private double totalcost = 0;
	/**
	 * Total birds across the three stages, built from the raw counts rather than from the
	 * multiplied feed quantities.
	 */
	private double totalquantity = 0;
	/**
	 * cost2 is the feed cost as typed and cost1 is that value divided by 50. Each stage's cost is
	 * cost1 times its feed quantity.
	 */
	private double cost1 = 0;
	private double cost2 = 0;
	/**
	 * Feed cost per stage for the latest calculation.
	 */
	private double feedcoststarters = 0;
	private double feedcostgrowers = 0;
	private double feedcostfinishers = 0;
	
	/**
	 * Eleven parallel row lists, one per shown value, each holding maps with the single key "1"
	 * whose value is the text to display. Entry i of every list belongs to estimate i.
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
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ImageView back;
	private ImageView imageview2;
	private TextView title;
	/**
	 * add is shown after a breed is picked, budget after a successful calculation, and breed when
	 * the breed label is tapped; each handler hides the other two.
	 */
	private ScrollView add;
	private LinearLayout budget;
	private ScrollView breed;
	/**
	 * Every handler that touches this panel sets it to GONE.
	 */
	private LinearLayout alwayshide;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private ImageView imageview3;
	private LinearLayout linear6;
	private ImageView imageview4;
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
	private TextView textview2;
	private LinearLayout linear11;
	private LinearLayout linear10;
	private CheckBox starters;
	private CheckBox growers;
	private CheckBox finishers;
	private EditText startersqua;
	private EditText growersqua;
	private EditText finishersqua;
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
	 * Result views that hold the formatted numbers. The row lists copy their text, not the
	 * doubles, so these must be written before the copies below.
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
	 * initialize must run before initializeLogic, which uses the view fields it fills and attaches
	 * the adapter.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.budgetofraring);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Looks up every view in the inflated layout and wires the listeners. findViewById returns
	 * null for an id the layout lacks, so each id used here must exist in the layout.
	 */
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		back = (ImageView) findViewById(R.id.back);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		title = (TextView) findViewById(R.id.title);
		add = (ScrollView) findViewById(R.id.add);
		budget = (LinearLayout) findViewById(R.id.budget);
		breed = (ScrollView) findViewById(R.id.breed);
		alwayshide = (LinearLayout) findViewById(R.id.alwayshide);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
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
		textview2 = (TextView) findViewById(R.id.textview2);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		starters = (CheckBox) findViewById(R.id.starters);
		growers = (CheckBox) findViewById(R.id.growers);
		finishers = (CheckBox) findViewById(R.id.finishers);
		startersqua = (EditText) findViewById(R.id.startersqua);
		growersqua = (EditText) findViewById(R.id.growersqua);
		finishersqua = (EditText) findViewById(R.id.finishersqua);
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
		
		// Validation runs in order: breed, then quantities, then feed cost. A failing check shows
		// one toast and stops, so nothing is appended to the lists and the form keeps its input.
		calculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The label still showing its placeholder means no breed button was pressed since
				// the last successful calculation, because a successful run resets it to this
				// text.
				if (breedview.getText().toString().equals("Tap To Select")) {
					showMessage("Select Breed");
				} else {
					// The form is rejected only when all three quantity fields are blank (a lone
					// "." counts as blank). Any one filled field is enough to continue, and the
					// others count as 0.
					if ((growersqua.getText().toString().equals("") || growersqua.getText().toString().equals(".")) && (finishersqua.getText().toString().equals("") || finishersqua.getText().toString().equals(".")) && (startersqua.getText().toString().equals("") || startersqua.getText().toString().equals("."))) {
						
						// Reached only when all three quantity fields are blank or ".".
						showMessage("Select & Enter Quantity Of Bird(s)");
					} else {
						// Feed cost is the only required cost. Medication and other costs fall
						// back to 0 below.
						if (feedcost.getText().toString().equals("") || feedcost.getText().toString().equals(".")) {
							showMessage("Enter Cost Of Feed");
						} else {
							// Example with Broilers (0.5, 1, 2) and a feed cost of 2500: cost1 is
							// 50. 100 starters give 50 feed units costing 2500, 100 growers give
							// 100 units costing 5000, and a blank finishers field gives 0.
							// Medication 300 plus others 200 make totalcost 8000, while
							// totalquantity is 200 birds.
							cost2 = Double.parseDouble(feedcost.getText().toString());
							cost1 = cost2 / 50;
							// A blank field, or a lone ".", counts as 0 birds, so this stage adds 0
							// quantity and 0 cost. Its result fields are still written, so the row
							// copies below never read stale text.
							if (startersqua.getText().toString().equals("") || startersqua.getText().toString().equals(".")) {
								feedquastarters1 = 0;
								feedquastarters2 = feedquastarters1 * starterscalc;
								feedcoststarters = cost1 * feedquastarters2;
								startersquantityhidd.setText(new DecimalFormat(("")).format(feedquastarters2));
								starterscosthidd.setText(new DecimalFormat(("")).format(feedcoststarters));
							} else {
								// Unticking a stage's checkbox disables and clears its field, so
								// only a ticked stage's quantity is read here.
								feedquastarters1 = Double.parseDouble(startersqua.getText().toString());
								feedquastarters2 = feedquastarters1 * starterscalc;
								feedcoststarters = cost1 * feedquastarters2;
								startersquantityhidd.setText(new DecimalFormat(("")).format(feedquastarters2));
								starterscosthidd.setText(new DecimalFormat(("")).format(feedcoststarters));
							}
							// Same rules as the starters stage, using growerscalc.
							if (growersqua.getText().toString().equals("") || growersqua.getText().toString().equals(".")) {
								feedquagrowers1 = 0;
								feedquagrowers2 = feedquagrowers1 * growerscalc;
								feedcostgrowers = cost1 * feedquagrowers2;
								growersquantityhidd.setText(new DecimalFormat(("")).format(feedquagrowers2));
								growerscosthidd.setText(new DecimalFormat(("")).format(feedcostgrowers));
							} else {
								feedquagrowers1 = Double.parseDouble(growersqua.getText().toString());
								feedquagrowers2 = feedquagrowers1 * growerscalc;
								feedcostgrowers = cost1 * feedquagrowers2;
								growersquantityhidd.setText(new DecimalFormat(("")).format(feedquagrowers2));
								growerscosthidd.setText(new DecimalFormat(("")).format(feedcostgrowers));
							}
							// Same rules again for finishers, using finisherscalc.
							if (finishersqua.getText().toString().equals("") || finishersqua.getText().toString().equals(".")) {
								feedquafinisher1 = 0;
								feedquafinisher2 = feedquafinisher1 * finisherscalc;
								feedcostfinishers = cost1 * feedquafinisher2;
								finishersquantityhid.setText(new DecimalFormat(("")).format(feedquafinisher2));
								finisherscosthidd.setText(new DecimalFormat(("")).format(feedcostfinishers));
							} else {
								feedquafinisher1 = Double.parseDouble(finishersqua.getText().toString());
								feedquafinisher2 = feedquafinisher1 * finisherscalc;
								feedcostfinishers = cost1 * feedquafinisher2;
								finishersquantityhid.setText(new DecimalFormat(("")).format(feedquafinisher2));
								finisherscosthidd.setText(new DecimalFormat(("")).format(feedcostfinishers));
							}
							// A blank or "." medication cost counts as 0 in the total. The row
							// list further down stores the raw field text instead, so such a row
							// shows that text rather than 0.
							if (medicationcost.getText().toString().equals("") || medicationcost.getText().toString().equals(".")) {
								medicationcostnum = 0;
							} else {
								medicationcostnum = Double.parseDouble(medicationcost.getText().toString());
							}
							// Other costs follow the same blank-means-0 rule as medication.
							if (others.getText().toString().equals("") || others.getText().toString().equals(".")) {
								othercost = 0;
							} else {
								othercost = Double.parseDouble(others.getText().toString());
							}
							// Adds bird counts, not feed quantities. In the example above this is
							// 100 + 100 + 0 = 200.
							totalquantity = feedquafinisher1 + (feedquastarters1 + feedquagrowers1);
							totalquantityhidd.setText(new DecimalFormat(("")).format(totalquantity));
							// Feed costs of all three stages plus the two extra costs; a stage
							// left blank adds 0.
							totalcost = feedcoststarters + (feedcostfinishers + (feedcostgrowers + (othercost + medicationcostnum)));
							totalcosthidd.setText(new DecimalFormat(("")).format(totalcost));
							
							{
								// One entry is appended to each of the eleven lists in a single
								// pass. The adapter indexes all of them by the same position, so
								// every list must receive exactly one entry per successful
								// calculation.
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", startersquantityhidd.getText().toString());
								startersquantitymap.add(_item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", growersquantityhidd.getText().toString());
								growersquantitymap.add(_item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", finishersquantityhid.getText().toString());
								finishersquantitymap.add(_item);
							}
							
							{
								// Copies the medication field text as typed, not
								// medicationcostnum.
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", medicationcost.getText().toString());
								medicationcostmap.add(_item);
							}
							
							{
								// Copies the other-costs field text as typed, not othercost.
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", others.getText().toString());
								othersmap.add(_item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", totalcosthidd.getText().toString());
								totalcostmap.add(_item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", totalquantityhidd.getText().toString());
								totalnumbermap.add(_item);
							}
							
							{
								// The breed label is copied here, before it is reset to its
								// placeholder further down.
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", breedview.getText().toString());
								breedmap.add(_item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", starterscosthidd.getText().toString());
								startersamountmap.add(_item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", growerscosthidd.getText().toString());
								growersamountmap.add(_item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", finisherscosthidd.getText().toString());
								finisheramountmap.add(_item);
							}
							
							((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
							// After the attached adapter is told the data changed, the budget
							// panel replaces the form. The form and breed label are then cleared,
							// so the next estimate must pick a breed again, while the multipliers
							// keep their values until then.
							add.setVisibility(View.GONE);
							budget.setVisibility(View.VISIBLE);
							breed.setVisibility(View.GONE);
							alwayshide.setVisibility(View.GONE);
							breedview.setText("Tap To Select");
							startersqua.setText("");
							growersqua.setText("");
							finishersqua.setText("");
							feedcost.setText("");
							medicationcost.setText("");
							others.setText("");
						}
					}
				}
			}
		});
		
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Each stage checkbox gates its own quantity field; the three listeners differ only in the
		// field they control.
		starters.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				// The field is enabled while the box is ticked; unticking disables and clears
				// it, so the stage no longer counts.
				startersqua.setEnabled(_param2);
				if (!_param2) {
					startersqua.setText("");
				}
			}
		});
		
		growers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				growersqua.setEnabled(_param2);
				if (!_param2) {
					growersqua.setText("");
				}
			}
		});
		
		finishers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				finishersqua.setEnabled(_param2);
				if (!_param2) {
					finishersqua.setText("");
				}
			}
		});
		
		// Each breed button sets the label that the calculate check looks for, stores the three
		// multipliers and opens the form panel. Broilers use 0.5, 1 and 2.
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
		
		// Layers use 0.5, 2 and 8, so 10 finishers give 80 feed units.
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
		
		// Free range birds use 0.5, 2.5 and 3.5, so 10 growers give 25 feed units.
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
		
		// Tapping the breed label opens the picker and hides the form and budget panels. It does
		// not change alwayshide.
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
	 * Sets the starting screen: form panel shown and no stage ticked. setChecked(false) on a box
	 * that is already unticked does not fire its listener, so the fields are also disabled
	 * directly here.
	 */
	private void initializeLogic() {
		add.setVisibility(View.VISIBLE);
		budget.setVisibility(View.GONE);
		breed.setVisibility(View.GONE);
		starters.setChecked(false);
		finishers.setChecked(false);
		growers.setChecked(false);
		startersqua.setEnabled(false);
		growersqua.setEnabled(false);
		finishersqua.setEnabled(false);
		alwayshide.setVisibility(View.GONE);
		// Each call replaces the previous adapter; only the last one stays attached.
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
	 * Shows a short toast built with the application context.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both location helpers read the view's window coordinates from getLocationInWindow: index 0
	 * holds x and index 1 holds y.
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
	 * Returns a value from min to max inclusive; for example, 1 and 6 give nextInt(6) + 1, so 1 to
	 * 6. A max below min makes the bound non-positive, and nextInt then throws
	 * IllegalArgumentException. A new Random is created on each call.
	 */
	private int getRandom(int _minValue, int _maxValue) {
		Random random = new Random();
		return random.nextInt(_maxValue - _minValue + 1) + _minValue;
	}
	
	/**
	 * Collects, as doubles, the positions whose checked flag is true. The sparse array can map
	 * positions to false, so valueAt is tested before keyAt is kept.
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
	 * Converts dp to pixels with the display density; for example, 16 dp at density 2 gives 32 px.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width and height in pixels come from the current display metrics.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * getCount and getItem use the list passed to the constructor, which is totalcostmap for the
	 * attached instance. getView instead reads all eleven outer lists directly by position, so the
	 * attached list only decides how many rows there are.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// Row count equals the length of the wrapped list; an empty list shows no rows.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row id is simply its position.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// Reuses a recycled row when the list passes one and inflates estimateslist only when
			// none is given. The lookups below run on every call either way.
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
			final TextView startersquantity = (TextView) _view.findViewById(R.id.startersquantity);
			final TextView startersfeedamount = (TextView) _view.findViewById(R.id.startersfeedamount);
			final LinearLayout linear13 = (LinearLayout) _view.findViewById(R.id.linear13);
			final LinearLayout linear14 = (LinearLayout) _view.findViewById(R.id.linear14);
			final LinearLayout linear15 = (LinearLayout) _view.findViewById(R.id.linear15);
			final TextView textview11 = (TextView) _view.findViewById(R.id.textview11);
			final TextView growersquantity = (TextView) _view.findViewById(R.id.growersquantity);
			final TextView growersamount = (TextView) _view.findViewById(R.id.growersamount);
			final LinearLayout linear17 = (LinearLayout) _view.findViewById(R.id.linear17);
			final LinearLayout linear18 = (LinearLayout) _view.findViewById(R.id.linear18);
			final LinearLayout linear19 = (LinearLayout) _view.findViewById(R.id.linear19);
			final TextView textview15 = (TextView) _view.findViewById(R.id.textview15);
			final TextView finishersquantity = (TextView) _view.findViewById(R.id.finishersquantity);
			final TextView finisherscost = (TextView) _view.findViewById(R.id.finisherscost);
			final TextView textview18 = (TextView) _view.findViewById(R.id.textview18);
			final LinearLayout linear23 = (LinearLayout) _view.findViewById(R.id.linear23);
			final TextView medicationcost = (TextView) _view.findViewById(R.id.medicationcost);
			final TextView textview17 = (TextView) _view.findViewById(R.id.textview17);
			final LinearLayout linear24 = (LinearLayout) _view.findViewById(R.id.linear24);
			final TextView othercosr = (TextView) _view.findViewById(R.id.othercosr);
			final TextView textview19 = (TextView) _view.findViewById(R.id.textview19);
			final LinearLayout linear25 = (LinearLayout) _view.findViewById(R.id.linear25);
			final TextView totalcosr = (TextView) _view.findViewById(R.id.totalcosr);
			
			// Every list is indexed by the same position. They stay the same length because each
			// successful calculation appends to all eleven together.
			totalquantity.setText(totalnumbermap.get((int)_position).get("1").toString());
			breed.setText(breedmap.get((int)_position).get("1").toString());
			startersquantity.setText(startersquantitymap.get((int)_position).get("1").toString());
			growersquantity.setText(growersquantitymap.get((int)_position).get("1").toString());
			finishersquantity.setText(finishersquantitymap.get((int)_position).get("1").toString());
			medicationcost.setText(medicationcostmap.get((int)_position).get("1").toString());
			othercosr.setText(othersmap.get((int)_position).get("1").toString());
			totalcosr.setText(totalcostmap.get((int)_position).get("1").toString());
			// The three stage cost lists are read the same way, though they are never attached as
			// an adapter.
			startersfeedamount.setText(startersamountmap.get((int)_position).get("1").toString());
			growersamount.setText(growersamountmap.get((int)_position).get("1").toString());
			finisherscost.setText(finisheramountmap.get((int)_position).get("1").toString());
			return _view;
		}
	}
}
