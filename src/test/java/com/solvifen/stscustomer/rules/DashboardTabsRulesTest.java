/*
 * Checks dashboard tab navigation, and the paging and search rules of the workplace and points
 * lists, by driving the screens directly. count, loading and settle read the list's adapter and
 * the refresh spinner. scrollToEnd forces a layout so that the last row is bound. refresh calls
 * the screen's refresh listener by reflection, with no swipe gesture. The paging tests follow a
 * fixed order: wait for the first page of 8, scroll to the end to get the next page, then scroll
 * again once loading stops to prove that paging has ended.
 */
package com.solvifen.stscustomer.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvifen.stscustomer.Activity.Dashboard.Contact.DashboardContactFragment;
import com.solvifen.stscustomer.Activity.Dashboard.Home.DashboardHomeFragment;
import com.solvifen.stscustomer.Activity.Dashboard.Other.DashboardMoreFragment;
import com.solvifen.stscustomer.Activity.Dashboard.Profile.DashboardProfileFragment;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;

import org.junit.Test;

import java.lang.reflect.Field;

/** Tab navigation of the dashboard, and the paging and search thresholds of the workplace and points lists. */
public class DashboardTabsRulesTest extends AppTestBase {

    /** Back from a tab returns to Home, and that tab can then be chosen again. */
    @Test
    public void backFromATabReturnsHomeAndTheTabCanBeChosenAgain() {
        Activity dashboard = signIn();
        int[] tabs = {R.id.contact_layout, R.id.profile_layout, R.id.more_layout};
        Class<?>[] screens = {DashboardContactFragment.class, DashboardProfileFragment.class, DashboardMoreFragment.class};
        // Each tab is chosen twice, so the second round proves that back leaves the tab choosable
        // again.
        for (int i = 0; i < tabs.length; i++) {
            for (int round = 0; round < 2; round++) {
                dashboard.findViewById(tabs[i]).performClick();
                // Idling the main looper runs the pending fragment transaction before the shown
                // fragment is read.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(screens[i], shown(dashboard).getClass());
                dashboard.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(DashboardHomeFragment.class, shown(dashboard).getClass());
            }
        }
    }

    /**
     * Search sends 3+ characters (a shorter one sends nothing), an empty box lists all again, paging
     * keeps the filter and asks for pages of 8, and a refresh after the end re-opens paging.
     */
    @Test
    public void workplaceSearchAndPagingThresholds() {
        Activity workplaces = openWorkplaces();
        waitUntil(() -> count(workplaces) == 8);

        // Waits for the first load to finish, so the spinner check below sees only what the
        // two-letter search did.
        settle(workplaces);
        search(workplaces, "zz");
        assertFalse(loading(workplaces));
        assertEquals(8, count(workplaces));

        search(workplaces, "Eye");
        waitUntil(() -> count(workplaces) == 1);

        search(workplaces, "Road");
        waitUntil(() -> count(workplaces) == 8);
        scrollToEnd(workplaces);
        // The "Road" filter pages on to a ninth row. A page of one, smaller than 8, ends paging,
        // so the later scroll loads nothing.
        waitUntil(() -> count(workplaces) == 9);
        scrollToEnd(workplaces);
        settle(workplaces);
        scrollToEnd(workplaces);
        assertFalse(loading(workplaces));
        assertEquals(9, count(workplaces));

        search(workplaces, "");
        waitUntil(() -> count(workplaces) == 8);
        scrollToEnd(workplaces);
        // With no filter there are 11 rows: a page of 8, then a page of 3.
        waitUntil(() -> count(workplaces) == 11);
        scrollToEnd(workplaces);
        settle(workplaces);
        refresh(workplaces);
        // The refresh starts over at one page of 8, and the scroll after it loads the last 3
        // again, so the earlier end no longer blocks paging.
        waitUntil(() -> count(workplaces) == 8);
        scrollToEnd(workplaces);
        waitUntil(() -> count(workplaces) == 11);
    }

    /** Points come in pages of 8; the end stops paging; a refresh replaces the rows and pages again. */
    @Test
    public void pointsPagingStopsAtTheEndAndRefreshStartsOver() {
        Activity dashboard = signIn();
        // Waits until the dashboard shows 62 points before opening the points list, so the summary
        // has loaded first.
        waitUntil(() -> ((android.widget.TextView) dashboard.findViewById(R.id.point_count)).getText().toString().equals("62"));
        dashboard.findViewById(R.id.point_layout).performClick();
        Activity points = start(shadowOf(dashboard).getNextStartedActivity());
        waitUntil(() -> count(points) == 8);
        scrollToEnd(points);
        // 10 points come as 8 plus 2. The short second page is the end, so the next scroll loads
        // nothing.
        waitUntil(() -> count(points) == 10);
        scrollToEnd(points);
        settle(points);
        scrollToEnd(points);
        assertFalse(loading(points));
        assertEquals(10, count(points));

        refresh(points);
        waitUntil(() -> count(points) == 8);
        scrollToEnd(points);
        waitUntil(() -> count(points) == 10);
    }

    private Activity openWorkplaces() {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.profile_layout).performClick();
        waitUntil(() -> dashboard.findViewById(R.id.hospital_switch_btn) != null
                && dashboard.findViewById(R.id.hospital_switch_btn).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.hospital_switch_btn).performClick();
        return next(dashboard);
    }

    private static Object shown(Activity dashboard) {
        return ((AppCompatActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    private static void search(Activity workplaces, String text) {
        ((EditText) workplaces.findViewById(R.id.page_search)).setText(text);
        workplaces.findViewById(R.id.page_search_button).performClick();
    }

    private static int count(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.page_list);
        // Returns -1 before the screen has set an adapter, so waiting for a count cannot fail on a
        // missing adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Scrolls to the last row and lays the list out, which binds that row. */
    private static void scrollToEnd(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.page_list);
        // Needs an adapter. The list is measured and laid out at a fixed 1080 by 1920 because no
        // real window lays it out here.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** True while the screen waits for a page (its refresh spinner runs). */
    private static boolean loading(Activity activity) {
        return ((SwipeRefreshLayout) activity.findViewById(R.id.page_refresh)).isRefreshing();
    }

    private static void settle(Activity activity) {
        waitUntil(() -> !loading(activity));
    }

    /** Pulls the list down: runs the refresh listener the screen set on its SwipeRefreshLayout. */
    private static void refresh(Activity activity) {
        try {
            // mListener is SwipeRefreshLayout's private field holding the listener. If the field
            // cannot be read, the test fails with an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.page_refresh))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
