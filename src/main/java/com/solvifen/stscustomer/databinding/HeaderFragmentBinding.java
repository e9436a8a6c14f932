/*
 * Binds the three views of the header_fragment layout, an ImageView, a Button and a TextView,
 * under a RelativeLayout root. Callers inflate the layout through one of the inflate methods or
 * pass an existing view to bind. Either way, bind checks the three IDs in order and returns the
 * binding or throws a NullPointerException with the name of the first missing ID.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class HeaderFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerFragmentLogoImage;

  /**
   * Typed as Button, so the view under header_fragment_nav_btn must be a Button or a subclass,
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final Button headerFragmentNavBtn;

  @NonNull
  public final TextView headerFragmentTitleText;

  private HeaderFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerFragmentLogoImage, @NonNull Button headerFragmentNavBtn,
      @NonNull TextView headerFragmentTitleText) {
    this.rootView = rootView;
    this.headerFragmentLogoImage = headerFragmentLogoImage;
    this.headerFragmentNavBtn = headerFragmentNavBtn;
    this.headerFragmentTitleText = headerFragmentTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not parent, is returned and handed to bind;
    // attaching happens next by addView when requested.
    View root = inflater.inflate(R.layout.header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_fragment_logo_image;
      ImageView headerFragmentLogoImage = rootView.findViewById(id);
      if (headerFragmentLogoImage == null) {
        break missingId;
      }

      id = R.id.header_fragment_nav_btn;
      Button headerFragmentNavBtn = rootView.findViewById(id);
      if (headerFragmentNavBtn == null) {
        break missingId;
      }

      id = R.id.header_fragment_title_text;
      TextView headerFragmentTitleText = rootView.findViewById(id);
      if (headerFragmentTitleText == null) {
        break missingId;
      }

      return new HeaderFragmentBinding((RelativeLayout) rootView, headerFragmentLogoImage,
          headerFragmentNavBtn, headerFragmentTitleText);
    }
    // Example: if header_fragment_nav_btn were absent, id still holds that ID after the break, and
    // the message ends with its package:id/header_fragment_nav_btn name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
