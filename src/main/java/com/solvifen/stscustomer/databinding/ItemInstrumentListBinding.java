/*
 * Binds the instrument list row: a ConstraintLayout named layout, an ImageView line and two text
 * views for name and type, all under a RelativeLayout root. bind locates the four children by ID
 * in that order. It throws a NullPointerException for the first one absent, or else wraps them in
 * a holder of final fields.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemInstrumentListBinding implements ViewBinding {
  // Private root, returned from getRoot typed as RelativeLayout.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  private ItemInstrumentListBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView line, @NonNull TextView name,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.layout = layout;
    this.line = line;
    this.name = name;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment, if asked for, happens through
    // addView so that bind sees the row itself.
    View root = inflater.inflate(R.layout.item_instrument_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentListBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the failure exit; each break skips the constructor and falls through to the
    // error path with id set to the view last looked up.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element of item_instrument_list is not
      // a RelativeLayout.
      return new ItemInstrumentListBinding((RelativeLayout) rootView, layout, line, name, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
