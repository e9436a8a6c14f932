/*
 * Binds a loading indicator and a text view that the view_loading layout adds straight into a
 * caller's container. inflate puts the layout's content into the given parent and then binds that
 * parent, so getRoot returns the caller's own ViewGroup, not a new view. bind throws with the
 * resource name of the first required id it cannot find.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtContentAvailable;

  private ViewLoadingBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView txtContentAvailable) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtContentAvailable = txtContentAvailable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message "parent". Without a parent the layout would
    // not be attached, and bind(parent) would have no view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated content to it, so the progress bar
    // and text view become descendants of parent. That is why parent, not the return value, is
    // bound next.
    inflater.inflate(R.layout.view_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found
    int id;
    // Same pattern as other bindings: id is set before each lookup, so a break leaves it pointing
    // at the missing view.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtContentAvailable;
      TextView txtContentAvailable = rootView.findViewById(id);
      if (txtContentAvailable == null) {
        break missingId;
      }

      return new ViewLoadingBinding(rootView, progressBar, txtContentAvailable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
