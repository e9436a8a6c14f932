/*
 * Gives the instrument list screen typed access to its views: the header, the customer text
 * fields, three panels (instrument, interface and module) that each have loading, error, empty,
 * layout and list views, and the window action views. Either inflate overload builds the view tree
 * from activity_instrument_list and passes its root to bind. bind looks up every required id in a
 * fixed order and calls the private constructor only when all of them are found. It can also be
 * called directly on a tree that was inflated elsewhere. The binding holds only final view
 * references and sets no visibility or content itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/** Binding untuk view "activity_instrument_list.xml" */
public final class ActivityInstrumentListBinding implements ViewBinding {

  /** Layout root */
  @NonNull private final RelativeLayout rootView;

  /** Panel header, contain text dan button */
  @NonNull public final HeaderBar header;

  /** Text nav certificate list */
  @NonNull public final TextView pageCertificateList;

  /** Text user address */
  @NonNull public final TextView pageCustomerAddress;

  /** Text user nama */
  @NonNull public final TextView pageCustomerName;

  /** Text user phone */
  @NonNull public final TextView pageCustomerPhone;

  /** Layout empty, jika aplikasi terhubung ke server dan tidak ada data */
  @NonNull public final RelativeLayout pageInstrumentEmpty;

  /** Layout error, jika aplikasi tidak terhubung ke server */
  @NonNull public final RelativeLayout pageInstrumentError;

  /** Layout main list "tidak termasuk window action" */
  @NonNull public final LinearLayout pageInstrumentLayout;

  /** Recycler view untuk list data instrument */
  @NonNull public final RecyclerView pageInstrumentList;

  /** Layout loading, jika aplikasi sedang mengambil data dari server */
  @NonNull public final RelativeLayout pageInstrumentLoading;

  /** Layout empty, jika aplikasi terhubung ke server dan tidak ada data */
  @NonNull public final RelativeLayout pageInterfaceEmpty;

  /** Layout error, jika aplikasi tidak terhubung ke server */
  @NonNull public final RelativeLayout pageInterfaceError;

  /** Layout main list "tidak termasuk window action" */
  @NonNull public final LinearLayout pageInterfaceLayout;

  /** Recycler view untuk list data interface */
  @NonNull public final RecyclerView pageInterfaceList;

  /** Layout loading, jika aplikasi sedang mengambil data dari server */
  @NonNull public final RelativeLayout pageInterfaceLoading;

  /** Layout empty, jika aplikasi terhubung ke server dan tidak ada data */
  @NonNull public final RelativeLayout pageModuleEmpty;

  /** Layout error, jika aplikasi tidak terhubung ke server */
  @NonNull public final RelativeLayout pageModuleError;

  /** Layout main list "tidak termasuk window action" */
  @NonNull public final LinearLayout pageModuleLayout;

  /** Recycler view untuk list data module */
  @NonNull public final RecyclerView pageModuleList;

  /** Layout loading, jika aplikasi sedang mengambil data dari server */
  @NonNull public final RelativeLayout pageModuleLoading;

  /** Tombol close window action */
  @NonNull public final ImageView windowActionClose;

  /** Background window action */
  @NonNull public final RelativeLayout windowActionLayout;

  /** Button window action */
  @NonNull public final CardView windowActionNavCertificate;

  /** Button window action */
  @NonNull public final CardView windowActionNavList;

  /** Button window action */
  @NonNull public final CardView windowActionNavOpen;

  /** Co-layout window action */
  @NonNull public final LinearLayout windowActionPanel;

