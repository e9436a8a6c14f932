/*
 * Drives the in-app camera, the invoice PDF viewer and the attachment video player through the
 * screens that open them. Native graphics mode lets Bitmap, Canvas and JPEG compression do real
 * work, and the SensorCamera shadow makes Camera.takePicture deliver the bytes in its static
 * picture field, which a test must set before capturing. What happens on a device, such as the
 * chosen save location, media preparation and the decoder's size report, is driven by hand through
 * Robolectric shadows and reflection on private fields.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.ixbelia.headerbar.HeaderBar;
import com.solvifen.stscustomer.Activity.PDFView.PdfViewerActivity;
import com.solvifen.stscustomer.Activity.VideoPlayer.VideoPlayerActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.Fragment.Camera.CameraFragment;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.model.PdfData;
import com.solvifen.stscustomer.utils.CacheHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/** Job 34: the PDF viewer, the video player and the in-app camera, as the ticket screens use them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ViewerCameraTest.SensorCamera.class)
public class ViewerCameraTest extends AppTestBase {

    /** The device's part of Camera1: the sensor's JPEG handed to the picture callback. */
    @Implements(Camera.class)
    public static class SensorCamera extends ShadowCamera {
        /**
         * Shared by every test in the process and holding whatever was last assigned; a capture
         * before any assignment hands null to the callback.
         */
        public static byte[] picture;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback runs, synchronously and with no Camera object; the shutter
            // and raw callbacks are never called.
            jpeg.onPictureTaken(picture, null);
        }
    }

    /** A landscape sensor frame, red in its top-left quarter and blue elsewhere. */
    public static byte[] frame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // Clipping limits the second fill to the top-left quarter over the blue background; for
        // 400 by 300 the red part covers 200 by 150, giving the picture a known orientation.
        canvas.clipRect(0, 0, width / 2, height / 2);
        canvas.drawColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /** The ticket form's camera, switched to its in-app (Camera1) mode with the form's own listener. */
    public static CameraFragment inAppCamera(FragmentActivity form, boolean front) throws ReflectiveOperationException {
        CameraFragment camera = (CameraFragment) form.getSupportFragmentManager().findFragmentById(R.id.camera_fragment);
        // The fragment's current listener is read from its private field so INIT receives that
        // same listener instead of a new one.
        Field listener = CameraFragment.class.getDeclaredField("listener");
        listener.setAccessible(true);
        camera.INIT(form, form, false, front, (CameraFragment.Listener) listener.get(camera));
        return camera;
    }

    public static Bitmap shown(View screen, int id) {
        // The image must hold a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void inAppCameraPreviewsCapturesRotatesRetakesAndHandsThePictureToTheForm() throws ReflectiveOperationException {
        SensorCamera.picture = frame(400, 300);
        // public storage where a device has it, and the camera permission (all that SDK 33+ grants)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity form = openTicketForm();
        CameraFragment camera = inAppCamera(form, false);
        View root = camera.getView();
        ViewGroup frame = root.findViewById(R.id.page_frame);
        // The frame's child count before starting lets the test detect the preview view added to
        // it.
        int before = frame.getChildCount();

        form.findViewById(R.id.page_picture_add).performClick();
        form.findViewById(R.id.window_picture_option_camera).performClick();
        // The camera runs as soon as the option is tapped, while its preview joins the frame
        // later, so that is awaited.
        assertTrue(camera.isRunning());
        waitUntil(() -> frame.getChildCount() == before + 1);
        // With front false the back camera, id 0, is expected to be opened.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // The shadow delivers the JPEG synchronously, so the result panel shows right after the
        // tap; the 400 by 300 frame shows 300 wide, meaning it is turned to portrait for display.
        root.findViewById(R.id.page_take_picture_btn).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.result_layout).getVisibility());
        assertEquals(300, shown(root, R.id.result_image).getWidth());

        // Rotating shows a dialog while it works, and the test waits for that dialog to close.
        root.findViewById(R.id.result_rotate_right_layout).performClick();
        waitUntil(() -> root.findViewById(R.id.window_dialog_layout).getVisibility() == View.GONE);

        // Retaking hides the result and brings the preview back, again as the one extra child of
        // the frame.
        root.findViewById(R.id.result_retake_layout).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.result_layout).getVisibility());
        waitUntil(() -> frame.getChildCount() == before + 1);
        root.findViewById(R.id.page_take_picture_btn).performClick();
        root.findViewById(R.id.result_submit_layout).performClick();

        // the picture is written and shown on the form, and the camera is put away
        waitUntil(() -> ((ImageView) form.findViewById(R.id.page_picture_image)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, form.findViewById(R.id.camera_layout).getVisibility());
        assertFalse(camera.isRunning());
        // Two captures were taken but only the submitted one is written, so the Pictures subfolder
        // holds exactly one non-empty file.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SABA").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void invoiceOpensInThePdfViewer() throws IOException {
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.nav_ticket_list).performClick();
        Activity list = next(dashboard);
        InstrumentTest.tap(InstrumentTest.row(list.findViewById(R.id.page_list), "C1/202503/0006"));
        Activity detail = next(list);
        // The download action appears only once the ticket has loaded.
        waitUntil(() -> detail.findViewById(R.id.page_nav_download).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.page_nav_download).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        File target = File.createTempFile("invoice", ".pdf");
        // A temp file's URI answers the save-location request, so the test can read the invoice
        // the app writes.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        waitUntil(() -> detail.findViewById(R.id.window_download_result_layout).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.window_download_result_nav_open).performClick();

        Activity viewer = next(detail);
        assertEquals(PdfViewerActivity.class, viewer.getClass());
        // The viewer's header shows the suggested invoice file name.
        assertEquals("I_Care_ticket_C1_202503_0006.pdf", ((HeaderBar) viewer.findViewById(R.id.header)).getMainTitle());
        // the viewer reads the saved invoice, which holds the server's PDF
        assertEquals(Uri.fromFile(target), ((PdfData) viewer.getIntent().getParcelableExtra("data")).getUri());
        assertArrayEquals(callBackend("GET", "/invoice/57006/print", null, null), Files.readAllBytes(target.toPath()));
        // The viewer stays open after being handed the saved file.
        assertFalse(viewer.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void videoAttachmentStreamsInThePlayerWithTheToken() throws Exception {
        Activity dashboard = signIn();
        // a video on the ticket, as an upload from the web leaves it
        callBackend("POST", "/customer/ticket/57003/attachments", "multipart/form-data; boundary=b0",
                "--b0\r\nContent-Disposition: form-data; name=\"file\"; filename=\"probe-noise.mp4\"\r\n\r\nclip\r\n--b0--\r\n".getBytes());
        // The upload above posts a one-part multipart body with boundary b0 whose file field
        // carries four bytes under an mp4 name; it precedes opening the list so the detail shows
        // the attachment.
        dashboard.findViewById(R.id.nav_ticket_list).performClick();
        Activity list = next(dashboard);
        InstrumentTest.tap(InstrumentTest.row(list.findViewById(R.id.page_list), "C1/202502/0003"));
        Activity detail = next(list);
        // Tapping the attachment opens its option window, whose view choice starts the attachment
        // screen.
        InstrumentTest.tap(InstrumentTest.row(detail.findViewById(R.id.page_attachment_list), "probe-noise.mp4"));
        detail.findViewById(R.id.window_attachment_option_view).performClick();
        Activity attachment = next(detail);
        waitUntil(() -> attachment.findViewById(R.id.page_video_layout).getVisibility() == View.VISIBLE);
        attachment.findViewById(R.id.page_video_play).performClick();
        Activity player = next(attachment);
        assertEquals(VideoPlayerActivity.class, player.getClass());

        VideoView video = player.findViewById(R.id.player);
        Field uri = VideoView.class.getDeclaredField("mUri");
        Field headers = VideoView.class.getDeclaredField("mHeaders");
        uri.setAccessible(true);
        headers.setAccessible(true);
        // The player must stream from the test server's download path for this ticket, with any
        // numeric attachment id and an empty query.
        assertTrue(uri.get(video).toString().matches("http://127\\.0\\.0\\.1:" + server().getPort() + "/api_v2/customer/ticket/57003/attachments/\\d+/download\\?"));
        // The stored token travels in the Authorization header of the stream request.
        assertEquals(CacheHandler.ACCOUNT_GET_API_TOKEN(player), ((Map<String, String>) headers.get(video)).get("Authorization"));
        // The loading view stays up until the stream reports its frame size.
        assertEquals(View.VISIBLE, player.findViewById(R.id.loading_layout).getVisibility());

        // the device's part: the stream prepares, then its decoder reports the frame size
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(player, (Uri) uri.get(video));
        media.prepare();
        // The prepared player goes to the VideoView's prepared listener, which must start
        // playback.
        shadowOf(video).getOnPreparedListener().onPrepared(media);
        assertTrue(media.isPlaying());
        // The size listener set on the player during the prepared callback is read by reflection;
        // reporting 640 by 360 through it must hide the loading view.
        Field sizeListener = MediaPlayer.class.getDeclaredField("mOnVideoSizeChangedListener");
        sizeListener.setAccessible(true);
        ((MediaPlayer.OnVideoSizeChangedListener) sizeListener.get(media)).onVideoSizeChanged(media, 640, 360);
        assertEquals(View.GONE, player.findViewById(R.id.loading_layout).getVisibility());
    }
}
