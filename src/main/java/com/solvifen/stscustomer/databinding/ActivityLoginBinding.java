/*
 * Gives the login screen typed access to its views: the email and password inputs, the
 * password-visibility toggle and its logo, the remember-me checkbox, the submit card, the main
 * form layout, the version text and the developer-mode marker. Either inflate overload builds
 * activity_login and passes the root to bind. bind requires every id before calling the private
 * constructor, and the binding only holds the view references. Reading the inputs, handling the
 * toggle and submitting are left to the caller.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

/** Binding untuk view "activity_login.xml" */
public final class ActivityLoginBinding implements ViewBinding {

  /** Layout root */
  @NonNull private final RelativeLayout rootView;

  /** Text marker developer mode */
  @NonNull public final TextView developerModeMarker;

  /** Input email */
  @NonNull public final EditText formEmailInput;

  /** Input password */
  @NonNull public final EditText formPassInput;

  /** Tombol visible password */
  @NonNull public final RelativeLayout formPassVisibleBtn;

  /** Logo indicator visible mode password */
  @NonNull public final ImageView formPassVisibleLogo;

  /** Ingat email dan password */
  @NonNull public final CheckBox formRememberMeCheck;

  /** Tombol submit */
  @NonNull public final CardView formSubmitBtn;

  /** Layout utama form login */
  @NonNull public final RelativeLayout loginMainFormLayout;

  /** Text indikasi versi aplikasi */
  @NonNull public final TextView versionApp;

  /**
   * Private, so instances come only from bind once all nine views are known to be non-null.
   */
  private ActivityLoginBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView developerModeMarker,
      @NonNull EditText formEmailInput,
      @NonNull EditText formPassInput,
      @NonNull RelativeLayout formPassVisibleBtn,
      @NonNull ImageView formPassVisibleLogo,
      @NonNull CheckBox formRememberMeCheck,
      @NonNull CardView formSubmitBtn,
      @NonNull RelativeLayout loginMainFormLayout,
      @NonNull TextView versionApp) {
    this.rootView = rootView;
    this.developerModeMarker = developerModeMarker;
    this.formEmailInput = formEmailInput;
    this.formPassInput = formPassInput;
    this.formPassVisibleBtn = formPassVisibleBtn;
    this.formPassVisibleLogo = formPassVisibleLogo;
    this.formRememberMeCheck = formRememberMeCheck;
    this.formSubmitBtn = formSubmitBtn;
    this.loginMainFormLayout = loginMainFormLayout;
    this.versionApp = versionApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent has to be non-null whenever attachToParent is true, or addView throws before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // Each lookup writes its id first, so a break leaves id holding the failing id, which is then
    // reported after the block.
    missingId:
    {
      // The developer mode marker is checked first, so a tree without it is reported under this id
      // even if other views are also missing.
      id = R.id.developer_mode_marker;
      TextView developerModeMarker = rootView.findViewById(id);
      if (developerModeMarker == null) {
        break missingId;
      }

      id = R.id.form_email_input;
      EditText formEmailInput = rootView.findViewById(id);
      if (formEmailInput == null) {
        break missingId;
      }

      id = R.id.form_pass_input;
      EditText formPassInput = rootView.findViewById(id);
      if (formPassInput == null) {
        break missingId;
      }

      // The visibility toggle is typed as a RelativeLayout container, and its logo is looked up
      // separately, so the caller can change the icon without replacing the button.
      id = R.id.form_pass_visible_btn;
      RelativeLayout formPassVisibleBtn = rootView.findViewById(id);
      if (formPassVisibleBtn == null) {
        break missingId;
      }

      id = R.id.form_pass_visible_logo;
      ImageView formPassVisibleLogo = rootView.findViewById(id);
      if (formPassVisibleLogo == null) {
        break missingId;
      }

      id = R.id.form_remember_me_check;
      CheckBox formRememberMeCheck = rootView.findViewById(id);
      if (formRememberMeCheck == null) {
        break missingId;
      }

      id = R.id.form_submit_btn;
      CardView formSubmitBtn = rootView.findViewById(id);
      if (formSubmitBtn == null) {
        break missingId;
      }

      id = R.id.login_main_form_layout;
      RelativeLayout loginMainFormLayout = rootView.findViewById(id);
      if (loginMainFormLayout == null) {
        break missingId;
      }

      id = R.id.version_app;
      TextView versionApp = rootView.findViewById(id);
      if (versionApp == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new ActivityLoginBinding(
          (RelativeLayout) rootView,
          developerModeMarker,
          formEmailInput,
          formPassInput,
          formPassVisibleBtn,
          formPassVisibleLogo,
          formRememberMeCheck,
          formSubmitBtn,
          loginMainFormLayout,
          versionApp);
    }
    // Reached only through a break. It turns the failing id into a resource name such as
    // package:id/form_submit_btn for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
