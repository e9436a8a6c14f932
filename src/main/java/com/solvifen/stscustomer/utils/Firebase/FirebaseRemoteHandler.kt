/*
 * Sets up Firebase Remote Config, fetches and activates it, then copies the remote values into the
 * app's own RemoteConfiguration store. fetch calls RemoteConfiguration.init before reading any
 * settings. It takes the fetch timeout from the stored Firebase settings. The minimum fetch
 * interval comes from CacheHandler when dev mode is on, and from the stored Firebase settings
 * otherwise. Once fetchAndActivate succeeds, save pushes five known keys through
 * RemoteConfiguration.update, and only then is the Listener told that the fetch is complete.
 */
package com.solvifen.stscustomer.utils.Firebase

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ixbelia.apirequest.ApiRequest
import com.solvifen.stscustomer.utils.CacheHandler
import com.solvifen.stscustomer.utils.RemoteConfiguration

class FirebaseRemoteHandler {

    /**
     * Callback pair for fetch; at most one of the two methods runs per fetch, from the Task
     * listeners.
     */
    interface Listener {
        fun onFetchComplete()
        fun onFetchFailed(e: Exception)
    }

    companion object {
        private const val TAG = "FirebaseRemoteHandler"

        fun fetch(activity: Activity, listener: Listener) {
            RemoteConfiguration.init(activity.baseContext)

            val firebaseSettings = RemoteConfiguration.FirebaseSettings.get(activity.baseContext)

            // In dev mode, CacheHandler's interval replaces the one from the stored Firebase
            // settings.
            val minimumFetchInSecond = if (CacheHandler.DEV_MODE_IS_ENABLED(activity.baseContext)) {
                CacheHandler.DEV_MODE_GET_FIREBASE_REMOTE_INTERVAL(activity.baseContext)
            } else {
                firebaseSettings.fetchInterval
            }
            val configurationSetting = FirebaseRemoteConfigSettings.Builder()
                .apply {
                    setMinimumFetchIntervalInSeconds(minimumFetchInSecond)
                    setFetchTimeoutInSeconds(firebaseSettings.fetchTimeout)
                }
                .build()

            FirebaseRemoteConfig.getInstance().apply {
                setConfigSettingsAsync(configurationSetting)
                // Defaults come from RemoteConfiguration.getSettings, so a key missing on the
                // server still resolves to the locally stored value.
                setDefaultsAsync(RemoteConfiguration.getSettings(activity.baseContext))
                fetchAndActivate()
                    .addOnSuccessListener(object : OnSuccessListener<Boolean?> {
                        // The Boolean tells whether newly fetched values were activated; save runs
                        // whether it is true or false.
                        override fun onSuccess(aBoolean: Boolean?) {
                            // this@apply is the FirebaseRemoteConfig instance, not the anonymous
                            // listener object.
                            save(activity.baseContext,this@apply)
                            listener.onFetchComplete()
                        }
                    })
                    .addOnFailureListener(object : OnFailureListener {
                        override fun onFailure(e: Exception) {
                            // save is skipped here, so RemoteConfiguration keeps whatever it held
                            // before this fetch.
                            listener.onFetchFailed(e)
                        }
                    })
            }
        }

        /**
         * Each block passes a fixed string and the matching remote key to
         * RemoteConfiguration.update. It then logs the same key's value from config, formatted
         * through ApiRequest's jsonShowFormat.
         */
        internal fun save(context: Context, config: FirebaseRemoteConfig) {
            RemoteConfiguration.update(
                context,
                config,
                "DefaultConfiguration.KEYAppSettings",
                "AppSettings"
            )
            Log.d(TAG, "save: " + ApiRequest.Instance.jsonShowFormat(config.getString("AppSettings")))

            RemoteConfiguration.update(
                context,
                config,
                "DefaultConfiguration.KEYLinkedDevices",
                "LinkedDevices"
            )
            Log.d(TAG, "save: " + ApiRequest.Instance.jsonShowFormat(config.getString("LinkedDevices")))

            RemoteConfiguration.update(
                context,
                config,
                "DefaultConfiguration.KEYServerConfig",
                "ServerConfig"
            )
            Log.d(TAG, "save: " + ApiRequest.Instance.jsonShowFormat(config.getString("ServerConfig")))

            RemoteConfiguration.update(
                context,
                config,
                "DefaultConfiguration.KEYPlayStoreUpdateConfig",
                "PlayStoreUpdateConfig"
            )
            Log.d(TAG, "save: " + ApiRequest.Instance.jsonShowFormat(config.getString("PlayStoreUpdateConfig")))

            RemoteConfiguration.update(
                context,
                config,
                "DefaultConfiguration.KEYFirebaseRemoteSetting",
                "FirebaseRemoteSetting"
            )
            Log.d(TAG, "save: " + ApiRequest.Instance.jsonShowFormat(config.getString("FirebaseRemoteSetting")))
        }
    }
}
