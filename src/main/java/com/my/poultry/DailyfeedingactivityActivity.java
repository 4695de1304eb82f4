/*
 * Keeps a list of daily feeding records (date, batch number, day's quantity and running total) and
 * lets the user add, edit and delete them. Each record is held across four parallel in-memory
 * lists at the same index, with the newest at index 0. Each list is mirrored into its own
 * SharedPreferences file, keyed by the record's count position as a string from "0" upward.
 * initializeLogic loads the files into the lists and then sets up the list adapter. The click
 * handlers switch panels by visibility, change the lists, rewrite the files and then notify the
 * adapter. Editing a row removes the selected rows and adds a new record whose total is the row's
 * total plus the quantity typed.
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

/**
 * Uses a single layout whose panels are shown one at a time: the record list (records), an
 * empty-state panel (nun), the add/edit form (add), the date picker (datelinear) and a panel that
 * is only ever hidden (alwayshide).
 */
public class DailyfeedingactivityActivity extends Activity {
	
	/**
	 * These four counters hold the next free key in each preferences file. They start at 0, move
	 * up or down together and, after loading, equal the number of stored records.
	 */
	private double datenum = 0;
	private double batchnumnum = 0;
	private double todaysquantitynum = 0;
	private double totalfeednum = 0;
	/**
	 * Shared loop cursor for sorting, removing and rewriting. It is a double, so each use casts it
	 * to int; save2 and the delete handler reset it before each loop.
	 */
	private double index = 0;
	/**
	 * Row positions toggled by row clicks, in click order until save2 or the delete handler sorts
	 * them ascending, removes those rows and clears the list.
	 */
	private double selectedPosition = 0;
	/**
	 * Working values for the quantity watcher: typed quantity, row total before today, and their
	 * sum.
	 */
	private double todaycalc = 0;
	private double totalcalc = 0;
	private double total0 = 0;
	
	/**
	 * Positions are stored as Double, so contains and indexOf in the row-click handler match by
	 * numeric value of the boxed double.
	 */
	private ArrayList<Double> selectedPositions = new ArrayList<>();
	/**
	 * The four record lists stay equal in length and aligned by index; each entry is a one-key map
	 * under "1" holding the value as a string.
	 */
	private ArrayList<HashMap<String, Object>> datemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> batchnummqp = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> todaysquantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totalquantitymap = new ArrayList<>();
	/**
	 * Per-row copies made by getView as rows are drawn; the row-click handler reads the batch
	 * number and total from them by list position.
	 */
	private ArrayList<HashMap<String, Object>> dateeditmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> batchnumedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> todaysquantityedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totalquantityedit = new ArrayList<>();
	
	private Intent intent = new Intent();
	/**
	 * Mutated by the calendar listener, so it holds the last picked day, and every later date
	 * reset shows that day rather than the current one.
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
	private CalendarView calendarview1;
	private TextView textview1;
	private LinearLayout linear7;
	private Button okdate;
	private TextView selecteddate;
	private LinearLayout hide2;
	private TextView chick;
	private TextView hen;
	private TextView totalfeed1;
	private TextView cock;
	private TextView todaysdaysfeed;
	private TextView totalfeed2;
	
	/**
	 * Each file stores one column of the records under keys "0" to "n-1", with an empty string
	 * marking a cleared slot.
	 */
	private SharedPreferences todaysquantityfile;
	private SharedPreferences totalfeed;
	private SharedPreferences datefeedfile;
	private SharedPreferences batchnumberfeedfile;
	
	/**
	 * One builder reused by each discard click; the message and buttons are set again before every
	 * show.
	 */
	private AlertDialog.Builder discardchanges;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// initialize must run before initializeLogic, which reads the preference files and views
		// that initialize binds.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.dailyfeedingactivity);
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
		calendarview1 = (CalendarView) findViewById(R.id.calendarview1);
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
		// The four files are opened in private mode; their names are the storage keys the load
		// loop and all writers share.
		todaysquantityfile = getSharedPreferences("todaysfeed", Activity.MODE_PRIVATE);
		totalfeed = getSharedPreferences("totalfeed", Activity.MODE_PRIVATE);
		datefeedfile = getSharedPreferences("datefeedfile", Activity.MODE_PRIVATE);
		batchnumberfeedfile = getSharedPreferences("batchnumberfeed", Activity.MODE_PRIVATE);
		discardchanges = new AlertDialog.Builder(this);
		
