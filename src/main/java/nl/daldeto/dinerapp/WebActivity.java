/*
 * Shows a web page in a WebView, titled by the "title" extra. The page comes from the "link"
 * extra, or from "linkwifi" when the device is connected to the network named by "wifissid".
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page of a company: the "link" extra in a WebView, titled "title"; "linkwifi" instead while
 * connected to the Wi-Fi network "wifissid".
 */
public class WebActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
		WebView webView = (WebView) findViewById(R.id.webView);
		// Links inside the page stay in this screen.
		webView.setWebViewClient(new WebViewClient());
		// On the park's own Wi-Fi (network "wifissid") the park's own page "linkwifi" is shown instead.
		String ssid = getIntent().getStringExtra("wifissid"), linkwifi = getIntent().getStringExtra("linkwifi");
		// getSSID wraps the network name in double quotes when it can be read as text, which is
		// why the quotes are added to ssid below.
		WifiInfo wifi = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
		// Both extras must be non-empty to switch pages: with wifissid Park, the connection must
		// report Park inside double quotes; otherwise "link" is loaded.
		boolean own = !ssid.equals("") && !linkwifi.equals("") && ("\"" + ssid + "\"").equals(wifi.getSSID());
		webView.loadUrl(own ? linkwifi : getIntent().getStringExtra("link"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
