/*
 * Lets the user record poultry sales, keep them across launches, and edit or delete them, while
 * keeping running totals per category. Each record is seven text fields stored in seven
 * SharedPreferences files under one shared numeric slot key, with slot 0 the oldest.
 * initializeLogic reads the slots upward until it finds a blank one and builds seven parallel
 * in-memory lists, newest first, which Listview1Adapter renders. Saving appends a record at the
 * next free slot; editing and deleting remove the selected positions from the lists and rewrite
 * every slot from them. Each of these also adjusts the amount total of the matching category and,
 * for eggs, a quantity total, and the screen changes panels by toggling visibility.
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
 * All state lives in fields shared by the listeners built in initialize. A counter, column list or
 * selection changed in one handler is seen as-is by the others, so the handlers depend on each
 * other's leftovers.
 */
public class SalesActivity extends Activity {
	
	/**
	 * Record count and next free slot for the date file. After loading it equals the number of
	 * stored records, and a new record is written under this key before the counter is
	 * incremented. The seven counters ending in num are increased and decreased together in every
	 * handler, so they stay equal and every field of a record shares one key.
	 */
	private double datenum = 0;
	private double saleitemnum = 0;
	private double quantitynum = 0;
	private double amountnum = 0;
	private double paymentmethodnum = 0;
	private double soldtonum = 0;
	private double descriptionnum = 0;
	/**
	 * Shared loop cursor for the edit and delete handlers. It is reset to 0 before the removal and
	 * rewrite loops, and the slot-blanking loop that follows uses the value the rewrite loop
	 * leaves behind, which is the number of remaining records.
	 */
	private double index = 0;
	/**
	 * Position of the last tapped row, kept as a double so that it boxes to Double and
	 * list.contains and list.indexOf can compare it with the entries of list.
	 */
	private double selectedPosition = 0;
	/**
	 * Scratch values for total updates: the field ending in 1 holds the record's amount, the one
	 * ending in 2 the stored total, and the one ending in 3 the new total. eggs10 to eggs12 play
	 * the same roles for the egg quantity.
	 */
	private double others1 = 0;
	private double others2 = 0;
	private double others3 = 0;
	private double broilers1 = 0;
	private double broilers2 = 0;
	private double broilers3 = 0;
	private double eggs1 = 0;
	private double eggs2 = 0;
	private double eggs33 = 0;
	private double layers1 = 0;
	private double layers2 = 0;
	private double layers3 = 0;
	private double eggs10 = 0;
	private double eggs11 = 0;
	private double eggs12 = 0;
	
	/**
	 * Seven parallel column lists, one per record field. Element i of each list belongs to the
	 * same record, each element is a map holding the text under key "1", and index 0 is the newest
	 * record. Inserts and removals touch all seven lists so their lengths stay equal, which
	 * getView relies on when it reads them all at one position.
	 */
	private ArrayList<HashMap<String, Object>> datemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> saleitemmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> quantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> amountmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> paymentmethodmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> soldtomap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> descriptionmap = new ArrayList<>();
	/**
	 * Copies of the text shown in each rendered row, indexed by list position and filled in
	 * getView. The row tap handler reads them to prefill the form, so an entry exists only for
	 * rows that have been drawn.
	 */
	private ArrayList<HashMap<String, Object>> dateedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> saleitemedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> quantityedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> amountedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> paymentmethodedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> soldtoedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> descriptionedit = new ArrayList<>();
	
	// List positions of the records selected for editing or deleting
	private ArrayList<Double> list = new ArrayList<>();
	
	/**
	 * Holds the day last picked in the calendar. The form date and the picker label are reset from
	 * it after a save, edit or delete, so once a day has been picked they show that day rather
	 * than the current one.
	 */
	private Calendar calender = Calendar.getInstance();
	private Intent intent = new Intent();
	private Intent intenteggs = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private ImageView back;
	private ImageView imageview2;
	private TextView title;
	private LinearLayout linear2;
	private ImageView deletebutton;
	private ImageView add;
	private ScrollView addlinear;
	private ScrollView nunlinear;
	private ScrollView saleitemlinear;
	private LinearLayout datelinear;
	private LinearLayout recordslinear;
	private LinearLayout alwayshide;
	private LinearLayout linear18;
	private LinearLayout linear19;
	private ImageView imageview16;
	private LinearLayout linear20;
	private ImageView imageview17;
	private LinearLayout linear21;
	private ImageView imageview22;
	private LinearLayout linear28;
	private ImageView imageview21;
	private LinearLayout linear26;
	private ImageView imageview18;
	private LinearLayout linear22;
	private ImageView imageview19;
	private LinearLayout linear23;
	private ImageView imageview20;
	private LinearLayout linear33;
	private LinearLayout linear34;
	private TextView textview5;
	private LinearLayout linear24;
	private TextView date;
	private TextView textview7;
	private LinearLayout linear25;
	private TextView saleitem;
	private TextView textview8;
	private LinearLayout linear29;
	private EditText quantity;
	private TextView textview12;
	private LinearLayout linear30;
	private EditText amount;
	private TextView textview11;
	private LinearLayout linear27;
	private EditText paymentmethod;
	private TextView textview9;
	private LinearLayout linear31;
	private EditText customer;
	private TextView textview10;
	private LinearLayout linear32;
	private EditText description;
	private Button save;
	private Button save2;
	private Button discard;
	private LinearLayout linear15;
	private LinearLayout linear16;
	private LinearLayout linear17;
	private TextView textview3;
	private TextView textview4;
	private LinearLayout linear9;
	private ImageView imageview7;
	private LinearLayout linear11;
	private ImageView imageview11;
	private ImageView imageview8;
	private LinearLayout linear12;
	private ImageView imageview12;
	private ImageView imageview9;
	private LinearLayout linear13;
	private ImageView imageview13;
	private ImageView imageview10;
	private LinearLayout linear14;
	private ImageView imageview14;
	private Button broilers;
	private Button layers;
	private Button eggs;
	private Button others;
	private LinearLayout linear7;
	private ImageView imageview6;
	private CalendarView calendarview1;
	private TextView textview1;
	private LinearLayout linear8;
	private Button okdate;
	private TextView selecteddate;
	private ImageView imageview4;
	private ListView listview1;
	private ImageView imageview5;
	/**
	 * Hidden views that keep the item, amount and quantity a record had when it was tapped. The
	 * edit and delete handlers read them to take the old values off the totals after the form
	 * fields have been changed or cleared.
	 */
	private TextView saleitemhide;
	private TextView costhide;
	private TextView quantityhide;
	
