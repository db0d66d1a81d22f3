/*
 * Shows the chat between the user and the park and sends new lines typed into a single-line input.
 * Both loading and sending go through AttemptChat, whose answer is always the full chat. Each run
 * therefore rebuilds the adapter from scratch and scrolls to the last line. The static active flag
 * tracks whether this screen is in the foreground, between onResume and onPause, for CheckChat.
 */
package nl.daldeto.dinerapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.daldeto.dinerapp.library.Chat;
import nl.daldeto.dinerapp.library.ChatAdapter;
import nl.daldeto.dinerapp.library.DatabaseHandler;
import nl.daldeto.dinerapp.library.ServiceTask;
import nl.daldeto.dinerapp.library.UserFunctions;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat of the user with the park (GetChat); a line typed in the input and sent goes to the
 * park (GetAddChat).
 */
public class ListChatActivity extends Activity {

	// True while the chat is on screen
	private static boolean active;

	/**
	 * Whether the chat is on screen, so that a pushed chat message needs no notification.
	 */
	public static boolean CheckChat() {
		return active;
	}

	ArrayList<Chat> messages = new ArrayList<Chat>();
	ChatAdapter adapter;
	SharedPreferences settings;
	DatabaseHandler db;
	ListView list;
	EditText input;

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the "showheader" setting is on, header colours are applied before the layout is
		// set.
		settings = getSharedPreferences("SETTINGS", 0);
		if (settings.getBoolean("showheader", false)) {
			UserFunctions.setHeaderColors(getApplicationContext(), getActionBar());
		}
		setContentView(R.layout.activity_chat);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : getResources().getString(R.string.chat));
		db = new DatabaseHandler(getApplicationContext());

		adapter = new ChatAdapter(this);
		list = (ListView) findViewById(R.id.messages_view);
		list.setAdapter(adapter);

		input = (EditText) findViewById(R.id.editText);
		// Single-line mode makes the keyboard's action key send instead of inserting a newline.
		input.setImeOptions(EditorInfo.IME_ACTION_SEND);
		input.setSingleLine(true);
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				String text = input.getText().toString().trim();
				// Blank or whitespace-only input is ignored and the event is left for default
				// handling. The trimmed text is what gets sent.
				if (actionId == EditorInfo.IME_ACTION_SEND && !text.equals("")) {
					new AttemptChat().execute(text);
					return true;
				}
				return false;
			}
		});

		// The first run has no argument, so it only loads the chat.
		new AttemptChat().execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			overridePendingTransition(0, 0);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Without an argument it loads the chat (GetChat); with a text it sends that line
	 * (GetAddChat), which answers the chat with the line added.
	 */
	class AttemptChat extends ServiceTask {

		boolean send;

		AttemptChat() {
			super(ListChatActivity.this);
		}

		@Override
		protected String call(String... args) throws JSONException {
			// Any argument makes this a send, and only args[0] is used.
			send = args.length > 0;
			HashMap<String, String> user = db.getUserDetails();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("username", user.get("username")));
			params.add(new BasicNameValuePair("companyid", user.get("companyid")));
			if (send) {
				params.add(new BasicNameValuePair("message", args[0]));
			}
			JSONObject json = jsonParser.makeHttpRequest(UserFunctions.getWebserviceUrl(send ? "GetAddChat" : "GetChat"), "GET", params);
			if (json == null) {
				return null;
			}
			String errorCode = json.getString("ErrorCode");
			if (errorCode.equals("0")) {
				// messages is replaced only on ErrorCode "0". Otherwise the previous lines stay
				// and are shown again.
				messages.clear();
				JSONArray rows = json.getJSONArray("Chat");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject obj = rows.getJSONObject(i);
					messages.add(new Chat(obj.getString("Text"), obj.getString("Name"), obj.getString("Date"),
							obj.getBoolean("Own"), obj.getBoolean("Click")));
				}
			}
			return errorCode;
		}

		@Override
		protected void done() {
			if (send) {
				// The input is cleared here, after the request, not when the key is pressed.
				input.setText("");
			}
			// A new adapter is filled and set each time, rather than updating the old one.
			adapter = new ChatAdapter(ListChatActivity.this);
			for (Chat message : messages) {
				adapter.add(message);
			}
			list.setAdapter(adapter);
			// Selecting the last index scrolls to the newest line. With no messages this index is
			// -1.
			list.setSelection(adapter.getCount() - 1);
		}
	}
}
