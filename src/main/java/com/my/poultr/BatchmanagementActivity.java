/*
 * Keeps a list of poultry batch records and switches a single screen between a record list, an
 * empty-state panel, an add/edit form, a breed picker and a date panel by changing view
 * visibility. Each record holds a date, breed, batch number, source, starting bird count, dead
 * count, live count, mortality rate and description. Each field is stored twice: in its own
 * SharedPreferences file, keyed by slot "0", "1", ..., and in a matching in-memory list whose
 * index 0 holds the highest slot, so list index i maps to slot count-1-i. initializeLogic reads
 * the slots into the lists at start. The save, edit-save and delete handlers change both the lists
 * and the files, and the adapter draws each row from all nine lists at the same position. The nine
 * slot counters are always raised and lowered together.
 */
package com.my.poultr;

import android.app.Activity;
import android.app.AlertDialog;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

public class BatchmanagementActivity extends Activity {
	
	/**
	 * Next free preference slot for the date file. It equals the number of stored records once
	 * loading ends and moves together with the eight counters below, so all nine files are written
	 * at the same slot number. It is kept as a double and cast to long to form the key, so 3.0
	 * becomes "3".
	 */
	private double datenum =0;
	private double breednum =0;
	private double batchnumber =0;
	private double sourcenum =0;
	private double totalbirdsnum =0;
	private double totallivebirdsnum =0;
	private double totaldeadbirdsnum =0;
	private double mortalityratenum =0;
	private double descriptionnum =0;
	/**
	 * Cursor shared by the sort, removal, rewrite and blanking loops of the delete and edit-save
	 * handlers. Each loop resets it first, except the blanking loop, which carries on from the
	 * count the rewrite loop left in it.
	 */
	private double index =0;
	/**
	 * Position of the last row tapped, held as a double so that contains and indexOf can match it
	 * against the Double entries of selectedPositions.
	 */
	private double selectedPosition =0;
	/**
	 * Scratch values for the live-bird and mortality maths in the edit-save handler. The quantity
	 * watchers also write totalbirdscalc, as the sum of chicks, hens and cocks.
	 */
	private double livebirdscalc =0;
	private double mortalityratecalc =0;
	private double totalbirdscalc =0;
	private double deadbirdscal =0;
	/**
	 * Parsed cock, chick and hen quantities, refreshed from the hidden text views whenever any of
	 * the three quantity fields changes.
	 */
	private double cockcalc =0;
	private double chickcalc =0;
	private double hencalc =0;
	
	/**
	 * Nine parallel record lists, one per field, newest first. Each element is a map with the
	 * single key "1" holding the field's text, and the same index across all nine lists is one
	 * record. Every add and remove touches all nine lists at the same index to keep them aligned.
	 */
	private ArrayList<HashMap<String, Object>> datemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> breedmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> batchnummap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> sourcemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> numbirdsfirstmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> deadbirdsmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> livebirdsmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> mortalityratemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> descriptionmap = new ArrayList<>();
	/**
	 * Copies of the values each row showed the last time it was drawn, one list per field, indexed
	 * by row position. getView fills them and the row-click handler reads them back into the form.
	 */
	private ArrayList<HashMap<String, Object>> dateedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> breededit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> batchnumedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> sourceedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> ogbirdsnumedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> deadbirdsedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> livebirdsedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> descriptionedit = new ArrayList<>();
	
	/**
	 * Row positions toggled by taps; a second tap on the same row takes it out again. The delete
	 * and edit-save handlers sort these positions ascending, remove those rows and then clear the
	 * list.
	 */
	private ArrayList<Double> selectedPositions = new ArrayList<>();
	
