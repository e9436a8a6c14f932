/*
 * Holds the twelve views of the bottom_nav_fragment layout in four sets, contact, home, more and
 * profile, each with a LinearLayout, an ImageView and a TextView. inflate builds the tree and
 * passes its top view to bind, which looks up the ids set by set and throws on the first missing
 * one. The private constructor is reached only when all twelve exist. Unlike the other bindings in
 * this package, the top view here must be a LinearLayout.
 */
package com.solvifen.stscustomer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvifen.stscustomer.R;

public final class BottomNavFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given view to that type, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field holds the view bind found under the matching snake-case id, for instance
   * contactLayout from contact_layout; none is null or reassigned after construction.
   */
  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final ImageView contactLogo;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageView homeLogo;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final ImageView moreLogo;

  @NonNull
  public final TextView moreTitle;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final ImageView profileLogo;

  @NonNull
  public final TextView profileTitle;

  private BottomNavFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactLayout, @NonNull ImageView contactLogo,
      @NonNull TextView contactTitle, @NonNull LinearLayout homeLayout, @NonNull ImageView homeLogo,
      @NonNull TextView homeTitle, @NonNull LinearLayout moreLayout, @NonNull ImageView moreLogo,
      @NonNull TextView moreTitle, @NonNull LinearLayout profileLayout,
      @NonNull ImageView profileLogo, @NonNull TextView profileTitle) {
    this.rootView = rootView;
    this.contactLayout = contactLayout;
    this.contactLogo = contactLogo;
    this.contactTitle = contactTitle;
    this.homeLayout = homeLayout;
    this.homeLogo = homeLogo;
    this.homeTitle = homeTitle;
    this.moreLayout = moreLayout;
    this.moreLogo = moreLogo;
    this.moreTitle = moreTitle;
    this.profileLayout = profileLayout;
    this.profileLogo = profileLogo;
    this.profileTitle = profileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no layout parameters come from the top element's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; bind needs the layout's own top
    // view, which inflating with attachToRoot true would replace with the parent. A true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_nav_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Order matters for the report: with contact_title and home_logo both missing, the break
      // happens at contact_title and home_logo is never looked up.
      id = R.id.contact_layout;
      LinearLayout contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.contact_logo;
      ImageView contactLogo = rootView.findViewById(id);
      if (contactLogo == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = rootView.findViewById(id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.home_layout;
      LinearLayout homeLayout = rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.home_logo;
      ImageView homeLogo = rootView.findViewById(id);
      if (homeLogo == null) {
        break missingId;
      }

      id = R.id.home_title;
      TextView homeTitle = rootView.findViewById(id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.more_layout;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.more_logo;
      ImageView moreLogo = rootView.findViewById(id);
      if (moreLogo == null) {
        break missingId;
      }

      id = R.id.more_title;
      TextView moreTitle = rootView.findViewById(id);
      if (moreTitle == null) {
        break missingId;
      }

      id = R.id.profile_layout;
      LinearLayout profileLayout = rootView.findViewById(id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.profile_logo;
      ImageView profileLogo = rootView.findViewById(id);
      if (profileLogo == null) {
        break missingId;
      }

      id = R.id.profile_title;
      TextView profileTitle = rootView.findViewById(id);
      if (profileTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a top view that is not a LinearLayout fails
      // at this cast with ClassCastException.
      return new BottomNavFragmentBinding((LinearLayout) rootView, contactLayout, contactLogo,
          contactTitle, homeLayout, homeLogo, homeTitle, moreLayout, moreLogo, moreTitle,
          profileLayout, profileLogo, profileTitle);
    }
    // The message holds the resource name of the missing id, for example
    // "com.solvifen.stscustomer:id/home_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
