/*
 * Lists the user's unconfirmed credit of one kind and confirms it one row at a time. A single
 * builder, list(), serves both loading and confirming: load() runs the task as built. A yes in the
 * confirm dialog runs a fresh task from list(), with PostSaldoConfirm and the row's Id given to
 * first(). Subclasses change the kind through type and the rows through makeAdapter().
 */
package nl.daldeto.dinerapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.BaseAdapter;

import java.util.List;

import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.ListSaldoConfirmAdapter;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

/**
 * Credit top-ups to confirm: the user's unconfirmed top-ups; the row's button confirms one.
 */
public class ListSaldoConfirmActivity extends ServiceListActivity {

	// The kind of credit to confirm: 1 top-ups, 2 silver credit
	String type = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		title = R.string.confirm_saldo;
		// makeAdapter can be overridden, so this is where a subclass's own rows get installed.
		setList(R.layout.activity_list, makeAdapter());
		load();
	}

	/** The rows; a row's button asks to confirm it. */
	BaseAdapter makeAdapter() {
		ListSaldoConfirmAdapter rows = new ListSaldoConfirmAdapter(this, itemsList);
		rows.setCallback(new ListSaldoConfirmAdapter.ListSaldoConfirmAdapterCallback() {
			public void showAlert(int position) {
				askConfirm(position);
			}
		});
		return rows;
	}

	void askConfirm(final int position) {
		new AlertDialog.Builder(this)
				.setMessage(R.string.saldo_confirm_question)
				.setNegativeButton(android.R.string.no, null)
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						List<NameValuePair> params = username();
						// position is the row that was tapped when the dialog opened; its Id is
						// read only when yes is pressed.
						params.add(new BasicNameValuePair("id", itemsList.get(position).get("Id")));
						// The task from list() carries this screen's type, so the list that comes
						// back is for the same kind of credit.
						list().first("PostSaldoConfirm", params).execute();
					}
				}).show();
	}

	@Override
	void load() {
		list().execute();
	}

	ListLoadTask list() {
		List<NameValuePair> params = username();
		params.add(new BasicNameValuePair("type", type));
		return new ListLoadTask(this, "GetSaldoConfirm", params, "SaldoList", itemsList, adapter);
	}
}
