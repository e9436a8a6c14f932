/*
 * Covers the push routes, channels and plannings screen. A push's target page is turned into a
 * stack of intents by two paths: FirebaseCloudMessagingRouter, fed a "data" JSON with direction
 * and id, and the registered messaging service, fed an "android" JSON with target_page and
 * target_args. pushAndTap delivers such a push and taps the notification it posts. The planning
 * tests open the plannings screen from the dashboard. They add rows to the stub server, page and
 * refresh the list, and set its status, search and date filters.
 */
package com.solvifen.stscustomer.rules;

import static com.solvifen.stscustomer.jobs.NoticesTest.count;
import static com.solvifen.stscustomer.jobs.NoticesTest.deliver;
import static com.solvifen.stscustomer.jobs.NoticesTest.names;
import static com.solvifen.stscustomer.jobs.NoticesTest.pullToRefresh;
import static com.solvifen.stscustomer.jobs.NoticesTest.row;
import static com.solvifen.stscustomer.jobs.NoticesTest.tap;
import static com.solvifen.stscustomer.jobs.NoticesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixbelia.verticalscrollpicker.VerticalScrollPicker;
import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.Activity.Broadcast.BroadcastActivity;
import com.solvifen.stscustomer.Activity.ChatRoom.ChatMessageActivity;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Plannings.PlanningActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.Activity.Ticket.Open.Type.TicketOpenTypeActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.Firebase.FirebaseCloudMessagingRouter;
import com.solvifen.stscustomer.utils.Firebase.FirebaseCloudMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Each route is compared by activity class names, so these four constants name the
 * dashboard-to-chat stack.
 */
public class NoticesRulesTest extends AppTestBase {

    private static final String DASH = DashboardActivity.class.getName(), LIST = TicketListActivity.class.getName(),
            DETAIL = TicketDetailActivity.class.getName(), CHAT = ChatMessageActivity.class.getName();

    /** Each direction's stack (FirebaseCloudMessagingRouter and NotificationData), with and without ticket ids. */
    @Test
    public void routerTargetsPerDirection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Object[][] withIds = {
                {".PlanningActivity", List.of(DASH, PlanningActivity.class.getName())},
                {".BroadcastActivity", List.of(DASH, BroadcastActivity.class.getName())},
                {".TicketOpenTypeActivity", List.of(DASH, TicketOpenTypeActivity.class.getName())},
                {".TicketListActivity", List.of(DASH, LIST)},
                {".TicketDetailActivity", List.of(DASH, LIST, DETAIL)},
                {".ChatMessageActivity", List.of(DASH, LIST, DETAIL, CHAT)},
        };
        for (Object[] c : withIds) {
            String direction = (String) c[0];
            // The same direction and id go through both paths, and each path must build the same
            // stack ending at the target.
            Intent[] routed = FirebaseCloudMessagingRouter.getRoute(app, null, Map.of("data", "{\"direction\":\"" + direction + "\",\"id\":[57006]}"));
            assertEquals(direction, c[1], names(Arrays.asList(routed)));
            List<Intent> data = pushAndTap("{\"target_page\":\"" + direction + "\",\"target_args\":[57006]}");
            assertEquals(direction, c[1], names(data));
            if (direction.equals(".TicketDetailActivity") || direction.equals(".ChatMessageActivity")) {
                // Only the ticket detail and chat pages carry the ticket, parcelled under
                // ticket_data on the top intent.
                assertEquals("57006", ((Ticket) routed[routed.length - 1].getParcelableExtra("ticket_data")).getId());
                assertEquals("57006", ((Ticket) data.get(data.size() - 1).getParcelableExtra("ticket_data")).getId());
            }
        }
        Intent[] dashboard = FirebaseCloudMessagingRouter.getRoute(app, null, Map.of("data", "{\"direction\":\".DashboardActivity\"}"));
        assertEquals(DASH, dashboard[dashboard.length - 1].getComponent().getClassName());
        // ticket pages without ids, unknown or missing directions: no route (the caller falls back)
        assertNull(FirebaseCloudMessagingRouter.getRoute(app, null, Map.of("data", "{\"direction\":\".TicketDetailActivity\"}")));
        assertNull(FirebaseCloudMessagingRouter.getRoute(app, null, Map.of("data", "{\"direction\":\".ChatMessageActivity\",\"id\":[]}")));
        assertNull(FirebaseCloudMessagingRouter.getRoute(app, null, Map.of("data", "{\"direction\":\".Nowhere\"}")));
        assertNull(FirebaseCloudMessagingRouter.getRoute(app, null, Map.of("other", "x")));
        // Without target_args, a ticket page falls back to the dashboard alone, and so does a push
        // that targets the dashboard.
        assertEquals(List.of(DASH), names(pushAndTap("{\"target_page\":\".ChatMessageActivity\",\"target_args\":null}")));
        assertEquals(List.of(DASH), names(pushAndTap("{\"target_page\":\".DashboardActivity\"}")));

