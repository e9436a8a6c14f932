/*
 * Gives typed access to the views of the planning layout: a header, page-level search, status and
 * list views, and three groups of window views whose ids name a date picker, a date filter and a
 * status filter. inflate builds the view tree from the layout resource and hands its root to bind,
 * which looks each required view up by id and either calls the private constructor with all of
 * them or throws naming the first absent id. The constructor only stores references, so every
 * public field is final and non-null once an instance exists. Callers use getRoot as the content
 * view and then reach the views through the fields.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.ixbelia.verticalscrollpicker.VerticalScrollPicker;
import com.solvifen.stscustomer.R;

public final class ActivityPlanningBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed RelativeLayout because bind casts the bound
   * root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar header;

  /**
   * The eleven fields from header through pageSearchLayout hold the ids prefixed header or page;
   * their order here, in the constructor and in bind follows the id names alphabetically.
   */
  @NonNull
  public final LinearLayout headerFilterLayout;

  @NonNull
  public final LinearLayout pageEmpty;

  @NonNull
  public final ImageView pageFilterStatusArrow;

  @NonNull
  public final LinearLayout pageFilterStatusLayout;

  @NonNull
  public final TextView pageFilterStatusValue;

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

  /**
   * Eight fields for ids prefixed window_date_picker, among them three VerticalScrollPicker views
   * bound to the day, month and year ids and a RelativeLayout and LinearLayout pair bound to the
   * layout and panel ids.
   */
  @NonNull
  public final TextView windowDatePickerApply;

  @NonNull
  public final ImageView windowDatePickerClose;

  @NonNull
  public final VerticalScrollPicker windowDatePickerDay;

  @NonNull
  public final RelativeLayout windowDatePickerLayout;

  @NonNull
  public final VerticalScrollPicker windowDatePickerMonth;

  @NonNull
  public final LinearLayout windowDatePickerPanel;

  @NonNull
  public final TextView windowDatePickerTitle;

  @NonNull
  public final VerticalScrollPicker windowDatePickerYear;

  /**
   * Seven fields for ids prefixed window_filter_date: a close ImageView, TextViews for the end,
   * reset and start ids, a RelativeLayout and LinearLayout for the layout and panel ids, and a
   * RelativeLayout for submit.
   */
  @NonNull
  public final ImageView windowFilterDateClose;

  @NonNull
  public final TextView windowFilterDateEnd;

  @NonNull
  public final RelativeLayout windowFilterDateLayout;

  @NonNull
  public final LinearLayout windowFilterDatePanel;

  @NonNull
  public final TextView windowFilterDateReset;

  @NonNull
  public final TextView windowFilterDateStart;

  @NonNull
  public final RelativeLayout windowFilterDateSubmit;

  /**
   * Sixteen fields for ids prefixed window_filter_status: the all, fail, pass and plan ids each
   * have a check ImageView, a layout LinearLayout and a title TextView, beside the shared close,
   * layout, panel and submit views.
   */
  @NonNull
  public final ImageView windowFilterStatusAllCheck;

  @NonNull
  public final LinearLayout windowFilterStatusAllLayout;

  @NonNull
  public final TextView windowFilterStatusAllTitle;

  @NonNull
  public final ImageView windowFilterStatusClose;

  @NonNull
  public final ImageView windowFilterStatusFailCheck;

  @NonNull
  public final LinearLayout windowFilterStatusFailLayout;

  @NonNull
  public final TextView windowFilterStatusFailTitle;

  @NonNull
  public final RelativeLayout windowFilterStatusLayout;

  @NonNull
  public final LinearLayout windowFilterStatusPanel;

  @NonNull
  public final ImageView windowFilterStatusPassCheck;

  @NonNull
  public final LinearLayout windowFilterStatusPassLayout;

  @NonNull
  public final TextView windowFilterStatusPassTitle;

  @NonNull
  public final ImageView windowFilterStatusPlanCheck;

  @NonNull
  public final LinearLayout windowFilterStatusPlanLayout;

  @NonNull
  public final TextView windowFilterStatusPlanTitle;

  @NonNull
  public final RelativeLayout windowFilterStatusSubmit;

  /**
   * Private, so bind is the only way to build an instance; it takes the root followed by the 42
   * views in field order, and because many neighbours share a type, swapping two arguments in a
   * call would still compile and bind each field to the other's view.
   */
  private ActivityPlanningBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull LinearLayout headerFilterLayout, @NonNull LinearLayout pageEmpty,
      @NonNull ImageView pageFilterStatusArrow, @NonNull LinearLayout pageFilterStatusLayout,
      @NonNull TextView pageFilterStatusValue, @NonNull RecyclerView pageList,
      @NonNull SwipeRefreshLayout pageRefresh, @NonNull ImageView pageSearchBtn,
      @NonNull EditText pageSearchInput, @NonNull RelativeLayout pageSearchLayout,
      @NonNull TextView windowDatePickerApply, @NonNull ImageView windowDatePickerClose,
      @NonNull VerticalScrollPicker windowDatePickerDay,
      @NonNull RelativeLayout windowDatePickerLayout,
      @NonNull VerticalScrollPicker windowDatePickerMonth,
      @NonNull LinearLayout windowDatePickerPanel, @NonNull TextView windowDatePickerTitle,
      @NonNull VerticalScrollPicker windowDatePickerYear,
      @NonNull ImageView windowFilterDateClose, @NonNull TextView windowFilterDateEnd,
      @NonNull RelativeLayout windowFilterDateLayout, @NonNull LinearLayout windowFilterDatePanel,
      @NonNull TextView windowFilterDateReset, @NonNull TextView windowFilterDateStart,
      @NonNull RelativeLayout windowFilterDateSubmit,
      @NonNull ImageView windowFilterStatusAllCheck,
      @NonNull LinearLayout windowFilterStatusAllLayout,
      @NonNull TextView windowFilterStatusAllTitle, @NonNull ImageView windowFilterStatusClose,
      @NonNull ImageView windowFilterStatusFailCheck,
      @NonNull LinearLayout windowFilterStatusFailLayout,
      @NonNull TextView windowFilterStatusFailTitle,
      @NonNull RelativeLayout windowFilterStatusLayout,
      @NonNull LinearLayout windowFilterStatusPanel,
      @NonNull ImageView windowFilterStatusPassCheck,
      @NonNull LinearLayout windowFilterStatusPassLayout,
      @NonNull TextView windowFilterStatusPassTitle,
      @NonNull ImageView windowFilterStatusPlanCheck,
      @NonNull LinearLayout windowFilterStatusPlanLayout,
      @NonNull TextView windowFilterStatusPlanTitle,
      @NonNull RelativeLayout windowFilterStatusSubmit) {
    // Assignments only copy references; nothing is checked here, so the non-null fields rely on
    // bind having rejected every null beforehand.
    this.rootView = rootView;
    this.header = header;
    this.headerFilterLayout = headerFilterLayout;
    this.pageEmpty = pageEmpty;
    this.pageFilterStatusArrow = pageFilterStatusArrow;
    this.pageFilterStatusLayout = pageFilterStatusLayout;
    this.pageFilterStatusValue = pageFilterStatusValue;
    this.pageList = pageList;
    this.pageRefresh = pageRefresh;
    this.pageSearchBtn = pageSearchBtn;
    this.pageSearchInput = pageSearchInput;
    this.pageSearchLayout = pageSearchLayout;
    this.windowDatePickerApply = windowDatePickerApply;
    this.windowDatePickerClose = windowDatePickerClose;
    this.windowDatePickerDay = windowDatePickerDay;
    this.windowDatePickerLayout = windowDatePickerLayout;
    this.windowDatePickerMonth = windowDatePickerMonth;
    this.windowDatePickerPanel = windowDatePickerPanel;
    this.windowDatePickerTitle = windowDatePickerTitle;
    this.windowDatePickerYear = windowDatePickerYear;
    this.windowFilterDateClose = windowFilterDateClose;
    this.windowFilterDateEnd = windowFilterDateEnd;
    this.windowFilterDateLayout = windowFilterDateLayout;
    this.windowFilterDatePanel = windowFilterDatePanel;
    this.windowFilterDateReset = windowFilterDateReset;
    this.windowFilterDateStart = windowFilterDateStart;
    this.windowFilterDateSubmit = windowFilterDateSubmit;
    this.windowFilterStatusAllCheck = windowFilterStatusAllCheck;
    this.windowFilterStatusAllLayout = windowFilterStatusAllLayout;
    this.windowFilterStatusAllTitle = windowFilterStatusAllTitle;
    this.windowFilterStatusClose = windowFilterStatusClose;
    this.windowFilterStatusFailCheck = windowFilterStatusFailCheck;
    this.windowFilterStatusFailLayout = windowFilterStatusFailLayout;
    this.windowFilterStatusFailTitle = windowFilterStatusFailTitle;
    this.windowFilterStatusLayout = windowFilterStatusLayout;
    this.windowFilterStatusPanel = windowFilterStatusPanel;
    this.windowFilterStatusPassCheck = windowFilterStatusPassCheck;
    this.windowFilterStatusPassLayout = windowFilterStatusPassLayout;
    this.windowFilterStatusPassTitle = windowFilterStatusPassTitle;
    this.windowFilterStatusPlanCheck = windowFilterStatusPlanCheck;
    this.windowFilterStatusPlanLayout = windowFilterStatusPlanLayout;
    this.windowFilterStatusPlanTitle = windowFilterStatusPlanTitle;
    this.windowFilterStatusSubmit = windowFilterStatusSubmit;
  }

  /**
   * Returns the exact view passed to bind; after inflate that is the layout's own root, never the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params for, so the layout_
    // attributes on the root are dropped; adding the root to a container later gives it that
    // container's default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind must cast to
    // RelativeLayout; with true it would return parent instead. parent still supplies the layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_planning, parent, false);
    // Attaching happens by hand before bind runs, so attachToParent true needs a non-null parent,
    // and the root stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and all its descendants, whatever their visibility, and takes
   * the first match the search reaches, so a second view with the same id elsewhere in the tree
   * could be bound instead. All 42 ids are required; none is optional.
   */
  @NonNull
  public static ActivityPlanningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its id before searching, so a break leaves id on the lookup that failed;
    // the block ends normally only by the return after the last lookup, so the code after it runs
    // only on a break.
    missingId: {
      id = R.id.header;
      // findViewById is generic and its result is cast to the declared type, so a view that exists
      // under this id with another class throws ClassCastException here instead of taking the
      // missing-id path; the same holds for each lookup below.
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_filter_layout;
      LinearLayout headerFilterLayout = rootView.findViewById(id);
      if (headerFilterLayout == null) {
        break missingId;
      }

      id = R.id.page_empty;
      LinearLayout pageEmpty = rootView.findViewById(id);
      if (pageEmpty == null) {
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

      // When several ids are absent, only the first one in this order is reported; for example,
      // with both page_list and page_refresh missing, the break here ends the search before
      // page_refresh is tried.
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

      // The window_date_picker lookups start here; they are required like the page views, so this
      // layout must contain every window view for bind to succeed.
      id = R.id.window_date_picker_apply;
      TextView windowDatePickerApply = rootView.findViewById(id);
      if (windowDatePickerApply == null) {
        break missingId;
      }

      id = R.id.window_date_picker_close;
      ImageView windowDatePickerClose = rootView.findViewById(id);
      if (windowDatePickerClose == null) {
        break missingId;
      }

      id = R.id.window_date_picker_day;
      VerticalScrollPicker windowDatePickerDay = rootView.findViewById(id);
      if (windowDatePickerDay == null) {
        break missingId;
      }

      id = R.id.window_date_picker_layout;
      RelativeLayout windowDatePickerLayout = rootView.findViewById(id);
      if (windowDatePickerLayout == null) {
        break missingId;
      }

      id = R.id.window_date_picker_month;
      VerticalScrollPicker windowDatePickerMonth = rootView.findViewById(id);
      if (windowDatePickerMonth == null) {
        break missingId;
      }

      id = R.id.window_date_picker_panel;
      LinearLayout windowDatePickerPanel = rootView.findViewById(id);
      if (windowDatePickerPanel == null) {
        break missingId;
      }

      id = R.id.window_date_picker_title;
      TextView windowDatePickerTitle = rootView.findViewById(id);
      if (windowDatePickerTitle == null) {
        break missingId;
      }

      id = R.id.window_date_picker_year;
      VerticalScrollPicker windowDatePickerYear = rootView.findViewById(id);
      if (windowDatePickerYear == null) {
        break missingId;
      }

      // window_filter_date lookups; a missing one here, even after all page and date picker views
      // were found, still aborts the bind with nothing returned.
      id = R.id.window_filter_date_close;
      ImageView windowFilterDateClose = rootView.findViewById(id);
      if (windowFilterDateClose == null) {
        break missingId;
      }

      id = R.id.window_filter_date_end;
      TextView windowFilterDateEnd = rootView.findViewById(id);
      if (windowFilterDateEnd == null) {
        break missingId;
      }

      id = R.id.window_filter_date_layout;
      RelativeLayout windowFilterDateLayout = rootView.findViewById(id);
      if (windowFilterDateLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_date_panel;
      LinearLayout windowFilterDatePanel = rootView.findViewById(id);
      if (windowFilterDatePanel == null) {
        break missingId;
      }

      id = R.id.window_filter_date_reset;
      TextView windowFilterDateReset = rootView.findViewById(id);
      if (windowFilterDateReset == null) {
        break missingId;
      }

      id = R.id.window_filter_date_start;
      TextView windowFilterDateStart = rootView.findViewById(id);
      if (windowFilterDateStart == null) {
        break missingId;
      }

      id = R.id.window_filter_date_submit;
      RelativeLayout windowFilterDateSubmit = rootView.findViewById(id);
      if (windowFilterDateSubmit == null) {
        break missingId;
      }

      // window_filter_status lookups run in alphabetical id order, so the close id is checked
      // between the all and fail groups rather than at the end of the group.
      id = R.id.window_filter_status_all_check;
      ImageView windowFilterStatusAllCheck = rootView.findViewById(id);
      if (windowFilterStatusAllCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_all_layout;
      LinearLayout windowFilterStatusAllLayout = rootView.findViewById(id);
      if (windowFilterStatusAllLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_all_title;
      TextView windowFilterStatusAllTitle = rootView.findViewById(id);
      if (windowFilterStatusAllTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_close;
      ImageView windowFilterStatusClose = rootView.findViewById(id);
      if (windowFilterStatusClose == null) {
        break missingId;
      }

      id = R.id.window_filter_status_fail_check;
      ImageView windowFilterStatusFailCheck = rootView.findViewById(id);
      if (windowFilterStatusFailCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_fail_layout;
      LinearLayout windowFilterStatusFailLayout = rootView.findViewById(id);
      if (windowFilterStatusFailLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_fail_title;
      TextView windowFilterStatusFailTitle = rootView.findViewById(id);
      if (windowFilterStatusFailTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_layout;
      RelativeLayout windowFilterStatusLayout = rootView.findViewById(id);
      if (windowFilterStatusLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_panel;
      LinearLayout windowFilterStatusPanel = rootView.findViewById(id);
      if (windowFilterStatusPanel == null) {
        break missingId;
      }

      id = R.id.window_filter_status_pass_check;
      ImageView windowFilterStatusPassCheck = rootView.findViewById(id);
      if (windowFilterStatusPassCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_pass_layout;
      LinearLayout windowFilterStatusPassLayout = rootView.findViewById(id);
      if (windowFilterStatusPassLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_pass_title;
      TextView windowFilterStatusPassTitle = rootView.findViewById(id);
      if (windowFilterStatusPassTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_plan_check;
      ImageView windowFilterStatusPlanCheck = rootView.findViewById(id);
      if (windowFilterStatusPlanCheck == null) {
        break missingId;
      }

      id = R.id.window_filter_status_plan_layout;
      LinearLayout windowFilterStatusPlanLayout = rootView.findViewById(id);
      if (windowFilterStatusPlanLayout == null) {
        break missingId;
      }

      id = R.id.window_filter_status_plan_title;
      TextView windowFilterStatusPlanTitle = rootView.findViewById(id);
      if (windowFilterStatusPlanTitle == null) {
        break missingId;
      }

      id = R.id.window_filter_status_submit;
      RelativeLayout windowFilterStatusSubmit = rootView.findViewById(id);
      if (windowFilterStatusSubmit == null) {
        break missingId;
      }

      // Reached only when all 42 lookups succeeded; the cast to RelativeLayout throws
      // ClassCastException if the view passed to bind is of another class.
      return new ActivityPlanningBinding((RelativeLayout) rootView, header, headerFilterLayout,
          pageEmpty, pageFilterStatusArrow, pageFilterStatusLayout, pageFilterStatusValue, pageList,
          pageRefresh, pageSearchBtn, pageSearchInput, pageSearchLayout, windowDatePickerApply,
          windowDatePickerClose, windowDatePickerDay, windowDatePickerLayout, windowDatePickerMonth,
          windowDatePickerPanel, windowDatePickerTitle, windowDatePickerYear,
          windowFilterDateClose, windowFilterDateEnd, windowFilterDateLayout,
          windowFilterDatePanel, windowFilterDateReset, windowFilterDateStart,
          windowFilterDateSubmit, windowFilterStatusAllCheck, windowFilterStatusAllLayout,
          windowFilterStatusAllTitle, windowFilterStatusClose, windowFilterStatusFailCheck,
          windowFilterStatusFailLayout, windowFilterStatusFailTitle, windowFilterStatusLayout,
          windowFilterStatusPanel, windowFilterStatusPassCheck, windowFilterStatusPassLayout,
          windowFilterStatusPassTitle, windowFilterStatusPlanCheck, windowFilterStatusPlanLayout,
          windowFilterStatusPlanTitle, windowFilterStatusSubmit);
    }
    // id holds the first id whose lookup returned null; e.g. with everything through
    // page_search_layout present and window_date_picker_apply absent, id is
    // R.id.window_date_picker_apply and getResourceName gives its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for any missing view; it is not caught in either inflate
    // overload, so it reaches their callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
