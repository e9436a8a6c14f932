/*
 * Runs the customer dashboard home screen. It shows the profile name with a time-of-day greeting,
 * the point total, ticket counts for three statuses, a horizontal list of done tickets, an unread
 * broadcast badge, a looping banner carousel and an in-app update panel driven by the host. INIT
 * supplies the activity, context and settings that view setup and every request use, so it belongs
 * before view creation; INIT_DATA then issues the requests. Points, ticket counts, done tickets
 * and broadcasts re-poll through Handler countdowns restarted after each response. onDestroy
 * raises the stop flags ending those loops and nulls binding, which the network callbacks check
 * before touching views.
 */
package com.solvifen.stscustomer.Activity.Dashboard.Home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.Activity.Broadcast.BroadcastActivity;
import com.solvifen.stscustomer.Activity.Instruments.List.InstrumentListActivity;
import com.solvifen.stscustomer.Activity.Plannings.PlanningActivity;
import com.solvifen.stscustomer.Activity.Points.History.PointsHistoryActivity;
import com.solvifen.stscustomer.Activity.TestProject.TestProjectActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.Activity.Ticket.Open.Type.TicketOpenTypeActivity;
import com.solvifen.stscustomer.Fragment.DashboardBanner.DashboardBannerFragment;
import com.solvifen.stscustomer.Fragment.DashboardBanner.DashboardBannerPagerAdapter;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.DashboardHomeFragmentBinding;
import com.solvifen.stscustomer.model.BannerModel;
import com.solvifen.stscustomer.model.Profile;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;
import com.solvifen.stscustomer.utils.VAR;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built through the empty constructor, with its collaborators arriving later through INIT rather
 * than fragment arguments, so a freshly constructed instance has null activity, context and
 * settings until INIT is called on it.
 */
public class DashboardHomeFragment extends Fragment  {

    private static final String TAG = "DashboardHomeFragment";

    private Activity activity = null;
    private Context context = null;
    /**
     * Read once in INIT; onViewCreated uses settings for the banner aspect ratio and pointSettings
     * to decide whether the points area opens the history screen.
     */
    private RemoteConfiguration.AppSettings.Settings settings = null;
    private RemoteConfiguration.AppSettings.Points pointSettings = null;

    /**
     * Set in onCreateView and nulled in onDestroy; network callbacks and delayed runnables test it
     * for null because their responses can arrive after the fragment is gone.
     */
    private DashboardHomeFragmentBinding binding;
    // BANNER ==============================================
    private ArrayList<BannerModel> listBanner = new ArrayList<>();
    /**
     * One marker ImageView per banner, appended in the same order as listBanner, so marker i
     * stands for banner i.
     */
    private ArrayList<ImageView> listBannerMarker = new ArrayList<>();

    // TICKET DONE =======================================
    private String listTicketDoneJson = null;
    private DashboardTicketListAdapter ticketDoneAdapter;
    /**
     * The list instance passed to ticketDoneAdapter in TICKET_DONE_INIT; loads clear and refill
     * this same object rather than assigning a new one.
     */
    private ArrayList<Ticket> listTicketDone = new ArrayList<>();
    private  LinearSnapHelper ticketDoneSnapHelper;

    // IN APP UPDATE =======================================
    private InAppUpdateListener inAppUpdateListener;

    private boolean OnFirstRun = true;

    // TICKET COUNT
    private boolean ticketCountStop = false;
    /**
     * Countdown pattern shared by the polling timers: the Current counter rises once per second
     * and a reload fires when it exceeds Max, so with Max 5 the reload comes on the sixth tick,
     * about six seconds after the previous response.
     */
    private int ticketCountTimerCurrent = 0;
    private int ticketCountTimerMax = 5;

    // TICKET LIST DONE
    private boolean ticketDoneStop = false;
    /**
     * Same countdown pattern as the ticket count, driving reloads of the done-ticket list.
     */
    private int ticketDoneTimeCurrent = 0;
    private int ticketDoneTimeMax = 5;
    /**
     * Scroll position of the done list, captured before each reload and restored after the new
     * data lands, so periodic refreshes keep the user's place in the horizontal list.
     */
    private Parcelable ticketDoneListState = null;
    private Bundle ticketDoneListBundle = null;

    // BROADCAST COUNT
    private boolean broadcastStop = false;
    private int broadcastTimeCurrent = 0;
    private int broadcastTimeMax = 5;

    // PROFILE
    private boolean profileStop = false;
    private int profileTimerCurrent = 0;
    private int profileTimerMax = 5;