        // a tapped tray notification hands the same payload to the launcher as extras
        Bundle extras = new Bundle();
        extras.putString("data", "{\"direction\":\".ChatMessageActivity\",\"id\":[57006,3]}");
        assertEquals(".ChatMessageActivity", FirebaseCloudMessagingRouter.getTargetDirection(extras, null));
        // Only the first id of the list is the ticket, so [57006,3] yields 57006.
        assertEquals(57006, FirebaseCloudMessagingRouter.getArguments(extras, null)[0]);

        // RunRouter (splash / login): the whole stack when finishing, the target alone otherwise
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With finishing true and false, the started intent is the target page with ticket 57006
        // in both cases.
        FirebaseCloudMessagingRouter.RunRouter(host, ".TicketDetailActivity", new int[]{57006}, true);
        Intent top = shadowOf(host).getNextStartedActivity();
        assertEquals(DETAIL, top.getComponent().getClassName());
        assertEquals("57006", ((Ticket) top.getParcelableExtra("ticket_data")).getId());
        FirebaseCloudMessagingRouter.RunRouter(host, ".ChatMessageActivity", new int[]{57006}, false);
        top = shadowOf(host).getNextStartedActivity();
        assertEquals(CHAT, top.getComponent().getClassName());
        assertEquals("57006", ((Ticket) top.getParcelableExtra("ticket_data")).getId());
    }

    /** Each direction posts on its channel, and that channel exists (the application creates it). */
    @Test
    public void channelPerDirection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        String[][] cases = {
                {".ChatMessageActivity", "notification_channel_ticket"}, {".TicketListActivity", "notification_channel_ticket"},
                {".TicketDetailActivity", "notification_channel_ticket"}, {".TicketOpenTypeActivity", "notification_channel_ticket"},
                {".DashboardActivity", "notification_channel_reminder"}, {".PlanningActivity", "notification_channel_reminder"},
                {".BroadcastActivity", "notification_channel_broadcast"}, {null, "notification_channel_broadcast"},
        };
        for (String[] c : cases) {
            // Cleared each round, so get(0) below is the notification from this round's push.
            manager.cancelAll();
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
            push.putExtra("gcm.n.title", "Title " + c[0]);
            if (c[0] != null) push.putExtra("data", "{\"direction\":\"" + c[0] + "\",\"id\":[57006]}");
            // Built directly with gcm.n.title and data extras. A push with no direction posts on
            // the broadcast channel.
            Robolectric.buildService(FirebaseCloudMessagingService.class, push).create().startCommand(0, 1);
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals(c[0], c[1], shown.getChannelId());
            // The channel must already exist, so a direction whose channel was never created fails
            // here.
            assertNotNull(c[1] + " is never created", manager.getNotificationChannel(shown.getChannelId()));
            assertEquals("Title " + c[0], shown.extras.getString(Notification.EXTRA_TITLE));
        }

        // the registered service: the payload's channel, else miscellaneous; no direction opens the launcher
        for (String channel : new String[]{"notification_channel_reminder", null}) {
            manager.cancelAll();
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            push.putExtra("android", channel == null ? "{\"title\":\"Hello\"}" : "{\"channel\":\"" + channel + "\",\"target_page\":\".PlanningActivity\"}");
            deliver(push);
            Notification shown = shadowOf(manager).getAllNotifications().get(0);
            assertEquals(channel == null ? "notification_channel_miscellaneous" : channel, shown.getChannelId());
            assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
            List<String> opened = names(tap(shown));
            // The package part of the class name is stripped. Without a target page, the tap opens
            // SplashActivity.
            assertEquals(channel == null ? "SplashActivity" : "PlanningActivity", opened.get(opened.size() - 1).replaceAll(".*\\.", ""));
        }
    }

    /** Paging in eights at the list's end, stop at an empty page, pull to refresh reloads from the start. */
    @Test
    public void planningsPagingAndRefresh() throws Exception {
        // Adds plannings 10 to 16 to the 3 the stub already serves, as planningsFilters counts,
        // making 10 in all.
        for (int i = 10; i <= 16; i++) server().add("plannings", "{\"id\":" + i + ",\"customer_id\":1,\"ticket_id\":57001,\"instrument_id\":4914,"
                + "\"division_id\":1,\"support_id\":1,\"request\":\"Visit " + i + "\",\"status\":\"plan\",\"date\":\"2025-01-" + i + " 09:00:00\"}");
        Activity plannings = openPlannings();
        RecyclerView list = plannings.findViewById(R.id.page_list);
        waitUntil(() -> count(list) >= 8);
        // Reaching row 7, the eighth, asks for the next page, which brings the last 2 rows, for 10
        // in all.
        row(list, 7);
        waitUntil(() -> count(list) == 10);
        assertEquals("Visit 10", text(row(list, 9), R.id.request));
        // A page of 2, smaller than 8, ended paging, so reaching row 9 loads nothing and the count
        // stays 10.
        row(list, 9);
        waitUntil(() -> !((SwipeRefreshLayout) plannings.findViewById(R.id.page_refresh)).isRefreshing());
        assertEquals(10, count(list));

        server().add("plannings", "{\"id\":20,\"customer_id\":1,\"ticket_id\":57001,\"instrument_id\":4914,"
                + "\"division_id\":1,\"support_id\":1,\"request\":\"Calibration\",\"status\":\"plan\",\"date\":\"2025-12-01 09:00:00\"}");
        pullToRefresh(plannings.findViewById(R.id.page_refresh));
        // The refresh reloads from the start with one page of 8. The new planning, the one with
        // the latest date, comes first.
        waitUntil(() -> count(list) == 8 && "Calibration".equals(text(row(list, 0), R.id.request)));
    }

    /** Status, search and date (picked on the scroll pickers) filters reach the server and replace the list. */
    @Test
    public void planningsFilters() {
        Activity p = openPlannings();
        RecyclerView list = p.findViewById(R.id.page_list);
        waitUntil(() -> count(list) == 3);

        p.findViewById(R.id.page_filter_status_layout).performClick();
        p.findViewById(R.id.window_filter_status_fail_layout).performClick();
        p.findViewById(R.id.window_filter_status_submit).performClick();
        // The Fail status leaves one planning, Repair, and the status label shows Fail.
        waitUntil(() -> count(list) == 1 && "Repair".equals(text(row(list, 0), R.id.request)));
        assertEquals("Fail", text(p.getWindow().getDecorView(), R.id.page_filter_status_value));

        p.findViewById(R.id.page_filter_status_layout).performClick();
        p.findViewById(R.id.window_filter_status_all_layout).performClick();
        p.findViewById(R.id.window_filter_status_submit).performClick();
        waitUntil(() -> count(list) == 3);
        ((EditText) p.findViewById(R.id.page_search_input)).setText("train");
        p.findViewById(R.id.page_search_btn).performClick();
        // The lowercase search text "train" matches Training.
        waitUntil(() -> count(list) == 1 && "Training".equals(text(row(list, 0), R.id.request)));

        ((EditText) p.findViewById(R.id.page_search_input)).setText("");
        p.findViewById(R.id.header_filter_layout).performClick();
        p.findViewById(R.id.window_filter_date_start).performClick();
        pickDate(p, "2025", "June", "01");
        p.findViewById(R.id.window_filter_date_end).performClick();
        pickDate(p, "2025", "June", "30");
        // The end field shows the picked date with the full month name, while the header subtitle
        // below uses day and short month.
        assertEquals("30 June 2025", text(p.getWindow().getDecorView(), R.id.window_filter_date_end));
        p.findViewById(R.id.window_filter_date_submit).performClick();
        waitUntil(() -> count(list) == 1 && "Preventive Maintenance".equals(text(row(list, 0), R.id.request)));
        assertEquals("01 Jun - 30 Jun", ((HeaderBar) p.findViewById(R.id.header)).getSubTitle());
    }

    /** Delivers a push with this "android" payload to the registered service and taps what it posts. */
    private static List<Intent> pushAndTap(String android) throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Cleared first, so get(0) is the notification from this push.
        manager.cancelAll();
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("android", android);
        deliver(push);
        return tap(shadowOf(manager).getAllNotifications().get(0));
    }

    private Activity openPlannings() {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.nav_plannings).performClick();
        return next(dashboard);
    }

    /** Scrolls the three pickers to the given rows, as a user does, then applies. */
    private static void pickDate(Activity activity, String year, String month, String day) {
        int[] ids = {R.id.window_date_picker_year, R.id.window_date_picker_month, R.id.window_date_picker_day};
        String[] titles = {year, month, day};
        for (int i = 0; i < 3; i++) {
            VerticalScrollPicker picker = activity.findViewById(ids[i]);
            // indexOf gives -1 when the title is not among the picker's displayed values, so every
            // title must be shown.
            int index = Arrays.asList(picker.getDisplayedValues()).indexOf(titles[i]);
            int old = picker.getValue();
            picker.setValue(index);
            // setValue does not call the listener, so it is called by hand with the old and new
            // index, as a user's scroll would.
            shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, index);
        }
        activity.findViewById(R.id.window_date_picker_apply).performClick();
    }
}
