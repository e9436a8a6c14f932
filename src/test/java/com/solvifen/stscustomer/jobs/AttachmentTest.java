/*
 * Tests of the attachment flows on the ticket detail screen, run against the stub backend. The
 * static helpers skip the UI and use callBackend to list a ticket's attachments, download their
 * raw bytes, upload a multipart file and make real JPEG bytes. Where the app hands off to another
 * app, such as the camera or the save-as picker, the tests play that part: they take the intent
 * started for a result and answer it with receiveResult. They then compare what the screens show
 * with what the server returns. The tickets used are stub fixtures, and the expected list sizes
 * assume their starting attachments.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvifen.stscustomer.Activity.Attachment.Detail.AttachmentDetailActivity;
import com.solvifen.stscustomer.Activity.Attachment.Form.AttachmentFormActivity;
import com.solvifen.stscustomer.Activity.Ticket.Detail.TicketDetailActivity;
import com.solvifen.stscustomer.Activity.VideoPlayer.VideoPlayerActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.Ticket;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Jobs 25 (add attachment) and 26 (attachment view, download, delete) from the ticket detail screen. */
public class AttachmentTest extends AppTestBase {

    /** Signs in and opens the ticket detail with the intent the app builds for it. */
    private Activity openTicket(String id) {
        // Direction() builds the intent the app uses for the ticket detail, so the test opens it
        // directly instead of tapping through a list; the 0 is passed on as the app passes it.
        return start(TicketDetailActivity.Direction(signIn(), new Ticket(id), 0));
    }

    /** Attachments tab -> first row -> "view": the attachment detail screen. */
    private Activity openFirstAttachment(Activity dashboard, String ticketId) {
        // Takes a signed-in activity as the parent, so one sign-in can open several tickets within
        // a single test.
        Activity detail = start(TicketDetailActivity.Direction(dashboard, new Ticket(ticketId), 0));
        detail.findViewById(R.id.page_nav_attachment).performClick();
        RecyclerView list = detail.findViewById(R.id.page_attachment_list);
        // The attachment list fills from the backend in the background, so the test runs the
        // looper until a row is attached.
        waitUntil(() -> list.getChildCount() > 0);
        // Tapping a row opens an option window, and its view option starts the attachment detail
        // activity.
        list.getChildAt(0).findViewById(R.id.layout).performClick();
        detail.findViewById(R.id.window_attachment_option_view).performClick();
        Activity view = next(detail);
        assertEquals(AttachmentDetailActivity.class, view.getClass());
        return view;
    }

    static JsonArray attachments(String ticketId) {
        // The response wraps the attachments in a "data" array whose objects carry the name,
        // description and id read by the tests.
        return JsonParser.parseString(askBackend("GET", "/customer/ticket/" + ticketId + "/attachments", null))
                .getAsJsonObject().getAsJsonArray("data");
    }

    static byte[] download(String ticketId, int id) {
        // Returns the body whatever the status; there is no body to send, so no content type is
        // given.
        return callBackend("GET", "/customer/ticket/" + ticketId + "/attachments/" + id + "/download", null, null);
    }

