/*
 * Binds the views of the ticket_open_type_list_item layout to typed fields, so code that fills a
 * row reaches its alias, hint, inner layout, logo, name and select button without repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up the six
 * required ids in a fixed order and creates an instance only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id. getRoot returns the outer
 * RelativeLayout that was inflated or passed in.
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

public final class TicketOpenTypeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ticketOpenTypeAdapterAlias;

  @NonNull
  public final TextView ticketOpenTypeAdapterHint;

  @NonNull
  public final RelativeLayout ticketOpenTypeAdapterLayout;

  @NonNull
  public final ImageView ticketOpenTypeAdapterLogo;

  @NonNull
  public final TextView ticketOpenTypeAdapterName;

  @NonNull
  public final Button ticketOpenTypeAdapterSelectBtn;

  /**
   * Private, so instances come only from bind, and every field has already passed a null check
   * there.
   */
  private TicketOpenTypeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ticketOpenTypeAdapterAlias, @NonNull TextView ticketOpenTypeAdapterHint,
      @NonNull RelativeLayout ticketOpenTypeAdapterLayout, @NonNull ImageView ticketOpenTypeAdapterLogo,
      @NonNull TextView ticketOpenTypeAdapterName, @NonNull Button ticketOpenTypeAdapterSelectBtn) {
    this.rootView = rootView;
    this.ticketOpenTypeAdapterAlias = ticketOpenTypeAdapterAlias;
    this.ticketOpenTypeAdapterHint = ticketOpenTypeAdapterHint;
    this.ticketOpenTypeAdapterLayout = ticketOpenTypeAdapterLayout;
    this.ticketOpenTypeAdapterLogo = ticketOpenTypeAdapterLogo;
    this.ticketOpenTypeAdapterName = ticketOpenTypeAdapterName;
    this.ticketOpenTypeAdapterSelectBtn = ticketOpenTypeAdapterSelectBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketOpenTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's XML
    // layout attributes are not turned into params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketOpenTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent only supplies layout params, and
    // attaching is done by hand below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ticket_open_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketOpenTypeListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found
    int id;
    // Each lookup stores its id before searching, so after any break the variable id holds exactly
    // the id that was not found.
    missingId: {
      id = R.id.ticket_open_type_adapter_alias;
      TextView ticketOpenTypeAdapterAlias = rootView.findViewById(id);
      if (ticketOpenTypeAdapterAlias == null) {
        break missingId;
      }

      id = R.id.ticket_open_type_adapter_hint;
      TextView ticketOpenTypeAdapterHint = rootView.findViewById(id);
      if (ticketOpenTypeAdapterHint == null) {
        break missingId;
      }

      id = R.id.ticket_open_type_adapter_layout;
      RelativeLayout ticketOpenTypeAdapterLayout = rootView.findViewById(id);
      if (ticketOpenTypeAdapterLayout == null) {
        break missingId;
      }

      id = R.id.ticket_open_type_adapter_logo;
      ImageView ticketOpenTypeAdapterLogo = rootView.findViewById(id);
      if (ticketOpenTypeAdapterLogo == null) {
        break missingId;
      }

      id = R.id.ticket_open_type_adapter_name;
      TextView ticketOpenTypeAdapterName = rootView.findViewById(id);
      if (ticketOpenTypeAdapterName == null) {
        break missingId;
      }

      id = R.id.ticket_open_type_adapter_select_btn;
      Button ticketOpenTypeAdapterSelectBtn = rootView.findViewById(id);
      if (ticketOpenTypeAdapterSelectBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root view
      // type makes bind throw a ClassCastException.
      return new TicketOpenTypeListItemBinding((RelativeLayout) rootView,
          ticketOpenTypeAdapterAlias, ticketOpenTypeAdapterHint, ticketOpenTypeAdapterLayout,
          ticketOpenTypeAdapterLogo, ticketOpenTypeAdapterName, ticketOpenTypeAdapterSelectBtn);
    }
    // getResourceName turns the numeric id into its readable "package:type/entry" form for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
