/*
 * Reuses the top-up confirm screen for silver credit. The constructor sets type to "2", so list()
 * asks for silver credit, and makeAdapter() swaps in silver rows whose button opens the same
 * confirm dialog.
 */
package nl.daldeto.dinerapp;

import android.widget.BaseAdapter;

import nl.daldeto.dinerapp.library.ListSilverConfirmAdapter;

/**
 * Silver credit to confirm: the user's unconfirmed silver credit; the row's button confirms one.
 * It loads and confirms as the top-up list does, with its own rows.
 */
public class ListSaldoSilverConfirmActivity extends ListSaldoConfirmActivity {

	public ListSaldoSilverConfirmActivity() {
		// Set in the constructor so the value is already in place when the parent's onCreate calls
		// load().
		type = "2";
	}

	@Override
	BaseAdapter makeAdapter() {
		ListSilverConfirmAdapter rows = new ListSilverConfirmAdapter(this, itemsList);
		rows.setCallback(new ListSilverConfirmAdapter.ListSaldoConfirmAdapterCallback() {
			public void showAlert(int position) {
				askConfirm(position);
			}
		});
		return rows;
	}
}
