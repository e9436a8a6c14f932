/*
 * Receives Firebase Cloud Messaging messages and turns their notification part into a system
 * notification that opens TicketListActivity. onMessageReceived only logs the data payload. When a
 * notification block is present and CacheHandler returns a cached FCM token, it passes title and
 * body to ShowNotification. ShowNotification posts on the "notification_channel" channel, creating
 * that channel first on Android O and later, and always uses the same notification id.
 * handleNotification is a second builder that posts under a random id from getRequestCode.
 */
package com.solvifen.stscustomer.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.utils.CacheHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingServ";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The data map is only logged; nothing in it affects what is shown.
        if (remoteMessage.getData().size() > 0) {
            Log.e("onMessageReceived", "data" + remoteMessage.getData().toString());
        }

        // getNotification is non-null only when the sender included a notification block, so pure
        // data messages never reach ShowNotification.
        if (remoteMessage.getNotification() != null) {
            // Only show when an FCM token is cached
            if (CacheHandler.ACCOUNT_GET_FCM_TOKEN(this) == null) return;

            String title, body;
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            ShowNotification(title, body);
        }
    }

    private void ShowNotification(String title, String body) {
        // Create the Intent that will be launched when the notification is tapped
        Intent intent = new Intent(this, TicketListActivity.class);
        // SINGLE_TOP makes a tap reuse TicketListActivity when it is already on top of its task
        // instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Fixed request code 408 with FLAG_UPDATE_CURRENT means each call reuses the same
        // PendingIntent slot and replaces its intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 408, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "notification_channel");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setSmallIcon(R.drawable.notification_logo);
        // Only vibration and lights defaults are requested here; no sound is set on this builder.
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);

        // The calendar is read only by the log line at the end, so the logged TIME is five seconds
        // after now, while setWhen stamps the notification with the current clock.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, 5);
        notificationBuilder.setWhen(System.currentTimeMillis());

        // Check Build SDK
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // get NotificationManager object
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Priority governs pre-O devices; from O onward the channel's IMPORTANCE_HIGH decides
            // how the notification interrupts.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            // Notification channels are required from Build.VERSION_CODES.O
            NotificationChannel notificationChannel = new NotificationChannel("notification_channel", getString(R.string.notification_channel_ticket_title), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(getString(R.string.notification_channel_ticket_info));
            // Creating a channel whose id already exists is allowed on every call; Android keeps
            // the user's settings for that channel and only updates its name and description.
            notificationManager.createNotificationChannel(notificationChannel);

            // The constant id 0x198 makes each new notification replace the previous one rather
            // than stacking.
            notificationManager.notify(0x198, notificationBuilder.build());

        } else {
            // get NotificationManager object
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

            notificationManager.notify(0x198, notificationBuilder.build());
        }

        // Log Time & Request Show
        Log.e(TAG, "Notification Request Arrive\nTITLE: " + title + "\nBODY: " + body + "\nTIME: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(calendar.getTime()));
    }

    /**
     * Unlike ShowNotification, it posts under a random id so notifications stack, plays the
     * default notification sound, uses the launcher icon and dismisses itself on tap.
     */
    private void handleNotification(String title, String body) {
        // Log
        Log.e(TAG, "Notification Request Arrive OLD\nTITLE: " + title + "\nBODY: " + body);


        // Create request code
        int requestCode = getRequestCode();

        // Create intent
        Intent intent = new Intent(this, TicketListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent across all
        // notifications built here.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Default notification sound
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Build the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        // BigTextStyle lets the expanded notification show the whole body instead of one truncated
        // line.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        // Create Notification manager
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification show up
        notificationManager.notify(requestCode, notificationBuilder.build());
    }


    // GET Request code
    private static int getRequestCode() {
        Random rnd = new Random();
        // nextInt(900000) yields 0 to 899999, so the result ranges from 100 to 900099 inclusive.
        return 100 + rnd.nextInt(900000);
    }
}
