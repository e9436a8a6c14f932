/*
 * Binds the receiver-side chat message item, exposing its date, message, title, status icon, error
 * container, image frame with loading indicator and picture, and an inner layout. The shape and
 * child ID names match the sender item binding; only the layout resource it inflates differs. bind
 * resolves all nine children under the root in order and builds the object only when none is
 * missing. The result gives direct typed access for filling in one message row.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ItemChatMessageReceiverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout errorLayout;

  /**
   * A RelativeLayout separate from the root. It contains imageLoading and imagePicture, so
   * toggling it affects both.
   */
  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * A ProgressBar kept next to imagePicture in the same frame. Which of the two is visible is
   * decided outside this class.
   */
  @NonNull
  public final ProgressBar imageLoading;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only instances are ones bind has checked to be complete.
   */
  private ItemChatMessageReceiverBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout errorLayout, @NonNull RelativeLayout imageLayout,
      @NonNull ProgressBar imageLoading, @NonNull ImageView imagePicture,
      @NonNull LinearLayout layout, @NonNull TextView message, @NonNull ImageView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.errorLayout = errorLayout;
    this.imageLayout = imageLayout;
    this.imageLoading = imageLoading;
    this.imagePicture = imagePicture;
    this.layout = layout;
    this.message = message;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload attaches through addView rather than the inflater, so passing attachToParent
    // true with a null parent throws NullPointerException at that call.
    View root = inflater.inflate(R.layout.item_chat_message_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageReceiverBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The IDs are generic names such as date, layout and status. Because findViewById only
    // searches beneath rootView, the same names in other layouts don't interfere as long as each
    // root is a separate tree.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_loading;
      ProgressBar imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.image_picture;
      ImageView imagePicture = rootView.findViewById(id);
      if (imagePicture == null) {
        break missingId;
      }

      // R.id.layout resolves here to the LinearLayout inside this item. A view with that ID but of
      // another class would throw ClassCastException at the assignment.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The RelativeLayout cast applies to the
      // root, not to any child.
      return new ItemChatMessageReceiverBinding((RelativeLayout) rootView, date, errorLayout,
          imageLayout, imageLoading, imagePicture, layout, message, status, title);
    }
    // id holds the ID that failed. If image_loading and title are both absent, image_loading is
    // reported, because it is checked fourth and title ninth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
