/*
 * Binds the ticket detail layout resource to typed view references, so callers reach each view
 * through a named field instead of looking it up by id each time. The two inflate overloads parse
 * R.layout.activity_ticket_detail, optionally add the result to a parent, and pass the root to
 * bind. bind looks up each child view by id in a fixed sequence. Only when every lookup succeeds
 * does it call the private constructor, which stores the views in final fields. If any id is
 * absent, bind stops at the first absent one and throws a NullPointerException naming that id's
 * resource, so a returned instance never holds a null field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.R;

/**
 * Final, with a private constructor, so instances come only from bind, either directly or through
 * the inflate overloads. Each instance holds the root and one reference per looked-up child, and
 * nothing else. The references point at the live views in the inflated hierarchy, so text,
 * visibility or adapters set through a field act on what is on screen.
 */
public final class ActivityTicketDetailBinding implements ViewBinding {
    /**
     * Not looked up by id: this is the very view handed to bind, cast to RelativeLayout. It is
     * private and is exposed only through getRoot, which is why it is the one field with no public
     * access.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as HeaderBar from the com.ixbelia.headerbar library and found under R.id.header. It is
     * the first lookup in bind, so a layout without this id fails before any other view is
     * checked, and the error message names header.
     */
    @NonNull
    public final HeaderBar header;

    /**
     * Fields from here on follow the id names with underscores removed and camel case applied, so
     * page_assignee_layout becomes pageAssigneeLayout. That mapping is how a field can be traced
     * back to the layout element and to its lookup in bind.
     */
    @NonNull
    public final LinearLayout pageAssigneeLayout;

    @NonNull
    public final TextView pageAssigneeName;

    /**
     * The page_attachment_ group mixes types: Add, Empty, Layout and Refresh are LinearLayouts,
     * List is a RecyclerView and Loading is a ProgressBar. Code that toggles them must use the
     * declared type, because bind checks only that each id exists, not which view class it is.
     */
    @NonNull
    public final LinearLayout pageAttachmentAdd;

    @NonNull
    public final LinearLayout pageAttachmentEmpty;

    @NonNull
    public final LinearLayout pageAttachmentLayout;

    /**
     * This class sets no adapter or layout manager on this RecyclerView, and the same holds for
     * pageStatusesList. Whatever rows it shows depend on setup done by code that uses the binding,
     * or by attributes in the layout itself.
     */
    @NonNull
    public final RecyclerView pageAttachmentList;

    @NonNull
    public final ProgressBar pageAttachmentLoading;

    @NonNull
    public final LinearLayout pageAttachmentRefresh;

    @NonNull
    public final LinearLayout pageDateLayout;

    @NonNull
    public final TextView pageDateValue;

    @NonNull
    public final LinearLayout pageDepartmentLayout;

    @NonNull
    public final TextView pageDepartmentName;

    @NonNull
    public final LinearLayout pageDivisionLayout;

    @NonNull
    public final TextView pageDivisionName;

    @NonNull
    public final LinearLayout pageInstrumentLayout;

    @NonNull
    public final TextView pageInstrumentName;

    /**
     * Every pageNav field is a TextView except pageNavDownload, which is a LinearLayout. Changing
     * any of these element types in the layout means changing the field, the constructor parameter
     * and the local variable in bind together. Otherwise the assignment from findViewById fails
     * with a ClassCastException.
     */
    @NonNull
    public final TextView pageNavAttachment;

    @NonNull
    public final TextView pageNavCancel;

    @NonNull
    public final TextView pageNavChat;

    @NonNull
    public final TextView pageNavClose;

    @NonNull
    public final LinearLayout pageNavDownload;

    @NonNull
    public final TextView pageNavStatuses;

    @NonNull
    public final LinearLayout pageNoteLayout;

    @NonNull
    public final TextView pageNoteValue;

    /**
     * pageNumberLayout, pagePriorityPanel and pageStatusLayout are androidx CardViews, while most
     * other fields ending in Layout are LinearLayout or RelativeLayout. The suffix therefore says
     * nothing about the type; check the declaration before casting or passing one of these to code
     * that expects a specific class.
     */
    @NonNull
    public final CardView pageNumberLayout;

    @NonNull
    public final TextView pageNumberValue;

    @NonNull
    public final LinearLayout pagePriorityLayout;

    @NonNull
    public final CardView pagePriorityPanel;

    @NonNull
    public final TextView pagePriorityValue;

    @NonNull
    public final LinearLayout pageRequestLayout;

    @NonNull
    public final TextView pageRequestName;

    /**
     * The only NestedScrollView here. Scroll position calls made through this field act on the
     * single scroll container found under R.id.page_scroll.
     */
    @NonNull
    public final NestedScrollView pageScroll;

    /**
     * The digit suffixes come from ids page_spacer_background_1 and page_spacer_background_2. The
     * underscore before each digit is dropped in the field name, which matters when searching the
     * layout for the matching id.
     */
    @NonNull
    public final ImageView pageSpacerBackground1;

    @NonNull
    public final ImageView pageSpacerBackground2;

    @NonNull
    public final RelativeLayout pageSpacerPoint;

