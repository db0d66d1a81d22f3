package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nl.daldeto.dinerapp.R;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one list of the web service into a list screen, with a progress dialog: the rows under
 * listKey of the answer replace the screen's items. No answer, an error code or an empty list is
 * told in a message instead. A call given with first() (a row to confirm, say) is made before, and
 * the list is loaded only when it succeeds.
 */
public class ListLoadTask extends AsyncTask<String, String, String> {

	private final Activity activity;
	private final String tag, listKey;
	private final List<NameValuePair> params;
	private final List<HashMap<String, String>> itemsList;
	private final BaseAdapter adapter;
	private final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
	private String firstTag;
	private List<NameValuePair> firstParams;
	private JSONObject json;
	private ProgressDialog pDialog;
	private final JSONParser jsonParser = new JSONParser();

	public ListLoadTask(Activity activity, String tag, List<NameValuePair> params, String listKey,
			List<HashMap<String, String>> itemsList, BaseAdapter adapter) {
		this.activity = activity;
		this.tag = tag;
		this.params = params;
		this.listKey = listKey;
		this.itemsList = itemsList;
		this.adapter = adapter;
	}

	/** Makes this call before the list is loaded; an error in it stops the loading. */
	public ListLoadTask first(String tag, List<NameValuePair> params) {
		firstTag = tag;
		firstParams = params;
		return this;
	}

	/** The row of one list entry: by default every field of it. Runs off the main thread. */
	protected HashMap<String, String> row(JSONObject c) throws JSONException {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Iterator<String> keys = c.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, c.getString(key));
		}
		return map;
	}

	/** Shows what else the answer holds, once its rows are shown. */
	protected void loaded(JSONObject json) throws JSONException {
	}

	@Override
	protected void onPreExecute() {
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage(activity.getResources().getString(R.string.load_status));
		pDialog.setCancelable(false);
		pDialog.show();
	}

	@Override
	protected String doInBackground(String... args) {
		try {
			if (firstTag != null) {
				JSONObject done = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl(firstTag), "GET", firstParams);
				if (done == null || !done.getString("ErrorCode").equals("0"))
					return done == null ? null : done.getString("ErrorCode");
			}
			json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl(tag), "GET", params);
			if (json == null)
				return null;
			if (json.getString("ErrorCode").equals("0")) {
				JSONArray list = json.getJSONArray(listKey);
				for (int i = 0; i < list.length(); i++)
					rows.add(row(list.getJSONObject(i)));
			}
			return json.getString("ErrorCode");
		} catch (JSONException e) {
			return "ERR1000";
		}
	}

	@Override
	protected void onPostExecute(String res) {
		pDialog.dismiss();
		Context context = activity.getApplicationContext();
		if (res == null) {
			Toast.makeText(context, context.getResources().getString(UserFunctions.isOnline(context) ? R.string.no_server : R.string.no_internet), Toast.LENGTH_LONG).show();
		} else if (!res.equals("0")) {
			Toast.makeText(context, Errors.getError(res, context), Toast.LENGTH_LONG).show();
		} else {
			itemsList.clear();
			itemsList.addAll(rows);
			adapter.notifyDataSetChanged();
			if (itemsList.size() == 0)
				Toast.makeText(context, context.getResources().getString(R.string.no_items), Toast.LENGTH_LONG).show();
			try {
				loaded(json);
			} catch (JSONException e) {
				Toast.makeText(context, Errors.getError("ERR1000", context), Toast.LENGTH_LONG).show();
			}
		}
	}
}
