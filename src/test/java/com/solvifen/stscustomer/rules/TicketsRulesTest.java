/*
 * Exercises the ticket list and ticket detail against backend data. The list side covers the
 * three-character search threshold, how the priority, type and status filters combine, and paging
 * when the last row is bound again mid-load. The detail side covers which actions each status
 * shows, how a refused cancel or close is handled, and whether the periodic refresh survives a
 * stop and restart. Navigation and row helpers come from TicketsTest. askBackend changes tickets
 * directly on the server so that the screen's data is stale when the user acts. pause sleeps and
 * then idles the main looper so replies already in flight are handled.
 */
package com.solvifen.stscustomer.rules;

import static com.solvifen.stscustomer.jobs.TicketsTest.createTicket;
import static com.solvifen.stscustomer.jobs.TicketsTest.filter;
import static com.solvifen.stscustomer.jobs.TicketsTest.layoutNow;
import static com.solvifen.stscustomer.jobs.TicketsTest.pullToRefresh;
import static com.solvifen.stscustomer.jobs.TicketsTest.row;
import static com.solvifen.stscustomer.jobs.TicketsTest.search;
import static com.solvifen.stscustomer.jobs.TicketsTest.shown;
import static com.solvifen.stscustomer.jobs.TicketsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.jobs.TicketsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Rules of the ticket list (search threshold, filters, paging) and of the detail's actions and refresh. */
public class TicketsRulesTest extends AppTestBase {

