/*
 * Binds the custom week view layout to typed fields: a root LinearLayout, a description TextView,
 * a HorizontalScrollView, the weekdays row and seven day views. Both inflate overloads end in
 * bind. bind does every lookup, wraps each day view in its own LayoutCustomWeekViewDayBinding, and
 * only then calls the private constructor. A finished binding holds fixed references into one
 * inflated tree and never queries the views again.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class CustomWeekViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it is given, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customSelectionDescription;

  @NonNull
  public final HorizontalScrollView selectionScroll;

  @NonNull
  public final LinearLayout weekdays;

  /**
   * Each of the seven day fields holds a nested binding around one day view rather than the raw
   * view, so a day's own children are reached through it.
   */
  @NonNull
  public final LayoutCustomWeekViewDayBinding weekdaysFr;

  @NonNull
  public final LayoutCustomWeekViewDayBinding weekdaysMo;

  @NonNull
  public final LayoutCustomWeekViewDayBinding weekdaysSa;

  @NonNull
  public final LayoutCustomWeekViewDayBinding weekdaysSu;

  @NonNull
  public final LayoutCustomWeekViewDayBinding weekdaysTh;

  @NonNull
  public final LayoutCustomWeekViewDayBinding weekdaysTu;

  @NonNull
  public final LayoutCustomWeekViewDayBinding weekdaysWe;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every view. The constructor only stores references.
   */
  private CustomWeekViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customSelectionDescription, @NonNull HorizontalScrollView selectionScroll,
      @NonNull LinearLayout weekdays, @NonNull LayoutCustomWeekViewDayBinding weekdaysFr,
      @NonNull LayoutCustomWeekViewDayBinding weekdaysMo,
      @NonNull LayoutCustomWeekViewDayBinding weekdaysSa,
      @NonNull LayoutCustomWeekViewDayBinding weekdaysSu,
      @NonNull LayoutCustomWeekViewDayBinding weekdaysTh,
      @NonNull LayoutCustomWeekViewDayBinding weekdaysTu,
      @NonNull LayoutCustomWeekViewDayBinding weekdaysWe) {
    this.rootView = rootView;
    this.customSelectionDescription = customSelectionDescription;
    this.selectionScroll = selectionScroll;
    this.weekdays = weekdays;
    this.weekdaysFr = weekdaysFr;
    this.weekdaysMo = weekdaysMo;
    this.weekdaysSa = weekdaysSa;
    this.weekdaysSu = weekdaysSu;
    this.weekdaysTh = weekdaysTh;
    this.weekdaysTu = weekdaysTu;
    this.weekdaysWe = weekdaysWe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attaching is refused, so parent only supplies layout params. Attaching,
    // when asked for, is done by the next lines.
    View root = inflater.inflate(R.layout.custom_week_view, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static CustomWeekViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the error code below it. Only a run
    // in which every lookup succeeds reaches the return inside the block.
    missingId: {
      id = R.id.custom_selection_description;
      TextView customSelectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (customSelectionDescription == null) {
        break missingId;
      }

      id = R.id.selection_scroll;
      HorizontalScrollView selectionScroll = ViewBindings.findChildViewById(rootView, id);
      if (selectionScroll == null) {
        break missingId;
      }

      id = R.id.weekdays;
      LinearLayout weekdays = ViewBindings.findChildViewById(rootView, id);
      if (weekdays == null) {
        break missingId;
      }

      // Day views are looked up in the order fr, mo, sa, su, th, tu, we. If several are absent,
      // the first in that order is the one reported.
      id = R.id.weekdays_fr;
      View weekdaysFr = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysFr == null) {
        break missingId;
      }
      LayoutCustomWeekViewDayBinding binding_weekdaysFr = LayoutCustomWeekViewDayBinding.bind(weekdaysFr);

      id = R.id.weekdays_mo;
      View weekdaysMo = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysMo == null) {
        break missingId;
      }
      LayoutCustomWeekViewDayBinding binding_weekdaysMo = LayoutCustomWeekViewDayBinding.bind(weekdaysMo);

      id = R.id.weekdays_sa;
      View weekdaysSa = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysSa == null) {
        break missingId;
      }
      LayoutCustomWeekViewDayBinding binding_weekdaysSa = LayoutCustomWeekViewDayBinding.bind(weekdaysSa);

      id = R.id.weekdays_su;
      View weekdaysSu = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysSu == null) {
        break missingId;
      }
      LayoutCustomWeekViewDayBinding binding_weekdaysSu = LayoutCustomWeekViewDayBinding.bind(weekdaysSu);

      id = R.id.weekdays_th;
      View weekdaysTh = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysTh == null) {
        break missingId;
      }
      LayoutCustomWeekViewDayBinding binding_weekdaysTh = LayoutCustomWeekViewDayBinding.bind(weekdaysTh);

      id = R.id.weekdays_tu;
      View weekdaysTu = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysTu == null) {
        break missingId;
      }
      LayoutCustomWeekViewDayBinding binding_weekdaysTu = LayoutCustomWeekViewDayBinding.bind(weekdaysTu);

      id = R.id.weekdays_we;
      View weekdaysWe = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysWe == null) {
        break missingId;
      }
      LayoutCustomWeekViewDayBinding binding_weekdaysWe = LayoutCustomWeekViewDayBinding.bind(weekdaysWe);

      // The root cast runs only after every lookup has passed. A root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view message.
      return new CustomWeekViewBinding((LinearLayout) rootView, customSelectionDescription,
          selectionScroll, weekdays, binding_weekdaysFr, binding_weekdaysMo, binding_weekdaysSa,
          binding_weekdaysSu, binding_weekdaysTh, binding_weekdaysTu, binding_weekdaysWe);
    }
    // Example: if weekdays_sa is absent, id still holds R.id.weekdays_sa. getResourceName then
    // gives a name of the form package:id/weekdays_sa, and the message below ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
