/*
 * Drives the in-app camera with a stubbed sensor camera, with native graphics so that result
 * bitmaps hold real pixels. The first test sets SensorCamera.picture to a frame and opens the
 * camera from the ticket form's picture menu. It waits for a view to be added to the camera frame
 * before shooting. It then samples the result image with redAt to find where the frame's red
 * corner landed after each shot and each rotation. The second test opens the camera without the
 * camera permission, checks what is asked for, then grants it and opens the camera again.
 */
package com.solvifen.stscustomer.rules;

import static com.solvifen.stscustomer.jobs.ViewerCameraTest.frame;
import static com.solvifen.stscustomer.jobs.ViewerCameraTest.inAppCamera;
import static com.solvifen.stscustomer.jobs.ViewerCameraTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.Fragment.Camera.CameraFragment;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.jobs.ViewerCameraTest.SensorCamera;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

/** The in-app camera: the permissions it waits for, and which way round its pictures come out. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SensorCamera.class)
public class CameraRulesTest extends AppTestBase {

    /** Whether the result is red at the given fractions of its width and height. */
    private static boolean redAt(View root, float x, float y) {
        // The fractions are turned into pixel indices by truncation. For example, 0.85 of a
        // 400-pixel width samples column 340. Red above 200 with blue below 60 counts as red,
        // which leaves room for smoothing near edges.
        Bitmap shown = shown(root, R.id.result_image);
        int pixel = shown.getPixel((int) (x * shown.getWidth()), (int) (y * shown.getHeight()));
        return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
    }

    private CameraFragment openCamera(boolean granted) throws ReflectiveOperationException {
        // The grant must happen before the camera is opened. Otherwise it starts by asking for the
        // permission, as the second test expects.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity form = openTicketForm();
        // Called before the menu clicks, so the camera screen the clicks open is the one returned.
        // The first test passes false here, and passes true later before expecting camera id 1.
        CameraFragment camera = inAppCamera(form, false);
        form.findViewById(R.id.page_picture_add).performClick();
        form.findViewById(R.id.window_picture_option_camera).performClick();
        return camera;
    }

    /**
     * Rotations finish only once window_dialog_layout is gone, so pixels are sampled after this
     * wait and not while the dialog shows.
     */
    private static void await(View root, int id, int visibility) {
        waitUntil(() -> root.findViewById(id).getVisibility() == visibility);
    }

    @Test
    public void backPicturesAreTurnedUprightNotMirroredFrontOnesMirroredAndRotateTurnsTheResult() throws ReflectiveOperationException {
        SensorCamera.picture = frame(400, 300);
        CameraFragment camera = openCamera(true);
        View root = camera.getView();
        ViewGroup frame = root.findViewById(R.id.page_frame);
        // A shot is taken only after a new child has been added to the camera frame, counted from
        // this starting number.
        int before = frame.getChildCount();
        waitUntil(() -> frame.getChildCount() == before + 1);

        // back camera: the frame turns a quarter clockwise, so its top-left red lands top-right
        root.findViewById(R.id.page_take_picture_btn).performClick();
        assertTrue(redAt(root, 0.85f, 0.15f));
        assertFalse(redAt(root, 0.15f, 0.15f));
        // Turning right moves the red corner from top-right to bottom-right. Turning left then
        // brings it back to top-right, so each button turns by a quarter.
        root.findViewById(R.id.result_rotate_right_layout).performClick();
        await(root, R.id.window_dialog_layout, View.GONE);
        assertTrue(redAt(root, 0.85f, 0.85f));
        root.findViewById(R.id.result_rotate_left_layout).performClick();
        await(root, R.id.window_dialog_layout, View.GONE);
        assertTrue(redAt(root, 0.85f, 0.15f));

        // front camera: a quarter the other way (to bottom-left), then mirrored as its preview is
        inAppCamera((FragmentActivity) camera.getActivity(), true);
        // Retake reopens the camera, now with the true setting given above, and again waits for a
        // child to be added to the frame.
        root.findViewById(R.id.result_retake_layout).performClick();
        waitUntil(() -> frame.getChildCount() == before + 1);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        root.findViewById(R.id.page_take_picture_btn).performClick();
        // After a quarter turn to bottom-left and a mirror, the red ends bottom-right and not
        // bottom-left.
        assertTrue(redAt(root, 0.85f, 0.85f));
        assertFalse(redAt(root, 0.15f, 0.85f));
    }

    @Test
    public void fromSdk33TheCameraAsksForAndWaitsForTheCameraPermissionOnly() throws ReflectiveOperationException {
        CameraFragment camera = openCamera(false);
        FragmentActivity form = camera.getActivity();
        // Without the permission, the camera does not run, and the only permission requested is
        // CAMERA.
        assertFalse(camera.isRunning());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(form).getLastRequestedPermission().requestedPermissions);

        // the system grants the camera; storage permissions it never grants from SDK 33
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Backs out of the waiting camera and opens it again through the same menu, this time with
        // the permission granted.
        form.onBackPressed();
        form.findViewById(R.id.page_picture_add).performClick();
        form.findViewById(R.id.window_picture_option_camera).performClick();
        assertTrue(camera.isRunning());
        ViewGroup frame = camera.getView().findViewById(R.id.page_frame);
        // The camera is ready when the last child of its frame is a view whose class is named
        // CameraPreview.
        waitUntil(() -> frame.getChildAt(frame.getChildCount() - 1).getClass().getSimpleName().equals("CameraPreview"));
    }
}
