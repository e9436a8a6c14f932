/*
 * Wraps one inflated item_ticket_statuses_list entry: a LinearLayout root with ten required
 * children, namely a comment layout, six text views and three image views named lineTop,
 * lineCenter and lineBottom. inflate builds the tree and may add it to a parent, then bind looks
 * up every child by id and passes them to the private constructor. Because bind throws on the
 * first missing id, any instance has all ten fields non-null.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ItemTicketStatusesListBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout rows, this root is a LinearLayout, and bind casts to that type, so
   * the layout's top element must stay a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are final and filled only from lookups bind has checked, so callers can use them
   * directly.
   */
  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView issuerName;

  @NonNull
  public final TextView issuerTitle;

  @NonNull
  public final ImageView lineBottom;

  @NonNull
  public final ImageView lineCenter;

  @NonNull
  public final ImageView lineTop;

  @NonNull
  public final TextView role;

  @NonNull
  public final TextView status;

  private ItemTicketStatusesListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentLayout, @NonNull TextView commentText, @NonNull TextView date,
      @NonNull TextView issuerName, @NonNull TextView issuerTitle, @NonNull ImageView lineBottom,
      @NonNull ImageView lineCenter, @NonNull ImageView lineTop, @NonNull TextView role,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.commentLayout = commentLayout;
    this.commentText = commentText;
    this.date = date;
    this.issuerName = issuerName;
    this.issuerTitle = issuerTitle;
    this.lineBottom = lineBottom;
    this.lineCenter = lineCenter;
    this.lineTop = lineTop;
    this.role = role;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketStatusesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params. Attaching happens through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemTicketStatusesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_statuses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order comment_layout, comment_text, date, issuer_name, issuer_title,
   * line_bottom, line_center, line_top, role, status, and reports only the first missing one. For
   * example, status appears in the message only when the other nine were found.
   */
  @NonNull
  public static ItemTicketStatusesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.comment_layout;
      LinearLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_text;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.issuer_name;
      TextView issuerName = rootView.findViewById(id);
      if (issuerName == null) {
        break missingId;
      }

      id = R.id.issuer_title;
      TextView issuerTitle = rootView.findViewById(id);
      if (issuerTitle == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      ImageView lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_center;
      ImageView lineCenter = rootView.findViewById(id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.line_top;
      ImageView lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = rootView.findViewById(id);
      if (role == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // All ten lookups have succeeded here. The LinearLayout cast is the remaining check and
      // throws a ClassCastException for another root type.
      return new ItemTicketStatusesListBinding((LinearLayout) rootView, commentLayout, commentText,
          date, issuerName, issuerTitle, lineBottom, lineCenter, lineTop, role, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
