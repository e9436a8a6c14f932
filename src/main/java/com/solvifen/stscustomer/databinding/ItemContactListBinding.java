/*
 * Holds direct references to the views of the contact list row so callers can fill them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * locates all nine child views by ID, stops at the first one absent, and otherwise passes them
 * with the root to the private constructor. The object only stores references and does no work
 * after construction. The root must be a RelativeLayout for the cast in bind to succeed.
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
public final class ItemContactListBinding implements ViewBinding {
  // Kept private and exposed through getRoot, whose return type narrows the interface's View to
  // RelativeLayout.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView division;

  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView navCall;

  @NonNull
  public final ImageView navMessage;

  @NonNull
  public final ImageView navWhatsapp;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView position;

  @NonNull
  public final RelativeLayout spacer;

  private ItemContactListBinding(@NonNull RelativeLayout rootView, @NonNull TextView division,
      @NonNull CardView layout, @NonNull TextView name, @NonNull ImageView navCall,
      @NonNull ImageView navMessage, @NonNull ImageView navWhatsapp, @NonNull TextView phone,
      @NonNull TextView position, @NonNull RelativeLayout spacer) {
    this.rootView = rootView;
    this.division = division;
    this.layout = layout;
    this.name = name;
    this.navCall = navCall;
    this.navMessage = navMessage;
    this.navWhatsapp = navWhatsapp;
    this.phone = phone;
    this.position = position;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the row gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that match the parent type, while false
    // keeps the row detached; with true the inflater would return the parent, not the new row that
    // bind needs as its root.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactListBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing view;
    // if division and layout are found but name is not, id equals R.id.name at the throw and the
    // later views are never searched.
    missingId: {
      id = R.id.division;
      TextView division = rootView.findViewById(id);
      if (division == null) {
        break missingId;
      }

      id = R.id.layout;
      CardView layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nav_call;
      ImageView navCall = rootView.findViewById(id);
      if (navCall == null) {
        break missingId;
      }

      id = R.id.nav_message;
      ImageView navMessage = rootView.findViewById(id);
      if (navMessage == null) {
        break missingId;
      }

      id = R.id.nav_whatsapp;
      ImageView navWhatsapp = rootView.findViewById(id);
      if (navWhatsapp == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.spacer;
      RelativeLayout spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      return new ItemContactListBinding((RelativeLayout) rootView, division, layout, name, navCall,
          navMessage, navWhatsapp, phone, position, spacer);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
