/*
 * Gathers the views of the activity_workplace_list layout into one object: a header bar, a
 * RecyclerView inside a SwipeRefreshLayout, a search field and button, and a group of
 * window_confirmation views. inflate turns the layout into a view tree, and bind then resolves
 * each of the eleven ids in turn, throwing on the first one not found. Only after all are found
 * does the private constructor store them, so a binding never exists with a gap. The fields are
 * final and public, and the binding holds no other state.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityWorkplaceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once from bind's lookup of the matching id, for example pageRefresh
   * from page_refresh, and is never reassigned.
   */
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final SwipeRefreshLayout pageRefresh;

  @NonNull
  public final EditText pageSearch;

  @NonNull
  public final ImageView pageSearchButton;

  @NonNull
  public final RelativeLayout windowConfirmationLayout;

  @NonNull
  public final TextView windowConfirmationNavCancel;

  @NonNull
  public final TextView windowConfirmationNavSwitch;

  @NonNull
  public final TextView windowConfirmationPlaceAddress;

  @NonNull
  public final TextView windowConfirmationPlaceName;

  @NonNull
  public final TextView windowConfirmationPlacePhone;

  /**
   * Private, so bind is the only way in; every argument has already passed its null check there.
   */
  private ActivityWorkplaceListBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull RecyclerView pageList, @NonNull SwipeRefreshLayout pageRefresh,
      @NonNull EditText pageSearch, @NonNull ImageView pageSearchButton,
      @NonNull RelativeLayout windowConfirmationLayout,
      @NonNull TextView windowConfirmationNavCancel, @NonNull TextView windowConfirmationNavSwitch,
      @NonNull TextView windowConfirmationPlaceAddress,
      @NonNull TextView windowConfirmationPlaceName,
      @NonNull TextView windowConfirmationPlacePhone) {
    this.rootView = rootView;
    this.header = header;
    this.pageList = pageList;
    this.pageRefresh = pageRefresh;
    this.pageSearch = pageSearch;
    this.pageSearchButton = pageSearchButton;
    this.windowConfirmationLayout = windowConfirmationLayout;
    this.windowConfirmationNavCancel = windowConfirmationNavCancel;
    this.windowConfirmationNavSwitch = windowConfirmationNavSwitch;
    this.windowConfirmationPlaceAddress = windowConfirmationPlaceAddress;
    this.windowConfirmationPlaceName = windowConfirmationPlaceName;
    this.windowConfirmationPlacePhone = windowConfirmationPlacePhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkplaceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the top element's layout_ attributes yield no layout parameters, and
    // the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkplaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout's own top
    // view, which is the view bind must inspect, rather than the parent; the parent still shapes
    // the layout parameters.
    View root = inflater.inflate(R.layout.activity_workplace_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all required ids and whose own type is RelativeLayout;
   * findViewById also checks rootView itself, so the top view may carry one of the ids.
   */
  @NonNull
  public static ActivityWorkplaceListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run top to bottom, so with page_list and page_search both absent the message names
      // page_list, the earlier one.
      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_list;
      // The assignment casts the found view to RecyclerView; if page_list names a view of another
      // class, a ClassCastException escapes here instead of the missing-view message.
      RecyclerView pageList = rootView.findViewById(id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.page_refresh;
      SwipeRefreshLayout pageRefresh = rootView.findViewById(id);
      if (pageRefresh == null) {
        break missingId;
      }

      id = R.id.page_search;
      EditText pageSearch = rootView.findViewById(id);
      if (pageSearch == null) {
        break missingId;
      }

      id = R.id.page_search_button;
      ImageView pageSearchButton = rootView.findViewById(id);
      if (pageSearchButton == null) {
        break missingId;
      }

      id = R.id.window_confirmation_layout;
      RelativeLayout windowConfirmationLayout = rootView.findViewById(id);
      if (windowConfirmationLayout == null) {
        break missingId;
      }

      id = R.id.window_confirmation_nav_cancel;
      TextView windowConfirmationNavCancel = rootView.findViewById(id);
      if (windowConfirmationNavCancel == null) {
        break missingId;
      }

      id = R.id.window_confirmation_nav_switch;
      TextView windowConfirmationNavSwitch = rootView.findViewById(id);
      if (windowConfirmationNavSwitch == null) {
        break missingId;
      }

      id = R.id.window_confirmation_place_address;
      TextView windowConfirmationPlaceAddress = rootView.findViewById(id);
      if (windowConfirmationPlaceAddress == null) {
        break missingId;
      }

      id = R.id.window_confirmation_place_name;
      TextView windowConfirmationPlaceName = rootView.findViewById(id);
      if (windowConfirmationPlaceName == null) {
        break missingId;
      }

      id = R.id.window_confirmation_place_phone;
      TextView windowConfirmationPlacePhone = rootView.findViewById(id);
      if (windowConfirmationPlacePhone == null) {
        break missingId;
      }

      // Runs only if all eleven lookups found a view; the RelativeLayout cast is the last check
      // made.
      return new ActivityWorkplaceListBinding((RelativeLayout) rootView, header, pageList,
          pageRefresh, pageSearch, pageSearchButton, windowConfirmationLayout,
          windowConfirmationNavCancel, windowConfirmationNavSwitch, windowConfirmationPlaceAddress,
          windowConfirmationPlaceName, windowConfirmationPlacePhone);
    }
    // Resolves the id to a name like "com.solvifen.stscustomer:id/page_list" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
