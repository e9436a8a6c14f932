/*
 * Checks that scanning a code on the linked-device screen sends the code's token to the backend.
 * scan feeds text straight into the scanner view's private callback, bypassing the camera and
 * decoder. linkedDevices reads the test server's private state to see which tokens arrived. The
 * camera permission is granted before the screen opens, and the screen must finish with RESULT_OK
 * once linking is done.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.solvifen.stscustomer.Activity.Scanner.LinkedDevice.LinkedDeviceActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Job 33: linked device. */
public class LinkedDeviceTest extends AppTestBase {

    /** Hands the text to the scanner view's callback, as its decoder does with a decoded frame. */
    static void scan(DecoratedBarcodeView scanner, String text) throws ReflectiveOperationException {
        // BarcodeView keeps its callback in a private field, so reflection reaches it; the Result
        // has no raw bytes or points, only the text and QR format.
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        ((BarcodeCallback) field.get(scanner.getBarcodeView())).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    @SuppressWarnings("unchecked")
    private static List<String> linkedDevices() throws ReflectiveOperationException {
        // Reads the server's private state object and then its linkedDevices list by reflection;
        // the unchecked cast assumes a list of strings.
        Field state = server().getClass().getDeclaredField("state");
        state.setAccessible(true);
        Object s = state.get(server());
        Field devices = s.getClass().getDeclaredField("linkedDevices");
        devices.setAccessible(true);
        return (List<String>) devices.get(s);
    }

    @Test
    public void scanningTheWebQrLinksItsFcmToken() throws ReflectiveOperationException {
        // The camera permission is granted up front, so the scanner screen opens without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity dashboard = signIn();
        dashboard.findViewById(R.id.more_layout).performClick();
        // The More tab's items are built after the click, so the linked-device entry is polled
        // until it exists.
        waitUntil(() -> dashboard.findViewById(R.id.linked_device) != null);
        dashboard.findViewById(R.id.linked_device).performClick();
        Activity linked = next(dashboard);
        assertEquals(LinkedDeviceActivity.class, linked.getClass());

        DecoratedBarcodeView scanner = linked.findViewById(R.id.page_scanner);
        // a code without the key is not a linking code: nothing is sent
        scan(scanner, "https://example.com;web-token");
        scan(scanner, "icustomer;web-fcm-token-77");
        // The screen finishes on its own after a linking code is sent.
        waitUntil(linked::isFinishing);
        // Only the second token was stored; the first scan added nothing.
        assertEquals(List.of("web-fcm-token-77"), linkedDevices());
        assertEquals(Activity.RESULT_OK, shadowOf(linked).getResultCode());
    }
}