    static void upload(String ticketId, String name, byte[] bytes) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Builds multipart/form-data by hand with the boundary b0: one "file" part holding the
        // file name and raw bytes, then the closing "--b0--" delimiter. CRLF line ends are
        // required by the multipart format. getBytes() uses the platform charset, so only ASCII
        // file names are encoded as expected.
        body.writeBytes(("--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + name + "\"\r\n\r\n").getBytes());
        body.writeBytes(bytes);
        body.writeBytes("\r\n--b0--\r\n".getBytes());
        callBackend("POST", "/customer/ticket/" + ticketId + "/attachments", "multipart/form-data; boundary=b0", body.toByteArray());
    }

    /**
     * Encodes an image with every pixel at its default value of zero (black), so a decoder reads
     * the result as a real JPEG of that size.
     */
    static byte[] jpeg(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void cameraPhotoWithNoteIsUploadedToTheTicket() throws Exception {
        // A device's shared storage, with its public Pictures folder inside it.
        File storage = Environment.getExternalStorageDirectory();
        // Points the public-directory lookup at the shared storage root, and the next line creates
        // Pictures under it, so that folder exists before the app looks for it.
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        new File(storage, Environment.DIRECTORY_PICTURES).mkdirs();
        Activity detail = openTicket("57002");
        detail.findViewById(R.id.page_nav_attachment).performClick();
        detail.findViewById(R.id.page_attachment_add).performClick();
        detail.findViewById(R.id.window_attachment_menu_camera).performClick();
        // The camera menu item opens the attachment form, and the form itself starts the capture
        // request that is read below.
        Activity form = next(detail);
        assertEquals(AttachmentFormActivity.class, form.getClass());

        // The camera app's part: write the photo to the Uri the form hands out, answer OK.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // 60 by 80 makes the photo taller than it is wide, which is what the portrait preview
        // check below relies on.
        byte[] photo = jpeg(60, 80);
        try (OutputStream out = form.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        // Answers the capture request with RESULT_OK and an empty intent, because the photo was
        // already written to the EXTRA_OUTPUT Uri.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());

        String name = ((TextView) form.findViewById(R.id.page_file_name)).getText().toString();
        // The name is used as the failure message, so a mismatch shows the name the form produced.
        assertTrue(name, name.startsWith("I_CARE_IMG_") && name.endsWith(".jpg"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.page_preview_image_portrait).getVisibility());
        ((EditText) form.findViewById(R.id.page_description)).setText("Display flickers");
        form.findViewById(R.id.page_nav_upload).performClick();
        // The first upload button only opens a confirmation; this button sends the file.
        form.findViewById(R.id.window_confirmation_nav_upload).performClick();
        waitUntil(() -> form.findViewById(R.id.window_upload_nav_complete).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.window_upload_nav_complete).performClick();
        // Tapping "complete" finishes the form with RESULT_OK, which the detail screen receives as
        // the form's result.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        JsonArray list = attachments("57002");
        // Ticket 57002 starts with one attachment, so the new upload is the second entry, at index
        // 1.
        assertEquals(2, list.size());
        JsonObject added = list.get(1).getAsJsonObject();
        assertEquals(name, added.get("name").getAsString());
        assertEquals("Display flickers", added.get("description").getAsString());
        // The server's copy must match the photo's bytes exactly, so the upload sent the camera
        // file unchanged.
        assertArrayEquals(photo, download("57002", added.get("id").getAsInt()));
    }

    @Test
    public void imageAttachmentIsShownDownloadedAndDeleted() throws Exception {
        Activity view = openFirstAttachment(signIn(), "57001");
        // The first attachment of ticket 57001 is a .png, so the image layout is shown, not the
        // PDF or video layout.
        assertEquals("error-screen.png", ((TextView) view.findViewById(R.id.page_file_name)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.page_image_layout).getVisibility());
        waitUntil(() -> view.findViewById(R.id.page_image_loading).getVisibility() == View.GONE);

        // Download: confirm, then the save-as picker (another app) answers with the chosen file.
        view.findViewById(R.id.header_download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the confirm button posted, so the save-as request has been started
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent saveAs = shadowOf(view).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, saveAs.getAction());
        File target = File.createTempFile("saved", ".png");
        shadowOf(view).receiveResult(saveAs, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        waitUntil(() -> view.findViewById(R.id.window_download_result_layout).getVisibility() == View.VISIBLE);
        // The saved file must hold the same bytes the server serves for attachment 1.
        assertArrayEquals(download("57001", 1), Files.readAllBytes(target.toPath()));
        // Back closes the download-result overlay without leaving the screen, as the next wait
        // checks.
        view.onBackPressed();
        waitUntil(() -> view.findViewById(R.id.window_download_result_layout).getVisibility() == View.GONE);

        // Delete: confirm -> the server drops it and the screen closes with RESULT_OK.
        view.findViewById(R.id.header_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion runs against the backend, so the test waits until the screen finishes itself.
        waitUntil(view::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        // Ticket 57001 had one attachment, so after the delete the server lists none.
        assertEquals(0, attachments("57001").size());
    }

    @Test
    public void pdfAndVideoAttachmentsOpenInTheirViewers() {
        Activity dashboard = signIn();
        // The first attachment of ticket 57006 is a PDF, so the PDF layout is shown.
        Activity pdf = openFirstAttachment(dashboard, "57006");
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.page_pdf_layout).getVisibility());
        waitUntil(() -> pdf.findViewById(R.id.page_pdf_loading).getVisibility() == View.GONE);

        // A video on the ticket (as another user's upload would leave it).
        upload("57009", "run.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Activity video = openFirstAttachment(dashboard, "57009");
        assertEquals(View.VISIBLE, video.findViewById(R.id.page_video_layout).getVisibility());
        video.findViewById(R.id.page_video_play).performClick();
        Activity player = next(video);
        assertEquals(VideoPlayerActivity.class, player.getClass());
        // The player receives the download URL of the uploaded file, which the stub gave id 4.
        assertTrue(player.getIntent().getStringExtra("video_link").endsWith("/customer/ticket/57009/attachments/4/download?"));
        // The player starts with its loading layout shown.
        assertEquals(View.VISIBLE, player.findViewById(R.id.loading_layout).getVisibility());
    }
}