	private Intent intent = new Intent();
	/**
	 * Created once with the activity object and never advanced, so every date written from it
	 * later is the creation moment, formatted dd-MM-yyyy.
	 */
	private Calendar calendar = Calendar.getInstance();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ImageView back;
	private ImageView imageview2;
	private TextView title;
	private LinearLayout linear5;
	private ImageView delete;
	private ImageView addbutton;
	private ScrollView addbatchlinear;
	private ScrollView nun;
	private LinearLayout records;
	private ScrollView breedlinear;
	private LinearLayout datelinear;
	private LinearLayout linear45;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private ImageView imageview21;
	private LinearLayout linear27;
	private ImageView imageview22;
	private LinearLayout linear28;
	private ImageView imageview23;
	private LinearLayout linear29;
	private ImageView typeimage1;
	private LinearLayout typelinear;
	private ImageView typeimage2;
	private LinearLayout linear23;
	private ImageView imageview14;
	private LinearLayout linear15;
	private ImageView imageview15;
	private LinearLayout adddetaillinear;
	private ImageView deadbirdsimage1;
	private LinearLayout deadbirdslinear;
	private ImageView deadbirdsimage2;
	private LinearLayout linear36;
	private LinearLayout linear35;
	private TextView textview1;
	private LinearLayout linear14;
	private TextView dateselect;
	private TextView textview9;
	private LinearLayout linear30;
	private TextView breedselect;
	private TextView textview11;
	private LinearLayout linear31;
	private EditText batchnmber;
	private TextView textview12;
	private LinearLayout linear32;
	private EditText sourcename;
	private TextView textview5;
	private LinearLayout linear24;
	private LinearLayout linear34;
	private CheckBox chicks;
	private CheckBox hens;
	private CheckBox cocks;
	private EditText chicksquantity;
	private EditText henquantity;
	private EditText cockquantity;
	private TextView textview6;
	private LinearLayout linear25;
	private TextView totalnumofbirdsvis;
	private TextView textview2;
	private LinearLayout linear16;
	private EditText descriptiontype;
	private ImageView adddetailimage;
	private Button addetailbutt;
	private TextView textview4;
	private LinearLayout linear20;
	private EditText deadbirds;
	private Button save;
	private Button save2;
	private Button discardchanges;
	private LinearLayout linear37;
	private LinearLayout linear40;
	private LinearLayout linear38;
	private TextView textview13;
	private TextView textview14;
	private ListView budgetofraringrecord;
	private ImageView imageview3;
	private LinearLayout linear7;
	private ImageView imageview13;
	private LinearLayout linear8;
	private ImageView imageview10;
	private ImageView imageview6;
	private LinearLayout linear9;
	private ImageView imageview7;
	private ImageView imageview11;
	private LinearLayout linear10;
	private ImageView imageview12;
	private Button broiler;
	private Button layer;
	private Button freerange;
	private LinearLayout linear43;
	private ImageView imageview24;
	private TextView textview15;
	private LinearLayout linear44;
	private Button okdate;
	private TextView selecteddate;
	/**
	 * Hidden text views used as scratch storage. The watchers copy quantities into the three views
	 * whose names end in "hidden" after "qua" or "quq", and the edit-save handler reads
	 * totalbirdshidden and writes livebirdshidd and mortalityratehidden before storing them.
	 */
	private TextView livebirdshidd;
	private TextView mortalityratehidden;
	private TextView totalbirdshidden;
	private TextView deadbirdshidden;
	private TextView chickquahidden;
	private TextView henquqhidden;
	private TextView cockquahidden;
	/**
	 * One private preferences file per field. Each maps a slot string to that field's text for one
	 * record.
	 */
	private SharedPreferences date;
	private SharedPreferences breed;
	private SharedPreferences batchnum;
	private SharedPreferences source;
	private SharedPreferences totalbirds;
	private SharedPreferences totallivebirds;
	private SharedPreferences totaldeadbirds;
	private SharedPreferences mortalityrate;
	private SharedPreferences description;
	private AlertDialog.Builder discard;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize looks up views, and initialize must run before
		// initializeLogic, because initializeLogic reads the preference files that initialize
		// opens.
		setContentView(R.layout.batchmanagement);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds every view, opens the nine preference files and attaches all handlers. The handlers
	 * share the activity's lists, counters and scratch fields, so each one relies on the lists and
	 * counters being kept in step by the others.
	 */
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		back = (ImageView) findViewById(R.id.back);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		title = (TextView) findViewById(R.id.title);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		delete = (ImageView) findViewById(R.id.delete);
		addbutton = (ImageView) findViewById(R.id.addbutton);
		addbatchlinear = (ScrollView)findViewById(R.id.addbatchlinear);
		nun = (ScrollView) findViewById(R.id.nun);
		records = (LinearLayout) findViewById(R.id.records);
		breedlinear = (ScrollView) findViewById(R.id.breedlinear);
		datelinear = (LinearLayout) findViewById(R.id.datelinear);
		linear45 = (LinearLayout) findViewById(R.id.linear45);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		imageview21 = (ImageView) findViewById(R.id.imageview21);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		imageview22 = (ImageView) findViewById(R.id.imageview22);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		imageview23 = (ImageView) findViewById(R.id.imageview23);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		typeimage1 = (ImageView) findViewById(R.id.typeimage1);
		typelinear = (LinearLayout) findViewById(R.id.typelinear);
		typeimage2 = (ImageView) findViewById(R.id.typeimage2);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		adddetaillinear = (LinearLayout) findViewById(R.id.adddetaillinear);
		deadbirdsimage1 = (ImageView) findViewById(R.id.deadbirdsimage1);
		deadbirdslinear = (LinearLayout) findViewById(R.id.deadbirdslinear);
		deadbirdsimage2 = (ImageView) findViewById(R.id.deadbirdsimage2);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		dateselect = (TextView) findViewById(R.id.dateselect);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		breedselect = (TextView) findViewById(R.id.breedselect);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		batchnmber = (EditText) findViewById(R.id.batchnmber);
		textview12 = (TextView) findViewById(R.id.textview12);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		sourcename = (EditText) findViewById(R.id.sourcename);
		textview5 = (TextView) findViewById(R.id.textview5);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		linear34 = (LinearLayout) findViewById(R.id.linear34);
		chicks = (CheckBox) findViewById(R.id.chicks);
		hens = (CheckBox) findViewById(R.id.hens);
		cocks = (CheckBox) findViewById(R.id.cocks);
		chicksquantity = (EditText) findViewById(R.id.chicksquantity);
		henquantity = (EditText) findViewById(R.id.henquantity);
		cockquantity = (EditText) findViewById(R.id.cockquantity);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		totalnumofbirdsvis = (TextView) findViewById(R.id.totalnumofbirdsvis);
		textview2 = (TextView) findViewById(R.id.textview2);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		descriptiontype = (EditText) findViewById(R.id.descriptiontype);
		adddetailimage = (ImageView) findViewById(R.id.adddetailimage);
		addetailbutt = (Button) findViewById(R.id.addetailbutt);
		textview4 = (TextView) findViewById(R.id.textview4);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		deadbirds = (EditText) findViewById(R.id.deadbirds);
		save = (Button) findViewById(R.id.save);
		save2 = (Button) findViewById(R.id.save2);
		discardchanges = (Button) findViewById(R.id.discardchanges);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		textview13 = (TextView) findViewById(R.id.textview13);
		textview14 = (TextView) findViewById(R.id.textview14);
		budgetofraringrecord = (ListView) findViewById(R.id.budgetofraringrecord);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		broiler = (Button) findViewById(R.id.broiler);
		layer = (Button) findViewById(R.id.layer);
		freerange = (Button) findViewById(R.id.freerange);
		linear43 = (LinearLayout) findViewById(R.id.linear43);
		imageview24 = (ImageView) findViewById(R.id.imageview24);
		textview15 = (TextView) findViewById(R.id.textview15);
		linear44 = (LinearLayout) findViewById(R.id.linear44);
		okdate = (Button) findViewById(R.id.okdate);
		selecteddate = (TextView) findViewById(R.id.selecteddate);
		livebirdshidd = (TextView) findViewById(R.id.livebirdshidd);
		mortalityratehidden = (TextView) findViewById(R.id.mortalityratehidden);
		totalbirdshidden = (TextView) findViewById(R.id.totalbirdshidden);
		deadbirdshidden = (TextView) findViewById(R.id.deadbirdshidden);
		chickquahidden = (TextView) findViewById(R.id.chickquahidden);
		henquqhidden = (TextView) findViewById(R.id.henquqhidden);
		cockquahidden = (TextView) findViewById(R.id.cockquahidden);
		date = getSharedPreferences("date", Activity.MODE_PRIVATE);
		breed = getSharedPreferences("breed", Activity.MODE_PRIVATE);
		batchnum = getSharedPreferences("batchnum", Activity.MODE_PRIVATE);
		source = getSharedPreferences("source", Activity.MODE_PRIVATE);
		totalbirds = getSharedPreferences("totalbirds", Activity.MODE_PRIVATE);
		totallivebirds = getSharedPreferences("totallivebirds", Activity.MODE_PRIVATE);
		totaldeadbirds = getSharedPreferences("totaldeadbirds", Activity.MODE_PRIVATE);
		mortalityrate = getSharedPreferences("mortalityrate", Activity.MODE_PRIVATE);
		description = getSharedPreferences("description", Activity.MODE_PRIVATE);
		discard = new AlertDialog.Builder(this);
		
