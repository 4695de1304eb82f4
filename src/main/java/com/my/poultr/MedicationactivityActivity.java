/*
 * Keeps a list of poultry medication records, each made of a date, batch number, medication, three
 * bird-group labels and a description, and shows them newest first. Each field lives in its own
 * SharedPreferences file under the keys "0", "1", "2"…, and seven parallel in-memory lists hold
 * the same record at the same index. initializeLogic loads keys upward until a fully empty key and
 * fills the list. save adds a record, and row taps toggle positions in checkedPositions.
 * deleteimage and save2 remove those positions, rewrite the stored keys contiguously and blank the
 * leftover keys; save2 then adds the form's contents as a new record.
 */
package com.my.poultr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
	 * meddatenum and the six counters below hold the number of stored records, which is also the
	 * next free key. Every handler changes all seven together, so they stay equal; save writes the
	 * new record at this key.
	 */
	private double meddatenum = 0;
	private double medbnum = 0;
	private double medtypenum = 0;
	private double medchicknum = 0;
	private double medcocksnum = 0;
	private double medhennum = 0;
	private double meddiscnum = 0;
	/**
	 * Shared loop cursor for the sort, removal and rewrite passes. Each pass resets it before use,
	 * and the blanking passes continue from where the rewrite pass left it.
	 */
	private double index = 0;
	/**
	 * Row position of the last tap, kept as a double so it boxes to Double and matches the entries
	 * of checkedPositions.
	 */
	private double selectedPosition = 0;
	/**
	 * Row positions toggled by taps; deleteimage and save2 sort them ascending, remove those rows
	 * and then clear the list.
	 */
	private ArrayList<Double> checkedPositions = new ArrayList<>();
	
	private ArrayList<Double> list = new ArrayList<>();	
	/**
	 * Seven parallel lists, one per field, each entry a map whose key "1" holds the text. Index 0
	 * is the newest record, and all seven must keep the same length and order because the adapter
	 * reads them by one shared position.
	 */
	private ArrayList<HashMap<String, Object>> meddatemap = new ArrayList<>();	
	private ArrayList<HashMap<String, Object>> medbnumbermap = new ArrayList<>();	
	private ArrayList<HashMap<String, Object>> medtypemap = new ArrayList<>();	
	private ArrayList<HashMap<String, Object>> medchickmap = new ArrayList<>();	
	private ArrayList<HashMap<String, Object>> medcockmap = new ArrayList<>();	
	private ArrayList<HashMap<String, Object>> meddiscmap = new ArrayList<>();	
	private ArrayList<HashMap<String, Object>> medhenmap = new ArrayList<>();	
	/**
	 * These hold copies of displayed field values. The adapter sets them at each drawn row's
	 * position, and a row tap reads them back by that position.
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
	 * Captured once; the shown code never changes it, so each date reset shows the date from when
	 * the activity was created.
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
	 * addlinear holds the entry form, nunlinear is shown when there are no records and
	 * recordslinear holds the list; the handlers switch which of these is visible.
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
	private TextView textview1;
	private LinearLayout linear9;
	private Button okdate;
	private TextView selectddate;
	/**
	 * These hidden labels mirror the three checkboxes, holding "Chicks", "Hens", "Cocks" or "".
	 * The save handlers store these texts as the bird fields, not the checkbox states.
	 */
	private TextView chickshidden;
	private TextView henshidden;
	private TextView cockshidden;
	
	/**
	 * One preferences file per field, each keyed by record index as a decimal string; a record is
	 * the set of values under the same key in all seven files.
	 */
	private SharedPreferences meddate;
	private SharedPreferences medbnumber;
	private SharedPreferences medtype;
	private SharedPreferences medchicks;
	private SharedPreferences medhen;
	private SharedPreferences medcocks;
	private SharedPreferences meddesc;
	private AlertDialog.Builder discardchanges;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize looks up views, and initialize must open the
		// preferences before initializeLogic reads them.
		setContentView(R.layout.medicationactivity);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		back = (ImageView) findViewById(R.id.back);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		title = (TextView) findViewById(R.id.title);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		deleteimage = (ImageView) findViewById(R.id.deleteimage);
		addimage = (ImageView) findViewById(R.id.addimage);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		addlinear = (ScrollView) findViewById(R.id.addlinear);
		nunlinear = (ScrollView) findViewById(R.id.nunlinear);
		recordslinear = (LinearLayout) findViewById(R.id.recordslinear);
		datelinear = (LinearLayout) findViewById(R.id.datelinear);
		alwayshide = (LinearLayout) findViewById(R.id.alwayshide);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		date = (TextView) findViewById(R.id.date);
		textview8 = (TextView) findViewById(R.id.textview8);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		batchnumber = (EditText) findViewById(R.id.batchnumber);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		medication = (EditText) findViewById(R.id.medication);
		textview10 = (TextView) findViewById(R.id.textview10);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		chicks = (CheckBox) findViewById(R.id.chicks);
		hens = (CheckBox) findViewById(R.id.hens);
		cocks = (CheckBox) findViewById(R.id.cocks);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		description = (EditText) findViewById(R.id.description);
		save = (Button) findViewById(R.id.save);
		save2 = (Button) findViewById(R.id.save2);
		discard = (Button) findViewById(R.id.discard);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		textview4 = (TextView) findViewById(R.id.textview4);
		textview5 = (TextView) findViewById(R.id.textview5);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		listview1 = (ListView) findViewById(R.id.listview1);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		okdate = (Button) findViewById(R.id.okdate);
		selectddate = (TextView) findViewById(R.id.selectddate);
		chickshidden = (TextView) findViewById(R.id.chickshidden);
		henshidden = (TextView) findViewById(R.id.henshidden);
		cockshidden = (TextView) findViewById(R.id.cockshidden);
		// File names here differ from some field names ("medchick", "meddisc"); changing a string
		// would point the field at a different file than existing data uses.
		meddate = getSharedPreferences("meddate", Activity.MODE_PRIVATE);
		medbnumber = getSharedPreferences("medbnumber", Activity.MODE_PRIVATE);
		medtype = getSharedPreferences("medtype", Activity.MODE_PRIVATE);
		medchicks = getSharedPreferences("medchick", Activity.MODE_PRIVATE);
		medhen = getSharedPreferences("medhen", Activity.MODE_PRIVATE);
		medcocks = getSharedPreferences("medcocks", Activity.MODE_PRIVATE);
		meddesc = getSharedPreferences("meddisc", Activity.MODE_PRIVATE);
		discardchanges = new AlertDialog.Builder(this);
		
		okdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					
				}
		});
		
		// Checks, in order, for a batch number, a medication and at least one ticked bird box, and
		// shows a toast and stops at the first check that fails. When all three pass, it stores
		// the form as a new record.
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
							if (!chicks.isChecked() && !hens.isChecked() && !cocks.isChecked()) {
								showMessage("Enter Bird(s) Given Medication");
							}
							else {
								// Inserting at index 0 puts the new record at the top, the same
								// order initializeLogic builds when it puts later keys first.
								HashMap<String, Object> _item = new HashMap<>();
								_item.put("1", date.getText().toString());
								meddatemap.add(0, _item);
								HashMap<String, Object> item2 = new HashMap<>();
								item2.put("1", batchnumber.getText().toString());
								medbnumbermap.add(0, item2);
								HashMap<String, Object> item3 = new HashMap<>();
								item3.put("1", medication.getText().toString());
								medtypemap.add(0, item3);
								HashMap<String, Object> item4 = new HashMap<>();
								item4.put("1", chickshidden.getText().toString());
								medchickmap.add(0, item4);
								HashMap<String, Object> item5 = new HashMap<>();
								item5.put("1", henshidden.getText().toString());
								medhenmap.add(0, item5);
								HashMap<String, Object> item6 = new HashMap<>();
								item6.put("1", cockshidden.getText().toString());
								medcockmap.add(0, item6);
								HashMap<String, Object> item7 = new HashMap<>();
								item7.put("1", description.getText().toString());
								meddiscmap.add(0, item7);
								
								// The key is the current count, one past the highest stored key;
								// with three records on keys 0 to 2 the new one goes to "3".
								// commit writes synchronously before the next line runs.
								meddate.edit().putString(String.valueOf((long)(meddatenum)), date.getText().toString()).commit();
								medbnumber.edit().putString(String.valueOf((long)(medbnum)), batchnumber.getText().toString()).commit();
								medtype.edit().putString(String.valueOf((long)(medtypenum)), medication.getText().toString()).commit();
								medchicks.edit().putString(String.valueOf((long)(medchicknum)), chickshidden.getText().toString()).commit();
								medhen.edit().putString(String.valueOf((long)(medhennum)), henshidden.getText().toString()).commit();
								medcocks.edit().putString(String.valueOf((long)(medcocksnum)), cockshidden.getText().toString()).commit();
								meddesc.edit().putString(String.valueOf((long)(meddiscnum)), description.getText().toString()).commit();
								
								// Advancing all counters keeps the next save on a fresh key and
								// keeps the deletion arithmetic in step with the list sizes.
								meddatenum++;
								medbnum++;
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
								chicks.setChecked(false);
								hens.setChecked(false);
								cocks.setChecked(false);
								addlinear.setVisibility(View.GONE);
								nunlinear.setVisibility(View.GONE);
								datelinear.setVisibility(View.GONE);
								alwayshide.setVisibility(View.GONE);
								// Both date labels go back to the activity's creation date so the
								// next entry starts from it.
								date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								selectddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
							}
						}
					}
				}
		});
		
		// Uses the same three checks as save. If any records exist, it drops every checked
		// position and then stores the form as a new top record under a fresh key. With no records
		// it does nothing and shows no message.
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
							if (!chicks.isChecked() && !hens.isChecked() && !cocks.isChecked()) {
								showMessage("Select Bird(s) Given Medication");
							}
							else {
								if (meddatemap.size() != 0) {
									// Order the selected positions, then drop them from every list
									for(int _repeat39 = 0; _repeat39 < (int)(checkedPositions.size() - 1); _repeat39++) {
										index = 0;
										for(int _repeat47 = 0; _repeat47 < (int)(checkedPositions.size() - 1); _repeat47++) {
											// An out-of-order pair is swapped by inserting a copy
											// of the left value after the right one and then
											// removing the left: [3,1] becomes [3,1,3] and then
											// [1,3]. Running size−1 passes of size−1 comparisons
											// leaves the positions ascending.
											if (checkedPositions.get((int)(index)) > checkedPositions.get((int)(index + 1))) {
												checkedPositions.add((int)(index + 2), checkedPositions.get((int)(index)));
												checkedPositions.remove((int)(index));
												index++;
											}
											else {
												index++;
											}
										}
									}
									index = 0;
									for(int _repeat41 = 0; _repeat41 < (int)(checkedPositions.size()); _repeat41++) {
										// Positions are ascending, so each earlier removal shifts
										// later rows down by one and index subtracts the count
										// removed so far. With checked [1,4] on six records, row 1
										// goes first and then row 4−1 = 3, which was row 4.
										meddatemap.remove((int)(checkedPositions.get((int)(index)) - index));
										medbnumbermap.remove((int)(checkedPositions.get((int)(index)) - index));
										medtypemap.remove((int)(checkedPositions.get((int)(index)) - index));
										medchickmap.remove((int)(checkedPositions.get((int)(index)) - index));
										medcockmap.remove((int)(checkedPositions.get((int)(index)) - index));
										meddiscmap.remove((int)(checkedPositions.get((int)(index)) - index));
										medhenmap.remove((int)(checkedPositions.get((int)(index)) - index));
										index++;
										// Each removed record lowers every counter by one, so
										// afterwards the counters equal the number of records
										// left.
										meddatenum--;
										medbnum--;
										medtypenum--;
										medchicknum--;
										medcocksnum--;
										medhennum--;
										meddiscnum--;
									}
									// Rewrite the stored records from the remaining list entries
									index = 0;
									for(int _repeat54 = 0; _repeat54 < (int)(meddatemap.size()); _repeat54++) {
										// Keys are rewritten from 0 upward in reverse list order,
										// so the stored keys stay contiguous with no gap left by
										// the removed rows and the top row keeps the highest key.
										meddate.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), meddatemap.get((int)index).get("1").toString()).commit();
										medbnumber.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medbnumbermap.get((int)index).get("1").toString()).commit();
										medtype.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medtypemap.get((int)index).get("1").toString()).commit();
										medchicks.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medchickmap.get((int)index).get("1").toString()).commit();
										medhen.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medhenmap.get((int)index).get("1").toString()).commit();
										medcocks.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medcockmap.get((int)index).get("1").toString()).commit();
										meddesc.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), meddiscmap.get((int)index).get("1").toString()).commit();
										index++;
									}
									// This writes an empty value at each key past the rewritten
									// records, one per removed record, so the load loop in
									// initializeLogic stops at the first of them on the next start.
									for(int _repeat66 = 0; _repeat66 < (int)(checkedPositions.size()); _repeat66++) {
										// Here index equals the number of remaining records. With
										// five stored and two removed, the rewrite filled keys 0
										// to 2, and this loop blanks keys 3 and 4.
										meddate.edit().putString(String.valueOf((long)(index)), "").commit();
										medbnumber.edit().putString(String.valueOf((long)(index)), "").commit();
										medtype.edit().putString(String.valueOf((long)(index)), "").commit();
										medchicks.edit().putString(String.valueOf((long)(index)), "").commit();
										medhen.edit().putString(String.valueOf((long)(index)), "").commit();
										medcocks.edit().putString(String.valueOf((long)(index)), "").commit();
										meddesc.edit().putString(String.valueOf((long)(index)), "").commit();
										index++;
									}
									// The positions refer to the list as it was before removal, so
									// they are dropped before any new taps.
									checkedPositions.clear();
									
									// The insertion order differs from save, but each list still
									// gets exactly one entry at index 0, which keeps the lists
									// aligned.
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", henshidden.getText().toString());
									medhenmap.add(0, _item);
									HashMap<String, Object> item2 = new HashMap<>();
									item2.put("1", cockshidden.getText().toString());
									medcockmap.add(0, item2);
									HashMap<String, Object> item3 = new HashMap<>();
									item3.put("1", chickshidden.getText().toString());
									medchickmap.add(0, item3);
									HashMap<String, Object> item4 = new HashMap<>();
									item4.put("1", date.getText().toString());
									meddatemap.add(0, item4);
									HashMap<String, Object> item5 = new HashMap<>();
									item5.put("1", batchnumber.getText().toString());
									medbnumbermap.add(0, item5);
									HashMap<String, Object> item6 = new HashMap<>();
									item6.put("1", medication.getText().toString());
									medtypemap.add(0, item6);
									HashMap<String, Object> item7 = new HashMap<>();
									item7.put("1", description.getText().toString());
									meddiscmap.add(0, item7);
									
									// The counters now equal the remaining count, so this writes
									// onto the first key the loop above blanked; with three
									// records left the edited record lands on key "3".
									medhen.edit().putString(String.valueOf((long)(medhennum)), henshidden.getText().toString()).commit();
									medchicks.edit().putString(String.valueOf((long)(medchicknum)), chickshidden.getText().toString()).commit();
									medcocks.edit().putString(String.valueOf((long)(medcocksnum)), cockshidden.getText().toString()).commit();
									meddate.edit().putString(String.valueOf((long)(meddatenum)), date.getText().toString()).commit();
									medbnumber.edit().putString(String.valueOf((long)(medbnum)), batchnumber.getText().toString()).commit();
									medtype.edit().putString(String.valueOf((long)(medtypenum)), medication.getText().toString()).commit();
									meddesc.edit().putString(String.valueOf((long)(meddiscnum)), description.getText().toString()).commit();
									
									meddatenum++;
									medbnum++;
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
									// Leaving edit mode hides delete, which save shows only after
									// a row tap.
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
		
		// Keeps henshidden in step with its checkbox, because the save handlers read the label
		// text and not the checkbox.
		hens.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final CompoundButton _param1, final boolean _param2) {
					if (hens.isChecked()) {
						henshidden.setText("Hens");
					}
					else {
						henshidden.setText("");
					}
				}
		});
		
		// Same mirroring for cocks into cockshidden.
		cocks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final CompoundButton _param1, final boolean _param2) {
					if (cocks.isChecked()) {
						cockshidden.setText("Cocks");
					}
					else {
						cockshidden.setText("");
					}
				}
		});
		
		// Same mirroring for chicks into chickshidden.
		chicks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(final CompoundButton _param1, final boolean _param2) {
					if (chicks.isChecked()) {
						chickshidden.setText("Chicks");
					}
					else {
						chickshidden.setText("");
					}
				}
		});
		
		// Runs the same sort, removal, rewrite and blanking steps as save2 but adds no record, and
		// then resets the form. With no records loaded it does nothing.
		deleteimage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (meddatemap.size() != 0) {
						// Same swap-based ascending sort as in save2, needed so the "position
						// minus removed count" arithmetic below finds the right rows.
						for(int _repeat35 = 0; _repeat35 < (int)(checkedPositions.size() - 1); _repeat35++) {
							index = 0;
							for(int _repeat43 = 0; _repeat43 < (int)(checkedPositions.size() - 1); _repeat43++) {
								if (checkedPositions.get((int)(index)) > checkedPositions.get((int)(index + 1))) {
									checkedPositions.add((int)(index + 2), checkedPositions.get((int)(index)));
									checkedPositions.remove((int)(index));
									index++;
								}
								else {
									index++;
								}
							}
						}
						index = 0;
						for(int _repeat37 = 0; _repeat37 < (int)(checkedPositions.size()); _repeat37++) {
							// Subtracting the number already removed corrects for the rows
							// shifting after each removal, as in save2.
							meddatemap.remove((int)(checkedPositions.get((int)(index)) - index));
							medbnumbermap.remove((int)(checkedPositions.get((int)(index)) - index));
							medtypemap.remove((int)(checkedPositions.get((int)(index)) - index));
							medchickmap.remove((int)(checkedPositions.get((int)(index)) - index));
							medcockmap.remove((int)(checkedPositions.get((int)(index)) - index));
							meddiscmap.remove((int)(checkedPositions.get((int)(index)) - index));
							medhenmap.remove((int)(checkedPositions.get((int)(index)) - index));
							index++;
							meddatenum--;
							medbnum--;
							medtypenum--;
							medchicknum--;
							medcocksnum--;
							medhennum--;
							meddiscnum--;
						}
						index = 0;
						for(int _repeat44 = 0; _repeat44 < (int)(meddatemap.size()); _repeat44++) {
							// The top row gets the highest key, so the next initializeLogic
							// rebuilds the same newest-first order; keys end up as 0 to size−1
							// with no gaps.
							meddate.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), meddatemap.get((int)index).get("1").toString()).commit();
							medbnumber.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medbnumbermap.get((int)index).get("1").toString()).commit();
							medtype.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medtypemap.get((int)index).get("1").toString()).commit();
							medchicks.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medchickmap.get((int)index).get("1").toString()).commit();
							medhen.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medhenmap.get((int)index).get("1").toString()).commit();
							medcocks.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), medcockmap.get((int)index).get("1").toString()).commit();
							meddesc.edit().putString(String.valueOf((long)(meddatemap.size() - 1 - index)), meddiscmap.get((int)index).get("1").toString()).commit();
							index++;
						}
						for(int _repeat45 = 0; _repeat45 < (int)(checkedPositions.size()); _repeat45++) {
							// These empty values mark the end of the stored records for the load
							// loop, one blank per removed record.
							meddate.edit().putString(String.valueOf((long)(index)), "").commit();
							medbnumber.edit().putString(String.valueOf((long)(index)), "").commit();
							medtype.edit().putString(String.valueOf((long)(index)), "").commit();
							medchicks.edit().putString(String.valueOf((long)(index)), "").commit();
							medhen.edit().putString(String.valueOf((long)(index)), "").commit();
							medcocks.edit().putString(String.valueOf((long)(index)), "").commit();
							meddesc.edit().putString(String.valueOf((long)(index)), "").commit();
							index++;
						}
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
						checkedPositions.clear();
						title.setText("Medication");
						// After the decrements the counter equals the remaining record count, so
						// zero selects the empty-state panel.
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
		
		// Opens the entry form in add mode by showing save and hiding save2, so the add path never
		// runs the deletion steps.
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
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
					final int _position = _param3;
					// Reads the copies the adapter stored when it drew this row. The bird boxes
					// are cleared, not restored, so save2's check needs at least one of them
					// ticked again.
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
					// Kept as a double so contains and indexOf box it to Double and match the
					// stored entries; an Integer would never equal them.
					selectedPosition = _position;
					// Toggle the tapped position in the selection
					if (checkedPositions.contains(selectedPosition)) {
						// indexOf returns an int, so this calls the index overload of remove, and
						// a second tap on the same row deselects it.
						checkedPositions.remove(checkedPositions.indexOf((selectedPosition)));
					}
					else {
						checkedPositions.add((selectedPosition));
					}
				}
		});
		
		date.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					
				}
		});
	}
	
	/**
	 * Chooses the panel, loads every stored record into the seven lists, attaches the adapter and
	 * resets the form. It must run after initialize, which opens the preferences and looks up the
	 * views.
	 */
	private void initializeLogic() {
		// The counter is still 0 here, so this checks whether key "0" holds a date to choose
		// between the empty-state panel and the list.
		if (meddate.getString(String.valueOf((long)(meddatenum)), "").equals("")) {
			nunlinear.setVisibility(View.VISIBLE);
			recordslinear.setVisibility(View.GONE);
		}
		else {
			recordslinear.setVisibility(View.VISIBLE);
			nunlinear.setVisibility(View.GONE);
		}
		meddatenum = 0;
		medbnum = 0;
		medtypenum = 0;
		medchicknum = 0;
		medcocksnum = 0;
		medhennum = 0;
		meddiscnum = 0;
		// Load stored records until the first fully empty key
		while (true) {
			if (meddate.getString(String.valueOf((long)(meddatenum)), "").equals("")) {
				// A blank written by deleteimage or save2 is empty in all seven files, so it
				// passes this check and ends the load.
				if ((((((medbnumber.getString(String.valueOf((long)(medbnum)), "").equals("")) && (medtype.getString(String.valueOf((long)(medtypenum)), "").equals(""))) && (medchicks.getString(String.valueOf((long)(medchicknum)), "").equals(""))) && (medhen.getString(String.valueOf((long)(medhennum)), "").equals(""))) && (medcocks.getString(String.valueOf((long)(medcocksnum)), "").equals("")))  && (meddesc.getString(String.valueOf((long)(meddiscnum)), "").equals(""))) {
					break;
				}
			}
			else {
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", meddate.getString(String.valueOf((long)(meddatenum)), ""));
				meddatemap.add(0, _item);
				HashMap<String, Object> item2 = new HashMap<>();
				item2.put("1", medbnumber.getString(String.valueOf((long)(medbnum)), ""));
				medbnumbermap.add(0, item2);
				HashMap<String, Object> item3 = new HashMap<>();
				item3.put("1", medtype.getString(String.valueOf((long)(medtypenum)), ""));
				medtypemap.add(0, item3);
				HashMap<String, Object> item4 = new HashMap<>();
				item4.put("1", medchicks.getString(String.valueOf((long)(medchicknum)), ""));
				medchickmap.add(0, item4);
				HashMap<String, Object> item5 = new HashMap<>();
				item5.put("1", medhen.getString(String.valueOf((long)(medhennum)), ""));
				medhenmap.add(0, item5);
				HashMap<String, Object> item6 = new HashMap<>();
				item6.put("1", medcocks.getString(String.valueOf((long)(medcocksnum)), ""));
				medcockmap.add(0, item6);
				HashMap<String, Object> item7 = new HashMap<>();
				item7.put("1", meddesc.getString(String.valueOf((long)(meddiscnum)), ""));
				meddiscmap.add(0, item7);
				meddatenum++;
				medbnum++;
				medtypenum++;
				medchicknum++;
				medcocksnum++;
				medhennum++;
				meddiscnum++;
			}
		}
		// Each setAdapter replaces the one before, so the adapter over medhenmap stays. getView
		// reads all seven lists by position, so its data only sets the row count, which matches
		// because the lists grow and shrink together.
		listview1.setAdapter(new Listview1Adapter(meddatemap));
		listview1.setAdapter(new Listview1Adapter(medbnumbermap));
		listview1.setAdapter(new Listview1Adapter(medtypemap));
		listview1.setAdapter(new Listview1Adapter(medchickmap));
		listview1.setAdapter(new Listview1Adapter(medcockmap));
		listview1.setAdapter(new Listview1Adapter(meddiscmap));
		listview1.setAdapter(new Listview1Adapter(medhenmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		chicks.setChecked(false);
		hens.setChecked(false);
		cocks.setChecked(false);
		datelinear.setVisibility(View.GONE);
		// Starts the form's date at the activity's creation date.
		date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
		addimage.setVisibility(View.VISIBLE);
		addlinear.setVisibility(View.GONE);
		deleteimage.setVisibility(View.GONE);
		datelinear.setVisibility(View.GONE);
		alwayshide.setVisibility(View.GONE);
	}
	
    /**
     * Shows a short toast using the application context.
     */
    private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x position in its window, the first slot that getLocationInWindow fills.
	 */
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the y position in the window, the second slot.
	 */
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * The bound max−min+1 makes both ends inclusive: min 1 and max 6 give nextInt(6), which is 0
	 * to 5, plus 1, so 1 to 6. If max is below min the bound is not positive and nextInt throws.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Turns the list view's checked-position map into a list of doubles. Only keys whose value is
	 * true are kept, because the map can also hold positions set to false.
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
	 * Converts density-independent pixels to pixels with the display metrics; at density 2.0, an
	 * input of 10 gives 20.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	/**
	 * Screen width in pixels from the current resources.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	/**
	 * Screen height in pixels from the current resources.
	 */
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Row adapter: its list only sets the row count and backs getItem, while getView fills each
	 * row from the activity's seven field lists and records per-position copies for the tap
	 * handler. The item id is simply the position.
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
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// Reuses a recycled row when one is given and inflates the row layout otherwise; the
			// inflated view has no parent until the list view attaches it.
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
			
			// Every field comes from the same position in its list, so all seven lists must be at
			// least as long as the row count.
			batchnumber.setText(medbnumbermap.get((int)_position).get("1").toString());
			
			medication.setText(medtypemap.get((int)_position).get("1").toString());
			
			date.setText(meddatemap.get((int)_position).get("1").toString());
			
			chicks.setText(medchickmap.get((int)_position).get("1").toString());
			
			hens.setText(medhenmap.get((int)_position).get("1").toString());
			
			cocks.setText(medcockmap.get((int)_position).get("1").toString());
			
			description.setText(meddiscmap.get((int)_position).get("1").toString());
			
			// An empty description hides both its text section and its icon, and any other value
			// shows both, so a recycled row never keeps the previous row's visibility.
			if (meddiscmap.get((int)_position).get("1").toString().equals("")) {
				descriptionlinear.setVisibility(View.GONE);
				descriptionimage.setVisibility(View.GONE);
			}
			else {
				descriptionimage.setVisibility(View.VISIBLE);
				descriptionlinear.setVisibility(View.VISIBLE);
			}
			// Each draw keeps one copy at the row's position, replacing the one drawn before.
			// The item-click handler reads these copies back by the same position.
			HashMap<String, Object> _item2 = new HashMap<>();
			_item2.put("1", date.getText().toString());
			while (meddatedit.size() <= _position) meddatedit.add(_item2);
			// The loop above pads the list with this map until the position exists; drawing
			// position 4 when the list has two entries adds three, so set never goes out of range.
			meddatedit.set(_position, _item2);
			HashMap<String, Object> item3 = new HashMap<>();
			item3.put("1", batchnumber.getText().toString());
			while (mednumbereedit.size() <= _position) mednumbereedit.add(item3);
			// Same padding and replacement for the batch number copy.
			mednumbereedit.set(_position, item3);
			HashMap<String, Object> item4 = new HashMap<>();
			item4.put("1", medication.getText().toString());
			while (medtypeedit.size() <= _position) medtypeedit.add(item4);
			// Same for the medication copy.
			medtypeedit.set(_position, item4);
			HashMap<String, Object> item5 = new HashMap<>();
			item5.put("1", description.getText().toString());
			while (meddiscedit.size() <= _position) meddiscedit.add(item5);
			// Same for the description copy; the bird fields get no copy because the tap handler
			// clears those boxes.
			meddiscedit.set(_position, item5);
			return _view;
		}
	}
}
