/*
 * Home screen that routes buttons and a popup menu to other screens, gated by a fifteen-unit trial
 * and a key derived from the device id. onCreate binds views, preference files and listeners in
 * initialize, then initializeLogic picks which containers to show: main content, a wrong-clock
 * notice or the key entry form. All navigation goes through one shared intent field, which the two
 * license dialog listeners also reuse. Trial and license state lives in private SharedPreferences
 * files, and a matching typed key is saved so later launches skip the trial checks.
 */
package com.my.poultry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MainActivity extends Activity {
	
	/**
	 * First-run and current dates are held as yyyyMMdd numbers, so every trial difference below is
	 * a difference of those numbers, equal to a day count only while both dates fall in the same
	 * month.
	 */
	private double datefirst = 0;
	private double datedatenum = 0;
	private double fifteennum = 0;
	private double timeleftnum = 0;
	private double timeusednum = 0;
	private double timeused2 = 0;
	private String device_id = "";
	/**
	 * imei1 is the device id parsed as a number; imei4 to imei6 are intermediate and final parts
	 * of the derived license key computed in initializeLogic.
	 */
	private double imei1 = 0;
	private double imei2 = 0;
	private double imei3 = 0;
	private double imei4 = 0;
	private double imei5 = 0;
	private double imei6 = 0;
	
	/**
	 * Single Intent shared by every navigation handler here and by the license dialog listeners;
	 * each one resets its class or component before starting an activity, because the previous
	 * target stays on it.
	 */
	Intent intent = new Intent();
	/**
	 * Captured once when the activity is created, so the shown time and the trial dates reflect
	 * creation time.
	 */
	private Calendar calender = Calendar.getInstance();
	
	/**
	 * linear1 and mainvscroll hold the normal screen, inaccuratedate the clock warning and
	 * enterlicensekey the key form; each branch below sets all four so only one state shows.
	 */
	private LinearLayout linear1;
	private LinearLayout linear13;
	private ImageView imageview1;
	private TextView textview1;
	private LinearLayout linear11;
	private ImageView image;
	private ScrollView mainvscroll;
	private LinearLayout inaccuratedate;
	private LinearLayout enterlicensekey;
	private LinearLayout mainlinear;
	private LinearLayout linear3;
	private ImageView imageview13;
	private LinearLayout linear10;
	private ImageView imageview14;
	private LinearLayout linear5;
	private ImageView imageview3;
	private LinearLayout linear6;
	private ImageView imageview4;
	private LinearLayout linear7;
	private ImageView imageview5;
	private LinearLayout linear8;
	private ImageView imageview6;
	private LinearLayout linear12;
	private ImageView imageview15;
	private LinearLayout linear9;
	private ImageView imageview7;
	private Button dailyfeeding;
	private ImageView imageview8;
	private Button batchmanagement;
	private ImageView imageview2;
	private Button eggcollection;
	private ImageView imageview9;
	private Button expenditure;
	private ImageView imageview10;
	private Button sales;
	private ImageView imageview11;
	private Button medication;
	private ImageView imageview16;
	private Button financialsummary;
	private ImageView imageview12;
	private Button estimates;
	private TextView textview4;
	private ImageView imageview22;
	private TextView textview3;
	private LinearLayout linear41;
	private TextView textview5;
	private TextView date;
	private ImageView imageview23;
	TextView imei;
	private ImageView imageview17;
	private LinearLayout linear36;
	private ImageView imageview18;
	private LinearLayout linear37;
	private ImageView imageview19;
	private LinearLayout linear38;
	private ImageView imageview20;
	private LinearLayout linear39;
	private ImageView imageview21;
	private TextView licensekey;
	private TextView textview2;
	private EditText license;
	private Button unlock;
	private Button purchaselicense;
	
	/**
	 * Each preference object is a separate private file; many keep a single string under key "1",
	 * and a value never written reads back as the default empty string.
	 */
	private SharedPreferences dateactivityfirst;
	private SharedPreferences dateatfirstnum;
	private SharedPreferences trialperiodadd;
	private SharedPreferences timeleft;
	private SharedPreferences timeused;
	private SharedPreferences licensedfile;
	private SharedPreferences imeifile;
	private SharedPreferences remindershown;
	private SharedPreferences rshow2;
	private SharedPreferences rshow3;
	private SharedPreferences datetimefirstfull;
	private SharedPreferences mm;
	private SharedPreferences MM;
	private SharedPreferences ss;
	private SharedPreferences eggsamnttrans;
	private SharedPreferences layersamnttrans;
	private SharedPreferences broilersamnttrans;
	private SharedPreferences othersamnttrans;
	private SharedPreferences salesbalance;
	private SharedPreferences totalbalance;
	private SharedPreferences expensestrans;
	private SharedPreferences voidk;
	
	/**
	 * One builder shared by the trial-over dialog and all reminders; each create() builds from
	 * whatever title, message and buttons were set last, so every use sets all of them first.
	 */
	private AlertDialog.Builder dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// initialize must run first: initializeLogic reads the views and preference files it
		// assigns.
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds every view from the main layout, opens the preference files and attaches click
	 * handlers; it does no license or trial checks itself.
	 */
	private void initialize() {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		image = (ImageView) findViewById(R.id.image);
		mainvscroll = (ScrollView) findViewById(R.id.mainvscroll);
		inaccuratedate = (LinearLayout) findViewById(R.id.inaccuratedate);
		enterlicensekey = (LinearLayout) findViewById(R.id.enterlicensekey);
		mainlinear = (LinearLayout) findViewById(R.id.mainlinear);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		imageview13 = (ImageView) findViewById(R.id.imageview13);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		imageview14 = (ImageView) findViewById(R.id.imageview14);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		imageview6 = (ImageView) findViewById(R.id.imageview6);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		imageview15 = (ImageView) findViewById(R.id.imageview15);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		dailyfeeding = (Button) findViewById(R.id.dailyfeeding);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		batchmanagement = (Button) findViewById(R.id.batchmanagement);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		eggcollection = (Button) findViewById(R.id.eggcollection);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		expenditure = (Button) findViewById(R.id.expenditure);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		sales = (Button) findViewById(R.id.sales);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		medication = (Button) findViewById(R.id.medication);
		imageview16 = (ImageView) findViewById(R.id.imageview16);
		financialsummary = (Button) findViewById(R.id.financialsummary);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		estimates = (Button) findViewById(R.id.estimates);
		textview4 = (TextView) findViewById(R.id.textview4);
		imageview22 = (ImageView) findViewById(R.id.imageview22);
		textview3 = (TextView) findViewById(R.id.textview3);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		textview5 = (TextView) findViewById(R.id.textview5);
		date = (TextView) findViewById(R.id.date);
		imageview23 = (ImageView) findViewById(R.id.imageview23);
		imei = (TextView) findViewById(R.id.imei);
		imageview17 = (ImageView) findViewById(R.id.imageview17);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		imageview18 = (ImageView) findViewById(R.id.imageview18);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		imageview19 = (ImageView) findViewById(R.id.imageview19);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		imageview20 = (ImageView) findViewById(R.id.imageview20);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		imageview21 = (ImageView) findViewById(R.id.imageview21);
		licensekey = (TextView) findViewById(R.id.licensekey);
		textview2 = (TextView) findViewById(R.id.textview2);
		license = (EditText) findViewById(R.id.license);
		unlock = (Button) findViewById(R.id.unlock);
		purchaselicense = (Button) findViewById(R.id.purchaselicense);
		// These files persist across launches and are what carry trial and license state between
		// runs.
		dateactivityfirst = getSharedPreferences("dateactivityfirst", Activity.MODE_PRIVATE);
		dateatfirstnum = getSharedPreferences("dateatfirstnum", Activity.MODE_PRIVATE);
		trialperiodadd = getSharedPreferences("trialperiodadd", Activity.MODE_PRIVATE);
		timeleft = getSharedPreferences("timeleft", Activity.MODE_PRIVATE);
		timeused = getSharedPreferences("timeused", Activity.MODE_PRIVATE);
		licensedfile = getSharedPreferences("licensedfile", Activity.MODE_PRIVATE);
		imeifile = getSharedPreferences("imeifile", Activity.MODE_PRIVATE);
		dialog = new AlertDialog.Builder(this);
		remindershown = getSharedPreferences("remindershown", Activity.MODE_PRIVATE);
		rshow2 = getSharedPreferences("rshow2", Activity.MODE_PRIVATE);
		rshow3 = getSharedPreferences("rshow3", Activity.MODE_PRIVATE);
		datetimefirstfull = getSharedPreferences("datetimefirstfull", Activity.MODE_PRIVATE);
		mm = getSharedPreferences("mm", Activity.MODE_PRIVATE);
		MM = getSharedPreferences("MM", Activity.MODE_PRIVATE);
		ss = getSharedPreferences("ss", Activity.MODE_PRIVATE);
		eggsamnttrans = getSharedPreferences("eggsamnttrans", Activity.MODE_PRIVATE);
		layersamnttrans = getSharedPreferences("layersamnttrans", Activity.MODE_PRIVATE);
		broilersamnttrans = getSharedPreferences("broilersamnttrans", Activity.MODE_PRIVATE);
		othersamnttrans = getSharedPreferences("othersamnttrans", Activity.MODE_PRIVATE);
		salesbalance = getSharedPreferences("salesbalance", Activity.MODE_PRIVATE);
		totalbalance = getSharedPreferences("totalbalance", Activity.MODE_PRIVATE);
		expensestrans = getSharedPreferences("expensestrans", Activity.MODE_PRIVATE);
		voidk = getSharedPreferences("voidk", Activity.MODE_PRIVATE);
		
		// Navigation handlers below share one pattern: point the shared intent at a screen class
		// with setClass, then start it.
		dailyfeeding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), DailyfeedingactivityActivity.class);
				startActivity(intent);
			}
		});
		
		batchmanagement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), BatchmanagementActivity.class);
				startActivity(intent);
			}
		});
		
		eggcollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), EggcollectionActivity.class);
				startActivity(intent);
			}
		});
		
		sales.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), SalesActivity.class);
				startActivity(intent);
			}
		});
		
		expenditure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), ExpenditureActivity.class);
				startActivity(intent);
			}
		});
		
		estimates.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), BudgetofraringActivity.class);
				startActivity(intent);
			}
		});
		
		medication.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), MedicationactivityActivity.class);
				startActivity(intent);
			}
		});
		
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				PopupMenu _popMenu = new PopupMenu (MainActivity.this, image);
				Menu _menu = _popMenu.getMenu();
				_menu.add("Tips");
				_menu.add("About this app");
				_menu.add("Licensing");
				
				_popMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem _item) {
						// Dispatch is by item title, so a title renamed in the add calls above
						// must be renamed in the matching case too; an unmatched title does
						// nothing but is still reported as handled.
						switch (_item.getTitle().toString()) {
							case "About this app":
							intent.setClass(getApplicationContext(), AbouthisappActivity.class);
							startActivity(intent);
							break;
							case "Licensing":
							intent.setClass(getApplicationContext(), LicencingActivity.class);
							startActivity(intent);
							break;
							case "Tips":
							intent.setClass(getApplicationContext(), TipsActivity.class);
							startActivity(intent);
							break;
						}
						return true;
					}
				});
				_popMenu.show();
			}
		});
		
		financialsummary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), FinancialsummaryActivity.class);
				startActivity(intent);
			}
		});
		
		// Compares the typed text to the key that initializeLogic put into licensekey; a match is
		// saved under "license", which sends the next launch straight to the licensed branch.
		unlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (license.getText().toString().equals(licensekey.getText().toString())) {
					licensedfile.edit().putString("license", licensekey.getText().toString()).commit();
					linear1.setVisibility(View.VISIBLE);
					mainvscroll.setVisibility(View.VISIBLE);
					inaccuratedate.setVisibility(View.GONE);
					enterlicensekey.setVisibility(View.GONE);
					showMessage("License key Is Correct");
				}
				else {
					linear1.setVisibility(View.GONE);
					mainvscroll.setVisibility(View.GONE);
					inaccuratedate.setVisibility(View.GONE);
					enterlicensekey.setVisibility(View.VISIBLE);
					showMessage("Incorrect License Key");
				}
			}
		});
		
		purchaselicense.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getApplicationContext(), LicencingActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Chooses the startup state: a saved license shows the main screen at once; otherwise the
	 * device-derived key is computed, first-run data is seeded, the trial dates are checked and
	 * reminders may pop up.
	 */
	private void initializeLogic() {
		// The flash screen is started before any check, so it opens on top whichever container
		// this activity goes on to show.
		intent.setClass(getApplicationContext(), FlashActivity.class);
		startActivity(intent);
		if (licensedfile.getString("license", "").equals("")) {
			// The id goes through the imei view into imeifile and is read back from there, so the
			// text shown, stored and used for the key is the same.
			String deviceId = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE )).getDeviceId();
			imei.setText(deviceId);
			imeifile.edit().putString("1", imei.getText().toString()).commit();
			// The expected license key is derived from the device IMEI
			imei1 = Double.parseDouble(imeifile.getString("1", ""));
			imei2 = 151006;
			imei3 = 852357;
			// imei5 divides the id by imei2 and subtracts imei3; imei6 scales the id down by
			// 10^11, so a 15-digit id keeps its top four digits before the point, for example
			// 123456789012345 becomes 1234.56789012345.
			imei4 = imei1 / imei2;
			imei5 = imei4 - imei3;
			imei6 = imei1 / 100000000000d;
			date.setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(calender.getTime()));
			// Runs only on the first trial launch: records that day as yyyyMMdd and seeds the
			// sales, expense and balance stores with "0"; the "cal" marker prevents reseeding on
			// later launches.
			if (dateactivityfirst.getString("cal", "").equals("")) {
				dateatfirstnum.edit().putString("1", new SimpleDateFormat("yyyyMMdd").format(calender.getTime())).commit();
				dateactivityfirst.edit().putString("cal", "1").commit();
				othersamnttrans.edit().putString("others", "0").commit();
				layersamnttrans.edit().putString("layers", "0").commit();
				broilersamnttrans.edit().putString("broilers", "0").commit();
				eggsamnttrans.edit().putString("eggs", "0").commit();
				expensestrans.edit().putString("expenses", "0").commit();
				salesbalance.edit().putString("1", "0").commit();
				totalbalance.edit().putString("1", "0").commit();
			}
			// The key is the rounded integer text of imei5 followed directly by that of imei6;
			// DecimalFormat("0") rounds half-even, so 1234.56789012345 contributes "1235".
			licensekey.setText(new DecimalFormat("0").format(imei5).concat(new DecimalFormat("0").format(imei6)));
			voidk.edit().putString("asdfghjkl", licensekey.getText().toString()).commit();
			
			// Seeds the last recorded elapsed value with "0" so the parse into timeused2 has a
			// number on the first launch.
			if (timeused.getString("1", "").equals("")) {
				timeused.edit().putString("1", "0").commit();
			}
			datefirst = Double.parseDouble(dateatfirstnum.getString("1", ""));
			datedatenum = Double.parseDouble(new SimpleDateFormat("yyyyMMdd").format(calender.getTime()));
			// The trial ends when today's number passes datefirst + 15; timeusednum and
			// timeleftnum are the distances from the first-run value and to that end value, both
			// in yyyyMMdd units.
			fifteennum = datefirst + 15;
			timeusednum = datedatenum - datefirst;
			timeleftnum = fifteennum - datedatenum;
			timeused2 = Double.parseDouble(timeused.getString("1", ""));
			// A current date numerically before the first-run date is treated as a wrong clock, so
			// only the inaccurate-date notice is shown.
			if (datefirst > datedatenum) {
				inaccuratedate.setVisibility(View.VISIBLE);
				mainvscroll.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				enterlicensekey.setVisibility(View.GONE);
			}
			else {
				// An elapsed value smaller than the one stored earlier is also treated as a clock
				// moved back; the stored value is not updated here, so this check keeps failing
				// until the clock catches up.
				if (timeused2 > timeusednum) {
					linear1.setVisibility(View.GONE);
					enterlicensekey.setVisibility(View.GONE);
					mainvscroll.setVisibility(View.GONE);
					inaccuratedate.setVisibility(View.VISIBLE);
				}
				else {
					// Records the latest elapsed value, which the check above compares against on
					// the next launch.
					timeused.edit().putString("1", new DecimalFormat("0").format(timeusednum)).commit();
					// Trial over when today is past the end value or exactly on it; the dialog
					// then offers mail and messaging routes through the two license listener
					// classes.
					if (datedatenum > fifteennum || timeleftnum == 0) {
						enterlicensekey.setVisibility(View.VISIBLE);
						mainvscroll.setVisibility(View.GONE);
						inaccuratedate.setVisibility(View.GONE);
						linear1.setVisibility(View.GONE);
						dialog.setTitle("Trial Period Is Over");
						dialog.setMessage("Purchase a license to go on using this app.");
						dialog.setPositiveButton("Email", new LicenseEmailListener(this));
						dialog.setNegativeButton("WhatsApp", new LicenseWhatsappListener(this));
						dialog.create().show();
					}
					else {
						linear1.setVisibility(View.VISIBLE);
						mainvscroll.setVisibility(View.VISIBLE);
						inaccuratedate.setVisibility(View.GONE);
						enterlicensekey.setVisibility(View.GONE);
					}
				}
			}
			// Three one-shot reminders follow, each guarded by its own flag file set right after
			// display: below six remaining units, below four, and exactly one. With nothing
			// flagged and timeleftnum equal to 1, all three conditions hold and three dialogs
			// appear in one launch; negative values after expiry also pass the first two tests.
			if (remindershown.getString("1", "").equals("")) {
				if (timeleftnum < 6) {
					dialog.setTitle("Reminder");
					// The count in the message is timeleftnum rounded to an integer, so a value of
					// 5 reads "You have 5 days...".
					dialog.setMessage("You have ".concat(new DecimalFormat("0").format(timeleftnum).concat(" days before this trial period is over")));
					dialog.setPositiveButton("Purchase / Retrieve License", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							intent.setClass(getApplicationContext(), LicencingActivity.class);
							startActivity(intent);
						}
					});
					dialog.setNegativeButton("Try", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							
						}
					});
					dialog.create().show();
					remindershown.edit().putString("1", "1").commit();
				}
			}
			if (rshow2.getString("1", "").equals("")) {
				if (timeleftnum < 4) {
					dialog.setTitle("Reminder");
					dialog.setMessage("You have ".concat(new DecimalFormat("0").format(timeleftnum).concat(" days before this trial period is over")));
					dialog.setPositiveButton("Purchase / Retrieve License", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							intent.setClass(getApplicationContext(), LicencingActivity.class);
							startActivity(intent);
						}
					});
					dialog.setNegativeButton("Try", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							
						}
					});
					dialog.create().show();
					rshow2.edit().putString("1", "1").commit();
				}
			}
			if (rshow3.getString("1", "").equals("")) {
				if (timeleftnum == 1) {
					dialog.setTitle("Reminder");
					dialog.setMessage("You have ".concat("1".concat(" day before this trial period is over")));
					dialog.setPositiveButton("Purchase / Retrieve License", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							intent.setClass(getApplicationContext(), LicencingActivity.class);
							startActivity(intent);
						}
					});
					dialog.setNegativeButton("Try", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface _dialog, int _which) {
							
						}
					});
					dialog.create().show();
					rshow3.edit().putString("1", "1").commit();
				}
			}
		}
		else {
			// A saved license skips every trial, date and reminder check and shows the main screen
			// directly.
			linear1.setVisibility(View.VISIBLE);
			mainvscroll.setVisibility(View.VISIBLE);
			inaccuratedate.setVisibility(View.GONE);
			enterlicensekey.setVisibility(View.GONE);
		}
	}
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * getLocationInWindow fills the two-element array with x then y, so index 0 is the view's left
	 * edge within its window.
	 */
	private int getLocationX(View _v) {
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	private int getLocationY(View _v) {
		int[] _location = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Uniform integer from _min to _max inclusive: nextInt(span) gives 0 to span-1 before the
	 * shift, so (3, 5) yields 3, 4 or 5; _max below _min makes nextInt throw
	 * IllegalArgumentException.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true, in the ascending key order of the
	 * SparseBooleanArray, boxed as Double; entries stored as false are skipped.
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
	 * Converts a dp value to pixels with the current display density, so 16 at density 2.0 gives
	 * 32.0.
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
	
}
