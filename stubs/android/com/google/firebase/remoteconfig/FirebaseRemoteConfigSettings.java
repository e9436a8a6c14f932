/*
 * Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfigSettings), whose servers
 * can't be had here: the fetch settings that FirebaseRemoteConfig.setConfigSettingsAsync takes.
 * The stand-in's fetch reads a local settings file, so neither the minimum fetch interval nor the
 * timeout has anything to limit; the builder checks them as the library does and keeps them.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final long fetchTimeoutInSeconds;
    final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long fetchTimeoutInSeconds = 60L;
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60L;

        public Builder setFetchTimeoutInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException("Fetch connection timeout has to be a non-negative number. "
                        + duration + " is an invalid argument");
            }
            this.fetchTimeoutInSeconds = duration;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            if (duration < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. "
                        + duration + " is an invalid argument");
            }
            this.minimumFetchIntervalInSeconds = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
