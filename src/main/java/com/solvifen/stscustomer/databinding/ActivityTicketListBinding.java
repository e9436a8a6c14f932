/*
 * Binds the views of the R.layout.activity_ticket_list layout to typed, final fields so that
 * callers reach each view without repeating lookups. A caller either inflates the layout through
 * one of the inflate overloads, which pass the new tree to bind, or passes an existing tree to
 * bind directly. bind looks up every required id beneath the given root in a fixed alphabetical
 * sequence. It stops at the first id not found and throws NullPointerException naming that id;
 * otherwise it hands all found views to the private constructor. A binding shares no state with
 * other instances, is not changed after construction, and getRoot returns the root that the
 * lookups started from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * Instances can only be created through bind, because the constructor is private and both inflate
 * overloads end in bind. Every field is final and set once, so a binding describes one specific
 * view tree. Binding a second inflation yields a separate object whose fields point at different
 * views. Holding a binding keeps every view it references reachable, including the whole tree
 * through rootView.
 */
public final class ActivityTicketListBinding implements ViewBinding {
  /**
   * This is the view passed to bind, stored after a cast to RelativeLayout. It is the top of the
   * tree in which every other field was found. Unlike the other fields it is private, so callers
   * reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.header. The declared type is HeaderBar, so the element with that id in the
   * layout must be a HeaderBar or a subclass. Otherwise the assignment in bind fails with
   * ClassCastException before its null check runs.
   */
  @NonNull
  public final HeaderBar header;

  /**
   * Found under R.id.header_search_btn. It is typed as RelativeLayout rather than a button class,
   * so click handling must be set on it as a plain View. The binding registers no listeners on
   * this field or on any other.
   */
  @NonNull
  public final RelativeLayout headerSearchBtn;

  /**
   * Found under R.id.header_search_input. It is typed as EditText, so callers can read and set its
   * text directly; the binding neither reads nor changes its contents.
   */
  @NonNull
  public final EditText headerSearchInput;

  /**
   * Found under R.id.page_empty. The binding leaves its visibility as the layout declares it, so
   * toggling it against pageList is up to the caller.
   */
  @NonNull
  public final LinearLayout pageEmpty;

  /**
   * A RelativeLayout found under R.id.page_export_layout. It is a different id from
   * window_export_layout, which is bound further down.
   */
  @NonNull
  public final RelativeLayout pageExportLayout;

  /**
   * This starts the first of three page_filter groups, for priority, status and type. Each group
   * is an arrow ImageView, a layout LinearLayout and a value TextView, each bound from its own id.
   * The three groups have identical field types, so code written for one group works on another by
   * swapping the fields.
   */
  @NonNull
  public final ImageView pageFilterPriorityArrow;

  /**
   * LinearLayout of the priority group, found under R.id.page_filter_priority_layout.
   */
  @NonNull
  public final LinearLayout pageFilterPriorityLayout;

  /**
   * Found under R.id.page_filter_priority_value. It is a TextView whose text is whatever the
   * layout declares until the caller sets it.
   */
  @NonNull
  public final TextView pageFilterPriorityValue;

  /**
   * Status counterpart of pageFilterPriorityArrow, found under R.id.page_filter_status_arrow.
   */
  @NonNull
  public final ImageView pageFilterStatusArrow;

  @NonNull
  public final LinearLayout pageFilterStatusLayout;

  /**
   * Status counterpart of pageFilterPriorityValue, found under R.id.page_filter_status_value.
   */
  @NonNull
  public final TextView pageFilterStatusValue;

  /**
   * Type counterpart of pageFilterPriorityArrow, found under R.id.page_filter_type_arrow.
   */
  @NonNull
  public final ImageView pageFilterTypeArrow;

  @NonNull
  public final LinearLayout pageFilterTypeLayout;

  /**
   * Type counterpart of pageFilterPriorityValue, found under R.id.page_filter_type_value.
   */
  @NonNull
  public final TextView pageFilterTypeValue;

  /**
   * Found under R.id.page_list. The binding sets neither an adapter nor a layout manager on this
   * RecyclerView, so the caller must supply both before any item can appear.
   */
  @NonNull
  public final RecyclerView pageList;

  /**
   * Found under R.id.page_refresh. The binding attaches no refresh listener and does not change
   * the refreshing state; both are left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout pageRefresh;

  /**
   * This starts the window_download_loading fields. Their ids were looked up beneath the same root
   * as the page views. findViewById finds views regardless of visibility, so these fields are set
   * even while the views are hidden.
   */
  @NonNull
  public final ProgressBar windowDownloadLoadingBar;

  /**
   * An ImageView found under R.id.window_download_loading_cancel. Any click handling for it must
   * be attached by the caller.
   */
  @NonNull
  public final ImageView windowDownloadLoadingCancel;

  /**
   * A RelativeLayout found under R.id.window_download_loading_error. It is a single view with no
   * companion title field.
   */
  @NonNull
  public final RelativeLayout windowDownloadLoadingError;

  @NonNull
  public final TextView windowDownloadLoadingFileName;

  /**
   * A RelativeLayout, while windowDownloadLoadingPanel below is a LinearLayout. The two come from
   * separate ids and are held in separate fields.
   */
  @NonNull
  public final RelativeLayout windowDownloadLoadingLayout;

  @NonNull
  public final ImageView windowDownloadLoadingLogo;

  @NonNull
  public final LinearLayout windowDownloadLoadingPanel;

  @NonNull
  public final TextView windowDownloadLoadingPercent;

  /**
   * Found under R.id.window_download_loading_retry as a TextView, not a button class. Click
   * handling has to be attached as on any View.
   */
  @NonNull
  public final TextView windowDownloadLoadingRetry;

  @NonNull
  public final TextView windowDownloadLoadingSize;

  @NonNull
  public final TextView windowDownloadLoadingTotal;

  /**
   * This starts the window_download_result fields. Field types must match the layout elements. For
   * example, window_download_result_file_type is bound as an ImageView, so changing that element
   * to a TextView in the layout makes bind throw ClassCastException.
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
  public final TextView windowDownloadResultMessage;

  /**
   * NavClose and NavOpen are both TextViews with separate ids. If their ids were swapped in the
   * layout, bind would still succeed, because both fields have the same type.
   */
  @NonNull
  public final TextView windowDownloadResultNavClose;

