/*
 * Tests the instrument list and certificate screens through their lists. row finds a row by the
 * exact text of any TextView inside it, laying the list out again on each poll; tap clicks the
 * row's layout child if it has one. The list test selects an instrument and checks the intents and
 * extras started by each action button. The certificate test pages, searches and views a PDF, then
 * saves the certificate and sticker through saveAs, which answers the save-as request with a temp
 * file; the bytes are compared with what the backend serves.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvifen.stscustomer.Activity.Instruments.Certificate.InstrumentCertificateActivity;
import com.solvifen.stscustomer.Activity.Instruments.List.InstrumentListActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.Activity.Ticket.Open.Instrument.TicketOpenInstrumentActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.InstrumentScanData;
import com.solvifen.stscustomer.model.Instruments;


import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Jobs 31 (instrument list and its actions) and 32 (certificates). */
public class InstrumentTest extends AppTestBase {

    /** The row of a list that shows the text, once the list has laid it out. */
    public static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand the found view back out.
        View[] found = new View[1];
        waitUntil(() -> {
            // Each poll re-measures with a height of up to 4000 px, so rows added by a late load
            // get laid out on a later poll.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            // When several children match, the last one wins, because the loop keeps overwriting.
            for (int i = 0; i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean hasText(View view, String text) {
        // Compares the whole text, searching depth first through view groups; a partial match does
        // not count.
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    public static void tap(View row) {
        // Rows whose clickable area is an inner view with id layout have that view clicked; other
        // rows are clicked directly.
        View layout = row.findViewById(R.id.layout);
        (layout != null ? layout : row).performClick();
    }

    /**
     * Signs in and opens the instrument list from the dashboard tile; shared by both tests.
     */
    private Activity instrumentList() {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.nav_instrument).performClick();
        Activity list = next(dashboard);
        assertEquals(InstrumentListActivity.class, list.getClass());
        return list;
    }

    @Test
    public void instrumentListShowsAllThreeSectionsAndItsActionsCarryTheSelection() {
        Activity list = instrumentList();
        RecyclerView instruments = list.findViewById(R.id.page_instrument_list);
        tap(row(instruments, "SN-4913-A"));
        // Selecting a row opens the action window titled with the row's serial; the adapter holds
        // three instruments.
        assertEquals(3, instruments.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.window_action_layout).getVisibility());
        assertTrue(((TextView) list.findViewById(R.id.window_action_title)).getText().toString().contains("SN-4913-A"));

        // open ticket: the scan data of that instrument is fetched and handed to the ticket form
        list.findViewById(R.id.window_action_nav_open).performClick();
        // Opening a ticket first fetches the instrument's scan data, so the start is polled with
        // peek and then consumed.
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketOpenInstrumentActivity.class.getName(), open.getComponent().getClassName());
        InstrumentScanData scan = open.getParcelableExtra("ticket_open_instrument");
        // The scan data carries the instrument whose id matches the selected row.
        assertEquals(4913, scan.getInstrument().getId());

        // its tickets: the ticket list is filtered by the instrument
        list.findViewById(R.id.window_action_nav_list).performClick();
        // This start is read right away because it happens during the click.
        Intent tickets = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketListActivity.class.getName(), tickets.getComponent().getClassName());
        assertEquals(4913, ((Instruments) tickets.getParcelableExtra("instrument_data")).getId());

        // its certificates
        tap(row(instruments, "SN-4913-A"));
        list.findViewById(R.id.window_action_nav_certificate).performClick();
        Activity certificates = next(list);
        assertEquals(InstrumentCertificateActivity.class, certificates.getClass());
        assertEquals("SN-4913-A", ((TextView) certificates.findViewById(R.id.page_instrument_name)).getText().toString());
        RecyclerView rows = certificates.findViewById(R.id.page_list);
        assertNotNull(row(rows, "CAL/2025/0001"));
        // The selected instrument has exactly one certificate.
        assertEquals(1, rows.getAdapter().getItemCount());

        // interfaces and modules of the customer are listed too
        assertNotNull(row(list.findViewById(R.id.page_interface_list), "HL7-GATE-02"));
        assertNotNull(row(list.findViewById(R.id.page_module_list), "QC Module 1.1"));
    }

