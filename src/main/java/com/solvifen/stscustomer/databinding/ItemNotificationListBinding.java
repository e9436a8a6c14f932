/*
 * Binds the notification list card, exposing body, date, status and title text, a logo image and
 * the CardView panel under a RelativeLayout root. bind must find all six IDs inside the given
 * tree. It searches them in the order body, date, logo, panel, status, title and stops at the
 * first gap, reporting that view's resource name in a NullPointerException. Instances are created
 * only by bind, since the constructor is private.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemNotificationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView logo;

  // The card container inside the row, typed as CardView; it is not the row root.
  @NonNull
  public final CardView panel;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private ItemNotificationListBinding(@NonNull RelativeLayout rootView, @NonNull TextView body,
      @NonNull TextView date, @NonNull ImageView logo, @NonNull CardView panel,
      @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.date = date;
    this.logo = logo;
    this.panel = panel;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false; passing true with this null parent would fail at
    // parent.addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the row itself; when attachment is requested,
    // addView appends the row to the end of parent.
    View root = inflater.inflate(R.layout.item_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationListBinding bind(@NonNull View rootView) {
    int id;
    // Failure path example: a layout lacking R.id.logo breaks out after body and date are found,
    // and id still holds R.id.logo for the message below.
    missingId: {
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.panel;
      CardView panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Every lookup succeeded; the row root is cast to RelativeLayout to match the field type.
      return new ItemNotificationListBinding((RelativeLayout) rootView, body, date, logo, panel,
          status, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