  @NonNull
  public final TextView windowDownloadResultNavOpen;

  @NonNull
  public final LinearLayout windowDownloadResultPanel;

  /**
   * This starts the window_export fields. windowExportDateEnd is declared before
   * windowExportDateStart, here and in the constructor, following the alphabetical order of their
   * ids. Check names rather than positions when editing this group.
   */
  @NonNull
  public final ImageView windowExportClose;

  @NonNull
  public final TextView windowExportDateEnd;

  @NonNull
  public final TextView windowExportDateStart;

  /**
   * A RelativeLayout found under R.id.window_export_download. It is distinct from the
   * window_download_ groups above despite the similar wording.
   */
  @NonNull
  public final RelativeLayout windowExportDownload;

  @NonNull
  public final RelativeLayout windowExportLayout;

  @NonNull
  public final LinearLayout windowExportPanel;

  /**
   * This starts the window_filter_priority fields. The options All, High, Low and Medium each have
   * a Check ImageView, a Layout LinearLayout and a Title TextView. Close, Layout, Panel and Submit
   * views sit among them where their ids fall alphabetically, which is also why Low comes before
   * Medium.
   */
  @NonNull
  public final ImageView windowFilterPriorityAllCheck;

  @NonNull
  public final LinearLayout windowFilterPriorityAllLayout;

  @NonNull
  public final TextView windowFilterPriorityAllTitle;

  /**
   * Found under R.id.window_filter_priority_close. It is an ImageView of its own and not one of
   * the per-option Check views.
   */
  @NonNull
  public final ImageView windowFilterPriorityClose;

  @NonNull
  public final ImageView windowFilterPriorityHighCheck;

  @NonNull
  public final LinearLayout windowFilterPriorityHighLayout;

  @NonNull
  public final TextView windowFilterPriorityHighTitle;

  /**
   * A RelativeLayout found under R.id.window_filter_priority_layout. It differs from
   * page_filter_priority_layout, which is a LinearLayout bound near the top.
   */
  @NonNull
  public final RelativeLayout windowFilterPriorityLayout;

  @NonNull
  public final ImageView windowFilterPriorityLowCheck;

  @NonNull
  public final LinearLayout windowFilterPriorityLowLayout;

  @NonNull
  public final TextView windowFilterPriorityLowTitle;

  @NonNull
  public final ImageView windowFilterPriorityMediumCheck;

  @NonNull
  public final LinearLayout windowFilterPriorityMediumLayout;

  @NonNull
  public final TextView windowFilterPriorityMediumTitle;

  @NonNull
  public final LinearLayout windowFilterPriorityPanel;

  /**
   * A RelativeLayout found under R.id.window_filter_priority_submit. The binding attaches no
   * handler to it.
   */
  @NonNull
  public final RelativeLayout windowFilterPrioritySubmit;

  /**
   * This starts the window_filter_status fields. The eight options Cancel, Close, Confirm, Done,
   * Hold, New, Restart and Start each have a Check, Layout and Title view. Complete, Running,
   * Layout, Panel, Submit and the _close ImageView stand alone.
   */
  @NonNull
  public final ImageView windowFilterStatusCancelCheck;

  @NonNull
  public final LinearLayout windowFilterStatusCancelLayout;

  @NonNull
  public final TextView windowFilterStatusCancelTitle;

  /**
   * Bound from R.id.window_filter_status_close, which is a different id from
   * window_filter_status_close_check on the next field. The Close option's triple uses the
   * _close_check, _close_layout and _close_title ids, so do not mix this field up with that triple
   * when wiring listeners.
   */
  @NonNull
  public final ImageView windowFilterStatusClose;

  @NonNull
  public final ImageView windowFilterStatusCloseCheck;

  @NonNull
  public final LinearLayout windowFilterStatusCloseLayout;

  @NonNull
  public final TextView windowFilterStatusCloseTitle;

  /**
   * A RelativeLayout found under R.id.window_filter_status_complete. Unlike the option rows it has
   * no Check or Title companion, and windowFilterStatusRunning below has the same single-view
   * shape.
   */
  @NonNull
  public final RelativeLayout windowFilterStatusComplete;

  @NonNull
  public final ImageView windowFilterStatusConfirmCheck;

  @NonNull
  public final LinearLayout windowFilterStatusConfirmLayout;

  @NonNull
  public final TextView windowFilterStatusConfirmTitle;

  @NonNull
  public final ImageView windowFilterStatusDoneCheck;

  @NonNull
  public final LinearLayout windowFilterStatusDoneLayout;

  @NonNull
  public final TextView windowFilterStatusDoneTitle;

  @NonNull
  public final ImageView windowFilterStatusHoldCheck;

  @NonNull
  public final LinearLayout windowFilterStatusHoldLayout;

  @NonNull
  public final TextView windowFilterStatusHoldTitle;

  /**
   * A RelativeLayout found under R.id.window_filter_status_layout, the status group's counterpart
   * of windowFilterPriorityLayout.
   */
  @NonNull
  public final RelativeLayout windowFilterStatusLayout;

  @NonNull
  public final ImageView windowFilterStatusNewCheck;

  @NonNull
  public final LinearLayout windowFilterStatusNewLayout;

  @NonNull
  public final TextView windowFilterStatusNewTitle;

  /**
   * A LinearLayout found under R.id.window_filter_status_panel, matching the Panel field type of
   * the priority and type groups.
   */
  @NonNull
  public final LinearLayout windowFilterStatusPanel;

  @NonNull
  public final ImageView windowFilterStatusRestartCheck;

  @NonNull
  public final LinearLayout windowFilterStatusRestartLayout;

  @NonNull
  public final TextView windowFilterStatusRestartTitle;

  @NonNull
  public final RelativeLayout windowFilterStatusRunning;

  @NonNull
  public final ImageView windowFilterStatusStartCheck;

