/*
 * Wraps one inflated language_list_item row and exposes its four required children: two image
 * views, a text view and a button, all prefixed languageListItemAdapter. inflate builds the
 * RelativeLayout tree and may add it to a parent. bind then finds each child by id and throws a
 * NullPointerException naming the first one missing, so a returned binding always has all four
 * set.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class LanguageListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final public fields, assigned once by the private constructor from views bind has already
   * checked, so they need no null checks.
   */
  @NonNull
  public final ImageView languageListItemAdapterCountryFlag;

  @NonNull
  public final TextView languageListItemAdapterCountryName;

  @NonNull
  public final ImageView languageListItemAdapterRadioImage;

  @NonNull
  public final Button languageListItemAdapterSelectBtn;

  private LanguageListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView languageListItemAdapterCountryFlag,
      @NonNull TextView languageListItemAdapterCountryName,
      @NonNull ImageView languageListItemAdapterRadioImage,
      @NonNull Button languageListItemAdapterSelectBtn) {
    this.rootView = rootView;
    this.languageListItemAdapterCountryFlag = languageListItemAdapterCountryFlag;
    this.languageListItemAdapterCountryName = languageListItemAdapterCountryName;
    this.languageListItemAdapterRadioImage = languageListItemAdapterRadioImage;
    this.languageListItemAdapterSelectBtn = languageListItemAdapterSelectBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only lets the inflater build layout params for the root. Attaching is done
   * through addView, so a true attachToParent must come with a non-null parent.
   */
  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookup order is country flag, country name, radio image, select button. If the name and the
    // button were both absent, the message would name language_list_item_adapter_country_name.
    missingId: {
      id = R.id.language_list_item_adapter_country_flag;
      ImageView languageListItemAdapterCountryFlag = rootView.findViewById(id);
      if (languageListItemAdapterCountryFlag == null) {
        break missingId;
      }

      id = R.id.language_list_item_adapter_country_name;
      TextView languageListItemAdapterCountryName = rootView.findViewById(id);
      if (languageListItemAdapterCountryName == null) {
        break missingId;
      }

      id = R.id.language_list_item_adapter_radio_image;
      ImageView languageListItemAdapterRadioImage = rootView.findViewById(id);
      if (languageListItemAdapterRadioImage == null) {
        break missingId;
      }

      id = R.id.language_list_item_adapter_select_btn;
      Button languageListItemAdapterSelectBtn = rootView.findViewById(id);
      if (languageListItemAdapterSelectBtn == null) {
        break missingId;
      }

      // Reached after all four lookups; the cast still requires a RelativeLayout root.
      return new LanguageListItemBinding((RelativeLayout) rootView,
          languageListItemAdapterCountryFlag, languageListItemAdapterCountryName,
          languageListItemAdapterRadioImage, languageListItemAdapterSelectBtn);
    }
    // id holds the failing lookup's value, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
