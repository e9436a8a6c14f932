/*
 * Drives the app from a cold launch through the login form to the dashboard, then checks what
 * sign-in left in the cache and in the shared API client.
 */
package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbelia.apirequest.ApiRequest;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Login.LoginActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.utils.CacheHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 3: the start (splash -> login without a token) and signing in to the dashboard. */
public class StartTest extends AppTestBase {

    @Test
    public void startWithoutTokenOpensLoginThenSignInReachesDashboardWithTheProfile() {
        // Only the screen that follows the launched one is checked, and it must be the login form
        // because no token is stored yet.
        Activity splash = launch();
        Activity login = next(splash);
        assertTrue(login instanceof LoginActivity);

        ((EditText) login.findViewById(R.id.form_email_input)).setText("rina@example.com");
        ((EditText) login.findViewById(R.id.form_pass_input)).setText("secret123");
        ((CheckBox) login.findViewById(R.id.form_remember_me_check)).setChecked(true);
        // Ticking remember-me before submitting is what the last two assertions depend on: they
        // expect the typed email and password back from the cache.
        login.findViewById(R.id.form_submit_btn).performClick();
        Activity dashboard = next(login);
        assertEquals(DashboardActivity.class, dashboard.getClass());
        // The customer name arrives after the dashboard opens, so it is polled for rather than
        // read at once.
        waitUntil(() -> ((TextView) dashboard.findViewById(R.id.customer_name)).getText().toString().equals("Rina Customer"));

        // both clients hold the token the server issued, and remember-me kept the credentials
        Context context = RuntimeEnvironment.getApplication();
        String token = CacheHandler.ACCOUNT_GET_API_TOKEN(context);
        // The token is stored with its scheme prefix, so the length check needs well over the
        // seven characters of the prefix to show a real value follows it.
        assertTrue(token.startsWith("Bearer ") && token.length() > 20);
        // The cache and the API client must hold the same string, so later requests and the cached
        // account agree.
        assertEquals(token, ApiRequest.Instance.getToken(context));
        assertEquals("rina@example.com", CacheHandler.CACHE_GET_LOGIN_AUTH_USERNAME(context));
        assertEquals("secret123", CacheHandler.CACHE_GET_LOGIN_AUTH_PASSWORD(context));
    }
}
