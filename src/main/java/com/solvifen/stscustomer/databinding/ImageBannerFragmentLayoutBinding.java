/*
 * Inflates or wraps the image banner layout and gives typed references to its image and button, so
 * callers don't have to look them up again. Both inflate overloads end in bind, which finds each
 * child once under the given root and throws if one is absent. getRoot then hands back the top
 * RelativeLayout, for example to attach it or to return it as a view.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ImageBannerFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBannerFragmentImage;

  @NonNull
  public final Button imageBannerFragmentSelectBtn;

  private ImageBannerFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBannerFragmentImage, @NonNull Button imageBannerFragmentSelectBtn) {
    this.rootView = rootView;
    this.imageBannerFragmentImage = imageBannerFragmentImage;
    this.imageBannerFragmentSelectBtn = imageBannerFragmentSelectBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBannerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageBannerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false leaves attaching
    // to the explicit addView below. With attachToParent true the parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.image_banner_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBannerFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. Control then
    // reaches the error path with id still holding the ID that was not found.
    missingId: {
      id = R.id.image_banner_fragment_image;
      ImageView imageBannerFragmentImage = rootView.findViewById(id);
      if (imageBannerFragmentImage == null) {
        break missingId;
      }

      id = R.id.image_banner_fragment_select_btn;
      Button imageBannerFragmentSelectBtn = rootView.findViewById(id);
      if (imageBannerFragmentSelectBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // both children were found.
      return new ImageBannerFragmentLayoutBinding((RelativeLayout) rootView,
          imageBannerFragmentImage, imageBannerFragmentSelectBtn);
    }
    // getResourceName turns the int ID into its package:type/entry name. A missing image view, for
    // example, gives a message ending in id/image_banner_fragment_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
