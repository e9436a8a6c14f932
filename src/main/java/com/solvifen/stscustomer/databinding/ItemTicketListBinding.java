/*
 * Wraps one inflated item_ticket_list row and holds direct references to its 22 child views, so
 * code that fills a ticket row reads fields instead of searching the view tree each time. Control
 * runs from inflate to bind to the private constructor. inflate builds the tree from the layout
 * resource and may add it to a parent, bind finds each child by id, and the constructor only
 * stores them. A child the layout lacks makes bind throw a NullPointerException naming its id, so
 * every instance holds all fields non-null.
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

public final class ItemTicketListBinding implements ViewBinding {
  /**
   * The inflated row's root, returned by getRoot. bind casts the incoming view to RelativeLayout,
   * so a layout with another top element fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once from a view bind has already checked, so readers
   * need no null checks and no further findViewById calls.
   */
  @NonNull
  public final LinearLayout assigneeLayout;

  @NonNull
  public final TextView assigneeName;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final LinearLayout departmentLayout;

  @NonNull
  public final TextView departmentName;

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

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView typeAlias;

  @NonNull
  public final TextView typeName;

  /**
   * Private, so bind is the only way to create an instance; it stores the references without
   * checking them again.
   */
  private ItemTicketListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout assigneeLayout, @NonNull TextView assigneeName,
      @NonNull TextView createDate, @NonNull TextView createTime,
      @NonNull LinearLayout departmentLayout, @NonNull TextView departmentName,
      @NonNull TextView description, @NonNull LinearLayout divisionLayout,
      @NonNull TextView divisionName, @NonNull LinearLayout instrumentLayout,
      @NonNull TextView instrumentName, @NonNull LinearLayout issuerLayout,
      @NonNull TextView issuerName, @NonNull LinearLayout layout, @NonNull ImageView logo,
      @NonNull TextView number, @NonNull TextView priority, @NonNull LinearLayout requestLayout,
      @NonNull TextView requestName, @NonNull TextView status, @NonNull TextView typeAlias,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.assigneeLayout = assigneeLayout;
    this.assigneeName = assigneeName;
    this.createDate = createDate;
    this.createTime = createTime;
    this.departmentLayout = departmentLayout;
    this.departmentName = departmentName;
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
    this.status = status;
    this.typeAlias = typeAlias;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to resolve
   * against, and the view stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ItemTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is handed to the inflater only so it can build layout params for the root.
   * Attaching always goes through addView instead, and a true attachToParent requires a non-null
   * parent because addView is called on it.
   */
  @NonNull
  public static ItemTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes after the root has
    // already joined the parent.
    return bind(root);
  }

  /**
   * Looks children up in a fixed order, assignee_layout first and type_name last, and reports only
   * the first missing one. With both description and status absent, the message names description
   * because its check comes earlier.
   */
  @NonNull
  public static ItemTicketListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // findViewById matches the root itself or searches its descendants, so a child nested at any
      // depth is found; if two views share an id, the first one reached is taken.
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

      id = R.id.department_layout;
      LinearLayout departmentLayout = rootView.findViewById(id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.department_name;
      TextView departmentName = rootView.findViewById(id);
      if (departmentName == null) {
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

      // Reached only after all 22 lookups succeed. The RelativeLayout cast here is the last check
      // and can still fail with a ClassCastException.
      return new ItemTicketListBinding((RelativeLayout) rootView, assigneeLayout, assigneeName,
          createDate, createTime, departmentLayout, departmentName, description, divisionLayout,
          divisionName, instrumentLayout, instrumentName, issuerLayout, issuerName, layout, logo,
          number, priority, requestLayout, requestName, status, typeAlias, typeName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
