/*
 * Drives a Play Core in-app update for one activity. check must run first: its asynchronous result
 * stores the AppUpdateInfo, sets checked, and reports whether an update is available, already
 * downloading or downloaded. startUpdate then launches the update flow and registers an
 * install-state listener. That listener forwards progress and outcomes to a DownloadListener and
 * unregisters itself on a final state. The host activity forwards its activity results to
 * updateResult, and installUpdate applies a downloaded flexible update.
 */
package com.solvifen.stscustomer.utils.system

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.OnSuccessListener
import kotlin.math.roundToInt

/**
 * requestCode tags the activity result of the update flow. updateResult ignores results that carry
 * any other code.
 */
class InAppUpdateHandler(
    private val activity: Activity,
    private val context: Context,
    private val requestCode: Int
) {

    companion object {
        private const val TAG = "InAppUpdateHandler"
    }


    /**
     * Methods with empty bodies are optional. onDownloadStart, onDownloading and
     * onDownloadComplete must be implemented.
     */
    interface DownloadListener {
        fun onDownloadStart()
        fun onInstalling() {}
        fun onDownloadPending() {}
        fun onDownloading( progress : Int, bytesDownloaded : Long, totalBytesToDownload : Long )
        fun onDownloadComplete()
        fun onInstalled() {}
        fun onFailed() {}
        fun onCancelled() {}
    }

    interface CheckListener {
        fun onAvailable()
        fun onNotAvailable()
        fun onDownloadComplete()
        fun onResumeLastProgress()
    }

    private var appUpdateManager : AppUpdateManager = AppUpdateManagerFactory.create( context )
    /**
     * Set only by a successful check. Until then startUpdate does nothing, because appUpdateInfo
     * has not yet been assigned.
     */
    private var checked = false
    private lateinit var appUpdateInfo : AppUpdateInfo
    private lateinit var installListener : InstallStateUpdatedListener
    private lateinit var downloadListener : DownloadListener

    private var immediate = false

    /**
     * Asynchronous: the listener is called later from the task's success callback, not before
     * check returns.
     */
    fun check( listener : CheckListener ) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener( object : OnSuccessListener<AppUpdateInfo> {
            override fun onSuccess( info : AppUpdateInfo? ) {
                checked = true
                appUpdateInfo = info!!

                // The when takes the first match, so install status is tested before availability.
                // A download that is already running or finished is reported as such, even when an
                // update is also marked available.
                when {
                    appUpdateInfo.installStatus() == InstallStatus.DOWNLOADING -> {
                        listener.onResumeLastProgress()
                    }
                    appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED -> {
                        listener.onDownloadComplete()
                    }
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE -> {
                        Log.e(TAG, "check: UPDATE AVAILABLE")
                        listener.onAvailable()
                    }
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                        Log.e(TAG, "check: UPDATE NOT AVAILABLE")
                        listener.onNotAvailable()
                    }
                    // A developer-triggered update in progress is treated like a running download,
                    // so the caller can resume it.
                    appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                        Log.e(TAG, "check: UPDATE Developer Triggered Update in Progress")
                        listener.onResumeLastProgress()
                    }
                    appUpdateInfo.updateAvailability() == UpdateAvailability.UNKNOWN -> {
                        Log.e(TAG, "check: UPDATE UNKNOWN")
                        listener.onNotAvailable()
                    }
                    else -> {
                        Log.e(TAG, "check: UPDATE UNKNOWN")
                        listener.onNotAvailable()
                    }
                }
            }
        })
    }

    /**
     * isImmediate picks the IMMEDIATE or the FLEXIBLE update type for the Play flow.
     */
    fun startUpdate( isImmediate : Boolean, listener : DownloadListener ) {
        if (!checked) return
        downloadListener = listener
        this.immediate = isImmediate

        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            if (isImmediate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
            activity,
            requestCode
        )

        // Built after the flow is started and registered at the end of this method. It reads
        // downloadListener at each event, so it always uses whichever listener was set last.
        installListener = object : InstallStateUpdatedListener {
            override fun onStateUpdate( state : InstallState ) {
                when {
                    state.installStatus() == InstallStatus.DOWNLOADING -> {
                        val bytesDownloaded = state.bytesDownloaded()
                        val totalBytesToDownload = state.totalBytesToDownload()
                        // Example: 3,500,000 of 10,000,000 bytes gives 0.35 * 100 = 35. A zero or
                        // negative total gives 0, because 0/0 as a float is NaN and roundToInt
                        // throws on NaN.
                        val progress = if (totalBytesToDownload > 0) ((bytesDownloaded.toFloat() / totalBytesToDownload) * 100).roundToInt() else 0
                        downloadListener.onDownloading( progress, bytesDownloaded, totalBytesToDownload )
                    }

                    state.installStatus() == InstallStatus.DOWNLOADED -> {
                        downloadListener.onDownloadComplete()
                    }

                    state.installStatus() == InstallStatus.PENDING -> {
                        downloadListener.onDownloadPending()
                    }

                    state.installStatus() == InstallStatus.INSTALLING -> {
                        downloadListener.onInstalling()
                    }

                    // Installed, canceled and any unmatched status are final here, so the listener
                    // is unregistered after reporting them.
                    state.installStatus() == InstallStatus.INSTALLED -> {
                        downloadListener.onInstalled()
                        closeConnection()
                    }

                    state.installStatus() == InstallStatus.CANCELED -> {
                        downloadListener.onCancelled()
                        closeConnection()
                    }

                    else -> {
                        downloadListener.onFailed()
                        closeConnection()
                    }
                }
            }
        }

        appUpdateManager.registerListener( installListener )
    }

    /**
     * The isInitialized check lets this run before startUpdate. Without it, reading the unassigned
     * lateinit would throw.
     */
    fun closeConnection() {
        if (this::installListener.isInitialized) {
            appUpdateManager.unregisterListener( installListener )
        }
    }

    /**
     * For a flexible update in the DOWNLOADED state, completeUpdate installs it and restarts the
     * app.
     */
    fun installUpdate() {
        appUpdateManager.completeUpdate()
    }

    /**
     * Called from the host activity's onActivityResult with its arguments unchanged. The data
     * argument is not read.
     */
    fun updateResult( requestCode : Int, resultCode : Int, data : Intent?) {
        if (requestCode != this.requestCode) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                Log.e(TAG, "updateResult: Downloading" )
                // The listener exists only if startUpdate has run. Otherwise the result is just
                // logged.
                if (this::downloadListener.isInitialized)
                    downloadListener.onDownloadStart()
            }
            // Cancel and failure results are only logged. No DownloadListener method is called for
            // them.
            Activity.RESULT_CANCELED -> {
                Log.e(TAG, "updateResult: Cancelled" )
            }

            ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                Log.e(TAG, "updateResult: Failed" )
            }
        }
    }
}
