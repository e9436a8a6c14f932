/*
 * Wraps the activity_chat_message layout: bind finds thirteen views by id under a RelativeLayout
 * root and stores them in final fields next to that root. Both inflate methods build the tree and
 * then call bind, which can also take a tree the caller already has. The private constructor runs
 * only after every lookup has returned a view. An absent view stops bind with a
 * NullPointerException that names the first absent id in declaration order.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final LinearLayout pageEmpty;

  @NonNull
  public final EditText pageFooterInput;

  @NonNull
  public final RelativeLayout pageFooterLayout;

  @NonNull
  public final RelativeLayout pageFooterSendLayout;

  @NonNull
  public final ProgressBar pageFooterSendLoading;

  @NonNull
  public final ImageView pageFooterSendLogo;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final LinearLayout pageLoading;

  @NonNull
  public final ImageView previewClose;

  /**
   * Typed as SubsamplingScaleImageView from the imported subscaleview library, so the view at
   * preview_image must be declared as that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final SubsamplingScaleImageView previewImage;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final ProgressBar previewLoading;

  /**
   * Called only by bind once every view is non-null. Several parameters share a type:
   * pageFooterSendLoading and previewLoading are both ProgressBar, and pageFooterSendLogo and
   * previewClose are both ImageView. The order of arguments in bind must therefore match this list
   * exactly, because the compiler would not catch a swap.
   */
  private ActivityChatMessageBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull LinearLayout pageEmpty, @NonNull EditText pageFooterInput,
      @NonNull RelativeLayout pageFooterLayout, @NonNull RelativeLayout pageFooterSendLayout,
      @NonNull ProgressBar pageFooterSendLoading, @NonNull ImageView pageFooterSendLogo,
      @NonNull RecyclerView pageList, @NonNull LinearLayout pageLoading,
      @NonNull ImageView previewClose, @NonNull SubsamplingScaleImageView previewImage,
      @NonNull RelativeLayout previewLayout, @NonNull ProgressBar previewLoading) {
    this.rootView = rootView;
    this.header = header;
    this.pageEmpty = pageEmpty;
    this.pageFooterInput = pageFooterInput;
    this.pageFooterLayout = pageFooterLayout;
    this.pageFooterSendLayout = pageFooterSendLayout;
    this.pageFooterSendLoading = pageFooterSendLoading;
    this.pageFooterSendLogo = pageFooterSendLogo;
    this.pageList = pageList;
    this.pageLoading = pageLoading;
    this.previewClose = previewClose;
    this.previewImage = previewImage;
    this.previewLayout = previewLayout;
    this.previewLoading = previewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, typed more narrowly than ViewBinding's View.
    return rootView;
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are made for the root until a parent adds it.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the attach step calls parent.addView.
   */
  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout root, which is the
    // view bind expects, rather than parent.
    View root = inflater.inflate(R.layout.activity_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the root was attached, the root remains inside parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all thirteen ids, found through findViewById
   * on it and its descendants. Only the first absent id, in field order, is reported.
   */
  @NonNull
  public static ActivityChatMessageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Each failed lookup breaks to the throw below the block; a full pass returns from inside it.
    missingId: {
      // Setting id before each lookup keeps the name of the view that failed. If only
      // preview_layout is absent, for instance, the message names preview_layout.
      id = R.id.header;
      HeaderBar header = (HeaderBar) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_empty;
      LinearLayout pageEmpty = (LinearLayout) rootView.findViewById(id);
      if (pageEmpty == null) {
        break missingId;
      }

      id = R.id.page_footer_input;
      EditText pageFooterInput = (EditText) rootView.findViewById(id);
      if (pageFooterInput == null) {
        break missingId;
      }

      id = R.id.page_footer_layout;
      RelativeLayout pageFooterLayout = (RelativeLayout) rootView.findViewById(id);
      if (pageFooterLayout == null) {
        break missingId;
      }

      id = R.id.page_footer_send_layout;
      RelativeLayout pageFooterSendLayout = (RelativeLayout) rootView.findViewById(id);
      if (pageFooterSendLayout == null) {
        break missingId;
      }

      id = R.id.page_footer_send_loading;
      ProgressBar pageFooterSendLoading = (ProgressBar) rootView.findViewById(id);
      if (pageFooterSendLoading == null) {
        break missingId;
      }

      id = R.id.page_footer_send_logo;
      ImageView pageFooterSendLogo = (ImageView) rootView.findViewById(id);
      if (pageFooterSendLogo == null) {
        break missingId;
      }

      id = R.id.page_list;
      RecyclerView pageList = (RecyclerView) rootView.findViewById(id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.page_loading;
      LinearLayout pageLoading = (LinearLayout) rootView.findViewById(id);
      if (pageLoading == null) {
        break missingId;
      }

      id = R.id.preview_close;
      ImageView previewClose = (ImageView) rootView.findViewById(id);
      if (previewClose == null) {
        break missingId;
      }

      id = R.id.preview_image;
      // A view found at preview_image with another class throws ClassCastException here, before
      // the null check runs.
      SubsamplingScaleImageView previewImage = (SubsamplingScaleImageView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = (RelativeLayout) rootView.findViewById(id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.preview_loading;
      ProgressBar previewLoading = (ProgressBar) rootView.findViewById(id);
      if (previewLoading == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type fails only after all
      // thirteen lookups have succeeded.
      return new ActivityChatMessageBinding((RelativeLayout) rootView, header, pageEmpty,
          pageFooterInput, pageFooterLayout, pageFooterSendLayout, pageFooterSendLoading,
          pageFooterSendLogo, pageList, pageLoading, previewClose, previewImage, previewLayout,
          previewLoading);
    }
    // getResourceName gives the package:id/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
