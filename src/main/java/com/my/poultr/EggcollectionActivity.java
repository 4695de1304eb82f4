/*
 * Records egg collections as batches with a date, batch number, good, bad and total count. The
 * records are kept in six parallel in-memory lists shown in a list view, and each one is mirrored
 * into six SharedPreferences files keyed by record number. initializeLogic reads keys 0, 1, 2 and
 * onward until a batch number is missing, inserting each at the front so index 0 is the newest
 * record. The add form saves through save at the next free key, while a row click opens the same
 * form for editing; there save2 and deleteimage remove the selected rows and renumber the
 * remaining keys, and save2 then stores the edited values as the newest record. Two text watchers
 * keep the total and a preview of the running good-egg total, stored under "eggs" in goodeggs2, in
 * step with the typed counts.
 */
package com.my.poultr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

/**
 * The screen switches between the records list, the empty view nun and the add/edit form add only
 * by changing visibility, and sets title to match the mode shown.
 */
public class EggcollectionActivity extends Activity {
	
	/**
	 * Shared cursor reused by the sort, removal, rewrite and blanking loops of save2 and
	 * deleteimage; the blanking loop continues from where the rewrite loop stopped, which is the
	 * remaining record count.
	 */
	private double index = 0;
	/**
	 * Kept as a double so it compares equal to the Double values stored in selectedPositions.
	 */
	private double clickedPosition = 0;
	/**
	 * Next free key in dateggfile; after loading it equals the number of stored records, and the
	 * four counters below are changed together with it in every place, so all five stay equal.
	 */
	private double datenum = 0;
	private double batchnumnum = 0;
	private double goodeggsnum = 0;
	private double badeggsnum = 0;
	private double totaleggsnum = 0;
	/**
	 * Last parsed good and bad counts and their sum, recomputed by both text watchers on every
	 * change.
	 */
	private double goodeggscalc = 0;
	private double badeggscalc = 0;
	private double totaleggscalc = 0;
	/**
	 * Base total read from eggtotal1 and that base plus the good eggs, which the watchers show in
	 * eggtotal2.
	 */
	private double goodeggtotalnum1 = 0;
	private double goodeggtotalnum2 = 0;
	/**
	 * Running total computed by deleteimage; the row click resets it to 0.
	 */
	private double goodeggstotal3 = 0;
	/**
	 * The stored "eggs" total read at the last row click, the starting point for the total
	 * deleteimage saves.
	 */
	private double goodeggs1edit = 0;
	/**
	 * Good eggs of the clicked row; during deleteimage it becomes the sum of good eggs over the
	 * removed rows.
	 */
	private double goodeggff = 0;
	private HashMap<String, Object> eggst3 = new HashMap<>();
	/**
	 * Stored total minus the clicked row's good eggs, shown in eggtotal1 as the base for the edit
	 * preview.
	 */
	private double eggst3t = 0;
	
	/**
	 * Six parallel lists with one entry per record, each entry a map holding its value under key
	 * "1"; index 0 is the newest record, and every insert or removal is applied to all six at the
	 * same position because the adapter reads them all by one row position.
	 */
	private ArrayList<HashMap<String, Object>> datemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> batchnumbermap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> goodeggsmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> badeggsmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> goodeggstotalmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totaleggsmap = new ArrayList<>();
	/**
	 * Row positions toggled by row clicks; save2 and deleteimage sort them ascending, remove those
	 * rows and clear the list.
	 */
	private ArrayList<Double> selectedPositions = new ArrayList<>();
	/**
	 * Copies of the values drawn in each row, filled by the adapter's getView at the row position;
	 * the row click handler fills the form from these.
	 */
	private ArrayList<HashMap<String, Object>> batchnumberedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> dateedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> badeggsedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> totaleggsedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> goodeggedit = new ArrayList<>();
	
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
	private Button save, save2;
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
	private TextView textview4;
	private LinearLayout linear10;
	private Button okdate;
	private TextView dateselected;
	private TextView eggtotal1;
	private TextView eggtotalquantityentd;
	private TextView eggtotal2;
	private TextView goodeggshidden;
	private TextView badeggshidden;
	
