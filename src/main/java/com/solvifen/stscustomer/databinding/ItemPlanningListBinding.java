/*
 * Binds the row layout item_planning_list to typed references: a RelativeLayout root plus eighteen
 * descendants found by ID, namely a CardView, an ImageView, six LinearLayouts and ten TextViews.
 * Callers get an instance through one of the two inflate methods, which build the view tree and
 * hand it to bind, or by calling bind on a tree they already have. bind resolves every ID before
 * the private constructor runs, so an instance only exists when all required views were found.
 * Each public field then refers to a view inside the tree returned by getRoot.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ItemPlanningListBinding implements ViewBinding {
  /**
   * The tree's top view, kept private and exposed through getRoot; bind casts it to
   * RelativeLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout assigneeLayout;

  @NonNull
  public final TextView assigneeName;

  @NonNull
  public final TextView assigneePhone;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final LinearLayout divisionLayout;

  @NonNull
  public final TextView divisionName;

  @NonNull
  public final LinearLayout instrumentLayout;

  @NonNull
  public final TextView instrumentName;

  @NonNull
  public final LinearLayout issuerLayout;

  @NonNull
  public final TextView issuerName;

  @NonNull
  public final TextView issuerPhone;

  /**
   * Found under R.id.layout and typed as CardView, so the view with that ID must be a CardView or
   * the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView request;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView statusLogo;

  @NonNull
  public final TextView statusValue;

  @NonNull
  public final LinearLayout ticketLayout;

  @NonNull
  public final TextView ticketNumber;

  /**
   * Only reached from bind after every lookup succeeded, so none of the arguments is null; it just
   * stores them.
   */
  private ItemPlanningListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout assigneeLayout, @NonNull TextView assigneeName,
      @NonNull TextView assigneePhone, @NonNull TextView createDate,
      @NonNull LinearLayout divisionLayout, @NonNull TextView divisionName,
      @NonNull LinearLayout instrumentLayout, @NonNull TextView instrumentName,
      @NonNull LinearLayout issuerLayout, @NonNull TextView issuerName,
      @NonNull TextView issuerPhone, @NonNull CardView layout, @NonNull TextView request,
      @NonNull LinearLayout statusLayout, @NonNull ImageView statusLogo,
      @NonNull TextView statusValue, @NonNull LinearLayout ticketLayout,
      @NonNull TextView ticketNumber) {
    this.rootView = rootView;
    this.assigneeLayout = assigneeLayout;
    this.assigneeName = assigneeName;
    this.assigneePhone = assigneePhone;
    this.createDate = createDate;
    this.divisionLayout = divisionLayout;
    this.divisionName = divisionName;
    this.instrumentLayout = instrumentLayout;
    this.instrumentName = instrumentName;
    this.issuerLayout = issuerLayout;
    this.issuerName = issuerName;
    this.issuerPhone = issuerPhone;
    this.layout = layout;
    this.request = request;
    this.statusLayout = statusLayout;
    this.statusLogo = statusLogo;
    this.statusValue = statusValue;
    this.ticketLayout = ticketLayout;
    this.ticketNumber = ticketNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanningListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no parent is available to build LayoutParams for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanningListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams matching it; attachment is
    // always left to the explicit addView below, so the returned view is the item root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_planning_list, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanningListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID kept for the error message.
    int id;
    // IDs are checked in a fixed order, so when several are missing the message names the
    // earliest; with both division_name and ticket_number absent it reports division_name.
    missingId: {
      id = R.id.assignee_layout;
      LinearLayout assigneeLayout = rootView.findViewById(id);
      if (assigneeLayout == null) {
        break missingId;
      }

      id = R.id.assignee_name;
      TextView assigneeName = rootView.findViewById(id);
      if (assigneeName == null) {
        break missingId;
      }

      id = R.id.assignee_phone;
      TextView assigneePhone = rootView.findViewById(id);
      if (assigneePhone == null) {
        break missingId;
      }

      id = R.id.create_date;
      TextView createDate = rootView.findViewById(id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.division_layout;
      LinearLayout divisionLayout = rootView.findViewById(id);
      if (divisionLayout == null) {
        break missingId;
      }

      id = R.id.division_name;
      TextView divisionName = rootView.findViewById(id);
      if (divisionName == null) {
        break missingId;
      }

      id = R.id.instrument_layout;
      LinearLayout instrumentLayout = rootView.findViewById(id);
      if (instrumentLayout == null) {
        break missingId;
      }

      id = R.id.instrument_name;
      TextView instrumentName = rootView.findViewById(id);
      if (instrumentName == null) {
        break missingId;
      }

      id = R.id.issuer_layout;
      LinearLayout issuerLayout = rootView.findViewById(id);
      if (issuerLayout == null) {
        break missingId;
      }

      id = R.id.issuer_name;
      TextView issuerName = rootView.findViewById(id);
      if (issuerName == null) {
        break missingId;
      }

      id = R.id.issuer_phone;
      TextView issuerPhone = rootView.findViewById(id);
      if (issuerPhone == null) {
        break missingId;
      }

      id = R.id.layout;
      CardView layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.request;
      TextView request = rootView.findViewById(id);
      if (request == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_logo;
      ImageView statusLogo = rootView.findViewById(id);
      if (statusLogo == null) {
        break missingId;
      }

      id = R.id.status_value;
      TextView statusValue = rootView.findViewById(id);
      if (statusValue == null) {
        break missingId;
      }

      id = R.id.ticket_layout;
      LinearLayout ticketLayout = rootView.findViewById(id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.ticket_number;
      TextView ticketNumber = rootView.findViewById(id);
      if (ticketNumber == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the given root to be a
      // RelativeLayout and throws ClassCastException otherwise, even though every child was found.
      return new ItemPlanningListBinding((RelativeLayout) rootView, assigneeLayout, assigneeName,
          assigneePhone, createDate, divisionLayout, divisionName, instrumentLayout,
          instrumentName, issuerLayout, issuerName, issuerPhone, layout, request, statusLayout,
          statusLogo, statusValue, ticketLayout, ticketNumber);
    }
    // Only reachable through a break, so id holds the first missing ID; getResourceName turns it
    // into the package:type/entry form, giving a message ending in id/ticket_number when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