    @NonNull
    public final LinearLayout pageStaffNameLayout;

    @NonNull
    public final TextView pageStaffNameValue;

    @NonNull
    public final LinearLayout pageStaffPhoneLayout;

    @NonNull
    public final TextView pageStaffPhoneValue;

    @NonNull
    public final CardView pageStatusLayout;

    @NonNull
    public final TextView pageStatusValue;

    /**
     * pageStatusesLayout (RelativeLayout, id page_statuses_layout) and pageStatusLayout (CardView,
     * id page_status_layout) differ only by the plural. They are separate views of separate types,
     * so mixing them up compiles only where the target type happens to allow it.
     */
    @NonNull
    public final RelativeLayout pageStatusesLayout;

    @NonNull
    public final RecyclerView pageStatusesList;

    @NonNull
    public final ProgressBar pageStatusesLoading;

    @NonNull
    public final LinearLayout pageTopLayout;

    @NonNull
    public final TextView pageTypeAlias;

    @NonNull
    public final ImageView pageTypeLogo;

    @NonNull
    public final TextView pageTypeName;

    /**
     * Views whose ids start with window_attachment_menu_. Camera, Document, Gallery, Panel and
     * Video are LinearLayouts, Close is an ImageView and Layout is a RelativeLayout. They are
     * found by the same root-wide search as the page_ views, so they live somewhere inside the
     * same inflated hierarchy.
     */
    @NonNull
    public final LinearLayout windowAttachmentMenuCamera;

    @NonNull
    public final ImageView windowAttachmentMenuClose;

    @NonNull
    public final LinearLayout windowAttachmentMenuDocument;

    @NonNull
    public final LinearLayout windowAttachmentMenuGallery;

    @NonNull
    public final RelativeLayout windowAttachmentMenuLayout;

    @NonNull
    public final LinearLayout windowAttachmentMenuPanel;

    @NonNull
    public final LinearLayout windowAttachmentMenuVideo;

    /**
     * The window_attachment_option_ group. The FileDataName and FileDataType fields pair a
     * TextView with an ImageView, and the Close, Download, Remove and View entries are
     * RelativeLayouts. Click handling therefore attaches to a container rather than to a text
     * view.
     */
    @NonNull
    public final RelativeLayout windowAttachmentOptionClose;

    @NonNull
    public final RelativeLayout windowAttachmentOptionDownload;

    @NonNull
    public final TextView windowAttachmentOptionFileDataName;

    @NonNull
    public final ImageView windowAttachmentOptionFileDataType;

    @NonNull
    public final RelativeLayout windowAttachmentOptionLayout;

    @NonNull
    public final LinearLayout windowAttachmentOptionPanel;

    @NonNull
    public final RelativeLayout windowAttachmentOptionRemove;

    @NonNull
    public final RelativeLayout windowAttachmentOptionView;

    /**
     * The window_download_loading_ group. It holds a ProgressBar, two ImageViews, a RelativeLayout
     * for Error, the Layout container, a Panel, and TextViews for FileName, Percent, Retry, Size
     * and Total. Retry is a TextView, while the Cancel control is an ImageView.
     */
    @NonNull
    public final ProgressBar windowDownloadLoadingBar;

    @NonNull
    public final ImageView windowDownloadLoadingCancel;

    @NonNull
    public final RelativeLayout windowDownloadLoadingError;

    @NonNull
    public final TextView windowDownloadLoadingFileName;

    @NonNull
    public final RelativeLayout windowDownloadLoadingLayout;

    @NonNull
    public final ImageView windowDownloadLoadingLogo;

    @NonNull
    public final LinearLayout windowDownloadLoadingPanel;

    @NonNull
    public final TextView windowDownloadLoadingPercent;

    @NonNull
    public final TextView windowDownloadLoadingRetry;

    @NonNull
    public final TextView windowDownloadLoadingSize;

    @NonNull
    public final TextView windowDownloadLoadingTotal;

    /**
     * The window_download_result_ group: TextViews for the file name, folder name, message and the
     * two Nav entries, an ImageView for FileType, and RelativeLayout and LinearLayout containers
     * for Layout and Panel.
     */
    @NonNull
    public final TextView windowDownloadResultFileName;

    @NonNull
    public final ImageView windowDownloadResultFileType;

    @NonNull
    public final TextView windowDownloadResultFolderName;

    @NonNull
    public final RelativeLayout windowDownloadResultLayout;

    @NonNull
    public final TextView windowDownloadResultMessage;

    @NonNull
    public final TextView windowDownloadResultNavClose;

    @NonNull
    public final TextView windowDownloadResultNavOpen;

    /**
     * The last field in declaration order. Its lookup is also the last one in bind, so every other
     * id must already be found before this one is checked.
     */
    @NonNull
    public final LinearLayout windowDownloadResultPanel;

