/*
 * Holds typed references to the views of the activity_ticket_open_instrument layout, so callers
 * can reach them without repeated lookups. An instance comes from inflate, which inflates the
 * layout and hands the root to bind, or from bind called directly on a view tree that is already
 * inflated. bind looks up each required id under the given root in a fixed order and stops at the
 * first one that is missing, throwing a NullPointerException that names it. Only when every lookup
 * succeeds does bind call the private constructor, which stores each view in a final field.
 * getRoot then returns the root RelativeLayout, which can be set as content or added to a
 * container.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * The class implements ViewBinding, whose contract is getRoot. Because the class is final and its
 * constructor is private, bind is the only path that builds an instance, so every instance has
 * passed the full set of null checks.
 */
public final class ActivityTicketOpenInstrumentBinding implements ViewBinding {
  /**
   * This is the outermost view of the inflated layout. bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException and never
   * reaches this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.header anywhere under the root. As the first lookup in bind, this is the
   * name reported when the layout lacks it, whatever other views are also absent.
   */
  @NonNull
  public final HeaderBar header;

  /**
   * First of eight fields sharing the page_division prefix: arrow, btn, error, layout, loading,
   * spinner, value and warning. The page_instrument and page_request groups below repeat the same
   * eight suffixes with the same view types in the same order.
   */
  @NonNull
  public final ImageView pageDivisionArrow;

  @NonNull
  public final RelativeLayout pageDivisionBtn;

  @NonNull
  public final RelativeLayout pageDivisionError;

  @NonNull
  public final LinearLayout pageDivisionLayout;

  @NonNull
  public final ProgressBar pageDivisionLoading;

  @NonNull
  public final Spinner pageDivisionSpinner;

  @NonNull
  public final TextView pageDivisionValue;

  @NonNull
  public final LinearLayout pageDivisionWarning;

  @NonNull
  public final ImageView pageInstrumentArrow;

  @NonNull
  public final RelativeLayout pageInstrumentBtn;

  @NonNull
  public final RelativeLayout pageInstrumentError;

  @NonNull
  public final LinearLayout pageInstrumentLayout;

  @NonNull
  public final ProgressBar pageInstrumentLoading;

  @NonNull
  public final Spinner pageInstrumentSpinner;

  @NonNull
  public final TextView pageInstrumentValue;

  @NonNull
  public final LinearLayout pageInstrumentWarning;

  /**
   * This class only holds the EditText and reads nothing from it; any text handling, including
   * whatever is shown in page_note_length, happens where the binding is used.
   */
  @NonNull
  public final EditText pageNoteInput;

  @NonNull
  public final LinearLayout pageNoteLayout;

  @NonNull
  public final TextView pageNoteLength;

  @NonNull
  public final LinearLayout pageNoteWarning;

  /**
   * High, low and medium each have a RelativeLayout and a title TextView. The fields are declared
   * in alphabetical order of their ids rather than in high, medium, low order, and bind looks them
   * up in that same alphabetical order.
   */
  @NonNull
  public final RelativeLayout pagePriorityHighLayout;

  @NonNull
  public final TextView pagePriorityHighTitle;

  @NonNull
  public final LinearLayout pagePriorityLayout;

  @NonNull
  public final RelativeLayout pagePriorityLowLayout;

  @NonNull
  public final TextView pagePriorityLowTitle;

  @NonNull
  public final RelativeLayout pagePriorityMediumLayout;

  @NonNull
  public final TextView pagePriorityMediumTitle;

  @NonNull
  public final LinearLayout pagePriorityWarning;

  @NonNull
  public final ImageView pageRequestArrow;

  @NonNull
  public final RelativeLayout pageRequestBtn;

  @NonNull
  public final RelativeLayout pageRequestError;

  @NonNull
  public final LinearLayout pageRequestLayout;

  @NonNull
  public final ProgressBar pageRequestLoading;

  @NonNull
  public final Spinner pageRequestSpinner;

  @NonNull
  public final TextView pageRequestValue;

