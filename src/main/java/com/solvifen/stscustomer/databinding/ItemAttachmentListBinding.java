/*
 * Wraps one attachment list item layout and exposes its date and time texts, description, file
 * name, uploader, two linear containers and logo as typed final references. A caller either
 * inflates the layout or passes an inflated view to bind. bind resolves all eight children under
 * that root in a fixed order and builds the binding only when every one exists. The references
 * stay tied to that one view tree. Binding the same root twice repeats the lookups and gives a
 * second object that points at the same views.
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

public final class ItemAttachmentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createAtDate;

  @NonNull
  public final LinearLayout createAtLayout;

  @NonNull
  public final TextView createAtTime;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fileName;

  /**
   * Found through the generic R.id.layout, which other item layouts here also use. Lookups only
   * search beneath this binding's own root, so the shared ID does not clash.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView uploader;

  /**
   * Private, so bind is the only way to build an instance, and every field is therefore non-null
   * while a binding exists.
   */
  private ItemAttachmentListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createAtDate, @NonNull LinearLayout createAtLayout,
      @NonNull TextView createAtTime, @NonNull TextView description, @NonNull TextView fileName,
      @NonNull LinearLayout layout, @NonNull ImageView logo, @NonNull TextView uploader) {
    this.rootView = rootView;
    this.createAtDate = createAtDate;
    this.createAtLayout = createAtLayout;
    this.createAtTime = createAtTime;
    this.description = description;
    this.fileName = fileName;
    this.layout = layout;
    this.logo = logo;
    this.uploader = uploader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element have no container to turn
    // them into layout params. A caller that adds the view later should supply a parent through
    // the other overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttachmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, so that in both cases the inflated
    // item view itself is what gets passed to bind.
    View root = inflater.inflate(R.layout.item_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The checks run in field order. If both create_at_date and uploader are absent, the exception
    // names create_at_date, because it is checked first and uploader last.
    missingId: {
      id = R.id.create_at_date;
      TextView createAtDate = rootView.findViewById(id);
      if (createAtDate == null) {
        break missingId;
      }

      id = R.id.create_at_layout;
      LinearLayout createAtLayout = rootView.findViewById(id);
      if (createAtLayout == null) {
        break missingId;
      }

      id = R.id.create_at_time;
      TextView createAtTime = rootView.findViewById(id);
      if (createAtTime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.layout;
      // findViewById infers LinearLayout from this assignment. A view with this ID but of another
      // class throws ClassCastException rather than giving null.
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.uploader;
      TextView uploader = rootView.findViewById(id);
      if (uploader == null) {
        break missingId;
      }

      return new ItemAttachmentListBinding((RelativeLayout) rootView, createAtDate, createAtLayout,
          createAtTime, description, fileName, layout, logo, uploader);
    }
    // Reached only through a break. id then holds the last ID tried, which is exactly the one
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
