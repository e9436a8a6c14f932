/*
 * Handles Firebase Cloud Messaging events. A new registration token is posted to the server's fcm
 * route. Each incoming data message is turned into a notification through NotificationData and
 * NotificationHandler, and opens SplashActivity when the payload gives no target.
 */
package com.solvifen.stscustomer.utils.notification

import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixbelia.apirequest.ApiRequest
import com.solvifen.stscustomer.Activity.Splash.SplashActivity
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.utils.RouteList
import org.json.JSONObject

class NotificationService : FirebaseMessagingService() {

    val TAG = "NotificationService"

    /**
     * Runs whenever Firebase issues or rotates the device token. The token is sent as a JSON body
     * whose single key is fcm_token.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val postBody = JSONObject()
        postBody.put("fcm_token", token)
        ApiRequest.Instance
            .create( this ).route( RouteList.fcm() )
            .addBody( postBody.toString() )
            .execute( null )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "onMessageReceived: ${remoteMessage.data.toString()}" )
        // Logs each payload key together with its value, passed through jsonShowFormat.
        remoteMessage.data.keys.forEach { key -> Log.i(TAG, "onMessageReceived: KEY: $key, VALUE: ${ApiRequest.Instance.jsonShowFormat(remoteMessage.data[key].toString())}") }
        val data = NotificationData.import( this, remoteMessage.data )
        // A null targetIntent falls back to a one-intent array, so callNotification takes its
        // single-activity path.
        val targetIntent = data.targetIntent ?: arrayOf( Intent( this, SplashActivity::class.java ) )
        NotificationHandler.callNotification(
            this, data.channel,
            NotificationHandler.Data().apply {
                title = data.title
                message = data.message
                autoCancel = true
                priority = NotificationCompat.PRIORITY_HIGH
                category = NotificationCompat.CATEGORY_MESSAGE
                color = R.color.text_color_1
                logoSmall = R.drawable.i_care_logo_tiny
                logoBig = R.drawable.i_care_logo
                // 0b1 is the integer 1, so looping is turned on only when soundLoop is exactly 1.
                soundLoop = data.soundLoop == 0b1
            }, target = targetIntent
        )
    }


}
