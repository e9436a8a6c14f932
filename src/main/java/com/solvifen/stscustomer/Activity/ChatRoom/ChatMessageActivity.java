/*
 * Shows the reply thread of one support ticket, lets the user post replies and retry failed ones,
 * and opens attached pictures in a zoomable full-screen preview. The ticket arrives as a
 * parcelable extra, is replaced by a fresh copy from the server, and its status decides whether
 * the reply footer is shown and whether polling continues. Each load passes the parsed replies to
 * messageCompile, which merges them into listMessage, the one list the adapter draws. Sends add
 * local entries to that same list and move them through sending status 257, then 258 or 256. After
 * each load a one-second tick counts up and triggers the next load; onDestroy stops that loop.
 */
package com.solvifen.stscustomer.Activity.ChatRoom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityChatMessageBinding;
import com.solvifen.stscustomer.model.ChatData;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.model.Times;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageActivity extends AppCompatActivity {
    private static final String TAG = "ChatMessageActivity";

    private ActivityChatMessageBinding binding;

    private Ticket ticket;
    private Gson gson;

    // Page Handler
    private int currentPage = 0;
    /**
     * Guards init so it runs only on the first onStart; later onStart calls after the activity
     * returns to the foreground do not rebuild the list or restart loading.
     */
    private boolean firstInit = false;
    /**
     * True until the first non-empty batch of replies is compiled; it decides both whether the
     * reply query carries lastMessage's id and whether new replies are appended or inserted at the
     * front.
     */
    private boolean firstLoad = true;
    /**
     * Set from the ticket status after the detail request; when true, the footer is hidden and a
     * successful load does not schedule the next poll.
     */
    private boolean OnTicketDone = false;

    // Page List
    private Parcelable pageListState = null;
    /**
     * Holds the layout manager's scroll state, saved just before each reply request and restored
     * shortly after the new replies are compiled, so reloading does not jump the list.
     */
    private Bundle pageListBundle = null;
    /**
     * Draws listMessage and reports picture taps and retry taps back to this activity through its
     * Listener.
     */
    private ChatMessageAdapter pageListAdapter;

    /**
     * Profile id of the signed-in user, compared with each reply's user id to choose between view
     * type 2 and view type 3.
     */
    private int userId = 0;
    /**
     * Last element of the most recent non-empty server batch, taken before that batch is reversed;
     * its id is appended to the reply URL on every later load.
     */
    private ChatData lastMessage = null;
    /**
     * Shared by loaded replies and locally sent ones; index 0 is drawn at the bottom because the
     * layout manager is reversed, so new entries go at the front.
     */
    private ArrayList<ChatData> listMessage = new ArrayList<>();

    // Page Footer
    private int messageSendIndex = 0;
    /**
     * Only reset in init; sent messages are tracked in listMessage instead.
     */
    private ArrayList<ChatData> messageSendObject = new ArrayList<>();

    // Auto Reload Handler
    private int repeaterTime = 0;
    /**
     * Number of one-second ticks the poller lets pass before reloading; a reload fires on the tick
     * where repeaterTime first exceeds this value.
     */
    private int repeaterMax = 4;
    /**
     * Checked at the start of every poll tick; once true, the pending tick returns without
     * reloading or rescheduling.
     */
    private boolean stopRepeater = false;

    // Preview
    private AnimationHandler.SlideAnimation previewAnimation;

    /**
     * Opens the chat for a ticket. A requestCode of 0 uses startActivity, any other value uses
     * startActivityForResult; an intentFlag of 0 leaves the intent flags untouched, and
     * closeCaller finishes the calling activity after the start call.
     */
    public static void Start(Activity activity, Ticket ticket, int requestCode, int intentFlag, boolean closeCaller) {
        Intent callerIntent = new Intent(activity, ChatMessageActivity.class);
        callerIntent.putExtra("ticket_data", ticket);
        if (intentFlag != 0) { callerIntent.setFlags(intentFlag); }

        if (requestCode != 0) { activity.startActivityForResult(callerIntent, requestCode); }
        else { activity.startActivity(callerIntent); }
        if (closeCaller) { activity.finish(); }
    }

    /**
     * Builds the same intent as Start without launching it, for callers that start it themselves,
     * for example from a notification.
     */
    public static Intent Direction(Context context, Ticket ticket, int intentFlag) {
        Intent callerIntent = new Intent(context, ChatMessageActivity.class);
        callerIntent.putExtra("ticket_data", ticket);
        if (intentFlag != 0) { callerIntent.setFlags(intentFlag); }
        return callerIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatMessageBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // Sets the result to cancelled as the default reply to a caller that used
        // startActivityForResult; nothing in this activity sets a different result.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setup is done in onStart rather than onCreate, and the flag keeps it from repeating each
        // time the activity comes back into view.
        if (!firstInit) {
            firstInit = true;
            init();
        }
    }

    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "ChatMessageActivity"));

        // Each of the three failure branches below logs to Crashlytics, shows the same toast, and
        // closes the screen, because every later step needs the ticket's id.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("ticket_data")) {
                // A present extra can still fail to unpack into a Ticket, so null is checked
                // separately from hasExtra.
                ticket = intent.getParcelableExtra("ticket_data");
                if (ticket == null) {
                    Log.e(TAG, "init: Failed to get ticket data");

                    // CRASHLYTICS
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get ticket data"));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Ticket data is null"));
                    // CRASHLYTICS

                    Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();

                    super.onBackPressed();
                    finish();
                    return;
                }

                // A provisional title from the passed ticket; ticketDetailRequest writes it again
                // once the server copy arrives.
                String textTitle = ticket.getNumber() + " " + Tools.getString(this, R.string.chat_message_nav_main);
                binding.header.setMainTitle(textTitle);
                binding.header.setOnActionListener(ChatMessageActivity.this::onBackPressed);

                binding.pageFooterSendLayout.setOnClickListener(v -> messageSendRequest());

                // Routed through onBackPressed so the close button and the system back button
                // share the same page check and both close the preview when it is open.
                binding.previewClose.setOnClickListener(v -> onBackPressed());

                // The loading indicator stays visible until the first reply request succeeds; a
                // failed detail or reply request leaves it on.
                binding.pageLoading.setVisibility(View.VISIBLE);
                binding.previewLayout.setVisibility(View.GONE);

                gson = new Gson();

                userId = CacheHandler.PROFILE_GET_ID(this);

                // Page 0 means the chat list is showing; previewOpen sets it to 1.
                currentPage = 0;
                messageSendObject = new ArrayList<>();
                messageSendIndex = 0;

                // The list must exist before ticketDetailRequest, because its success path calls
                // messageLoad, which reads the layout manager's state.
                initList();
                initPreview();

                ticketDetailRequest();
            } else {
                Log.e(TAG, "init: Failed to get intent extra");

                // CRASHLYTICS
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get intent extra"));
                FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent extra not found"));
                // CRASHLYTICS

                Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();

                super.onBackPressed();
                finish();
            }
        } else {
            Log.e(TAG, "init: Failed to get intent");

            // CRASHLYTICS
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get intent"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Intent not found"));
            // CRASHLYTICS

            Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();

            super.onBackPressed();
            finish();
        }
    }

    private void initList() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "List Chat"));

        listMessage = new ArrayList<>();
        // The third argument reverses the layout, so position 0 sits at the bottom of the screen
        // and the list fills upward, as chat views usually do.
        LinearLayoutManager pageListLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);

        // The adapter receives the field's list object, so every later change must go into that
        // same list, not a new one, followed by a notify call.
        pageListAdapter = new ChatMessageAdapter(this, listMessage, new ChatMessageAdapter.Listener() {
            @Override
            public void OnSelectPicture(ChatData data) {
                previewOpen(data);
            }

            @Override
            public void OnHoldSelect(ChatData data) { }

            @Override
            public void OnRetrySend(ChatData data) {
                messageSendRetry(data);
            }

            @Override
            public void OnLastPosition() { }
        });

        binding.pageList.setLayoutManager(pageListLayout);
        binding.pageList.setAdapter(pageListAdapter);
    }

    private void ticketDetailRequest() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Ticket Detail Request", "Progress"));

        // The ticket id is stored as a string and parsed here, so it must be numeric; the same
        // parse appears in every request URL of this class.
        String PARAM_URL = URLApiHandler.TICKET_DETAIL(this, Integer.parseInt(ticket.getId()));
        String PARAM_TOKEN = CacheHandler.ACCOUNT_GET_API_TOKEN(this);
        String PARAM_BODY = null;

        ServerAccess.Call(this, "GET", PARAM_URL, PARAM_TOKEN, PARAM_BODY, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData responseData) {
                try {
                    JSONObject ROOT_OBJECT = new JSONObject(responseData.getResultData());
                    // Unwraps the response envelope; the remaining object is mapped straight onto
                    // a new Ticket, replacing the one passed in the intent.
                    ROOT_OBJECT = Tools.JsonGetObjectData(ROOT_OBJECT);

                    ticket = gson.fromJson(ROOT_OBJECT.toString(), Ticket.class);

                    // Three statuses, compared case-insensitively, count as finished; for example
                    // "Closed" lowercases to "closed" and hides the reply footer.
                    OnTicketDone = (ticket.getStatus().toLowerCase().equals("done")
                            || ticket.getStatus().toLowerCase().equals("closed")
                            || ticket.getStatus().toLowerCase().equals("failed"));
                    binding.pageFooterLayout.setVisibility(OnTicketDone ? View.GONE : View.VISIBLE);

                    String textTitle = ticket.getNumber() + " " + Tools.getString(ChatMessageActivity.this, R.string.chat_message_nav_main);
                    binding.header.setMainTitle(textTitle);

                    // The reply list is only requested after the ticket detail succeeds; if the
                    // detail fails, no replies are loaded and no polling starts.
                    messageLoad();
                } catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);

                    // CRASHLYTICS
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Ticket Detail Request", e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // CRASHLYTICS
                }
            }

            @Override
            public void OnRequestFailed(ResponseData responseData) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Ticket Detail Request", responseData.getMessage()));

                if (responseData.isServerError()) {
                    // CRASHLYTICS
                    ServerAccess.FIREBASE_KEY_SET(responseData);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(responseData.getServerException()));
                    // CRASHLYTICS
                }

                // When the helper handles an expired session it returns true, and the generic
                // error toast is skipped.
                if (ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(ChatMessageActivity.this, responseData.getResultData())) {
                    return;
                }

                Toast.makeText(ChatMessageActivity.this, Tools.JsonGetErrorMessageForce(ChatMessageActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void messageLoad(){
        // The scroll position is captured before the request so that messageCompile can put it
        // back after the adapter is refreshed.
        pageListBundle = new Bundle();
        pageListState = binding.pageList.getLayoutManager().onSaveInstanceState();
        pageListBundle.putParcelable("key_chat_message_list_state", pageListState);

        String PARAM_URL = URLApiHandler.TICKET_REPLY_LIST(this, Integer.parseInt(ticket.getId()));
        // The first load asks for the full list; later loads add lastMessage's id to the query. If
        // no reply has arrived yet, lastMessage stays null and the plain URL is used again.
        if (!firstLoad && lastMessage != null) {
            PARAM_URL = URLApiHandler.QUERY_TICKET_REPLY_LAST_ID(PARAM_URL, lastMessage.getId());
        }
        String PARAM_TOKEN = CacheHandler.ACCOUNT_GET_API_TOKEN(this);
        String PARAM_BODY = null;

        ServerAccess.Call(this, "GET", PARAM_URL, PARAM_TOKEN, PARAM_BODY, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData responseData) {
                // Hides the initial spinner on any successful response, even one whose body then
                // fails to parse.
                binding.pageLoading.setVisibility(View.GONE);

                try {
                    // This local list shadows the field of the same name; messageCompile receives
                    // it as the new batch and merges it into the field.
                    ArrayList<ChatData> listMessage = new ArrayList<>();

                    JSONObject ROOT_OBJECT = new JSONObject(responseData.getResultData());
                    JSONArray DATA_ARRAY = Tools.JsonGetArrayData(ROOT_OBJECT);
                    for (int i = 0; i < DATA_ARRAY.length(); i++) {
                        JSONObject DATA_OBJECT = DATA_ARRAY.getJSONObject(i);
                        ChatData data = gson.fromJson(DATA_OBJECT.toString(), ChatData.class);
                        listMessage.add(data);
                    }

                    messageCompile(listMessage);
                } catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);

                    // CRASHLYTICS
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Chat Load", e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // CRASHLYTICS
                }

                // A successful load schedules the next poll only while the ticket is open, which
                // ends the loop for finished tickets.
                if (!OnTicketDone) {
                    messageUpdater();
                }
            }

            @Override
            public void OnRequestFailed(ResponseData responseData) {
                if (responseData.isServerError()) {
                    // CRASHLYTICS
                    ServerAccess.FIREBASE_KEY_SET(responseData);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(responseData.getServerException()));
                    // CRASHLYTICS
                }

                // A failed load always schedules another attempt, so polling continues on network
                // or server errors.
                messageUpdater();
            }
        });
    }

    private void messageCompile(ArrayList<ChatData> listMessage) {
        // Drop locally sent messages (status 258) that are now delivered by the server
        for (Iterator<ChatData> iterator = ChatMessageActivity.this.listMessage.iterator(); iterator.hasNext();) {
            ChatData data = iterator.next();
            if (data.getSendingStatus() == 258) {
                iterator.remove();
            }
        }

        // An empty batch leaves listMessage, lastMessage, firstLoad and the scroll position
        // untouched, apart from the removals above.
        if (listMessage.size() > 0) {
            // Taken before the reverse, so it is the batch's final element in server order.
            lastMessage = listMessage.get(listMessage.size()-1);

            // Reversed because index 0 is drawn at the bottom: with a batch of A, B, C the list
            // gets C, B, A.
            Collections.reverse(listMessage);

            ArrayList<ChatData> listCompiler = new ArrayList<>();
            for (int i = 0; i < listMessage.size(); i++) {
                ChatData data = listMessage.get(i);
                // Type 2 marks the user's own replies and type 3 everyone else's;
                // messageSendRequest and messageSendRetry also set 2 for local entries.
                if (data.getUser().getId() == userId) {
                    data.setTypeData(2);
                } else {
                    data.setTypeData(3);
                }

                // The first batch is appended in order. Later batches are inserted at positions 0,
                // 1, 2 and so on, so a reversed batch of C, B, A ends up in front of the existing
                // items, still in that order, and shows at the bottom.
                if (firstLoad) {
                    ChatMessageActivity.this.listMessage.add(data);
                } else {
                    ChatMessageActivity.this.listMessage.add(i, data);
                }
            }

            firstLoad = false;

            if (pageListBundle != null) {
                // Restored after a 50 ms delay, so the adapter refresh below runs first and the
                // saved position is applied to the updated list.
                Handler restoreHandler = new Handler();
                restoreHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageListState = pageListBundle.getParcelable("key_chat_message_list_state");
                        binding.pageList.getLayoutManager().onRestoreInstanceState(pageListState);
                    }
                }, 50);
            }
        }

        pageListAdapter.notifyDataSetChanged();

        // The empty view depends on the whole merged list, so it stays hidden while any reply or
        // local message is present.
        binding.pageEmpty.setVisibility(ChatMessageActivity.this.listMessage.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Each call starts one chain of one-second ticks. Starting from repeaterTime 0, ticks 1 to 4
     * repost themselves; on tick 5 the count is 5, above repeaterMax of 4, so it resets to 0 and
     * reloads, about five seconds after the call.
     */
    private void messageUpdater() {
        Handler repeaterHandler = new Handler();
        repeaterHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopRepeater) {
                    return;
                }

                repeaterTime++;
                // Only the reload path ends the chain; messageLoad then starts a fresh chain when
                // its request finishes.
                if (repeaterTime > repeaterMax) {
                    repeaterTime = 0;
                    messageLoad();
                } else {
                    repeaterHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    private void messageSendRequest() {
        // Blank input does nothing, so no empty reply is posted and no local entry is added.
        if (TextUtils.isEmpty(binding.pageFooterInput.getText().toString())) { return; }
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Send Chat", "Progress"));

        try {
            JSONObject DATA_OBJECT = new JSONObject();
            DATA_OBJECT.put("comment", binding.pageFooterInput.getText().toString());
            DATA_OBJECT.put("reply_id", "");

            // The local entry is shown at once, before the server answers; its id comes from
            // messageSendIndex, which counts up from 0 in this session, and status 257 marks it as
            // in flight.
            ChatData set = new ChatData();
            set.setId(messageSendIndex);
            set.setComment(binding.pageFooterInput.getText().toString());
            set.setCreated_at(new Times(Tools.GetTimeStamp()));
            set.setTypeData(2);
            set.setSendingStatus(257);

            // Position 0 puts the new entry at the bottom of the reversed list, next to the input.
            listMessage.add(0, set);
            pageListAdapter.notifyDataSetChanged();

            // The input is cleared and the counter advanced before the request, so each entry gets
            // its own id even if several sends overlap.
            binding.pageFooterInput.setText("");
            messageSendIndex++;

            String PARAM_URL = URLApiHandler.TICKET_REPLY_LIST(this, Integer.parseInt(ticket.getId()));
            String PARAM_TOKEN = CacheHandler.ACCOUNT_GET_API_TOKEN(this);
            String PARAM_BODY = DATA_OBJECT.toString();

            ServerAccess.Call(this, "POST", PARAM_URL, PARAM_TOKEN, PARAM_BODY, new ServerAccess.Listener() {
                @Override
                public void OnRequestSuccess(ResponseData responseData) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Send Chat", "Complete"));

                    // The success callback holds a reference to this entry, so it updates the
                    // right item even if the list has shifted; the next messageCompile drops
                    // entries with status 258.
                    set.setSendingStatus(258);
                    pageListAdapter.notifyDataSetChanged();
                }

                @Override
                public void OnRequestFailed(ResponseData responseData) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Send Chat", responseData.getMessage()));

                    if (responseData.isServerError()) {
                        // CRASHLYTICS
                        ServerAccess.FIREBASE_KEY_SET(responseData);
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException(responseData.getServerException()));
                        // CRASHLYTICS
                    }

                    if (ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(ChatMessageActivity.this, responseData.getResultData())) {
                        return;
                    }

                    Toast.makeText(ChatMessageActivity.this, Tools.JsonGetErrorMessageForce(ChatMessageActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();

                    // On 403 the footer is hidden and every entry still at status 257 is removed,
                    // including other sends in flight, not only this one. Any other failure marks
                    // just this entry 256, which the adapter can offer for retry.
                    if (responseData.getResponseCode() == 403) {
                        binding.pageFooterLayout.setVisibility(View.GONE);

                        for (Iterator<ChatData> iterator = listMessage.iterator(); iterator.hasNext();) {
                            ChatData data = iterator.next();

                            if (data.getSendingStatus() == 257) {
                                iterator.remove();
                            }
                        }
                    } else {
                        set.setSendingStatus(256);
                    }

                    pageListAdapter.notifyDataSetChanged();
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "MESSAGE_SEND_REQUEST: " + e.getMessage());

            // CRASHLYTICS
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Send Chat", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
            // CRASHLYTICS
        }
    }

    private void messageSendRetry(ChatData data) {
        if (data == null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Retry Send Chat", "Empty Chat Data"));

            Toast.makeText(this, getString(R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
            return;
        }

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Retry Send Chat", "Progress"));

        // Looks up the tapped entry by id and status 256 together, so only failed local entries
        // match; if none is found, for example because the entry was already retried, the method
        // returns without sending.
        int getIndex = -1;
        try {
            for (int i = 0; i < listMessage.size(); i++) {
                if (listMessage.get(i).getId() == data.getId() && listMessage.get(i).getSendingStatus() == 256) {
                    getIndex = i;
                    break;
                }
            }
            if (getIndex < 0) { return; }

            // Status 257 puts the entry back to in flight and its time is reset to now before the
            // new request.
            listMessage.get(getIndex).setCreated_at(new Times(Tools.GetTimeStamp()));
            listMessage.get(getIndex).setTypeData(2);
            listMessage.get(getIndex).setSendingStatus(257);

            pageListAdapter.notifyDataSetChanged();

            JSONObject DATA_OBJECT = new JSONObject();
            // The comment is read from the list entry, so the retry posts the same text as the
            // failed send.
            DATA_OBJECT.put("comment", listMessage.get(getIndex).getComment());
            DATA_OBJECT.put("reply_id", "");

            String PARAM_URL = URLApiHandler.TICKET_REPLY_LIST(this, Integer.parseInt(ticket.getId()));
            String PARAM_TOKEN = CacheHandler.ACCOUNT_GET_API_TOKEN(this);
            String PARAM_BODY = DATA_OBJECT.toString();

            // Keep the message itself, the list may shift while the request runs
            final ChatData retryMessage = listMessage.get(getIndex);
            ServerAccess.Call(this, "POST", PARAM_URL, PARAM_TOKEN, PARAM_BODY, new ServerAccess.Listener() {
                @Override
                public void OnRequestSuccess(ResponseData responseData) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Retry Send Chat", "Complete"));

                    retryMessage.setSendingStatus(258);
                    pageListAdapter.notifyDataSetChanged();
                }

                @Override
                public void OnRequestFailed(ResponseData responseData) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Retry Send Chat", responseData.getMessage()));

                    if (responseData.isServerError()) {
                        // CRASHLYTICS
                        ServerAccess.FIREBASE_KEY_SET(responseData);
                        FirebaseCrashlytics.getInstance().recordException(new RuntimeException(responseData.getServerException()));
                        // CRASHLYTICS
                    }

                    if (ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(ChatMessageActivity.this, responseData.getResultData())) {
                        return;
                    }

                    Toast.makeText(ChatMessageActivity.this, Tools.JsonGetErrorMessageForce(ChatMessageActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();

                    if (responseData.getResponseCode() == 403) {
                        binding.pageFooterLayout.setVisibility(View.GONE);

                        for (Iterator<ChatData> iterator = listMessage.iterator(); iterator.hasNext();) {
                            ChatData data = iterator.next();

                            if (data.getSendingStatus() == 257) {
                                iterator.remove();
                            }
                        }
                    } else {
                        retryMessage.setSendingStatus(256);
                    }

                    pageListAdapter.notifyDataSetChanged();
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "MESSAGE_SEND_RETRY: " + e.getMessage(), e);

            // CRASHLYTICS
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Retry Send Chat", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
            // CRASHLYTICS
        }
    }

    /**
     * Builds the slide animation for the preview layout once; previewOpen and previewClose only
     * call show and hide on it.
     */
    private void initPreview() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Preview Image"));

        previewAnimation = new AnimationHandler.SlideAnimation(this, this, binding.previewLayout);
        previewAnimation.setMovementShow(4098);
        previewAnimation.setMovementHide(4097);
        previewAnimation.init();
    }

    /**
     * Ignores a null entry or one without a picture, so a tap on a text-only reply opens nothing.
     */
    private void previewOpen(ChatData data) {
        if (data == null) { return; }
        if (TextUtils.isEmpty(data.getPicture())) { return; }

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Preview Image", "Open"));

        binding.previewLayout.setVisibility(View.VISIBLE);
        // Marks the preview as open right away, so a back press during loading closes the preview
        // instead of leaving the screen.
        currentPage = 1;

        binding.previewLoading.setVisibility(View.VISIBLE);
        binding.previewImage.setDrawingCacheEnabled(false);
        // Clears the image from the previous preview, so the old picture is not shown while the
        // new one loads.
        binding.previewImage.recycle();

        // Glide delivers the bitmap to the CustomTarget, and the target hands it to the zoomable
        // image view; the preview opens in parallel with the download, so the spinner shows until
        // onResourceReady.
        Glide.with(this)
                .asBitmap()
                .load(data.getPicture())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        binding.previewLoading.setVisibility(View.GONE);
                        binding.previewImage.setImage(ImageSource.bitmap(resource));

                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Preview Image", "Load Complete"));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) { }
                });

        previewAnimation.show(null);
    }

    private void previewClose() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Preview Image", "Close"));

        // The layout is hidden and the page set back to 0 only when the hide animation completes;
        // until then currentPage stays 1.
        previewAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() { }

            @Override
            public void OnAnimationComplete() {
                binding.previewLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() { }
        });
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so any tick still pending in the poll chain returns at its
        // first check instead of starting another load.
        stopRepeater = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // currentPage selects the behaviour: 0 leaves the screen, 1 closes the image preview and
        // stays on the chat.
        switch (currentPage) {
            case 0: {
                super.onBackPressed();
                finish();
            } break;

            case 1: previewClose(); break;
        }
    }
}
