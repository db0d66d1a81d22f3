/*
 * Creates a company item in a category chosen from the server's list. onCreate wires the photo
 * picker, photo removal and send buttons, then starts AttemptCategories, which fetches the
 * categories offered under the "catid" extra and fills the spinner. Until that succeeds, the send
 * button refuses. AttemptSend posts the form to GetAddCompanyItem with the chosen category's id.
 * When a photo was picked and the item was created, it then uploads the photo as a multipart POST
 * under the returned item id. The state shared between these steps is the categories map, the cats
 * list, the picked image and itemid.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.Errors;
import nl.daldeto.dinerapp.library.JSONParser;
import nl.daldeto.dinerapp.library.MultipartEntity;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add a company item (categories 190, 195, 196, 198, 201; extras catid, catname, type): the
 * sibling of AddEventActivity and AddEventFacActivity, with contact details and an optional photo.
 */
public class AddCompanyItemActivity extends Activity {

	/**
	 * Three endpoints: the item itself, the category list, and the photo upload.
	 */
	String MODIFY_URL = UserFunctions.getWebserviceUrl("GetAddCompanyItem");
	String CATEGORY_URL = UserFunctions.getWebserviceUrl("GetCategoryNewItem");
	String IMAGE_URL = UserFunctions.getWebserviceUrl("PostEdit");

	/**
	 * The "catid" extra, "" when absent. It only selects which categories are offered; the item is
	 * saved under the spinner's choice.
	 */
	String catid = "";
	/**
	 * Set from the ItemId of the save reply, and then used by the photo upload.
	 */
	String itemid;
	Spinner spinner;
	/** Category title to id, in the order the server sent them. */
	ArrayList<String> cats = new ArrayList<String>();
	/**
	 * With duplicate titles, cats lists both but the map keeps the later id. For example, two
	 * "Bar" entries with ids 5 and 9 would both save under 9.
	 */
	HashMap<String, String> categories = new HashMap<String, String>();
	EditText name, street, zip, city, phone, mobile, email, website, price, remark;
	ImageView pic;
	TextView textnoimage;
	/**
	 * The picked photo, or null when none was picked or it was removed; the upload only runs when
	 * it is non-null.
	 */
	Bitmap image;
	DatabaseHandler db;
	/**
	 * Held in a field so that onPostExecute can dismiss the dialog that onPreExecute showed.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcompanyitem);
		setTitle(getIntent().getStringExtra("catname") != null ? getIntent().getStringExtra("catname") : "");
		getActionBar().setDisplayHomeAsUpEnabled(true);
		db = new DatabaseHandler(getApplicationContext());
		if (getIntent().getStringExtra("catid") != null) {
			catid = getIntent().getStringExtra("catid");
		}
		((TextView) findViewById(R.id.textaddevent)).setText(getResources().getString(R.string.addeventtext));
		spinner = (Spinner) findViewById(R.id.spinner1);
		name = (EditText) findViewById(R.id.name);
		street = (EditText) findViewById(R.id.street);
		zip = (EditText) findViewById(R.id.zip);
		city = (EditText) findViewById(R.id.city);
		phone = (EditText) findViewById(R.id.phone);
		mobile = (EditText) findViewById(R.id.mobile);
		email = (EditText) findViewById(R.id.email);
		website = (EditText) findViewById(R.id.website);
		price = (EditText) findViewById(R.id.pr);
		remark = (EditText) findViewById(R.id.remark);
		pic = (ImageView) findViewById(R.id.pic);
		textnoimage = (TextView) findViewById(R.id.textnoimage);

		findViewById(R.id.editpic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// Request code 1 is what onActivityResult checks for before taking the picked
				// image.
				startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.selectpic)), 1);
			}
		});
		findViewById(R.id.delpic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing image is what stops AttemptSend from uploading; the view and the
				// placeholder text only mirror that.
				image = null;
				pic.setImageDrawable(null);
				textnoimage.setVisibility(View.VISIBLE);
			}
		});
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is required, and a category must have been loaded to choose from.
				if (name.getText().toString().equals("") || spinner.getSelectedItem() == null) {
					Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.empty_fields), Toast.LENGTH_LONG);
					toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 150);
					toast.show();
				} else {
					new AttemptSend().execute();
				}
			}
		});
		new AttemptCategories().execute();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or a reply without a content URI, is ignored and keeps any earlier
		// photo.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
			try {
				// The image is decoded at full size from the chosen content URI. A
				// FileNotFoundException from openInputStream is caught as an IOException and only
				// printed.
				image = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
				pic.setImageBitmap(image);
				textnoimage.setVisibility(View.GONE);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a plain string through the static ServiceTask.message helper.
	 */
	void toast(String text) {
		ServiceTask.message(this, text);
	}

