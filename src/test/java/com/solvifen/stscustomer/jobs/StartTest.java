package com.solvifen.stscustomer.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.Activity.Login.LoginActivity;
import com.solvifen.stscustomer.AppTestBase;
import com.solvifen.stscustomer.R;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startWithoutTokenOpensLoginThenSignInReachesDashboard() {
        Activity splash = launch();
        Activity login = next(splash);
        assertTrue(login instanceof LoginActivity);

        ((EditText) login.findViewById(R.id.form_email_input)).setText("rina@example.com");
        ((EditText) login.findViewById(R.id.form_pass_input)).setText("secret123");
        login.findViewById(R.id.form_submit_btn).performClick();
        Activity dashboard = next(login);
        assertEquals(DashboardActivity.class, dashboard.getClass());
    }
}
