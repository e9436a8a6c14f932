/*
 * Runs the save-as flow for a certificate under a modified remote settings file. The test copies
 * the file named by the stub.remoteconfig property and swaps its certificate_[number] template for
 * one that uses every placeholder. It points the property at the copy only while the certificate
 * screen opens. It then taps certificate CAL/2025/0002, chooses the certificate option, and reads
 * the title suggested by the save-as intent.
 */
package com.solvifen.stscustomer.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.jobs.InstrumentTest;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The file name that save-as suggests for a certificate, from the remote settings' template. */
public class InstrumentRulesTest extends AppTestBase {

    @Test
    public void certificateFileNameTemplateFillsEveryPlaceholder() throws Exception {
        String settings = System.getProperty("stub.remoteconfig");
        Path copy = Files.createTempFile("remote-config", ".json");
        Files.write(copy, new String(Files.readAllBytes(Paths.get(settings)), StandardCharsets.UTF_8)
                .replace("certificate_[number]", "[label] [number] [instrument] [date]-[time] [date_approved] [date_expired]")
                .getBytes(StandardCharsets.UTF_8));
        // The copy is used only while signing in and opening the screens. The settings must
        // therefore be read by the time the certificate screen has opened.
        System.setProperty("stub.remoteconfig", copy.toString());
        Activity screen;
        try {
            Activity dashboard = signIn();
            dashboard.findViewById(R.id.nav_instrument).performClick();
            Activity list = next(dashboard);
            list.findViewById(R.id.page_certificate_list).performClick();
            screen = next(list);
        } finally {
            // Restored in finally, so tests that run later read the original settings even if
            // opening the screens fails.
            System.setProperty("stub.remoteconfig", settings);
        }
        RecyclerView rows = screen.findViewById(R.id.page_list);
        InstrumentTest.tap(InstrumentTest.row(rows, "CAL/2025/0002"));
        // [date] is today's date as yyyyMMdd, taken in US locale so the digits do not depend on
        // the device language.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        screen.findViewById(R.id.window_option_certificate).performClick();
        Intent saveAs = shadowOf(screen).getNextStartedActivityForResult().intent;
        String title = saveAs.getStringExtra(Intent.EXTRA_TITLE);

        // [label] becomes "Calibration Certificate", [number] becomes the certificate number with
        // its slashes turned into dashes, and [instrument] becomes SN-4914-B.
        String prefix = "Calibration Certificate CAL-2025-0002 SN-4914-B " + today + "-";
        assertTrue(title, title.startsWith(prefix));
        // [time] is the time of day, HHmmss
        String time = title.substring(prefix.length(), prefix.length() + 6);
        assertTrue(title, time.matches("([01]\\d|2[0-3])[0-5]\\d[0-5]\\d"));
        // The two dates at the end fill [date_approved] and [date_expired] in yyyy-MM-dd form.
        // Only [time] varies from run to run, so the whole title is compared once the time is
        // known.
        assertEquals(prefix + time + " 2025-02-10 2026-02-10", title);
    }
}
