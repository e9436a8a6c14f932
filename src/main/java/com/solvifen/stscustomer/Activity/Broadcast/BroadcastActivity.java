/*
 * Shows a paged list of broadcast messages loaded from the server, plus a detail panel that slides
 * up to show one message. Each onStart calls INIT, which hides the panel at once, resets the
 * paging fields, rebuilds the list and adapter, and requests the page at offset 0. The adapter
 * reports taps and the binding of the last row: a tap fills and opens the panel, and the last row
 * advances the offset and loads more. currentPage records whether the panel is open, and
 * onBackPressed reads it to either close the panel or leave the activity.
 */
package com.solvifen.stscustomer.Activity.Broadcast;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityBroadcastBinding;
import com.solvifen.stscustomer.model.BroadcastData;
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

public class BroadcastActivity extends AppCompatActivity {

    /* Declare Static Variables              */
    private static final String TAG = "BroadcastActivity";
    /* End of Declare Static Variables       */

    /* Component's Initiate                 */
    private ActivityBroadcastBinding binding;
    /**
     * Created in INIT and used to turn each JSON item of a response into a BroadcastData.
     */
    private Gson gson;
    /**
     * Set to 1 by detailOpen as soon as the panel starts opening, and back to 0 only when the
     * close animation of detailClose ends or INIT runs.
     */
    private int currentPage = 0;

    /*
        currentPage
        VALUE USAGE
        0       NOTHING                     [DEFAULT]
        1       DETAIL WINDOW
     */
    private BroadcastListAdapter adapter;
    /**
     * initList replaces this list each time and hands the new one to a new adapter, so the adapter
     * always reads the same list object that responses are appended to.
     */
    private ArrayList<BroadcastData> listBroadcast = new ArrayList<>();
    /**
     * Holds the item last passed to detailInit, whose title and message fill the panel.
     */
    private BroadcastData selectedBroadcast = null;

    /* List Variables                       */
    private boolean OnListRefresh = false;
    /**
     * Turns true when a page comes back empty, which stops OnLastPosition from moving the offset
     * on. It is cleared by INIT, by listRefresh and by any page that is not empty.
     */
    private boolean OnListReachMax = false;
    /**
     * The offset sent with each list request. It is 0 after INIT or listRefresh and grows by 8
     * each time the last row is bound while loading is still allowed.
     */
    private int currentListOffset = 0;
    /* End of List Variables                */
    /* End of Component's Initiate          */

    /* Basic Functions                      */
    public static void Start(final Activity context, final int requestCode, final int FLAGS, final boolean finish){
        // Flags are applied only when they are nonzero. A nonzero requestCode starts the activity
        // for a result; otherwise it is started plainly. The caller is finished afterwards only
        // when asked.
        Intent i = new Intent(context, BroadcastActivity.class);
        if(FLAGS != 0)
            i.setFlags(FLAGS);

        if(requestCode != 0){ context.startActivityForResult(i, requestCode); }
        else{ context.startActivity(i); }

        if(finish){ context.finish(); }
    }
    /**
     * Builds the same Intent as Start but does not launch it, for callers that start or pass it on
     * themselves.
     */
    public static Intent Direction(final Context context, final int FLAGS){
        Intent i = new Intent(context, BroadcastActivity.class);
        if(FLAGS != 0)
            i.setFlags(FLAGS);

        return i;
    }
    /* End of Basic Functions               */

    /* OVERRIDE Class                       */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Inflate for data binding */
        binding = ActivityBroadcastBinding.inflate(getLayoutInflater());
        // The result stays RESULT_CANCELED, as set below; no other call in this class sets a
        // result.
        setContentView(binding.getRoot());

