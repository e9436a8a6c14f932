/*
 * Binds the dashboard_banner_fragment layout's image and select button to typed fields. It uses
 * the same flow as the other bindings: either inflate overload builds the layout and calls bind,
 * which checks both ids before constructing an instance.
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

public final class DashboardBannerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dashboardBannerFragmentImage;

  @NonNull
  public final Button dashboardBannerFragmentSelectBtn;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private DashboardBannerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dashboardBannerFragmentImage,
      @NonNull Button dashboardBannerFragmentSelectBtn) {
    this.rootView = rootView;
    this.dashboardBannerFragmentImage = dashboardBannerFragmentImage;
    this.dashboardBannerFragmentSelectBtn = dashboardBannerFragmentSelectBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, when asked, is
    // done by hand on the next line.
    View root = inflater.inflate(R.layout.dashboard_banner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The image is looked up before the button, so if both are missing the error names
   * dashboard_banner_fragment_image. The root must be a RelativeLayout for the cast below to
   * succeed.
   */
  @NonNull
  public static DashboardBannerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dashboard_banner_fragment_image;
      ImageView dashboardBannerFragmentImage = rootView.findViewById(id);
      if (dashboardBannerFragmentImage == null) {
        break missingId;
      }

      id = R.id.dashboard_banner_fragment_select_btn;
      Button dashboardBannerFragmentSelectBtn = rootView.findViewById(id);
      if (dashboardBannerFragmentSelectBtn == null) {
        break missingId;
      }

      return new DashboardBannerFragmentBinding((RelativeLayout) rootView,
          dashboardBannerFragmentImage, dashboardBannerFragmentSelectBtn);
    }
    // id still holds the value set before the failed lookup, giving a name such as
    // com.solvifen.stscustomer:id/dashboard_banner_fragment_select_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
