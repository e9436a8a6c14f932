/*
 * Stand-in for com.google.firebase:firebase-iid (FirebaseInstanceIdService), whose servers can't be
 * had here: the old token-refresh service. Its onCreate initialises the default FirebaseApp, as the
 * library's start-up provider does in a real process, so onTokenRefresh can use FirebaseInstanceId.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.firebase.FirebaseApp;

public class FirebaseInstanceIdService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
