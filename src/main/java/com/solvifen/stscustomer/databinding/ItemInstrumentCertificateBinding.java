/*
 * Gives typed access to the views of the instrument certificate card: seven text views, the
 * expiredLayout container and the CardView layout, all inside a RelativeLayout root. Instances
 * come only from inflate or bind. bind resolves all nine IDs, stopping at the first absent one and
 * throwing a NullPointerException whose message names it, so a half-filled binding is never
 * returned. Fields are final and set once, so a binding stays tied to the one view tree it was
 * made from.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemInstrumentCertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView approvedName;

  @NonNull
  public final TextView approvedPosition;

  @NonNull
  public final TextView expiredDate;

  // Container for the expiry row, bound as a LinearLayout; the layout must declare a compatible
  // type at this ID or the assignment from findViewById's generic result throws
  // ClassCastException.
  @NonNull
  public final LinearLayout expiredLayout;

  @NonNull
  public final TextView heldDate;

  @NonNull
  public final TextView instrument;

  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView request;

  private ItemInstrumentCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approvedName, @NonNull TextView approvedPosition,
      @NonNull TextView expiredDate, @NonNull LinearLayout expiredLayout,
      @NonNull TextView heldDate, @NonNull TextView instrument, @NonNull CardView layout,
      @NonNull TextView number, @NonNull TextView request) {
    this.rootView = rootView;
    this.approvedName = approvedName;
    this.approvedPosition = approvedPosition;
    this.expiredDate = expiredDate;
    this.expiredLayout = expiredLayout;
    this.heldDate = heldDate;
    this.instrument = instrument;
    this.layout = layout;
    this.number = number;
    this.request = request;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstrumentCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, leaving the row unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstrumentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached first; the manual addView below gives the same attached result
    // while still returning the row itself.
    View root = inflater.inflate(R.layout.item_instrument_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstrumentCertificateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed in the order below; if approved_name and approved_position exist but
    // expired_date does not, control breaks with id equal to R.id.expired_date and the remaining
    // six views are not searched.
    missingId: {
      id = R.id.approved_name;
      TextView approvedName = rootView.findViewById(id);
      if (approvedName == null) {
        break missingId;
      }

      id = R.id.approved_position;
      TextView approvedPosition = rootView.findViewById(id);
      if (approvedPosition == null) {
        break missingId;
      }

      id = R.id.expired_date;
      TextView expiredDate = rootView.findViewById(id);
      if (expiredDate == null) {
        break missingId;
      }

      id = R.id.expired_layout;
      LinearLayout expiredLayout = rootView.findViewById(id);
      if (expiredLayout == null) {
        break missingId;
      }

      id = R.id.held_date;
      TextView heldDate = rootView.findViewById(id);
      if (heldDate == null) {
        break missingId;
      }

      id = R.id.instrument;
      TextView instrument = rootView.findViewById(id);
      if (instrument == null) {
        break missingId;
      }

      id = R.id.layout;
      CardView layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.request;
      TextView request = rootView.findViewById(id);
      if (request == null) {
        break missingId;
      }

      // Reached only when all nine views are non-null, so every @NonNull field of the binding
      // holds a real view.
      return new ItemInstrumentCertificateBinding((RelativeLayout) rootView, approvedName,
          approvedPosition, expiredDate, expiredLayout, heldDate, instrument, layout, number,
          request);
    }
    // The numeric ID is turned into its resource name so the message identifies the missing view;
    // concat appends it to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
