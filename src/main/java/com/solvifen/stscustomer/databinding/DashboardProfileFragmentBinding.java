/*
 * Binds the seven views of the dashboard_profile_fragment layout to final public fields. Unlike
 * the other bindings here, its root is a LinearLayout, so getRoot returns that type and bind casts
 * to it. The inflate methods inflate the layout and call bind, which checks the IDs in a fixed
 * order and throws a NullPointerException naming the first missing one.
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
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class DashboardProfileFragmentBinding implements ViewBinding {
  /**
   * Declared as LinearLayout to match the cast in bind; binding a view whose root is some other
   * class throws ClassCastException once all seven lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView hospitalAddress;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final TextView hospitalPhone;

  /**
   * hospitalSwitchBtn is a RelativeLayout, not a Button, so the layout must use that class or a
   * subclass for hospital_switch_btn.
   */
  @NonNull
  public final RelativeLayout hospitalSwitchBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  private DashboardProfileFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView email,
      @NonNull TextView hospitalAddress, @NonNull TextView hospitalName,
      @NonNull TextView hospitalPhone, @NonNull RelativeLayout hospitalSwitchBtn,
      @NonNull TextView name, @NonNull TextView phone) {
    this.rootView = rootView;
    this.email = email;
    this.hospitalAddress = hospitalAddress;
    this.hospitalName = hospitalName;
    this.hospitalPhone = hospitalPhone;
    this.hospitalSwitchBtn = hospitalSwitchBtn;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root itself. It is added to
    // parent only afterwards and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dashboard_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run in the order email, hospital_address, hospital_name, hospital_phone,
      // hospital_switch_btn, name, phone; with several views missing, only the first in this order
      // is reported.
      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.hospital_address;
      TextView hospitalAddress = rootView.findViewById(id);
      if (hospitalAddress == null) {
        break missingId;
      }

      id = R.id.hospital_name;
      TextView hospitalName = rootView.findViewById(id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.hospital_phone;
      TextView hospitalPhone = rootView.findViewById(id);
      if (hospitalPhone == null) {
        break missingId;
      }

      id = R.id.hospital_switch_btn;
      RelativeLayout hospitalSwitchBtn = rootView.findViewById(id);
      if (hospitalSwitchBtn == null) {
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

      return new DashboardProfileFragmentBinding((LinearLayout) rootView, email, hospitalAddress,
          hospitalName, hospitalPhone, hospitalSwitchBtn, name, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
