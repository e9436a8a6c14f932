/*
 * Drives the app's start-up paths under Robolectric and asserts where each one lands: splash
 * routing with and without a saved token, a pending direction extra and the restart flag; login
 * refusals; a dashboard whose token the server no longer accepts; and the version-check pop-up,
 * driven both by the server's latest version and by a remote-config file. Tests chain through
 * helpers inherited from AppTestBase such as start, launch, next, signIn and waitUntil. They read
 * started activities from Robolectric shadows, and reading an intent removes it from the queue.
 * The remote-config test points a system property at a temporary file and restores it in a finally
 * block.
 */
package com.solvifen.stscustomer.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Login.LoginActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.utils.CacheHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;

/** Rules under jobs 1-6: splash routing, login refusals, an expired session, version-check outcomes. */
public class StartRulesTest extends AppTestBase {

    /**
     * Application context used to read and set cached account state through CacheHandler.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The classes of the activities started since the last call, sorted by name. */
    private static String started(Activity from) {
        // A TreeSet sorts and drops duplicate names, so the result does not depend on start order:
        // DashboardActivity and BroadcastActivity always join as "BroadcastActivity
        // DashboardActivity".
        TreeSet<String> names = new TreeSet<>();
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue
        // until null and a later call sees only newer starts.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // The greedy pattern strips everything up to the last dot, e.g.
            // ".Activity.Dashboard.DashboardActivity" becomes "DashboardActivity".
            names.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        return String.join(" ", names);
    }

    /**
     * Both fields are filled before the click, so the submit handler sees the two values together;
     * the activity is returned so calls can be chained.
     */
    private static Activity submit(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.form_email_input)).setText(email);
        ((EditText) login.findViewById(R.id.form_pass_input)).setText(password);
        login.findViewById(R.id.form_submit_btn).performClick();
        return login;
    }

    @Test
    public void splashRoutesByTokenRestartFlagAndDirection() {
        // A launcher intent carrying a "data" JSON extra that names a direction; the same intent
        // is reused for the signed-out start and the signed-in start.
        Intent pushed = launchIntent().putExtra("data", "{\"direction\":\".BroadcastActivity\"}");

        // no token: the direction waits on the login screen and opens after signing in
        Activity login = next(start(pushed));
        assertEquals(LoginActivity.class, login.getClass());
        submit(login, "rina@example.com", "secret123");
        // Login finishes only after a successful sign-in, so waiting for that means both follow-up
        // activities have already been started before the queue is drained.
        waitUntil(() -> login.isFinishing());
        assertEquals("BroadcastActivity DashboardActivity", started(login));

        // token: straight to the dashboard, or to the direction above it
        assertEquals(DashboardActivity.class, next(launch()).getClass());
        // The token saved by the sign-in above makes the splash itself start the direction and the
        // dashboard, then finish.
        Activity splash = start(pushed);
        waitUntil(() -> splash.isFinishing());
        assertEquals("BroadcastActivity DashboardActivity", started(splash));

        // the restart flag sends a signed-in start to login once
        CacheHandler.TRIGGER_SET_RESTART_APP(context);
        assertEquals(LoginActivity.class, next(launch()).getClass());
        assertEquals(DashboardActivity.class, next(launch()).getClass());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndShowsTheServersErrorForAWrongPassword() {
        Activity login = next(launch());
        submit(login, "rina@example.com", "");
        // Idling the main looper lets the toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.login_form_empty_field), ShadowToast.getTextOfLatestToast());
        submit(login, "", "secret123");
        assertEquals(login.getString(R.string.login_form_empty_field), ShadowToast.getTextOfLatestToast());

        submit(login, "rina@example.com", "wrong-password");
        // The server's own message is shown verbatim; the request is asynchronous, so the test
        // waits for the toast.
        waitUntil(() -> "These credentials do not match our records.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login leaves no token cached.
        assertEquals("", CacheHandler.ACCOUNT_GET_API_TOKEN(context));
    }

    @Test
    public void expiredSessionSendsTheDashboardBackToLogin() throws Exception {
        signIn();
        server().reset(); // the server forgets every token
        // The dashboard still opens, because the token is cached locally; only the server's
        // rejection sends it on to login.
        Activity dashboard = next(launch());
        assertEquals(DashboardActivity.class, dashboard.getClass());
        waitUntil(() -> dashboard.isFinishing());
        assertEquals(LoginActivity.class, next(dashboard).getClass());
        // Being sent back also clears the cached token.
        assertEquals("", CacheHandler.ACCOUNT_GET_API_TOKEN(context));
    }

    @Test
    public void versionCheckOutcomes() throws Exception {
        // a server-reported newer version keeps the pop-up on later starts, without asking again
        server().setLatestVersionCode(42);
        Activity first = signIn();
        waitUntil(() -> first.findViewById(R.id.window_vcs_layout).getVisibility() == View.VISIBLE);
        // The first pop-up appeared for version 42; lowering the reported value to 41 must not
        // hide it on the next start.
        server().setLatestVersionCode(41);
        Activity second = next(launch());
        assertEquals(View.VISIBLE, second.findViewById(R.id.window_vcs_layout).getVisibility());

        // remote-config pop-up below the minimum build: forced pop-up, also on a resume while another tab shows
        String property = System.getProperty("stub.remoteconfig");
        Path settings = Files.createTempFile("remote-config", ".json");
        // The keys are stored with backslash-escaped quotes, so the match includes them; if the
        // text is not found, replace changes nothing and the pop-up assertions fail.
        String popUpdate = new String(Files.readAllBytes(Paths.get(property)), StandardCharsets.UTF_8)
                .replace("\\\"enable_pop_update\\\": false", "\\\"enable_pop_update\\\": true");
        Files.write(settings, popUpdate.getBytes(StandardCharsets.UTF_8));
        // Later starts read the edited copy through this property.
        System.setProperty("stub.remoteconfig", settings.toString());
        try {
            // the update title reaches the home tab that Back brings from another tab
            Activity home = next(launch());
            // Opening the contact tab and pressing Back returns to the home tab; the pause and
            // resume then run the resume path on that tab.
            home.findViewById(R.id.contact_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
            // Expected title: the download title followed by " 1.0.0-1".
            assertEquals(home.getString(R.string.main_window_download_title) + " 1.0.0-1",
                    ((TextView) home.findViewById(R.id.download_progress_title)).getText().toString());

            // Raising minimum_build_number from 1 to 50 puts the build below the minimum. The
            // update is then forced: "later" is hidden and only "update" is offered. The property
            // already points at this file.
            Files.write(settings, popUpdate.replace("\\\"minimum_build_number\\\": 1", "\\\"minimum_build_number\\\": 50").getBytes(StandardCharsets.UTF_8));
            Activity dashboard = next(launch());
            assertEquals(View.VISIBLE, dashboard.findViewById(R.id.window_vcs_layout).getVisibility());
            assertEquals(View.GONE, dashboard.findViewById(R.id.window_vcs_nav_later).getVisibility());
            assertEquals(View.VISIBLE, dashboard.findViewById(R.id.window_vcs_nav_update).getVisibility());
            // Switching to the More tab before the pause and resume checks that the forced pop-up
            // is shown again on resume away from home.
            dashboard.findViewById(R.id.more_layout).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
            assertEquals(View.VISIBLE, dashboard.findViewById(R.id.window_vcs_layout).getVisibility());
        } finally {
            // The property is restored before the file is deleted, so no later test is left
            // pointing at a missing file.
            System.setProperty("stub.remoteconfig", property);
            Files.delete(settings);
        }
    }

    private Intent launchIntent() {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
