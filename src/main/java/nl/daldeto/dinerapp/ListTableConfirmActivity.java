/*
 * Lists table reservations and lets a row's button confirm one. onCreate connects the row callback
 * to a yes/no dialog, then installs the rows and loads. list() builds the GetTableConfirm task
 * from params(), and load() runs it. A yes runs a fresh task from list(), with PostTableConfirm
 * and the row's id given to first().
 */
package nl.daldeto.dinerapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.List;

import nl.daldeto.dinerapp.library.ListLoadTask;
import nl.daldeto.dinerapp.library.ListTableConfirmAdapter;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

/**
 * Table reservations from today (a guest's own, all for an admin); an admin confirms an open one
 * with the row's button.
 */
public class ListTableConfirmActivity extends ServiceListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListTableConfirmAdapter rows = new ListTableConfirmAdapter(this, itemsList);
		rows.setCallback(new ListTableConfirmAdapter.ListTableConfirmAdapterCallback() {
			public void showAlert(final int position) {
				new AlertDialog.Builder(ListTableConfirmActivity.this)
						.setMessage(R.string.confirm_action)
						.setNegativeButton(android.R.string.no, null)
						.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								List<NameValuePair> params = params();
								// The key here is the lowercase "id", unlike the "Id" used by the
								// credit rows.
								params.add(new BasicNameValuePair("id", itemsList.get(position).get("id")));
								list().first("PostTableConfirm", params).execute();
							}
						}).show();
			}
		});
		title = R.string.overview;
		setList(R.layout.activity_list, rows);
		load();
	}

	@Override
	void load() {
		list().execute();
	}

	ListLoadTask list() {
		return new ListLoadTask(this, "GetTableConfirm", params(), "TableList", itemsList, adapter);
	}
}
