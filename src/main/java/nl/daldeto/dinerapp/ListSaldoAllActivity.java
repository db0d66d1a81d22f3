/*
 * Lists all of the user's credit top-ups. ServiceListActivity supplies itemsList, adapter and the
 * username parameters. load() has ListLoadTask fetch GetSaldoAll and put the "SaldoList" items
 * into itemsList, which ListSaldoOverviewAdapter shows.
 */
package nl.daldeto.dinerapp;

import android.os.Bundle;

import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.ListSaldoOverviewAdapter;

/**
 * Overview of all credit: every top-up of the user with its percentage and silver credit.
 */
public class ListSaldoAllActivity extends ServiceListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setList(R.layout.activity_list, new ListSaldoOverviewAdapter(this, itemsList));
		load();
	}

	@Override
	void load() {
		new ListLoadTask(this, "GetSaldoAll", username(), "SaldoList", itemsList, adapter).execute();
	}
}
