/*
 * Checks a raw server message for an expired-session response and, when one is found, ends the
 * session and sends the user back to the login screen.
 */
package com.solvifen.stscustomer.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solvifen.stscustomer.Activity.Login.LoginActivity;
import com.solvifen.stscustomer.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorHandler {
    private static final String TAG = "ErrorHandler";

    // On a 401 response: clears the session and sends the user back to login
    public static boolean ERROR_SERVER_AUTH_EXPIRED(Activity activity, String msg){
        // Returns true only after handling a 401, which tells the caller the activity is
        // finishing. A message that is not JSON returns false after a log entry, and any other
        // code returns false with no other effect.
        try {
            JSONObject json = new JSONObject(msg);
            if (Tools.JsonCheckResponse(json, 401)) {
                FirebaseCrashlytics.getInstance().log("ErrorHandler Error: Auth Expired");
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.toast_error_auth_expired), Toast.LENGTH_SHORT).show();

                // Account and profile keys are both cleared before login starts, so the expired
                // token and profile are gone from preferences by the time the login screen opens.
                CacheHandler.ACCOUNT_RESET(activity.getApplicationContext());
                CacheHandler.PROFILE_RESET(activity.getApplicationContext());
                activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
                activity.finish();
                return true;
            }
        } catch (JSONException ex) {
            Log.e(TAG, "ERROR_AUTH_EXPIRED: "+ex.getMessage(), ex);
        }
        return false;
    }
}
