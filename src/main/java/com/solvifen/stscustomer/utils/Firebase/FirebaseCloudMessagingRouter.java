/*
 * Turns the payload of a push message into navigation: a Bundle of launch extras or the message's
 * data map is read for a JSON string under the "data" key, which holds a "direction" string and an
 * "id" integer array. getRoute combines both into an array of Intents that forms a back stack
 * rooted at the dashboard, for use as a notification's target. RunRouter takes a direction and ids
 * that have already been parsed and starts the matching activities from a running Activity. Both
 * switch on the same dot-prefixed activity names. Unknown directions give no route or start
 * nothing, and the ticket detail and chat directions need at least one id.
 */
package com.solvifen.stscustomer.utils.Firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.solvifen.stscustomer.Activity.Broadcast.BroadcastActivity;
import com.solvifen.stscustomer.Activity.ChatRoom.ChatMessageActivity;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Plannings.PlanningActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.Activity.Ticket.Open.Type.TicketOpenTypeActivity;
import com.solvifen.stscustomer.model.Ticket;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseCloudMessagingRouter {
    private static final String TAG = "FCMRouter";

    /**
     * Returns the "direction" value of the JSON under "data", or null when there is no payload, no
     * "data" key, a null value, invalid JSON or no "direction" field. A non-null bundle takes
     * precedence: its extras are copied into a fresh map and the map argument is ignored. For
     * example, data {"direction":".PlanningActivity","id":[42]} yields ".PlanningActivity".
     */
    public static String getTargetDirection(Bundle bundle, Map<String, String> remoteMessageData) {
        String direction = null;

        if (bundle != null) {
            remoteMessageData = new HashMap<>();
            for (String s : bundle.keySet()) {
                // Every extra is stored as its toString() form, so a "data" extra arrives as the
                // same JSON text that the data map would carry.
                remoteMessageData.put(s, bundle.get(s).toString());
            }
        } else if (remoteMessageData == null) {
            remoteMessageData = null;
        }

        if (remoteMessageData == null) {
            return null;
        }

        // Logs every key and value of the payload.
        for (String s : remoteMessageData.keySet()) {
            Log.e(TAG, "getTargetDirection: \"" + s + ":\"" + remoteMessageData.get(s) + "\"");
        }

        if (remoteMessageData.containsKey("data")) {
            try {
                String jsonData = remoteMessageData.get("data");
                if (jsonData == null) return null;

                JSONObject dataJSON = new JSONObject(jsonData);
                // getString throws when "direction" is absent; the catch below then leaves
                // direction null.
                direction = dataJSON.getString("direction");
            } catch (JSONException e) {
                Log.e(TAG, "Route: " + e.getMessage(), e);
            }
        }

        return direction;
    }

    /**
     * Reads the payload the same way as getTargetDirection but returns the "id" array as ints, or
     * an empty array when there is no payload, no "data" key, invalid JSON or no "id" field. For
     * example, {"id":[42,7]} yields {42, 7}.
     */
    public static int[] getArguments(Bundle bundle, Map<String, String> remoteMessageData) {
        int[] ids = new int[]{};

        if (bundle != null) {
            remoteMessageData = new HashMap<>();
            for (String s : bundle.keySet()) {
                remoteMessageData.put(s, bundle.get(s).toString());
            }
        } else if (remoteMessageData == null) {
            remoteMessageData = null;
        }

        if (remoteMessageData == null) {
            return ids;
        }

        for (String s : remoteMessageData.keySet()) {
            Log.e(TAG, "getArguments: \"" + s + ":\"" + remoteMessageData.get(s) + "\"");
        }

        if (remoteMessageData.containsKey("data")) {
            try {
                String jsonData = remoteMessageData.get("data");
                if (jsonData == null) return ids;

                JSONObject dataJSON = new JSONObject(jsonData);
                JSONArray arrayJSON = dataJSON.getJSONArray("id");
                // The array is sized before the loop, so if an element cannot be read as an int,
                // the caught exception leaves the full length with zeros from that element on.
                ids = new int[arrayJSON.length()];
                for (int i = 0; i < arrayJSON.length(); i++) {
                    ids[i] = arrayJSON.getInt(i);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Route: " + e.getMessage(), e);
            }
        }

        return ids;
    }

    /**
     * Parses the payload twice, once for the direction and once for the ids, and builds the
     * Intents for the matching case. The last Intent is the screen shown and the earlier ones are
     * its back stack. The result is null when no direction is found, the direction matches no
     * case, or a ticket route has no id. For example, ".ChatMessageActivity" with id [42] gives
     * the dashboard's parents, the dashboard, the ticket list, the detail for ticket "42" and the
     * chat for ticket "42".
     */
    public static Intent[] getRoute(Context context, Bundle bundle, Map<String, String> remoteMessageData) {
        String targetDirection = getTargetDirection(bundle, remoteMessageData);
        if (targetDirection == null) return null;

        int[] ids = getArguments(bundle, remoteMessageData);

        Intent[] routes = null;
        switch (targetDirection) {
            case ".DashboardActivity":
                // Only this case adds the dashboard's declared parents by class and then the
                // dashboard Intent itself; the other cases get the same parents through
                // addNextIntentWithParentStack.
                routes = TaskStackBuilder.create(context)
                        .addParentStack(DashboardActivity.class)
                        .addNextIntent(DashboardActivity.Direction(context, 0))
                        .getIntents();
                break;
            case ".PlanningActivity":
                routes = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(DashboardActivity.Direction(context, 0))
                        .addNextIntent(PlanningActivity.Direction(context, 0))
                        .getIntents();
                break;
            case ".BroadcastActivity":
                routes = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(DashboardActivity.Direction(context, 0))
                        .addNextIntent(BroadcastActivity.Direction(context, 0))
                        .getIntents();
                break;
            case ".TicketOpenTypeActivity":
                routes = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(DashboardActivity.Direction(context, 0))
                        .addNextIntent(TicketOpenTypeActivity.Instance.direction(context, 0))
                        .getIntents();
                break;
            case ".TicketListActivity":
                routes = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(DashboardActivity.Direction(context, 0))
                        .addNextIntent(TicketListActivity.Direction(context, 0))
                        .getIntents();
                break;
            case ".TicketDetailActivity":
                // Ticket routes need an id; breaking here leaves routes null, so the caller falls
                // back to its own default.
                if (ids.length <= 0) break;
                routes = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(DashboardActivity.Direction(context, 0))
                        .addNextIntent(TicketListActivity.Direction(context, 0))
                        .addNextIntent(TicketDetailActivity.Direction(context, new Ticket(String.valueOf(ids[0])), 0))
                        .getIntents();
                break;
            case ".ChatMessageActivity":
                if (ids.length <= 0) break;
                routes = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(DashboardActivity.Direction(context, 0))
                        .addNextIntent(TicketListActivity.Direction(context, 0))
                        .addNextIntent(TicketDetailActivity.Direction(context, new Ticket(String.valueOf(ids[0])), 0))
                        .addNextIntent(ChatMessageActivity.Direction(context, new Ticket(String.valueOf(ids[0])), 0))
                        .getIntents();
                break;
        }

        return routes;
    }


    /**
     * Starts the screen for a direction that has already been parsed; direction and args must be
     * non-null, because a switch on null and args.length on null both throw. With finishAfter, a
     * full dashboard-rooted stack is started and the calling activity is finished. Without it,
     * only the target, or detail plus chat, is opened on top of the current task.
     */
    public static void RunRouter(Activity activity, String direction, int[] args, boolean finishAfter) {
        // Without finishAfter the dashboard Intent carries FLAG_ACTIVITY_CLEAR_TOP, so an existing
        // dashboard instance is brought forward with the activities above it removed. With
        // finishAfter it gets no flag, since the stack is rebuilt.
        Intent mainIntent = DashboardActivity.Direction(activity.getBaseContext(), finishAfter ? 0 : Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Every Intent is built up front whatever the direction, and only the one the switch
        // selects is started.
        Intent broadcastIntent = BroadcastActivity.Direction(activity.getBaseContext(), 0);
        Intent planningIntent = PlanningActivity.Direction(activity.getBaseContext(), 0);
        Intent ticketOpenTypeIntent = TicketOpenTypeActivity.Instance.direction(activity.getBaseContext(), 0);
        Intent ticketListIntent = TicketListActivity.Direction(activity.getBaseContext(), 0);
        // The ticket intents need args[0] as the ticket id; directions without ids leave them null.
        Intent ticketDetailIntent = args.length > 0 ? TicketDetailActivity.Direction(activity.getBaseContext(), new Ticket(String.valueOf(args[0])), 0) : null;
        Intent chatMessageIntent = args.length > 0 ? ChatMessageActivity.Direction(activity.getBaseContext(), new Ticket(String.valueOf(args[0])), 0) : null;

        switch (direction) {
            case ".DashboardActivity":
                activity.startActivity(mainIntent);
                break;
            case ".BroadcastActivity":
                if (finishAfter) {
                    TaskStackBuilder.create(activity.getBaseContext())
                            .addNextIntentWithParentStack(mainIntent)
                            .addNextIntent(broadcastIntent)
                            .startActivities();
                } else activity.startActivity(broadcastIntent);
                break;
            case ".PlanningActivity":
                if (finishAfter) {
                    TaskStackBuilder.create(activity.getBaseContext())
                            .addNextIntentWithParentStack(mainIntent)
                            .addNextIntent(planningIntent)
                            .startActivities();
                } else activity.startActivity(planningIntent);
                break;
            case ".TicketOpenTypeActivity":
                if (finishAfter) {
                    TaskStackBuilder.create(activity.getBaseContext())
                            .addNextIntentWithParentStack(mainIntent)
                            .addNextIntent(ticketOpenTypeIntent)
                            .startActivities();
                } else activity.startActivity(ticketOpenTypeIntent);
                break;
            case ".TicketListActivity":
                if (finishAfter) {
                    TaskStackBuilder.create(activity.getBaseContext())
                            .addNextIntentWithParentStack(mainIntent)
                            .addNextIntent(ticketListIntent)
                            .startActivities();
                } else activity.startActivity(ticketListIntent);
                break;
            case ".TicketDetailActivity":
                // Without an id nothing is started, but with finishAfter the calling activity is
                // still finished below.
                if (args.length <= 0) break;
                if (finishAfter) {
                    TaskStackBuilder.create(activity.getBaseContext())
                            .addNextIntentWithParentStack(mainIntent)
                            .addNextIntent(ticketListIntent)
                            .addNextIntent(ticketDetailIntent)
                            .startActivities();
                } else activity.startActivity(ticketDetailIntent);
                break;
            case ".ChatMessageActivity":
                if (args.length <= 0) break;
                if (finishAfter) {
                    TaskStackBuilder.create(activity.getBaseContext())
                            .addNextIntentWithParentStack(mainIntent)
                            .addNextIntent(ticketListIntent)
                            .addNextIntent(ticketDetailIntent)
                            .addNextIntent(chatMessageIntent)
                            .startActivities();
                } else activity.startActivities(new Intent[]{ticketDetailIntent, chatMessageIntent});
                break;
        }

        // Runs for every direction, including unknown ones and ticket routes skipped for lack of
        // an id.
        if (finishAfter) {
            activity.finish();
        }
    }
}
