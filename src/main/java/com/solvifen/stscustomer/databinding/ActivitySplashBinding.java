/*
 * Inflates the activity_splash layout and gathers 39 of its views into typed final fields, so
 * callers reach them without repeating id lookups. Both inflate overloads end by passing the
 * inflated tree to bind. bind looks up each id in a fixed order and builds an instance only once
 * every lookup has returned a view. The first lookup that finds nothing stops the sequence and
 * throws a NullPointerException naming that id, so a returned binding never has a null field.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same reference, and
   * every public field below was found by a lookup on it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and holds the view whose id is the field name in snake case, for
   * example devExit from R.id.dev_exit; the reference never changes after construction.
   */
  @NonNull
  public final RelativeLayout devExit;

  @NonNull
  public final RelativeLayout devLayout;

  @NonNull
  public final ImageView devModeAction;

  @NonNull
  public final ImageView devModeMark;

  /**
   * Digits 0 through 9 each get three fields in this pattern: a RelativeLayout from dev_pin_N, an
   * ImageView from dev_pin_N_mark and a TextView from dev_pin_N_title, thirty fields in all.
   */
  @NonNull
  public final RelativeLayout devPin0;

  @NonNull
  public final ImageView devPin0Mark;

  @NonNull
  public final TextView devPin0Title;

  @NonNull
  public final RelativeLayout devPin1;

  @NonNull
  public final ImageView devPin1Mark;

  @NonNull
  public final TextView devPin1Title;

  @NonNull
  public final RelativeLayout devPin2;

  @NonNull
  public final ImageView devPin2Mark;

  @NonNull
  public final TextView devPin2Title;

  @NonNull
  public final RelativeLayout devPin3;

  @NonNull
  public final ImageView devPin3Mark;

  @NonNull
  public final TextView devPin3Title;

  @NonNull
  public final RelativeLayout devPin4;

  @NonNull
  public final ImageView devPin4Mark;

  @NonNull
  public final TextView devPin4Title;

  @NonNull
  public final RelativeLayout devPin5;

  @NonNull
  public final ImageView devPin5Mark;

  @NonNull
  public final TextView devPin5Title;

  @NonNull
  public final RelativeLayout devPin6;

  @NonNull
  public final ImageView devPin6Mark;

  @NonNull
  public final TextView devPin6Title;

  @NonNull
  public final RelativeLayout devPin7;

  @NonNull
  public final ImageView devPin7Mark;

  @NonNull
  public final TextView devPin7Title;

  @NonNull
  public final RelativeLayout devPin8;

  @NonNull
  public final ImageView devPin8Mark;

  @NonNull
  public final TextView devPin8Title;

  @NonNull
  public final RelativeLayout devPin9;

  @NonNull
  public final ImageView devPin9Mark;

  @NonNull
  public final TextView devPin9Title;

  /**
   * The four fields after the digit groups come from dev_pin_delete, dev_pin_error, dev_pin_input
   * and dev_pin_submit; devPinInput is the only EditText in this binding.
   */
  @NonNull
  public final RelativeLayout devPinDelete;

  @NonNull
  public final TextView devPinError;

  @NonNull
  public final EditText devPinInput;

  @NonNull
  public final RelativeLayout devPinSubmit;

  /**
   * The only LinearLayout field, and the last id that bind checks.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor itself only stores the references in parameter order.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout devExit,
      @NonNull RelativeLayout devLayout, @NonNull ImageView devModeAction,
      @NonNull ImageView devModeMark, @NonNull RelativeLayout devPin0,
      @NonNull ImageView devPin0Mark, @NonNull TextView devPin0Title,
      @NonNull RelativeLayout devPin1, @NonNull ImageView devPin1Mark,
      @NonNull TextView devPin1Title, @NonNull RelativeLayout devPin2,
      @NonNull ImageView devPin2Mark, @NonNull TextView devPin2Title,
      @NonNull RelativeLayout devPin3, @NonNull ImageView devPin3Mark,
      @NonNull TextView devPin3Title, @NonNull RelativeLayout devPin4,
      @NonNull ImageView devPin4Mark, @NonNull TextView devPin4Title,
      @NonNull RelativeLayout devPin5, @NonNull ImageView devPin5Mark,
      @NonNull TextView devPin5Title, @NonNull RelativeLayout devPin6,
      @NonNull ImageView devPin6Mark, @NonNull TextView devPin6Title,
      @NonNull RelativeLayout devPin7, @NonNull ImageView devPin7Mark,
      @NonNull TextView devPin7Title, @NonNull RelativeLayout devPin8,
      @NonNull ImageView devPin8Mark, @NonNull TextView devPin8Title,
      @NonNull RelativeLayout devPin9, @NonNull ImageView devPin9Mark,
      @NonNull TextView devPin9Title, @NonNull RelativeLayout devPinDelete,
      @NonNull TextView devPinError, @NonNull EditText devPinInput,
      @NonNull RelativeLayout devPinSubmit, @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.devExit = devExit;
    this.devLayout = devLayout;
    this.devModeAction = devModeAction;
    this.devModeMark = devModeMark;
    this.devPin0 = devPin0;
    this.devPin0Mark = devPin0Mark;
    this.devPin0Title = devPin0Title;
    this.devPin1 = devPin1;
    this.devPin1Mark = devPin1Mark;
    this.devPin1Title = devPin1Title;
    this.devPin2 = devPin2;
    this.devPin2Mark = devPin2Mark;
    this.devPin2Title = devPin2Title;
    this.devPin3 = devPin3;
    this.devPin3Mark = devPin3Mark;
    this.devPin3Title = devPin3Title;
    this.devPin4 = devPin4;
    this.devPin4Mark = devPin4Mark;
    this.devPin4Title = devPin4Title;
    this.devPin5 = devPin5;
    this.devPin5Mark = devPin5Mark;
    this.devPin5Title = devPin5Title;
    this.devPin6 = devPin6;
    this.devPin6Mark = devPin6Mark;
    this.devPin6Title = devPin6Title;
    this.devPin7 = devPin7;
    this.devPin7Mark = devPin7Mark;
    this.devPin7Title = devPin7Title;
    this.devPin8 = devPin8;
    this.devPin8Mark = devPin8Mark;
    this.devPin8Title = devPin8Title;
    this.devPin9 = devPin9;
    this.devPin9Mark = devPin9Mark;
    this.devPin9Title = devPin9Title;
    this.devPinDelete = devPinDelete;
    this.devPinError = devPinError;
    this.devPinInput = devPinInput;
    this.devPinSubmit = devPinSubmit;
    this.loadingLayout = loadingLayout;
  }

  /**
   * Returns the exact object given to bind on every call, typed as RelativeLayout because bind
   * casts it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * own layout attributes are not applied and the root stays detached.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false. A non-null parent then only supplies layout params for
    // the root, and the attach below is done by hand, so the view handed to bind is the inflated
    // root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView is called on
    // null and throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree gets the same checks as a view
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Does not inflate anything. It works on any view whose tree holds all the required ids and
   * whose own type is RelativeLayout, including a view that is already attached.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes id before its lookup, so when a lookup returns null, the break leaves id
      // naming exactly that view for the message at the end.
      id = R.id.dev_exit;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // that exists under this id but has another type throws ClassCastException here, not the
      // missing-view error.
      RelativeLayout devExit = rootView.findViewById(id);
      if (devExit == null) {
        break missingId;
      }

      id = R.id.dev_layout;
      RelativeLayout devLayout = rootView.findViewById(id);
      if (devLayout == null) {
        break missingId;
      }

      id = R.id.dev_mode_action;
      ImageView devModeAction = rootView.findViewById(id);
      if (devModeAction == null) {
        break missingId;
      }

      id = R.id.dev_mode_mark;
      ImageView devModeMark = rootView.findViewById(id);
      if (devModeMark == null) {
        break missingId;
      }

      // Digit groups are checked in order from 0 to 9, each as view, then mark, then title. If
      // only dev_pin_3_mark were missing, the ten lookups from dev_pin_0 up to dev_pin_3 would
      // pass. id would stay at R.id.dev_pin_3_mark, nothing after it would be looked up, and the
      // message would name that id even if later ids were missing too.
      id = R.id.dev_pin_0;
      RelativeLayout devPin0 = rootView.findViewById(id);
      if (devPin0 == null) {
        break missingId;
      }

      id = R.id.dev_pin_0_mark;
      ImageView devPin0Mark = rootView.findViewById(id);
      if (devPin0Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_0_title;
      TextView devPin0Title = rootView.findViewById(id);
      if (devPin0Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_1;
      RelativeLayout devPin1 = rootView.findViewById(id);
      if (devPin1 == null) {
        break missingId;
      }

      id = R.id.dev_pin_1_mark;
      ImageView devPin1Mark = rootView.findViewById(id);
      if (devPin1Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_1_title;
      TextView devPin1Title = rootView.findViewById(id);
      if (devPin1Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_2;
      RelativeLayout devPin2 = rootView.findViewById(id);
      if (devPin2 == null) {
        break missingId;
      }

      id = R.id.dev_pin_2_mark;
      ImageView devPin2Mark = rootView.findViewById(id);
      if (devPin2Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_2_title;
      TextView devPin2Title = rootView.findViewById(id);
      if (devPin2Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_3;
      RelativeLayout devPin3 = rootView.findViewById(id);
      if (devPin3 == null) {
        break missingId;
      }

      id = R.id.dev_pin_3_mark;
      ImageView devPin3Mark = rootView.findViewById(id);
      if (devPin3Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_3_title;
      TextView devPin3Title = rootView.findViewById(id);
      if (devPin3Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_4;
      RelativeLayout devPin4 = rootView.findViewById(id);
      if (devPin4 == null) {
        break missingId;
      }

      id = R.id.dev_pin_4_mark;
      ImageView devPin4Mark = rootView.findViewById(id);
      if (devPin4Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_4_title;
      TextView devPin4Title = rootView.findViewById(id);
      if (devPin4Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_5;
      RelativeLayout devPin5 = rootView.findViewById(id);
      if (devPin5 == null) {
        break missingId;
      }

      id = R.id.dev_pin_5_mark;
      ImageView devPin5Mark = rootView.findViewById(id);
      if (devPin5Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_5_title;
      TextView devPin5Title = rootView.findViewById(id);
      if (devPin5Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_6;
      RelativeLayout devPin6 = rootView.findViewById(id);
      if (devPin6 == null) {
        break missingId;
      }

      id = R.id.dev_pin_6_mark;
      ImageView devPin6Mark = rootView.findViewById(id);
      if (devPin6Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_6_title;
      TextView devPin6Title = rootView.findViewById(id);
      if (devPin6Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_7;
      RelativeLayout devPin7 = rootView.findViewById(id);
      if (devPin7 == null) {
        break missingId;
      }

      id = R.id.dev_pin_7_mark;
      ImageView devPin7Mark = rootView.findViewById(id);
      if (devPin7Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_7_title;
      TextView devPin7Title = rootView.findViewById(id);
      if (devPin7Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_8;
      RelativeLayout devPin8 = rootView.findViewById(id);
      if (devPin8 == null) {
        break missingId;
      }

      id = R.id.dev_pin_8_mark;
      ImageView devPin8Mark = rootView.findViewById(id);
      if (devPin8Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_8_title;
      TextView devPin8Title = rootView.findViewById(id);
      if (devPin8Title == null) {
        break missingId;
      }

      id = R.id.dev_pin_9;
      RelativeLayout devPin9 = rootView.findViewById(id);
      if (devPin9 == null) {
        break missingId;
      }

      id = R.id.dev_pin_9_mark;
      ImageView devPin9Mark = rootView.findViewById(id);
      if (devPin9Mark == null) {
        break missingId;
      }

      id = R.id.dev_pin_9_title;
      TextView devPin9Title = rootView.findViewById(id);
      if (devPin9Title == null) {
        break missingId;
      }

      // The remaining lookups follow the fields' declaration order. Reordering these blocks
      // changes only which id is reported when several views are missing.
      id = R.id.dev_pin_delete;
      RelativeLayout devPinDelete = rootView.findViewById(id);
      if (devPinDelete == null) {
        break missingId;
      }

      id = R.id.dev_pin_error;
      TextView devPinError = rootView.findViewById(id);
      if (devPinError == null) {
        break missingId;
      }

      id = R.id.dev_pin_input;
      EditText devPinInput = rootView.findViewById(id);
      if (devPinInput == null) {
        break missingId;
      }

      id = R.id.dev_pin_submit;
      RelativeLayout devPinSubmit = rootView.findViewById(id);
      if (devPinSubmit == null) {
        break missingId;
      }

      // Last check: the constructor below is reached only when this lookup and the 38 before it
      // all returned views.
      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout, otherwise
      // ClassCastException. The 40 arguments are positional, so two neighbours of the same type,
      // such as devPin0Mark and devPin1Mark, could be swapped without a compile error. Keep this
      // list matched to the constructor's parameters.
      return new ActivitySplashBinding((RelativeLayout) rootView, devExit, devLayout, devModeAction,
          devModeMark, devPin0, devPin0Mark, devPin0Title, devPin1, devPin1Mark, devPin1Title,
          devPin2, devPin2Mark, devPin2Title, devPin3, devPin3Mark, devPin3Title, devPin4, devPin4Mark,
          devPin4Title, devPin5, devPin5Mark, devPin5Title, devPin6, devPin6Mark, devPin6Title,
          devPin7, devPin7Mark, devPin7Title, devPin8, devPin8Mark, devPin8Title, devPin9,
          devPin9Mark, devPin9Title, devPinDelete, devPinError, devPinInput, devPinSubmit,
          loadingLayout);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so callers can rely on every field being
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
