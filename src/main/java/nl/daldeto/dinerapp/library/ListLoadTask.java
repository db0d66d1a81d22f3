/*
 * ServiceTask supplies the activity and jsonParser. call runs off the main thread, makes one or
 * two GET requests and builds the rows. done then copies the rows into the shared itemsList and
 * refreshes the adapter. row and loaded are hooks for subclasses, and call returns the error code
 * of the last request it made.
 */
package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.R;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one list of the web service into a list screen: the rows under listKey of the answer
 * replace the screen's items, and an empty list is told in a message. A call given with first() (a
 * row to confirm, say) is made before, and the list is loaded only when it succeeds.
 */
public class ListLoadTask extends ServiceTask {

	private final String tag, listKey;
	private final List<NameValuePair> params;
	private final List<HashMap<String, String>> itemsList;
	private final BaseAdapter adapter;
	/**
	 * Rows are built in call and held here, so itemsList, which the adapter reads, is changed only
	 * in done.
	 */
	private final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
	private String firstTag;
	private List<NameValuePair> firstParams;
	private JSONObject json;

	public ListLoadTask(Activity activity, String tag, List<NameValuePair> params, String listKey,
			List<HashMap<String, String>> itemsList, BaseAdapter adapter) {
		super(activity);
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
		return UserFunctions.putCompany(c);
	}

	/** Shows what else the answer holds, once its rows are shown. */
	protected void loaded(JSONObject json) throws JSONException {
	}

	@Override
	protected String call(String... args) throws JSONException {
		if (firstTag != null) {
			// A missing answer or a code other than "0" returns early, so the list request is
			// never made and rows stay empty.
			String done = errorCode(jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl(firstTag), "GET", firstParams));
			if (done == null || !done.equals("0"))
				return done;
		}
		json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl(tag), "GET", params);
		// getString throws JSONException when ErrorCode is absent, which ends call with that
		// exception.
		if (json != null && json.getString("ErrorCode").equals("0")) {
			JSONArray list = json.getJSONArray(listKey);
			for (int i = 0; i < list.length(); i++)
				rows.add(row(list.getJSONObject(i)));
		}
		return errorCode(json);
	}

	@Override
	protected void done() throws JSONException {
		// Clearing and refilling keeps the same list object, which the adapter holds by reference.
		itemsList.clear();
		itemsList.addAll(rows);
		adapter.notifyDataSetChanged();
		if (itemsList.size() == 0)
			message(R.string.no_items);
		loaded(json);
	}
}