  @NonNull
  public final LinearLayout windowFilterStatusStartLayout;

  @NonNull
  public final TextView windowFilterStatusStartTitle;

  /**
   * A RelativeLayout found under R.id.window_filter_status_submit, with the same type as the
   * Submit fields of the other filter groups.
   */
  @NonNull
  public final RelativeLayout windowFilterStatusSubmit;

  /**
   * This starts the window_filter_type fields. The options All, Complaint, ComplaintRequest, Other
   * and Service each have Check, Layout and Title views, alongside Close, Layout, Panel and
   * Submit.
   */
  @NonNull
  public final ImageView windowFilterTypeAllCheck;

  @NonNull
  public final LinearLayout windowFilterTypeAllLayout;

  @NonNull
  public final TextView windowFilterTypeAllTitle;

  @NonNull
  public final ImageView windowFilterTypeClose;

  @NonNull
  public final ImageView windowFilterTypeComplaintCheck;

  @NonNull
  public final LinearLayout windowFilterTypeComplaintLayout;

  /**
   * The ComplaintRequest fields use the window_filter_type_complaint_request_ prefix, which begins
   * with the Complaint prefix. The ids are still distinct, and alphabetical order places these
   * fields between the Complaint layout field and the Complaint title field.
   */
  @NonNull
  public final ImageView windowFilterTypeComplaintRequestCheck;

  @NonNull
  public final LinearLayout windowFilterTypeComplaintRequestLayout;

  @NonNull
  public final TextView windowFilterTypeComplaintRequestTitle;

  @NonNull
  public final TextView windowFilterTypeComplaintTitle;

  /**
   * A RelativeLayout found under R.id.window_filter_type_layout, the type group's counterpart of
   * the other filter Layout fields.
   */
  @NonNull
  public final RelativeLayout windowFilterTypeLayout;

  @NonNull
  public final ImageView windowFilterTypeOtherCheck;

  @NonNull
  public final LinearLayout windowFilterTypeOtherLayout;

  @NonNull
  public final TextView windowFilterTypeOtherTitle;

  @NonNull
  public final LinearLayout windowFilterTypePanel;

  @NonNull
  public final ImageView windowFilterTypeServiceCheck;

  @NonNull
  public final LinearLayout windowFilterTypeServiceLayout;

  @NonNull
  public final TextView windowFilterTypeServiceTitle;

  /**
   * Last field. It is a RelativeLayout found under R.id.window_filter_type_submit and is also the
   * last id that bind looks up.
   */
  @NonNull
  public final RelativeLayout windowFilterTypeSubmit;

