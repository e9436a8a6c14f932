/*
 * Gives typed access to the PDF viewer layout: inflate builds the view tree, bind finds the
 * HeaderBar and PDFView by id, and the private constructor keeps them with the RelativeLayout root
 * returned by getRoot. Instances exist only through bind, so both fields are non-null.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

public final class ActivityPdfviewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final PDFView pageView;

  private ActivityPdfviewerBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBar header,
      @NonNull PDFView pageView) {
    this.rootView = rootView;
    this.header = header;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfviewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped during inflation and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdfviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfviewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_view;
      PDFView pageView = rootView.findViewById(id);
      if (pageView == null) {
        break missingId;
      }

      // Reached after both lookups succeed; the cast throws ClassCastException if the bound view
      // is not a RelativeLayout, a different failure from the missing-id exception below.
      return new ActivityPdfviewerBinding((RelativeLayout) rootView, header, pageView);
    }
    // id names the first failed lookup, header being tried before page_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
