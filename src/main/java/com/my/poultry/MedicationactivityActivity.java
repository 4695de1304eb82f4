/*
 * Keeps a list of poultry medication records, each made of a date, batch number, medication name,
 * bird groups (chicks, hens, cocks) and description. The records live in seven SharedPreferences
 * stores keyed "0", "1", "2" and so on, and are mirrored in seven parallel lists shown newest
 * first in listview1. initializeLogic reads keys upward from "0" into the lists, and seven
 * counters then hold the next free key. The save button adds a record, and tapping a row fills the
 * form and toggles that row in selectedPositions. The delete icon then removes the selected rows,
 * while save2 removes them and adds the form as a new record; both rewrite every key so the stores
 * have no gaps. Handlers switch which panel is visible: the list, the empty notice, the form or
 * the date picker.
 */
package com.my.poultry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class MedicationactivityActivity extends Activity {
	
	/**
	 * Next free key for each of the seven stores. All seven are raised and lowered together, so
	 * they hold the same value, the number of stored records. They are doubles and are cast to
	 * long when turned into keys.
	 */
	private double meddatenum = 0;
	private double medbnum = 0;
	private double medtypenum = 0;
	private double medchicknum = 0;
	private double medcocksnum = 0;
	private double medhennum = 0;
	private double meddiscnum = 0;
	/**
	 * Scratch index shared by the sort, removal, rewrite and blanking loops in save2 and the
	 * delete handler. It is reset to 0 before each phase except the blanking loop, which carries
	 * on from where the rewrite loop left it.
	 */
	private double position = 0;
	/**
	 * Row index last tapped in listview1, stored as a double so it can be looked up in
	 * selectedPositions.
	 */
	private double selectedPosition = 0;
	
	/**
	 * Row indices picked by tapping list rows; a second tap on the same row takes it out again.
	 * save2 and the delete handler sort it, remove those rows and then clear it.
	 */
	private ArrayList<Double> selectedPositions = new ArrayList<>();
	private ArrayList<Double> list = new ArrayList<>();
	/**
	 * Seven parallel record lists, one per field, each entry a map holding the text under key "1".
	 * Index 0 is the newest record, so list index i matches store key size - 1 - i. Every add and
	 * remove touches all seven lists, so their lengths stay equal.
	 */
	private ArrayList<HashMap<String, Object>> meddatemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medbnumbermap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medtypemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medchickmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medcockmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> meddiscmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medhenmap = new ArrayList<>();
	/**
	 * Copies of the date, batch, medication and description text shown in each row. getView
	 * sets them at the row position, and onItemClick reads them back to fill the edit form.
	 */
	private ArrayList<HashMap<String, Object>> meddatedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> mednumbereedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medtypeedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medchickedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> medhenedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> mdcockedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> meddiscedit = new ArrayList<>();
	
	private Intent intent = new Intent();
	/**
	 * The seven stores, opened in initialize; each maps a decimal key string to one field of one
	 * record.
	 */
	private SharedPreferences meddate;
	private SharedPreferences medbnumber;
	private SharedPreferences medtype;
	private SharedPreferences medchicks;
	private SharedPreferences medhen;
	private SharedPreferences medcocks;
	private SharedPreferences meddesc;
	/**
	 * Date picked in the calendar, the current date until a day is picked; its value also refills
	 * the form's date after a save or delete.
	 */
	private Calendar calender = Calendar.getInstance();
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private ImageView back;
	private ImageView imageview2;
	private TextView title;
	private LinearLayout linear2;
	private ImageView deleteimage;
	private ImageView addimage;
	private LinearLayout linear5;
	/**
	 * Panels switched by the handlers: addlinear is shown while the form is open, nunlinear when
	 * there are no records, recordslinear with the list and datelinear with the calendar;
	 * alwayshide is hidden by each handler that switches panels.
	 */
	private ScrollView addlinear;
	private ScrollView nunlinear;
	private LinearLayout recordslinear;
	private LinearLayout datelinear;
	private LinearLayout alwayshide;
	private LinearLayout linear16;
	private LinearLayout linear17;
	private ImageView imageview5;
	private LinearLayout linear18;
	private ImageView imageview6;
	private LinearLayout linear21;
	private ImageView imageview7;
	private LinearLayout linear22;
	private ImageView imageview8;
	private LinearLayout linear25;
	private ImageView imageview9;
	private LinearLayout linear27;
	private LinearLayout linear28;
	private TextView textview6;
	private LinearLayout linear19;
	private TextView date;
	private TextView textview8;
	private LinearLayout linear20;
	private EditText batchnumber;
	private TextView textview9;
	private LinearLayout linear23;
	private EditText medication;
	private TextView textview10;
	private LinearLayout linear24;
	private CheckBox chicks;
	private CheckBox hens;
	private CheckBox cocks;
	private TextView textview11;
	private LinearLayout linear26;
	private EditText description;
	private Button save;
	private Button save2;
	private Button discard;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private LinearLayout linear15;
	private TextView textview4;
	private TextView textview5;
	private ImageView imageview3;
	private ListView listview1;
	private ImageView imageview4;
	private LinearLayout linear8;
	private CalendarView calendarview1;
	private TextView textview1;
	private LinearLayout linear9;
	private Button okdate;
	private TextView selectddate;
	/**
	 * Hidden labels holding "Chicks", "Hens" or "Cocks" while the matching checkbox is checked,
	 * and empty otherwise; the saved group fields are read from them.
	 */
	private TextView chickshidden;
	private TextView henshidden;
	private TextView cockshidden;
	
	/**
	 * Confirmation dialog builder, reused on every discard click.
	 */
	private AlertDialog.Builder discardchanges;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.medicationactivity);
		// initialize must run first, because it looks up the views and opens the stores that
		// initializeLogic reads.
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds views, opens the seven stores and installs every click, check and calendar listener;
	 * nothing here reads stored records.
	 */
	private void initialize() {
		linear1 = findViewById(R.id.linear1);
		linear3 = findViewById(R.id.linear3);
		back = findViewById(R.id.back);
		imageview2 = findViewById(R.id.imageview2);
		title = findViewById(R.id.title);
		linear2 = findViewById(R.id.linear2);
		deleteimage = findViewById(R.id.deleteimage);
		addimage = findViewById(R.id.addimage);
		linear5 = findViewById(R.id.linear5);
		addlinear = findViewById(R.id.addlinear);
		nunlinear = findViewById(R.id.nunlinear);
		recordslinear = findViewById(R.id.recordslinear);
		datelinear = findViewById(R.id.datelinear);
		alwayshide = findViewById(R.id.alwayshide);
		linear16 = findViewById(R.id.linear16);
		linear17 = findViewById(R.id.linear17);
		imageview5 = findViewById(R.id.imageview5);
		linear18 = findViewById(R.id.linear18);
		imageview6 = findViewById(R.id.imageview6);
		linear21 = findViewById(R.id.linear21);
		imageview7 = findViewById(R.id.imageview7);
		linear22 = findViewById(R.id.linear22);
		imageview8 = findViewById(R.id.imageview8);
		linear25 = findViewById(R.id.linear25);
		imageview9 = findViewById(R.id.imageview9);
		linear27 = findViewById(R.id.linear27);
		linear28 = findViewById(R.id.linear28);
		textview6 = findViewById(R.id.textview6);
		linear19 = findViewById(R.id.linear19);
		date = findViewById(R.id.date);
		textview8 = findViewById(R.id.textview8);
		linear20 = findViewById(R.id.linear20);
		batchnumber = findViewById(R.id.batchnumber);
		textview9 = findViewById(R.id.textview9);
		linear23 = findViewById(R.id.linear23);
		medication = findViewById(R.id.medication);
		textview10 = findViewById(R.id.textview10);
		linear24 = findViewById(R.id.linear24);
		chicks = findViewById(R.id.chicks);
		hens = findViewById(R.id.hens);
		cocks = findViewById(R.id.cocks);
		textview11 = findViewById(R.id.textview11);
		linear26 = findViewById(R.id.linear26);
		description = findViewById(R.id.description);
		save = findViewById(R.id.save);
		save2 = findViewById(R.id.save2);
		discard = findViewById(R.id.discard);
		linear13 = findViewById(R.id.linear13);
		linear14 = findViewById(R.id.linear14);
		linear15 = findViewById(R.id.linear15);
		textview4 = findViewById(R.id.textview4);
		textview5 = findViewById(R.id.textview5);
		imageview3 = findViewById(R.id.imageview3);
		listview1 = findViewById(R.id.listview1);
		imageview4 = findViewById(R.id.imageview4);
		linear8 = findViewById(R.id.linear8);
		calendarview1 = findViewById(R.id.calendarview1);
		textview1 = findViewById(R.id.textview1);
		linear9 = findViewById(R.id.linear9);
		okdate = findViewById(R.id.okdate);
		selectddate = findViewById(R.id.selectddate);
		chickshidden = findViewById(R.id.chickshidden);
		henshidden = findViewById(R.id.henshidden);
		cockshidden = findViewById(R.id.cockshidden);
		// Each field has its own preferences file, and the same file names are read back on the
		// next start to reload records.
		meddate = getSharedPreferences("meddate", Activity.MODE_PRIVATE);
		medbnumber = getSharedPreferences("medbnumber", Activity.MODE_PRIVATE);
		medtype = getSharedPreferences("medtype", Activity.MODE_PRIVATE);
		medchicks = getSharedPreferences("medchick", Activity.MODE_PRIVATE);
		medhen = getSharedPreferences("medhen", Activity.MODE_PRIVATE);
		medcocks = getSharedPreferences("medcocks", Activity.MODE_PRIVATE);
		meddesc = getSharedPreferences("meddisc", Activity.MODE_PRIVATE);
		discardchanges = new AlertDialog.Builder(this);
		
		// Confirms the date picker: copies the formatted pick from selectddate into the form's
		// date field, shows the form again and sets the title to Add Record.
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addlinear.setVisibility(View.VISIBLE);
				nunlinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				addimage.setVisibility(View.GONE);
				date.setText(selectddate.getText().toString());
				title.setText("Add Record");
			}
		});
		
		// Adds a new record. Checks run in order: batch number, medication, then at least one bird
		// group; the first failing check shows a message and nothing is saved.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (batchnumber.getText().toString().equals("")) {
					showMessage("Enter Batch Number");
				}
				else {
					if (medication.getText().toString().equals("")) {
						showMessage("Enter Medication Administered");
					}
					else {
						if (chicks.isChecked() || (hens.isChecked() || cocks.isChecked())) {
							// Each field goes in at index 0 of its list, so the new record shows
							// as the top row.
							HashMap<String, Object> meddatemapp = new HashMap<>();
							meddatemapp.put("1", date.getText().toString());
							meddatemap.add(0, meddatemapp);
							HashMap<String, Object> medbnumbermapp = new HashMap<>();
							medbnumbermapp.put("1", batchnumber.getText().toString());
							medbnumbermap.add(0, medbnumbermapp);
							HashMap<String, Object> medtypemapp = new HashMap<>();
							medtypemapp.put("1", medication.getText().toString());
							medtypemap.add(0, medtypemapp);
							HashMap<String, Object> medchickmapp = new HashMap<>();
							// Bird groups are read from the hidden labels set by the checkbox
							// listeners, so an unchecked group is stored as an empty string.
							medchickmapp.put("1", chickshidden.getText().toString());
							medchickmap.add(0, medchickmapp);
							HashMap<String, Object> medhenmapp = new HashMap<>();
							medhenmapp.put("1", henshidden.getText().toString());
							medhenmap.add(0, medhenmapp);
							HashMap<String, Object> medcockmapp = new HashMap<>();
							medcockmapp.put("1", cockshidden.getText().toString());
							medcockmap.add(0, medcockmapp);
							HashMap<String, Object> meddiscmapp = new HashMap<>();
							meddiscmapp.put("1", description.getText().toString());
							meddiscmap.add(0, meddiscmapp);
							// The record is written at the current counter key, one past the
							// highest existing key; commit writes synchronously, one file per
							// field. Example: with three stored records the counters are 3 and the
							// new fields go under key "3".
							meddate.edit().putString(String.valueOf((long)(meddatenum)), date.getText().toString()).commit();
							medbnumber.edit().putString(String.valueOf((long)(medbnum)), batchnumber.getText().toString()).commit();
							medtype.edit().putString(String.valueOf((long)(medtypenum)), medication.getText().toString()).commit();
							medchicks.edit().putString(String.valueOf((long)(medchicknum)), chickshidden.getText().toString()).commit();
							medhen.edit().putString(String.valueOf((long)(medhennum)), henshidden.getText().toString()).commit();
							medcocks.edit().putString(String.valueOf((long)(medcocksnum)), cockshidden.getText().toString()).commit();
							meddesc.edit().putString(String.valueOf((long)(meddiscnum)), description.getText().toString()).commit();
							// Counters move to the next free key. The adapter is then notified; it
							// reads these same lists, so the new row appears without rebinding.
							medbnum++;
							meddatenum++;
							medtypenum++;
							medchicknum++;
							medhennum++;
							medcocksnum++;
							meddiscnum++;
							((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
							title.setText("Medication");
							recordslinear.setVisibility(View.VISIBLE);
							addimage.setVisibility(View.VISIBLE);
							showMessage("Saved Successfully");
							batchnumber.setText("");
							medication.setText("");
							description.setText("");
							chicks.setChecked(false);
							hens.setChecked(false);
							cocks.setChecked(false);
							// The form is cleared and hidden and the list panel is shown again.
							addlinear.setVisibility(View.GONE);
							nunlinear.setVisibility(View.GONE);
							datelinear.setVisibility(View.GONE);
							alwayshide.setVisibility(View.GONE);
							// The date resets to the calendar field's current value, which is the
							// last day picked in the calendar if one was picked.
							date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
							selectddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						}
						else {
							showMessage("Enter Bird(s) Given Medication");
						}
					}
				}
			}
		});
		
		
		// Saves an edited record: the rows in selectedPositions are removed as in the delete
		// handler, then the form contents are added as a new record at the top and at the next
		// free key. If no records are loaded, the click does nothing once the field checks pass.
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (batchnumber.getText().toString().equals("")) {
					showMessage("Enter Batch Number");
				}
				else {
					if (medication.getText().toString().equals("")) {
						showMessage("Enter Name Of Medication Administered");
					}
					else {
						if (chicks.isChecked() || (hens.isChecked() || cocks.isChecked())) {
							if (meddatemap.size() != 0) {
								// Sorts selectedPositions ascending, with one pass per element
								// less one. A larger value is moved past its neighbour by
								// inserting a copy two places ahead and removing the original:
								// [3.0, 1.0] becomes [3.0, 1.0, 3.0] and then [1.0, 3.0].
								for(int _repeat26 = 0; _repeat26 < (int)(selectedPositions.size()-1); _repeat26++) {
									position = 0;
									for(int _repeat31 = 0; _repeat31 < (int)(selectedPositions.size()-1); _repeat31++) {
										if (selectedPositions.get((int)position) > selectedPositions.get((int)(position + 1))) {
											selectedPositions.add((int)(position+2), selectedPositions.get((int)position));
											selectedPositions.remove((int)(position));
											position++;
										}
										else {
											position++;
										}
									}
								}
								position = 0;
								// Removes each selected row from all seven lists. Each earlier
								// removal shifts later rows down by one, so the index is reduced
								// by the number already removed: selected rows 1 and 3 are removed
								// at indices 1 and then 2. The ascending sort above is what makes
								// this subtraction land on the right rows.
								for(int _repeat40 = 0; _repeat40 < (int)(selectedPositions.size()); _repeat40++) {
									medbnumbermap.remove((int)(selectedPositions.get((int)position)-position));
									meddatemap.remove((int)(selectedPositions.get((int)position)-position));
									medtypemap.remove((int)(selectedPositions.get((int)position)-position));
									medchickmap.remove((int)(selectedPositions.get((int)position)-position));
									medcockmap.remove((int)(selectedPositions.get((int)position)-position));
									meddiscmap.remove((int)(selectedPositions.get((int)position)-position));
									medhenmap.remove((int)(selectedPositions.get((int)position)-position));
									position++;
									// One decrement per removed row, so the counters end at the
									// number of remaining records.
									medbnum--;
									meddatenum--;
									medtypenum--;
									medchicknum--;
									medcocksnum--;
									medhennum--;
									meddiscnum--;
								}
								// Example: with three records left, list index 0 goes to key "2",
								// index 1 to "1" and index 2 to "0". After the loop, position
								// equals the number of remaining records.
								position = 0;
								for(int _repeat68 = 0; _repeat68 < (int)(meddatemap.size()); _repeat68++) {
									// Rewrites keys "0" up to size - 1 in reverse list order, so
									// list row 0, the top row, keeps the highest key.
									meddate.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), meddatemap.get((int)position).get("1").toString()).commit();
									medbnumber.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medbnumbermap.get((int)position).get("1").toString()).commit();
									medtype.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medtypemap.get((int)position).get("1").toString()).commit();
									medchicks.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medchickmap.get((int)position).get("1").toString()).commit();
									medhen.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medhenmap.get((int)position).get("1").toString()).commit();
									medcocks.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medcockmap.get((int)position).get("1").toString()).commit();
									meddesc.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), meddiscmap.get((int)position).get("1").toString()).commit();
									position++;
								}
								// Example: with five records and two removed, keys "0" to "2" are
								// rewritten and keys "3" and "4" are blanked.
								for(int _repeat96 = 0; _repeat96 < (int)(selectedPositions.size()); _repeat96++) {
									// Writes an empty string at each key from the number of
									// remaining records on, one per removed record. The load loop
									// in initializeLogic stops at the first of them.
									meddate.edit().putString(String.valueOf((long)(position)), "").commit();
									medbnumber.edit().putString(String.valueOf((long)(position)), "").commit();
									medtype.edit().putString(String.valueOf((long)(position)), "").commit();
									medchicks.edit().putString(String.valueOf((long)(position)), "").commit();
									medhen.edit().putString(String.valueOf((long)(position)), "").commit();
									medcocks.edit().putString(String.valueOf((long)(position)), "").commit();
									meddesc.edit().putString(String.valueOf((long)(position)), "").commit();
									position++;
								}
								// The selection is cleared before the new record is added, so the
								// next edit starts with no rows picked.
								selectedPositions.clear();
								// The form's record goes in at index 0 of each list, as in the
								// save handler.
								HashMap<String, Object> medhenmapp = new HashMap<>();
								medhenmapp.put("1", henshidden.getText().toString());
								medhenmap.add(0, medhenmapp);
								HashMap<String, Object> medcockmapp = new HashMap<>();
								medcockmapp.put("1", cockshidden.getText().toString());
								medcockmap.add(0, medcockmapp);
								HashMap<String, Object> medchickmapp = new HashMap<>();
								medchickmapp.put("1", chickshidden.getText().toString());
								medchickmap.add(0, medchickmapp);
								HashMap<String, Object> meddatemapp = new HashMap<>();
								meddatemapp.put("1", date.getText().toString());
								meddatemap.add(0, meddatemapp);
								HashMap<String, Object> medbnumbermapp = new HashMap<>();
								medbnumbermapp.put("1", batchnumber.getText().toString());
								medbnumbermap.add(0, medbnumbermapp);
								HashMap<String, Object> medtypemapp = new HashMap<>();
								medtypemapp.put("1", medication.getText().toString());
								medtypemap.add(0, medtypemapp);
								HashMap<String, Object> meddiscmapp = new HashMap<>();
								meddiscmapp.put("1", description.getText().toString());
								meddiscmap.add(0, meddiscmapp);
								// After the removals the counters equal the remaining count, so
								// the new fields go under the first key past the rewritten ones:
								// key "3" in the five-record example above.
								medhen.edit().putString(String.valueOf((long)(medhennum)), henshidden.getText().toString()).commit();
								medchicks.edit().putString(String.valueOf((long)(medchicknum)), chickshidden.getText().toString()).commit();
								medcocks.edit().putString(String.valueOf((long)(medcocksnum)), cockshidden.getText().toString()).commit();
								meddate.edit().putString(String.valueOf((long)(meddatenum)), date.getText().toString()).commit();
								medbnumber.edit().putString(String.valueOf((long)(medbnum)), batchnumber.getText().toString()).commit();
								medtype.edit().putString(String.valueOf((long)(medtypenum)), medication.getText().toString()).commit();
								meddesc.edit().putString(String.valueOf((long)(meddiscnum)), description.getText().toString()).commit();
								// After the increment the counters again equal the number of
								// records.
								medbnum++;
								meddatenum++;
								medtypenum++;
								medchicknum++;
								medcocksnum++;
								medhennum++;
								meddiscnum++;
								((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
								title.setText("Medication");
								recordslinear.setVisibility(View.VISIBLE);
								addimage.setVisibility(View.VISIBLE);
								showMessage("Saved Successfully");
								batchnumber.setText("");
								medication.setText("");
								description.setText("");
								// The delete icon is shown only while a tapped row is open for
								// editing, so it is hidden again here.
								deleteimage.setVisibility(View.GONE);
								addlinear.setVisibility(View.GONE);
								nunlinear.setVisibility(View.GONE);
								datelinear.setVisibility(View.GONE);
								alwayshide.setVisibility(View.GONE);
								date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								selectddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								chicks.setChecked(false);
								hens.setChecked(false);
								cocks.setChecked(false);
							}
						}
						else {
							showMessage("Select Bird(s) Given Medication");
						}
					}
				}
			}
		});
		
		// Asks before leaving: YES closes the activity without saving the form, NO only dismisses
		// the dialog. The listeners are set again on the same builder at each click.
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				discardchanges.setMessage("All unsaved changes will be lost,continue?");
				discardchanges.setPositiveButton("YES",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				discardchanges.setNegativeButton("NO",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				discardchanges.create().show();
			}
		});
		
		// Closes the activity with no prompt; the form contents are not saved.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Each checkbox mirrors its state into a hidden label: the group name when checked, an
		// empty string when not. The listener also runs on setChecked calls that change the state,
		// so clearing a box in code also clears its label.
		hens.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (hens.isChecked()) {
					henshidden.setText("Hens");
				}
				else {
					henshidden.setText("");
				}
			}
		});
		
		cocks.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (cocks.isChecked()) {
					cockshidden.setText("Cocks");
				}
				else {
					cockshidden.setText("");
				}
			}
		});
		
		chicks.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (chicks.isChecked()) {
					chickshidden.setText("Chicks");
				}
				else {
					chickshidden.setText("");
				}
			}
		});
		
		// Removes every row in selectedPositions from the lists and stores with the same sort,
		// shifted removal, key rewrite and blanking steps as save2, then returns to the list or
		// the empty notice. Does nothing when no records are loaded.
		deleteimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (meddatemap.size() != 0) {
					// Ascending sort that moves larger values forward one neighbour at a time; the
					// shifted removal below depends on this order.
					for(int _repeat26 = 0; _repeat26 < (int)(selectedPositions.size()-1); _repeat26++) {
						position = 0;
						for(int _repeat31 = 0; _repeat31 < (int)(selectedPositions.size()-1); _repeat31++) {
							if (selectedPositions.get((int)position) > selectedPositions.get((int)(position + 1))) {
								selectedPositions.add((int)(position+2), selectedPositions.get((int)position));
								selectedPositions.remove((int)(position));
								position++;
							}
							else {
								position++;
							}
						}
					}
					position = 0;
					// Index minus the number already removed: with rows 0 and 2 selected, the
					// removals hit indices 0 and then 1.
					for(int _repeat40 = 0; _repeat40 < (int)(selectedPositions.size()); _repeat40++) {
						medbnumbermap.remove((int)(selectedPositions.get((int)position)-position));
						meddatemap.remove((int)(selectedPositions.get((int)position)-position));
						medtypemap.remove((int)(selectedPositions.get((int)position)-position));
						medchickmap.remove((int)(selectedPositions.get((int)position)-position));
						medcockmap.remove((int)(selectedPositions.get((int)position)-position));
						meddiscmap.remove((int)(selectedPositions.get((int)position)-position));
						medhenmap.remove((int)(selectedPositions.get((int)position)-position));
						position++;
						medbnum--;
						meddatenum--;
						medtypenum--;
						medchicknum--;
						medcocksnum--;
						medhennum--;
						meddiscnum--;
					}
					position = 0;
					// Stores are rewritten with the newest row at the highest key, so the keys run
					// from "0" to size - 1 with no gaps.
					for(int _repeat68 = 0; _repeat68 < (int)(meddatemap.size()); _repeat68++) {
						meddate.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), meddatemap.get((int)position).get("1").toString()).commit();
						medbnumber.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medbnumbermap.get((int)position).get("1").toString()).commit();
						medtype.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medtypemap.get((int)position).get("1").toString()).commit();
						medchicks.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medchickmap.get((int)position).get("1").toString()).commit();
						medhen.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medhenmap.get((int)position).get("1").toString()).commit();
						medcocks.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), medcockmap.get((int)position).get("1").toString()).commit();
						meddesc.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - position)), meddiscmap.get((int)position).get("1").toString()).commit();
						position++;
					}
					// Blanks one key per removed row, starting at the remaining count, so the load
					// loop in initializeLogic stops at the new end.
					for(int _repeat96 = 0; _repeat96 < (int)(selectedPositions.size()); _repeat96++) {
						meddate.edit().putString(String.valueOf((long)(position)), "").commit();
						medbnumber.edit().putString(String.valueOf((long)(position)), "").commit();
						medtype.edit().putString(String.valueOf((long)(position)), "").commit();
						medchicks.edit().putString(String.valueOf((long)(position)), "").commit();
						medhen.edit().putString(String.valueOf((long)(position)), "").commit();
						medcocks.edit().putString(String.valueOf((long)(position)), "").commit();
						meddesc.edit().putString(String.valueOf((long)(position)), "").commit();
						position++;
					}
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					selectedPositions.clear();
					title.setText("Medication");
					// Counters now hold the remaining record count; zero shows the empty notice
					// instead of the list.
					if (meddatenum > 0) {
						nunlinear.setVisibility(View.GONE);
						recordslinear.setVisibility(View.VISIBLE);
					}
					else {
						recordslinear.setVisibility(View.GONE);
						nunlinear.setVisibility(View.VISIBLE);
					}
					deleteimage.setVisibility(View.GONE);
					addimage.setVisibility(View.VISIBLE);
					addlinear.setVisibility(View.GONE);
					alwayshide.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					// Form fields reset so the next add starts blank.
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					selectddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					batchnumber.setText("");
					medication.setText("");
					description.setText("");
					chicks.setChecked(false);
					hens.setChecked(false);
					cocks.setChecked(false);
				}
			}
		});
		
		// Opens the form in add mode: save is shown and save2 hidden, so a click adds a record
		// rather than replacing selected ones.
		addimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				title.setText("Add Record");
				addlinear.setVisibility(View.VISIBLE);
				save.setVisibility(View.VISIBLE);
				save2.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				addimage.setVisibility(View.GONE);
			}
		});
		
		// Opens the tapped row in the form in edit mode and toggles its index in
		// selectedPositions. Bird checkboxes are cleared, so a group must be chosen again before
		// save2 accepts the form.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				// The row position indexes the edit lists directly; getView has filled them for
				// every row it drew.
				date.setText(meddatedit.get((int)_position).get("1").toString());
				batchnumber.setText(mednumbereedit.get((int)_position).get("1").toString());
				medication.setText(medtypeedit.get((int)_position).get("1").toString());
				description.setText(meddiscedit.get((int)_position).get("1").toString());
				chicks.setChecked(false);
				hens.setChecked(false);
				cocks.setChecked(false);
				addlinear.setVisibility(View.VISIBLE);
				deleteimage.setVisibility(View.VISIBLE);
				title.setText("Edit Record");
				save2.setVisibility(View.VISIBLE);
				addimage.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				save.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
				// Toggle: a row tapped a second time leaves the selection again.
				selectedPosition = _position;
				if (selectedPositions.contains(selectedPosition)) {
					selectedPositions.remove(selectedPositions.indexOf(selectedPosition));
				}
				else {
					selectedPositions.add(selectedPosition);
				}
			}
		});
		
		// Tapping the form's date opens the calendar panel; okdate brings the form back.
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				datelinear.setVisibility(View.VISIBLE);
				title.setText("Date Picker");
				addimage.setVisibility(View.GONE);
				addlinear.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				alwayshide.setVisibility(View.GONE);
			}
		});
		
		// CalendarView months start at 0, as Calendar.MONTH does, so the values pass straight
		// through. The preview text uses a two-digit day and month followed by the year, joined by
		// dashes.
		calendarview1.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
				calender.set(Calendar.YEAR, year);
				calender.set(Calendar.MONTH, month);
				calender.set(Calendar.DATE, dayOfMonth);
				selectddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
			}
		});
	}
	
	/**
	 * Loads stored records into the seven lists, binds the adapter and sets the starting panel and
	 * form state.
	 */
	private void initializeLogic() {
		// Counters are still 0 here, so this checks key "0": an empty date there means no stored
		// records, and the empty notice is shown.
		if (meddate.getString(String.valueOf((long)(meddatenum)), "").equals("")) {
			nunlinear.setVisibility(View.VISIBLE);
			recordslinear.setVisibility(View.GONE);
		}
		else {
			recordslinear.setVisibility(View.VISIBLE);
			nunlinear.setVisibility(View.GONE);
		}
		// Counters serve as the read index while loading and end at the record count.
		meddatenum = 0;
		medbnum = 0;
		medtypenum = 0;
		medchicknum = 0;
		medcocksnum = 0;
		medhennum = 0;
		meddiscnum = 0;
		// Reads keys upward from "0". The loop returns only once all seven stores give an empty
		// string at the current key; the blanked keys written after a removal mark that end.
		while (true) {
			if (meddate.getString(String.valueOf((long)(meddatenum)), "").equals("")) {
				if (medbnumber.getString(String.valueOf((long)(medbnum)), "").equals("")) {
					if (medtype.getString(String.valueOf((long)(medtypenum)), "").equals("")) {
						if (medchicks.getString(String.valueOf((long)(medchicknum)), "").equals("")) {
							if (medhen.getString(String.valueOf((long)(medhennum)), "").equals("")) {
								if (medcocks.getString(String.valueOf((long)(medcocksnum)), "").equals("")) {
									if (meddesc.getString(String.valueOf((long)(meddiscnum)), "").equals("")) {
										// Each call replaces the previous adapter, so only the one
										// over medhenmap stays bound. Its count comes from
										// medhenmap while getView reads all seven lists at the row
										// position, which is why their lengths must match.
										listview1.setAdapter(new Listview1Adapter(meddatemap));
										listview1.setAdapter(new Listview1Adapter(medbnumbermap));
										listview1.setAdapter(new Listview1Adapter(medtypemap));
										listview1.setAdapter(new Listview1Adapter(medchickmap));
										listview1.setAdapter(new Listview1Adapter(medcockmap));
										listview1.setAdapter(new Listview1Adapter(meddiscmap));
										listview1.setAdapter(new Listview1Adapter(medhenmap));
										((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
										// Clearing the checkboxes also clears the hidden group
										// labels through their listeners.
										chicks.setChecked(false);
										hens.setChecked(false);
										cocks.setChecked(false);
										datelinear.setVisibility(View.GONE);
										// The form's date and the picker preview both start from
										// the calendar field's value.
										date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
										selectddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
										addimage.setVisibility(View.VISIBLE);
										addlinear.setVisibility(View.GONE);
										deleteimage.setVisibility(View.GONE);
										datelinear.setVisibility(View.GONE);
										alwayshide.setVisibility(View.GONE);
										
										return;
									}
								}
							}
						}
					}
				}
				continue;
			}
			// Each loaded record is put at index 0, so the highest key ends up as the top row.
			HashMap<String, Object> meddatemapp = new HashMap<>();
			meddatemapp.put("1", meddate.getString(String.valueOf((long)(meddatenum)), ""));
			meddatemap.add(0, meddatemapp);
			HashMap<String, Object> medbnumbermapp = new HashMap<>();
			medbnumbermapp.put("1", medbnumber.getString(String.valueOf((long)(medbnum)), ""));
			medbnumbermap.add(0, medbnumbermapp);
			HashMap<String, Object> medtypemapp = new HashMap<>();
			medtypemapp.put("1", medtype.getString(String.valueOf((long)(medtypenum)), ""));
			medtypemap.add(0, medtypemapp);
			HashMap<String, Object> medchickmapp = new HashMap<>();
			medchickmapp.put("1", medchicks.getString(String.valueOf((long)(medchicknum)), ""));
			medchickmap.add(0, medchickmapp);
			HashMap<String, Object> medhenmapp = new HashMap<>();
			medhenmapp.put("1", medhen.getString(String.valueOf((long)(medhennum)), ""));
			medhenmap.add(0, medhenmapp);
			HashMap<String, Object> medcockmapp = new HashMap<>();
			medcockmapp.put("1", medcocks.getString(String.valueOf((long)(medcocksnum)), ""));
			medcockmap.add(0, medcockmapp);
			HashMap<String, Object> meddiscmapp = new HashMap<>();
			meddiscmapp.put("1", meddesc.getString(String.valueOf((long)(meddiscnum)), ""));
			meddiscmap.add(0, meddiscmapp);
			meddatenum++;
			medbnum++;
			medtypenum++;
			medchicknum++;
			medcocksnum++;
			medhennum++;
			meddiscnum++;
		}
	}
	
	/**
	 * Short toast shown through the application context.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * X of the view's top-left corner in window coordinates; getLocationY below gives the Y the
	 * same way.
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
	 * Inclusive range: getRandom(1, 6) calls nextInt(6), which gives 0 to 5, and adding 1 gives 1
	 * to 6. _max must be at least _min, since nextInt needs a positive bound.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	/**
	 * Turns the list's checked positions into doubles, keeping only entries marked true.
	 * SparseBooleanArray keeps its keys in ascending order, so the result is ascending. The
	 * ListView needs a choice mode, since getCheckedItemPositions returns null when the mode is
	 * none.
	 */
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for(int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels with the screen density: at density 2.0, getDip(8) gives 16.0.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Screen width in pixels from the current display metrics; getDisplayHeightPixels gives the
	 * height.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Adapter over one record list. getCount and getItem use the list passed in, while getView
	 * reads the activity's seven lists directly.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// Row count is the bound list's size; listview1 ends up bound to medhenmap.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The row position serves as its id.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// Reuses the recycled row view when one is given and inflates the row layout
			// otherwise. Every text, visibility and background below is set on either path, so a
			// reused row shows no text left over from an earlier one.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v; 
			if (_view == null) {
				_view = _inflater.inflate(R.layout.medication, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final ImageView descriptionimage = (ImageView) _view.findViewById(R.id.descriptionimage);
			final LinearLayout descriptionlinear = (LinearLayout) _view.findViewById(R.id.descriptionlinear);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView date = (TextView) _view.findViewById(R.id.date);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final TextView textview3 = (TextView) _view.findViewById(R.id.textview3);
			final TextView batchnumber = (TextView) _view.findViewById(R.id.batchnumber);
			final TextView textview5 = (TextView) _view.findViewById(R.id.textview5);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final TextView medication = (TextView) _view.findViewById(R.id.medication);
			final TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final TextView chicks = (TextView) _view.findViewById(R.id.chicks);
			final TextView hens = (TextView) _view.findViewById(R.id.hens);
			final TextView cocks = (TextView) _view.findViewById(R.id.cocks);
			final TextView textvkew = (TextView) _view.findViewById(R.id.textvkew);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final TextView description = (TextView) _view.findViewById(R.id.description);
			// Each text comes from the matching activity list at this position, not from _data.
			batchnumber.setText(medbnumbermap.get((int)(_position)).get("1").toString());
			medication.setText(medtypemap.get((int)(_position)).get("1").toString());
			date.setText(meddatemap.get((int)(_position)).get("1").toString());
			chicks.setText(medchickmap.get((int)(_position)).get("1").toString());
			hens.setText(medhenmap.get((int)(_position)).get("1").toString());
			cocks.setText(medcockmap.get((int)(_position)).get("1").toString());
			description.setText(meddiscmap.get((int)(_position)).get("1").toString());
			// An empty description hides both its row and its icon.
			if (meddiscmap.get((int)(_position)).get("1").toString().equals("")) {
				descriptionlinear.setVisibility(View.GONE);
				descriptionimage.setVisibility(View.GONE);
			}
			else {
				descriptionimage.setVisibility(View.VISIBLE);
				descriptionlinear.setVisibility(View.VISIBLE);
			}
			// Odd rows get a fixed tint and even rows white, so the rows alternate.
			if ((_position % 2) == 1) {
				linear1.setBackgroundColor(Color.rgb((int)0xF1, (int)0xF8, (int)0xE9));
			}
			else {
				linear1.setBackgroundColor(Color.WHITE);
			}
			// Each edit list is padded with this map until it reaches the position, then the slot
			// is set, so set never runs past the end. With an empty list and position 2, three
			// entries are added and index 2 is then set.
			final HashMap<String, Object> _meddatedit = new HashMap<>();
			_meddatedit.put("1", date.getText().toString());
			while (meddatedit.size() <= _position) meddatedit.add(_meddatedit);
			meddatedit.set(_position, _meddatedit);
			final HashMap<String, Object> _mednumbereedit = new HashMap<>();
			_mednumbereedit.put("1", batchnumber.getText().toString());
			while (mednumbereedit.size() <= _position) mednumbereedit.add(_mednumbereedit);
			mednumbereedit.set(_position, _mednumbereedit);
			final HashMap<String, Object> _medtypeedit = new HashMap<>();
			_medtypeedit.put("1", medication.getText().toString());
			while (medtypeedit.size() <= _position) medtypeedit.add(_medtypeedit);
			medtypeedit.set(_position, _medtypeedit);
			final HashMap<String, Object> _meddiscedit = new HashMap<>();
			_meddiscedit.put("1", description.getText().toString());
			while (meddiscedit.size() <= _position) meddiscedit.add(_meddiscedit);
			meddiscedit.set(_position, _meddiscedit);
			
			return _view;
		}
	}
}
