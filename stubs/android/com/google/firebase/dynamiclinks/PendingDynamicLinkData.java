/*
 * Stand-in for com.google.firebase:firebase-dynamic-links (PendingDynamicLinkData), whose servers
 * can't be had here: the deep link that an opened dynamic link carries.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /** The deep link, or null when there is none. */
    public Uri getLink() {
        return link;
    }
}
