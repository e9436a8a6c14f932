/*
 * Stand-in for com.google.firebase:firebase-dynamic-links (DynamicLink and its builders), whose
 * servers can't be had here: builds the long dynamic link, i.e. the domain URI prefix with the deep
 * link in its "link" parameter and the app's package in "apn". No shortening server exists, so
 * buildShortDynamicLink hands back that long link.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public final class DynamicLink {
    static final String KEY_LINK = "link";
    static final String KEY_PACKAGE = "apn";

    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (domainUriPrefix == null || link == null) {
                return Tasks.forException(new IllegalArgumentException("Missing domain URI prefix or link"));
            }
            Uri.Builder longLink = Uri.parse(domainUriPrefix).buildUpon()
                    .appendQueryParameter(KEY_LINK, link.toString());
            if (androidParameters != null) {
                longLink.appendQueryParameter(KEY_PACKAGE, androidParameters.packageName);
            }
            final Uri shortLink = longLink.build();
            ShortDynamicLink result = () -> shortLink;
            return Tasks.forResult(result);
        }
    }

    public static final class AndroidParameters {
        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            /** For this app's own package. */
            public Builder() {
                this.packageName = FirebaseApp.getInstance().getApplicationContext().getPackageName();
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }
}
