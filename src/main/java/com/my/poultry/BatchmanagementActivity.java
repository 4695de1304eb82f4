/*
 * Keeps a list of poultry batch records, each with date, breed, batch number, source, total, dead
 * and live bird counts, mortality rate and description. Each field is stored in its own
 * SharedPreferences file under the keys "0", "1", "2" and so on, and is mirrored in memory by nine
 * parallel lists whose position 0 holds the newest record. onCreate calls initialize, which finds
 * views and attaches listeners, and then initializeLogic, which reads every stored key into the
 * lists and attaches the list adapter. The screen switches between panels by visibility: an add
 * form, a breed chooser, a date picker, an empty notice and the records list, and the same form
 * becomes an edit form after a row is tapped. Saving, editing and deleting change the nine lists
 * and the nine files together, keep the shared counters equal to the record count, and rewrite
 * keys so that reloading rebuilds the same order.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;

/**
 * One activity holds all state. Several handlers below read and write the same counters, lists and
 * hidden views, so a change to one handler's key scheme or list order has to be matched in the
 * loader, the adapter and the other handlers.
 */
public class BatchmanagementActivity extends Activity {
	
	/**
	 * The nine counters from datenum to descriptionnum are raised and lowered together in every
	 * handler and reset together in initializeLogic. They therefore always hold the same value,
	 * which equals the number of records in the lists and is the key the next record is written
	 * under. Each counter is cast to long before it becomes a key, so 3.0 becomes "3" rather than
	 * "3.0".
	 */
	private double datenum = 0;
	private double breednum = 0;
	private double batchnumber = 0;
	private double sourcenum = 0;
	private double totalbirdsnum = 0;
	private double totallivebirdsnum = 0;
	private double totaldeadbirdsnum = 0;
	private double mortalityratenum = 0;
	private double descriptionnum = 0;
	/**
	 * A double loop cursor shared by the sort, removal, rewrite and blanking loops in save2 and
	 * delete. Each loop sets it to 0 first, or continues deliberately from the previous loop's
	 * value, and casts it to int for list access.
	 */
	private double index = 0;
	/**
	 * The row position last tapped, copied from the click callback. It is stored as a double so
	 * that it autoboxes to Double when checkedPositions is searched.
	 */
	private double selectedPosition = 0;
	/**
	 * Scratch values for the live count, mortality rate and totals. save2 computes with them and
	 * then sets them back to 0, and the three quantity watchers overwrite cockcalc, chickcalc,
	 * hencalc and totalbirdscalc on every keystroke.
	 */
	private double livebirdscalc = 0;
	private double mortalityratecalc = 0;
	private double totalbirdscalc = 0;
	private double deadbirdscal = 0;
	private double cockcalc = 0;
	private double chickcalc = 0;
	private double hencalc = 0;
	
	/**
	 * There is one list per field, and each entry is a one-entry map under the key "1". Position i
	 * in every list belongs to the same record, and position 0 is the newest. Every insert and
	 * removal touches all nine lists at the same position, because the adapter reads the same
	 * position from each of them.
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
	 * These lists hold copies of what each drawn row showed. The adapter's getView fills them, and
	 * the item click handler reads them to fill the form. Nothing removes entries from them, so
	 * after a deletion, slots beyond the current record count can still hold older values.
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
	 * Positions of tapped rows, stored as Double. The item click handler adds or removes a
	 * position on each tap. save2 and delete sort the list ascending, remove those rows from the
	 * nine lists, and then clear it.
	 */
	private ArrayList<Double> checkedPositions = new ArrayList<>();
	
	private Intent intent = new Intent();
	/**
	 * A single Calendar shared by the date picker and the form resets. The picker writes the
	 * chosen day into it and the resets format it, so after a pick the form returns to that day
	 * rather than the current one.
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
	private CalendarView calendarview1;
	private TextView textview15;
	private LinearLayout linear44;
	private Button okdate;
	private TextView selecteddate;
	private TextView livebirdshidd;
	private TextView mortalityratehidden;
	private TextView totalbirdshidden;
	private TextView deadbirdshidden;
	private TextView chickquahidden;
	private TextView henquqhidden;
	private TextView cockquahidden;
	
	/**
	 * One preference file per field. A record's value sits under its key, which is the decimal
	 * string of its counter value, and the same key in all nine files belongs to one record. An
	 * empty string under a key is read the same as a missing key, because every read passes "" as
	 * the default.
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
	
	/**
	 * The builder is reused for every discard prompt. The discardchanges handler sets its message
	 * and both buttons again before each show.
	 */
	private AlertDialog.Builder discard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initialize looks views up. initialize must run before
		// initializeLogic, which uses the views and preference files that initialize assigns.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.batchmanagement);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Finds every view, opens the nine preference files and attaches all listeners. No records are
	 * loaded here; initializeLogic does that afterwards.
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
		addbatchlinear = (ScrollView) findViewById(R.id.addbatchlinear);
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
		calendarview1 = (CalendarView) findViewById(R.id.calendarview1);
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
		// Each file is opened in private mode under its field's name. The store, rewrite and load
		// code below addresses the same nine files by these fields.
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
		
