/*
 * Keeps a log of sales, where each record is seven strings: date, item, quantity, amount, payment
 * method, customer and description. The seven strings are held in seven SharedPreferences files
 * under one shared key "0", "1", and so on, and are mirrored in seven parallel in-memory lists,
 * newest first, which a ListView shows. onCreate binds views and click handlers in initialize,
 * then initializeLogic reads the files from key 0 upward to fill the lists and attach the adapter.
 * One screen swaps between an empty-state panel, the record list, an entry form, an item picker
 * and a date panel by toggling visibility. Saving appends a record at the next key, while deleting
 * or editing removes the tapped rows and rewrites every file compactly.
 */
package com.my.poultr;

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

/**
 * State is shared through fields: the handlers in initialize, the loader and the adapter all read
 * and write the same lists, counters and files. A change to how one of them stores a record must
 * be matched in all of them.
 */
public class SalesActivity extends Activity {
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private ImageView back;
	private ImageView imageview2;
	private TextView title;
	private LinearLayout linear2;
	private ImageView deletebutton;
	private ImageView add;
	/**
	 * addlinear holds the entry form, nunlinear the empty-state panel and saleitemlinear the item
	 * picker. datelinear and recordslinear are the date panel and the record list, and the
	 * handlers keep mostly one of these visible at a time.
	 */
	private ScrollView addlinear;
	private ScrollView nunlinear;
	private ScrollView saleitemlinear;
	private LinearLayout datelinear;
	private LinearLayout recordslinear;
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
	/**
	 * Tapping this view opens the date panel, and its text is stored verbatim as the record's
	 * date.
	 */
	private TextView date;
	private TextView textview7;
	private LinearLayout linear25;
	/**
	 * Holds the placeholder "Tap To Select" until one of the four picker buttons writes an item
	 * name into it.
	 */
	private TextView saleitem;
	private TextView textview8;
	private LinearLayout linear29;
	/**
	 * The EditTexts below are stored as raw strings with no numeric parsing, so any non-empty text
	 * passes validation and is saved as typed.
	 */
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
	/**
	 * save adds a new record and save2 saves an edited one. The add handler shows save and hides
	 * save2, and a row tap does the opposite, so only one is visible in the form.
	 */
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
	private TextView textview1;
	private LinearLayout linear8;
	private Button okdate;
	/**
	 * Its text is what okdate copies into the form's date field. It is reset to the calender date
	 * after every save or delete.
	 */
	private TextView selecteddate;
	private ImageView imageview4;
	private ListView listview1;
	private ImageView imageview5;
	
	/**
	 * These seven counters move in lockstep and each equals the number of stored records, which is
	 * also the next free key in its file. Before use as a key the double is cast to long, so 3.0
	 * becomes "3" and never "3.0".
	 */
	private double datenum = 0;
	private double saleitemnum = 0;
	private double quantitynum = 0;
	private double amountnum = 0;
	private double paymentmethodnum = 0;
	private double soldtonum = 0;
	private double descriptionnum = 0;
	/**
	 * A shared cursor reused by several loops in the edit-save and delete handlers. Each loop
	 * resets it before use, except the blanking loop, which relies on the value left by the loop
	 * before it.
	 */
	private double index = 0;
	
	/**
	 * The seven record lists are parallel: element i of each one belongs to the same sale, and
	 * each element is a one-entry map under key "1". Every add or remove touches all seven at the
	 * same position, so they always have equal length.
	 */
	private ArrayList<HashMap<String, Object>> datemap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> saleitemmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> quantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> amountmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> paymentmethodmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> soldtomap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> descriptionmap = new ArrayList<>();
	/**
	 * The row position last tapped in the list, kept as a double so that it boxes to the same
	 * Double type that list holds.
	 */
	private double selectedPosition = 0;
	/**
	 * Per-position copies of the text the adapter last drew, filled by getView. The row-click
	 * handler reads them to prefill the edit form.
	 */
	private ArrayList<HashMap<String, Object>> dateedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> saleitemedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> quantityedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> amountedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> paymentmethodedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> soldtoedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> descriptionedit = new ArrayList<>();
	/**
	 * Positions of the rows marked by tapping, as Doubles. The delete and edit-save handlers
	 * remove those rows, then clear this list.
	 */
	private ArrayList<Double> list = new ArrayList<>();
	
