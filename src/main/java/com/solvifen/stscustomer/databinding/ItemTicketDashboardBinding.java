/*
 * Binds the layout item_ticket_dashboard to typed references: twenty descendants looked up by ID
 * (six LinearLayouts, thirteen TextViews and one ImageView) plus a public root field that is the
 * RelativeLayout root itself. The inflate methods build the tree and pass it to bind. bind checks
 * every ID before the private constructor runs, so a returned binding has all fields non-null. A
 * missing view instead aborts with a NullPointerException naming its ID.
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
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class ItemTicketDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout assigneeLayout;

  @NonNull
  public final TextView assigneeName;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView description;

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

  /**
   * Here R.id.layout is a LinearLayout, unlike the planning and points item layouts where the same
   * ID is a CardView; each binding expects the type its own layout uses.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView priority;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final TextView requestName;

  /**
   * The same object as rootView and getRoot, exposed publicly; bind takes it from the root rather
   * than by ID lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView typeAlias;

  @NonNull
  public final TextView typeName;

  /**
   * Called only by bind with every view already resolved; root and rootView receive the same
   * RelativeLayout.
   */
  private ItemTicketDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout assigneeLayout, @NonNull TextView assigneeName,
      @NonNull TextView createDate, @NonNull TextView createTime, @NonNull TextView description,
      @NonNull LinearLayout divisionLayout, @NonNull TextView divisionName,
      @NonNull LinearLayout instrumentLayout, @NonNull TextView instrumentName,
      @NonNull LinearLayout issuerLayout, @NonNull TextView issuerName,
      @NonNull LinearLayout layout, @NonNull ImageView logo, @NonNull TextView number,
      @NonNull TextView priority, @NonNull LinearLayout requestLayout,
      @NonNull TextView requestName, @NonNull RelativeLayout root, @NonNull TextView status,
      @NonNull TextView typeAlias, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.assigneeLayout = assigneeLayout;
    this.assigneeName = assigneeName;
    this.createDate = createDate;
    this.createTime = createTime;
    this.description = description;
    this.divisionLayout = divisionLayout;
    this.divisionName = divisionName;
    this.instrumentLayout = instrumentLayout;
    this.instrumentName = instrumentName;
    this.issuerLayout = issuerLayout;
    this.issuerName = issuerName;
    this.layout = layout;
    this.logo = logo;
    this.number = number;
    this.priority = priority;
    this.requestLayout = requestLayout;
    this.requestName = requestName;
    this.root = root;
    this.status = status;
    this.typeAlias = typeAlias;
    this.typeName = typeName;
  }

  /**
   * Returns the tree's top view, which is also the public root field.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item: no parent is used for LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the item root, not the parent;
    // when attachToParent is true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_ticket_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketDashboardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID kept for the error message.
    int id;
    // Twenty lookups run in field order and stop at the first null, so if both description and
    // type_name are missing only description is reported.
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

      id = R.id.create_date;
      TextView createDate = rootView.findViewById(id);
      if (createDate == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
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

      // The lookup is typed as LinearLayout; a view of another type under this ID throws
      // ClassCastException instead of taking the missing-view path.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      id = R.id.priority;
      TextView priority = rootView.findViewById(id);
      if (priority == null) {
        break missingId;
      }

      id = R.id.request_layout;
      LinearLayout requestLayout = rootView.findViewById(id);
      if (requestLayout == null) {
        break missingId;
      }

      id = R.id.request_name;
      TextView requestName = rootView.findViewById(id);
      if (requestName == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is the view passed in; the cast throws
      // ClassCastException if that view is not a RelativeLayout, before the remaining three IDs
      // are looked up.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.type_alias;
      TextView typeAlias = rootView.findViewById(id);
      if (typeAlias == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = rootView.findViewById(id);
      if (typeName == null) {
        break missingId;
      }

      // The cast repeats the one made for root, so root and the value returned by getRoot are the
      // same object.
      return new ItemTicketDashboardBinding((RelativeLayout) rootView, assigneeLayout, assigneeName,
          createDate, createTime, description, divisionLayout, divisionName, instrumentLayout,
          instrumentName, issuerLayout, issuerName, layout, logo, number, priority, requestLayout,
          requestName, root, status, typeAlias, typeName);
    }
    // id is the first ID whose lookup failed; the message gives its full resource name, ending in
    // id/type_name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
