/*
 * Feeds a chat list view. add appends a Chat and triggers a redraw, and getView builds one row per
 * message, picking one of two layouts by whether the message belongs to the current user; rows
 * from other senders also show the sender name. A message's getClick value both enables the row
 * for taps and underlines its text. Item ids are simply list positions.
 */
package nl.daldeto.dinerapp.library;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nl.daldeto.dinerapp.R;

public class ChatAdapter extends BaseAdapter {

    List<Chat> messages = new ArrayList<Chat>();
    Context context;

    public ChatAdapter(Context context)
    {
        this.context = context;
    }

    public void add(Chat message)
    {
        this.messages.add(message);
        notifyDataSetChanged(); // to render the list we need to notify
    }

    @Override
    public boolean isEnabled(int position) {
        // Only messages whose getClick is true can be selected; the others are drawn but ignore
        // taps.
        return messages.get(position).getClick();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The passed-in view is replaced by a fresh inflation on every call, so each row gets a
        // new holder as its tag.
        MessageViewHolder holder = new MessageViewHolder();
        LayoutInflater messageInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Chat message = messages.get(i);

        if (message.isBelongsToCurrentUser()) // this message was sent by the current user
        {
            // With a null parent, the layout params of the XML root are not resolved against the
            // list.
            view = messageInflater.inflate(R.layout.message, null);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.messageBody = (TextView) view.findViewById(R.id.message_body);
            view.setTag(holder);

            holder.date.setText(message.getDate());
            holder.messageBody.setText(message.getText());
            // OR-ing in the underline flag keeps whatever paint flags the text view already has.
            if (message.getClick())
                holder.messageBody.setPaintFlags(holder.messageBody.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        else // this message was sent by someone else, so the sender name is shown too
        {
            view = messageInflater.inflate(R.layout.message_admin, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.date = (TextView) view.findViewById(R.id.date);
            holder.messageBody = (TextView) view.findViewById(R.id.message_body);
            view.setTag(holder);

            holder.name.setText(message.getName());
            holder.date.setText(message.getDate());
            holder.messageBody.setText(message.getText());
            if (message.getClick())
                holder.messageBody.setPaintFlags(holder.messageBody.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        return view;
    }
}
