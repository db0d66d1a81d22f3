package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Full company page with its menu card.
 */
public class CompanyActivity extends Activity {

	public static boolean order;
	public static boolean collapsed;
	static HashMap companyHash = new HashMap();
	static ArrayList<HashMap<String, Object>> orderList = new ArrayList<HashMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
