/*
 * Binds the broadcast item layout, giving typed access to its body, date, title and select
 * control. inflate creates the row from its layout resource and, only on request, adds it to a
 * parent. bind then checks that all four texts exist under the root before wrapping them. Nothing
 * is cached between calls; each bind call performs its own lookups.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ItemBroadcastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView date;

  /**
   * Held as a TextView, so a view with this ID must be a TextView or a subclass; anything else
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final TextView selectBtn;

  @NonNull
  public final TextView title;

  private ItemBroadcastLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView body,
      @NonNull TextView date, @NonNull TextView selectBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.date = date;
    this.selectBtn = selectBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the full overload with no parent and no attaching. The caller owns the
    // returned root and decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBroadcastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.item_broadcast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBroadcastLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A null lookup jumps to the end of this labeled block. The return inside it is reached only
    // when body, date, select_btn and title have all been found.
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

      id = R.id.select_btn;
      TextView selectBtn = rootView.findViewById(id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top element is not a
      // RelativeLayout.
      return new ItemBroadcastLayoutBinding((RelativeLayout) rootView, body, date, selectBtn,
          title);
    }
    // The int ID is mapped back to its resource name, so the message shows a readable entry such
    // as id/select_btn instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
