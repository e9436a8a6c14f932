/*
 * Gives typed, final references to the views of the activity_ticket_open_form layout, so code that
 * drives the screen reads fields instead of calling findViewById itself. The two inflate methods
 * build the view tree from that layout, add it to a parent if asked, and pass its root to bind.
 * bind searches the tree for each required id in a fixed order. It then either constructs the
 * binding with every reference filled, or throws a NullPointerException naming the first id it
 * could not find. An instance holds nothing but these references, all set once in the private
 * constructor, and getRoot returns the outermost RelativeLayout for placing on screen.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * that is where every reference is checked. The fields, the constructor parameters, the
 * assignments, the lookups in bind and the final constructor call all follow one order,
 * alphabetical by resource id. Adding or removing a view means editing all five in the same
 * position.
 */
public final class ActivityTicketOpenFormBinding implements ViewBinding {
  /**
   * Private and read only through getRoot. It is the same view handed to bind, cast to
   * RelativeLayout at the end of bind, so bind must be given a RelativeLayout or that cast throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cameraLayout;

  @NonNull
  public final HeaderBar header;

  /**
   * The department, division, instrument and request groups each declare eight views with the same
   * suffixes and view types, in the same order: ImageView arrow, RelativeLayout btn and error,
   * LinearLayout layout, ProgressBar loading, Spinner spinner, TextView value and LinearLayout
   * warning.
   */
  @NonNull
  public final ImageView pageDepartmentArrow;

  @NonNull
  public final RelativeLayout pageDepartmentBtn;

  @NonNull
  public final RelativeLayout pageDepartmentError;

  @NonNull
  public final LinearLayout pageDepartmentLayout;

  @NonNull
  public final ProgressBar pageDepartmentLoading;

  @NonNull
  public final Spinner pageDepartmentSpinner;

  @NonNull
  public final TextView pageDepartmentValue;

  @NonNull
  public final LinearLayout pageDepartmentWarning;

  /**
   * Division group, with the same eight suffixes and types as the department group above, found
   * through the page_division ids.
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

  /**
   * Instrument group, again the same eight-view shape, found through the page_instrument ids.
   */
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
   * The note group has an EditText input, its LinearLayout, a TextView length and a LinearLayout
   * warning. Unlike the department, division, instrument and request groups, it has no Spinner or
   * ProgressBar.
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
   * The only CardView in the binding. The picture group also holds the binding's only
   * SwitchCompat, an AppCompat class rather than the platform Switch, so the layout must declare a
   * matching class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView pagePictureAdd;

  @NonNull
  public final ImageView pagePictureImage;

  @NonNull
  public final LinearLayout pagePictureLayout;

  @NonNull
  public final SwitchCompat pagePictureSwitch;

  @NonNull
  public final LinearLayout pagePictureWarning;

  /**
   * Three options, high, low and medium, each a RelativeLayout paired with a TextView title, plus
   * one LinearLayout layout and a warning. They are declared alphabetically by id, which is why
   * pagePriorityLayout sits between the high and low views.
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

  /**
   * Request group, the last with the eight-view shape shared with department, division and
   * instrument.
   */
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
   * The staff name and staff phone groups share a three-part shape: an EditText input, a
   * LinearLayout layout and a LinearLayout warning.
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
   * A RelativeLayout rather than a Button. The binding exposes views only and attaches no
   * listeners to this or any other field.
   */
  @NonNull
  public final RelativeLayout pageSubmit;

  /**
   * The window_dropdown views include the binding's only RecyclerView, windowDropdownList. This
   * class sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final ImageView windowDropdownClose;

  @NonNull
  public final RelativeLayout windowDropdownLayout;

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

  /**
   * Five views under the window_picture_option ids: camera and gallery LinearLayouts, a close
   * ImageView, and layout and panel containers.
   */
  @NonNull
  public final LinearLayout windowPictureOptionCamera;

  @NonNull
  public final ImageView windowPictureOptionClose;

  @NonNull
  public final LinearLayout windowPictureOptionGallery;

  @NonNull
  public final RelativeLayout windowPictureOptionLayout;

  @NonNull
  public final LinearLayout windowPictureOptionPanel;

  /**
   * Two TextViews, cancel and close, followed by the RelativeLayout carrying the
   * window_ticket_layout id, the last field in the alphabetical order.
   */
  @NonNull
  public final TextView windowTicketCancel;

  @NonNull
  public final TextView windowTicketClose;

