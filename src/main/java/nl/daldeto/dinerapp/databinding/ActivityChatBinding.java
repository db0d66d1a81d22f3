/*
 * Binds the chat layout's root RelativeLayout and its children to fields. inflate inflates the
 * layout, optionally adds it to the parent and calls bind. bind looks up back, chatinput,
 * editText, messages_view and titlebelow in that order and throws naming the first one missing.
 * Unlike the add screens, back here is a child view, while the root itself is bound as list.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout chatinput;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout list;

  @NonNull
  public final ListView messagesView;

  @NonNull
  public final TextView titlebelow;

  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout back,
      @NonNull LinearLayout chatinput, @NonNull EditText editText, @NonNull RelativeLayout list,
      @NonNull ListView messagesView, @NonNull TextView titlebelow) {
    this.rootView = rootView;
    this.back = back;
    this.chatinput = chatinput;
    this.editText = editText;
    this.list = list;
    this.messagesView = messagesView;
    this.titlebelow = titlebelow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // back is searched for below the root, so a layout whose root carries the back id would
      // still fail this lookup.
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chatinput;
      LinearLayout chatinput = ViewBindings.findChildViewById(rootView, id);
      if (chatinput == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root of the wrong type throws ClassCastException
      // only after back, chatinput and editText were found.
      RelativeLayout list = (RelativeLayout) rootView;

      // The layout id uses an underscore, messages_view, while the field is named messagesView.
      id = R.id.messages_view;
      ListView messagesView = ViewBindings.findChildViewById(rootView, id);
      if (messagesView == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      // rootView and list receive the same cast root, so getRoot() and list return one view.
      return new ActivityChatBinding((RelativeLayout) rootView, back, chatinput, editText, list,
          messagesView, titlebelow);
    }
    // Example: if back is found but chatinput is not, id holds R.id.chatinput and the exception
    // message ends with that resource name, of the form package:id/chatinput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
