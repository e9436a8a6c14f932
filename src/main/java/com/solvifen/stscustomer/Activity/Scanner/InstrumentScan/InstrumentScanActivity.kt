/*
 * Shows a camera barcode scanner with an animated laser bar, sends the first non-empty code it
 * reads to the server, and opens the instrument ticket screen with the parsed reply. onStart runs
 * init once, which wires the header back button, loads the laser animations and checks camera
 * permission; a grant leads to initScanner and then scannerStart. The barcode callback sends the
 * request and stops the scanner. A parse error or an error for a signed-in user restarts the
 * scanner; otherwise the user is sent to login. scannerActive is shared with onPause and onResume,
 * and isLaserAnimationStop gates the up/down laser loop.
 */
package com.solvifen.stscustomer.Activity.Scanner.InstrumentScan

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.ixbelia.apirequest.ApiData
import com.ixbelia.apirequest.ApiRequest
import com.ixbelia.headerbar.HeaderBar
import com.solvifen.stscustomer.Activity.Ticket.Open.Instrument.TicketOpenInstrumentActivity
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.databinding.ActivityInstrumentScanBinding
import com.solvifen.stscustomer.model.InstrumentScanData
import com.solvifen.stscustomer.utils.RouteList
import com.solvifen.stscustomer.utils.Tools
import com.solvifen.stscustomer.utils.Utils
import org.json.JSONException

class InstrumentScanActivity : AppCompatActivity() {

    // Initial Activity Class
    companion object {
        /**
         * Tag passed to every Crashlytics breadcrumb this screen writes through Utils.log.
         */
        private const val TAG = "InstrumentScanActivity"

        /**
         * Puts purpose under the "intent_purpose_action" key and sets flags only when they are
         * non-zero. A requestCode of 0 launches without expecting a result. finishActivity closes
         * the caller after launching. For example, start(a, "x", 0, 0, true) calls startActivity
         * and then a.finish().
         */
        fun start(activity: Activity, purpose: String, requestCode: Int, flags: Int, finishActivity: Boolean) {
            val intent = Intent(activity, InstrumentScanActivity::class.java).apply {
                putExtra("intent_purpose_action", purpose)
                if (flags != 0) {
                    setFlags(flags)
                }
            }
            if (requestCode != 0) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
            if (finishActivity) {
                activity.finish()
            }
        }

        /**
         * Builds the same Intent as start but does not launch it; the caller starts it. Here the
         * purpose is stored as an Int extra under the same key.
         */
        fun direction(context: Context, purpose: Int, flags: Int) : Intent {
            val intent = Intent(context, InstrumentScanActivity::class.java).apply {
                putExtra("intent_purpose_action", purpose)
                if (flags != 0) {
                    setFlags(flags)
                }
            }
            return intent
        }
    }
    // End Initial Activity Class

    private lateinit var dialog: Dialog
    /**
     * Inflated in onCreate; every later method reaches the views through it.
     */
    private lateinit var binding: ActivityInstrumentScanBinding

    private val keyMarkQR = "icustomer"

    // region Permission Code
    private val permissionId = 30337
    // end region


    private var firstInit = false // First init
    private var scanCaptureManager: CaptureManager? = null
    // region Scanner
    private lateinit var scanBarcodeResult: BarcodeResult
    private var scanIsTorchOn = false
    /**
     * True from scannerStart until scannerStop. onPause and onResume read it to decide whether the
     * camera should be paused or restarted.
     */
    private var scannerActive = false
    // endregion

    // region Laser Animation
    private var isLaserAnimationStop = false
    /**
     * Assigned in initLaserAnimation. init runs that before permissionCheck, the only path to
     * laserAnimationStart, so these are set before first use.
     */
    private lateinit var laserUpAnimation: Animation
    private lateinit var laserDownAnimation: Animation
    // endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstrumentScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A caller that used startActivityForResult gets RESULT_CANCELED, because no other result
        // is set in this class.
        setResult(RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the screen becomes visible. The flag limits the permission check
        // and scanner setup to once per instance. It is not saved in the Bundle, so a recreated
        // activity runs init again.
        if (!firstInit) {
            firstInit = true
            init()
        }
    }

    private fun init() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Init", TAG))

        // Initial Header Bar
        binding.header.setOnActionListener(object: HeaderBar.OnActionListener {
            override fun OnNavigationClick() {
                onBackPressed()
            }
        })

