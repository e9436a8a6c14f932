/*
 * Builds and posts one system notification per call. A caller fills a Data holder and passes it,
 * with a channel id, an optional time and the intents to open, to callNotification. That method
 * wraps the intents in a PendingIntent, copies the settings into a NotificationCompat builder and
 * posts the result under a random id.
 */
package com.solvifen.stscustomer.utils.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.solvifen.stscustomer.R
import java.util.Calendar
import java.util.Date
import java.util.Random

class NotificationHandler {

    /**
     * Display settings for one notification. Every field has a default, so callers set only what
     * differs.
     */
    class Data {
        var title = ""
        var message = ""

        var bigTextTitle = ""
        var bigTextDescription = ""
        var bigTextSummary = ""
        var logoSmall = R.drawable.i_care_logo_tiny
        var logoBig = R.drawable.i_care_logo

        var autoCancel = true
        var category = NotificationCompat.CATEGORY_MESSAGE
        var priority = NotificationCompat.PRIORITY_DEFAULT
        var color = R.color.text_color_1
        /**
         * While this is null, setSound is never called on the builder.
         */
        var sound: Uri ?= null
        var useBigTextStyle = false
        var soundLoop = false
    }

    companion object Instance {
        private const val TAG = "NotificationHandler"
        fun callNotification(
            context: Context,
            channel: String,
            data: Data,
            time: Date ?= null,
            target: Array<Intent>
        ) {
            // FLAG_UPDATE_CURRENT lets a matching pending intent take the new extras.
            // FLAG_IMMUTABLE exists only from API level M, which is why the version check is
            // needed.
            var pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntentFlag = pendingIntentFlag or PendingIntent.FLAG_IMMUTABLE
            }

            // With exactly one intent, a plain activity PendingIntent is made. With more,
            // getActivities starts them all, and the last one comes to the front.
            val pendingIntent : PendingIntent = if (target.size == 1)
                PendingIntent.getActivity(
                    context,
                    getRequestCode(),
                    target[0],
                    pendingIntentFlag
                )
            else
                PendingIntent.getActivities(
                    context,
                    getRequestCode(),
                    target,
                    pendingIntentFlag
                )

            val notificationManager = NotificationManagerCompat.from(context)

            val builder = NotificationCompat.Builder(context, channel)
            Log.e(TAG, "callNotification: Channel = $channel")
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(data.autoCancel)
            builder.setCategory(data.category)
            builder.priority = data.priority
            // data.color holds a color resource id, which is resolved here to an actual color
            // value.
            builder.color = context.resources.getColor(data.color)
            builder.setContentTitle( data.title )
            builder.setContentText( data.message )
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, data.logoBig))
            builder.setSmallIcon( data.logoSmall )
            // The three big-text fields are read only when this flag is set.
            if (data.useBigTextStyle) {
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(data.bigTextDescription)
                bigTextStyle.setBigContentTitle(data.bigTextTitle)
                bigTextStyle.setSummaryText(data.bigTextSummary)
                builder.setStyle(bigTextStyle)
            }

            if (data.sound != null) {
                builder.setSound(data.sound)
            }

            // A null time stamps the notification with the current moment.
            val notificationDate = time ?: Date()
            val cal = Calendar.getInstance()
            cal.time = notificationDate
            builder.setWhen(cal.timeInMillis)

            val notification = builder.build()

            // A second, independent random code is drawn here for the notification id. notify
            // replaces only a notification that has the same id, so repeated calls add new entries
            // instead of updating one.
            notificationManager.notify(getRequestCode(), notification)
        }

        /**
         * nextInt(900000) yields 0 to 899999, so the returned code falls in the range 100 to
         * 900099.
         */
        private fun getRequestCode() : Int {
            return Random().nextInt(900000) + 100
        }
    }
}
