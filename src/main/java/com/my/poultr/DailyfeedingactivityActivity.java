/*
 * Keeps a log of daily poultry feeding records, each a date, a batch number, the day's quantity
 * and a running total. Four parallel in-memory lists hold the records newest first. They are
 * mirrored in four SharedPreferences files under string keys "0", "1", …, where the oldest record
 * has key 0. initializeLogic loads the files into the lists, and the add form appends a record at
 * the next key. Tapping a row opens an edit form that adds a typed quantity to that row's total;
 * saving it or tapping delete removes the toggled rows, renumbers the files and refreshes the list
 * adapter.
 */
package com.my.poultr;

import android.app.Activity;
import android.content.Context;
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
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class DailyfeedingactivityActivity extends Activity {
	
	
	/**
	 * Next free key in the date file; the four counters rise and fall together and equal the
	 * number of stored records.
	 */
	private double datenum = 0;
	private double batchnumnum = 0;
	private double todaysquantitynum = 0;
	private double totalfeednum = 0;
	/**
	 * Loop cursor shared by the sort, remove, rewrite and clear loops; each loop resets it except
	 * the clear loop, which continues from where the rewrite stopped.
	 */
	private double index = 0;
	/**
	 * Row position of the last tap, stored as a double so it matches the boxed values in
	 * selectedPositions.
	 */
	private double selectedPosition = 0;
	/**
	 * Quantity typed for today, parsed by the quantity watcher.
	 */
	private double todaycalc = 0;
	private double totalcalc = 0;
	private double total0 = 0;
	
	/**
	 * Row positions toggled by taps; save2 and the delete icon sort these ascending, remove them
	 * from the four lists, then clear this list.
	 */
	private ArrayList<Double> selectedPositions = new ArrayList<>();
	/**
	 * Dates per record, newest at position 0; it must stay the same length and order as the three
	 * lists below, because the adapter reads all four by the same position.
	 */
	private ArrayList<HashMap<String, Object>> datemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> batchnummqp = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> todaysquantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totalquantitymap = new ArrayList<>();
	/**
	 * Filled by the adapter as rows are drawn, so a tap can read a row's values by position.
	 */
	private ArrayList<HashMap<String, Object>> dateeditmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> batchnumedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> todaysquantityedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totalquantityedit = new ArrayList<>();
	
	private Intent intent = new Intent();
	/**
	 * Captured once at creation and never advanced here, so every reset of the date fields shows
	 * the moment the screen was opened.
	 */
	private Calendar calender = Calendar.getInstance();
	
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
	private LinearLayout records;
	private LinearLayout datelinear;
	private ScrollView alwayshide;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private ImageView imageview3;
	private LinearLayout linear13;
	private ImageView typeimage1;
	private LinearLayout typelinear;
	private ImageView typeimage2;
	private LinearLayout feefusedlinear;
	private ImageView imageview6;
	private LinearLayout linear20;
	private ImageView imageview7;
	private LinearLayout linear31;
	private ImageView imageview17;
	private LinearLayout linear22;
	private LinearLayout linear23;
	private TextView textview5;
	private LinearLayout linear15;
	private TextView date;
	private TextView textview7;
	private LinearLayout linear16;
	private EditText batchnumber;
	private TextView batchnumberview;
	private TextView textview9;
	private LinearLayout linear18;
	private CheckBox chicksbox;
	private CheckBox hensbox;
	private CheckBox cockbox;
	private TextView textview11;
	private LinearLayout linear19;
	private EditText feedtype;
	private TextView todaysquantity;
	private LinearLayout linear21;
	private EditText quantity;
	private TextView textview16;
	private LinearLayout linear32;
	private TextView totalfeedtext;
	private TextView textview17;
	private Button save;
	private Button save2;
	private Button discard;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private TextView textview3;
	private TextView textview4;
	private ImageView imageview1;
	private ListView listview1;
	private ImageView imageview2;
	private LinearLayout linear6;
	private TextView textview1;
	private LinearLayout linear7;
	private Button okdate;
	private TextView selecteddate;
	
	/**
	 * Each of the four files maps a record index, written as a decimal string, to one field of
	 * that record.
	 */
	private SharedPreferences batchnumberfeedfile;
	private SharedPreferences totalfeed;
	private SharedPreferences todaysquantityfile;
	private SharedPreferences datefeedfile;
	private LinearLayout hide2;
	private TextView chick;
	private TextView hen;
	private TextView totalfeed1;
	private TextView cock;
	private TextView todaysdaysfeed;
	private TextView totalfeed2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.dailyfeedingactivity);
		// initialize must run first, because initializeLogic reads the preference files and views
		// it binds.
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds views, opens the four preference files and wires every listener; nothing is loaded
	 * until initializeLogic runs.
	 */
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
		records = (LinearLayout) findViewById(R.id.records);
		datelinear = (LinearLayout) findViewById(R.id.datelinear);
		alwayshide = (ScrollView) findViewById(R.id.alwayshide);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		typeimage1 = (ImageView) findViewById(R.id.typeimage1);
		typelinear = (LinearLayout) findViewById(R.id.typelinear);
		typeimage2 = (ImageView) findViewById(R.id.typeimage2);
		feefusedlinear = (LinearLayout) findViewById(R.id.feefusedlinear);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		imageview17 = (ImageView) findViewById(R.id.imageview17);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		textview5 = (TextView) findViewById(R.id.textview5);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		date = (TextView) findViewById(R.id.date);
		textview7 = (TextView) findViewById(R.id.textview7);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		batchnumber = (EditText) findViewById(R.id.batchnumber);
		batchnumberview = (TextView) findViewById(R.id.batchnumberview);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		chicksbox = (CheckBox) findViewById(R.id.chicksbox);
		hensbox = (CheckBox) findViewById(R.id.hensbox);
		cockbox = (CheckBox) findViewById(R.id.cockbox);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		feedtype = (EditText) findViewById(R.id.feedtype);
		todaysquantity = (TextView) findViewById(R.id.todaysquantity);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		quantity = (EditText) findViewById(R.id.quantity);
		textview16 = (TextView) findViewById(R.id.textview16);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		totalfeedtext = (TextView) findViewById(R.id.totalfeedtext);
		textview17 = (TextView) findViewById(R.id.textview17);
		save = (Button) findViewById(R.id.save);
		save2 = (Button) findViewById(R.id.save2);
		discard = (Button) findViewById(R.id.discard);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview4 = (TextView) findViewById(R.id.textview4);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		listview1 = (ListView) findViewById(R.id.listview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		okdate = (Button) findViewById(R.id.okdate);
		selecteddate = (TextView) findViewById(R.id.selecteddate);
		hide2 = (LinearLayout) findViewById(R.id.hide2);
		chick = (TextView) findViewById(R.id.chick);
		hen = (TextView) findViewById(R.id.hen);
		totalfeed1 = (TextView) findViewById(R.id.totalfeed1);
		cock = (TextView) findViewById(R.id.cock);
		todaysdaysfeed = (TextView) findViewById(R.id.todaysdaysfeed);
		totalfeed2 = (TextView) findViewById(R.id.totalfeed2);
		// Opened under fixed names, so records persist across launches and are reread by
		// initializeLogic.
		todaysquantityfile = getSharedPreferences("todaysfeed", Activity.MODE_PRIVATE);
		totalfeed = getSharedPreferences("totalfeed", Activity.MODE_PRIVATE);
		datefeedfile = getSharedPreferences("datefeedfile", Activity.MODE_PRIVATE);
		batchnumberfeedfile = getSharedPreferences("batchnumberfeed", Activity.MODE_PRIVATE);
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The checks run in order (batch number, at least one bird box, feed type,
				// quantity), and only the first failure is shown.
				if (batchnumber.getText().toString().equals("")) {
					showMessage("Enter Batch Number ");
				}
				else {
					if ((chicksbox.isChecked() || hensbox.isChecked()) || cockbox.isChecked()) {
						if (feedtype.getText().toString().equals("")) {
							showMessage("Enter Type Of Feed Given");
						}
						else {
							// A lone decimal point is refused like an empty quantity, matching how
							// the quantity watcher treats it.
							if (quantity.getText().toString().equals("") || quantity.getText().toString().equals(".")) {
								showMessage("Enter Feed Quantity");
							}
							else {
								HashMap<String, Object> map0 = new HashMap<>();
								map0.put("1", date.getText().toString());
								// Inserting at position 0 keeps the newest record first, mirroring
								// the load order in initializeLogic.
								datemap.add(0, map0);
								HashMap<String, Object> map1 = new HashMap<>();
								map1.put("1", batchnumber.getText().toString());
								batchnummqp.add(0, map1);
								HashMap<String, Object> map2 = new HashMap<>();
								map2.put("1", quantity.getText().toString());
								todaysquantitymap.add(0, map2);
								HashMap<String, Object> totalquantity = new HashMap<>();
								totalquantity.put("1", quantity.getText().toString());
								totalquantitymap.add(0, totalquantity);
								// Written at the current counter, which is one past the highest
								// key. With three records at keys 0 to 2, the new one goes to key
								// "3". Its total starts equal to its quantity.
								datefeedfile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
								batchnumberfeedfile.edit().putString(String.valueOf((long)(batchnumnum)), batchnumber.getText().toString()).commit();
								todaysquantityfile.edit().putString(String.valueOf((long)(todaysquantitynum)), quantity.getText().toString()).commit();
								totalfeed.edit().putString(String.valueOf((long)(totalfeednum)), quantity.getText().toString()).commit();
								// Advancing all four counters together keeps the next save and the
								// load loop aligned on one key.
								datenum++;
								batchnumnum++;
								todaysquantitynum++;
								totalfeednum++;
								((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
								title.setText("Daily Feeding");
								addimage.setVisibility(View.VISIBLE);
								records.setVisibility(View.VISIBLE);
								showMessage("Saved Successfully");
								add.setVisibility(View.GONE);
								deleteimage.setVisibility(View.GONE);
								nun.setVisibility(View.GONE);
								datelinear.setVisibility(View.GONE);
								alwayshide.setVisibility(View.GONE);
								// Setting the quantity text fires the quantity watcher, which
								// recomputes the total fields from totalfeed1.
								quantity.setText("");
								feedtype.setText("");
								quantity.setText("");
								chick.setText("");
								hen.setText("");
								cock.setText("");
								batchnumber.setText("");
								// Resets the form date to the time held by calender, not the
								// current clock.
								date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								chicksbox.setChecked(false);
								hensbox.setChecked(false);
								cockbox.setChecked(false);
							}
						}
					}
					else {
						showMessage("Select Bird Fed");
					}
				}
			}
		});
		
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only an empty quantity is refused here; a lone "." passes and the watcher has
				// already treated it as 0.
				if (quantity.getText().toString().equals("")) {
					showMessage("Enter Feed Quantity");
				}
				else {
					// Saving an edit replaces the tapped rows: they are removed below and one new
					// record carrying the updated total is inserted at the top.
					if (batchnummqp.size() != 0) {
						// bubble sort of the selected positions
						for(int _repeat26 = 0; _repeat26 < (int)(selectedPositions.size()-1); _repeat26++) {
							// Each pass walks every adjacent pair, and size minus one passes are
							// enough to sort the positions ascending.
							index = 0;
							for(int _repeat34 = 0; _repeat34 < (int)(selectedPositions.size()-1); _repeat34++) {
								if (selectedPositions.get((int)index) > selectedPositions.get((int)index + 1)) {
									// Swaps by inserting a copy of the larger value two slots on,
									// then deleting the original. [3,1] becomes [3,1,3] and then
									// [1,3].
									selectedPositions.add((int)(index+2), selectedPositions.get((int)index));
									selectedPositions.remove((int)(index));
									index++;
								}
								else {
									index++;
								}
							}
						}
						// Ascending order lets each removal subtract the count already removed.
						// Selected [1,3] removes position 1, then position 3-1=2, which was row 3
						// before the shift.
						index = 0;
						for(int _repeat42 = 0; _repeat42 < (int)(selectedPositions.size()); _repeat42++) {
							datemap.remove((int)(selectedPositions.get((int)index)-index));
							batchnummqp.remove((int)(selectedPositions.get((int)index)-index));
							todaysquantitymap.remove((int)(selectedPositions.get((int)index)-index));
							totalquantitymap.remove((int)(selectedPositions.get((int)index)-index));
							index++;
							// One decrement per removed record keeps the counters equal to the
							// shrunken list size, so the record added below lands at key size.
							datenum--;
							batchnumnum--;
							todaysquantitynum--;
							totalfeednum--;
						}
						index = 0;
						// Renumbers the files from the lists: list position i goes to key
						// size-1-i. With three records left, positions 0, 1 and 2 go to keys 2, 1
						// and 0.
						for(int _repeat48 = 0; _repeat48 < (int)(batchnummqp.size()); _repeat48++) {
							datefeedfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
							batchnumberfeedfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), batchnummqp.get((int)index).get("1").toString()).commit();
							todaysquantityfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), todaysquantitymap.get((int)index).get("1").toString()).commit();
							totalfeed.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), totalquantitymap.get((int)index).get("1").toString()).commit();
							index++;
						}
						// index now equals the remaining size, so empty strings go to keys size
						// through size plus removed minus 1. With four records and one removed,
						// key 3 is blanked.
						for(int _repeat62 = 0; _repeat62 < (int)(selectedPositions.size()); _repeat62++) {
							datefeedfile.edit().putString(String.valueOf((long)(index)), "").commit();
							batchnumberfeedfile.edit().putString(String.valueOf((long)(index)), "").commit();
							todaysquantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
							totalfeed.edit().putString(String.valueOf((long)(index)), "").commit();
							index++;
						}
						selectedPositions.clear();
						title.setText("Batch Management");
						// The replacement record takes the form's date, the tapped row's batch,
						// the typed quantity and the summed total from the watcher.
						HashMap<String, Object> map0 = new HashMap<>();
						map0.put("1", date.getText().toString());
						datemap.add(0, map0);
						HashMap<String, Object> map1 = new HashMap<>();
						map1.put("1", batchnumberview.getText().toString());
						batchnummqp.add(0, map1);
						HashMap<String, Object> map2 = new HashMap<>();
						map2.put("1", todaysdaysfeed.getText().toString());
						todaysquantitymap.add(0, map2);
						HashMap<String, Object> totalquantity = new HashMap<>();
						// totalfeed2 holds the total with a dot decimal and at most two fraction
						// digits, so it parses back as the base for a later edit.
						totalquantity.put("1", totalfeed2.getText().toString());
						totalquantitymap.add(0, totalquantity);
						// After the removals the counters equal the list size. The key written
						// here was just blanked by the clear loop, or was already past the end.
						datefeedfile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
						batchnumberfeedfile.edit().putString(String.valueOf((long)(batchnumnum)), batchnumberview.getText().toString()).commit();
						todaysquantityfile.edit().putString(String.valueOf((long)(todaysquantitynum)), todaysdaysfeed.getText().toString()).commit();
						totalfeed.edit().putString(String.valueOf((long)(totalfeednum)), totalfeed2.getText().toString()).commit();
						datenum++;
						batchnumnum++;
						todaysquantitynum++;
						totalfeednum++;
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
						title.setText("Daily Feeding");
						addimage.setVisibility(View.VISIBLE);
						records.setVisibility(View.VISIBLE);
						showMessage("Saved Successfully");
						add.setVisibility(View.GONE);
						deleteimage.setVisibility(View.GONE);
						nun.setVisibility(View.GONE);
						datelinear.setVisibility(View.GONE);
						alwayshide.setVisibility(View.GONE);
						// Clearing quantity fires the watcher while totalfeed1 still holds the old
						// row total; totalfeed1 is then reset to "0" so later sums start from
						// zero.
						quantity.setText("");
						totalfeed1.setText("0");
						batchnumber.setText("");
						todaysdaysfeed.setText("");
						totalfeedtext.setText("");
						totalfeed2.setText("");
						date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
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
				// Closing the screen is enough, because the lists are rebuilt from the files on
				// the next creation.
				finish();
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				// Turns the shared form into an edit form: save2 and the read-only batch label
				// show, and the add-only inputs are hidden.
				add.setVisibility(View.VISIBLE);
				save2.setVisibility(View.VISIBLE);
				deleteimage.setVisibility(View.VISIBLE);
				batchnumberview.setVisibility(View.VISIBLE);
				title.setText("Edit Record");
				save.setVisibility(View.GONE);
				addimage.setVisibility(View.GONE);
				typeimage1.setVisibility(View.GONE);
				typelinear.setVisibility(View.GONE);
				typeimage2.setVisibility(View.GONE);
				date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
				// Reads the values the adapter stored for this position, which match the row as
				// last drawn.
				batchnumberview.setText(batchnumedit.get((int)_position).get("1").toString());
				quantity.setText("");
				// Must follow the quantity reset, whose watcher call has just filled this field
				// from the previous totalfeed1.
				totalfeedtext.setText(totalquantityedit.get((int)_position).get("1").toString());
				todaysquantity.setText("Today's Feed Quantity(Kgs):");
				// Sets the base total that the watcher adds the typed quantity to. save2 refuses
				// an empty quantity, so the watcher has always rerun with this base before a save.
				totalfeed1.setText(totalquantityedit.get((int)_position).get("1").toString());
				selectedPosition = _position;
				// Tapping a row toggles its selection: a first tap adds the position and a second
				// removes it again.
				if (selectedPositions.contains(selectedPosition)) {
					selectedPositions.remove(selectedPositions.indexOf(selectedPosition));
				}
				else  {
					selectedPositions.add(selectedPosition);
				}
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				batchnumber.setVisibility(View.GONE);
				feefusedlinear.setVisibility(View.GONE);
			}
		});
		
		chicksbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				// Sets the label whenever the box changes, checked or unchecked; only a save
				// clears it.
				chick.setText("Chicks");
			}
		});
		
		hensbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				hen.setText("Hens");
			}
		});
		
		cockbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				cock.setText("Cocks");
			}
		});
		
		deleteimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shares the sort, removal and renumbering steps of save2, but adds no replacement
				// record.
				if (batchnummqp.size() != 0) {
					// bubble sort of the selected positions
					for(int _repeat26 = 0; _repeat26 < (int)(selectedPositions.size()-1); _repeat26++) {
						index = 0;
						for(int _repeat34 = 0; _repeat34 < (int)(selectedPositions.size()-1); _repeat34++) {
							if (selectedPositions.get((int)index) > selectedPositions.get((int)index + 1)) {
								selectedPositions.add((int)(index+2), selectedPositions.get((int)index));
								selectedPositions.remove((int)(index));
								index++;
							}
							else {
								index++;
							}
						}
					}
					index = 0;
					for(int _repeat42 = 0; _repeat42 < (int)(selectedPositions.size()); _repeat42++) {
						// Each removal is offset by the number of rows already removed, relying on
						// the ascending sort above.
						datemap.remove((int)(selectedPositions.get((int)index)-index));
						batchnummqp.remove((int)(selectedPositions.get((int)index)-index));
						todaysquantitymap.remove((int)(selectedPositions.get((int)index)-index));
						totalquantitymap.remove((int)(selectedPositions.get((int)index)-index));
						index++;
						datenum--;
						batchnumnum--;
						todaysquantitynum--;
						totalfeednum--;
					}
					index = 0;
					// Rewrites keys size-1 down to 0 of all four preference files from list
					// positions 0 to size-1 after the removals, as the load puts the highest key
					// first.
					for(int _repeat48 = 0; _repeat48 < (int)(batchnummqp.size()); _repeat48++) {
						datefeedfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
						batchnumberfeedfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), batchnummqp.get((int)index).get("1").toString()).commit();
						todaysquantityfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), todaysquantitymap.get((int)index).get("1").toString()).commit();
						totalfeed.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), totalquantitymap.get((int)index).get("1").toString()).commit();
						index++;
					}
					// Writes an empty string at index, the first key past the rewritten ones, and at
					// each following key a removed record held. An empty batch entry at a key is
					// what ends the load loop in initializeLogic.
					for(int _repeat62 = 0; _repeat62 < (int)(selectedPositions.size()); _repeat62++) {
						datefeedfile.edit().putString(String.valueOf((long)(index)), "").commit();
						batchnumberfeedfile.edit().putString(String.valueOf((long)(index)), "").commit();
						todaysquantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
						totalfeed.edit().putString(String.valueOf((long)(index)), "").commit();
						index++;
					}
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					// Emptied so the next tap starts a fresh selection.
					selectedPositions.clear();
					title.setText("Batch Management");
					// The counters now equal the records left, so zero shows the empty placeholder
					// instead of the list.
					if(!(batchnumnum > 0)) {
						nun.setVisibility(View.VISIBLE);
						records.setVisibility(View.GONE);
					}
					else {
						records.setVisibility(View.VISIBLE);
						nun.setVisibility(View.GONE);
					}
					deleteimage.setVisibility(View.GONE);
					addimage.setVisibility(View.VISIBLE);
					add.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					batchnumber.setText("");
					feedtype.setText("");
					quantity.setText("");
					totalfeed1.setText("0");
					totalfeedtext.setText("");
				}
			}
		});
		
		addimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Turns the shared form into the add form, showing the feed-type rows and batch
				// input and hiding the edit-only label and save2.
				title.setText("Add Record");
				add.setVisibility(View.VISIBLE);
				todaysquantity.setText("Quantity(Kgs)");
				typeimage1.setVisibility(View.VISIBLE);
				typelinear.setVisibility(View.VISIBLE);
				typeimage2.setVisibility(View.VISIBLE);
				save.setVisibility(View.VISIBLE);
				batchnumber.setVisibility(View.VISIBLE);
				save2.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				addimage.setVisibility(View.GONE);
				deleteimage.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				batchnumberview.setVisibility(View.GONE);
			}
		});
		
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		quantity.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(final CharSequence _charSeq, final int _start, final int _before, final int _count) {
				if (quantity.getText().toString().equals("") || quantity.getText().toString().equals(".")) {
					// An empty quantity, or a lone decimal point as typed before its digits, counts
					// as 0, so the total falls back to the previous total.
					todaysdaysfeed.setText("0");
					todaycalc = Double.parseDouble(todaysdaysfeed.getText().toString());
					total0 = Double.parseDouble(totalfeed1.getText().toString());
					totalcalc = todaycalc + total0;
					// totalfeedtext is for display only; totalfeed2 is the value save2 stores.
					totalfeedtext.setText(new DecimalFormat("").format(totalcalc));
					totalfeed2.setText(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalcalc));
				}
				else {
					// Example: with totalfeed1 at "10" and "0.333" typed, totalcalc is 10.333, and
					// totalfeed2 shows "10.33".
					todaysdaysfeed.setText(quantity.getText().toString());
					todaycalc = Double.parseDouble(todaysdaysfeed.getText().toString());
					total0 = Double.parseDouble(totalfeed1.getText().toString());
					totalcalc = todaycalc + total0;
					totalfeedtext.setText(new DecimalFormat("").format(totalcalc));
					totalfeed2.setText(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalcalc));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
	}
	
	private void initializeLogic() {
		// Counters restart at key 0 and end as the number of records read.
		datenum = 0;
		batchnumnum = 0;
		todaysquantitynum = 0;
		totalfeednum = 0;
		// An empty batch entry at key 0 means no records, so the placeholder view shows.
		if (batchnumberfeedfile.getString(String.valueOf((long)(batchnumnum)), "").equals("")) {
			nun.setVisibility(View.VISIBLE);
			records.setVisibility(View.GONE);
		}
		else {
			records.setVisibility(View.VISIBLE);
			nun.setVisibility(View.GONE);
		}
		while(true) {
			// Reads key k from all four files and inserts at the front, so the highest key ends at
			// position 0. Keys 0, 1 and 2 holding A, B and C give the list [C, B, A], with the
			// counters at 3.
			if (!batchnumberfeedfile.getString(String.valueOf((long)(batchnumnum)), "").equals("")) {
				HashMap<String, Object> map0 = new HashMap<>();
				map0.put("1", datefeedfile.getString(String.valueOf((long)(datenum)), ""));
				datemap.add(0, map0);
				HashMap<String, Object> map1 = new HashMap<>();
				map1.put("1", batchnumberfeedfile.getString(String.valueOf((long)(batchnumnum)), ""));
				batchnummqp.add(0, map1);
				HashMap<String, Object> map2 = new HashMap<>();
				map2.put("1", todaysquantityfile.getString(String.valueOf((long)(todaysquantitynum)), ""));
				todaysquantitymap.add(0, map2);
				HashMap<String, Object> totalquantity = new HashMap<>();
				totalquantity.put("1", totalfeed.getString(String.valueOf((long)(totalfeednum)), ""));
				totalquantitymap.add(0, totalquantity);
				datenum++;
				batchnumnum++;
				todaysquantitynum++;
				totalfeednum++;
				continue;
			}
			if (!(datefeedfile.getString(String.valueOf((long)(datenum)), "").equals("") && todaysquantityfile.getString(String.valueOf((long)(todaysquantitynum)), "").equals("") && totalfeed.getString(String.valueOf((long)(totalfeednum)), "").equals(""))) {
				continue;
			}
			// Reached when all four files are empty at the current key. The clear loops in save2
			// and delete write empty strings to all four files, so the load stops at the first
			// cleared key.
			break;
		}
		add.setVisibility(View.VISIBLE);
		// Each call replaces the previous adapter, so only the last one stays. Its list sets the
		// row count, while getView reads all four lists by position.
		listview1.setAdapter(new Listview1Adapter(datemap));
		listview1.setAdapter(new Listview1Adapter(batchnummqp));
		listview1.setAdapter(new Listview1Adapter(todaysquantitymap));
		listview1.setAdapter(new Listview1Adapter(totalquantitymap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		chicksbox.setChecked(false);
		hensbox.setChecked(false);
		cockbox.setChecked(false);
		deleteimage.setVisibility(View.GONE);
		add.setVisibility(View.GONE);
		datelinear.setVisibility(View.GONE);
		alwayshide.setVisibility(View.GONE);
		selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
		date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
	}
	
	private void showMessage(String _s) {
		// Short toast on the application context.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	private int getLocationX(View _v) {
		// Both coordinates are relative to the window, not the screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		// The bounds are inclusive: min 1 and max 6 give nextInt(6) + 1, which is 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		// The array can also hold positions whose flag is false, so only true entries are
		// returned, as doubles.
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	private float getDip(int _input){
		// Converts dp to pixels for this display; 16 dp at density 2.0 gives 32 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	private int getDisplayWidthPixels(){
		// Size of the current display metrics in pixels.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Draws one feed row per position. Its list only sets the count, and each row's text comes
	 * from the four activity lists at the same position.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		/**
		 * Sets getCount and getItem.
		 */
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
			// The position doubles as the id.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row view is reused and only inflated when none is given.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.dailyfeeding, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final LinearLayout linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
			final ImageView imageview4 = (ImageView) _view.findViewById(R.id.imageview4);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView batchnumber = (TextView) _view.findViewById(R.id.batchnumber);
			final TextView textview14 = (TextView) _view.findViewById(R.id.textview14);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final TextView date = (TextView) _view.findViewById(R.id.date);
			final TextView textview5 = (TextView) _view.findViewById(R.id.textview5);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final TextView daysfeed = (TextView) _view.findViewById(R.id.daysfeed);
			final TextView textview13 = (TextView) _view.findViewById(R.id.textview13);
			final TextView textview8 = (TextView) _view.findViewById(R.id.textview8);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final TextView totalfeed = (TextView) _view.findViewById(R.id.totalfeed);
			final TextView textview12 = (TextView) _view.findViewById(R.id.textview12);
			// Reads all four activity lists at this position; any shorter than _data would throw
			// here.
			date.setText(datemap.get((int)_position).get("1").toString());
			daysfeed.setText(todaysquantitymap.get((int)_position).get("1").toString());
			totalfeed.setText(totalquantitymap.get((int)_position).get("1").toString());
			batchnumber.setText(batchnummqp.get((int)_position).get("1").toString());
			// This local map shadows the field of the same name, which is reached through the
			// outer instance below.
			HashMap<String, Object> dateeditmap = new HashMap<String, Object>();
			dateeditmap.put("1", date.getText().toString());
			// One copy per position, the last drawn replacing the old. onItemClick reads back
			// batchnumedit and totalquantityedit at the tapped position.
			while (DailyfeedingactivityActivity.this.dateeditmap.size() <= _position) DailyfeedingactivityActivity.this.dateeditmap.add(dateeditmap);
			DailyfeedingactivityActivity.this.dateeditmap.set((int)_position, dateeditmap);
			HashMap<String, Object> batchnumedit = new HashMap<String, Object>();
			batchnumedit.put("1", batchnumber.getText().toString());
			while (DailyfeedingactivityActivity.this.batchnumedit.size() <= _position) DailyfeedingactivityActivity.this.batchnumedit.add(batchnumedit);
			DailyfeedingactivityActivity.this.batchnumedit.set((int)_position, batchnumedit);
			HashMap<String, Object> totalquantity = new HashMap<>();
			totalquantity.put("1", totalfeed.getText().toString());
			while (totalquantityedit.size() <= _position) totalquantityedit.add(totalquantity);
			totalquantityedit.set((int)_position, totalquantity);
			
			return _view;
		}
	}
}
