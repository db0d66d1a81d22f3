package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The sub-items of a menu card item.
 */
public class ListMenuSubItemsActivity extends Activity {

	// Menu card styles, written by the menu adapters
	public static String tcolor, tfont, linecolor, pcolor, pfont, scolor, sfont, butback, buttext;
	public static int tsize, line, psize, ssize;
	public static String tablenr;
	public static int numberofinstances = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menulist);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
