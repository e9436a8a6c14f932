/*
 * Shows the account's notifications in a swipe-to-refresh list. Data comes from a GET to the
 * notification endpoint with the cached API token, and Gson turns each array item into a
 * Notification. onStart runs INIT, which wires the header and refresh listeners, builds the list
 * and adapter, and fires the first request; a pull-to-refresh resets the paging flags and reloads.
 * Tapping a row sends a PUT marking that notification read, and after success or failure a ticket
 * notification opens the ticket detail screen. The activity and NotificationAdapter share one
 * ArrayList instance, which is changed in place and then announced with notifyDataSetChanged.
 */
package com.solvifen.stscustomer.Activity.Notifications;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityNotificationBinding;
import com.solvifen.stscustomer.model.Notification;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    private static final String TAG = "NotificationActivity";

    private ActivityNotificationBinding binding;

    /**
     * Shared with the adapter by reference. INIT_LIST replaces it with a new instance and hands
     * that same instance to a new adapter, so the two always point at one list.
     */
    private ArrayList<Notification> list_notification = new ArrayList<>();
    /**
     * Set before the read PUT is sent, so NOTIFICATION_READ_RECEIVE knows which notification was
     * tapped once the callback returns.
     */
    private Notification selected_notification = null;
    private NotificationAdapter page_list_adapter;
    private ProgressDialog dialog;
    private Gson gson;

    /**
     * When true, the next successful list response empties the list before appending, so a refresh
     * replaces rows instead of adding to them.
     */
    private boolean onResetList = false;
    /**
     * Becomes true after a successful response that holds no items, and false after one that holds
     * any.
     */
    private boolean onListReachMax = false;
    private int current_offset_value = 0;

    /**
     * requestCode 0 launches with startActivity; any other value uses startActivityForResult. flag
     * 0 leaves the intent flags untouched. isFinish closes the caller after the launch. For
     * example, Start(this, 0, 0, false) simply opens the screen on top.
     */
    public static void Start(Activity activity, int requestCode, int flag, boolean isFinish) {
        Intent intent = new Intent(activity, NotificationActivity.class);
        if (flag != 0) {
            intent.setFlags(flag);
        }
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        if (isFinish) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running INIT here rather than in onCreate rebuilds the list and reloads it from the
        // server every time the screen becomes visible again, such as on return from ticket
        // detail.
        INIT();
    }

    private void INIT() {
        binding.header.setOnActionListener(this::onBackPressed);
        binding.pageRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LIST_REFRESH();
            }
        });

        dialog = new ProgressDialog(this);
        gson = new Gson();

        INIT_LIST();
        NOTIFICATION_LIST_REQUEST();
    }

    private void INIT_LIST() {
        // INIT runs on every onStart, so a fresh list here keeps the previous visit's rows from
        // being appended a second time.
        list_notification = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        page_list_adapter = new NotificationAdapter(this, list_notification, new NotificationAdapter.Listener() {
            @Override
            public void OnSelectNotification(Notification notification) {
                if (notification != null) {
                    NOTIFICATION_READ_REQUEST(notification);
                }
            }

            @Override
            public void OnLastPosition() {

            }
        });
        binding.pageList.setLayoutManager(linearLayoutManager);
        binding.pageList.setAdapter(page_list_adapter);
    }

    /**
     * The flags are set before the request, so the success handler clears the old rows. If the
     * request fails, onResetList stays true and the next successful response does the clearing
     * instead.
     */
    private void LIST_REFRESH() {
        onResetList = true;
        onListReachMax = false;
        current_offset_value = 0;

        NOTIFICATION_LIST_REQUEST();
    }

    private void NOTIFICATION_LIST_REQUEST() {
        // Each callback turns the spinner off first, so it never stays on after a reply.
        binding.pageRefresh.setRefreshing(true);
        ServerAccess.Call(this,
                "GET",
                URLApiHandler.NOTIFICATION(this),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this),
                null, new ServerAccess.Listener() {
                    @Override
                    public void OnRequestSuccess(ResponseData responseData) {
                        binding.pageRefresh.setRefreshing(false);
                        try {
                            // A JSONException here or in the loop is only logged. The list and the
                            // flags stay as they were, including a pending reset.
                            JSONArray jsonArray = Tools.JsonGetArrayData(new JSONObject(responseData.getResultData()));
                            ArrayList<Notification> arrayList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Each array element is parsed on its own through its string form
                                // into a Notification.
                                Notification notification = gson.fromJson(jsonObject.toString(), Notification.class);
                                // Notifications that carry a ticket are shown as ticket notifications
                                if (notification.getTicketJSON() != null && notification.getTicketJSON().getData() != null) {
                                    notification.setCategory(1);
                                }

                                arrayList.add(notification);
                            }

                            // Clearing happens only after the whole response parsed, so old rows
                            // stay visible until the new data is ready.
                            if (onResetList) {
                                onResetList = false;
                                // The adapter holds this list instance, so clear it in place
                                list_notification.clear();
                                page_list_adapter.notifyDataSetChanged();
                            }

                            if (arrayList.size() > 0) {
                                list_notification.addAll(arrayList);
                                page_list_adapter.notifyDataSetChanged();
                                onListReachMax = false;
                            } else {
                                onListReachMax = true;
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, "NOTIFICATION_LIST_REQUEST OnRequestSuccess: " + e.getMessage(), e);
                        }
                    }

                    @Override
                    public void OnRequestFailed(ResponseData responseData) {
                        binding.pageRefresh.setRefreshing(false);
                        // Server-side errors are also sent to Crashlytics as a RuntimeException
                        // built from the server exception.
                        if (responseData.isServerError()) {
                            ServerAccess.FIREBASE_KEY_SET(responseData);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(responseData.getServerException()));
                        }

                        // The toast appears only when ERROR_SERVER_AUTH_EXPIRED returns false. An
                        // expired-session response therefore shows no message here.
                        if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(NotificationActivity.this, responseData.getResultData())) {
                            Toast.makeText(NotificationActivity.this, Tools.JsonGetErrorMessageForce(NotificationActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A modal loading dialog covers the screen while the PUT is pending, which blocks further taps
     * until a reply arrives.
     */
    private void NOTIFICATION_READ_REQUEST(Notification notification) {
        this.selected_notification = notification;

        Tools.ShowDialog(this, this, dialog, true, Tools.getString(this, R.string.dialog_loading));
        ServerAccess.Call(this,
                "PUT",
                URLApiHandler.NOTIFICATION_READ(this, selected_notification.getId()),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this),
                null, new ServerAccess.Listener() {
                    @Override
                    public void OnRequestSuccess(ResponseData responseData) {
                        Tools.ShowDialog(NotificationActivity.this, NotificationActivity.this, dialog, false, null);

                        NOTIFICATION_READ_RECEIVE();
                    }

                    @Override
                    public void OnRequestFailed(ResponseData responseData) {
                        Tools.ShowDialog(NotificationActivity.this, NotificationActivity.this, dialog, false, null);
                        if (responseData.isServerError()) {
                            ServerAccess.FIREBASE_KEY_SET(responseData);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(responseData.getServerException()));
                        }

                        if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(NotificationActivity.this, responseData.getResultData())) {
                            Toast.makeText(NotificationActivity.this, Tools.JsonGetErrorMessageForce(NotificationActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();
                        }

                        // Navigation runs after a failure as well, so a tapped ticket notification
                        // still opens its ticket when marking it read fails.
                        NOTIFICATION_READ_RECEIVE();
                    }
                });
    }

    private void NOTIFICATION_READ_RECEIVE() {
        // Category 1 is set during parsing only when the ticket data is present, so
        // getTicketJSON().getData() is non-null here. Taps on other categories only send the read
        // request.
        if (selected_notification.getCategory() == 1) {
            TicketDetailActivity.Start(this, selected_notification.getTicketJSON().getData(), 0, 0, false);
        }
    }

    public void OnClickNotification(View view) {

        switch (view.getId()) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
