/*
 * Runs developer mode end to end. Seven taps on a hidden splash view reveal a PIN pad; a wrong PIN
 * shows an error, and the right one opens DeveloperActivity. Settings entered there are applied,
 * and a fresh launch must then open login marked as developer mode and reach a dashboard flagged
 * the same way. The class runs under NoExitRunner, so the apply step leaves the test JVM running
 * and later steps can inspect the cache and relaunch.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solvifen.stscustomer.Activity.Developer.DeveloperActivity;
import com.solvifen.stscustomer.Activity.Login.LoginActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.utils.CacheHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.MethodRef;

import java.time.Duration;

/** Job 2: developer mode from the splash PIN to the settings that the next start uses. */
@RunWith(DeveloperModeTest.NoExitRunner.class)
public class DeveloperModeTest extends AppTestBase {

    /** The developer screen ends the process with System.exit(0); here that call returns instead. */
    public static class NoExitRunner extends RobolectricTestRunner {
        public NoExitRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .addInstrumentedClass(DeveloperActivity.class.getName())
                    .addInterceptedMethod(new MethodRef("java.lang.System", "exit"))
                    .build();
        }
    }

    /**
     * After the click, the main looper clock moves forward 60 ms, so that work the click posted
     * with a short delay has run before the next tap.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
    }

    @Test
    public void pinOpensDeveloperSettingsAndApplyMakesTheNextStartUseThem() {
        Activity splash = launch();
        // Seven taps on the hidden action reveal the developer PIN layout.
        for (int i = 0; i < 7; i++) tap(splash, R.id.dev_mode_action);
        waitUntil(() -> splash.findViewById(R.id.dev_layout).getVisibility() == View.VISIBLE);

        // a wrong PIN is refused, the remote-config PIN opens the developer screen
        tap(splash, R.id.dev_pin_9);
        tap(splash, R.id.dev_pin_submit);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.dev_pin_error).getVisibility());
        int[] pin = {R.id.dev_pin_1, R.id.dev_pin_2, R.id.dev_pin_3, R.id.dev_pin_4, R.id.dev_pin_5, R.id.dev_pin_6};
        // The digits are entered one by one, each tap followed by the same looper advance.
        for (int id : pin) tap(splash, id);
        tap(splash, R.id.dev_pin_submit);
        Activity developer = next(splash);
        assertEquals(DeveloperActivity.class, developer.getClass());

        // The manual base URL points at the local test server, so the next start's requests reach
        // it.
        String url = "http://127.0.0.1:" + server().getPort() + "/";
        ((CompoundButton) developer.findViewById(R.id.switch_developer)).setChecked(true);
        developer.findViewById(R.id.url_base_manual).performClick();
        ((EditText) developer.findViewById(R.id.url_base_manual_input)).setText(url);
        ((EditText) developer.findViewById(R.id.api_version_input)).setText("api_v2");
        ((EditText) developer.findViewById(R.id.firebase_remote_interval_input)).setText("60");
        developer.findViewById(R.id.apply_btn).performClick();
        // Apply finishes the screen. Because exit is intercepted, the test goes on to read the
        // cached remote-config interval.
        assertTrue(developer.isFinishing());
        assertEquals(60L, CacheHandler.DEV_MODE_GET_FIREBASE_REMOTE_INTERVAL(developer));

        // the next start opens login in developer mode, on the manual URL
        Activity login = next(launch());
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("Dev Mode MANUAL - " + url, ((TextView) login.findViewById(R.id.developer_mode_marker)).getText().toString());
        ((EditText) login.findViewById(R.id.form_email_input)).setText("rina@example.com");
        ((EditText) login.findViewById(R.id.form_pass_input)).setText("secret123");
        login.findViewById(R.id.form_submit_btn).performClick();
        Activity dashboard = next(login);
        // The dashboard marks developer mode and still loads the profile from the manual URL.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.page_developer_mode).getVisibility());
        waitUntil(() -> ((TextView) dashboard.findViewById(R.id.customer_name)).getText().toString().equals("Rina Customer"));
    }
}