  @NonNull
  public final LinearLayout pageRequestWarning;

  /**
   * Staff name and staff phone each come as an input, layout and warning triple, typed as EditText
   * for the input and LinearLayout for the other two.
   */
  @NonNull
  public final EditText pageStaffNameInput;

  @NonNull
  public final LinearLayout pageStaffNameLayout;

  @NonNull
  public final LinearLayout pageStaffNameWarning;

  @NonNull
  public final EditText pageStaffPhoneInput;

  @NonNull
  public final LinearLayout pageStaffPhoneLayout;

  @NonNull
  public final LinearLayout pageStaffPhoneWarning;

  /**
   * Typed as a RelativeLayout rather than a button class; this class attaches no click handling to
   * it.
   */
  @NonNull
  public final RelativeLayout pageSubmit;

  @NonNull
  public final LinearLayout pageTypeLayout;

  /**
   * CardView comes from the androidx cardview library, so the layout must use that class or a
   * subclass of it for page_type_other, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CardView pageTypeOther;

  @NonNull
  public final TextView pageTypeOtherName;

  @NonNull
  public final CardView pageTypeService;

  @NonNull
  public final TextView pageTypeServiceName;

  @NonNull
  public final LinearLayout pageTypeWarning;

  /**
   * The window_ fields are looked up under the same root as the page_ fields, so they live in the
   * same inflated tree. bind requires all of them, so a layout that leaves any of them out cannot
   * be bound.
   */
  @NonNull
  public final ImageView windowDropdownClose;

  @NonNull
  public final RelativeLayout windowDropdownLayout;

  /**
   * The binding sets no adapter or layout manager on this RecyclerView, so it lays out no items
   * until the code holding the binding supplies them.
   */
  @NonNull
  public final RecyclerView windowDropdownList;

  @NonNull
  public final LinearLayout windowDropdownPanel;

  @NonNull
  public final RelativeLayout windowDropdownSubmit;

  @NonNull
  public final RelativeLayout windowDropdownTitleLayout;

  @NonNull
  public final TextView windowDropdownTitleValue;

  @NonNull
  public final TextView windowTicketCancel;

  @NonNull
  public final TextView windowTicketClose;

  @NonNull
  public final RelativeLayout windowTicketLayout;

