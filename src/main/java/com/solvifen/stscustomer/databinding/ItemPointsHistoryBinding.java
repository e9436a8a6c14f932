/*
 * Binds the list item layout item_points_history: inflate builds the tree and passes it to bind,
 * which looks up eight descendants (a CardView, a LinearLayout and six TextViews) under a
 * RelativeLayout root and only then constructs the binding. Any missing ID aborts with a
 * NullPointerException naming that ID, so a returned binding always has every field set.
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

public final class ItemPointsHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Must be a CardView in this layout; a view of another type under R.id.layout makes the typed
   * lookup throw ClassCastException.
   */
  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView list;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView totalValue;

  private ItemPointsHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull CardView layout, @NonNull TextView list, @NonNull TextView name,
      @NonNull TextView number, @NonNull LinearLayout totalLayout, @NonNull TextView totalTitle,
      @NonNull TextView totalValue) {
    this.rootView = rootView;
    this.date = date;
    this.layout = layout;
    this.list = list;
    this.name = name;
    this.number = number;
    this.totalLayout = totalLayout;
    this.totalTitle = totalTitle;
    this.totalValue = totalValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item root while still letting
    // the parent shape its LayoutParams; attaching happens only through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_points_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsHistoryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Lookups run from date to total_value and the first null stops the chain, so later IDs are
    // never queried; a missing number leaves total_layout unchecked.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.layout;
      CardView layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.list;
      TextView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.total_layout;
      LinearLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.total_title;
      TextView totalTitle = rootView.findViewById(id);
      if (totalTitle == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = rootView.findViewById(id);
      if (totalValue == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; a root of another type fails here with
      // ClassCastException after all lookups passed.
      return new ItemPointsHistoryBinding((RelativeLayout) rootView, date, layout, list, name,
          number, totalLayout, totalTitle, totalValue);
    }
    // id still holds the ID whose lookup returned null, since every later assignment was skipped
    // by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
