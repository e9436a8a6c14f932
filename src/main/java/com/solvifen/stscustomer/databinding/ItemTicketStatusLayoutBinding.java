/*
 * Wraps the inflated item_ticket_status_layout, whose RelativeLayout root holds one required
 * CardView that bind finds by id and exposes as a field. inflate builds the tree, may add it to a
 * parent, then hands it to bind, which either returns a binding with both views set or throws.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ItemTicketStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView itemTicketStatusAdapterLayout;

  private ItemTicketStatusLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView itemTicketStatusAdapterLayout) {
    this.rootView = rootView;
    this.itemTicketStatusAdapterLayout = itemTicketStatusAdapterLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_ticket_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child there is no labeled block. A missing card throws a NullPointerException
   * naming item_ticket_status_adapter_layout, and a root that is not a RelativeLayout fails at the
   * cast.
   */
  @NonNull
  public static ItemTicketStatusLayoutBinding bind(@NonNull View rootView) {
    CardView itemTicketStatusAdapterLayout =
        rootView.findViewById(R.id.item_ticket_status_adapter_layout);
    if (itemTicketStatusAdapterLayout == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.item_ticket_status_adapter_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemTicketStatusLayoutBinding((RelativeLayout) rootView,
        itemTicketStatusAdapterLayout);
  }
}