		// Validates the add form in order (batch number, at least one bird type, feed type,
		// quantity) and stops at the first failure with a toast.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (batchnumber.getText().toString().equals("")) {
					showMessage("Enter Batch Number ");
				}
				else {
					// The save is refused only when all three bird boxes are unchecked; any one of
					// them passes.
					if ((!chicksbox.isChecked()) && ((!hensbox.isChecked()) && (!cockbox.isChecked()))) {
						showMessage("Select Bird Fed");
					}
					else {
						if (feedtype.getText().toString().equals("")) {
							showMessage("Enter Type Of Feed Given");
						}
						else {
							// A lone "." is refused as well as an empty field. Any other text is
							// stored as typed.
							if (quantity.getText().toString().equals("") || quantity.getText().toString().equals(".")) {
								showMessage("Enter Feed Quantity");
							}
							else {
								// The new record goes to index 0 of every list, so the newest
								// shows first, matching the order the load loop builds.
								HashMap<String, Object> addDate = new HashMap<>();
								addDate.put("1", date.getText().toString());
								datemap.add(0, addDate);
								HashMap<String, Object> addBatch = new HashMap<>();
								addBatch.put("1", batchnumber.getText().toString());
								batchnummqp.add(0, addBatch);
								HashMap<String, Object> addToday = new HashMap<>();
								addToday.put("1", quantity.getText().toString());
								todaysquantitymap.add(0, addToday);
								HashMap<String, Object> addTotal = new HashMap<>();
								// A new record starts its running total at the quantity itself, so
								// today's and total both hold the same text.
								addTotal.put("1", quantity.getText().toString());
								totalquantitymap.add(0, addTotal);
								// The counter is cast to long before String.valueOf, so the key is
								// "3" rather than "3.0" and matches the keys the load loop reads.
								// Each write commits on the spot.
								datefeedfile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
								batchnumberfeedfile.edit().putString(String.valueOf((long)(batchnumnum)), batchnumber.getText().toString()).commit();
								todaysquantityfile.edit().putString(String.valueOf((long)(todaysquantitynum)), quantity.getText().toString()).commit();
								totalfeed.edit().putString(String.valueOf((long)(totalfeednum)), quantity.getText().toString()).commit();
								// All four counters are bumped together, keeping them equal to the
								// record count and to the next free key.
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
								quantity.setText("");
								feedtype.setText("");
								quantity.setText("");
								chick.setText("");
								hen.setText("");
								cock.setText("");
								batchnumber.setText("");
								// Only date, batch number and quantity are stored. The bird
								// labels, checkboxes and feed type are just cleared here.
								date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								chicksbox.setChecked(false);
								hensbox.setChecked(false);
								cockbox.setChecked(false);
							}
						}
					}
				}
			}
		});
		
		// Saves an edit: removes the selected rows, renumbers the stored keys and adds a new
		// record for the shown batch with the recomputed total.
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only an empty quantity is refused here. A lone "." passes, and the watcher has
				// already set today's value to "0" for it.
				if (quantity.getText().toString().equals("")) {
					showMessage("Enter Feed Quantity");
				}
				else {
					// With no records nothing happens, not even a message.
					if (batchnummqp.size() != 0) {
						// Sorts selectedPositions ascending with repeated adjacent passes, size-1
						// passes of size-1 comparisons. With 0 or 1 entries the bounds are 0 or
						// less and no pass runs.
						for (int _repeat20 = 0; _repeat20 < (int)(selectedPositions.size()- 1); _repeat20++) {
							index = 0;
							for (int _repeat26 = 0; _repeat26 < (int)(selectedPositions.size()- 1); _repeat26++) {
								// Moves the larger value past its neighbour. For [3, 1], the 3 is
								// added at index 2 to give [3, 1, 3], then index 0 is removed to
								// leave [1, 3]; index then advances to the next pair.
								if (selectedPositions.get((int)index) > selectedPositions.get((int)(index + 1))) {
									selectedPositions.add((int)(index + 2), selectedPositions.get((int)index));
									selectedPositions.remove((int)(index));
									index++;
								}
								else {
									index++;
								}
							}
						}
						// If no row is selected, this and the blanking loop do nothing, and the
						// new record is simply added after the existing ones.
						index = 0;
						for (int _repeat61 = 0; _repeat61 < (int)(selectedPositions.size()); _repeat61++) {
							// Each earlier removal shifts the later rows down by one, so the
							// stored position minus the number already removed gives the current
							// index. For example, selected [1, 3] removes index 1, then index 3 -
							// 1 = 2. This needs selectedPositions in ascending order, as the sort
							// above leaves it.
							datemap.remove((int)(selectedPositions.get((int)index) - index));
							batchnummqp.remove((int)(selectedPositions.get((int)index) - index));
							todaysquantitymap.remove((int)(selectedPositions.get((int)index) - index));
							totalquantitymap.remove((int)(selectedPositions.get((int)index) - index));
							index++;
							// Counters drop once per removed row, so after this loop they equal
							// the remaining count n.
							datenum--;
							batchnumnum--;
							todaysquantitynum--;
							totalfeednum--;
						}
						index = 0;
						for (int _repeat95 = 0; _repeat95 < (int)(batchnummqp.size()); _repeat95++) {
							// Rewrites keys 0 to n-1 from the lists after removal, so stored keys
							// stay contiguous from 0. The load loop needs this because it stops at
							// the first empty batch number. List position i goes to key n-1-i, as
							// the load puts the highest key first.
							datefeedfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
							batchnumberfeedfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), batchnummqp.get((int)index).get("1").toString()).commit();
							todaysquantityfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), todaysquantitymap.get((int)index).get("1").toString()).commit();
							totalfeed.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), totalquantitymap.get((int)index).get("1").toString()).commit();
							index++;
						}
						for (int _repeat125 = 0; _repeat125 < (int)(selectedPositions.size()); _repeat125++) {
							// Keys n to n+k-1 of the k removed records are blanked here. Key n is
							// then taken by the new record written below, since the counters now
							// equal n.
							datefeedfile.edit().putString(String.valueOf((long)(index)), "").commit();
							batchnumberfeedfile.edit().putString(String.valueOf((long)(index)), "").commit();
							todaysquantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
							totalfeed.edit().putString(String.valueOf((long)(index)), "").commit();
							index++;
						}
						// Cleared only after both file loops, since the blanking loop runs
						// selectedPositions.size() times.
						selectedPositions.clear();
						title.setText("Batch Management");
						
						// The new record takes the date field, which the row click set from the
						// calendar, and the batch number from the read-only view.
						HashMap<String, Object> _item = new HashMap<>();
						_item.put("1", date.getText().toString());
						datemap.add(0, _item); 
						
						HashMap<String, Object> _item0 = new HashMap<>();
						_item0.put("1", batchnumberview.getText().toString());
						batchnummqp.add(0, _item0); 
						
						HashMap<String, Object> _item1 = new HashMap<>();
						// Today's and total values come from the labels the quantity watcher
						// fills, not from the field directly; totalfeed2 is the US-formatted sum
						// with at most two decimals.
						_item1.put("1", todaysdaysfeed.getText().toString());
						todaysquantitymap.add(0, _item1); 
						
						HashMap<String, Object> _item2 = new HashMap<>();
						_item2.put("1", totalfeed2.getText().toString());
						totalquantitymap.add(0, _item2); 
						
						// The counters equal n here, so these writes land on key n, the first slot
						// the blanking loop cleared.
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
						quantity.setText("");
						// The running-total base goes back to 0, so typing in the add form counts
						// from zero until a row click sets a row's total.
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
		
		// Asks before leaving: YES closes the activity without saving, NO only dismisses the
		// dialog.
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				discardchanges.setMessage("All unsaved changes will be lost,continue?");
				discardchanges.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				discardchanges.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				discardchanges.create().show();
			}
		});
		
		// Leaves without asking; any form input is dropped.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Opens the edit form for the clicked row, hiding the batch-number field, bird types and
		// feed type, and showing the batch number read-only.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				final int _position = _param3;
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
				// The date is not taken from the row; it is the calendar's current day, which
				// save2 stores as the new record's date.
				date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
				// Reads the per-row copies getView stored at this position, so the row must have
				// been drawn.
				batchnumberview.setText(batchnumedit.get((int)_position).get("1").toString());
				quantity.setText("");
				totalfeedtext.setText(totalquantityedit.get((int)_position).get("1").toString());
				todaysquantity.setText("Today's Feed Quantity(Kgs):");
				// This total is the base the quantity watcher adds to. For a row total of 40,
				// typing 5 shows 45, which save2 stores as the new total. The quantity field is
				// cleared first, so the watcher runs once on the previous base until the user
				// types.
				totalfeed1.setText(totalquantityedit.get((int)_position).get("1").toString());
				selectedPosition = _position;
				// A second click on the same row unselects it. Clicks on different rows add up,
				// and the next save2 or delete removes every selected row.
				if (selectedPositions.contains(selectedPosition)) {
					selectedPositions.remove(selectedPositions.indexOf(selectedPosition));
				}
				else {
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
		
		// Each box sets its label on any change, checked or unchecked. The labels are only cleared
		// on save.
		chicksbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				chick.setText("Chicks");
			}
		});
		
		hensbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				hen.setText("Hens");
			}
		});
		
		cockbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				cock.setText("Cocks");
			}
		});
		
		// Deletes the selected rows, using the same sort, removal, rewrite and blanking steps as
		// save2, without adding a record.
		deleteimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// With no records the tap does nothing.
				if (batchnummqp.size() != 0) {
					for (int _repeat32 = 0; _repeat32 < (int)(selectedPositions.size()- 1); _repeat32++) {
						index = 0;
						for (int _repeat38 = 0; _repeat38 < (int)(selectedPositions.size()- 1); _repeat38++) {
							if (selectedPositions.get((int)index) > selectedPositions.get((int)(index + 1))) {
								selectedPositions.add((int)(index + 2), selectedPositions.get((int)index));
								selectedPositions.remove((int)(index));
								index++;
							}
							else {
								index++;
							}
						}
					}
					index = 0;
					for (int _repeat73 = 0; _repeat73 < (int)(selectedPositions.size()); _repeat73++) {
						// Same offset rule as in save2: position minus rows already removed, on
						// the positions sorted ascending above.
						datemap.remove((int)(selectedPositions.get((int)index) - index));
						batchnummqp.remove((int)(selectedPositions.get((int)index) - index));
						todaysquantitymap.remove((int)(selectedPositions.get((int)index) - index));
						totalquantitymap.remove((int)(selectedPositions.get((int)index) - index));
						index++;
						datenum--;
						batchnumnum--;
						todaysquantitynum--;
						totalfeednum--;
					}
					// Writes the remaining n records to keys 0 to n-1, newest at the highest key,
					// so a reload rebuilds the same order.
					index = 0;
					for (int _repeat107 = 0; _repeat107 < (int)(batchnummqp.size()); _repeat107++) {
						datefeedfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
						batchnumberfeedfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), batchnummqp.get((int)index).get("1").toString()).commit();
						todaysquantityfile.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), todaysquantitymap.get((int)index).get("1").toString()).commit();
						totalfeed.edit().putString(String.valueOf((long)(batchnummqp.size() - 1 - index)), totalquantitymap.get((int)index).get("1").toString()).commit();
						index++;
					}
					for (int _repeat137 = 0; _repeat137 < (int)(selectedPositions.size()); _repeat137++) {
						// Blanking keys n to n+k-1, where n is the remaining record count and k
						// the number removed, makes the load loop in initializeLogic stop at key n,
						// and no removed record is left at a higher key.
						datefeedfile.edit().putString(String.valueOf((long)(index)), "").commit();
						batchnumberfeedfile.edit().putString(String.valueOf((long)(index)), "").commit();
						todaysquantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
						totalfeed.edit().putString(String.valueOf((long)(index)), "").commit();
						index++;
					}
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					selectedPositions.clear();
					title.setText("Daily Feeding");
					// batchnumnum now equals the remaining count, so deleting every row brings
					// back the empty panel.
					if (batchnumnum > 0) {
						records.setVisibility(View.VISIBLE);
						nun.setVisibility(View.GONE);
					}
					else {
						nun.setVisibility(View.VISIBLE);
						records.setVisibility(View.GONE);
					}
					deleteimage.setVisibility(View.GONE);
					addimage.setVisibility(View.VISIBLE);
					add.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					// Both date fields are set from the calendar, which may hold a picked day
					// rather than today.
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					batchnumber.setText("");
					feedtype.setText("");
					quantity.setText("");
					// Resets the total base to 0 for the next entry.
					totalfeed1.setText("0");
					totalfeedtext.setText("");
				}
			}
		});
		
		// Opens a blank add form: shows the editable batch number and feed fields and save, hides
		// save2 and the read-only batch view.
		addimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				title.setText("Add Record");
				add.setVisibility(View.VISIBLE);
				todaysquantity.setText("Quantity(Kgs)");
				typeimage1.setVisibility(View.VISIBLE);
				typelinear.setVisibility(View.VISIBLE);
				typeimage2.setVisibility(View.VISIBLE);
				save.setVisibility(View.VISIBLE);
				batchnumber.setVisibility(View.VISIBLE);
				feefusedlinear.setVisibility(View.VISIBLE);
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
		
		// Confirms the picked day: the add form is shown again with the date field set from the
		// picked-date label.
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				add.setVisibility(View.VISIBLE);
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				addimage.setVisibility(View.GONE);
				// The selected-date label is kept current by the calendar listener, so this copies
				// the last picked day.
				date.setText(selecteddate.getText().toString());
				title.setText("Add Record");
			}
		});
		
		// Tapping the date field swaps the form for the date picker panel.
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				datelinear.setVisibility(View.VISIBLE);
				title.setText("Date Picker");
				addimage.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
			}
		});
		
		// Recomputes today's quantity and running total on each keystroke. Only onTextChanged does
		// work.
		quantity.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				if (quantity.getText().toString().equals("") || quantity.getText().toString().equals(".")) {
					// An empty quantity, or a lone decimal point as typed before its digits, counts
					// as 0, so the total shown equals the previous total.
					todaysdaysfeed.setText("0");
					// The quantity is parsed by way of the todaysdaysfeed label, and the base from
					// totalfeed1, which a row click or reset sets.
					todaycalc = Double.parseDouble(todaysdaysfeed.getText().toString());
					total0 = Double.parseDouble(totalfeed1.getText().toString());
					totalcalc = todaycalc + total0;
					totalfeedtext.setText(new DecimalFormat("").format(totalcalc));
					// totalfeed2 uses the "0.##" pattern with US symbols, so the stored total has
					// a dot and at most two decimals. For example, 10 + 2.25 gives "12.25" and 10
					// + 0.5 gives "10.5".
					totalfeed2.setText(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(totalcalc));
				}
				else {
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
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Month from CalendarView is 0-based, matching Calendar.MONTH, so it is set unchanged. The
		// label gets the day as dd-MM-yyyy.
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
	 * Rebuilds the four lists from the files, reading keys from "0" upward. Each record is put at
	 * index 0, so the highest key ends up first.
	 */
	private void initializeLogic() {
		datenum = 0;
		batchnumnum = 0;
		todaysquantitynum = 0;
		totalfeednum = 0;
		// Only key "0" is checked to choose between the empty panel and the list.
		if (batchnumberfeedfile.getString(String.valueOf((long)(batchnumnum)), "").equals("")) {
			nun.setVisibility(View.VISIBLE);
			records.setVisibility(View.GONE);
		}
		else {
			records.setVisibility(View.VISIBLE);
			nun.setVisibility(View.GONE);
		}
		// Stops at the first key where all four files are empty, so the save2 and delete rewrites
		// must keep keys contiguous from "0".
		while (true) {
			if (batchnumberfeedfile.getString(String.valueOf((long)(batchnumnum)), "").equals("")) {
				// Loading stops only when the batch number and all three other values are empty at
				// this key.
				if ((datefeedfile.getString(String.valueOf((long)(datenum)), "").equals("") && todaysquantityfile.getString(String.valueOf((long)(todaysquantitynum)), "").equals("")) && totalfeed.getString(String.valueOf((long)(totalfeednum)), "").equals("")) {
					add.setVisibility(View.VISIBLE);
					// Each call replaces the last, so the adapter left in place wraps
					// totalquantitymap; its size sets the row count, while getView reads all four
					// lists.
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
					break;
				}
			}
			else {
				
				// Missing values read as empty strings, so a record can load with empty fields as
				// long as its batch number exists.
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", datefeedfile.getString(String.valueOf((long)(datenum)), ""));
				datemap.add(0, _item); 
				
				HashMap<String, Object> _item0 = new HashMap<>();
				_item0.put("1", batchnumberfeedfile.getString(String.valueOf((long)(batchnumnum)), ""));
				batchnummqp.add(0, _item0); 
				
				HashMap<String, Object> _item1 = new HashMap<>();
				_item1.put("1", todaysquantityfile.getString(String.valueOf((long)(todaysquantitynum)), ""));
				todaysquantitymap.add(0, _item1); 
				
				HashMap<String, Object> _item2 = new HashMap<>();
				_item2.put("1", totalfeed.getString(String.valueOf((long)(totalfeednum)), ""));
				totalquantitymap.add(0, _item2); 
				
				// After the loop the counters equal the number of records loaded, the next free
				// key.
				datenum++;
				batchnumnum++;
				todaysquantitynum++;
				totalfeednum++;
			}
		}
	}
	
	/**
	 * Shows a short toast through the application context.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@SuppressWarnings("deprecation")
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@SuppressWarnings("deprecation")
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value with both ends included: for min 3 and max 5, nextInt(3) gives 0 to 2, plus
	 * 3 gives 3 to 5. If max is less than min, nextInt gets a non-positive bound and throws
	 * IllegalArgumentException.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the list's checked positions as doubles. Entries whose value is false are skipped,
	 * since the sparse array can hold unchecked positions too.
	 */
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list){
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the display density; at density 2.0, 8 dp gives 16.0.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Binds one row per record. The row count comes from the wrapped list, and the row text comes
	 * from the activity's four lists at the same position.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		/**
		 * Keeps the given list itself, so later adds and removes on it show once
		 * notifyDataSetChanged is called.
		 */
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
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
			
			// Reads all four lists at this position, so each needs at least as many entries as the
			// adapter's count.
			date.setText(datemap.get((int)_position).get("1").toString());
			daysfeed.setText(todaysquantitymap.get((int)_position).get("1").toString());
			totalfeed.setText(totalquantitymap.get((int)_position).get("1").toString());
			batchnumber.setText(batchnummqp.get((int)_position).get("1").toString());
			
			// Copies of the shown values are kept at this position, one per row, the last drawn
			// replacing the old. The row-click handler reads the batch number and total from them.
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("1", date.getText().toString());
			while (dateeditmap.size() <= _position) dateeditmap.add(_item);
			dateeditmap.set(_position, _item);
			
			HashMap<String, Object> _item0 = new HashMap<>();
			_item0.put("1", batchnumber.getText().toString());
			while (batchnumedit.size() <= _position) batchnumedit.add(_item0);
			batchnumedit.set(_position, _item0);
			
			HashMap<String, Object> _item1 = new HashMap<>();
			_item1.put("1", totalfeed.getText().toString());
			while (totalquantityedit.size() <= _position) totalquantityedit.add(_item1);
			totalquantityedit.set(_position, _item1);
			
			// Positions are 0-based, so the 2nd, 4th and later even-numbered rows get the tint and
			// the rest get white; the color is set every time because row views are reused.
			if (_position % 2 == 1) {
				linear1.setBackgroundColor(0xFFF1F8E9);
			}
			else {
				linear1.setBackgroundColor(0xFFFFFFFF);
			}
			
			return _view;
		}
	}
}
