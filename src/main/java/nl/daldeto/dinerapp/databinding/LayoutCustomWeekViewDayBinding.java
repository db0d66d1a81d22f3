/*
 * Wraps the inflated weekday layout and gives typed access to its three child views: the day name
 * and two editable hour fields. inflate builds the view tree from the layout resource and hands it
 * to bind. bind looks up each child by id in a fixed order and builds the binding. bind can also
 * be used on a view tree inflated elsewhere. A binding keeps only the view references it captured
 * when it was bound.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * Binds layout_custom_week_view_day: a LinearLayout root holding one weekday's name and its
 * current and total hours. custom_week_view includes this layout seven times.
 */
public final class LayoutCustomWeekViewDayBinding implements ViewBinding {
  /**
   * The view returned by getRoot, which is the layout's top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable field for the hours already counted on this day.
   */
  @NonNull
  public final EditText weekdayCurrentHour;

  /**
   * Label that shows the weekday.
   */
  @NonNull
  public final TextView weekdayName;

  /**
   * Editable field for the day's total hours.
   */
  @NonNull
  public final EditText weekdayTotalHour;

  /**
   * Private, so instances come only from bind, which has already checked that no view is null.
   */
  private LayoutCustomWeekViewDayBinding(@NonNull LinearLayout rootView,
      @NonNull EditText weekdayCurrentHour, @NonNull TextView weekdayName,
      @NonNull EditText weekdayTotalHour) {
    this.rootView = rootView;
    this.weekdayCurrentHour = weekdayCurrentHour;
    this.weekdayName = weekdayName;
    this.weekdayTotalHour = weekdayTotalHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static LayoutCustomWeekViewDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomWeekViewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached by hand when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_week_view_day, parent, false);
    // Only with attachToParent true is parent used to add the view, so a caller passing true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing a child fails here the same way as
    // a direct bind.
    return bind(root);
  }

  /**
   * Works on any view tree that holds the three ids below a LinearLayout root, including one
   * inflated by another layout.
   */
  @NonNull
  public static LayoutCustomWeekViewDayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The first lookup that returns null leaves this block with id still set to that view, and the
    // exception below reports it.
    missingId: {
      // id is set before each lookup so that, when the block is left, it names the view that was
      // not found.
      id = R.id.weekday_current_hour;
      EditText weekdayCurrentHour = ViewBindings.findChildViewById(rootView, id);
      if (weekdayCurrentHour == null) {
        break missingId;
      }

      id = R.id.weekday_name;
      TextView weekdayName = ViewBindings.findChildViewById(rootView, id);
      if (weekdayName == null) {
        break missingId;
      }

      id = R.id.weekday_total_hour;
      EditText weekdayTotalHour = ViewBindings.findChildViewById(rootView, id);
      if (weekdayTotalHour == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutCustomWeekViewDayBinding((LinearLayout) rootView, weekdayCurrentHour,
          weekdayName, weekdayTotalHour);
    }
    // Reports the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that lacks one of the ids, for example a layout variant without
    // weekday_total_hour.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
