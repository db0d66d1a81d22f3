package nl.daldeto.dinerapp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The chat.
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
		setContentView(R.layout.activity_chat);
		if (getIntent().getStringExtra("title") != null) {
			setTitle(getIntent().getStringExtra("title"));
		}
	}
}
