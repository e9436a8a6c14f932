/*
 * Stand-in for com.google.firebase:firebase-dynamic-links (ShortDynamicLink), whose servers can't be
 * had here: the result of buildShortDynamicLink.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    /** The link to share. With no shortening server here it is the long dynamic link. */
    Uri getShortLink();
}
