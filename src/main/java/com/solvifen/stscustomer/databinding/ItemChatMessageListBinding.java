/*
 * Binds a chat message row that holds views for both the receiver side and the sender side, plus a
 * separator date outside both. Callers inflate the row or hand an inflated view to bind. bind
 * checks that all thirteen children exist under the root and then wraps them in one object, so
 * code using the row can reach either side without searching. Which side is visible is decided
 * outside this class; the binding only holds the views. Its fields are final, so one binding
 * always refers to one view tree.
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
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

/**
 * Every reference has to resolve under the root for construction to succeed. A layout that drops
 * either side's views makes bind throw rather than give a partial binding.
 */
public final class ItemChatMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemChatMessageAdapterReceiverDate;

  @NonNull
  public final ImageView itemChatMessageAdapterReceiverImage;

  /**
   * A RelativeLayout nested under the RelativeLayout root. It groups the receiver's date, image,
   * message and name views.
   */
  @NonNull
  public final RelativeLayout itemChatMessageAdapterReceiverLayout;

  @NonNull
  public final TextView itemChatMessageAdapterReceiverMessage;

  @NonNull
  public final TextView itemChatMessageAdapterReceiverName;

  /**
   * Only the sender side has a check image and an error container. The receiver side has neither,
   * so code that handles both sides cannot treat them symmetrically.
   */
  @NonNull
  public final ImageView itemChatMessageAdapterSenderCheck;

  @NonNull
  public final TextView itemChatMessageAdapterSenderDate;

  @NonNull
  public final LinearLayout itemChatMessageAdapterSenderError;

  @NonNull
  public final ImageView itemChatMessageAdapterSenderImage;

  /**
   * The sender's container, the counterpart of itemChatMessageAdapterReceiverLayout. Hiding or
   * showing it affects the sender views grouped inside it.
   */
  @NonNull
  public final RelativeLayout itemChatMessageAdapterSenderLayout;

  @NonNull
  public final TextView itemChatMessageAdapterSenderMessage;

  @NonNull
  public final TextView itemChatMessageAdapterSenderName;

  /**
   * Belongs to neither side's container field. It is found directly under the root like the
   * others, but any visibility handling is separate from the two sides.
   */
  @NonNull
  public final TextView itemChatMessageAdapterSeparatorDate;

  /**
   * Private, so instances come only from bind, after all thirteen children have been checked to be
   * non-null.
   */
  private ItemChatMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemChatMessageAdapterReceiverDate,
      @NonNull ImageView itemChatMessageAdapterReceiverImage,
      @NonNull RelativeLayout itemChatMessageAdapterReceiverLayout,
      @NonNull TextView itemChatMessageAdapterReceiverMessage,
      @NonNull TextView itemChatMessageAdapterReceiverName,
      @NonNull ImageView itemChatMessageAdapterSenderCheck,
      @NonNull TextView itemChatMessageAdapterSenderDate,
      @NonNull LinearLayout itemChatMessageAdapterSenderError,
      @NonNull ImageView itemChatMessageAdapterSenderImage,
      @NonNull RelativeLayout itemChatMessageAdapterSenderLayout,
      @NonNull TextView itemChatMessageAdapterSenderMessage,
      @NonNull TextView itemChatMessageAdapterSenderName,
      @NonNull TextView itemChatMessageAdapterSeparatorDate) {
    this.rootView = rootView;
    this.itemChatMessageAdapterReceiverDate = itemChatMessageAdapterReceiverDate;
    this.itemChatMessageAdapterReceiverImage = itemChatMessageAdapterReceiverImage;
    this.itemChatMessageAdapterReceiverLayout = itemChatMessageAdapterReceiverLayout;
    this.itemChatMessageAdapterReceiverMessage = itemChatMessageAdapterReceiverMessage;
    this.itemChatMessageAdapterReceiverName = itemChatMessageAdapterReceiverName;
    this.itemChatMessageAdapterSenderCheck = itemChatMessageAdapterSenderCheck;
    this.itemChatMessageAdapterSenderDate = itemChatMessageAdapterSenderDate;
    this.itemChatMessageAdapterSenderError = itemChatMessageAdapterSenderError;
    this.itemChatMessageAdapterSenderImage = itemChatMessageAdapterSenderImage;
    this.itemChatMessageAdapterSenderLayout = itemChatMessageAdapterSenderLayout;
    this.itemChatMessageAdapterSenderMessage = itemChatMessageAdapterSenderMessage;
    this.itemChatMessageAdapterSenderName = itemChatMessageAdapterSenderName;
    this.itemChatMessageAdapterSeparatorDate = itemChatMessageAdapterSeparatorDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element are not resolved into
    // layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even with false, lets the inflater build layout params from it. Any
    // attaching happens only through the explicit addView call.
    View root = inflater.inflate(R.layout.item_chat_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated item root in both cases, never the parent, whether or not it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks to the end of this block and leaves id set to the failing lookup.
    // The receiver IDs are checked before the sender IDs, and the separator date is checked last.
    missingId: {
      id = R.id.item_chat_message_adapter_receiver_date;
      TextView itemChatMessageAdapterReceiverDate = rootView.findViewById(id);
      if (itemChatMessageAdapterReceiverDate == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_receiver_image;
      ImageView itemChatMessageAdapterReceiverImage = rootView.findViewById(id);
      if (itemChatMessageAdapterReceiverImage == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_receiver_layout;
      // The generic findViewById takes RelativeLayout from this declaration. A view with this ID
      // but another class throws ClassCastException instead of being caught by the null check.
      RelativeLayout itemChatMessageAdapterReceiverLayout = rootView.findViewById(id);
      if (itemChatMessageAdapterReceiverLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_receiver_message;
      TextView itemChatMessageAdapterReceiverMessage = rootView.findViewById(id);
      if (itemChatMessageAdapterReceiverMessage == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_receiver_name;
      TextView itemChatMessageAdapterReceiverName = rootView.findViewById(id);
      if (itemChatMessageAdapterReceiverName == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_sender_check;
      ImageView itemChatMessageAdapterSenderCheck = rootView.findViewById(id);
      if (itemChatMessageAdapterSenderCheck == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_sender_date;
      TextView itemChatMessageAdapterSenderDate = rootView.findViewById(id);
      if (itemChatMessageAdapterSenderDate == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_sender_error;
      // Held as a LinearLayout, unlike the other sender views, so callers can add to it or toggle
      // it as a container.
      LinearLayout itemChatMessageAdapterSenderError = rootView.findViewById(id);
      if (itemChatMessageAdapterSenderError == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_sender_image;
      ImageView itemChatMessageAdapterSenderImage = rootView.findViewById(id);
      if (itemChatMessageAdapterSenderImage == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_sender_layout;
      RelativeLayout itemChatMessageAdapterSenderLayout = rootView.findViewById(id);
      if (itemChatMessageAdapterSenderLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_sender_message;
      TextView itemChatMessageAdapterSenderMessage = rootView.findViewById(id);
      if (itemChatMessageAdapterSenderMessage == null) {
        break missingId;
      }

      id = R.id.item_chat_message_adapter_sender_name;
      TextView itemChatMessageAdapterSenderName = rootView.findViewById(id);
      if (itemChatMessageAdapterSenderName == null) {
        break missingId;
      }

      // If both this view and a receiver view are missing, the receiver view is reported, because
      // this is the thirteenth and final check.
      id = R.id.item_chat_message_adapter_separator_date;
      TextView itemChatMessageAdapterSeparatorDate = rootView.findViewById(id);
      if (itemChatMessageAdapterSeparatorDate == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast still needs the root
      // itself to be a RelativeLayout.
      return new ItemChatMessageListBinding((RelativeLayout) rootView,
          itemChatMessageAdapterReceiverDate, itemChatMessageAdapterReceiverImage,
          itemChatMessageAdapterReceiverLayout, itemChatMessageAdapterReceiverMessage,
          itemChatMessageAdapterReceiverName, itemChatMessageAdapterSenderCheck,
          itemChatMessageAdapterSenderDate, itemChatMessageAdapterSenderError,
          itemChatMessageAdapterSenderImage, itemChatMessageAdapterSenderLayout,
          itemChatMessageAdapterSenderMessage, itemChatMessageAdapterSenderName,
          itemChatMessageAdapterSeparatorDate);
    }
    // getResourceName gives the full package:type/entry name. A missing sender check, for example,
    // produces a message that ends in id/item_chat_message_adapter_sender_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
