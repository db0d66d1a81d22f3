/*
 * Registers a guest's stay with the GetUpdate service and stores what it returns on the device.
 * The register button joins the four code boxes and checks the required fields; a build whose code
 * resource is filled registers at once instead. AttemptRegister copies the form values when it is
 * constructed, then sends them with the device id and push token. When ErrorCode is "0" it stores
 * the user, categories, parc and settings, and done() opens MainActivity in place of this screen.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.daldeto.dinerapp.databinding.ActivityRegisterBinding;
import nl.daldeto.dinerapp.library.Application;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;
import nl.daldeto.dinerapp.library.legacy.BasicNameValuePair;
import nl.daldeto.dinerapp.library.legacy.NameValuePair;

/**
 * Registration of a stay: the park's code, the arrival and leave dates and the guest's details are
 * sent to the web service (GetUpdate); on success the user, the parc and its categories are stored
 * and the home screen opens.
 */
public class RegisterActivity extends Activity {

	private ActivityRegisterBinding binding;
	private DatabaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityRegisterBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Used by store() to replace the user, category and parc tables.
		db = new DatabaseHandler(getApplicationContext());
		binding.register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
		// A build that carries its park code registers with it at once, without the form, as the stay screen does
		if (!getString(R.string.code).equals("") && (!getString(R.string.enddate).equals("") || getString(R.string.collective).equals("true")))
			new AttemptRegister().execute(getString(R.string.code));
	}

	/**
	 * The value is trimmed, so a field of spaces counts as empty in register()'s checks.
	 */
	private static String text(EditText field) {
		return field.getText().toString().trim();
	}

	private void register() {
		// Joins the four boxes in order, so "12", "34", "" and "" give "1234"; fewer than four
		// characters in all is refused.
		String code = text(binding.numbers1) + text(binding.numbers2) + text(binding.numbers3) + text(binding.numbers4);
		// The code, the dates, the name and the e-mail address are required
		if (code.length() < 4 || text(binding.editText1a).equals("") || text(binding.editText1b).equals("")
				|| text(binding.name).equals("") || text(binding.email).equals("")) {
			showToast(getResources().getString(R.string.empty_fields));
			return;
		}
		new AttemptRegister().execute(code);
	}

	private void showToast(String message) {
		ServiceTask.message(this, message);
	}

	class AttemptRegister extends ServiceTask {

		// without the form the device's id names the user
		String email = text(binding.email).equals("") ? UserFunctions.getIMEINumber(getApplicationContext(), RegisterActivity.this) : text(binding.email), name = text(binding.name), arrive = text(binding.editText1a),
				leave = text(binding.editText1b), lang = Locale.getDefault().getLanguage(),
				gender = binding.men.isChecked() ? "m" : binding.wom.isChecked() ? "f" : "",
				address = text(binding.address), city = text(binding.city), phone = text(binding.phone);

		/**
		 * Constructing the task reads the form fields once, on the thread that creates it; call()
		 * then uses this copy rather than the views, so edits made after the tap are not sent.
		 */
		AttemptRegister() {
			super(RegisterActivity.this, R.string.save_status);
		}

		@Override
		protected String call(String... args) throws JSONException {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The e-mail address, or the device id when the form is empty, serves as both the
			// username and the email.
			params.add(new BasicNameValuePair("username", email));
			params.add(new BasicNameValuePair("email", email));
			params.add(new BasicNameValuePair("gender", gender));
			params.add(new BasicNameValuePair("name", name));
			params.add(new BasicNameValuePair("lang", lang));
			params.add(new BasicNameValuePair("company", args[0]));
			params.add(new BasicNameValuePair("os", "Android"));
			// The device id is sent as well, even when it already stands in for the e-mail
			// address.
			params.add(new BasicNameValuePair("deviceid", UserFunctions.getIMEINumber(getApplicationContext(), RegisterActivity.this)));
			params.add(new BasicNameValuePair("pushid", Application.fcmToken));
			params.add(new BasicNameValuePair("datestart", arrive));
			params.add(new BasicNameValuePair("dateend", leave));
			params.add(new BasicNameValuePair("admin", "false"));
			// Registration is always sent as a non-admin user of type 1 with an empty filter.
			params.add(new BasicNameValuePair("type", "1"));
			params.add(new BasicNameValuePair("filter", ""));
			JSONObject json = jsonParser.makeHttpRequestNew(UserFunctions.getWebserviceUrl("GetUpdate"), "GET", params);
			if (json == null) {
				return null;
			}
			// ErrorCode is read before anything is stored; only "0" replaces the local data, and
			// the code is returned in every case.
			String errorcode = json.getString("ErrorCode");
			if (errorcode.equals("0")) {
				store(json, args[0]);
			}
			return errorcode;
		}

		/**
		 * Stores the user, the parc, its categories and its settings from the GetUpdate reply, the
		 * park choice, the code and colours as the stay screen stores them.
		 */
		private void store(JSONObject json, String code) throws JSONException {
			JSONObject parc = json.getJSONObject("Parc");
			// Each table is reset just before its rows are added, so after a successful
			// registration it holds only this reply's data.
			db.resetTableUser();
			db.addUser(json.getString("UserId"), email, email, gender, parc.getString("Id"),
					name, lang, json.getString("SendMessage"), json.getString("IsAdmin"), json.getString("AdminActief"),
					arrive, leave, address, "", city, phone, "", "", "", "true", "",
					json.getString("Abroad"), "", "");

			db.resetTablesCategories();
			JSONArray categories = json.getJSONArray("Categories");
			for (int i = 0; i < categories.length(); ++i) {
				JSONObject c = categories.getJSONObject(i);
				// Pos is parsed with Integer.parseInt, so a value that is not a whole number
				// throws NumberFormatException rather than JSONException.
				db.addCategory(c.getString("Id"), c.getString("Nl"), c.getString("En"), c.getString("Du"), c.getString("Fr"), c.getString("Sp"), c.getString("SubNl"), c.getString("SubEn"), c.getString("SubDu"), c.getString("SubFr"), c.getString("SubSp"), c.getString("Parent"), c.getString("Number"), Integer.parseInt(c.getString("Pos")), c.getString("File"), c.getString("File1"), c.getString("File2"), c.getString("File3"), c.getString("File4"), c.getString("SubCatNum"), c.getString("Reserve"), c.getString("Type"), c.getString("FileTop"), c.getString("FileLeft"), c.getString("FileWidth"), c.getString("FileScale"), c.getString("ListType"));
			}
			JSONArray subCategories = json.getJSONArray("SubCategories");
			for (int i = 0; i < subCategories.length(); ++i) {
				JSONObject c = subCategories.getJSONObject(i);
				db.addSubCategory(c.getString("Id"), c.getString("Nl"), c.getString("En"), c.getString("Du"), c.getString("Fr"), c.getString("Sp"), c.getString("SubNl"), c.getString("SubEn"), c.getString("SubDu"), c.getString("SubFr"), c.getString("SubSp"), c.getString("Parent"), c.getString("Number"), Integer.parseInt(c.getString("Pos")), c.getString("File"), c.getString("File1"), c.getString("File2"), c.getString("File3"), c.getString("File4"), c.getString("Children"), c.getString("First"), c.getString("SubCatNum"), c.getString("Reserve"), c.getString("Type"), c.getString("FileTop"), c.getString("FileLeft"), c.getString("FileWidth"), c.getString("FileScale"), c.getString("ListType"));
			}

			db.resetTableParc();
			db.addParc(parc.getString("Id"), parc.getString("NameCompany"), parc.getString("AreaId"), parc.getString("CityCompany"), parc.getString("Info"), parc.getString("OpenInfo"), parc.getString("Note"), parc.getString("Prices"), parc.getString("Photos"), parc.getString("Map"), parc.getString("BannerText"), parc.getString("Photo"));

			// commit writes synchronously, so these settings are saved before call() returns.
			SharedPreferences.Editor editor = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
			editor.putString("parcid", parc.getString("Id"));
			editor.putString("splash", json.getString("Splash"));
			editor.putInt("splashtime", json.getInt("SplashTime"));
			editor.putString("startfotoslider", json.getString("StartFotoSlider"));
			editor.putString("submenufotoslider", json.getString("SubMenuFotoSlider"));
			editor.putInt("start6imageheightperc", json.getInt("Start6ImageHeightPerc"));
			editor.putInt("start6marginleftright", json.getInt("Start6MarginLeftRight"));
			editor.putInt("start6paddingleftright", json.getInt("Start6PaddingLeftRight"));
			editor.putString("first", "true");
			// The code actually sent, whether from the form or from the code resource, is kept as
			// collid.
			editor.putString("collid", code);
			editor.commit();
			SettingsActivity.storeUpdate(getApplicationContext(), json);
		}

		@Override
		protected void done() {
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			// finish() below removes the registration screen, so Back from the home screen does
			// not return to it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(0, 0);
			finish();
		}
	}
}
