/*
 * Shows one ticket handed in by intent, keeps it current by polling the server, and lets the user
 * cancel or close it, manage its attachments and download its PDF. init runs once, from the first
 * onStart: it reads the ticket, wires the views, then fires the detail, statuses and attachment
 * requests. Each request's callback schedules a Handler chain that fires the next request after a
 * set number of one-second ticks. currentPage records which overlay window is up, onBackPressed
 * routes on it, and currentDownload decides whether the shared download windows act for the
 * invoice or for an attachment.
 */
package com.solvifen.stscustomer.Activity.Ticket.Detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.Activity.Attachment.Detail.AttachmentDetailActivity;
import com.solvifen.stscustomer.Activity.Attachment.Form.AttachmentFormActivity;
import com.solvifen.stscustomer.Activity.Attachment.List.AttachmentListAdapter;
import com.solvifen.stscustomer.Activity.ChatRoom.ChatMessageActivity;
import com.solvifen.stscustomer.Activity.PDFView.PdfViewerActivity;
import com.solvifen.stscustomer.Activity.Ticket.Close.TicketCloseActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityTicketDetailBinding;
import com.solvifen.stscustomer.model.Attachment;
import com.solvifen.stscustomer.model.AttachmentType;
import com.solvifen.stscustomer.model.PdfData;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.model.TicketStatuses;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;
import com.solvifen.stscustomer.utils.VAR;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result stays RESULT_CANCELED unless the ticket is cancelled here, the close screen reports
 * success, or the polled status differs from the first fetched one when the user backs out.
 */
public class TicketDetailActivity extends AppCompatActivity {

    private static final String TAG = "TicketDetailActivity";
    private ActivityTicketDetailBinding binding;
    private RemoteConfiguration.AppSettings.Ticket.FormSettings ticketSetting;

    private ProgressDialog dialog;
    private Gson gson;
    private Dialog alert;

    /**
     * ticket is what the page shows and is replaced on every successful detail fetch.
     * ticketCompare is the baseline for the status comparison in onBackPressed. It starts from the
     * intent extra and is replaced only by the first fetch, the one made with the dialog, so later
     * silent polls change ticket alone.
     */
    private Ticket ticket = null;
    private Ticket ticketCompare = null;
    /**
     * Built by downloadInvoiceComplete from the finished file and the chosen Uri, then handed to
     * the PDF viewer when the user opens the downloaded invoice.
     */
    private PdfData pdfTicket = null;

    /**
     * onStart runs every time the screen becomes visible again, so this flag makes init, with its
     * listener wiring, launcher registration and first requests, run only on the first one.
     */
    private boolean firstInit = false;
    /**
     * Overlay state read by onBackPressed: 0 no window, 1 attachment menu, 2 attachment options, 3
     * download loading, 4 download result. Closing methods reset it to 0 only when their hide
     * animation completes, so a back press during the animation repeats the close.
     */
    private int currentPage = 0;
    /**
     * Set only when the loading window first opens, not on a retry. The Cancel, Retry, Close and
     * Open buttons of the shared windows and the back press in state 4 all switch on it.
     */
    private int currentDownload = 0; // 0=Invoice, 1=Attachment
    private int currentTab = 0;

    private int userId = 0;

    private boolean scrollInit = false;
    /**
     * Screen y of the spacer point, measured at first window focus and used as the denominator of
     * the header fade. It starts at 1 and is clamped to at least 1, so the division in the scroll
     * listener never divides by zero.
     */
    private int scrollStartPosition = 1;

    /**
     * The statuses adapter keeps a reference to this list, so after initStatuses it is only
     * appended to in place and never replaced.
     */
    private ArrayList<TicketStatuses> listStatuses = new ArrayList<>();
    private TicketDetailStatusesAdapter pageStatusesListAdapter;

    /**
     * Replaced wholesale on each successful attachment fetch, together with a new adapter that
     * wraps it. selectedAttachment is the row last tapped, and the options, download and remove
     * actions all work on it.
     */
    private ArrayList<Attachment> listAttachment = new ArrayList<>();
    private AttachmentListAdapter pageAttachmentListAdapter;
    private Attachment selectedAttachment = null;

    private ActivityResultLauncher<Intent> attachmentDirectoryRequester;
    private ActivityResultLauncher<Intent> attachmentFileRemover;
    /**
     * Handle of the running attachment download, kept so the Cancel button can stop it. It is set
     * to null after a cancel succeeds.
     */
    private ServerAccess.RequestDownload attachmentDownloader = null;

    private ActivityResultLauncher<Intent> invoiceDirectoryRequester;
    private ActivityResultLauncher<Intent> invoiceFileRemover;

    /**
     * Invoice target. downloadInvoiceStart fills root, name, format and a default path. The picker
     * result then replaces invoicePath with the path resolved from the chosen Uri and sets
     * invoiceUri, and both go to the downloader and to the PdfData.
     */
    private String invoiceRoot = "";
    private String invoiceFileName = "";
    private String invoiceFormat = "";
    private String invoicePath = "";
    private Uri invoiceUri = null;

    private ServerAccess.RequestDownload invoiceDownloader = null;

    private int detailUpdaterTimeCurrent = 0;
    /**
     * Each poll owns one Handler, created on the activity's thread and so posting to the main
     * looper. Callbacks and UI updates therefore run on that thread, and
     * removeCallbacksAndMessages on it cancels only that poll's pending tick.
     */
    private final Handler detailUpdaterHandler = new Handler();
    /**
     * Detail polling fires after 8 one-second ticks, about 8 s after the previous response
     * arrived, because the chain starts from the response callback.
     */
    private final int detailUpdaterTimeMax = 8;
    private boolean detailUpdaterDestroyed = false;

    private int statusesUpdaterTimeCurrent = 0;
    private final Handler statusesUpdaterHandler = new Handler();
    private final int statusesUpdaterTimeMax = 8;
    private boolean statusesUpdaterDestroyed = false;

    private int attachmentUpdaterTimeCurrent = 0;
    private final Handler attachmentUpdaterHandler = new Handler();
    /**
     * Attachment polling waits 20 ticks, about 20 s, more than twice the 8 s of the detail and
     * statuses polls.
     */
    private final int attachmentUpdaterTimeMax = 20;
    private boolean attachmentUpdaterDestroyed = false;

    /**
     * Reply poll state. Unlike the other polls it has no Handler field, and lastReplyUpdater
     * creates a new Handler on each call.
     */
    private int reply_updater_time_current = 0;
    private final int reply_updater_time_max = 8;
    private boolean reply_updater_destroyed = false;

    private AnimationHandler.SlideAnimation windowAttachmentMenuAnim;
    private AnimationHandler.SlideAnimation windowAttachmentOptionAnim;
    private AnimationHandler.SlideAnimation windowDownloadLoadingAnim;
    private AnimationHandler.SlideAnimation windowDownloadResultAnim;
    /**
     * Lets onResume skip the first resume, when init's requests are already starting their own
     * poll chains.
     */
    private boolean OnFirstOpen = true;

