/*
 * Lists the workplaces available to the account, with paged and searchable loading, and switches
 * the account to one the user confirms. init wires the header, swipe refresh, search box and
 * confirmation buttons, then builds the list and loads the first page. requestWorkplaceList
 * fetches pages of 8 and appends them; apiOffset, apiRefresh and apiReachMax carry the paging
 * state between the adapter's end-of-list callback and the response handler. Tapping a row opens a
 * confirmation overlay, and confirming sends a PUT switch request that, on success, restarts at
 * the dashboard in a cleared task. Back closes the overlay first and leaves the screen only from
 * the list.
 */
package com.solvifen.stscustomer.Activity.Workplace;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityWorkplaceListBinding;
import com.solvifen.stscustomer.model.Customer;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Workplace;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkplaceListActivity extends AppCompatActivity {
    private static final String TAG = "WorkplaceListActivity";
    private ActivityWorkplaceListBinding binding;

    /**
     * Shown only during the switch request; list loading uses the swipe-refresh spinner instead.
     */
    private ProgressDialog dialog;
    private int currentPage = 0; // 0=list data, 1=data selected. show new layout with data selected and action button
    private Customer selectedPlace = null;

    /**
     * Replaced by a fresh list in initList. The adapter holds this same object, so rows appended
     * here appear after notifyDataSetChanged.
     */
    private ArrayList<Workplace> listWorkplace = new ArrayList<>();
    private WorkplaceListAdapter adapter;
    private Workplace selectedWorkplace = null;
    /**
     * Current search text, where empty means no filter. It is read on every request, so later
     * pages keep the same filter.
     */
    private String apiSearchParam = "";
    /**
     * Number of rows to skip in the next request: 0 for a refresh, otherwise the current list
     * size.
     */
    private int apiOffset = 0;
    /**
     * Set by listRefresh to tell the next successful response to drop the old rows before adding
     * new ones.
     */
    private boolean apiRefresh = false;
    /**
     * Set when a page comes back empty, which blocks further end-of-list loads until a refresh or
     * a non-empty page clears it.
     */
    private boolean apiReachMax = false;


    /**
     * The customer extra is added only when it is non-null. ReqCode 0 means a plain start, flags 0
     * keeps the default flags, and finish closes the caller after the launch.
     */
    public static void Start(Activity activity, Customer data, int ReqCode, int flags, boolean finish) {
        Intent start = new Intent(activity, WorkplaceListActivity.class);
        if (data != null) {
            start.putExtra("customer_data", data);
        }
        if (flags != 0) {
            start.setFlags(flags);
        }
        if (ReqCode != 0) {
            activity.startActivityForResult(start, ReqCode);
        } else {
            activity.startActivity(start);
        }
        if (finish) {
            activity.finish();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWorkplaceListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Callers that used startActivityForResult get RESULT_CANCELED; no other result is set in
        // this class.
        setResult(RESULT_CANCELED);
    }



    @Override
    protected void onStart() {
        super.onStart();
        // init runs on every onStart, so each return to this screen rebuilds the list and reloads
        // from offset 0 with the current search term.
        init();
    }

    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", TAG));

        // The header action goes through onBackPressed, so while the overlay is open it closes the
        // overlay rather than the screen.
        binding.header.setOnActionListener(this::onBackPressed);
        binding.pageRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down resets the paging state and reloads from the first page.
                WorkplaceListActivity.this.listRefresh();
            }
        });
        binding.pageSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions return false so
                // their default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    listSearch();
                    return true;
                }
                return false;
            }
        });
        binding.pageSearchButton.setOnClickListener(view -> {
            listSearch();
        });
        binding.windowConfirmationNavSwitch.setOnClickListener(view -> {
            requestWorkplaceSwitch();
        });
        binding.windowConfirmationNavCancel.setOnClickListener(view -> {
            onBackPressed();
        });

        dialog = new ProgressDialog(this);
        initList();
        listRefresh();
    }

    /**
     * Each call creates a new empty list and a new adapter, which is how a refresh clears the old
     * rows. The listener reads the activity's fields, so the paging state survives the swap.
     */
    private void initList() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "List adapter"));
        listWorkplace = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new WorkplaceListAdapter(this, listWorkplace, new WorkplaceListAdapter.Listener() {
            @Override
            public void OnSelectItem(Workplace data) {
                // Null items are ignored and open no confirmation.
                if (data != null) {
                    openWindowConfirmation(data);
                }
            }

            @Override
            public void OnLastPosition() {
                // isRefreshing also works as an in-flight flag: requestWorkplaceList sets it
                // before calling the server and both callbacks clear it, so binding the last row
                // again during a load sends no second request.
                if (!apiReachMax && !binding.pageRefresh.isRefreshing()) {
                    // The offset is the number of rows already loaded, or 0 while a refresh is
                    // pending. A list shorter than 8 rows means everything is loaded, so no
                    // request is sent.
                    apiOffset = apiRefresh ? 0 : listWorkplace.size();
                    // Example: with 8 rows loaded the offset is 8 and the next page is asked for
                    // from there. If 3 rows come back the list holds 11, the next end-of-list bind
                    // asks from 11, and an empty reply sets apiReachMax.
                    if (listWorkplace.size() >= 8) {
                        requestWorkplaceList();
                    }
                }
            }
        });
        binding.pageList.setLayoutManager(manager);
        binding.pageList.setAdapter(adapter);
    }

    private void listRefresh() {
        // All three fields are reset together so paging starts from scratch. apiRefresh defers
        // clearing the list until the response arrives, so the old rows stay visible while the
        // request is loading.
        apiOffset = 0;
        apiRefresh = true;
        apiReachMax = false;
        requestWorkplaceList();
    }

    private void listSearch() {
        // One or two characters keep the current search term and send no request, leaving the list
        // unchanged. Empty text passes through and reloads the list with no filter.
        if (binding.pageSearch.getText().toString().length() < 3 &&
                !TextUtils.isEmpty(binding.pageSearch.getText().toString())) {
            // query too short, no search
            return;
        }
        apiSearchParam = binding.pageSearch.getText().toString();
        listRefresh();
    }

    private void requestWorkplaceList() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Workplace List", "Progress"));
        // Turns the spinner on, which also marks a request as in flight for the OnLastPosition
        // guard.
        binding.pageRefresh.setRefreshing(true);

        String url = URLApiHandler.ACCOUNT_LIST(this);
        // The search parameter is added to the URL only when a term is set.
        if (!TextUtils.isEmpty(apiSearchParam)) {
            url = URLApiHandler.QUERY_SEARCH(url, apiSearchParam);
        }
        // The page size here must match the 8 used in OnLastPosition.
        url = URLApiHandler.QUERY_OFFSET(url, 8, apiOffset);

        // A GET with the cached API token and no request body.
        ServerAccess.Call(this, "GET", url, CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData data) {
                // The spinner is cleared before parsing, so a parse error does not leave it
                // running.
                binding.pageRefresh.setRefreshing(false);
                try {
                    // Tools.JsonGetArrayData pulls the row array out of the response, and Gson
                    // maps each row's JSON text to a Workplace.
                    JSONObject json = new JSONObject(data.getResultData());
                    JSONArray ja = Tools.JsonGetArrayData(json);
                    ArrayList<Workplace> tmp_list_workplace = new ArrayList<>();
                    Gson gson = new Gson();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        Workplace workplace = gson.fromJson(jo.toString(), Workplace.class);
                        tmp_list_workplace.add(workplace);
                    }

                    // The old rows are cleared only after the new page has parsed, so a failed
                    // refresh keeps the previous rows and leaves apiRefresh set for the next
                    // attempt.
                    if (apiRefresh) {
                        apiRefresh = false;
                        /* clear data */
                        initList();
                    }
                    // A non-empty page clears apiReachMax, so later end-of-list binds may fetch
                    // again.
                    if (tmp_list_workplace.size() > 0) {
                        listWorkplace.addAll(tmp_list_workplace);
                        adapter.notifyDataSetChanged();
                        apiReachMax = false;
                    } else {
                        // empty response, there is no more data to load
                        apiReachMax = true;
                    }
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Workplace List", "Complete"));
                } catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Workplace List", e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData data) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Workplace List", data.getMessage()));
                binding.pageRefresh.setRefreshing(false);
                // For server errors, the response is first passed to
                // ServerAccess.FIREBASE_KEY_SET, and then its server exception is recorded in
                // Crashlytics.
                if (data.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(data);
                    RuntimeException err = new RuntimeException(data.getServerException());
                    FirebaseCrashlytics.getInstance().recordException(err);
                }
                // A toast with the response's error message appears only when
                // ErrorHandler.ERROR_SERVER_AUTH_EXPIRED returns false.
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(WorkplaceListActivity.this, data.getResultData())) {
                    String err = Tools.JsonGetErrorMessageForce(WorkplaceListActivity.this, data.getResultData());
                    Toast.makeText(WorkplaceListActivity.this, err, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the overlay, moves back handling to page 1 and remembers the workplace the switch
     * request will use. An empty name, address or phone displays the default_empty_number string.
     */
    private void openWindowConfirmation(Workplace data) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Workplace Selected", "Data is set"));
        binding.windowConfirmationLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
        selectedWorkplace = data;
        binding.windowConfirmationPlaceName.setText(TextUtils.isEmpty(selectedWorkplace.getName()) ?
                getString(R.string.default_empty_number) : selectedWorkplace.getName());
        binding.windowConfirmationPlaceAddress.setText(TextUtils.isEmpty(selectedWorkplace.getAddress()) ?
                getString(R.string.default_empty_number) : selectedWorkplace.getAddress());
        binding.windowConfirmationPlacePhone.setText(TextUtils.isEmpty(selectedWorkplace.getPhone()) ?
                getString(R.string.default_empty_number) : selectedWorkplace.getPhone());
    }

    /**
     * Uses selectedWorkplace as set by openWindowConfirmation, so it must only run after a row has
     * been chosen.
     */
    private void requestWorkplaceSwitch() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Switching", "Progress"));
        // A progress dialog covers the screen while the PUT request runs and is hidden in both
        // callbacks.
        Tools.ShowDialog(this, this, dialog, true,
                Tools.getString(this, R.string.workplace_list_switch_loading));

        ServerAccess.Call(this, "PUT", URLApiHandler.ACCOUNT_SWITCH(this, selectedWorkplace.getId()),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData data) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Switching", "Complete"));
                Tools.ShowDialog(WorkplaceListActivity.this, WorkplaceListActivity.this, dialog,
                        false, null);

                Toast.makeText(WorkplaceListActivity.this, getString(R.string.workplace_list_switch_success), Toast.LENGTH_SHORT).show();
                // CLEAR_TASK together with NEW_TASK replaces the whole task with the dashboard,
                // and finish=true closes this screen as well.
                DashboardActivity.Start(WorkplaceListActivity.this, 0, Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK, true);
            }

            @Override
            public void OnRequestFailed(ResponseData data) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Switching", data.getMessage()));
                Tools.ShowDialog(WorkplaceListActivity.this, WorkplaceListActivity.this, dialog,
                        false, null);
                // Failure handling matches the list request: server errors are recorded, and a
                // toast appears unless the auth-expired handler returns true.
                if (data.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(data);
                    RuntimeException err = new RuntimeException(data.getServerException());
                    FirebaseCrashlytics.getInstance().recordException(err);
                }
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(WorkplaceListActivity.this, data.getResultData())) {
                    String err = Tools.JsonGetErrorMessageForce(WorkplaceListActivity.this, data.getResultData());
                    Toast.makeText(WorkplaceListActivity.this, err, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Back first dismisses the confirmation overlay, and it closes the activity only when the
        // list page is showing.
        switch (currentPage) {
            case 0: // page list
                super.onBackPressed();
                finish();
                break;

            case 1: // selection confirmation
                binding.windowConfirmationLayout.setVisibility(View.GONE);
                currentPage = 0;
                break;

            default:
                break;
        }
    }
}
