package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list of a category's items.
 */
public class ListActivity extends Activity {

	public static boolean add;
	public static ArrayList<HashMap<String, String>> searchList2 = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, Object>> listselection = new ArrayList<HashMap<String, Object>>();

	/**
	 * Opens the screen for a clicked item.
	 */
	public static void onClickOption(Activity activity, HashMap companyMap, int listType, boolean listParent, int position) {
		Intent intent = new Intent(activity, CompanySmallActivity.class);
		intent.putExtra("companyid", String.valueOf(companyMap.get("Id")));
		intent.putExtra("title", String.valueOf(companyMap.get("Title")));
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
