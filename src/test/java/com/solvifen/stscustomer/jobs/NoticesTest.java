/*
 * Covers the notice screens reached from the dashboard and a push message. Each test signs in,
 * taps a dashboard entry, and checks list rows, started intents, or backend state. The public
 * static helpers below are shared. row scrolls a list to a position and waits for its holder;
 * count and text read lists and views. deliver and tap push an intent through the manifest's
 * messaging service and fire the resulting notification. pullToRefresh and headerBack stand in for
 * a swipe and a header tap.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvifen.stscustomer.Activity.Broadcast.BroadcastActivity;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Help.HelpActivity;
import com.solvifen.stscustomer.Activity.Notifications.NotificationActivity;
import com.solvifen.stscustomer.Activity.Plannings.PlanningActivity;
import com.solvifen.stscustomer.Activity.TestProject.TestProjectActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.utils.CacheHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Jobs 13-18: broadcasts, notifications, plannings, help, secret test page, push message. */
public class NoticesTest extends AppTestBase {

    @Test
    public void broadcastsPageInEightsAndTapShowsDetail() {
        // Six broadcasts are added on the server before sign-in, bringing the list to nine: a page
        // of eight and one more.
        for (int i = 4; i <= 9; i++) server().add("broadcasts", "{\"id\":" + i + ",\"title\":\"Notice " + i
                + "\",\"message\":\"Text " + i + "\",\"published_at\":\"2025-01-0" + i + " 08:00:00\"}");
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.broadcast_btn).performClick();
        Activity broadcasts = next(dashboard);
        assertTrue(broadcasts instanceof BroadcastActivity);
        RecyclerView list = broadcasts.findViewById(R.id.page_list);
        waitUntil(() -> count(list) >= 8);
        // Scrolling row 7 into view shows the last row of the first page, which loads the next
        // page.
        row(list, 7);
        waitUntil(() -> count(list) == 9);
        // The lowest-numbered added notice comes last in the list.
        assertEquals("Notice 4", text(row(list, 8), R.id.title));

