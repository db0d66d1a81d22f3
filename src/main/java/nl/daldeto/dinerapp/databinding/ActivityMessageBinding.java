/*
 * Holds typed references to the views of the activity_message layout so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind searches that tree for each required ID in a fixed order and only then calls the
 * private constructor. As a result, every public field is set once, is non-null and points into
 * the same hierarchy that getRoot returns. If any required ID is absent, bind stops at the first
 * missing one and throws instead of returning a partly filled object.
 */
package nl.daldeto.dinerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.daldeto.dinerapp.R;

public final class ActivityMessageBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns. It is the same object as the public
   * back field, because bind assigns both from the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText address;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so back and getRoot()
   * refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final EditText birth;

  @NonNull
  public final Button buttonInterAction;

  @NonNull
  public final EditText company;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView desc;

  @NonNull
  public final View div1;

  @NonNull
  public final View div2;

  @NonNull
  public final View div3;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText extra;

  @NonNull
  public final RadioGroup gender;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView imgtext;

  @NonNull
  public final TextView imgtext2;

  @NonNull
  public final LinearLayout interaction;

  @NonNull
  public final TextView labelReact;

  @NonNull
  public final RadioButton man;

  @NonNull
  public final EditText name;

  @NonNull
  public final RadioButton neg1;

  @NonNull
  public final RadioButton neg2;

  @NonNull
  public final RadioButton neg3;

  @NonNull
  public final RadioButton neg4;

  @NonNull
  public final RadioButton neg5;

  @NonNull
  public final Button negBtn;

  @NonNull
  public final EditText number;

  @NonNull
  public final EditText phone;

  @NonNull
  public final RadioGroup pos;

  @NonNull
  public final RadioButton pos1;

  @NonNull
  public final RadioButton pos2;

  @NonNull
  public final RadioButton pos3;

  @NonNull
  public final RadioButton pos4;

  @NonNull
  public final RadioButton pos5;

  @NonNull
  public final Button posBtn;

  @NonNull
  public final RelativeLayout post;

  @NonNull
  public final ImageView postit;

  @NonNull
  public final TextView reac;

  @NonNull
  public final EditText reaction;

  /**
   * A RelativeLayout found by the ID named root inside the tree. It is not the object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final EditText start;

  @NonNull
  public final EditText stay;

  @NonNull
  public final TextView sub;

  @NonNull
  public final LinearLayout subscreen;

  @NonNull
  public final TextView titlebelow;

  @NonNull
  public final RadioButton woman;

  /**
   * Private, so only bind calls it, and bind does so only after every lookup has returned a
   * non-null view; that is what makes the NonNull annotations on the fields hold. The arguments
   * are stored as given, with no checks of their own.
   */
  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
      @NonNull LinearLayout back, @NonNull EditText birth, @NonNull Button buttonInterAction,
      @NonNull EditText company, @NonNull TextView data, @NonNull TextView desc,
      @NonNull View div1, @NonNull View div2, @NonNull View div3, @NonNull EditText email,
      @NonNull EditText extra, @NonNull RadioGroup gender, @NonNull ImageView image,
      @NonNull TextView imgtext, @NonNull TextView imgtext2, @NonNull LinearLayout interaction,
      @NonNull TextView labelReact, @NonNull RadioButton man, @NonNull EditText name,
      @NonNull RadioButton neg1, @NonNull RadioButton neg2, @NonNull RadioButton neg3,
      @NonNull RadioButton neg4, @NonNull RadioButton neg5, @NonNull Button negBtn,
      @NonNull EditText number, @NonNull EditText phone, @NonNull RadioGroup pos,
      @NonNull RadioButton pos1, @NonNull RadioButton pos2, @NonNull RadioButton pos3,
      @NonNull RadioButton pos4, @NonNull RadioButton pos5, @NonNull Button posBtn,
      @NonNull RelativeLayout post, @NonNull ImageView postit, @NonNull TextView reac,
      @NonNull EditText reaction, @NonNull RelativeLayout root, @NonNull ScrollView scroll,
      @NonNull EditText start, @NonNull EditText stay, @NonNull TextView sub,
      @NonNull LinearLayout subscreen, @NonNull TextView titlebelow, @NonNull RadioButton woman) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.birth = birth;
    this.buttonInterAction = buttonInterAction;
    this.company = company;
    this.data = data;
    this.desc = desc;
    this.div1 = div1;
    this.div2 = div2;
    this.div3 = div3;
    this.email = email;
    this.extra = extra;
    this.gender = gender;
    this.image = image;
    this.imgtext = imgtext;
    this.imgtext2 = imgtext2;
    this.interaction = interaction;
    this.labelReact = labelReact;
    this.man = man;
    this.name = name;
    this.neg1 = neg1;
    this.neg2 = neg2;
    this.neg3 = neg3;
    this.neg4 = neg4;
    this.neg5 = neg5;
    this.negBtn = negBtn;
    this.number = number;
    this.phone = phone;
    this.pos = pos;
    this.pos1 = pos1;
    this.pos2 = pos2;
    this.pos3 = pos3;
    this.pos4 = pos4;
    this.pos5 = pos5;
    this.posBtn = posBtn;
    this.post = post;
    this.postit = postit;
    this.reac = reac;
    this.reaction = reaction;
    this.root = root;
    this.scroll = scroll;
    this.start = start;
    this.stay = stay;
    this.sub = sub;
    this.subscreen = subscreen;
    this.titlebelow = titlebelow;
    this.woman = woman;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the layout type without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching, so the inflater has no
   * container from which to build layout parameters for the layout's root.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view; with a null parent only false is usable.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. LayoutInflater.inflate
    // returns the parent when it attaches, but bind needs the layout's own root. Passing parent
    // still lets the inflater build layout parameters from it.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    // Attaching is done by hand after inflation, so the view added to parent is exactly the one
    // that gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing or wrongly typed view makes bind throw here, after the view may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Needs a LinearLayout root whose tree carries every ID below with a matching view type. An
   * absent ID leads to the NullPointerException at the end. A view found under an ID but of
   * another class fails with ClassCastException at its assignment, because findChildViewById is
   * generic and the checked cast happens at the call site.
   */
  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step writes it before searching, so when a break leaves
    // the block it still names the view that was not found.
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out of it to the error path,
    // and only reaching the return at its end avoids that path.
    missingId: {
      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // The root itself is used for back, through a cast rather than a search. A root that is not
      // a LinearLayout fails here with ClassCastException, but only if address was found, since
      // address is checked first.
      LinearLayout back = (LinearLayout) rootView;

      id = R.id.birth;
      EditText birth = ViewBindings.findChildViewById(rootView, id);
      if (birth == null) {
        break missingId;
      }

      id = R.id.buttonInterAction;
      Button buttonInterAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonInterAction == null) {
        break missingId;
      }

      id = R.id.company;
      EditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.div1;
      // Typed only as View, so any kind of view under this ID is accepted; the same holds for div2
      // and div3.
      View div1 = ViewBindings.findChildViewById(rootView, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = ViewBindings.findChildViewById(rootView, id);
      if (div2 == null) {
        break missingId;
      }

      id = R.id.div3;
      View div3 = ViewBindings.findChildViewById(rootView, id);
      if (div3 == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.extra;
      EditText extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.gender;
      RadioGroup gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgtext;
      TextView imgtext = ViewBindings.findChildViewById(rootView, id);
      if (imgtext == null) {
        break missingId;
      }

      id = R.id.imgtext2;
      TextView imgtext2 = ViewBindings.findChildViewById(rootView, id);
      if (imgtext2 == null) {
        break missingId;
      }

      id = R.id.interaction;
      LinearLayout interaction = ViewBindings.findChildViewById(rootView, id);
      if (interaction == null) {
        break missingId;
      }

      id = R.id.label_react;
      TextView labelReact = ViewBindings.findChildViewById(rootView, id);
      if (labelReact == null) {
        break missingId;
      }

      id = R.id.man;
      RadioButton man = ViewBindings.findChildViewById(rootView, id);
      if (man == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are missing. For example, if both
      // neg1 and pos1 were absent, the break at neg1 comes first and the message names neg1, never
      // pos1.
      id = R.id.neg1;
      RadioButton neg1 = ViewBindings.findChildViewById(rootView, id);
      if (neg1 == null) {
        break missingId;
      }

      id = R.id.neg2;
      RadioButton neg2 = ViewBindings.findChildViewById(rootView, id);
      if (neg2 == null) {
        break missingId;
      }

      id = R.id.neg3;
      RadioButton neg3 = ViewBindings.findChildViewById(rootView, id);
      if (neg3 == null) {
        break missingId;
      }

      id = R.id.neg4;
      RadioButton neg4 = ViewBindings.findChildViewById(rootView, id);
      if (neg4 == null) {
        break missingId;
      }

      id = R.id.neg5;
      RadioButton neg5 = ViewBindings.findChildViewById(rootView, id);
      if (neg5 == null) {
        break missingId;
      }

      id = R.id.negBtn;
      Button negBtn = ViewBindings.findChildViewById(rootView, id);
      if (negBtn == null) {
        break missingId;
      }

      id = R.id.number;
      EditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pos;
      RadioGroup pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      id = R.id.pos1;
      RadioButton pos1 = ViewBindings.findChildViewById(rootView, id);
      if (pos1 == null) {
        break missingId;
      }

      id = R.id.pos2;
      RadioButton pos2 = ViewBindings.findChildViewById(rootView, id);
      if (pos2 == null) {
        break missingId;
      }

      id = R.id.pos3;
      RadioButton pos3 = ViewBindings.findChildViewById(rootView, id);
      if (pos3 == null) {
        break missingId;
      }

      id = R.id.pos4;
      RadioButton pos4 = ViewBindings.findChildViewById(rootView, id);
      if (pos4 == null) {
        break missingId;
      }

      id = R.id.pos5;
      RadioButton pos5 = ViewBindings.findChildViewById(rootView, id);
      if (pos5 == null) {
        break missingId;
      }

      id = R.id.posBtn;
      Button posBtn = ViewBindings.findChildViewById(rootView, id);
      if (posBtn == null) {
        break missingId;
      }

      id = R.id.post;
      RelativeLayout post = ViewBindings.findChildViewById(rootView, id);
      if (post == null) {
        break missingId;
      }

      id = R.id.postit;
      ImageView postit = ViewBindings.findChildViewById(rootView, id);
      if (postit == null) {
        break missingId;
      }

      id = R.id.reac;
      TextView reac = ViewBindings.findChildViewById(rootView, id);
      if (reac == null) {
        break missingId;
      }

      id = R.id.reaction;
      EditText reaction = ViewBindings.findChildViewById(rootView, id);
      if (reaction == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.start;
      EditText start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.stay;
      EditText stay = ViewBindings.findChildViewById(rootView, id);
      if (stay == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.subscreen;
      LinearLayout subscreen = ViewBindings.findChildViewById(rootView, id);
      if (subscreen == null) {
        break missingId;
      }

      id = R.id.titlebelow;
      TextView titlebelow = ViewBindings.findChildViewById(rootView, id);
      if (titlebelow == null) {
        break missingId;
      }

      // Last required view; passing this check is the only way to reach the constructor call.
      id = R.id.woman;
      RadioButton woman = ViewBindings.findChildViewById(rootView, id);
      if (woman == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so rootView and back receive the same
      // object. The argument order must match the constructor's parameter list exactly, because
      // many parameters share a type and a swap would still compile.
      return new ActivityMessageBinding((LinearLayout) rootView, address, back, birth,
          buttonInterAction, company, data, desc, div1, div2, div3, email, extra, gender, image,
          imgtext, imgtext2, interaction, labelReact, man, name, neg1, neg2, neg3, neg4, neg5,
          negBtn, number, phone, pos, pos1, pos2, pos3, pos4, pos5, posBtn, post, postit, reac,
          reaction, root, scroll, start, stay, sub, subscreen, titlebelow, woman);
    }
    // Reached only through a break, so id holds the first missing ID. getResourceName turns it
    // into a full name of the form package:type/entry, which keeps the message readable; it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a
    // partial binding. Nothing already found is detached or released before the throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