        initLaserAnimation()
        permissionCheck()
    }

    // Permission Check
    private fun permissionCheck() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Permission", "Checking"))
        // When the camera permission is missing, an explanation dialog comes before the system
        // prompt. Grant requests the permission with permissionId, and Cancel goes to
        // permissionDenied. dialog is assigned before show, so the listener can dismiss it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Permission", "Show Prompt"))

            // Dialog Permission
            dialog = Utils.showDialogAlert(this, false,
                Tools.getString(this, R.string.linked_devices_permission_title),
                Tools.getString(this, R.string.linked_devices_permission_message),
                Tools.getString(this, R.string.button_grant),
                Tools.getString(this, R.string.button_cancel),
                false,
                null,
                object: Utils.DialogAlertListener {
                    override fun onDialogYes() {
                        dialog.dismiss()
                        // The answer arrives in onRequestPermissionsResult, which matches it by
                        // permissionId.
                        ActivityCompat.requestPermissions(this@InstrumentScanActivity, arrayOf(Manifest.permission.CAMERA), permissionId)
                    }
                    override fun onDialogNo() {
                        dialog.dismiss()
                        permissionDenied()
                    }
                }
            )
            dialog.show()
        } else {
            permissionGranted()
        }
    }

    private fun permissionGranted() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Permission", "Granted"))
        initScanner()
    }

    private fun permissionDenied() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Permission", "Denied"))
        Toast.makeText(this, Tools.getString(this, R.string.linked_devices_permission_denied), Toast.LENGTH_SHORT).show()
        // Leaves the screen, since the scanner cannot run without the camera.
        onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionId) {
            // An empty grantResults means the request was interrupted, and that is treated the
            // same as a denial.
            if (grantResults.isNotEmpty() && grantResults.all {it == PackageManager.PERMISSION_GRANTED} ) {
                Toast.makeText(this, Tools.getString(this, R.string.linked_devices_permission_granted), Toast.LENGTH_SHORT).show()
                permissionGranted()
            } else {
                permissionDenied()
            }
        }
    }
    // end region

    // region Scanner
    private fun initScanner() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Init", "Scanner Camera"))

        // Registers a callback that is called for each decode while the view runs. The view is
        // then paused so that scannerStart alone resumes it, together with the laser.
        binding.pageScanner.decodeContinuous(scannerCallback())
        binding.pageScanner.setStatusText("")
        binding.pageScanner.viewFinder.visibility = View.INVISIBLE
        binding.pageScanner.pauseAndWait()

        runOnUiThread {
            scannerStart()
        }
    }

    private fun scannerStart() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Scanner", "Start"))
        scannerActive = true
        laserAnimationStart()
        // Resumes the camera preview and decoding. This is also used to rescan after a failed
        // request.
        binding.pageScanner.resume()
    }

    private fun scannerStop() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Scanner", "Stop"))
        scannerActive = false
        laserAnimationStop()

        // Torch off comes before pausing, and pauseAndWait blocks until the camera has closed.
        binding.pageScanner.setTorchOff()
        binding.pageScanner.pauseAndWait()
    }

    private fun scannerCallback(): BarcodeCallback {
        return object: BarcodeCallback {
            /**
             * Null results and empty text are ignored. For any other text, the check sends the
             * request and returns true, so each accepted read vibrates for 100 ms and stops the
             * scanner until the request handler restarts it.
             */
            override fun barcodeResult(result: BarcodeResult?) {
                if (result == null) return
                if (TextUtils.isEmpty(result.text)) return

                scanBarcodeResult = result
                if (scannerCheckValidityCode(scanBarcodeResult.text)) {
                    Tools.Vibrate(this@InstrumentScanActivity, 100L)
                    scannerStop()
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) { }
        }
    }

    // Check ScannerResult
    private fun scannerCheckValidityCode(code: String): Boolean {
        // Returns false for an empty code without contacting the server. Otherwise it sends the
        // request and reports the code as accepted.
        if (code.isEmpty()) {
            return false
        }
        // Send To Server
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Scanner", "Found Object"))
        scannerSendRequest(code)

        return true
    }

    // Check Validity Code
    private fun scannerSendRequest(url: String) {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Scanner", "Checking"))
        // The route is built from the raw scanned text through RouteList.scanInstrumentTicket.
        val request = ApiRequest
            .create(this)
            .route(RouteList.scanInstrumentTicket(url))

        // The dialog shows the search text while the request is running.
        request
            .addDialog(this@InstrumentScanActivity, Tools.getString(this, R.string.ticket_instrument_scan_search))
            .execute(object: ApiRequest.Listener {
                override fun onRequestSuccess(response: ApiData) {
                    try {
                        FirebaseCrashlytics.getInstance().log(Utils.log(response, TAG, "Scanner", "Success"))
                        // The reply's jsonObjectData is mapped to InstrumentScanData and passed on
                        // with the "flow_nav_scan_instrument" purpose. The scanner stays stopped
                        // on this path.
                        val data = Gson().fromJson(response.jsonObjectData.toString(), InstrumentScanData::class.java)
                        // Send To Ticket Open Instrument
                        TicketOpenInstrumentActivity.start(this@InstrumentScanActivity, data, "flow_nav_scan_instrument", 0, 0, true)
                    } catch (e: JSONException) {
                        // If parsing fails, a toast is shown, the error is logged and recorded,
                        // and scanning restarts so the user can try another code.
                        Toast.makeText(this@InstrumentScanActivity, Tools.getString(this@InstrumentScanActivity, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().log(Utils.log(response, TAG, "Scanner", e.message ?: "JSON Error"))
                        FirebaseCrashlytics.getInstance().recordException(e)
                        scannerStart()
                    }
                }

                override fun onRequestFailed(response: ApiData) {

                    FirebaseCrashlytics.getInstance().log(Utils.log(response, TAG, "Scanner", response.errorMessage(this@InstrumentScanActivity)))

                    // Server errors also get Crashlytics keys and a recorded exception, in
                    // addition to the log line.
                    if (response.isServerError) { // Server Error
                        Utils.firebaseErrorKeys(response)
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverExceptionMessage()))
                    }

                    // A signed-in user sees the error message and can scan again. Otherwise
                    // forceLogin runs and the scanner is not restarted.
                    if (response.isAuthenticated (this@InstrumentScanActivity)) {
                        // Error Response
                        Toast.makeText(this@InstrumentScanActivity, response.errorMessage(this@InstrumentScanActivity), Toast.LENGTH_SHORT).show()
                        scannerStart()
                    } else {
                        Utils.forceLogin(this@InstrumentScanActivity)
                    }
                }
            })
    }
    // endregion

    // region Laser Animation
    private fun initLaserAnimation() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Init", "Laser"))

        // Each animation runs for 3000 ms. The end listener of each one starts the other, which
        // gives a loop: down with white_b, then up with white_t, then down again. The loop runs
        // until isLaserAnimationStop is set.
        laserUpAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_to_top)
        laserDownAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_top_to_bottom)
        laserUpAnimation.duration = 3000
        laserDownAnimation.duration = 3000
        laserUpAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (!isLaserAnimationStop) {
                    binding.pageGridLaserBar.setBackgroundResource(R.drawable.white_b)
                    binding.pageGridLaserBar.animation = laserDownAnimation
                    laserDownAnimation.start()
                }
            }
        })
        laserDownAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (!isLaserAnimationStop) {
                    binding.pageGridLaserBar.setBackgroundResource(R.drawable.white_t)
                    binding.pageGridLaserBar.animation = laserUpAnimation
                    laserUpAnimation.start()
                }
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    private fun laserAnimationStart() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Laser", "Show"))
        isLaserAnimationStop = false
        binding.pageGridLaserBar.visibility = View.VISIBLE
        binding.pageGridLaserBar.setBackgroundResource(R.drawable.white_b)
        // The loop always starts with the downward pass and white_b, matching what the up listener
        // sets.
        binding.pageGridLaserBar.startAnimation(laserDownAnimation)
    }

    private fun laserAnimationStop() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Laser", "Hide"))
        // The flag is set before clearAnimation so that the end listeners do not start the
        // opposite animation when the current one ends.
        isLaserAnimationStop = true
        binding.pageGridLaserBar.clearAnimation()
        binding.pageGridLaserBar.visibility = View.INVISIBLE
    }
    // endregion

    override fun onResume() {
        super.onResume()
        // A scanner that was running when the screen left the foreground is started again.
        if (scannerActive) {
            // On first launch scannerActive is still false here, because the first start comes
            // from init in onStart after permission.
            scannerStart()
        }
    }

    override fun onPause() {
        // The camera is released while the screen is not visible; scannerActive is kept so
        // onResume knows whether to start it again.
        if (scannerActive) {
            laserAnimationStop()
            binding.pageScanner.setTorchOff()
            // pause returns without waiting for the camera to close, unlike pauseAndWait in
            // scannerStop.
            binding.pageScanner.pause()
        }
        super.onPause()
    }

    override fun onDestroy() {
        // Runs whether or not the scanner was ever started, so the torch and camera are released
        // in every case.
        binding.pageScanner.setTorchOff()
        binding.pageScanner.pause()
        super.onDestroy()
    }

    /**
     * The header's navigation button and permissionDenied both use this to leave the screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
