/*
 * Gathers the root RelativeLayout of the activity_broadcast layout and eight views inside it into
 * final fields of a single object. inflate builds the tree and hands it to bind, and bind can also
 * be given a tree that already exists. bind creates the binding only when every lookup returns a
 * view; otherwise it throws a NullPointerException that names the first absent id, in declaration
 * order.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solvifen.stscustomer.R;

public final class ActivityBroadcastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RecyclerView pageList;

  @NonNull
  public final SwipeRefreshLayout pageRefresh;

  @NonNull
  public final TextView windowDetailBody;

  @NonNull
  public final ImageView windowDetailClose;

  @NonNull
  public final RelativeLayout windowDetailLayout;

  @NonNull
  public final LinearLayout windowDetailPanel;

  @NonNull
  public final TextView windowDetailTitle;

  /**
   * Reached only from bind. windowDetailBody and windowDetailTitle are both TextView, so if their
   * arguments were swapped in bind the code would still compile, but each field would hold the
   * other view.
   */
  private ActivityBroadcastBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull RecyclerView pageList, @NonNull SwipeRefreshLayout pageRefresh,
      @NonNull TextView windowDetailBody, @NonNull ImageView windowDetailClose,
      @NonNull RelativeLayout windowDetailLayout, @NonNull LinearLayout windowDetailPanel,
      @NonNull TextView windowDetailTitle) {
    this.rootView = rootView;
    this.header = header;
    this.pageList = pageList;
    this.pageRefresh = pageRefresh;
    this.windowDetailBody = windowDetailBody;
    this.windowDetailClose = windowDetailClose;
    this.windowDetailLayout = windowDetailLayout;
    this.windowDetailPanel = windowDetailPanel;
    this.windowDetailTitle = windowDetailTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no LayoutParams from its layout attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ActivityBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that fitting LayoutParams are built; attaching is left to the next
    // step, so the inflater returns the layout root and not parent.
    View root = inflater.inflate(R.layout.activity_broadcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true and bind throws, the root stays attached to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all eight ids. A view of the wrong class at an
   * id throws ClassCastException at its cast, before any null check.
   */
  @NonNull
  public static ActivityBroadcastBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break it still names the view that was
      // absent, for example R.id.page_refresh if only that view is missing.
      id = R.id.header;
      HeaderBar header = (HeaderBar) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_list;
      RecyclerView pageList = (RecyclerView) rootView.findViewById(id);
      if (pageList == null) {
        break missingId;
      }

      id = R.id.page_refresh;
      SwipeRefreshLayout pageRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pageRefresh == null) {
        break missingId;
      }

      id = R.id.window_detail_body;
      TextView windowDetailBody = (TextView) rootView.findViewById(id);
      if (windowDetailBody == null) {
        break missingId;
      }

      id = R.id.window_detail_close;
      ImageView windowDetailClose = (ImageView) rootView.findViewById(id);
      if (windowDetailClose == null) {
        break missingId;
      }

      id = R.id.window_detail_layout;
      RelativeLayout windowDetailLayout = (RelativeLayout) rootView.findViewById(id);
      if (windowDetailLayout == null) {
        break missingId;
      }

      id = R.id.window_detail_panel;
      LinearLayout windowDetailPanel = (LinearLayout) rootView.findViewById(id);
      if (windowDetailPanel == null) {
        break missingId;
      }

      id = R.id.window_detail_title;
      TextView windowDetailTitle = (TextView) rootView.findViewById(id);
      if (windowDetailTitle == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups have succeeded.
      return new ActivityBroadcastBinding((RelativeLayout) rootView, header, pageList, pageRefresh,
          windowDetailBody, windowDetailClose, windowDetailLayout, windowDetailPanel,
          windowDetailTitle);
    }
    // Converts the numeric id into its package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
