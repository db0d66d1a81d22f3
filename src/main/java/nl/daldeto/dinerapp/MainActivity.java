package nl.daldeto.dinerapp;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.BaseAdapter;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home screen: the grid of the parc's main categories.
 */
public class MainActivity extends Activity {

	// Drawables already loaded, by picture URL, shared by the screens that show photos
	public static HashMap<String, Drawable> images = new HashMap<String, Drawable>();
	// True when the receipt printer is a Bluetooth (Zjiang) printer rather than a STAR printer
	public static boolean Zjiang;
	public static boolean pickup;
	public static ArrayList<HashMap<String, Object>> catNames = new ArrayList<HashMap<String, Object>>();
	public static BaseAdapter adapter;
	public static String showpushmessage;
	public static String notid;
	public static String type;
	// The connections to the two Bluetooth receipt printers
	public static BluetoothSocket mService1, mService2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