    // BANNER
    private boolean bannerStop = false;
    /**
     * bannerTimeCurrent counts ticks since the last page change; bannerTimeMax and bannerRollSpeed
     * (milliseconds per tick) are read from resources when the banner timer starts;
     * bannerPageCurrent is the adapter page index, which counts the leading copy page.
     */
    private int bannerTimeCurrent = 0;
    private int bannerTimeMax = 0;
    private int bannerPageCurrent = 0;
    private long bannerRollSpeed = 0;

    public DashboardHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the host's activity and context and reads the remote app settings and point settings
     * from RemoteConfiguration; view setup and all requests depend on these fields.
     */
    public void INIT(Activity activity, Context context){
        this.activity = activity;
        this.context = context;
        this.settings = RemoteConfiguration.AppSettings.Companion.get(context).getSettings();
        this.pointSettings = RemoteConfiguration.AppSettings.Companion.get(context).getPoints();
    }

    /**
     * Public entry that starts loading, kept separate from view creation so the host decides when
     * the requests go out.
     */
    public void INIT_DATA(){
        LOAD_DATA();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DashboardHomeFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Binding", "ViewCreated"));

        // ADJUST BANNER SIZE
        if (binding == null) return;

        // The template placeholder stays visible until BANNER_LOAD parses a banner response and
        // hides it.
        binding.bannerTemplate.setVisibility(View.VISIBLE);
        // dimensionRatio takes the ratio string from remote settings so the banner height follows
        // its width; without context or settings the layout keeps its XML ratio.
        if (context != null && settings != null){
            ConstraintLayout.LayoutParams bannerLayoutLayoutParams = (ConstraintLayout.LayoutParams) binding.bannerLayout.getLayoutParams();
            bannerLayoutLayoutParams.dimensionRatio = settings.getBannerRatio();
            binding.bannerLayout.setLayoutParams(bannerLayoutLayoutParams);
        }

        if (context != null) {
            // Placeholder text until PROFILE_POINT_LOAD writes the real total.
            binding.pointCount.setText(context.getString(R.string.default_empty_number));
            // The points area gets a click listener only when points are enabled in remote
            // settings; otherwise tapping it does nothing.
            if (pointSettings != null && pointSettings.getEnable()) {
                binding.pointLayout.setOnClickListener(v -> PointsHistoryActivity.Companion.start(activity, 0,0, false));
            }

            try {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Binding", "Load Version App"));

                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                // Label format is v, versionName, a dash, then versionCode; for example
                // versionName 1.2.0 with versionCode 15 gives v1.2.0-15. If the package lookup
                // throws, the error is logged and reported and the label is left as it was.
                String appVersion = "v" + pInfo.versionName + "-" + pInfo.versionCode;
                binding.versionApp.setText(appVersion);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "LOAD_DATA " + TAG + ": ", e);
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Binding", e.getMessage()));
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }else{
            Log.e(TAG, "LOAD_DATA: Masih null");
        }

        binding.devSecretButton.setOnClickListener(view1 -> {
            // The test screen opens only when both the developer-mode flag and the secret-page
            // flag in the cache are true; otherwise the tap is ignored.
            if(CacheHandler.DEV_MODE_IS_ENABLED(context) && CacheHandler.DEV_MODE_APP_IS_SECRET_PAGE_ACTIVE(context))TestProjectActivity.Start(activity, 0,0, false);
        });

        // Each count tile opens the ticket list filtered by the same status string that its count
        // request in TICKET_COUNT_LOAD uses.
        binding.ticketCountNew.setOnClickListener(v -> {
            TicketListActivity.Start(activity, null, "new", null, null, null,0,0,false);
        });
        binding.ticketCountConfirm.setOnClickListener(v -> {
            TicketListActivity.Start(activity, null, "confirmed", null, null, null,0,0,false);
        });
        binding.ticketCountStart.setOnClickListener(v -> {
            TicketListActivity.Start(activity, null, "started", null, null, null,0,0,false);
        });
        binding.ticketDoneSeeBtn.setOnClickListener(v -> {
            TicketListActivity.Start(activity, null, "done", null, null, null,0,0,false);
        });

        binding.broadcastBtn.setOnClickListener(v -> {
            BroadcastActivity.Start(activity, 0,0, false);
        });

        binding.navTicketOpen.setOnClickListener(v -> {
            TicketOpenTypeActivity.Instance.start(activity, 0,0, false);
        });

        // Unlike the tiles above, this shortcut opens the ticket list with every filter null.
        binding.navTicketList.setOnClickListener(v -> {
            TicketListActivity.Start(activity, null, null, null, null, null,0,0, false);
        });

        binding.navInstrument.setOnClickListener(v -> {
            InstrumentListActivity.Start(activity, 0,0, false);
        });

        binding.navPlannings.setOnClickListener(v -> {
            PlanningActivity.Start(activity,0,0,false);
        });

        // Needs binding for the RecyclerView, so it runs here once the views exist rather than in
        // INIT.
        TICKET_DONE_INIT();
    }