        row(list, 0).findViewById(R.id.select_btn).performClick();
        waitUntil(() -> broadcasts.findViewById(R.id.window_detail_layout).getVisibility() == View.VISIBLE);
        // text takes a View, so the window's decor view serves as the root for the detail title.
        assertEquals("Maintenance window", text(broadcasts.getWindow().getDecorView(), R.id.window_detail_title));
        broadcasts.onBackPressed();
        waitUntil(() -> broadcasts.findViewById(R.id.window_detail_layout).getVisibility() == View.GONE);
        // Back only closes the detail window; the broadcasts screen stays open.
        assertFalse(broadcasts.isFinishing());
    }

    @Test
    public void notificationTapMarksReadAndOpensTicket() throws Exception {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.more_layout).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.notification) != null);
        dashboard.findViewById(R.id.notification).performClick();
        Activity notifications = next(dashboard);
        assertTrue(notifications instanceof NotificationActivity);
        RecyclerView list = notifications.findViewById(R.id.page_list);
        waitUntil(() -> count(list) == 3);
        assertTrue(text(row(list, 0), R.id.body).contains("C1/202503/0006"));

        // Tapping the panel marks the notification read on the server before opening its ticket,
        // so the start is polled.
        row(list, 0).findViewById(R.id.panel).performClick();
        waitUntil(() -> shadowOf(notifications).peekNextStartedActivity() != null);
        Intent detail = shadowOf(notifications).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("57006", ((Ticket) detail.getParcelableExtra("ticket_data")).getId());
        String listed = askBackend("GET", "/customer/ticket-notifications", null);
        // Spaces are removed, and the pattern requires the object with id 2 to show is_read true
        // before the next opening brace, so a flag on another object does not match. The response
        // is printed on failure.
        assertTrue(listed, listed.replace(" ", "").matches(".*\\{\"id\":2,[^{]*\"is_read\":true.*"));
    }

    @Test
    public void planningsListOpensTicketDetail() {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.nav_plannings).performClick();
        Activity plannings = next(dashboard);
        assertTrue(plannings instanceof PlanningActivity);
        RecyclerView list = plannings.findViewById(R.id.page_list);
        waitUntil(() -> count(list) == 3);
        assertEquals("Preventive Maintenance", text(row(list, 0), R.id.request));
        assertEquals("C1/202501/0002", text(row(list, 0), R.id.ticket_number));
        assertEquals("Training", text(row(list, 2), R.id.request));

        row(list, 0).findViewById(R.id.layout).performClick();
        // This start is read right away because it happens during the click.
        Intent detail = shadowOf(plannings).getNextStartedActivity();
        assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("57002", ((Ticket) detail.getParcelableExtra("ticket_data")).getId());
    }

    @Test
    public void helpShowsTheTutorialPage() throws Exception {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.more_layout).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.help) != null);
        dashboard.findViewById(R.id.help).performClick();
        Activity help = next(dashboard);
        assertTrue(help instanceof HelpActivity);
        // The help WebView's last loaded URL must be the test server's tutorial path. The page
        // body is then fetched with a plain HTTP connection to check its content.
        String url = shadowOf((WebView) help.findViewById(R.id.page_web)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server().getPort() + "/tutorial", url);
        assertTrue(read((HttpURLConnection) new URL(url).openConnection()).contains("Customer guide"));
        headerBack(help);
        assertTrue(help.isFinishing());
    }

    @Test
    public void secretPageOpensOnlyInDevModeAndBackReturnsToDashboard() {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.dev_secret_button).performClick();
        // Outside developer mode the hidden button starts nothing.
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // The base URL, developer mode and the secret-page flag are all written to the cache
        // before the second tap.
        CacheHandler.DEV_MODE_SET_BASE_URL(dashboard, 1, "http://127.0.0.1:" + server().getPort() + "/");
        CacheHandler.DEV_MODE_SET_ENABLE(dashboard, true);
        CacheHandler.DEV_MODE_APP_SET_SECRET_PAGE(dashboard, true);
        dashboard.findViewById(R.id.dev_secret_button).performClick();
        Activity secret = next(dashboard);
        assertTrue(secret instanceof TestProjectActivity);
        headerBack(secret);
        assertTrue(secret.isFinishing());
        Activity back = next(secret);
        assertTrue(back instanceof DashboardActivity);
        // The mask keeps only these two bits, so any other flags on the restart intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                back.getIntent().getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void pushPostsOnItsChannelAndTapOpensTheTicketStack() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // The action and the app's package let the package manager resolve the messaging service
        // that the manifest declares.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The payload is a JSON string in the android extra, naming the title, body, channel,
        // target page and its arguments.
        push.putExtra("android", "{\"title\":\"Ticket done\",\"body\":\"C1/202503/0006 is done\",\"channel\":\"notification_channel_ticket\","
                + "\"target_page\":\".TicketDetailActivity\",\"target_args\":[57006]}");
        deliver(push);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is posted, on the channel named in the payload, and that
        // channel exists in the manager.
        assertEquals(1, posted.size());
        Notification shown = posted.get(0);
        assertEquals("notification_channel_ticket", shown.getChannelId());
        assertNotNull(manager.getNotificationChannel(shown.getChannelId()));
        assertEquals("Ticket done", shown.extras.getString(Notification.EXTRA_TITLE));

        List<Intent> opened = tap(shown);
        // The content intent opens the dashboard, the ticket list, and the ticket detail together,
        // bottom first.
        assertEquals(List.of(DashboardActivity.class.getName(), TicketListActivity.class.getName(), TicketDetailActivity.class.getName()), names(opened));
        assertEquals("57006", ((Ticket) opened.get(2).getParcelableExtra("ticket_data")).getId());
    }

    // helpers (also used by the rules tests)

    /** Hands a push intent to the messaging service that the manifest registers for it. */
    @SuppressWarnings("unchecked")
    public static void deliver(Intent push) throws ClassNotFoundException {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(push, 0);
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
        // Builds the service with the push as its intent, creates it, and calls onStartCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(type, push).create().startCommand(0, 1);
    }

    /** Fires the notification's content intent and returns the activities it started, bottom first. */
    public static List<Intent> tap(Notification notification) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        notification.contentIntent.send();
        List<Intent> started = new ArrayList<>();
        // Each intent is inserted at index 0, which reverses the order in which
        // getNextStartedActivity hands them out.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
        return started;
    }

    public static List<String> names(List<Intent> intents) {
        List<String> out = new ArrayList<>();
        for (Intent i : intents) out.add(i.getComponent().getClassName());
        return out;
    }

    /**
     * A list without an adapter counts as empty.
     */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the row into view (binding it) and returns its view. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout, so the holder is polled until a layout pass has
        // bound it.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** What a swipe down on the list does. */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field with no public trigger, so
        // reflection reads it and calls onRefresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Taps the navigation button of the screen's header bar. */
    public static void headerBack(Activity activity) {
        clickButton(activity.findViewById(R.id.header));
    }

    private static void clickButton(View view) {
        // Clicks every Button found depth first under the view, not just the first one.
        if (view instanceof Button) view.performClick();
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickButton(((ViewGroup) view).getChildAt(i));
    }

    private static String read(HttpURLConnection c) throws Exception {
        // try-with-resources closes the stream after the whole body is read and decoded as UTF-8.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