  /**
   * The constructor is private so that only bind creates instances, after it has confirmed that
   * every view exists. Parameters follow the field order and the argument list at the end of bind.
   * Many neighbouring parameters share a type, so a swapped pair in either place still compiles
   * and quietly binds the wrong view to a field.
   */
  private ActivityTicketListBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull RelativeLayout headerSearchBtn, @NonNull EditText headerSearchInput,
      @NonNull LinearLayout pageEmpty, @NonNull RelativeLayout pageExportLayout,
      @NonNull ImageView pageFilterPriorityArrow, @NonNull LinearLayout pageFilterPriorityLayout,
      @NonNull TextView pageFilterPriorityValue, @NonNull ImageView pageFilterStatusArrow,
      @NonNull LinearLayout pageFilterStatusLayout, @NonNull TextView pageFilterStatusValue,
      @NonNull ImageView pageFilterTypeArrow, @NonNull LinearLayout pageFilterTypeLayout,
      @NonNull TextView pageFilterTypeValue, @NonNull RecyclerView pageList,
      @NonNull SwipeRefreshLayout pageRefresh, @NonNull ProgressBar windowDownloadLoadingBar,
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
      @NonNull TextView windowDownloadResultMessage,
      @NonNull TextView windowDownloadResultNavClose, @NonNull TextView windowDownloadResultNavOpen,
      @NonNull LinearLayout windowDownloadResultPanel, @NonNull ImageView windowExportClose,
      @NonNull TextView windowExportDateEnd, @NonNull TextView windowExportDateStart,
      @NonNull RelativeLayout windowExportDownload, @NonNull RelativeLayout windowExportLayout,
      @NonNull LinearLayout windowExportPanel, @NonNull ImageView windowFilterPriorityAllCheck,
      @NonNull LinearLayout windowFilterPriorityAllLayout,
      @NonNull TextView windowFilterPriorityAllTitle,
      @NonNull ImageView windowFilterPriorityClose,
      @NonNull ImageView windowFilterPriorityHighCheck,
      @NonNull LinearLayout windowFilterPriorityHighLayout,
      @NonNull TextView windowFilterPriorityHighTitle,
      @NonNull RelativeLayout windowFilterPriorityLayout,
      @NonNull ImageView windowFilterPriorityLowCheck,
      @NonNull LinearLayout windowFilterPriorityLowLayout,
      @NonNull TextView windowFilterPriorityLowTitle,
      @NonNull ImageView windowFilterPriorityMediumCheck,
      @NonNull LinearLayout windowFilterPriorityMediumLayout,
      @NonNull TextView windowFilterPriorityMediumTitle,
      @NonNull LinearLayout windowFilterPriorityPanel,
      @NonNull RelativeLayout windowFilterPrioritySubmit,
      @NonNull ImageView windowFilterStatusCancelCheck,
      @NonNull LinearLayout windowFilterStatusCancelLayout,
      @NonNull TextView windowFilterStatusCancelTitle, @NonNull ImageView windowFilterStatusClose,
      @NonNull ImageView windowFilterStatusCloseCheck,
      @NonNull LinearLayout windowFilterStatusCloseLayout,
      @NonNull TextView windowFilterStatusCloseTitle,
      @NonNull RelativeLayout windowFilterStatusComplete,
      @NonNull ImageView windowFilterStatusConfirmCheck,
      @NonNull LinearLayout windowFilterStatusConfirmLayout,
      @NonNull TextView windowFilterStatusConfirmTitle,
      @NonNull ImageView windowFilterStatusDoneCheck,
      @NonNull LinearLayout windowFilterStatusDoneLayout,
      @NonNull TextView windowFilterStatusDoneTitle,
      @NonNull ImageView windowFilterStatusHoldCheck,
      @NonNull LinearLayout windowFilterStatusHoldLayout,
      @NonNull TextView windowFilterStatusHoldTitle, @NonNull RelativeLayout windowFilterStatusLayout,
      @NonNull ImageView windowFilterStatusNewCheck,
      @NonNull LinearLayout windowFilterStatusNewLayout,
      @NonNull TextView windowFilterStatusNewTitle, @NonNull LinearLayout windowFilterStatusPanel,
      @NonNull ImageView windowFilterStatusRestartCheck,
      @NonNull LinearLayout windowFilterStatusRestartLayout,
      @NonNull TextView windowFilterStatusRestartTitle,
      @NonNull RelativeLayout windowFilterStatusRunning,
      @NonNull ImageView windowFilterStatusStartCheck,
      @NonNull LinearLayout windowFilterStatusStartLayout,
      @NonNull TextView windowFilterStatusStartTitle,
      @NonNull RelativeLayout windowFilterStatusSubmit,
      @NonNull ImageView windowFilterTypeAllCheck, @NonNull LinearLayout windowFilterTypeAllLayout,
      @NonNull TextView windowFilterTypeAllTitle, @NonNull ImageView windowFilterTypeClose,
      @NonNull ImageView windowFilterTypeComplaintCheck,
      @NonNull LinearLayout windowFilterTypeComplaintLayout,
      @NonNull ImageView windowFilterTypeComplaintRequestCheck,
      @NonNull LinearLayout windowFilterTypeComplaintRequestLayout,
      @NonNull TextView windowFilterTypeComplaintRequestTitle,
      @NonNull TextView windowFilterTypeComplaintTitle,
      @NonNull RelativeLayout windowFilterTypeLayout,
      @NonNull ImageView windowFilterTypeOtherCheck,
      @NonNull LinearLayout windowFilterTypeOtherLayout,
      @NonNull TextView windowFilterTypeOtherTitle, @NonNull LinearLayout windowFilterTypePanel,
      @NonNull ImageView windowFilterTypeServiceCheck,
      @NonNull LinearLayout windowFilterTypeServiceLayout,
      @NonNull TextView windowFilterTypeServiceTitle,
      @NonNull RelativeLayout windowFilterTypeSubmit) {
    // The constructor does no null or type checks of its own. @NonNull is an annotation for tools,
    // not a runtime check, so the guarantee that no field is null comes from bind, the only
    // caller.
    this.rootView = rootView;
    this.header = header;
    this.headerSearchBtn = headerSearchBtn;
    this.headerSearchInput = headerSearchInput;
    this.pageEmpty = pageEmpty;
    this.pageExportLayout = pageExportLayout;
    this.pageFilterPriorityArrow = pageFilterPriorityArrow;
    this.pageFilterPriorityLayout = pageFilterPriorityLayout;
    this.pageFilterPriorityValue = pageFilterPriorityValue;
    this.pageFilterStatusArrow = pageFilterStatusArrow;
    this.pageFilterStatusLayout = pageFilterStatusLayout;
    this.pageFilterStatusValue = pageFilterStatusValue;
    this.pageFilterTypeArrow = pageFilterTypeArrow;
    this.pageFilterTypeLayout = pageFilterTypeLayout;
    this.pageFilterTypeValue = pageFilterTypeValue;
    this.pageList = pageList;
    this.pageRefresh = pageRefresh;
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
    this.windowExportClose = windowExportClose;
    this.windowExportDateEnd = windowExportDateEnd;
    this.windowExportDateStart = windowExportDateStart;
    this.windowExportDownload = windowExportDownload;
    this.windowExportLayout = windowExportLayout;
    this.windowExportPanel = windowExportPanel;
    this.windowFilterPriorityAllCheck = windowFilterPriorityAllCheck;
    this.windowFilterPriorityAllLayout = windowFilterPriorityAllLayout;
    this.windowFilterPriorityAllTitle = windowFilterPriorityAllTitle;
    this.windowFilterPriorityClose = windowFilterPriorityClose;
    this.windowFilterPriorityHighCheck = windowFilterPriorityHighCheck;
    this.windowFilterPriorityHighLayout = windowFilterPriorityHighLayout;
    this.windowFilterPriorityHighTitle = windowFilterPriorityHighTitle;
    this.windowFilterPriorityLayout = windowFilterPriorityLayout;
    this.windowFilterPriorityLowCheck = windowFilterPriorityLowCheck;
    this.windowFilterPriorityLowLayout = windowFilterPriorityLowLayout;
    this.windowFilterPriorityLowTitle = windowFilterPriorityLowTitle;
    this.windowFilterPriorityMediumCheck = windowFilterPriorityMediumCheck;
    this.windowFilterPriorityMediumLayout = windowFilterPriorityMediumLayout;
    this.windowFilterPriorityMediumTitle = windowFilterPriorityMediumTitle;
    this.windowFilterPriorityPanel = windowFilterPriorityPanel;
    this.windowFilterPrioritySubmit = windowFilterPrioritySubmit;
    this.windowFilterStatusCancelCheck = windowFilterStatusCancelCheck;
    this.windowFilterStatusCancelLayout = windowFilterStatusCancelLayout;
    this.windowFilterStatusCancelTitle = windowFilterStatusCancelTitle;
    this.windowFilterStatusClose = windowFilterStatusClose;
    this.windowFilterStatusCloseCheck = windowFilterStatusCloseCheck;
    this.windowFilterStatusCloseLayout = windowFilterStatusCloseLayout;
    this.windowFilterStatusCloseTitle = windowFilterStatusCloseTitle;
    this.windowFilterStatusComplete = windowFilterStatusComplete;
    this.windowFilterStatusConfirmCheck = windowFilterStatusConfirmCheck;
    this.windowFilterStatusConfirmLayout = windowFilterStatusConfirmLayout;
    this.windowFilterStatusConfirmTitle = windowFilterStatusConfirmTitle;
    this.windowFilterStatusDoneCheck = windowFilterStatusDoneCheck;
    this.windowFilterStatusDoneLayout = windowFilterStatusDoneLayout;
    this.windowFilterStatusDoneTitle = windowFilterStatusDoneTitle;
    this.windowFilterStatusHoldCheck = windowFilterStatusHoldCheck;
    this.windowFilterStatusHoldLayout = windowFilterStatusHoldLayout;
    this.windowFilterStatusHoldTitle = windowFilterStatusHoldTitle;
    this.windowFilterStatusLayout = windowFilterStatusLayout;
    this.windowFilterStatusNewCheck = windowFilterStatusNewCheck;
    this.windowFilterStatusNewLayout = windowFilterStatusNewLayout;
    this.windowFilterStatusNewTitle = windowFilterStatusNewTitle;
    this.windowFilterStatusPanel = windowFilterStatusPanel;
    this.windowFilterStatusRestartCheck = windowFilterStatusRestartCheck;
    this.windowFilterStatusRestartLayout = windowFilterStatusRestartLayout;
    this.windowFilterStatusRestartTitle = windowFilterStatusRestartTitle;
    this.windowFilterStatusRunning = windowFilterStatusRunning;
    this.windowFilterStatusStartCheck = windowFilterStatusStartCheck;
    this.windowFilterStatusStartLayout = windowFilterStatusStartLayout;
    this.windowFilterStatusStartTitle = windowFilterStatusStartTitle;
    this.windowFilterStatusSubmit = windowFilterStatusSubmit;
    this.windowFilterTypeAllCheck = windowFilterTypeAllCheck;
    this.windowFilterTypeAllLayout = windowFilterTypeAllLayout;
    this.windowFilterTypeAllTitle = windowFilterTypeAllTitle;
    this.windowFilterTypeClose = windowFilterTypeClose;
    this.windowFilterTypeComplaintCheck = windowFilterTypeComplaintCheck;
    this.windowFilterTypeComplaintLayout = windowFilterTypeComplaintLayout;
    this.windowFilterTypeComplaintRequestCheck = windowFilterTypeComplaintRequestCheck;
    this.windowFilterTypeComplaintRequestLayout = windowFilterTypeComplaintRequestLayout;
    this.windowFilterTypeComplaintRequestTitle = windowFilterTypeComplaintRequestTitle;
    this.windowFilterTypeComplaintTitle = windowFilterTypeComplaintTitle;
    this.windowFilterTypeLayout = windowFilterTypeLayout;
    this.windowFilterTypeOtherCheck = windowFilterTypeOtherCheck;
    this.windowFilterTypeOtherLayout = windowFilterTypeOtherLayout;
    this.windowFilterTypeOtherTitle = windowFilterTypeOtherTitle;
    this.windowFilterTypePanel = windowFilterTypePanel;
    this.windowFilterTypeServiceCheck = windowFilterTypeServiceCheck;
    this.windowFilterTypeServiceLayout = windowFilterTypeServiceLayout;
    this.windowFilterTypeServiceTitle = windowFilterTypeServiceTitle;
    this.windowFilterTypeSubmit = windowFilterTypeSubmit;
  }

  /**
   * Narrows ViewBinding.getRoot() from View to RelativeLayout through a covariant override.
   * Callers that need RelativeLayout methods on the root therefore need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attachment. With a null parent,
   * LayoutInflater has no ViewGroup from which to create LayoutParams. The layout_ attributes on
   * the layout's root element therefore take no effect until the caller adds the root to a parent.
   */
  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_ticket_list, optionally adds the new root to parent, and binds it.
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it. If a required view is missing, bind throws after inflation, and when
   * attaching, after the root has already been added to parent.
   */
  @NonNull
  public static ActivityTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. When LayoutInflater.inflate attaches,
    // it returns the parent rather than the inflated view, and bind needs the layout's own root.
    // When a parent is given, it is still used to create LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_ticket_list, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, carrying the LayoutParams that the inflater
      // produced from parent.
      parent.addView(root);
    }
    // Lookups run only on root and its subtree. Attaching to parent does not bring parent's other
    // children within reach of these lookups.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all required ids and whose own class is RelativeLayout or
   * a subclass, so it also works on a tree inflated elsewhere. Only the first missing id is
   * reported, so a layout missing several views shows one error at a time. If every lookup
   * succeeds but rootView is not a RelativeLayout, the cast in the return statement throws
   * ClassCastException instead.
   */
  @NonNull
  public static ActivityTicketListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block works as a forward jump. Each break missingId skips the rest of the block,
    // including the return, and continues at the error report after the block. The label and the
    // later String variable can share a name because Java keeps statement labels and local
    // variables in separate namespaces. The block ends in a return, so the error report runs only
    // after a break.
    missingId: {
      // id is reassigned before each lookup, so when a break happens it still holds the id that
      // just failed. The later message depends on this assign-then-look-up order. For example, if
      // the layout lacks the header view, the block exits here with id equal to R.id.header.
      id = R.id.header;
      // findViewById checks rootView itself first and then its descendants depth-first, returning
      // the first match. If the tree has duplicate ids, such as from a layout included twice, the
      // earliest match in that traversal is bound. The generic result is cast to HeaderBar on
      // assignment, so a wrong element type throws ClassCastException here instead of taking the
      // break path.
      HeaderBar header = rootView.findViewById(id);
      // Only absence is tested here. A type mismatch has already thrown at the cast on the line
      // above.
      if (header == null) {
        break missingId;
      }

      id = R.id.header_search_btn;
      RelativeLayout headerSearchBtn = rootView.findViewById(id);
      if (headerSearchBtn == null) {
        break missingId;
      }

      id = R.id.header_search_input;
      EditText headerSearchInput = rootView.findViewById(id);
      if (headerSearchInput == null) {
        break missingId;
      }

      id = R.id.page_empty;
      LinearLayout pageEmpty = rootView.findViewById(id);
      if (pageEmpty == null) {
        break missingId;
      }

      id = R.id.page_export_layout;
      RelativeLayout pageExportLayout = rootView.findViewById(id);
      if (pageExportLayout == null) {
        break missingId;
      }

      id = R.id.page_filter_priority_arrow;
      ImageView pageFilterPriorityArrow = rootView.findViewById(id);
      if (pageFilterPriorityArrow == null) {
        break missingId;
      }

      id = R.id.page_filter_priority_layout;
      LinearLayout pageFilterPriorityLayout = rootView.findViewById(id);
      if (pageFilterPriorityLayout == null) {
        break missingId;
      }

      id = R.id.page_filter_priority_value;
      TextView pageFilterPriorityValue = rootView.findViewById(id);
      if (pageFilterPriorityValue == null) {
        break missingId;
      }

      id = R.id.page_filter_status_arrow;
      ImageView pageFilterStatusArrow = rootView.findViewById(id);
      if (pageFilterStatusArrow == null) {
        break missingId;
      }

      id = R.id.page_filter_status_layout;
      LinearLayout pageFilterStatusLayout = rootView.findViewById(id);
      if (pageFilterStatusLayout == null) {
        break missingId;
      }

      id = R.id.page_filter_status_value;
      TextView pageFilterStatusValue = rootView.findViewById(id);
      if (pageFilterStatusValue == null) {
        break missingId;
      }

      id = R.id.page_filter_type_arrow;
      ImageView pageFilterTypeArrow = rootView.findViewById(id);
      if (pageFilterTypeArrow == null) {
        break missingId;
      }

      id = R.id.page_filter_type_layout;
      LinearLayout pageFilterTypeLayout = rootView.findViewById(id);
      if (pageFilterTypeLayout == null) {
        break missingId;
      }

      id = R.id.page_filter_type_value;
      TextView pageFilterTypeValue = rootView.findViewById(id);
      if (pageFilterTypeValue == null) {
        break missingId;
      }

      id = R.id.page_list;
      // The RecyclerView gets the same null check as every other view. A layout without page_list
      // therefore cannot be bound by this class at all.
      RecyclerView pageList = rootView.findViewById(id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.page_refresh;
      SwipeRefreshLayout pageRefresh = rootView.findViewById(id);
      if (pageRefresh == null) {
        break missingId;
      }

      // From here the ids switch from the page_ prefix to window_ prefixes, still in alphabetical
      // order. The window_download_loading views must exist in the tree just like the page views,
      // whether or not they are shown.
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

      // The window_export lookups start here. window_export_date_end is looked up before
      // window_export_date_start because of alphabetical id order.
      id = R.id.window_export_close;
      ImageView windowExportClose = rootView.findViewById(id);
      if (windowExportClose == null) {
        break missingId;
      }

      id = R.id.window_export_date_end;
      TextView windowExportDateEnd = rootView.findViewById(id);
      if (windowExportDateEnd == null) {
        break missingId;
      }

      id = R.id.window_export_date_start;
      TextView windowExportDateStart = rootView.findViewById(id);
      if (windowExportDateStart == null) {
        break missingId;
      }

      id = R.id.window_export_download;
      RelativeLayout windowExportDownload = rootView.findViewById(id);
      if (windowExportDownload == null) {
        break missingId;
      }

      id = R.id.window_export_layout;
      RelativeLayout windowExportLayout = rootView.findViewById(id);
      if (windowExportLayout == null) {
        break missingId;
      }

      id = R.id.window_export_panel;
      LinearLayout windowExportPanel = rootView.findViewById(id);
      if (windowExportPanel == null) {
        break missingId;
      }

      // The window_filter_priority lookups start here. Each option contributes consecutive check,
      // layout and title lookups, with the close, layout, panel and submit ids falling between
      // them alphabetically.
      id = R.id.window_filter_priority_all_check;
      ImageView windowFilterPriorityAllCheck = rootView.findViewById(id);
      if (windowFilterPriorityAllCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_all_layout;
      LinearLayout windowFilterPriorityAllLayout = rootView.findViewById(id);
      if (windowFilterPriorityAllLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_all_title;
      TextView windowFilterPriorityAllTitle = rootView.findViewById(id);
      if (windowFilterPriorityAllTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_close;
      ImageView windowFilterPriorityClose = rootView.findViewById(id);
      if (windowFilterPriorityClose == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_high_check;
      ImageView windowFilterPriorityHighCheck = rootView.findViewById(id);
      if (windowFilterPriorityHighCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_high_layout;
      LinearLayout windowFilterPriorityHighLayout = rootView.findViewById(id);
      if (windowFilterPriorityHighLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_high_title;
      TextView windowFilterPriorityHighTitle = rootView.findViewById(id);
      if (windowFilterPriorityHighTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_layout;
      RelativeLayout windowFilterPriorityLayout = rootView.findViewById(id);
      if (windowFilterPriorityLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_low_check;
      ImageView windowFilterPriorityLowCheck = rootView.findViewById(id);
      if (windowFilterPriorityLowCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_low_layout;
      LinearLayout windowFilterPriorityLowLayout = rootView.findViewById(id);
      if (windowFilterPriorityLowLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_low_title;
      TextView windowFilterPriorityLowTitle = rootView.findViewById(id);
      if (windowFilterPriorityLowTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_medium_check;
      ImageView windowFilterPriorityMediumCheck = rootView.findViewById(id);
      if (windowFilterPriorityMediumCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_medium_layout;
      LinearLayout windowFilterPriorityMediumLayout = rootView.findViewById(id);
      if (windowFilterPriorityMediumLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_medium_title;
      TextView windowFilterPriorityMediumTitle = rootView.findViewById(id);
      if (windowFilterPriorityMediumTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_panel;
      LinearLayout windowFilterPriorityPanel = rootView.findViewById(id);
      if (windowFilterPriorityPanel == null) {
        break missingId;
      }

      id = R.id.window_filter_priority_submit;
      RelativeLayout windowFilterPrioritySubmit = rootView.findViewById(id);
      if (windowFilterPrioritySubmit == null) {
        break missingId;
      }

      // The window_filter_status lookups start here. They cover the eight options and the
      // standalone complete, running, layout, panel, submit and close views.
      id = R.id.window_filter_status_cancel_check;
      ImageView windowFilterStatusCancelCheck = rootView.findViewById(id);
      if (windowFilterStatusCancelCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_cancel_layout;
      LinearLayout windowFilterStatusCancelLayout = rootView.findViewById(id);
      if (windowFilterStatusCancelLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_cancel_title;
      TextView windowFilterStatusCancelTitle = rootView.findViewById(id);
      if (windowFilterStatusCancelTitle == null) {
        break missingId;
      }

      // window_filter_status_close is checked before window_filter_status_close_check. A layout
      // that has only one of the two still fails, at whichever one is missing.
      id = R.id.window_filter_status_close;
      ImageView windowFilterStatusClose = rootView.findViewById(id);
      if (windowFilterStatusClose == null) {
        break missingId;
      }

      id = R.id.window_filter_status_close_check;
      ImageView windowFilterStatusCloseCheck = rootView.findViewById(id);
      if (windowFilterStatusCloseCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_close_layout;
      LinearLayout windowFilterStatusCloseLayout = rootView.findViewById(id);
      if (windowFilterStatusCloseLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_close_title;
      TextView windowFilterStatusCloseTitle = rootView.findViewById(id);
      if (windowFilterStatusCloseTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_complete;
      RelativeLayout windowFilterStatusComplete = rootView.findViewById(id);
      if (windowFilterStatusComplete == null) {
        break missingId;
      }

      id = R.id.window_filter_status_confirm_check;
      ImageView windowFilterStatusConfirmCheck = rootView.findViewById(id);
      if (windowFilterStatusConfirmCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_confirm_layout;
      LinearLayout windowFilterStatusConfirmLayout = rootView.findViewById(id);
      if (windowFilterStatusConfirmLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_confirm_title;
      TextView windowFilterStatusConfirmTitle = rootView.findViewById(id);
      if (windowFilterStatusConfirmTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_done_check;
      ImageView windowFilterStatusDoneCheck = rootView.findViewById(id);
      if (windowFilterStatusDoneCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_done_layout;
      LinearLayout windowFilterStatusDoneLayout = rootView.findViewById(id);
      if (windowFilterStatusDoneLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_done_title;
      TextView windowFilterStatusDoneTitle = rootView.findViewById(id);
      if (windowFilterStatusDoneTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_hold_check;
      ImageView windowFilterStatusHoldCheck = rootView.findViewById(id);
      if (windowFilterStatusHoldCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_hold_layout;
      LinearLayout windowFilterStatusHoldLayout = rootView.findViewById(id);
      if (windowFilterStatusHoldLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_hold_title;
      TextView windowFilterStatusHoldTitle = rootView.findViewById(id);
      if (windowFilterStatusHoldTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_layout;
      RelativeLayout windowFilterStatusLayout = rootView.findViewById(id);
      if (windowFilterStatusLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_new_check;
      ImageView windowFilterStatusNewCheck = rootView.findViewById(id);
      if (windowFilterStatusNewCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_new_layout;
      LinearLayout windowFilterStatusNewLayout = rootView.findViewById(id);
      if (windowFilterStatusNewLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_new_title;
      TextView windowFilterStatusNewTitle = rootView.findViewById(id);
      if (windowFilterStatusNewTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_panel;
      LinearLayout windowFilterStatusPanel = rootView.findViewById(id);
      if (windowFilterStatusPanel == null) {
        break missingId;
      }

      id = R.id.window_filter_status_restart_check;
      ImageView windowFilterStatusRestartCheck = rootView.findViewById(id);
      if (windowFilterStatusRestartCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_restart_layout;
      LinearLayout windowFilterStatusRestartLayout = rootView.findViewById(id);
      if (windowFilterStatusRestartLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_restart_title;
      TextView windowFilterStatusRestartTitle = rootView.findViewById(id);
      if (windowFilterStatusRestartTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_running;
      RelativeLayout windowFilterStatusRunning = rootView.findViewById(id);
      if (windowFilterStatusRunning == null) {
        break missingId;
      }

      id = R.id.window_filter_status_start_check;
      ImageView windowFilterStatusStartCheck = rootView.findViewById(id);
      if (windowFilterStatusStartCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_start_layout;
      LinearLayout windowFilterStatusStartLayout = rootView.findViewById(id);
      if (windowFilterStatusStartLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_start_title;
      TextView windowFilterStatusStartTitle = rootView.findViewById(id);
      if (windowFilterStatusStartTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_submit;
      RelativeLayout windowFilterStatusSubmit = rootView.findViewById(id);
      if (windowFilterStatusSubmit == null) {
        break missingId;
      }

      // The window_filter_type lookups start here and run to the end of the block.
      id = R.id.window_filter_type_all_check;
      ImageView windowFilterTypeAllCheck = rootView.findViewById(id);
      if (windowFilterTypeAllCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_type_all_layout;
      LinearLayout windowFilterTypeAllLayout = rootView.findViewById(id);
      if (windowFilterTypeAllLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_type_all_title;
      TextView windowFilterTypeAllTitle = rootView.findViewById(id);
      if (windowFilterTypeAllTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_type_close;
      ImageView windowFilterTypeClose = rootView.findViewById(id);
      if (windowFilterTypeClose == null) {
        break missingId;
      }

      id = R.id.window_filter_type_complaint_check;
      ImageView windowFilterTypeComplaintCheck = rootView.findViewById(id);
      if (windowFilterTypeComplaintCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_type_complaint_layout;
      LinearLayout windowFilterTypeComplaintLayout = rootView.findViewById(id);
      if (windowFilterTypeComplaintLayout == null) {
        break missingId;
      }

      // The complaint request lookups fall between complaint_layout and complaint_title in this
      // sequence. So if the layout lacked the complaint title, that error would appear only after
      // these three lookups succeed.
      id = R.id.window_filter_type_complaint_request_check;
      ImageView windowFilterTypeComplaintRequestCheck = rootView.findViewById(id);
      if (windowFilterTypeComplaintRequestCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_type_complaint_request_layout;
      LinearLayout windowFilterTypeComplaintRequestLayout = rootView.findViewById(id);
      if (windowFilterTypeComplaintRequestLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_type_complaint_request_title;
      TextView windowFilterTypeComplaintRequestTitle = rootView.findViewById(id);
      if (windowFilterTypeComplaintRequestTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_type_complaint_title;
      TextView windowFilterTypeComplaintTitle = rootView.findViewById(id);
      if (windowFilterTypeComplaintTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_type_layout;
      RelativeLayout windowFilterTypeLayout = rootView.findViewById(id);
      if (windowFilterTypeLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_type_other_check;
      ImageView windowFilterTypeOtherCheck = rootView.findViewById(id);
      if (windowFilterTypeOtherCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_type_other_layout;
      LinearLayout windowFilterTypeOtherLayout = rootView.findViewById(id);
      if (windowFilterTypeOtherLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_type_other_title;
      TextView windowFilterTypeOtherTitle = rootView.findViewById(id);
      if (windowFilterTypeOtherTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_type_panel;
      LinearLayout windowFilterTypePanel = rootView.findViewById(id);
      if (windowFilterTypePanel == null) {
        break missingId;
      }

      id = R.id.window_filter_type_service_check;
      ImageView windowFilterTypeServiceCheck = rootView.findViewById(id);
      if (windowFilterTypeServiceCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_type_service_layout;
      LinearLayout windowFilterTypeServiceLayout = rootView.findViewById(id);
      if (windowFilterTypeServiceLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_type_service_title;
      TextView windowFilterTypeServiceTitle = rootView.findViewById(id);
      if (windowFilterTypeServiceTitle == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control reach the constructor call
      // below.
      id = R.id.window_filter_type_submit;
      RelativeLayout windowFilterTypeSubmit = rootView.findViewById(id);
      if (windowFilterTypeSubmit == null) {
        break missingId;
      }

      // Builds the binding from every found view. The cast of rootView to RelativeLayout happens
      // here, after all lookups, so a root of another type surfaces as ClassCastException rather
      // than through the missing-view path. The argument order must match the constructor's
      // parameter order one for one.
      return new ActivityTicketListBinding((RelativeLayout) rootView, header, headerSearchBtn,
          headerSearchInput, pageEmpty, pageExportLayout, pageFilterPriorityArrow,
          pageFilterPriorityLayout, pageFilterPriorityValue, pageFilterStatusArrow,
          pageFilterStatusLayout, pageFilterStatusValue, pageFilterTypeArrow, pageFilterTypeLayout,
          pageFilterTypeValue, pageList, pageRefresh, windowDownloadLoadingBar,
          windowDownloadLoadingCancel, windowDownloadLoadingError, windowDownloadLoadingFileName,
          windowDownloadLoadingLayout, windowDownloadLoadingLogo, windowDownloadLoadingPanel,
          windowDownloadLoadingPercent, windowDownloadLoadingRetry, windowDownloadLoadingSize,
          windowDownloadLoadingTotal, windowDownloadResultFileName, windowDownloadResultFileType,
          windowDownloadResultFolderName, windowDownloadResultLayout, windowDownloadResultMessage,
          windowDownloadResultNavClose, windowDownloadResultNavOpen, windowDownloadResultPanel,
          windowExportClose, windowExportDateEnd, windowExportDateStart, windowExportDownload,
          windowExportLayout, windowExportPanel, windowFilterPriorityAllCheck,
          windowFilterPriorityAllLayout, windowFilterPriorityAllTitle, windowFilterPriorityClose,
          windowFilterPriorityHighCheck, windowFilterPriorityHighLayout, windowFilterPriorityHighTitle,
          windowFilterPriorityLayout, windowFilterPriorityLowCheck, windowFilterPriorityLowLayout,
          windowFilterPriorityLowTitle, windowFilterPriorityMediumCheck,
          windowFilterPriorityMediumLayout, windowFilterPriorityMediumTitle,
          windowFilterPriorityPanel, windowFilterPrioritySubmit, windowFilterStatusCancelCheck,
          windowFilterStatusCancelLayout, windowFilterStatusCancelTitle, windowFilterStatusClose,
          windowFilterStatusCloseCheck, windowFilterStatusCloseLayout, windowFilterStatusCloseTitle,
          windowFilterStatusComplete, windowFilterStatusConfirmCheck,
          windowFilterStatusConfirmLayout, windowFilterStatusConfirmTitle,
          windowFilterStatusDoneCheck, windowFilterStatusDoneLayout, windowFilterStatusDoneTitle,
          windowFilterStatusHoldCheck, windowFilterStatusHoldLayout, windowFilterStatusHoldTitle,
          windowFilterStatusLayout, windowFilterStatusNewCheck, windowFilterStatusNewLayout,
          windowFilterStatusNewTitle, windowFilterStatusPanel, windowFilterStatusRestartCheck,
          windowFilterStatusRestartLayout, windowFilterStatusRestartTitle,
          windowFilterStatusRunning, windowFilterStatusStartCheck, windowFilterStatusStartLayout,
          windowFilterStatusStartTitle, windowFilterStatusSubmit, windowFilterTypeAllCheck,
          windowFilterTypeAllLayout, windowFilterTypeAllTitle, windowFilterTypeClose,
          windowFilterTypeComplaintCheck, windowFilterTypeComplaintLayout,
          windowFilterTypeComplaintRequestCheck, windowFilterTypeComplaintRequestLayout,
          windowFilterTypeComplaintRequestTitle, windowFilterTypeComplaintTitle,
          windowFilterTypeLayout, windowFilterTypeOtherCheck, windowFilterTypeOtherLayout,
          windowFilterTypeOtherTitle, windowFilterTypePanel, windowFilterTypeServiceCheck,
          windowFilterTypeServiceLayout, windowFilterTypeServiceTitle, windowFilterTypeSubmit);
    }
    // This is reached only through a break, with id holding the first id that was not found.
    // getResourceName returns the full name in package:type/entry form, so a missing page_list
    // view gives a name ending in :id/page_list.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the package-qualified name, for
    // example one ending in :id/page_list. No partial binding is returned, and the views found
    // before the failure are not kept anywhere.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
