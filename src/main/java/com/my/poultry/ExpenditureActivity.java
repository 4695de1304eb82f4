/*
 * Keeps a list of expense records and a running expense total in SharedPreferences. Each of the
 * seven record fields has its own preferences file, with one string key per record ("0", "1",
 * ...). initializeLogic reads these files into seven parallel in-memory lists, newest record at
 * index 0. The add, edit-save and delete handlers update the lists and the files together, move
 * seven counters in step, and adjust the total stored under "expenses" in the expensestrans file.
 * Tapping a row loads it into the form and marks its position; the edit save and delete then
 * remove marked rows and rewrite the remaining records to keys counted from 0.
 */
package com.my.poultry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

/**
 * One layout holds four panels: the records list (recordslinear), the empty message (nunlinear),
 * the form (addlinear) and the date picker (datelinear). The screen moves between them by changing
 * visibility, and the title text is set to match the panel shown.
 */
public class ExpenditureActivity extends Activity {
	
	/**
	 * Loop cursor for the removal and rewrite loops. It is a double, cast to int at each use, and
	 * reset to 0 before each loop that relies on it.
	 */
	private double index = 0;
	/**
	 * Position of the row last tapped. It is boxed to Double when tested against checkedPositions,
	 * so it matches entries by Double.equals.
	 */
	private double selectedPosition = 0;
	/**
	 * These seven counters move together. After loading, each equals the number of stored records,
	 * which is also the key the next saved record is written under; with records at keys 0 to 2,
	 * all seven hold 3.
	 */
	private double expdatenum = 0;
	private double expitemnum = 0;
	private double expquantitynum = 0;
	private double expcostnum = 0;
	private double exppaymethodnum = 0;
	private double expvendornum = 0;
	private double expdescnum = 0;
	/**
	 * Scratch values for the add handler's total update: the new cost, the stored total, and their
	 * sum.
	 */
	private double exp1 = 0;
	private double exp2 = 0;
	private double exp3 = 0;
	/**
	 * Cost of the row last tapped, read from the edit cache. The edit save subtracts it from the
	 * total before adding the new cost, and delete subtracts it outright.
	 */
	private double expamountnum = 0;
	/**
	 * Used by the edit save: the total minus the old cost, then that result plus the new cost.
	 */
	private double expcalc = 0;
	private double expcal2 = 0;
	/**
	 * List positions marked by row taps; tapping a row again toggles its mark off. The edit save
	 * and delete remove these rows, then clear the list.
	 */
	private ArrayList<Double> checkedPositions = new ArrayList<>();
	private ArrayList<Double> list = new ArrayList<>();
	/**
	 * Seven parallel lists, one per field, each row a map holding its value under key "1". Index i
	 * in every list is the same record, newest first. The adapter reads all seven by position, so
	 * every add and remove must touch all seven.
	 */
	private ArrayList<HashMap<String, Object>> expdate = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expitemmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expquantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expcostmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> exppaymethodmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expvendormap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expdescmap = new ArrayList<>();
	/**
	 * Per-position copies of the values getView last put on screen. A row tap fills the form from
	 * these copies, not from the lists above.
	 */
	private ArrayList<HashMap<String, Object>> dateedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> itemedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> quantityedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> vendoredit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> costedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> pmethodedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> descedit = new ArrayList<>();
	
	private Intent intent = new Intent();
	/**
	 * Holds the date chosen in the calendar. It is created with the activity, so until a day is
	 * picked it holds that moment; the form's date resets to it after each save or delete.
	 */
	private Calendar calender = Calendar.getInstance();
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private ImageView back;
	private ImageView icon;
	private TextView title;
	private LinearLayout linear2;
	private ImageView delete;
	private ImageView add;
	private ScrollView addlinear;
	private ScrollView nunlinear;
	private LinearLayout recordslinear;
	private LinearLayout datelinear;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private ImageView imageview3;
	private LinearLayout linear14;
	private ImageView imageview4;
	private LinearLayout linear15;
	private ImageView imageview5;
	private LinearLayout linear16;
	private ImageView imageview6;
	private LinearLayout linear17;
	private ImageView imageview9;
	private LinearLayout linear23;
	private ImageView imageview8;
	private LinearLayout linear24;
	private ImageView imageview7;
	private LinearLayout linear27;
	private LinearLayout linear28;
	private TextView textview5;
	private LinearLayout linear18;
	private TextView date;
	private TextView textview6;
	private LinearLayout linear19;
	private EditText expenseitem;
	private TextView textview7;
	private LinearLayout linear20;
	private EditText quantity;
	private TextView textview9;
	private LinearLayout linear21;
	private EditText cost;
	private TextView textview10;
	private LinearLayout linear22;
	private EditText paymentmethod;
	private TextView textview11;
	private LinearLayout linear25;
	private EditText vendor;
	private TextView textview12;
	private LinearLayout linear26;
	private EditText description;
	private Button save;
	private Button save2;
	private Button discard;
	private LinearLayout linear9;
	private LinearLayout linear11;
	private LinearLayout linear10;
	private TextView textview3;
	private TextView textview4;
	private ImageView imageview1;
	private ListView listview1;
	private ImageView imageview2;
	private LinearLayout linear6;
	private CalendarView calendarview1;
	private TextView textview1;
	private LinearLayout linear7;
	private Button okdate;
	private TextView selecteddate;
	
