package nl.daldeto.dinerapp.library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import nl.daldeto.dinerapp.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A screen's call to the web service, with a progress dialog while it runs. call() makes the
 * requests off the main thread and gives the answer's ErrorCode: null without an answer, and
 * "ERR1000" for an answer that can't be read. On "0" done() shows the result; no answer or another
 * code is told in a message instead.
 */
public abstract class ServiceTask extends AsyncTask<String, String, String> {

	protected final Activity activity;
	protected final JSONParser jsonParser = new JSONParser();
	private final int status;
	private ProgressDialog pDialog;

	protected ServiceTask(Activity activity) {
		this(activity, R.string.load_status);
	}

	/** status: the text of the progress dialog. */
	protected ServiceTask(Activity activity, int status) {
		this.activity = activity;
		this.status = status;
	}

	/** Makes the requests, off the main thread; gives the ErrorCode of the answer. */
	protected abstract String call(String... args) throws JSONException;

	/** Shows the result of a call that succeeded. */
	protected abstract void done() throws JSONException;

	/** Follows the message of a call that failed with an ErrorCode. */
	protected void failed(String errorCode) {
	}

	/** The ErrorCode of an answer, or null without one. */
	protected static String errorCode(JSONObject json) throws JSONException {
		return json == null ? null : json.getString("ErrorCode");
	}

	/** A message near the top of the screen. */
	public static void message(Context context, String text) {
		Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
		toast.show();
	}

	protected void message(String text) {
		message(activity, text);
	}

	protected void message(int text) {
		message(activity, activity.getResources().getString(text));
	}

	@Override
	protected void onPreExecute() {
		pDialog = new ProgressDialog(activity);
		pDialog.setMessage(activity.getResources().getString(status));
		pDialog.setCancelable(false);
		pDialog.show();
	}

	@Override
	protected String doInBackground(String... args) {
		try {
			return call(args);
		} catch (JSONException e) {
			return "ERR1000";
		}
	}

	@Override
	protected void onPostExecute(String errorCode) {
		pDialog.dismiss();
		Context context = activity.getApplicationContext();
		if (errorCode == null) {
			message(UserFunctions.isOnline(context) ? R.string.no_server : R.string.no_internet);
		} else if (!errorCode.equals("0")) {
			message(Errors.getError(errorCode, context));
			failed(errorCode);
		} else {
			try {
				done();
			} catch (JSONException e) {
				message(Errors.getError("ERR1000", context));
			}
		}
	}
}
