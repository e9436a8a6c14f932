/*
 * Gives the linked device screen typed access to its views. Alongside the same scan grid,
 * background images, header and DecoratedBarcodeView scanner as the instrument scan screen, it has
 * two nav texts (scan and tutorial) and a tutorial layout that holds a RecyclerView. Either
 * inflate overload builds activity_linked_device and passes the root to bind. bind checks each
 * required id in a fixed order before calling the private constructor. Switching between the
 * scanner and the tutorial layout is left to the caller, because the binding sets no visibility.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * Binding untuk view "activity_linked_device.xml"
 */
public final class ActivityLinkedDeviceBinding implements ViewBinding {
  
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
  
  /** Nav scan */
  @NonNull
  public final TextView pageNavScan;
  
  /** Nav tutorial */
  @NonNull
  public final TextView pageNavTutorial;
  
  /** Scanner camera */
  @NonNull
  public final DecoratedBarcodeView pageScanner;
  
  /** Layout tutorial info */
  @NonNull
  public final RelativeLayout tutorialLayout;
  
  /** Tutorial info list */
  @NonNull
  public final RecyclerView tutorialList;
  
  /**
   * Private, so the only path to an instance is bind, after all eleven views and the root have
   * been confirmed.
   */
  private ActivityLinkedDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderBar header, @NonNull ImageView pageBackgroundBottom,
      @NonNull ImageView pageBackgroundTop, @NonNull ImageView pageGridLaserBar,
      @NonNull RelativeLayout pageGridLaserLayout, @NonNull RelativeLayout pageGridLayout,
      @NonNull TextView pageNavScan, @NonNull TextView pageNavTutorial,
      @NonNull DecoratedBarcodeView pageScanner, @NonNull RelativeLayout tutorialLayout,
      @NonNull RecyclerView tutorialList) {
    this.rootView = rootView;
    this.header = header;
    this.pageBackgroundBottom = pageBackgroundBottom;
    this.pageBackgroundTop = pageBackgroundTop;
    this.pageGridLaserBar = pageGridLaserBar;
    this.pageGridLaserLayout = pageGridLaserLayout;
    this.pageGridLayout = pageGridLayout;
    this.pageNavScan = pageNavScan;
    this.pageNavTutorial = pageNavTutorial;
    this.pageScanner = pageScanner;
    this.tutorialLayout = tutorialLayout;
    this.tutorialList = tutorialList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which is what bind expects;
    // the optional attach happens below.
    View root = inflater.inflate(R.layout.activity_linked_device, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkedDeviceBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves the failing id
    // in place for the error after the block.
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

      // Both nav texts are required. A layout that drops either of them fails bind at this point,
      // and later ids are not checked.
      id = R.id.page_nav_scan;
      TextView pageNavScan = rootView.findViewById(id);
      if (pageNavScan == null) {
        break missingId;
      }

      id = R.id.page_nav_tutorial;
      TextView pageNavTutorial = rootView.findViewById(id);
      if (pageNavTutorial == null) {
        break missingId;
      }

      id = R.id.page_scanner;
      DecoratedBarcodeView pageScanner = rootView.findViewById(id);
      if (pageScanner == null) {
        break missingId;
      }

      id = R.id.tutorial_layout;
      RelativeLayout tutorialLayout = rootView.findViewById(id);
      if (tutorialLayout == null) {
        break missingId;
      }

      // The tutorial list is a RecyclerView with no adapter or layout manager set here; the caller
      // must supply both before its rows show.
      id = R.id.tutorial_list;
      RecyclerView tutorialList = rootView.findViewById(id);
      if (tutorialList == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a tree with any other root type throws
      // ClassCastException at this point.
      return new ActivityLinkedDeviceBinding((RelativeLayout) rootView, header,
          pageBackgroundBottom, pageBackgroundTop, pageGridLaserBar, pageGridLaserLayout,
          pageGridLayout, pageNavScan, pageNavTutorial, pageScanner, tutorialLayout, tutorialList);
    }
    // Reached only by a break. It resolves the failing id to its resource name; for example, a
    // missing tutorial_list gives a name like package:id/tutorial_list.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as a NullPointerException that names the first absent id in lookup
    // order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
