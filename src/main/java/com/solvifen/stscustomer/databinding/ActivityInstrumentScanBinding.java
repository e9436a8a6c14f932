/*
 * Gives the instrument scan screen typed access to its views: a header, top and bottom background
 * images, a scan grid with its laser bar and layout, and a DecoratedBarcodeView camera scanner.
 * Inflation and binding follow one path: either inflate overload builds activity_instrument_scan
 * and hands the root to bind, which requires every id before constructing. The binding only holds
 * the references; starting or stopping the scanner is left to the caller.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * Binding untuk view "activity_instrument_scan.xml"
 */
public final class ActivityInstrumentScanBinding implements ViewBinding {
  
  /** Layout root */
  @NonNull
  private final RelativeLayout rootView;
  
  /** Panel header, contain text dan button */
  @NonNull
  public final HeaderBar header;
  
  /** Background layar bawah */
  @NonNull
  public final ImageView pageBackgroundBottom;
  
  /** Background layar atas */
  @NonNull
  public final ImageView pageBackgroundTop;
  
  /** Laser bar garis grid */
  @NonNull
  public final ImageView pageGridLaserBar;
  
  /** Layout laser */
  @NonNull
  public final RelativeLayout pageGridLaserLayout;
  
  /** Layout grid area scan */
  @NonNull
  public final RelativeLayout pageGridLayout;
  
  /** Scanner camera */
  @NonNull
  public final DecoratedBarcodeView pageScanner;
  
  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityInstrumentScanBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBar header, @NonNull ImageView pageBackgroundBottom,
      @NonNull ImageView pageBackgroundTop, @NonNull ImageView pageGridLaserBar,
      @NonNull RelativeLayout pageGridLaserLayout, @NonNull RelativeLayout pageGridLayout,
      @NonNull DecoratedBarcodeView pageScanner) {
    this.rootView = rootView;
    this.header = header;
    this.pageBackgroundBottom = pageBackgroundBottom;
    this.pageBackgroundTop = pageBackgroundTop;
    this.pageGridLaserBar = pageGridLaserBar;
    this.pageGridLaserLayout = pageGridLaserLayout;
    this.pageGridLayout = pageGridLayout;
    this.pageScanner = pageScanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstrumentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstrumentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_instrument_scan, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstrumentScanBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // Each lookup sets id first, so a break leaves id holding the id that failed, and the code
    // after the block names it.
    missingId: {
      id = R.id.header;
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_background_bottom;
      ImageView pageBackgroundBottom = rootView.findViewById(id);
      if (pageBackgroundBottom == null) {
        break missingId;
      }

      id = R.id.page_background_top;
      ImageView pageBackgroundTop = rootView.findViewById(id);
      if (pageBackgroundTop == null) {
        break missingId;
      }

      id = R.id.page_grid_laser_bar;
      ImageView pageGridLaserBar = rootView.findViewById(id);
      if (pageGridLaserBar == null) {
        break missingId;
      }

      id = R.id.page_grid_laser_layout;
      RelativeLayout pageGridLaserLayout = rootView.findViewById(id);
      if (pageGridLaserLayout == null) {
        break missingId;
      }

      id = R.id.page_grid_layout;
      RelativeLayout pageGridLayout = rootView.findViewById(id);
      if (pageGridLayout == null) {
        break missingId;
      }

      // The camera scanner is typed as DecoratedBarcodeView. If the view found under this id is of
      // another class, the assignment throws ClassCastException.
      id = R.id.page_scanner;
      DecoratedBarcodeView pageScanner = rootView.findViewById(id);
      if (pageScanner == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other root type throws here even when
      // all seven views are found.
      return new ActivityInstrumentScanBinding((RelativeLayout) rootView, header,
          pageBackgroundBottom, pageBackgroundTop, pageGridLaserBar, pageGridLaserLayout,
          pageGridLayout, pageScanner);
    }
    // Only reached through a break. getResourceName turns the failing id into a name such as
    // package:id/page_scanner for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
