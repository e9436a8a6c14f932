/*
 * Shows a paged, filterable list of support tickets fetched from the server, and exports tickets
 * for a chosen date range to a spreadsheet file. Start builds the launch intent with optional
 * extras. On the first onStart, init reads those extras, wires the listeners, sets up the filter
 * and export overlays and the list, and then loads either a preset status filter or the first
 * page. Each filter keeps a pending value chosen in its overlay and an applied value that listLoad
 * turns into URL queries; applying a changed value restarts paging through listRefresh.
 * currentPage records which overlay is showing, and the export path runs exportAction, the
 * document picker, exportRequest and then the result overlay.
 */
package com.solvifen.stscustomer.Activity.Ticket.List;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityTicketListBinding;
import com.solvifen.stscustomer.model.Instruments;
import com.solvifen.stscustomer.model.Interface;
import com.solvifen.stscustomer.model.Module;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.model.TicketType;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ConstantData;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.StorageAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;
import com.solvifen.stscustomer.utils.VAR;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketListActivity extends AppCompatActivity {
    private static final String TAG = "TicketListActivity";
    //=============================== START EXTRA NAME
    private static final String EXTRA_FILTER_STATUS = "filter_list_ticket";
    /**
     * Holds a JSON array string of ticket numbers to highlight. init checks it before the filter
     * extra, so when both are present the filter extra is ignored.
     */
    private static final String EXTRA_BLOCKER_DONE_TICKET = "blocker_ticket_done";
    private static final String EXTRA_INSTRUMENT = "instrument_data";
    private static final String EXTRA_INTERFACE = "interface_data";
    private static final String EXTRA_MODULE = "module_data";
    //=============================== START EXTRA METHOD
    public static void Start(Activity activity, String isListBlockTicketDone, String filterListTicket, Instruments instrument_data, Interface interface_data, Module module_data, int activityResult, int direction, boolean isFinishFrom) {
        // Each extra is added only when its argument is non-null, so init's hasExtra checks can
        // tell an absent value from a given one. A non-zero direction replaces the intent flags, a
        // non-zero activityResult is used as the request code for startActivityForResult, and
        // isFinishFrom finishes the caller after the launch.
        Intent page = new Intent(activity, TicketListActivity.class);
        if (isListBlockTicketDone != null) page.putExtra(EXTRA_BLOCKER_DONE_TICKET, isListBlockTicketDone);
        if (filterListTicket != null) page.putExtra(EXTRA_FILTER_STATUS, filterListTicket);
        if (instrument_data != null) page.putExtra(EXTRA_INSTRUMENT, instrument_data);
        if (interface_data != null) page.putExtra(EXTRA_INTERFACE, interface_data);
        if (module_data != null) page.putExtra(EXTRA_MODULE, module_data);
        if(direction != 0) page.setFlags(direction);
        if(activityResult != 0) activity.startActivityForResult(page, activityResult);
        else activity.startActivity(page);
        if(isFinishFrom)  activity.finish();
    }
    /**
     * Returns an intent with no extras, so the list opens with the default filters. A direction of
     * 0 leaves the flags untouched.
     */
    public static Intent Direction(Context action, int direction) {
        Intent result = new Intent(action, TicketListActivity.class);
        if(direction != 0) result.setFlags(direction);
        return result;
    }
    //=============================== START ANIMATION
    private AnimationHandler.SlideAnimation windowFilterStatusAnimation, windowFilterTypeAnimation, windowFilterPriorityAnimation,
            windowExportAnimation, windowDownloadLoadingAnimation, windowDownloadResultAnimation;
    //=============================== START ACTIVITY VARIABLE
    private ActivityTicketListBinding binding;
    private ProgressDialog dialog;
    private Gson gson;
    private DatePickerDialog datePicker;
    /**
     * Remote form settings read in init; their enable flags decide which ticket type rows the type
     * overlay shows.
     */
    private RemoteConfiguration.AppSettings.Ticket.FormSettings ticketSetting;
    /**
     * Created in init; onActivityResult forwards every result to it before handling the detail
     * request code.
     */
    private StorageAccess storageAccess;
    private TicketListAdapter pageListAdapter;
    /**
     * Overlay state: 0 none, 1 status, 2 type, 3 priority, 4 export. The download overlays also
     * assign 5 and 6. onBackPressed switches on this value.
     */
    private int currentPage = 0;
    /**
     * firstInit makes init run once per instance. OnShowTicketDone is true when the blocker extra
     * holds at least one number, and it is cleared after the first successful load. OnShowFilter
     * marks a status preset from the filter extra and is cleared by the first filterStatusApply.
     */
    private boolean OnShowTicketDone = false, firstInit = false, OnShowFilter = false;
    /**
     * Status value taken from the filter extra; init passes it to filterStatusAction as if the
     * user had picked it.
     */
    private String showFilterValue = "";
    /**
     * These three parcelables are read from the extras only to fill the search box; listLoad sends
     * the search text, not these objects.
     */
    private Instruments searchInstrument = null;
    private Interface searchInterface = null;
    private Module searchModule = null;
    /**
     * Backing list shared with pageListAdapter. initList replaces both together, so any other code
     * must add to this same instance and then notify the adapter.
     */
    private ArrayList<Ticket> listTicket = new ArrayList<>();
    /**
     * Ticket numbers from the blocker extra. A loaded ticket whose number equals one of them is
     * highlighted.
     */
    private ArrayList<String> listBlockTicket = new ArrayList<>();
    //=============================== START VARIABLE FILTER
    private ArrayList<ImageView> filterStatusCheck = new ArrayList<>(), filterTypeCheck = new ArrayList<>(), filterPriorityCheck = new ArrayList<>();
    /**
     * Indexes 0 to 3 match the Service, Other, Complaint and Complaint Request rows.
     * filterTypeAction reads these indexes directly, and the server response retitles the rows in
     * the same order.
     */
    private ArrayList<TicketType> listFilterType = new ArrayList<>();
    /**
     * The temp values are what the overlay currently shows; the other values are what listLoad
     * uses. Apply copies temp into applied and compares the two to decide whether to reload.
     */
    private String tempFilterSelectedStatus = "", filterSelectedStatus = "", tempFilterSelectedPriority = "", filterSelectedPriority = "";
    /**
     * A null type means all types; otherwise listLoad sends the type's id.
     */
    private TicketType tempFilterSelectedType = null, filterSelectedType = null;
    //=============================== START VARIABLE EXPORT
    private SimpleDateFormat exportFormat, exportShow;
    /**
     * Non-null from the start of a download until it succeeds or is cancelled. exportCancel only
     * acts while it is set.
     */
    private ServerAccess.RequestDownload exportDownloader = null;
    /**
     * The export dates are kept in exportFormat form (yyyy-MM-dd) and sent to the export URL. The
     * file name, path, extension and MIME type are filled by exportAction, and the path may later
     * be replaced by the picked document's path.
     */
    private String exportDateStart = "", exportDateEnd = "", exportFileName = "",exportFilePath = "", exportFileFormat = "", exportFileMime = "";
    /**
     * Starts as a parse of the default path. After a document is picked it holds the picked URI,
     * which the download writes to and the open intent views.
     */
    private Uri exportFileUri = null;
    /**
     * Launches the system create-document screen. initExport registers it.
     */
    private ActivityResultLauncher<Intent> windowExportDirectoryRequester;
    //=============================== START VARIABLE LIST PROCESS
    private int currentOffsetValue = 0;
    /**
     * onResetList asks the next successful response to rebuild the list before appending.
     * onListReachMax is set when a page comes back empty and stops further end-of-list loads until
     * a refresh.
     */
    private boolean onResetList = false, onListReachMax = false;

    //=============================== START OVERRIDE METHOD
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The caller receives RESULT_CANCELED unless a later setResult replaces it.
        setResult(RESULT_CANCELED);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Returning from TicketDetailActivity calls onStart again. The flag keeps listeners and
        // launchers from being registered twice and the list from reloading, so a reload there
        // happens only through onActivityResult.
        if(!firstInit) {
            firstInit = true;
            init();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, so StorageAccess also sees results for request codes it does not own,
        // including the detail request.
        storageAccess.onActivityResult(requestCode, resultCode, data);

        // REQUEST_CODE_TICKET_DETAIL is the request code used when opening TicketDetailActivity from the list. RESULT_OK
        // from there reloads from the first page.
        if(requestCode == VAR.REQUEST_CODE_TICKET_DETAIL && resultCode == RESULT_OK) {
            listRefresh();
        }
    }
    @Override
    public void onBackPressed() {
        // Each overlay case closes only that overlay, and the hide callbacks reset currentPage to
        // 0. The activity finishes only when the value is 0.
        switch (currentPage) {
            case 1 -> filterStatusClose();
            case 2 -> filterTypeClose();
            case 3 -> filterPriorityClose();
            case 4 -> exportClose();
            case 6 -> exportDownloadClose();
            case 0 -> {
                super.onBackPressed();
                finish();
            }
        }
    }
    //=============================== START INIT
    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", TAG));
        Intent getIntent = getIntent();
        if(getIntent != null) {
            // The blocker extra wins over the filter extra because of the else-if. A JSON failure
            // leaves OnShowTicketDone false, so the page loads with the default filters.
            if(getIntent.hasExtra(EXTRA_BLOCKER_DONE_TICKET)) {
                String blockerTicketDone = getIntent.getStringExtra(EXTRA_BLOCKER_DONE_TICKET);
                try {
                    listBlockTicket = new ArrayList<>();
                    // Each array element is read as a string, so numeric ticket numbers are
                    // compared as text in listLoad.
                    JSONArray blockList = new JSONArray(blockerTicketDone);
                    for(int c = 0; c < blockList.length(); c++) {
                        listBlockTicket.add(blockList.getString(c));
                        Log.e(TAG, "INIT: " + blockList.getString(c));
                    }
                    OnShowTicketDone = listBlockTicket.size() > 0;
                } catch (JSONException ex) {
                    Log.e(TAG, "INIT: " + ex.getMessage(), ex);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", ex.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            } else if(getIntent.hasExtra(EXTRA_FILTER_STATUS)) {
                OnShowFilter = true;
                showFilterValue = getIntent.getStringExtra(EXTRA_FILTER_STATUS);
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Found filter value: " + showFilterValue));
            }

            // Each of the three search extras overwrites the search box, so when several are
            // present the module version, set last, wins.
            if(getIntent.hasExtra(EXTRA_INSTRUMENT)) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Found Instrument Extra"));
                searchInstrument = getIntent.getParcelableExtra(EXTRA_INSTRUMENT);
                if(searchInstrument != null){
                    binding.headerSearchInput.setText(searchInstrument.getSerialNumber());
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Set Search Instrument"));
                }
            }
            if(getIntent.hasExtra(EXTRA_INTERFACE)) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Found Interface Extra"));
                searchInterface = getIntent.getParcelableExtra(EXTRA_INTERFACE);
                if(searchInterface != null) {
                    binding.headerSearchInput.setText(searchInterface.getCode());
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Set Search Interface"));
                }
            }
            if(getIntent.hasExtra(EXTRA_MODULE)) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Found Module Extra"));
                searchModule = getIntent.getParcelableExtra(EXTRA_MODULE);
                if(searchModule != null) {
                    binding.headerSearchInput.setText(searchModule.getVersion());
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Set Search Module"));
                }
            }
        }

        // Read before the type rows are set up below, which dereference its service, other,
        // complaint and complaint request settings.
        ticketSetting = RemoteConfiguration.AppSettings.Companion.get(this).getTicket().getFormSettings();

        binding.header.setOnActionListener(this::onBackPressed);
        binding.pageRefresh.setOnRefreshListener(this::listRefresh);
        // Only the IME search action is consumed. Returning false for other actions leaves them to
        // the default handling.
        binding.headerSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            boolean result = false;
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                listSearch();
                Tools.HideKeyboard(this, binding.headerSearchInput, true);
                result = true;
            }
            return result;
        });
        binding.pageExportLayout.setOnClickListener(v -> exportOpen());
        //===================================== SEARCH
        binding.headerSearchBtn.setOnClickListener(v -> listSearch());
        //===================================== FILTER LISTENER
        binding.pageFilterStatusLayout.setOnClickListener(v -> filterStatusOpen());
        binding.pageFilterTypeLayout.setOnClickListener(v -> filterTypeOpen());
        binding.pageFilterPriorityLayout.setOnClickListener(v -> filterPriorityOpen());
        //===================================== FILTER STATUS LISTENER
        binding.windowFilterStatusClose.setOnClickListener(v -> onBackPressed());
        binding.windowFilterStatusSubmit.setOnClickListener(v -> filterStatusApply());
        binding.windowFilterStatusRunning.setOnClickListener(v -> filterStatusAction("template_running"));
        binding.windowFilterStatusComplete.setOnClickListener(v -> filterStatusAction("template_complete"));
        binding.windowFilterStatusNewLayout.setOnClickListener(v -> filterStatusAction("new"));
        binding.windowFilterStatusConfirmLayout.setOnClickListener(v -> filterStatusAction("confirmed"));
        binding.windowFilterStatusStartLayout.setOnClickListener(v -> filterStatusAction("started"));
        binding.windowFilterStatusHoldLayout.setOnClickListener(v -> filterStatusAction("held"));
        binding.windowFilterStatusRestartLayout.setOnClickListener(v -> filterStatusAction("restarted"));
        binding.windowFilterStatusDoneLayout.setOnClickListener(v -> filterStatusAction("done"));
        binding.windowFilterStatusCloseLayout.setOnClickListener(v -> filterStatusAction("closed"));
        binding.windowFilterStatusCancelLayout.setOnClickListener(v -> filterStatusAction("failed"));
        //===================================== FILTER TYPE LISTENER
        binding.windowFilterTypeClose.setOnClickListener(v -> onBackPressed());
        binding.windowFilterTypeSubmit.setOnClickListener(v -> filterTypeApply());
        binding.windowFilterTypeAllLayout.setOnClickListener(v -> filterTypeAction("filter_default"));
        binding.windowFilterTypeServiceLayout.setOnClickListener(v -> filterTypeAction("1"));
        binding.windowFilterTypeOtherLayout.setOnClickListener(v -> filterTypeAction("2"));
        binding.windowFilterTypeComplaintLayout.setOnClickListener(v -> filterTypeAction("3"));
        binding.windowFilterTypeComplaintRequestLayout.setOnClickListener(v -> filterTypeAction("4"));
        //===================================== FILTER PRIORITY LISTENER
        binding.windowFilterPriorityClose.setOnClickListener(v -> onBackPressed());
        binding.windowFilterPrioritySubmit.setOnClickListener(v -> filterPriorityApply());
        binding.windowFilterPriorityAllLayout.setOnClickListener(v -> filterPriorityAction("filter_default"));
        binding.windowFilterPriorityLowLayout.setOnClickListener(v -> filterPriorityAction("low"));
        binding.windowFilterPriorityMediumLayout.setOnClickListener(v -> filterPriorityAction("medium"));
        binding.windowFilterPriorityHighLayout.setOnClickListener(v -> filterPriorityAction("high"));
        //===================================== EXPORT LISTENER
        binding.windowExportDateStart.setOnClickListener(v -> exportSetDate(true));
        binding.windowExportDateEnd.setOnClickListener(v -> exportSetDate(false));
        binding.windowExportClose.setOnClickListener(v -> onBackPressed());
        binding.windowExportDownload.setOnClickListener(v -> exportAction());
        binding.windowDownloadLoadingCancel.setOnClickListener(v -> exportCancel());
        binding.windowDownloadLoadingRetry.setOnClickListener(v -> exportRetry());
        binding.windowDownloadResultNavClose.setOnClickListener(v -> exportDownloadClose());
        binding.windowDownloadResultNavOpen.setOnClickListener(v -> exportDownloadOpen());

        // Every overlay and the export button start hidden. The export button appears only when
        // filterStatusApply selects a completed or closed status.
        binding.pageEmpty.setVisibility(View.GONE);
        binding.pageExportLayout.setVisibility(View.GONE);
        binding.windowFilterStatusLayout.setVisibility(View.GONE);
        binding.windowFilterTypeLayout.setVisibility(View.GONE);
        binding.windowFilterPriorityLayout.setVisibility(View.GONE);
        binding.windowExportLayout.setVisibility(View.GONE);
        binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
        binding.windowDownloadResultLayout.setVisibility(View.GONE);
        //============ SETUP TICKET TYPE SETTING
        binding.windowFilterTypeServiceLayout.setVisibility(ticketSetting.getService().getEnable() ? View.VISIBLE : View.GONE);
        binding.windowFilterTypeOtherLayout.setVisibility(ticketSetting.getOther().getEnable() ? View.VISIBLE : View.GONE);
        binding.windowFilterTypeComplaintLayout.setVisibility(ticketSetting.getComplaint().getEnable() ? View.VISIBLE : View.GONE);
        binding.windowFilterTypeComplaintRequestLayout.setVisibility(ticketSetting.getComplaintRequest().getEnable() ? View.VISIBLE : View.GONE);

        // gson must exist before initFilter, whose type request parses with it, and before any
        // list response arrives.
        gson = new Gson();
        dialog = new ProgressDialog(this);
        storageAccess = new StorageAccess(this, this);
        currentPage = 0;

        // exportFormat is the stored and sent form; exportShow is the form shown on the date
        // buttons, in the cached locale.
        exportFormat = new SimpleDateFormat("yyyy-MM-dd", CacheHandler.getLocale(this));
        exportShow = new SimpleDateFormat("dd MMMM yyyy", CacheHandler.getLocale(this));
        // The start date is the current year followed by -01-01, so the default range runs from
        // the first day of this year to today.
        exportDateStart = new SimpleDateFormat("yyyy", CacheHandler.getLocale(this)).format(Calendar.getInstance().getTime()) + "-01-01";
        exportDateEnd = exportFormat.format(Calendar.getInstance().getTime());

        // The start string is built above, so the parse normally succeeds. On failure the button
        // shows today, while exportDateStart keeps its built value.
        try {
            Log.e(TAG, "INIT: export date : " + exportDateStart + " | " + exportDateEnd);
            binding.windowExportDateStart.setText(exportShow.format(exportFormat.parse(exportDateStart)));
        } catch (ParseException e) {
            Log.e(TAG, "INIT: " + e.getMessage(), e);
            binding.windowExportDateStart.setText(exportShow.format(Calendar.getInstance().getTime()));
        }
        binding.windowExportDateEnd.setText(exportShow.format(Calendar.getInstance().getTime()));

        // initFilter sets the default applied filters and initList creates the adapter that
        // listLoad appends to. Both must run before the first load, which follows.
        initExport();
        initFilter();
        initList();

        // In the blocker case, "done" differs from the default "template_running", so
        // filterStatusApply sees a change and calls listRefresh. Because OnShowTicketDone is still
        // true, that first request has no offset query, and the response puts the highlighted
        // tickets first.
        if(OnShowTicketDone) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Found filter value: Done"));
            filterStatusAction("done");
            filterStatusApply();
        } else if(OnShowFilter) {
            // The preset overlay was never opened, and OnShowFilter keeps filterStatusApply from
            // trying to close it. The load then comes from filterStatusApply's refresh whenever
            // the value differs from the applied default.
            filterStatusAction(showFilterValue);
            filterStatusApply();
        } else {
            listLoad();
        }

    }
    private void initExport() {
        // The callback continues only for RESULT_OK with a non-null document URI. Cancelling the
        // picker leaves the export overlay open with its dates kept.
        windowExportDirectoryRequester = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult getResult) {
                if(getResult != null) {
                    if (getResult.getResultCode() == RESULT_OK) {
                        if (getResult.getData() != null) {
                            if(getResult.getData().getData() != null) {
                                // The picked document replaces the default URI and path.
                                // GetRealPathFromURI supplies the path shown in the result overlay
                                // and used by the downloader.
                                exportClose();
                                exportFileUri = getResult.getData().getData();
                                exportFilePath = Tools.GetRealPathFromURI(TicketListActivity.this, exportFileUri);
                                // The argument false means a first attempt, so exportRequest opens
                                // the loading overlay and sets currentPage to 5.
                                exportRequest(false);
                            }
                        }
                    }
                }
            }
        });
    }
    private void initFilter() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Filter data"));
        // The constant types seed the list so the type rows have entries to select before, or
        // without, the server response.
        listFilterType = ConstantData.TicketType();
        // The check-icon lists are filled only further down, so these Action calls find empty
        // lists to uncheck. They set the pending values and the checked Running and All states.
        // The applied values are then set directly, with no apply and no load.
        binding.pageFilterStatusValue.setText(Tools.getString(this, R.string.ticket_list_window_filter_status_all));
        filterStatusAction("template_running");
        filterSelectedStatus = "template_running";
        binding.pageFilterTypeValue.setText(Tools.getString(this, R.string.ticket_list_window_filter_type_all));
        filterTypeAction("filter_default");
        filterSelectedType = null;
        binding.pageFilterPriorityValue.setText(Tools.getString(this, R.string.ticket_list_window_filter_priority_all));
        filterPriorityAction("filter_default");
        filterSelectedPriority = "filter_default";

        // Order in these lists does not matter; the Action methods only loop over them to uncheck
        // every icon before checking one by name.
        filterStatusCheck = new ArrayList<>();
        filterStatusCheck.add(binding.windowFilterStatusNewCheck);
        filterStatusCheck.add(binding.windowFilterStatusConfirmCheck);
        filterStatusCheck.add(binding.windowFilterStatusStartCheck);
        filterStatusCheck.add(binding.windowFilterStatusHoldCheck);
        filterStatusCheck.add(binding.windowFilterStatusRestartCheck);
        filterStatusCheck.add(binding.windowFilterStatusDoneCheck);
        filterStatusCheck.add(binding.windowFilterStatusCloseCheck);
        filterStatusCheck.add(binding.windowFilterStatusCancelCheck);

        filterTypeCheck = new ArrayList<>();
        filterTypeCheck.add(binding.windowFilterTypeAllCheck);
        filterTypeCheck.add(binding.windowFilterTypeServiceCheck);
        filterTypeCheck.add(binding.windowFilterTypeOtherCheck);
        filterTypeCheck.add(binding.windowFilterTypeComplaintCheck);
        filterTypeCheck.add(binding.windowFilterTypeComplaintRequestCheck);

        filterPriorityCheck = new ArrayList<>();
        filterPriorityCheck.add(binding.windowFilterPriorityAllCheck);
        filterPriorityCheck.add(binding.windowFilterPriorityLowCheck);
        filterPriorityCheck.add(binding.windowFilterPriorityMediumCheck);
        filterPriorityCheck.add(binding.windowFilterPriorityHighCheck);

        // Every overlay gets its own slide animation over a semi-transparent backdrop. The four
        // overlays opened from the page share one pair of movement values, and the two download
        // overlays use another.
        windowFilterStatusAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowFilterStatusLayout, binding.windowFilterStatusPanel, R.color.blackTrans2, R.color.trans);
        windowFilterStatusAnimation.setMovementShow(2);
        windowFilterStatusAnimation.setMovementHide(1);
        windowFilterStatusAnimation.init();

        windowFilterTypeAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowFilterTypeLayout, binding.windowFilterTypePanel, R.color.blackTrans2, R.color.trans);
        windowFilterTypeAnimation.setMovementShow(2);
        windowFilterTypeAnimation.setMovementHide(1);
        windowFilterTypeAnimation.init();

        windowFilterPriorityAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowFilterPriorityLayout, binding.windowFilterPriorityPanel, R.color.blackTrans2, R.color.trans);
        windowFilterPriorityAnimation.setMovementShow(2);
        windowFilterPriorityAnimation.setMovementHide(1);
        windowFilterPriorityAnimation.init();

        windowExportAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowExportLayout, binding.windowExportPanel, R.color.blackTrans2, R.color.trans);
        windowExportAnimation.setMovementShow(2);
        windowExportAnimation.setMovementHide(1);
        windowExportAnimation.init();

        windowDownloadLoadingAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowDownloadLoadingLayout, binding.windowDownloadLoadingPanel, R.color.blackTrans2, R.color.trans);
        windowDownloadLoadingAnimation.setMovementShow(4097);
        windowDownloadLoadingAnimation.setMovementHide(4097);
        windowDownloadLoadingAnimation.init();

        windowDownloadResultAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowDownloadResultLayout, binding.windowDownloadResultPanel, R.color.blackTrans2, R.color.trans);
        windowDownloadResultAnimation.setMovementShow(4097);
        windowDownloadResultAnimation.setMovementHide(4097);
        windowDownloadResultAnimation.init();

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Filter type", "Progress"));
        // Fetches the ticket types asynchronously. Until the response arrives, the type rows use
        // the constant list and the row titles from the layout.
        ServerAccess.Call(this, "GET", URLApiHandler.OPEN_GET_TICKET_TYPES(this),  CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData response) {
                try {
                    JSONObject result = new JSONObject(response.getResultData());
                    JSONArray resultData = Tools.JsonGetArrayData(result);
                    ArrayList<TicketType> types = new ArrayList<>();
                    for (int s = 0; s < resultData.length(); s++) {
                        JSONObject data = resultData.getJSONObject(s);
                        TicketType getType = gson.fromJson(data.toString(), TicketType.class);
                        types.add(getType);
                    }

                    // The server list replaces the defaults only when it has more than two
                    // entries; a shorter or empty response falls back to ConstantData.
                    if (types.size() > 2) listFilterType = new ArrayList<>(types);
                    else listFilterType = ConstantData.TicketType();

                    // Each title is set only when its index exists. Tapping row n + 1 selects
                    // index n through filterTypeAction, so the titles and the selections stay
                    // aligned.
                    if (listFilterType.size() > 0)
                        binding.windowFilterTypeServiceTitle.setText(listFilterType.get(0).getAlias());
                    if (listFilterType.size() > 1)
                        binding.windowFilterTypeOtherTitle.setText(listFilterType.get(1).getAlias());
                    if (listFilterType.size() > 2)
                        binding.windowFilterTypeComplaintTitle.setText(listFilterType.get(2).getAlias());
                    if (listFilterType.size() > 3)
                        binding.windowFilterTypeComplaintRequestTitle.setText(listFilterType.get(3).getAlias());

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Filter type", "Complete"));
                } catch (JSONException ex) {
                    Log.e(TAG, "INIT_FILTER OnRequestSuccess: " + ex.getMessage(), ex);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Filter type", ex.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData response) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Filter type", response.getMessage()));
                if (response.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(response);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(response.getServerException()));
                }
            }
        });
    }
    private void initList() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "List adapter"));
        // A new list and a new adapter are built on every call. listLoad calls this on a reset, so
        // old tickets are dropped by replacing the adapter rather than by clearing the list.
        listTicket = new ArrayList<>();
        LinearLayoutManager pageManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        pageListAdapter = new TicketListAdapter(this, listTicket, new TicketListAdapter.Listener() {
            @Override
            public void OnSelectTicket(Ticket selectedTicket) {
                // The request code brings the detail result back to onActivityResult, where
                // RESULT_OK refreshes the list from offset 0.
                if(selectedTicket != null) TicketDetailActivity.Start(TicketListActivity.this, selectedTicket, VAR.REQUEST_CODE_TICKET_DETAIL, 0, false);
            }
            @Override
            public void OnLastPosition() {
                // The offset is set to the number of tickets already loaded on each end-of-list
                // event that comes while no page is loading. A load only starts if the list already
                // holds at least one full page, so a short first page never asks for a second one.
                if(!onListReachMax && !binding.pageRefresh.isRefreshing()) {
                    currentOffsetValue = listTicket.size();
                    // For example, after two full pages the offset becomes 16 and the third page
                    // is requested. After a page of 5 the offset becomes 5 but no request starts.
                    if(listTicket.size() >= 8) listLoad();
                }
            }
        });
        binding.pageList.setLayoutManager(pageManager);
        binding.pageList.setAdapter(pageListAdapter);
    }
    //=============================== START LIST
    private void listSearch() {
        // Empty text returns without reloading, so clearing the box and searching does not reset
        // the list; a pull to refresh does. Text of one or two characters shows a toast whose "x"
        // is replaced by 3.
        if(TextUtils.isEmpty(binding.headerSearchInput.getText().toString())) return;
        if(binding.headerSearchInput.getText().toString().length() < 3) {
            Toast.makeText(this, Tools.getString(this, R.string.ticket_list_search_too_short).replace("x", String.valueOf(3)), Toast.LENGTH_SHORT).show();
            return;
        }
        listRefresh();
    }
    private void listRefresh() {
        // Paging restarts at 0, and the old rows are kept on screen until the response arrives and
        // onResetList rebuilds the list.
        currentOffsetValue = 0;
        onListReachMax = false;
        onResetList = true;
        listLoad();
    }
    private void listLoad() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "List ticket", "Progress"));
        // The refreshing state also works as the in-flight flag: OnLastPosition starts no new page
        // while it is set.
        binding.pageRefresh.setRefreshing(true);

        String listURL = URLApiHandler.TICKET_LIST(this);

        if(!TextUtils.isEmpty(filterSelectedStatus)) {
            // The closed endpoint replaces the base URL for "template_complete" or "closed", so
            // the search query is added after this block. "template_running" adds no status query
            // at all. Any other non-empty value, including one not offered in the window, is sent
            // as the status query.
            if(filterSelectedStatus.equals("template_complete") || filterSelectedStatus.equals("closed")) listURL = URLApiHandler.TICKET_LIST_COMPLETE(this);
            else if(!filterSelectedStatus.equals("template_running")) listURL = URLApiHandler.QUERY_TICKET_STATUS(listURL, filterSelectedStatus);
        }
        // The search text is sent only when it has at least 3 characters, the same threshold
        // listSearch enforces. Shorter leftover text is ignored.
        if(binding.headerSearchInput.getText().toString().length() >= 3) listURL = URLApiHandler.QUERY_SEARCH(listURL, binding.headerSearchInput.getText().toString());
        // Only the type's id is sent, so two types with equal ids count as the same filter in
        // filterTypeApply.
        if(filterSelectedType != null) listURL = URLApiHandler.QUERY_TICKET_TYPE(listURL, filterSelectedType.getId());
        // "filter_default" and empty mean no priority query. Any other applied value is sent as it
        // is.
        if(!TextUtils.isEmpty(filterSelectedPriority)) {
            if(!filterSelectedPriority.equals("filter_default")) listURL = URLApiHandler.QUERY_TICKET_PRIORITY(listURL, filterSelectedPriority);
        }
        // The 8 matches the full-page size checked in OnLastPosition. The done-ticket preset
        // request omits the offset query, and OnShowTicketDone is cleared after its response, so
        // later requests use offset paging.
        if(!OnShowTicketDone) listURL = URLApiHandler.QUERY_OFFSET(listURL, 8, currentOffsetValue);

        ServerAccess.Call(this, "GET", listURL,  CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData response) {
                // Cleared before parsing so that a parse failure does not leave the spinner
                // running or block OnLastPosition.
                binding.pageRefresh.setRefreshing(false);
                try {
                    JSONObject result = new JSONObject(response.getResultData());

                    JSONArray resultData = Tools.JsonGetArrayData(result);
                    ArrayList<Ticket> getData = new ArrayList<>();
                    for(int ticket = 0; ticket < resultData.length(); ticket++) {
                        JSONObject getTicket = resultData.getJSONObject(ticket);
                        Ticket loadTicket = gson.fromJson(getTicket.toString(), Ticket.class);
                        // Matching compares the ticket number with each blocker entry using
                        // equals, and stops at the first hit.
                        if(OnShowTicketDone) {
                            for(int bl = 0; bl < listBlockTicket.size(); bl++) {
                                if(loadTicket.getNumber().equals(listBlockTicket.get(bl))) {
                                    loadTicket.setHighlight(true);
                                    break;
                                }
                            }
                        }
                        getData.add(loadTicket);
                    }

                    if(OnShowTicketDone) {
                        // highlighted tickets first
                        Collections.sort(getData, (one, two) -> Boolean.compare(two.isHighlight(), one.isHighlight()));
                        // Cleared here, so highlighting and sorting apply only to the first
                        // response after the preset.
                        OnShowTicketDone = false;
                    }

                    // If parsing throws before this point, onResetList stays set and the next
                    // successful load still starts from a fresh list.
                    if(onResetList) {
                        onResetList = false;
                        initList();
                    }
                    // Appends and notifies the whole adapter. An empty page marks the end of the
                    // list, and the empty view appears only when nothing at all has been loaded.
                    if(getData.size() > 0) {
                        listTicket.addAll(getData);
                        pageListAdapter.notifyDataSetChanged();

                        onListReachMax = false;
                        binding.pageEmpty.setVisibility(View.GONE);
                    } else {
                        onListReachMax = true;
                        if(listTicket.size() <= 0) binding.pageEmpty.setVisibility(View.VISIBLE);
                    }
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "List ticket", "Complete"));
                } catch (JSONException ex) {
                    // On a parse failure the list and paging state stay as they were.
                    Log.e(TAG, "TICKET_LOAD OnRequestSuccess: " + ex.getMessage(), ex);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "List ticket", ex.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
            @Override
            public void OnRequestFailed(ResponseData response) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "List ticket", response.getMessage()));
                // The spinner is cleared first so that a failed page does not block later loads.
                binding.pageRefresh.setRefreshing(false);
                if(response.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(response);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(response.getServerException()));
                }
                // When ERROR_SERVER_AUTH_EXPIRED returns false, a toast shows the error message
                // taken from the response body.
                if(!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(TicketListActivity.this, response.getResultData())) Toast.makeText(TicketListActivity.this, Tools.JsonGetErrorMessageForce(TicketListActivity.this, response.getResultData()), Toast.LENGTH_SHORT).show();
            }
        });
    }
    //=============================== START FILTER
    private void filterStatusOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Filter Open", "Status"));
        // The layout is made visible before the show animation starts, and currentPage is set at
        // once, so Back closes the overlay even during the animation.
        binding.windowFilterStatusLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
        windowFilterStatusAnimation.show(null);
    }
    private void filterStatusClose() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Filter Close", "Status"));
        // The layout is hidden and currentPage reset only when the hide animation completes. Until
        // then, Back calls close again.
        windowFilterStatusAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {}
            @Override
            public void OnAnimationComplete() {
                binding.windowFilterStatusLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
            @Override
            public void OnAnimationRepeat() {}
        });
    }
    /**
     * The pending status is stored as given. Both template buttons and every radio icon are reset,
     * then one is marked. An unknown value highlights Running, while tempFilterSelectedStatus
     * keeps the unknown value.
     */
    private void filterStatusAction(String status) {
        tempFilterSelectedStatus = status;
        binding.windowFilterStatusRunning.setBackgroundResource(R.drawable.curve_button_no);
        binding.windowFilterStatusComplete.setBackgroundResource(R.drawable.curve_button_no);
        for(ImageView check : filterStatusCheck) check.setImageResource(R.drawable.ic_radio_button_unchecked);
        switch (status) {
            case "template_running" -> binding.windowFilterStatusRunning.setBackgroundResource(R.drawable.curve_button_filter);
            case "template_complete" -> binding.windowFilterStatusComplete.setBackgroundResource(R.drawable.curve_button_filter);
            case "new" -> binding.windowFilterStatusNewCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "confirmed" -> binding.windowFilterStatusConfirmCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "started" -> binding.windowFilterStatusStartCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "restarted" -> binding.windowFilterStatusRestartCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "held" -> binding.windowFilterStatusHoldCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "done" -> binding.windowFilterStatusDoneCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "closed" -> binding.windowFilterStatusCloseCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "failed" -> binding.windowFilterStatusCancelCheck.setImageResource(R.drawable.ic_radio_button_checked);
            default -> binding.windowFilterStatusRunning.setBackgroundResource(R.drawable.curve_button_filter);
        }
    }
    private void filterStatusApply() {
        // The change is measured against the pending value before its mapping. For example, if
        // "closed" is applied and the user picks Complete, "closed" differs from
        // "template_complete", so the list reloads, and the applied value is set to "closed"
        // again.
        boolean isListValueChange = !filterSelectedStatus.equals(tempFilterSelectedStatus);

        filterSelectedStatus = tempFilterSelectedStatus;

        // The page button first takes the enabled look and the export button is hidden. Only the
        // completed and closed cases show export, and the default case restores the disabled look.
        binding.pageExportLayout.setVisibility(View.GONE);
        binding.pageFilterStatusLayout.setBackgroundResource(R.drawable.curve_filter_enable);
        binding.pageFilterStatusValue.setTextColor(getResources().getColor(R.color.white));
        binding.pageFilterStatusArrow.setColorFilter(getResources().getColor(R.color.white));

        String filterTitle;

        switch (tempFilterSelectedStatus) {
            case "template_complete" -> {
                filterTitle = Tools.getString(this, R.string.ticket_pager_complete);
                // "template_complete" is stored as "closed", so listLoad uses the completed-list
                // URL either way.
                filterSelectedStatus = "closed";
                binding.pageExportLayout.setVisibility(View.VISIBLE);
            }
            case "new" -> {
                filterTitle = Tools.getString(this, R.string.ticket_status_value_new);
            }
            case "confirmed" -> {
                filterTitle = Tools.getString(this, R.string.ticket_status_value_confirm);
            }
            case "started" -> {
                filterTitle = Tools.getString(this, R.string.ticket_status_value_start);
            }
            case "restarted" -> {
                filterTitle = Tools.getString(this, R.string.ticket_status_value_restart);
            }
            case "held" -> {
                filterTitle = Tools.getString(this, R.string.ticket_status_value_hold);
            }
            case "done" -> {
                filterTitle = Tools.getString(this, R.string.ticket_status_value_done);
            }
            case "closed" -> {
                filterTitle = Tools.getString(this, R.string.ticket_status_value_close);
                binding.pageExportLayout.setVisibility(View.VISIBLE);
            }
            case "failed" -> {
                filterTitle = Tools.getString(this, R.string.ticket_status_value_cancel);
            }
            // "template_running" and any unknown value land here and show the All title with the
            // disabled look.
            default -> {
                binding.pageFilterStatusLayout.setBackgroundResource(R.drawable.curve_filter_disable);
                binding.pageFilterStatusValue.setTextColor(getResources().getColor(R.color.dark_gray));
                binding.pageFilterStatusArrow.setColorFilter(getResources().getColor(R.color.dark_gray));
                filterTitle = Tools.getString(this, R.string.ticket_list_window_filter_status_all);
            }
        }

        binding.pageFilterStatusValue.setText(filterTitle);

        // During an init preset the overlay was never opened, so it is not closed. The flag is
        // then cleared so that later applies close it.
        if(!OnShowFilter && !OnShowTicketDone) filterStatusClose();
        OnShowFilter = false;

        // Reloads only when the applied status changed. Choosing the same status closes the
        // overlay without a request.
        if(isListValueChange) listRefresh();
    }
    private void filterTypeOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Filter Open", "Type"));
        binding.windowFilterTypeLayout.setVisibility(View.VISIBLE);
        currentPage = 2;
        windowFilterTypeAnimation.show(null);
    }
    private void filterTypeClose() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Filter Close", "Type"));
        windowFilterTypeAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {}
            @Override
            public void OnAnimationComplete() {
                binding.windowFilterTypeLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
            @Override
            public void OnAnimationRepeat() {}
        });
    }
    /**
     * Rows "1" to "4" map to indexes 0 to 3 of listFilterType, and any other value selects All
     * with a null type. Unlike the status and priority Actions, this method sets the pending value
     * inside the switch.
     */
    private void filterTypeAction(String status) {
        for(ImageView type : filterTypeCheck) type.setImageResource(R.drawable.ic_radio_button_unchecked);
        switch (status) {
            case "1" -> {
                binding.windowFilterTypeServiceCheck.setImageResource(R.drawable.ic_radio_button_checked);
                tempFilterSelectedType = listFilterType.get(0);
            }
            case "2" -> {
                binding.windowFilterTypeOtherCheck.setImageResource(R.drawable.ic_radio_button_checked);
                tempFilterSelectedType = listFilterType.get(1);
            }
            case "3" -> {
                binding.windowFilterTypeComplaintCheck.setImageResource(R.drawable.ic_radio_button_checked);
                tempFilterSelectedType = listFilterType.get(2);
            }
            case "4" -> {
                binding.windowFilterTypeComplaintRequestCheck.setImageResource(R.drawable.ic_radio_button_checked);
                tempFilterSelectedType = listFilterType.get(3);
            }
            default -> {
                binding.windowFilterTypeAllCheck.setImageResource(R.drawable.ic_radio_button_checked);
                tempFilterSelectedType = null;
            }
        }
    }
    private void filterTypeApply() {
        // A change means null against non-null, or two non-null types with different ids. For
        // example, going from All to Service is a change, and picking Service again when Service
        // is applied is not.
        boolean isListValueChange = ((tempFilterSelectedType != null && filterSelectedType == null) || (tempFilterSelectedType == null && filterSelectedType != null));
        if(tempFilterSelectedType != null && filterSelectedType != null) isListValueChange = !filterSelectedType.getId().equals(tempFilterSelectedType.getId());
        filterSelectedType = tempFilterSelectedType;

        binding.pageFilterTypeLayout.setBackgroundResource(R.drawable.curve_filter_enable);
        binding.pageFilterTypeValue.setTextColor(getResources().getColor(R.color.white));
        binding.pageFilterTypeArrow.setColorFilter(getResources().getColor(R.color.white));

        // A null type restores the disabled look and the All title; otherwise the page button
        // shows the type's alias.
        if(filterSelectedType == null) {
            binding.pageFilterTypeLayout.setBackgroundResource(R.drawable.curve_filter_disable);
            binding.pageFilterTypeValue.setTextColor(getResources().getColor(R.color.dark_gray));
            binding.pageFilterTypeArrow.setColorFilter(getResources().getColor(R.color.dark_gray));
            binding.pageFilterTypeValue.setText(Tools.getString(this, R.string.ticket_list_window_filter_type_all));
        }
        else binding.pageFilterTypeValue.setText(filterSelectedType.getAlias());

        // Closing comes before the refresh so that the overlay animates out while the request
        // runs.
        filterTypeClose();

        if(isListValueChange) listRefresh();
    }
    private void filterPriorityOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Filter Open", "Priority"));
        binding.windowFilterPriorityLayout.setVisibility(View.VISIBLE);
        currentPage = 3;
        windowFilterPriorityAnimation.show(null);
    }
    private void filterPriorityClose() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Filter Close", "Priority"));
        windowFilterPriorityAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {}
            @Override
            public void OnAnimationComplete() {
                binding.windowFilterPriorityLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
            @Override
            public void OnAnimationRepeat() {}
        });
    }
    /**
     * The pending value is stored as given. Values other than the three levels check the All icon,
     * and filterPriorityApply later treats them as no filter.
     */
    private void filterPriorityAction(String status) {
        tempFilterSelectedPriority = status;
        for(ImageView check : filterPriorityCheck) check.setImageResource(R.drawable.ic_radio_button_unchecked);
        switch (status) {
            case "filter_default" -> binding.windowFilterPriorityAllCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "low" -> binding.windowFilterPriorityLowCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "medium" -> binding.windowFilterPriorityMediumCheck.setImageResource(R.drawable.ic_radio_button_checked);
            case "high" -> binding.windowFilterPriorityHighCheck.setImageResource(R.drawable.ic_radio_button_checked);
            default -> binding.windowFilterPriorityAllCheck.setImageResource(R.drawable.ic_radio_button_checked);
        }
    }
    private void filterPriorityApply() {
        binding.pageFilterPriorityLayout.setBackgroundResource(R.drawable.curve_filter_enable);
        binding.pageFilterPriorityValue.setTextColor(getResources().getColor(R.color.white));
        binding.pageFilterPriorityArrow.setColorFilter(getResources().getColor(R.color.white));

        String filterValue;

        // The change is measured before the overwrite. For example, going from "filter_default" to
        // "high" reloads, and applying "high" again does not.
        boolean isListValueChange = !filterSelectedPriority.equals(tempFilterSelectedPriority);
        filterSelectedPriority = tempFilterSelectedPriority;

        // Only the three named levels get the enabled look; every other value falls to the All
        // title with the disabled look.
        switch (filterSelectedPriority) {
            case "low" -> {
                filterValue = Tools.getString(this, R.string.priority_low);
            }
            case "medium" -> {
                filterValue = Tools.getString(this, R.string.priority_medium);
            }
            case "high" -> {
                filterValue = Tools.getString(this, R.string.priority_high);
            }
            default -> {
                binding.pageFilterPriorityLayout.setBackgroundResource(R.drawable.curve_filter_disable);
                binding.pageFilterPriorityValue.setTextColor(getResources().getColor(R.color.dark_gray));
                binding.pageFilterPriorityArrow.setColorFilter(getResources().getColor(R.color.dark_gray));
                filterValue = Tools.getString(this, R.string.ticket_list_window_filter_priority_all);
            }
        }

        binding.pageFilterPriorityValue.setText(filterValue);

        filterPriorityClose();

        if(isListValueChange) listRefresh();
    }
    //=============================== START EXPORT
    private void exportOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Open"));
        binding.windowExportLayout.setVisibility(View.VISIBLE);
        // currentPage 4 makes Back call exportClose.
        currentPage = 4;
        windowExportAnimation.show(null);
    }
    private void exportClose() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Close"));
        windowExportAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {}
            @Override
            public void OnAnimationComplete() {
                binding.windowExportLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
            @Override
            public void OnAnimationRepeat() {}
        });
    }
    /**
     * The picker opens on the stored date of the chosen end. If the stored string does not parse,
     * a toast is shown and no picker opens.
     */
    private void exportSetDate(boolean dateStart) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date selectDate;
            if(dateStart) {
                selectDate = exportFormat.parse(exportDateStart);
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Set date start: " + exportDateStart));
            } else {
                selectDate = exportFormat.parse(exportDateEnd);
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Set date end: " + exportDateEnd));
            }
            calendar.setTime(selectDate);
        } catch (ParseException e) {
            Log.e(TAG, "EXPORT_SET_DATE: " + e.getMessage(), e);
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_parse_json_failed), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }

        datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker mView, int mYear, int mMonth, int mDay) {
                Calendar calendar = Calendar.getInstance();
                // Calendar.set keeps the current time of day, but only the date part is formatted,
                // so the stored value is a plain yyyy-MM-dd string. The start and end dates are
                // stored independently.
                calendar.set(mYear, mMonth, mDay);
                if(dateStart) {
                    exportDateStart = exportFormat.format(calendar.getTime());
                    binding.windowExportDateStart.setText(exportShow.format(calendar.getTime()));
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Select date start: " + exportDateStart));
                }
                else  {
                    exportDateEnd = exportFormat.format(calendar.getTime());
                    binding.windowExportDateEnd.setText(exportShow.format(calendar.getTime()));
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Select date end: " + exportDateEnd));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePicker.show();
    }
    private void exportAction() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Open file manager"));
        // The default target is a folder named after the app on external storage. The file name is
        // "ticket_" plus both dates with their dashes removed, in the pattern
        // ticket_yyyyMMdd_yyyyMMdd.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name);
        exportFileName = "ticket_" + exportDateStart.replace("-", "") + "_" + exportDateEnd.replace("-", "");
        exportFileFormat = ".xls";
        exportFileMime = "application/vnd.ms-excel";
        exportFilePath = filePath + File.separator + exportFileName + exportFileFormat;
        exportFileUri = Uri.parse(exportFilePath);

        // On KitKat and later the user picks the target through the create-document screen, and
        // the launcher callback replaces the URI and path. Older versions close the overlay and
        // download straight to the default path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent manager = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            manager.addCategory(Intent.CATEGORY_OPENABLE);
            manager.addCategory(Intent.CATEGORY_OPENABLE);
            manager.setType(exportFileMime);
            manager.putExtra(Intent.EXTRA_TITLE, exportFileName);
            windowExportDirectoryRequester.launch(manager);
        } else {
            exportClose();
            exportRequest(false);
        }
    }
    /**
     * The loading overlay is reset to an indeterminate bar with zero size and no error. A retry
     * skips reopening the overlay, because it is already showing from the failed attempt.
     */
    private void exportRequest(boolean retry) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Download progress"));
        binding.windowDownloadLoadingError.setVisibility(View.GONE);
        binding.windowDownloadLoadingRetry.setVisibility(View.GONE);
        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
        binding.windowDownloadLoadingBar.setProgress(0);
        binding.windowDownloadLoadingBar.setSecondaryProgress(0);
        binding.windowDownloadLoadingBar.setIndeterminate(true);
        binding.windowDownloadLoadingSize.setText("0 KB");
        binding.windowDownloadLoadingPercent.setVisibility(View.GONE);
        binding.windowDownloadLoadingTotal.setVisibility(View.GONE);
        String filenameTitle = exportFileName + exportFileFormat;
        binding.windowDownloadLoadingFileName.setText(filenameTitle);

        if(!retry) {
            binding.windowDownloadLoadingLayout.setVisibility(View.VISIBLE);
            currentPage = 5;
            windowDownloadLoadingAnimation.show(null);
        }

        // Only the two export dates go into the export URL; the applied list filters are not sent.
        String exportURL = URLApiHandler.TICKET_EXPORT_LIST(this, exportDateStart, exportDateEnd);
        exportDownloader = ServerAccess.requestDownloader(this, exportURL, CacheHandler.ACCOUNT_GET_API_TOKEN(this), exportFileUri, exportFilePath, exportFileName, exportFileFormat, new ServerAccess.DownloadListener() {
            @Override
            public void OnDownloadSuccess(File result) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "Download Complete"));
                // The result overlay is shown only after the loading overlay finishes hiding.
                // currentPage becomes 6 so that Back calls exportDownloadClose, and the downloader
                // reference is cleared so that cancel has nothing to act on.
                windowDownloadLoadingAnimation.hide(new AnimationHandler.Listener() {
                    @Override
                    public void OnAnimationStart() { }
                    @Override
                    public void OnAnimationComplete() {
                        binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                        binding.windowDownloadResultLayout.setVisibility(View.VISIBLE);
                        currentPage = 6;
                        exportDownloader = null;

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(exportFileUri, exportFileMime);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // The Open button is shown only when some app can view this MIME type.
                        // Without one, Close is styled as the single main button.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            binding.windowDownloadResultNavOpen.setVisibility(View.VISIBLE);
                            binding.windowDownloadResultNavClose.setVisibility(View.VISIBLE);
                            binding.windowDownloadResultNavClose.setBackground(null);
                            binding.windowDownloadResultNavClose.setTextColor(getResources().getColor(R.color.text_color_1));
                        } else {
                            binding.windowDownloadResultNavOpen.setVisibility(View.GONE);
                            binding.windowDownloadResultNavClose.setVisibility(View.VISIBLE);
                            binding.windowDownloadResultNavClose.setBackgroundResource(R.drawable.curve_button_yes);
                            binding.windowDownloadResultNavClose.setTextColor(getResources().getColor(R.color.white));
                        }

                        binding.windowDownloadResultFileType.setImageResource(R.drawable.design_document);
                        String filenameTitle = exportFileName + exportFileFormat;
                        binding.windowDownloadResultFileName.setText(filenameTitle);
                        binding.windowDownloadResultMessage.setText(Tools.getString(TicketListActivity.this, R.string.ticket_list_window_export_success_message));
                        binding.windowDownloadResultFolderName.setText(exportFilePath);
                        windowDownloadResultAnimation.show(null);
                    }
                    @Override
                    public void OnAnimationRepeat() { }
                });

            }
            @Override
            public void OnDownloadProgress(int percent, int currentSize, int totalSize) {
                String sizeFormat = null;
                // A size under 1000 KB is shown in KB, under 1000 MB in MB, and otherwise in GB,
                // as computed by the Tools helpers.
                if(Tools.GetSizeInKB(currentSize) < 1000) sizeFormat = String.valueOf(Tools.GetSizeInKB(currentSize)) + "KB";
                else if(Tools.GetSizeInMB(currentSize) < 1000) sizeFormat = String.valueOf(Tools.GetSizeInMB(currentSize)) + "MB";
                else sizeFormat = String.valueOf(Tools.GetSizeInGB(currentSize)) + "GB";
                binding.windowDownloadLoadingSize.setText(sizeFormat);
            }
            @Override
            public void OnDownloadFailed(ResponseData response) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Export", response.getMessage()));
                if(response.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(response);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(response.getServerException()));
                }
                // The loading overlay stays open with currentPage 5 and offers Retry and Cancel.
                // exportDownloader still holds the failed request, so Cancel can act on it.
                binding.windowDownloadLoadingError.setVisibility(View.VISIBLE);
                binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
                binding.windowDownloadLoadingRetry.setVisibility(View.VISIBLE);
                binding.windowDownloadLoadingBar.setProgress(0);
            }
        });
    }
    private void exportCancel() {
        // The download counts as cancelled if the cancel call or isCancelled reports true. Only
        // then is the reference cleared and the overlay closed. Below Android 11, any file already
        // written at exportFilePath is also deleted.
        boolean isCancelled = false;
        if(exportDownloader != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "cancel"));
            isCancelled = exportDownloader.cancel(false) || exportDownloader.isCancelled();
        }

        if(isCancelled) {
            exportDownloader = null;
            Toast.makeText(TicketListActivity.this, Tools.getString(TicketListActivity.this, R.string.ticket_detail_download_cancel_message), Toast.LENGTH_SHORT).show();
            exportLoadingClose();
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                File downloadedFile = new File(exportFilePath);
                if (downloadedFile.exists()) downloadedFile.delete();
            }
        }
    }
    private void exportRetry() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "retry"));
        // Reuses the URI, path and dates from the failed attempt, so the same file target is
        // written again.
        exportRequest(true);
    }
    private void exportDownloadOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Export", "open file"));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(exportFileUri, exportFileMime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The viewer is started only when an app can handle the URI and MIME type, and the result
        // overlay is closed after launching. Otherwise a toast says the file cannot be opened, and
        // the overlay stays.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            exportDownloadClose();
        } else {
            Toast.makeText(this, Tools.getString(this, R.string.toast_file_open_not_supported), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Hides the loading overlay after a cancel; like the other close methods, it resets
     * currentPage to 0 only when the animation completes.
     */
    private void exportLoadingClose() {
        windowDownloadLoadingAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {}
            @Override
            public void OnAnimationComplete() {
                binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
            @Override
            public void OnAnimationRepeat() {}
        });
    }
    /**
     * Both the Close button and a successful open end here. currentPage returns to 0 once the
     * result overlay has finished hiding.
     */
    private void exportDownloadClose() {
        windowDownloadResultAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {}
            @Override
            public void OnAnimationComplete() {
                binding.windowDownloadResultLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
            @Override
            public void OnAnimationRepeat() {}
        });
    }
}
