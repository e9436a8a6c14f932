/*
 * Collects typed references to the root RelativeLayout of the activity_attachment_form layout and
 * to thirty-four views inside it, each found by id. A caller gets an instance either from one of
 * the two inflate methods, which build the tree and then call bind, or by passing an existing tree
 * straight to bind. bind looks the views up in a fixed order and builds an instance only after
 * every lookup has returned a view, so each public field is assigned once and never holds null. If
 * a view is absent, no instance is built and bind throws a NullPointerException naming the first
 * absent id.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * Implements ViewBinding so that code written for any binding can reach the layout root through
 * getRoot. The constructor is private, so instances come only from bind.
 */
public final class ActivityAttachmentFormBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, typed as RelativeLayout because bind casts it to that type. It
   * is private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field's declared type must match the class of the view at its id in the layout, because
   * bind casts every lookup result to that type and a mismatch throws ClassCastException.
   */
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final EditText pageDescription;

  @NonNull
  public final LinearLayout pageErrorLayout;

  /**
   * This is the only ConstraintLayout field, so the view at page_error_retry must be a
   * ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout pageErrorRetry;

  @NonNull
  public final TextView pageErrorText;

  @NonNull
  public final ImageView pageFileCheck;

  @NonNull
  public final ImageView pageFileLogo;

  @NonNull
  public final TextView pageFileName;

  @NonNull
  public final TextView pageFileSize;

  @NonNull
  public final TextView pageFileSizeMax;

  @NonNull
  public final RelativeLayout pageNavCancel;

  @NonNull
  public final RelativeLayout pageNavUpload;

  @NonNull
  public final ImageView pagePreviewImageLandscape;

  @NonNull
  public final ImageView pagePreviewImagePortrait;

  /**
   * Typed as the androidx CardView, so the view at page_preview_layout must be that class or a
   * subclass.
   */
  @NonNull
  public final CardView pagePreviewLayout;

  @NonNull
  public final RelativeLayout pagePreviewVideoLayout;

  @NonNull
  public final ImageView pagePreviewVideoPlay;

  @NonNull
  public final ImageView pagePreviewVideoScreenshot;

  @NonNull
  public final RelativeLayout windowConfirmationLayout;

  @NonNull
  public final RelativeLayout windowConfirmationNavCancel;

  @NonNull
  public final RelativeLayout windowConfirmationNavUpload;

  @NonNull
  public final LinearLayout windowConfirmationPanel;

  /**
   * This is the only ProgressBar field; bind casts the view at window_upload_bar to ProgressBar.
   */
  @NonNull
  public final ProgressBar windowUploadBar;

  @NonNull
  public final ImageView windowUploadCancel;

  @NonNull
  public final TextView windowUploadFileName;

  @NonNull
  public final RelativeLayout windowUploadLayout;

  @NonNull
  public final ImageView windowUploadLogo;

  @NonNull
  public final TextView windowUploadNavCancel;

  @NonNull
  public final TextView windowUploadNavComplete;

  @NonNull
  public final LinearLayout windowUploadNavLayout;

  @NonNull
  public final TextView windowUploadNavRetry;

  @NonNull
  public final LinearLayout windowUploadPanel;

  @NonNull
  public final TextView windowUploadPercent;

  @NonNull
  public final TextView windowUploadResult;

  private ActivityAttachmentFormBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBar header, @NonNull EditText pageDescription,
      @NonNull LinearLayout pageErrorLayout, @NonNull ConstraintLayout pageErrorRetry,
      @NonNull TextView pageErrorText, @NonNull ImageView pageFileCheck,
      @NonNull ImageView pageFileLogo, @NonNull TextView pageFileName, @NonNull TextView pageFileSize,
      @NonNull TextView pageFileSizeMax, @NonNull RelativeLayout pageNavCancel,
      @NonNull RelativeLayout pageNavUpload, @NonNull ImageView pagePreviewImageLandscape,
      @NonNull ImageView pagePreviewImagePortrait, @NonNull CardView pagePreviewLayout,
      @NonNull RelativeLayout pagePreviewVideoLayout, @NonNull ImageView pagePreviewVideoPlay,
      @NonNull ImageView pagePreviewVideoScreenshot,
      @NonNull RelativeLayout windowConfirmationLayout,
      @NonNull RelativeLayout windowConfirmationNavCancel,
      @NonNull RelativeLayout windowConfirmationNavUpload,
      @NonNull LinearLayout windowConfirmationPanel, @NonNull ProgressBar windowUploadBar,
      @NonNull ImageView windowUploadCancel, @NonNull TextView windowUploadFileName,
      @NonNull RelativeLayout windowUploadLayout, @NonNull ImageView windowUploadLogo,
      @NonNull TextView windowUploadNavCancel, @NonNull TextView windowUploadNavComplete,
      @NonNull LinearLayout windowUploadNavLayout, @NonNull TextView windowUploadNavRetry,
      @NonNull LinearLayout windowUploadPanel, @NonNull TextView windowUploadPercent,
      @NonNull TextView windowUploadResult) {
    // The constructor call at the end of bind must list its arguments in exactly this parameter
    // order. Many neighbouring parameters share a type, such as runs of TextView and ImageView, so
    // swapping two of them would still compile but would attach the views to the wrong fields.
    this.rootView = rootView;
    this.header = header;
    this.pageDescription = pageDescription;
    this.pageErrorLayout = pageErrorLayout;
    this.pageErrorRetry = pageErrorRetry;
    this.pageErrorText = pageErrorText;
    this.pageFileCheck = pageFileCheck;
    this.pageFileLogo = pageFileLogo;
    this.pageFileName = pageFileName;
    this.pageFileSize = pageFileSize;
    this.pageFileSizeMax = pageFileSizeMax;
    this.pageNavCancel = pageNavCancel;
    this.pageNavUpload = pageNavUpload;
    this.pagePreviewImageLandscape = pagePreviewImageLandscape;
    this.pagePreviewImagePortrait = pagePreviewImagePortrait;
    this.pagePreviewLayout = pagePreviewLayout;
    this.pagePreviewVideoLayout = pagePreviewVideoLayout;
    this.pagePreviewVideoPlay = pagePreviewVideoPlay;
    this.pagePreviewVideoScreenshot = pagePreviewVideoScreenshot;
    this.windowConfirmationLayout = windowConfirmationLayout;
    this.windowConfirmationNavCancel = windowConfirmationNavCancel;
    this.windowConfirmationNavUpload = windowConfirmationNavUpload;
    this.windowConfirmationPanel = windowConfirmationPanel;
    this.windowUploadBar = windowUploadBar;
    this.windowUploadCancel = windowUploadCancel;
    this.windowUploadFileName = windowUploadFileName;
    this.windowUploadLayout = windowUploadLayout;
    this.windowUploadLogo = windowUploadLogo;
    this.windowUploadNavCancel = windowUploadNavCancel;
    this.windowUploadNavComplete = windowUploadNavComplete;
    this.windowUploadNavLayout = windowUploadNavLayout;
    this.windowUploadNavRetry = windowUploadNavRetry;
    this.windowUploadPanel = windowUploadPanel;
    this.windowUploadPercent = windowUploadPercent;
    this.windowUploadResult = windowUploadResult;
  }

  /**
   * Returns the same object that bind received. It narrows the View return type of ViewBinding so
   * that callers can use the root as a RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and no attaching. With no
   * parent, LayoutInflater creates no LayoutParams for the root from its layout attributes, so
   * whoever adds the root to a parent later has to supply them.
   */
  @NonNull
  public static ActivityAttachmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and then binds it. parent may be null only while attachToParent is false,
   * because attaching calls parent.addView, which throws NullPointerException on a null parent.
   */
  @NonNull
  public static ActivityAttachmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so that it can build LayoutParams that suit the parent's
    // type. Passing false keeps the new tree detached for now.
    View root = inflater.inflate(R.layout.activity_attachment_form, parent, false);
    // Attaching is done here by hand rather than by the inflater, so the view handed to bind is
    // always the layout's own root. If the inflater attached it, inflate would return parent
    // instead of the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent is true, so it
    // stays attached even though no binding is returned.
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated. rootView must itself be a RelativeLayout, and it
   * must contain every listed id, which findViewById searches in rootView and all of its
   * descendants. The lookups run in field order, so when several views are absent only the first
   * one in that order is reported.
   */
  @NonNull
  public static ActivityAttachmentFormBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // The labelled block sends every failed lookup to the single throw that follows the block. A
    // full pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup, so at a break it still holds the id that was just tried. For
      // example, if only page_description is absent, id equals R.id.page_description and the
      // message names that entry.
      id = R.id.header;
      // The cast runs before the null check. A view that is found at this id but has another class
      // therefore throws ClassCastException here, not the missing-view error, while a null result
      // passes through the cast unchanged.
      HeaderBar header = (HeaderBar) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_description;
      EditText pageDescription = (EditText) rootView.findViewById(id);
      if (pageDescription == null) {
        break missingId;
      }

      id = R.id.page_error_layout;
      LinearLayout pageErrorLayout = (LinearLayout) rootView.findViewById(id);
      if (pageErrorLayout == null) {
        break missingId;
      }

      id = R.id.page_error_retry;
      ConstraintLayout pageErrorRetry = (ConstraintLayout) rootView.findViewById(id);
      if (pageErrorRetry == null) {
        break missingId;
      }

      id = R.id.page_error_text;
      TextView pageErrorText = (TextView) rootView.findViewById(id);
      if (pageErrorText == null) {
        break missingId;
      }

      id = R.id.page_file_check;
      ImageView pageFileCheck = (ImageView) rootView.findViewById(id);
      if (pageFileCheck == null) {
        break missingId;
      }

      id = R.id.page_file_logo;
      ImageView pageFileLogo = (ImageView) rootView.findViewById(id);
      if (pageFileLogo == null) {
        break missingId;
      }

      id = R.id.page_file_name;
      TextView pageFileName = (TextView) rootView.findViewById(id);
      if (pageFileName == null) {
        break missingId;
      }

      id = R.id.page_file_size;
      TextView pageFileSize = (TextView) rootView.findViewById(id);
      if (pageFileSize == null) {
        break missingId;
      }

      id = R.id.page_file_size_max;
      TextView pageFileSizeMax = (TextView) rootView.findViewById(id);
      if (pageFileSizeMax == null) {
        break missingId;
      }

      id = R.id.page_nav_cancel;
      RelativeLayout pageNavCancel = (RelativeLayout) rootView.findViewById(id);
      if (pageNavCancel == null) {
        break missingId;
      }

      id = R.id.page_nav_upload;
      RelativeLayout pageNavUpload = (RelativeLayout) rootView.findViewById(id);
      if (pageNavUpload == null) {
        break missingId;
      }

      id = R.id.page_preview_image_landscape;
      ImageView pagePreviewImageLandscape = (ImageView) rootView.findViewById(id);
      if (pagePreviewImageLandscape == null) {
        break missingId;
      }

      id = R.id.page_preview_image_portrait;
      ImageView pagePreviewImagePortrait = (ImageView) rootView.findViewById(id);
      if (pagePreviewImagePortrait == null) {
        break missingId;
      }

      id = R.id.page_preview_layout;
      // Same pattern as every other lookup; the cast requires the view at page_preview_layout to
      // be a CardView.
      CardView pagePreviewLayout = (CardView) rootView.findViewById(id);
      if (pagePreviewLayout == null) {
        break missingId;
      }

      id = R.id.page_preview_video_layout;
      RelativeLayout pagePreviewVideoLayout = (RelativeLayout) rootView.findViewById(id);
      if (pagePreviewVideoLayout == null) {
        break missingId;
      }

      id = R.id.page_preview_video_play;
      ImageView pagePreviewVideoPlay = (ImageView) rootView.findViewById(id);
      if (pagePreviewVideoPlay == null) {
        break missingId;
      }

      id = R.id.page_preview_video_screenshot;
      ImageView pagePreviewVideoScreenshot = (ImageView) rootView.findViewById(id);
      if (pagePreviewVideoScreenshot == null) {
        break missingId;
      }

      id = R.id.window_confirmation_layout;
      RelativeLayout windowConfirmationLayout = (RelativeLayout) rootView.findViewById(id);
      if (windowConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.window_confirmation_nav_cancel;
      RelativeLayout windowConfirmationNavCancel = (RelativeLayout) rootView.findViewById(id);
      if (windowConfirmationNavCancel == null) {
        break missingId;
      }

      id = R.id.window_confirmation_nav_upload;
      RelativeLayout windowConfirmationNavUpload = (RelativeLayout) rootView.findViewById(id);
      if (windowConfirmationNavUpload == null) {
        break missingId;
      }

      id = R.id.window_confirmation_panel;
      LinearLayout windowConfirmationPanel = (LinearLayout) rootView.findViewById(id);
      if (windowConfirmationPanel == null) {
        break missingId;
      }

      id = R.id.window_upload_bar;
      ProgressBar windowUploadBar = (ProgressBar) rootView.findViewById(id);
      if (windowUploadBar == null) {
        break missingId;
      }

      id = R.id.window_upload_cancel;
      ImageView windowUploadCancel = (ImageView) rootView.findViewById(id);
      if (windowUploadCancel == null) {
        break missingId;
      }

      id = R.id.window_upload_file_name;
      TextView windowUploadFileName = (TextView) rootView.findViewById(id);
      if (windowUploadFileName == null) {
        break missingId;
      }

      id = R.id.window_upload_layout;
      RelativeLayout windowUploadLayout = (RelativeLayout) rootView.findViewById(id);
      if (windowUploadLayout == null) {
        break missingId;
      }

      id = R.id.window_upload_logo;
      ImageView windowUploadLogo = (ImageView) rootView.findViewById(id);
      if (windowUploadLogo == null) {
        break missingId;
      }

      id = R.id.window_upload_nav_cancel;
      TextView windowUploadNavCancel = (TextView) rootView.findViewById(id);
      if (windowUploadNavCancel == null) {
        break missingId;
      }

      id = R.id.window_upload_nav_complete;
      TextView windowUploadNavComplete = (TextView) rootView.findViewById(id);
      if (windowUploadNavComplete == null) {
        break missingId;
      }

      id = R.id.window_upload_nav_layout;
      LinearLayout windowUploadNavLayout = (LinearLayout) rootView.findViewById(id);
      if (windowUploadNavLayout == null) {
        break missingId;
      }

      id = R.id.window_upload_nav_retry;
      TextView windowUploadNavRetry = (TextView) rootView.findViewById(id);
      if (windowUploadNavRetry == null) {
        break missingId;
      }

      id = R.id.window_upload_panel;
      LinearLayout windowUploadPanel = (LinearLayout) rootView.findViewById(id);
      if (windowUploadPanel == null) {
        break missingId;
      }

      id = R.id.window_upload_percent;
      TextView windowUploadPercent = (TextView) rootView.findViewById(id);
      if (windowUploadPercent == null) {
        break missingId;
      }

      // This is the final lookup; getting past it means all thirty-four views were found.
      id = R.id.window_upload_result;
      TextView windowUploadResult = (TextView) rootView.findViewById(id);
      if (windowUploadResult == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after all lookups. A root of
      // another type therefore fails with ClassCastException only when every id was present.
      return new ActivityAttachmentFormBinding((RelativeLayout) rootView, header, pageDescription,
          pageErrorLayout, pageErrorRetry, pageErrorText, pageFileCheck, pageFileLogo, pageFileName,
          pageFileSize, pageFileSizeMax, pageNavCancel, pageNavUpload, pagePreviewImageLandscape,
          pagePreviewImagePortrait, pagePreviewLayout, pagePreviewVideoLayout, pagePreviewVideoPlay,
          pagePreviewVideoScreenshot, windowConfirmationLayout, windowConfirmationNavCancel,
          windowConfirmationNavUpload, windowConfirmationPanel, windowUploadBar, windowUploadCancel,
          windowUploadFileName, windowUploadLayout, windowUploadLogo, windowUploadNavCancel,
          windowUploadNavComplete, windowUploadNavLayout, windowUploadNavRetry, windowUploadPanel,
          windowUploadPercent, windowUploadResult);
    }
    // getResourceName returns the full name in package:type/entry form, such as
    // package:id/page_file_name, which tells the reader which entry in the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some of its views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
