/*
 * Wraps an inflated spinner_row_division_hint whose root element is itself a TextView. bind checks
 * the root for null and exposes it twice, as getRoot() and as text1.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class SpinnerRowDivisionHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the very same object as rootView, so text set here shows on getRoot().
   */
  @NonNull
  public final TextView text1;

  private SpinnerRowDivisionHintBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowDivisionHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowDivisionHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_row_division_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowDivisionHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById here: the root is cast directly, so a layout whose top element is not a
    // TextView fails with a ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SpinnerRowDivisionHintBinding((TextView) rootView, text1);
  }
}
