/*
 * Drives the signed-in dashboard under Robolectric: each test calls signIn, taps views by id, and
 * checks either the text shown or the intent recorded on the activity's shadow. The home tab test
 * waits for the loaded data, then walks a table that pairs tile ids with the screens they must
 * open. The contact tab test answers confirmation dialogs through pressDialog. The workplace and
 * points tests follow paged lists by scrolling and polling the item count. text and itemCount
 * return fallback values, so polling can begin before views or adapters exist, and layout binds
 * rows so they can be looked up by adapter position.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.solvifen.stscustomer.Activity.Broadcast.BroadcastActivity;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Instruments.List.InstrumentListActivity;
import com.solvifen.stscustomer.Activity.Plannings.PlanningActivity;
import com.solvifen.stscustomer.Activity.Points.History.PointsHistoryActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.Activity.Ticket.Open.Type.TicketOpenTypeActivity;
import com.solvifen.stscustomer.Activity.Workplace.WorkplaceListActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Jobs 8-12: the home, contact and profile tabs, switching workplace and the points history. */
public class DashboardTabsTest extends AppTestBase {

    @Test
    public void homeTabShowsProfilePointsCountsDoneTicketsBadgeAndBannersAndEachTileOpensItsScreen() {
        Activity dashboard = signIn();
        // Every condition is polled in one check because the profile, the counts, the broadcasts
        // and the banners can arrive separately. Asserting them one at a time could read a field
        // before its data lands. A missing view reads as an empty string, so the loop keeps
        // waiting instead of throwing.
        waitUntil(() -> text(dashboard, R.id.customer_name).equals("Rina Customer")
                && text(dashboard, R.id.point_count).equals("62")
                && text(dashboard, R.id.ticket_count_new).equals("2")
                && text(dashboard, R.id.ticket_count_confirm).equals("1")
                && text(dashboard, R.id.ticket_count_start).equals("1")
                && text(dashboard, R.id.ticket_done_count).equals("1")
                && text(dashboard, R.id.broadcast_count_text).equals("3")
                && dashboard.findViewById(R.id.banner_template).getVisibility() == View.GONE);
        // The greeting depends on the device clock, so any of the four phrases passes.
        assertTrue(Arrays.asList("Good morning", "Good day", "Good afternoon", "Good night").contains(text(dashboard, R.id.greetings)));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.broadcast_count_layout).getVisibility());
        // two banners plus the two wrap pages, one dot per banner
        assertEquals(4, ((ViewPager) dashboard.findViewById(R.id.banner_viewpager)).getAdapter().getCount());
        android.view.ViewGroup dots = dashboard.findViewById(R.id.banner_counter_layout);
        // Only ImageView children count as dots, so any other child of the counter layout is
        // ignored.
        int dotCount = 0;
        for (int i = 0; i < dots.getChildCount(); i++) if (dots.getChildAt(i) instanceof android.widget.ImageView) dotCount++;
        assertEquals(2, dotCount);

        // Each row pairs a clickable view id with the activity class its click must start; several
        // ticket tiles lead to the same list screen.
        Object[][] tiles = {
                {R.id.point_layout, PointsHistoryActivity.class}, {R.id.ticket_count_new, TicketListActivity.class},
                {R.id.ticket_count_confirm, TicketListActivity.class}, {R.id.ticket_count_start, TicketListActivity.class},
                {R.id.ticket_done_see_btn, TicketListActivity.class}, {R.id.broadcast_btn, BroadcastActivity.class},
                {R.id.nav_ticket_open, TicketOpenTypeActivity.class}, {R.id.nav_ticket_list, TicketListActivity.class},
                {R.id.nav_instrument, InstrumentListActivity.class}, {R.id.nav_plannings, PlanningActivity.class}};
        for (Object[] tile : tiles) {
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // start caused by its own click. A tile that starts nothing yields null and fails on
            // getComponent.
            dashboard.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        // The list is measured and laid out by hand so that position 0 has a bound view holder;
        // otherwise findViewHolderForAdapterPosition can return null here.
        RecyclerView done = layout(dashboard.findViewById(R.id.ticket_done_list));
        done.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        assertEquals(TicketDetailActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactTabListsSupportsAndOffersCallSmsAndWhatsApp() {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.contact_layout).performClick();
        // Polls until three supports are listed; itemCount gives -1 while the list or its adapter
        // is still missing.
        waitUntil(() -> itemCount(dashboard, R.id.list) == 3);
        RecyclerView list = layout(dashboard.findViewById(R.id.list));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Agus Engineer", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Application | Engineer", ((TextView) second.findViewById(R.id.division)).getText().toString());

        // Each contact action first asks for confirmation. confirmDialog taps the positive button
        // and idles the main looper, so the start is recorded before it is read.
        first.findViewById(R.id.nav_call).performClick();
        confirmDialog();
        Intent call = shadowOf(dashboard).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; nothing is called.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:081200000101"), call.getData());

        second.findViewById(R.id.nav_message).performClick();
        confirmDialog();
        Intent sms = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:081200000102", sms.getData().toString());

        // A package installed in the shadow package manager counts as installed for the app's
        // lookup, so the messenger action finds the personal app.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        first.findViewById(R.id.nav_whatsapp).performClick();
        confirmDialog();
        // The app wraps its intent in a chooser; the real target is the EXTRA_INTENT extra.
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent wa = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", wa.getPackage());
        // The leading 0 of the row's number, as used in the tel: URI above, is replaced by +62 in
        // the link.
        assertEquals("https://wa.me/+6281200000101", wa.getData().toString());

        // with only the personal app, the second button cancels and starts nothing
        first.findViewById(R.id.nav_whatsapp).performClick();
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        // A null here also shows that every earlier start has already been consumed.
        assertEquals(null, shadowOf(dashboard).getNextStartedActivity());
        // with both apps, it opens Business
        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(business);
        first.findViewById(R.id.nav_whatsapp).performClick();
        pressDialog(DialogInterface.BUTTON_NEGATIVE);
        // With both packages installed, the negative button picks the second app, again wrapped in
        // a chooser whose inner intent names it.
        wa = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.w4b", wa.getPackage());
    }

    @Test
    public void profileTabShowsUserAndCustomerAndSwitchOpensWorkplaces() {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.profile_layout).performClick();
        // The profile tab fills in from a request, so the test waits on the hospital name and
        // reads the other fields once it appears.
        waitUntil(() -> text(dashboard, R.id.hospital_name).equals("Example General Hospital"));
        assertEquals("Rina Customer", text(dashboard, R.id.name));
        assertEquals("rina@example.com", text(dashboard, R.id.email));
        assertEquals("081234567801", text(dashboard, R.id.phone));
        assertEquals("Example Street No. 1, Example City", text(dashboard, R.id.hospital_address));
        assertEquals("0210000001", text(dashboard, R.id.hospital_phone));
        View switchButton = dashboard.findViewById(R.id.hospital_switch_btn);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        switchButton.performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WorkplaceListActivity.class.getName(), open.getComponent().getClassName());
        // The workplace list is handed the current customer under the customer_data extra.
        assertTrue(open.hasExtra("customer_data"));
    }

    @Test
    public void switchWorkplacePagesSearchesPicksAndReopensDashboardOnIt() throws Exception {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.profile_layout).performClick();
        waitUntil(() -> text(dashboard, R.id.hospital_name).equals("Example General Hospital"));
        dashboard.findViewById(R.id.hospital_switch_btn).performClick();
        Activity workplaces = next(dashboard);
        // The first page of workplaces holds eight rows.
        waitUntil(() -> itemCount(workplaces, R.id.page_list) == 8);
        // scrolling to the end loads the second page of three
        RecyclerView list = workplaces.findViewById(R.id.page_list);
        // Scrolling to the last loaded row asks for the next page, taking the count from 8 to 11.
        list.scrollToPosition(7);
        waitUntil(() -> itemCount(workplaces, R.id.page_list) == 11);

        ((EditText) workplaces.findViewById(R.id.page_search)).setText("Clinic West");
        workplaces.findViewById(R.id.page_search_button).performClick();
        waitUntil(() -> itemCount(workplaces, R.id.page_list) == 1);
        // layout binds row 0 before its inner layout view is tapped. The tap opens a confirmation
        // window naming the place rather than switching at once.
        layout(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        assertEquals(View.VISIBLE, workplaces.findViewById(R.id.window_confirmation_layout).getVisibility());
        assertEquals("Example Clinic West", text(workplaces, R.id.window_confirmation_place_name));
        workplaces.findViewById(R.id.window_confirmation_nav_switch).performClick();

        // Switching waits on the backend, so the restart is polled with peek. peek leaves the
        // intent queued for next(workplaces) further down.
        waitUntil(() -> shadowOf(workplaces).peekNextStartedActivity() != null);
        Intent again = shadowOf(workplaces).peekNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), again.getComponent().getClassName());
        // CLEAR_TASK restarts the dashboard with a fresh back stack, and the workplace screen
        // finishes itself.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(workplaces.isFinishing());
        // The backend's /me answer confirms the switch was stored on the server as customer id 2,
        // not only shown on screen.
        assertEquals(2, new JSONObject(askBackend("GET", "/me", null)).getJSONObject("data").getJSONObject("customer").getJSONObject("data").getInt("id"));

        Activity reopened = next(workplaces);
        reopened.findViewById(R.id.profile_layout).performClick();
        // The reopened dashboard's profile tab shows the picked workplace.
        waitUntil(() -> text(reopened, R.id.hospital_name).equals("Example Clinic West"));
    }

    @Test
    public void pointsHistoryPagesAndRefreshes() throws Exception {
        Activity dashboard = signIn();
        waitUntil(() -> text(dashboard, R.id.point_count).equals("62"));
        dashboard.findViewById(R.id.point_layout).performClick();
        Activity points = next(dashboard);
        // The first page of point history holds eight rows, newest first.
        waitUntil(() -> itemCount(points, R.id.page_list) == 8);
        RecyclerView list = layout(points.findViewById(R.id.page_list));
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("C1/202504/0007", ((TextView) newest.findViewById(R.id.number)).getText().toString());
        assertEquals("25", ((TextView) newest.findViewById(R.id.total_value)).getText().toString());
        assertEquals("Example General Hospital", ((TextView) newest.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) newest.findViewById(R.id.list)).getText().toString().contains("Ticket closed"));
        list.scrollToPosition(7);
        // Showing row 7 loads the next page, which holds the remaining two entries, for ten in
        // all.
        waitUntil(() -> itemCount(points, R.id.page_list) == 10);

        SwipeRefreshLayout refresh = points.findViewById(R.id.page_refresh);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and called, as a swipe down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        // After the refresh the list holds only its first page of eight, so a refresh replaces the
        // loaded pages instead of adding to them.
        assertEquals(8, itemCount(points, R.id.page_list));
    }

    /**
     * Returns an empty string for a missing view, so polling conditions can call equals without a
     * null check.
     */
    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Returns -1 while the view or its adapter is absent, which never equals an expected count.
     */
    static int itemCount(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Lays the list out on a tall screen so that its rows are bound. */
    static RecyclerView layout(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a fixed size; only rows that fit in that height
        // get bound holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the positive button of the dialog on screen. */
    static void confirmDialog() {
        pressDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Taps a button of the most recent dialog, then runs the main looper's pending tasks so that
     * work posted by the click, such as starting an activity, is done before the caller checks.
     */
    private static void pressDialog(int button) {
        // The cast assumes the latest dialog is a framework AlertDialog, which getButton needs.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

}
