/*
 * Holds the image, number and text views of one linked device tutorial item so they can be filled
 * directly. The path is: inflate without attaching, optionally add the row to the parent, then
 * look up the three IDs. The lookup fails on the first missing ID with a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemLinkedDeviceTutorialLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView text;

  private ItemLinkedDeviceTutorialLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull TextView number, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.number = number;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkedDeviceTutorialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkedDeviceTutorialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_linked_device_tutorial_layout, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkedDeviceTutorialLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With image found and number missing, the block exits with id equal to R.id.number, and text
    // is never searched.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemLinkedDeviceTutorialLayoutBinding((RelativeLayout) rootView, image, number,
          text);
    }
    // Reached only after a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