        /* Set RESULT_CANCEL */
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // INIT runs on every onStart and not only once. Returning to the activity therefore
        // re-registers the listeners, closes the panel, drops the old rows and reloads from offset
        // 0.
        INIT();
    }

    /* OVERRIDE Class support                           */
    private void INIT(){
        // The header action goes through onBackPressed, so an open detail panel is closed first
        // instead of leaving the activity.
        binding.header.setOnActionListener(this::onBackPressed);
        binding.pageRefresh.setOnRefreshListener(() -> { listRefresh(); });

        /* Initiate detail layout                       */
        binding.windowDetailLayout.setVisibility(View.VISIBLE);
        // A zero-duration animator from the dark colour to transparent. It sets the backdrop to
        // the same closed state that detailClose leaves behind, without any visible fade.
        final int startColor = getResources().getColor(R.color.trans);
        final int endColor = getResources().getColor(R.color.blackTrans2);
        final ValueAnimator colorAnimationT = ValueAnimator.ofObject(new ArgbEvaluator(), endColor, startColor);
        colorAnimationT.setDuration(0);
        colorAnimationT.addUpdateListener(animation -> binding.windowDetailLayout.setBackgroundColor((int) animation.getAnimatedValue()));
        colorAnimationT.start();

        // A zero-duration slide down by the panel's height, whose end listener hides both the
        // panel and the backdrop. If the panel has not been laid out yet, its height is 0 and so
        // is the slide, but the views are still hidden at the end.
        final TranslateAnimation TA = new TranslateAnimation(0, 0, 0, binding.windowDetailPanel.getHeight());
        TA.setDuration(0);
        TA.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.windowDetailPanel.setVisibility(View.GONE);
                binding.windowDetailLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.windowDetailPanel.startAnimation(TA);
        // The panel is made visible so the animation can run; its end listener then sets it to
        // GONE.
        binding.windowDetailPanel.setVisibility(View.VISIBLE);
        /* End of Initiate detail layout                 */

        /* Initiate class variable's                    */
        gson = new Gson();
        // Matches the panel that the animation above has just hidden, so Back leaves the activity.
        currentPage = 0;
        /* End of Initiate class variable's             */

        binding.windowDetailClose.setOnClickListener(v -> onBackPressed());
        // Paging restarts from the first page: the offset goes back to 0, the end flag is cleared,
        // a fresh list and adapter are built, and offset 0 is requested.
        currentListOffset = 0;
        OnListReachMax = false;
        initList();
        loadListBroadcast();
    }

    /* Initiate List                                */
    private void initList(){
        // The old rows are dropped; the adapter built below gets this new empty list.
        listBroadcast = new ArrayList<>();
        LinearLayoutManager LM = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Each time the last row is bound, no empty page has been seen and no load is running, the offset grows by 8.
        // A load follows only once the list holds 8 or more items. Example: the first page gives 8
        // rows, so binding row 7 sets the offset to 8 and requests rows 8 to 15.
        adapter = new BroadcastListAdapter(this, listBroadcast, new BroadcastListAdapter.Listener() {
            @Override
            public void OnClickReadMore(BroadcastData broadcastData) {
                detailInit(broadcastData);
            }

            /* Loads the next page when the list is scrolled to its end */
            @Override
            public void OnLastPosition() {
                /* Check if LIST already reached MAX */
                if(!OnListReachMax && !binding.pageRefresh.isRefreshing()){
                    /*
                        Append offset
                        Each page consists of 8 items [ OFFSET 8 ]
                     */
                    currentListOffset += 8;

                    /* Call load method when the list holds at least one full page */
                    if(listBroadcast.size() >= 8)
                        loadListBroadcast();
                }
            }
        });

        binding.pageList.setLayoutManager(LM);
        binding.pageList.setAdapter(adapter);
    }
    /* End of Initiate List                         */

    /* List Methods                                 */
    private void listRefresh(){
        // The old rows stay on screen while the request runs. OnListRefresh tells the response
        // handler to rebuild the list before it appends, so the refreshed page replaces the rows
        // rather than following them.
        currentListOffset = 0;
        OnListReachMax = false;
        OnListRefresh = true;
        loadListBroadcast();
    }

    private void loadListBroadcast(){
        // The spinner stays on until a response arrives. OnLastPosition checks isRefreshing, so no
        // further page is requested while this one is loading.
        binding.pageRefresh.setRefreshing(true);
        // A GET with the stored account token and no body. The page size and currentListOffset are
        // passed to URLApiHandler.QUERY_OFFSET to build the URL.
        ServerAccess.Call(this,"GET",
                URLApiHandler.QUERY_OFFSET(URLApiHandler.BROADCAST(this),8, currentListOffset),
                CacheHandler.ACCOUNT_GET_API_TOKEN(BroadcastActivity.this),
                null,
                new ServerAccess.Listener() {
                    @Override
                    public void OnRequestSuccess(ResponseData responseData) {
                        // The spinner is turned off before parsing, so it stops even when the JSON
                        // turns out to be invalid.
                        binding.pageRefresh.setRefreshing(false);

                        try{
                            // A JSONException from parsing or from reading any item is only logged
                            // below. The list, the adapter and both flags then stay as they were,
                            // including OnListRefresh if it was set.
                            JSONObject resultData = new JSONObject(responseData.getResultData());
                            JSONArray jArray = Tools.JsonGetArrayData(resultData);

                            ArrayList<BroadcastData> temp = new ArrayList<>();
                            for(int i = 0; i< jArray.length(); i++){
                                JSONObject data = jArray.getJSONObject(i);
                                BroadcastData broadcastData = gson.fromJson(data.toString(), BroadcastData.class);
                                temp.add(broadcastData);
                            }

                            /*                          REFRESH NEEDED                                      */
                            if(OnListRefresh){
                                OnListRefresh = false;
                                // Example: with 16 rows shown, a refresh that returns 8 items
                                // rebuilds the list first, so afterwards it holds just those 8.
                                initList();
                            }

                            // An empty page marks the end of the list. The offset already advanced
                            // by OnLastPosition is kept, and no further increments happen until a
                            // refresh or the next onStart.
                            if(temp.size() > 0){
                                listBroadcast.addAll(temp);
                                adapter.notifyDataSetChanged();
                                OnListReachMax = false;
                            }
                            else{
                                OnListReachMax = true;
                            }
                        }
                        catch (JSONException e){ Log.e(TAG, "BROADCAST_LOAD OnRequestSuccess: " + e.getMessage(), e); }
                    }

                    @Override
                    public void OnRequestFailed(ResponseData responseData) {
                        binding.pageRefresh.setRefreshing(false);
                        // Server-side errors are also recorded in Crashlytics as an exception,
                        // after FIREBASE_KEY_SET is called with the response.
                        if(responseData.isServerError()) {
                            ServerAccess.FIREBASE_KEY_SET(responseData);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(responseData.getServerException()));
                        }
                        // The error toast appears only when ERROR_SERVER_AUTH_EXPIRED returns
                        // false for the response body.
                        if(!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(BroadcastActivity.this, responseData.getResultData()))
                            Toast.makeText(BroadcastActivity.this, Tools.JsonGetErrorMessageForce(BroadcastActivity.this,responseData.getResultData()), Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /* End of List Methods                          */

    /* Detail Methods                               */
    private void detailInit(final BroadcastData data){
        // A null item is ignored, and the panel stays as it was.
        if(data != null){
            selectedBroadcast = data;
            binding.windowDetailTitle.setText(selectedBroadcast.getTitle());
            binding.windowDetailBody.setText(selectedBroadcast.getMessage());

            // detailOpen runs its animations through runOnUiThread; when this is already the UI
            // thread, it runs at once.
            this.runOnUiThread(BroadcastActivity.this::detailOpen);
        }
    }

    private void detailOpen(){
        // Leaves a Crashlytics log entry so that crash reports show the panel was opened.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(
                null,
                "BroadcastActivity",
                "Window Detail",
                "Opened"
        ));

        //START COLOR TO END COLOR
        final int startColor = getResources().getColor(R.color.trans);
        final int endColor = getResources().getColor(R.color.blackTrans2);
        // Fades the backdrop from transparent to the dark colour over 250 ms, the reverse of
        // detailClose.
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(250);
        colorAnimation.addUpdateListener(animation -> binding.windowDetailLayout.setBackgroundColor((int) animation.getAnimatedValue()));
        colorAnimation.start();

        //START PANEL ANIM
        final TranslateAnimation panelAnim = new TranslateAnimation(0,0,binding.windowDetailPanel.getHeight(),0);
        panelAnim.setDuration(250);
        panelAnim.setFillAfter(false);
        binding.windowDetailPanel.startAnimation(panelAnim);
        binding.windowDetailPanel.setVisibility(View.VISIBLE);

        binding.windowDetailLayout.setVisibility(View.VISIBLE);

        // currentPage becomes 1 right away, so a Back press during the opening slide already
        // closes the panel.
        currentPage = 1;
    }

    private void detailClose(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(
                null,
                "BroadcastActivity",
                "Window Detail",
                "Closed"
        ));

        //END COLOR TO START COLOR
        final int startColor = getResources().getColor(R.color.trans);
        final int endColor = getResources().getColor(R.color.blackTrans2);
        // The same colours as detailOpen in reverse order, fading the backdrop back to transparent
        // over 250 ms.
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), endColor, startColor);
        colorAnimation.setDuration(250);
        colorAnimation.addUpdateListener(animation -> {
            binding.windowDetailLayout.setBackgroundColor((int) animation.getAnimatedValue());
        });
        colorAnimation.start();

        //START PANEL ANIM
        final TranslateAnimation panelAnim = new TranslateAnimation(0,0,0,binding.windowDetailPanel.getHeight());
        panelAnim.setDuration(250);
        panelAnim.setFillAfter(false);
        panelAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.windowDetailPanel.setVisibility(View.GONE);
                binding.windowDetailLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.windowDetailPanel.startAnimation(panelAnim);
        // The panel must stay visible while it slides out; the end listener above hides it.
        binding.windowDetailPanel.setVisibility(View.VISIBLE);
    }
    /* End of Detail Methods                        */

    @Override
    public void onBackPressed() {
        // Only the values 0 and 1 are handled; any other value makes Back do nothing.
        switch (currentPage){
            /*
                currentPage
                VALUE USAGE
                0       NOTHING                     [DEFAULT]
                1       DETAIL WINDOW
             */
            case 0: {
                // On the list screen, the default Back handling runs and is followed by an
                // explicit finish.
                super.onBackPressed();
                finish();
                break;
            }

            case 1: {
                detailClose();
                break;
            }
        }
    }
    /* End of OVERRIDE Class                */
}
