/*
 * Binds an older notification list row, all under a RelativeLayout root. The row holds two
 * bookmark images, a background image, four text views for date, message, ticket number and ticket
 * type, and a select button. The inflate overloads produce the row from item_notification_list_old
 * without attaching it, add it to the parent only on request, and pass it to bind. bind resolves
 * the eight IDs one by one and wraps them in the private constructor. If any ID is absent, it
 * throws a NullPointerException naming the first missing one.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemNotificationListOldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  // Field names mirror the layout IDs as written, including the list_item_ticket_status_adapter
  // prefix on the two bookmark images.
  @NonNull
  public final ImageView listItemTicketStatusAdapterBookmarkBack;

  @NonNull
  public final ImageView listItemTicketStatusAdapterBookmarkFront;

  @NonNull
  public final ImageView notificationListAdapterBackground;

  @NonNull
  public final TextView notificationListAdapterDate;

  @NonNull
  public final TextView notificationListAdapterMessage;

  // The only Button in this row; the layout must declare a Button or subclass at this ID,
  // otherwise the assignment from findViewById fails with ClassCastException.
  @NonNull
  public final Button notificationListAdapterSelectBtn;

  @NonNull
  public final TextView notificationListAdapterTicketNumber;

  @NonNull
  public final TextView notificationListAdapterTicketType;

  // Stores references only; no view is changed, so the row keeps whatever state the layout XML
  // gave it.
  private ItemNotificationListOldBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listItemTicketStatusAdapterBookmarkBack,
      @NonNull ImageView listItemTicketStatusAdapterBookmarkFront,
      @NonNull ImageView notificationListAdapterBackground,
      @NonNull TextView notificationListAdapterDate,
      @NonNull TextView notificationListAdapterMessage,
      @NonNull Button notificationListAdapterSelectBtn,
      @NonNull TextView notificationListAdapterTicketNumber,
      @NonNull TextView notificationListAdapterTicketType) {
    this.rootView = rootView;
    this.listItemTicketStatusAdapterBookmarkBack = listItemTicketStatusAdapterBookmarkBack;
    this.listItemTicketStatusAdapterBookmarkFront = listItemTicketStatusAdapterBookmarkFront;
    this.notificationListAdapterBackground = notificationListAdapterBackground;
    this.notificationListAdapterDate = notificationListAdapterDate;
    this.notificationListAdapterMessage = notificationListAdapterMessage;
    this.notificationListAdapterSelectBtn = notificationListAdapterSelectBtn;
    this.notificationListAdapterTicketNumber = notificationListAdapterTicketNumber;
    this.notificationListAdapterTicketType = notificationListAdapterTicketType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationListOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationListOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the inflater never attaches the row,
    // so the return value is always the new row.
    View root = inflater.inflate(R.layout.item_notification_list_old, parent, false);
    // addView appends the row to parent; with attachToParent true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationListOldBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups below share this exit, and id is reassigned before each one, so a break
    // always reports the view just searched. For example, a missing select button yields
    // R.id.notification_list_adapter_select_btn after the first five views were found.
    missingId: {
      id = R.id.list_item_ticket_status_adapter_bookmark_back;
      ImageView listItemTicketStatusAdapterBookmarkBack = rootView.findViewById(id);
      if (listItemTicketStatusAdapterBookmarkBack == null) {
        break missingId;
      }

      id = R.id.list_item_ticket_status_adapter_bookmark_front;
      ImageView listItemTicketStatusAdapterBookmarkFront = rootView.findViewById(id);
      if (listItemTicketStatusAdapterBookmarkFront == null) {
        break missingId;
      }

      id = R.id.notification_list_adapter_background;
      ImageView notificationListAdapterBackground = rootView.findViewById(id);
      if (notificationListAdapterBackground == null) {
        break missingId;
      }

      id = R.id.notification_list_adapter_date;
      TextView notificationListAdapterDate = rootView.findViewById(id);
      if (notificationListAdapterDate == null) {
        break missingId;
      }

      id = R.id.notification_list_adapter_message;
      TextView notificationListAdapterMessage = rootView.findViewById(id);
      if (notificationListAdapterMessage == null) {
        break missingId;
      }

      id = R.id.notification_list_adapter_select_btn;
      Button notificationListAdapterSelectBtn = rootView.findViewById(id);
      if (notificationListAdapterSelectBtn == null) {
        break missingId;
      }

      id = R.id.notification_list_adapter_ticket_number;
      TextView notificationListAdapterTicketNumber = rootView.findViewById(id);
      if (notificationListAdapterTicketNumber == null) {
        break missingId;
      }

      id = R.id.notification_list_adapter_ticket_type;
      TextView notificationListAdapterTicketType = rootView.findViewById(id);
      if (notificationListAdapterTicketType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      return new ItemNotificationListOldBinding((RelativeLayout) rootView,
          listItemTicketStatusAdapterBookmarkBack, listItemTicketStatusAdapterBookmarkFront,
          notificationListAdapterBackground, notificationListAdapterDate,
          notificationListAdapterMessage, notificationListAdapterSelectBtn,
          notificationListAdapterTicketNumber, notificationListAdapterTicketType);
    }
    // Reached only through a break; the resource name replaces the raw integer ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