    /**
     * Fires six independent requests; none waits for another and responses may arrive in any
     * order. Profile and banner are fetched once per call, while the other four keep themselves
     * refreshed through their timers.
     */
    private void LOAD_DATA() {
        PROFILE_LOAD();
        PROFILE_POINT_LOAD();
        TICKET_COUNT_LOAD();
        TICKET_DONE_LIST_LOAD();
        BROADCAST_COUNT_LOAD();
        // BANNER
        BANNER_LOAD();
    }

    @Override
    public void onResume(){
        super.onResume();

        Log.e(TAG, "DashboardHomeFragment onResume: RESUMING FRAGMENT" );
    }

    @Override
    public void onPause(){
        super.onPause();

        Log.e(TAG, "DashboardHomeFragment onPause: PAUSING FRAGMENT" );
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // Each pending timer runnable checks its flag on its next run, so raising them here ends
        // every polling chain and the banner roll.
        ticketCountStop = true;
        ticketDoneStop = true;
        broadcastStop = true;
        profileStop = true;
        bannerStop = true;

        // Cleared so late callbacks see null and skip their view updates.
        binding = null;
        Log.e(TAG, "DashboardHomeFragment onDestroy: DESTROY FRAGMENT" );
    }

    // =======================================================================================

    private void TICKET_COUNT_LOAD_TIMER() {
        // Posts a one-second tick with a Handler bound to the calling thread's looper; ticks
        // repeat until the counter passes ticketCountTimerMax, then TICKET_COUNT_LOAD runs and its
        // response starts the next countdown.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the stop flag is set the runnable neither ticks nor reposts, which ends the
                // chain.
                if (!ticketCountStop) tick();
            }

