/*
 * Lets the user pick two Bluetooth printers from the device's paired devices and saves each chosen
 * address in the "PRINTERS" preferences under "printer1" and "printer2". onCreate calls setupView,
 * which styles the screen from the "SETTINGS" preferences. Each onResume calls updatePrinter,
 * which rebuilds the parallel name and address lists and then calls setAdapter to attach styled
 * spinner adapters and selection listeners. The flags first1 and first2 let each listener tell the
 * spinner's first callback after an adapter is set apart from a user picking the placeholder
 * entry.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.MenuColorizer;
import nl.daldeto.dinerapp.library.UserFunctions;

public class PrinterActivity extends Activity {
	Spinner printer1;
	/**
	 * Kept parallel to print1list: index 0 holds the placeholder text in both lists, and index i >
	 * 0 holds the address of the device shown at display index i.
	 */
	ArrayList<String> print1list;
	ArrayList<String> print1addresslist;
	ArrayAdapter<String> spinnerArrayAdapter1;
	Spinner printer2;
	ArrayList<String> print2list;
	ArrayList<String> print2addresslist;
	ArrayAdapter<String> spinnerArrayAdapter;
	HashMap<String, String> user;
	DatabaseHandler db;
	String info = "";
	/**
	 * True until the first onItemSelected callback after setAdapter; setAdapter sets it back to
	 * true each time it runs.
	 */
	boolean first1 = true;
	boolean first2 = true;
	LinearLayout back;
	Boolean showHeader = true;
	SharedPreferences settings;

	@Override
	protected void onCreate(Bundle savedInstances) {
		super.onCreate(savedInstances);
		setupView();
	}
	
	/**
	 * setGeneral must run first: it loads settings and db, which this method uses, and it requests
	 * a window feature, which Android only allows before setContentView; setBackground needs the
	 * inflated layout to find R.id.back.
	 */
	public void setupView() {
		setGeneral();
		setContentView(R.layout.activity_printer);
		setBackground();
		setTitle(getString(R.string.printers));
		TextView title = (TextView) findViewById(R.id.title);
		printer1 = (Spinner) findViewById(R.id.print1);
		printer2 = (Spinner) findViewById(R.id.print2);
		user = db.getUserDetails();
		if (settings.contains("textfont")) {
			if (!settings.getString("textfont", null).equals("")) {
				File fontfile = new File("/sdcard/Fonts/"
						+ settings.getString("textfont", null));
				if (fontfile.exists()
						&& settings.getString("textfont", null).length() > 4) {
					if (UserFunctions.readFilePermission(getApplicationContext())) {
						Typeface faceTwo = Typeface.createFromFile(fontfile);
					}
				}

			}
		}

		if (settings.contains("textfontsize")) {
			int fontsize = Integer.parseInt(settings.getString("textfontsize",
					null));
		}
		title.setTextColor(UserFunctions.getTextColor(getApplicationContext()));
		
		// The font is looked up by file name under /sdcard/Fonts/ and applied only if the file
		// exists, the name is longer than 4 characters and UserFunctions reports read permission.
		if (settings.contains("textfont")) {
			if (!settings.getString("textfont", null).equals("")) {
				File fontfile = new File("/sdcard/Fonts/"
						+ settings.getString("textfont", null));
				if (fontfile.exists()
						&& settings.getString("textfont", null).length() > 4) {
					if (UserFunctions.readFilePermission(getApplicationContext())) {
						Typeface faceTwo = Typeface.createFromFile(fontfile);
						title.setTypeface(faceTwo);
					}
				}

			}
		}

		// The size is stored as a string, so a non-numeric value makes parseInt throw; only
		// positive values are applied, e.g. "18" sets an 18sp title while "0" leaves the layout's
		// size.
		if (settings.contains("textfontsize")) {
			int fontsize = Integer.parseInt(settings.getString("textfontsize",
					null));
			if (fontsize > 0)
				title.setTextSize(Integer.parseInt(settings.getString(
						"textfontsize", null)));
		}
	}
	
	/**
	 * When the "showheader" flag is absent it counts as false, which selects the overlay action
	 * bar with a black background instead of the configured header colors.
	 */
	public void setGeneral() {
		settings = getSharedPreferences("SETTINGS", 0);
		showHeader = settings.getBoolean("showheader", false);
		if (showHeader) {
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		} else {
			getTheme().applyStyle(R.style.ConOver, true);
			getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
			getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
			getActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// Created here rather than in setupView because setupView reads user details from it right
		// after this method returns.
		db = new DatabaseHandler(getApplicationContext());
		UserFunctions.setHeader(getApplicationContext(), findViewById(android.R.id.content).getRootView());
		UserFunctions.setBackButton(getApplicationContext(), findViewById(android.R.id.content).getRootView());
	}
	
	public void setBackground() {
		back = (LinearLayout) findViewById(R.id.back);
		back.setBackgroundColor(UserFunctions.getColor("ffffff"));
		// Padding is in pixels: 50 at the top and none on the other sides.
		back.setPadding(0, 50, 0, 0);
	}
	
	/**
	 * Resetting both flags makes the next callback from each spinner count as the initial one, so
	 * a saved printer is restored instead of cleared.
	 */
	public void setAdapter() {
		first1 = true;
		first2 = true;

		spinnerArrayAdapter1 = new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner, print1list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Preferences are read again on every call, so a font or size change applies to
				// newly drawn rows without rebuilding the adapter.
				View v = super.getView(position, convertView, parent);
				SharedPreferences colorpicker = getSharedPreferences("SETTINGS",
						0);
				if (colorpicker.contains("textfont")) {
					if (!colorpicker.getString("textfont", null).equals("")) {
						File fontfile = new File("/sdcard/Fonts/"
								+ colorpicker.getString("textfont", null));
						if (fontfile.exists()
								&& colorpicker.getString("textfont", null)
										.length() > 4) {
							if (UserFunctions.readFilePermission(getApplicationContext())) {
								Typeface faceTwo = Typeface
										.createFromFile(fontfile);
								((TextView) v).setTypeface(faceTwo);
							}
						}

					}
				}
				if (colorpicker.contains("textfontsize")) {
					int fontsize = Integer.parseInt(colorpicker.getString(
							"textfontsize", null));
					if (fontsize > 0)
						((TextView) v).setTextSize(Integer.parseInt(colorpicker
								.getString("textfontsize", null)));
				}
				((TextView) v).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				return v;

			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {

				// Dropdown rows get the font and size but not the text color that getView sets.
				View v = super.getDropDownView(position, convertView, parent);
				SharedPreferences colorpicker = getSharedPreferences("SETTINGS",
						0);
				if (colorpicker.contains("textfont")) {
					if (!colorpicker.getString("textfont", null).equals("")) {
						File fontfile = new File("/sdcard/Fonts/"
								+ colorpicker.getString("textfont", null));
						if (fontfile.exists()
								&& colorpicker.getString("textfont", null)
										.length() > 4) {
							if (UserFunctions.readFilePermission(getApplicationContext())) {
								Typeface faceTwo = Typeface
										.createFromFile(fontfile);
								((TextView) v).setTypeface(faceTwo);
							}
						}

					}
				}
				if (colorpicker.contains("textfontsize")) {
					int fontsize = Integer.parseInt(colorpicker.getString(
							"textfontsize", null));
					if (fontsize > 0)
						((TextView) v).setTextSize(Integer.parseInt(colorpicker
								.getString("textfontsize", null)));
				}

				return v;
			}
		};
		// The closed spinner uses R.layout.spinner and the open list uses
		// R.layout.spinner_dropdown.
		spinnerArrayAdapter1
				.setDropDownViewResource(R.layout.spinner_dropdown);
		printer1.setAdapter(spinnerArrayAdapter1);
		// Same styling as the first adapter, but built over print2list.
		spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.spinner, print2list) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				SharedPreferences colorpicker = getSharedPreferences("SETTINGS",
						0);
				if (colorpicker.contains("textfont")) {
					if (!colorpicker.getString("textfont", null).equals("")) {
						File fontfile = new File("/sdcard/Fonts/"
								+ colorpicker.getString("textfont", null));
						if (fontfile.exists()
								&& colorpicker.getString("textfont", null)
										.length() > 4) {
							if (UserFunctions.readFilePermission(getApplicationContext())) {
								Typeface faceTwo = Typeface
										.createFromFile(fontfile);
								((TextView) v).setTypeface(faceTwo);
							}
						}

					}
				}
				if (colorpicker.contains("textfontsize")) {
					int fontsize = Integer.parseInt(colorpicker.getString(
							"textfontsize", null));
					if (fontsize > 0)
						((TextView) v).setTextSize(Integer.parseInt(colorpicker
								.getString("textfontsize", null)));
				}
				((TextView) v).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				return v;

			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {

				View v = super.getDropDownView(position, convertView, parent);
				SharedPreferences colorpicker = getSharedPreferences("SETTINGS",
						0);
				if (colorpicker.contains("textfont")) {
					if (!colorpicker.getString("textfont", null).equals("")) {
						File fontfile = new File("/sdcard/Fonts/"
								+ colorpicker.getString("textfont", null));
						if (fontfile.exists()
								&& colorpicker.getString("textfont", null)
										.length() > 4) {
							if (UserFunctions.readFilePermission(getApplicationContext())) {
								Typeface faceTwo = Typeface
										.createFromFile(fontfile);
								((TextView) v).setTypeface(faceTwo);
							}
						}

					}
				}
				if (colorpicker.contains("textfontsize")) {
					int fontsize = Integer.parseInt(colorpicker.getString(
							"textfontsize", null));
					if (fontsize > 0)
						((TextView) v).setTextSize(Integer.parseInt(colorpicker
								.getString("textfontsize", null)));
				}

				return v;
			}
		};
		spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
		printer2.setAdapter(spinnerArrayAdapter);
		printer1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onNothingSelected(AdapterView<?> arg0) {

			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				((TextView) parent.getChildAt(0)).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				if (pos > 0) {
					SharedPreferences pref = getSharedPreferences("PRINTERS", 0);
					Editor ed = pref.edit();
					// The index is shared with the display list, so pos picks the matching
					// address, never the placeholder at 0.
					ed.putString("printer1", print1addresslist.get(pos));
					ed.commit();
				} else {
					if (!first1) {
						SharedPreferences pref = getSharedPreferences(
								"PRINTERS", 0);
						Editor ed = pref.edit();
						// A later pick of the placeholder means the user cleared the choice, so an
						// empty address is stored.
						ed.putString("printer1", "");
						ed.commit();
					} else {
						SharedPreferences pref = getSharedPreferences(
								"PRINTERS", 0);
						// On the initial callback the saved address is looked up; if it matches
						// entry 2, setSelection(2) fires another callback with pos 2, which stores
						// the same address again. If the saved device is no longer paired, nothing
						// matches and the stored value stays as it was.
						if (!pref.getString("printer1", "").equals("")) {

							for (int i = 0; i < print1list.size(); i++) {
								if (pref.getString("printer1", "").equals(
										print1addresslist.get(i))) {
									printer1.setSelection(i);
								}
							}
						}
					}

				}
				// Cleared after every callback, so only the first one after setAdapter takes the
				// restore path.
				first1 = false;
			}
		});
		printer2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onNothingSelected(AdapterView<?> arg0) {

			}

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				((TextView) parent.getChildAt(0)).setTextColor(UserFunctions.getTextColor(getApplicationContext()));
				// Mirrors the printer1 listener but uses print2addresslist, first2 and the
				// "printer2" key.
				if (pos > 0) {
					SharedPreferences pref = getSharedPreferences("PRINTERS", 0);
					Editor ed = pref.edit();
					ed.putString("printer2", print2addresslist.get(pos));
					ed.commit();
				} else {
					if (!first2) {
						SharedPreferences pref = getSharedPreferences(
								"PRINTERS", 0);
						Editor ed = pref.edit();
						ed.putString("printer2", "");
						ed.commit();
					} else {
						SharedPreferences pref = getSharedPreferences(
								"PRINTERS", 0);
						if (!pref.getString("printer2", "").equals("")) {

							for (int i = 0; i < print2list.size(); i++) {
								if (pref.getString("printer2", "").equals(
										print2addresslist.get(i))) {
									printer2.setSelection(i);
								}
							}
						}
					}

				}
				first2 = false;
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so devices paired while the screen was away show up in the lists.
		updatePrinter();
	}
	
	public void updatePrinter() {
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter
				.getBondedDevices();
		// Both lists start with the same placeholder text and then get one "name - address" entry
		// per paired device, with the address kept at the same index in the matching address list.
		if (pairedDevices.size() > 0) {
			print1list = new ArrayList<String>();
			print2list = new ArrayList<String>();
			print1addresslist = new ArrayList<String>();
			print2addresslist = new ArrayList<String>();
			print1list.add(getString(R.string.select));
			print2list.add(getString(R.string.select));
			print1addresslist.add(getString(R.string.select));
			print2addresslist.add(getString(R.string.select));
			// Each pass over the set fills one spinner's pair of lists; the two spinners get
			// separate list objects so each adapter owns its own data.
			for (BluetoothDevice device : pairedDevices) {
				String str = device.getName() + " - " + device.getAddress();
				print1list.add(str);
				print1addresslist.add(device.getAddress());
			}
			for (BluetoothDevice device : pairedDevices) {
				String str = device.getName() + " - " + device.getAddress();
				print2list.add(str);
				print2addresslist.add(device.getAddress());
			}
		} else {
			Context context = getApplicationContext();
			CharSequence text = getResources().getString(R.string.no_printers);
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(context, text, duration);
			// The toast appears near the top of the screen, 150 pixels below the top edge and
			// centered horizontally.
			toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
			toast.show();
			// without paired devices the lists may be unset, so no adapter is built
			if (print1list == null || print2list == null) {
				return;
			}
		}
		// Reached also when no devices are paired but an earlier resume built the lists; those
		// older lists are then reused.
		setAdapter();
	}
	
	/**
	 * Loads the image named by the "generalbackgroundimage" setting through
	 * UserFunctions.drawableFromUrl on a background thread, then sets it as the background of back
	 * on the UI thread.
	 */
	class AttemptBackground extends AsyncTask<String, String, Drawable> {
		boolean failure = false;

		@Override
		protected Drawable doInBackground(String... args) {
			SharedPreferences settings = getSharedPreferences("SETTINGS", 0);
			String img = settings.getString("generalbackgroundimage", null);
		    try {
				return UserFunctions.drawableFromUrl(img);
			} catch (IOException e) {
				// A failed load gives null, so onPostExecute then clears the layout background
				// instead of setting an image.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Drawable image) {
			back.setBackground(image);
		}

		@Override
		protected void onPreExecute() {
		}

	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// Tints the menu icons with the header icon color from UserFunctions; the last argument is
		// passed through to MenuColorizer.
		MenuColorizer.colorMenu(this, menu, UserFunctions.getHeaderIconColor(getApplicationContext()), 204);
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up button closes the screen, and overridePendingTransition(0, 0) turns off the
			// closing animation.
			finish();
			overridePendingTransition(0, 0);
			return true;
			
		default:
			
			return super.onOptionsItemSelected(item);
		}
	}
}
