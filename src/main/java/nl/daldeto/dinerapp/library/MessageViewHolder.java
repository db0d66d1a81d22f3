package nl.daldeto.dinerapp.library;

import android.widget.TextView;

/**
 * The views of one chat row (ChatAdapter). name stays null on the current user's own messages.
 */
public class MessageViewHolder {
    public TextView name;
    public TextView date;
    public TextView messageBody;
}
