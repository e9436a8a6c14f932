/*
 * Binds the activity_attachment_detail layout to typed fields, one per view id the screen uses:
 * header controls, page areas for an image, a PDF, a video and a web page, and overlay windows for
 * a description, download progress and download result. inflate builds the layout and passes it to
 * bind, which looks up each id in a fixed order and calls the private constructor only after every
 * lookup succeeded, so every field of a built object is non-null. A lookup that comes back null
 * ends the search and throws NullPointerException naming that id's resource. getRoot returns the
 * layout's top-level RelativeLayout.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.barteksc.pdfviewer.PDFView;
import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * Instances come only from inflate or bind because the constructor is private; keep one per
 * inflated layout and read its final fields instead of calling findViewById again.
 */
public final class ActivityAttachmentDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the view it is given to RelativeLayout, so a layout
   * whose root is another type fails with ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The HeaderBar widget, followed by the delete and download icon views that bind looks up right
   * after it.
   */
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ImageView headerDelete;

  @NonNull
  public final ImageView headerDownload;

  /**
   * Description and file name text views plus a footer LinearLayout, checked by bind right after
   * the header trio.
   */
  @NonNull
  public final TextView pageDescription;

  @NonNull
  public final TextView pageFileName;

  @NonNull
  public final LinearLayout pageFooterLayout;

  /**
   * Image page group: a container, a progress bar and a SubsamplingScaleImageView, a library view
   * that shows large images in tiles and supports zooming.
   */
  @NonNull
  public final RelativeLayout pageImageLayout;

  @NonNull
  public final ProgressBar pageImageLoading;

  @NonNull
  public final SubsamplingScaleImageView pageImagePicture;

  /**
   * Bound from page_not_available_layout; unlike the other page groups it has no progress bar or
   * content view of its own.
   */
  @NonNull
  public final RelativeLayout pageNotAvailableLayout;

  /**
   * PDF page group: container, progress bar and the PDFView that renders the document.
   */
  @NonNull
  public final RelativeLayout pagePdfLayout;

  @NonNull
  public final ProgressBar pagePdfLoading;

  @NonNull
  public final PDFView pagePdfView;

  /**
   * The video page group holds no player view, only a thumbnail image and a play icon image.
   */
  @NonNull
  public final RelativeLayout pageVideoLayout;

  @NonNull
  public final ImageView pageVideoPlay;

  @NonNull
  public final ImageView pageVideoThumbnail;

  /**
   * Web page group: a LinearLayout container, a progress bar and the WebView.
   */
  @NonNull
  public final LinearLayout pageWebLayout;

  @NonNull
  public final ProgressBar pageWebLoading;

  @NonNull
  public final WebView pageWebPage;

  /**
   * Description window: body, date, file name and uploader texts, a close icon, and both an outer
   * RelativeLayout and an inner LinearLayout panel.
   */
  @NonNull
  public final TextView windowDescriptionBody;

  @NonNull
  public final ImageView windowDescriptionClose;

  @NonNull
  public final TextView windowDescriptionDate;

  @NonNull
  public final TextView windowDescriptionFileName;

  @NonNull
  public final RelativeLayout windowDescriptionLayout;

  @NonNull
  public final LinearLayout windowDescriptionPanel;

  @NonNull
  public final TextView windowDescriptionUploader;

  /**
   * Download progress window: bar, percent, size and total texts, file name, logo, a cancel icon,
   * an error container, a retry text, and again an outer layout plus an inner panel.
   */
  @NonNull
  public final ProgressBar windowDownloadLoadingBar;

  @NonNull
  public final ImageView windowDownloadLoadingCancel;

  @NonNull
  public final RelativeLayout windowDownloadLoadingError;

  @NonNull
  public final TextView windowDownloadLoadingFileName;

  @NonNull
  public final RelativeLayout windowDownloadLoadingLayout;

  @NonNull
  public final ImageView windowDownloadLoadingLogo;

  @NonNull
  public final LinearLayout windowDownloadLoadingPanel;

  @NonNull
  public final TextView windowDownloadLoadingPercent;

  @NonNull
  public final TextView windowDownloadLoadingRetry;

  @NonNull
  public final TextView windowDownloadLoadingSize;

  @NonNull
  public final TextView windowDownloadLoadingTotal;

  /**
   * Download result window: file name, folder name and file type icon, plus two TextViews bound
   * from nav_close and nav_open.
   */
  @NonNull
  public final TextView windowDownloadResultFileName;

  @NonNull
  public final ImageView windowDownloadResultFileType;

  @NonNull
  public final TextView windowDownloadResultFolderName;

  @NonNull
  public final RelativeLayout windowDownloadResultLayout;

  @NonNull
  public final TextView windowDownloadResultNavClose;

  @NonNull
  public final TextView windowDownloadResultNavOpen;

  @NonNull
  public final LinearLayout windowDownloadResultPanel;

  /**
   * Stores views that bind has already found; the parameters are ordered alphabetically by id
   * name, the same order as bind's lookups and its final call, so adding a view means adding it in
   * all three places in step.
   */
  private ActivityAttachmentDetailBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull ImageView headerDelete, @NonNull ImageView headerDownload,
      @NonNull TextView pageDescription, @NonNull TextView pageFileName,
      @NonNull LinearLayout pageFooterLayout, @NonNull RelativeLayout pageImageLayout,
      @NonNull ProgressBar pageImageLoading, @NonNull SubsamplingScaleImageView pageImagePicture,
      @NonNull RelativeLayout pageNotAvailableLayout, @NonNull RelativeLayout pagePdfLayout,
      @NonNull ProgressBar pagePdfLoading, @NonNull PDFView pagePdfView,
      @NonNull RelativeLayout pageVideoLayout, @NonNull ImageView pageVideoPlay,
      @NonNull ImageView pageVideoThumbnail, @NonNull LinearLayout pageWebLayout,
      @NonNull ProgressBar pageWebLoading, @NonNull WebView pageWebPage,
      @NonNull TextView windowDescriptionBody, @NonNull ImageView windowDescriptionClose,
      @NonNull TextView windowDescriptionDate, @NonNull TextView windowDescriptionFileName,
      @NonNull RelativeLayout windowDescriptionLayout, @NonNull LinearLayout windowDescriptionPanel,
      @NonNull TextView windowDescriptionUploader, @NonNull ProgressBar windowDownloadLoadingBar,
      @NonNull ImageView windowDownloadLoadingCancel,
      @NonNull RelativeLayout windowDownloadLoadingError,
      @NonNull TextView windowDownloadLoadingFileName,
      @NonNull RelativeLayout windowDownloadLoadingLayout,
      @NonNull ImageView windowDownloadLoadingLogo, @NonNull LinearLayout windowDownloadLoadingPanel,
      @NonNull TextView windowDownloadLoadingPercent, @NonNull TextView windowDownloadLoadingRetry,
      @NonNull TextView windowDownloadLoadingSize, @NonNull TextView windowDownloadLoadingTotal,
      @NonNull TextView windowDownloadResultFileName,
      @NonNull ImageView windowDownloadResultFileType,
      @NonNull TextView windowDownloadResultFolderName,
      @NonNull RelativeLayout windowDownloadResultLayout,
      @NonNull TextView windowDownloadResultNavClose,
      @NonNull TextView windowDownloadResultNavOpen,
      @NonNull LinearLayout windowDownloadResultPanel) {
    // Plain assignments with no checks; that the fields are non-null rests on bind having rejected
    // any null lookup.
    this.rootView = rootView;
    this.header = header;
    this.headerDelete = headerDelete;
    this.headerDownload = headerDownload;
    this.pageDescription = pageDescription;
    this.pageFileName = pageFileName;
    this.pageFooterLayout = pageFooterLayout;
    this.pageImageLayout = pageImageLayout;
    this.pageImageLoading = pageImageLoading;
    this.pageImagePicture = pageImagePicture;
    this.pageNotAvailableLayout = pageNotAvailableLayout;
    this.pagePdfLayout = pagePdfLayout;
    this.pagePdfLoading = pagePdfLoading;
    this.pagePdfView = pagePdfView;
    this.pageVideoLayout = pageVideoLayout;
    this.pageVideoPlay = pageVideoPlay;
    this.pageVideoThumbnail = pageVideoThumbnail;
    this.pageWebLayout = pageWebLayout;
    this.pageWebLoading = pageWebLoading;
    this.pageWebPage = pageWebPage;
    this.windowDescriptionBody = windowDescriptionBody;
    this.windowDescriptionClose = windowDescriptionClose;
    this.windowDescriptionDate = windowDescriptionDate;
    this.windowDescriptionFileName = windowDescriptionFileName;
    this.windowDescriptionLayout = windowDescriptionLayout;
    this.windowDescriptionPanel = windowDescriptionPanel;
    this.windowDescriptionUploader = windowDescriptionUploader;
    this.windowDownloadLoadingBar = windowDownloadLoadingBar;
    this.windowDownloadLoadingCancel = windowDownloadLoadingCancel;
    this.windowDownloadLoadingError = windowDownloadLoadingError;
    this.windowDownloadLoadingFileName = windowDownloadLoadingFileName;
    this.windowDownloadLoadingLayout = windowDownloadLoadingLayout;
    this.windowDownloadLoadingLogo = windowDownloadLoadingLogo;
    this.windowDownloadLoadingPanel = windowDownloadLoadingPanel;
    this.windowDownloadLoadingPercent = windowDownloadLoadingPercent;
    this.windowDownloadLoadingRetry = windowDownloadLoadingRetry;
    this.windowDownloadLoadingSize = windowDownloadLoadingSize;
    this.windowDownloadLoadingTotal = windowDownloadLoadingTotal;
    this.windowDownloadResultFileName = windowDownloadResultFileName;
    this.windowDownloadResultFileType = windowDownloadResultFileType;
    this.windowDownloadResultFolderName = windowDownloadResultFolderName;
    this.windowDownloadResultLayout = windowDownloadResultLayout;
    this.windowDownloadResultNavClose = windowDownloadResultNavClose;
    this.windowDownloadResultNavOpen = windowDownloadResultNavOpen;
    this.windowDownloadResultPanel = windowDownloadResultPanel;
  }

  /**
   * Narrows the View return type that ViewBinding declares for getRoot to RelativeLayout, so
   * callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout params from a parent are applied to the root, and the result is not
   * attached to anything.
   */
  @NonNull
  public static ActivityAttachmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttachmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the parent only supplies layout params;
    // inflating with attach true would return the parent instead of the layout's own root, which
    // bind needs, so attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_attachment_detail, parent, false);
    // Passing attachToParent as true requires a non-null parent; the one-argument inflate passes
    // false, so it never touches the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; the search runs over rootView's subtree,
   * so each required id must be present under it.
   */
  @NonNull
  public static ActivityAttachmentDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Labeled block rather than nested ifs: each step writes id before its lookup and leaves the
    // block with break on null, so the code after the block runs only on failure, and reaching the
    // return inside means all 44 views were found.
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several are absent the error
      // names the first of them in that order, not the one nearest the top of the layout.
      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_delete;
      ImageView headerDelete = rootView.findViewById(id);
      if (headerDelete == null) {
        break missingId;
      }

      id = R.id.header_download;
      ImageView headerDownload = rootView.findViewById(id);
      if (headerDownload == null) {
        break missingId;
      }

      // Page area lookups start here; each assignment to id must come before its findViewById, or
      // a failure would report the previous view's id.
      id = R.id.page_description;
      TextView pageDescription = rootView.findViewById(id);
      if (pageDescription == null) {
        break missingId;
      }

      id = R.id.page_file_name;
      TextView pageFileName = rootView.findViewById(id);
      if (pageFileName == null) {
        break missingId;
      }

      id = R.id.page_footer_layout;
      LinearLayout pageFooterLayout = rootView.findViewById(id);
      if (pageFooterLayout == null) {
        break missingId;
      }

      id = R.id.page_image_layout;
      RelativeLayout pageImageLayout = rootView.findViewById(id);
      if (pageImageLayout == null) {
        break missingId;
      }

      id = R.id.page_image_loading;
      ProgressBar pageImageLoading = rootView.findViewById(id);
      if (pageImageLoading == null) {
        break missingId;
      }

      // findViewById is generic, so the result goes straight into library types such as
      // SubsamplingScaleImageView and, below, PDFView without a written cast; a view of another
      // class under this id throws ClassCastException at the assignment and never reaches the null
      // check.
      id = R.id.page_image_picture;
      SubsamplingScaleImageView pageImagePicture = rootView.findViewById(id);
      if (pageImagePicture == null) {
        break missingId;
      }

      id = R.id.page_not_available_layout;
      RelativeLayout pageNotAvailableLayout = rootView.findViewById(id);
      if (pageNotAvailableLayout == null) {
        break missingId;
      }

      id = R.id.page_pdf_layout;
      RelativeLayout pagePdfLayout = rootView.findViewById(id);
      if (pagePdfLayout == null) {
        break missingId;
      }

      id = R.id.page_pdf_loading;
      ProgressBar pagePdfLoading = rootView.findViewById(id);
      if (pagePdfLoading == null) {
        break missingId;
      }

      id = R.id.page_pdf_view;
      PDFView pagePdfView = rootView.findViewById(id);
      if (pagePdfView == null) {
        break missingId;
      }

      id = R.id.page_video_layout;
      RelativeLayout pageVideoLayout = rootView.findViewById(id);
      if (pageVideoLayout == null) {
        break missingId;
      }

      id = R.id.page_video_play;
      ImageView pageVideoPlay = rootView.findViewById(id);
      if (pageVideoPlay == null) {
        break missingId;
      }

      id = R.id.page_video_thumbnail;
      ImageView pageVideoThumbnail = rootView.findViewById(id);
      if (pageVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.page_web_layout;
      LinearLayout pageWebLayout = rootView.findViewById(id);
      if (pageWebLayout == null) {
        break missingId;
      }

      id = R.id.page_web_loading;
      ProgressBar pageWebLoading = rootView.findViewById(id);
      if (pageWebLoading == null) {
        break missingId;
      }

      id = R.id.page_web_page;
      WebView pageWebPage = rootView.findViewById(id);
      if (pageWebPage == null) {
        break missingId;
      }

      // Overlay window lookups follow: description first, then download progress, then download
      // result, each group in alphabetical order of its ids.
      id = R.id.window_description_body;
      TextView windowDescriptionBody = rootView.findViewById(id);
      if (windowDescriptionBody == null) {
        break missingId;
      }

      id = R.id.window_description_close;
      ImageView windowDescriptionClose = rootView.findViewById(id);
      if (windowDescriptionClose == null) {
        break missingId;
      }

      id = R.id.window_description_date;
      TextView windowDescriptionDate = rootView.findViewById(id);
      if (windowDescriptionDate == null) {
        break missingId;
      }

      id = R.id.window_description_file_name;
      TextView windowDescriptionFileName = rootView.findViewById(id);
      if (windowDescriptionFileName == null) {
        break missingId;
      }

      id = R.id.window_description_layout;
      RelativeLayout windowDescriptionLayout = rootView.findViewById(id);
      if (windowDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.window_description_panel;
      LinearLayout windowDescriptionPanel = rootView.findViewById(id);
      if (windowDescriptionPanel == null) {
        break missingId;
      }

      id = R.id.window_description_uploader;
      TextView windowDescriptionUploader = rootView.findViewById(id);
      if (windowDescriptionUploader == null) {
        break missingId;
      }

      // The eleven download progress views follow; all are required, including the error container
      // and retry text, so a layout lacking any of them fails here.
      id = R.id.window_download_loading_bar;
      ProgressBar windowDownloadLoadingBar = rootView.findViewById(id);
      if (windowDownloadLoadingBar == null) {
        break missingId;
      }

      id = R.id.window_download_loading_cancel;
      ImageView windowDownloadLoadingCancel = rootView.findViewById(id);
      if (windowDownloadLoadingCancel == null) {
        break missingId;
      }

      id = R.id.window_download_loading_error;
      RelativeLayout windowDownloadLoadingError = rootView.findViewById(id);
      if (windowDownloadLoadingError == null) {
        break missingId;
      }

      id = R.id.window_download_loading_file_name;
      TextView windowDownloadLoadingFileName = rootView.findViewById(id);
      if (windowDownloadLoadingFileName == null) {
        break missingId;
      }

      id = R.id.window_download_loading_layout;
      RelativeLayout windowDownloadLoadingLayout = rootView.findViewById(id);
      if (windowDownloadLoadingLayout == null) {
        break missingId;
      }

      id = R.id.window_download_loading_logo;
      ImageView windowDownloadLoadingLogo = rootView.findViewById(id);
      if (windowDownloadLoadingLogo == null) {
        break missingId;
      }

      id = R.id.window_download_loading_panel;
      LinearLayout windowDownloadLoadingPanel = rootView.findViewById(id);
      if (windowDownloadLoadingPanel == null) {
        break missingId;
      }

      id = R.id.window_download_loading_percent;
      TextView windowDownloadLoadingPercent = rootView.findViewById(id);
      if (windowDownloadLoadingPercent == null) {
        break missingId;
      }

      id = R.id.window_download_loading_retry;
      TextView windowDownloadLoadingRetry = rootView.findViewById(id);
      if (windowDownloadLoadingRetry == null) {
        break missingId;
      }

      id = R.id.window_download_loading_size;
      TextView windowDownloadLoadingSize = rootView.findViewById(id);
      if (windowDownloadLoadingSize == null) {
        break missingId;
      }

      id = R.id.window_download_loading_total;
      TextView windowDownloadLoadingTotal = rootView.findViewById(id);
      if (windowDownloadLoadingTotal == null) {
        break missingId;
      }

      // Last group, the download result window's seven views; a null panel here still throws even
      // though every earlier view was found.
      id = R.id.window_download_result_file_name;
      TextView windowDownloadResultFileName = rootView.findViewById(id);
      if (windowDownloadResultFileName == null) {
        break missingId;
      }

      id = R.id.window_download_result_file_type;
      ImageView windowDownloadResultFileType = rootView.findViewById(id);
      if (windowDownloadResultFileType == null) {
        break missingId;
      }

      id = R.id.window_download_result_folder_name;
      TextView windowDownloadResultFolderName = rootView.findViewById(id);
      if (windowDownloadResultFolderName == null) {
        break missingId;
      }

      id = R.id.window_download_result_layout;
      RelativeLayout windowDownloadResultLayout = rootView.findViewById(id);
      if (windowDownloadResultLayout == null) {
        break missingId;
      }

      id = R.id.window_download_result_nav_close;
      TextView windowDownloadResultNavClose = rootView.findViewById(id);
      if (windowDownloadResultNavClose == null) {
        break missingId;
      }

      id = R.id.window_download_result_nav_open;
      TextView windowDownloadResultNavOpen = rootView.findViewById(id);
      if (windowDownloadResultNavOpen == null) {
        break missingId;
      }

      id = R.id.window_download_result_panel;
      LinearLayout windowDownloadResultPanel = rootView.findViewById(id);
      if (windowDownloadResultPanel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the layout's top-level element
      // to be a RelativeLayout, and the arguments follow the constructor's parameter order.
      return new ActivityAttachmentDetailBinding((RelativeLayout) rootView, header, headerDelete,
          headerDownload, pageDescription, pageFileName, pageFooterLayout, pageImageLayout,
          pageImageLoading, pageImagePicture, pageNotAvailableLayout, pagePdfLayout, pagePdfLoading,
          pagePdfView, pageVideoLayout, pageVideoPlay, pageVideoThumbnail, pageWebLayout,
          pageWebLoading, pageWebPage, windowDescriptionBody, windowDescriptionClose,
          windowDescriptionDate, windowDescriptionFileName, windowDescriptionLayout,
          windowDescriptionPanel, windowDescriptionUploader, windowDownloadLoadingBar,
          windowDownloadLoadingCancel, windowDownloadLoadingError, windowDownloadLoadingFileName,
          windowDownloadLoadingLayout, windowDownloadLoadingLogo, windowDownloadLoadingPanel,
          windowDownloadLoadingPercent, windowDownloadLoadingRetry, windowDownloadLoadingSize,
          windowDownloadLoadingTotal, windowDownloadResultFileName, windowDownloadResultFileType,
          windowDownloadResultFolderName, windowDownloadResultLayout, windowDownloadResultNavClose,
          windowDownloadResultNavOpen, windowDownloadResultPanel);
    }
    // Turns the numeric id into its resource name in package:type/entry form so the message is
    // readable; getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup gives a message such as Missing required view with ID:
    // com.solvifen.stscustomer:id/page_pdf_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