  /** Text title info window action */
  @NonNull public final TextView windowActionTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been checked
   * to be non-null. Each argument is stored unchanged in the final field with the same name.
   */
  private ActivityInstrumentListBinding(
      @NonNull RelativeLayout rootView,
      @NonNull HeaderBar header,
      @NonNull TextView pageCertificateList,
      @NonNull TextView pageCustomerAddress,
      @NonNull TextView pageCustomerName,
      @NonNull TextView pageCustomerPhone,
      @NonNull RelativeLayout pageInstrumentEmpty,
      @NonNull RelativeLayout pageInstrumentError,
      @NonNull LinearLayout pageInstrumentLayout,
      @NonNull RecyclerView pageInstrumentList,
      @NonNull RelativeLayout pageInstrumentLoading,
      @NonNull RelativeLayout pageInterfaceEmpty,
      @NonNull RelativeLayout pageInterfaceError,
      @NonNull LinearLayout pageInterfaceLayout,
      @NonNull RecyclerView pageInterfaceList,
      @NonNull RelativeLayout pageInterfaceLoading,
      @NonNull RelativeLayout pageModuleEmpty,
      @NonNull RelativeLayout pageModuleError,
      @NonNull LinearLayout pageModuleLayout,
      @NonNull RecyclerView pageModuleList,
      @NonNull RelativeLayout pageModuleLoading,
      @NonNull ImageView windowActionClose,
      @NonNull RelativeLayout windowActionLayout,
      @NonNull CardView windowActionNavCertificate,
      @NonNull CardView windowActionNavList,
      @NonNull CardView windowActionNavOpen,
      @NonNull LinearLayout windowActionPanel,
      @NonNull TextView windowActionTitle) {
    this.rootView = rootView;
    this.header = header;
    this.pageCertificateList = pageCertificateList;
    this.pageCustomerAddress = pageCustomerAddress;
    this.pageCustomerName = pageCustomerName;
    this.pageCustomerPhone = pageCustomerPhone;
    this.pageInstrumentEmpty = pageInstrumentEmpty;
    this.pageInstrumentError = pageInstrumentError;
    this.pageInstrumentLayout = pageInstrumentLayout;
    this.pageInstrumentList = pageInstrumentList;
    this.pageInstrumentLoading = pageInstrumentLoading;
    this.pageInterfaceEmpty = pageInterfaceEmpty;
    this.pageInterfaceError = pageInterfaceError;
    this.pageInterfaceLayout = pageInterfaceLayout;
    this.pageInterfaceList = pageInterfaceList;
    this.pageInterfaceLoading = pageInterfaceLoading;
    this.pageModuleEmpty = pageModuleEmpty;
    this.pageModuleError = pageModuleError;
    this.pageModuleLayout = pageModuleLayout;
    this.pageModuleList = pageModuleList;
    this.pageModuleLoading = pageModuleLoading;
    this.windowActionClose = windowActionClose;
    this.windowActionLayout = windowActionLayout;
    this.windowActionNavCertificate = windowActionNavCertificate;
    this.windowActionNavList = windowActionNavList;
    this.windowActionNavOpen = windowActionNavOpen;
    this.windowActionPanel = windowActionPanel;
    this.windowActionTitle = windowActionTitle;
  }