    private ActivityTicketDetailBinding(@NonNull RelativeLayout rootView,
                                        @NonNull HeaderBar header,
                                        @NonNull LinearLayout pageAssigneeLayout,
                                        @NonNull TextView pageAssigneeName,
                                        @NonNull LinearLayout pageAttachmentAdd,
                                        @NonNull LinearLayout pageAttachmentEmpty,
                                        @NonNull LinearLayout pageAttachmentLayout,
                                        @NonNull RecyclerView pageAttachmentList,
                                        @NonNull ProgressBar pageAttachmentLoading,
                                        @NonNull LinearLayout pageAttachmentRefresh,
                                        @NonNull LinearLayout pageDateLayout,
                                        @NonNull TextView pageDateValue,
                                        @NonNull LinearLayout pageDepartmentLayout,
                                        @NonNull TextView pageDepartmentName,
                                        @NonNull LinearLayout pageDivisionLayout,
                                        @NonNull TextView pageDivisionName,
                                        @NonNull LinearLayout pageInstrumentLayout,
                                        @NonNull TextView pageInstrumentName,
                                        @NonNull TextView pageNavAttachment,
                                        @NonNull TextView pageNavCancel,
                                        @NonNull TextView pageNavChat,
                                        @NonNull TextView pageNavClose,
                                        @NonNull LinearLayout pageNavDownload,
                                        @NonNull TextView pageNavStatuses,
                                        @NonNull LinearLayout pageNoteLayout,
                                        @NonNull TextView pageNoteValue,
                                        @NonNull CardView pageNumberLayout,
                                        @NonNull TextView pageNumberValue,
                                        @NonNull LinearLayout pagePriorityLayout,
                                        @NonNull CardView pagePriorityPanel,
                                        @NonNull TextView pagePriorityValue,
                                        @NonNull LinearLayout pageRequestLayout,
                                        @NonNull TextView pageRequestName,
                                        @NonNull NestedScrollView pageScroll,
                                        @NonNull ImageView pageSpacerBackground1,
                                        @NonNull ImageView pageSpacerBackground2,
                                        @NonNull RelativeLayout pageSpacerPoint,
                                        @NonNull LinearLayout pageStaffNameLayout,
                                        @NonNull TextView pageStaffNameValue,
                                        @NonNull LinearLayout pageStaffPhoneLayout,
                                        @NonNull TextView pageStaffPhoneValue,
                                        @NonNull CardView pageStatusLayout,
                                        @NonNull TextView pageStatusValue,
                                        @NonNull RelativeLayout pageStatusesLayout,
                                        @NonNull RecyclerView pageStatusesList,
                                        @NonNull ProgressBar pageStatusesLoading,
                                        @NonNull LinearLayout pageTopLayout,
                                        @NonNull TextView pageTypeAlias,
                                        @NonNull ImageView pageTypeLogo,
                                        @NonNull TextView pageTypeName,
                                        @NonNull LinearLayout windowAttachmentMenuCamera,
                                        @NonNull ImageView windowAttachmentMenuClose,
                                        @NonNull LinearLayout windowAttachmentMenuDocument,
                                        @NonNull LinearLayout windowAttachmentMenuGallery,
                                        @NonNull RelativeLayout windowAttachmentMenuLayout,
                                        @NonNull LinearLayout windowAttachmentMenuPanel,
                                        @NonNull LinearLayout windowAttachmentMenuVideo,
                                        @NonNull RelativeLayout windowAttachmentOptionClose,
                                        @NonNull RelativeLayout windowAttachmentOptionDownload,
                                        @NonNull TextView windowAttachmentOptionFileDataName,
                                        @NonNull ImageView windowAttachmentOptionFileDataType,
                                        @NonNull RelativeLayout windowAttachmentOptionLayout,
                                        @NonNull LinearLayout windowAttachmentOptionPanel,
                                        @NonNull RelativeLayout windowAttachmentOptionRemove,
                                        @NonNull RelativeLayout windowAttachmentOptionView,
                                        @NonNull ProgressBar windowDownloadLoadingBar,
                                        @NonNull ImageView windowDownloadLoadingCancel,
                                        @NonNull RelativeLayout windowDownloadLoadingError,
                                        @NonNull TextView windowDownloadLoadingFileName,
                                        @NonNull RelativeLayout windowDownloadLoadingLayout,
                                        @NonNull ImageView windowDownloadLoadingLogo,
                                        @NonNull LinearLayout windowDownloadLoadingPanel,
                                        @NonNull TextView windowDownloadLoadingPercent,
                                        @NonNull TextView windowDownloadLoadingRetry,
                                        @NonNull TextView windowDownloadLoadingSize,
                                        @NonNull TextView windowDownloadLoadingTotal,
                                        @NonNull TextView windowDownloadResultFileName,
                                        @NonNull ImageView windowDownloadResultFileType,
                                        @NonNull TextView windowDownloadResultFolderName,
                                        @NonNull RelativeLayout windowDownloadResultLayout,
                                        @NonNull TextView windowDownloadResultMessage,
                                        @NonNull TextView windowDownloadResultNavClose,
                                        @NonNull TextView windowDownloadResultNavOpen,
                                        @NonNull LinearLayout windowDownloadResultPanel) {
        // Each parameter is stored by reference with no copying or validation. Because every field
        // is final, these assignments are the only ones the fields ever receive, and an instance
        // keeps pointing at the same views for its whole life.
        this.rootView = rootView;
        this.header = header;
        this.pageAssigneeLayout = pageAssigneeLayout;
        this.pageAssigneeName = pageAssigneeName;
        this.pageAttachmentAdd = pageAttachmentAdd;
        this.pageAttachmentEmpty = pageAttachmentEmpty;
        this.pageAttachmentLayout = pageAttachmentLayout;
        this.pageAttachmentList = pageAttachmentList;
        this.pageAttachmentLoading = pageAttachmentLoading;
        this.pageAttachmentRefresh = pageAttachmentRefresh;
        this.pageDateLayout = pageDateLayout;
        this.pageDateValue = pageDateValue;
        this.pageDepartmentLayout = pageDepartmentLayout;
        this.pageDepartmentName = pageDepartmentName;
        this.pageDivisionLayout = pageDivisionLayout;
        this.pageDivisionName = pageDivisionName;
        this.pageInstrumentLayout = pageInstrumentLayout;
        this.pageInstrumentName = pageInstrumentName;
        this.pageNavAttachment = pageNavAttachment;
        this.pageNavCancel = pageNavCancel;
        this.pageNavChat = pageNavChat;
        this.pageNavClose = pageNavClose;
        this.pageNavDownload = pageNavDownload;
        this.pageNavStatuses = pageNavStatuses;
        this.pageNoteLayout = pageNoteLayout;
        this.pageNoteValue = pageNoteValue;
        this.pageNumberLayout = pageNumberLayout;
        this.pageNumberValue = pageNumberValue;
        this.pagePriorityLayout = pagePriorityLayout;
        this.pagePriorityPanel = pagePriorityPanel;
        this.pagePriorityValue = pagePriorityValue;
        this.pageRequestLayout = pageRequestLayout;
        this.pageRequestName = pageRequestName;
        this.pageScroll = pageScroll;
        this.pageSpacerBackground1 = pageSpacerBackground1;
        this.pageSpacerBackground2 = pageSpacerBackground2;
        this.pageSpacerPoint = pageSpacerPoint;
        this.pageStaffNameLayout = pageStaffNameLayout;
        this.pageStaffNameValue = pageStaffNameValue;
        this.pageStaffPhoneLayout = pageStaffPhoneLayout;
        this.pageStaffPhoneValue = pageStaffPhoneValue;
        this.pageStatusLayout = pageStatusLayout;
        this.pageStatusValue = pageStatusValue;
        this.pageStatusesLayout = pageStatusesLayout;
        this.pageStatusesList = pageStatusesList;
        this.pageStatusesLoading = pageStatusesLoading;
        this.pageTopLayout = pageTopLayout;
        this.pageTypeAlias = pageTypeAlias;
        this.pageTypeLogo = pageTypeLogo;
        this.pageTypeName = pageTypeName;
        this.windowAttachmentMenuCamera = windowAttachmentMenuCamera;
        this.windowAttachmentMenuClose = windowAttachmentMenuClose;
        this.windowAttachmentMenuDocument = windowAttachmentMenuDocument;
        this.windowAttachmentMenuGallery = windowAttachmentMenuGallery;
        this.windowAttachmentMenuLayout = windowAttachmentMenuLayout;
        this.windowAttachmentMenuPanel = windowAttachmentMenuPanel;
        this.windowAttachmentMenuVideo = windowAttachmentMenuVideo;
        this.windowAttachmentOptionClose = windowAttachmentOptionClose;
        this.windowAttachmentOptionDownload = windowAttachmentOptionDownload;
        this.windowAttachmentOptionFileDataName = windowAttachmentOptionFileDataName;
        this.windowAttachmentOptionFileDataType = windowAttachmentOptionFileDataType;
        this.windowAttachmentOptionLayout = windowAttachmentOptionLayout;
        this.windowAttachmentOptionPanel = windowAttachmentOptionPanel;
        this.windowAttachmentOptionRemove = windowAttachmentOptionRemove;
        this.windowAttachmentOptionView = windowAttachmentOptionView;
        this.windowDownloadLoadingBar = windowDownloadLoadingBar;
        this.windowDownloadLoadingCancel = windowDownloadLoadingCancel;
        this.windowDownloadLoadingError = windowDownloadLoadingError;
        this.windowDownloadLoadingFileName = windowDownloadLoadingFileName;
        this.windowDownloadLoadingLayout = windowDownloadLoadingLayout;
        this.windowDownloadLoadingLogo = windowDownloadLoadingLogo;
        this.windowDownloadLoadingPanel = windowDownloadLoadingPanel;
        this.windowDownloadLoadingPercent = windowDownloadLoadingPercent;
        this.windowDownloadLoadingRetry = windowDownloadLoadingRetry;
        this.windowDownloadLoadingSize = windowDownloadLoadingSize;
        this.windowDownloadLoadingTotal = windowDownloadLoadingTotal;
        this.windowDownloadResultFileName = windowDownloadResultFileName;
        this.windowDownloadResultFileType = windowDownloadResultFileType;
        this.windowDownloadResultFolderName = windowDownloadResultFolderName;
        this.windowDownloadResultLayout = windowDownloadResultLayout;
        this.windowDownloadResultMessage = windowDownloadResultMessage;
        this.windowDownloadResultNavClose = windowDownloadResultNavClose;
        this.windowDownloadResultNavOpen = windowDownloadResultNavOpen;
        this.windowDownloadResultPanel = windowDownloadResultPanel;
    }