	/**
	 * Captured once when the activity is created. Every place that resets the date formats this
	 * same instant as dd-MM-yyyy, for example 05-03-2024.
	 */
	private Calendar calender = Calendar.getInstance();
	private Intent intent = new Intent();
	/**
	 * Each of the seven files holds one column of the records, mapping keys "0" to "n-1" to
	 * strings. A key whose value is "" marks where the loader stops reading.
	 */
	private SharedPreferences saleitemfile;
	private SharedPreferences paymentmethodfile;
	private SharedPreferences customerfile;
	/**
	 * A single builder reused for every discard prompt.
	 */
	private AlertDialog.Builder discardchanges;
	private SharedPreferences salequantityfile;
	private SharedPreferences saledatefile;
	private SharedPreferences saleamountfile;
	private SharedPreferences saledescriptionfile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initialize must run before initializeLogic, because the loader reads the preference
		// files and views that initialize assigns. Otherwise those fields would still be null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds every view from the sales layout, opens the seven files and attaches all click
	 * handlers. No records are read here; that happens in initializeLogic.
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
		textview1 = (TextView) findViewById(R.id.textview1);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		okdate = (Button) findViewById(R.id.okdate);
		selecteddate = (TextView) findViewById(R.id.selecteddate);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		listview1 = (ListView) findViewById(R.id.listview1);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		// MODE_PRIVATE limits the files to this app. Each name opens a separate file, so a
		// record's seven values are written with seven separate commits.
		saleitemfile = getSharedPreferences("saleitemfile", Activity.MODE_PRIVATE);
		paymentmethodfile = getSharedPreferences("paymentmethodfile", Activity.MODE_PRIVATE);
		customerfile = getSharedPreferences("customerfile", Activity.MODE_PRIVATE);
		discardchanges = new AlertDialog.Builder(this);
		salequantityfile = getSharedPreferences("salequantityfile", Activity.MODE_PRIVATE);
		saledatefile = getSharedPreferences("saledatefile", Activity.MODE_PRIVATE);
		saleamountfile = getSharedPreferences("saleamountfile", Activity.MODE_PRIVATE);
		saledescriptionfile = getSharedPreferences("saledescriptionfile", Activity.MODE_PRIVATE);
		
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Returns to the entry form with the date panel's chosen text, leaving the other
				// form fields as they were.
				addlinear.setVisibility(View.VISIBLE);
				date.setText(selecteddate.getText().toString());
				nunlinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				title.setText("Add Record");
			}
		});
		
		broilers.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The four picker buttons differ only in the item name they write. Each one hides
				// the picker and brings the entry form back.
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
		
		// Adds a new record. Each required field is checked in turn, and the first empty one stops
		// the save with a toast naming it.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// "Tap To Select" is the item field's placeholder, so no item has been chosen.
				if (saleitem.getText().toString().equals("Tap To Select")) {
					showMessage("Select The Item Sold");
				}
				else
				{
					// Only an exactly empty string fails this check, so a field holding only
					// spaces is accepted.
					if (quantity.getText().toString().equals("")) {
						showMessage("Enter Quantity Of Sale Item");
					}
					else
					{
						if (amount.getText().toString().equals("")) {
							showMessage("Enter Amount Of Sale Item");
						}
						else
						{
							if (paymentmethod.getText().toString().equals("")) {
								showMessage("Enter Payment Method");
							}
							else
							{
								if (customer.getText().toString().equals("")) {
									showMessage("Enter Name Of Customer");
								}
								else
								{
									// Inserting at index 0 of every list keeps the newest record
									// first. The loader builds the same order, so list position p
									// matches file key size - 1 - p.
									HashMap<String, Object> _item = new HashMap<>();
									_item.put("1", date.getText().toString());
									datemap.add(0, _item);
									
									HashMap<String, Object> _item1 = new HashMap<>();
									_item1.put("1", saleitem.getText().toString());
									saleitemmap.add(0, _item1);
									
									HashMap<String, Object> _item2 = new HashMap<>();
									_item2.put("1", quantity.getText().toString());
									quantitymap.add(0, _item2);
									
									HashMap<String, Object> _item3 = new HashMap<>();
									_item3.put("1", amount.getText().toString());
									amountmap.add(0, _item3);
									
									HashMap<String, Object> _item4 = new HashMap<>();
									_item4.put("1", paymentmethod.getText().toString());
									paymentmethodmap.add(0, _item4);
									
									HashMap<String, Object> _item5 = new HashMap<>();
									_item5.put("1", customer.getText().toString());
									soldtomap.add(0, _item5);
									
									// An empty description is stored as "No Description" rather
									// than "". This keeps the description key non-empty, which the
									// loader treats as the sign that a record exists at that key.
									if (description.getText().toString().equals("")) {
										HashMap<String, Object> _item6 = new HashMap<>();
										_item6.put("1", "No Description");
										descriptionmap.add(0, _item6);
										saledescriptionfile.edit().putString(String.valueOf((long)(descriptionnum)), "No Description").commit();
									}
									else
									{
										HashMap<String, Object> _item6 = new HashMap<>();
										_item6.put("1", description.getText().toString());
										descriptionmap.add(0, _item6);
										saledescriptionfile.edit().putString(String.valueOf((long)(descriptionnum)), description.getText().toString()).commit();
									}
									// All seven values go under the current counter value. With
									// two stored records the new one is written at key "2".
									saledatefile.edit().putString(String.valueOf((long)(datenum)), date.getText().toString()).commit();
									saleitemfile.edit().putString(String.valueOf((long)(saleitemnum)), saleitem.getText().toString()).commit();
									salequantityfile.edit().putString(String.valueOf((long)(quantitynum)), quantity.getText().toString()).commit();
									saleamountfile.edit().putString(String.valueOf((long)(amountnum)), amount.getText().toString()).commit();
									paymentmethodfile.edit().putString(String.valueOf((long)(paymentmethodnum)), paymentmethod.getText().toString()).commit();
									customerfile.edit().putString(String.valueOf((long)(soldtonum)), customer.getText().toString()).commit();
									// The counters advance only after every write, so the next
									// save uses the following key and the counters keep equalling
									// the record count.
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
									showMessage("Saved Successfully");
									// Puts the form back in its blank state, placeholder included,
									// so the next add starts from an unchosen item.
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
									// Both date fields return to the activity's creation date, not
									// to the date the record just used.
									date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
									selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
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
				// Setting the message and both buttons on each tap replaces whatever the shared
				// builder held before building the dialog.
				discardchanges.setMessage("All unsaved changes will be lost\n\nContinue?");
				discardchanges.setPositiveButton("YES", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						// Closes the screen and drops the unsaved form. Records already committed
						// to the files are kept.
						finish();
					}
				});
				discardchanges.setNegativeButton("NO", new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						
					}
				});
				discardchanges.create().show();
			}
		});
		
		// Saves an edited record. The marked rows are removed from the lists and files, and the
		// form's values are then appended as a new, newest record.
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (saleitem.getText().toString().equals("")) {
					showMessage("Select The Item Sold");
				}
				else
				{
					if (quantity.getText().toString().equals("")) {
						showMessage("Enter Quantity Of Sale Item");
					}
					else
					{
						if (amount.getText().toString().equals("")) {
							showMessage("Enter Amount Of Sale Item");
						}
						else
						{
							if (paymentmethod.getText().toString().equals("")) {
								showMessage("Enter Payment Method");
							}
							else
							{
								if (customer.getText().toString().equals("")) {
									showMessage("Enter Name Of Customer");
								}
								else
								{
									// When no records are loaded, this handler does nothing and
									// shows no message.
									if (!(saleitemmap.size() == 0)) {
										for (int _repeat110 = 0; _repeat110 < (int)(list.size() - 1); _repeat110++) {
											index = 0;
											for (int _repeat124 = 0; _repeat124 < (int)(list.size() - 1); _repeat124++) {
												if (list.get((int)index) > list.get((int)index)) {
													list.add((int)(index + 2), list.get((int)index));
													list.remove((int)(index));
													index++;
												}
												else
												{
													index++;
												}
											}
										}
										// Subtracting the number of rows already removed keeps
										// later positions valid when list is in ascending order.
										// For [1, 3], the second pass removes index 3 - 1 = 2,
										// which is the row that was first at 3.
										index = 0;
										for (int _repeat133 = 0; _repeat133 < (int)(list.size()); _repeat133++) {
											datemap.remove((int)(list.get((int)index) - index));
											saleitemmap.remove((int)(list.get((int)index) - index));
											quantitymap.remove((int)(list.get((int)index) - index));
											amountmap.remove((int)(list.get((int)index) - index));
											paymentmethodmap.remove((int)(list.get((int)index) - index));
											soldtomap.remove((int)(list.get((int)index) - index));
											descriptionmap.remove((int)(list.get((int)index) - index));
											index++;
											// Each removal lowers every counter by one, so
											// afterwards they equal the number of kept rows.
											datenum--;
											saleitemnum--;
											quantitynum--;
											amountnum--;
											paymentmethodnum--;
											soldtonum--;
											descriptionnum--;
										}
										// Rewrites the kept rows at keys "0" to size-1 across all
										// seven files, newest at the highest key, as the loader
										// reads them.
										index = 0;
										for (int _repeat187 = 0; _repeat187 < (int)(saleitemmap.size()); _repeat187++) {
											// List position p is written to key size - 1 - p. With
											// two kept rows, position 0 (newest) goes to key "1"
											// and position 1 to key "0".
											saledatefile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
											saleitemfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), saleitemmap.get((int)index).get("1").toString()).commit();
											salequantityfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), quantitymap.get((int)index).get("1").toString()).commit();
											saleamountfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), amountmap.get((int)index).get("1").toString()).commit();
											paymentmethodfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), paymentmethodmap.get((int)index).get("1").toString()).commit();
											customerfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), soldtomap.get((int)index).get("1").toString()).commit();
											saledescriptionfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), descriptionmap.get((int)index).get("1").toString()).commit();
											index++;
										}
										// Writes "" at the first key past the kept rows, which
										// the loader reads as the end.
										for (int _repeat99 = 0; _repeat99 < (int)(list.size()); _repeat99++) {
											// index is not advanced in this loop, so every pass
											// writes the same key, the kept row count. list.size()
											// only sets how many times that key is written.
											saleitemfile.edit().putString(String.valueOf((long)(index)), "").commit();
											paymentmethodfile.edit().putString(String.valueOf((long)(index)), "").commit();
											customerfile.edit().putString(String.valueOf((long)(index)), "").commit();
											salequantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
											saledatefile.edit().putString(String.valueOf((long)(index)), "").commit();
											saleamountfile.edit().putString(String.valueOf((long)(index)), "").commit();
											saledescriptionfile.edit().putString(String.valueOf((long)(index)), "").commit();
										}
										// The marks are cleared before the edited values are
										// appended, so the next tap starts a fresh selection.
										list.clear();
										// The edited values are appended as a new newest record at
										// key datenum, which now equals the kept count. Editing
										// position 1 of three records leaves two rows at keys "0"
										// and "1", then writes the edited record at key "2", shown
										// at position 0.
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", date.getText().toString());
										datemap.add(0, _item);
										
										HashMap<String, Object> _item1 = new HashMap<>();
										_item1.put("1", saleitem.getText().toString());
										saleitemmap.add(0, _item1);
										
										HashMap<String, Object> _item2 = new HashMap<>();
										_item2.put("1", quantity.getText().toString());
										quantitymap.add(0, _item2);
										
										HashMap<String, Object> _item3 = new HashMap<>();
										_item3.put("1", amount.getText().toString());
										amountmap.add(0, _item3);
										
										HashMap<String, Object> _item4 = new HashMap<>();
										_item4.put("1", paymentmethod.getText().toString());
										paymentmethodmap.add(0, _item4);
										
										HashMap<String, Object> _item5 = new HashMap<>();
										_item5.put("1", customer.getText().toString());
										soldtomap.add(0, _item5);
										
										if (description.getText().toString().equals("")) {
											HashMap<String, Object> _item6 = new HashMap<>();
											_item6.put("1", "No Description");
											descriptionmap.add(0, _item6);
											// The description is written first, under the same key
											// the six lines below use.
											saledescriptionfile.edit().putString(String.valueOf((long)(descriptionnum)), "No Description").commit();
										}
										else
										{
											HashMap<String, Object> _item6 = new HashMap<>();
											_item6.put("1", description.getText().toString());
											descriptionmap.add(0, _item6);
											saledescriptionfile.edit().putString(String.valueOf((long)(descriptionnum)), description.getText().toString()).commit();
										}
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
										date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
										selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
										((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
									}
								}
							}
						}
					}
				}
			}
		});
		
		// Opens the form in add mode: save is shown and save2 and delete are hidden, so a save
		// here always appends.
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
		
		saleitem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the item picker. Its four buttons bring the form back once an item is
				// chosen.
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
				// Opens the form in edit mode, with save2 and delete visible and save hidden.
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
				// A tap toggles the position's mark, so tapping the same row twice unmarks it.
				// Tapping two different rows before saving marks both, and the next delete or edit
				// save removes both.
				if (list.contains(selectedPosition)) {
					list.remove(list.indexOf(selectedPosition));
				}
				else
				{
					list.add(selectedPosition);
				}
				// The form is filled from the edit caches that getView wrote for this position,
				// not from the record lists directly.
				date.setText(dateedit.get((int)_position).get("1").toString());
				saleitem.setText(saleitemedit.get((int)_position).get("1").toString());
				quantity.setText(quantityedit.get((int)_position).get("1").toString());
				amount.setText(amountedit.get((int)_position).get("1").toString());
				paymentmethod.setText(paymentmethodedit.get((int)_position).get("1").toString());
				customer.setText(soldtoedit.get((int)_position).get("1").toString());
				description.setText(descriptionedit.get((int)_position).get("1").toString());
			}
		});
		
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Shows the date panel with everything else hidden, including the delete button.
				datelinear.setVisibility(View.VISIBLE);
				title.setText("Date Picker");
				recordslinear.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				deletebutton.setVisibility(View.GONE);
				addlinear.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Leaves the screen without the discard prompt, dropping any unsaved form input.
				finish();
			}
		});
		
		// Removes every marked row from the lists and files, then returns to the list or empty
		// panel. Nothing happens when no records are loaded.
		deletebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!(saleitemmap.size() == 0)) {
					for (int _repeat110 = 0; _repeat110 < (int)(list.size() - 1); _repeat110++) {
						index = 0;
						for (int _repeat124 = 0; _repeat124 < (int)(list.size() - 1); _repeat124++) {
							if (list.get((int)index) > list.get((int)index)) {
								list.add((int)(index + 2), list.get((int)index));
								list.remove((int)(index));
								index++;
							}
							else
							{
								index++;
							}
						}
					}
					index = 0;
					for (int _repeat133 = 0; _repeat133 < (int)(list.size()); _repeat133++) {
						datemap.remove((int)(list.get((int)index) - index));
						saleitemmap.remove((int)(list.get((int)index) - index));
						quantitymap.remove((int)(list.get((int)index) - index));
						amountmap.remove((int)(list.get((int)index) - index));
						paymentmethodmap.remove((int)(list.get((int)index) - index));
						soldtomap.remove((int)(list.get((int)index) - index));
						descriptionmap.remove((int)(list.get((int)index) - index));
						index++;
						datenum--;
						saleitemnum--;
						quantitynum--;
						amountnum--;
						paymentmethodnum--;
						soldtonum--;
						descriptionnum--;
					}
					// The kept rows are rewritten from key "0" upward, newest at the highest key,
					// so the files match the shortened lists.
					index = 0;
					for (int _repeat187 = 0; _repeat187 < (int)(saleitemmap.size()); _repeat187++) {
						saledatefile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), datemap.get((int)index).get("1").toString()).commit();
						saleitemfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), saleitemmap.get((int)index).get("1").toString()).commit();
						salequantityfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), quantitymap.get((int)index).get("1").toString()).commit();
						saleamountfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), amountmap.get((int)index).get("1").toString()).commit();
						paymentmethodfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), paymentmethodmap.get((int)index).get("1").toString()).commit();
						customerfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), soldtomap.get((int)index).get("1").toString()).commit();
						saledescriptionfile.edit().putString(String.valueOf((long)(saleitemmap.size() - 1 - index)), descriptionmap.get((int)index).get("1").toString()).commit();
						index++;
					}
					// Writes "" at the key just past the kept rows so the loader stops there.
					for (int _repeat99 = 0; _repeat99 < (int)(list.size()); _repeat99++) {
						saleitemfile.edit().putString(String.valueOf((long)(index)), "").commit();
						paymentmethodfile.edit().putString(String.valueOf((long)(index)), "").commit();
						customerfile.edit().putString(String.valueOf((long)(index)), "").commit();
						salequantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
						saledatefile.edit().putString(String.valueOf((long)(index)), "").commit();
						saleamountfile.edit().putString(String.valueOf((long)(index)), "").commit();
						saledescriptionfile.edit().putString(String.valueOf((long)(index)), "").commit();
					}
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					// The marks are cleared so that later taps start a new selection.
					list.clear();
					title.setText("Sales");
					deletebutton.setVisibility(View.GONE);
					add.setVisibility(View.VISIBLE);
					// saleitemnum now equals the kept row count. Deleting the only record gives 0
					// and shows the empty panel instead of the list.
					if (saleitemnum > 0) {
						nunlinear.setVisibility(View.GONE);
						recordslinear.setVisibility(View.VISIBLE);
					}
					else
					{
						nunlinear.setVisibility(View.VISIBLE);
						recordslinear.setVisibility(View.GONE);
					}
					addlinear.setVisibility(View.GONE);
					saleitemlinear.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					// The form is reset as after a save, so a later add does not show the deleted
					// record's values.
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					saleitem.setText("Tap To Select");
					quantity.setText("");
					amount.setText("");
					paymentmethod.setText("");
					customer.setText("");
					description.setText("");
				}
			}
		});
	}
	
	/**
	 * Rebuilds the seven lists from the files, starting each counter at 0 and reading key by key
	 * until the end marker. It then attaches the adapter and shows the list in its default state.
	 */
	private void initializeLogic() {
		datenum = 0;
		saleitemnum = 0;
		quantitynum = 0;
		amountnum = 0;
		paymentmethodnum = 0;
		soldtonum = 0;
		descriptionnum = 0;
		// Whether the empty panel shows is decided from key "0" of the item file alone, before any
		// record is read.
		if (saleitemfile.getString(String.valueOf((long)(saleitemnum)), "").equals("")) {
			nunlinear.setVisibility(View.VISIBLE);
			recordslinear.setVisibility(View.GONE);
		}
		else
		{
			recordslinear.setVisibility(View.VISIBLE);
			nunlinear.setVisibility(View.GONE);
		}
		while(true)
		{
			// A record is read whenever its description key is non-empty. Saved records always
			// meet this because an empty description is stored as "No Description".
			if (!(saledescriptionfile.getString(String.valueOf((long)(descriptionnum)), "").equals(""))) {
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", saledatefile.getString(String.valueOf((long)(datenum)), ""));
				// Reading keys upward while inserting at the front reverses the order: keys 0, 1,
				// 2 give lists holding key 2, 1, 0 at positions 0, 1, 2.
				datemap.add(0, _item);
				
				HashMap<String, Object> _item1 = new HashMap<>();
				_item1.put("1", saleitemfile.getString(String.valueOf((long)(saleitemnum)), ""));
				saleitemmap.add(0, _item1);
				
				HashMap<String, Object> _item2 = new HashMap<>();
				_item2.put("1", salequantityfile.getString(String.valueOf((long)(quantitynum)), ""));
				quantitymap.add(0, _item2);
				
				HashMap<String, Object> _item3 = new HashMap<>();
				_item3.put("1", saleamountfile.getString(String.valueOf((long)(amountnum)), ""));
				amountmap.add(0, _item3);
				
				HashMap<String, Object> _item4 = new HashMap<>();
				_item4.put("1", paymentmethodfile.getString(String.valueOf((long)(paymentmethodnum)), ""));
				paymentmethodmap.add(0, _item4);
				
				HashMap<String, Object> _item5 = new HashMap<>();
				_item5.put("1", customerfile.getString(String.valueOf((long)(soldtonum)), ""));
				soldtomap.add(0, _item5);
				
				HashMap<String, Object> _item6 = new HashMap<>();
				_item6.put("1", saledescriptionfile.getString(String.valueOf((long)(descriptionnum)), ""));
				descriptionmap.add(0, _item6);
				
				datenum++;
				saleitemnum++;
				quantitynum++;
				amountnum++;
				paymentmethodnum++;
				soldtonum++;
				descriptionnum++;
			}
			else
			{
				// Reaching the adapter setup below needs "" at this key in all seven files. Only
				// then does the loop finish and break.
				if (saledatefile.getString(String.valueOf((long)(datenum)), "").equals("")) {
					if (saleitemfile.getString(String.valueOf((long)(saleitemnum)), "").equals("")) {
						if (salequantityfile.getString(String.valueOf((long)(quantitynum)), "").equals("")) {
							if (saleamountfile.getString(String.valueOf((long)(amountnum)), "").equals("")) {
								if (paymentmethodfile.getString(String.valueOf((long)(paymentmethodnum)), "").equals("")) {
									if (!customerfile.getString(String.valueOf((long)(soldtonum)), "").equals("")) {
										continue;
									}
								}
								else
								{
									continue;
								}
							}
							else
							{
								continue;
							}
						}
						else
						{
							continue;
						}
					}
					else
					{
						continue;
					}
				}
				else
				{
					continue;
				}
				// Each setAdapter replaces the one before, so only the adapter on descriptionmap
				// stays attached. Its size gives the row count, while getView reads every field
				// from the seven activity lists by position.
				listview1.setAdapter(new Listview1Adapter(datemap));
				listview1.setAdapter(new Listview1Adapter(saleitemmap));
				listview1.setAdapter(new Listview1Adapter(quantitymap));
				listview1.setAdapter(new Listview1Adapter(amountmap));
				listview1.setAdapter(new Listview1Adapter(paymentmethodmap));
				listview1.setAdapter(new Listview1Adapter(soldtomap));
				listview1.setAdapter(new Listview1Adapter(descriptionmap));
				((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				add.setVisibility(View.VISIBLE);
				deletebutton.setVisibility(View.GONE);
				saleitemlinear.setVisibility(View.GONE);
				addlinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
				// Both date fields start at the activity's creation date, formatted as dd-MM-yyyy.
				selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
				date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
				break;
			}
		}
	}
	
	private void showMessage(String _s) {
		// Uses the application context and a short duration, so the toast does not hold a
		// reference to this activity.
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		// Returns the view's left edge in window coordinates, taken from the first slot of the
		// two-element array filled by getLocationInWindow.
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		// Returns the view's top edge in window coordinates, taken from the second slot.
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both bounds are inclusive: for 1 and 3, nextInt(3) yields 0 to 2, which become 1 to 3.
		// If _max is less than _min the bound is at most 0 and nextInt throws
		// IllegalArgumentException.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Turns the ListView's checked positions into a list of Doubles, in the ascending key order
	 * that SparseBooleanArray keeps.
	 */
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// Entries can hold false for positions that were unchecked, so only true values are
			// copied.
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	private float getDip(int _input) {
		// Converts density-independent pixels to pixels for the current screen. At density 2.0, an
		// input of 8 gives 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	private int getDisplayWidthPixels() {
		// Width of the display in pixels, from the current display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels() {
		// Height of the display in pixels, from the current display metrics.
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Draws one sale per row from the activity's seven lists. It also records the drawn text into
	 * the edit caches that the row-click handler reads.
	 */
	public class Listview1Adapter extends BaseAdapter {
		/**
		 * Supplies only the row count and getItem. Field values come from the outer lists, which
		 * are the same length.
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
			// The row id is simply the position, since rows carry no stable identifier of their
			// own.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row view is reused as is, and a new one is inflated only when the list
			// passes none. Every field is then rebound below, so no stale text is left.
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
			
			// Reads by position from the outer lists rather than _data. Any position below
			// getCount is valid because all seven lists always share one length.
			date.setText(datemap.get((int)_position).get("1").toString());
			quantity.setText(quantitymap.get((int)_position).get("1").toString());
			saleitem.setText(saleitemmap.get((int)_position).get("1").toString());
			customer.setText(soldtomap.get((int)_position).get("1").toString());
			amount.setText(amountmap.get((int)_position).get("1").toString());
			paymentmethod.setText(paymentmethodmap.get((int)_position).get("1").toString());
			description.setText(descriptionmap.get((int)_position).get("1").toString());
			// The description line and its icon are hidden only for an exactly empty description.
			if (descriptionmap.get((int)_position).get("1").toString().equals("")) {
				linear9.setVisibility(View.GONE);
				imageview3.setVisibility(View.GONE);
			}
			else
			{
				linear9.setVisibility(View.VISIBLE);
				imageview3.setVisibility(View.VISIBLE);
			}
			{
				// Each draw keeps one copy per position, the last drawn replacing the old, so item
				// clicks read the values of the row at that position.
				HashMap<String, Object> _item = new HashMap<>();
				// Suppose position 3 is drawn first while dateedit has one entry. The loop below
				// appends this map at 1, 2 and 3, so 1 and 2 hold row 3's date until their own
				// draw replaces them.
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
			
			// The returned view may be the recycled one passed in, now showing this position's
			// record.
			return _view;
		}
	}
}
