/*
 * Binds a layout whose root is a RelativeLayout to typed references to its header bar, progress
 * bar and WebView. Either inflate method inflates the layout and passes the root to bind, which
 * looks up each view by id and builds the binding only when all three are found. A missing view
 * ends in a NullPointerException that names the id.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ProgressBar pageLoading;

  @NonNull
  public final WebView pageWeb;

  private ActivityHelpBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull ProgressBar pageLoading, @NonNull WebView pageWeb) {
    this.rootView = rootView;
    this.header = header;
    this.pageLoading = pageLoading;
    this.pageWeb = pageWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the inflated root whether or not
    // it is attached; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so code after the
    // block runs only when a view is missing.
    missingId: {
      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_loading;
      ProgressBar pageLoading = rootView.findViewById(id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.page_web;
      WebView pageWeb = rootView.findViewById(id);
      if (pageWeb == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityHelpBinding((RelativeLayout) rootView, header, pageLoading, pageWeb);
    }
    // Turns the int id of the failed lookup into its resource name so the message shows a readable
    // name such as the package followed by ":id/page_web".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