    /**
     * Narrows ViewBinding's return type to RelativeLayout through a covariant override. Callers
     * can use RelativeLayout methods on the root without a cast, which holds because bind has
     * already cast the root to that type.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same stored object on every call; no lookup or inflation happens here.
        return rootView;
    }

    /**
     * Convenience overload for when no parent is known; the result is inflated detached and is not
     * added to any view.
     */
    @NonNull
    public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflater has no parent from which to build LayoutParams
        // for the root. The root's layout_ attributes are therefore not turned into LayoutParams
        // until something else adds the root to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false. With attachToParent true
     * and a null parent, the addView call below throws a NullPointerException after inflation has
     * already happened.
     */
    @NonNull
    public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. With true, the
        // inflater would return the parent rather than the layout's own root, and bind would then
        // search and cast the parent. A non-null parent still supplies LayoutParams for the root,
        // so the root is laid out as the parent expects once it is added.
        View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
        // Attaching is done by hand after inflation, so the value passed on to bind is always the
        // inflated root itself.
        if (attachToParent) {
            // Appends the root as the parent's last child, using the LayoutParams the inflater
            // built from this same parent.
            parent.addView(root);
        }
        // All lookups and the missing-view check happen in bind; inflation adds no validation of
        // its own.
        return bind(root);
    }

    /**
     * Preconditions: rootView is non-null, is a RelativeLayout, and contains a view for each id
     * looked up below. findViewById checks rootView itself and then searches its descendants
     * depth-first. If two views share an id, only the first one reached is bound. The caller keeps
     * ownership of the hierarchy; this method only records references to it.
     */
    @NonNull
    public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is assigned before each findViewById, so when
        // a break leaves the block it still names the view that was not found, and the code after
        // the block reports it.
        int id;
        // Labeled block used as a single exit for failure. Every break missingId jumps past the
        // successful return to the error code. The only way to reach the statements after the
        // block is a failed lookup, because the success path returns from inside it.
        missingId:
        {
            // findViewById infers its result type from the local variable, and that cast is
            // unchecked. If the element under this id has a different class, the assignment throws
            // a ClassCastException right here. That exception skips the missing-id path entirely,
            // so its message does not come from this method.
            id = R.id.header;
            HeaderBar header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of id name, and each stops the method at the first
            // null. For example, if a layout lacks only page_note_value, every lookup up to
            // page_note_layout succeeds, id then becomes R.id.page_note_value, the null result
            // breaks out, and the message names page_note_value.
            id = R.id.page_assignee_layout;
            LinearLayout pageAssigneeLayout = rootView.findViewById(id);
            if (pageAssigneeLayout == null) {
                break missingId;
            }

            id = R.id.page_assignee_name;
            TextView pageAssigneeName = rootView.findViewById(id);
            if (pageAssigneeName == null) {
                break missingId;
            }

            id = R.id.page_attachment_add;
            LinearLayout pageAttachmentAdd = rootView.findViewById(id);
            if (pageAttachmentAdd == null) {
                break missingId;
            }

            id = R.id.page_attachment_empty;
            LinearLayout pageAttachmentEmpty = rootView.findViewById(id);
            if (pageAttachmentEmpty == null) {
                break missingId;
            }

            id = R.id.page_attachment_layout;
            LinearLayout pageAttachmentLayout = rootView.findViewById(id);
            if (pageAttachmentLayout == null) {
                break missingId;
            }

            id = R.id.page_attachment_list;
            RecyclerView pageAttachmentList = rootView.findViewById(id);
            if (pageAttachmentList == null) {
                break missingId;
            }

            id = R.id.page_attachment_loading;
            ProgressBar pageAttachmentLoading = rootView.findViewById(id);
            if (pageAttachmentLoading == null) {
                break missingId;
            }

            id = R.id.page_attachment_refresh;
            LinearLayout pageAttachmentRefresh = rootView.findViewById(id);
            if (pageAttachmentRefresh == null) {
                break missingId;
            }

            id = R.id.page_date_layout;
            LinearLayout pageDateLayout = rootView.findViewById(id);
            if (pageDateLayout == null) {
                break missingId;
            }

            id = R.id.page_date_value;
            TextView pageDateValue = rootView.findViewById(id);
            if (pageDateValue == null) {
                break missingId;
            }

            id = R.id.page_department_layout;
            LinearLayout pageDepartmentLayout = rootView.findViewById(id);
            if (pageDepartmentLayout == null) {
                break missingId;
            }

            id = R.id.page_department_name;
            TextView pageDepartmentName = rootView.findViewById(id);
            if (pageDepartmentName == null) {
                break missingId;
            }

            id = R.id.page_division_layout;
            LinearLayout pageDivisionLayout = rootView.findViewById(id);
            if (pageDivisionLayout == null) {
                break missingId;
            }

            id = R.id.page_division_name;
            TextView pageDivisionName = rootView.findViewById(id);
            if (pageDivisionName == null) {
                break missingId;
            }

            id = R.id.page_instrument_layout;
            LinearLayout pageInstrumentLayout = rootView.findViewById(id);
            if (pageInstrumentLayout == null) {
                break missingId;
            }

            id = R.id.page_instrument_name;
            TextView pageInstrumentName = rootView.findViewById(id);
            if (pageInstrumentName == null) {
                break missingId;
            }

            id = R.id.page_nav_attachment;
            TextView pageNavAttachment = rootView.findViewById(id);
            if (pageNavAttachment == null) {
                break missingId;
            }

            id = R.id.page_nav_cancel;
            TextView pageNavCancel = rootView.findViewById(id);
            if (pageNavCancel == null) {
                break missingId;
            }

            id = R.id.page_nav_chat;
            TextView pageNavChat = rootView.findViewById(id);
            if (pageNavChat == null) {
                break missingId;
            }

            id = R.id.page_nav_close;
            TextView pageNavClose = rootView.findViewById(id);
            if (pageNavClose == null) {
                break missingId;
            }

            // The one pageNav lookup typed as LinearLayout; a layout that declares this id on a
            // TextView fails here with a ClassCastException, not with the missing-id message.
            id = R.id.page_nav_download;
            LinearLayout pageNavDownload = rootView.findViewById(id);
            if (pageNavDownload == null) {
                break missingId;
            }

            id = R.id.page_nav_statuses;
            TextView pageNavStatuses = rootView.findViewById(id);
            if (pageNavStatuses == null) {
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

            // The first CardView lookup. The class comes from androidx.cardview, so the layout
            // element under this id must be that CardView class or a subclass for the inferred
            // cast to succeed.
            id = R.id.page_number_layout;
            CardView pageNumberLayout = rootView.findViewById(id);
            if (pageNumberLayout == null) {
                break missingId;
            }

            id = R.id.page_number_value;
            TextView pageNumberValue = rootView.findViewById(id);
            if (pageNumberValue == null) {
                break missingId;
            }

            id = R.id.page_priority_layout;
            LinearLayout pagePriorityLayout = rootView.findViewById(id);
            if (pagePriorityLayout == null) {
                break missingId;
            }

            id = R.id.page_priority_panel;
            CardView pagePriorityPanel = rootView.findViewById(id);
            if (pagePriorityPanel == null) {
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

            id = R.id.page_request_name;
            TextView pageRequestName = rootView.findViewById(id);
            if (pageRequestName == null) {
                break missingId;
            }

            // The scroll container is found the same way as the views inside it. A view nested in
            // the scroll view is still a descendant of rootView, so the root-wide search reaches
            // it.
            id = R.id.page_scroll;
            NestedScrollView pageScroll = rootView.findViewById(id);
            if (pageScroll == null) {
                break missingId;
            }

            // The id contains an underscore before the digit, unlike the field name
            // pageSpacerBackground1; use the id form when editing the layout.
            id = R.id.page_spacer_background_1;
            ImageView pageSpacerBackground1 = rootView.findViewById(id);
            if (pageSpacerBackground1 == null) {
                break missingId;
            }

            id = R.id.page_spacer_background_2;
            ImageView pageSpacerBackground2 = rootView.findViewById(id);
            if (pageSpacerBackground2 == null) {
                break missingId;
            }

            id = R.id.page_spacer_point;
            RelativeLayout pageSpacerPoint = rootView.findViewById(id);
            if (pageSpacerPoint == null) {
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

            id = R.id.page_status_layout;
            CardView pageStatusLayout = rootView.findViewById(id);
            if (pageStatusLayout == null) {
                break missingId;
            }

            id = R.id.page_status_value;
            TextView pageStatusValue = rootView.findViewById(id);
            if (pageStatusValue == null) {
                break missingId;
            }

            // Separate from the page_status_layout lookup above: this id has the plural form and
            // expects a RelativeLayout rather than a CardView.
            id = R.id.page_statuses_layout;
            RelativeLayout pageStatusesLayout = rootView.findViewById(id);
            if (pageStatusesLayout == null) {
                break missingId;
            }

            id = R.id.page_statuses_list;
            RecyclerView pageStatusesList = rootView.findViewById(id);
            if (pageStatusesList == null) {
                break missingId;
            }

            id = R.id.page_statuses_loading;
            ProgressBar pageStatusesLoading = rootView.findViewById(id);
            if (pageStatusesLoading == null) {
                break missingId;
            }

            id = R.id.page_top_layout;
            LinearLayout pageTopLayout = rootView.findViewById(id);
            if (pageTopLayout == null) {
                break missingId;
            }

            id = R.id.page_type_alias;
            TextView pageTypeAlias = rootView.findViewById(id);
            if (pageTypeAlias == null) {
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

            // From here on, the ids start with window_. They are still searched under the same
            // rootView, so these views must sit inside this layout's hierarchy, not in a
            // separately inflated one.
            id = R.id.window_attachment_menu_camera;
            LinearLayout windowAttachmentMenuCamera = rootView.findViewById(id);
            if (windowAttachmentMenuCamera == null) {
                break missingId;
            }

            id = R.id.window_attachment_menu_close;
            ImageView windowAttachmentMenuClose = rootView.findViewById(id);
            if (windowAttachmentMenuClose == null) {
                break missingId;
            }

            id = R.id.window_attachment_menu_document;
            LinearLayout windowAttachmentMenuDocument = rootView.findViewById(id);
            if (windowAttachmentMenuDocument == null) {
                break missingId;
            }

            id = R.id.window_attachment_menu_gallery;
            LinearLayout windowAttachmentMenuGallery = rootView.findViewById(id);
            if (windowAttachmentMenuGallery == null) {
                break missingId;
            }

            id = R.id.window_attachment_menu_layout;
            RelativeLayout windowAttachmentMenuLayout = rootView.findViewById(id);
            if (windowAttachmentMenuLayout == null) {
                break missingId;
            }

            id = R.id.window_attachment_menu_panel;
            LinearLayout windowAttachmentMenuPanel = rootView.findViewById(id);
            if (windowAttachmentMenuPanel == null) {
                break missingId;
            }

            id = R.id.window_attachment_menu_video;
            LinearLayout windowAttachmentMenuVideo = rootView.findViewById(id);
            if (windowAttachmentMenuVideo == null) {
                break missingId;
            }

            id = R.id.window_attachment_option_close;
            RelativeLayout windowAttachmentOptionClose = rootView.findViewById(id);
            if (windowAttachmentOptionClose == null) {
                break missingId;
            }

            id = R.id.window_attachment_option_download;
            RelativeLayout windowAttachmentOptionDownload = rootView.findViewById(id);
            if (windowAttachmentOptionDownload == null) {
                break missingId;
            }

            id = R.id.window_attachment_option_file_data_name;
            TextView windowAttachmentOptionFileDataName = rootView.findViewById(id);
            if (windowAttachmentOptionFileDataName == null) {
                break missingId;
            }

            id = R.id.window_attachment_option_file_data_type;
            ImageView windowAttachmentOptionFileDataType = rootView.findViewById(id);
            if (windowAttachmentOptionFileDataType == null) {
                break missingId;
            }

            id = R.id.window_attachment_option_layout;
            RelativeLayout windowAttachmentOptionLayout = rootView.findViewById(id);
            if (windowAttachmentOptionLayout == null) {
                break missingId;
            }

            id = R.id.window_attachment_option_panel;
            LinearLayout windowAttachmentOptionPanel = rootView.findViewById(id);
            if (windowAttachmentOptionPanel == null) {
                break missingId;
            }

            id = R.id.window_attachment_option_remove;
            RelativeLayout windowAttachmentOptionRemove = rootView.findViewById(id);
            if (windowAttachmentOptionRemove == null) {
                break missingId;
            }

            id = R.id.window_attachment_option_view;
            RelativeLayout windowAttachmentOptionView = rootView.findViewById(id);
            if (windowAttachmentOptionView == null) {
                break missingId;
            }

            id = R.id.window_download_loading_bar;
            ProgressBar windowDownloadLoadingBar = rootView.findViewById(id);
            if (windowDownloadLoadingBar == null) {
                break missingId;
            }

            id = R.id.window_download_loading_cancel;
            ImageView windowDownloadLoadingCancel = rootView.findViewById(id);
            if (windowDownloadLoadingCancel == null) {
                break missingId;
            }

            id = R.id.window_download_loading_error;
            RelativeLayout windowDownloadLoadingError = rootView.findViewById(id);
            if (windowDownloadLoadingError == null) {
                break missingId;
            }

            id = R.id.window_download_loading_file_name;
            TextView windowDownloadLoadingFileName = rootView.findViewById(id);
            if (windowDownloadLoadingFileName == null) {
                break missingId;
            }

            id = R.id.window_download_loading_layout;
            RelativeLayout windowDownloadLoadingLayout = rootView.findViewById(id);
            if (windowDownloadLoadingLayout == null) {
                break missingId;
            }

            id = R.id.window_download_loading_logo;
            ImageView windowDownloadLoadingLogo = rootView.findViewById(id);
            if (windowDownloadLoadingLogo == null) {
                break missingId;
            }

            id = R.id.window_download_loading_panel;
            LinearLayout windowDownloadLoadingPanel = rootView.findViewById(id);
            if (windowDownloadLoadingPanel == null) {
                break missingId;
            }

            id = R.id.window_download_loading_percent;
            TextView windowDownloadLoadingPercent = rootView.findViewById(id);
            if (windowDownloadLoadingPercent == null) {
                break missingId;
            }

            id = R.id.window_download_loading_retry;
            TextView windowDownloadLoadingRetry = rootView.findViewById(id);
            if (windowDownloadLoadingRetry == null) {
                break missingId;
            }

            id = R.id.window_download_loading_size;
            TextView windowDownloadLoadingSize = rootView.findViewById(id);
            if (windowDownloadLoadingSize == null) {
                break missingId;
            }

            id = R.id.window_download_loading_total;
            TextView windowDownloadLoadingTotal = rootView.findViewById(id);
            if (windowDownloadLoadingTotal == null) {
                break missingId;
            }

            id = R.id.window_download_result_file_name;
            TextView windowDownloadResultFileName = rootView.findViewById(id);
            if (windowDownloadResultFileName == null) {
                break missingId;
            }

            id = R.id.window_download_result_file_type;
            ImageView windowDownloadResultFileType = rootView.findViewById(id);
            if (windowDownloadResultFileType == null) {
                break missingId;
            }

            id = R.id.window_download_result_folder_name;
            TextView windowDownloadResultFolderName = rootView.findViewById(id);
            if (windowDownloadResultFolderName == null) {
                break missingId;
            }

            id = R.id.window_download_result_layout;
            RelativeLayout windowDownloadResultLayout = rootView.findViewById(id);
            if (windowDownloadResultLayout == null) {
                break missingId;
            }

            id = R.id.window_download_result_message;
            TextView windowDownloadResultMessage = rootView.findViewById(id);
            if (windowDownloadResultMessage == null) {
                break missingId;
            }

            id = R.id.window_download_result_nav_close;
            TextView windowDownloadResultNavClose = rootView.findViewById(id);
            if (windowDownloadResultNavClose == null) {
                break missingId;
            }

            id = R.id.window_download_result_nav_open;
            TextView windowDownloadResultNavOpen = rootView.findViewById(id);
            if (windowDownloadResultNavOpen == null) {
                break missingId;
            }

            // The final lookup. Reaching the return below means each id in the sequence resolved
            // to a non-null view of the inferred type.
            id = R.id.window_download_result_panel;
            LinearLayout windowDownloadResultPanel = rootView.findViewById(id);
            if (windowDownloadResultPanel == null) {
                break missingId;
            }

            // The only successful exit. The cast of rootView to RelativeLayout throws a
            // ClassCastException if the root has another class, even when every child was found.
            // The arguments must stay in the constructor's parameter order; because many share a
            // type, a misordered call still compiles.
            return new ActivityTicketDetailBinding((RelativeLayout) rootView, header, pageAssigneeLayout,
                    pageAssigneeName, pageAttachmentAdd, pageAttachmentEmpty, pageAttachmentLayout,
                    pageAttachmentList, pageAttachmentLoading, pageAttachmentRefresh, pageDateLayout,
                    pageDateValue, pageDepartmentLayout, pageDepartmentName, pageDivisionLayout,
                    pageDivisionName, pageInstrumentLayout, pageInstrumentName, pageNavAttachment,
                    pageNavCancel, pageNavChat, pageNavClose, pageNavDownload, pageNavStatuses,
                    pageNoteLayout, pageNoteValue, pageNumberLayout, pageNumberValue,
                    pagePriorityLayout, pagePriorityPanel, pagePriorityValue, pageRequestLayout,
                    pageRequestName, pageScroll, pageSpacerBackground1, pageSpacerBackground2,
                    pageSpacerPoint, pageStaffNameLayout, pageStaffNameValue, pageStaffPhoneLayout,
                    pageStaffPhoneValue, pageStatusLayout, pageStatusValue, pageStatusesLayout,
                    pageStatusesList, pageStatusesLoading, pageTopLayout, pageTypeAlias,
                    pageTypeLogo, pageTypeName, windowAttachmentMenuCamera, windowAttachmentMenuClose,
                    windowAttachmentMenuDocument, windowAttachmentMenuGallery, windowAttachmentMenuLayout,
                    windowAttachmentMenuPanel, windowAttachmentMenuVideo, windowAttachmentOptionClose,
                    windowAttachmentOptionDownload, windowAttachmentOptionFileDataName,
                    windowAttachmentOptionFileDataType, windowAttachmentOptionLayout,
                    windowAttachmentOptionPanel, windowAttachmentOptionRemove,
                    windowAttachmentOptionView, windowDownloadLoadingBar, windowDownloadLoadingCancel,
                    windowDownloadLoadingError, windowDownloadLoadingFileName, windowDownloadLoadingLayout,
                    windowDownloadLoadingLogo, windowDownloadLoadingPanel, windowDownloadLoadingPercent,
                    windowDownloadLoadingRetry, windowDownloadLoadingSize, windowDownloadLoadingTotal,
                    windowDownloadResultFileName, windowDownloadResultFileType, windowDownloadResultFolderName,
                    windowDownloadResultLayout, windowDownloadResultMessage, windowDownloadResultNavClose,
                    windowDownloadResultNavOpen, windowDownloadResultPanel);
        }
        // Reached only after a break. getResourceName turns the numeric id into the resource's
        // full name, in the package:id/entry form, so the message shows something like an
        // id/page_note_value entry rather than a raw integer. The local variable shares its name
        // with the block label, which Java allows because labels and variables live in separate
        // namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any instance is built, so a binding with a missing view never reaches the
        // caller. Only the first missing id is reported; later ids in the sequence were never
        // checked, so other gaps show up one at a time as each is fixed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
