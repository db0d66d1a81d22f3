/*
 * Holds typed references to the views of the activity_selectparc layout, so callers reach each one
 * without repeated lookups. Callers either use an inflate method, which creates the layout and
 * hands its root to bind, or call bind on a root they already inflated. bind looks up each
 * required child by resource id and stops at the first one that is absent, reporting its resource
 * name in a NullPointerException. Otherwise it builds a holder whose fields are all final, with
 * getRoot returning the root RelativeLayout.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

/**
 * The constructor is private, so every instance comes from bind and has every field filled.
 */
public final class ActivitySelectparcBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton but;

  @NonNull
  public final ImageButton butfilter;

  @NonNull
  public final ImageButton butperc;

  @NonNull
  public final RelativeLayout filterheader;

  @NonNull
  public final ImageButton filtericon;

  @NonNull
  public final Spinner filterkitchen;

  @NonNull
  public final RelativeLayout filterparcs;

  @NonNull
  public final EditText filtersearch;

  @NonNull
  public final Spinner filterzip;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListView listView;

  /**
   * Refers to the same object as rootView, because bind casts the root once and passes it for
   * both.
   */
  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final EditText zip;

  /**
   * Only stores the references without checking them; it relies on bind having already found every
   * view.
   */
  private ActivitySelectparcBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton but,
      @NonNull ImageButton butfilter, @NonNull ImageButton butperc,
      @NonNull RelativeLayout filterheader, @NonNull ImageButton filtericon,
      @NonNull Spinner filterkitchen, @NonNull RelativeLayout filterparcs,
      @NonNull EditText filtersearch, @NonNull Spinner filterzip, @NonNull GridView gridView,
      @NonNull ImageView imageView, @NonNull ListView listView, @NonNull RelativeLayout rel,
      @NonNull TextView textView, @NonNull LinearLayout title, @NonNull EditText zip) {
    this.rootView = rootView;
    this.but = but;
    this.butfilter = butfilter;
    this.butperc = butperc;
    this.filterheader = filterheader;
    this.filtericon = filtericon;
    this.filterkitchen = filterkitchen;
    this.filterparcs = filterparcs;
    this.filtersearch = filtersearch;
    this.filterzip = filterzip;
    this.gridView = gridView;
    this.imageView = imageView;
    this.listView = listView;
    this.rel = rel;
    this.textView = textView;
    this.title = title;
    this.zip = zip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectparcBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectparcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added by hand
    // below, so parent must then be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_selectparc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectparcBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so the code after the block can name the view that was
    // missing.
    int id;
    // Any break jumps past the return to the throw below. Lookups run in this fixed order, so when
    // several views are absent only the first is reported: if both butfilter and zip are missing,
    // the message names butfilter.
    missingId: {
      id = R.id.but;
      ImageButton but = ViewBindings.findChildViewById(rootView, id);
      if (but == null) {
        break missingId;
      }

      id = R.id.butfilter;
      ImageButton butfilter = ViewBindings.findChildViewById(rootView, id);
      if (butfilter == null) {
        break missingId;
      }

      id = R.id.butperc;
      ImageButton butperc = ViewBindings.findChildViewById(rootView, id);
      if (butperc == null) {
        break missingId;
      }

      id = R.id.filterheader;
      RelativeLayout filterheader = ViewBindings.findChildViewById(rootView, id);
      if (filterheader == null) {
        break missingId;
      }

      id = R.id.filtericon;
      ImageButton filtericon = ViewBindings.findChildViewById(rootView, id);
      if (filtericon == null) {
        break missingId;
      }

      id = R.id.filterkitchen;
      Spinner filterkitchen = ViewBindings.findChildViewById(rootView, id);
      if (filterkitchen == null) {
        break missingId;
      }

      id = R.id.filterparcs;
      RelativeLayout filterparcs = ViewBindings.findChildViewById(rootView, id);
      if (filterparcs == null) {
        break missingId;
      }

      id = R.id.filtersearch;
      EditText filtersearch = ViewBindings.findChildViewById(rootView, id);
      if (filtersearch == null) {
        break missingId;
      }

      id = R.id.filterzip;
      Spinner filterzip = ViewBindings.findChildViewById(rootView, id);
      if (filterzip == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Not looked up by id; the root itself is cast, so a root that is not a RelativeLayout fails
      // with a ClassCastException instead of the missing-view message.
      RelativeLayout rel = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zip;
      EditText zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivitySelectparcBinding((RelativeLayout) rootView, but, butfilter, butperc,
          filterheader, filtericon, filterkitchen, filterparcs, filtersearch, filterzip, gridView,
          imageView, listView, rel, textView, title, zip);
    }
    // Turns the numeric id into its full resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
