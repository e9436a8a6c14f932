/*
 * Binds the layout item_template_message_list, whose LinearLayout root must contain a TextView
 * with ID message; inflate builds the tree and bind checks for that one view before constructing
 * the binding.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ItemTemplateMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private ItemTemplateMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for LayoutParams and attaches separately with addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_template_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateMessageListBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed; a missing message view throws a
    // NullPointerException naming R.id.message.
    TextView message = rootView.findViewById(R.id.message);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(R.id.message);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting requires the root to be a LinearLayout.
    return new ItemTemplateMessageListBinding((LinearLayout) rootView, message);
  }
}
