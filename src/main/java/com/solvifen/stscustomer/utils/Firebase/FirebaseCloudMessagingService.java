/*
 * Handles messaging events for the app: a new token is sent to the server, and each incoming
 * message becomes a notification. The notification opens the back stack built by
 * FirebaseCloudMessagingRouter, or the splash screen when no route applies. Its channel is chosen
 * from the same direction string.
 */
package com.solvifen.stscustomer.utils.Firebase;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvifen.stscustomer.Activity.Splash.SplashActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseCloudMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCMService";
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);


        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fcm_token", token);
            // Sends {"fcm_token": token} by PUT to the FCM endpoint using the cached API token;
            // the outcome is only logged and nothing is retried.
            ServerAccess.Call(this, "PUT", URLApiHandler.FCM(this), CacheHandler.ACCOUNT_GET_API_TOKEN(this), jsonObject.toString(), new ServerAccess.Listener() {
                @Override
                public void OnRequestSuccess(ResponseData responseData) {
                    Log.e(TAG, "OnNewToken OnRequestSuccess: "+responseData.getResultData());
                }

                @Override
                public void OnRequestFailed(ResponseData responseData) {
                    Log.e(TAG, "OnNewToken OnRequestFailed: "+responseData.getServerException());
                }
            });
        }catch(JSONException e) {
            Log.e(TAG, "onNewToken: "+e.getMessage(),e);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The defaults cover messages with no notification part, such as data-only messages, and
        // notifications without a title or body.
        String title = getString(R.string.notification_default_title);
        if (message.getNotification() != null && message.getNotification().getTitle() != null) title = message.getNotification().getTitle();
        String body = getString(R.string.notification_default_body);
        if (message.getNotification() != null && message.getNotification().getBody() != null) body = message.getNotification().getBody();


        for (String s : message.getData().keySet()) Log.e(TAG, "onMessageReceived: KEY: "+s+", VALUE: "+message.getData().get(s));

        // A null bundle makes the router read the message's data map.
        Intent[] routes = FirebaseCloudMessagingRouter.getRoute(this, null, message.getData());
        if (routes == null) routes = new Intent[]{new Intent(this, SplashActivity.class)};

        // Broadcast is the default channel, used for ".BroadcastActivity", unknown directions and
        // a missing direction.
        String channelId = "notification_channel_broadcast";
        String targetDirection = FirebaseCloudMessagingRouter.getTargetDirection(null, message.getData());
        // An empty string stands in for null, because a switch on a null String throws.
        if (targetDirection == null) targetDirection = "";
        switch (targetDirection) {
            case ".ChatMessageActivity":
            case ".TicketListActivity":
            case ".TicketDetailActivity":
            case ".TicketOpenTypeActivity":
                channelId = "notification_channel_ticket";
                break;
            case ".DashboardActivity":
            case ".PlanningActivity":
                channelId = "notification_channel_reminder";
                break;
        }

        Log.e(TAG, "BODY: "+body);

        // Each notification gets a random request code.
        Tools.CallNotification(this, routes, getRequestCode(), channelId, R.drawable.i_care_logo_tiny, title, body,  Tools.GetTimeStamp());
    }

    /**
     * nextInt(900000) gives 0 to 899999, so the code falls in 100 to 900099. Two notifications can
     * rarely get the same code.
     */
    private static int getRequestCode() {
        Random rnd = new Random();
        return 100+rnd.nextInt(900000);
    }
}
