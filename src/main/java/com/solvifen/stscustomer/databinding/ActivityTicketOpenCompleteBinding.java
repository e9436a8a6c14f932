/*
 * Binds the activity_ticket_open_complete layout to typed view references. Either inflate overload
 * builds the tree from R.layout.activity_ticket_open_complete and hands its root to bind. bind
 * looks up eleven views by id under that root and passes them, with the root cast to
 * RelativeLayout, to the private constructor. The constructor is reached only from bind, and bind
 * throws as soon as one lookup returns null, so every field of a returned binding holds a view.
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

/**
 * All twelve view references are final and set once, so a binding stays tied to the one tree it
 * was built from and keeps that tree reachable while it is held.
 */
public final class ActivityTicketOpenCompleteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView pageImageAnimation;

    @NonNull
    public final RelativeLayout pageNavBackLayout;

    @NonNull
    public final ImageView pageNavBackLogo;

    @NonNull
    public final TextView pageNavBackTitle;

    @NonNull
    public final RelativeLayout pageNavDetailLayout;

    @NonNull
    public final TextView pageNavDetailTitle;

    @NonNull
    public final LinearLayout pageNavLayout;

    @NonNull
    public final TextView pageStatusTitle1;

    @NonNull
    public final TextView pageStatusTitle2;

    @NonNull
    public final TextView pageTicketNumberTitle;

    @NonNull
    public final TextView pageTicketNumberValue;

    /**
     * Private, so bind is the only way to get an instance; it stores each argument without checks
     * and relies on bind having already rejected nulls.
     */
    private ActivityTicketOpenCompleteBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView pageImageAnimation, @NonNull RelativeLayout pageNavBackLayout,
            @NonNull ImageView pageNavBackLogo, @NonNull TextView pageNavBackTitle,
            @NonNull RelativeLayout pageNavDetailLayout, @NonNull TextView pageNavDetailTitle,
            @NonNull LinearLayout pageNavLayout, @NonNull TextView pageStatusTitle1,
            @NonNull TextView pageStatusTitle2, @NonNull TextView pageTicketNumberTitle,
            @NonNull TextView pageTicketNumberValue) {
        this.rootView = rootView;
        this.pageImageAnimation = pageImageAnimation;
        this.pageNavBackLayout = pageNavBackLayout;
        this.pageNavBackLogo = pageNavBackLogo;
        this.pageNavBackTitle = pageNavBackTitle;
        this.pageNavDetailLayout = pageNavDetailLayout;
        this.pageNavDetailTitle = pageNavDetailTitle;
        this.pageNavLayout = pageNavLayout;
        this.pageStatusTitle1 = pageStatusTitle1;
        this.pageStatusTitle2 = pageStatusTitle2;
        this.pageTicketNumberTitle = pageTicketNumberTitle;
        this.pageTicketNumberValue = pageTicketNumberValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no LayoutParams from a container and is not attached, so the
     * caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityTicketOpenCompleteBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketOpenCompleteBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent only supplies LayoutParams and the
        // call returns the layout's own root for bind. Attaching is done separately below, which
        // needs a non-null parent whenever attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_ticket_open_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketOpenCompleteBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup leave with one break, and id keeps the last id
        // tried, so the error names the first missing view in this fixed order and skips the later
        // lookups. For example, a layout lacking page_status_title_2 but having the eight views
        // before it breaks with id set to R.id.page_status_title_2.
        missingId: {
            id = R.id.page_image_animation;
            // findViewById searches rootView and its descendants, and the typed assignment casts
            // the match, so a view with this id but another class throws ClassCastException
            // instead of reaching the null check.
            ImageView pageImageAnimation = rootView.findViewById(id);
            if (pageImageAnimation == null) {
                break missingId;
            }

            id = R.id.page_nav_back_layout;
            RelativeLayout pageNavBackLayout = rootView.findViewById(id);
            if (pageNavBackLayout == null) {
                break missingId;
            }

            id = R.id.page_nav_back_logo;
            ImageView pageNavBackLogo = rootView.findViewById(id);
            if (pageNavBackLogo == null) {
                break missingId;
            }

            id = R.id.page_nav_back_title;
            TextView pageNavBackTitle = rootView.findViewById(id);
            if (pageNavBackTitle == null) {
                break missingId;
            }

            id = R.id.page_nav_detail_layout;
            RelativeLayout pageNavDetailLayout = rootView.findViewById(id);
            if (pageNavDetailLayout == null) {
                break missingId;
            }

            id = R.id.page_nav_detail_title;
            TextView pageNavDetailTitle = rootView.findViewById(id);
            if (pageNavDetailTitle == null) {
                break missingId;
            }

            id = R.id.page_nav_layout;
            LinearLayout pageNavLayout = rootView.findViewById(id);
            if (pageNavLayout == null) {
                break missingId;
            }

            id = R.id.page_status_title_1;
            TextView pageStatusTitle1 = rootView.findViewById(id);
            if (pageStatusTitle1 == null) {
                break missingId;
            }

            id = R.id.page_status_title_2;
            TextView pageStatusTitle2 = rootView.findViewById(id);
            if (pageStatusTitle2 == null) {
                break missingId;
            }

            id = R.id.page_ticket_number_title;
            TextView pageTicketNumberTitle = rootView.findViewById(id);
            if (pageTicketNumberTitle == null) {
                break missingId;
            }

            id = R.id.page_ticket_number_value;
            TextView pageTicketNumberValue = rootView.findViewById(id);
            if (pageTicketNumberValue == null) {
                break missingId;
            }

            // The cast requires the layout's own root to be a RelativeLayout, so binding a view of
            // another class throws ClassCastException even when all eleven children are found.
            return new ActivityTicketOpenCompleteBinding((RelativeLayout) rootView, pageImageAnimation,
                    pageNavBackLayout, pageNavBackLogo, pageNavBackTitle, pageNavDetailLayout,
                    pageNavDetailTitle, pageNavLayout, pageStatusTitle1, pageStatusTitle2,
                    pageTicketNumberTitle, pageTicketNumberValue);
        }
        // This turns the id into a name such as
        // "com.solvifen.stscustomer:id/page_nav_layout" for the message. getResourceName
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