	/**
	 * Each record field has its own preferences file. It maps a slot number written as a decimal
	 * string, such as "0" or "1", to that field's text for the record in that slot.
	 */
	private SharedPreferences saleitemfile;
	private SharedPreferences paymentmethodfile;
	private SharedPreferences customerfile;
	private AlertDialog.Builder discardchanges;
	private SharedPreferences salequantityfile;
	private SharedPreferences saledatefile;
	private SharedPreferences saleamountfile;
	private SharedPreferences saledescriptionfile;
	private SharedPreferences eggcollglobal;
	/**
	 * Holds the running egg quantity under the key "eggs3", written as a whole-number string.
	 */
	private SharedPreferences eggs3;
	/**
	 * Running sale amount totals, one file per category, stored as number strings under the keys
	 * "others", "layers", "broilers" and "eggs".
	 */
	private SharedPreferences othersamnttrans;
	private SharedPreferences layersamnttrans;
	private SharedPreferences broilersamnttrans;
	private SharedPreferences eggsamnttrans;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The layout must be set before initialize looks up views. initialize must run before
		// initializeLogic, because the loader uses the views and preference files it assigns.
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.sales);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds views and preference files and attaches every handler; no stored data is read here.
	 */
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		back = (ImageView) findViewById(R.id.back);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		title = (TextView) findViewById(R.id.title);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		deletebutton = (ImageView) findViewById(R.id.deletebutton);
		add = (ImageView) findViewById(R.id.add);
		addlinear = (ScrollView) findViewById(R.id.addlinear);
		nunlinear = (ScrollView) findViewById(R.id.nunlinear);
		saleitemlinear = (ScrollView) findViewById(R.id.saleitemlinear);
		datelinear = (LinearLayout) findViewById(R.id.datelinear);
		recordslinear = (LinearLayout) findViewById(R.id.recordslinear);
		alwayshide = (LinearLayout) findViewById(R.id.alwayshide);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		imageview17 = (ImageView) findViewById(R.id.imageview17);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		imageview22 = (ImageView) findViewById(R.id.imageview22);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		imageview21 = (ImageView) findViewById(R.id.imageview21);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		imageview18 = (ImageView) findViewById(R.id.imageview18);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		imageview19 = (ImageView) findViewById(R.id.imageview19);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		imageview20 = (ImageView) findViewById(R.id.imageview20);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		linear34 = (LinearLayout) findViewById(R.id.linear34);
		textview5 = (TextView) findViewById(R.id.textview5);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		date = (TextView) findViewById(R.id.date);
		textview7 = (TextView) findViewById(R.id.textview7);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		saleitem = (TextView) findViewById(R.id.saleitem);
		textview8 = (TextView) findViewById(R.id.textview8);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		quantity = (EditText) findViewById(R.id.quantity);
		textview12 = (TextView) findViewById(R.id.textview12);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		amount = (EditText) findViewById(R.id.amount);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		paymentmethod = (EditText) findViewById(R.id.paymentmethod);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear31 = (LinearLayout) findViewById(R.id.linear31);
		customer = (EditText) findViewById(R.id.customer);
		textview10 = (TextView) findViewById(R.id.textview10);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		description = (EditText) findViewById(R.id.description);
		save = (Button) findViewById(R.id.save);
		save2 = (Button) findViewById(R.id.save2);
		discard = (Button) findViewById(R.id.discard);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		textview3 = (TextView) findViewById(R.id.textview3);
		textview4 = (TextView) findViewById(R.id.textview4);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		broilers = (Button) findViewById(R.id.broilers);
		layers = (Button) findViewById(R.id.layers);
		eggs = (Button) findViewById(R.id.eggs);
		others = (Button) findViewById(R.id.others);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		calendarview1 = (CalendarView) findViewById(R.id.calendarview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		okdate = (Button) findViewById(R.id.okdate);
		selecteddate = (TextView) findViewById(R.id.selecteddate);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		listview1 = (ListView) findViewById(R.id.listview1);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		saleitemhide = (TextView) findViewById(R.id.saleitemhide);
		costhide = (TextView) findViewById(R.id.costhide);
		quantityhide = (TextView) findViewById(R.id.quantityhide);
		// Mode 0 is Context.MODE_PRIVATE. The same file names must be used wherever these records
		// or totals are read.
		saleitemfile = getSharedPreferences("saleitemfile", 0);
		paymentmethodfile = getSharedPreferences("paymentmethodfile", 0);
		customerfile = getSharedPreferences("customerfile", 0);
		discardchanges = new AlertDialog.Builder(this);
		salequantityfile = getSharedPreferences("salequantityfile", 0);
		saledatefile = getSharedPreferences("saledatefile", 0);
		saleamountfile = getSharedPreferences("saleamountfile", 0);
		saledescriptionfile = getSharedPreferences("saledescriptionfile", 0);
		eggcollglobal = getSharedPreferences("eggcollglobal", 0);
		eggs3 = getSharedPreferences("eggs3", 0);
		othersamnttrans = getSharedPreferences("othersamnttrans", 0);
		layersamnttrans = getSharedPreferences("layersamnttrans", 0);
		broilersamnttrans = getSharedPreferences("broilersamnttrans", 0);
		eggsamnttrans = getSharedPreferences("eggsamnttrans", 0);
		
		// Copies the day shown in the picker label into the form's date and returns from the
		// calendar to the form. Picking a day alone changes only the label.
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addlinear.setVisibility(View.VISIBLE);
				date.setText(selecteddate.getText().toString());
				nunlinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				title.setText("Add Record");
			}
		});
		
		// Each category button writes one of the four names that the save, edit and delete
		// handlers compare against to choose which total to update. The button then returns to the
		// form, so those strings must match the comparisons exactly.
		broilers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addlinear.setVisibility(View.VISIBLE);
				title.setText("Add Record");
				saleitem.setText("Broilers");
				nunlinear.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
			}
		});
		
		layers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addlinear.setVisibility(View.VISIBLE);
				title.setText("Add Record");
				saleitem.setText("Layers");
				nunlinear.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
			}
		});
		
		eggs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addlinear.setVisibility(View.VISIBLE);
				title.setText("Add Record");
				saleitem.setText("Eggs");
				nunlinear.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
			}
		});
		
		others.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addlinear.setVisibility(View.VISIBLE);
				title.setText("Add Record");
				saleitem.setText("Others");
				nunlinear.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
			}
		});
		
		// Checks the fields in order and reports only the first one missing. An item still showing
		// the placeholder text counts as unselected, and the description is optional. Nothing is
		// stored until every check passes.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (saleitem.getText().toString().equals("Tap To Select")) {
					showMessage("Select The Item Sold");
				}
				else {
					if (quantity.getText().toString().equals("")) {
						showMessage("Enter Quantity Of Sale Item");
					}
					else {
						if (amount.getText().toString().equals("")) {
							showMessage("Enter Amount Of Sale Item");
						}
						else {
							if (paymentmethod.getText().toString().equals("")) {
								showMessage("Enter Payment Method");
							}
							else {
								if (customer.getText().toString().equals("")) {
									showMessage("Enter Name Of Customer");
								}
								else {
									{
										// Each field of the new record goes to index 0 of its
										// column list, so the lists stay newest first, matching
										// the order the loader builds.
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", date.getText().toString());
										datemap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", saleitem.getText().toString());
										saleitemmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", quantity.getText().toString());
										quantitymap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", amount.getText().toString());
										amountmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", paymentmethod.getText().toString());
										paymentmethodmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", customer.getText().toString());
										soldtomap.add(0, _item);
									}
									
									// A blank description is kept as an empty string in memory,
									// which getView uses to hide the row's description section. In
									// storage the slot gets the text "No Description", so on the
									// next load that text is shown instead.
									if (description.getText().toString().equals("")) {
										{
											HashMap<String, Object> _item = new HashMap<>();
											_item.put("1", "");
											descriptionmap.add(0, _item);
										}
										
										saledescriptionfile.edit().putString(String.valueOf((long)(descriptionnum)), "No Description").commit();
									}
									else {
										{
											HashMap<String, Object> _item = new HashMap<>();
											_item.put("1", description.getText().toString());
											descriptionmap.add(0, _item);
										}
										
										saledescriptionfile.edit().putString(String.valueOf((long)(descriptionnum)), description.getText().toString()).commit();
									}
									// Seeding "0" before reading keeps Double.parseDouble from
									// getting an empty string, which would throw
									// NumberFormatException.
									if (eggsamnttrans.getString("eggs", "").equals("")) {
										eggsamnttrans.edit().putString("eggs", "0").commit();
									}
									if (eggs3.getString("eggs3", "").equals("")) {
										eggs3.edit().putString("eggs3", "0").commit();
									}
									if (saleitem.getText().toString().equals("Eggs")) {
										// Eggs update two totals. The quantity total uses the "0"
										// pattern, so it is stored with no decimals; for example a
										// stored "30" plus quantity 12 becomes "42". The quantity
										// and amount text must parse as decimal numbers here.
										eggs10 = Double.parseDouble(quantity.getText().toString());
										eggs11 = Double.parseDouble(eggs3.getString("eggs3", ""));
										eggs12 = eggs11 + eggs10;
										eggs3.edit().putString("eggs3", new DecimalFormat("0").format(eggs12)).commit();
										eggs1 = Double.parseDouble(amount.getText().toString());
										eggs2 = Double.parseDouble(eggsamnttrans.getString("eggs", ""));
										eggs33 = eggs2 + eggs1;
										// The "0.##" pattern with US symbols keeps at most two
										// decimals and always writes a dot, so the next
										// parseDouble can read the value back whatever the device
										// locale. For example, 12.5 plus 7.5 is stored as "20".
										eggsamnttrans.edit().putString("eggs", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(eggs33)).commit();
									}
									if (layersamnttrans.getString("layers", "").equals("")) {
										layersamnttrans.edit().putString("layers", "0").commit();
									}
									// Only the total of the chosen category changes; the other
									// three are only seeded with "0" when absent.
									if (saleitem.getText().toString().equals("Layers")) {
										layers1 = Double.parseDouble(amount.getText().toString());
										layers2 = Double.parseDouble(layersamnttrans.getString("layers", ""));
										layers3 = layers1 + layers2;
										layersamnttrans.edit().putString("layers", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(layers3)).commit();
									}
									if (broilersamnttrans.getString("broilers", "").equals("")) {
										broilersamnttrans.edit().putString("broilers", "0").commit();
									}
									if (saleitem.getText().toString().equals("Broilers")) {
										broilers1 = Double.parseDouble(amount.getText().toString());
										broilers2 = Double.parseDouble(broilersamnttrans.getString("broilers", ""));
										broilers3 = broilers2 + broilers1;
										broilersamnttrans.edit().putString("broilers", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(broilers3)).commit();
									}
									if (othersamnttrans.getString("others", "").equals("")) {
										othersamnttrans.edit().putString("others", "0").commit();
									}
									if (saleitem.getText().toString().equals("Others")) {
										others1 = Double.parseDouble(amount.getText().toString());
										others2 = Double.parseDouble(othersamnttrans.getString("others", ""));
										others3 = others2 + others1;
										othersamnttrans.edit().putString("others", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(others3)).commit();
									}
									// Every counter equals the record count, so all six fields
									// here and the description above share one new slot key, one
									// past the highest stored slot.
									saledatefile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
									saleitemfile.edit().putString(String.valueOf((long)(saleitemnum)), saleitem.getText().toString()).commit();
									salequantityfile.edit().putString(String.valueOf((long)(quantitynum)), quantity.getText().toString()).commit();
									saleamountfile.edit().putString(String.valueOf((long)(amountnum)), amount.getText().toString()).commit();
									paymentmethodfile.edit().putString(String.valueOf((long)(paymentmethodnum)), paymentmethod.getText().toString()).commit();
									customerfile.edit().putString(String.valueOf((long)(soldtonum)), customer.getText().toString()).commit();
									// Advancing the counters together keeps the next save pointing
									// at the following free slot.
									datenum++;
									saleitemnum++;
									quantitynum++;
									amountnum++;
									paymentmethodnum++;
									soldtonum++;
									descriptionnum++;
									((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
									// Returns to the list screen and clears the form for the next
									// entry.
									title.setText("Sales");
									add.setVisibility(View.VISIBLE);
									recordslinear.setVisibility(View.VISIBLE);
									showMessage("Saved Successfully");
									saleitem.setText("Tap To Select");
									quantity.setText("");
									amount.setText("");
									paymentmethod.setText("");
									customer.setText("");
									description.setText("");
									deletebutton.setVisibility(View.GONE);
									addlinear.setVisibility(View.GONE);
									nunlinear.setVisibility(View.GONE);
									saleitemlinear.setVisibility(View.GONE);
									// Resets the form date from calender, which holds the last
									// picked day.
									date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
									selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
									eggsamnttrans.edit().putString("others", "0").commit();
								}
							}
						}
					}
				}
			}
		});
		
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The builder is reused, so each tap sets its message and buttons again before
				// building a new dialog. YES closes the activity without storing the form; NO only
				// dismisses the dialog.
				discardchanges.setMessage("All unsaved changes will be lost\n\nContinue?");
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
		
		// Replaces the record opened from the list. It removes every position in list from the
		// column lists, rewrites all stored slots, and blanks one slot past the end. It then
		// stores the form as a new newest record and moves the old values out of the totals and
		// the new ones in. Nothing happens when there are no records.
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (saleitem.getText().toString().equals("")) {
					showMessage("Select The Item Sold");
				}
				else {
					if (quantity.getText().toString().equals("")) {
						showMessage("Enter Quantity Of Sale Item");
					}
					else {
						if (amount.getText().toString().equals("")) {
							showMessage("Enter Amount Of Sale Item");
						}
						else {
							if (paymentmethod.getText().toString().equals("")) {
								showMessage("Enter Payment Method");
							}
							else {
								if (customer.getText().toString().equals("")) {
									showMessage("Enter Name Of Customer");
								}
								else {
									if (!(saleitemmap.size() == (long)(0))) {
										// Remove the edited record, then store it again as a new one
										for(int _repeat14 = 0; _repeat14 < (int)(list.size() - 1); _repeat14++) {
											index = 0;
											for(int _repeat16 = 0; _repeat16 < (int)(list.size() - 1); _repeat16++) {
												if (list.get((int)(index)) > list.get((int)(index))) {
													list.add((int)(index + 2), list.get((int)(index)));
													list.remove((int)(index));
													index++;
												}
												else {
													index++;
												}
											}
										}
										index = 0;
										for(int _repeat40 = 0; _repeat40 < (int)(list.size()); _repeat40++) {
											// Subtracting index makes up for earlier removals
											// shifting later entries down. With list holding 1
											// then 3, the first pass removes position 1 and the
											// second removes position 3 - 1 = 2, which was
											// originally 3. Each removal also decrements all seven
											// counters.
											datemap.remove((int)(list.get((int)(index)) - index));
											saleitemmap.remove((int)(list.get((int)(index)) - index));
											quantitymap.remove((int)(list.get((int)(index)) - index));
											amountmap.remove((int)(list.get((int)(index)) - index));
											paymentmethodmap.remove((int)(list.get((int)(index)) - index));
											soldtomap.remove((int)(list.get((int)(index)) - index));
											descriptionmap.remove((int)(list.get((int)(index)) - index));
											index++;
											datenum--;
											saleitemnum--;
											quantitynum--;
											amountnum--;
											paymentmethodnum--;
											soldtonum--;
											descriptionnum--;
										}
										index = 0;
										// The stored slots are rewritten from the in-memory lists,
										// newest first, so list position n goes to slot size - 1 - n
										// and the load reads them back in the same order.
										for(int _repeat75 = 0; _repeat75 < (int)(saleitemmap.size()); _repeat75++) {
											// With three records left, position 0, the newest,
											// goes to slot 2, and position 2 goes to slot 0.
											saledatefile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), datemap.get((int)(index)).get("1").toString()).commit();
											saleitemfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), saleitemmap.get((int)(index)).get("1").toString()).commit();
											salequantityfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), quantitymap.get((int)(index)).get("1").toString()).commit();
											saleamountfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), amountmap.get((int)(index)).get("1").toString()).commit();
											paymentmethodfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), paymentmethodmap.get((int)(index)).get("1").toString()).commit();
											customerfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), soldtomap.get((int)(index)).get("1").toString()).commit();
											saledescriptionfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), descriptionmap.get((int)(index)).get("1").toString()).commit();
											index++;
										}
										// index now equals the number of remaining records, which
										// is the first slot past the rewritten ones. Blanking all
										// seven fields there makes the loader stop at that slot on
										// the next launch.
										for(int _repeat113 = 0; _repeat113 < (int)(list.size()); _repeat113++) {
											saleitemfile.edit().putString(String.valueOf((long)(index)), "").commit();
											paymentmethodfile.edit().putString(String.valueOf((long)(index)), "").commit();
											customerfile.edit().putString(String.valueOf((long)(index)), "").commit();
											salequantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
											saledatefile.edit().putString(String.valueOf((long)(index)), "").commit();
											saleamountfile.edit().putString(String.valueOf((long)(index)), "").commit();
											saledescriptionfile.edit().putString(String.valueOf((long)(index)), "").commit();
										}
										// Clears the selection so that the next row tap starts a
										// new one.
										list.clear();
										{
											// The edited record is re-added at index 0, so after
											// an edit it moves to the top of the list whatever its
											// date.
											HashMap<String, Object> _item = new HashMap<>();
											_item.put("1", date.getText().toString());
											datemap.add(0, _item);
										}
										
										{
											HashMap<String, Object> _item = new HashMap<>();
											_item.put("1", saleitem.getText().toString());
											saleitemmap.add(0, _item);
										}
										
										{
											HashMap<String, Object> _item = new HashMap<>();
											_item.put("1", quantity.getText().toString());
											quantitymap.add(0, _item);
										}
										
										{
											HashMap<String, Object> _item = new HashMap<>();
											_item.put("1", amount.getText().toString());
											amountmap.add(0, _item);
										}
										
										{
											HashMap<String, Object> _item = new HashMap<>();
											_item.put("1", paymentmethod.getText().toString());
											paymentmethodmap.add(0, _item);
										}
										
										{
											HashMap<String, Object> _item = new HashMap<>();
											_item.put("1", customer.getText().toString());
											soldtomap.add(0, _item);
										}
										
										// Here the in-memory description gets the placeholder
										// text, so the row shows "No Description" instead of
										// hiding the description section.
										if (description.getText().toString().equals("")) {
											{
												HashMap<String, Object> _item = new HashMap<>();
												_item.put("1", "No Description");
												descriptionmap.add(0, _item);
											}
											
											saledescriptionfile.edit().putString(String.valueOf((long)(descriptionnum)), "No Description").commit();
										}
										else {
											{
												HashMap<String, Object> _item = new HashMap<>();
												_item.put("1", description.getText().toString());
												descriptionmap.add(0, _item);
											}
											
											saledescriptionfile.edit().putString(String.valueOf((long)(descriptionnum)), description.getText().toString()).commit();
										}
										// After the removals the counters equal the remaining
										// count, so the record is written into the slot blanked
										// above and becomes the highest, newest slot.
										saledatefile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
										saleitemfile.edit().putString(String.valueOf((long)(saleitemnum)), saleitem.getText().toString()).commit();
										salequantityfile.edit().putString(String.valueOf((long)(quantitynum)), quantity.getText().toString()).commit();
										saleamountfile.edit().putString(String.valueOf((long)(amountnum)), amount.getText().toString()).commit();
										paymentmethodfile.edit().putString(String.valueOf((long)(paymentmethodnum)), paymentmethod.getText().toString()).commit();
										customerfile.edit().putString(String.valueOf((long)(soldtonum)), customer.getText().toString()).commit();
										datenum++;
										saleitemnum++;
										quantitynum++;
										amountnum++;
										paymentmethodnum++;
										soldtonum++;
										descriptionnum++;
										((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
										title.setText("Sales");
										add.setVisibility(View.VISIBLE);
										recordslinear.setVisibility(View.VISIBLE);
										deletebutton.setVisibility(View.GONE);
										addlinear.setVisibility(View.GONE);
										nunlinear.setVisibility(View.GONE);
										saleitemlinear.setVisibility(View.GONE);
										datelinear.setVisibility(View.GONE);
										showMessage("Saved Successfully");
										// Seeding happens before any total is read, because both
										// the subtract and the add steps below parse the stored
										// strings.
										if (eggsamnttrans.getString("eggs", "").equals("")) {
											eggsamnttrans.edit().putString("eggs", "0").commit();
										}
										if (eggs3.getString("eggs3", "").equals("")) {
											eggs3.edit().putString("eggs3", "0").commit();
										}
										// Take the old values of the edited record off the totals
										if (saleitemhide.getText().toString().equals("Eggs")) {
											// The hidden views hold the record's values from when
											// it was tapped, so a change of category moves the
											// amount between totals. For example, Layers 50 edited
											// to Broilers 50 takes 50 off layers and adds 50 to
											// broilers.
											eggs10 = Double.parseDouble(quantityhide.getText().toString());
											eggs11 = Double.parseDouble(eggs3.getString("eggs3", ""));
											eggs12 = eggs11 - eggs10;
											eggs3.edit().putString("eggs3", new DecimalFormat("0").format(eggs12)).commit();
											eggs1 = Double.parseDouble(costhide.getText().toString());
											eggs2 = Double.parseDouble(eggsamnttrans.getString("eggs", ""));
											eggs33 = eggs2 - eggs1;
											eggsamnttrans.edit().putString("eggs", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(eggs33)).commit();
										}
										if (layersamnttrans.getString("layers", "").equals("")) {
											layersamnttrans.edit().putString("layers", "0").commit();
										}
										if (saleitemhide.getText().toString().equals("Layers")) {
											layers1 = Double.parseDouble(costhide.getText().toString());
											layers2 = Double.parseDouble(layersamnttrans.getString("layers", ""));
											layers3 = layers2 - layers1;
											layersamnttrans.edit().putString("layers", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(layers3)).commit();
										}
										if (broilersamnttrans.getString("broilers", "").equals("")) {
											broilersamnttrans.edit().putString("broilers", "0").commit();
										}
										if (saleitemhide.getText().toString().equals("Broilers")) {
											broilers1 = Double.parseDouble(costhide.getText().toString());
											broilers2 = Double.parseDouble(broilersamnttrans.getString("broilers", ""));
											broilers3 = broilers2 - broilers1;
											broilersamnttrans.edit().putString("broilers", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(broilers3)).commit();
										}
										if (othersamnttrans.getString("others", "").equals("")) {
											othersamnttrans.edit().putString("others", "0").commit();
										}
										if (saleitemhide.getText().toString().equals("Others")) {
											others1 = Double.parseDouble(costhide.getText().toString());
											others2 = Double.parseDouble(othersamnttrans.getString("others", ""));
											others3 = others2 - others1;
											othersamnttrans.edit().putString("others", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(others3)).commit();
										}
										// Add the new values to the totals
										if (saleitem.getText().toString().equals("Eggs")) {
											// The new values come from the form fields, which must
											// parse as numbers, as they do in the add path.
											eggs10 = Double.parseDouble(quantity.getText().toString());
											eggs11 = Double.parseDouble(eggs3.getString("eggs3", ""));
											eggs12 = eggs10 + eggs11;
											eggs3.edit().putString("eggs3", new DecimalFormat("0").format(eggs12)).commit();
											eggs1 = Double.parseDouble(amount.getText().toString());
											eggs2 = Double.parseDouble(eggsamnttrans.getString("eggs", ""));
											eggs33 = eggs2 + eggs1;
											eggsamnttrans.edit().putString("eggs", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(eggs33)).commit();
										}
										if (saleitem.getText().toString().equals("Layers")) {
											layers1 = Double.parseDouble(amount.getText().toString());
											layers2 = Double.parseDouble(layersamnttrans.getString("layers", ""));
											layers3 = layers1 + layers2;
											layersamnttrans.edit().putString("layers", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(layers3)).commit();
										}
										if (saleitem.getText().toString().equals("Broilers")) {
											broilers1 = Double.parseDouble(amount.getText().toString());
											broilers2 = Double.parseDouble(broilersamnttrans.getString("broilers", ""));
											broilers3 = broilers2 + broilers1;
											broilersamnttrans.edit().putString("broilers", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(broilers3)).commit();
										}
										if (saleitem.getText().toString().equals("Others")) {
											others1 = Double.parseDouble(amount.getText().toString());
											others2 = Double.parseDouble(othersamnttrans.getString("others", ""));
											others3 = others2 + others1;
											othersamnttrans.edit().putString("others", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(others3)).commit();
										}
										// The form is cleared only after the totals have been
										// updated, because the add step above reads the quantity
										// and amount fields.
										saleitem.setText("Tap To Select");
										quantity.setText("");
										amount.setText("");
										paymentmethod.setText("");
										customer.setText("");
										description.setText("");
										date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
										selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
									}
								}
							}
						}
					}
				}
			}
		});
		
		// Opens an empty form in add mode. It shows save and hides save2 and the delete button, so
		// the way the form was opened decides which save handler runs.
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				addlinear.setVisibility(View.VISIBLE);
				save.setVisibility(View.VISIBLE);
				deletebutton.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				save2.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				title.setText("Add Record");
			}
		});
		
		// Opens the category picker; a category button then returns to the form.
		saleitem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				saleitemlinear.setVisibility(View.VISIBLE);
				title.setText("Select One");
				datelinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				addlinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
			}
		});
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				// Opens the tapped record in edit mode, showing save2 and the delete button
				// instead of save.
				final int _position = _param3;
				addlinear.setVisibility(View.VISIBLE);
				save2.setVisibility(View.VISIBLE);
				deletebutton.setVisibility(View.VISIBLE);
				title.setText("Edit Record");
				save.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				selectedPosition = _position;
				// Toggles the position in list: it is added when absent and removed when present.
				// The edit and delete handlers then act on every position left in list.
				if (list.contains(selectedPosition)) {
					list.remove(list.indexOf(selectedPosition));
				}
				else {
					list.add(selectedPosition);
				}
				// The form is prefilled from the edit lists, which getView filled for this
				// position when the row was drawn.
				date.setText(dateedit.get((int)_position).get("1").toString());
				saleitem.setText(saleitemedit.get((int)_position).get("1").toString());
				quantity.setText(quantityedit.get((int)_position).get("1").toString());
				amount.setText(amountedit.get((int)_position).get("1").toString());
				paymentmethod.setText(paymentmethodedit.get((int)_position).get("1").toString());
				customer.setText(soldtoedit.get((int)_position).get("1").toString());
				description.setText(descriptionedit.get((int)_position).get("1").toString());
				// Keeps the original item, quantity and amount apart from the editable fields, so
				// the totals can be reversed after the user changes them.
				saleitemhide.setText(saleitemedit.get((int)_position).get("1").toString());
				quantityhide.setText(quantityedit.get((int)_position).get("1").toString());
				costhide.setText(amountedit.get((int)_position).get("1").toString());
			}
		});
		
		// Opens the calendar panel; okdate later copies the picked day back into the form.
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				datelinear.setVisibility(View.VISIBLE);
				title.setText("Date Picker");
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				addlinear.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Closes the activity at once, with no confirmation, dropping any unsaved form
				// input.
				finish();
			}
		});
		
		// Deletes the positions in list with the same removal, rewrite and blanking steps as the
		// edit handler. It then takes the last opened record's amount and, for eggs, its quantity
		// off the matching totals. Nothing happens when there are no records.
		deletebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!(saleitemmap.size() == (long)(0))) {
					for(int _repeat14 = 0; _repeat14 < (int)(list.size() - 1); _repeat14++) {
						index = 0;
						for(int _repeat16 = 0; _repeat16 < (int)(list.size() - 1); _repeat16++) {
							if (list.get((int)(index)) > list.get((int)(index))) {
								list.add((int)(index + 2), list.get((int)(index)));
								list.remove((int)(index));
								index++;
							}
							else {
								index++;
							}
						}
					}
					index = 0;
					for(int _repeat40 = 0; _repeat40 < (int)(list.size()); _repeat40++) {
						// Removal again subtracts index for entries already removed; for example,
						// positions 0 and 2 remove index 0 and then index 2 - 1 = 1.
						datemap.remove((int)(list.get((int)(index)) - index));
						saleitemmap.remove((int)(list.get((int)(index)) - index));
						quantitymap.remove((int)(list.get((int)(index)) - index));
						amountmap.remove((int)(list.get((int)(index)) - index));
						paymentmethodmap.remove((int)(list.get((int)(index)) - index));
						soldtomap.remove((int)(list.get((int)(index)) - index));
						descriptionmap.remove((int)(list.get((int)(index)) - index));
						index++;
						datenum--;
						saleitemnum--;
						quantitynum--;
						amountnum--;
						paymentmethodnum--;
						soldtonum--;
						descriptionnum--;
					}
					index = 0;
					// Rewrites each remaining record to slot size - 1 - position, the same
					// newest-first mapping the edit handler uses.
					for(int _repeat75 = 0; _repeat75 < (int)(saleitemmap.size()); _repeat75++) {
						saledatefile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), datemap.get((int)(index)).get("1").toString()).commit();
						saleitemfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), saleitemmap.get((int)(index)).get("1").toString()).commit();
						salequantityfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), quantitymap.get((int)(index)).get("1").toString()).commit();
						saleamountfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), amountmap.get((int)(index)).get("1").toString()).commit();
						paymentmethodfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), paymentmethodmap.get((int)(index)).get("1").toString()).commit();
						customerfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), soldtomap.get((int)(index)).get("1").toString()).commit();
						saledescriptionfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), descriptionmap.get((int)(index)).get("1").toString()).commit();
						index++;
					}
					// Blanks the first slot past the remaining records so that the loader ends
					// there on the next launch.
					for(int _repeat113 = 0; _repeat113 < (int)(list.size()); _repeat113++) {
						saleitemfile.edit().putString(String.valueOf((long)(index)), "").commit();
						paymentmethodfile.edit().putString(String.valueOf((long)(index)), "").commit();
						customerfile.edit().putString(String.valueOf((long)(index)), "").commit();
						salequantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
						saledatefile.edit().putString(String.valueOf((long)(index)), "").commit();
						saleamountfile.edit().putString(String.valueOf((long)(index)), "").commit();
						saledescriptionfile.edit().putString(String.valueOf((long)(index)), "").commit();
					}
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					list.clear();
					title.setText("Sales");
					deletebutton.setVisibility(View.GONE);
					add.setVisibility(View.VISIBLE);
					// saleitemnum now equals the number of remaining records, so zero shows the
					// empty-state panel instead of the list.
					if (saleitemnum > 0) {
						nunlinear.setVisibility(View.GONE);
						recordslinear.setVisibility(View.VISIBLE);
					}
					else {
						nunlinear.setVisibility(View.VISIBLE);
						recordslinear.setVisibility(View.GONE);
					}
					addlinear.setVisibility(View.GONE);
					saleitemlinear.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					if (eggsamnttrans.getString("eggs", "").equals("")) {
						eggsamnttrans.edit().putString("eggs", "0").commit();
					}
					if (eggs3.getString("eggs3", "").equals("")) {
						eggs3.edit().putString("eggs3", "0").commit();
					}
					// The hidden views still hold the deleted record's values from its tap, which
					// are subtracted here. For example, an eggs total of "100" less an amount of
					// 40 becomes "60".
					if (saleitemhide.getText().toString().equals("Eggs")) {
						eggs10 = Double.parseDouble(quantityhide.getText().toString());
						eggs11 = Double.parseDouble(eggs3.getString("eggs3", ""));
						eggs12 = eggs11 - eggs10;
						eggs3.edit().putString("eggs3", new DecimalFormat("0").format(eggs12)).commit();
						eggs1 = Double.parseDouble(costhide.getText().toString());
						eggs2 = Double.parseDouble(eggsamnttrans.getString("eggs", ""));
						eggs33 = eggs2 - eggs1;
						eggsamnttrans.edit().putString("eggs", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(eggs33)).commit();
					}
					if (layersamnttrans.getString("layers", "").equals("")) {
						layersamnttrans.edit().putString("layers", "0").commit();
					}
					if (saleitemhide.getText().toString().equals("Layers")) {
						layers1 = Double.parseDouble(costhide.getText().toString());
						layers2 = Double.parseDouble(layersamnttrans.getString("layers", ""));
						layers3 = layers2 - layers1;
						layersamnttrans.edit().putString("layers", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(layers3)).commit();
					}
					if (broilersamnttrans.getString("broilers", "").equals("")) {
						broilersamnttrans.edit().putString("broilers", "0").commit();
					}
					if (saleitemhide.getText().toString().equals("Broilers")) {
						broilers1 = Double.parseDouble(costhide.getText().toString());
						broilers2 = Double.parseDouble(broilersamnttrans.getString("broilers", ""));
						broilers3 = broilers2 - broilers1;
						broilersamnttrans.edit().putString("broilers", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(broilers3)).commit();
					}
					if (othersamnttrans.getString("others", "").equals("")) {
						othersamnttrans.edit().putString("others", "0").commit();
					}
					if (saleitemhide.getText().toString().equals("Others")) {
						others1 = Double.parseDouble(costhide.getText().toString());
						others2 = Double.parseDouble(othersamnttrans.getString("others", ""));
						others3 = others2 - others1;
						othersamnttrans.edit().putString("others", new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(others3)).commit();
					}
					// Resets the form from calender and the placeholder item text, so the next add
					// starts from the last picked day with no category selected.
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					saleitem.setText("Tap To Select");
					quantity.setText("");
					amount.setText("");
					paymentmethod.setText("");
					customer.setText("");
					description.setText("");
					addlinear.setVisibility(View.GONE);
					saleitemlinear.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
				}
			}
		});
		
		calendarview1.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(CalendarView _param1, int _param2, int _param3, int _param4) {
				// CalendarView reports months counting from 0, the same base Calendar.MONTH uses,
				// so the values are set unchanged.
				final int _year = _param2;
				final int _month = _param3;
				final int _day = _param4;
				calender.set(Calendar.YEAR, (int)_year);
				calender.set(Calendar.MONTH, (int)_month);
				calender.set(Calendar.DAY_OF_MONTH, (int)_day);
				// Only the picker label changes here; the form's date is copied from it when
				// okdate is tapped.
				selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
			}
		});
	}
	
	/**
	 * Rebuilds the in-memory lists from storage by reading slots 0, 1, 2 and so on until it
	 * reaches a blank slot, then attaches the adapter and shows the list screen. The counters
	 * finish equal to the number of loaded records.
	 */
	private void initializeLogic() {
		// The counters start at slot 0 so the loop below reads storage from the oldest record.
		datenum = 0;
		saleitemnum = 0;
		quantitynum = 0;
		amountnum = 0;
		paymentmethodnum = 0;
		soldtonum = 0;
		descriptionnum = 0;
		// Whether slot 0 holds an item decides between the empty-state panel and the record list.
		if (saleitemfile.getString(String.valueOf((long)(saleitemnum)), "").equals("")) {
			nunlinear.setVisibility(View.VISIBLE);
			recordslinear.setVisibility(View.GONE);
		}
		else {
			recordslinear.setVisibility(View.VISIBLE);
			nunlinear.setVisibility(View.GONE);
		}
		// Load stored records until a slot where every field is empty
		while (true) {
			// The description is tested first, and the other six fields are checked only when it
			// is empty. A slot with any non-empty field is loaded.
			if (saledescriptionfile.getString(String.valueOf((long)(descriptionnum)), "").equals("")) {
				if (saledatefile.getString(String.valueOf((long)(datenum)), "").equals("") && saleitemfile.getString(String.valueOf((long)(saleitemnum)), "").equals("") && salequantityfile.getString(String.valueOf((long)(quantitynum)), "").equals("") && saleamountfile.getString(String.valueOf((long)(amountnum)), "").equals("") && paymentmethodfile.getString(String.valueOf((long)(paymentmethodnum)), "").equals("") && customerfile.getString(String.valueOf((long)(soldtonum)), "").equals("")) {
					// Each setAdapter call replaces the previous adapter, so the one left in place
					// wraps descriptionmap and its size sets the row count. getView reads all
					// seven lists at the same position, whichever list the adapter wraps.
					listview1.setAdapter(new Listview1Adapter(datemap));
					listview1.setAdapter(new Listview1Adapter(saleitemmap));
					listview1.setAdapter(new Listview1Adapter(quantitymap));
					listview1.setAdapter(new Listview1Adapter(amountmap));
					listview1.setAdapter(new Listview1Adapter(paymentmethodmap));
					listview1.setAdapter(new Listview1Adapter(soldtomap));
					listview1.setAdapter(new Listview1Adapter(descriptionmap));
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					add.setVisibility(View.VISIBLE);
					datelinear.setVisibility(View.GONE);
					deletebutton.setVisibility(View.GONE);
					saleitemlinear.setVisibility(View.GONE);
					addlinear.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					// calender has not been changed yet at this point, so both labels show the
					// current day in the day-month-year form used throughout.
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					alwayshide.setVisibility(View.GONE);
					// This return is the only way out of the loop, so a blank slot must exist
					// after the last record.
					return;
				}
			}
			{
				// Inserting each loaded slot at index 0 reverses the order, so the highest slot,
				// the newest record, ends up first. For example, slots 0, 1 and 2 load as
				// positions 2, 1 and 0.
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", saledatefile.getString(String.valueOf((long)(datenum)), ""));
				datemap.add(0, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", saleitemfile.getString(String.valueOf((long)(saleitemnum)), ""));
				saleitemmap.add(0, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", salequantityfile.getString(String.valueOf((long)(quantitynum)), ""));
				quantitymap.add(0, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", saleamountfile.getString(String.valueOf((long)(amountnum)), ""));
				amountmap.add(0, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", paymentmethodfile.getString(String.valueOf((long)(paymentmethodnum)), ""));
				paymentmethodmap.add(0, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", customerfile.getString(String.valueOf((long)(soldtonum)), ""));
				soldtomap.add(0, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", saledescriptionfile.getString(String.valueOf((long)(descriptionnum)), ""));
				descriptionmap.add(0, _item);
			}
			
			// All seven counters advance together, so every field of the next slot is read under
			// the same key.
			datenum++;
			saleitemnum++;
			quantitynum++;
			amountnum++;
			paymentmethodnum++;
			soldtonum++;
			descriptionnum++;
		}
	}
	
	/**
	 * Adapter whose row count is the size of the list it wraps. getView ignores that list and
	 * reads the activity's seven column lists at each position, then mirrors the shown text into
	 * the edit lists.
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
			// The position doubles as the item ID; it is not a stable key, because removals shift
			// later rows.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// getBaseContext supplies the inflater service used to build new rows.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row from the ListView is reused when one is supplied, so every field and
			// visibility must be set on each call, as the code below does.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.saleslist, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final LinearLayout linear6 = (LinearLayout) _view.findViewById(R.id.linear6);
			final TextView date = (TextView) _view.findViewById(R.id.date);
			final TextView quantity = (TextView) _view.findViewById(R.id.quantity);
			final TextView saleitem = (TextView) _view.findViewById(R.id.saleitem);
			final LinearLayout linear7 = (LinearLayout) _view.findViewById(R.id.linear7);
			final TextView textview5 = (TextView) _view.findViewById(R.id.textview5);
			final TextView customer = (TextView) _view.findViewById(R.id.customer);
			final TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
			final TextView amount = (TextView) _view.findViewById(R.id.amount);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final TextView paymentmethod = (TextView) _view.findViewById(R.id.paymentmethod);
			final TextView textview8 = (TextView) _view.findViewById(R.id.textview8);
			final LinearLayout linear10 = (LinearLayout) _view.findViewById(R.id.linear10);
			final TextView description = (TextView) _view.findViewById(R.id.description);
			
			// Each text view is filled from the matching column list at the same position, which
			// requires the seven lists to be the same length.
			date.setText(datemap.get((int)_position).get("1").toString());
			quantity.setText(quantitymap.get((int)_position).get("1").toString());
			saleitem.setText(saleitemmap.get((int)_position).get("1").toString());
			customer.setText(soldtomap.get((int)_position).get("1").toString());
			amount.setText(amountmap.get((int)_position).get("1").toString());
			paymentmethod.setText(paymentmethodmap.get((int)_position).get("1").toString());
			description.setText(descriptionmap.get((int)_position).get("1").toString());
			// An empty description hides the description section and its icon. The else branch
			// shows them again, which a recycled row needs.
			if (descriptionmap.get((int)_position).get("1").toString().equals("")) {
				linear9.setVisibility(View.GONE);
				imageview3.setVisibility(View.GONE);
			}
			else {
				linear9.setVisibility(View.VISIBLE);
				imageview3.setVisibility(View.VISIBLE);
			}
			// Alternate row colours
			if (_position % 2 == 1) {
				linear1.setBackgroundColor(0xFFF1F8E9);
			}
			else {
				linear1.setBackgroundColor(0xFFFFFFFF);
			}
			
			{
				// Each row's text is mirrored into the edit lists at its position. The while loop
				// pads a shorter list with the same item so that set does not throw
				// IndexOutOfBoundsException when a later position is drawn before earlier ones.
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", date.getText().toString());
				while (dateedit.size() <= _position) dateedit.add(_item);
				dateedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", quantity.getText().toString());
				while (quantityedit.size() <= _position) quantityedit.add(_item);
				quantityedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", saleitem.getText().toString());
				while (saleitemedit.size() <= _position) saleitemedit.add(_item);
				saleitemedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", customer.getText().toString());
				while (soldtoedit.size() <= _position) soldtoedit.add(_item);
				soldtoedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", amount.getText().toString());
				while (amountedit.size() <= _position) amountedit.add(_item);
				amountedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", paymentmethod.getText().toString());
				while (paymentmethodedit.size() <= _position) paymentmethodedit.add(_item);
				paymentmethodedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", description.getText().toString());
				while (descriptionedit.size() <= _position) descriptionedit.add(_item);
				descriptionedit.set(_position, _item);
			}
			
			// The view is returned once its fields are filled and the edit lists are updated for
			// this position.
			return _view;
		}
	}
	
	private void showMessage(String _s) {
		// Shows a short toast using the application context, so it does not hold a reference to
		// the activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates, which is element 0 of the pair
	 * getLocationInWindow fills.
	 */
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the view's top edge in window coordinates, which is element 1 of the pair.
	 */
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range. For example, with min 1 and max 6, nextInt(6) yields
	 * 0 to 5, and adding 1 gives 1 to 6. The max must be at least the min, or nextInt receives a
	 * non-positive bound and throws.
	 */
	private int getRandom(int _minValue, int _maxValue){
		Random random = new Random();
		return random.nextInt(_maxValue - _minValue + 1) + _minValue;
	}
	
	/**
	 * Collects the positions whose checked flag is true, as doubles, in the key order of the
	 * SparseBooleanArray. The result is empty when nothing is checked.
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
	 * Converts dp to pixels with the display density; at density 2.0, an input of 16 gives 32.0.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Returns the current display width in pixels from the resources' display metrics.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Returns the current display height in pixels from the same metrics.
	 */
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