	private AlertDialog.Builder discarchanges;
	/**
	 * Taken once when the activity is created and not advanced here, so every date reset below
	 * shows the day the screen was opened.
	 */
	private Calendar calender = Calendar.getInstance();
	
	/**
	 * One file per record field, each keyed by the record number as a decimal string such as "0"
	 * or "1"; goodeggs2 also holds the running good-egg total under "eggs".
	 */
	private SharedPreferences goodeggs1;
	private SharedPreferences badeggs;
	private SharedPreferences goodeggs2;
	private SharedPreferences totaleggs;
	private SharedPreferences dateggfile;
	private SharedPreferences batchnumbereggfile;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The layout is inflated before initialize looks up views, and initialize runs before
		// initializeLogic because the latter reads the preference files and views it binds.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.eggcollection);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds the views, opens the six preference files in private mode and attaches the handlers,
	 * which share the list and counter fields with initializeLogic.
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
		
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The batch number is what the loader uses to tell a record from an empty key, so
				// an empty one is refused before anything is stored.
				if (batchnumber.getText().toString().equals("")) {
					showMessage("Enter Batch Number ");
				}
				else {
					// totaleggsvisible holds good plus bad eggs from the watchers; the text "0"
					// means nothing was entered, and the save is refused.
					if (!totaleggsvisible.getText().toString().equals("0")) {
						HashMap<String, Object> _item = new HashMap<>();
						_item.put("1", date.getText().toString());
						// Inserting at index 0 keeps the newest record first, the same order
						// initializeLogic builds from the stored keys.
						datemap.add((int)(0), _item);
						HashMap<String, Object> _item1 = new HashMap<>();
						_item1.put("1", batchnumber.getText().toString());
						batchnumbermap.add((int)(0), _item1);
						HashMap<String, Object> _item2 = new HashMap<>();
						_item2.put("1", goodeggshidden.getText().toString());
						goodeggsmap.add((int)(0), _item2);
						HashMap<String, Object> _item3 = new HashMap<>();
						_item3.put("1", badeggshidden.getText().toString());
						badeggsmap.add((int)(0), _item3);
						HashMap<String, Object> _item4 = new HashMap<>();
						_item4.put("1", eggtotal2.getText().toString());
						goodeggstotalmap.add((int)(0), _item4);
						HashMap<String, Object> _item5 = new HashMap<>();
						_item5.put("1", totaleggsvisible.getText().toString());
						totaleggsmap.add((int)(0), _item5);
						// The counters equal the record count, so the new record lands on the next
						// unused key: with 3 stored records it is written at key "3", which list
						// index 0 now matches. Each commit writes before returning.
						dateggfile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
						batchnumbereggfile.edit().putString(String.valueOf((long)(batchnumnum)), batchnumber.getText().toString()).commit();
						goodeggs1.edit().putString(String.valueOf((long)(goodeggsnum)), goodeggshidden.getText().toString()).commit();
						badeggs.edit().putString(String.valueOf((long)(badeggsnum)), badeggshidden.getText().toString()).commit();
						totaleggs.edit().putString(String.valueOf((long)(totaleggsnum)), totaleggsvisible.getText().toString()).commit();
						// eggtotal2 is the base total plus this record's good eggs, so a stored
						// total of 100 and 12 good eggs saves 112 as the new running total.
						goodeggs2.edit().putString("eggs", eggtotal2.getText().toString()).commit();
						// All five counters advance together so they keep naming the same next
						// key.
						datenum++;
						batchnumnum++;
						goodeggsnum++;
						badeggsnum++;
						totaleggsnum++;
						((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
						title.setText("Egg Collection");
						// The summary and the form base both show the new stored total, so the
						// next entry's preview starts from it.
						totalgoodeggsvisible.setText(goodeggs2.getString("eggs", ""));
						eggtotal1.setText(goodeggs2.getString("eggs", ""));
						addimage.setVisibility(View.VISIBLE);
						recordslinear.setVisibility(View.VISIBLE);
						showMessage("Saved Successfully");
						add.setVisibility(View.GONE);
						deleteimage.setVisibility(View.GONE);
						nun.setVisibility(View.GONE);
						datelinear.setVisibility(View.GONE);
						alwayshide.setVisibility(View.GONE);
						// Resets the form date to the day the activity was created, since calender
						// is never updated.
						date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						dateselected.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						totaleggsvisible.setText("");
						// Clearing the count fields fires the watchers, which set the hidden
						// counts to "0" and recompute totaleggsvisible and eggtotal2 from the
						// updated base in eggtotal1.
						goodeggsedittext.setText("");
						badeggsedittext.setText("");
						batchnumber.setText("");
					}
					else {
						showMessage("Enter Number Of Eggs Collected");
					}
				}
			}
		});
		
		// Saves an edited record: with at least one record stored it removes the selected rows,
		// rewrites the rest to keys 0 upward and then stores the form values as the newest record;
		// with no records the click does nothing.
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (batchnumber.getText().toString().equals("")) {
					showMessage("Enter Batch Number");
				}
				else {
					if (!totaleggsvisible.getText().toString().equals("0")) {
						if (batchnumbermap.size() != 0) {
							// Sort the selected positions in ascending order
							for(int _repeat27 = 0; _repeat27 < (int)(selectedPositions.size() - 1); _repeat27++) {
								index = 0;
								for(int _repeat39 = 0; _repeat39 < (int)(selectedPositions.size() - 1); _repeat39++) {
									// A pair is swapped by inserting a copy of the larger value
									// two slots on and removing the original: [3, 1] becomes [3,
									// 1, 3] and then [1, 3]. With n positions there are n-1
									// passes.
									if (selectedPositions.get((int)index) > selectedPositions.get((int)index + 1)) {
										selectedPositions.add((int)(index + 2), selectedPositions.get((int)index));
										selectedPositions.remove((int)(index));
										index++;
									}
									else {
										index++;
									}
								}
							}
							// Remove the selected records, shifting for the ones already removed
							index = 0;
							for(int _repeat34 = 0; _repeat34 < (int)(selectedPositions.size()); _repeat34++) {
								// Selected [1, 3] removes row 1 first and then row 3 - 1 = 2,
								// which held the old row 3 after the first removal.
								datemap.remove((int)(selectedPositions.get((int)index) - index));
								batchnumbermap.remove((int)(selectedPositions.get((int)index) - index));
								goodeggsmap.remove((int)(selectedPositions.get((int)index) - index));
								badeggsmap.remove((int)(selectedPositions.get((int)index) - index));
								goodeggstotalmap.remove((int)(selectedPositions.get((int)index) - index));
								totaleggsmap.remove((int)(selectedPositions.get((int)index) - index));
								index++;
								// Each counter drops by one per removed row and ends at the
								// remaining count, which is also the next free key once the rest
								// are rewritten from key 0.
								datenum--;
								batchnumnum--;
								goodeggsnum--;
								badeggsnum--;
								totaleggsnum--;
							}
							index = 0;
							// List index i is written at key size-1-i, so the newest record takes
							// the highest key: with 3 left, indexes 0, 1, 2 go to keys 2, 1, 0.
							// This loop also rewrites the per-record entries of goodeggs2.
							for(int _repeat45 = 0; _repeat45 < (int)(batchnumbermap.size()); _repeat45++) {
								goodeggs1.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), goodeggsmap.get((int)index).get("1").toString()).commit();
								badeggs.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), badeggsmap.get((int)index).get("1").toString()).commit();
								goodeggs2.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), goodeggstotalmap.get((int)index).get("1").toString()).commit();
								totaleggs.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), totaleggsmap.get((int)index).get("1").toString()).commit();
								dateggfile.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
								batchnumbereggfile.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), batchnumbermap.get((int)index).get("1").toString()).commit();
								index++;
							}
							// index continues from the rewrite loop at the remaining count, so one
							// key per removed row is blanked just above the rewritten range: with
							// 3 left after removing 2, keys "3" and "4" get empty values.
							for(int _repeat3 = 0; _repeat3 < (int)(selectedPositions.size()); _repeat3++) {
								goodeggs1.edit().putString(String.valueOf((long)(index)), "").commit();
								badeggs.edit().putString(String.valueOf((long)(index)), "").commit();
								goodeggs2.edit().putString(String.valueOf((long)(index)), "").commit();
								totaleggs.edit().putString(String.valueOf((long)(index)), "").commit();
								dateggfile.edit().putString(String.valueOf((long)(index)), "").commit();
								batchnumbereggfile.edit().putString(String.valueOf((long)(index)), "").commit();
								index++;
							}
							// The selection is cleared so the next row click starts a new one.
							selectedPositions.clear();
							totalgoodeggsvisible.setText(String.valueOf((long)(goodeggstotal3)));
							HashMap<String, Object> _item0 = new HashMap<>();
							_item0.put("1", date.getText().toString());
							// The edited values go in as a new record at index 0, not back at the
							// old row position.
							datemap.add((int)(0), _item0);
							HashMap<String, Object> _item1 = new HashMap<>();
							_item1.put("1", batchnumber.getText().toString());
							batchnumbermap.add((int)(0), _item1);
							HashMap<String, Object> _item2 = new HashMap<>();
							_item2.put("1", goodeggshidden.getText().toString());
							goodeggsmap.add((int)(0), _item2);
							HashMap<String, Object> _item3 = new HashMap<>();
							_item3.put("1", badeggshidden.getText().toString());
							badeggsmap.add((int)(0), _item3);
							HashMap<String, Object> _item4 = new HashMap<>();
							_item4.put("1", totaleggsvisible.getText().toString());
							totaleggsmap.add((int)(0), _item4);
							HashMap<String, Object> _item5 = new HashMap<>();
							_item5.put("1", eggtotal2.getText().toString());
							goodeggstotalmap.add((int)(0), _item5);
							// The counters now equal the remaining count, so the edited record
							// takes the next key: 5 records with one removed leave keys 0 to 3,
							// and this write goes to key "4", which the blanking loop just
							// cleared.
							dateggfile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
							goodeggs1.edit().putString(String.valueOf((long)(goodeggsnum)), goodeggshidden.getText().toString()).commit();
							badeggs.edit().putString(String.valueOf((long)(badeggsnum)), badeggshidden.getText().toString()).commit();
							totaleggs.edit().putString(String.valueOf((long)(totaleggsnum)), totaleggsvisible.getText().toString()).commit();
							batchnumbereggfile.edit().putString(String.valueOf((long)(batchnumnum)), batchnumber.getText().toString()).commit();
							// eggtotal2 is the edit base plus the new good eggs: 100 stored and a
							// row of 20 edited to 25 gives a base of 80 and saves 105.
							goodeggs2.edit().putString("eggs", eggtotal2.getText().toString()).commit();
							eggtotal1.setText(goodeggs2.getString("eggs", ""));
							datenum++;
							goodeggsnum++;
							badeggsnum++;
							totaleggsnum++;
							batchnumnum++;
							((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
							title.setText("Egg Collections");
							recordslinear.setVisibility(View.VISIBLE);
							showMessage("Saved Successfully");
							add.setVisibility(View.GONE);
							batchnumber.setText("");
							goodeggsedittext.setText("");
							badeggsedittext.setText("");
							// Set after the cleared fields' watchers have run, so the field ends
							// as "0", the value both save handlers refuse.
							totaleggsvisible.setText("0");
							totalgoodeggsvisible.setText(goodeggs2.getString("eggs", ""));
							nun.setVisibility(View.GONE);
							addimage.setVisibility(View.VISIBLE);
							deleteimage.setVisibility(View.GONE);
							datelinear.setVisibility(View.GONE);
							date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
						}
					}
					else {
						showMessage("Enter Number Of Eggs Collected");
					}
				}
			}
		});
		
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Opens the empty form in add mode: save is shown and save2 hidden, so the one form serves
		// both adding and editing.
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
				
			}
		});
		
		// Made visible only by the row click handler, and the total it saves depends on
		// goodeggs1edit read by that click.
		deleteimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// With no stored records the click does nothing.
				if (batchnumbermap.size() != 0) {
					// Sort the selected positions in ascending order
					for(int _repeat29 = 0; _repeat29 < (int)(selectedPositions.size() - 1); _repeat29++) {
						index = 0;
						for(int _repeat40 = 0; _repeat40 < (int)(selectedPositions.size() - 1); _repeat40++) {
							if (selectedPositions.get((int)index) > selectedPositions.get((int)index + 1)) {
								selectedPositions.add((int)(index + 2), selectedPositions.get((int)index));
								selectedPositions.remove((int)(index));
								index++;
							}
							else {
								index++;
							}
						}
					}
					// Remove the selected records, shifting for the ones already removed
					index = 0;
					goodeggff = 0;
					for(int _repeat32 = 0; _repeat32 < (int)(selectedPositions.size()); _repeat32++) {
						// The row's good eggs are read before it is removed and at the same
						// shifted position, so goodeggff ends as the sum over all selected rows.
						goodeggff = goodeggff + Double.parseDouble(goodeggsmap.get((int)(selectedPositions.get((int)index) - index)).get("1").toString());
						datemap.remove((int)(selectedPositions.get((int)index) - index));
						batchnumbermap.remove((int)(selectedPositions.get((int)index) - index));
						goodeggsmap.remove((int)(selectedPositions.get((int)index) - index));
						badeggsmap.remove((int)(selectedPositions.get((int)index) - index));
						totaleggsmap.remove((int)(selectedPositions.get((int)index) - index));
						goodeggstotalmap.remove((int)(selectedPositions.get((int)index) - index));
						index++;
						// The counters end at the remaining record count, the next free key after
						// the rewrite below.
						datenum--;
						batchnumnum--;
						goodeggsnum--;
						badeggsnum--;
						totaleggsnum--;
					}
					// Rewrite the remaining records from key 0 onwards, newest at the highest key as
					// the loader expects
					index = 0;
					for(int _repeat18 = 0; _repeat18 < (int)(batchnumbermap.size()); _repeat18++) {
						goodeggs1.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), goodeggsmap.get((int)index).get("1").toString()).commit();
						badeggs.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), badeggsmap.get((int)index).get("1").toString()).commit();
						totaleggs.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), totaleggsmap.get((int)index).get("1").toString()).commit();
						dateggfile.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
						batchnumbereggfile.edit().putString(String.valueOf((long)(batchnumbermap.size() - 1 - index)), batchnumbermap.get((int)index).get("1").toString()).commit();
						index++;
					}
					// An empty value in all five files at that key, and at one more key per removed
					// record, is where loading stops on the next start.
					for(int _repeat12 = 0; _repeat12 < (int)(selectedPositions.size()); _repeat12++) {
						goodeggs1.edit().putString(String.valueOf((long)(index)), "").commit();
						badeggs.edit().putString(String.valueOf((long)(index)), "").commit();
						totaleggs.edit().putString(String.valueOf((long)(index)), "").commit();
						dateggfile.edit().putString(String.valueOf((long)(index)), "").commit();
						batchnumbereggfile.edit().putString(String.valueOf((long)(index)), "").commit();
						index++;
					}
					// The new running total is the total read when the row was opened minus the
					// removed rows' good eggs. A stored 100 with rows of 20 and 10 gives 70.
					goodeggstotal3 = (goodeggs1edit - goodeggff);
					totalgoodeggsvisible.setText(new DecimalFormat("0").format(goodeggstotal3));
					// DecimalFormat("0") writes a whole number without grouping or decimals, so
					// 70.0 is stored as "70" and the row click can parse it.
					goodeggs2.edit().putString("eggs", new DecimalFormat("0").format(goodeggstotal3)).commit();
					eggtotal1.setText(goodeggs2.getString("eggs", ""));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					selectedPositions.clear();
					title.setText("Egg Collection");
					// goodeggsnum now equals the remaining record count, so zero shows the empty
					// view instead of the list.
					if (goodeggsnum > 0) {
						recordslinear.setVisibility(View.VISIBLE);
						nun.setVisibility(View.GONE);
					}
					else {
						recordslinear.setVisibility(View.GONE);
						nun.setVisibility(View.VISIBLE);
					}
					deleteimage.setVisibility(View.GONE);
					addimage.setVisibility(View.VISIBLE);
					add.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					alwayshide.setVisibility(View.GONE);
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					batchnumber.setText("");
					goodeggsedittext.setText("");
					badeggsedittext.setText("");
					totaleggsvisible.setText("0");
				}
			}
		});
		
		// Opens the form in edit mode for the clicked row, fills it from the copies the adapter
		// made, sets the edit base for the total preview and toggles the row in the selection that
		// save2 and deleteimage remove.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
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
				date.setText(dateedit.get((int)_position).get("1").toString());
				// Setting the count fields fires both watchers, which rewrite eggtotal2 from
				// whatever eggtotal1 holds at that moment; the lines below then set eggtotal1 and
				// eggtotal2 explicitly.
				goodeggsedittext.setText(goodeggedit.get((int)_position).get("1").toString());
				badeggsedittext.setText(badeggsedit.get((int)_position).get("1").toString());
				totaleggsvisible.setText(totaleggsedit.get((int)_position).get("1").toString());
				batchnumber.setText(batchnumberedit.get((int)_position).get("1").toString());
				eggtotal1.setText(goodeggs2.getString("eggs", ""));
				// The hidden counts are set to the row's values so later watcher runs and save2
				// read them.
				goodeggshidden.setText(goodeggedit.get((int)_position).get("1").toString());
				badeggshidden.setText(badeggsedit.get((int)_position).get("1").toString());
				goodeggff = Double.parseDouble(goodeggedit.get((int)_position).get("1").toString());
				// parseDouble needs numeric text; initializeLogic writes "0" when "eggs" is empty,
				// so a first run parses as 0.
				goodeggs1edit = Double.parseDouble(goodeggs2.getString("eggs", ""));
				// The edit base is the stored total without the row's good eggs: 100 and a row
				// of 20 give 80, so the preview shows 100 until the good eggs change.
				eggst3t = goodeggs1edit - goodeggff;
				eggtotal1.setText(new DecimalFormat("0").format(eggst3t));
				// The preview shows the stored total unchanged until a count is edited; only then
				// does a watcher recompute it from the base.
				eggtotal2.setText(goodeggs2.getString("eggs", ""));
				badeggscalc = 0;
				totaleggscalc = 0;
				goodeggtotalnum1 = 0;
				goodeggtotalnum2 = 0;
				goodeggstotal3 = 0;
				clickedPosition = _position;
				// Toggle the clicked position in the selection
				if (selectedPositions.contains(clickedPosition)) {
					// indexOf returns an int, so this calls remove(int) and drops the entry at
					// that slot.
					selectedPositions.remove(selectedPositions.indexOf(clickedPosition));
				}
				else {
					selectedPositions.add(clickedPosition);
				}
			}
		});
		
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		goodeggsedittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// An empty field counts as zero through the hidden text "0", so the totals stay
				// computable while the user clears the field.
				if (goodeggsedittext.getText().toString().equals("")) {
					goodeggshidden.setText("0");
					// Both hidden counts are parsed each time; text that is not a number makes
					// parseDouble throw NumberFormatException.
					goodeggscalc = Double.parseDouble(goodeggshidden.getText().toString());
					badeggscalc = Double.parseDouble(badeggshidden.getText().toString());
					totaleggscalc = (badeggscalc + goodeggscalc);
					totaleggsvisible.setText(new DecimalFormat("").format(totaleggscalc));
					// eggtotal1 holds the base and only good eggs are added to it: base 80 with 25
					// good and 3 bad shows a total of 28 and 105 in eggtotal2.
					goodeggtotalnum1 = Double.parseDouble(eggtotal1.getText().toString());
					goodeggtotalnum2 = (goodeggtotalnum1 + goodeggscalc);
					eggtotal2.setText(new DecimalFormat("0").format(goodeggtotalnum2));
				}
				else {
					goodeggshidden.setText(goodeggsedittext.getText().toString());
					goodeggscalc = Double.parseDouble(goodeggshidden.getText().toString());
					badeggscalc = Double.parseDouble(badeggshidden.getText().toString());
					totaleggscalc = (goodeggscalc + badeggscalc);
					totaleggsvisible.setText(new DecimalFormat("").format(totaleggscalc));
					goodeggtotalnum1 = Double.parseDouble(eggtotal1.getText().toString());
					goodeggtotalnum2 = (goodeggtotalnum1 + goodeggscalc);
					eggtotal2.setText(new DecimalFormat("0").format(goodeggtotalnum2));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		badeggsedittext.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Same computation as the good-egg watcher; bad eggs change totaleggsvisible but
				// never the running good-egg preview in eggtotal2.
				if (badeggsedittext.getText().toString().equals("")) {
					badeggshidden.setText("0");
					goodeggscalc = Double.parseDouble(goodeggshidden.getText().toString());
					badeggscalc = Double.parseDouble(badeggshidden.getText().toString());
					totaleggscalc = (badeggscalc + goodeggscalc);
					totaleggsvisible.setText(new DecimalFormat("").format(totaleggscalc));
					goodeggtotalnum1 = Double.parseDouble(eggtotal1.getText().toString());
					goodeggtotalnum2 = (goodeggtotalnum1 + goodeggscalc);
					eggtotal2.setText(new DecimalFormat("0").format(goodeggtotalnum2));
				}
				else {
					badeggshidden.setText(badeggsedittext.getText().toString());
					goodeggscalc = Double.parseDouble(goodeggshidden.getText().toString());
					badeggscalc = Double.parseDouble(badeggshidden.getText().toString());
					totaleggscalc = (goodeggscalc + badeggscalc);
					totaleggsvisible.setText(new DecimalFormat("").format(totaleggscalc));
					goodeggtotalnum1 = Double.parseDouble(eggtotal1.getText().toString());
					goodeggtotalnum2 = (goodeggtotalnum1 + goodeggscalc);
					eggtotal2.setText(new DecimalFormat("0").format(goodeggtotalnum2));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
	}
	
	/**
	 * Resets the five counters to 0 and loads the stored records into the lists, so the counters
	 * end at the record count; it also makes sure "eggs" exists and picks the list or the empty
	 * view.
	 */
	private void initializeLogic() {
		datenum = 0;
		batchnumnum = 0;
		goodeggsnum = 0;
		badeggsnum = 0;
		totaleggsnum = 0;
		goodeggff = 0;
		// No batch number at key "0" means no stored records, so the empty view is shown.
		if (batchnumbereggfile.getString(String.valueOf((long)(batchnumnum)), "").equals("")) {
			nun.setVisibility(View.VISIBLE);
			recordslinear.setVisibility(View.GONE);
		}
		else {
			recordslinear.setVisibility(View.VISIBLE);
			nun.setVisibility(View.GONE);
		}
		// eggtotal1 is the base the watchers add good eggs to; it stays "0" unless a stored total
		// is found below.
		eggtotal1.setText("0");
		if (goodeggs2.getString("eggs", "").equals("")) {
			// A missing total is stored as "0" so later parseDouble calls on it get a number.
			goodeggs2.edit().putString("eggs", "0").commit();
			totalgoodeggsvisible.setText("0");
		}
		else {
			totalgoodeggsvisible.setText(goodeggs2.getString("eggs", ""));
			eggtotal1.setText(goodeggs2.getString("eggs", ""));
		}
		// Load stored records until the first empty key
		while (true) {
			// A key counts as a record when its batch number is non-empty. Loading stops at the
			// first key without one.
			if (batchnumbereggfile.getString(String.valueOf((long)(batchnumnum)), "").equals("")) {
				if (dateggfile.getString(String.valueOf((long)(datenum)), "").equals("") && (goodeggs1.getString(String.valueOf((long)(goodeggsnum)), "").equals("") && (badeggs.getString(String.valueOf((long)(badeggsnum)), "").equals("") && totaleggs.getString(String.valueOf((long)(totaleggsnum)), "").equals("")))) {
					break;
				}
				break;
			}
			// Each key is inserted at index 0, so keys 0, 1, 2 leave the lists ordered 2, 1, 0,
			// newest first.
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("1", dateggfile.getString(String.valueOf((long)(datenum)), ""));
			datemap.add((int)(0), _item);
			HashMap<String, Object> _item1 = new HashMap<>();
			_item1.put("1", batchnumbereggfile.getString(String.valueOf((long)(batchnumnum)), ""));
			batchnumbermap.add((int)(0), _item1);
			HashMap<String, Object> _item2 = new HashMap<>();
			_item2.put("1", goodeggs1.getString(String.valueOf((long)(goodeggsnum)), ""));
			goodeggsmap.add((int)(0), _item2);
			HashMap<String, Object> _item3 = new HashMap<>();
			_item3.put("1", badeggs.getString(String.valueOf((long)(badeggsnum)), ""));
			badeggsmap.add((int)(0), _item3);
			HashMap<String, Object> _item4 = new HashMap<>();
			_item4.put("1", totaleggs.getString(String.valueOf((long)(totaleggsnum)), ""));
			totaleggsmap.add((int)(0), _item4);
			HashMap<String, Object> _item5 = new HashMap<>();
			// The per-record good total is read from goodeggs2 at the record key; where none was
			// written the empty default is kept.
			_item5.put("1", goodeggs2.getString(String.valueOf((long)(totaleggsnum)), ""));
			goodeggstotalmap.add((int)(0), _item5);
			// All five counters advance together and end equal to the loaded count.
			datenum++;
			batchnumnum++;
			goodeggsnum++;
			badeggsnum++;
			totaleggsnum++;
		}
		add.setVisibility(View.VISIBLE);
		// Each setAdapter replaces the one before, so only the adapter over totaleggsmap stays;
		// its count comes from that list while getView reads all six lists by position, which
		// works because they are kept the same length.
		listview1.setAdapter(new Listview1Adapter(datemap));
		listview1.setAdapter(new Listview1Adapter(batchnumbermap));
		listview1.setAdapter(new Listview1Adapter(goodeggsmap));
		listview1.setAdapter(new Listview1Adapter(badeggsmap));
		listview1.setAdapter(new Listview1Adapter(totaleggsmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		deleteimage.setVisibility(View.GONE);
		add.setVisibility(View.GONE);
		datelinear.setVisibility(View.GONE);
		alwayshide.setVisibility(View.GONE);
		// Both date labels start at the day the activity was created.
		dateselected.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
		date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
	}
	
	private void showMessage(String _s) {
		// Short toast shown with the application context so it does not hold the activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * X position of the view within its window; getLocationY below returns the Y value of the same
	 * call.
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
	 * Uniform int from _min to _max inclusive: 1 and 6 give nextInt(6) + 1, so 1 to 6. If _max is
	 * below _min the bound is zero or negative and nextInt throws IllegalArgumentException.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * The sparse array can also hold positions whose flag is false, so only true entries are
	 * returned, as doubles like the values in selectedPositions.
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
	 * Converts dp to pixels with the display density: 16 at density 2.0 gives 32.0.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Screen size in pixels from the current display metrics, width here and height below.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Its own list only sets the row count and getItem; rows are drawn from the activity's six
	 * record lists, and each drawn row records its values into the edit lists for the row click
	 * handler.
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
			// The row position doubles as the item id.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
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
			
			// Values come from the activity's lists at this position, not from _data.
			date.setText(datemap.get((int)_position).get("1").toString());
			goodeggs.setText(goodeggsmap.get((int)_position).get("1").toString());
			badeggs.setText(badeggsmap.get((int)_position).get("1").toString());
			totaleggs.setText(totaleggsmap.get((int)_position).get("1").toString());
			batchnumber.setText(batchnumbermap.get((int)_position).get("1").toString());
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", date.getText().toString());
				// One copy per position, the last drawn replacing the old. The row click handler
				// reads these lists at the clicked position.
				while (dateedit.size() <= _position) dateedit.add(_item);
				// The padding loop adds the same map at each missing slot up to this one: drawing
				// position 2 into an empty list adds it three times, and later draws of positions
				// 0 and 1 replace their own slots.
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
			
			
			return _view;
		}
	}
}