		// Each of the three breed buttons writes its label into breedselect and returns from the
		// breed panel to the add form. save and save2 compare breedselect with "Tap To Select" to
		// tell whether a breed has been picked, so that placeholder text must match the reset text
		// exactly.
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
		
		// Shows the dead-birds row. adddetailimage has a listener with the same effect, so either
		// control opens the row.
		addetailbutt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				deadbirdsimage1.setVisibility(View.VISIBLE);
				deadbirdsimage2.setVisibility(View.VISIBLE);
				deadbirdslinear.setVisibility(View.VISIBLE);
			}
		});
		
		// Adds a new batch. The checks run in the order breed, batch number, source, bird total,
		// and the first failure shows a toast and stops. A new batch starts with 0 dead birds, a
		// mortality rate of "0", and a live count equal to its total.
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
							// The total is the text written by the quantity watchers with the
							// "0.##" pattern. A form whose quantities are all empty or zero shows
							// "0" and cannot be saved.
							if (totalnumofbirdsvis.getText().toString().equals("0")) {
								showMessage("Enter Number Of Birds In The Batch");
							}
							else {
								
								// The record goes in at position 0 of every list. The loader also
								// puts each later key on top, so the in-memory order matches what
								// a reload would build.
								HashMap<String, Object> datem = new HashMap<>();
								datem.put("1", dateselect.getText().toString());
								datemap.add((int)(0), datem);
								
								HashMap<String, Object> breedm = new HashMap<>();
								breedm.put("1", breedselect.getText().toString());
								breedmap.add((int)(0), breedm);
								
								HashMap<String, Object> batchnumm = new HashMap<>();
								batchnumm.put("1", batchnmber.getText().toString());
								batchnummap.add((int)(0), batchnumm);
								
								HashMap<String, Object> sourcem = new HashMap<>();
								sourcem.put("1", sourcename.getText().toString());
								sourcemap.add((int)(0), sourcem);
								
								HashMap<String, Object> ogBirdsnumm = new HashMap<>();
								ogBirdsnumm.put("1", totalnumofbirdsvis.getText().toString());
								numbirdsfirstmap.add((int)(0), ogBirdsnumm);
								
								HashMap<String, Object> descriptionm = new HashMap<>();
								descriptionm.put("1", descriptiontype.getText().toString());
								descriptionmap.add((int)(0), descriptionm);
								
								HashMap<String, Object> deadbirdsm = new HashMap<>();
								deadbirdsm.put("1", "0");
								deadbirdsmap.add((int)(0), deadbirdsm);
								
								HashMap<String, Object> mortalityratem = new HashMap<>();
								mortalityratem.put("1", "0");
								mortalityratemap.add((int)(0), mortalityratem);
								
								HashMap<String, Object> livebirdsm = new HashMap<>();
								livebirdsm.put("1", totalnumofbirdsvis.getText().toString());
								livebirdsmap.add((int)(0), livebirdsm);
								
								// The same record is written under the current counter value as
								// its key, which is one past the highest key in use. On reload it
								// is read last and therefore lands at the top again. commit writes
								// to storage before it returns.
								date.edit().putString(String.valueOf((long)(datenum)), dateselect.getText().toString()).commit();
								breed.edit().putString(String.valueOf((long)(breednum)), breedselect.getText().toString()).commit();
								batchnum.edit().putString(String.valueOf((long)(batchnumber)), batchnmber.getText().toString()).commit();
								source.edit().putString(String.valueOf((long)(sourcenum)), sourcename.getText().toString()).commit();
								totalbirds.edit().putString(String.valueOf((long)(totalbirdsnum)), totalnumofbirdsvis.getText().toString()).commit();
								totallivebirds.edit().putString(String.valueOf((long)(totallivebirdsnum)), totalnumofbirdsvis.getText().toString()).commit();
								totaldeadbirds.edit().putString(String.valueOf((long)(totaldeadbirdsnum)), "0").commit();
								mortalityrate.edit().putString(String.valueOf((long)(mortalityratenum)), "0").commit();
								description.edit().putString(String.valueOf((long)(descriptionnum)), descriptiontype.getText().toString()).commit();
								
								// The counters move only after the writes, because the writes used
								// the old value as the new record's key.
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
								title.setText("Batch Management");
								records.setVisibility(View.VISIBLE);
								addbutton.setVisibility(View.VISIBLE);
								showMessage("Saved Successfully");
								// The form is reset to its add-mode defaults so that the next add
								// starts blank. The checkboxes keep their state.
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
								// The date fields are reset from the shared calendar, which holds
								// the last picked day if the picker has been used.
								dateselect.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
								selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
								// The quantity fields are disabled again. Besides initializeLogic,
								// this handler is the only place that disables them; a checkbox
								// change enables them.
								chicksquantity.setEnabled(false);
								henquantity.setEnabled(false);
								cockquantity.setEnabled(false);
							}
						}
					}
				}
			}
		});
		
		// Saves an edited record. It runs the same four checks, removes the selected rows exactly
		// as the delete handler does, and then adds the edited values as a new record at the top
		// with recomputed live birds and mortality. It does nothing when the lists hold no
		// records.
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
								if (!(breedmap.size()==0)) {
									// An empty dead-birds entry counts as 0, as for a new batch.
									if (deadbirds.getText().toString().equals("")) {
										// Writing "0" into the field lets the parse further down
										// read a number instead of an empty string.
										deadbirds.setText("0");
									}
									// sort the selected positions ascending
									for(int count = 0; count<checkedPositions.size()-1; count++) {
										index = 0;
										for(int count2 = 0; count2<checkedPositions.size()-1; count2++) {
											// Each swap inserts a copy of the larger value two
											// places on and then removes the original, which
											// exchanges the pair. For [3,1], the add gives [3,1,3]
											// and the remove gives [1,3]. size-1 passes of size-1
											// comparisons sort any list. With zero or one entries
											// the loops do not run.
											if (checkedPositions.get((int)(index)) > checkedPositions.get((int)(index+1))) {
												checkedPositions.add((int)(index+2), checkedPositions.get((int)(index)));
												checkedPositions.remove((int)(index));
												index++;
											}
											else {
												index++;
											}
										}
									}
									// each removal shifts the later positions down by one
									index = 0;
									for(int count = 0; count<checkedPositions.size(); count++) {
										// Ascending order is what makes the subtraction correct.
										// For selected positions [1,3], the first pass removes
										// position 1, and the old position 3 then sits at 3 - 1 =
										// 2.
										datemap.remove((int)(checkedPositions.get((int)(index)) - index));
										breedmap.remove((int)(checkedPositions.get((int)(index)) - index));
										batchnummap.remove((int)(checkedPositions.get((int)(index)) - index));
										sourcemap.remove((int)(checkedPositions.get((int)(index)) - index));
										numbirdsfirstmap.remove((int)(checkedPositions.get((int)(index)) - index));
										deadbirdsmap.remove((int)(checkedPositions.get((int)(index)) - index));
										livebirdsmap.remove((int)(checkedPositions.get((int)(index)) - index));
										mortalityratemap.remove((int)(checkedPositions.get((int)(index)) - index));
										descriptionmap.remove((int)(checkedPositions.get((int)(index)) - index));
										
										index++;
										// Every counter drops once per removed row, so they stay
										// equal to the list sizes.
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
									// Example: with three records left, position 0 goes to key 2,
									// position 1 to key 1, and position 2 to key 0.
									for(int count = 0; count<breedmap.size(); count++) {
										// The remaining records are rewritten under keys 0 to
										// size-1, list position i at key size-1-i, so the loader,
										// which puts each key on top, shows the on-screen order.
										date.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), datemap.get((int)(index)).get("1").toString()).commit();
										breed.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), breedmap.get((int)(index)).get("1").toString()).commit();
										batchnum.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), batchnummap.get((int)(index)).get("1").toString()).commit();
										source.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), sourcemap.get((int)(index)).get("1").toString()).commit();
										totalbirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), numbirdsfirstmap.get((int)(index)).get("1").toString()).commit();
										totaldeadbirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), deadbirdsmap.get((int)(index)).get("1").toString()).commit();
										totallivebirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), livebirdsmap.get((int)(index)).get("1").toString()).commit();
										mortalityrate.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), mortalityratemap.get((int)(index)).get("1").toString()).commit();
										description.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), descriptionmap.get((int)(index)).get("1").toString()).commit();
										
										index++;
									}
									// After the rewrite loop, index equals the number of remaining
									// records, so this blanks the keys of the removed ones. An empty
									// string under a key reads back the same as a missing key,
									// because every read here defaults to "".
									for(int count = 0; count<checkedPositions.size(); count++) {
										// Example: five stored records with two removed leave keys
										// 0 to 2 rewritten and keys 3 and 4 blanked here.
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
									// The selection is emptied once its rows are gone from both
									// the lists and the files.
									checkedPositions.clear();
									
									// Worked example: total 200 and dead 10 give live 190 and
									// mortality 10 * (100 / 200) = 5.0 percent. parseDouble throws
									// NumberFormatException when the field is not a number.
									deadbirdscal = Double.parseDouble(deadbirds.getText().toString());
									// totalbirdshidden holds the batch's original total, copied in
									// by the item click handler, and not the sum shown in the
									// form. The rate is therefore always relative to the first
									// count.
									totalbirdscalc = Double.parseDouble(totalbirdshidden.getText().toString());
									livebirdscalc = totalbirdscalc - deadbirdscal;
									mortalityratecalc = deadbirdscal * (100d / totalbirdscalc);
									// "0.##" drops trailing zeros, so 190.0 is shown as "190". The
									// rate uses "0.0", which always shows one decimal. An edited
									// record with no deaths therefore stores "0.0", which the
									// adapter's colour test accepts along with "0".
									livebirdshidd.setText(new DecimalFormat("0.##").format(livebirdscalc));
									mortalityratehidden.setText(new DecimalFormat("0.0").format(mortalityratecalc));
									
									// The edited record is added back at position 0 as a new
									// entry, so after an edit it moves to the top of the list.
									HashMap<String, Object> datem = new HashMap<>();
									datem.put("1", dateselect.getText().toString());
									datemap.add((int)(0), datem);
									
									HashMap<String, Object> breedm = new HashMap<>();
									breedm.put("1", breedselect.getText().toString());
									breedmap.add((int)(0), breedm);
									
									HashMap<String, Object> batchnumm = new HashMap<>();
									batchnumm.put("1", batchnmber.getText().toString());
									batchnummap.add((int)(0), batchnumm);
									
									HashMap<String, Object> sourcem = new HashMap<>();
									sourcem.put("1", sourcename.getText().toString());
									sourcemap.add((int)(0), sourcem);
									
									HashMap<String, Object> ogBirdsnumm = new HashMap<>();
									// The total column keeps the original total from
									// totalbirdshidden, while the live column takes the recomputed
									// value.
									ogBirdsnumm.put("1", totalbirdshidden.getText().toString());
									numbirdsfirstmap.add((int)(0), ogBirdsnumm);
									
									HashMap<String, Object> descriptionm = new HashMap<>();
									descriptionm.put("1", descriptiontype.getText().toString());
									descriptionmap.add((int)(0), descriptionm);
									
									HashMap<String, Object> livebirdsm = new HashMap<>();
									livebirdsm.put("1", livebirdshidd.getText().toString());
									livebirdsmap.add((int)(0), livebirdsm);
									
									HashMap<String, Object> mortalityratem = new HashMap<>();
									mortalityratem.put("1", mortalityratehidden.getText().toString());
									mortalityratemap.add((int)(0), mortalityratem);
									
									HashMap<String, Object> deadbirdsm = new HashMap<>();
									deadbirdsm.put("1", deadbirds.getText().toString());
									deadbirdsmap.add((int)(0), deadbirdsm);
									
									// The key is the counter value. After the removals it equals
									// the number of remaining records, so the new record lands
									// just past the rewritten keys 0 to size-1.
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
									// The hidden values and scratch fields go back to 0, so a
									// later edit starts from what the item click handler copies in
									// and not from this edit's leftovers.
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
		
		// Asks before leaving. YES finishes the activity, and NO closes the dialog and changes
		// nothing.
		discardchanges.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				discard.setMessage("All unsaved changes will be lost,continue?");
				discard.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						finish();
					}
				});
				discard.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				discard.create().show();
			}
		});
		
		// Fills the form from the edit copies of the tapped row and switches to edit mode, where
		// save2 replaces save and the bird-type section is hidden. The form's bird total shows the
		// stored live count, while totalbirdshidden keeps the original total that save2 uses for
		// the rate.
		budgetofraringrecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _param3, long _param4) {
				dateselect.setText(dateedit.get((int)(_param3)).get("1").toString());
				breedselect.setText(breededit.get((int)(_param3)).get("1").toString());
				batchnmber.setText(batchnumedit.get((int)(_param3)).get("1").toString());
				sourcename.setText(sourceedit.get((int)(_param3)).get("1").toString());
				// Setting the total directly does not go through the quantity watchers, because
				// they are attached only to the three quantity fields.
				totalnumofbirdsvis.setText(livebirdsedit.get((int)(_param3)).get("1").toString());
				descriptiontype.setText(descriptionedit.get((int)(_param3)).get("1").toString());
				deadbirds.setText(deadbirdsedit.get((int)(_param3)).get("1").toString());
				totalbirdshidden.setText(ogbirdsnumedit.get((int)(_param3)).get("1").toString());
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
				// Each tap also toggles this row in the selection, and save2 and delete later
				// remove every selected row. A second tap on the same row takes it out again.
				selectedPosition = _param3;
				// toggle the tapped position in the selection
				if (checkedPositions.contains(selectedPosition)) {
					// indexOf returns an int, so this calls remove by position. The entry found by
					// equals on the boxed Double is the one removed.
					checkedPositions.remove(checkedPositions.indexOf(selectedPosition));
				}
				else {
					checkedPositions.add(selectedPosition);
				}
			}
		});
		
		// Any change, checking or unchecking, enables the cock quantity field, because the checked
		// flag is not read.
		cocks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				cockquantity.setEnabled(true);
			}
		});
		
		// Opens the form in add mode. The bird-type section and save are shown, while save2 and
		// the dead-birds row are hidden so that a new batch cannot be given deaths here.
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
		
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Does nothing when no records exist. With records but nothing selected, the
				// removal and blanking loops do not run, and the rewrite stores every record back
				// under the key it already had, because position i was loaded from key size-1-i.
				if (!(breedmap.size()==0)) {
					// sort the selected positions ascending
					for(int count = 0; count<checkedPositions.size()-1; count++) {
						index = 0;
						for(int count2 = 0; count2<checkedPositions.size()-1; count2++) {
							// The same adjacent-swap sort as in save2, needed for the same reason:
							// the removal below subtracts the number of earlier removals from each
							// position.
							if (checkedPositions.get((int)(index)) > checkedPositions.get((int)(index+1))) {
								checkedPositions.add((int)(index+2), checkedPositions.get((int)(index)));
								checkedPositions.remove((int)(index));
								index++;
							}
							else {
								index++;
							}
						}
					}
					// each removal shifts the later positions down by one
					index = 0;
					for(int count = 0; count<checkedPositions.size(); count++) {
						// Positions are adjusted by how many rows have already been removed.
						// Sorted positions [0,2] remove position 0 and then 2 - 1 = 1.
						datemap.remove((int)(checkedPositions.get((int)(index)) - index));
						breedmap.remove((int)(checkedPositions.get((int)(index)) - index));
						batchnummap.remove((int)(checkedPositions.get((int)(index)) - index));
						sourcemap.remove((int)(checkedPositions.get((int)(index)) - index));
						numbirdsfirstmap.remove((int)(checkedPositions.get((int)(index)) - index));
						deadbirdsmap.remove((int)(checkedPositions.get((int)(index)) - index));
						livebirdsmap.remove((int)(checkedPositions.get((int)(index)) - index));
						mortalityratemap.remove((int)(checkedPositions.get((int)(index)) - index));
						descriptionmap.remove((int)(checkedPositions.get((int)(index)) - index));
						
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
					for(int count = 0; count<breedmap.size(); count++) {
						// Remaining records are renumbered with the same mapping as in save2, so
						// keys 0 to size-1 are packed with no gaps. The loader stops at the first
						// empty key, so gaps would hide the later records.
						date.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), datemap.get((int)(index)).get("1").toString()).commit();
						breed.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), breedmap.get((int)(index)).get("1").toString()).commit();
						batchnum.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), batchnummap.get((int)(index)).get("1").toString()).commit();
						source.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), sourcemap.get((int)(index)).get("1").toString()).commit();
						totalbirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), numbirdsfirstmap.get((int)(index)).get("1").toString()).commit();
						totaldeadbirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), deadbirdsmap.get((int)(index)).get("1").toString()).commit();
						totallivebirds.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), livebirdsmap.get((int)(index)).get("1").toString()).commit();
						mortalityrate.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), mortalityratemap.get((int)(index)).get("1").toString()).commit();
						description.edit().putString(String.valueOf((long)(breedmap.size() - 1 - index)), descriptionmap.get((int)(index)).get("1").toString()).commit();
						
						index++;
					}
					// index now equals the remaining count, so these writes blank exactly the keys
					// the removed records used to occupy at the top of the range.
					for(int count = 0; count<checkedPositions.size(); count++) {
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
					checkedPositions.clear();
					
					title.setText("Batch Management");
					// breednum now equals the number of records left, so 0 switches to the empty
					// notice.
					if (breednum>0) {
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
					// The form fields are reset so that the next add starts blank and in add mode.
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
		
		// Opens the date panel and hides the form. The picked day reaches the form only through
		// okdate.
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
		
		// Opens the breed panel. Its three buttons return to the form with the chosen label.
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
		
		// As with cocks, any change enables the chick quantity field.
		chicks.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				chicksquantity.setEnabled(true);
			}
		});
		
		// As with cocks, any change enables the hen quantity field.
		hens.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				henquantity.setEnabled(true);
			}
		});
		
		// Same effect as addetailbutt: shows the dead-birds row and its two images.
		adddetailimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				deadbirdsimage1.setVisibility(View.VISIBLE);
				deadbirdsimage2.setVisibility(View.VISIBLE);
				deadbirdslinear.setVisibility(View.VISIBLE);
			}
		});
		
		// Leaves without the discard prompt, so unsaved form input is dropped. Saved records are
		// already in the preference files.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Keeps the form's bird total equal to chicks plus hens plus cocks. Each of the three
		// watchers copies its own field into a hidden view, writing "0" for empty text, and then
		// re-reads all three hidden views, so a cleared field drops out of the sum. Example:
		// chicks 50, hens 30 and cocks cleared give 50 + 30 + 0 = 80.
		cockquantity.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (cockquantity.getText().toString().equals("")) {
					cockquahidden.setText("0");
					
					// parseDouble throws NumberFormatException for text that is not a number. The
					// sum also relies on the other two hidden views already holding numbers.
					cockcalc= Double.parseDouble(cockquahidden.getText().toString());
					chickcalc= Double.parseDouble(chickquahidden.getText().toString());
					hencalc= Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc+(chickcalc+hencalc);
					
					// "0.##" shows at most two decimals and no trailing zeros, so 80.0 is shown as
					// "80" and 12.5 as "12.5". save compares this text with "0".
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
					
				}
				else {
					cockquahidden.setText(cockquantity.getText().toString());
					
					cockcalc= Double.parseDouble(cockquahidden.getText().toString());
					chickcalc= Double.parseDouble(chickquahidden.getText().toString());
					hencalc= Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc+(chickcalc+hencalc);
					
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
				}
			}
			
			// Not used; the work is done in onTextChanged, where the field's text already includes
			// the change.
			@Override
			public void beforeTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
				
			}
		});
		
		// Same pattern as the cock watcher, for chicks. Only chickquahidden changes; the other two
		// hidden views are read as they are.
		chicksquantity.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (chicksquantity.getText().toString().equals("")) {
					chickquahidden.setText("0");
					
					// All three hidden views are parsed again, not just this one, so the total
					// always reflects the latest value of each field.
					cockcalc= Double.parseDouble(cockquahidden.getText().toString());
					chickcalc= Double.parseDouble(chickquahidden.getText().toString());
					hencalc= Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc+(chickcalc+hencalc);
					
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
					
				}
				else {
					chickquahidden.setText(chicksquantity.getText().toString());
					
					cockcalc= Double.parseDouble(cockquahidden.getText().toString());
					chickcalc= Double.parseDouble(chickquahidden.getText().toString());
					hencalc= Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc+(chickcalc+hencalc);
					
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
		
		// Same pattern as the cock watcher, for hens, using henquqhidden as its hidden copy.
		henquantity.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _param1, int _param2, int _param3, int _param4) {
				if (henquantity.getText().toString().equals("")) {
					henquqhidden.setText("0");
					
					cockcalc= Double.parseDouble(cockquahidden.getText().toString());
					chickcalc= Double.parseDouble(chickquahidden.getText().toString());
					hencalc= Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc+(chickcalc+hencalc);
					
					totalnumofbirdsvis.setText(new DecimalFormat("0.##").format(totalbirdscalc));
					
				}
				else {
					// The raw field text is copied unchanged, so it must parse as a double on the
					// next line.
					henquqhidden.setText(henquantity.getText().toString());
					
					cockcalc= Double.parseDouble(cockquahidden.getText().toString());
					chickcalc= Double.parseDouble(chickquahidden.getText().toString());
					hencalc= Double.parseDouble(henquqhidden.getText().toString());
					totalbirdscalc = cockcalc+(chickcalc+hencalc);
					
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
		
		// Confirms the picked day. The form's date changes only here; moving around the calendar
		// alone changes only selecteddate and the shared calendar.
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
		
		// CalendarView gives a zero-based month, as Calendar.MONTH expects, so the value passes
		// straight through before formatting as "dd-MM-yyyy".
		calendarview1.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView _param1, int _param2, int _param3, int _param4) {
				final int _year = _param2;
				final int _month = _param3;
				final int _day = _param4;
				
				calendar.set(Calendar.YEAR, _year);
				calendar.set(Calendar.MONTH, _month);
				calendar.set(Calendar.DAY_OF_MONTH, _day);
				selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
			}
		});
	}
	
	/**
	 * Runs once after initialize. It picks the empty notice or the records panel, loads every
	 * stored record into the nine lists, attaches the adapter, and puts the form in its add-mode
	 * defaults.
	 */
	private void initializeLogic() {
		// mortalityratenum still holds 0 from its initializer here, so this checks whether a
		// record is stored under key "0". An empty string counts as absent.
		if (mortalityrate.getString(String.valueOf((long)(mortalityratenum)), "").equals("")) {
			nun.setVisibility(View.VISIBLE);
			records.setVisibility(View.GONE);
		}
		else {
			records.setVisibility(View.VISIBLE);
			nun.setVisibility(View.GONE);
		}
		// The counters are set to 0 so that the loop reads from key "0" upward and leaves each
		// counter equal to the number of records it loaded.
		datenum = 0;
		batchnumber = 0;
		breednum = 0;
		sourcenum = 0;
		totalbirdsnum = 0;
		totaldeadbirdsnum = 0;
		mortalityratenum = 0;
		descriptionnum = 0;
		totallivebirdsnum = 0;
		// load the stored records until a key with no values is reached
		while(true) {
			if (date.getString(String.valueOf((long)(datenum)), "").equals("")) {
				if (breed.getString(String.valueOf((long)(breednum)), "").equals("")) {
					if (batchnum.getString(String.valueOf((long)(batchnumber)), "").equals("")) {
						if (source.getString(String.valueOf((long)(sourcenum)), "").equals("")) {
							if (totalbirds.getString(String.valueOf((long)(totalbirdsnum)), "").equals("")) {
								if (totallivebirds.getString(String.valueOf((long)(totallivebirdsnum)), "").equals("")) {
									if (totaldeadbirds.getString(String.valueOf((long)(totaldeadbirdsnum)), "").equals("")) {
										if (description.getString(String.valueOf((long)(descriptionnum)), "").equals("")) {
											if (mortalityrate.getString(String.valueOf((long)(mortalityratenum)), "").equals("")) {
												// The loop breaks only when all nine files hold
												// nothing, or an empty string, under the current
												// key.
												break;
											}
											
										}
										
									}
									
								}
								
							}
							
						}
						
					}
					
				}
				continue;
			}
			
			// Each stored key goes in at position 0, so after keys 0, 1 and 2 the lists hold key 2
			// first and key 0 last, newest first. Save writes new records under the next key,
			// which keeps this order on every reload.
			HashMap<String, Object> datem = new HashMap<>();
			datem.put("1", date.getString(String.valueOf((long)(datenum)), ""));
			datemap.add((int)(0), datem);
			
			HashMap<String, Object> breedm = new HashMap<>();
			breedm.put("1", breed.getString(String.valueOf((long)(breednum)), ""));
			breedmap.add((int)(0), breedm);
			
			HashMap<String, Object> batchnumm = new HashMap<>();
			batchnumm.put("1", batchnum.getString(String.valueOf((long)(batchnumber)), ""));
			batchnummap.add((int)(0), batchnumm);
			
			HashMap<String, Object> sourcem = new HashMap<>();
			sourcem.put("1", source.getString(String.valueOf((long)(sourcenum)), ""));
			sourcemap.add((int)(0), sourcem);
			
			HashMap<String, Object> ogBirdsnumm = new HashMap<>();
			ogBirdsnumm.put("1", totalbirds.getString(String.valueOf((long)(totalbirdsnum)), ""));
			numbirdsfirstmap.add((int)(0), ogBirdsnumm);
			
			HashMap<String, Object> livebirdsm = new HashMap<>();
			// The live file is read at totaldeadbirdsnum and the dead file at totallivebirdsnum.
			// Because every counter holds the same value, both reads use the current key.
			livebirdsm.put("1", totallivebirds.getString(String.valueOf((long)(totaldeadbirdsnum)), ""));
			livebirdsmap.add((int)(0), livebirdsm);
			
			HashMap<String, Object> deadbirdsm = new HashMap<>();
			deadbirdsm.put("1", totaldeadbirds.getString(String.valueOf((long)(totallivebirdsnum)), ""));
			deadbirdsmap.add((int)(0), deadbirdsm);
			
			HashMap<String, Object> mortalityratem = new HashMap<>();
			mortalityratem.put("1", mortalityrate.getString(String.valueOf((long)(mortalityratenum)), ""));
			mortalityratemap.add((int)(0), mortalityratem);
			
			HashMap<String, Object> descriptionm = new HashMap<>();
			descriptionm.put("1", description.getString(String.valueOf((long)(descriptionnum)), ""));
			descriptionmap.add((int)(0), descriptionm);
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
		// Each setAdapter replaces the one before, so the adapter over descriptionmap is the one
		// left attached. Its list size gives the row count, while getView reads every field from
		// the nine activity lists by position, so all nine must have the same length.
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
		// All three checkboxes start unchecked and all three quantity fields start disabled. A
		// field is enabled only when its checkbox changes.
		chicks.setChecked(false);
		hens.setChecked(false);
		cocks.setChecked(false);
		chicksquantity.setEnabled(false);
		henquantity.setEnabled(false);
		cockquantity.setEnabled(false);
		datelinear.setVisibility(View.GONE);
		// Both date texts start from the shared calendar, which has not yet been changed by the
		// picker.
		selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
		dateselect.setText(new SimpleDateFormat("dd-MM-yyyy").format(calendar.getTime()));
		addbutton.setVisibility(View.VISIBLE);
		delete.setVisibility(View.GONE);
	}
	
	/**
	 * Adapter for the records list. The list it is given is used only by getCount and getItem.
	 * getView fills each row from the activity's nine lists at the same position and, as a side
	 * effect, stores copies in the edit lists.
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
			// The row position doubles as its id, so ids shift when rows above are removed.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A recycled row view is reused when the list passes one in. Otherwise the row layout
			// is inflated without a parent, and the list adds it.
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.batchman, null);
			}
			
			// Local names such as date, breed, source, batchnumber, deadbirds and description
			// shadow activity fields of the same names, so inside getView they refer to this row's
			// views and not to the preference files or counters.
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
			
			// Every field is read from its own activity list at _position, not from _data, which
			// is why the nine lists must stay aligned.
			batchnumber.setText(batchnummap.get((int)_position).get("1").toString());
			breed.setText(breedmap.get((int)_position).get("1").toString());
			date.setText(datemap.get((int)_position).get("1").toString());
			source.setText(sourcemap.get((int)_position).get("1").toString());
			numofbirdsfirst.setText(numbirdsfirstmap.get((int)_position).get("1").toString());
			deadbirds.setText(deadbirdsmap.get((int)_position).get("1").toString());
			livebirds.setText(livebirdsmap.get((int)_position).get("1").toString());
			mortalitypercentage.setText(mortalityratemap.get((int)_position).get("1").toString());
			description.setText(descriptionmap.get((int)_position).get("1").toString());
			// A rate of "0", or "0.0" from an edit, gets the first colour. Any other text gets the
			// second.
			if (mortalityratemap.get((int)_position).get("1").toString().equals("0") || mortalityratemap.get((int)_position).get("1").toString().equals("0.0")) {
				mortalitypercentage.setTextColor(0xFF1B5E20);
				percentsign.setTextColor(0xFF1B5E20);
			}
			else {
				mortalitypercentage.setTextColor(0xFFB71C1C);
				percentsign.setTextColor(0xFFB71C1C);
			}
			// An empty description hides its row and icon. A recycled view needs the else branch
			// to show them again.
			if (descriptionmap.get((int)_position).get("1").toString().equals("")) {
				imageviewdesc.setVisibility(View.GONE);
				linear20.setVisibility(View.GONE);
			}
			else {
				linear20.setVisibility(View.VISIBLE);
				imageviewdesc.setVisibility(View.VISIBLE);
			}
			// Odd positions get one background and even positions another, giving alternating row
			// shading. Both branches set a colour, so recycled views are always repainted.
			if (_position % 2 == 1) {
				linear1.setBackgroundColor(0xFFF1F8E9);
			} else {
				linear1.setBackgroundColor(0xFFFFFFFF);
			}
			
			// The values shown in this row are copied into the edit lists at this position, in place
			// of any earlier copy, for the item click handler.
			HashMap<String, Object> datem = new HashMap<>();
			datem.put("1", date.getText().toString());
			while (dateedit.size() <= _position) dateedit.add(datem);
			// The while loop pads the list with this same map until the position exists, and set
			// then puts it in place. On a first draw of row 3 into an empty list, four adds run
			// and set replaces entry 3. The padded slots hold this row's values until their own
			// rows are drawn.
			dateedit.set((int)(_position), datem);
			
			HashMap<String, Object> breedm = new HashMap<>();
			breedm.put("1", breed.getText().toString());
			while (breededit.size() <= _position) breededit.add(breedm);
			breededit.set((int)(_position), breedm);
			
			HashMap<String, Object> batchnumm = new HashMap<>();
			batchnumm.put("1", batchnumber.getText().toString());
			while (batchnumedit.size() <= _position) batchnumedit.add(batchnumm);
			batchnumedit.set((int)(_position), batchnumm);
			
			HashMap<String, Object> sourcem = new HashMap<>();
			sourcem.put("1", source.getText().toString());
			while (sourceedit.size() <= _position) sourceedit.add(sourcem);
			sourceedit.set((int)(_position), sourcem);
			
			HashMap<String, Object> ogBirdsnumm = new HashMap<>();
			ogBirdsnumm.put("1", numofbirdsfirst.getText().toString());
			while (ogbirdsnumedit.size() <= _position) ogbirdsnumedit.add(ogBirdsnumm);
			ogbirdsnumedit.set((int)(_position), ogBirdsnumm);
			
			HashMap<String, Object> deadbirdsm = new HashMap<>();
			deadbirdsm.put("1", deadbirds.getText().toString());
			while (deadbirdsedit.size() <= _position) deadbirdsedit.add(deadbirdsm);
			deadbirdsedit.set((int)(_position), deadbirdsm);
			
			HashMap<String, Object> livebirdsm = new HashMap<>();
			livebirdsm.put("1", livebirds.getText().toString());
			while (livebirdsedit.size() <= _position) livebirdsedit.add(livebirdsm);
			livebirdsedit.set((int)(_position), livebirdsm);
			
			HashMap<String, Object> descriptionm = new HashMap<>();
			descriptionm.put("1", description.getText().toString());
			while (descriptionedit.size() <= _position) descriptionedit.add(descriptionm);
			descriptionedit.set((int)(_position), descriptionm);
			
			// The returned view is the recycled one when a recycled view was passed in, with every
			// field rewritten above.
			return _view;
		}
	}
	
	/**
	 * Shows a short toast through the application context. The save, save2 and input checks use it
	 * for their messages.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x offset within its window, taken from the first slot of the array filled
	 * by getLocationInWindow.
	 */
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same as getLocationX, but returns the y offset from the second slot.
	 */
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a number from _min to _max inclusive. For 1 and 6, nextInt(6) gives 0 to 5, and
	 * adding 1 gives 1 to 6. nextInt throws IllegalArgumentException when the bound is not
	 * positive, for example when _max is less than _min.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	/**
	 * Reads the ListView's own choice state, which is separate from the checkedPositions field
	 * built by taps. Only entries whose value is true are kept, so a position that was checked and
	 * then unchecked is left out. Keys are added in the array's order and boxed as Double.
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
	 * Converts density-independent pixels to pixels for this display. Example: 16 dp at a density
	 * of 2.0 gives 32.0 px.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Returns the display width in pixels from the current resources' display metrics.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Returns the display height in pixels from the current resources' display metrics.
	 */
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
