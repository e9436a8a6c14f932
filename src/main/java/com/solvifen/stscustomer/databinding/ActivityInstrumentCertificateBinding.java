/*
 * Binds a layout whose root is a RelativeLayout to 41 typed references to its child views. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child by id
 * in a fixed order and stops at the first one that is not found. It reports that id by resource
 * name through a NullPointerException. When every lookup succeeds, it passes all the views to the
 * private constructor, which stores them in public final fields. Callers then reach the views
 * through those fields and reach the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityInstrumentCertificateBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, typed as RelativeLayout so getRoot can return
   * it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once by the constructor and refers to a view found by id under
   * rootView. Because the fields are final, a view later replaced in the tree is not reflected
   * here.
   */
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final LinearLayout pageEmpty;

  @NonNull
  public final LinearLayout pageInstrumentLayout;

  @NonNull
  public final ImageView pageInstrumentLogo;

  @NonNull
  public final TextView pageInstrumentName;

  @NonNull
  public final TextView pageInstrumentTitle;

  @NonNull
  public final TextView pageInstrumentType;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final SwipeRefreshLayout pageRefresh;

  @NonNull
  public final ImageView pageSearchBtn;

  @NonNull
  public final EditText pageSearchInput;

  @NonNull
  public final RelativeLayout pageSearchLayout;

  @NonNull
  public final RelativeLayout viewLayout;

  @NonNull
  public final ProgressBar viewLoading;

  /**
   * The PDFView type comes from the PDF viewer library. If the id resolved to a view of another
   * class, the assignment in bind would throw ClassCastException instead of reaching the
   * missing-view path.
   */
  @NonNull
  public final PDFView viewPdf;

  /**
   * Field names are kept in alphabetical order. The constructor parameters and the lookups in bind
   * follow that same order, which keeps the three lists easy to check against each other when a
   * view is added or removed.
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

  @NonNull
  public final TextView windowDownloadResultFileName;

  @NonNull
  public final ImageView windowDownloadResultFileType;

  @NonNull
  public final TextView windowDownloadResultFolderName;

  @NonNull
  public final RelativeLayout windowDownloadResultLayout;

  @NonNull
  public final TextView windowDownloadResultMessage;

  @NonNull
  public final TextView windowDownloadResultNavClose;

  @NonNull
  public final TextView windowDownloadResultNavOpen;

  @NonNull
  public final LinearLayout windowDownloadResultPanel;

  @NonNull
  public final CardView windowOptionCertificate;

  @NonNull
  public final ImageView windowOptionClose;

  @NonNull
  public final RelativeLayout windowOptionLayout;

  @NonNull
  public final TextView windowOptionNumber;

  @NonNull
  public final CardView windowOptionPanel;

  @NonNull
  public final CardView windowOptionSticker;

  @NonNull
  public final CardView windowOptionView;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has returned non-null. Arguments are positional, so swapping two parameters of the same
   * type, such as two TextViews, still compiles but wires each field to the wrong view.
   */
  private ActivityInstrumentCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBar header, @NonNull LinearLayout pageEmpty,
      @NonNull LinearLayout pageInstrumentLayout, @NonNull ImageView pageInstrumentLogo,
      @NonNull TextView pageInstrumentName, @NonNull TextView pageInstrumentTitle,
      @NonNull TextView pageInstrumentType, @NonNull RecyclerView pageList,
      @NonNull SwipeRefreshLayout pageRefresh, @NonNull ImageView pageSearchBtn,
      @NonNull EditText pageSearchInput, @NonNull RelativeLayout pageSearchLayout,
      @NonNull RelativeLayout viewLayout, @NonNull ProgressBar viewLoading,
      @NonNull PDFView viewPdf, @NonNull ProgressBar windowDownloadLoadingBar,
      @NonNull ImageView windowDownloadLoadingCancel,
      @NonNull RelativeLayout windowDownloadLoadingError,
      @NonNull TextView windowDownloadLoadingFileName,
      @NonNull RelativeLayout windowDownloadLoadingLayout,
      @NonNull ImageView windowDownloadLoadingLogo,
      @NonNull LinearLayout windowDownloadLoadingPanel,
      @NonNull TextView windowDownloadLoadingPercent, @NonNull TextView windowDownloadLoadingRetry,
      @NonNull TextView windowDownloadLoadingSize, @NonNull TextView windowDownloadLoadingTotal,
      @NonNull TextView windowDownloadResultFileName,
      @NonNull ImageView windowDownloadResultFileType,
      @NonNull TextView windowDownloadResultFolderName,
      @NonNull RelativeLayout windowDownloadResultLayout,
      @NonNull TextView windowDownloadResultMessage,
      @NonNull TextView windowDownloadResultNavClose,
      @NonNull TextView windowDownloadResultNavOpen,
      @NonNull LinearLayout windowDownloadResultPanel,
      @NonNull CardView windowOptionCertificate, @NonNull ImageView windowOptionClose,
      @NonNull RelativeLayout windowOptionLayout, @NonNull TextView windowOptionNumber,
      @NonNull CardView windowOptionPanel, @NonNull CardView windowOptionSticker,
      @NonNull CardView windowOptionView) {
    // The assignments only copy references; no view is inspected or changed here.
    this.rootView = rootView;
    this.header = header;
    this.pageEmpty = pageEmpty;
    this.pageInstrumentLayout = pageInstrumentLayout;
    this.pageInstrumentLogo = pageInstrumentLogo;
    this.pageInstrumentName = pageInstrumentName;
    this.pageInstrumentTitle = pageInstrumentTitle;
    this.pageInstrumentType = pageInstrumentType;
    this.pageList = pageList;
    this.pageRefresh = pageRefresh;
    this.pageSearchBtn = pageSearchBtn;
    this.pageSearchInput = pageSearchInput;
    this.pageSearchLayout = pageSearchLayout;
    this.viewLayout = viewLayout;
    this.viewLoading = viewLoading;
    this.viewPdf = viewPdf;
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
    this.windowDownloadResultMessage = windowDownloadResultMessage;
    this.windowDownloadResultNavClose = windowDownloadResultNavClose;
    this.windowDownloadResultNavOpen = windowDownloadResultNavOpen;
    this.windowDownloadResultPanel = windowDownloadResultPanel;
    this.windowOptionCertificate = windowOptionCertificate;
    this.windowOptionClose = windowOptionClose;
    this.windowOptionLayout = windowOptionLayout;
    this.windowOptionNumber = windowOptionNumber;
    this.windowOptionPanel = windowOptionPanel;
    this.windowOptionSticker = windowOptionSticker;
    this.windowOptionView = windowOptionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that was passed to bind; every bound field lies in its view tree.
    return rootView;
  }

  @NonNull
  public static ActivityInstrumentCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes that depend on a parent are ignored until the root is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstrumentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build the root's layout params from
    // the parent's type without adding the root yet.
    View root = inflater.inflate(R.layout.activity_instrument_certificate, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws before bind runs.
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in the parent before bind runs. A missing
    // view then throws with the root still attached.
    return bind(root);
  }

  @NonNull
  public static ActivityInstrumentCertificateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The return at the end of this block is reached only when all 41 lookups are non-null. A
    // break on any null jumps to the reporting code below, with id still holding the failed
    // lookup.
    missingId: {
      id = R.id.header;
      // findViewById checks rootView itself and then its descendants. If the layout reuses an id,
      // whichever match the search finds first is the one bound.
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_empty;
      LinearLayout pageEmpty = rootView.findViewById(id);
      if (pageEmpty == null) {
        break missingId;
      }

      id = R.id.page_instrument_layout;
      LinearLayout pageInstrumentLayout = rootView.findViewById(id);
      if (pageInstrumentLayout == null) {
        break missingId;
      }

      id = R.id.page_instrument_logo;
      ImageView pageInstrumentLogo = rootView.findViewById(id);
      if (pageInstrumentLogo == null) {
        break missingId;
      }

      id = R.id.page_instrument_name;
      TextView pageInstrumentName = rootView.findViewById(id);
      if (pageInstrumentName == null) {
        break missingId;
      }

      id = R.id.page_instrument_title;
      TextView pageInstrumentTitle = rootView.findViewById(id);
      if (pageInstrumentTitle == null) {
        break missingId;
      }

      id = R.id.page_instrument_type;
      TextView pageInstrumentType = rootView.findViewById(id);
      if (pageInstrumentType == null) {
        break missingId;
      }

      // Only the first missing view in this order is reported. For example, if both page_list and
      // page_refresh are absent, the lookup for page_list breaks out first, so the message names
      // page_list alone.
      id = R.id.page_list;
      RecyclerView pageList = rootView.findViewById(id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.page_refresh;
      SwipeRefreshLayout pageRefresh = rootView.findViewById(id);
      if (pageRefresh == null) {
        break missingId;
      }

      id = R.id.page_search_btn;
      ImageView pageSearchBtn = rootView.findViewById(id);
      if (pageSearchBtn == null) {
        break missingId;
      }

      id = R.id.page_search_input;
      EditText pageSearchInput = rootView.findViewById(id);
      if (pageSearchInput == null) {
        break missingId;
      }

      id = R.id.page_search_layout;
      RelativeLayout pageSearchLayout = rootView.findViewById(id);
      if (pageSearchLayout == null) {
        break missingId;
      }

      id = R.id.view_layout;
      RelativeLayout viewLayout = rootView.findViewById(id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_pdf;
      PDFView viewPdf = rootView.findViewById(id);
      if (viewPdf == null) {
        break missingId;
      }

      // A missing view in the later download and option groups is reported only after every
      // earlier lookup has succeeded. That makes the reported id a reliable pointer to the
      // earliest missing entry, not to the only one.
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

      id = R.id.window_download_result_message;
      TextView windowDownloadResultMessage = rootView.findViewById(id);
      if (windowDownloadResultMessage == null) {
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

      // CardView comes from the AndroidX cardview package. A plain FrameLayout under this id would
      // fail the implicit cast at assignment.
      id = R.id.window_option_certificate;
      CardView windowOptionCertificate = rootView.findViewById(id);
      if (windowOptionCertificate == null) {
        break missingId;
      }

      id = R.id.window_option_close;
      ImageView windowOptionClose = rootView.findViewById(id);
      if (windowOptionClose == null) {
        break missingId;
      }

      id = R.id.window_option_layout;
      RelativeLayout windowOptionLayout = rootView.findViewById(id);
      if (windowOptionLayout == null) {
        break missingId;
      }

      id = R.id.window_option_number;
      TextView windowOptionNumber = rootView.findViewById(id);
      if (windowOptionNumber == null) {
        break missingId;
      }

      id = R.id.window_option_panel;
      CardView windowOptionPanel = rootView.findViewById(id);
      if (windowOptionPanel == null) {
        break missingId;
      }

      id = R.id.window_option_sticker;
      CardView windowOptionSticker = rootView.findViewById(id);
      if (windowOptionSticker == null) {
        break missingId;
      }

      // Last lookup. Succeeding here means every field passed to the constructor below is
      // non-null.
      id = R.id.window_option_view;
      CardView windowOptionView = rootView.findViewById(id);
      if (windowOptionView == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, even though every child view was found.
      return new ActivityInstrumentCertificateBinding((RelativeLayout) rootView, header, pageEmpty,
          pageInstrumentLayout, pageInstrumentLogo, pageInstrumentName, pageInstrumentTitle,
          pageInstrumentType, pageList, pageRefresh, pageSearchBtn, pageSearchInput,
          pageSearchLayout, viewLayout, viewLoading, viewPdf, windowDownloadLoadingBar,
          windowDownloadLoadingCancel, windowDownloadLoadingError, windowDownloadLoadingFileName,
          windowDownloadLoadingLayout, windowDownloadLoadingLogo, windowDownloadLoadingPanel,
          windowDownloadLoadingPercent, windowDownloadLoadingRetry, windowDownloadLoadingSize,
          windowDownloadLoadingTotal, windowDownloadResultFileName, windowDownloadResultFileType,
          windowDownloadResultFolderName, windowDownloadResultLayout, windowDownloadResultMessage,
          windowDownloadResultNavClose, windowDownloadResultNavOpen, windowDownloadResultPanel,
          windowOptionCertificate, windowOptionClose, windowOptionLayout, windowOptionNumber,
          windowOptionPanel, windowOptionSticker, windowOptionView);
    }
    // id holds the value assigned just before the failed lookup. For example, if view_pdf is
    // missing, id equals R.id.view_pdf, and getResourceName returns the package name followed by
    // ":id/view_pdf".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException. A caller that wants to handle a missing view
    // must catch that type, and the message always starts with this fixed prefix followed by the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
