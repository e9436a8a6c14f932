/*
 * Checks the add-attachment form against the server's file rules. openForm reaches the form from a
 * ticket's detail page. pick then plays the picker app: it answers the form's pending request with
 * a temporary file of a chosen name and size. error reads back the message the form shows. The
 * size test alternates picks and retries, because each check needs a pick to be pending. The
 * gallery test only inspects the picker intent the form sends.
 */
package com.solvifen.stscustomer.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.Ticket;

import org.junit.Test;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

/** The add-attachment form checks a picked file against the server's ticket-attachment-types rules (jpg..txt, under 30 MB). */
public class AttachmentRulesTest extends AppTestBase {

    /**
     * Signs in, opens the detail page of ticket 57002 from the dashboard, opens the attachment
     * menu and clicks the given menu entry. The form is the activity started by that click.
     */
    private Activity openForm(int menuButton) {
        Activity dashboard = signIn();
        Activity detail = start(TicketDetailActivity.Direction(dashboard, new Ticket("57002"), 0));
        detail.findViewById(R.id.page_attachment_add).performClick();
        detail.findViewById(menuButton).performClick();
        return next(detail);
    }

    /** The picker app's part: answers the form's pending pick with a file it made. */
    private static void pick(Activity form, String name, long size) throws Exception {
        // Each call makes its own temporary directory, so the same name can be picked twice.
        // setLength gives the file its size without writing any content; only the size and the
        // extension are checked.
        File file = new File(Files.createTempDirectory("picked").toFile(), name);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        // Takes the intent the form started for a result, so a pick must be pending, opened by the
        // menu or by retry. It replies RESULT_OK with the file's Uri as the data.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Yields an empty string while the error layout is not visible, so an empty result means no
     * error is shown.
     */
    private static String error(Activity form) {
        return form.findViewById(R.id.page_error_layout).getVisibility() == View.VISIBLE
                ? ((TextView) form.findViewById(R.id.page_error_text)).getText().toString() : "";
    }

    @Test
    public void sizeAndExtensionAreCheckedAgainstTheServerRules() throws Exception {
        // The device's type table, as the picked files' providers would report them.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("docx", "application/msword");
        Activity form = openForm(R.id.window_attachment_menu_document);
        String tooLarge = form.getString(R.string.attachment_form_file_too_large);
        String notSupported = form.getString(R.string.attachment_form_type_not_supported) + "(jpg,jpeg,png,mp4,pdf,txt)";

        // Exactly 30,000,000 bytes is already too large, while 29,999,999 passes further down. The
        // limit is therefore strictly under 30,000,000 bytes. pdf is an allowed type, so only the
        // size message shows.
        pick(form, "manual.pdf", 30_000_000L);
        assertEquals(tooLarge, error(form));
        assertEquals("(max 30 MB)", ((TextView) form.findViewById(R.id.page_file_size_max)).getText().toString());
        assertFalse(form.findViewById(R.id.page_nav_upload).isEnabled());

        // Retry starts a new pick, and the next pick() call answers it; without retry there would
        // be no pending request to take.
        form.findViewById(R.id.page_error_retry).performClick();
        pick(form, "report.docx", 1_000L);
        assertEquals(notSupported, error(form));
        assertFalse(form.findViewById(R.id.page_nav_upload).isEnabled());

        form.findViewById(R.id.page_error_retry).performClick();
        // Both checks fail here, so both messages show: the size one first, then the type one,
        // joined by a newline.
        pick(form, "report.docx", 31_000_000L);
        assertEquals(tooLarge + "\n" + notSupported, error(form));

        form.findViewById(R.id.page_error_retry).performClick();
        pick(form, "manual.pdf", 29_999_999L);
        assertEquals("", error(form));
        assertEquals("manual.pdf", ((TextView) form.findViewById(R.id.page_file_name)).getText().toString());
        assertTrue(form.findViewById(R.id.page_nav_upload).isEnabled());
    }

    @Test
    public void galleryAsksForPicturesAndVideos() {
        Activity form = openForm(R.id.window_attachment_menu_gallery);
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // One well-formed type, the rest through EXTRA_MIME_TYPES: "image/* video/*" is no MIME type.
        assertTrue(picker.getType(), picker.getType().matches("[a-z]+/[a-z0-9.+*-]+"));
        // Both wanted types must arrive in EXTRA_MIME_TYPES, images first.
        assertArrayEquals(new String[]{"image/*", "video/*"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }
}