  /**
   * Receives views that bind has already checked for null, in the same order the fields are
   * declared. Many parameters share a type, so swapping two arguments of the same type would still
   * compile; the argument list in bind must stay aligned with this parameter list.
   */
  private ActivityTicketOpenInstrumentBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBar header, @NonNull ImageView pageDivisionArrow,
      @NonNull RelativeLayout pageDivisionBtn, @NonNull RelativeLayout pageDivisionError,
      @NonNull LinearLayout pageDivisionLayout, @NonNull ProgressBar pageDivisionLoading,
      @NonNull Spinner pageDivisionSpinner, @NonNull TextView pageDivisionValue,
      @NonNull LinearLayout pageDivisionWarning, @NonNull ImageView pageInstrumentArrow,
      @NonNull RelativeLayout pageInstrumentBtn, @NonNull RelativeLayout pageInstrumentError,
      @NonNull LinearLayout pageInstrumentLayout, @NonNull ProgressBar pageInstrumentLoading,
      @NonNull Spinner pageInstrumentSpinner, @NonNull TextView pageInstrumentValue,
      @NonNull LinearLayout pageInstrumentWarning, @NonNull EditText pageNoteInput,
      @NonNull LinearLayout pageNoteLayout, @NonNull TextView pageNoteLength,
      @NonNull LinearLayout pageNoteWarning, @NonNull RelativeLayout pagePriorityHighLayout,
      @NonNull TextView pagePriorityHighTitle, @NonNull LinearLayout pagePriorityLayout,
      @NonNull RelativeLayout pagePriorityLowLayout, @NonNull TextView pagePriorityLowTitle,
      @NonNull RelativeLayout pagePriorityMediumLayout, @NonNull TextView pagePriorityMediumTitle,
      @NonNull LinearLayout pagePriorityWarning, @NonNull ImageView pageRequestArrow,
      @NonNull RelativeLayout pageRequestBtn, @NonNull RelativeLayout pageRequestError,
      @NonNull LinearLayout pageRequestLayout, @NonNull ProgressBar pageRequestLoading,
      @NonNull Spinner pageRequestSpinner, @NonNull TextView pageRequestValue,
      @NonNull LinearLayout pageRequestWarning, @NonNull EditText pageStaffNameInput,
      @NonNull LinearLayout pageStaffNameLayout, @NonNull LinearLayout pageStaffNameWarning,
      @NonNull EditText pageStaffPhoneInput, @NonNull LinearLayout pageStaffPhoneLayout,
      @NonNull LinearLayout pageStaffPhoneWarning, @NonNull RelativeLayout pageSubmit,
      @NonNull LinearLayout pageTypeLayout, @NonNull CardView pageTypeOther,
      @NonNull TextView pageTypeOtherName, @NonNull CardView pageTypeService,
      @NonNull TextView pageTypeServiceName, @NonNull LinearLayout pageTypeWarning,
      @NonNull ImageView windowDropdownClose, @NonNull RelativeLayout windowDropdownLayout,
      @NonNull RecyclerView windowDropdownList, @NonNull LinearLayout windowDropdownPanel,
      @NonNull RelativeLayout windowDropdownSubmit, @NonNull RelativeLayout windowDropdownTitleLayout,
      @NonNull TextView windowDropdownTitleValue, @NonNull TextView windowTicketCancel,
      @NonNull TextView windowTicketClose, @NonNull RelativeLayout windowTicketLayout) {
    // These are plain assignments with no checks of their own; the non-null guarantee comes
    // entirely from bind.
    this.rootView = rootView;
    this.header = header;
    this.pageDivisionArrow = pageDivisionArrow;
    this.pageDivisionBtn = pageDivisionBtn;
    this.pageDivisionError = pageDivisionError;
    this.pageDivisionLayout = pageDivisionLayout;
    this.pageDivisionLoading = pageDivisionLoading;
    this.pageDivisionSpinner = pageDivisionSpinner;
    this.pageDivisionValue = pageDivisionValue;
    this.pageDivisionWarning = pageDivisionWarning;
    this.pageInstrumentArrow = pageInstrumentArrow;
    this.pageInstrumentBtn = pageInstrumentBtn;
    this.pageInstrumentError = pageInstrumentError;
    this.pageInstrumentLayout = pageInstrumentLayout;
    this.pageInstrumentLoading = pageInstrumentLoading;
    this.pageInstrumentSpinner = pageInstrumentSpinner;
    this.pageInstrumentValue = pageInstrumentValue;
    this.pageInstrumentWarning = pageInstrumentWarning;
    this.pageNoteInput = pageNoteInput;
    this.pageNoteLayout = pageNoteLayout;
    this.pageNoteLength = pageNoteLength;
    this.pageNoteWarning = pageNoteWarning;
    this.pagePriorityHighLayout = pagePriorityHighLayout;
    this.pagePriorityHighTitle = pagePriorityHighTitle;
    this.pagePriorityLayout = pagePriorityLayout;
    this.pagePriorityLowLayout = pagePriorityLowLayout;
    this.pagePriorityLowTitle = pagePriorityLowTitle;
    this.pagePriorityMediumLayout = pagePriorityMediumLayout;
    this.pagePriorityMediumTitle = pagePriorityMediumTitle;
    this.pagePriorityWarning = pagePriorityWarning;
    this.pageRequestArrow = pageRequestArrow;
    this.pageRequestBtn = pageRequestBtn;
    this.pageRequestError = pageRequestError;
    this.pageRequestLayout = pageRequestLayout;
    this.pageRequestLoading = pageRequestLoading;
    this.pageRequestSpinner = pageRequestSpinner;
    this.pageRequestValue = pageRequestValue;
    this.pageRequestWarning = pageRequestWarning;
    this.pageStaffNameInput = pageStaffNameInput;
    this.pageStaffNameLayout = pageStaffNameLayout;
    this.pageStaffNameWarning = pageStaffNameWarning;
    this.pageStaffPhoneInput = pageStaffPhoneInput;
    this.pageStaffPhoneLayout = pageStaffPhoneLayout;
    this.pageStaffPhoneWarning = pageStaffPhoneWarning;
    this.pageSubmit = pageSubmit;
    this.pageTypeLayout = pageTypeLayout;
    this.pageTypeOther = pageTypeOther;
    this.pageTypeOtherName = pageTypeOtherName;
    this.pageTypeService = pageTypeService;
    this.pageTypeServiceName = pageTypeServiceName;
    this.pageTypeWarning = pageTypeWarning;
    this.windowDropdownClose = windowDropdownClose;
    this.windowDropdownLayout = windowDropdownLayout;
    this.windowDropdownList = windowDropdownList;
    this.windowDropdownPanel = windowDropdownPanel;
    this.windowDropdownSubmit = windowDropdownSubmit;
    this.windowDropdownTitleLayout = windowDropdownTitleLayout;
    this.windowDropdownTitleValue = windowDropdownTitleValue;
    this.windowTicketCancel = windowTicketCancel;
    this.windowTicketClose = windowTicketClose;
    this.windowTicketLayout = windowTicketLayout;
  }

  /**
   * Returns the very view that was passed to bind, not a copy. Setting it as content or adding it
   * to a container therefore places the same tree that every field points into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketOpenInstrumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is attached nowhere and gets no LayoutParams
    // from a parent. The caller must place it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketOpenInstrumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the framework inflater, even when attachToParent is true, so the
    // returned View is the layout root itself. A non-null parent still lets LayoutInflater build
    // LayoutParams for that root from the parent's type.
    View root = inflater.inflate(R.layout.activity_ticket_open_instrument, parent, false);
    // Attaching is done here by hand instead of by the inflater. attachToParent true requires a
    // non-null parent, because parent.addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root has already been
    // added to the parent when bind throws.
    return bind(root);
  }

  /**
   * Accepts any view tree that is already inflated and contains the required ids. findViewById
   * searches the root and all of its descendants, so how deeply a view is nested does not matter.
   */
  @NonNull
  public static ActivityTicketOpenInstrumentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error path
    // while id still holds the id that failed. If every lookup succeeds, the return inside the
    // block runs and the code after the block is never reached.
    missingId: {
      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Example: if the root contains header and page_division_arrow but not page_division_btn,
      // the first two checks pass. id is then set to R.id.page_division_btn, that lookup returns
      // null, and the break leaves id at that value for the error message.
      id = R.id.page_division_arrow;
      ImageView pageDivisionArrow = rootView.findViewById(id);
      if (pageDivisionArrow == null) {
        break missingId;
      }

      id = R.id.page_division_btn;
      RelativeLayout pageDivisionBtn = rootView.findViewById(id);
      if (pageDivisionBtn == null) {
        break missingId;
      }

      id = R.id.page_division_error;
      RelativeLayout pageDivisionError = rootView.findViewById(id);
      if (pageDivisionError == null) {
        break missingId;
      }

      id = R.id.page_division_layout;
      LinearLayout pageDivisionLayout = rootView.findViewById(id);
      if (pageDivisionLayout == null) {
        break missingId;
      }

      id = R.id.page_division_loading;
      ProgressBar pageDivisionLoading = rootView.findViewById(id);
      if (pageDivisionLoading == null) {
        break missingId;
      }

      id = R.id.page_division_spinner;
      // findViewById is generic, so its result is cast to Spinner at this assignment. A view of
      // the wrong class under this id throws a ClassCastException right here; only an id that is
      // absent reaches the null check.
      Spinner pageDivisionSpinner = rootView.findViewById(id);
      if (pageDivisionSpinner == null) {
        break missingId;
      }

      id = R.id.page_division_value;
      TextView pageDivisionValue = rootView.findViewById(id);
      if (pageDivisionValue == null) {
        break missingId;
      }

      id = R.id.page_division_warning;
      LinearLayout pageDivisionWarning = rootView.findViewById(id);
      if (pageDivisionWarning == null) {
        break missingId;
      }

      id = R.id.page_instrument_arrow;
      ImageView pageInstrumentArrow = rootView.findViewById(id);
      if (pageInstrumentArrow == null) {
        break missingId;
      }

      id = R.id.page_instrument_btn;
      RelativeLayout pageInstrumentBtn = rootView.findViewById(id);
      if (pageInstrumentBtn == null) {
        break missingId;
      }

      id = R.id.page_instrument_error;
      RelativeLayout pageInstrumentError = rootView.findViewById(id);
      if (pageInstrumentError == null) {
        break missingId;
      }

      id = R.id.page_instrument_layout;
      LinearLayout pageInstrumentLayout = rootView.findViewById(id);
      if (pageInstrumentLayout == null) {
        break missingId;
      }

      id = R.id.page_instrument_loading;
      ProgressBar pageInstrumentLoading = rootView.findViewById(id);
      if (pageInstrumentLoading == null) {
        break missingId;
      }

      id = R.id.page_instrument_spinner;
      Spinner pageInstrumentSpinner = rootView.findViewById(id);
      if (pageInstrumentSpinner == null) {
        break missingId;
      }

      id = R.id.page_instrument_value;
      TextView pageInstrumentValue = rootView.findViewById(id);
      if (pageInstrumentValue == null) {
        break missingId;
      }

      id = R.id.page_instrument_warning;
      LinearLayout pageInstrumentWarning = rootView.findViewById(id);
      if (pageInstrumentWarning == null) {
        break missingId;
      }

      id = R.id.page_note_input;
      EditText pageNoteInput = rootView.findViewById(id);
      if (pageNoteInput == null) {
        break missingId;
      }

      id = R.id.page_note_layout;
      LinearLayout pageNoteLayout = rootView.findViewById(id);
      if (pageNoteLayout == null) {
        break missingId;
      }

      id = R.id.page_note_length;
      TextView pageNoteLength = rootView.findViewById(id);
      if (pageNoteLength == null) {
        break missingId;
      }

      id = R.id.page_note_warning;
      LinearLayout pageNoteWarning = rootView.findViewById(id);
      if (pageNoteWarning == null) {
        break missingId;
      }

      // The priority lookups follow the alphabetical field order, so high_layout and high_title
      // come before priority_layout, and low comes before medium.
      id = R.id.page_priority_high_layout;
      RelativeLayout pagePriorityHighLayout = rootView.findViewById(id);
      if (pagePriorityHighLayout == null) {
        break missingId;
      }

      id = R.id.page_priority_high_title;
      TextView pagePriorityHighTitle = rootView.findViewById(id);
      if (pagePriorityHighTitle == null) {
        break missingId;
      }

      id = R.id.page_priority_layout;
      LinearLayout pagePriorityLayout = rootView.findViewById(id);
      if (pagePriorityLayout == null) {
        break missingId;
      }

      id = R.id.page_priority_low_layout;
      RelativeLayout pagePriorityLowLayout = rootView.findViewById(id);
      if (pagePriorityLowLayout == null) {
        break missingId;
      }

      id = R.id.page_priority_low_title;
      TextView pagePriorityLowTitle = rootView.findViewById(id);
      if (pagePriorityLowTitle == null) {
        break missingId;
      }

      id = R.id.page_priority_medium_layout;
      RelativeLayout pagePriorityMediumLayout = rootView.findViewById(id);
      if (pagePriorityMediumLayout == null) {
        break missingId;
      }

      id = R.id.page_priority_medium_title;
      TextView pagePriorityMediumTitle = rootView.findViewById(id);
      if (pagePriorityMediumTitle == null) {
        break missingId;
      }

      id = R.id.page_priority_warning;
      LinearLayout pagePriorityWarning = rootView.findViewById(id);
      if (pagePriorityWarning == null) {
        break missingId;
      }

      id = R.id.page_request_arrow;
      ImageView pageRequestArrow = rootView.findViewById(id);
      if (pageRequestArrow == null) {
        break missingId;
      }

      id = R.id.page_request_btn;
      RelativeLayout pageRequestBtn = rootView.findViewById(id);
      if (pageRequestBtn == null) {
        break missingId;
      }

      id = R.id.page_request_error;
      RelativeLayout pageRequestError = rootView.findViewById(id);
      if (pageRequestError == null) {
        break missingId;
      }

      id = R.id.page_request_layout;
      LinearLayout pageRequestLayout = rootView.findViewById(id);
      if (pageRequestLayout == null) {
        break missingId;
      }

      id = R.id.page_request_loading;
      ProgressBar pageRequestLoading = rootView.findViewById(id);
      if (pageRequestLoading == null) {
        break missingId;
      }

      id = R.id.page_request_spinner;
      Spinner pageRequestSpinner = rootView.findViewById(id);
      if (pageRequestSpinner == null) {
        break missingId;
      }

      id = R.id.page_request_value;
      TextView pageRequestValue = rootView.findViewById(id);
      if (pageRequestValue == null) {
        break missingId;
      }

      id = R.id.page_request_warning;
      LinearLayout pageRequestWarning = rootView.findViewById(id);
      if (pageRequestWarning == null) {
        break missingId;
      }

      // The staff lookups run after all the page_request ones, so a layout missing both a request
      // view and a staff view reports the request view first.
      id = R.id.page_staff_name_input;
      EditText pageStaffNameInput = rootView.findViewById(id);
      if (pageStaffNameInput == null) {
        break missingId;
      }

      id = R.id.page_staff_name_layout;
      LinearLayout pageStaffNameLayout = rootView.findViewById(id);
      if (pageStaffNameLayout == null) {
        break missingId;
      }

      id = R.id.page_staff_name_warning;
      LinearLayout pageStaffNameWarning = rootView.findViewById(id);
      if (pageStaffNameWarning == null) {
        break missingId;
      }

      id = R.id.page_staff_phone_input;
      EditText pageStaffPhoneInput = rootView.findViewById(id);
      if (pageStaffPhoneInput == null) {
        break missingId;
      }

      id = R.id.page_staff_phone_layout;
      LinearLayout pageStaffPhoneLayout = rootView.findViewById(id);
      if (pageStaffPhoneLayout == null) {
        break missingId;
      }

      id = R.id.page_staff_phone_warning;
      LinearLayout pageStaffPhoneWarning = rootView.findViewById(id);
      if (pageStaffPhoneWarning == null) {
        break missingId;
      }

      id = R.id.page_submit;
      RelativeLayout pageSubmit = rootView.findViewById(id);
      if (pageSubmit == null) {
        break missingId;
      }

      id = R.id.page_type_layout;
      LinearLayout pageTypeLayout = rootView.findViewById(id);
      if (pageTypeLayout == null) {
        break missingId;
      }

      // A view with this id that is not a CardView fails at the cast before the null check, so the
      // error raised is not the missing-view message below.
      id = R.id.page_type_other;
      CardView pageTypeOther = rootView.findViewById(id);
      if (pageTypeOther == null) {
        break missingId;
      }

      id = R.id.page_type_other_name;
      TextView pageTypeOtherName = rootView.findViewById(id);
      if (pageTypeOtherName == null) {
        break missingId;
      }

      id = R.id.page_type_service;
      CardView pageTypeService = rootView.findViewById(id);
      if (pageTypeService == null) {
        break missingId;
      }

      id = R.id.page_type_service_name;
      TextView pageTypeServiceName = rootView.findViewById(id);
      if (pageTypeServiceName == null) {
        break missingId;
      }

      id = R.id.page_type_warning;
      LinearLayout pageTypeWarning = rootView.findViewById(id);
      if (pageTypeWarning == null) {
        break missingId;
      }

      id = R.id.window_dropdown_close;
      ImageView windowDropdownClose = rootView.findViewById(id);
      if (windowDropdownClose == null) {
        break missingId;
      }

      id = R.id.window_dropdown_layout;
      RelativeLayout windowDropdownLayout = rootView.findViewById(id);
      if (windowDropdownLayout == null) {
        break missingId;
      }

      id = R.id.window_dropdown_list;
      RecyclerView windowDropdownList = rootView.findViewById(id);
      if (windowDropdownList == null) {
        break missingId;
      }

      id = R.id.window_dropdown_panel;
      LinearLayout windowDropdownPanel = rootView.findViewById(id);
      if (windowDropdownPanel == null) {
        break missingId;
      }

      id = R.id.window_dropdown_submit;
      RelativeLayout windowDropdownSubmit = rootView.findViewById(id);
      if (windowDropdownSubmit == null) {
        break missingId;
      }

      id = R.id.window_dropdown_title_layout;
      RelativeLayout windowDropdownTitleLayout = rootView.findViewById(id);
      if (windowDropdownTitleLayout == null) {
        break missingId;
      }

      id = R.id.window_dropdown_title_value;
      TextView windowDropdownTitleValue = rootView.findViewById(id);
      if (windowDropdownTitleValue == null) {
        break missingId;
      }

      id = R.id.window_ticket_cancel;
      TextView windowTicketCancel = rootView.findViewById(id);
      if (windowTicketCancel == null) {
        break missingId;
      }

      id = R.id.window_ticket_close;
      TextView windowTicketClose = rootView.findViewById(id);
      if (windowTicketClose == null) {
        break missingId;
      }

      // This is the last lookup; control reaches the constructor only when it also succeeds. The
      // order of checks decides which id is reported when several are missing, but it changes
      // nothing when all are present.
      id = R.id.window_ticket_layout;
      RelativeLayout windowTicketLayout = rootView.findViewById(id);
      if (windowTicketLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has passed. A root of another
      // type that contains all the ids still fails here with a ClassCastException, not with the
      // NullPointerException below.
      return new ActivityTicketOpenInstrumentBinding((RelativeLayout) rootView, header,
          pageDivisionArrow, pageDivisionBtn, pageDivisionError, pageDivisionLayout,
          pageDivisionLoading, pageDivisionSpinner, pageDivisionValue, pageDivisionWarning,
          pageInstrumentArrow, pageInstrumentBtn, pageInstrumentError, pageInstrumentLayout,
          pageInstrumentLoading, pageInstrumentSpinner, pageInstrumentValue, pageInstrumentWarning,
          pageNoteInput, pageNoteLayout, pageNoteLength, pageNoteWarning, pagePriorityHighLayout,
          pagePriorityHighTitle, pagePriorityLayout, pagePriorityLowLayout, pagePriorityLowTitle,
          pagePriorityMediumLayout, pagePriorityMediumTitle, pagePriorityWarning, pageRequestArrow,
          pageRequestBtn, pageRequestError, pageRequestLayout, pageRequestLoading,
          pageRequestSpinner, pageRequestValue, pageRequestWarning, pageStaffNameInput,
          pageStaffNameLayout, pageStaffNameWarning, pageStaffPhoneInput, pageStaffPhoneLayout,
          pageStaffPhoneWarning, pageSubmit, pageTypeLayout, pageTypeOther, pageTypeOtherName,
          pageTypeService, pageTypeServiceName, pageTypeWarning, windowDropdownClose,
          windowDropdownLayout, windowDropdownList, windowDropdownPanel, windowDropdownSubmit,
          windowDropdownTitleLayout, windowDropdownTitleValue, windowTicketCancel, windowTicketClose,
          windowTicketLayout);
    }
    // Reached only through a break, so id is the first missing id in lookup order. getResourceName
    // turns it into its full name of the form package:id/entry, which in the traced example ends
    // in id/page_division_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is reported per call; once it is added, the next call may report the
    // next missing id in lookup order. The exception is a NullPointerException, so handlers
    // written for other exception types will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
