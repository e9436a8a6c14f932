/*
 * Stand-in for com.google.firebase:firebase-dynamic-links (FirebaseDynamicLinks), whose servers
 * can't be had here: getDynamicLink reads the link that opened the app from the intent's data
 * (the deep link in its "link" parameter when it is a long dynamic link, else the data itself);
 * createDynamicLink starts a DynamicLink.Builder.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    /** The result is null when the intent carries no link. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);

        Uri link = data;
        if (data.isHierarchical()) {
            String deepLink = data.getQueryParameter(DynamicLink.KEY_LINK);
            if (deepLink != null && !deepLink.isEmpty()) link = Uri.parse(deepLink);
        }
        return Tasks.forResult(new PendingDynamicLinkData(link));
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
