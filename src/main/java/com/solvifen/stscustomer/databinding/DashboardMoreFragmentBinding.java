/*
 * Binds the twelve views of the dashboard_more_fragment layout, whose root must be a
 * RelativeLayout, to final public fields. Either inflate method inflates that layout and hands the
 * root to bind. bind checks the IDs in order from app_build to rate and either builds the object
 * or throws a NullPointerException naming the first ID it could not find. Nothing here sets text
 * or listeners; the fields only give typed access so other code can do so.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

/**
 * Instances come only from bind, through the private constructor, so each field refers to a view
 * that existed when the binding was made.
 */
public final class DashboardMoreFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appBuild;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout help;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final TextView languageSelected;

  @NonNull
  public final LinearLayout linkedDevice;

  /**
   * logout is bound as a RelativeLayout, while help, language, linkedDevice, notification and rate
   * are LinearLayouts. The layout must use these classes or subclasses of them, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout logout;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout notification;

  @NonNull
  public final TextView phone;

  @NonNull
  public final LinearLayout rate;

  private DashboardMoreFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView appBuild,
      @NonNull TextView appVersion, @NonNull TextView email, @NonNull LinearLayout help,
      @NonNull LinearLayout language, @NonNull TextView languageSelected,
      @NonNull LinearLayout linkedDevice, @NonNull RelativeLayout logout, @NonNull TextView name,
      @NonNull LinearLayout notification, @NonNull TextView phone, @NonNull LinearLayout rate) {
    this.rootView = rootView;
    this.appBuild = appBuild;
    this.appVersion = appVersion;
    this.email = email;
    this.help = help;
    this.language = language;
    this.languageSelected = languageSelected;
    this.linkedDevice = linkedDevice;
    this.logout = logout;
    this.name = name;
    this.notification = notification;
    this.phone = phone;
    this.rate = rate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root carries no layout parameters from a parent and is
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardMoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout's root, not parent. Attaching, if asked
    // for, follows by addView, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.dashboard_more_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMoreFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_build;
      TextView appBuild = rootView.findViewById(id);
      if (appBuild == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      // email, name and phone use IDs that DashboardProfileFragmentBinding also looks up. Each
      // binding still finds the view in its own layout, because findViewById only searches at and
      // below the given root.
      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.help;
      LinearLayout help = rootView.findViewById(id);
      if (help == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = rootView.findViewById(id);
      if (language == null) {
        break missingId;
      }

      id = R.id.language_selected;
      TextView languageSelected = rootView.findViewById(id);
      if (languageSelected == null) {
        break missingId;
      }

      id = R.id.linked_device;
      LinearLayout linkedDevice = rootView.findViewById(id);
      if (linkedDevice == null) {
        break missingId;
      }

      id = R.id.logout;
      RelativeLayout logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notification;
      LinearLayout notification = rootView.findViewById(id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.rate;
      LinearLayout rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      return new DashboardMoreFragmentBinding((RelativeLayout) rootView, appBuild, appVersion, email,
          help, language, languageSelected, linkedDevice, logout, name, notification, phone, rate);
    }
    // Reached only by a break, with id naming the first missing view. For example, if R.id.logout
    // were the first absent one, the message would end in its package:id/logout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