	/**
	 * Used when no JSON came back. UserFunctions.isOnline tells a missing connection apart from a
	 * server that did not answer.
	 */
	String noAnswer() {
		return getResources().getString(UserFunctions.isOnline(getApplicationContext()) ? R.string.no_server : R.string.no_internet);
	}

	class AttemptCategories extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			pDialog = new ProgressDialog(AddCompanyItemActivity.this);
			pDialog.setMessage(getResources().getString(R.string.load_status));
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Runs on a background thread. categories and cats are filled there, and the UI reads them
		 * only in onPostExecute, after this returns.
		 */
		protected String doInBackground(String... args) {
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("catid", catid));
			params.add(new BasicNameValuePair("userid", user.get("id")));
			params.add(new BasicNameValuePair("lang", user.get("lang")));
			// A null reply means no answer; it becomes the null result that onPostExecute turns
			// into the noAnswer() message.
			JSONObject json = new JSONParser().makeHttpRequest(CATEGORY_URL, "GET", params);
			if (json == null) {
				return null;
			}
			try {
				// "Cats" is read as a string and parsed again as an array. This happens before
				// ErrorCode is read, so a reply missing "Cats" or any entry field yields
				// "ERR1000", even if it carries its own error code.
				JSONArray array = new JSONArray(json.getString("Cats"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject c = array.getJSONObject(i);
					categories.put(c.getString("Title"), c.getString("Catid"));
					cats.add(c.getString("Title"));
				}
				return json.getString("ErrorCode");
			} catch (JSONException e) {
				return "ERR1000";
			}
		}

		/**
		 * Three outcomes: null gives a network message, "0" fills the spinner in server order, and
		 * any other code shows the server's error text.
		 */
		protected void onPostExecute(String result) {
			pDialog.dismiss();
			if (result == null) {
				toast(noAnswer());
			} else if (result.equals("0")) {
				spinner.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner, cats));
			} else {
				toast(Errors.getError(result, getApplicationContext()));
				// On ERR601 the screen also closes after the error is shown.
				if (result.equals("ERR601")) {
					finish();
				}
			}
		}
	}

	class AttemptSend extends ServiceTask {
		AttemptSend() {
			super(AddCompanyItemActivity.this, R.string.save_status);
		}

		protected String call(String... args) throws JSONException {
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			// The id is looked up by the spinner's title, so the send button's null-selection
			// check keeps this from running with no category chosen.
			params.add(new BasicNameValuePair("catid", categories.get(spinner.getSelectedItem().toString())));
			params.add(new BasicNameValuePair("type", getIntent().getStringExtra("type")));
			params.add(new BasicNameValuePair("name", name.getText().toString()));
			params.add(new BasicNameValuePair("street", street.getText().toString()));
			params.add(new BasicNameValuePair("zip", zip.getText().toString()));
			params.add(new BasicNameValuePair("city", city.getText().toString()));
			params.add(new BasicNameValuePair("phone", phone.getText().toString()));
			params.add(new BasicNameValuePair("mobile", mobile.getText().toString()));
			params.add(new BasicNameValuePair("email", email.getText().toString()));
			params.add(new BasicNameValuePair("website", website.getText().toString()));
			params.add(new BasicNameValuePair("price", price.getText().toString()));
			params.add(new BasicNameValuePair("remark", remark.getText().toString()));
			JSONObject json = jsonParser.makeHttpRequest(MODIFY_URL, "GET", params);
			if (json == null) {
				return null;
			}
			String result = json.getString("ErrorCode");
			itemid = json.getString("ItemId");
			// The photo goes up once the item exists; a failed upload leaves the item without it.
			if (result.equals("0") && image != null) {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// The bitmap is re-encoded as PNG into memory. PNG is lossless, so the quality
				// argument of 50 has no effect.
				image.compress(Bitmap.CompressFormat.PNG, 50, bos);
				HttpPost post = new HttpPost(IMAGE_URL);
				MultipartEntity entity = new MultipartEntity();
				entity.addPart("itemid", itemid);
				// The file part is always named "image.png", whatever the picked file was called.
				entity.addPart("file", "image.png", new ByteArrayInputStream(bos.toByteArray()));
				post.setEntity(entity);
				try {
					// The upload's response is not inspected; only an IOException is printed, and
					// result still reports the item save.
					new DefaultHttpClient().execute(post);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return result;
		}

		@Override
		protected void done() {
			// Only ListActivity's add flag is raised here, before the success message and the
			// close.
			ListActivity.add = true;
			message(R.string.addeventsucces);
			finish();
			overridePendingTransition(0, 0);
		}
	}
}