  /**
   * Returns the same view that was passed to bind, as a RelativeLayout rather than the plain View
   * declared by ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstrumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced below before
   * bind runs.
   */
  @NonNull
  public static ActivityInstrumentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root itself rather than the
    // parent, while the parent still supplies layout params. The attach step is then done by hand,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_instrument_list, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any tree whose root is a RelativeLayout containing every required id, whether or not
   * it came from the inflate methods.
   */
  @NonNull
  public static ActivityInstrumentListBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing id is reported after the block.
    int id;
    // Labeled block: a failed lookup breaks to the code after it and skips the constructor, so
    // reaching the return means every view was found. Labels and local variables are in separate
    // namespaces in Java, so the String named missingId below does not clash with this label.
    missingId:
    {
      // id is set before each lookup so that, when a break happens, it still holds the id that
      // failed. Lookups run in this order, so if both header and page_module_list are absent,
      // header is the one reported.
      id = R.id.header;
      // findViewById searches rootView and its descendants and returns the first match. Its
      // generic result is cast to HeaderBar on assignment, so an id that belongs to another view
      // class throws ClassCastException instead of breaking.
      HeaderBar header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.page_certificate_list;
      TextView pageCertificateList = rootView.findViewById(id);
      if (pageCertificateList == null) {
        break missingId;
      }

      id = R.id.page_customer_address;
      TextView pageCustomerAddress = rootView.findViewById(id);
      if (pageCustomerAddress == null) {
        break missingId;
      }

      id = R.id.page_customer_name;
      TextView pageCustomerName = rootView.findViewById(id);
      if (pageCustomerName == null) {
        break missingId;
      }

      id = R.id.page_customer_phone;
      TextView pageCustomerPhone = rootView.findViewById(id);
      if (pageCustomerPhone == null) {
        break missingId;
      }

      id = R.id.page_instrument_empty;
      RelativeLayout pageInstrumentEmpty = rootView.findViewById(id);
      if (pageInstrumentEmpty == null) {
        break missingId;
      }

      id = R.id.page_instrument_error;
      RelativeLayout pageInstrumentError = rootView.findViewById(id);
      if (pageInstrumentError == null) {
        break missingId;
      }

      id = R.id.page_instrument_layout;
      LinearLayout pageInstrumentLayout = rootView.findViewById(id);
      if (pageInstrumentLayout == null) {
        break missingId;
      }

      // No adapter or layout manager is set on this RecyclerView here; the caller has to attach
      // both before any rows appear.
      id = R.id.page_instrument_list;
      RecyclerView pageInstrumentList = rootView.findViewById(id);
      if (pageInstrumentList == null) {
        break missingId;
      }

      id = R.id.page_instrument_loading;
      RelativeLayout pageInstrumentLoading = rootView.findViewById(id);
      if (pageInstrumentLoading == null) {
        break missingId;
      }

      id = R.id.page_interface_empty;
      RelativeLayout pageInterfaceEmpty = rootView.findViewById(id);
      if (pageInterfaceEmpty == null) {
        break missingId;
      }

      id = R.id.page_interface_error;
      RelativeLayout pageInterfaceError = rootView.findViewById(id);
      if (pageInterfaceError == null) {
        break missingId;
      }

      id = R.id.page_interface_layout;
      LinearLayout pageInterfaceLayout = rootView.findViewById(id);
      if (pageInterfaceLayout == null) {
        break missingId;
      }

      // Like the instrument list, this RecyclerView gets its adapter and layout manager from the
      // caller.
      id = R.id.page_interface_list;
      RecyclerView pageInterfaceList = rootView.findViewById(id);
      if (pageInterfaceList == null) {
        break missingId;
      }

      id = R.id.page_interface_loading;
      RelativeLayout pageInterfaceLoading = rootView.findViewById(id);
      if (pageInterfaceLoading == null) {
        break missingId;
      }

      id = R.id.page_module_empty;
      RelativeLayout pageModuleEmpty = rootView.findViewById(id);
      if (pageModuleEmpty == null) {
        break missingId;
      }

      id = R.id.page_module_error;
      RelativeLayout pageModuleError = rootView.findViewById(id);
      if (pageModuleError == null) {
        break missingId;
      }

      id = R.id.page_module_layout;
      LinearLayout pageModuleLayout = rootView.findViewById(id);
      if (pageModuleLayout == null) {
        break missingId;
      }

      // The module list is left without an adapter or layout manager, the same as the other two
      // lists.
      id = R.id.page_module_list;
      RecyclerView pageModuleList = rootView.findViewById(id);
      if (pageModuleList == null) {
        break missingId;
      }

      id = R.id.page_module_loading;
      RelativeLayout pageModuleLoading = rootView.findViewById(id);
      if (pageModuleLoading == null) {
        break missingId;
      }

      // The window action views are required as well, so a tree that lacks any of them fails bind
      // even if every list panel is complete.
      id = R.id.window_action_close;
      ImageView windowActionClose = rootView.findViewById(id);
      if (windowActionClose == null) {
        break missingId;
      }

      id = R.id.window_action_layout;
      RelativeLayout windowActionLayout = rootView.findViewById(id);
      if (windowActionLayout == null) {
        break missingId;
      }

      id = R.id.window_action_nav_certificate;
      CardView windowActionNavCertificate = rootView.findViewById(id);
      if (windowActionNavCertificate == null) {
        break missingId;
      }

      id = R.id.window_action_nav_list;
      CardView windowActionNavList = rootView.findViewById(id);
      if (windowActionNavList == null) {
        break missingId;
      }

      id = R.id.window_action_nav_open;
      CardView windowActionNavOpen = rootView.findViewById(id);
      if (windowActionNavOpen == null) {
        break missingId;
      }

      id = R.id.window_action_panel;
      LinearLayout windowActionPanel = rootView.findViewById(id);
      if (windowActionPanel == null) {
        break missingId;
      }

      id = R.id.window_action_title;
      TextView windowActionTitle = rootView.findViewById(id);
      if (windowActionTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so calling bind on a tree with a different root type
      // throws ClassCastException even when every id is found.
      return new ActivityInstrumentListBinding((RelativeLayout) rootView, header,
          pageCertificateList, pageCustomerAddress, pageCustomerName, pageCustomerPhone,
          pageInstrumentEmpty, pageInstrumentError, pageInstrumentLayout, pageInstrumentList,
          pageInstrumentLoading, pageInterfaceEmpty, pageInterfaceError, pageInterfaceLayout,
          pageInterfaceList, pageInterfaceLoading, pageModuleEmpty, pageModuleError,
          pageModuleLayout, pageModuleList, pageModuleLoading, windowActionClose,
          windowActionLayout, windowActionNavCertificate, windowActionNavList, windowActionNavOpen,
          windowActionPanel, windowActionTitle);
    }
    // Reached only through a break. It turns the failing id into its full resource name; for
    // example, a missing window_action_title gives a name of the form
    // package:id/window_action_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message names the first absent
    // id, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
