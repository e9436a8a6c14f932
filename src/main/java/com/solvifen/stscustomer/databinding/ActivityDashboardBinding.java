/*
 * Holds direct references to the views of the activity_dashboard layout, so callers reach them as
 * fields instead of searching by id each time. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each required id under the root in a fixed order and hands the results
 * to the private constructor. After that the instance never changes. If any required id is absent,
 * bind throws a NullPointerException naming that id, so a partly filled binding is never returned.
 * getRoot returns the same RelativeLayout that bind received.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts its argument to RelativeLayout
   * before storing it, so the layout's top-level element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor. bind constructs the
   * object only after every lookup returned a view, so none of these fields is null on a binding a
   * caller receives.
   */
  @NonNull
  public final FrameLayout pageContainer;

  @NonNull
  public final TextView pageDeveloperMode;

  /**
   * These views are found by id anywhere under the root, so nesting inside the layout does not
   * matter, but each id must occur at least once. If an id occurs more than once, only one of
   * those views is bound.
   */
  @NonNull
  public final ImageView windowDownloadBgBottom;

  @NonNull
  public final ImageView windowDownloadBgTop;

  @NonNull
  public final LinearLayout windowDownloadInstallAction;

  @NonNull
  public final LinearLayout windowDownloadInstallLayout;

  @NonNull
  public final RelativeLayout windowDownloadLayout;

  @NonNull
  public final TextView windowDownloadMessage;

  @NonNull
  public final TextView windowDownloadNavClose;

  @NonNull
  public final ConstraintLayout windowDownloadPanel;

  @NonNull
  public final TextView windowDownloadPercent;

  @NonNull
  public final ProgressBar windowDownloadProgress;

  @NonNull
  public final TextView windowDownloadSize;

  @NonNull
  public final TextView windowDownloadTitle;

  @NonNull
  public final TextView windowDownloadVersion;

  /**
   * The binding stores only view references, not which language row is checked. Any selection
   * state has to be kept by the caller or read back from these views.
   */
  @NonNull
  public final Button windowLanguageApplyBtn;

  @NonNull
  public final Button windowLanguageCancelBtn;

  @NonNull
  public final ImageView windowLanguageDefaultCheck;

  @NonNull
  public final RelativeLayout windowLanguageDefaultLayout;

  @NonNull
  public final ImageView windowLanguageEnglishCheck;

  @NonNull
  public final RelativeLayout windowLanguageEnglishLayout;

  @NonNull
  public final ImageView windowLanguageIndonesiaCheck;

  @NonNull
  public final RelativeLayout windowLanguageIndonesiaLayout;

  @NonNull
  public final RelativeLayout windowLanguageLayout;

  /**
   * The logout container and its two buttons are independent fields. Showing or hiding the
   * container does not affect whether the buttons stay reachable through the binding.
   */
  @NonNull
  public final RelativeLayout windowLogoutLayout;

  @NonNull
  public final Button windowLogoutNoBtn;

  @NonNull
  public final Button windowLogoutYesBtn;

  /**
   * The windowVcs group closes the field list. Its order here matches both the constructor
   * parameters and the lookup order in bind.
   */
  @NonNull
  public final ImageView windowVcsBgBottom;

  @NonNull
  public final ImageView windowVcsBgTop;

  @NonNull
  public final TextView windowVcsDescription;

  @NonNull
  public final RelativeLayout windowVcsLayout;

  @NonNull
  public final TextView windowVcsNavDownload;

  @NonNull
  public final TextView windowVcsNavLater;

  @NonNull
  public final TextView windowVcsNavUpdate;

  @NonNull
  public final ConstraintLayout windowVcsPanel;

  @NonNull
  public final TextView windowVcsTitle;

  @NonNull
  public final TextView windowVcsVersion;

  /**
   * Private, so bind is the only way to build an instance, which keeps the non-null guarantee on
   * the fields. The arguments follow field order and are stored as given, with no further checks.
   */
  private ActivityDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout pageContainer, @NonNull TextView pageDeveloperMode,
      @NonNull ImageView windowDownloadBgBottom, @NonNull ImageView windowDownloadBgTop,
      @NonNull LinearLayout windowDownloadInstallAction,
      @NonNull LinearLayout windowDownloadInstallLayout,
      @NonNull RelativeLayout windowDownloadLayout, @NonNull TextView windowDownloadMessage,
      @NonNull TextView windowDownloadNavClose, @NonNull ConstraintLayout windowDownloadPanel,
      @NonNull TextView windowDownloadPercent, @NonNull ProgressBar windowDownloadProgress,
      @NonNull TextView windowDownloadSize, @NonNull TextView windowDownloadTitle,
      @NonNull TextView windowDownloadVersion, @NonNull Button windowLanguageApplyBtn,
      @NonNull Button windowLanguageCancelBtn, @NonNull ImageView windowLanguageDefaultCheck,
      @NonNull RelativeLayout windowLanguageDefaultLayout,
      @NonNull ImageView windowLanguageEnglishCheck,
      @NonNull RelativeLayout windowLanguageEnglishLayout,
      @NonNull ImageView windowLanguageIndonesiaCheck,
      @NonNull RelativeLayout windowLanguageIndonesiaLayout,
      @NonNull RelativeLayout windowLanguageLayout, @NonNull RelativeLayout windowLogoutLayout,
      @NonNull Button windowLogoutNoBtn, @NonNull Button windowLogoutYesBtn,
      @NonNull ImageView windowVcsBgBottom, @NonNull ImageView windowVcsBgTop,
      @NonNull TextView windowVcsDescription, @NonNull RelativeLayout windowVcsLayout,
      @NonNull TextView windowVcsNavDownload, @NonNull TextView windowVcsNavLater,
      @NonNull TextView windowVcsNavUpdate, @NonNull ConstraintLayout windowVcsPanel,
      @NonNull TextView windowVcsTitle, @NonNull TextView windowVcsVersion) {
    // The root is stored unchanged, so getRoot hands out this same reference on every call.
    this.rootView = rootView;
    this.pageContainer = pageContainer;
    this.pageDeveloperMode = pageDeveloperMode;
    this.windowDownloadBgBottom = windowDownloadBgBottom;
    this.windowDownloadBgTop = windowDownloadBgTop;
    this.windowDownloadInstallAction = windowDownloadInstallAction;
    this.windowDownloadInstallLayout = windowDownloadInstallLayout;
    this.windowDownloadLayout = windowDownloadLayout;
    this.windowDownloadMessage = windowDownloadMessage;
    this.windowDownloadNavClose = windowDownloadNavClose;
    this.windowDownloadPanel = windowDownloadPanel;
    this.windowDownloadPercent = windowDownloadPercent;
    this.windowDownloadProgress = windowDownloadProgress;
    this.windowDownloadSize = windowDownloadSize;
    this.windowDownloadTitle = windowDownloadTitle;
    this.windowDownloadVersion = windowDownloadVersion;
    this.windowLanguageApplyBtn = windowLanguageApplyBtn;
    this.windowLanguageCancelBtn = windowLanguageCancelBtn;
    this.windowLanguageDefaultCheck = windowLanguageDefaultCheck;
    this.windowLanguageDefaultLayout = windowLanguageDefaultLayout;
    this.windowLanguageEnglishCheck = windowLanguageEnglishCheck;
    this.windowLanguageEnglishLayout = windowLanguageEnglishLayout;
    this.windowLanguageIndonesiaCheck = windowLanguageIndonesiaCheck;
    this.windowLanguageIndonesiaLayout = windowLanguageIndonesiaLayout;
    this.windowLanguageLayout = windowLanguageLayout;
    this.windowLogoutLayout = windowLogoutLayout;
    this.windowLogoutNoBtn = windowLogoutNoBtn;
    this.windowLogoutYesBtn = windowLogoutYesBtn;
    this.windowVcsBgBottom = windowVcsBgBottom;
    this.windowVcsBgTop = windowVcsBgTop;
    this.windowVcsDescription = windowVcsDescription;
    this.windowVcsLayout = windowVcsLayout;
    this.windowVcsNavDownload = windowVcsNavDownload;
    this.windowVcsNavLater = windowVcsNavLater;
    this.windowVcsNavUpdate = windowVcsNavUpdate;
    this.windowVcsPanel = windowVcsPanel;
    this.windowVcsTitle = windowVcsTitle;
    this.windowVcsVersion = windowVcsVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout. Callers such as setContentView
    // receive the whole inflated tree this binding points into.
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout parameters are not resolved
    // against any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent. A non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // Attaching is done here by hand after inflation. Passing attachToParent true requires a
    // non-null parent, otherwise addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the views are already in the parent's hierarchy when the
    // fields are filled.
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    // The labelled block sends every failed lookup to one error path. id is assigned before each
    // lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.page_container;
      // findViewById searches the root and all its descendants, so each lookup succeeds regardless
      // of how deep the view sits.
      FrameLayout pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.page_developer_mode;
      TextView pageDeveloperMode = rootView.findViewById(id);
      if (pageDeveloperMode == null) {
        break missingId;
      }

      id = R.id.window_download_bg_bottom;
      ImageView windowDownloadBgBottom = rootView.findViewById(id);
      if (windowDownloadBgBottom == null) {
        break missingId;
      }

      id = R.id.window_download_bg_top;
      ImageView windowDownloadBgTop = rootView.findViewById(id);
      if (windowDownloadBgTop == null) {
        break missingId;
      }

      id = R.id.window_download_install_action;
      LinearLayout windowDownloadInstallAction = rootView.findViewById(id);
      if (windowDownloadInstallAction == null) {
        break missingId;
      }

      id = R.id.window_download_install_layout;
      LinearLayout windowDownloadInstallLayout = rootView.findViewById(id);
      if (windowDownloadInstallLayout == null) {
        break missingId;
      }

      id = R.id.window_download_layout;
      RelativeLayout windowDownloadLayout = rootView.findViewById(id);
      if (windowDownloadLayout == null) {
        break missingId;
      }

      id = R.id.window_download_message;
      TextView windowDownloadMessage = rootView.findViewById(id);
      if (windowDownloadMessage == null) {
        break missingId;
      }

      id = R.id.window_download_nav_close;
      TextView windowDownloadNavClose = rootView.findViewById(id);
      if (windowDownloadNavClose == null) {
        break missingId;
      }

      // Lookups run in the order written and stop at the first null. For example, if
      // window_download_panel were absent, the nine lookups before it would succeed, id would stay
      // at R.id.window_download_panel, and no later id would be checked.
      id = R.id.window_download_panel;
      ConstraintLayout windowDownloadPanel = rootView.findViewById(id);
      if (windowDownloadPanel == null) {
        break missingId;
      }

      id = R.id.window_download_percent;
      TextView windowDownloadPercent = rootView.findViewById(id);
      if (windowDownloadPercent == null) {
        break missingId;
      }

      id = R.id.window_download_progress;
      ProgressBar windowDownloadProgress = rootView.findViewById(id);
      if (windowDownloadProgress == null) {
        break missingId;
      }

      id = R.id.window_download_size;
      TextView windowDownloadSize = rootView.findViewById(id);
      if (windowDownloadSize == null) {
        break missingId;
      }

      id = R.id.window_download_title;
      TextView windowDownloadTitle = rootView.findViewById(id);
      if (windowDownloadTitle == null) {
        break missingId;
      }

      id = R.id.window_download_version;
      TextView windowDownloadVersion = rootView.findViewById(id);
      if (windowDownloadVersion == null) {
        break missingId;
      }

      // findViewById is generic, so a view with the right id but a different class from the
      // declared variable throws ClassCastException here rather than taking the missing-id path.
      id = R.id.window_language_apply_btn;
      Button windowLanguageApplyBtn = rootView.findViewById(id);
      if (windowLanguageApplyBtn == null) {
        break missingId;
      }

      id = R.id.window_language_cancel_btn;
      Button windowLanguageCancelBtn = rootView.findViewById(id);
      if (windowLanguageCancelBtn == null) {
        break missingId;
      }

      id = R.id.window_language_default_check;
      ImageView windowLanguageDefaultCheck = rootView.findViewById(id);
      if (windowLanguageDefaultCheck == null) {
        break missingId;
      }

      id = R.id.window_language_default_layout;
      RelativeLayout windowLanguageDefaultLayout = rootView.findViewById(id);
      if (windowLanguageDefaultLayout == null) {
        break missingId;
      }

      id = R.id.window_language_english_check;
      ImageView windowLanguageEnglishCheck = rootView.findViewById(id);
      if (windowLanguageEnglishCheck == null) {
        break missingId;
      }

      id = R.id.window_language_english_layout;
      RelativeLayout windowLanguageEnglishLayout = rootView.findViewById(id);
      if (windowLanguageEnglishLayout == null) {
        break missingId;
      }

      id = R.id.window_language_indonesia_check;
      ImageView windowLanguageIndonesiaCheck = rootView.findViewById(id);
      if (windowLanguageIndonesiaCheck == null) {
        break missingId;
      }

      id = R.id.window_language_indonesia_layout;
      RelativeLayout windowLanguageIndonesiaLayout = rootView.findViewById(id);
      if (windowLanguageIndonesiaLayout == null) {
        break missingId;
      }

      id = R.id.window_language_layout;
      RelativeLayout windowLanguageLayout = rootView.findViewById(id);
      if (windowLanguageLayout == null) {
        break missingId;
      }

      id = R.id.window_logout_layout;
      RelativeLayout windowLogoutLayout = rootView.findViewById(id);
      if (windowLogoutLayout == null) {
        break missingId;
      }

      id = R.id.window_logout_no_btn;
      Button windowLogoutNoBtn = rootView.findViewById(id);
      if (windowLogoutNoBtn == null) {
        break missingId;
      }

      id = R.id.window_logout_yes_btn;
      Button windowLogoutYesBtn = rootView.findViewById(id);
      if (windowLogoutYesBtn == null) {
        break missingId;
      }

      id = R.id.window_vcs_bg_bottom;
      ImageView windowVcsBgBottom = rootView.findViewById(id);
      if (windowVcsBgBottom == null) {
        break missingId;
      }

      id = R.id.window_vcs_bg_top;
      ImageView windowVcsBgTop = rootView.findViewById(id);
      if (windowVcsBgTop == null) {
        break missingId;
      }

      id = R.id.window_vcs_description;
      TextView windowVcsDescription = rootView.findViewById(id);
      if (windowVcsDescription == null) {
        break missingId;
      }

      id = R.id.window_vcs_layout;
      RelativeLayout windowVcsLayout = rootView.findViewById(id);
      if (windowVcsLayout == null) {
        break missingId;
      }

      id = R.id.window_vcs_nav_download;
      TextView windowVcsNavDownload = rootView.findViewById(id);
      if (windowVcsNavDownload == null) {
        break missingId;
      }

      id = R.id.window_vcs_nav_later;
      TextView windowVcsNavLater = rootView.findViewById(id);
      if (windowVcsNavLater == null) {
        break missingId;
      }

      id = R.id.window_vcs_nav_update;
      TextView windowVcsNavUpdate = rootView.findViewById(id);
      if (windowVcsNavUpdate == null) {
        break missingId;
      }

      id = R.id.window_vcs_panel;
      ConstraintLayout windowVcsPanel = rootView.findViewById(id);
      if (windowVcsPanel == null) {
        break missingId;
      }

      id = R.id.window_vcs_title;
      TextView windowVcsTitle = rootView.findViewById(id);
      if (windowVcsTitle == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all thirty-seven required views
      // were found.
      id = R.id.window_vcs_version;
      TextView windowVcsVersion = rootView.findViewById(id);
      if (windowVcsVersion == null) {
        break missingId;
      }

      // The root cast is checked only here. A root that is not a RelativeLayout passes every
      // lookup above and then fails with ClassCastException instead of the missing-id message.
      return new ActivityDashboardBinding((RelativeLayout) rootView, pageContainer,
          pageDeveloperMode, windowDownloadBgBottom, windowDownloadBgTop,
          windowDownloadInstallAction, windowDownloadInstallLayout, windowDownloadLayout,
          windowDownloadMessage, windowDownloadNavClose, windowDownloadPanel, windowDownloadPercent,
          windowDownloadProgress, windowDownloadSize, windowDownloadTitle, windowDownloadVersion,
          windowLanguageApplyBtn, windowLanguageCancelBtn, windowLanguageDefaultCheck,
          windowLanguageDefaultLayout, windowLanguageEnglishCheck, windowLanguageEnglishLayout,
          windowLanguageIndonesiaCheck, windowLanguageIndonesiaLayout, windowLanguageLayout,
          windowLogoutLayout, windowLogoutNoBtn, windowLogoutYesBtn, windowVcsBgBottom,
          windowVcsBgTop, windowVcsDescription, windowVcsLayout, windowVcsNavDownload,
          windowVcsNavLater, windowVcsNavUpdate, windowVcsPanel, windowVcsTitle, windowVcsVersion);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so a message reads like "Missing required view with ID:
    // <package>:id/window_vcs_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract on bind. concat joins the
    // fixed prefix with the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
