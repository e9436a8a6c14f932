/*
 * Exercises the ticket screens end to end: each test signs in, opens the list from the dashboard,
 * then acts through views while reading or changing tickets directly on the backend with
 * askBackend and callBackend, so server state and screen can be compared. Changes made behind a
 * screen's back check that it follows the server, on refresh or by itself. Every UI change that
 * depends on a request is awaited with waitUntil rather than read at once. The public static
 * helpers take sign-in and screen advance as functions and keep no instance state, so they can run
 * outside this class.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvifen.stscustomer.Activity.PDFView.PdfViewerActivity;
import com.solvifen.stscustomer.Activity.Ticket.Close.TicketCloseActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Jobs 19-24: ticket list, export, detail, cancel, close and rate, invoice. */
public class TicketsTest extends AppTestBase {

    @Test
    public void listPagesByEightSearchesFiltersAndRefreshes() {
        // Seven tickets are listed before anything changes; the three created next bring the
        // server to ten, of which a refresh shows only a first page of eight.
        Activity list = openList();
        RecyclerView rows = list.findViewById(R.id.page_list);
        assertEquals(7, rows.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) createTicket("1", "low");
        pullToRefresh(list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 8);
        assertEquals("C1/202505/0009", row(rows, 3));
        // Reading index 7 binds the last row of that page, which the test expects to fetch the
        // second page, so the count grows to ten and the oldest number sits at index 9.
        row(rows, 7);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("C1/202501/0001", row(rows, 9));

        // The term matches exactly one ticket, and that row is checked by its number.
        search(list, "probe");
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("C1/202502/0004", row(rows, 0));

        ((EditText) list.findViewById(R.id.header_search_input)).setText("");
        // Opens the status window, picks done and submits; a single done ticket is expected, and
        // the filter label must read Done.
        filter(list, R.id.page_filter_status_layout, R.id.window_filter_status_done_layout, R.id.window_filter_status_submit);
        waitUntil(() -> shown(rows).equals(List.of("C1/202503/0006")));
        assertEquals("Done", ((TextView) list.findViewById(R.id.page_filter_status_value)).getText().toString());

        // Closing that one done ticket directly on the server leaves the filter with no match, so
        // after a refresh the list is empty and its empty view shows.
        askBackend("PUT", "/customer/ticket/57006/close", "{\"rating\":5,\"comment\":\"ok\"}");
        pullToRefresh(list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.page_empty).getVisibility());
    }

    @Test
    public void exportWritesTheServersSpreadsheetToTheChosenFile() throws IOException {
        Activity list = openList();
        // Filtering by the complete status is what makes the export entry appear, so the test
        // waits for it before tapping.
        filter(list, R.id.page_filter_status_layout, R.id.window_filter_status_complete, R.id.window_filter_status_submit);
        waitUntil(() -> list.findViewById(R.id.page_export_layout).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.page_export_layout).performClick();
        waitUntil(() -> list.findViewById(R.id.window_export_panel).getVisibility() == View.VISIBLE);
        // Months are given 1-based here; pickDate converts them for the picker.
        pickDate(list, R.id.window_export_date_start, 2025, 1, 1);
        pickDate(list, R.id.window_export_date_end, 2025, 3, 31);
        list.findViewById(R.id.window_export_download).performClick();

        File target = Files.createTempFile("export", ".xls").toFile();
        // The download asks for a save location through ACTION_CREATE_DOCUMENT; answering with a
        // temp file's URI lets the test read what the app writes.
        ShadowActivity.IntentForResult saveAs = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, saveAs.intent.getAction());
        shadowOf(list).receiveResult(saveAs.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        waitUntil(() -> list.findViewById(R.id.window_download_result_layout).getVisibility() == View.VISIBLE);
        // The suggested name joins the start and end dates as yyyyMMdd after the ticket prefix.
        assertEquals("ticket_20250101_20250331.xls", text(list, R.id.window_download_result_file_name));
        byte[] expected = callBackend("GET", "/customer/tickets/export-excel?date_from=2025-01-01&date_to=2025-03-31", null, null);
        // Comparing unzipped entries rather than raw bytes ignores per-build entry stamps while
        // still requiring the same sheets with the same content.
        assertEquals(unzip(expected), unzip(Files.readAllBytes(target.toPath())));
        // The March-numbered ticket lies inside the chosen range and the April-numbered one
        // outside it, so only the first may appear.
        assertTrue(unzip(expected).toString().contains("C1/202503/0006"));
        assertTrue(!unzip(expected).toString().contains("C1/202504/0007"));

        // Back closes the result window.
        list.onBackPressed();
        waitUntil(() -> list.findViewById(R.id.window_download_result_layout).getVisibility() == View.GONE);
    }

    @Test
    public void detailShowsTicketStatusesAttachmentsAndFollowsTheServer() {
        Activity list = openList();
        Activity detail = openTicket(list, "C1/202503/0006");
        assertEquals("done", text(detail, R.id.page_status_value));
        // Only the first 35 characters, the length of the expected phrase, are compared, so the
        // rest of the note may vary.
        assertEquals("Installation of the second analyzer", text(detail, R.id.page_note_value).substring(0, 35));
        RecyclerView statuses = detail.findViewById(R.id.page_statuses_list);
        RecyclerView attachments = detail.findViewById(R.id.page_attachment_list);
        // The attachment adapter is set later than the statuses, so both are awaited before
        // counting.
        waitUntil(() -> statuses.getAdapter().getItemCount() == 3 && attachments.getAdapter() != null);
        assertEquals(1, attachments.getAdapter().getItemCount());
        layoutNow(statuses); // the server's dates carry microseconds: 15:00:00.500000 is still 15:00
        // Position 2 is the last of the three statuses; the layout pass before it makes sure its
        // holder is bound, since findViewHolderForAdapterPosition gives null otherwise.
        assertEquals("12 March 2025, 15:00", ((TextView) statuses.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.date)).getText().toString());

        // The attachment id comes from the first entry of the server's data array.
        String attachment = JsonParser.parseString(askBackend("GET", "/customer/ticket/57006/attachments", null))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Closing the ticket and deleting its only attachment happen on the server with no input
        // on the screen; the detail must pick up both, switching to closed and adding a fourth
        // status.
        askBackend("PUT", "/customer/ticket/57006/close", "{\"rating\":4,\"comment\":\"fine\"}");
        askBackend("PUT", "/customer/ticket/57006/attachments/" + attachment + "/delete", null);
        waitUntil(() -> text(detail, R.id.page_status_value).equals("closed") && statuses.getAdapter().getItemCount() == 4);
        // A closed ticket no longer offers the close action.
        assertEquals(View.GONE, detail.findViewById(R.id.page_nav_close).getVisibility());
        waitUntil(() -> detail.findViewById(R.id.page_attachment_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cancelNewTicket() {
        Activity list = openList();
        Activity detail = openTicket(list, "C1/202501/0001");
        detail.findViewById(R.id.page_nav_cancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog cancels the ticket and finishes the detail screen; the server must
        // then report it as failed.
        waitUntil(detail::isFinishing);
        assertEquals("failed", ticket(57001).get("status").getAsString());
        // Passing the detail's result to the list makes it reload and drop the cancelled ticket,
        // going from seven rows to six.
        returnResult(list, detail);
        RecyclerView rows = list.findViewById(R.id.page_list);
        waitUntil(() -> rows.getAdapter().getItemCount() == 6);
        assertTrue(!shown(rows).contains("C1/202501/0001"));
    }

    @Test
    public void closeAndRateDoneTicketWithACommentDraft() {
        Activity detail = openTicket(openList(), "C1/202503/0006");
        detail.findViewById(R.id.page_nav_close).performClick();
        Activity close = next(detail);
        assertEquals(TicketCloseActivity.class, close.getClass());
        // Four stars enable the comment entry, which is awaited before its draft list is opened.
        close.findViewById(R.id.page_star_4).performClick();
        waitUntil(() -> close.findViewById(R.id.page_comment_layout).isEnabled());
        close.findViewById(R.id.page_comment_layout).performClick();
        RecyclerView drafts = close.findViewById(R.id.window_comment_list);
        // One saved draft is expected; tapping it copies its text into the description field.
        waitUntil(() -> drafts.getChildCount() == 1);
        drafts.getChildAt(0).findViewById(R.id.message).performClick();
        assertEquals("Good and helpful service", text(close, R.id.page_description));
        close.findViewById(R.id.page_submit).performClick();
        // Submitting sends rating and comment and finishes the screen; the server's copy is then
        // checked field by field.
        waitUntil(close::isFinishing);

        JsonObject closed = ticket(57006);
        assertEquals("closed", closed.get("status").getAsString());
        assertEquals(4, closed.get("rating").getAsInt());
        assertEquals("Good and helpful service", closed.get("comment").getAsString());
        // Passing the close screen's result back makes the detail finish as well, with RESULT_OK
        // for whoever opened it.
        returnResult(detail, close);
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void invoiceDownloadsAndOpensInThePdfViewer() throws IOException {
        Activity detail = openTicket(openList(), "C1/202503/0006");
        // The invoice download also asks for a save location, and its intent must ask for a PDF.
        detail.findViewById(R.id.page_nav_download).performClick();
        File target = Files.createTempFile("invoice", ".pdf").toFile();
        ShadowActivity.IntentForResult saveAs = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("application/pdf", saveAs.intent.getType());
        shadowOf(detail).receiveResult(saveAs.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        waitUntil(() -> detail.findViewById(R.id.window_download_result_layout).getVisibility() == View.VISIBLE);
        // The saved file must match the server's invoice byte for byte.
        assertArrayEquals(callBackend("GET", "/invoice/57006/print", null, null), Files.readAllBytes(target.toPath()));

        // Opening from the result window starts the viewer with the saved file's URI and a file
        // name in which the number's slashes become underscores.
        detail.findViewById(R.id.window_download_result_nav_open).performClick();
        Activity viewer = next(detail);
        assertEquals(PdfViewerActivity.class, viewer.getClass());
        assertEquals(Uri.fromFile(target).toString(), viewer.getIntent().getStringExtra("uri"));
        assertEquals("I_Care_ticket_C1_202503_0006.pdf", viewer.getIntent().getStringExtra("filename"));
    }

    // region helpers (also used by rules/TicketsRulesTest)

    private Activity openList() {
        // Binds this test's own sign-in and next steps to the static helper.
        return openList(this::signIn, this::next);
    }

    private Activity openTicket(Activity list, String number) {
        return openTicket(list, number, this::next);
    }

    /** Signs in and opens the ticket list from the dashboard's tile; returns it once its first page shows. */
    public static Activity openList(Supplier<Activity> signIn, UnaryOperator<Activity> next) {
        Activity dashboard = signIn.get();
        // The tile exists only once the dashboard has loaded, so its presence is awaited before
        // the click.
        waitUntil(() -> dashboard.findViewById(R.id.nav_ticket_list) != null);
        dashboard.findViewById(R.id.nav_ticket_list).performClick();
        Activity list = next.apply(dashboard);
        assertEquals(TicketListActivity.class, list.getClass());
        // The refresh spinner stopping is taken as the first page having loaded.
        waitUntil(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) list.findViewById(R.id.page_refresh)).isRefreshing());
        return list;
    }

    /** Taps the list row showing the ticket number and returns the loaded detail screen. */
    public static Activity openTicket(Activity list, String number, UnaryOperator<Activity> next) {
        RecyclerView rows = list.findViewById(R.id.page_list);
        // Each row is read through row(), which scrolls it into view first, so rows below the
        // screen are found too; the first match wins.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (row(rows, i).equals(number)) {
                rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout).performClick();
                Activity detail = next.apply(list);
                assertEquals(TicketDetailActivity.class, detail.getClass());
                // The detail loads asynchronously; waiting for the number field to match confirms
                // that the tapped ticket arrived.
                waitUntil(() -> text(detail, R.id.page_number_value).equals(number));
                return detail;
            }
        }
        // Reached only when no listed row carries the number.
        throw new AssertionError(number + " not listed");
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    public static void returnResult(Activity parent, Activity child) {
        // The child's own starting intent identifies which request the result answers; the child's
        // result code and data are delivered with it.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitUntil(() -> true);
    }

    private static void pickDate(Activity list, int field, int year, int month, int day) {
        list.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so March given as 3 reaches the listener as 2. Calling
        // the listener directly skips the dialog's buttons, so the dialog is dismissed by hand.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(), year, month - 1, day);
        picker.dismiss();
    }

    public static void search(Activity list, String text) {
        ((EditText) list.findViewById(R.id.header_search_input)).setText(text);
        list.findViewById(R.id.header_search_btn).performClick();
    }

    /** Opens a filter window, taps the choices in order (the last one being its submit button). */
    public static void filter(Activity list, int open, int... taps) {
        list.findViewById(open).performClick();
        for (int tap : taps) list.findViewById(tap).performClick();
        // Returns only after the reload started by the submit tap has stopped refreshing.
        waitUntil(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) list.findViewById(R.id.page_refresh)).isRefreshing());
    }

    /** The pull-down gesture of the list's SwipeRefreshLayout: the refresh listener it calls. */
    public static void pullToRefresh(Activity list) {
        try {
            // The listener sits in a private field; reading it by reflection and calling onRefresh
            // runs the same reload a pull would, without a touch gesture.
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(list.findViewById(R.id.page_refresh))).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test instead of passing silently.
            throw new AssertionError(e);
        }
    }

    /** Scrolls the row into view (binding it, as a user's scroll does) and reads its ticket number. */
    public static String row(RecyclerView rows, int position) {
        // A holder exists only for laid-out positions; scrolling and an immediate layout give the
        // position one before it is read.
        rows.scrollToPosition(position);
        layoutNow(rows);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.number)).getText().toString();
    }

    /** Every row's ticket number, top to bottom. */
    public static List<String> shown(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        // Reads every position through row(), scrolling across the whole list.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) out.add(row(rows, i));
        return out;
    }

    public static void layoutNow(View v) {
        // Measuring at the current size with EXACTLY and laying out at the current bounds forces
        // one synchronous pass without resizing, so pending scrolls and binds take effect at once.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Creates a ticket for the signed-in customer through the backend, as another device would. */
    public static void createTicket(String type, String priority) {
        // The type id is sent as a string and the division is fixed at 1; type and priority go
        // into the JSON text as given.
        askBackend("POST", "/customer/ticket", "{\"ticket_type_id\":\"" + type + "\",\"division_id\":1,\"priority\":\"" + priority + "\",\"description\":\"extra\"}");
    }

    /** The ticket as the backend now holds it. */
    public static JsonObject ticket(int id) {
        String body = askBackend("GET", "/customer/ticket/" + id, null);
        // The ticket object sits under the response's data key.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    /** A zip's entries by name (the server stamps each entry with the time it built it). */
    private static TreeMap<String, String> unzip(byte[] zip) throws IOException {
        // A TreeMap keeps entries sorted by name, so two archives compare equal whatever their
        // entry order.
        TreeMap<String, String> entries = new TreeMap<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // transferTo stops at the end of the current entry; each entry is decoded as
                // UTF-8, and a repeated name keeps the later content.
                in.transferTo(out);
                entries.put(e.getName(), out.toString(StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    // endregion
}
