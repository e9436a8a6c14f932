/*
 * Shows a paged, searchable list of plannings loaded from the server, with a status filter panel,
 * a date-range filter panel and a date picker panel that slide over the list. init runs on each
 * onStart. It wires the listeners, resets the filters and loads the first page. loadListPlan
 * builds the request URL from the applied status, date range, search text and offset, then appends
 * the parsed results to listPlannings, which the adapter renders. Filter choices sit in temp
 * fields until a submit step copies them into the fields the request reads. currentPage records
 * which layer is open, so onBackPressed closes the topmost panel instead of leaving the screen.
 */
package com.solvifen.stscustomer.Activity.Plannings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixbelia.verticalscrollpicker.VerticalScrollPicker;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityPlanningBinding;
import com.solvifen.stscustomer.model.Plannings;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlanningActivity extends AppCompatActivity {

    private static final String TAG = "PlanningActivity";
    private ActivityPlanningBinding binding;
    private Gson gson;

    /**
     * Which layer is on top: 0 is the list, 1 the status panel, 2 the date filter panel and 3 the
     * date picker. onBackPressed switches on this value, and each open or close method keeps it in
     * step.
     */
    private int currentPage;
    private AnimationHandler.SlideAnimation filterStatusPanelAnimation, filterDatePanelAnimation, datePickerPanelAnimation;
    private PlanningListAdapter adapter;
    /**
     * Backing list shared with the adapter. initList replaces both together, so new items must be
     * added to this field, followed by notifyDataSetChanged.
     */
    private ArrayList<Plannings> listPlannings = new ArrayList<>();

    //settings
    private RemoteConfiguration.AppSettings.Ticket.PlanningSettings settings;

    //filters
    private ArrayList<ImageView> filterStatusCheck = new ArrayList<>();
    /**
     * filterStatus is the applied value that loadListPlan reads; "filter_default" or empty means
     * no status query. tempFilterStatus is the radio choice in the open panel and only reaches
     * filterStatus through filterStatusApply.
     */
    private String filterStatus = null, tempFilterStatus = null;
    /**
     * Tells datePickerApply which end of the range the open picker is editing; filterDateSet sets
     * it.
     */
    private boolean onFilterSetStart = false;

    /**
     * Dates are kept as yyyy-MM-dd strings, and an empty applied value means no date filter. The
     * temp pair holds picks that filterDateApply has not yet copied into the applied pair.
     */
    private String filterDateStart = null, filterDateEnd = null, tempFilterDateStart = null, tempFilterDateEnd = null;
    /**
     * datePickerValue is the picked date as a string for the request; datePickerShowValue is the
     * text shown on the start or end button.
     */
    private String datePickerValue = null, datePickerShowValue = null;

    //data
    private int currentOffsetValue = 0;
    /**
     * onListReachMax is set when a page comes back empty and stops onLastPosition from asking for
     * more. onResetList makes the next successful response rebuild the list before adding, so a
     * refresh replaces the items instead of appending to them.
     */
    private boolean onListReachMax = false, onResetList = false;

    /**
     * A requestCode of 0 means a plain startActivity, and flags of 0 leave the intent's flags
     * untouched. finish closes the calling activity after the launch.
     */
    public static void Start(Activity activity, int requestCode, int flags, boolean finish) {
        Intent intent = new Intent(activity, PlanningActivity.class);
        if (flags != 0) {
            intent.setFlags(flags);
        }
        if (requestCode != 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Builds the same intent as Start without launching it, for callers that start it themselves.
     */
    public static Intent Direction(Context context, int flags) {
        Intent intent = new Intent(context, PlanningActivity.class);
        if (flags != 0) {
            intent.setFlags(flags);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlanningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Callers that start this screen for a result get RESULT_CANCELED; nothing in this class
        // sets any other result.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init() runs on every onStart, so coming back from another screen rebinds listeners,
        // resets the status filter to "filter_default", clears the date filter and reloads the
        // list from the first page.
        init();
    }

    private void init() {

        //settings
        if (CacheHandler.DEV_MODE_IS_ENABLED(this)) {
            // In dev mode with the default-ticket switch on, a newly built PlanningSettings is
            // used instead of the remotely fetched one.
            settings = CacheHandler.DEV_MODE_IS_FIREBASE_APP_DEFAULT_TICKET_ACTIVE(this) ? new RemoteConfiguration.AppSettings.Ticket.PlanningSettings() :
                    RemoteConfiguration.AppSettings.Companion.get(this).getTicket().getPlanningSettings();
        } else {
            settings = RemoteConfiguration.AppSettings.Companion.get(this).getTicket().getPlanningSettings();
        }

        //listener
        binding.header.setOnActionListener(this::onBackPressed);

        binding.pageRefresh.setOnRefreshListener(this::listRefresh);

        // The keyboard's search key hides the keyboard and reloads from the first page. Returning
        // true consumes the action; other actions fall through to the default handling.
        binding.pageSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Tools.HideKeyboard(this, binding.pageSearchInput, true);
                listSearch();
                return true;
            }
            return false;
        });

        binding.headerFilterLayout.setOnClickListener(v -> filterDateOpen());
        binding.pageSearchBtn.setOnClickListener(v -> listSearch());
        binding.pageFilterStatusLayout.setOnClickListener(v -> filterStatusOpen());

        // Every close button goes through onBackPressed, so closing a panel always follows the
        // same currentPage-based path.
        binding.windowFilterStatusClose.setOnClickListener(v -> onBackPressed());
        binding.windowFilterStatusAllLayout.setOnClickListener(v -> filterStatusAction("filter_default"));
        binding.windowFilterStatusPlanLayout.setOnClickListener(v -> filterStatusAction("plan"));
        binding.windowFilterStatusPassLayout.setOnClickListener(v -> filterStatusAction("pass"));
        binding.windowFilterStatusFailLayout.setOnClickListener(v -> filterStatusAction("fail"));
        binding.windowFilterStatusSubmit.setOnClickListener(v -> filterStatusApply());

        binding.windowFilterDateClose.setOnClickListener(v -> onBackPressed());
        binding.windowFilterDateStart.setOnClickListener(v -> filterDateSet(true));
        binding.windowFilterDateEnd.setOnClickListener(v -> filterDateSet(false));
        binding.windowFilterDateReset.setOnClickListener(v -> filterDateReset());
        binding.windowFilterDateSubmit.setOnClickListener(v -> filterDateApply());

        binding.windowDatePickerClose.setOnClickListener(v -> onBackPressed());
        binding.windowDatePickerApply.setOnClickListener(v -> datePickerApply());

        //view components
        binding.header.showSubTitle(false);
        binding.header.setSubTitle("");
        binding.pageSearchInput.setText("");
        binding.pageEmpty.setVisibility(View.GONE);
        binding.windowFilterStatusLayout.setVisibility(View.GONE);
        binding.windowFilterDateLayout.setVisibility(View.GONE);
        binding.windowDatePickerLayout.setVisibility(View.GONE);
        gson = new Gson();
        currentPage = 0;

        // The date filter buttons show today's date in the selected language's locale, even though
        // no date filter is applied yet.
        String today = new SimpleDateFormat("dd MMMM yyyy", CacheHandler.LOCALE_SELECTED_LANG(this).getLocale()).format(Calendar.getInstance().getTime());
        binding.windowFilterDateStart.setText(today);
        binding.windowFilterDateEnd.setText(today);

        //init
        currentOffsetValue = 0;
        onListReachMax = false;
        // Order matters: initList creates the adapter that the load fills, and initWindow sets
        // filterStatus to "filter_default" and empties the dates before loadListPlan builds its
        // URL. onResetList is not needed here because initList has just made a fresh list.
        initList();
        initSettings();
        initWindow();
        loadListPlan();
    }

    private void initSettings() {
        // Hides the status filter chip when the settings disable it. filterStatus is still reset
        // to the default in initWindow.
        binding.pageFilterStatusLayout.setVisibility(settings.getEnableFilterStatus() ? View.VISIBLE : View.GONE);
    }

    private void initWindow() {
        // On the first run filterStatusCheck is still empty, so nothing is unchecked and only the
        // default branch's direct check applies. The list of radio icons is rebuilt just below.
        filterStatusAction("filter_default");
        // Set alongside the temp value, so the changed check in filterStatusApply compares against
        // the default.
        filterStatus = "filter_default";
        binding.pageFilterStatusValue.setText(Tools.getString(this, R.string.plannings_filter_status_all));
        binding.pageFilterStatusLayout.setBackgroundResource(R.drawable.curve_filter_disable);
        binding.pageFilterStatusValue.setTextColor(getResources().getColor(R.color.dark_gray));
        binding.pageFilterStatusArrow.setColorFilter(getResources().getColor(R.color.dark_gray));

        filterDateStart = "";
        filterDateEnd = "";

        // Holds every radio icon that filterStatusAction unchecks before it checks the chosen one.
        filterStatusCheck = new ArrayList<>();
        filterStatusCheck.add(binding.windowFilterStatusAllCheck);
        filterStatusCheck.add(binding.windowFilterStatusPlanCheck);
        filterStatusCheck.add(binding.windowFilterStatusPassCheck);
        filterStatusCheck.add(binding.windowFilterStatusFailCheck);

        // Each panel gets its own slide animation, which fades that panel's backdrop layout
        // between a dark translucent color and transparent.
        filterStatusPanelAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowFilterStatusPanel);
        filterStatusPanelAnimation.setFadeBackgroundLayout(binding.windowFilterStatusLayout, R.color.blackTrans2, R.color.trans);
        filterStatusPanelAnimation.setMovementShow(2);
        filterStatusPanelAnimation.setMovementHide(1);
        filterStatusPanelAnimation.init();

        filterDatePanelAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowFilterDatePanel);
        filterDatePanelAnimation.setFadeBackgroundLayout(binding.windowFilterDateLayout, R.color.blackTrans2, R.color.trans);
        filterDatePanelAnimation.setMovementShow(2);
        filterDatePanelAnimation.setMovementHide(1);
        filterDatePanelAnimation.init();

        datePickerPanelAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowDatePickerPanel);
        datePickerPanelAnimation.setFadeBackgroundLayout(binding.windowDatePickerLayout, R.color.blackTrans2, R.color.trans);
        datePickerPanelAnimation.setMovementShow(4097);
        datePickerPanelAnimation.setMovementHide(4097);
        datePickerPanelAnimation.init();
    }

    private void initList() {
        listPlannings = new ArrayList<>();
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new PlanningListAdapter(this, listPlannings, new PlanningListAdapter.Listener() {
            @Override
            public void onSelectPlannings(Plannings plannings) {
                // Taps on a planning without nested ticket data do nothing; otherwise the ticket
                // detail screen opens for that ticket.
                if (plannings != null && plannings.getTicketJSON() != null && plannings.getTicketJSON().getData() != null) {
                    TicketDetailActivity.Start(PlanningActivity.this, plannings.getTicketJSON().getData(), 0, 0, false);
                }
            }

            @Override
            public void onLastPosition() {
                // Loads the next page only when the end has not been reached and no request is in
                // flight, since the refresh spinner doubles as the loading flag. The size check
                // skips paging when fewer than 8 items are loaded. For example, with 8 items shown
                // the offset becomes 8 and the next request asks for 8 items starting at 8.
                if (!onListReachMax && !binding.pageRefresh.isRefreshing()) {
                    if (listPlannings.size() >= 8) {
                        currentOffsetValue += 8;
                        loadListPlan();
                    }
                }
            }
        });
        binding.pageList.setLayoutManager(layout);
        binding.pageList.setAdapter(adapter);
    }

    /**
     * Search is a refresh, because loadListPlan reads the search box text itself.
     */
    private void listSearch() {
        listRefresh();
    }

    /**
     * Old items stay visible until the response arrives; onResetList then swaps in a fresh list.
     * If the request fails, the flag stays set, so the next successful load still replaces the
     * list.
     */
    private void listRefresh() {
        currentOffsetValue = 0;
        onListReachMax = false;
        onResetList = true;
        loadListPlan();
    }

    private void loadListPlan() {
        // The spinner stays on for the whole request and is turned off at the start of both
        // callbacks.
        binding.pageRefresh.setRefreshing(true);

        // Query parts are added in order: status, then the date range (only when both ends are
        // non-empty), then search, then the page size 8 with the current offset. For example,
        // status "pass", no dates and offset 16 pass the base URL through QUERY_PLAN_STATUS and
        // then QUERY_OFFSET(url, 8, 16).
        String url = URLApiHandler.PLANNINGS(this);

        if (!TextUtils.isEmpty(filterStatus) && !filterStatus.equals("filter_default")) {
            url = URLApiHandler.QUERY_PLAN_STATUS(url, filterStatus);
        }

        if (!TextUtils.isEmpty(filterDateStart) && !TextUtils.isEmpty(filterDateEnd)) {
            url = URLApiHandler.PARAMS_FILTER_DATE(url, filterDateStart, filterDateEnd);
        }

        String searchValue = binding.pageSearchInput.getText().toString();

        if (!TextUtils.isEmpty(searchValue)) {
            url = URLApiHandler.QUERY_SEARCH(url, searchValue);
        }

        url = URLApiHandler.QUERY_OFFSET(url, 8, currentOffsetValue);

        ServerAccess.Call(this, "GET", url, CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData result) {
                binding.pageRefresh.setRefreshing(false);
                try {
                    // Each array item is mapped to a Plannings by Gson. A JSONException anywhere
                    // drops the whole page and is only logged.
                    JSONObject object = new JSONObject(result.getResultData());
                    JSONArray array = Tools.JsonGetArrayData(object);

                    ArrayList<Plannings> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        Plannings ticket;
                        ticket = gson.fromJson(json.toString(), Plannings.class);
                        list.add(ticket);
                    }

                    // The reset happens only after parsing succeeds, so a parse failure leaves the
                    // old list on screen and onResetList still set.
                    if(onResetList){
                        onResetList = false;
                        initList();
                    }

                    // An empty page marks the end of the data. The empty view appears only when
                    // nothing at all has been loaded.
                    if (list.size() > 0) {
                        listPlannings.addAll(list);
                        adapter.notifyDataSetChanged();
                        binding.pageEmpty.setVisibility(View.GONE);
                    } else {
                        onListReachMax = true;
                        if (listPlannings.size() <= 0) {
                            binding.pageEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "REQUEST_LIST_DATA OnRequestSuccess: " + e.getMessage(), e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData result) {
                binding.pageRefresh.setRefreshing(false);

                // Server errors are recorded to Crashlytics after FIREBASE_KEY_SET is given the
                // response.
                if (result.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(result);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(result.getServerException()));
                }

                // The toast is skipped when ERROR_SERVER_AUTH_EXPIRED returns true for this
                // response body.
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(PlanningActivity.this, result.getResultData())) {
                    Toast.makeText(PlanningActivity.this, Tools.JsonGetErrorMessageForce(PlanningActivity.this, result.getResultData()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void filterStatusOpen() {
        binding.windowFilterStatusLayout.setVisibility(View.VISIBLE);
        // Setting currentPage makes back close this panel rather than the screen.
        currentPage = 1;
        filterStatusPanelAnimation.show(null);
    }

    private void filterStatusClose() {
        filterStatusPanelAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowFilterStatusLayout.setVisibility(View.GONE);
                // The layer is hidden and currentPage reset only once the animation completes, so
                // a back press during the animation still targets this panel.
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    /**
     * Changes only the pending choice and the radio icons; no request is made. An unknown status
     * falls to the default branch and checks "All".
     */
    private void filterStatusAction(String status) {
        tempFilterStatus = status;

        for (ImageView v : filterStatusCheck) {
            v.setImageResource(R.drawable.ic_radio_button_unchecked);
        }

        switch (tempFilterStatus) {
            case "plan":
                binding.windowFilterStatusPlanCheck.setImageResource(R.drawable.ic_radio_button_checked);
                break;
            case "pass":
                binding.windowFilterStatusPassCheck.setImageResource(R.drawable.ic_radio_button_checked);
                break;
            case "fail":
                binding.windowFilterStatusFailCheck.setImageResource(R.drawable.ic_radio_button_checked);
                break;
            default:
                binding.windowFilterStatusAllCheck.setImageResource(R.drawable.ic_radio_button_checked);
                break;
        }
    }

    private void filterStatusApply() {
        // The list reloads only when the pending status differs from the applied one. Reopening
        // the panel and submitting the same choice just closes it.
        boolean changed = !filterStatus.equals(tempFilterStatus);

        filterStatus = tempFilterStatus;
        binding.pageFilterStatusLayout.setBackgroundResource(R.drawable.curve_filter_enable);
        binding.pageFilterStatusValue.setTextColor(getResources().getColor(R.color.white));
        binding.pageFilterStatusArrow.setColorFilter(getResources().getColor(R.color.white));

        String status;
        switch (filterStatus) {
            case "plan":
                status = Tools.getString(this, R.string.plannings_filter_status_plan);
                break;
            case "pass":
                status = Tools.getString(this, R.string.plannings_filter_status_pass);
                break;
            case "fail":
                status = Tools.getString(this, R.string.plannings_filter_status_fail);
                break;
            default:
                status = Tools.getString(this, R.string.plannings_filter_status_all);
                // The chip is first styled as active; the default branch then restyles it as
                // inactive, so "All" never looks like an active filter.
                binding.pageFilterStatusLayout.setBackgroundResource(R.drawable.curve_filter_disable);
                binding.pageFilterStatusValue.setTextColor(getResources().getColor(R.color.dark_gray));
                binding.pageFilterStatusArrow.setColorFilter(getResources().getColor(R.color.dark_gray));
                break;
        }

        binding.pageFilterStatusValue.setText(status);

        filterStatusClose();

        if (changed) {
            listRefresh();
        }
    }

    private void filterDateOpen() {
        binding.windowFilterDateLayout.setVisibility(View.VISIBLE);
        currentPage = 2;
        filterDatePanelAnimation.show(null);

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().getTime());

        // Fills any empty temp end with today, so submitting without picking still yields a range.
        if (TextUtils.isEmpty(tempFilterDateStart)) {
            tempFilterDateStart  = today;
        }
        if (TextUtils.isEmpty(tempFilterDateEnd)) {
            tempFilterDateEnd = today;
        }
    }

    private void filterDateClose() {
        filterDatePanelAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    private void filterDateSet(boolean start) {

        // Reopening the picker for one end resets its temp value to the applied one, discarding an
        // earlier pick that was not submitted. The picker starts on that applied date, or on today
        // when none exists.
        onFilterSetStart = start;

        binding.windowDatePickerTitle.setText(
                Tools.getString(this, onFilterSetStart ? R.string.plannings_filter_date_start :
                R.string.plannings_filter_date_end)
        );

        String date = new SimpleDateFormat("yyyy-MM-dd", CacheHandler.LOCALE_SELECTED_LANG(this).getLocale()).format(Calendar.getInstance().getTime());
        if (onFilterSetStart) {
            tempFilterDateStart = filterDateStart;
            if (!TextUtils.isEmpty(tempFilterDateStart)) {
                date = tempFilterDateStart;
            }
        } else {
            tempFilterDateEnd = filterDateEnd;
            if (!TextUtils.isEmpty(tempFilterDateEnd)) {
                date = tempFilterDateEnd;
            }
        }

        VerticalScrollPicker.BuildDatePicker(true, date, "MMMM",
                CacheHandler.LOCALE_SELECTED_LANG(this).getLocale(), 3,
                2000, binding.windowDatePickerDay, binding.windowDatePickerMonth,
                binding.windowDatePickerYear, new VerticalScrollPicker.OnCompileResultDate() {
                    @Override
                    public void OnResultDate(String date, VerticalScrollPicker.Data day, VerticalScrollPicker.Data month, VerticalScrollPicker.Data year) {
                        // The picker reports every date it compiles here; datePickerApply reads
                        // the last values.
                        datePickerValue = date;
                        datePickerShowValue = VerticalScrollPicker.CompileDateShowData(day, month, year);
                    }
                }
        );

        // When called on the UI thread, as from the click listeners here, runOnUiThread runs
        // datePickerOpen at once.
        runOnUiThread(this::datePickerOpen);
    }

    /**
     * Clears both the applied and pending dates, resets the buttons to today, hides the header
     * subtitle, reloads without a date filter and closes the panel.
     */
    private void filterDateReset() {
        tempFilterDateStart = "";
        filterDateStart = "";

        tempFilterDateEnd = "";
        filterDateEnd = "";

        String date = new SimpleDateFormat("dd MMMM yyyy", CacheHandler.LOCALE_SELECTED_LANG(this).getLocale()).format(Calendar.getInstance().getTime());
        binding.windowFilterDateStart.setText(date);
        binding.windowFilterDateEnd.setText(date);

        binding.header.showSubTitle(false);
        binding.header.setSubTitle("");

        listRefresh();
        filterDateClose();
    }

    private void filterDateApply() {
        filterDateStart = tempFilterDateStart;
        filterDateEnd = tempFilterDateEnd;

        // A missing end copies the other, so picking only the start gives a one-day range. If both
        // are empty, the block below uses today for both.
        if (TextUtils.isEmpty(filterDateStart)) {
            filterDateStart = filterDateEnd;
        }

        if (TextUtils.isEmpty(filterDateEnd)) {
            filterDateEnd = filterDateStart;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", CacheHandler.LOCALE_SELECTED_LANG(this).getLocale());
        SimpleDateFormat formatShort = new SimpleDateFormat("dd MMM", CacheHandler.LOCALE_SELECTED_LANG(this).getLocale());
        SimpleDateFormat formatLong = new SimpleDateFormat("dd MMM yyyy", CacheHandler.LOCALE_SELECTED_LANG(this).getLocale());

        if (TextUtils.isEmpty(filterDateStart) && TextUtils.isEmpty(filterDateEnd)){
            filterDateStart = format.format(Calendar.getInstance().getTime());
            filterDateEnd = filterDateStart;
        }

        String label;
        // The header label depends on the range: a single day shows as "dd MMM"; two days in the
        // same year show as "dd MMM - dd MMM"; days in different years add the year to both. If
        // parsing fails, the raw yyyy-MM-dd strings are used.
        if (filterDateStart.equals(filterDateEnd)) {
            try {
                Date date = format.parse(filterDateStart);
                label = date != null ? formatShort.format(date) : filterDateStart;
            } catch (ParseException e) {
                label = filterDateStart;
            }
        } else {
            try {
                Date dateA = format.parse(filterDateStart);
                Date dateB = format.parse(filterDateEnd);

                boolean sameYear = true;
                if (dateA != null && dateB != null) {
                    Calendar a = Calendar.getInstance();
                    a.setTime(dateA);

                    Calendar b = Calendar.getInstance();
                    b.setTime(dateB);

                    sameYear = a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
                }

                label = "";
                if (dateA != null) {
                    label += sameYear ? formatShort.format(dateA) : formatLong.format(dateA);
                } else {
                    label += filterDateStart;
                }

                // The separator is added only when the start part is non-empty. When parsing
                // throws, the two raw strings are joined by a newline instead.
                if (!TextUtils.isEmpty(label)) {
                    label += " - ";
                }

                if (dateB != null) {
                    label += sameYear ? formatShort.format(dateB) : formatLong.format(dateB);
                } else {
                    label += filterDateEnd;
                }

            } catch (ParseException e) {
                label = filterDateStart + "\n" + filterDateEnd;
            }
        }

        if (!TextUtils.isEmpty(label)) {
            binding.header.showSubTitle(true);
            binding.header.setSubTitle(label);
        } else {
            binding.header.showSubTitle(false);
        }

        // The reload starts while the panel's close animation runs.
        listRefresh();
        filterDateClose();
    }

    private void datePickerOpen() {
        binding.windowDatePickerLayout.setVisibility(View.VISIBLE);
        currentPage = 3;
        datePickerPanelAnimation.show(null);
    }

    private void datePickerClose() {
        datePickerPanelAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                // Returns to 2 because the date filter panel is still open beneath the picker.
                currentPage = 2;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    private void datePickerApply() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", CacheHandler.getLocale(this));
        SimpleDateFormat formatShow = new SimpleDateFormat("dd MMMM yyyy", CacheHandler.getLocale(this));

        try {
            // Parsing and then reformatting normalises the picked value to yyyy-MM-dd and rebuilds
            // the shown text as dd MMMM yyyy. If parsing fails, the callback's values are kept
            // unchanged.
            Date date = format.parse(datePickerValue);
            if (date != null) {
                datePickerValue = format.format(date);
                datePickerShowValue = formatShow.format(date);
            }
        } catch (ParseException e) {
            Log.e(TAG, "datePickerApply: " + e.getMessage(), e);
        }

        // Only the pending value and the button text change; the filter takes effect when the date
        // panel's submit calls filterDateApply.
        if (onFilterSetStart) {
            binding.windowFilterDateStart.setText(datePickerShowValue);
            tempFilterDateStart = datePickerValue;
        } else {
            binding.windowFilterDateEnd.setText(datePickerShowValue);
            tempFilterDateEnd = datePickerValue;
        }

        datePickerClose();
    }

    @Override
    public void onBackPressed() {

        //region Handle back pressed on each page
        switch (currentPage) {
            // At the list level the default back handling runs, then finish. Any currentPage
            // outside 0 to 3 makes back do nothing.
            case 0:
                super.onBackPressed();
                finish();
                break;
            case 1:
                filterStatusClose();
                break;
            case 2:
                filterDateClose();
                break;
            case 3:
                datePickerClose();
                break;
            default:
                break;
        }
    }
    //endregion
}