    /**
     * Puts the ticket under "ticket_data", the key init reads. A requestCode of 0 starts without
     * expecting a result, an intentFlag of 0 leaves the default flags, and withFinish closes the
     * calling activity right after the launch.
     */
    public static void Start(Activity activity, Ticket ticket, int requestCode, int intentFlag, boolean withFinish)
    {
        Intent intent = new Intent(activity, TicketDetailActivity.class);
        intent.putExtra("ticket_data", ticket);
        if(intentFlag != 0) intent.setFlags(intentFlag);
        if(requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else activity.startActivity(intent);
        if(withFinish) activity.finish();
    }

    /**
     * Builds the same intent as Start without launching it, for callers that start it themselves,
     * such as from a notification or a task stack.
     */
    public static Intent Direction(Context context, Ticket ticket, int intentFlag)
    {
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("ticket_data", ticket);
        if(intentFlag != 0) intent.setFlags(intentFlag);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // RESULT_CANCELED is the default result, so a plain back press reports no change unless a
        // later step sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setup waits for the first onStart rather than running in onCreate, and firstInit keeps
        // later starts from registering listeners and requests again.
        if(!firstInit) {
            firstInit = true;

            init();
        }
    }

    private void init()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "INIT", TAG)
        );

        Intent intent = getIntent();
        // Each of the three checks (no intent, no extra, null ticket) logs to Crashlytics, records
        // an exception, shows the same toast and leaves the screen, returning before any view or
        // request setup that would dereference ticket.
        if(intent == null)
        {
            Log.e(TAG, "INIT: Failed to get intent");
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "INIT", "Failed to get intent")
            );
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent not found"));

            Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();

            super.onBackPressed();
            finish();
            return;
        }

        if(!intent.hasExtra("ticket_data"))
        {
            Log.e(TAG, "INIT: Failed to get intent extra");
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "INIT", "Failed to get intent extra")
            );
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent extra not found"));

            Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();

            super.onBackPressed();
            finish();
            return;
        } else {
            // Both fields start from the intent's ticket. The first fetch later replaces
            // ticketCompare, so a status change seen during polling can be reported back to the
            // caller.
            ticket = intent.getParcelableExtra("ticket_data");
            ticketCompare = intent.getParcelableExtra("ticket_data");
            if(ticket == null)
            {
                Log.e(TAG, "INIT: Failed to get ticket data");
                FirebaseCrashlytics.getInstance().log(
                    Tools.GetLogData(null, TAG, "INIT", "Failed to get ticket data")
                );
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Ticket data is null"));

                Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();

                super.onBackPressed();
                finish();
                return;
            }
        }

        ticketSetting = RemoteConfiguration.AppSettings.Companion.get(this).getTicket().getFormSettings();

        binding.header.setOnActionListener(this::onBackPressed);

        // The faded background sits over the top section and takes its touches. Forwarding each
        // MotionEvent to pageTopLayout and returning true lets the top content respond as if it
        // were uncovered.
        binding.pageSpacerBackground1.setOnTouchListener((view, motionEvent) -> {
            binding.pageTopLayout.dispatchTouchEvent(motionEvent);
            return true;
        });

        binding.pageNavDownload.setOnClickListener(view -> downloadInvoiceStart());
        binding.pageNavStatuses.setOnClickListener(view -> tabActionStatuses());
        binding.pageNavAttachment.setOnClickListener(view -> tabActionAttachment());
        binding.pageNavChat.setOnClickListener(view -> tabActionChat());
        binding.pageNavCancel.setOnClickListener(view -> ticketCancelConfirmation());
        binding.pageNavClose.setOnClickListener(view -> ticketCloseOpen());
        binding.pageAttachmentAdd.setOnClickListener(view -> attachmentMenuOpen());
        binding.pageAttachmentRefresh.setOnClickListener(view -> attachmentListRequest());

        binding.windowAttachmentMenuClose.setOnClickListener(view -> onBackPressed());
        binding.windowAttachmentMenuCamera.setOnClickListener(view -> attachmentMenuSelect(1));
        binding.windowAttachmentMenuGallery.setOnClickListener(view -> attachmentMenuSelect(3));
        binding.windowAttachmentMenuVideo.setOnClickListener(view -> attachmentMenuSelect(2));
        binding.windowAttachmentMenuDocument.setOnClickListener(view -> attachmentMenuSelect(4));

        binding.windowAttachmentOptionClose.setOnClickListener(view -> onBackPressed());
        binding.windowAttachmentOptionView.setOnClickListener(view -> attachmentOptionActionView());
        binding.windowAttachmentOptionDownload.setOnClickListener(view -> attachmentOptionActionDownloadConfirmation());
        binding.windowAttachmentOptionRemove.setOnClickListener(view -> attachmentOptionActionRemoveConfirmation());

        // The loading and result windows are shared by the invoice and attachment downloads. These
        // four buttons pick the matching action from currentDownload, which the last non-retry
        // download request set.
        binding.windowDownloadLoadingCancel.setOnClickListener(v -> {
            switch (currentDownload)
            {
                case 0: downloadInvoiceCancel(); break;
                case 1: attachmentOptionActionDownloadCancel(); break;
            }
        });
        binding.windowDownloadLoadingRetry.setOnClickListener(v -> {
            switch (currentDownload)
            {
                case 0: downloadInvoiceRetry(); break;
                case 1: attachmentOptionActionDownloadRetry(); break;
            }
        });

        binding.windowDownloadResultNavClose.setOnClickListener(view -> {
            switch (currentDownload)
            {
                case 0: downloadInvoiceClose(); break;
                case 1: attachmentOptionActionDownloadClose(); break;
            }
        });
        binding.windowDownloadResultNavOpen.setOnClickListener(view -> {
            switch (currentDownload)
            {
                case 0: downloadInvoiceOpenFile(); break;
                case 1: attachmentOptionActionDownloadOpenFile(); break;
            }
        });

        // The nav buttons stay hidden until ticketDetailShow picks them from the ticket status,
        // and every overlay stays hidden until its open method runs.
        binding.pageNavDownload.setVisibility(View.GONE);
        binding.pageStatusesLayout.setVisibility(View.VISIBLE);
        binding.pageAttachmentLayout.setVisibility(View.GONE);
        binding.pageNavCancel.setVisibility(View.GONE);
        binding.pageNavClose.setVisibility(View.GONE);

        binding.windowAttachmentMenuLayout.setVisibility(View.GONE);
        binding.windowAttachmentOptionLayout.setVisibility(View.GONE);
        binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
        binding.windowDownloadResultLayout.setVisibility(View.GONE);

        // Each of the four panels gets the same slide setup with a faded background layer. init
        // must run before any show or hide call on these animations, and the open and close
        // methods later make the layouts visible before showing them and hide them on completion.
        windowAttachmentMenuAnim = new AnimationHandler.SlideAnimation(this, this, binding.windowAttachmentMenuPanel);
        windowAttachmentMenuAnim.setFadeBackgroundLayout(binding.windowAttachmentMenuLayout, R.color.blackTrans2, R.color.trans);
        windowAttachmentMenuAnim.setMovementShow(4097);
        windowAttachmentMenuAnim.setMovementHide(4097);
        windowAttachmentMenuAnim.init();
        windowAttachmentOptionAnim = new AnimationHandler.SlideAnimation(this, this, binding.windowAttachmentOptionPanel);
        windowAttachmentOptionAnim.setFadeBackgroundLayout(binding.windowAttachmentOptionLayout, R.color.blackTrans2, R.color.trans);
        windowAttachmentOptionAnim.setMovementShow(4097);
        windowAttachmentOptionAnim.setMovementHide(4097);
        windowAttachmentOptionAnim.init();
        windowDownloadLoadingAnim = new AnimationHandler.SlideAnimation(this, this, binding.windowDownloadLoadingPanel);
        windowDownloadLoadingAnim.setFadeBackgroundLayout(binding.windowDownloadLoadingLayout, R.color.blackTrans2, R.color.trans);
        windowDownloadLoadingAnim.setMovementShow(4097);
        windowDownloadLoadingAnim.setMovementHide(4097);
        windowDownloadLoadingAnim.init();
        windowDownloadResultAnim = new AnimationHandler.SlideAnimation(this, this, binding.windowDownloadResultPanel);
        windowDownloadResultAnim.setFadeBackgroundLayout(binding.windowDownloadResultLayout, R.color.blackTrans2, R.color.trans);
        windowDownloadResultAnim.setMovementShow(4097);
        windowDownloadResultAnim.setMovementHide(4097);
        windowDownloadResultAnim.init();

        currentPage = 0;

        // The dialog and Gson must exist before the requests below, because their callbacks hide
        // the dialog and parse the response with gson.
        dialog = new ProgressDialog(this);
        gson = new Gson();

        userId = CacheHandler.PROFILE_GET_ID(this);

        initScrollAnimation();

        // Only the first detail load shows the blocking dialog. The statuses adapter is created
        // before statusesRequest because that request's callback fills it, and the statuses tab is
        // selected as the default view.
        ticketDetailRequest(true);

        initInvoice();

        initStatuses();
        statusesRequest();

        tabActionStatuses();

        initAttachment();
        attachmentListRequest();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Window focus comes after layout, so this is the first point where the spacer point has a
        // real screen position. It is measured once and kept as the scroll start for the fade.
        if(!scrollInit)
        {
            scrollInit = true;

            int[] location = new int[2];
            binding.pageSpacerPoint.getLocationOnScreen(location);
            scrollStartPosition = location[1];
            Log.e(TAG, "initScrollAnimation: " + scrollStartPosition);
            if(scrollStartPosition <= 0) scrollStartPosition = 1;
        }
    }

    private void initScrollAnimation()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "INIT", "Scroll Animation")
        );

        // Fades the header backgrounds in as the spacer point rises. With a start of 600, a point
        // at 450 gives (600 - 450) / 600 = 0.25. At 600 it is 0, and at 0 or above the screen top
        // the else branch sets full opacity.
        binding.pageScroll.getViewTreeObserver().addOnScrollChangedListener(() -> {

            int[] location = new int[2];
            binding.pageSpacerPoint.getLocationOnScreen(location);
            int value = location[1];

            if(value > 0) {
                float alpha = (float) (scrollStartPosition - value) / (float) scrollStartPosition;

                binding.pageSpacerBackground1.setAlpha(alpha);
                binding.pageSpacerBackground2.setAlpha(alpha);
            } else {
                binding.pageSpacerBackground1.setAlpha(1);
                binding.pageSpacerBackground2.setAlpha(1);
            }
        });
    }

    // region Ticket Detail

    private void ticketDetailRequest(boolean withDialog)
    {
        // withDialog is true only for the first load. Silent polls skip the dialog and, on
        // failure, schedule another try instead of showing an error. The ticket id string must
        // parse as an int, or parseInt throws before any request is made.
        Log.e(TAG, "TICKET_DETAIL_REQUEST: Request Detail " + (withDialog ? "with dialog" : "without dialog"));
        if(withDialog) {
            Tools.ShowDialog(this, this, dialog, true, Tools.getString(this, R.string.dialog_loading));
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "ticket detail", "Progress")
            );
        }

        ServerAccess.Call(this, "GET", URLApiHandler.TICKET_DETAIL(this, Integer.parseInt(ticket.getId())), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData responseData) {
                if(withDialog) {
                    Tools.ShowDialog(TicketDetailActivity.this, TicketDetailActivity.this, dialog, false, null);
                }

                try {
                    JSONObject mainData = new JSONObject(responseData.getResultData());
                    JSONObject resultData = Tools.JsonGetObjectData(mainData);

                    // Only the dialog-shown fetch replaces the baseline that onBackPressed
                    // compares against. ticketDetailShow schedules the next poll, so a
                    // JSONException here skips it and ends the detail chain until onResume starts
                    // a new one.
                    Ticket temp = gson.fromJson(resultData.toString(), Ticket.class);
                    if(withDialog) ticketCompare = temp;
                    else FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "ticket detail", "complete")
                    );

                    ticketDetailShow(temp);
                } catch (JSONException e) {
                    Log.e(TAG, "TICKET_DETAIL_RECEIVE: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "ticket detail", e.getMessage())
                    );
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData responseData) {
                // For server errors, FIREBASE_KEY_SET attaches the response details as crash keys
                // before the exception is recorded, so the report carries them.
                if(responseData.isServerError()){
                    ServerAccess.FIREBASE_KEY_SET(responseData);
                    FirebaseCrashlytics.getInstance().recordException(
                            new RuntimeException(responseData.getServerException())
                    );
                }
                // A failed first load shows an error toast, unless ERROR_SERVER_AUTH_EXPIRED
                // handles an expired session, and schedules no poll. A failed silent poll only
                // reschedules, so a brief network failure retries about 8 s later.
                if(withDialog) {
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "ticket detail", responseData.getMessage())
                    );
                    Tools.ShowDialog(TicketDetailActivity.this, TicketDetailActivity.this, dialog, false, null);
                    if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(TicketDetailActivity.this, responseData.getResultData())) {
                        Toast.makeText(TicketDetailActivity.this, Tools.JsonGetErrorMessageForce(TicketDetailActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();
                    }
                } else ticketDetailUpdater();
            }
        });
    }

    /**
     * Stores the fetched ticket and redraws every field, hiding each section whose value is empty
     * or null, and ends by scheduling the next detail poll.
     */
    private void ticketDetailShow(Ticket data)
    {
        ticket = data;

        // The three action buttons are hidden first and shown again only for matching statuses, so
        // a status that changes during polling does not leave a stale button visible.
        binding.pageNavDownload.setVisibility(View.GONE);
        binding.pageNavCancel.setVisibility(View.GONE);
        binding.pageNavClose.setVisibility(View.GONE);

        binding.pageTypeName.setText(ticket.getTicketTypeJSON().getData().getAlias());
        binding.pageTypeAlias.setText(ticket.getTicketTypeJSON().getData().getName());
        // Type ids arrive as strings. "1" to "4" each get their own logo, and any other id gets
        // the generic picture.
        switch (ticket.getTicketTypeJSON().getData().getId())
        {
            case "1": binding.pageTypeLogo.setImageResource(R.drawable.design_ticket_service); break;
            case "2": binding.pageTypeLogo.setImageResource(R.drawable.design_ticket_other); break;
            case "3": binding.pageTypeLogo.setImageResource(R.drawable.design_ticket_complaint); break;
            case "4": binding.pageTypeLogo.setImageResource(R.drawable.design_ticket_complaint_request); break;
            default : binding.pageTypeLogo.setImageResource(R.drawable.design_picture_blue); break;
        }

        binding.pageNumberValue.setText(ticket.getNumber());

        int statusBackground = R.color.dark_gray;
        int statusText = R.color.white;
        // The status is matched in lower case but displayed as received. "new" allows cancelling,
        // "done" allows closing and downloading the invoice, "closed" allows downloading only, and
        // an unknown status keeps the dark gray badge with no actions.
        switch (ticket.getStatus().toLowerCase()) {
            default: break;
            case "new":
                statusBackground = R.color.ticket_new_bg;
                statusText = R.color.ticket_new_text;
                binding.pageNavCancel.setVisibility(View.VISIBLE);
                break;
            case "done":
                statusBackground = R.color.ticket_done_bg;
                statusText = R.color.ticket_done_text;
                binding.pageNavClose.setVisibility(View.VISIBLE);
                binding.pageNavDownload.setVisibility(View.VISIBLE);
                break;
            case "started":
            case "restarted":
                statusBackground = R.color.ticket_start_bg;
                statusText = R.color.ticket_start_text;
                break;
            case "confirmed":
                statusBackground = R.color.ticket_confirm_bg;
                statusText = R.color.ticket_confirm_text;
                break;
            case "closed":
                statusBackground = R.color.ticket_close_bg;
                statusText = R.color.ticket_close_text;
                binding.pageNavDownload.setVisibility(View.VISIBLE);
                break;
            case "failed":
                statusBackground = R.color.ticket_cancel_bg;
                statusText = R.color.ticket_cancel_text;
                break;
            case "held":
                statusBackground = R.color.ticket_hold_bg;
                statusText = R.color.ticket_hold_text;
                break;
        }
        binding.pageStatusLayout.setCardBackgroundColor(getResources().getColor(statusBackground));
        binding.pageStatusValue.setTextColor(getResources().getColor(statusText));
        binding.pageStatusValue.setText(ticket.getStatus());

        if(!TextUtils.isEmpty(ticket.getAssigneeName())) {
            binding.pageAssigneeLayout.setVisibility(View.VISIBLE);
            binding.pageAssigneeName.setText(ticket.getAssigneeName());
        } else {
            binding.pageAssigneeLayout.setVisibility(View.GONE);
        }

        if(ticket.getDivisionJSON() != null)
        {
            if(ticket.getDivisionJSON().getData() != null)
            {
                binding.pageDivisionLayout.setVisibility(View.VISIBLE);
                binding.pageDivisionName.setText(ticket.getDivisionJSON().getData().getName());
            } else {
                binding.pageDivisionLayout.setVisibility(View.GONE);
            }
        } else {
            binding.pageDivisionLayout.setVisibility(View.GONE);
        }

        if(ticket.getDepartmentJSON() != null)
        {
            if(ticket.getDepartmentJSON().getData() != null)
            {
                binding.pageDepartmentLayout.setVisibility(View.VISIBLE);
                binding.pageDepartmentName.setText(ticket.getDepartmentJSON().getData().getName());
            } else {
                binding.pageDepartmentLayout.setVisibility(View.GONE);
            }
        } else {
            binding.pageDepartmentLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(ticket.getRequest())) {
            binding.pageRequestLayout.setVisibility(View.VISIBLE);
            binding.pageRequestName.setText(ticket.getRequest());
        } else {
            binding.pageRequestLayout.setVisibility(View.GONE);
        }

        if(ticket.getInstrumentJSON() != null) {
            if(ticket.getInstrumentJSON().getData() != null) {
                // The instrument row needs the wrapper, its data and a positive id. An id of 0 or
                // less hides the row even when the object is present.
                if(ticket.getInstrumentJSON().getData().getId() > 0){
                    binding.pageInstrumentLayout.setVisibility(View.VISIBLE);
                    binding.pageInstrumentName.setText(ticket.getInstrumentJSON().getData().toString());
                }else {
                    binding.pageInstrumentLayout.setVisibility(View.GONE);
                }
            }else{
                binding.pageInstrumentLayout.setVisibility(View.GONE);
            }
        }else{
            binding.pageInstrumentLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(ticket.getStaff_name()))
        {
            binding.pageStaffNameLayout.setVisibility(View.VISIBLE);
            binding.pageStaffNameValue.setText(ticket.getStaff_name());
        }else{
            binding.pageStaffNameLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(ticket.getStaff_phone_number()))
        {
            binding.pageStaffPhoneLayout.setVisibility(View.VISIBLE);
            binding.pageStaffPhoneValue.setText(ticket.getStaff_phone_number());
        }else{
            binding.pageStaffPhoneLayout.setVisibility(View.GONE);
        }

        if(ticket.getCreated_at() != null)
        {
            if(!TextUtils.isEmpty(ticket.getCreated_at().getDate()))
            {
                binding.pageDateLayout.setVisibility(View.VISIBLE);

                // The server timestamp pattern yyyy-MM-dd HH:mm:ss is rewritten as weekday, day,
                // month name and year in the user's cached locale. A parse failure or a null parse
                // result falls back to the raw server string.
                SimpleDateFormat sdfOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", CacheHandler.getLocale(this));
                SimpleDateFormat sdfNew = new SimpleDateFormat("EEEE, dd MMMM yyyy", CacheHandler.getLocale(this));
                try {
                    Date oldDate = sdfOld.parse(ticket.getCreated_at().getDate());
                    if (oldDate != null) {
                        String newDate = sdfNew.format(oldDate);
                        binding.pageDateValue.setText(newDate);
                    } else binding.pageDateValue.setText(ticket.getCreated_at().getDate());
                } catch (ParseException e) {
                    Log.e(TAG, "ticketDetailShow: " + e.getMessage(), e);
                    binding.pageDateValue.setText(ticket.getCreated_at().getDate());
                }
            } else {
                binding.pageDateLayout.setVisibility(View.GONE);
            }
        } else binding.pageDateLayout.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(ticket.getPriority())) {
            binding.pagePriorityLayout.setVisibility(View.VISIBLE);
            binding.pagePriorityValue.setText(TextUtils.isEmpty(ticket.getPriority()) ? getString(R.string.default_empty_number) : Tools.FirstLetterToCapital(ticket.getPriority()));
            // The text shows the priority with its first letter capitalised. The colour is chosen
            // from the lower-cased value: "high", "medium" and "low" have their own colours, and
            // anything else uses the default pair.
            switch (ticket.getPriority().toLowerCase())
            {
                default:
                    binding.pagePriorityPanel.setCardBackgroundColor(getResources().getColor(R.color.priority_default_bg));
                    binding.pagePriorityValue.setTextColor(getResources().getColor(R.color.priority_default_text));
                    break;
                case "high":
                    binding.pagePriorityPanel.setCardBackgroundColor(getResources().getColor(R.color.priority_high_bg));
                    binding.pagePriorityValue.setTextColor(getResources().getColor(R.color.priority_high_text));
                    break;
                case "medium":
                    binding.pagePriorityPanel.setCardBackgroundColor(getResources().getColor(R.color.priority_medium_bg));
                    binding.pagePriorityValue.setTextColor(getResources().getColor(R.color.priority_medium_text));
                    break;
                case "low":
                    binding.pagePriorityPanel.setCardBackgroundColor(getResources().getColor(R.color.priority_low_bg));
                    binding.pagePriorityValue.setTextColor(getResources().getColor(R.color.priority_low_text));
                    break;
            }
        } else {
            binding.pagePriorityLayout.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(ticket.getDescription()))
        {
            binding.pageNoteLayout.setVisibility(View.VISIBLE);
            binding.pageNoteValue.setText(ticket.getDescription());
        } else {
            binding.pageNoteLayout.setVisibility(View.GONE);
        }

        // Running the poll from the display step keeps refreshes spaced after each response
        // instead of on a fixed clock, so slow responses never pile up requests.
        ticketDetailUpdater();
    }

    /**
     * Counts 1000 ms ticks and fires a silent detail request on the eighth, so a refresh comes
     * about 8 s after the previous one finished. The chain ends when it fires, and the request's
     * callbacks start the next one. Each call drops the ticks still pending on the poll's handler,
     * so one chain runs at a time, and detailUpdaterDestroyed stops it at its next tick.
     */
    private void ticketDetailUpdater()
    {
        final Handler handler = detailUpdaterHandler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!detailUpdaterDestroyed) {
                    detailUpdaterTimeCurrent++;
                    if (detailUpdaterTimeCurrent >= detailUpdaterTimeMax) {
                        detailUpdaterTimeCurrent = 0;
                        ticketDetailRequest(false);
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    // endregion

    // region Ticket Cancel/Close Operation

    private void ticketCancelConfirmation()
    {
        // The cancel button is shown only for "new" tickets, and the request runs only after the
        // user taps yes in the confirmation dialog.
        if(ticket != null)
        {
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "ticket cancel", "confirmation")
            );

            alert = Tools.ShowDialogAlert(this, true,
                    Tools.getString(this, R.string.window_title_confirmation),
                    Tools.getString(this, R.string.ticket_detail_cancel_message),
                    Tools.getString(this, R.string.button_yes),
                    Tools.getString(this, R.string.button_no),
                    false, null,
                    new Tools.ShowDialogAlertListener() {
                        @Override
                        public void OnShowDialogAlertYes() {
                            alert.dismiss();
                            ticketCancelRequest();
                        }

                        @Override
                        public void OnShowDialogAlertNo() {
                            alert.dismiss();
                        }

                        @Override
                        public void OnShowDialogAlertNeutral() {

                        }
                    });
            alert.show();
        }
    }

    private void ticketCancelRequest()
    {
        try {
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "ticket cancel", "progress")
            );

            // The body is {"cheat": {"device_id": <stored device id>}}. JSONObject.put throws
            // JSONException, which is why the whole request sits inside the try.
            JSONObject body = new JSONObject();

            JSONObject cheat = new JSONObject();
            cheat.put("device_id", CacheHandler.SYSTEM_DEVICE_ID_LOAD(this));

            body.put("cheat", cheat);

            Tools.ShowDialog(this, this, dialog, true, Tools.getString(this, R.string.dialog_ticket_cancel));

            ServerAccess.Call(this, "PUT", URLApiHandler.TICKET_ACTION_CANCEL(this, Integer.parseInt(ticket.getId())), CacheHandler.ACCOUNT_GET_API_TOKEN(this), body.toString(), new ServerAccess.Listener() {
                @Override
                public void OnRequestSuccess(ResponseData responseData) {
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "ticket cancel", "complete")
                    );
                    Tools.ShowDialog(TicketDetailActivity.this, TicketDetailActivity.this, dialog, false, null);
                    Toast.makeText(TicketDetailActivity.this, Tools.getString(TicketDetailActivity.this, R.string.ticket_detail_cancel_success), Toast.LENGTH_SHORT).show();

                    // A cancelled ticket reports RESULT_OK and leaves at once. super.onBackPressed
                    // skips this class's page routing and status comparison.
                    setResult(Activity.RESULT_OK);
                    TicketDetailActivity.super.onBackPressed();
                    finish();
                }

                @Override
                public void OnRequestFailed(ResponseData responseData) {
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "ticket cancel", responseData.getMessage())
                    );
                    Tools.ShowDialog(TicketDetailActivity.this, TicketDetailActivity.this, dialog, false, null);
                    if(responseData.isServerError()){
                        ServerAccess.FIREBASE_KEY_SET(responseData);
                        FirebaseCrashlytics.getInstance().recordException(
                                new RuntimeException(responseData.getServerException())
                        );
                    }
                    if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(TicketDetailActivity.this, responseData.getResultData())) {
                        Toast.makeText(TicketDetailActivity.this, Tools.JsonGetErrorMessageForce(TicketDetailActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "CANCEL_REQUEST: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "ticket cancel", e.getMessage())
            );
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void ticketCloseOpen()
    {
        if(ticket != null)
        {
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "ticket close", "open")
            );
            // REQUEST_CODE_TICKET_CLOSE is matched in onActivityResult, where a RESULT_OK from the close screen is
            // passed on to this screen's caller.
            TicketCloseActivity.Start(this, ticket, VAR.REQUEST_CODE_TICKET_CLOSE, 0, false);
        }
    }

    // endregion

    // region Statuses

    private void initStatuses()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "INIT", "Statuses")
        );

        listStatuses = new ArrayList<>();
        // reverseLayout is true, so the first status in the list is drawn at the bottom and later
        // entries stack above it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        pageStatusesListAdapter = new TicketDetailStatusesAdapter(this, listStatuses);

        binding.pageStatusesList.setLayoutManager(layoutManager);
        binding.pageStatusesList.setAdapter(pageStatusesListAdapter);

        binding.pageStatusesLoading.setVisibility(View.VISIBLE);
    }

    private void statusesRequest()
    {
        // The spinner is shown only while no statuses have arrived. Polls that run after the list
        // is filled stay silent.
        binding.pageStatusesLoading.setVisibility(listStatuses.size() <= 0 ? View.VISIBLE : View.GONE);

        ServerAccess.Call(this, "GET", URLApiHandler.TICKET_DETAIL_STATUSES(this, Integer.parseInt(ticket.getId())), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData responseData) {
                // The next poll is scheduled before parsing, so, unlike the detail poll, a
                // malformed response does not stop the statuses chain.
                statusesUpdater();
                binding.pageStatusesLoading.setVisibility(View.GONE);

                try {
                    JSONObject mainData = new JSONObject(responseData.getResultData());
                    JSONArray datas = Tools.JsonGetArrayData(mainData);

                    ArrayList<TicketStatuses> temp = new ArrayList<>();
                    for (int a = 0; a < datas.length(); a++)
                    {
                        JSONObject data = datas.getJSONObject(a);
                        TicketStatuses item = gson.fromJson(data.toString(), TicketStatuses.class);
                        // A "confirmed" entry takes the ticket's comment when there is one. The
                        // comment comes from whichever ticket the detail poll last stored.
                        if(item.getStatus().equals("confirmed") && ticket.getComment() != null && !ticket.getComment().isEmpty()) {
                            item.setComment(ticket.getComment());
                        }
                        temp.add(item);
                    }

                    // Entries are only ever appended. The first fill takes everything, and later
                    // only the entries past the current size are added: with 3 shown and 5
                    // returned, indices 3 and 4 are appended. A response of equal or smaller size
                    // changes nothing, and entries already shown are never updated.
                    if(listStatuses.size() == 0) {
                        listStatuses.addAll(temp);
                        pageStatusesListAdapter.notifyDataSetChanged();
                    } else if(temp.size() > listStatuses.size()) {
                        for(int a = listStatuses.size(); a < temp.size(); a++) {
                            listStatuses.add(temp.get(a));
                        }
                        pageStatusesListAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "statuses", e.getMessage())
                    );
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData responseData) {
                FirebaseCrashlytics.getInstance().log(
                    Tools.GetLogData(responseData, TAG, "statuses", responseData.getMessage())
                );
                if(responseData.isServerError()){
                    ServerAccess.FIREBASE_KEY_SET(responseData);
                    FirebaseCrashlytics.getInstance().recordException(
                            new RuntimeException(responseData.getServerException())
                    );
                }
                statusesUpdater();
            }
        });
    }

    /**
     * Statuses use 8 ticks of 1000 ms, about 8 s between requests. Each call replaces the chain
     * still pending, on the shared counter.
     */
    private void statusesUpdater()
    {
        final Handler handler = statusesUpdaterHandler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!statusesUpdaterDestroyed)
                {
                    statusesUpdaterTimeCurrent++;
                    if(statusesUpdaterTimeCurrent >= statusesUpdaterTimeMax) {
                        statusesUpdaterTimeCurrent = 0;
                        statusesRequest();
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    // endregion

    // region Attachment

    private void initAttachment()
    {
        // The document picker returns the Uri the user chose to save to. It and the path resolved
        // from it replace the default target on selectedAttachment before the download starts. A
        // cancelled picker or a missing Uri only shows the cancel toast.
        attachmentDirectoryRequester = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    boolean ok = false;
                    if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            if (result.getData().getData() != null) {
                                ok = true;

                                selectedAttachment.setRaw_uri(result.getData().getData());
                                selectedAttachment.setFilepath(Tools.GetRealPathFromURI(TicketDetailActivity.this, result.getData().getData()));

                                attachmentOptionActionDownloadRequest(false);
                            }
                        }
                    }
                    if (!ok) {
                        Toast.makeText(TicketDetailActivity.this, Tools.getString(TicketDetailActivity.this, R.string.ticket_detail_download_cancel_message), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        attachmentFileRemover = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                }
            });
    }

    private void attachmentListRequest()
    {
        // With rows already shown the list stays visible while refreshing. Only an empty list
        // swaps to the spinner, so polling does not flicker the list.
        if(listAttachment.size() <= 0) {
            binding.pageAttachmentLoading.setVisibility(View.VISIBLE);
            binding.pageAttachmentEmpty.setVisibility(View.GONE);
            binding.pageAttachmentList.setVisibility(View.GONE);
        } else  {
            binding.pageAttachmentLoading.setVisibility(View.GONE);
            binding.pageAttachmentEmpty.setVisibility(View.GONE);
            binding.pageAttachmentList.setVisibility(View.VISIBLE);
        }

        ServerAccess.Call(this, "GET", URLApiHandler.ATTACHMENT_LIST(this, Integer.parseInt(ticket.getId())), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener()
        {
            @Override
            public void OnRequestSuccess(ResponseData responseData) {
                binding.pageAttachmentLoading.setVisibility(View.GONE);

                try {
                    JSONObject resultData = new JSONObject(responseData.getResultData());
                    JSONArray datas = Tools.JsonGetArrayData(resultData);

                    // A fresh list and a fresh adapter with a new layout manager are built on
                    // every success. Rows are therefore rebuilt from scratch on each poll, and a
                    // removed attachment disappears.
                    listAttachment = new ArrayList<>();
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject data = datas.getJSONObject(i);
                        Attachment item = gson.fromJson(data.toString(), Attachment.class);
                        item.AssignFileType();
                        listAttachment.add(item);
                    }

                    binding.pageAttachmentEmpty.setVisibility(listAttachment.size() > 0 ? View.GONE : View.VISIBLE);
                    binding.pageAttachmentList.setVisibility(listAttachment.size() > 0 ? View.VISIBLE : View.GONE);

                    final LinearLayoutManager layoutManager = new LinearLayoutManager(TicketDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                    pageAttachmentListAdapter = new AttachmentListAdapter(TicketDetailActivity.this, ticket, listAttachment, new AttachmentListAdapter.Listener() {
                        @Override
                        public void OnSelectAttachment(Attachment item) {
                            // The tapped row becomes selectedAttachment and the options panel
                            // shows its name and an icon by format. Unknown formats use the
                            // document icon, like "document".
                            if (item != null) {
                                selectedAttachment = item;
                                binding.windowAttachmentOptionFileDataName.setText(item.getName());
                                switch (item.getFormat()) {
                                    case "image":
                                        binding.windowAttachmentOptionFileDataType.setImageResource(R.drawable.design_picture_blue);
                                        break;
                                    case "video":
                                        binding.windowAttachmentOptionFileDataType.setImageResource(R.drawable.design_video);
                                        break;
                                    case "document":
                                        binding.windowAttachmentOptionFileDataType.setImageResource(R.drawable.design_document);
                                        break;
                                    default:
                                        binding.windowAttachmentOptionFileDataType.setImageResource(R.drawable.design_document);
                                        break;
                                }
                                attachmentOptionOpen();
                            }
                        }
                    });
                    binding.pageAttachmentList.setLayoutManager(layoutManager);
                    binding.pageAttachmentList.setAdapter(pageAttachmentListAdapter);

                    // The next poll is scheduled only after a parsed success or a failure; a
                    // JSONException ends the chain. The refresh button, a new attachment and a
                    // delete each call attachmentListRequest again, and every call replaces the
                    // chain still pending.
                    attachmentListUpdater();
                } catch (JSONException e) {
                    Log.e(TAG, "attachmentListRequest OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "attachment list", e.getMessage())
                    );
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData responseData) {
                FirebaseCrashlytics.getInstance().log(
                    Tools.GetLogData(responseData, TAG, "attachment list", responseData.getMessage())
                );
                binding.pageAttachmentLoading.setVisibility(View.GONE);
                binding.pageAttachmentEmpty.setVisibility(listAttachment.size() > 0 ? View.GONE : View.VISIBLE);

                if(responseData.isServerError()){
                    ServerAccess.FIREBASE_KEY_SET(responseData);
                    FirebaseCrashlytics.getInstance().recordException(
                            new RuntimeException(responseData.getServerException())
                    );
                }

                attachmentListUpdater();
            }
        });
    }

    /**
     * Same tick scheme as the other polls with a 20-tick limit, about 20 s between a response and
     * the next request. removeCallbacksAndMessages keeps a single chain alive, so the refresh
     * button and the poll never run two chains at once.
     */
    private void attachmentListUpdater()
    {
        final Handler handler = attachmentUpdaterHandler;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!attachmentUpdaterDestroyed)
                {
                    attachmentUpdaterTimeCurrent++;
                    if(attachmentUpdaterTimeCurrent >= attachmentUpdaterTimeMax) {
                        attachmentUpdaterTimeCurrent = 0;
                        attachmentListRequest();
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    private void attachmentMenuOpen()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment menu", "open")
        );

        // The layout must be visible before show runs so the panel has somewhere to slide in.
        // currentPage 1 makes the next back press close the menu instead of leaving the screen.
        binding.windowAttachmentMenuLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
        windowAttachmentMenuAnim.show(null);
    }

    private void attachmentMenuClose()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment menu", "close")
        );

        // The layout is hidden and currentPage reset only when the slide finishes, so the menu
        // stays on screen and back-routable until then.
        windowAttachmentMenuAnim.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationRepeat() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowAttachmentMenuLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
        });
    }

    private void attachmentMenuSelect(int action)
    {
        // The menu closes first. Then the upload requirements are fetched on every pick while a
        // blocking dialog is shown, and the form opens only if they parse.
        attachmentMenuClose();

        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment menu", "access check progress")
        );
        Tools.ShowDialog(this, this, dialog, true, Tools.getString(this, R.string.dialog_attachment_check));
        ServerAccess.Call(this, "GET", URLApiHandler.ATTACHMENT_REQUIREMENT(this), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener()
        {
            @Override
            public void OnRequestSuccess(ResponseData responseData) {
                Tools.ShowDialog(TicketDetailActivity.this, TicketDetailActivity.this, dialog, false, null);
                try {
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "attachment menu", "access check complete")
                    );

                    JSONObject mainData = new JSONObject(responseData.getResultData());
                    JSONObject resultData = Tools.JsonGetObjectData(mainData);
                    AttachmentType attachmentType = gson.fromJson(resultData.toString(), AttachmentType.class);

                    // The menu action (1 camera, 2 video, 3 gallery, 4 document) and the fetched
                    // requirements go to the form. Its result comes back under REQUEST_CODE_ATTACHMENT_ADD.
                    AttachmentFormActivity.Start(TicketDetailActivity.this, ticket, attachmentType, action, VAR.REQUEST_CODE_ATTACHMENT_ADD, 0, false);
                } catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    Toast.makeText(TicketDetailActivity.this, Tools.getString(TicketDetailActivity.this, R.string.toast_error_parse_json_failed), Toast.LENGTH_SHORT).show();
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "attachment menu", e.getMessage())
                    );
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData responseData) {
                FirebaseCrashlytics.getInstance().log(
                    Tools.GetLogData(responseData, TAG, "attachment menu", responseData.getMessage())
                );
                Tools.ShowDialog(TicketDetailActivity.this, TicketDetailActivity.this, dialog, false, null);
                if(responseData.isServerError()){
                    ServerAccess.FIREBASE_KEY_SET(responseData);
                    FirebaseCrashlytics.getInstance().recordException(
                            new RuntimeException(responseData.getServerException())
                    );
                }
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(TicketDetailActivity.this, responseData.getResultData())) {
                    Toast.makeText(TicketDetailActivity.this, Tools.JsonGetErrorMessageForce(TicketDetailActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void attachmentOptionOpen()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment option", "open")
        );

        binding.windowAttachmentOptionLayout.setVisibility(View.VISIBLE);
        currentPage = 2;
        windowAttachmentOptionAnim.show(null);
    }

    private void attachmentOptionClose()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment option", "close")
        );

        windowAttachmentOptionAnim.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationRepeat() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowAttachmentOptionLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
        });
    }

    private void attachmentOptionActionView()
    {
        // Every option action returns at once when no attachment is selected, since each one reads
        // its name, id or Uri.
        if(selectedAttachment == null) return;

        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment option", "view")
        );

        // With currentPage at 2, this back press closes the options panel before the detail screen
        // opens. REQUEST_CODE_ATTACHMENT_DETAIL has no case in onActivityResult, so that screen's result is not acted on.
        onBackPressed();
        AttachmentDetailActivity.Start(this, ticket, selectedAttachment, VAR.REQUEST_CODE_ATTACHMENT_DETAIL, 0, false);
    }

    private void attachmentOptionActionDownloadConfirmation()
    {
        if(selectedAttachment == null) return;

        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment download", "conformation")
        );

        String downloadMessage = Tools.getString(this, R.string.attachment_list_window_download_message);
        downloadMessage += "\n" + selectedAttachment.getName();

        alert = Tools.ShowDialogAlert(this, true,
                Tools.getString(this, R.string.attachment_list_window_download_title),
                downloadMessage,
                Tools.getString(this, R.string.button_download),
                Tools.getString(this, R.string.button_cancel),
                false, null,
                new Tools.ShowDialogAlertListener() {
                    @Override
                    public void OnShowDialogAlertYes() {
                        alert.dismiss();
                        // With currentPage at 2, this back press slides the options panel away
                        // before the download flow starts its own window.
                        onBackPressed();
                        attachmentOptionActionDownloadStart();
                    }

                    @Override
                    public void OnShowDialogAlertNo() {
                        alert.dismiss();
                    }

                    @Override
                    public void OnShowDialogAlertNeutral() {

                    }
                });
        alert.show();
    }

    private void attachmentOptionActionDownloadStart()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment download", "create file")
        );

        // Default target: a folder named after the app under external storage, with the
        // attachment's own name. From KitKat up, the picker result replaces both the path and the
        // Uri. Below that, the download writes straight to this path.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name);
        String filename = selectedAttachment.getName();
        String path = root + File.separator + filename;
        selectedAttachment.setFilepath(path);
        selectedAttachment.setRaw_uri(Uri.parse(path));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The attachment's MIME type filters the picker's save target, and EXTRA_TITLE
            // pre-fills the suggested file name.
            intent.setType(selectedAttachment.getMime_type());
            intent.putExtra(Intent.EXTRA_TITLE, filename);
            attachmentDirectoryRequester.launch(intent);
        } else attachmentOptionActionDownloadRequest(false);
    }

    private void attachmentOptionActionDownloadRequest(boolean isRetry)
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment download", "progress")
        );

        // Resets the loading window to a determinate bar at 0% with Cancel only. On a retry the
        // window is already open, so only this reset runs and currentDownload stays at 1.
        binding.windowDownloadLoadingError.setVisibility(View.GONE);
        binding.windowDownloadLoadingRetry.setVisibility(View.GONE);
        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);

        binding.windowDownloadLoadingBar.setProgress(0);
        binding.windowDownloadLoadingBar.setSecondaryProgress(0);
        binding.windowDownloadLoadingBar.setIndeterminate(false);
        binding.windowDownloadLoadingPercent.setVisibility(View.VISIBLE);
        binding.windowDownloadLoadingPercent.setText("0%");
        binding.windowDownloadLoadingSize.setText("0 KB");
        binding.windowDownloadLoadingTotal.setVisibility(View.VISIBLE);
        binding.windowDownloadLoadingTotal.setText("0 KB");
        binding.windowDownloadLoadingFileName.setText(selectedAttachment.getName());

        if(!isRetry) {
            binding.windowDownloadLoadingLayout.setVisibility(View.VISIBLE);
            currentPage = 3;
            currentDownload = 1;
            windowDownloadLoadingAnim.show(null);
        }

        // The target is already the full Uri and path on selectedAttachment, so the separate name
        // and format arguments are passed as empty strings.
        attachmentDownloader = ServerAccess.requestDownloader(this, URLApiHandler.ATTACHMENT_DOWNLOAD(this, Integer.parseInt(ticket.getId()), selectedAttachment.getId()),
            CacheHandler.ACCOUNT_GET_API_TOKEN(this), selectedAttachment.getRaw_uri(), selectedAttachment.getFilepath(), "", "", new ServerAccess.DownloadListener()
            {

                @Override
                public void OnDownloadSuccess(File file) {
                    // The result window opens only after the loading panel has finished sliding
                    // out, and currentPage moves to 4 at that point.
                    windowDownloadLoadingAnim.hide(new AnimationHandler.Listener() {
                        @Override
                        public void OnAnimationStart() {

                        }

                        @Override
                        public void OnAnimationRepeat() {

                        }

                        @Override
                        public void OnAnimationComplete() {
                            FirebaseCrashlytics.getInstance().log(
                                Tools.GetLogData(null, TAG, "attachment download", "complete")
                            );

                            binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                            binding.windowDownloadResultLayout.setVisibility(View.VISIBLE);
                            currentPage = 4;

                            switch (selectedAttachment.getFormat()) {
                                case "image":
                                    binding.windowDownloadResultFileType.setImageResource(R.drawable.design_picture_blue);
                                    break;
                                case "video":
                                    binding.windowDownloadResultFileType.setImageResource(R.drawable.design_video);
                                    break;
                                case "document":
                                    binding.windowDownloadResultFileType.setImageResource(R.drawable.design_document);
                                    break;
                                default:
                                    binding.windowDownloadResultFileType.setImageResource(R.drawable.design_document);
                                    break;
                            }
                            binding.windowDownloadResultFileName.setText(selectedAttachment.getName());
                            binding.windowDownloadResultMessage.setText(Tools.getString(TicketDetailActivity.this, R.string.attachment_list_message_download_success));
                            binding.windowDownloadResultFolderName.setText(selectedAttachment.getFilepath());
                            windowDownloadResultAnim.show(null);
                        }
                    });
                }

                @Override
                public void OnDownloadProgress(int progress, int currentSize, int totalSize) {
                    binding.windowDownloadLoadingBar.setProgress(progress);
                    binding.windowDownloadLoadingBar.setSecondaryProgress(progress);
                    binding.windowDownloadLoadingPercent.setText(String.valueOf(progress) + "%");
                    // Each size picks its unit by the converted value: under 1000 in KB shows KB,
                    // otherwise under 1000 in MB shows MB, otherwise GB. The done and total labels
                    // use the same rule.
                    binding.windowDownloadLoadingSize.setText(Tools.GetSizeInKB(currentSize) < 1000 ? String.valueOf(Tools.GetSizeInKB(currentSize)) + "KB" : Tools.GetSizeInMB(currentSize) < 1000 ? String.valueOf(Tools.GetSizeInMB(currentSize)) + "MB" : String.valueOf(Tools.GetSizeInGB(currentSize)) + "GB");
                    binding.windowDownloadLoadingTotal.setText(Tools.GetSizeInKB(totalSize) < 1000 ? String.valueOf(Tools.GetSizeInKB(totalSize)) + "KB" : Tools.GetSizeInMB(totalSize) < 1000 ? String.valueOf(Tools.GetSizeInMB(totalSize)) + "MB" : String.valueOf(Tools.GetSizeInGB(totalSize)) + "GB");
                }

                @Override
                public void OnDownloadFailed(ResponseData responseData) {
                    FirebaseCrashlytics.getInstance().log(
                        Tools.GetLogData(responseData, TAG, "attachment download", responseData.getMessage())
                    );

                    if(responseData.isServerError()){
                        ServerAccess.FIREBASE_KEY_SET(responseData);
                        FirebaseCrashlytics.getInstance().recordException(
                                new RuntimeException(responseData.getServerException())
                        );
                    }

                    // A failure keeps the loading window open with the error, Cancel and Retry
                    // shown. Retry reruns the request with the same target and does not reopen the
                    // picker.
                    binding.windowDownloadLoadingError.setVisibility(View.VISIBLE);
                    binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
                    binding.windowDownloadLoadingRetry.setVisibility(View.VISIBLE);
                    binding.windowDownloadLoadingBar.setProgress(0);
                }
            });
    }

    private void attachmentOptionActionDownloadCancel()
    {
        boolean ok = false;
        if(attachmentDownloader != null)
        {
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "attachment download", "cancel")
            );

            // cancel(false) asks the download to stop without interrupting it. When it returns
            // false but the task already reports cancelled, that still counts as success.
            // Otherwise, for example after the download has finished, the window stays as it is.
            ok = attachmentDownloader.cancel(false);
            if(!ok) if(attachmentDownloader.isCancelled()) ok = true;
        }
        if(ok) {
            attachmentDownloader = null;
            Toast.makeText(this, Tools.getString(this, R.string.attachment_list_message_download_cancel), Toast.LENGTH_SHORT).show();
            downloadLoadingClose();
            // Below Android R the partly written file at the stored path is deleted. From R on,
            // the file created through the picker Uri is left in place.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                File file = new File(selectedAttachment.getFilepath());
                if (file.exists()) file.delete();
            }
        }
    }

    private void attachmentOptionActionDownloadRetry()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment download", "retry")
        );

        attachmentOptionActionDownloadRequest(true);
    }

    private void attachmentOptionActionDownloadOpenFile()
    {
        if(selectedAttachment == null) return;

        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment download", "open file")
        );

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The viewer gets the saved Uri with the attachment's MIME type and a read grant, so
        // another app can open the picker-created document. The result window is then closed.
        intent.setDataAndType(selectedAttachment.getRaw_uri(), selectedAttachment.getMime_type());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        attachmentOptionActionDownloadClose();
    }

    private void attachmentOptionActionDownloadClose()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment download", "close")
        );

        windowDownloadResultAnim.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationRepeat() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowDownloadResultLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
        });
    }

    private void attachmentOptionActionRemoveConfirmation()
    {
        if(selectedAttachment == null) return;

        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment remove", "confirmation")
        );

        String deleteMessage = Tools.getString(this, R.string.attachment_list_window_delete_message);
        deleteMessage += "\n" + selectedAttachment.getName();
        alert = Tools.ShowDialogAlert(this, true,
                Tools.getString(this, R.string.attachment_list_window_delete_title),
                deleteMessage,
                Tools.getString(this, R.string.button_delete),
                Tools.getString(this, R.string.button_cancel),
                false, null,
                new Tools.ShowDialogAlertListener() {
                    @Override
                    public void OnShowDialogAlertYes() {
                        alert.dismiss();
                        attachmentOptionActionRemoveRequest();
                    }

                    @Override
                    public void OnShowDialogAlertNo() {
                        alert.dismiss();
                    }

                    @Override
                    public void OnShowDialogAlertNeutral() {

                    }
                });
        alert.show();

    }

    private void attachmentOptionActionRemoveRequest()
    {
        // The delete is a PUT to the attachment's delete endpoint. On success, back closes the
        // options panel, since currentPage is still 2, and the list is fetched again so the
        // removed row disappears.
        if(selectedAttachment == null) return;

        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "attachment remove", "progress")
        );

        Tools.ShowDialog(this, this, dialog, true, Tools.getString(this, R.string.dialog_loading));
        ServerAccess.Call(this, "PUT", URLApiHandler.ATTACHMENT_DELETE(this, Integer.parseInt(ticket.getId()), selectedAttachment.getId()), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener()
        {
            @Override
            public void OnRequestSuccess(ResponseData responseData) {
                FirebaseCrashlytics.getInstance().log(
                    Tools.GetLogData(responseData, TAG, "attachment remove", "complete")
                );

                onBackPressed();
                Tools.ShowDialog(TicketDetailActivity.this, TicketDetailActivity.this, dialog, false, null);

                Toast.makeText(TicketDetailActivity.this, Tools.getString(TicketDetailActivity.this, R.string.attachment_list_message_delete_success), Toast.LENGTH_SHORT).show();
                attachmentListRequest();
            }

            @Override
            public void OnRequestFailed(ResponseData responseData) {
                FirebaseCrashlytics.getInstance().log(
                    Tools.GetLogData(responseData, TAG, "attachment remove", responseData.getMessage())
                );

                Tools.ShowDialog(TicketDetailActivity.this, TicketDetailActivity.this, dialog, false, null);
                if(responseData.isServerError()){
                    ServerAccess.FIREBASE_KEY_SET(responseData);
                    FirebaseCrashlytics.getInstance().recordException(
                            new RuntimeException(responseData.getServerException())
                    );
                }
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(TicketDetailActivity.this, responseData.getResultData())) {
                    Toast.makeText(TicketDetailActivity.this, Tools.JsonGetErrorMessageForce(TicketDetailActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // endregion

    // region Invoice Ticket

    private void initInvoice()
    {
        // Same picker flow as for attachments. The chosen Uri and its resolved path overwrite the
        // defaults set by downloadInvoiceStart, and then the download starts.
        invoiceDirectoryRequester = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    boolean ok = false;
                    if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            if (result.getData().getData() != null) {
                                Log.e(TAG, "onActivityResult: " + result.getData().getData());
                                ok = true;

                                Uri path = result.getData().getData();
                                invoiceUri = path;
                                invoicePath = Tools.GetRealPathFromURI(TicketDetailActivity.this, path);

                                Log.e(TAG, "downloadInvoiceResultUri: Begin" +
                                        "\nRoot       : " + invoiceRoot +
                                        "\nFile Name  : " + invoiceFileName +
                                        "\nFormat     : " + invoiceFormat +
                                        "\nPath       : " + invoicePath +
                                        "\nUri        : " + (invoiceUri != null ? invoiceUri.toString() : ""));

                                downloadInvoiceRequest(false);
                            }
                        }
                    }
                    if (!ok) {
                        Toast.makeText(TicketDetailActivity.this, Tools.getString(TicketDetailActivity.this, R.string.ticket_detail_download_cancel_message), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        invoiceFileRemover = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                }
            });
    }

    private void downloadInvoiceStart()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "invoice download", "create file")
        );

        // Slashes in the ticket number are replaced so the number stays one file name instead of
        // folders: a number "A/12/3" gives the name ending "A_12_3". The picker title has no
        // ".pdf", and the application/pdf type is passed separately.
        invoiceRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ICare";
        invoiceFileName = "I_Care_ticket_" + ticket.getNumber().replace("/", "_");
        invoiceFormat = ".pdf";
        invoicePath = invoiceRoot + File.separator + invoiceFileName + invoiceFormat;

        Log.e(TAG, "downloadInvoiceStart: Prepare" +
                "\nRoot       : " + invoiceRoot +
                "\nFile Name  : " + invoiceFileName +
                "\nFormat     : " + invoiceFormat +
                "\nPath       : " + invoicePath +
                "\nUri        : " + (invoiceUri != null ? invoiceUri.toString() : ""));

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_TITLE, invoiceFileName);
            invoiceDirectoryRequester.launch(intent);
        } else downloadInvoiceRequest(false);
    }

    private void downloadInvoiceRequest(boolean isRetry)
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "invoice download", "progress")
        );

        // Unlike the attachment download, the bar is indeterminate and the percent and total are
        // hidden. Progress updates only change the bytes-so-far label.
        binding.windowDownloadLoadingError.setVisibility(View.GONE);
        binding.windowDownloadLoadingRetry.setVisibility(View.GONE);
        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);

        binding.windowDownloadLoadingBar.setProgress(0);
        binding.windowDownloadLoadingBar.setSecondaryProgress(0);
        binding.windowDownloadLoadingBar.setIndeterminate(true);
        binding.windowDownloadLoadingSize.setText("0 KB");
        binding.windowDownloadLoadingPercent.setVisibility(View.GONE);
        binding.windowDownloadLoadingTotal.setVisibility(View.GONE);
        binding.windowDownloadLoadingFileName.setText(invoiceFileName + invoiceFormat);

        if(!isRetry) {
            binding.windowDownloadLoadingLayout.setVisibility(View.VISIBLE);
            currentPage = 3;
            currentDownload = 0;
            windowDownloadLoadingAnim.show(null);
        }

        // The invoice passes its name and format separately, together with the picker Uri and
        // path, instead of empty strings.
        invoiceDownloader = ServerAccess.requestDownloader(this, URLApiHandler.TICKET_DOWNLOAD_PDF(this, Integer.parseInt(ticket.getId())),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this), invoiceUri, invoicePath, invoiceFileName, invoiceFormat, new ServerAccess.DownloadListener()
                {
                    @Override
                    public void OnDownloadSuccess(File file) {
                        FirebaseCrashlytics.getInstance().log(
                            Tools.GetLogData(null, TAG, "invoice download", "complete")
                        );

                        windowDownloadLoadingAnim.hide(new AnimationHandler.Listener() {
                            @Override
                            public void OnAnimationStart() {

                            }

                            @Override
                            public void OnAnimationRepeat() {

                            }

                            @Override
                            public void OnAnimationComplete() {
                                binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                                binding.windowDownloadResultLayout.setVisibility(View.VISIBLE);
                                currentPage = 4;

                                // The handle is cleared once the download completes, so a later
                                // cancel finds no task. downloadInvoiceComplete fills pdfTicket
                                // and the folder label before the result window slides in.
                                invoiceDownloader = null;

                                binding.windowDownloadResultFileType.setImageResource(R.drawable.design_document);
                                binding.windowDownloadResultFileName.setText(invoiceFileName + invoiceFormat);
                                binding.windowDownloadResultMessage.setText(Tools.getString(TicketDetailActivity.this, R.string.ticket_detail_download_success_message));
                                downloadInvoiceComplete(file);
                                windowDownloadResultAnim.show(null);
                            }
                        });
                    }

                    @Override
                    public void OnDownloadProgress(int progress, int currentSize, int totalSize) {
                        binding.windowDownloadLoadingSize.setText(Tools.GetSizeInKB(currentSize) < 1000 ? String.valueOf(Tools.GetSizeInKB(currentSize)) + "KB" : Tools.GetSizeInMB(currentSize) < 1000 ? String.valueOf(Tools.GetSizeInMB(currentSize)) + "MB" : String.valueOf(Tools.GetSizeInGB(currentSize)) + "GB");
                    }

                    @Override
                    public void OnDownloadFailed(ResponseData responseData) {
                        FirebaseCrashlytics.getInstance().log(
                            Tools.GetLogData(responseData, TAG, "invoice download", responseData.getMessage())
                        );

                        if(responseData.isServerError()){
                            ServerAccess.FIREBASE_KEY_SET(responseData);
                            FirebaseCrashlytics.getInstance().recordException(
                                    new RuntimeException(responseData.getServerException())
                            );
                        }

                        binding.windowDownloadLoadingError.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingRetry.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingBar.setProgress(0);
                    }
                });
    }

    private void downloadInvoiceComplete(File file)
    {
        Log.e(TAG, "downloadInvoiceComplete: Done" +
                "\nRoot       : " + invoiceRoot +
                "\nFile Name  : " + invoiceFileName +
                "\nFormat     : " + invoiceFormat +
                "\nPath       : " + invoicePath +
                "\nUri        : " + (invoiceUri != null ? invoiceUri.toString() : ""));

        pdfTicket = new PdfData();
        pdfTicket.setFile(TicketDetailActivity.this, file, invoiceUri);
        pdfTicket.setFileName(invoiceFileName + invoiceFormat);
        pdfTicket.setPath(invoicePath);

        // The folder label is the second-to-last segment of the stored path:
        // ".../Download/report.pdf" shows "Download".
        String[] pathSplit = pdfTicket.getPath().split("/");
        String pathLabel = pathSplit[pathSplit.length - 2];
        binding.windowDownloadResultFolderName.setText(pathLabel);
    }

    private void downloadInvoiceCancel()
    {
        boolean ok = false;
        if(invoiceDownloader != null)
        {
            FirebaseCrashlytics.getInstance().log(
                Tools.GetLogData(null, TAG, "invoice download", "cancel")
            );

            ok = invoiceDownloader.cancel(false);
            if(!ok) if(invoiceDownloader.isCancelled()) ok = true;
        }
        if(ok) {
            invoiceDownloader = null;
            Toast.makeText(this, Tools.getString(this, R.string.ticket_detail_download_cancel_message), Toast.LENGTH_SHORT).show();
            downloadLoadingClose();
            // Below Android R the partial file at invoicePath is removed. invoicePath can come
            // from the picker's path resolution, hence the null check.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R && invoicePath != null) {
                File file = new File(invoicePath);
                if (file.exists()) file.delete();
            }
        }
    }

    /**
     * Hides the loading window after a cancelled attachment or invoice download.
     */
    private void downloadLoadingClose()
    {
        windowDownloadLoadingAnim.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationRepeat() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
        });
    }

    private void downloadInvoiceRetry()
    {
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "invoice download", "retry")
        );

        downloadInvoiceRequest(true);
    }

    private void downloadInvoiceClose()
    {
        windowDownloadResultAnim.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationRepeat() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowDownloadResultLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
        });
    }

    private void downloadInvoiceOpenFile()
    {
        // With currentPage at 4 and currentDownload at 0, this back press slides the result window
        // away before the viewer opens on pdfTicket.
        onBackPressed();
        FirebaseCrashlytics.getInstance().log(
            Tools.GetLogData(null, TAG, "invoice download", "open file")
        );
        PdfViewerActivity.Start(this, pdfTicket, 0, 0, false);
    }

    // endregion

    // region Reply Updater

    private void lastReplyRequest()
    {
        // The reply response body is not read. Success and failure both schedule the next try
        // after 8 ticks.
        ServerAccess.Call(this, "GET", URLApiHandler.TICKET_LAST_REPLY(this, Integer.parseInt(ticket.getId())), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData responseData) {
                lastReplyUpdater();
            }

            @Override
            public void OnRequestFailed(ResponseData responseData) {
                if(responseData.isServerError()){
                    ServerAccess.FIREBASE_KEY_SET(responseData);
                }
                lastReplyUpdater();
            }
        });
    }

    private void lastReplyUpdater()
    {
        // Each call builds its own Handler and removes nothing, so earlier chains keep running.
        // Only reply_updater_destroyed stops them, at their next tick.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!reply_updater_destroyed) {
                    reply_updater_time_current++;
                    if (reply_updater_time_current >= reply_updater_time_max) {
                        reply_updater_time_current = 0;
                        lastReplyRequest();
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    // endregion

    // region Tab Navigator

    private void tabActionStatuses()
    {
        // The two tabs swap the selected and unselected button styles and show only their own
        // layout.
        binding.pageNavStatuses.setBackgroundResource(R.drawable.curve_button_yes);
        binding.pageNavStatuses.setTextColor(getResources().getColor(R.color.white));

        binding.pageNavAttachment.setBackgroundResource(R.drawable.curve_button_filter);
        binding.pageNavAttachment.setTextColor(getResources().getColor(R.color.text_color_1));

        binding.pageStatusesLayout.setVisibility(View.VISIBLE);
        binding.pageAttachmentLayout.setVisibility(View.GONE);

        currentTab = 0;
    }

    private void tabActionAttachment()
    {
        binding.pageNavStatuses.setBackgroundResource(R.drawable.curve_button_filter);
        binding.pageNavStatuses.setTextColor(getResources().getColor(R.color.text_color_1));

        binding.pageNavAttachment.setBackgroundResource(R.drawable.curve_button_yes);
        binding.pageNavAttachment.setTextColor(getResources().getColor(R.color.white));

        binding.pageStatusesLayout.setVisibility(View.GONE);
        binding.pageAttachmentLayout.setVisibility(View.VISIBLE);

        currentTab = 1;
    }

    private void tabActionChat()
    {
        // Chat opens without a request code, so its result is not handled here.
        if(ticket != null) ChatMessageActivity.Start(this, ticket, 0, 0, false);
    }

    // endregion

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume is skipped because the requests started in init schedule their own
        // chains from their callbacks. Later resumes restart each poll's chain in place of the
        // one already running, which keeps its counter.
        if(!OnFirstOpen){
            ticketDetailUpdater();
            statusesUpdater();
            attachmentListUpdater();
        }

        OnFirstOpen = false;
    }

    @Override
    protected void onDestroy() {
        // The Handlers are not cleared. Each pending tick still runs once, sees its flag and
        // returns without posting again or making a request.
        detailUpdaterDestroyed = true;
        statusesUpdaterDestroyed = true;
        attachmentUpdaterDestroyed = true;
        reply_updater_destroyed = true;

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ticket-close and attachment-add results are acted on, and only with RESULT_OK.
        // A successful close is passed on to this screen's caller, and a new attachment triggers a
        // list reload.
        switch (requestCode)
        {
            case VAR.REQUEST_CODE_TICKET_CLOSE: // Ticket Close Done
                if(resultCode == RESULT_OK){
                    setResult(RESULT_OK);
                    super.onBackPressed();
                    finish();
                }
                break;
            case VAR.REQUEST_CODE_ATTACHMENT_ADD: // Attachment Done
                if(resultCode == RESULT_OK) {
                    attachmentListRequest();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs on every back press, including ones that only close a window, so RESULT_OK is set
        // as soon as the polled status differs from the baseline fetched at open.
        if (ticketCompare != null && ticket != null) {
            if(!ticketCompare.getStatus().equals(ticket.getStatus())) setResult(RESULT_OK);
        }
        switch (currentPage)
        {
            case 0:
                super.onBackPressed();
                finish();
                break;
            case 1: attachmentMenuClose(); break;
            case 2: attachmentOptionClose(); break;
            // While a download is loading, back is ignored and the user has to use Cancel, so the
            // download handle and the window state stay in step.
            case 3:
                // loading
                break;
            case 4:
                switch (currentDownload)
                {
                    case 0: downloadInvoiceClose(); break;
                    case 1: attachmentOptionActionDownloadClose(); break;
                }
                break;
        }
    }
}
