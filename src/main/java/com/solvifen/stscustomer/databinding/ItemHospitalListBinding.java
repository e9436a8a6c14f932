/*
 * Binds the hospital list row so callers can fill its address, area, name and phone text and
 * toggle the selectedMark container without searching the tree each time. The inflate overloads
 * create the row from item_hospital_list and delegate to bind. bind checks six IDs in a fixed
 * order and constructs the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class ItemHospitalListBinding implements ViewBinding {
  // Root of the row; getRoot returns it typed as RelativeLayout.
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView area;

  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final RelativeLayout selectedMark;

  private ItemHospitalListBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView area, @NonNull CardView layout, @NonNull TextView name,
      @NonNull TextView phone, @NonNull RelativeLayout selectedMark) {
    this.rootView = rootView;
    this.address = address;
    this.area = area;
    this.layout = layout;
    this.name = name;
    this.phone = phone;
    this.selectedMark = selectedMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHospitalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHospitalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with false so that the returned view is the row, not the parent;
    // when attachToParent is true the row is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hospital_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHospitalListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that on a break it names the view that was null; with
    // address and area present but the CardView layout absent, the exception reports R.id.layout.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.area;
      TextView area = rootView.findViewById(id);
      if (area == null) {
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

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      RelativeLayout selectedMark = rootView.findViewById(id);
      if (selectedMark == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new ItemHospitalListBinding((RelativeLayout) rootView, address, area, layout, name,
          phone, selectedMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
