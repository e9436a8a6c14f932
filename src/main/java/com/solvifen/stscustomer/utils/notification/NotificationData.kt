/*
 * Turns a push payload into display fields and an optional activity back stack. Both import
 * factories give the instance its context and key/value map and fill resource defaults first. They
 * then call declare, which overrides those defaults from the JSON held under the "android" key.
 * When target_page is non-empty, getRoute turns it and target_args into a TaskStackBuilder intent
 * array. runTarget later launches that array.
 */
package com.solvifen.stscustomer.utils.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.core.app.TaskStackBuilder
import com.solvifen.stscustomer.Activity.Broadcast.BroadcastActivity
import com.solvifen.stscustomer.Activity.ChatRoom.ChatMessageActivity
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity
import com.solvifen.stscustomer.Activity.Plannings.PlanningActivity
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity
import com.solvifen.stscustomer.Activity.Ticket.Open.Type.TicketOpenTypeActivity
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.model.Ticket
import com.solvifen.stscustomer.utils.Tools
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class NotificationData {

    companion object {

        /**
         * Every Bundle value is stringified with a template, so a null extra becomes "null" and
         * "android" must arrive as a JSON string.
         */
        fun import(context: Context, extra: Bundle): NotificationData {
            val notificationData = NotificationData()
            notificationData.context = context

            val map = HashMap<String, String>()
            extra.keySet().forEach { key ->
                map[key] = "${extra[key]}"
            }
            notificationData.map = map

            notificationData.title = Tools.getString(context, R.string.notification_default_title)
            notificationData.message = Tools.getString(context, R.string.notification_default_body)
            notificationData.channel = context.getString(R.string.notification_channel_miscellaneous)

            notificationData.declare()

            return notificationData
        }

        fun import(context: Context, map: Map<String, String>): NotificationData {
            val notificationData = NotificationData()
            notificationData.context = context
            notificationData.map = map
            notificationData.title = Tools.getString(context, R.string.notification_default_title)
            notificationData.message = Tools.getString(context, R.string.notification_default_body)
            notificationData.channel = context.getString(R.string.notification_channel_miscellaneous)
            notificationData.declare()

            return notificationData
        }

    }

    /**
     * lateinit fields are set only by the import factories, before declare reads them.
     */
    private lateinit var map: Map<String, String>
    private lateinit var context: Context

    val TAG = "NotificationData"

    var title = ""
    var message = ""
    var channel = ""
    var targetPage = ""
    /**
     * Stays empty unless target_args holds a JSON array of integers.
     */
    var targetArgs: IntArray = IntArray(0)

    var isContainsDirection = false
    /**
     * Null unless target_page was non-empty.
     */
    var targetIntent: Array<Intent>? = null
    var soundLoop = 0

    // Reads the notification fields from the "android" JSON payload
    private fun declare() {
        try {
            // JSONObject(map) keeps each value as a string, so the "android" value is parsed again
            // on the next step. For example, {"android": "{\"title\":\"Hi\"}"} gives title "Hi",
            // the default body and the miscellaneous channel. If a JSONException stops parsing
            // partway, fields already assigned keep their parsed values and the rest keep the
            // defaults.
            val json = JSONObject(map)
            if (json.has("android")) {
                val android = JSONObject(json.get("android").toString())

                title = if (android.has("title"))
                    android.get("title").toString()
                else Tools.getString(context, R.string.notification_default_title)

                message = if (android.has("body"))
                    android.get("body").toString()
                else
                    Tools.getString(context, R.string.notification_default_body)

                channel = if (android.has("channel"))
                    android.get("channel").toString()
                else
                    context.getString(R.string.notification_channel_miscellaneous)

                targetPage = if (android.has("target_page"))
                    android.get("target_page").toString()
                else ""

                soundLoop = if (android.has("sound_loop")) {
                    // sound_loop must be an integer string such as "3".
                    Integer.parseInt(android.get("sound_loop").toString())
                } else {
                    0
                }

                isContainsDirection = !TextUtils.isEmpty(targetPage)

                if (android.has("target_args")) {
                    // A JSON null prints as "null", so that case leaves targetArgs empty instead
                    // of calling getJSONArray.
                    if (android.get("target_args").toString() != "null") {
                        val array = android.getJSONArray("target_args")
                        targetArgs = IntArray(array.length())
                        for (i in 0 until array.length()) {
                            targetArgs[i] = array.getInt(i)
                        }
                    }
                }
                // Runs after target_args is parsed, because the ticket detail and chat routes read
                // targetArgs[0].
                if (isContainsDirection) {
                    targetIntent = getRoute()
                }
            }
        } catch (e: JSONException) {
            Log.e(TAG, "declare: ", e)
        }
    }

    // Builds the back stack from the dashboard down to the target page
    private fun getRoute(): Array<Intent> {
        val taskStackBuilder = TaskStackBuilder.create(context)
        // The dashboard intent, with its parent stack, is always the root, so leaving the target
        // page returns to the dashboard.
        taskStackBuilder.addNextIntentWithParentStack(DashboardActivity.Direction(context, 0))

        // An unrecognised page, or a detail or chat page with no args, yields only the dashboard
        // stack. For example, ".ChatMessageActivity" with args [42] yields Dashboard, TicketList,
        // TicketDetail(Ticket("42")) and ChatMessage(Ticket("42")).
        when (targetPage) {
            ".PlanningActivity" -> {
                taskStackBuilder.addNextIntent(PlanningActivity.Direction(context, 0))
            }
            ".TicketListActivity" -> {
                taskStackBuilder.addNextIntent(TicketListActivity.Direction(context, 0))
            }
            ".TicketOpenTypeActivity" -> {
                taskStackBuilder.addNextIntent(TicketOpenTypeActivity.direction(context, 0))
            }
            ".TicketDetailActivity" -> {
                if (targetArgs.isNotEmpty()) {
                    taskStackBuilder.addNextIntent(TicketListActivity.Direction(context, 0))
                        .addNextIntent(TicketDetailActivity.Direction(context, Ticket(targetArgs[0].toString()), 0))
                }
            }
            ".ChatMessageActivity" -> {
                if (targetArgs.isNotEmpty()) {
                    taskStackBuilder
                        .addNextIntent(TicketListActivity.Direction(context, 0))
                        .addNextIntent(TicketDetailActivity.Direction(context, Ticket(targetArgs[0].toString()), 0))
                        .addNextIntent(ChatMessageActivity.Direction(context, Ticket(targetArgs[0].toString()), 0))
                }
            }
            ".BroadcastActivity" -> {
                taskStackBuilder.addNextIntent(BroadcastActivity.Direction(context, 0))
            }
        }
        // Intents are ordered root first, so the last one ends up on top.
        return taskStackBuilder.intents
    }

    /**
     * The whole targetIntent stack is started at once. The calling activity is finished only when
     * fromSplash is true, which keeps the splash screen out of the back stack.
     */
    fun runTarget(activity: Activity, fromSplash: Boolean) {
        activity.startActivities(targetIntent)
        if (fromSplash) {
            activity.finish()
        }
    }

}
