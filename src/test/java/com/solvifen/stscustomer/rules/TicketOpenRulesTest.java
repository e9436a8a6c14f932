/*
 * Checks two gates in front of opening a ticket. The first is the pre-open check: choosing a
 * division can raise a blocker window that lists done tickets and keeps the submit button hidden.
 * The second is the QR scanner's handling of empty, unknown and known scanned text. The helpers
 * choose, scan and text come from TicketOpenTest, and openTicketForm, openTicketTypes, next and
 * waitUntil from AppTestBase. The private helpers here lead from the ticket-type screen through
 * the scanner to the instrument form, granting camera permission before the scanner opens.
 */
package com.solvifen.stscustomer.rules;

import static com.solvifen.stscustomer.jobs.TicketOpenTest.choose;
import static com.solvifen.stscustomer.jobs.TicketOpenTest.scan;
import static com.solvifen.stscustomer.jobs.TicketOpenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.Activity.Ticket.Open.Instrument.TicketOpenInstrumentActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pre-open check (422 blocker list) and the scanned-text handling that the open-ticket jobs rest on. */
public class TicketOpenRulesTest extends AppTestBase {

    /** Type form: a division with done tickets opens the blocker window and keeps the form shut; one without goes on. */
    @Test
    public void preOpenCheckBlocksDivisionWithDoneTicketsAndLetsOtherDivisionOn() {
        Activity form = openTicketForm();

        choose(form, R.id.page_division_btn, R.id.page_division_value, "Engineer");
        // The check reply is asynchronous, so the test waits for the window instead of asserting
        // at once.
        waitUntil(() -> form.findViewById(R.id.window_ticket_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.findViewById(R.id.page_submit).getVisibility());
        // A blocked division is not kept as the chosen value.
        assertNotEquals("Engineer", text(form, R.id.page_division_value));
        // Cancel hides the window and leaves the form open, so another division can still be
        // picked.
        form.findViewById(R.id.window_ticket_cancel).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.window_ticket_layout).getVisibility());
        assertTrue(!form.isFinishing());

        choose(form, R.id.page_division_btn, R.id.page_division_value, "Application");
        // The submit button appears only once the check for this division passes.
        waitUntil(() -> form.findViewById(R.id.page_submit).getVisibility() == View.VISIBLE);
        assertEquals("Application", text(form, R.id.page_division_value));
        assertEquals(View.GONE, form.findViewById(R.id.window_ticket_layout).getVisibility());
    }

    /** Instrument form: the blocker window's close button leads to the ticket list of the blocking done tickets. */
    @Test
    public void blockerWindowOnInstrumentFormOpensTheDoneTicketList() throws Exception {
        Activity form = scanToInstrumentForm("https://scan.example/instrument/SN-4913-A");
        form.findViewById(R.id.page_type_service).performClick();
        choose(form, R.id.page_division_btn, R.id.page_division_value, "Engineer");
        waitUntil(() -> form.findViewById(R.id.window_ticket_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, form.findViewById(R.id.page_submit).getVisibility());

        // Unlike cancel, close leaves the form: it starts the ticket list and finishes the form.
        form.findViewById(R.id.window_ticket_close).performClick();
        Intent list = shadowOf(form).getNextStartedActivity();
        assertEquals(TicketListActivity.class.getName(), list.getComponent().getClassName());
        // The extra holds the blocking ticket numbers as a JSON array string, here exactly one.
        JSONArray done = new JSONArray(list.getStringExtra("blocker_ticket_done"));
        assertEquals(1, done.length());
        assertEquals("C1/202503/0006", done.getString(0));
        assertTrue(form.isFinishing());
    }

    /** Scanner: empty text is ignored; unknown or another customer's QR is refused and scanning resumes; a known QR goes on. */
    @Test
    public void scannedTextIsRefusedWhenNotFoundAndAcceptedWhenKnown() throws Exception {
        // Permission is granted before the scanner opens, so it can start scanning without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = openScanner();

        // An empty text sends nothing, so the scanner keeps running.
        scan(scanner, "");
        // A visible laser bar is the sign that scanning is still running.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.page_grid_laser_bar).getVisibility());

        for (String refused : new String[]{"https://scan.example/instrument/SN-0000-X", "https://scan.example/instrument/SN-5001-D"}) {
            // Clearing earlier toasts keeps the wait below from passing at once on the previous
            // scan's message.
            ShadowToast.reset();
            scan(scanner, refused);
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // Both refused codes give the same message.
            assertEquals("Instrument not found for this customer.", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, scanner.findViewById(R.id.page_grid_laser_bar).getVisibility());
            // A refusal starts nothing and keeps the scanner open for the next code.
            assertNull(shadowOf(scanner).getNextStartedActivity());
            assertTrue(!scanner.isFinishing());
        }

        scan(scanner, "https://scan.example/instrument/SN-4914-B");
        Activity form = next(scanner);
        assertEquals(TicketOpenInstrumentActivity.class, form.getClass());
        // endsWith allows other text to appear before the serial in the shown value.
        assertTrue(text(form, R.id.page_instrument_value).endsWith("SN-4914-B"));
    }

    /**
     * The scanner is reached from the scan button in the header of the ticket-type screen.
     */
    private Activity openScanner() {
        Activity type = openTicketTypes();
        type.findViewById(R.id.header_scan_qr).performClick();
        return next(type);
    }

    /**
     * Returns whatever activity the scan started; callers pass a QR the backend knows, so it is
     * the instrument form.
     */
    private Activity scanToInstrumentForm(String qr) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = openScanner();
        scan(scanner, qr);
        return next(scanner);
    }
}
