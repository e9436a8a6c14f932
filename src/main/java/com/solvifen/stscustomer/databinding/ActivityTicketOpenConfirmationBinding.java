/*
 * Binds the activity_ticket_open_confirmation layout to typed references for thirty-one views,
 * among them a HeaderBar from the com.ixbelia.headerbar library and a CardView. Either inflate
 * overload builds the tree from R.layout.activity_ticket_open_confirmation and passes its root to
 * bind. bind looks up every view by id in a fixed order and, once all are found, hands them with
 * the root cast to RelativeLayout to the private constructor. A lookup that returns null ends bind
 * with an exception, so a returned binding never has an empty field.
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
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * Every view field is final and assigned once, so a binding always refers to the tree it was bound
 * to, and holding the binding keeps that whole tree reachable.
 */
public final class ActivityTicketOpenConfirmationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bind casts whatever view carries R.id.header to HeaderBar, so the layout must use that class
     * or a subclass for this id.
     */
    @NonNull
    public final HeaderBar header;

    /**
     * The *Layout LinearLayouts and *Value TextViews are bound as independent views: bind only
     * checks that each id exists somewhere under the root, not that a value view sits inside its
     * layout.
     */
    @NonNull
    public final LinearLayout pageDepartmentLayout;

    @NonNull
    public final TextView pageDepartmentValue;

    @NonNull
    public final LinearLayout pageDivisionLayout;

    @NonNull
    public final TextView pageDivisionValue;

    @NonNull
    public final LinearLayout pageInstrumentLayout;

    @NonNull
    public final TextView pageInstrumentValue;

    @NonNull
    public final RelativeLayout pageNavConfirm;

    @NonNull
    public final RelativeLayout pageNavEdit;

    @NonNull
    public final LinearLayout pageNoteLayout;

    @NonNull
    public final TextView pageNoteValue;

    @NonNull
    public final ImageView pagePictureImage;

    @NonNull
    public final LinearLayout pagePictureLayout;

    @NonNull
    public final LinearLayout pagePriorityLayout;

    @NonNull
    public final TextView pagePriorityValue;

    @NonNull
    public final LinearLayout pageRequestLayout;

    @NonNull
    public final TextView pageRequestValue;

    @NonNull
    public final LinearLayout pageStaffNameLayout;

    @NonNull
    public final TextView pageStaffNameValue;

    @NonNull
    public final LinearLayout pageStaffPhoneLayout;

    @NonNull
    public final TextView pageStaffPhoneValue;

    @NonNull
    public final TextView pageTypeAlias;

    @NonNull
    public final ImageView pageTypeBackground;

    /**
     * Unlike the other *Layout fields, which are LinearLayouts or RelativeLayouts, this one is a
     * CardView from androidx.cardview; changing its tag in the layout means changing this type and
     * the matching lookup in bind together.
     */
    @NonNull
    public final CardView pageTypeLayout;

    @NonNull
    public final ImageView pageTypeLogo;

    @NonNull
    public final TextView pageTypeName;

    /**
     * The five window_error_upload views are required just like the page_ views, because bind
     * makes none of them optional; a layout without any one of them cannot be bound.
     */
    @NonNull
    public final ImageView windowErrorUploadImage;

    @NonNull
    public final RelativeLayout windowErrorUploadLayout;

    @NonNull
    public final TextView windowErrorUploadMessage;

    @NonNull
    public final TextView windowErrorUploadNavRetry;

    @NonNull
    public final TextView windowErrorUploadNavSkip;

    /**
     * Private and unchecked: it trusts bind to pass the root and thirty-one non-null views, which
     * is why bind is the only way to build an instance.
     */
    private ActivityTicketOpenConfirmationBinding(@NonNull RelativeLayout rootView,
            @NonNull HeaderBar header, @NonNull LinearLayout pageDepartmentLayout,
            @NonNull TextView pageDepartmentValue, @NonNull LinearLayout pageDivisionLayout,
            @NonNull TextView pageDivisionValue, @NonNull LinearLayout pageInstrumentLayout,
            @NonNull TextView pageInstrumentValue, @NonNull RelativeLayout pageNavConfirm,
            @NonNull RelativeLayout pageNavEdit, @NonNull LinearLayout pageNoteLayout,
            @NonNull TextView pageNoteValue, @NonNull ImageView pagePictureImage,
            @NonNull LinearLayout pagePictureLayout, @NonNull LinearLayout pagePriorityLayout,
            @NonNull TextView pagePriorityValue, @NonNull LinearLayout pageRequestLayout,
            @NonNull TextView pageRequestValue, @NonNull LinearLayout pageStaffNameLayout,
            @NonNull TextView pageStaffNameValue, @NonNull LinearLayout pageStaffPhoneLayout,
            @NonNull TextView pageStaffPhoneValue, @NonNull TextView pageTypeAlias,
            @NonNull ImageView pageTypeBackground, @NonNull CardView pageTypeLayout,
            @NonNull ImageView pageTypeLogo, @NonNull TextView pageTypeName,
            @NonNull ImageView windowErrorUploadImage,
            @NonNull RelativeLayout windowErrorUploadLayout,
            @NonNull TextView windowErrorUploadMessage,
            @NonNull TextView windowErrorUploadNavRetry,
            @NonNull TextView windowErrorUploadNavSkip) {
        this.rootView = rootView;
        this.header = header;
        this.pageDepartmentLayout = pageDepartmentLayout;
        this.pageDepartmentValue = pageDepartmentValue;
        this.pageDivisionLayout = pageDivisionLayout;
        this.pageDivisionValue = pageDivisionValue;
        this.pageInstrumentLayout = pageInstrumentLayout;
        this.pageInstrumentValue = pageInstrumentValue;
        this.pageNavConfirm = pageNavConfirm;
        this.pageNavEdit = pageNavEdit;
        this.pageNoteLayout = pageNoteLayout;
        this.pageNoteValue = pageNoteValue;
        this.pagePictureImage = pagePictureImage;
        this.pagePictureLayout = pagePictureLayout;
        this.pagePriorityLayout = pagePriorityLayout;
        this.pagePriorityValue = pagePriorityValue;
        this.pageRequestLayout = pageRequestLayout;
        this.pageRequestValue = pageRequestValue;
        this.pageStaffNameLayout = pageStaffNameLayout;
        this.pageStaffNameValue = pageStaffNameValue;
        this.pageStaffPhoneLayout = pageStaffPhoneLayout;
        this.pageStaffPhoneValue = pageStaffPhoneValue;
        this.pageTypeAlias = pageTypeAlias;
        this.pageTypeBackground = pageTypeBackground;
        this.pageTypeLayout = pageTypeLayout;
        this.pageTypeLogo = pageTypeLogo;
        this.pageTypeName = pageTypeName;
        this.windowErrorUploadImage = windowErrorUploadImage;
        this.windowErrorUploadLayout = windowErrorUploadLayout;
        this.windowErrorUploadMessage = windowErrorUploadMessage;
        this.windowErrorUploadNavRetry = windowErrorUploadNavRetry;
        this.windowErrorUploadNavSkip = windowErrorUploadNavSkip;
    }

    /**
     * Returns the same view bind received, already narrowed to RelativeLayout by bind's cast, so
     * callers need no further cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTicketOpenConfirmationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root receives no LayoutParams from a container and stays detached,
        // so the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTicketOpenConfirmationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout's own root rather than
        // parent, and parent, if given, only supplies LayoutParams. Attaching afterwards with
        // addView needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ticket_open_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTicketOpenConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so after a break, id holds the first id not
        // found in the order below, and no later view is searched. For example, if
        // page_picture_image is absent but the eleven views before it are present, id ends as
        // R.id.page_picture_image.
        missingId: {
            id = R.id.header;
            // findViewById checks rootView and its descendants and returns the first match, so
            // when two views share an id only that first one is bound. The typed assignment casts
            // the match, so a view of the wrong class throws ClassCastException instead of
            // breaking out.
            HeaderBar header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.page_department_layout;
            LinearLayout pageDepartmentLayout = rootView.findViewById(id);
            if (pageDepartmentLayout == null) {
                break missingId;
            }

            id = R.id.page_department_value;
            TextView pageDepartmentValue = rootView.findViewById(id);
            if (pageDepartmentValue == null) {
                break missingId;
            }

            id = R.id.page_division_layout;
            LinearLayout pageDivisionLayout = rootView.findViewById(id);
            if (pageDivisionLayout == null) {
                break missingId;
            }

            id = R.id.page_division_value;
            TextView pageDivisionValue = rootView.findViewById(id);
            if (pageDivisionValue == null) {
                break missingId;
            }

            id = R.id.page_instrument_layout;
            LinearLayout pageInstrumentLayout = rootView.findViewById(id);
            if (pageInstrumentLayout == null) {
                break missingId;
            }

            id = R.id.page_instrument_value;
            TextView pageInstrumentValue = rootView.findViewById(id);
            if (pageInstrumentValue == null) {
                break missingId;
            }

            id = R.id.page_nav_confirm;
            RelativeLayout pageNavConfirm = rootView.findViewById(id);
            if (pageNavConfirm == null) {
                break missingId;
            }

            id = R.id.page_nav_edit;
            RelativeLayout pageNavEdit = rootView.findViewById(id);
            if (pageNavEdit == null) {
                break missingId;
            }

            id = R.id.page_note_layout;
            LinearLayout pageNoteLayout = rootView.findViewById(id);
            if (pageNoteLayout == null) {
                break missingId;
            }

            id = R.id.page_note_value;
            TextView pageNoteValue = rootView.findViewById(id);
            if (pageNoteValue == null) {
                break missingId;
            }

            id = R.id.page_picture_image;
            ImageView pagePictureImage = rootView.findViewById(id);
            if (pagePictureImage == null) {
                break missingId;
            }

            id = R.id.page_picture_layout;
            LinearLayout pagePictureLayout = rootView.findViewById(id);
            if (pagePictureLayout == null) {
                break missingId;
            }

            id = R.id.page_priority_layout;
            LinearLayout pagePriorityLayout = rootView.findViewById(id);
            if (pagePriorityLayout == null) {
                break missingId;
            }

            id = R.id.page_priority_value;
            TextView pagePriorityValue = rootView.findViewById(id);
            if (pagePriorityValue == null) {
                break missingId;
            }

            id = R.id.page_request_layout;
            LinearLayout pageRequestLayout = rootView.findViewById(id);
            if (pageRequestLayout == null) {
                break missingId;
            }

            id = R.id.page_request_value;
            TextView pageRequestValue = rootView.findViewById(id);
            if (pageRequestValue == null) {
                break missingId;
            }

            id = R.id.page_staff_name_layout;
            LinearLayout pageStaffNameLayout = rootView.findViewById(id);
            if (pageStaffNameLayout == null) {
                break missingId;
            }

            id = R.id.page_staff_name_value;
            TextView pageStaffNameValue = rootView.findViewById(id);
            if (pageStaffNameValue == null) {
                break missingId;
            }

            id = R.id.page_staff_phone_layout;
            LinearLayout pageStaffPhoneLayout = rootView.findViewById(id);
            if (pageStaffPhoneLayout == null) {
                break missingId;
            }

            id = R.id.page_staff_phone_value;
            TextView pageStaffPhoneValue = rootView.findViewById(id);
            if (pageStaffPhoneValue == null) {
                break missingId;
            }

            id = R.id.page_type_alias;
            TextView pageTypeAlias = rootView.findViewById(id);
            if (pageTypeAlias == null) {
                break missingId;
            }

            id = R.id.page_type_background;
            ImageView pageTypeBackground = rootView.findViewById(id);
            if (pageTypeBackground == null) {
                break missingId;
            }

            id = R.id.page_type_layout;
            // This lookup needs the view with R.id.page_type_layout to be a CardView; any other
            // class fails at this cast, not at the null check.
            CardView pageTypeLayout = rootView.findViewById(id);
            if (pageTypeLayout == null) {
                break missingId;
            }

            id = R.id.page_type_logo;
            ImageView pageTypeLogo = rootView.findViewById(id);
            if (pageTypeLogo == null) {
                break missingId;
            }

            id = R.id.page_type_name;
            TextView pageTypeName = rootView.findViewById(id);
            if (pageTypeName == null) {
                break missingId;
            }

            id = R.id.window_error_upload_image;
            ImageView windowErrorUploadImage = rootView.findViewById(id);
            if (windowErrorUploadImage == null) {
                break missingId;
            }

            id = R.id.window_error_upload_layout;
            RelativeLayout windowErrorUploadLayout = rootView.findViewById(id);
            if (windowErrorUploadLayout == null) {
                break missingId;
            }

            id = R.id.window_error_upload_message;
            TextView windowErrorUploadMessage = rootView.findViewById(id);
            if (windowErrorUploadMessage == null) {
                break missingId;
            }

            id = R.id.window_error_upload_nav_retry;
            TextView windowErrorUploadNavRetry = rootView.findViewById(id);
            if (windowErrorUploadNavRetry == null) {
                break missingId;
            }

            id = R.id.window_error_upload_nav_skip;
            TextView windowErrorUploadNavSkip = rootView.findViewById(id);
            if (windowErrorUploadNavSkip == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups succeed. The cast demands a RelativeLayout
            // root, so passing bind a view of another class throws ClassCastException, and this
            // happens after every search has already run.
            return new ActivityTicketOpenConfirmationBinding((RelativeLayout) rootView, header,
                    pageDepartmentLayout, pageDepartmentValue, pageDivisionLayout, pageDivisionValue,
                    pageInstrumentLayout, pageInstrumentValue, pageNavConfirm, pageNavEdit,
                    pageNoteLayout, pageNoteValue, pagePictureImage, pagePictureLayout,
                    pagePriorityLayout, pagePriorityValue, pageRequestLayout, pageRequestValue,
                    pageStaffNameLayout, pageStaffNameValue, pageStaffPhoneLayout,
                    pageStaffPhoneValue, pageTypeAlias, pageTypeBackground, pageTypeLayout,
                    pageTypeLogo, pageTypeName, windowErrorUploadImage, windowErrorUploadLayout,
                    windowErrorUploadMessage, windowErrorUploadNavRetry, windowErrorUploadNavSkip);
        }
        // This builds a name such as "com.solvifen.stscustomer:id/header" from the id left
        // by the break. getResourceName throws Resources.NotFoundException for an id these
        // resources do not contain, and that exception then replaces the NullPointerException
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
