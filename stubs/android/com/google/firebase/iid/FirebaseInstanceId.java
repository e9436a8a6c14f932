/*
 * Stand-in for com.google.firebase:firebase-iid (FirebaseInstanceId), whose servers can't be had
 * here: the old instance-id API, answering the installation id (FirebaseInstallations) and the
 * registration token (FirebaseMessaging) that are kept on the device.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The default app must be initialised first. */
    public Task<InstanceIdResult> getInstanceId() {
        final String id = FirebaseInstallations.getInstance().getId().getResult();
        final String token = FirebaseMessaging.getInstance().getToken().getResult();
        InstanceIdResult result = new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        };
        return Tasks.forResult(result);
    }
}
