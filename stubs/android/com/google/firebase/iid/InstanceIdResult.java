/*
 * Stand-in for com.google.firebase:firebase-iid (InstanceIdResult), whose servers can't be had
 * here: an instance id with its registration token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