            private void tick() {
                ticketCountTimerCurrent++;

                if (ticketCountTimerCurrent > ticketCountTimerMax){
                    ticketCountTimerCurrent = 0;
                    // The chain isn't reposted on this branch, so the next wait only starts after
                    // the server answers the reload.
                    TICKET_COUNT_LOAD();
                }else{
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    private void TICKET_COUNT_LOAD(){

        // Three status counts are requested together with the saved API token; only this
        // new-status request restarts TICKET_COUNT_LOAD_TIMER, and that timer reruns all three
        // requests.
        ServerAccess.Call(context, "GET", URLApiHandler.DASHBOARD_TICKET_COUNT(context, "new"), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData ResultData) {
                try {
                    // The count sits under the object returned by Tools.JsonGetObjectData; a
                    // missing or non-integer count throws JSONException, which is logged and
                    // reported while the tile keeps its previous text.
                    JSONObject result = new JSONObject(ResultData.getResultData());
                    JSONObject jsonObjectData = Tools.JsonGetObjectData(result);
                    int count = jsonObjectData.getInt("count");

                    if (binding != null){
                        binding.ticketCountNew.setText(String.valueOf(count));
                    }
                }catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(ResultData, TAG, "Ticket Count", "NEW " + e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Reached after a parse error as well as on success, so polling carries on when
                // one response is malformed.
                TICKET_COUNT_LOAD_TIMER();
            }

            @Override
            public void OnRequestFailed(ResponseData ResultData) {
                // Only server errors are recorded to Crashlytics; other failures just restart the
                // countdown.
                if (ResultData.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(ResultData);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Ticket Count", "NEW " + ResultData.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(ResultData.getServerException()));
                }

                TICKET_COUNT_LOAD_TIMER();
            }
        });

        // Same parsing as the new-status request, filling the confirmed tile; its callbacks don't
        // reschedule because the new-status request drives the refresh.
        ServerAccess.Call(context, "GET", URLApiHandler.DASHBOARD_TICKET_COUNT(context, "confirmed"), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData ResultData) {
                try {
                    JSONObject result = new JSONObject(ResultData.getResultData());
                    JSONObject jsonObjectData = Tools.JsonGetObjectData(result);
                    int count = jsonObjectData.getInt("count");

                    if (binding != null){
                        binding.ticketCountConfirm.setText(String.valueOf(count));
                    }
                }catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(ResultData, TAG, "Ticket Count", "CONFIRM " + e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData ResultData) {
                if (ResultData.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(ResultData);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Ticket Count", "CONFIRM " + ResultData.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(ResultData.getServerException()));
                }
            }
        });

        // Same parsing again for the started tile, also without rescheduling.
        ServerAccess.Call(context, "GET", URLApiHandler.DASHBOARD_TICKET_COUNT(context, "started"), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData ResultData) {
                try {
                    JSONObject result = new JSONObject(ResultData.getResultData());
                    JSONObject jsonObjectData = Tools.JsonGetObjectData(result);
                    int count = jsonObjectData.getInt("count");

                    if (binding != null){
                        binding.ticketCountStart.setText(String.valueOf(count));
                    }
                }catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(ResultData, TAG, "Ticket Count", "STARTED " + e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData ResultData) {
                if (ResultData.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(ResultData);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Ticket Count", "STARTED " + ResultData.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(ResultData.getServerException()));
                }
            }
        });
    }

    // IN APP UPDATE ================================================================================
    public interface InAppUpdateListener {
        /**
         * Called when the user taps either the progress panel or the install panel; the host
         * decides what the tap means in each state.
         */
        void onTapAction();
    }

    /**
     * Uses binding without a null check, so it must be called between onCreateView and onDestroy.
     * Shows the download area with both inner panels hidden and keeps the listener that both panel
     * taps forward to.
     */
    public void inAppUpdateInit(InAppUpdateListener listener){
        binding.downloadLayout.setVisibility(View.VISIBLE);

        binding.downloadProgressLayout.setVisibility(View.GONE);
        binding.downloadInstallLayout.setVisibility(View.GONE);

        inAppUpdateListener = listener;

        binding.downloadProgressLayout.setOnClickListener(view -> inAppUpdateListener.onTapAction());
        binding.downloadInstallLayout.setOnClickListener(view -> inAppUpdateListener.onTapAction());
    }

    /**
     * The title goes on the progress panel and the version on the install panel, so both read
     * correctly whichever panel is showing later.
     */
    public void inAppUpdateTitle(String title, String version){
        binding.downloadProgressTitle.setText(title);
        binding.downloadInstallVersion.setText(version);
    }

    /**
     * Waiting state: the progress panel appears with an indeterminate bar, the value label reset
     * to 0 and the byte text cleared.
     */
    public void inAppUpdateDownloadPending(){
        binding.downloadInstallLayout.setVisibility(View.GONE);
        binding.downloadProgressLayout.setVisibility(View.VISIBLE);

        binding.downloadProgressValue.setText("0");
        binding.downloadProgressByte.setText("");
        binding.downloadProgressBar.setIndeterminate(true);
        binding.downloadProgressBar.setProgress(0);
    }

    /**
     * progress goes unchanged to both the label and the bar, so it is expected in the bar's range,
     * 0 to 100 unless the layout sets another max; the byte strings are shown as given, joined
     * with a dash.
     */
    public void inAppUpdateDownloadRunning(int progress, String bytesDownloaded, String totalBytesToDownload){
        binding.downloadInstallLayout.setVisibility(View.GONE);
        binding.downloadProgressLayout.setVisibility(View.VISIBLE);

        binding.downloadProgressValue.setText(String.valueOf(progress));
        binding.downloadProgressBar.setProgress(progress);
        binding.downloadProgressByte.setText(bytesDownloaded + " - " + totalBytesToDownload);
    }

    /**
     * Final state: the progress panel is swapped for the install panel, whose tap still reaches
     * the same listener.
     */
    public void inAppUpdateDownloadComplete(){
        binding.downloadProgressLayout.setVisibility(View.GONE);
        binding.downloadInstallLayout.setVisibility(View.VISIBLE);
    }

    // TICKET LIST DONE =============================================================================

    private void TICKET_DONE_INIT() {

        // A fresh list is created before the adapter so the adapter and later loads share this
        // instance.
        listTicketDone = new ArrayList<>();

        // Horizontal and not reversed, so the first ticket from the server sits at the left.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        ticketDoneAdapter = new DashboardTicketListAdapter(context, listTicketDone, new DashboardTicketListAdapter.Listener() {
            @Override
            public void OnSelectItem(Ticket ticket) {
                // A null item is ignored rather than opening the detail screen.
                if (ticket == null) return;

                // The ticket is passed with the request code REQUEST_CODE_TICKET_DETAIL so the result can be matched
                // when the detail screen returns.
                TicketDetailActivity.Start(activity, ticket, VAR.REQUEST_CODE_TICKET_DETAIL, 0, false);
            }
        });

        binding.ticketDoneList.setLayoutManager(layoutManager);
        binding.ticketDoneList.setAdapter(ticketDoneAdapter);
        // SnapHelper.attachToRecyclerView throws if the RecyclerView already has an
        // OnFlingListener, so any existing one is cleared first.
        binding.ticketDoneList.setOnFlingListener(null);

        // LinearSnapHelper settles each scroll or fling on the item closest to the centre, so the
        // list stops on whole cards.
        ticketDoneSnapHelper = new LinearSnapHelper();
        ticketDoneSnapHelper.attachToRecyclerView(binding.ticketDoneList);
    }

    /**
     * Same one-second countdown as the ticket count timer, ending in TICKET_DONE_LIST_LOAD.
     */
    private void TICKET_DONE_LOAD_TIMER(){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {if (!ticketDoneStop) tick();}

            private void tick() {
                ticketDoneTimeCurrent++;

                if (ticketDoneTimeCurrent > ticketDoneTimeMax){
                    ticketDoneTimeCurrent = 0;
                    TICKET_DONE_LIST_LOAD();
                }else{
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Public so it can be triggered from outside as well as by its own timer; each success or
     * failure schedules the next countdown.
     */
    public void TICKET_DONE_LIST_LOAD(){
        // Without a view the spinner and state capture are skipped, but the request still runs and
        // its callbacks still restart the timer.
        if (binding != null) {
            binding.ticketDoneLoading.setVisibility(View.VISIBLE);
            binding.ticketDoneEmpty.setVisibility(View.GONE);

            // SAVE INSTANCE
            ticketDoneListBundle = new Bundle();
            // The layout manager's scroll state is saved into a bundle so the success callback can
            // put it back after the list content is replaced.
            ticketDoneListState = binding.ticketDoneList.getLayoutManager().onSaveInstanceState();
            ticketDoneListBundle.putParcelable("key_ticket_done_list_state",ticketDoneListState);
        }

        // Ticket list endpoint with its status query set to done.
        String URL = URLApiHandler.QUERY_TICKET_STATUS(URLApiHandler.TICKET_LIST(context), "done");

        ServerAccess.Call(context, "GET", URL, CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData ResultData) {
                try{
                    JSONObject ResDataObj = new JSONObject(ResultData.getResultData());
                    JSONArray data = Tools.JsonGetArrayData(ResDataObj);

                    ArrayList<Ticket> listTicket = new ArrayList<>();
                    Gson gson = new Gson();
                    // Each array element is re-serialised and mapped to Ticket by Gson; an element
                    // that isn't a JSON object throws JSONException and abandons the whole batch
                    // before listTicketDone is touched.
                    for (int i = 0; i < data.length(); i++) {
                        String value = data.getJSONObject(i).toString();

                        Ticket ticket = gson.fromJson(value, Ticket.class);
                        listTicket.add(ticket);
                    }

                    // The fetched tickets are only applied while the view exists; the shared list
                    // is refilled in place for the adapter.
                    if (binding != null){
                        listTicketDone.clear();
                        listTicketDone.addAll(listTicket);

                        binding.ticketDoneLoading.setVisibility(View.GONE);
                        // The empty view shows only for zero tickets, and the counter shows the
                        // list size, e.g. three done tickets display 3.
                        binding.ticketDoneEmpty.setVisibility(listTicketDone.size()>0 ? View.GONE : View.VISIBLE);
                        binding.ticketDoneCount.setText(String.valueOf(listTicketDone.size()));

                        // Restoring is posted 50 ms later so it runs after notifyDataSetChanged
                        // below has handed the new items to the RecyclerView; the runnable checks
                        // binding again because the view may be gone by then.
                        if (ticketDoneListBundle != null){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (binding == null) return;
                                    ticketDoneListState = ticketDoneListBundle.getParcelable("key_ticket_done_list_state");
                                    binding.ticketDoneList.getLayoutManager().onRestoreInstanceState(ticketDoneListState);
                                }
                            }, 50);
                        }

                        ticketDoneAdapter.notifyDataSetChanged();
                    }
                }catch (JSONException e){
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Ticket Done", e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // Outside the try, so polling continues after a parse error too.
                TICKET_DONE_LOAD_TIMER();
            }

            @Override
            public void OnRequestFailed(ResponseData ResultData) {
                // On failure the spinner is replaced by the empty-state view.
                if (binding != null){
                    binding.ticketDoneLoading.setVisibility(View.GONE);
                    binding.ticketDoneEmpty.setVisibility(View.VISIBLE);
                }

                if (ResultData.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(ResultData);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Ticket Done", ResultData.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(ResultData.getServerException()));
                }

                TICKET_DONE_LOAD_TIMER();
            }
        });
    }

    public String getListTicketDoneJson() {
        return listTicketDoneJson;
    }

    // BROADCAST SUB ======================================================================================
    private void BROADCAST_COUNT_LOAD_TIMER() {
        // Same one-second countdown as the other polling timers, ending in BROADCAST_COUNT_LOAD.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!broadcastStop) tick();
            }

            private void tick() {
                broadcastTimeCurrent++;

                if (broadcastTimeCurrent > broadcastTimeMax){
                    broadcastTimeCurrent = 0;
                    BROADCAST_COUNT_LOAD();
                }else{
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Reads the unread broadcast count from the data object and shows it as a badge.
     */
    private void BROADCAST_COUNT_LOAD() {
        ServerAccess.Call(context, "GET", URLApiHandler.BROADCAST_COUNT(context), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData ResultData) {
                try {
                    JSONObject result = new JSONObject(ResultData.getResultData());
                    JSONObject jsonObjectData = Tools.JsonGetObjectData(result);
                    int count = jsonObjectData.getInt("unread");

                    // This return leaves the method before BROADCAST_COUNT_LOAD_TIMER, so once the
                    // view is gone broadcast polling ends with this response.
                    if (binding == null) return;

                    // The badge appears only for a positive count; zero hides it.
                    binding.broadcastCountLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    binding.broadcastCountText.setText(String.valueOf(count));
                }catch (JSONException e) {
                    Log.e(TAG, "BROADCAST_COUNT_LOAD OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(ResultData, TAG, "Broadcast", e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                BROADCAST_COUNT_LOAD_TIMER();
            }

            @Override
            public void OnRequestFailed(ResponseData ResultData) {
                // Failure hides the badge; every failure is logged, but an exception is recorded
                // only for server errors.
                if (binding != null) binding.broadcastCountLayout.setVisibility(View.GONE);

                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(ResultData, TAG, "Broadcast", ResultData.getMessage()));
                if (ResultData.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(ResultData);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(ResultData.getServerException()));
                }

                BROADCAST_COUNT_LOAD_TIMER();
            }
        });
    }

    // PROFILE SUB ======================================================================================
    private void PROFILE_POINT_LOAD_TIMER(){
        // Same one-second countdown, ending in PROFILE_POINT_LOAD.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!profileStop) tick();
            }

            private void tick() {
                profileTimerCurrent++;

                if (profileTimerCurrent > profileTimerMax){
                    profileTimerCurrent = 0;
                    PROFILE_POINT_LOAD();
                }else{
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * Fetched once per LOAD_DATA with no timer; the name field shows the loading text until a
     * response arrives.
     */
    private void PROFILE_LOAD(){
        if (binding != null) binding.customerName.setText(Tools.getString(context, R.string.dialog_loading));

        String URL = URLApiHandler.PROFILE(context);
        ServerAccess.Call(context, "GET", URL, CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData ResultData) {
                try{
                    JSONObject ResDataObj = new JSONObject(ResultData.getResultData());

                    JSONObject data = Tools.JsonGetObjectData(ResDataObj);

                    Gson gson = new Gson();
                    Profile profile = gson.fromJson(data.toString(), Profile.class);

                    if (profile != null){
                        // The profile is cached before the binding check, so the stored values are
                        // refreshed even when the view is already gone.
                        CacheHandler.PROFILE_SAVE(context, profile.getId(), profile.getName(), profile.getEmail(), profile.getPhone_number(), profile.getType());

                        // Returning here also skips the greeting, which has no view to go on.
                        if (binding == null) return;

                        binding.customerName.setText(profile.getName());
                    }

                    // The greeting uses the device's local hour, 0 to 23, formatted as two digits
                    // and parsed back.
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH", Locale.getDefault());

                    try {
                        if (binding == null) return;
                        int hour = Integer.parseInt(dateFormat.format(calendar.getTime()));
                        // Hours 3 to 9 are morning, 10 to 13 day, 14 to 17 afternoon, and 18 to 2
                        // night; for example 15 selects the afternoon greeting and 1 selects
                        // night.
                        if (hour >= 3 && hour < 10) {
                            binding.greetings.setText(Tools.getString(context, R.string.greetings_morning));
                        } else if (hour >= 10 && hour < 14) {
                            binding.greetings.setText(Tools.getString(context, R.string.greetings_day));
                        } else if (hour >= 14 && hour < 18) {
                            binding.greetings.setText(Tools.getString(context, R.string.greetings_afternoon));
                        } else {
                            binding.greetings.setText(Tools.getString(context, R.string.greetings_night));
                        }
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "run: ", e);
                        if (binding == null) return;
                        binding.greetings.setText(Tools.getString(context, R.string.greetings_default));
                    }
                }catch (JSONException e){
                    Log.e(TAG, "PROFILE_LOAD OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Profile", e.getMessage() ));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData ResultData) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Profile", ResultData.getMessage() ));
                if (ResultData.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(ResultData);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(ResultData.getServerException()));
                }

                // Every failure, not just server errors, hands the raw response body and the
                // activity to ErrorHandler.ERROR_SERVER_AUTH_EXPIRED.
                ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(activity, ResultData.getResultData());
            }
        });
    }

    /**
     * The total is read as a string and shown as received, with no number formatting; both
     * outcomes restart the points countdown.
     */
    private void PROFILE_POINT_LOAD(){
        ServerAccess.Call(context, "GET", URLApiHandler.PROFILE_POINT_TOTAL(context), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData ResultData) {
                try{
                    JSONObject ResDataObj = new JSONObject(ResultData.getResultData());

                    JSONObject data = Tools.JsonGetObjectData(ResDataObj);

                    String total = data.getString("total");

                    if (binding != null) binding.pointCount.setText(total);
                }catch (JSONException e){
                    Log.e(TAG, "PROFILE_POINT_LOAD OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Profile Point", e.getMessage() ));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                PROFILE_POINT_LOAD_TIMER();
            }

            @Override
            public void OnRequestFailed(ResponseData ResultData) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Profile Point", ResultData.getMessage() ));
                if (ResultData.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(ResultData);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(ResultData.getServerException()));
                }
                PROFILE_POINT_LOAD_TIMER();
            }
        });
    }

    // BANNER ========================================
    private void BANNER_LOAD() {
        // Fetched once per LOAD_DATA; the carousel then rolls through the received banners on its
        // own timer.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData( null, TAG, "Banner", "Progress" ));

        ServerAccess.Call(context, "GET", URLApiHandler.BANNER(context), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData ResultData) {
                try {
                    // The field gets a new list rather than being cleared, and BANNER_IMAGE_START
                    // and its page listener read the field, so they work from the newest banners.
                    listBanner = new ArrayList<>();

                    Gson gson = new Gson();

                    JSONObject ResDataObj = new JSONObject(ResultData.getResultData());
                    JSONArray data = Tools.JsonGetArrayData(ResDataObj);

                    for (int i = 0; i < data.length(); i++) {
                        String value = data.getJSONObject(i).toString();

                        BannerModel bannerModel = gson.fromJson(value, BannerModel.class);
                        listBanner.add(bannerModel);
                    }

                    // Ascending sort_order; Collections.sort is stable, so ties keep server order.
                    // For example orders 3, 1, 2 become 1, 2, 3.
                    if (listBanner.size() > 1) Collections.sort(listBanner, new Comparator<BannerModel>() {
                        @Override
                        public int compare(BannerModel a, BannerModel b) {
                            return Integer.compare(a.getSort_order(), b.getSort_order());
                        }
                    });

                    if (binding != null) binding.bannerTemplate.setVisibility(View.GONE);

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Banner", "Complete" ));

                    // Cleared before starting so the roll timer runs even if the flag was set
                    // earlier. onDestroy sets it again to end the loop, and a response arriving
                    // after onDestroy leaves it set.
                    if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) bannerStop = false;

                    BANNER_IMAGE_START();
                }catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Banner", e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData ResultData) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData( ResultData, TAG, "Banner", ResultData.getMessage() ));

                if (ResultData.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(ResultData);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(ResultData.getServerException()));
                }
            }
        });
    }

    /**
     * Builds a fresh pager adapter from listBanner, adds one marker per banner, wires the
     * wraparound page listener and starts the roll timer.
     */
    private void BANNER_IMAGE_START() {
        DashboardBannerPagerAdapter pagerAdapter = new DashboardBannerPagerAdapter(
                getFragmentManager(),
                new DashboardBannerFragment.Listener() {
                    @Override
                    public void onSelectBannerAction(BannerModel model) {
                        // A tap opens click_action as a URI with ACTION_VIEW, but only when
                        // event_click is true and the action string is non-empty.
                        if (model.isEvent_click() && !model.getClick_action().isEmpty()){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getClick_action()));
                            startActivity(intent);
                        }
                    }
                }
        );

        // CROSS DUMMY
        if (listBanner.size() > 1) pagerAdapter.AddData(listBanner.get(listBanner.size()-1));

        // With more than one banner the pages become a copy of the last banner, the real banners
        // in order, then a copy of the first; for three banners that is pages 0 to 4 with the real
        // ones at 1 to 3. A single banner gets no copies.
        for (int i = 0; i < listBanner.size(); i++) {
            BannerModel model = listBanner.get(i);

            // Adds the marker for this banner as its page is added, keeping markers and banners in
            // step.
            BANNER_INIT_MARKER();

            pagerAdapter.AddData(model);
        }

        // CROSS DUMMY
        if(listBanner.size() > 1) pagerAdapter.AddData(listBanner.get(0));

        // Without a view the pager setup is skipped, though the roll timer below still starts.
        if (binding != null) {
            binding.bannerViewpager.setAdapter(pagerAdapter);
            binding.bannerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int position, float xOffset, int xOffsetPixels) { }

                @Override
                public void onPageScrollStateChanged(int state) { }

                @Override
                public void onPageSelected(int position) {
                    // Landing on the leading copy jumps without animation to the real last banner
                    // at page N; landing on the trailing copy jumps to the first real banner at
                    // page 1. With three banners, page 0 goes to 3 and page 4 goes to 1, while
                    // pages 1 to 3 light marker position minus one.
                    if (position == 0){
                        binding.bannerViewpager.setCurrentItem(listBanner.size(), false);
                        bannerPageCurrent = listBanner.size();
                    }else if(position >= listBanner.size() + 1){
                        binding.bannerViewpager.setCurrentItem(1, false);
                        bannerPageCurrent = 1;
                    }else{
                        BANNER_MARKER_CHANGE_INDEX(position-1);
                        bannerPageCurrent = position;
                    }

                    // Any page change, swiped or automatic, restarts the roll countdown so a
                    // manual swipe gets a full display period.
                    bannerTimeCurrent = 0;
                }
            });

            // Lights the first marker to match the starting page.
            if (listBanner.size() > 1) BANNER_MARKER_CHANGE_INDEX(0);

            // Starts on page 1, the first real banner when copies exist.
            binding.bannerViewpager.setCurrentItem(1, false);
        }

        BANNER_START_TIMER();
    }

    /**
     * Reads its limits from resources through context, so INIT must have run. Unlike the polling
     * timers it reposts on every tick, so it runs until bannerStop is set.
     */
    private void BANNER_START_TIMER(){
        bannerTimeMax = context.getResources().getInteger(R.integer.banner_roll_time);
        bannerRollSpeed = context.getResources().getInteger(R.integer.banner_roll_speed);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!bannerStop) tick();
            }

            private void tick() {

                bannerTimeCurrent++;

                // The page advances after more than bannerTimeMax ticks; with banner_roll_time 4
                // and banner_roll_speed 1000, for example, that is about every five seconds.
                // Stepping onto a copy page triggers the jump in onPageSelected, which pulls
                // bannerPageCurrent back into the real range.
                if (bannerTimeCurrent > bannerTimeMax){
                    bannerPageCurrent++;
                    bannerTimeCurrent = 0;

                    if (binding != null) binding.bannerViewpager.setCurrentItem(bannerPageCurrent, true);
                }

                handler.postDelayed(this, bannerRollSpeed);
            }
        }, bannerRollSpeed);
    }

    /**
     * Marker layout values are in pixels, 30 by 30 with 2 px side margins, and the marker starts
     * with the transparent circle until BANNER_MARKER_CHANGE_INDEX assigns on or off images.
     */
    private void BANNER_INIT_MARKER() {
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.ic_circle_trans);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
        layoutParams.setMargins(2, 0, 2,0);

        // Without a view the marker is neither added to the layout nor to listBannerMarker.
        if(binding == null) return;

        binding.bannerCounterLayout.addView(image, layoutParams);
        listBannerMarker.add(image);

        binding.bannerCounterLayout.invalidate();
    }

    /**
     * Removes the marker views from the layout only; listBannerMarker keeps its entries.
     */
    private void BANNER_REMOVE_MARKER(){
        if (binding == null) return;
        binding.bannerCounterLayout.removeAllViews();
    }

    /**
     * Acts only with more than one banner and an index inside the marker list: every marker is
     * switched off, then the one at index is switched on.
     */
    private void BANNER_MARKER_CHANGE_INDEX(int index){
        if (listBanner.size() > 1)
            if (index < listBannerMarker.size()){
            for (int i = 0; i < listBannerMarker.size(); i++) {
                listBannerMarker.get(i).setImageResource(R.drawable.banner_marker_off);
            }

            listBannerMarker.get(index).setImageResource(R.drawable.banner_marker_on);
        }
    }

}
