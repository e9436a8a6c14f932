/*
 * Binds the views of the camera_fragment layout to typed, non-null public fields so callers can
 * reach each one without looking it up again. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up every required id under that root in a fixed order, then passes the
 * results to the private constructor. If any lookup fails, bind throws instead, so a built
 * instance never holds a missing view. No state is shared between instances; each binding only
 * wraps the view tree it was given.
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
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

/**
 * Instances exist only through bind, so every field is set once from a single view tree and never
 * changes afterwards.
 */
public final class CameraFragmentBinding implements ViewBinding {
  /**
   * Same object that bind received as its root, kept as a RelativeLayout because bind casts it to
   * that type before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is final and is a descendant of rootView found by id, so none of
   * them can be null once an instance exists.
   */
  @NonNull
  public final ImageView loadingBg;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final Button pageFlashBtn;

  @NonNull
  public final RelativeLayout pageFlashLayout;

  @NonNull
  public final ImageView pageFlashLogo;

  @NonNull
  public final FrameLayout pageFrame;

  @NonNull
  public final ImageView pageFreezeBottom;

  @NonNull
  public final ImageView pageFreezeLeft;

  @NonNull
  public final ImageView pageFreezeRight;

  @NonNull
  public final ImageView pageFreezeTop;

  @NonNull
  public final RelativeLayout pageGridBlockBottom;

  @NonNull
  public final RelativeLayout pageGridBlockTop;

  @NonNull
  public final RelativeLayout pageGridCenter;

  @NonNull
  public final RelativeLayout pageImageLayout;

  @NonNull
  public final ImageView pageImagePreview;

  @NonNull
  public final RelativeLayout pageLayout;

  @NonNull
  public final RelativeLayout pageLoadingLayout;

  @NonNull
  public final LinearLayout pageNavigationLayout;

  @NonNull
  public final Button pageSwitchBtn;

  @NonNull
  public final RelativeLayout pageSwitchLayout;

  @NonNull
  public final Button pageTakePictureBtn;

  @NonNull
  public final ProgressBar pageTakePictureLoading;

  @NonNull
  public final ImageView pageTakePictureLogo;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final RelativeLayout resultLayout;

  @NonNull
  public final LinearLayout resultRetakeLayout;

  @NonNull
  public final LinearLayout resultRotateLeftLayout;

  @NonNull
  public final LinearLayout resultRotateRightLayout;

  @NonNull
  public final LinearLayout resultSubmitLayout;

  @NonNull
  public final RelativeLayout windowDialogLayout;

  @NonNull
  public final TextView windowDialogMessage;

