/*
 * Wraps one inflated list_item_plannings row and exposes its eight required children: six text
 * views, a status image and a select button, all prefixed planningsListAdapter. inflate builds the
 * RelativeLayout tree and may add it to a parent. bind then resolves each child by id in a fixed
 * order before the private constructor stores them. The first id bind cannot find ends the lookups
 * with a NullPointerException naming that id, so any instance has all eight fields non-null.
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

public final class ListItemPlanningsBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts to RelativeLayout, so another root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and comes from a lookup bind has already checked, so callers use it
   * without null checks.
   */
  @NonNull
  public final TextView planningsListAdapterDate;

  @NonNull
  public final TextView planningsListAdapterInstrument;

  @NonNull
  public final Button planningsListAdapterSelectBtn;

  @NonNull
  public final TextView planningsListAdapterStaffName;

  @NonNull
  public final TextView planningsListAdapterStaffPhone;

  @NonNull
  public final ImageView planningsListAdapterStatusImage;

  @NonNull
  public final TextView planningsListAdapterTicketNumber;

  @NonNull
  public final TextView planningsListAdapterType;

  /**
   * Private, leaving bind as the sole way to create a binding; it only stores the references.
   */
  private ListItemPlanningsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView planningsListAdapterDate,
      @NonNull TextView planningsListAdapterInstrument,
      @NonNull Button planningsListAdapterSelectBtn,
      @NonNull TextView planningsListAdapterStaffName,
      @NonNull TextView planningsListAdapterStaffPhone,
      @NonNull ImageView planningsListAdapterStatusImage,
      @NonNull TextView planningsListAdapterTicketNumber,
      @NonNull TextView planningsListAdapterType) {
    this.rootView = rootView;
    this.planningsListAdapterDate = planningsListAdapterDate;
    this.planningsListAdapterInstrument = planningsListAdapterInstrument;
    this.planningsListAdapterSelectBtn = planningsListAdapterSelectBtn;
    this.planningsListAdapterStaffName = planningsListAdapterStaffName;
    this.planningsListAdapterStaffPhone = planningsListAdapterStaffPhone;
    this.planningsListAdapterStatusImage = planningsListAdapterStatusImage;
    this.planningsListAdapterTicketNumber = planningsListAdapterTicketNumber;
    this.planningsListAdapterType = planningsListAdapterType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPlanningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build the root's layout params. Attaching goes
   * through addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ListItemPlanningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_plannings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is date, instrument, select_btn, staff_name, staff_phone, status_image, ticket_number,
   * type. With staff_phone and type both missing, the message names
   * plannings_list_adapter_staff_phone because it is checked first.
   */
  @NonNull
  public static ListItemPlanningsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.plannings_list_adapter_date;
      TextView planningsListAdapterDate = rootView.findViewById(id);
      if (planningsListAdapterDate == null) {
        break missingId;
      }

      id = R.id.plannings_list_adapter_instrument;
      TextView planningsListAdapterInstrument = rootView.findViewById(id);
      if (planningsListAdapterInstrument == null) {
        break missingId;
      }

      id = R.id.plannings_list_adapter_select_btn;
      Button planningsListAdapterSelectBtn = rootView.findViewById(id);
      if (planningsListAdapterSelectBtn == null) {
        break missingId;
      }

      id = R.id.plannings_list_adapter_staff_name;
      TextView planningsListAdapterStaffName = rootView.findViewById(id);
      if (planningsListAdapterStaffName == null) {
        break missingId;
      }

      id = R.id.plannings_list_adapter_staff_phone;
      TextView planningsListAdapterStaffPhone = rootView.findViewById(id);
      if (planningsListAdapterStaffPhone == null) {
        break missingId;
      }

      id = R.id.plannings_list_adapter_status_image;
      ImageView planningsListAdapterStatusImage = rootView.findViewById(id);
      if (planningsListAdapterStatusImage == null) {
        break missingId;
      }

      id = R.id.plannings_list_adapter_ticket_number;
      TextView planningsListAdapterTicketNumber = rootView.findViewById(id);
      if (planningsListAdapterTicketNumber == null) {
        break missingId;
      }

      id = R.id.plannings_list_adapter_type;
      TextView planningsListAdapterType = rootView.findViewById(id);
      if (planningsListAdapterType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The argument order must match the
      // constructor's parameter list, since several neighbouring arguments share the TextView type
      // and a swap would still compile.
      return new ListItemPlanningsBinding((RelativeLayout) rootView, planningsListAdapterDate,
          planningsListAdapterInstrument, planningsListAdapterSelectBtn, planningsListAdapterStaffName,
          planningsListAdapterStaffPhone, planningsListAdapterStatusImage,
          planningsListAdapterTicketNumber, planningsListAdapterType);
    }
    // id still holds the id of the failed lookup, which getResourceName turns into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
