/*
 * Gives typed, non-null access to the views of the dashboard_home_fragment layout. Both inflate
 * methods inflate that layout and pass its root to bind, which can also be called directly on a
 * view inflated elsewhere. bind looks up thirty-five views by ID in a fixed order. Only when all
 * are found does it hand them, with the root cast to RelativeLayout, to the private constructor.
 * The resulting object holds nothing but these final references; a failed lookup creates no object
 * and throws a NullPointerException naming the missing ID.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.solvifen.stscustomer.R;

/**
 * The constructor is private and bind is its only caller, so any instance shows that each of its
 * views was present under the root when bind ran. The references are final and are not refreshed
 * if views are later removed.
 */
public final class DashboardHomeFragmentBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; it stays private and is
   * read through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found under the snake_case form of its name, so
   * bannerCounterLayout comes from R.id.banner_counter_layout and versionApp from
   * R.id.version_app; all are final and assigned once in the constructor.
   */
  @NonNull
  public final LinearLayout bannerCounterLayout;

  @NonNull
  public final CardView bannerLayout;

  @NonNull
  public final ImageView bannerTemplate;

  @NonNull
  public final ViewPager bannerViewpager;

  @NonNull
  public final RelativeLayout broadcastBtn;

  @NonNull
  public final RelativeLayout broadcastCountLayout;

  @NonNull
  public final TextView broadcastCountText;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final ImageView devSecretButton;

  @NonNull
  public final CardView downloadInstallLayout;

  @NonNull
  public final TextView downloadInstallVersion;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadProgressByte;

  @NonNull
  public final CardView downloadProgressLayout;

  @NonNull
  public final TextView downloadProgressTitle;

  @NonNull
  public final TextView downloadProgressValue;

  @NonNull
  public final TextView greetings;

  @NonNull
  public final RelativeLayout navInstrument;

  @NonNull
  public final RelativeLayout navPlannings;

  @NonNull
  public final RelativeLayout navTicketList;

  @NonNull
  public final RelativeLayout navTicketOpen;

  @NonNull
  public final TextView pointCount;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView ticketCountConfirm;

  @NonNull
  public final LinearLayout ticketCountLayout;

  @NonNull
  public final TextView ticketCountNew;

  @NonNull
  public final TextView ticketCountStart;

  @NonNull
  public final TextView ticketDoneCount;

  @NonNull
  public final LinearLayout ticketDoneEmpty;

  @NonNull
  public final LinearLayout ticketDoneLayout;

  /**
   * Only the RecyclerView itself is bound here; this class sets no adapter or layout manager on
   * it, so code using the binding has to supply them.
   */
  @NonNull
  public final RecyclerView ticketDoneList;

  @NonNull
  public final ProgressBar ticketDoneLoading;

  @NonNull
  public final TextView ticketDoneSeeBtn;

  @NonNull
  public final TextView versionApp;

  /**
   * Stores its thirty-six arguments without checking them; the non-null promise on each comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  private DashboardHomeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerCounterLayout, @NonNull CardView bannerLayout,
      @NonNull ImageView bannerTemplate, @NonNull ViewPager bannerViewpager,
      @NonNull RelativeLayout broadcastBtn, @NonNull RelativeLayout broadcastCountLayout,
      @NonNull TextView broadcastCountText, @NonNull TextView customerName,
      @NonNull ImageView devSecretButton, @NonNull CardView downloadInstallLayout,
      @NonNull TextView downloadInstallVersion, @NonNull RelativeLayout downloadLayout,
      @NonNull ProgressBar downloadProgressBar, @NonNull TextView downloadProgressByte,
      @NonNull CardView downloadProgressLayout, @NonNull TextView downloadProgressTitle,
      @NonNull TextView downloadProgressValue, @NonNull TextView greetings,
      @NonNull RelativeLayout navInstrument, @NonNull RelativeLayout navPlannings,
      @NonNull RelativeLayout navTicketList, @NonNull RelativeLayout navTicketOpen,
      @NonNull TextView pointCount, @NonNull LinearLayout pointLayout,
      @NonNull TextView ticketCountConfirm, @NonNull LinearLayout ticketCountLayout,
      @NonNull TextView ticketCountNew, @NonNull TextView ticketCountStart,
      @NonNull TextView ticketDoneCount, @NonNull LinearLayout ticketDoneEmpty,
      @NonNull LinearLayout ticketDoneLayout, @NonNull RecyclerView ticketDoneList,
      @NonNull ProgressBar ticketDoneLoading, @NonNull TextView ticketDoneSeeBtn,
      @NonNull TextView versionApp) {
    this.rootView = rootView;
    this.bannerCounterLayout = bannerCounterLayout;
    this.bannerLayout = bannerLayout;
    this.bannerTemplate = bannerTemplate;
    this.bannerViewpager = bannerViewpager;
    this.broadcastBtn = broadcastBtn;
    this.broadcastCountLayout = broadcastCountLayout;
    this.broadcastCountText = broadcastCountText;
    this.customerName = customerName;
    this.devSecretButton = devSecretButton;
    this.downloadInstallLayout = downloadInstallLayout;
    this.downloadInstallVersion = downloadInstallVersion;
    this.downloadLayout = downloadLayout;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressByte = downloadProgressByte;
    this.downloadProgressLayout = downloadProgressLayout;
    this.downloadProgressTitle = downloadProgressTitle;
    this.downloadProgressValue = downloadProgressValue;
    this.greetings = greetings;
    this.navInstrument = navInstrument;
    this.navPlannings = navPlannings;
    this.navTicketList = navTicketList;
    this.navTicketOpen = navTicketOpen;
    this.pointCount = pointCount;
    this.pointLayout = pointLayout;
    this.ticketCountConfirm = ticketCountConfirm;
    this.ticketCountLayout = ticketCountLayout;
    this.ticketCountNew = ticketCountNew;
    this.ticketCountStart = ticketCountStart;
    this.ticketDoneCount = ticketDoneCount;
    this.ticketDoneEmpty = ticketDoneEmpty;
    this.ticketDoneLayout = ticketDoneLayout;
    this.ticketDoneList = ticketDoneList;
    this.ticketDoneLoading = ticketDoneLoading;
    this.ticketDoneSeeBtn = ticketDoneSeeBtn;
    this.versionApp = versionApp;
  }

  /**
   * Returns the same root object that was inflated or passed to bind, with its concrete
   * RelativeLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build layout parameters from and the root's
   * own layout_ attributes are not applied; the returned root is unattached and the caller must
   * add it to a hierarchy.
   */
  @NonNull
  public static DashboardHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true it becomes the target
   * of addView.
   */
  @NonNull
  public static DashboardHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attaching. With false, LayoutInflater
    // returns the layout's own root rather than parent, and that root is the view bind must
    // receive. Passing parent still lets the inflater create fitting layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.dashboard_home_fragment, parent, false);
    // Attaching by hand with addView places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one made by inflate here, such as a root a fragment already holds.
   * findViewById checks the root and its descendants, so each required ID may sit at any depth but
   * must be present somewhere in that tree.
   */
  @NonNull
  public static DashboardHomeFragmentBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so when the block is left by break it still names the
    // view that was not found.
    int id;
    // The labeled block gives all thirty-five checks one shared exit. A break skips the return and
    // falls through to the error code below; the only other way out of the block is that return.
    missingId: {
      id = R.id.banner_counter_layout;
      // The lookup result is assigned to the declared widget class with an implicit cast, so a
      // view of another class under this ID throws ClassCastException here instead of being
      // reported as missing. If the ID occurs more than once in the tree, only one of those views
      // is bound.
      LinearLayout bannerCounterLayout = rootView.findViewById(id);
      if (bannerCounterLayout == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      CardView bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_template;
      ImageView bannerTemplate = rootView.findViewById(id);
      if (bannerTemplate == null) {
        break missingId;
      }

      id = R.id.banner_viewpager;
      ViewPager bannerViewpager = rootView.findViewById(id);
      if (bannerViewpager == null) {
        break missingId;
      }

      id = R.id.broadcast_btn;
      RelativeLayout broadcastBtn = rootView.findViewById(id);
      if (broadcastBtn == null) {
        break missingId;
      }

      id = R.id.broadcast_count_layout;
      RelativeLayout broadcastCountLayout = rootView.findViewById(id);
      if (broadcastCountLayout == null) {
        break missingId;
      }

      id = R.id.broadcast_count_text;
      TextView broadcastCountText = rootView.findViewById(id);
      if (broadcastCountText == null) {
        break missingId;
      }

      id = R.id.customer_name;
      TextView customerName = rootView.findViewById(id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.dev_secret_button;
      ImageView devSecretButton = rootView.findViewById(id);
      if (devSecretButton == null) {
        break missingId;
      }

      id = R.id.download_install_layout;
      CardView downloadInstallLayout = rootView.findViewById(id);
      if (downloadInstallLayout == null) {
        break missingId;
      }

      id = R.id.download_install_version;
      TextView downloadInstallVersion = rootView.findViewById(id);
      if (downloadInstallVersion == null) {
        break missingId;
      }

      id = R.id.download_layout;
      RelativeLayout downloadLayout = rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.download_progress_bar;
      ProgressBar downloadProgressBar = rootView.findViewById(id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.download_progress_byte;
      TextView downloadProgressByte = rootView.findViewById(id);
      if (downloadProgressByte == null) {
        break missingId;
      }

      id = R.id.download_progress_layout;
      CardView downloadProgressLayout = rootView.findViewById(id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.download_progress_title;
      TextView downloadProgressTitle = rootView.findViewById(id);
      if (downloadProgressTitle == null) {
        break missingId;
      }

      id = R.id.download_progress_value;
      TextView downloadProgressValue = rootView.findViewById(id);
      if (downloadProgressValue == null) {
        break missingId;
      }

      id = R.id.greetings;
      TextView greetings = rootView.findViewById(id);
      if (greetings == null) {
        break missingId;
      }

      id = R.id.nav_instrument;
      RelativeLayout navInstrument = rootView.findViewById(id);
      if (navInstrument == null) {
        break missingId;
      }

      id = R.id.nav_plannings;
      RelativeLayout navPlannings = rootView.findViewById(id);
      if (navPlannings == null) {
        break missingId;
      }

      id = R.id.nav_ticket_list;
      RelativeLayout navTicketList = rootView.findViewById(id);
      if (navTicketList == null) {
        break missingId;
      }

      id = R.id.nav_ticket_open;
      RelativeLayout navTicketOpen = rootView.findViewById(id);
      if (navTicketOpen == null) {
        break missingId;
      }

      id = R.id.point_count;
      TextView pointCount = rootView.findViewById(id);
      if (pointCount == null) {
        break missingId;
      }

      id = R.id.point_layout;
      LinearLayout pointLayout = rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.ticket_count_confirm;
      TextView ticketCountConfirm = rootView.findViewById(id);
      if (ticketCountConfirm == null) {
        break missingId;
      }

      id = R.id.ticket_count_layout;
      LinearLayout ticketCountLayout = rootView.findViewById(id);
      if (ticketCountLayout == null) {
        break missingId;
      }

      id = R.id.ticket_count_new;
      TextView ticketCountNew = rootView.findViewById(id);
      if (ticketCountNew == null) {
        break missingId;
      }

      id = R.id.ticket_count_start;
      TextView ticketCountStart = rootView.findViewById(id);
      if (ticketCountStart == null) {
        break missingId;
      }

      id = R.id.ticket_done_count;
      TextView ticketDoneCount = rootView.findViewById(id);
      if (ticketDoneCount == null) {
        break missingId;
      }

      id = R.id.ticket_done_empty;
      LinearLayout ticketDoneEmpty = rootView.findViewById(id);
      if (ticketDoneEmpty == null) {
        break missingId;
      }

      id = R.id.ticket_done_layout;
      LinearLayout ticketDoneLayout = rootView.findViewById(id);
      if (ticketDoneLayout == null) {
        break missingId;
      }

      id = R.id.ticket_done_list;
      RecyclerView ticketDoneList = rootView.findViewById(id);
      if (ticketDoneList == null) {
        break missingId;
      }

      id = R.id.ticket_done_loading;
      ProgressBar ticketDoneLoading = rootView.findViewById(id);
      if (ticketDoneLoading == null) {
        break missingId;
      }

      id = R.id.ticket_done_see_btn;
      TextView ticketDoneSeeBtn = rootView.findViewById(id);
      if (ticketDoneSeeBtn == null) {
        break missingId;
      }

      id = R.id.version_app;
      TextView versionApp = rootView.findViewById(id);
      if (versionApp == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass. A layout that both lacks a view and has a
      // root of another class therefore reports the missing view, not a ClassCastException.
      return new DashboardHomeFragmentBinding((RelativeLayout) rootView, bannerCounterLayout,
          bannerLayout, bannerTemplate, bannerViewpager, broadcastBtn, broadcastCountLayout,
          broadcastCountText, customerName, devSecretButton, downloadInstallLayout,
          downloadInstallVersion, downloadLayout, downloadProgressBar, downloadProgressByte,
          downloadProgressLayout, downloadProgressTitle, downloadProgressValue, greetings,
          navInstrument, navPlannings, navTicketList, navTicketOpen, pointCount, pointLayout,
          ticketCountConfirm, ticketCountLayout, ticketCountNew, ticketCountStart, ticketDoneCount,
          ticketDoneEmpty, ticketDoneLayout, ticketDoneList, ticketDoneLoading, ticketDoneSeeBtn,
          versionApp);
    }
    // Turns the numeric ID into its resource name for the message. Example: if both
    // download_layout and greetings were absent, the checks stop at download_layout because it
    // comes first. The message then ends with that ID's full name in package:id/download_layout
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, matching the @NonNull return
    // type; code that wants to handle a missing view has to catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