    /** Picks the option for the row, answers save-as with the file and returns the title it suggested. */
    static String saveAs(Activity screen, RecyclerView rows, String number, int option, File target) {
        tap(row(rows, number));
        screen.findViewById(option).performClick();
        // The option asks for ACTION_CREATE_DOCUMENT with a result. receiveResult answers with the
        // temp file's URI, so the download is written into that file.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        View result = screen.findViewById(R.id.window_download_result_layout);
        // The function waits for the result window, closes it, and waits until it is hidden, so
        // the next saveAs starts from a closed window.
        waitUntil(() -> result.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.window_download_result_nav_close).performClick();
        waitUntil(() -> result.getVisibility() == View.GONE);
        // The returned title is the EXTRA_TITLE the app suggested in its request.
        return pick.intent.getStringExtra(Intent.EXTRA_TITLE);
    }

    @Test
    public void certificatesPageSearchViewAndSaveCertificateAndSticker() throws IOException {
        Activity list = instrumentList();
        // This entry opens the certificates of the whole customer, not of one instrument.
        list.findViewById(R.id.page_certificate_list).performClick();
        Activity screen = next(list);
        RecyclerView rows = screen.findViewById(R.id.page_list);
        // the first page shows no empty label over its certificates
        waitUntil(() -> rows.getAdapter().getItemCount() >= 8);
        assertEquals(View.GONE, screen.findViewById(R.id.page_empty).getVisibility());
        // all ten of the customer's certificates: a page of 8, then the rest when the last row shows
        assertNotNull(row(rows, "CAL/2024/0111"));
        assertEquals(10, rows.getAdapter().getItemCount());
        // the last page's request ends before the search, so its answer isn't taken for the search's
        SwipeRefreshLayout refresh = screen.findViewById(R.id.page_refresh);
        waitUntil(() -> !refresh.isRefreshing());

        ((EditText) screen.findViewById(R.id.page_search_input)).setText("0002");
        screen.findViewById(R.id.page_search_btn).performClick();
        // The search replaces the list with the single match.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertNotNull(row(rows, "CAL/2025/0002"));

        // view: the PDF is streamed into the in-screen viewer
        tap(row(rows, "CAL/2025/0002"));
        // View opens an in-screen layout that shows a loading view until the PDF has been read.
        screen.findViewById(R.id.window_option_view).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_layout).getVisibility());
        waitUntil(() -> screen.findViewById(R.id.view_loading).getVisibility() == View.GONE);
        // Back closes the viewer but keeps the certificates screen.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.view_layout).getVisibility());

        File certificate = File.createTempFile("certificate", ".pdf");
        File sticker = File.createTempFile("sticker", ".pdf");
        // Slashes in the number become dashes in the suggested name, with a certificate_ or
        // sticker_ prefix, as the expected titles show.
        assertEquals("certificate_CAL-2025-0002", saveAs(screen, rows, "CAL/2025/0002", R.id.window_option_certificate, certificate));
        assertEquals("sticker_CAL-2025-0002", saveAs(screen, rows, "CAL/2025/0002", R.id.window_option_sticker, sticker));
        // The saved files must match byte for byte what the backend serves on the file and sticker
        // routes of this certificate.
        assertArrayEquals(callBackend("GET", "/customer/certificates/2/file", null, null), Files.readAllBytes(certificate.toPath()));
        assertArrayEquals(callBackend("GET", "/customer/certificates/2/sticker", null, null), Files.readAllBytes(sticker.toPath()));

        // a search that finds nothing shows the empty label
        ((EditText) screen.findViewById(R.id.page_search_input)).setText("no such certificate");
        screen.findViewById(R.id.page_search_btn).performClick();
        // An empty result shows the empty label and leaves the adapter with zero items.
        waitUntil(() -> screen.findViewById(R.id.page_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
        // a search that finds certificates again hides it
        ((EditText) screen.findViewById(R.id.page_search_input)).setText("0002");
        screen.findViewById(R.id.page_search_btn).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // A later search with results hides the empty label again.
        assertEquals(View.GONE, screen.findViewById(R.id.page_empty).getVisibility());
    }
}
