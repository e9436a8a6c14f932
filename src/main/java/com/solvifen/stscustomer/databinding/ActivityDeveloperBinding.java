/*
 * Gathers the views of the activity_developer layout into final fields of one immutable object.
 * inflate creates the view tree and passes it to bind, which looks up each required id in a fixed
 * order. bind calls the private constructor only when every lookup succeeded, and otherwise throws
 * a NullPointerException naming the first absent id. The layout root must be a RelativeLayout,
 * because bind casts to that type.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityDeveloperBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. It holds the same object that bind cast and passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final, set once by the constructor, and never null on a binding that bind
   * returns.
   */
  @NonNull
  public final EditText apiVersionInput;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final SwitchCompat firebaseAppTicket;

  @NonNull
  public final SwitchCompat firebaseAppWorkspace;

  @NonNull
  public final EditText firebaseRemoteIntervalInput;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SwitchCompat switchDeveloper;

  @NonNull
  public final SwitchCompat testAppSecretAreaSwitch;

  /**
   * The radio group and its buttons are separate fields. The binding does not record which button
   * is checked, so that state must be read from the views.
   */
  @NonNull
  public final RadioGroup urlBaseGroup;

  @NonNull
  public final RadioButton urlBaseLocalSigit;

  @NonNull
  public final RadioButton urlBaseLocalTuah;

  @NonNull
  public final RadioButton urlBaseLocalWisnu;

  @NonNull
  public final RadioButton urlBaseManual;

  @NonNull
  public final EditText urlBaseManualInput;

  @NonNull
  public final RadioButton urlBaseProduction;

  @NonNull
  public final RadioButton urlBaseServerTest;

  /**
   * Private, so bind is the only route to an instance. The parameters follow field order and are
   * stored without further checks.
   */
  private ActivityDeveloperBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText apiVersionInput, @NonNull Button applyBtn, @NonNull Button closeBtn,
      @NonNull SwitchCompat firebaseAppTicket, @NonNull SwitchCompat firebaseAppWorkspace,
      @NonNull EditText firebaseRemoteIntervalInput, @NonNull HeaderBar header,
      @NonNull LinearLayout layout, @NonNull SwitchCompat switchDeveloper,
      @NonNull SwitchCompat testAppSecretAreaSwitch, @NonNull RadioGroup urlBaseGroup,
      @NonNull RadioButton urlBaseLocalSigit, @NonNull RadioButton urlBaseLocalTuah,
      @NonNull RadioButton urlBaseLocalWisnu, @NonNull RadioButton urlBaseManual,
      @NonNull EditText urlBaseManualInput, @NonNull RadioButton urlBaseProduction,
      @NonNull RadioButton urlBaseServerTest) {
    this.rootView = rootView;
    this.apiVersionInput = apiVersionInput;
    this.applyBtn = applyBtn;
    this.closeBtn = closeBtn;
    this.firebaseAppTicket = firebaseAppTicket;
    this.firebaseAppWorkspace = firebaseAppWorkspace;
    this.firebaseRemoteIntervalInput = firebaseRemoteIntervalInput;
    this.header = header;
    this.layout = layout;
    this.switchDeveloper = switchDeveloper;
    this.testAppSecretAreaSwitch = testAppSecretAreaSwitch;
    this.urlBaseGroup = urlBaseGroup;
    this.urlBaseLocalSigit = urlBaseLocalSigit;
    this.urlBaseLocalTuah = urlBaseLocalTuah;
    this.urlBaseLocalWisnu = urlBaseLocalWisnu;
    this.urlBaseManual = urlBaseManual;
    this.urlBaseManualInput = urlBaseManualInput;
    this.urlBaseProduction = urlBaseProduction;
    this.urlBaseServerTest = urlBaseServerTest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root narrowed to RelativeLayout, which is the view to hand to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, leaving the root's layout parameters unresolved until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_developer, parent, false);
    if (attachToParent) {
      // Manual attach requires a non-null parent whenever attachToParent is true, otherwise
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.api_version_input;
      EditText apiVersionInput = rootView.findViewById(id);
      if (apiVersionInput == null) {
        break missingId;
      }

      id = R.id.apply_btn;
      Button applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.firebase_app_ticket;
      SwitchCompat firebaseAppTicket = rootView.findViewById(id);
      if (firebaseAppTicket == null) {
        break missingId;
      }

      id = R.id.firebase_app_workspace;
      SwitchCompat firebaseAppWorkspace = rootView.findViewById(id);
      if (firebaseAppWorkspace == null) {
        break missingId;
      }

      id = R.id.firebase_remote_interval_input;
      EditText firebaseRemoteIntervalInput = rootView.findViewById(id);
      if (firebaseRemoteIntervalInput == null) {
        break missingId;
      }

      // Lookups are scoped to this root, so the same generic ids in another inflated layout do not
      // interfere.
      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.switch_developer;
      SwitchCompat switchDeveloper = rootView.findViewById(id);
      if (switchDeveloper == null) {
        break missingId;
      }

      id = R.id.test_app_secret_area_switch;
      SwitchCompat testAppSecretAreaSwitch = rootView.findViewById(id);
      if (testAppSecretAreaSwitch == null) {
        break missingId;
      }

      // The radio buttons are looked up from the root, not through the group. Each button id
      // therefore only has to exist somewhere under the root.
      id = R.id.url_base_group;
      RadioGroup urlBaseGroup = rootView.findViewById(id);
      if (urlBaseGroup == null) {
        break missingId;
      }

      id = R.id.url_base_local_sigit;
      RadioButton urlBaseLocalSigit = rootView.findViewById(id);
      if (urlBaseLocalSigit == null) {
        break missingId;
      }

      id = R.id.url_base_local_tuah;
      RadioButton urlBaseLocalTuah = rootView.findViewById(id);
      if (urlBaseLocalTuah == null) {
        break missingId;
      }

      id = R.id.url_base_local_wisnu;
      RadioButton urlBaseLocalWisnu = rootView.findViewById(id);
      if (urlBaseLocalWisnu == null) {
        break missingId;
      }

      id = R.id.url_base_manual;
      RadioButton urlBaseManual = rootView.findViewById(id);
      if (urlBaseManual == null) {
        break missingId;
      }

      id = R.id.url_base_manual_input;
      EditText urlBaseManualInput = rootView.findViewById(id);
      if (urlBaseManualInput == null) {
        break missingId;
      }

      id = R.id.url_base_production;
      RadioButton urlBaseProduction = rootView.findViewById(id);
      if (urlBaseProduction == null) {
        break missingId;
      }

      id = R.id.url_base_server_test;
      RadioButton urlBaseServerTest = rootView.findViewById(id);
      if (urlBaseServerTest == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. A root of any other type than
      // RelativeLayout fails this cast with ClassCastException.
      return new ActivityDeveloperBinding((RelativeLayout) rootView, apiVersionInput, applyBtn,
          closeBtn, firebaseAppTicket, firebaseAppWorkspace, firebaseRemoteIntervalInput, header,
          layout, switchDeveloper, testAppSecretAreaSwitch, urlBaseGroup, urlBaseLocalSigit,
          urlBaseLocalTuah, urlBaseLocalWisnu, urlBaseManual, urlBaseManualInput, urlBaseProduction,
          urlBaseServerTest);
    }
    // getResourceName yields the package:id/name form, for example "Missing required view with ID:
    // <package>:id/apply_btn" when apply_btn is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
