/*
 * Inflates the activity_ticket_close layout and binds twenty of its views into typed final fields:
 * a HeaderBar, views whose ids start with page_, and views whose ids start with window_comment_.
 * Both inflate overloads build the tree and pass it to bind. bind looks up each id in a fixed
 * order and builds an instance only once every lookup has returned a view. The first failed lookup
 * throws a NullPointerException carrying that view's resource name, so no returned binding has a
 * null field.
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
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityTicketCloseBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns this reference unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.header. The lookup searches only the tree passed to this class's bind, so it
   * is independent of other bindings that use the same id.
   */
  @NonNull
  public final HeaderBar header;

  @NonNull
  public final RelativeLayout pageCommentLayout;

  @NonNull
  public final ProgressBar pageCommentLoading;

  @NonNull
  public final ImageView pageCommentRefresh;

  /**
   * The only EditText in this binding; pageSubmit, further down, is bound as a TextView.
   */
  @NonNull
  public final EditText pageDescription;

  @NonNull
  public final ImageView pageRatingAnimation;

  @NonNull
  public final ImageView pageRatingImage;

  @NonNull
  public final TextView pageRatingText;

  /**
   * Five star ImageViews from page_star_1 to page_star_5. They are separate fields, not an array,
   * so code that handles them as a row has to name all five.
   */
  @NonNull
  public final ImageView pageStar1;

  @NonNull
  public final ImageView pageStar2;

  @NonNull
  public final ImageView pageStar3;

  @NonNull
  public final ImageView pageStar4;

  @NonNull
  public final ImageView pageStar5;

  @NonNull
  public final TextView pageSubmit;

  /**
   * The six window_comment fields come from ids sharing that prefix: a close ImageView, two
   * RelativeLayouts, a RecyclerView list, a LinearLayout panel and a title TextView.
   */
  @NonNull
  public final ImageView windowCommentClose;

  @NonNull
  public final RelativeLayout windowCommentLayout;

  /**
   * Bound only as a view. Nothing here sets an adapter or layout manager, so it shows no items
   * until both are set on it.
   */
  @NonNull
  public final RecyclerView windowCommentList;

  @NonNull
  public final LinearLayout windowCommentPanel;

  @NonNull
  public final RelativeLayout windowCommentTitleLayout;

  @NonNull
  public final TextView windowCommentTitleValue;

  /**
   * Private, so instances come only from bind after its null checks; the root and twenty views are
   * stored in parameter order.
   */
  private ActivityTicketCloseBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull RelativeLayout pageCommentLayout, @NonNull ProgressBar pageCommentLoading,
      @NonNull ImageView pageCommentRefresh, @NonNull EditText pageDescription,
      @NonNull ImageView pageRatingAnimation, @NonNull ImageView pageRatingImage,
      @NonNull TextView pageRatingText, @NonNull ImageView pageStar1, @NonNull ImageView pageStar2,
      @NonNull ImageView pageStar3, @NonNull ImageView pageStar4, @NonNull ImageView pageStar5,
      @NonNull TextView pageSubmit, @NonNull ImageView windowCommentClose,
      @NonNull RelativeLayout windowCommentLayout, @NonNull RecyclerView windowCommentList,
      @NonNull LinearLayout windowCommentPanel, @NonNull RelativeLayout windowCommentTitleLayout,
      @NonNull TextView windowCommentTitleValue) {
    this.rootView = rootView;
    this.header = header;
    this.pageCommentLayout = pageCommentLayout;
    this.pageCommentLoading = pageCommentLoading;
    this.pageCommentRefresh = pageCommentRefresh;
    this.pageDescription = pageDescription;
    this.pageRatingAnimation = pageRatingAnimation;
    this.pageRatingImage = pageRatingImage;
    this.pageRatingText = pageRatingText;
    this.pageStar1 = pageStar1;
    this.pageStar2 = pageStar2;
    this.pageStar3 = pageStar3;
    this.pageStar4 = pageStar4;
    this.pageStar5 = pageStar5;
    this.pageSubmit = pageSubmit;
    this.windowCommentClose = windowCommentClose;
    this.windowCommentLayout = windowCommentLayout;
    this.windowCommentList = windowCommentList;
    this.windowCommentPanel = windowCommentPanel;
    this.windowCommentTitleLayout = windowCommentTitleLayout;
    this.windowCommentTitleValue = windowCommentTitleValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A non-null parent only supplies layout params, and the attach
    // is done below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ticket_close, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView is called on null and throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketCloseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the view that failed; lookups run in
      // the fields' declaration order.
      id = R.id.header;
      // The generic findViewById result is cast to HeaderBar on assignment, so a view with this id
      // but another type throws ClassCastException instead of the missing-view error.
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_comment_layout;
      RelativeLayout pageCommentLayout = rootView.findViewById(id);
      if (pageCommentLayout == null) {
        break missingId;
      }

      id = R.id.page_comment_loading;
      ProgressBar pageCommentLoading = rootView.findViewById(id);
      if (pageCommentLoading == null) {
        break missingId;
      }

      id = R.id.page_comment_refresh;
      ImageView pageCommentRefresh = rootView.findViewById(id);
      if (pageCommentRefresh == null) {
        break missingId;
      }

      id = R.id.page_description;
      EditText pageDescription = rootView.findViewById(id);
      if (pageDescription == null) {
        break missingId;
      }

      id = R.id.page_rating_animation;
      ImageView pageRatingAnimation = rootView.findViewById(id);
      if (pageRatingAnimation == null) {
        break missingId;
      }

      id = R.id.page_rating_image;
      ImageView pageRatingImage = rootView.findViewById(id);
      if (pageRatingImage == null) {
        break missingId;
      }

      id = R.id.page_rating_text;
      TextView pageRatingText = rootView.findViewById(id);
      if (pageRatingText == null) {
        break missingId;
      }

      // The stars are checked from 1 to 5, after eight earlier lookups. If page_star_2 and
      // page_star_4 were both missing, the checks would stop at page_star_2 with id holding
      // R.id.page_star_2, so only that name would be reported. Binding again after restoring it
      // would then report page_star_4.
      id = R.id.page_star_1;
      ImageView pageStar1 = rootView.findViewById(id);
      if (pageStar1 == null) {
        break missingId;
      }

      id = R.id.page_star_2;
      ImageView pageStar2 = rootView.findViewById(id);
      if (pageStar2 == null) {
        break missingId;
      }

      id = R.id.page_star_3;
      ImageView pageStar3 = rootView.findViewById(id);
      if (pageStar3 == null) {
        break missingId;
      }

      id = R.id.page_star_4;
      ImageView pageStar4 = rootView.findViewById(id);
      if (pageStar4 == null) {
        break missingId;
      }

      id = R.id.page_star_5;
      ImageView pageStar5 = rootView.findViewById(id);
      if (pageStar5 == null) {
        break missingId;
      }

      id = R.id.page_submit;
      TextView pageSubmit = rootView.findViewById(id);
      if (pageSubmit == null) {
        break missingId;
      }

      id = R.id.window_comment_close;
      ImageView windowCommentClose = rootView.findViewById(id);
      if (windowCommentClose == null) {
        break missingId;
      }

      id = R.id.window_comment_layout;
      RelativeLayout windowCommentLayout = rootView.findViewById(id);
      if (windowCommentLayout == null) {
        break missingId;
      }

      id = R.id.window_comment_list;
      RecyclerView windowCommentList = rootView.findViewById(id);
      if (windowCommentList == null) {
        break missingId;
      }

      id = R.id.window_comment_panel;
      LinearLayout windowCommentPanel = rootView.findViewById(id);
      if (windowCommentPanel == null) {
        break missingId;
      }

      id = R.id.window_comment_title_layout;
      RelativeLayout windowCommentTitleLayout = rootView.findViewById(id);
      if (windowCommentTitleLayout == null) {
        break missingId;
      }

      id = R.id.window_comment_title_value;
      TextView windowCommentTitleValue = rootView.findViewById(id);
      if (windowCommentTitleValue == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root cast throws ClassCastException if
      // the view given to bind is not a RelativeLayout. The five star ImageViews sit side by side
      // as arguments, so swapping two of them would still compile; keep this order matched to the
      // constructor.
      return new ActivityTicketCloseBinding((RelativeLayout) rootView, header, pageCommentLayout,
          pageCommentLoading, pageCommentRefresh, pageDescription, pageRatingAnimation,
          pageRatingImage, pageRatingText, pageStar1, pageStar2, pageStar3, pageStar4, pageStar5,
          pageSubmit, windowCommentClose, windowCommentLayout, windowCommentList, windowCommentPanel,
          windowCommentTitleLayout, windowCommentTitleValue);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning an incomplete binding, so every field of a returned instance is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