    @Test
    public void searchNeedsThreeCharactersAndEachFilterNarrowsTheList() {
        // openList is given signIn and next as method references, so it reaches the list through
        // this test's own helpers.
        Activity list = TicketsTest.openList(this::signIn, this::next);
        RecyclerView rows = list.findViewById(R.id.page_list);
        SwipeRefreshLayout refresh = list.findViewById(R.id.page_refresh);

        // Two characters start no refresh and leave all 7 rows; the toast mentions the threshold
        // of 3.
        search(list, "pr");
        assertFalse(refresh.isRefreshing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("3"));
        assertEquals(7, rows.getAdapter().getItemCount());
        search(list, "probe");
        // A five-character search queries asynchronously, so the test waits for the single match.
        waitUntil(() -> shown(rows).equals(List.of("C1/202502/0004")));

        search(list, "");
        // High priority keeps two tickets, newest number first.
        filter(list, R.id.page_filter_priority_layout, R.id.window_filter_priority_high_layout, R.id.window_filter_priority_submit);
        assertEquals(List.of("C1/202502/0004", "C1/202501/0001"), shown(rows));
        // Filters combine: high priority together with the type option labelled "Request" matches
        // nothing, and the empty view appears.
        filter(list, R.id.page_filter_type_layout, R.id.window_filter_type_other_layout, R.id.window_filter_type_submit);
        assertEquals("Request", text(list, R.id.page_filter_type_value));
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.page_empty).getVisibility());
        // Resetting priority to all while the type filter stays leaves the one matching ticket.
        filter(list, R.id.page_filter_priority_layout, R.id.window_filter_priority_all_layout, R.id.window_filter_priority_submit);
        assertEquals(List.of("C1/202502/0003"), shown(rows));

        filter(list, R.id.page_filter_type_layout, R.id.window_filter_type_all_layout, R.id.window_filter_type_submit);
        filter(list, R.id.page_filter_status_layout, R.id.window_filter_status_hold_layout, R.id.window_filter_status_submit);
        assertEquals(List.of("C1/202503/0005"), shown(rows));
        // Export is hidden under the hold filter; it is shown later under the complete filter once
        // a search narrows the list to one ticket.
        assertEquals(View.GONE, list.findViewById(R.id.page_export_layout).getVisibility());
        filter(list, R.id.page_filter_status_layout, R.id.window_filter_status_complete, R.id.window_filter_status_submit);
        assertEquals(List.of("C1/202504/0008", "C1/202504/0007"), shown(rows));
        search(list, "0007");
        waitUntil(() -> shown(rows).equals(List.of("C1/202504/0007")));
        assertEquals(View.VISIBLE, list.findViewById(R.id.page_export_layout).getVisibility());
    }

    @Test
    public void reachingTheEndAgainWhileAPageLoadsAsksForThatPageOnly() {
        Activity list = TicketsTest.openList(this::signIn, this::next);
        // Thirteen new tickets bring the backend's total to the 20 checked below.
        for (int i = 0; i < 13; i++) createTicket("1", "low");
        List<String> all = new ArrayList<>();
        // The server's first 20 numbers, in its order, are the expected final contents of the
        // list.
        for (JsonElement t : JsonParser.parseString(askBackend("GET", "/customer/tickets?&limit=20&offset=0", null))
                .getAsJsonObject().getAsJsonArray("data")) all.add(t.getAsJsonObject().get("number").getAsString());
        assertEquals(20, all.size());
        RecyclerView rows = list.findViewById(R.id.page_list);
        SwipeRefreshLayout refresh = list.findViewById(R.id.page_refresh);
        pullToRefresh(list);
        // After a refresh the list holds 8 rows; later steps show 16 and then 20, i.e. pages of 8,
        // 8 and 4.
        waitUntil(() -> !refresh.isRefreshing() && rows.getAdapter().getItemCount() == 8);

        // Binding row 7, the last of 8, starts loading the next page and shows the refresh
        // indicator.
        row(rows, 7);
        assertTrue(refresh.isRefreshing());
        // the user scrolls away and back before the page arrives: the last row is bound again
        rows.getAdapter().notifyItemChanged(7);
        layoutNow(rows);
        waitUntil(() -> !refresh.isRefreshing());
        pause(500);
        // Exactly 16 rows, matching the server's first 16 in order, means page two arrived once,
        // with nothing skipped or repeated.
        assertEquals(all.subList(0, 16), shown(rows).subList(0, Math.min(16, rows.getAdapter().getItemCount())));
        assertEquals(16, rows.getAdapter().getItemCount());
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);
        // The final page of 4 completes the list in the server's order.
        assertEquals(all, shown(rows));
    }

    @Test
    public void cancelOnlyWhileNewAndCloseOnlyWhileDone() {
        Activity list = TicketsTest.openList(this::signIn, this::next);
        Activity held = TicketsTest.openTicket(list, "C1/202503/0005", this::next);
        // A ticket on hold shows none of cancel, close or download.
        for (int id : new int[]{R.id.page_nav_cancel, R.id.page_nav_close, R.id.page_nav_download}) {
            assertEquals(View.GONE, held.findViewById(id).getVisibility());
        }

        Activity fresh = TicketsTest.openTicket(list, "C1/202501/0001", this::next);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.page_nav_cancel).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.page_nav_close).getVisibility());
        // The ticket is cancelled on the server first, so the app's cancel is refused by the
        // server.
        askBackend("PUT", "/customer/ticket/57001/cancel", "{}");
        fresh.findViewById(R.id.page_nav_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Only a new ticket can be cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fresh.isFinishing());
        // After the refusal the detail stays open and hides cancel once it reflects the new
        // status.
        waitUntil(() -> fresh.findViewById(R.id.page_nav_cancel).getVisibility() == View.GONE);

        Activity done = TicketsTest.openTicket(list, "C1/202503/0006", this::next);
        assertEquals(View.GONE, done.findViewById(R.id.page_nav_cancel).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.page_nav_download).getVisibility());
        done.findViewById(R.id.page_nav_close).performClick();
        Activity close = next(done);
        // The ticket is closed on the server before submit, so the app's close is refused.
        askBackend("PUT", "/customer/ticket/57006/close", "{\"rating\":2,\"comment\":\"elsewhere\"}");
        ((android.widget.EditText) close.findViewById(R.id.page_description)).setText("late");
        close.findViewById(R.id.page_submit).performClick();
        waitUntil(() -> "Only a done ticket can be closed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(close.isFinishing());
        // The close screen stays open and keeps RESULT_CANCELED, so the detail screen is given no
        // successful close.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(close).getResultCode());
    }

    @Test
    public void detailKeepsItsEightSecondRefreshAfterReturningToTheScreen() {
        Activity list = TicketsTest.openList(this::signIn, this::next);
        RecyclerView rows = list.findViewById(R.id.page_list);
        assertEquals("C1/202501/0001", row(rows, 6));
        rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Building the detail from the started intent with a controller lets the test drive its
        // lifecycle by hand.
        ActivityController<TicketDetailActivity> detail = Robolectric.buildActivity(TicketDetailActivity.class, opened).setup();
        waitUntil(() -> text(detail.get(), R.id.page_number_value).equals("C1/202501/0001"));
        // Two full stop and restart cycles; the refresh has to keep running after them.
        for (int i = 0; i < 2; i++) detail.pause().stop().restart().start().resume();

        askBackend("PUT", "/customer/ticket/57001/cancel", "{}");
        // Five seconds is under the eight-second period, so the server-side cancel is not shown
        // yet and the status still reads "new".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        pause(500);
        assertEquals("new", text(detail.get(), R.id.page_status_value));
        // The next scheduled refresh picks up the server change, which the detail shows as
        // "failed".
        waitUntil(() -> text(detail.get(), R.id.page_status_value).equals("failed"));
    }

    /** Lets replies already on their way arrive and be handled. */
    private static void pause(long millis) {
        try {
            // A real sleep lets background replies arrive; the idle below then runs the callbacks
            // they posted.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting it go on with replies unhandled.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
