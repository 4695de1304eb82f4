/*
 * Keeps expense records in seven SharedPreferences files, one per field (date, item, quantity,
 * cost, payment method, vendor and description), keyed by slot number. It mirrors them in seven
 * parallel in-memory lists that have the newest record at position 0. On creation, initializeLogic
 * reads slots upward from 0 into those lists and installs the adapter; getView draws each row from
 * all seven lists and copies the shown values into the edit lists. The add button opens the form
 * in add mode, where save appends a record at the next free slot; a row click opens the form in
 * edit mode and toggles that row in selectedPositions. save2 and delete remove the selected
 * positions, rewrite the surviving records to slots 0 to size - 1 and blank the slot after them;
 * save2 then stores the form as the newest record. The seven slot counters move together and equal
 * the record count, which is also the next slot to write.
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

public class ExpenditureActivity extends Activity {
	
	/**
	 * Shared cursor for the removal, rewrite and blanking steps in save2 and delete. The removal
	 * and rewrite steps reset it to 0 first, while blanking relies on the value the rewrite leaves
	 * behind. It is a double, so it is cast to int or long wherever it indexes a list or forms a
	 * key.
	 */
	private double index = 0;
	/**
	 * Position of the last clicked row, kept as a double so it boxes to the Double elements of
	 * selectedPositions when contains and indexOf compare them.
	 */
	private double selectedIndex = 0;
	/**
	 * One counter per preference file; all seven are raised and lowered together, equal the number
	 * of stored records and name the slot the next save writes. Example: after slots 0 to 2 are
	 * loaded, each is 3.
	 */
	private double expdatenum = 0;
	private double expitemnum = 0;
	private double expquantitynum = 0;
	private double expcostnum = 0;
	private double exppaymethodnum = 0;
	private double expvendornum = 0;
	private double expdescnum = 0;
	/**
	 * Row positions toggled by row clicks; save2 and delete remove the records at these positions
	 * and then clear it. The removal step only lines up when the positions are in ascending order.
	 */
	private ArrayList<Double> selectedPositions = new ArrayList<>();
	
	private ArrayList<Double> list = new ArrayList<>();
	/**
	 * Seven parallel lists, one per field, each entry a map holding the text under key "1".
	 * Position p in every list is the same record, position 0 is the newest, and a record's
	 * storage slot is size - 1 - p.
	 */
	private ArrayList<HashMap<String, Object>> expdate = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expitemmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expquantitymap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expcostmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> exppaymethodmap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expvendormap = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> expdescmap = new ArrayList<>();
	/**
	 * Filled only by the adapter's getView, which sets the shown values at the row's position.
	 * The row click reads the form values from here.
	 */
	private ArrayList<HashMap<String, Object>> dateedit = new ArrayList<>();
	/**
	 * Like dateedit, these six hold per-position copies of the values getView last drew, read back
	 * by the row click.
	 */
	private ArrayList<HashMap<String, Object>> itemedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> quantityedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> vendoredit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> costedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> pmethodedit = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> descedit = new ArrayList<>();
	
	private Intent intent = new Intent();
	/**
	 * Captured once when the activity object is built, so every date reset shows this same
	 * instant, not the time of the reset.
	 */
	private Calendar calender = Calendar.getInstance();
	/**
	 * One preference file per field; keys are slot numbers as whole-number strings ("0", "1", ...)
	 * and values are that field's text for the record in the slot.
	 */
	private SharedPreferences excitemfile;
	private SharedPreferences expdatefile;
	private SharedPreferences expdescfile;
	private SharedPreferences expcostfile;
	private SharedPreferences exppaymethodfile;
	private SharedPreferences expquantityfile;
	private SharedPreferences expvendorfile;
	private AlertDialog.Builder discardchanges;
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private ImageView back;
	private ImageView icon;
	private TextView title;
	private LinearLayout linear2;
	private ImageView delete;
	private ImageView add;
	/**
	 * addlinear holds the entry form, nunlinear is shown when there are no records, and
	 * recordslinear holds the list otherwise.
	 */
	private ScrollView addlinear;
	private ScrollView nunlinear;
	private LinearLayout recordslinear;
	private LinearLayout datelinear;
	private LinearLayout linear12;
	private LinearLayout linear13;
	private ImageView imageview3;
	private LinearLayout linear14;
	private ImageView imageview4;
	private LinearLayout linear15;
	private ImageView imageview5;
	private LinearLayout linear16;
	private ImageView imageview6;
	private LinearLayout linear17;
	private ImageView imageview9;
	private LinearLayout linear23;
	private ImageView imageview8;
	private LinearLayout linear24;
	private ImageView imageview7;
	private LinearLayout linear27;
	private LinearLayout linear28;
	private TextView textview5;
	private LinearLayout linear18;
	private TextView date;
	private TextView textview6;
	private LinearLayout linear19;
	private EditText expenseitem;
	private TextView textview7;
	private LinearLayout linear20;
	private EditText quantity;
	private TextView textview9;
	private LinearLayout linear21;
	private EditText cost;
	private TextView textview10;
	private LinearLayout linear22;
	private EditText paymentmethod;
	private TextView textview11;
	private LinearLayout linear25;
	private EditText vendor;
	private TextView textview12;
	private LinearLayout linear26;
	private EditText description;
	private Button save;
	private Button save2;
	private Button discard;
	private LinearLayout linear9;
	private LinearLayout linear11;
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialize, whose findViewById calls search it, and
		// initialize must run before initializeLogic, which uses the views and preference files it
		// assigns.
		setContentView(R.layout.expenditure);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds views, opens the seven preference files and attaches the click handlers. It loads no
	 * records, so the field lists are still empty when it returns.
	 */
	private void initialize() {
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		back = (ImageView) findViewById(R.id.back);
		icon = (ImageView) findViewById(R.id.icon);
		title = (TextView) findViewById(R.id.title);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		delete = (ImageView) findViewById(R.id.delete);
		add = (ImageView) findViewById(R.id.add);
		addlinear = (ScrollView) findViewById(R.id.addlinear);
		nunlinear = (ScrollView) findViewById(R.id.nunlinear);
		recordslinear = (LinearLayout) findViewById(R.id.recordslinear);
		datelinear = (LinearLayout) findViewById(R.id.datelinear);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		textview5 = (TextView) findViewById(R.id.textview5);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		date = (TextView) findViewById(R.id.date);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		expenseitem = (EditText) findViewById(R.id.expenseitem);
		textview7 = (TextView) findViewById(R.id.textview7);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		quantity = (EditText) findViewById(R.id.quantity);
		textview9 = (TextView) findViewById(R.id.textview9);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		cost = (EditText) findViewById(R.id.cost);
		textview10 = (TextView) findViewById(R.id.textview10);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		paymentmethod = (EditText) findViewById(R.id.paymentmethod);
		textview11 = (TextView) findViewById(R.id.textview11);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		vendor = (EditText) findViewById(R.id.vendor);
		textview12 = (TextView) findViewById(R.id.textview12);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		description = (EditText) findViewById(R.id.description);
		save = (Button) findViewById(R.id.save);
		save2 = (Button) findViewById(R.id.save2);
		discard = (Button) findViewById(R.id.discard);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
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
		// Opened in private mode, so the files belong to this app; each file keeps its own copy of
		// the slot keys.
		expdatefile = getSharedPreferences("expdatefile", Activity.MODE_PRIVATE);
		excitemfile = getSharedPreferences("expitemfile", Activity.MODE_PRIVATE);
		expquantityfile = getSharedPreferences("expquantityfile", Activity.MODE_PRIVATE);
		expcostfile = getSharedPreferences("expcostfile", Activity.MODE_PRIVATE);
		exppaymethodfile = getSharedPreferences("exppaymethodfile", Activity.MODE_PRIVATE);
		expvendorfile = getSharedPreferences("expvendorfile", Activity.MODE_PRIVATE);
		expdescfile = getSharedPreferences("expdescfile", Activity.MODE_PRIVATE);
		discardchanges = new AlertDialog.Builder(this);
		
		// The body is empty, so tapping okdate changes nothing.
		okdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		// Add-mode save. It checks item, quantity, cost, payment method and vendor in that order
		// and stops at the first empty one with a toast naming it; description may be left empty.
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (expenseitem.getText().toString().equals("")) {
					showMessage("Enter Expense Item");
				}
				else {
					if (quantity.getText().toString().equals("")) {
						showMessage("Enter Quantity Of The Item");
					}
					else {
						if (cost.getText().toString().equals("")) {
							showMessage("Enter Cost Of The Item");
						}
						else {
							if (paymentmethod.getText().toString().equals("")) {
								showMessage("Enter Payment Method");
							}
							else {
								if (vendor.getText().toString().equals("")) {
									showMessage("Enter Name Of Vendor");
								}
								else {
									{
										// Inserting at 0 keeps newest-first order, matching slot =
										// size - 1 - position. Example: with records in slots 0 to
										// 2, the new record takes slot 3 and list position 0.
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", date.getText().toString());
										expdate.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", expenseitem.getText().toString());
										expitemmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", quantity.getText().toString());
										expquantitymap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", cost.getText().toString());
										expcostmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", paymentmethod.getText().toString());
										exppaymethodmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", vendor.getText().toString());
										expvendormap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", description.getText().toString());
										expdescmap.add(0, _item);
									}
									
									// Each field goes to the slot named by its counter before the
									// increment. The long cast makes the key "3" rather than
									// "3.0", matching the keys the load loop builds. Each commit
									// is its own synchronous write.
									expdatefile.edit().putString(String.valueOf((long)(expdatenum)), date.getText().toString()).commit();
									excitemfile.edit().putString(String.valueOf((long)(expitemnum)), expenseitem.getText().toString()).commit();
									expquantityfile.edit().putString(String.valueOf((long)(expquantitynum)), quantity.getText().toString()).commit();
									expcostfile.edit().putString(String.valueOf((long)(expcostnum)), cost.getText().toString()).commit();
									exppaymethodfile.edit().putString(String.valueOf((long)(exppaymethodnum)), paymentmethod.getText().toString()).commit();
									expvendorfile.edit().putString(String.valueOf((long)(expvendornum)), vendor.getText().toString()).commit();
									expdescfile.edit().putString(String.valueOf((long)(expdescnum)), description.getText().toString()).commit();
									// Advancing only after writing keeps each counter equal to the
									// record count and pointing at the next free slot.
									expdatenum++;
									expitemnum++;
									expquantitynum++;
									expcostnum++;
									exppaymethodnum++;
									expvendornum++;
									expdescnum++;
									((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
									title.setText("Expenditure");
									recordslinear.setVisibility(View.VISIBLE);
									add.setVisibility(View.VISIBLE);
									showMessage("Saved Successfully");
									// The form is emptied only after its values were copied into
									// the lists and files above.
									expenseitem.setText("");
									quantity.setText("");
									cost.setText("");
									paymentmethod.setText("");
									vendor.setText("");
									description.setText("");
									delete.setVisibility(View.GONE);
									datelinear.setVisibility(View.GONE);
									addlinear.setVisibility(View.GONE);
									// Both date views go back to the instant held in calender,
									// formatted day-month-year.
									date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
									selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								}
							}
						}
					}
				}
			}
		});
		
		// Edit-mode save. Validation matches save except that vendor is not checked. It then
		// removes the selected records, rewrites storage without gaps and stores the form as the
		// newest record, so an edited record moves to the top of the list. With an empty selection
		// nothing is removed and the form is only added.
		save2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (expenseitem.getText().toString().equals("")) {
					showMessage("Enter Expense Item");
				}
				else {
					if (quantity.getText().toString().equals("")) {
						showMessage("Enter Quantity Of Expense Item");
					}
					else {
						if (cost.getText().toString().equals("")) {
							showMessage("Enter Cost Of Expense Item");
						}
						else {
							if (paymentmethod.getText().toString().equals("")) {
								showMessage("Enter Payment Method Of Expense Item");
							}
							else {
								if (!paymentmethod.getText().toString().equals("")) {
									for (int _repeat4 = 0; _repeat4 < (int)(selectedPositions.size() - 1); _repeat4++) {
										index = 0;
										for (int _repeat9 = 0; _repeat9 < (int)(selectedPositions.size() - 1); _repeat9++) {
											if (selectedPositions.get((int)index) > selectedPositions.get((int)index)) {
												selectedPositions.add((int)(index + 2), selectedPositions.get((int)index));
												selectedPositions.remove((int)(index));
												index++;
											}
											else {
												index++;
											}
										}
									}
									// Resetting makes index equal k on the k-th removal, which the
									// position shift below depends on.
									index = 0;
									for (int _repeat39 = 0; _repeat39 < (int)(selectedPositions.size()); _repeat39++) {
										{
											// Each earlier removal shifts later records down one
											// place, so the k-th selected position is reduced by
											// k. Example: with selection [1, 3] over five records,
											// the first pass removes position 1 and the second
											// removes 3 - 1 = 2, the record that was at 3.
											expdate.remove((int)(selectedPositions.get((int)index) - index));
											expitemmap.remove((int)(selectedPositions.get((int)index) - index));
											expquantitymap.remove((int)(selectedPositions.get((int)index) - index));
											expcostmap.remove((int)(selectedPositions.get((int)index) - index));
											exppaymethodmap.remove((int)(selectedPositions.get((int)index) - index));
											expvendormap.remove((int)(selectedPositions.get((int)index) - index));
											expdescmap.remove((int)(selectedPositions.get((int)index) - index));
										}
										index++;
										// Each removed record lowers every counter by one, leaving
										// them equal to the surviving count.
										expdatenum--;
										expitemnum--;
										expquantitynum--;
										expcostnum--;
										exppaymethodnum--;
										expvendornum--;
										expdescnum--;
									}
									// Rewrites the surviving records to slots 0 to size - 1, with
									// list position i written to slot size - 1 - i, so the newest
									// keeps the highest slot as the load loop expects. This way no
									// gap is left for the load loop to stop at early.
									index = 0;
									for (int _repeat71 = 0; _repeat71 < (int)(expitemmap.size()); _repeat71++) {
										// Example: with four survivors, list position 0 is written
										// to slot 3 and position 3 to slot 0.
										expdatefile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expdate.get((int)index).get("1").toString()).commit();
										excitemfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expitemmap.get((int)index).get("1").toString()).commit();
										expquantityfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expquantitymap.get((int)index).get("1").toString()).commit();
										expcostfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expcostmap.get((int)index).get("1").toString()).commit();
										exppaymethodfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), exppaymethodmap.get((int)index).get("1").toString()).commit();
										expvendorfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expvendormap.get((int)index).get("1").toString()).commit();
										expdescfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expdescmap.get((int)index).get("1").toString()).commit();
										index++;
									}
									// The rewrite leaves index at the surviving count and this
									// loop never advances it, so only that one slot is blanked,
									// once per removed record; the load loop stops there. With
									// four survivors slot 4 is blanked, and the new record below
									// is then written to slot 4.
									for (int _repeat104 = 0; _repeat104 < (int)(selectedPositions.size()); _repeat104++) {
										{
											expdatefile.edit().putString(String.valueOf((long)(index)), "").commit();
											excitemfile.edit().putString(String.valueOf((long)(index)), "").commit();
											expquantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
											expcostfile.edit().putString(String.valueOf((long)(index)), "").commit();
											exppaymethodfile.edit().putString(String.valueOf((long)(index)), "").commit();
											expvendorfile.edit().putString(String.valueOf((long)(index)), "").commit();
											expdescfile.edit().putString(String.valueOf((long)(index)), "").commit();
										}
									}
									// Cleared so the next row click starts a fresh selection.
									selectedPositions.clear();
									{
										// The form goes in at position 0 as the newest record, the
										// same way save adds one.
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", date.getText().toString());
										expdate.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", expenseitem.getText().toString());
										expitemmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", quantity.getText().toString());
										expquantitymap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", cost.getText().toString());
										expcostmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", paymentmethod.getText().toString());
										exppaymethodmap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", vendor.getText().toString());
										expvendormap.add(0, _item);
									}
									
									{
										HashMap<String, Object> _item = new HashMap<>();
										_item.put("1", description.getText().toString());
										expdescmap.add(0, _item);
									}
									
									// The counters equal the surviving count here, so this writes
									// the slot just past the survivors, which is the slot blanked
									// above.
									expdatefile.edit().putString(String.valueOf((long)(expdatenum)), date.getText().toString()).commit();
									excitemfile.edit().putString(String.valueOf((long)(expitemnum)), expenseitem.getText().toString()).commit();
									expquantityfile.edit().putString(String.valueOf((long)(expquantitynum)), quantity.getText().toString()).commit();
									expcostfile.edit().putString(String.valueOf((long)(expcostnum)), cost.getText().toString()).commit();
									exppaymethodfile.edit().putString(String.valueOf((long)(exppaymethodnum)), paymentmethod.getText().toString()).commit();
									expvendorfile.edit().putString(String.valueOf((long)(expvendornum)), vendor.getText().toString()).commit();
									expdescfile.edit().putString(String.valueOf((long)(expdescnum)), description.getText().toString()).commit();
									expdatenum++;
									expitemnum++;
									expquantitynum++;
									expcostnum++;
									exppaymethodnum++;
									expvendornum++;
									expdescnum++;
									((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
									title.setText("Expenditure");
									recordslinear.setVisibility(View.VISIBLE);
									add.setVisibility(View.VISIBLE);
									showMessage("Saved Successfully");
									expenseitem.setText("");
									quantity.setText("");
									cost.setText("");
									paymentmethod.setText("");
									vendor.setText("");
									description.setText("");
									delete.setVisibility(View.GONE);
									addlinear.setVisibility(View.GONE);
									datelinear.setVisibility(View.GONE);
									// At least one record now exists, so the placeholder is
									// hidden.
									nunlinear.setVisibility(View.GONE);
									date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
									selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
								}
								else {
									showMessage("Enter Payment Method Of Expense Item");
								}
							}
						}
					}
				}
			}
		});
		
		// The body is empty, so tapping discard changes nothing.
		discard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each save has already committed its writes, so leaving loses only unsaved form
				// text.
				finish();
			}
		});
		
		// Fills the form from the clicked row, switches to edit mode (save2 and delete shown;
		// save, add and the list hidden) and toggles the row in the selection.
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, final int _param3, long _param4) {
				
				// Values come from the per-position copies getView stored for this row, which
				// exist for any row that has been drawn.
				date.setText(dateedit.get((int)_param3).get("1").toString());
				expenseitem.setText(itemedit.get((int)_param3).get("1").toString());
				quantity.setText(quantityedit.get((int)_param3).get("1").toString());
				vendor.setText(vendoredit.get((int)_param3).get("1").toString());
				cost.setText(costedit.get((int)_param3).get("1").toString());
				paymentmethod.setText(pmethodedit.get((int)_param3).get("1").toString());
				description.setText(descedit.get((int)_param3).get("1").toString());
				addlinear.setVisibility(View.VISIBLE);
				save2.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
				save.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				title.setText("Edit Record");
				// A first click on a position adds it to the selection; a second click on the same
				// position removes it.
				selectedIndex = _param3;
				// Toggle the clicked position in the selection
				if (selectedPositions.contains(selectedIndex)) {
					// indexOf gives the entry's place, and removing by that int index drops
					// exactly that entry.
					selectedPositions.remove(selectedPositions.indexOf(selectedIndex));
				}
				else {
					selectedPositions.add(selectedIndex);
				}
			}
		});
		
		// The body is empty, so tapping the date view changes nothing; its text comes from
		// calender or a clicked row.
		date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			}
		});
		
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// With no records the handler does nothing at all, not even hiding the form.
				if (expitemmap.size() != 0) {
					for (int _repeat4 = 0; _repeat4 < (int)(selectedPositions.size() - 1); _repeat4++) {
						index = 0;
						for (int _repeat9 = 0; _repeat9 < (int)(selectedPositions.size() - 1); _repeat9++) {
							if (selectedPositions.get((int)index) > selectedPositions.get((int)index)) {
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
					for (int _repeat39 = 0; _repeat39 < (int)(selectedPositions.size()); _repeat39++) {
						{
							// Same shift rule as in save2: the k-th selected position is reduced
							// by k to allow for the records removed before it.
							expdate.remove((int)(selectedPositions.get((int)index) - index));
							expitemmap.remove((int)(selectedPositions.get((int)index) - index));
							expquantitymap.remove((int)(selectedPositions.get((int)index) - index));
							expcostmap.remove((int)(selectedPositions.get((int)index) - index));
							exppaymethodmap.remove((int)(selectedPositions.get((int)index) - index));
							expvendormap.remove((int)(selectedPositions.get((int)index) - index));
							expdescmap.remove((int)(selectedPositions.get((int)index) - index));
						}
						index++;
						// Counters drop once per removed record, so they end equal to the
						// surviving count.
						expdatenum--;
						expitemnum--;
						expquantitynum--;
						expcostnum--;
						exppaymethodnum--;
						expdescnum--;
						expvendornum--;
					}
					// Rewrites the surviving records to slots 0 to size - 1, with list position i
					// written to slot size - 1 - i, so the newest keeps the highest slot as the
					// load loop expects. This way no gap is left for the load loop to stop at
					// early.
					index = 0;
					for (int _repeat71 = 0; _repeat71 < (int)(expitemmap.size()); _repeat71++) {
						expdatefile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expdate.get((int)index).get("1").toString()).commit();
						excitemfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expitemmap.get((int)index).get("1").toString()).commit();
						expquantityfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expquantitymap.get((int)index).get("1").toString()).commit();
						expcostfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expcostmap.get((int)index).get("1").toString()).commit();
						exppaymethodfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), exppaymethodmap.get((int)index).get("1").toString()).commit();
						expvendorfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expvendormap.get((int)index).get("1").toString()).commit();
						expdescfile.edit().putString(String.valueOf((long)(expitemmap.size() - 1 - index)), expdescmap.get((int)index).get("1").toString()).commit();
						index++;
					}
					// index was left at the surviving count by the rewrite, so this blanks the
					// single slot just past the survivors, where loading will stop.
					for (int _repeat104 = 0; _repeat104 < (int)(selectedPositions.size()); _repeat104++) {
						{
							expdatefile.edit().putString(String.valueOf((long)(index)), "").commit();
							excitemfile.edit().putString(String.valueOf((long)(index)), "").commit();
							expquantityfile.edit().putString(String.valueOf((long)(index)), "").commit();
							expcostfile.edit().putString(String.valueOf((long)(index)), "").commit();
							expvendorfile.edit().putString(String.valueOf((long)(index)), "").commit();
							expdescfile.edit().putString(String.valueOf((long)(index)), "").commit();
							exppaymethodfile.edit().putString(String.valueOf((long)(index)), "").commit();
						}
					}
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
					selectedPositions.clear();
					title.setText("Expenditure");
					// The counters now equal the remaining record count; at 0 the placeholder is
					// shown instead of the list.
					if (expitemnum > 0) {
						nunlinear.setVisibility(View.GONE);
						recordslinear.setVisibility(View.VISIBLE);
					}
					else {
						recordslinear.setVisibility(View.GONE);
						nunlinear.setVisibility(View.VISIBLE);
					}
					delete.setVisibility(View.GONE);
					add.setVisibility(View.VISIBLE);
					addlinear.setVisibility(View.GONE);
					datelinear.setVisibility(View.GONE);
					date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
					quantity.setText("");
					expenseitem.setText("");
					cost.setText("");
					paymentmethod.setText("");
					vendor.setText("");
					description.setText("");
				}
			}
		});
		
		// Opens the form in add mode: save is shown, save2 and delete are hidden, and the list and
		// placeholder are hidden while the form is up.
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				title.setText("Add Record");
				addlinear.setVisibility(View.VISIBLE);
				save.setVisibility(View.VISIBLE);
				save2.setVisibility(View.GONE);
				add.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				nunlinear.setVisibility(View.GONE);
				recordslinear.setVisibility(View.GONE);
				datelinear.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Loads stored records into the field lists, installs the adapter and sets the start-up
	 * visibility and dates. It must run after initialize, which opens the files and binds the
	 * views.
	 */
	private void initializeLogic() {
		// expitemnum still holds its initial 0 here, so this only tests whether slot "0" of the
		// item file has text, choosing between the placeholder and the list.
		if (excitemfile.getString(String.valueOf((long)(expitemnum)), "").equals("")) {
			nunlinear.setVisibility(View.VISIBLE);
			recordslinear.setVisibility(View.GONE);
		}
		else {
			recordslinear.setVisibility(View.VISIBLE);
			nunlinear.setVisibility(View.GONE);
		}
		// The counters start at 0 and double as the slot number being read.
		expdatenum = 0;
		expitemnum = 0;
		expquantitynum = 0;
		expcostnum = 0;
		exppaymethodnum = 0;
		expvendornum = 0;
		expdescnum = 0;
		// Load saved records until a slot with all fields empty is reached
		while (true) {
			// The date field decides: a non-empty date loads the whole slot, and an empty date
			// ends the loop only when the other six fields at that slot are empty too.
			if (expdatefile.getString(String.valueOf((long)(expdatenum)), "").equals("")) {
				if (excitemfile.getString(String.valueOf((long)(expitemnum)), "").equals("")) {
					if (expquantityfile.getString(String.valueOf((long)(expquantitynum)), "").equals("")) {
						if (expcostfile.getString(String.valueOf((long)(expcostnum)), "").equals("")) {
							if (exppaymethodfile.getString(String.valueOf((long)(exppaymethodnum)), "").equals("")) {
								if (expvendorfile.getString(String.valueOf((long)(expvendornum)), "").equals("")) {
									if (expdescfile.getString(String.valueOf((long)(expdescnum)), "").equals("")) {
										break;
									}
								}
							}
						}
					}
				}
			}
			else {
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", expdatefile.getString(String.valueOf((long)(expdatenum)), ""));
					// add(0) reverses storage order: slots 0, 1 and 2 become list positions 2, 1
					// and 0, so the highest slot shows first.
					expdate.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", excitemfile.getString(String.valueOf((long)(expitemnum)), ""));
					expitemmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", expquantityfile.getString(String.valueOf((long)(expquantitynum)), ""));
					expquantitymap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", expcostfile.getString(String.valueOf((long)(expcostnum)), ""));
					expcostmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", exppaymethodfile.getString(String.valueOf((long)(exppaymethodnum)), ""));
					exppaymethodmap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", expvendorfile.getString(String.valueOf((long)(expvendornum)), ""));
					expvendormap.add(0, _item);
				}
				
				{
					HashMap<String, Object> _item = new HashMap<>();
					_item.put("1", expdescfile.getString(String.valueOf((long)(expdescnum)), ""));
					expdescmap.add(0, _item);
				}
				
				// After the loop, each counter equals the number of loaded records and names the
				// next free slot.
				expdatenum++;
				expitemnum++;
				expquantitynum++;
				expcostnum++;
				exppaymethodnum++;
				expvendornum++;
				expdescnum++;
			}
		}
		// Each setAdapter call replaces the previous adapter, so the one kept wraps expdescmap.
		// Its count is that list's size, while getView reads all seven lists by position, so all
		// seven must stay the same length.
		listview1.setAdapter(new Listview1Adapter(expdate));
		listview1.setAdapter(new Listview1Adapter(expitemmap));
		listview1.setAdapter(new Listview1Adapter(expquantitymap));
		listview1.setAdapter(new Listview1Adapter(expcostmap));
		listview1.setAdapter(new Listview1Adapter(exppaymethodmap));
		listview1.setAdapter(new Listview1Adapter(expvendormap));
		listview1.setAdapter(new Listview1Adapter(expdescmap));
		((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
		add.setVisibility(View.VISIBLE);
		delete.setVisibility(View.GONE);
		addlinear.setVisibility(View.GONE);
		datelinear.setVisibility(View.GONE);
		// Both date views start at the instant held in calender, formatted day-month-year.
		selecteddate.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
		date.setText(new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime()));
	}
	
	/**
	 * Shows a short toast through the application context, so it does not depend on this
	 * activity's window.
	 */
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Fills a two-element array with the view's window coordinates and returns the x value.
	 */
	private int getLocationX(View _v) {
		
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same as getLocationX but returns the y value.
	 */
	private int getLocationY(View _v) {
		
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Returns a value in the inclusive range [_min, _max]; _max must be at least _min, since
	 * nextInt needs a positive bound. Example: 3 and 5 give nextInt(3), which is 0 to 2, plus 3,
	 * so 3 to 5.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Keeps only the keys whose value is true, since the array can also hold positions recorded as
	 * unchecked, and returns them as Doubles. The list must be in single or multiple choice mode,
	 * or the platform returns null here.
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
	 * Converts density-independent pixels to pixels using the current display density. Example: 16
	 * at density 2.0 gives 32.0.
	 */
	private float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width in pixels from the current display metrics; getDisplayHeightPixels below reads the
	 * height the same way.
	 */
	private int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Serves listview1 rows. The row count comes from the wrapped list, but each row's content is
	 * read from the activity's seven field lists at the same position.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		/**
		 * Held by reference, so changes the handlers make to this list show up after
		 * notifyDataSetChanged.
		 */
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			// Only the wrapped list's size is used, so positions past the other lists' ends would
			// fail in getView if the lengths differed.
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// The position itself serves as the row id.
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			// A recycled row view is reused as is; a new one is inflated only when none is passed
			// in, with no parent.
			if (_view == null) {
				_view = _inflater.inflate(R.layout.expenditurelist, null);
			}
			
			final LinearLayout linear1 = (LinearLayout) _view.findViewById(R.id.linear1);
			final LinearLayout linear2 = (LinearLayout) _view.findViewById(R.id.linear2);
			final ImageView imageview1 = (ImageView) _view.findViewById(R.id.imageview1);
			final LinearLayout linear3 = (LinearLayout) _view.findViewById(R.id.linear3);
			final ImageView imageview2 = (ImageView) _view.findViewById(R.id.imageview2);
			final LinearLayout linear4 = (LinearLayout) _view.findViewById(R.id.linear4);
			final ImageView imageview3 = (ImageView) _view.findViewById(R.id.imageview3);
			final LinearLayout linear5 = (LinearLayout) _view.findViewById(R.id.linear5);
			final TextView textview1 = (TextView) _view.findViewById(R.id.textview1);
			final TextView date = (TextView) _view.findViewById(R.id.date);
			final LinearLayout linear12 = (LinearLayout) _view.findViewById(R.id.linear12);
			final TextView textview15 = (TextView) _view.findViewById(R.id.textview15);
			final TextView item = (TextView) _view.findViewById(R.id.item);
			final TextView textview2 = (TextView) _view.findViewById(R.id.textview2);
			final TextView quantity = (TextView) _view.findViewById(R.id.quantity);
			final LinearLayout linear8 = (LinearLayout) _view.findViewById(R.id.linear8);
			final TextView textview4 = (TextView) _view.findViewById(R.id.textview4);
			final TextView vendor = (TextView) _view.findViewById(R.id.vendor);
			final TextView textview6 = (TextView) _view.findViewById(R.id.textview6);
			final TextView cost = (TextView) _view.findViewById(R.id.cost);
			final LinearLayout linear9 = (LinearLayout) _view.findViewById(R.id.linear9);
			final TextView textview8 = (TextView) _view.findViewById(R.id.textview8);
			final TextView method = (TextView) _view.findViewById(R.id.method);
			final TextView textview10 = (TextView) _view.findViewById(R.id.textview10);
			final LinearLayout linear11 = (LinearLayout) _view.findViewById(R.id.linear11);
			final TextView description = (TextView) _view.findViewById(R.id.description);
			
			// Each field is read by position from its own list, not from _data, so the row shows
			// one whole record.
			date.setText(expdate.get((int)_position).get("1").toString());
			item.setText(expitemmap.get((int)_position).get("1").toString());
			quantity.setText(expquantitymap.get((int)_position).get("1").toString());
			vendor.setText(expvendormap.get((int)_position).get("1").toString());
			cost.setText(expcostmap.get((int)_position).get("1").toString());
			method.setText(exppaymethodmap.get((int)_position).get("1").toString());
			description.setText(expdescmap.get((int)_position).get("1").toString());
			// The description row and its icon are hidden when the description is empty.
			if (expdescmap.get((int)_position).get("1").toString().equals("")) {
				linear5.setVisibility(View.GONE);
				imageview3.setVisibility(View.GONE);
			}
			else {
				linear5.setVisibility(View.VISIBLE);
				imageview3.setVisibility(View.VISIBLE);
			}
			{
				// Stores what the row now shows at the same position in the edit list for the row
				// click to read. The while loop pads a short list up to this position with this
				// one map, and set then places it at the position. Example: a first draw of
				// position 2 on an empty list adds three references to one map.
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", date.getText().toString());
				while (dateedit.size() <= _position) dateedit.add(_item);
				dateedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", item.getText().toString());
				while (itemedit.size() <= _position) itemedit.add(_item);
				itemedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", quantity.getText().toString());
				while (quantityedit.size() <= _position) quantityedit.add(_item);
				quantityedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", vendor.getText().toString());
				while (vendoredit.size() <= _position) vendoredit.add(_item);
				vendoredit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", cost.getText().toString());
				while (costedit.size() <= _position) costedit.add(_item);
				costedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", method.getText().toString());
				while (pmethodedit.size() <= _position) pmethodedit.add(_item);
				pmethodedit.set(_position, _item);
			}
			
			{
				HashMap<String, Object> _item = new HashMap<>();
				_item.put("1", description.getText().toString());
				while (descedit.size() <= _position) descedit.add(_item);
				descedit.set(_position, _item);
			}
			
			// The same view object is returned whether it was recycled or newly inflated.
			return _view;
		}
	}
}
