/*
 * Gives typed, non-null access to the views of the activity_add layout: edit fields, a scroll
 * view, a send button and a label under a LinearLayout root. inflate creates the layout and hands
 * it to bind. bind checks nine child ids in order and returns a filled binding only when all nine
 * exist. Otherwise it throws NullPointerException naming the first id that was not found.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText city;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText remark;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button send;

  @NonNull
  public final EditText street;

  @NonNull
  public final TextView textaddevent;

  @NonNull
  public final EditText zip;

  /**
   * Only bind calls this, and only once all nine lookups have found a view.
   */
  private ActivityAddBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull EditText city, @NonNull LinearLayout linear, @NonNull EditText name,
      @NonNull EditText remark, @NonNull ScrollView scroll, @NonNull Button send,
      @NonNull EditText street, @NonNull TextView textaddevent, @NonNull EditText zip) {
    this.rootView = rootView;
    this.back = back;
    this.city = city;
    this.linear = linear;
    this.name = name;
    this.remark = remark;
    this.scroll = scroll;
    this.send = send;
    this.street = street;
    this.textaddevent = textaddevent;
    this.zip = zip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root then carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is left to the check
    // below so that both paths end in bind.
    View root = inflater.inflate(R.layout.activity_add, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in name order, city through zip. If both name and zip were missing, the
    // break happens at name, and only name is reported.
    missingId: {
      // Needs no check because it is the root cast, not a search; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.street;
      EditText street = ViewBindings.findChildViewById(rootView, id);
      if (street == null) {
        break missingId;
      }

      id = R.id.textaddevent;
      TextView textaddevent = ViewBindings.findChildViewById(rootView, id);
      if (textaddevent == null) {
        break missingId;
      }

      id = R.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      return new ActivityAddBinding((LinearLayout) rootView, back, city, linear, name, remark,
          scroll, send, street, textaddevent, zip);
    }
    // The id left over from the failed lookup is turned into its resource name, for example
    // "nl.daldeto.dinerapp:id/street", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
