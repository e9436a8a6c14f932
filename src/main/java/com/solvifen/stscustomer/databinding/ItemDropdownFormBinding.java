/*
 * Binds the dropdown row to fields for its check icon, two text views and the root container. bind
 * looks up three children by ID and reuses the root itself as layout, so layout and getRoot()
 * return the same LinearLayout. Any missing child aborts with a NullPointerException that names
 * its ID.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemDropdownFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemDropdownFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull LinearLayout layout, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.layout = layout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the new row rather than the parent, and bind needs
    // that row as its root.
    View root = inflater.inflate(R.layout.item_dropdown_form, parent, false);
    // Attaching requires a non-null parent; the one-argument overload passes null, so it only ever
    // passes false here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check, sub_title, title, and the first one found null is the ID
    // reported below.
    missingId: {
      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // The root view itself is the "layout" view.
      LinearLayout layout = (LinearLayout) rootView;

      // By this point rootView has already been cast to LinearLayout for layout, so a root of
      // another type fails with ClassCastException before the text views are searched.
      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemDropdownFormBinding((LinearLayout) rootView, check, layout, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