		// Each of the three breed buttons writes its label into breedselect and returns to the add
		// form. Any label other than "Tap To Select" passes the breed check in both save handlers.
		broiler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addbatchlinear.setVisibility(View.VISIBLE);
				breedselect.setText("Broiler");
				addbutton.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				breedlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				title.setText("Add Record");
			}
		});
		
		// Same as the broiler handler, with the "Layer" label.
		layer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addbatchlinear.setVisibility(View.VISIBLE);
				breedselect.setText("Layer");
				title.setText("Add Record");
				addbutton.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				breedlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
			}
		});
		
		// Same as the broiler handler, with the "Free range" label.
		freerange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addbatchlinear.setVisibility(View.VISIBLE);
				breedselect.setText("Free range");
				addbutton.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				breedlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				title.setText("Add Record");
			}
		});
		
		// Reveals the dead-birds section of the form. adddetailimage does the same, and a row tap
		// hides the section again.
		addetailbutt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				deadbirdsimage1.setVisibility(View.VISIBLE);
				deadbirdsimage2.setVisibility(View.VISIBLE);
				deadbirdslinear.setVisibility(View.VISIBLE);
			}
		});
		
		// Adds a new record. The checks run in order and stop at the first failure: breed still
		// "Tap To Select", empty batch number, empty source, then a bird total of "0", which is
		// the text the quantity watchers produce for a zero sum.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (breedselect.getText().toString().equals("Tap To Select")) {
					showMessage("Select The Breed");
				}
				else {
					if (batchnmber.getText().toString().equals("")) {
						showMessage("Enter Preferred Batch Number");
					}
					else {
						if (sourcename.getText().toString().equals("")) {
							showMessage("Enter Source Of Batch");
						}
						else {
							if (totalnumofbirdsvis.getText().toString().equals("0")) {
								showMessage("Enter Number Of Birds In The Batch");
							}
							else {
								{
									// Each field is inserted at index 0, so the new record becomes
									// the top row and the nine lists stay aligned by index.
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", dateselect.getText().toString());
									datemap.add(0, _item);
								}
								
								{
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", breedselect.getText().toString());
									breedmap.add(0, _item);
								}
								
								{
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", batchnmber.getText().toString());
									batchnummap.add(0, _item);
								}
								
								{
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", sourcename.getText().toString());
									sourcemap.add(0, _item);
								}
								
								{
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", totalnumofbirdsvis.getText().toString());
									numbirdsfirstmap.add(0, _item);
								}
								
								{
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", descriptiontype.getText().toString());
									descriptionmap.add(0, _item);
								}
								
								{
									// A new batch starts with no deaths and a rate of "0", and its
									// live count equals its total.
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", "0");
									deadbirdsmap.add(0, _item);
								}
								
								{
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", "0");
									mortalityratemap.add(0, _item);
								}
								
								{
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", totalnumofbirdsvis.getText().toString());
									livebirdsmap.add(0, _item);
								}
								
								// Writes the record at the slot held by the counters, which equals
								// the record count before this save. With three records in slots 0
								// to 2, the new one goes to slot "3". Each commit writes
								// synchronously.
								date.edit().putString(String.valueOf((long)(datenum)), dateselect.getText().toString()).commit();
								breed.edit().putString(String.valueOf((long)(breednum)), breedselect.getText().toString()).commit();
								batchnum.edit().putString(String.valueOf((long)(batchnumber)), batchnmber.getText().toString()).commit();
								source.edit().putString(String.valueOf((long)(sourcenum)), sourcename.getText().toString()).commit();
								totalbirds.edit().putString(String.valueOf((long)(totalbirdsnum)), totalnumofbirdsvis.getText().toString()).commit();
								totallivebirds.edit().putString(String.valueOf((long)(totallivebirdsnum)), totalnumofbirdsvis.getText().toString()).commit();
								totaldeadbirds.edit().putString(String.valueOf((long)(totaldeadbirdsnum)), "0").commit();
								mortalityrate.edit().putString(String.valueOf((long)(mortalityratenum)), "0").commit();
								description.edit().putString(String.valueOf((long)(descriptionnum)), descriptiontype.getText().toString()).commit();
								// The counters advance together, so the next record gets the next
								// slot and the loader finds no gap.
								datenum++;
								breednum++;
								batchnumber++;
								sourcenum++;
								totalbirdsnum++;
								totallivebirdsnum++;
								totaldeadbirdsnum++;
								mortalityratenum++;
								descriptionnum++;
								((BaseAdapter)budgetofraringrecord.getAdapter()).notifyDataSetChanged();
								// The adapter is built on descriptionmap, which has just grown, so
								// the notify call just before this makes the list show the new
								// row. The form is then reset to its empty state.
								title.setText("Batch Management");
								records.setVisibility(View.VISIBLE);
								addbutton.setVisibility(View.VISIBLE);
								showMessage("Saved Successfully");
								breedselect.setText("Tap To Select");
								batchnmber.setText("");
								sourcename.setText("");
								chicksquantity.setText("");
								henquantity.setText("");
								cockquantity.setText("");
								totalnumofbirdsvis.setText("0");
								descriptiontype.setText("");
								delete.setVisibility(View.GONE);
								breedlinear.setVisibility(View.GONE);
								datelinear.setVisibility(View.GONE);
								addbatchlinear.setVisibility(View.GONE);
								// The date fields go back to the calendar's creation-time date,
								// not to a date picked earlier.
								dateselect.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
								selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
								// The quantity fields are disabled again until a checkbox listener
								// enables them.
								chicksquantity.setEnabled(false);
								henquantity.setEnabled(false);
								cockquantity.setEnabled(false);
							}
						}
					}
				}
			}
		});
		
		// Saves an edited record by removing the rows in selectedPositions and adding the form's
		// values as a new top row. It runs the same four checks as save. In edit mode
		// totalnumofbirdsvis shows the live count, so a record whose live count is "0" stops at
		// the last check. With no records, nothing happens.
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (breedselect.getText().toString().equals("Tap To Select")) {
					showMessage("Select The Breed");
				}
				else {
					if (batchnmber.getText().toString().equals("")) {
						showMessage("Enter Preferred Batch Number");
					}
					else {
						if (sourcename.getText().toString().equals("")) {
							showMessage("Enter Source Of Batch");
						}
						else {
							if (totalnumofbirdsvis.getText().toString().equals("0")) {
								showMessage("Enter Number Of Birds In The Batch");
							}
							else {
								if (!(breedmap.size() == 0)) {
									// An empty dead-birds entry counts as 0, as for a new batch.
									if (deadbirds.getText().toString().equals("")) {
										deadbirds.setText("0");
									}
									// Bubble sort of selectedPositions into ascending order.
									// Inserting the larger value two places on and then removing
									// the original swaps a neighbouring pair. For [3, 1], adding
									// at 2 gives [3, 1, 3] and removing at 0 gives [1, 3]. With
									// zero or one entry the loop bounds are at most zero and
									// nothing runs.
									for (int _repeat13 = 0; _repeat13 < (int)(selectedPositions.size()-1); _repeat13++) {
										index = 0;
										for (int _repeat17 = 0; _repeat17 < (int)(selectedPositions.size()-1); _repeat17++) {
											if (selectedPositions.get((int)index) > selectedPositions.get((int)(index + 1))) {
												selectedPositions.add((int)(index+2), selectedPositions.get((int)index));
												selectedPositions.remove((int)(index));
												index++;
											}
											else {
												index++;
											}
										}
									}
									// Each removal uses the position minus the number of rows
									// already removed, because every earlier removal shifts later
									// rows down by one. Sorted [1, 3] from five records removes
									// index 1, then index 3-1=2, which was row 3. The counters
									// drop once per removed row.
									index = 0;
									for (int _repeat30 = 0; _repeat30 < (int)(selectedPositions.size()); _repeat30++) {
										datemap.remove((int)(selectedPositions.get((int)index)-index));
										breedmap.remove((int)(selectedPositions.get((int)index)-index));
										batchnummap.remove((int)(selectedPositions.get((int)index)-index));
										sourcemap.remove((int)(selectedPositions.get((int)index)-index));
										numbirdsfirstmap.remove((int)(selectedPositions.get((int)index)-index));
										deadbirdsmap.remove((int)(selectedPositions.get((int)index)-index));
										livebirdsmap.remove((int)(selectedPositions.get((int)index)-index));
										mortalityratemap.remove((int)(selectedPositions.get((int)index)-index));
										descriptionmap.remove((int)(selectedPositions.get((int)index)-index));
										index++;
										datenum--;
										breednum--;
										batchnumber--;
										sourcenum--;
										totalbirdsnum--;
										totallivebirdsnum--;
										totaldeadbirdsnum--;
										mortalityratenum--;
										descriptionnum--;
									}
									index = 0;
									for (int _repeat53 = 0; _repeat53 < (int)(breedmap.size()); _repeat53++) {
										// Rewrites every remaining record in slots "0" upward, list
										// index i in slot size-1-i, so the stored slots are
										// contiguous again and the top row keeps the highest slot.
										date.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
										breed.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), breedmap.get((int)index).get("1").toString()).commit();
										batchnum.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), batchnummap.get((int)index).get("1").toString()).commit();
										source.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), sourcemap.get((int)index).get("1").toString()).commit();
										totalbirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), numbirdsfirstmap.get((int)index).get("1").toString()).commit();
										totaldeadbirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), deadbirdsmap.get((int)index).get("1").toString()).commit();
										totallivebirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), livebirdsmap.get((int)index).get("1").toString()).commit();
										mortalityrate.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), mortalityratemap.get((int)index).get("1").toString()).commit();
										description.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), descriptionmap.get((int)index).get("1").toString()).commit();
										index++;
									}
									// index now equals the record count, so this blanks the slots
									// of the removed records in every file. The loader stops at
									// the first slot that is empty in all files.
									for (int _repeat119 = 0; _repeat119 < (int)(selectedPositions.size()); _repeat119++) {
										date.edit().putString(String.valueOf((long)(index)), "").commit();
										breed.edit().putString(String.valueOf((long)(index)), "").commit();
										batchnum.edit().putString(String.valueOf((long)(index)), "").commit();
										source.edit().putString(String.valueOf((long)(index)), "").commit();
										totalbirds.edit().putString(String.valueOf((long)(index)), "").commit();
										totallivebirds.edit().putString(String.valueOf((long)(index)), "").commit();
										totaldeadbirds.edit().putString(String.valueOf((long)(index)), "").commit();
										mortalityrate.edit().putString(String.valueOf((long)(index)), "").commit();
										description.edit().putString(String.valueOf((long)(index)), "").commit();
										index++;
									}
									selectedPositions.clear();
									// deadbirds must hold a number. A non-numeric entry makes
									// parseDouble throw NumberFormatException, and by then the
									// selected records are already removed from the lists and
									// rewritten in preferences.
									deadbirdscal = Double.parseDouble(deadbirds.getText().toString());
									// totalbirdshidden holds the record's starting count, set by
									// the row tap. With a start of 200 and 10 dead, live is 190
									// and the rate is 10 * (100 / 200) = 5.0. The division is done
									// in double, so a zero total does not throw.
									totalbirdscalc = Double.parseDouble(totalbirdshidden.getText().toString());
									livebirdscalc = totalbirdscalc - deadbirdscal;
									mortalityratecalc = deadbirdscal * (100 / totalbirdscalc);
									// Formatting through the hidden text views produces the
									// strings stored below. "0.##" drops trailing zeros, so 190.0
									// becomes "190", and "0.0" keeps one decimal, so a zero rate
									// is stored as "0.0", which the row colouring also treats as
									// zero.
									livebirdshidd.setText(new DecimalFormat("0.##").format(livebirdscalc));
									mortalityratehidden.setText(new DecimalFormat("0.0").format(mortalityratecalc));
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", dateselect.getText().toString());
										datemap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", breedselect.getText().toString());
										breedmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", batchnmber.getText().toString());
										batchnummap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", sourcename.getText().toString());
										sourcemap.add(0, _item);
									}
									
									{
										// The starting count comes from totalbirdshidden rather
										// than the form's total field, so an edit keeps the
										// original count.
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", totalbirdshidden.getText().toString());
										numbirdsfirstmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", descriptiontype.getText().toString());
										descriptionmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", livebirdshidd.getText().toString());
										livebirdsmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", mortalityratehidden.getText().toString());
										mortalityratemap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", deadbirds.getText().toString());
										deadbirdsmap.add(0, _item);
									}
									
									// The counters were lowered once per removed row, so they now
									// equal the remaining record count. The edited record
									// therefore lands in the next slot, the highest one, which
									// matches index 0.
									date.edit().putString(String.valueOf((long)(datenum)), dateselect.getText().toString()).commit();
									breed.edit().putString(String.valueOf((long)(breednum)), breedselect.getText().toString()).commit();
									batchnum.edit().putString(String.valueOf((long)(batchnumber)), batchnmber.getText().toString()).commit();
									source.edit().putString(String.valueOf((long)(sourcenum)), sourcename.getText().toString()).commit();
									totalbirds.edit().putString(String.valueOf((long)(totalbirdsnum)), totalbirdshidden.getText().toString()).commit();
									totallivebirds.edit().putString(String.valueOf((long)(totallivebirdsnum)), livebirdshidd.getText().toString()).commit();
									totaldeadbirds.edit().putString(String.valueOf((long)(totaldeadbirdsnum)), deadbirds.getText().toString()).commit();
									mortalityrate.edit().putString(String.valueOf((long)(mortalityratenum)), mortalityratehidden.getText().toString()).commit();
									description.edit().putString(String.valueOf((long)(descriptionnum)), descriptiontype.getText().toString()).commit();
									datenum++;
									breednum++;
									batchnumber++;
									sourcenum++;
									totalbirdsnum++;
									totallivebirdsnum++;
									totaldeadbirdsnum++;
									mortalityratenum++;
									descriptionnum++;
									((BaseAdapter)budgetofraringrecord.getAdapter()).notifyDataSetChanged();
									// The screen returns to the list view and the form fields are
									// emptied, as after a new save.
									title.setText("Batch Management");
									records.setVisibility(View.VISIBLE);
									addbutton.setVisibility(View.VISIBLE);
									showMessage("Saved Successfully");
									breedselect.setText("Tap To Select");
									batchnmber.setText("");
									sourcename.setText("");
									chicksquantity.setText("");
									henquantity.setText("");
									cockquantity.setText("");
									totalnumofbirdsvis.setText("0");
									descriptiontype.setText("");
									nun.setVisibility(View.GONE);
									delete.setVisibility(View.GONE);
									breedlinear.setVisibility(View.GONE);
									datelinear.setVisibility(View.GONE);
									addbatchlinear.setVisibility(View.GONE);
									dateselect.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
									selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
									// The hidden scratch views and the calc fields are set to
									// zero, so the next edit starts from zero values.
									livebirdshidd.setText("0");
									mortalityratehidden.setText("0");
									totalbirdshidden.setText("0");
									deadbirdshidden.setText("0");
									livebirdscalc = 0;
									mortalityratecalc = 0;
									totalbirdscalc = 0;
									deadbirdscal = 0;
								}
							}
						}
					}
				}
			}
		});
		
		discardchanges.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		
		// Loads the tapped row into the form for editing, using the copies getView stored for that
		// position. It switches to edit mode: save2 and delete are shown, while save and the
		// breed-type section are hidden. The form's total field receives the live count and
		// totalbirdshidden receives the starting count.
		budgetofraringrecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				final int _position = _param3;
				dateselect.setText(dateedit.get((int)_position).get("1").toString());
				breedselect.setText(breededit.get((int)_position).get("1").toString());
				batchnmber.setText(batchnumedit.get((int)_position).get("1").toString());
				sourcename.setText(sourceedit.get((int)_position).get("1").toString());
				totalnumofbirdsvis.setText(livebirdsedit.get((int)_position).get("1").toString());
				descriptiontype.setText(descriptionedit.get((int)_position).get("1").toString());
				deadbirds.setText(deadbirdsedit.get((int)_position).get("1").toString());
				totalbirdshidden.setText(ogbirdsnumedit.get((int)_position).get("1").toString());
				addbatchlinear.setVisibility(View.VISIBLE);
				save2.setVisibility(View.VISIBLE);
				adddetaillinear.setVisibility(View.VISIBLE);
				deadbirdsimage1.setVisibility(View.GONE);
				deadbirdsimage2.setVisibility(View.GONE);
				deadbirdslinear.setVisibility(View.GONE);
				title.setText("Edit Record");
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				breedlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				save.setVisibility(View.GONE);
				typeimage1.setVisibility(View.GONE);
				typeimage2.setVisibility(View.GONE);
				typelinear.setVisibility(View.GONE);
				addbutton.setVisibility(View.GONE);
				delete.setVisibility(View.VISIBLE);
				// Taps toggle membership: a position already selected is dropped, otherwise it is
				// added. contains and indexOf compare Double values, so 2.0 matches 2.0.
				selectedPosition = _position;
				if (selectedPositions.contains(selectedPosition)) {
					selectedPositions.remove((int)(selectedPositions.indexOf(selectedPosition)));
				}
				else {
					selectedPositions.add(selectedPosition);
				}
			}
		});
		
		// Any checked change, including unchecking, enables the cock quantity field. The checked
		// state passed in is not read.
		cocks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				cockquantity.setEnabled(true);
			}
		});
		
		// Opens the form in add mode. It shows the breed-type section and save, and hides save2,
		// delete and the dead-birds section.
		addbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				title.setText("Add Record");
				addbatchlinear.setVisibility(View.VISIBLE);
				typeimage1.setVisibility(View.VISIBLE);
				typeimage2.setVisibility(View.VISIBLE);
				typelinear.setVisibility(View.VISIBLE);
				addbutton.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				adddetaillinear.setVisibility(View.GONE);
				deadbirdsimage1.setVisibility(View.GONE);
				deadbirdsimage2.setVisibility(View.GONE);
				deadbirdslinear.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				breedlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				save.setVisibility(View.VISIBLE);
				save2.setVisibility(View.GONE);
			}
		});
		
		// Removes the rows in selectedPositions from the lists and preference files with the same
		// sort, shifted removal, rewrite and blanking steps as the edit-save handler, then resets
		// the form. With no records, nothing happens. With nothing selected, it only rewrites the
		// slots from the lists and resets the screen.
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!(breedmap.size() == 0)) {
					for (int _repeat13 = 0; _repeat13 < (int)(selectedPositions.size()-1); _repeat13++) {
						index = 0;
						for (int _repeat17 = 0; _repeat17 < (int)(selectedPositions.size()-1); _repeat17++) {
							if (selectedPositions.get((int)index) > selectedPositions.get((int)(index + 1))) {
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
					for (int _repeat30 = 0; _repeat30 < (int)(selectedPositions.size()); _repeat30++) {
						datemap.remove((int)(selectedPositions.get((int)index)-index));
						breedmap.remove((int)(selectedPositions.get((int)index)-index));
						batchnummap.remove((int)(selectedPositions.get((int)index)-index));
						sourcemap.remove((int)(selectedPositions.get((int)index)-index));
						numbirdsfirstmap.remove((int)(selectedPositions.get((int)index)-index));
						deadbirdsmap.remove((int)(selectedPositions.get((int)index)-index));
						livebirdsmap.remove((int)(selectedPositions.get((int)index)-index));
						mortalityratemap.remove((int)(selectedPositions.get((int)index)-index));
						descriptionmap.remove((int)(selectedPositions.get((int)index)-index));
						index++;
						datenum--;
						breednum--;
						batchnumber--;
						sourcenum--;
						totalbirdsnum--;
						totallivebirdsnum--;
						totaldeadbirdsnum--;
						mortalityratenum--;
						descriptionnum--;
					}
					index = 0;
					// List index i goes to slot size-1-i. For three remaining records at indices
					// 0, 1 and 2, the slots are "2", "1" and "0".
					for (int _repeat53 = 0; _repeat53 < (int)(breedmap.size()); _repeat53++) {
						date.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
						breed.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), breedmap.get((int)index).get("1").toString()).commit();
						batchnum.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), batchnummap.get((int)index).get("1").toString()).commit();
						source.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), sourcemap.get((int)index).get("1").toString()).commit();
						totalbirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), numbirdsfirstmap.get((int)index).get("1").toString()).commit();
						totaldeadbirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), deadbirdsmap.get((int)index).get("1").toString()).commit();
						totallivebirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), livebirdsmap.get((int)index).get("1").toString()).commit();
						mortalityrate.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), mortalityratemap.get((int)index).get("1").toString()).commit();
						description.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), descriptionmap.get((int)index).get("1").toString()).commit();
						index++;
					}
					// index equals the record count here, so the slots of the removed records are
					// blanked and loading stops there.
					for (int _repeat119 = 0; _repeat119 < (int)(selectedPositions.size()); _repeat119++) {
						date.edit().putString(String.valueOf((long)(index)), "").commit();
						breed.edit().putString(String.valueOf((long)(index)), "").commit();
						batchnum.edit().putString(String.valueOf((long)(index)), "").commit();
						source.edit().putString(String.valueOf((long)(index)), "").commit();
						totalbirds.edit().putString(String.valueOf((long)(index)), "").commit();
						totallivebirds.edit().putString(String.valueOf((long)(index)), "").commit();
						totaldeadbirds.edit().putString(String.valueOf((long)(index)), "").commit();
						mortalityrate.edit().putString(String.valueOf((long)(index)), "").commit();
						description.edit().putString(String.valueOf((long)(index)), "").commit();
						index++;
					}
					((BaseAdapter)budgetofraringrecord.getAdapter()).notifyDataSetChanged();
					selectedPositions.clear();
					title.setText("Batch Management");
					// After the decrements, breednum equals the remaining record count, so zero
					// records brings back the empty-state panel instead of the list.
					if (breednum > 0) {
						nun.setVisibility(View.GONE);
						records.setVisibility(View.VISIBLE);
					}
					else {
						records.setVisibility(View.GONE);
						nun.setVisibility(View.VISIBLE);
					}
					delete.setVisibility(View.GONE);
					addbutton.setVisibility(View.VISIBLE);
					addbatchlinear.setVisibility(View.GONE);
					breedlinear.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					dateselect.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
					breedselect.setText("Tap To Select");
					batchnmber.setText("");
					sourcename.setText("");
					totalnumofbirdsvis.setText("0");
					descriptiontype.setText("");
					deadbirds.setText("");
				}
			}
		});
		
		// Opens the date panel. okdate later copies selecteddate into this field.
		dateselect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				datelinear.setVisibility(View.VISIBLE);
				title.setText("Date Picker");
				addbatchlinear.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				breedlinear.setVisibility(View.GONE);
			}
		});
		
		// Opens the breed picker. One of the three breed buttons brings the form back.
		breedselect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				breedlinear.setVisibility(View.VISIBLE);
				title.setText("Select Breed");
				datelinear.setVisibility(View.GONE);
				addbatchlinear.setVisibility(View.GONE);
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
			}
		});
		
		// Like the cock listener, this enables the chick quantity field on any checked change.
		chicks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				chicksquantity.setEnabled(true);
			}
		});
		
		// Like the cock listener, this enables the hen quantity field on any checked change.
		hens.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				henquantity.setEnabled(true);
			}
		});
		
		// Shows the dead-birds section, as addetailbutt does.
		adddetailimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				deadbirdsimage1.setVisibility(View.VISIBLE);
				deadbirdsimage2.setVisibility(View.VISIBLE);
				deadbirdslinear.setVisibility(View.VISIBLE);
			}
		});
		
		// Closes the activity. Form input that has not been saved is not kept.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Recomputes the bird total on every change. An empty field is stored as "0" in its hidden
		// view and a filled field is copied there; then all three hidden views are parsed and
		// summed. With chicks 10, hens 5 and cocks empty, the sum is 0 + (10 + 5) = 15, shown as
		// "15". parseDouble throws NumberFormatException on non-numeric text in any of the three.
		cockquantity.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (cockquantity.getText().toString().equals("")) {
					cockquahidden.setText("0");
					cockcalc = Double.parseDouble(cockquahidden.getText().toString());
					chickcalc = Double.parseDouble(chickquahidden.getText().toString());
					hencalc = Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc + (chickcalc + hencalc);
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
				}
				else {
					cockquahidden.setText(cockquantity.getText().toString());
					cockcalc = Double.parseDouble(cockquahidden.getText().toString());
					chickcalc = Double.parseDouble(chickquahidden.getText().toString());
					hencalc = Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc + (chickcalc + hencalc);
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Same calculation as the cock watcher, driven by the chick field.
		chicksquantity.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (chicksquantity.getText().toString().equals("")) {
					chickquahidden.setText("0");
					cockcalc = Double.parseDouble(cockquahidden.getText().toString());
					chickcalc = Double.parseDouble(chickquahidden.getText().toString());
					hencalc = Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc + (chickcalc + hencalc);
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
				}
				else {
					chickquahidden.setText(chicksquantity.getText().toString());
					cockcalc = Double.parseDouble(cockquahidden.getText().toString());
					chickcalc = Double.parseDouble(chickquahidden.getText().toString());
					hencalc = Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc + (chickcalc + hencalc);
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Same calculation as the cock watcher, driven by the hen field.
		henquantity.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (henquantity.getText().toString().equals("")) {
					henquqhidden.setText("0");
					cockcalc = Double.parseDouble(cockquahidden.getText().toString());
					chickcalc = Double.parseDouble(chickquahidden.getText().toString());
					hencalc = Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc + (chickcalc + hencalc);
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
				}
				else {
					henquqhidden.setText(henquantity.getText().toString());
					cockcalc = Double.parseDouble(cockquahidden.getText().toString());
					chickcalc = Double.parseDouble(chickquahidden.getText().toString());
					hencalc = Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc + (chickcalc + hencalc);
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Returns to the form with the panel's date in dateselect. The title becomes "Add Record"
		// in both add and edit mode.
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				title.setText("Add Record");
				addbatchlinear.setVisibility(View.VISIBLE);
				dateselect.setText(selecteddate.getText().toString());
				nun.setVisibility(View.GONE);
				records.setVisibility(View.GONE);
				breedlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Restores state at start. It chooses between the empty-state panel and the list, reads the
	 * nine preference files slot by slot into the lists, installs the adapter and sets the form
	 * defaults.
	 */
	private void initializeLogic() {
		// All counters are still 0 here, so this tests slot "0" of the mortality file. An empty
		// slot means no stored records, and the empty-state panel is shown.
		if (mortalityrate.getString(String.valueOf((long)(mortalityratenum)), "").equals("")) {
			nun.setVisibility(View.VISIBLE);
			records.setVisibility(View.GONE);
		}
		else {
			records.setVisibility(View.VISIBLE);
			nun.setVisibility(View.GONE);
		}
		// The counters restart at slot 0 and are raised once per record read. When loading ends,
		// each equals the record count, which save then uses as the next free slot.
		datenum = 0;
		batchnumber = 0;
		breednum = 0;
		sourcenum = 0;
		totalbirdsnum = 0;
		totaldeadbirdsnum = 0;
		mortalityratenum = 0;
		descriptionnum = 0;
		totallivebirdsnum = 0;
		// Load stored records, keyed "0", "1", ..., until an empty slot is reached
		while (true) {
			// Loading ends only through the break below, which needs the date slot and all eight
			// other slots at the current number to be empty.
			if (date.getString(String.valueOf((long)(datenum)), "").equals("")) {
				if (breed.getString(String.valueOf((long)(breednum)), "").equals("") && (batchnum.getString(String.valueOf((long)(batchnumber)), "").equals("") && (source.getString(String.valueOf((long)(sourcenum)), "").equals("") && (totalbirds.getString(String.valueOf((long)(totalbirdsnum)), "").equals("") && (totallivebirds.getString(String.valueOf((long)(totallivebirdsnum)), "").equals("") && (totaldeadbirds.getString(String.valueOf((long)(totaldeadbirdsnum)), "").equals("") && (description.getString(String.valueOf((long)(descriptionnum)), "").equals("") && mortalityrate.getString(String.valueOf((long)(mortalityratenum)), "").equals("")))))))) {
					// Each setAdapter call replaces the previous one, so only the adapter over
					// descriptionmap remains. getView reads all nine lists directly, so
					// descriptionmap only sets the row count.
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(datemap));
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(breedmap));
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(batchnummap));
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(sourcemap));
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(numbirdsfirstmap));
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(deadbirdsmap));
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(livebirdsmap));
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(mortalityratemap));
					budgetofraringrecord.setAdapter(new BudgetofraringrecordAdapter(descriptionmap));
					((BaseAdapter)budgetofraringrecord.getAdapter()).notifyDataSetChanged();
					addbatchlinear.setVisibility(View.GONE);
					breedlinear.setVisibility(View.GONE);
					// Form defaults: checkboxes cleared, quantity fields disabled until a checkbox
					// changes, date fields set to the calendar's date, add button shown and delete
					// hidden.
					chicks.setChecked(false);
					hens.setChecked(false);
					cocks.setChecked(false);
					chicksquantity.setEnabled(false);
					henquantity.setEnabled(false);
					cockquantity.setEnabled(false);
					datelinear.setVisibility(View.GONE);
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
					dateselect.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
					addbutton.setVisibility(View.VISIBLE);
					delete.setVisibility(View.GONE);
					break;
				}
			}
			else {
				{
					// Each record is inserted at index 0, so slot 0 ends up at the bottom and the
					// highest slot at index 0. Slots 0, 1 and 2 load as indices 2, 1 and 0.
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", date.getString(String.valueOf((long)(datenum)), ""));
					datemap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", breed.getString(String.valueOf((long)(breednum)), ""));
					breedmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", batchnum.getString(String.valueOf((long)(batchnumber)), ""));
					batchnummap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", source.getString(String.valueOf((long)(sourcenum)), ""));
					sourcemap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", totalbirds.getString(String.valueOf((long)(totalbirdsnum)), ""));
					numbirdsfirstmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					// The live and dead reads use each other's counters. The counters are equal,
					// so both read the current slot.
					_item.put("1", totallivebirds.getString(String.valueOf((long)(totaldeadbirdsnum)), ""));
					livebirdsmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", totaldeadbirds.getString(String.valueOf((long)(totallivebirdsnum)), ""));
					deadbirdsmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", mortalityrate.getString(String.valueOf((long)(mortalityratenum)), ""));
					mortalityratemap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", description.getString(String.valueOf((long)(descriptionnum)), ""));
					descriptionmap.add(0, _item);
				}
				
				datenum++;
				breednum++;
				batchnumber++;
				sourcenum++;
				totalbirdsnum++;
				totallivebirdsnum++;
				totaldeadbirdsnum++;
				mortalityratenum++;
				descriptionnum++;
			}
		}
	}
	
	/**
	 * Shows a short toast through the application context. Every validation failure and success
	 * message goes through this method.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates. getLocationInWindow fills the array with
	 * x then y.
	 */
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the view's top edge in window coordinates, the second entry that getLocationInWindow
	 * fills.
	 */
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value from _min to _max inclusive, because nextInt(bound) gives 0 to bound-1. For
	 * 1 and 6 it computes nextInt(6)+1, a value from 1 to 6. If _max is below _min, the bound is
	 * zero or negative and nextInt throws IllegalArgumentException.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true and returns them as doubles, so checked
	 * rows 0 and 3 give [0.0, 3.0]; entries stored as false are skipped. getCheckedItemPositions
	 * returns null when the list's choice mode is none, and the size call then throws
	 * NullPointerException.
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
	 * Converts dp to pixels with the display density, so 16 at density 2.0 gives 32.0.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Full display width in pixels from the resources' display metrics.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Full display height in pixels from the resources' display metrics.
	 */
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Row adapter for the record list. Its own list only sets getCount and getItem. getView takes
	 * every shown value from the activity's nine lists at the same position, so each of those
	 * lists must hold at least getCount entries.
	 */
	public class BudgetofraringrecordAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public BudgetofraringrecordAdapter(ArrayList<HashMap<String, Object>> _arr) {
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
			// Ids are positions, so a row's id changes when rows above it are removed.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A recycled row view is reused, and a new one is inflated only when none is passed
			// in. Every text, colour and visibility below is set on each call, so nothing from an
			// earlier row carries over.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.batchman, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
			final ImageView imageview4 = (ImageView) _view.findViewById(R.id.imageview4);
			final LinearLayout linear11 = (LinearLayout) _view.findViewById(R.id.linear11);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final ImageView imageview5 = (ImageView) _view.findViewById(R.id.imageview5);
			final LinearLayout linear14 = (LinearLayout) _view.findViewById(R.id.linear14);
			final ImageView imageview6 = (ImageView) _view.findViewById(R.id.imageview6);
			final LinearLayout linear15 = (LinearLayout) _view.findViewById(R.id.linear15);
			final ImageView imageview7 = (ImageView) _view.findViewById(R.id.imageview7);
			final LinearLayout linear16 = (LinearLayout) _view.findViewById(R.id.linear16);
			final ImageView imageviewdesc = (ImageView) _view.findViewById(R.id.imageviewdesc);
			final LinearLayout linear20 = (LinearLayout) _view.findViewById(R.id.linear20);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView batchnumber = (TextView) _view.findViewById(R.id.batchnumber);
			final TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
			final LinearLayout linear12 = (LinearLayout) _view.findViewById(R.id.linear12);
			final TextView breed = (TextView) _view.findViewById(R.id.breed);
			final TextView textview3 = (TextView) _view.findViewById(R.id.textview3);
			final TextView date = (TextView) _view.findViewById(R.id.date);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final TextView textview5 = (TextView) _view.findViewById(R.id.textview5);
			final TextView source = (TextView) _view.findViewById(R.id.source);
			final TextView textview9 = (TextView) _view.findViewById(R.id.textview9);
			final LinearLayout linear13 = (LinearLayout) _view.findViewById(R.id.linear13);
			final TextView numofbirdsfirst = (TextView) _view.findViewById(R.id.numofbirdsfirst);
			final TextView textview10 = (TextView) _view.findViewById(R.id.textview10);
			final LinearLayout linear17 = (LinearLayout) _view.findViewById(R.id.linear17);
			final TextView deadbirds = (TextView) _view.findViewById(R.id.deadbirds);
			final TextView textview11 = (TextView) _view.findViewById(R.id.textview11);
			final LinearLayout linear18 = (LinearLayout) _view.findViewById(R.id.linear18);
			final TextView livebirds = (TextView) _view.findViewById(R.id.livebirds);
			final TextView textview12 = (TextView) _view.findViewById(R.id.textview12);
			final LinearLayout linear19 = (LinearLayout) _view.findViewById(R.id.linear19);
			final TextView mortalitypercentage = (TextView) _view.findViewById(R.id.mortalitypercentage);
			final TextView percentsign = (TextView) _view.findViewById(R.id.percentsign);
			final TextView textview13 = (TextView) _view.findViewById(R.id.textview13);
			final LinearLayout linear21 = (LinearLayout) _view.findViewById(R.id.linear21);
			final TextView description = (TextView) _view.findViewById(R.id.description);
			
			// Each text comes from the matching activity list at the same position.
			batchnumber.setText(batchnummap.get((int)_position).get("1").toString());
			breed.setText(breedmap.get((int)_position).get("1").toString());
			date.setText(datemap.get((int)_position).get("1").toString());
			source.setText(sourcemap.get((int)_position).get("1").toString());
			numofbirdsfirst.setText(numbirdsfirstmap.get((int)_position).get("1").toString());
			deadbirds.setText(deadbirdsmap.get((int)_position).get("1").toString());
			livebirds.setText(livebirdsmap.get((int)_position).get("1").toString());
			mortalitypercentage.setText(mortalityratemap.get((int)_position).get("1").toString());
			description.setText(descriptionmap.get((int)_position).get("1").toString());
			// A rate of "0", or "0.0" from an edited record, gets the first colour. Any other text
			// gets the second.
			if (mortalityratemap.get((int)_position).get("1").toString().equals("0") || mortalityratemap.get((int)_position).get("1").toString().equals("0.0")) {
				mortalitypercentage.setTextColor(0xFF1B5E20);
				percentsign.setTextColor(0xFF1B5E20);
			}
			else {
				mortalitypercentage.setTextColor(0xFFB71C1C);
				percentsign.setTextColor(0xFFB71C1C);
			}
			// An empty description hides both the description row and its icon; any text shows
			// them.
			if (descriptionmap.get((int)_position).get("1").toString().equals("")) {
				imageviewdesc.setVisibility(View.GONE);
				linear20.setVisibility(View.GONE);
			}
			else {
				linear20.setVisibility(View.VISIBLE);
				imageviewdesc.setVisibility(View.VISIBLE);
			}
			{
				// One copy of the row's values per position, the last drawn replacing the old.
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", date.getText().toString());
				while (dateedit.size() <= _position) dateedit.add(_item);
				dateedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", breed.getText().toString());
				while (breededit.size() <= _position) breededit.add(_item);
				breededit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", batchnumber.getText().toString());
				while (batchnumedit.size() <= _position) batchnumedit.add(_item);
				batchnumedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", source.getText().toString());
				while (sourceedit.size() <= _position) sourceedit.add(_item);
				sourceedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				// The starting count stored here becomes totalbirdshidden when the row is tapped
				// for editing.
				_item.put("1", numofbirdsfirst.getText().toString());
				while (ogbirdsnumedit.size() <= _position) ogbirdsnumedit.add(_item);
				ogbirdsnumedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", deadbirds.getText().toString());
				while (deadbirdsedit.size() <= _position) deadbirdsedit.add(_item);
				deadbirdsedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				// The live count stored here is what the edit form shows as its bird total.
				_item.put("1", livebirds.getText().toString());
				while (livebirdsedit.size() <= _position) livebirdsedit.add(_item);
				livebirdsedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", description.getText().toString());
				while (descriptionedit.size() <= _position) descriptionedit.add(_item);
				descriptionedit.set(_position, _item);
			}
			
			return _view;
		}
	}
}
