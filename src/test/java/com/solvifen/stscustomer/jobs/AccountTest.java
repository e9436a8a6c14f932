/*
 * Tests of the account features, each driven through the app's real screens against the stub
 * backend. Every test signs in with the base class, works the dashboard and its More tab by
 * clicking views, and follows each started activity with next(). It then checks the outcome in the
 * stored account data, the new activity's text, or what the stub server recorded. The two helpers
 * read a TextView's text and open the More tab with the main looper drained, so that its views can
 * be checked right away.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixbelia.apirequest.ApiRequest;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Login.LoginActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.notification.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 4-7: logout, language, the version check and the FCM token. */
public class AccountTest extends AppTestBase {

    /**
     * Reads the view's current text as a String; an id that is not a TextView fails with a
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void openMoreTab(Activity dashboard) {
        dashboard.findViewById(R.id.more_layout).performClick();
        // Runs the work that the click posted to the main looper, so the More tab is shown before
        // the caller looks at its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutClearsTheAccountAndAnotherUserCanSignIn() {
        Activity dashboard = signIn();
        // Waits until the profile has loaded from the backend, so the empty name checked after
        // logout shows a real clearing rather than a profile that never loaded.
        waitUntil(() -> text(dashboard, R.id.customer_name).equals("Rina Customer"));
        openMoreTab(dashboard);
        dashboard.findViewById(R.id.logout).performClick();
        // The logout button only opens a confirmation overlay; the yes button below is what signs
        // out.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.window_logout_layout).getVisibility());
        dashboard.findViewById(R.id.window_logout_yes_btn).performClick();

        // next() fails with "started nothing", or times out after about 10 seconds, if confirming
        // logout starts no activity.
        Activity login = next(dashboard);
        assertEquals(LoginActivity.class, login.getClass());
        Context context = RuntimeEnvironment.getApplication();
        // All three stores, the cached token, ApiRequest's own token and the profile name, must
        // read back as empty strings.
        assertEquals("", CacheHandler.ACCOUNT_GET_API_TOKEN(context));
        assertEquals("", ApiRequest.Instance.getToken(context));
        assertEquals("", CacheHandler.PROFILE_GET_NAME(context));

        ((EditText) login.findViewById(R.id.form_email_input)).setText("budi@example.com");
        ((EditText) login.findViewById(R.id.form_pass_input)).setText("password1");
        login.findViewById(R.id.form_submit_btn).performClick();
        Activity again = next(login);
        // The second account's name must appear, not the first account's, which shows that nothing
        // from the earlier session was reused.
        waitUntil(() -> text(again, R.id.customer_name).equals("Budi Customer"));
    }

    @Test
    public void choosingIndonesianRestartsTheDashboardInIndonesian() {
        Activity dashboard = signIn();
        openMoreTab(dashboard);
        // The English title is the baseline, so "Lainnya" on the restarted screen proves that the
        // language changed.
        assertEquals("More", text(dashboard, R.id.more_title));
        dashboard.findViewById(R.id.language).performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.window_language_layout).getVisibility());
        // Tapping the Indonesian row only selects it; the apply button commits the choice.
        dashboard.findViewById(R.id.window_language_indonesia_layout).performClick();
        dashboard.findViewById(R.id.window_language_apply_btn).performClick();

        // Applying the language starts a new DashboardActivity, and next() builds it fresh, so its
        // resources load in the chosen locale.
        Activity restarted = next(dashboard);
        assertEquals(DashboardActivity.class, restarted.getClass());
        assertEquals(2, CacheHandler.LOCALE_SELECTED_LANG(restarted).getId());
        assertEquals("Lainnya", text(restarted, R.id.more_title));
        openMoreTab(restarted);
        assertEquals("Bahasa Indonesia", text(restarted, R.id.language_selected));
    }

    @Test
    public void outdatedAppShowsTheUpdatePopupOnDashboardResume() {
        // The stub reports version code 42 as the latest, which this test treats as newer than the
        // installed app.
        server().setLatestVersionCode(42);
        Activity dashboard = signIn();
        View layout = dashboard.findViewById(R.id.window_vcs_layout);
        // the panel, on the dimmed background, with Update and without Later
        waitUntil(() -> layout.getVisibility() == View.VISIBLE
                && dashboard.findViewById(R.id.window_vcs_panel).getVisibility() == View.VISIBLE
                && ((ColorDrawable) layout.getBackground()).getColor() == dashboard.getColor(R.color.blackTrans2));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.window_vcs_nav_update).getVisibility());
        // The Update button is shown and Later is hidden, so the popup gives no choice to skip.
        assertEquals(View.GONE, dashboard.findViewById(R.id.window_vcs_nav_later).getVisibility());
        dashboard.findViewById(R.id.window_vcs_nav_update).performClick();
        assertEquals("market://details?id=" + dashboard.getPackageName(),
                shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void dashboardAndMessagingServiceSendTheFcmToken() {
        signIn();
        // getResult() reads the token straight from the Firebase Task, which must already be
        // complete here.
        String deviceToken = FirebaseMessaging.getInstance().getToken().getResult();
        // The stub records the FCM token for each account email; the dashboard must send the
        // device token after sign-in.
        waitUntil(() -> deviceToken.equals(server().fcmToken("rina@example.com")));

        Intent refreshed = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-refreshed-1");
        // Acts as FCM handing the service a new token: a NEW_TOKEN intent with a "token" extra
        // goes to onStartCommand, with flags 0 and start id 1.
        Robolectric.buildService(NotificationService.class, refreshed).create().startCommand(0, 1);
        waitUntil(() -> "fcm-refreshed-1".equals(server().fcmToken("rina@example.com")));
        // Checks that the refreshed token replaced the earlier one on the server.
        assertNotEquals(deviceToken, server().fcmToken("rina@example.com"));
    }
}