  /**
   * Private, and it stores its arguments without checks because its only caller, bind, has already
   * rejected null lookups.
   */
  private CameraFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loadingBg,
      @NonNull RelativeLayout loadingLayout, @NonNull Button pageFlashBtn,
      @NonNull RelativeLayout pageFlashLayout, @NonNull ImageView pageFlashLogo,
      @NonNull FrameLayout pageFrame, @NonNull ImageView pageFreezeBottom,
      @NonNull ImageView pageFreezeLeft, @NonNull ImageView pageFreezeRight,
      @NonNull ImageView pageFreezeTop, @NonNull RelativeLayout pageGridBlockBottom,
      @NonNull RelativeLayout pageGridBlockTop, @NonNull RelativeLayout pageGridCenter,
      @NonNull RelativeLayout pageImageLayout, @NonNull ImageView pageImagePreview,
      @NonNull RelativeLayout pageLayout, @NonNull RelativeLayout pageLoadingLayout,
      @NonNull LinearLayout pageNavigationLayout, @NonNull Button pageSwitchBtn,
      @NonNull RelativeLayout pageSwitchLayout, @NonNull Button pageTakePictureBtn,
      @NonNull ProgressBar pageTakePictureLoading, @NonNull ImageView pageTakePictureLogo,
      @NonNull ImageView resultImage, @NonNull RelativeLayout resultLayout,
      @NonNull LinearLayout resultRetakeLayout, @NonNull LinearLayout resultRotateLeftLayout,
      @NonNull LinearLayout resultRotateRightLayout, @NonNull LinearLayout resultSubmitLayout,
      @NonNull RelativeLayout windowDialogLayout, @NonNull TextView windowDialogMessage) {
    this.rootView = rootView;
    this.loadingBg = loadingBg;
    this.loadingLayout = loadingLayout;
    this.pageFlashBtn = pageFlashBtn;
    this.pageFlashLayout = pageFlashLayout;
    this.pageFlashLogo = pageFlashLogo;
    this.pageFrame = pageFrame;
    this.pageFreezeBottom = pageFreezeBottom;
    this.pageFreezeLeft = pageFreezeLeft;
    this.pageFreezeRight = pageFreezeRight;
    this.pageFreezeTop = pageFreezeTop;
    this.pageGridBlockBottom = pageGridBlockBottom;
    this.pageGridBlockTop = pageGridBlockTop;
    this.pageGridCenter = pageGridCenter;
    this.pageImageLayout = pageImageLayout;
    this.pageImagePreview = pageImagePreview;
    this.pageLayout = pageLayout;
    this.pageLoadingLayout = pageLoadingLayout;
    this.pageNavigationLayout = pageNavigationLayout;
    this.pageSwitchBtn = pageSwitchBtn;
    this.pageSwitchLayout = pageSwitchLayout;
    this.pageTakePictureBtn = pageTakePictureBtn;
    this.pageTakePictureLoading = pageTakePictureLoading;
    this.pageTakePictureLogo = pageTakePictureLogo;
    this.resultImage = resultImage;
    this.resultLayout = resultLayout;
    this.resultRetakeLayout = resultRetakeLayout;
    this.resultRotateLeftLayout = resultRotateLeftLayout;
    this.resultRotateRightLayout = resultRotateRightLayout;
    this.resultSubmitLayout = resultSubmitLayout;
    this.windowDialogLayout = windowDialogLayout;
    this.windowDialogMessage = windowDialogMessage;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the inflated root gets no layout params from a parent
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater can use it to build layout params for the root even if
   * attachToParent is false.
   */
  @NonNull
  public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent rather
    // than the layout root; bind would then search and cast the parent instead of the layout root.
    View root = inflater.inflate(R.layout.camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout lacking any required id fails here with the
    // exception bind throws.
    return bind(root);
  }

  /**
   * rootView must contain every id below, and must itself be a RelativeLayout or the final cast
   * throws ClassCastException. The lookups run in declaration order and stop at the first null.
   * For example, if both page_flash_btn and result_image are missing, the walk breaks at
   * page_flash_btn. The error then names only that id, and result_image is never checked.
   */
  @NonNull
  public static CameraFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block know which lookup
      // failed; a lookup that ran without updating id would report the previous one.
      id = R.id.loading_bg;
      // findViewById searches rootView and its descendants, and can also match rootView itself if
      // its id matches.
      ImageView loadingBg = rootView.findViewById(id);
      if (loadingBg == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.page_flash_btn;
      Button pageFlashBtn = rootView.findViewById(id);
      if (pageFlashBtn == null) {
        break missingId;
      }

      id = R.id.page_flash_layout;
      RelativeLayout pageFlashLayout = rootView.findViewById(id);
      if (pageFlashLayout == null) {
        break missingId;
      }

      id = R.id.page_flash_logo;
      ImageView pageFlashLogo = rootView.findViewById(id);
      if (pageFlashLogo == null) {
        break missingId;
      }

      id = R.id.page_frame;
      FrameLayout pageFrame = rootView.findViewById(id);
      if (pageFrame == null) {
        break missingId;
      }

      id = R.id.page_freeze_bottom;
      ImageView pageFreezeBottom = rootView.findViewById(id);
      if (pageFreezeBottom == null) {
        break missingId;
      }

      id = R.id.page_freeze_left;
      ImageView pageFreezeLeft = rootView.findViewById(id);
      if (pageFreezeLeft == null) {
        break missingId;
      }

      id = R.id.page_freeze_right;
      ImageView pageFreezeRight = rootView.findViewById(id);
      if (pageFreezeRight == null) {
        break missingId;
      }

      id = R.id.page_freeze_top;
      ImageView pageFreezeTop = rootView.findViewById(id);
      if (pageFreezeTop == null) {
        break missingId;
      }

      id = R.id.page_grid_block_bottom;
      RelativeLayout pageGridBlockBottom = rootView.findViewById(id);
      if (pageGridBlockBottom == null) {
        break missingId;
      }

      id = R.id.page_grid_block_top;
      RelativeLayout pageGridBlockTop = rootView.findViewById(id);
      if (pageGridBlockTop == null) {
        break missingId;
      }

      id = R.id.page_grid_center;
      RelativeLayout pageGridCenter = rootView.findViewById(id);
      if (pageGridCenter == null) {
        break missingId;
      }

      id = R.id.page_image_layout;
      RelativeLayout pageImageLayout = rootView.findViewById(id);
      if (pageImageLayout == null) {
        break missingId;
      }

      id = R.id.page_image_preview;
      ImageView pageImagePreview = rootView.findViewById(id);
      if (pageImagePreview == null) {
        break missingId;
      }

      id = R.id.page_layout;
      RelativeLayout pageLayout = rootView.findViewById(id);
      if (pageLayout == null) {
        break missingId;
      }

      id = R.id.page_loading_layout;
      RelativeLayout pageLoadingLayout = rootView.findViewById(id);
      if (pageLoadingLayout == null) {
        break missingId;
      }

      id = R.id.page_navigation_layout;
      LinearLayout pageNavigationLayout = rootView.findViewById(id);
      if (pageNavigationLayout == null) {
        break missingId;
      }

      id = R.id.page_switch_btn;
      Button pageSwitchBtn = rootView.findViewById(id);
      if (pageSwitchBtn == null) {
        break missingId;
      }

      id = R.id.page_switch_layout;
      RelativeLayout pageSwitchLayout = rootView.findViewById(id);
      if (pageSwitchLayout == null) {
        break missingId;
      }

      id = R.id.page_take_picture_btn;
      Button pageTakePictureBtn = rootView.findViewById(id);
      if (pageTakePictureBtn == null) {
        break missingId;
      }

      id = R.id.page_take_picture_loading;
      ProgressBar pageTakePictureLoading = rootView.findViewById(id);
      if (pageTakePictureLoading == null) {
        break missingId;
      }

      id = R.id.page_take_picture_logo;
      ImageView pageTakePictureLogo = rootView.findViewById(id);
      if (pageTakePictureLogo == null) {
        break missingId;
      }

      id = R.id.result_image;
      ImageView resultImage = rootView.findViewById(id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.result_layout;
      RelativeLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_retake_layout;
      LinearLayout resultRetakeLayout = rootView.findViewById(id);
      if (resultRetakeLayout == null) {
        break missingId;
      }

      id = R.id.result_rotate_left_layout;
      LinearLayout resultRotateLeftLayout = rootView.findViewById(id);
      if (resultRotateLeftLayout == null) {
        break missingId;
      }

      id = R.id.result_rotate_right_layout;
      LinearLayout resultRotateRightLayout = rootView.findViewById(id);
      if (resultRotateRightLayout == null) {
        break missingId;
      }

      id = R.id.result_submit_layout;
      LinearLayout resultSubmitLayout = rootView.findViewById(id);
      if (resultSubmitLayout == null) {
        break missingId;
      }

      id = R.id.window_dialog_layout;
      RelativeLayout windowDialogLayout = rootView.findViewById(id);
      if (windowDialogLayout == null) {
        break missingId;
      }

      id = R.id.window_dialog_message;
      TextView windowDialogMessage = rootView.findViewById(id);
      if (windowDialogMessage == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null.
      return new CameraFragmentBinding((RelativeLayout) rootView, loadingBg, loadingLayout,
          pageFlashBtn, pageFlashLayout, pageFlashLogo, pageFrame, pageFreezeBottom,
          pageFreezeLeft, pageFreezeRight, pageFreezeTop, pageGridBlockBottom, pageGridBlockTop,
          pageGridCenter, pageImageLayout, pageImagePreview, pageLayout, pageLoadingLayout,
          pageNavigationLayout, pageSwitchBtn, pageSwitchLayout, pageTakePictureBtn,
          pageTakePictureLoading, pageTakePictureLogo, resultImage, resultLayout,
          resultRetakeLayout, resultRotateLeftLayout, resultRotateRightLayout, resultSubmitLayout,
          windowDialogLayout, windowDialogMessage);
    }
    // getResourceName returns the full package:type/entry form, for example
    // com.solvifen.stscustomer:id/page_frame, which makes the message identify the exact layout id
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name appended, not as a
    // null return, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
