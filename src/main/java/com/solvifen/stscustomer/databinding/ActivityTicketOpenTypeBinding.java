/*
 * Wraps the views of the activity_ticket_open_type layout in one object, so callers reach each
 * view through a typed field instead of repeated id lookups. The inflate methods build the view
 * tree from that layout and hand its top view to bind. bind looks up every required id in a fixed
 * order and fails on the first one that is absent. Only bind calls the private constructor, so an
 * instance exists only when all views were found, and its fields stay fixed for the life of the
 * object. Nothing here changes the views themselves.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityTicketOpenTypeBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and handed out only through getRoot; bind casts it to
   * RelativeLayout, so a layout whose top element is another type cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds the view bind found under the id of the same name in snake case,
   * such as error_layout for errorLayout, and the field types match the casts made in bind.
   */
  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button errorRetryBtn;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final LinearLayout headerScanQr;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView pageComplaintAlias;

  @NonNull
  public final CardView pageComplaintLayout;

  @NonNull
  public final TextView pageComplaintRequestAlias;

  @NonNull
  public final CardView pageComplaintRequestLayout;

  @NonNull
  public final TextView pageComplaintRequestTitle;

  @NonNull
  public final TextView pageComplaintTitle;

  @NonNull
  public final ImageView pageNonTechnicalInfo;

  @NonNull
  public final TextView pageNonTechnicalTitle;

  @NonNull
  public final TextView pageOtherAlias;

  @NonNull
  public final CardView pageOtherLayout;

  @NonNull
  public final TextView pageOtherTitle;

  @NonNull
  public final TextView pageServiceAlias;

  @NonNull
  public final CardView pageServiceLayout;

  @NonNull
  public final TextView pageServiceTitle;

  @NonNull
  public final ImageView pageTechnicalInfo;

  @NonNull
  public final TextView pageTechnicalTitle;

  @NonNull
  public final TextView windowInfo1Body;

  @NonNull
  public final TextView windowInfo1Title;

  @NonNull
  public final TextView windowInfo2Body;

  @NonNull
  public final TextView windowInfo2Title;

  @NonNull
  public final ImageView windowInfoClose;

  @NonNull
  public final RelativeLayout windowInfoLayout;

  @NonNull
  public final LinearLayout windowInfoPanel;

  @NonNull
  public final TextView windowInfoTitle;

  /**
   * Stores each view that bind has already looked up, unchanged; being private, it can only be
   * reached through bind, which is what keeps all the NonNull fields non-null.
   */
  private ActivityTicketOpenTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout errorLayout, @NonNull TextView errorMessage,
      @NonNull Button errorRetryBtn, @NonNull HeaderBar header,
      @NonNull LinearLayout headerScanQr, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout loadingLayout, @NonNull TextView pageComplaintAlias,
      @NonNull CardView pageComplaintLayout, @NonNull TextView pageComplaintRequestAlias,
      @NonNull CardView pageComplaintRequestLayout, @NonNull TextView pageComplaintRequestTitle,
      @NonNull TextView pageComplaintTitle, @NonNull ImageView pageNonTechnicalInfo,
      @NonNull TextView pageNonTechnicalTitle, @NonNull TextView pageOtherAlias,
      @NonNull CardView pageOtherLayout, @NonNull TextView pageOtherTitle,
      @NonNull TextView pageServiceAlias, @NonNull CardView pageServiceLayout,
      @NonNull TextView pageServiceTitle, @NonNull ImageView pageTechnicalInfo,
      @NonNull TextView pageTechnicalTitle, @NonNull TextView windowInfo1Body,
      @NonNull TextView windowInfo1Title, @NonNull TextView windowInfo2Body,
      @NonNull TextView windowInfo2Title, @NonNull ImageView windowInfoClose,
      @NonNull RelativeLayout windowInfoLayout, @NonNull LinearLayout windowInfoPanel,
      @NonNull TextView windowInfoTitle) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.errorRetryBtn = errorRetryBtn;
    this.header = header;
    this.headerScanQr = headerScanQr;
    this.layout = layout;
    this.loadingLayout = loadingLayout;
    this.pageComplaintAlias = pageComplaintAlias;
    this.pageComplaintLayout = pageComplaintLayout;
    this.pageComplaintRequestAlias = pageComplaintRequestAlias;
    this.pageComplaintRequestLayout = pageComplaintRequestLayout;
    this.pageComplaintRequestTitle = pageComplaintRequestTitle;
    this.pageComplaintTitle = pageComplaintTitle;
    this.pageNonTechnicalInfo = pageNonTechnicalInfo;
    this.pageNonTechnicalTitle = pageNonTechnicalTitle;
    this.pageOtherAlias = pageOtherAlias;
    this.pageOtherLayout = pageOtherLayout;
    this.pageOtherTitle = pageOtherTitle;
    this.pageServiceAlias = pageServiceAlias;
    this.pageServiceLayout = pageServiceLayout;
    this.pageServiceTitle = pageServiceTitle;
    this.pageTechnicalInfo = pageTechnicalInfo;
    this.pageTechnicalTitle = pageTechnicalTitle;
    this.windowInfo1Body = windowInfo1Body;
    this.windowInfo1Title = windowInfo1Title;
    this.windowInfo2Body = windowInfo2Body;
    this.windowInfo2Title = windowInfo2Title;
    this.windowInfoClose = windowInfoClose;
    this.windowInfoLayout = windowInfoLayout;
    this.windowInfoPanel = windowInfoPanel;
    this.windowInfoTitle = windowInfoTitle;
  }

  /**
   * Returns the same object bind received, so for a binding made by inflate it is the freshly
   * inflated top view; the declared type narrows the ViewBinding return to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree is built detached and the layout_ attributes on the top
   * element are not turned into layout parameters; a container that later adds the root without
   * parameters falls back to its own defaults.
   */
  @NonNull
  public static ActivityTicketOpenTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent may be null only while attachToParent is false,
   * because a true flag leads straight to parent.addView.
   */
  @NonNull
  public static ActivityTicketOpenTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters for
    // that parent from the top element's layout_ attributes while leaving the view detached, so
    // inflate returns the layout's own top view for bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_ticket_open_type, parent, false);
    // The view already carries the parameters made during inflation, so addView keeps them;
    // addView on a view that already has a parent throws IllegalStateException, which is why
    // inflation above never attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that the given view tree holds every view this layout requires and wraps them in a new
   * binding; rootView may be the inflated top view or any view whose subtree carries the same ids,
   * as long as it is itself a RelativeLayout.
   */
  @NonNull
  public static ActivityTicketOpenTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The order of these lookups decides the message: if both error_message and header were
      // absent, id would hold error_message when the break runs, because that lookup comes
      // earlier, and header would never be tried.
      id = R.id.error_layout;
      // findViewById searches rootView and its descendants, and its result is cast to the declared
      // type at assignment, so a view under this id of a different class throws ClassCastException
      // here rather than being reported as missing.
      RelativeLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_retry_btn;
      Button errorRetryBtn = rootView.findViewById(id);
      if (errorRetryBtn == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_scan_qr;
      LinearLayout headerScanQr = rootView.findViewById(id);
      if (headerScanQr == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      RelativeLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.page_complaint_alias;
      TextView pageComplaintAlias = rootView.findViewById(id);
      if (pageComplaintAlias == null) {
        break missingId;
      }

      id = R.id.page_complaint_layout;
      CardView pageComplaintLayout = rootView.findViewById(id);
      if (pageComplaintLayout == null) {
        break missingId;
      }

      id = R.id.page_complaint_request_alias;
      TextView pageComplaintRequestAlias = rootView.findViewById(id);
      if (pageComplaintRequestAlias == null) {
        break missingId;
      }

      id = R.id.page_complaint_request_layout;
      CardView pageComplaintRequestLayout = rootView.findViewById(id);
      if (pageComplaintRequestLayout == null) {
        break missingId;
      }

      id = R.id.page_complaint_request_title;
      TextView pageComplaintRequestTitle = rootView.findViewById(id);
      if (pageComplaintRequestTitle == null) {
        break missingId;
      }

      id = R.id.page_complaint_title;
      TextView pageComplaintTitle = rootView.findViewById(id);
      if (pageComplaintTitle == null) {
        break missingId;
      }

      id = R.id.page_non_technical_info;
      ImageView pageNonTechnicalInfo = rootView.findViewById(id);
      if (pageNonTechnicalInfo == null) {
        break missingId;
      }

      id = R.id.page_non_technical_title;
      TextView pageNonTechnicalTitle = rootView.findViewById(id);
      if (pageNonTechnicalTitle == null) {
        break missingId;
      }

      id = R.id.page_other_alias;
      TextView pageOtherAlias = rootView.findViewById(id);
      if (pageOtherAlias == null) {
        break missingId;
      }

      id = R.id.page_other_layout;
      CardView pageOtherLayout = rootView.findViewById(id);
      if (pageOtherLayout == null) {
        break missingId;
      }

      id = R.id.page_other_title;
      TextView pageOtherTitle = rootView.findViewById(id);
      if (pageOtherTitle == null) {
        break missingId;
      }

      id = R.id.page_service_alias;
      TextView pageServiceAlias = rootView.findViewById(id);
      if (pageServiceAlias == null) {
        break missingId;
      }

      id = R.id.page_service_layout;
      CardView pageServiceLayout = rootView.findViewById(id);
      if (pageServiceLayout == null) {
        break missingId;
      }

      id = R.id.page_service_title;
      TextView pageServiceTitle = rootView.findViewById(id);
      if (pageServiceTitle == null) {
        break missingId;
      }

      id = R.id.page_technical_info;
      ImageView pageTechnicalInfo = rootView.findViewById(id);
      if (pageTechnicalInfo == null) {
        break missingId;
      }

      id = R.id.page_technical_title;
      TextView pageTechnicalTitle = rootView.findViewById(id);
      if (pageTechnicalTitle == null) {
        break missingId;
      }

      id = R.id.window_info_1_body;
      TextView windowInfo1Body = rootView.findViewById(id);
      if (windowInfo1Body == null) {
        break missingId;
      }

      id = R.id.window_info_1_title;
      TextView windowInfo1Title = rootView.findViewById(id);
      if (windowInfo1Title == null) {
        break missingId;
      }

      id = R.id.window_info_2_body;
      TextView windowInfo2Body = rootView.findViewById(id);
      if (windowInfo2Body == null) {
        break missingId;
      }

      id = R.id.window_info_2_title;
      TextView windowInfo2Title = rootView.findViewById(id);
      if (windowInfo2Title == null) {
        break missingId;
      }

      id = R.id.window_info_close;
      ImageView windowInfoClose = rootView.findViewById(id);
      if (windowInfoClose == null) {
        break missingId;
      }

      id = R.id.window_info_layout;
      RelativeLayout windowInfoLayout = rootView.findViewById(id);
      if (windowInfoLayout == null) {
        break missingId;
      }

      id = R.id.window_info_panel;
      LinearLayout windowInfoPanel = rootView.findViewById(id);
      if (windowInfoPanel == null) {
        break missingId;
      }

      id = R.id.window_info_title;
      TextView windowInfoTitle = rootView.findViewById(id);
      if (windowInfoTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded; the cast of rootView happens last, so
      // a tree with all ids but a non-RelativeLayout top view fails with ClassCastException, not
      // with the missing-view message.
      return new ActivityTicketOpenTypeBinding((RelativeLayout) rootView, errorLayout, errorMessage,
          errorRetryBtn, header, headerScanQr, layout, loadingLayout, pageComplaintAlias,
          pageComplaintLayout, pageComplaintRequestAlias, pageComplaintRequestLayout,
          pageComplaintRequestTitle, pageComplaintTitle, pageNonTechnicalInfo, pageNonTechnicalTitle,
          pageOtherAlias, pageOtherLayout, pageOtherTitle, pageServiceAlias, pageServiceLayout,
          pageServiceTitle, pageTechnicalInfo, pageTechnicalTitle, windowInfo1Body, windowInfo1Title,
          windowInfo2Body, windowInfo2Title, windowInfoClose, windowInfoLayout, windowInfoPanel,
          windowInfoTitle);
    }
    // Turns the numeric id into its resource name, such as
    // "com.solvifen.stscustomer:id/error_layout", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so a caller
    // that wants to handle a missing view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
