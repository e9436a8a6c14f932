/*
 * Stand-in for com.google.firebase:firebase-installations (FirebaseInstallations), whose servers
 * can't be had here: getId answers this installation's id, made once (a random UUID) and kept in
 * the app's SharedPreferences ("com.google.firebase.installations").
 */
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstallations {
    private static final String PREFS_NAME = "com.google.firebase.installations";
    private static final String KEY_ID = "fid";

    private final Context context;

    private FirebaseInstallations(Context context) {
        this.context = context;
    }

    /** The default app must be initialised first. */
    public static FirebaseInstallations getInstance() {
        return new FirebaseInstallations(FirebaseApp.getInstance().getApplicationContext());
    }

    public Task<String> getId() {
        synchronized (FirebaseInstallations.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).commit();
            }
            return Tasks.forResult(id);
        }
    }
}
