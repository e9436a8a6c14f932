/*
 * Gives typed access to the three views of the notification layout: inflate builds the view tree,
 * bind looks up the header bar, the RecyclerView and the SwipeRefreshLayout by id, and the private
 * constructor stores them beside the RelativeLayout root that getRoot returns. Because bind throws
 * before construction when any view is absent, every field of an instance is non-null.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final SwipeRefreshLayout pageRefresh;

  private ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBar header, @NonNull RecyclerView pageList,
      @NonNull SwipeRefreshLayout pageRefresh) {
    this.rootView = rootView;
    this.header = header;
    this.pageList = pageList;
    this.pageRefresh = pageRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, which bind casts to
    // RelativeLayout, rather than parent; attaching is done below, so passing true for
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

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

      return new ActivityNotificationBinding((RelativeLayout) rootView, header, pageList,
          pageRefresh);
    }
    // Reached only by a break, with id left on the lookup that failed; e.g. if header is found and
    // page_list is not, the message names page_list and page_refresh is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
