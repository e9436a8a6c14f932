/*
 * Gives typed access to the points history layout, which binds the same three ids as the
 * notification layout: a HeaderBar, a RecyclerView and a SwipeRefreshLayout under a RelativeLayout
 * root. inflate turns the layout resource into a view tree and bind resolves the three ids,
 * constructing the binding only when all of them are found.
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

public final class ActivityPointsHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final SwipeRefreshLayout pageRefresh;

  private ActivityPointsHistoryBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPointsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are dropped and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_points_history, parent, false);
    if (attachToParent) {
      // Runs before bind, so with attachToParent true the root is already inside parent if bind
      // then throws; parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsHistoryBinding bind(@NonNull View rootView) {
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

      return new ActivityPointsHistoryBinding((RelativeLayout) rootView, header, pageList,
          pageRefresh);
    }
    // Only the break path gets here, so id is the first id found missing; with page_list absent
    // the lookup of page_refresh never runs and the message names page_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