  @NonNull
  public final RelativeLayout windowTicketLayout;

  /**
   * Only stores references and makes no null checks of its own, relying on bind to have found
   * every view first. Many parameters share a type, so two same-typed arguments swapped in bind
   * would still compile and silently cross the fields. The argument list in bind has to stay in
   * exactly this parameter order.
   */
  private ActivityTicketOpenFormBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraLayout, @NonNull HeaderBar header,
      @NonNull ImageView pageDepartmentArrow, @NonNull RelativeLayout pageDepartmentBtn,
      @NonNull RelativeLayout pageDepartmentError, @NonNull LinearLayout pageDepartmentLayout,
      @NonNull ProgressBar pageDepartmentLoading, @NonNull Spinner pageDepartmentSpinner,
      @NonNull TextView pageDepartmentValue, @NonNull LinearLayout pageDepartmentWarning,
      @NonNull ImageView pageDivisionArrow, @NonNull RelativeLayout pageDivisionBtn,
      @NonNull RelativeLayout pageDivisionError, @NonNull LinearLayout pageDivisionLayout,
      @NonNull ProgressBar pageDivisionLoading, @NonNull Spinner pageDivisionSpinner,
      @NonNull TextView pageDivisionValue, @NonNull LinearLayout pageDivisionWarning,
      @NonNull ImageView pageInstrumentArrow, @NonNull RelativeLayout pageInstrumentBtn,
      @NonNull RelativeLayout pageInstrumentError, @NonNull LinearLayout pageInstrumentLayout,
      @NonNull ProgressBar pageInstrumentLoading, @NonNull Spinner pageInstrumentSpinner,
      @NonNull TextView pageInstrumentValue, @NonNull LinearLayout pageInstrumentWarning,
      @NonNull EditText pageNoteInput, @NonNull LinearLayout pageNoteLayout,
      @NonNull TextView pageNoteLength, @NonNull LinearLayout pageNoteWarning,
      @NonNull CardView pagePictureAdd, @NonNull ImageView pagePictureImage,
      @NonNull LinearLayout pagePictureLayout, @NonNull SwitchCompat pagePictureSwitch,
      @NonNull LinearLayout pagePictureWarning, @NonNull RelativeLayout pagePriorityHighLayout,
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
      @NonNull ImageView windowDropdownClose, @NonNull RelativeLayout windowDropdownLayout,
      @NonNull RecyclerView windowDropdownList, @NonNull LinearLayout windowDropdownPanel,
      @NonNull RelativeLayout windowDropdownSubmit,
      @NonNull RelativeLayout windowDropdownTitleLayout,
      @NonNull TextView windowDropdownTitleValue,
      @NonNull LinearLayout windowPictureOptionCamera,
      @NonNull ImageView windowPictureOptionClose,
      @NonNull LinearLayout windowPictureOptionGallery,
      @NonNull RelativeLayout windowPictureOptionLayout,
      @NonNull LinearLayout windowPictureOptionPanel, @NonNull TextView windowTicketCancel,
      @NonNull TextView windowTicketClose, @NonNull RelativeLayout windowTicketLayout) {
    // One assignment per parameter, in parameter order. Each final field must be assigned exactly
    // once here or the class does not compile.
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.header = header;
    this.pageDepartmentArrow = pageDepartmentArrow;
    this.pageDepartmentBtn = pageDepartmentBtn;
    this.pageDepartmentError = pageDepartmentError;
    this.pageDepartmentLayout = pageDepartmentLayout;
    this.pageDepartmentLoading = pageDepartmentLoading;
    this.pageDepartmentSpinner = pageDepartmentSpinner;
    this.pageDepartmentValue = pageDepartmentValue;
    this.pageDepartmentWarning = pageDepartmentWarning;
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
    this.pagePictureAdd = pagePictureAdd;
    this.pagePictureImage = pagePictureImage;
    this.pagePictureLayout = pagePictureLayout;
    this.pagePictureSwitch = pagePictureSwitch;
    this.pagePictureWarning = pagePictureWarning;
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
    this.windowDropdownClose = windowDropdownClose;
    this.windowDropdownLayout = windowDropdownLayout;
    this.windowDropdownList = windowDropdownList;
    this.windowDropdownPanel = windowDropdownPanel;
    this.windowDropdownSubmit = windowDropdownSubmit;
    this.windowDropdownTitleLayout = windowDropdownTitleLayout;
    this.windowDropdownTitleValue = windowDropdownTitleValue;
    this.windowPictureOptionCamera = windowPictureOptionCamera;
    this.windowPictureOptionClose = windowPictureOptionClose;
    this.windowPictureOptionGallery = windowPictureOptionGallery;
    this.windowPictureOptionLayout = windowPictureOptionLayout;
    this.windowPictureOptionPanel = windowPictureOptionPanel;
    this.windowTicketCancel = windowTicketCancel;
    this.windowTicketClose = windowTicketClose;
    this.windowTicketLayout = windowTicketLayout;
  }

  /**
   * Returns the RelativeLayout that bind received, narrowing ViewBinding's View return type so
   * callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root gets no parent layout parameters and is not attached, so the
   * caller must place getRoot() itself, for example with an activity's setContentView.
   */
  @NonNull
  public static ActivityTicketOpenFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent may be true only with a non-null parent, because parent.addView is then called
   * on it directly. With attachToParent false, parent may be null and is only used during
   * inflation.
   */
  @NonNull
  public static ActivityTicketOpenFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater returns the parent instead of the inflated
    // root when it attaches, and bind needs the inflated root. The parent is still passed so the
    // root's layout parameters are generated for that parent's type.
    View root = inflater.inflate(R.layout.activity_ticket_open_form, parent, false);
    // Attaching happens only after inflation, by adding the inflated root as the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root whose subtree holds every required id, not only one made by inflate here, but
   * the root itself must be a RelativeLayout. Lookups stop at the first miss, so a root lacking
   * many ids costs only the searches up to that miss.
   */
  @NonNull
  public static ActivityTicketOpenFormBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // A labeled block, not a loop. Each failed lookup breaks out of it and skips the return, so
    // control reaches the code after the block only through a break. Because id is assigned before
    // every possible break, the compiler accepts reading it after the block without an
    // initializer.
    missingId: {
      // Lookups run in field order. With both camera_layout and header absent, this first lookup
      // stops the search, so the message names camera_layout and header is never looked up.
      id = R.id.camera_layout;
      // findViewById is generic, so the declared local type decides the cast. A view with this id
      // but another class throws ClassCastException here instead of reaching the null check.
      RelativeLayout cameraLayout = rootView.findViewById(id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // From here the department group is looked up view by view. A layout missing any one of its
      // eight ids fails the whole bind, not just that group.
      id = R.id.page_department_arrow;
      ImageView pageDepartmentArrow = rootView.findViewById(id);
      if (pageDepartmentArrow == null) {
        break missingId;
      }

      id = R.id.page_department_btn;
      RelativeLayout pageDepartmentBtn = rootView.findViewById(id);
      if (pageDepartmentBtn == null) {
        break missingId;
      }

      id = R.id.page_department_error;
      RelativeLayout pageDepartmentError = rootView.findViewById(id);
      if (pageDepartmentError == null) {
        break missingId;
      }

      id = R.id.page_department_layout;
      LinearLayout pageDepartmentLayout = rootView.findViewById(id);
      if (pageDepartmentLayout == null) {
        break missingId;
      }

      id = R.id.page_department_loading;
      ProgressBar pageDepartmentLoading = rootView.findViewById(id);
      if (pageDepartmentLoading == null) {
        break missingId;
      }

      // The Spinner is only found and checked here; no adapter or selection is set on it.
      id = R.id.page_department_spinner;
      Spinner pageDepartmentSpinner = rootView.findViewById(id);
      if (pageDepartmentSpinner == null) {
        break missingId;
      }

      id = R.id.page_department_value;
      TextView pageDepartmentValue = rootView.findViewById(id);
      if (pageDepartmentValue == null) {
        break missingId;
      }

      id = R.id.page_department_warning;
      LinearLayout pageDepartmentWarning = rootView.findViewById(id);
      if (pageDepartmentWarning == null) {
        break missingId;
      }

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

      // Note group lookups. pageNoteInput is typed EditText, so the view with this id must be an
      // EditText or a subclass of it.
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

      id = R.id.page_picture_add;
      CardView pagePictureAdd = rootView.findViewById(id);
      if (pagePictureAdd == null) {
        break missingId;
      }

      id = R.id.page_picture_image;
      ImageView pagePictureImage = rootView.findViewById(id);
      if (pagePictureImage == null) {
        break missingId;
      }

      id = R.id.page_picture_layout;
      LinearLayout pagePictureLayout = rootView.findViewById(id);
      if (pagePictureLayout == null) {
        break missingId;
      }

      // The SwitchCompat lookup; a plain platform Switch with this id would fail the implicit cast
      // here.
      id = R.id.page_picture_switch;
      SwitchCompat pagePictureSwitch = rootView.findViewById(id);
      if (pagePictureSwitch == null) {
        break missingId;
      }

      id = R.id.page_picture_warning;
      LinearLayout pagePictureWarning = rootView.findViewById(id);
      if (pagePictureWarning == null) {
        break missingId;
      }

      // Priority lookups follow the same alphabetical order as the fields, so page_priority_layout
      // is checked between the high and low views.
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

      // Staff name and staff phone lookups, three each, input first, matching the field order.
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

      // Dropdown window lookups. The RecyclerView among them is found but not configured.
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

      // Picture option lookups, in the order camera, close, gallery, layout, panel.
      id = R.id.window_picture_option_camera;
      LinearLayout windowPictureOptionCamera = rootView.findViewById(id);
      if (windowPictureOptionCamera == null) {
        break missingId;
      }

      id = R.id.window_picture_option_close;
      ImageView windowPictureOptionClose = rootView.findViewById(id);
      if (windowPictureOptionClose == null) {
        break missingId;
      }

      id = R.id.window_picture_option_gallery;
      LinearLayout windowPictureOptionGallery = rootView.findViewById(id);
      if (windowPictureOptionGallery == null) {
        break missingId;
      }

      id = R.id.window_picture_option_layout;
      RelativeLayout windowPictureOptionLayout = rootView.findViewById(id);
      if (windowPictureOptionLayout == null) {
        break missingId;
      }

      id = R.id.window_picture_option_panel;
      LinearLayout windowPictureOptionPanel = rootView.findViewById(id);
      if (windowPictureOptionPanel == null) {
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

      // Last required lookup. Only after it succeeds can the constructor call below run.
      id = R.id.window_ticket_layout;
      RelativeLayout windowTicketLayout = rootView.findViewById(id);
      if (windowTicketLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast to RelativeLayout only
      // here, after all lookups, so a root of another type with every id present throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityTicketOpenFormBinding((RelativeLayout) rootView, cameraLayout, header,
          pageDepartmentArrow, pageDepartmentBtn, pageDepartmentError, pageDepartmentLayout,
          pageDepartmentLoading, pageDepartmentSpinner, pageDepartmentValue, pageDepartmentWarning,
          pageDivisionArrow, pageDivisionBtn, pageDivisionError, pageDivisionLayout,
          pageDivisionLoading, pageDivisionSpinner, pageDivisionValue, pageDivisionWarning,
          pageInstrumentArrow, pageInstrumentBtn, pageInstrumentError, pageInstrumentLayout,
          pageInstrumentLoading, pageInstrumentSpinner, pageInstrumentValue, pageInstrumentWarning,
          pageNoteInput, pageNoteLayout, pageNoteLength, pageNoteWarning, pagePictureAdd,
          pagePictureImage, pagePictureLayout, pagePictureSwitch, pagePictureWarning,
          pagePriorityHighLayout, pagePriorityHighTitle, pagePriorityLayout, pagePriorityLowLayout,
          pagePriorityLowTitle, pagePriorityMediumLayout, pagePriorityMediumTitle,
          pagePriorityWarning, pageRequestArrow, pageRequestBtn, pageRequestError, pageRequestLayout,
          pageRequestLoading, pageRequestSpinner, pageRequestValue, pageRequestWarning,
          pageStaffNameInput, pageStaffNameLayout, pageStaffNameWarning, pageStaffPhoneInput,
          pageStaffPhoneLayout, pageStaffPhoneWarning, pageSubmit, windowDropdownClose,
          windowDropdownLayout, windowDropdownList, windowDropdownPanel, windowDropdownSubmit,
          windowDropdownTitleLayout, windowDropdownTitleValue, windowPictureOptionCamera,
          windowPictureOptionClose, windowPictureOptionGallery, windowPictureOptionLayout,
          windowPictureOptionPanel, windowTicketCancel, windowTicketClose, windowTicketLayout);
    }
    // The id here is whichever lookup broke out of the block, so only the first missing view is
    // reported, even when several are absent. getResourceName gives the full "package:type/entry"
    // form. For a missing header the message reads "Missing required view with ID:
    // com.solvifen.stscustomer:id/header".
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is ever created with a null field, which is what lets the public fields
    // carry @NonNull. The label and this local variable share the name missingId without clashing,
    // since Java keeps statement labels in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
