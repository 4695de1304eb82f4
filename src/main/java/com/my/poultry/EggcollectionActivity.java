/*
 * Records egg collections: each record is a date, batch number, good, bad and total count, held in
 * five parallel in-memory lists and in five SharedPreferences files keyed by slot number "0", "1"
 * and upward. On start, initializeLogic reads the slots upward until it reaches a blank one,
 * inserting each record at the front so the highest slot is shown first, while the key "eggs" in
 * goodeggs2 holds a running good-egg total. Text watchers on the form derive the record total and
 * a projected running total as the user types, and save adds a record at the front of the lists
 * and in the next free slot. Clicking a row loads it into the form and toggles its position in the
 * selection list c. Delete and save2 remove the selected rows, rewrite the kept slots, blank the
 * freed ones and adjust the running total. Screens are switched only by toggling the visibility of
 * the add, nun, recordslinear and datelinear panels.
 */
package com.my.poultry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class EggcollectionActivity extends Activity {
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private ImageView back;
	private ImageView icon;
	private TextView title;
	private LinearLayout linear2;
	private ImageView deleteimage;
	private ImageView addimage;
	private ScrollView add;
	private ScrollView nun;
	private LinearLayout recordslinear;
	private LinearLayout datelinear;
	private LinearLayout alwayshide;
	private LinearLayout linear14;
	private LinearLayout linear15;
	private ImageView imageview6;
	private LinearLayout linear16;
	private ImageView imageview7;
	private LinearLayout linear17;
	private ImageView imageview8;
	private LinearLayout linear21;
	private ImageView imageview9;
	private LinearLayout linear23;
	private ImageView imageview10;
	private LinearLayout linear25;
	private LinearLayout linear26;
	private TextView textview8;
	private LinearLayout linear18;
	private TextView date;
	private TextView textview9;
	private LinearLayout linear19;
	private EditText batchnumber;
	private TextView textview10;
	private LinearLayout linear20;
	private EditText goodeggsedittext;
	private TextView textview11;
	private LinearLayout linear22;
	private EditText badeggsedittext;
	private TextView textview12;
	private LinearLayout linear24;
	private TextView totaleggsvisible;
	private Button save;
	private Button save2;
	private Button discard;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private TextView textview6;
	private TextView textview7;
	private LinearLayout goodeggsrecordlinear;
	private ListView listview1;
	private ImageView imageview4;
	private TextView textview13;
	private LinearLayout linear28;
	private TextView totalgoodeggsvisible;
	private LinearLayout linear9;
	private CalendarView calendarview1;
	private TextView textview4;
	private LinearLayout linear10;
	private Button okdate;
	private TextView dateselected;
	private TextView eggtotal1;
	private TextView eggtotalquantityentd;
	private TextView eggtotal2;
	private TextView goodeggshidden;
	private TextView badeggshidden;
	
	/**
	 * One builder serves every discard prompt; its message and both buttons are set again before
	 * each show.
	 */
	private AlertDialog.Builder discarchanges;
	/**
	 * Holds each record's good count under its slot number; badeggs, totaleggs, dateggfile and
	 * batchnumbereggfile hold the other fields under the same slot numbers, so one slot across the
	 * five files is one record.
	 */
	private SharedPreferences goodeggs1;
	private SharedPreferences badeggs;
	/**
	 * The running good-egg total lives here under the key "eggs", stored as text and parsed
	 * whenever it is adjusted.
	 */
	private SharedPreferences goodeggs2;
	private SharedPreferences totaleggs;
	private SharedPreferences dateggfile;
	private SharedPreferences batchnumbereggfile;
	/**
	 * Under the key "eggs3" this may hold an amount that initializeLogic subtracts from the
	 * running total once before blanking it.
	 */
	private SharedPreferences eggs3;
	
	/**
	 * a is a loop cursor used as a list index through casts; b holds the last clicked row position
	 * as a double so that it matches the Double entries of c.
	 */
	private double a = 0;
	private double b = 0;
	/**
	 * Next free slot for each file; all five move together, so after loading each equals the
	 * number of stored records.
	 */
	private double datenum = 0;
	private double batchnumnum = 0;
	private double goodeggsnum = 0;
	private double badeggsnum = 0;
	private double totaleggsnum = 0;
	private double goodeggscalc = 0;
	private double badeggscalc = 0;
	private double totaleggscalc = 0;
	private double goodeggtotalnum1 = 0;
	private double goodeggtotalnum2 = 0;
	private double goodeggstotal3 = 0;
	/**
	 * Running total read at the moment a row is clicked; delete and save2 compute the new total
	 * from it.
	 */
	private double goodeggs1edit = 0;
	/**
	 * Sum of the good counts of the rows being removed, rebuilt from zero inside delete and save2.
	 */
	private double goodeggff = 0;
	private HashMap<String, Object> eggst3 = new HashMap<>();
	private double eggst3t = 0;
	private double egg4 = 0;
	private double eggs3sale = 0;
	private double eggs4sale = 0;
	private double egg5sale = 0;
	private double eggs10 = 0;
	/**
	 * Parallel record lists: index i in every list is the same record, and index 0 is the newest,
	 * matching the highest slot.
	 */
	private ArrayList<HashMap<String, Object>> datemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> batchnumbermap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> goodeggsmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> badeggsmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> goodeggstotalmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totaleggsmap = new ArrayList<>();
	/**
	 * Row positions selected by clicks, toggled on each click and cleared after a delete or
	 * edit-save.
	 */
	private ArrayList<Double> c = new ArrayList<>();
	/**
	 * Text of each row as last drawn by getView, at the row's position; the item click reads these
	 * instead of the record lists.
	 */
	private ArrayList<HashMap<String, Object>> batchnumberedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dateedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> badeggsedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totaleggsedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> goodeggedit = new ArrayList<>();
	/**
	 * Starts at the current time and is moved by the calendar picker, so each form reset shows the
	 * last picked day rather than always today.
	 */
	private Calendar calender = Calendar.getInstance();
	
	private Intent intenteggs = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.eggcollection);
		// initialize binds the views and preference files and wires every listener;
		// initializeLogic must come after it because it reads both.
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		back = (ImageView) findViewById(R.id.back);
		icon = (ImageView) findViewById(R.id.icon);
		title = (TextView) findViewById(R.id.title);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		deleteimage = (ImageView) findViewById(R.id.deleteimage);
		addimage = (ImageView) findViewById(R.id.addimage);
		add = (ScrollView) findViewById(R.id.add);
		nun = (ScrollView) findViewById(R.id.nun);
		recordslinear = (LinearLayout) findViewById(R.id.recordslinear);
		datelinear = (LinearLayout) findViewById(R.id.datelinear);
		alwayshide = (LinearLayout) findViewById(R.id.alwayshide);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		textview8 = (TextView) findViewById(R.id.textview8);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		date = (TextView) findViewById(R.id.date);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		batchnumber = (EditText) findViewById(R.id.batchnumber);
		textview10 = (TextView) findViewById(R.id.textview10);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		goodeggsedittext = (EditText) findViewById(R.id.goodeggsedittext);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		badeggsedittext = (EditText) findViewById(R.id.badeggsedittext);
		textview12 = (TextView) findViewById(R.id.textview12);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		totaleggsvisible = (TextView) findViewById(R.id.totaleggsvisible);
		save = (Button) findViewById(R.id.save);
		save2 = (Button) findViewById(R.id.save2);
		discard = (Button) findViewById(R.id.discard);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		textview6 = (TextView) findViewById(R.id.textview6);
		textview7 = (TextView) findViewById(R.id.textview7);
		goodeggsrecordlinear = (LinearLayout) findViewById(R.id.goodeggsrecordlinear);
		listview1 = (ListView) findViewById(R.id.listview1);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		textview13 = (TextView) findViewById(R.id.textview13);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		totalgoodeggsvisible = (TextView) findViewById(R.id.totalgoodeggsvisible);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		calendarview1 = (CalendarView) findViewById(R.id.calendarview1);
		textview4 = (TextView) findViewById(R.id.textview4);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		okdate = (Button) findViewById(R.id.okdate);
		dateselected = (TextView) findViewById(R.id.dateselected);
		eggtotal1 = (TextView) findViewById(R.id.eggtotal1);
		eggtotalquantityentd = (TextView) findViewById(R.id.eggtotalquantityentd);
		eggtotal2 = (TextView) findViewById(R.id.eggtotal2);
		goodeggshidden = (TextView) findViewById(R.id.goodeggshidden);
		badeggshidden = (TextView) findViewById(R.id.badeggshidden);
		discarchanges = new AlertDialog.Builder(this);
		goodeggs1 = getSharedPreferences("goodeggs1", Activity.MODE_PRIVATE);
		badeggs = getSharedPreferences("badeggs", Activity.MODE_PRIVATE);
		goodeggs2 = getSharedPreferences("goodeggs2", Activity.MODE_PRIVATE);
		totaleggs = getSharedPreferences("totaleggs", Activity.MODE_PRIVATE);
		dateggfile = getSharedPreferences("dateeggfile", Activity.MODE_PRIVATE);
		batchnumbereggfile = getSharedPreferences("batchnumbereggfile", Activity.MODE_PRIVATE);
		eggs3 = getSharedPreferences("eggs3", Activity.MODE_PRIVATE);
		
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Confirms the picked date by copying dateselected, which the calendar listener
				// keeps up to date, into the form's date and returning to the add form.
				add.setVisibility(View.VISIBLE);
				nun.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				addimage.setVisibility(View.GONE);
				date.setText(dateselected.getText().toString());
				title.setText("Add Record");
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Checks the batch number first, then a nonzero total; either failure only shows a
				// toast and changes no state.
				if (batchnumber.getText().toString().equals("")) {
					showMessage("Enter Batch Number ");
				}
				else {
					// The total is compared as text; it reads "0" after each form reset and when
					// both counts are empty or zero.
					if (totaleggsvisible.getText().toString().equals("0")) {
						showMessage("Enter Number Of Eggs Collected");
					}
					else {
						{
							// Each field goes into its own list at index 0, so the five lists stay
							// aligned and the new record appears first, as the loader orders them.
							HashMap<String, Object> _item = new HashMap<>();
							_item.put("1", date.getText().toString());
							datemap.add(0, _item);
						}
						
						{
							HashMap<String, Object> _item = new HashMap<>();
							_item.put("1", batchnumber.getText().toString());
							batchnumbermap.add(0, _item);
						}
						
						{
							HashMap<String, Object> _item = new HashMap<>();
							_item.put("1", goodeggshidden.getText().toString());
							goodeggsmap.add(0, _item);
						}
						
						{
							HashMap<String, Object> _item = new HashMap<>();
							_item.put("1", badeggshidden.getText().toString());
							badeggsmap.add(0, _item);
						}
						
						{
							// Holds the projected running total from eggtotal2; it is not among
							// the five fields written to the slot files.
							HashMap<String, Object> _item = new HashMap<>();
							_item.put("1", eggtotal2.getText().toString());
							goodeggstotalmap.add(0, _item);
						}
						
						{
							HashMap<String, Object> _item = new HashMap<>();
							_item.put("1", totaleggsvisible.getText().toString());
							totaleggsmap.add(0, _item);
						}
						
						// The record is written to slot datenum, which equals the current record
						// count, one past the highest filled slot; all counters then advance
						// together.
						dateggfile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
						batchnumbereggfile.edit().putString(String.valueOf((long)(batchnumnum)), batchnumber.getText().toString()).commit();
						goodeggs1.edit().putString(String.valueOf((long)(goodeggsnum)), goodeggshidden.getText().toString()).commit();
						badeggs.edit().putString(String.valueOf((long)(badeggsnum)), badeggshidden.getText().toString()).commit();
						totaleggs.edit().putString(String.valueOf((long)(totaleggsnum)), totaleggsvisible.getText().toString()).commit();
						datenum++;
						batchnumnum++;
						goodeggsnum++;
						badeggsnum++;
						totaleggsnum++;
						((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
						title.setText("Egg Collection");
						addimage.setVisibility(View.VISIBLE);
						recordslinear.setVisibility(View.VISIBLE);
						
						// A blank total means nothing is stored yet, so the new good count becomes
						// the total; otherwise it is added, for example stored 120 plus 15 is
						// written as "135" with no decimals.
						if (goodeggs2.getString("eggs", "").equals("")) {
							goodeggs2.edit().putString("eggs", goodeggshidden.getText().toString()).commit();
							totalgoodeggsvisible.setText(goodeggs2.getString("eggs", ""));
						}
						else {
							eggs10 = (Double.parseDouble(goodeggshidden.getText().toString())) + (Double.parseDouble(goodeggs2.getString("eggs", "")));
							goodeggs2.edit().putString("eggs", new DecimalFormat("0").format(eggs10)).commit();
							totalgoodeggsvisible.setText(goodeggs2.getString("eggs", ""));
						}
						showMessage("Saved Successfully");
						add.setVisibility(View.GONE);
						deleteimage.setVisibility(View.GONE);
						nun.setVisibility(View.GONE);
						datelinear.setVisibility(View.GONE);
						alwayshide.setVisibility(View.GONE);
						// Form reset: date fields return to the calender value, counts are emptied
						// and the total is set back to "0" so the next save's check applies again.
						date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						dateselected.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						totaleggsvisible.setText("0");
						goodeggsedittext.setText("");
						badeggsedittext.setText("");
						batchnumber.setText("");
					}
				}
			}
		});
		
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (batchnumber.getText().toString().equals("")) {
					showMessage("Enter Batch Number");
				}
				else {
					if (totaleggsvisible.getText().toString().equals("0")) {
						showMessage("Enter Number Of Eggs Collected");
					}
					else {
						// With no records loaded, a press does nothing at all, not even a save.
						if (batchnumbermap.size() == 0) {
							
						}
						else {
							// Sorts c ascending by bubble passes: an out-of-order pair is swapped
							// by inserting a copy of c[a] two places on and removing the original.
							// Example [3,1]: the insert gives [3,1,3] and removing index 0 leaves
							// [1,3]. c.size()-1 passes are enough; an empty or single-entry c
							// skips the loop.
							for(int _repeat13 = 0; _repeat13 < (int)(c.size() - 1); _repeat13++) {
								a = 0;
								for(int _repeat17 = 0; _repeat17 < (int)(c.size() - 1); _repeat17++) {
									if (c.get((int)a) > c.get((int)(a + 1))) {
										c.add((int)(a + 2), c.get((int)a));
										c.remove((int)a);
										a++;
									}
									else {
										a++;
									}
								}
							}
							a = 0;
							goodeggff = 0;
							// Removes the selected rows lowest first; each earlier removal shifts
							// later rows left by one, so position c[a] is found at c[a]-a. Example
							// c=[1,3] removes index 1, then index 2. This needs c sorted, which is
							// why the sort comes first; the removed good counts add up in
							// goodeggff and each counter drops by one per row.
							for(int _repeat27 = 0; _repeat27 < (int)(c.size()); _repeat27++) {
								goodeggff = goodeggff + Double.parseDouble(goodeggsmap.get((int)(c.get((int)a)- a)).get("1").toString());
								datemap.remove((int)(c.get((int)a)- a));
								batchnumbermap.remove((int)(c.get((int)a)- a));
								goodeggsmap.remove((int)(c.get((int)a)- a));
								badeggsmap.remove((int)(c.get((int)a)- a));
								totaleggsmap.remove((int)(c.get((int)a)- a));
								a++;
								datenum--;
								batchnumnum--;
								goodeggsnum--;
								badeggsnum--;
								totaleggsnum--;
							}
							a = 0;
							// Same slot rewrite as in the delete handler: list position a goes to
							// slot size-1-a, keeping the newest record in the highest slot.
							for(int _repeat35 = 0; _repeat35 < (int)(batchnumbermap.size()); _repeat35++) {
								goodeggs1.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), goodeggsmap.get((int)a).get("1").toString()).commit();
								badeggs.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), badeggsmap.get((int)a).get("1").toString()).commit();
								totaleggs.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), totaleggsmap.get((int)a).get("1").toString()).commit();
								dateggfile.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), datemap.get((int)a).get("1").toString()).commit();
								batchnumbereggfile.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), batchnumbermap.get((int)a).get("1").toString()).commit();
								a++;
							}
							// a now equals the kept count, so these writes blank the slots freed
							// by the removed records.
							for(int _repeat52 = 0; _repeat52 < (int)(c.size()); _repeat52++) {
								goodeggs1.edit().putString(String.valueOf((long)(a)), "").commit();
								badeggs.edit().putString(String.valueOf((long)(a)), "").commit();
								goodeggs2.edit().putString(String.valueOf((long)(a)), "").commit();
								totaleggs.edit().putString(String.valueOf((long)(a)), "").commit();
								dateggfile.edit().putString(String.valueOf((long)(a)), "").commit();
								batchnumbereggfile.edit().putString(String.valueOf((long)(a)), "").commit();
								a++;
							}
							// Cleared so the next row click starts a fresh selection.
							c.clear();
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", date.getText().toString());
								datemap.add(0, _item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", batchnumber.getText().toString());
								batchnumbermap.add(0, _item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", goodeggshidden.getText().toString());
								goodeggsmap.add(0, _item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", badeggshidden.getText().toString());
								badeggsmap.add(0, _item);
							}
							
							{
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", totaleggsvisible.getText().toString());
								totaleggsmap.add(0, _item);
							}
							
							// After the decrements datenum equals the kept count, the first slot
							// just blanked, so the edited record fills it and the slots stay
							// contiguous from 0.
							dateggfile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
							goodeggs1.edit().putString(String.valueOf((long)(goodeggsnum)), goodeggshidden.getText().toString()).commit();
							badeggs.edit().putString(String.valueOf((long)(badeggsnum)), badeggshidden.getText().toString()).commit();
							totaleggs.edit().putString(String.valueOf((long)(totaleggsnum)), totaleggsvisible.getText().toString()).commit();
							batchnumbereggfile.edit().putString(String.valueOf((long)(batchnumnum)), batchnumber.getText().toString()).commit();
							datenum++;
							goodeggsnum++;
							badeggsnum++;
							totaleggsnum++;
							batchnumnum++;
							((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
							title.setText("Egg Collection");
							recordslinear.setVisibility(View.VISIBLE);
							showMessage("Saved Successfully");
							// Edit-save adjusts the total by taking off the replaced rows' good
							// counts and adding the new one. Example: stored 130, old row 30, new
							// entry 35 give 100, then 135.
							goodeggstotal3 = goodeggs1edit - goodeggff;
							goodeggs2.edit().putString("eggs", new DecimalFormat("0").format(goodeggstotal3)).commit();
							// Reads back the reduced total just written so the edited record's
							// good count is added onto it.
							eggs10 = (Double.parseDouble(goodeggshidden.getText().toString())) + (Double.parseDouble(goodeggs2.getString("eggs", "")));
							goodeggs2.edit().putString("eggs", new DecimalFormat("0").format(eggs10)).commit();
							totalgoodeggsvisible.setText(goodeggs2.getString("eggs", ""));
							add.setVisibility(View.GONE);
							batchnumber.setText("");
							goodeggsedittext.setText("");
							badeggsedittext.setText("");
							totaleggsvisible.setText("0");
							nun.setVisibility(View.GONE);
							addimage.setVisibility(View.VISIBLE);
							deleteimage.setVisibility(View.GONE);
							datelinear.setVisibility(View.GONE);
							date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
							dateselected.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						}
					}
				}
			}
		});
		
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Confirmation before leaving the screen without saving.
				discarchanges.setMessage("All unsaved changes will be lost,continue?");
				discarchanges.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// finish closes the screen without writing anything, so values typed into
						// the form are dropped.
						finish();
					}
				});
				discarchanges.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				discarchanges.create().show();
			}
		});
		
		// Opens the form in add mode: save is shown and save2 hidden, so the entry becomes a new
		// record rather than replacing selected ones.
		addimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				add.setVisibility(View.VISIBLE);
				save.setVisibility(View.VISIBLE);
				save2.setVisibility(View.GONE);
				deleteimage.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				title.setText("Add Record");
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		deleteimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// With no records loaded, nothing happens.
				if (batchnumbermap.size() == 0) {
				}
				else {
					// Same ascending sort as in save2; the removal below finds each row at c[a]-a
					// only when c is in ascending order.
					for(int _repeat14 = 0; _repeat14 < (int)(c.size() - 1); _repeat14++) {
						a = 0;
						for(int _repeat18 = 0; _repeat18 < (int)(c.size() - 1); _repeat18++) {
							if (c.get((int)a) > c.get((int)(a + 1))) {
								c.add((int)(a + 2), c.get((int)a));
								c.remove((int)a);
								a++;
							}
							else {
								a++;
							}
						}
					}
					a = 0;
					goodeggff = 0;
					// Removes the selected rows lowest first, at c[a]-a because earlier removals
					// shift later rows left, summing their good counts into goodeggff and dropping
					// each counter by one per row.
					for(int _repeat28 = 0; _repeat28 < (int)(c.size()); _repeat28++) {
						goodeggff = goodeggff + Double.parseDouble(goodeggsmap.get((int)(c.get((int)a)- a)).get("1").toString());
						datemap.remove((int)(c.get((int)a)- a));
						batchnumbermap.remove((int)(c.get((int)a)- a));
						goodeggsmap.remove((int)(c.get((int)a)- a));
						badeggsmap.remove((int)(c.get((int)a)- a));
						totaleggsmap.remove((int)(c.get((int)a)- a));
						a++;
						datenum--;
						batchnumnum--;
						goodeggsnum--;
						badeggsnum--;
						totaleggsnum--;
					}
					a = 0;
					// Rewrites slots 0 to size-1, list position a to slot size-1-a, since the loader
					// shows the highest slot first. The five lists must stay the same length,
					// because each is read at the same index.
					for(int _repeat36 = 0; _repeat36 < (int)(batchnumbermap.size()); _repeat36++) {
						goodeggs1.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), goodeggsmap.get((int)a).get("1").toString()).commit();
						badeggs.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), badeggsmap.get((int)a).get("1").toString()).commit();
						totaleggs.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), totaleggsmap.get((int)a).get("1").toString()).commit();
						dateggfile.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), datemap.get((int)a).get("1").toString()).commit();
						batchnumbereggfile.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - a)), batchnumbermap.get((int)a).get("1").toString()).commit();
						a++;
					}
					// Blanks one slot per removed record from a, the first index past the kept
					// records, so the loader's empty-slot check ends there and no deleted record
					// is read back on the next start.
					for(int _repeat39 = 0; _repeat39 < (int)(c.size()); _repeat39++) {
						goodeggs1.edit().putString(String.valueOf((long)(a)), "").commit();
						badeggs.edit().putString(String.valueOf((long)(a)), "").commit();
						totaleggs.edit().putString(String.valueOf((long)(a)), "").commit();
						dateggfile.edit().putString(String.valueOf((long)(a)), "").commit();
						batchnumbereggfile.edit().putString(String.valueOf((long)(a)), "").commit();
						a++;
					}
					// New running total is the stored total minus the good counts of the removed
					// rows. Example: stored 130 and rows 30 and 20 give 80.
					goodeggstotal3 = goodeggs1edit - goodeggff;
					// The adjusted total is both shown and stored as text with no decimals.
					totalgoodeggsvisible.setText(new DecimalFormat("0").format(goodeggstotal3));
					goodeggs2.edit().putString("eggs", new DecimalFormat("0").format(goodeggstotal3)).commit();
					((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
					c.clear();
					title.setText("Egg Collection");
					// goodeggsnum now equals the remaining record count; at zero the empty panel
					// shows and the total key is blanked, so the next save starts the total again
					// from that record's good count.
					if (goodeggsnum > 0) {
						recordslinear.setVisibility(View.VISIBLE);
						nun.setVisibility(View.GONE);
					}
					else {
						recordslinear.setVisibility(View.GONE);
						nun.setVisibility(View.VISIBLE);
						goodeggs2.edit().putString("eggs", "").commit();
					}
					deleteimage.setVisibility(View.GONE);
					addimage.setVisibility(View.VISIBLE);
					add.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					alwayshide.setVisibility(View.GONE);
					// The form returns to the calender date with empty counts and a total of "0".
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					batchnumber.setText("");
					goodeggsedittext.setText("");
					badeggsedittext.setText("");
					totaleggsvisible.setText("0");
				}
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				// Switches the form into edit mode: delete and save2 are shown, while add and save
				// are hidden.
				deleteimage.setVisibility(View.VISIBLE);
				add.setVisibility(View.VISIBLE);
				title.setText("Edit Record");
				save2.setVisibility(View.VISIBLE);
				nun.setVisibility(View.GONE);
				addimage.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				save.setVisibility(View.GONE);
				// Values come from the edit lists that getView fills. setText on the two EditTexts
				// runs their watchers at once, and the lines after then set the hidden counts and
				// the total directly.
				date.setText(dateedit.get((int)(_position)).get("1").toString());
				goodeggsedittext.setText(goodeggedit.get((int)(_position)).get("1").toString());
				badeggsedittext.setText(badeggsedit.get((int)(_position)).get("1").toString());
				totaleggsvisible.setText(totaleggsedit.get((int)(_position)).get("1").toString());
				batchnumber.setText(batchnumberedit.get((int)(_position)).get("1").toString());
				goodeggshidden.setText(goodeggedit.get((int)(_position)).get("1").toString());
				badeggshidden.setText(badeggsedit.get((int)(_position)).get("1").toString());
				// goodeggff is this row's good count and goodeggs1edit is the stored total. Later
				// saves and deletes subtract the removed rows' good counts from goodeggs1edit.
				goodeggff = Double.parseDouble(goodeggedit.get((int)(_position)).get("1").toString());
				goodeggs1edit = Double.parseDouble(goodeggs2.getString("eggs", ""));
				// Stored total plus this row's good count is shown in eggtotal2, and eggtotal1
				// gets the stored total that the watchers add onto. Example: stored 130 and row 30
				// show 160.
				eggst3t = goodeggs1edit + goodeggff;
				eggtotal2.setText(new DecimalFormat("").format(eggst3t));
				eggtotal1.setText(goodeggs2.getString("eggs", ""));
				// Clears scratch values; the watchers compute them again on the next edit.
				badeggscalc = 0;
				totaleggscalc = 0;
				goodeggtotalnum1 = 0;
				goodeggtotalnum2 = 0;
				goodeggstotal3 = 0;
				// Toggles the row in c: the first click adds the position and a second click
				// removes it, so delete and save2 act on every row clicked an odd number of times
				// since the last clear. indexOf returns an int, so remove(int) drops by index.
				// Example: clicks on rows 2, 0 and 2 leave c=[0.0].
				b = _position;
				if (c.contains(b)) {
					c.remove(c.indexOf(b));
				}
				else {
					c.add(b);
				}
			}
		});
		
		// Tapping the date opens the picker panel; okdate copies the choice back.
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				datelinear.setVisibility(View.VISIBLE);
				title.setText("Date Picker");
				addimage.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
			}
		});
		
		// An empty good field counts as 0 through goodeggshidden. The total is good plus bad, and
		// eggtotal2 is eggtotal1 plus good. Example: good 25, bad 3 and eggtotal1 100 give 28 and
		// 125. eggtotal1 and both hidden counts must hold numbers, since each is parsed.
		goodeggsedittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (goodeggsedittext.getText().toString().equals("")) {
					goodeggshidden.setText("0");
					goodeggscalc = Double.parseDouble(goodeggshidden.getText().toString());
					badeggscalc = Double.parseDouble(badeggshidden.getText().toString());
					totaleggscalc = badeggscalc + goodeggscalc;
					totaleggsvisible.setText(new DecimalFormat("").format(totaleggscalc));
					goodeggtotalnum1 = Double.parseDouble(eggtotal1.getText().toString());
					goodeggtotalnum2 = goodeggtotalnum1 + goodeggscalc;
					eggtotal2.setText(new DecimalFormat("").format(goodeggtotalnum2));
				}
				else {
					goodeggshidden.setText(goodeggsedittext.getText().toString());
					goodeggscalc = Double.parseDouble(goodeggshidden.getText().toString());
					badeggscalc = Double.parseDouble(badeggshidden.getText().toString());
					totaleggscalc = goodeggscalc + badeggscalc;
					totaleggsvisible.setText(new DecimalFormat("").format(totaleggscalc));
					goodeggtotalnum1 = Double.parseDouble(eggtotal1.getText().toString());
					goodeggtotalnum2 = goodeggtotalnum1 + goodeggscalc;
					eggtotal2.setText(new DecimalFormat("").format(goodeggtotalnum2));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Mirrors the good-count watcher for the bad field; the record total changes, while
		// eggtotal2 is recomputed from the unchanged good count.
		badeggsedittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (badeggsedittext.getText().toString().equals("")) {
					badeggshidden.setText("0");
					goodeggscalc = Double.parseDouble(goodeggshidden.getText().toString());
					badeggscalc = Double.parseDouble(badeggshidden.getText().toString());
					totaleggscalc = badeggscalc + goodeggscalc;
					totaleggsvisible.setText(new DecimalFormat("").format(totaleggscalc));
					goodeggtotalnum1 = Double.parseDouble(eggtotal1.getText().toString());
					goodeggtotalnum2 = goodeggtotalnum1 + goodeggscalc;
					eggtotal2.setText(new DecimalFormat("").format(goodeggtotalnum2));
				}
				else {
					badeggshidden.setText(badeggsedittext.getText().toString());
					goodeggscalc = Double.parseDouble(goodeggshidden.getText().toString());
					badeggscalc = Double.parseDouble(badeggshidden.getText().toString());
					totaleggscalc = goodeggscalc + badeggscalc;
					totaleggsvisible.setText(new DecimalFormat("").format(totaleggscalc));
					goodeggtotalnum1 = Double.parseDouble(eggtotal1.getText().toString());
					goodeggtotalnum2 = goodeggtotalnum1 + goodeggscalc;
					eggtotal2.setText(new DecimalFormat("").format(goodeggtotalnum2));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// CalendarView reports a zero-based month, which Calendar also uses, so the values go
		// straight in; only dateselected changes until okdate is pressed.
		calendarview1.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView _param1, int _param2, int _param3, int _param4) {
				final int _year = _param2;
				final int _month = _param3;
				final int _dayOfMonth = _param4;
				calender.set(Calendar.YEAR, _year);
				calender.set(Calendar.MONTH, _month);
				calender.set(Calendar.DAY_OF_MONTH, _dayOfMonth);
				
				dateselected.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
			}
		});
	}
	
	private void initializeLogic() {
		// Counters restart at 0 so the loader reads from the first slot.
		datenum = 0;
		batchnumnum = 0;
		goodeggsnum = 0;
		badeggsnum = 0;
		// Makes sure "eggs" holds a number before the parsing below.
		if (goodeggs2.getString("eggs", "").equals("")) {
			goodeggs2.edit().putString("eggs", "0").commit();
			totalgoodeggsvisible.setText("0");
		}
		// A pending eggs3 amount is subtracted once and then blanked. Example: total 200 and eggs3
		// "45" store "155"; the pattern "0.##" keeps up to two decimals.
		if (eggs3.getString("eggs3", "").equals("")) {
			totalgoodeggsvisible.setText(goodeggs2.getString("eggs", ""));
			eggtotal1.setText(goodeggs2.getString("eggs", ""));
		}
		else {
			eggs3sale = Double.parseDouble(eggs3.getString("eggs3", ""));
			eggs4sale = Double.parseDouble(goodeggs2.getString("eggs", ""));
			egg5sale = eggs4sale - eggs3sale;
			goodeggs2.edit().putString("eggs", new DecimalFormat("0.##").format(egg5sale)).commit();
			totalgoodeggsvisible.setText(goodeggs2.getString("eggs", ""));
			eggtotal1.setText(goodeggs2.getString("eggs", ""));
			eggs3.edit().putString("eggs3", "").commit();
		}
		totaleggsnum = 0;
		// Whether slot 0 holds a batch number decides which panel shows first.
		if (batchnumbereggfile.getString(String.valueOf((long)(batchnumnum)), "").equals("")) {
			nun.setVisibility(View.VISIBLE);
			recordslinear.setVisibility(View.GONE);
		}
		else {
			recordslinear.setVisibility(View.VISIBLE);
			nun.setVisibility(View.GONE);
		}
		// eggtotal1 starts at "0"; a row click later sets it to the stored total.
		eggtotal1.setText("0");
		// Load stored records until the first empty slot
		while (true) {
			// While the current batch slot has text, all five fields at that slot are pushed to
			// the front of their lists and every counter advances. Example: filled slots 0, 1 and
			// 2 leave the lists ordered 2, 1, 0. The loop leaves only through the break, reached
			// when the slot is blank in all five files.
			if (batchnumbereggfile.getString(String.valueOf((long)(batchnumnum)), "").equals("")) {
				if (dateggfile.getString(String.valueOf((long)(datenum)), "").equals("")) {
					if (goodeggs1.getString(String.valueOf((long)(goodeggsnum)), "").equals("")) {
						if (badeggs.getString(String.valueOf((long)(badeggsnum)), "").equals("")) {
							if (totaleggs.getString(String.valueOf((long)(totaleggsnum)), "").equals("")) {
								// A running total below zero, for example after an eggs3
								// subtraction larger than the total, is reset to "0".
								if (0 > Double.parseDouble(goodeggs2.getString("eggs", ""))) {
									goodeggs2.edit().putString("eggs", "0").commit();
									totalgoodeggsvisible.setText("0");
								}
								add.setVisibility(View.VISIBLE);
								// Each setAdapter replaces the previous one, so the adapter over
								// totaleggsmap stays and supplies the row count. getView reads all
								// five lists at the same position, which works while their lengths
								// match.
								listview1.setAdapter(new Listview1Adapter(datemap));
								listview1.setAdapter(new Listview1Adapter(batchnumbermap));
								listview1.setAdapter(new Listview1Adapter(goodeggsmap));
								listview1.setAdapter(new Listview1Adapter(badeggsmap));
								listview1.setAdapter(new Listview1Adapter(totaleggsmap));
								((BaseAdapter) listview1.getAdapter()).notifyDataSetChanged();
								deleteimage.setVisibility(View.GONE);
								add.setVisibility(View.GONE);
								datelinear.setVisibility(View.GONE);
								alwayshide.setVisibility(View.GONE);
								dateselected.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								break;
							}
						}
					}
				}
			}
			else {
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", dateggfile.getString(String.valueOf((long)(datenum)), ""));
					datemap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", batchnumbereggfile.getString(String.valueOf((long)(batchnumnum)), ""));
					batchnumbermap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", goodeggs1.getString(String.valueOf((long)(goodeggsnum)), ""));
					goodeggsmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", badeggs.getString(String.valueOf((long)(badeggsnum)), ""));
					badeggsmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", totaleggs.getString(String.valueOf((long)(totaleggsnum)), ""));
					totaleggsmap.add(0, _item);
				}
				
				datenum++;
				batchnumnum++;
				goodeggsnum++;
				badeggsnum++;
				totaleggsnum++;
			}
		}
	}
	
	/**
	 * Shows a short toast through the application context.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * X position of the view within its window; getLocationY gives the Y position.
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
	 * Bounds are inclusive: min 1 and max 6 give a value from 1 to 6.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns the positions whose checked flag is true, as doubles, in the SparseBooleanArray's
	 * ascending key order.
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
	 * Converts a dp value to pixels using the display density.
	 */
	private float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Screen width in pixels; the next method gives the height.
	 */
	private int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * _data supplies only getCount and getItem; each row's text is read from the activity's five
	 * record lists at the row's position.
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
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// Reuses the recycled row view when one is given, and otherwise inflates
			// eggcollectionlist.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.eggcollectionlist, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final LinearLayout linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
			final TextView date = (TextView) _view.findViewById(R.id.date);
			final TextView textview9 = (TextView) _view.findViewById(R.id.textview9);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final TextView batchnumber = (TextView) _view.findViewById(R.id.batchnumber);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final TextView goodeggs = (TextView) _view.findViewById(R.id.goodeggs);
			final TextView textview6 = (TextView) _view.findViewById(R.id.textview6);
			final TextView badeggs = (TextView) _view.findViewById(R.id.badeggs);
			final TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
			final TextView textview10 = (TextView) _view.findViewById(R.id.textview10);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final TextView totaleggs = (TextView) _view.findViewById(R.id.totaleggs);
			
			// Every field of a row comes from the same position in the five lists, which must be
			// equally long.
			date.setText(datemap.get((int)_position).get("1").toString());
			goodeggs.setText(goodeggsmap.get((int)_position).get("1").toString());
			badeggs.setText(badeggsmap.get((int)_position).get("1").toString());
			totaleggs.setText(totaleggsmap.get((int)_position).get("1").toString());
			batchnumber.setText(batchnumbermap.get((int)_position).get("1").toString());
			{
				// Records the shown text in the edit list at this position; the while adds filler
				// until the index exists. Example: size 0 and position 2 add three items, then
				// index 2 is set.
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", date.getText().toString());
				while (dateedit.size() <= _position) dateedit.add(_item);
				dateedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", goodeggs.getText().toString());
				while (goodeggedit.size() <= _position) goodeggedit.add(_item);
				goodeggedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", badeggs.getText().toString());
				while (badeggsedit.size() <= _position) badeggsedit.add(_item);
				badeggsedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", totaleggs.getText().toString());
				while (totaleggsedit.size() <= _position) totaleggsedit.add(_item);
				totaleggsedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", batchnumber.getText().toString());
				while (batchnumberedit.size() <= _position) batchnumberedit.add(_item);
				batchnumberedit.set(_position, _item);
			}
			
			// Odd rows get the tinted background and even rows white, giving alternating stripes.
			if ((_position % 2 == 1 || _position == 1)) {
				linear1.setBackgroundColor(0xfff1f8e9);
			}
			else {
				linear1.setBackgroundColor(0xffffffff);
			}
			return _view;
		}
	}
}