	/**
	 * One preferences file per field, each mapping a record key ("0", "1", ...) to that field's
	 * text. The field excitemfile opens the file named "expitemfile".
	 */
	private SharedPreferences expdatefile;
	private SharedPreferences excitemfile;
	private SharedPreferences expquantityfile;
	private SharedPreferences expcostfile;
	private SharedPreferences exppaymethodfile;
	private SharedPreferences expvendorfile;
	private SharedPreferences expdescfile;
	private AlertDialog.Builder discardchanges;
	/**
	 * Holds the running total as a string under "expenses". It is written with the pattern "0.##"
	 * and US symbols, so parseDouble can read it back.
	 */
	private SharedPreferences expensestrans;
	private SharedPreferences expensesdel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialize looks up views. initialize must run before
		// initializeLogic, which uses the views and preference files it assigns.
		setContentView(R.layout.expenditure);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Looks up every view, opens the preference files and wires all handlers; no stored records
	 * are read here.
	 */
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		back = (ImageView) findViewById(R.id.back);
		icon = (ImageView) findViewById(R.id.icon);
		title = (TextView) findViewById(R.id.title);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		delete = (ImageView) findViewById(R.id.delete);
		add = (ImageView) findViewById(R.id.add);
		addlinear = (ScrollView) findViewById(R.id.addlinear);
		nunlinear = (ScrollView) findViewById(R.id.nunlinear);
		recordslinear = (LinearLayout) findViewById(R.id.recordslinear);
		datelinear = (LinearLayout) findViewById(R.id.datelinear);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		textview5 = (TextView) findViewById(R.id.textview5);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		date = (TextView) findViewById(R.id.date);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		expenseitem = (EditText) findViewById(R.id.expenseitem);
		textview7 = (TextView) findViewById(R.id.textview7);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		quantity = (EditText) findViewById(R.id.quantity);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		cost = (EditText) findViewById(R.id.cost);
		textview10 = (TextView) findViewById(R.id.textview10);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		paymentmethod = (EditText) findViewById(R.id.paymentmethod);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		vendor = (EditText) findViewById(R.id.vendor);
		textview12 = (TextView) findViewById(R.id.textview12);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		description = (EditText) findViewById(R.id.description);
		save = (Button) findViewById(R.id.save);
		save2 = (Button) findViewById(R.id.save2);
		discard = (Button) findViewById(R.id.discard);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview4 = (TextView) findViewById(R.id.textview4);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		listview1 = (ListView) findViewById(R.id.listview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		calendarview1 = (CalendarView) findViewById(R.id.calendarview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		okdate = (Button) findViewById(R.id.okdate);
		selecteddate = (TextView) findViewById(R.id.selecteddate);
		expdatefile = getSharedPreferences("expdatefile", Activity.MODE_PRIVATE);
		excitemfile = getSharedPreferences("expitemfile", Activity.MODE_PRIVATE);
		expquantityfile = getSharedPreferences("expquantityfile", Activity.MODE_PRIVATE);
		expcostfile = getSharedPreferences("expcostfile", Activity.MODE_PRIVATE);
		exppaymethodfile = getSharedPreferences("exppaymethodfile", Activity.MODE_PRIVATE);
		expvendorfile = getSharedPreferences("expvendorfile", Activity.MODE_PRIVATE);
		expdescfile = getSharedPreferences("expdescfile", Activity.MODE_PRIVATE);
		// One builder is reused by every discard tap; its message and buttons are set again before
		// each show.
		discardchanges = new AlertDialog.Builder(this);
		expensestrans = getSharedPreferences("expensestrans", Activity.MODE_PRIVATE);
		expensesdel = getSharedPreferences("expensesdel", Activity.MODE_PRIVATE);
		
		// Closes the date picker and returns to the form. The date comes from selecteddate, which
		// the calendar listener keeps current.
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				add .setVisibility(View.GONE);
				addlinear.setVisibility(View.VISIBLE);
				date.setText(selecteddate.getText().toString());
				title.setText("Add Record");
				nunlinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
			}
		});
		
		// Adds a new record. Fields are checked in order, and the first empty one stops the save
		// with a prompt; the description may be left empty.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (expenseitem.getText().toString().equals("")) {
					showMessage("Enter Expense Item");
				}
				else if (quantity.getText().toString().equals("")) {
					showMessage("Enter Quantity Of The Item");
				}
				else if (cost.getText().toString().equals("") || cost.getText().toString().equals(".")) {
					showMessage("Enter Cost Of The Item");
				}
				else if (paymentmethod.getText().toString().equals("")) {
					showMessage("Enter Payment Method");
				}
				else if (vendor.getText().toString().equals("")) {
					showMessage("Enter Name Of Vendor");
				}
				else {
					// New rows go to index 0 so the lists stay newest first, matching the order
					// initializeLogic builds when loading.
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", date.getText().toString());
					expdate.add(0, _item);
					HashMap<String, Object> _item1 = new HashMap<>();
					_item1.put("1", expenseitem.getText().toString());
					expitemmap.add(0, _item1);
					HashMap<String, Object> _item2 = new HashMap<>();
					_item2.put("1", quantity.getText().toString());
					expquantitymap.add(0, _item2);
					HashMap<String, Object> _item3 = new HashMap<>();
					_item3.put("1", cost.getText().toString());
					expcostmap.add(0, _item3);
					HashMap<String, Object> _item4 = new HashMap<>();
					_item4.put("1", paymentmethod.getText().toString());
					exppaymethodmap.add(0, _item4);
					HashMap<String, Object> _item5 = new HashMap<>();
					_item5.put("1", vendor.getText().toString());
					expvendormap.add(0, _item5);
					HashMap<String, Object> _item6 = new HashMap<>();
					_item6.put("1", description.getText().toString());
					expdescmap.add(0, _item6);
					// The record is stored under the current counter value, which is the first
					// unused key. With 3 records, the values go to key "3" and the counters become
					// 4 below. The writes must come before the increments.
					expdatefile.edit().putString(String.valueOf((long) expdatenum), date.getText().toString()).commit();
					excitemfile.edit().putString(String.valueOf((long) expitemnum), expenseitem.getText().toString()).commit();
					expquantityfile.edit().putString(String.valueOf((long) expquantitynum), quantity.getText().toString()).commit();
					expcostfile.edit().putString(String.valueOf((long) expcostnum), cost.getText().toString()).commit();
					exppaymethodfile.edit().putString(String.valueOf((long) exppaymethodnum), paymentmethod.getText().toString()).commit();
					expvendorfile.edit().putString(String.valueOf((long) expvendornum), vendor.getText().toString()).commit();
					expdescfile.edit().putString(String.valueOf((long) expdescnum), description.getText().toString()).commit();
					// Seeds the total with "0" when none is stored, because parseDouble on the
					// empty default would throw.
					if (expensestrans.getString("expenses", "").equals("")) {
						expensestrans.edit().putString("expenses", "0").commit();
					}
					// Example: cost "7.25" and stored total "12.5" give 19.75, stored as "19.75";
					// a whole sum such as 15.0 is stored as "15".
					exp1 = Double.parseDouble(cost.getText().toString());
					exp2 = Double.parseDouble(expensestrans.getString("expenses", ""));
					exp3 = exp1+exp2;
					expensestrans.edit().putString("expenses", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(exp3)).commit();
					// The increments come after the writes so the next save uses the next key. All
					// seven must move together, because the loader reads the same key from every
					// file.
					expdatenum++;
					expitemnum++;
					expquantitynum++;
					expcostnum++;
					exppaymethodnum++;
					expvendornum++;
					expdescnum++;
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					// Returns to the records panel and clears the form. The date resets to
					// calender's time, the last day picked, which need not be today.
					title.setText("Expenditure");
					recordslinear.setVisibility(View.VISIBLE);
					add.setVisibility(View.VISIBLE);
					showMessage("Saved Successfully");
					expenseitem.setText("");
					quantity.setText("");
					cost.setText("");
					paymentmethod.setText("");
					vendor.setText("");
					description.setText("");
					delete.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					addlinear.setVisibility(View.GONE);
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
				}
			}
		});
		
		// Saves an edited record. The marked rows are removed and the remaining records rewritten
		// to keys from 0. The form's values are then stored as a new newest record, and the total
		// is adjusted by the cost difference.
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (expenseitem.getText().toString().equals("")) {
					showMessage("Enter Expense Item");
				}
				else if (quantity.getText().toString().equals("")) {
					showMessage("Enter Quantity Of Expense Item");
				}
				else if (cost.getText().toString().equals("") || cost.getText().toString().equals(".")) {
					showMessage("Enter Cost Of Expense Item");
				}
				else if (paymentmethod.getText().toString().equals("")) {
					showMessage("Enter Payment Method Of Expense Item");
				}
				else {
					if (!paymentmethod.getText().toString().equals("")) {
						for (int _repeat453 = 0; _repeat453 < (int)(checkedPositions.size() - 1); _repeat453++) {
							index = 0;
							for (int _repeat455 = 0; _repeat455 < (int)(checkedPositions.size() - 1); _repeat455++) {
								if (checkedPositions.get((int)(index)) > checkedPositions.get((int)(index))) {
									checkedPositions.add((int)(index + 2), checkedPositions.get((int)(index)));
									checkedPositions.remove((int)(index));
									index++;
								}
								else {
									index++;
								}
							}
						}
						// Remove the edited record; each removal shifts later positions down by one
						index = 0;
						for (int _repeat471 = 0; _repeat471 < (int)(checkedPositions.size()); _repeat471++) {
							// Example: with marks [1, 4] on six rows, index 1 is removed first,
							// then 4 - 1 = 3, the row that started at 4. This relies on the marked
							// positions being in ascending order.
							expdate.remove((int)(checkedPositions.get((int)(index)) - index));
							expitemmap.remove((int)(checkedPositions.get((int)(index)) - index));
							expquantitymap.remove((int)(checkedPositions.get((int)(index)) - index));
							expcostmap.remove((int)(checkedPositions.get((int)(index)) - index));
							exppaymethodmap.remove((int)(checkedPositions.get((int)(index)) - index));
							expvendormap.remove((int)(checkedPositions.get((int)(index)) - index));
							expdescmap.remove((int)(checkedPositions.get((int)(index)) - index));
							index++;
							// One decrement per removed row keeps each counter equal to the list
							// size.
							expdatenum--;
							expitemnum--;
							expquantitynum--;
							expcostnum--;
							exppaymethodnum--;
							expvendornum--;
							expdescnum--;
						}
						// Rewrite the remaining records to the stored files
						index = 0;
						// List index i goes to key size - 1 - i, so the top (newest) record gets the
						// highest key, as initializeLogic and save expect.
						for (int _repeat491 = 0; _repeat491 < (int)(expitemmap.size()); _repeat491++) {
							// Example: with three rows left, list rows 0, 1 and 2 are written to
							// keys "2", "1" and "0", overwriting what those keys held.
							expdatefile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expdate.get((int)index).get("1").toString()).commit();
							excitemfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expitemmap.get((int)index).get("1").toString()).commit();
							expquantityfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expquantitymap.get((int)index).get("1").toString()).commit();
							expcostfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expcostmap.get((int)index).get("1").toString()).commit();
							exppaymethodfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), exppaymethodmap.get((int)index).get("1").toString()).commit();
							expvendorfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expvendormap.get((int)index).get("1").toString()).commit();
							expdescfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expdescmap.get((int)index).get("1").toString()).commit();
							index++;
						}
						// After the rewrite loop, index equals the list size. These writes blank
						// the key just past the last rewritten record, and empty values there end
						// the load loop in initializeLogic.
						for (int _repeat512 = 0; _repeat512 < (int)(checkedPositions.size()); _repeat512++) {
							expdatefile.edit().putString(String.valueOf((long) index), "").commit();
							excitemfile.edit().putString(String.valueOf((long) index), "").commit();
							expquantityfile.edit().putString(String.valueOf((long) index), "").commit();
							expcostfile.edit().putString(String.valueOf((long) index), "").commit();
							exppaymethodfile.edit().putString(String.valueOf((long) index), "").commit();
							expvendorfile.edit().putString(String.valueOf((long) index), "").commit();
							expdescfile.edit().putString(String.valueOf((long) index), "").commit();
						}
						// The marks are cleared so the next row tap starts a fresh selection.
						checkedPositions.clear();
						// The edited values are added back as a new row at index 0, so an edited
						// record moves to the top of the list.
						HashMap<String, Object> _item7 = new HashMap<>();
						_item7.put("1", date.getText().toString());
						expdate.add(0, _item7);
						HashMap<String, Object> _item8 = new HashMap<>();
						_item8.put("1", expenseitem.getText().toString());
						expitemmap.add(0, _item8);
						HashMap<String, Object> _item9 = new HashMap<>();
						_item9.put("1", quantity.getText().toString());
						expquantitymap.add(0, _item9);
						HashMap<String, Object> _item10 = new HashMap<>();
						_item10.put("1", cost.getText().toString());
						expcostmap.add(0, _item10);
						HashMap<String, Object> _item11 = new HashMap<>();
						_item11.put("1", paymentmethod.getText().toString());
						exppaymethodmap.add(0, _item11);
						HashMap<String, Object> _item12 = new HashMap<>();
						_item12.put("1", vendor.getText().toString());
						expvendormap.add(0, _item12);
						HashMap<String, Object> _item13 = new HashMap<>();
						_item13.put("1", description.getText().toString());
						expdescmap.add(0, _item13);
						// After the removal the counters equal the remaining count, so these
						// writes go to the key just blanked above; the counters then step past it.
						expdatefile.edit().putString(String.valueOf((long) expdatenum), date.getText().toString()).commit();
						excitemfile.edit().putString(String.valueOf((long) expitemnum), expenseitem.getText().toString()).commit();
						expquantityfile.edit().putString(String.valueOf((long) expquantitynum), quantity.getText().toString()).commit();
						expcostfile.edit().putString(String.valueOf((long) expcostnum), cost.getText().toString()).commit();
						exppaymethodfile.edit().putString(String.valueOf((long) exppaymethodnum), paymentmethod.getText().toString()).commit();
						expvendorfile.edit().putString(String.valueOf((long) expvendornum), vendor.getText().toString()).commit();
						expdescfile.edit().putString(String.valueOf((long) expdescnum), description.getText().toString()).commit();
						expdatenum++;
						expitemnum++;
						expquantitynum++;
						expcostnum++;
						exppaymethodnum++;
						expvendornum++;
						expdescnum++;
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
						title.setText("Expenditure");
						recordslinear.setVisibility(View.VISIBLE);
						add.setVisibility(View.VISIBLE);
						showMessage("Saved Successfully");
						// Same seeding as in save, so the parse below never sees an empty string.
						if (expensestrans.getString("expenses", "").equals("")) {
							expensestrans.edit().putString("expenses", "0").commit();
						}
						// Replace the old cost of the edited record with the new one in the total
						expcalc = Double.parseDouble(expensestrans.getString("expenses", "")) - expamountnum;
						// Example: total 50, old cost 20 (recorded when the row was tapped) and
						// new cost 25 give 50 - 20 + 25 = 55, stored as "55".
						expcal2 = expcalc + Double.parseDouble(cost.getText().toString());
						expensestrans.edit().putString("expenses", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(expcal2)).commit();
						expenseitem.setText("");
						quantity.setText("");
						cost.setText("");
						paymentmethod.setText("");
						vendor.setText("");
						description.setText("");
						delete.setVisibility(View.GONE);
						addlinear.setVisibility(View.GONE);
						datelinear.setVisibility(View.GONE);
						nunlinear.setVisibility(View.GONE);
						date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					}
					else {
						showMessage("Enter Payment Method Of Expense Item");
					}
				}
			}
		});
		
		// Asks before leaving. YES finishes the activity without storing the form; NO does nothing
		// in its handler, and the dialog closes.
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				discardchanges.setMessage("All unsaved changes will be lost,continue?");
				discardchanges.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				discardchanges.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				discardchanges.create().show();
			}
		});
		
		// Leaves the screen at once; whatever is in the form is not stored.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Loads the tapped row into the form from the edit caches and switches to edit mode,
		// showing save2 and delete and hiding save. It also toggles the row's mark and records its
		// cost.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				date.setText(dateedit.get((int)_position).get("1").toString());
				expenseitem.setText(itemedit.get((int)_position).get("1").toString());
				quantity.setText(quantityedit.get((int)_position).get("1").toString());
				vendor.setText(vendoredit.get((int)_position).get("1").toString());
				cost.setText(costedit.get((int)_position).get("1").toString());
				paymentmethod.setText(pmethodedit.get((int)_position).get("1").toString());
				description.setText(descedit.get((int)_position).get("1").toString());
				addlinear.setVisibility(View.VISIBLE);
				save2.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
				save.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				title.setText("Edit Record");
				selectedPosition = _position;
				if (checkedPositions.contains(selectedPosition)) {
					// indexOf returns an int, so this calls remove(int), which removes by index
					// rather than by value.
					checkedPositions.remove(checkedPositions.indexOf(selectedPosition));
				}
				else {
					checkedPositions.add(selectedPosition);
				}
				// Keeps the old cost so save2 and delete can take it out of the total. parseDouble
				// throws if the cached cost text is not a number.
				expamountnum = Double.parseDouble(costedit.get((int)_position).get("1").toString());
			}
		});
		
		// Tapping the form's date opens the picker panel and hides the form, the list and the add
		// button.
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				datelinear.setVisibility(View.VISIBLE);
				title.setText("Date Picker");
				addlinear.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
			}
		});
		
		// Removes the marked rows the same way the edit save does, then chooses between the list
		// and the empty message and subtracts the last tapped row's cost from the total. Nothing
		// happens when there are no records.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (expitemmap.size() != 0) {
					for (int _repeat591 = 0; _repeat591 < (int)(checkedPositions.size() - 1); _repeat591++) {
						index = 0;
						for (int _repeat593 = 0; _repeat593 < (int)(checkedPositions.size() - 1); _repeat593++) {
							if (checkedPositions.get((int)(index)) > checkedPositions.get((int)(index))) {
								checkedPositions.add((int)(index + 2), checkedPositions.get((int)(index)));
								checkedPositions.remove((int)(index));
								index++;
							}
							else {
								index++;
							}
						}
					}
					// Removal with the same index shift as in the edit save, followed by the same
					// newest-first rewrite.
					index = 0;
					for (int _repeat609 = 0; _repeat609 < (int)(checkedPositions.size()); _repeat609++) {
						expdate.remove((int)(checkedPositions.get((int)(index)) - index));
						expitemmap.remove((int)(checkedPositions.get((int)(index)) - index));
						expquantitymap.remove((int)(checkedPositions.get((int)(index)) - index));
						expcostmap.remove((int)(checkedPositions.get((int)(index)) - index));
						exppaymethodmap.remove((int)(checkedPositions.get((int)(index)) - index));
						expvendormap.remove((int)(checkedPositions.get((int)(index)) - index));
						expdescmap.remove((int)(checkedPositions.get((int)(index)) - index));
						index++;
						expdatenum--;
						expitemnum--;
						expquantitynum--;
						expcostnum--;
						exppaymethodnum--;
						expvendornum--;
						expdescnum--;
					}
					index = 0;
					for (int _repeat629 = 0; _repeat629 < (int)(expitemmap.size()); _repeat629++) {
						expdatefile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expdate.get((int)index).get("1").toString()).commit();
						excitemfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expitemmap.get((int)index).get("1").toString()).commit();
						expquantityfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expquantitymap.get((int)index).get("1").toString()).commit();
						expcostfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expcostmap.get((int)index).get("1").toString()).commit();
						exppaymethodfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), exppaymethodmap.get((int)index).get("1").toString()).commit();
						expvendorfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expvendormap.get((int)index).get("1").toString()).commit();
						expdescfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expdescmap.get((int)index).get("1").toString()).commit();
						index++;
					}
					// As in the edit save, index now equals the remaining count, so this blanks
					// the slot that ends loading.
					for (int _repeat650 = 0; _repeat650 < (int)(checkedPositions.size()); _repeat650++) {
						expdatefile.edit().putString(String.valueOf((long) index), "").commit();
						excitemfile.edit().putString(String.valueOf((long) index), "").commit();
						expquantityfile.edit().putString(String.valueOf((long) index), "").commit();
						expcostfile.edit().putString(String.valueOf((long) index), "").commit();
						expvendorfile.edit().putString(String.valueOf((long) index), "").commit();
						expdescfile.edit().putString(String.valueOf((long) index), "").commit();
						exppaymethodfile.edit().putString(String.valueOf((long) index), "").commit();
					}
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					checkedPositions.clear();
					title.setText("Expenditure");
					// After the decrements, expitemnum equals the number of records left, so zero
					// shows the empty message instead of the list.
					if (expitemnum > 0) {
						nunlinear.setVisibility(View.GONE);
						recordslinear.setVisibility(View.VISIBLE);
					}
					else {
						recordslinear.setVisibility(View.GONE);
						nunlinear.setVisibility(View.VISIBLE);
					}
					// When no total is stored it is only seeded with "0" and nothing is
					// subtracted. Otherwise, for example, a total of 55 less a deleted cost of 25
					// is stored as "30".
					if (expensestrans.getString("expenses", "").equals("")) {
						expensestrans.edit().putString("expenses", "0").commit();
					}
					else {
						exp3 = Double.parseDouble(expensestrans.getString("expenses", "")) - expamountnum;
						expensestrans.edit().putString("expenses", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(exp3)).commit();
					}
					delete.setVisibility(View.GONE);
					add.setVisibility(View.VISIBLE);
					addlinear.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					quantity.setText("");
					expenseitem.setText("");
					cost.setText("");
					paymentmethod.setText("");
					vendor.setText("");
					description.setText("");
				}
			}
		});
		
		// Opens an empty form in add mode, with save shown and save2 hidden so a tap on save
		// stores a new record.
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				title.setText("Add Record");
				addlinear.setVisibility(View.VISIBLE);
				save.setVisibility(View.VISIBLE);
				save2.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
			}
		});
		
		// CalendarView's month is zero-based, as is Calendar.MONTH, so it is set unchanged. Only
		// selecteddate changes here; the form's date follows when okdate is pressed.
		calendarview1.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView _param1, int _year, int _month, int _dayOfMonth) {
				calender.set(Calendar.YEAR, _year);
				calender.set(Calendar.MONTH, _month);
				calender.set(Calendar.DAY_OF_MONTH, _dayOfMonth);
				selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
			}
		});
	}
	
	/**
	 * Reads stored records from key 0 upward, putting each at index 0 so the highest key ends up
	 * first. The counters are left equal to the number of records found.
	 */
	private void initializeLogic() {
		// The counters are still 0 here, so this tests key "0" of the item file; nothing stored
		// there shows the empty message.
		if (excitemfile.getString(String.valueOf((long) expitemnum), "").equals("")) {
			nunlinear.setVisibility(View.VISIBLE);
			recordslinear.setVisibility(View.GONE);
		}
		else {
			recordslinear.setVisibility(View.VISIBLE);
			nunlinear.setVisibility(View.GONE);
		}
		// The counters start at key 0 for the scan below.
		expdatenum = 0;
		expitemnum = 0;
		expquantitynum = 0;
		expcostnum = 0;
		exppaymethodnum = 0;
		expvendornum = 0;
		expdescnum = 0;
		// Load stored records until a slot with every field empty is reached
		while (true) {
			// A record exists at a key when its date is non-empty. The same key is read from all
			// seven files because the counters advance together.
			if (!expdatefile.getString(String.valueOf((long) expdatenum), "").equals("")) {
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", expdatefile.getString(String.valueOf((long) expdatenum), ""));
				expdate.add(0, _item);
				HashMap<String, Object> _item1 = new HashMap<>();
				_item1.put("1", excitemfile.getString(String.valueOf((long) expitemnum), ""));
				expitemmap.add(0, _item1);
				HashMap<String, Object> _item2 = new HashMap<>();
				_item2.put("1", expquantityfile.getString(String.valueOf((long) expquantitynum), ""));
				expquantitymap.add(0, _item2);
				HashMap<String, Object> _item3 = new HashMap<>();
				_item3.put("1", expcostfile.getString(String.valueOf((long) expcostnum), ""));
				expcostmap.add(0, _item3);
				HashMap<String, Object> _item4 = new HashMap<>();
				_item4.put("1", exppaymethodfile.getString(String.valueOf((long) exppaymethodnum), ""));
				exppaymethodmap.add(0, _item4);
				HashMap<String, Object> _item5 = new HashMap<>();
				_item5.put("1", expvendorfile.getString(String.valueOf((long) expvendornum), ""));
				expvendormap.add(0, _item5);
				HashMap<String, Object> _item6 = new HashMap<>();
				_item6.put("1", expdescfile.getString(String.valueOf((long) expdescnum), ""));
				expdescmap.add(0, _item6);
				expdatenum++;
				expitemnum++;
				expquantitynum++;
				expcostnum++;
				exppaymethodnum++;
				expvendornum++;
				expdescnum++;
			}
			else {
				// The scan stops only at a key where all seven fields are empty. That is where the
				// adapter is attached and the panels are set.
				if (excitemfile.getString(String.valueOf((long) expitemnum), "").equals("")) {
					if (expquantityfile.getString(String.valueOf((long) expquantitynum), "").equals("")) {
						if (expcostfile.getString(String.valueOf((long) expcostnum), "").equals("")) {
							if (exppaymethodfile.getString(String.valueOf((long) exppaymethodnum), "").equals("")) {
								if (expvendorfile.getString(String.valueOf((long) expvendornum), "").equals("")) {
									if (expdescfile.getString(String.valueOf((long) expdescnum), "").equals("")) {
										// Each call replaces the previous adapter, so the one left
										// uses expdescmap and counts rows by its size. getView
										// reads all seven lists by position, so they must stay the
										// same length.
										listview1.setAdapter(new Listview1Adapter(expdate));
										listview1.setAdapter(new Listview1Adapter(expitemmap));
										listview1.setAdapter(new Listview1Adapter(expquantitymap));
										listview1.setAdapter(new Listview1Adapter(expcostmap));
										listview1.setAdapter(new Listview1Adapter(exppaymethodmap));
										listview1.setAdapter(new Listview1Adapter(expvendormap));
										listview1.setAdapter(new Listview1Adapter(expdescmap));
										((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
										add.setVisibility(View.VISIBLE);
										delete.setVisibility(View.GONE);
										addlinear.setVisibility(View.GONE);
										datelinear.setVisibility(View.GONE);
										selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
										date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Draws one row per record from the activity's seven lists; the list passed in only sets the
	 * row count and getItem.
	 */
	public class Listview1Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// A row's id is simply its position.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A recycled row view is reused when one is passed in; otherwise the row layout is
			// inflated without a parent.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.expenditurelist, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView date = (TextView) _view.findViewById(R.id.date);
			final LinearLayout linear12 = (LinearLayout) _view.findViewById(R.id.linear12);
			final TextView textview15 = (TextView) _view.findViewById(R.id.textview15);
			final TextView item = (TextView) _view.findViewById(R.id.item);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final TextView quantity = (TextView) _view.findViewById(R.id.quantity);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final TextView textview4 = (TextView) _view.findViewById(R.id.textview4);
			final TextView vendor = (TextView) _view.findViewById(R.id.vendor);
			final TextView textview6 = (TextView) _view.findViewById(R.id.textview6);
			final TextView cost = (TextView) _view.findViewById(R.id.cost);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final TextView textview8 = (TextView) _view.findViewById(R.id.textview8);
			final TextView method = (TextView) _view.findViewById(R.id.method);
			final TextView textview10 = (TextView) _view.findViewById(R.id.textview10);
			final LinearLayout linear11 = (LinearLayout) _view.findViewById(R.id.linear11);
			final TextView description = (TextView) _view.findViewById(R.id.description);
			
			// Each field is read from the activity's lists by position, not from _data.
			date.setText(expdate.get((int)_position).get("1").toString());
			item.setText(expitemmap.get((int)_position).get("1").toString());
			quantity.setText(expquantitymap.get((int)_position).get("1").toString());
			vendor.setText(expvendormap.get((int)_position).get("1").toString());
			cost.setText(expcostmap.get((int)_position).get("1").toString());
			method.setText(exppaymethodmap.get((int)_position).get("1").toString());
			description.setText(expdescmap.get((int)_position).get("1").toString());
			// The description line and its icon are hidden when the description is empty or reads
			// "No Description".
			if (expdescmap.get((int)_position).get("1").toString().equals("No Description") || expdescmap.get((int)_position).get("1").toString().equals("")) {
				linear5.setVisibility(View.GONE);
				imageview3.setVisibility(View.GONE);
			}
			else {
				linear5.setVisibility(View.VISIBLE);
				imageview3.setVisibility(View.VISIBLE);
			}
			// Odd and even positions get different backgrounds so neighbouring rows stand apart.
			if (_position % 2 == 1) {
				linear1.setBackgroundColor(0xFFF1F8E9);
			}
			else {
				linear1.setBackgroundColor(0xFFFFFFFF);
			}
			// Keep one copy of the shown values per row, so a tapped row can be loaded for editing
			HashMap<String, Object> _item7 = new HashMap<>();
			_item7.put("1", date.getText().toString());
			while (dateedit.size() <= _position) dateedit.add(_item7);
			dateedit.set(_position, _item7);
			HashMap<String, Object> _item8 = new HashMap<>();
			_item8.put("1", item.getText().toString());
			while (itemedit.size() <= _position) itemedit.add(_item8);
			itemedit.set(_position, _item8);
			HashMap<String, Object> _item9 = new HashMap<>();
			_item9.put("1", quantity.getText().toString());
			while (quantityedit.size() <= _position) quantityedit.add(_item9);
			quantityedit.set(_position, _item9);
			HashMap<String, Object> _item10 = new HashMap<>();
			_item10.put("1", vendor.getText().toString());
			while (vendoredit.size() <= _position) vendoredit.add(_item10);
			vendoredit.set(_position, _item10);
			HashMap<String, Object> _item11 = new HashMap<>();
			_item11.put("1", cost.getText().toString());
			while (costedit.size() <= _position) costedit.add(_item11);
			costedit.set(_position, _item11);
			HashMap<String, Object> _item12 = new HashMap<>();
			_item12.put("1", method.getText().toString());
			while (pmethodedit.size() <= _position) pmethodedit.add(_item12);
			pmethodedit.set(_position, _item12);
			HashMap<String, Object> _item13 = new HashMap<>();
			_item13.put("1", description.getText().toString());
			while (descedit.size() <= _position) descedit.add(_item13);
			descedit.set(_position, _item13);
			
			return _view;
		}
	}
	
	
	/**
	 * Shows a short toast with the given text; used for validation prompts and save confirmations.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * X of the view's top-left corner in window coordinates, in pixels.
	 */
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	
	/**
	 * Y of the view's top-left corner in window coordinates, in pixels.
	 */
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	
	/**
	 * Returns a value in the inclusive range. For 1 to 6, nextInt(6) gives 0 to 5, plus 1 gives 1
	 * to 6. If _max is below _min the bound is not positive and nextInt throws.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	/**
	 * Returns the positions marked true in the list's checked-item array as doubles. Keys come out
	 * ascending, since SparseBooleanArray keeps them sorted.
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
	 * Converts density-independent pixels to pixels; 16 dp at a density of 2.0 gives 32.0.
	 */
	private float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	/**
	 * Width of the display in pixels, from the current resources' display metrics.
	 */
	private int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	/**
	 * Height of the display in pixels, from the current resources' display metrics.
	 */
	private int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	
	
}
