/*
 * Runs a QR scan screen that links a device by posting a scanned token to the server. On first
 * start it loads remote linked-device settings and sets up the scan and tutorial tabs, the
 * tutorial slide and the chained laser animation. It then checks camera permission, and only a
 * granted permission starts the continuous decoder. A scanned text must contain the configured key
 * and separator. The key-plus-separator part is removed and the rest is sent as fcm_token. Success
 * finishes with RESULT_OK, and every other exit keeps the RESULT_CANCELED set at creation.
 */
package com.solvifen.stscustomer.Activity.Scanner.LinkedDevice;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityLinkedDeviceBinding;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkedDeviceActivity extends AppCompatActivity {
    private static final String TAG = "LinkedDeviceActivity";

    private ActivityLinkedDeviceBinding binding;
    /**
     * Request code that ties the camera prompt to its answer in onRequestPermissionsResult.
     */
    private final static int permissionId = 30337;
    private AnimationHandler.SlideAnimation tutorialAnimation;
    /**
     * 0 while the scanner tab is shown and 1 while the tutorial panel is open. onBackPressed reads
     * it to choose between closing the tutorial and leaving.
     */
    private int currentPage = 0;
    private CaptureManager captureManager;
    private ProgressDialog dialog;
    private Dialog dialogAlert;
    /**
     * Set for every non-empty decode before validation, whether or not the code is accepted.
     */
    private BarcodeResult barcodeResult;

    /*
    *
    * Primary Method Section
    *
    * */
    public static void Start(Activity activity, int requestCode, int flags, boolean finishCurrentActivity) {
        // A flags value of 0 applies no flags. A requestCode of 0 uses startActivity, so the
        // caller never receives RESULT_OK. If finishCurrentActivity is true, the caller finishes
        // right after launching.
        Intent intent = new Intent(activity, LinkedDeviceActivity.class);
        if (flags != 0)
            intent.setFlags(flags);
        if (requestCode != 0)
            activity.startActivityForResult(intent, requestCode);
        else
            activity.startActivity(intent);

        if (finishCurrentActivity)
            activity.finish();
    }

    /**
     * Builds the same intent without launching it; flags of 0 are not applied.
     */
    public static Intent Direction(Context context, int flags) {
        Intent intent = new Intent(context, LinkedDeviceActivity.class);
        if (flags != 0)
            intent.setFlags(flags);
        return intent;
    }

    /*
    *
    * ANDROID CALLBACK
    *
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLinkedDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Preset so that back, permission denial or a failed request all report RESULT_CANCELED;
        // only a successful link overrides it.
        setResult(RESULT_CANCELED);
    }

    /**
     * Makes init run on the first onStart only, so later restarts do not rebuild the list and
     * dialogs or ask for permission again.
     */
    private boolean firstInit = false;
    @Override
    protected void onStart() {
        super.onStart();
        if (!firstInit) {
            firstInit = true;
            init();
        }
    }


    /*
    *
    * Init Section
    *
    * */
    private RemoteConfiguration.LinkedDevices linkedDevicesSettings;
    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", TAG));
        // These settings supply the tutorial entries and the QR key and separator, so they must
        // load before either is used.
        linkedDevicesSettings = RemoteConfiguration.LinkedDevices.Companion.get(this);

        // Set Toolbar
        binding.header.setOnActionListener(this::onBackPressed);

        // Set Navigation
        binding.pageNavScan.setBackgroundResource(R.drawable.curve_scanner_tab_active);
        binding.pageNavTutorial.setBackground(null);
        binding.pageNavScan.setOnClickListener(v -> tutorialClose());
        binding.pageNavTutorial.setOnClickListener(v -> tutorialOpen());
        binding.tutorialLayout.setVisibility(View.GONE);

        // Set List
        ArrayList dataList = new ArrayList<>(Arrays.asList(linkedDevicesSettings.getLinkedDeviceTutorials()));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        LinkedDeviceTutorialListAdapter listAdapter = new LinkedDeviceTutorialListAdapter(this, dataList);

        // Set Adapter & Layout
        binding.tutorialList.setLayoutManager(linearLayoutManager);
        binding.tutorialList.setAdapter(listAdapter);

        // Set Dialog
        dialog = new ProgressDialog(this);

        // Scanner Variable
        currentPage = 0;

        // Function
        tutorialInit();
        // Animations load before permissionCheck because an already granted permission leads
        // straight to scannerStart, which starts the laser.
        initLaserAnimation();
        permissionCheck();
    }

    /*
    *
    * Camera Permission Section
    *
    * */
    private void permissionCheck(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Permission", "Checking"));
        // If the camera is already granted, scanning starts at once. Otherwise an explanation
        // dialog appears first: its grant button opens the system prompt, and cancel goes to
        // permissionDenied.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Permission", "Show Dialog"));
            dialogAlert = Tools.ShowDialogAlert(this, false,
                    Tools.getString(this, R.string.linked_devices_permission_title),
                    Tools.getString(this, R.string.linked_devices_permission_message),
                    Tools.getString(this, R.string.button_grant),
                    Tools.getString(this, R.string.button_cancel),
                    false, null, new Tools.ShowDialogAlertListener() {
                        @Override
                        public void OnShowDialogAlertYes() {
                            dialogAlert.dismiss();
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Permission", "Show Prompt"));
                            ActivityCompat.requestPermissions(LinkedDeviceActivity.this, new String[] {Manifest.permission.CAMERA}, permissionId);
                        }

                        @Override
                        public void OnShowDialogAlertNo() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Permission", "Show Dialog denied"));
                            dialogAlert.dismiss();
                            permissionDenied();
                        }

                        @Override
                        public void OnShowDialogAlertNeutral() {

                        }
                    });
            dialogAlert.show();
        } else {
            permissionGranted();
        }
    }
    private void permissionGranted() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Permission", "Granted"));
        initScanner();
    }
    private void permissionDenied() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Permission", "Denied, EXITING"));
        Toast.makeText(this, Tools.getString(this, R.string.linked_devices_permission_denied), Toast.LENGTH_SHORT).show();
        // Uses the page-aware onBackPressed. On the scanner page it finishes with RESULT_CANCELED;
        // on the tutorial page it only closes the tutorial.
        this.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionId){
            // The loop leaves the flag holding the last entry of grantResults. Only the camera is
            // requested, so that entry is its answer. An empty array keeps the flag false and
            // counts as denial.
            boolean isAllGranted = false;
            for (int data : grantResults) {
                isAllGranted = (data == PackageManager.PERMISSION_GRANTED);
            }

            if (isAllGranted) {
                Toast.makeText(this, Tools.getString(this, R.string.linked_devices_permission_granted), Toast.LENGTH_SHORT).show();
                permissionGranted();
            } else {
                permissionDenied();
            }
        }
    }

    /*
    *
    * Scanner Section
    *
    * */
    private final BarcodeCallback scannerCallback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Empty decodes are ignored, so the continuous decoder keeps running until usable text
            // arrives.
            if (TextUtils.isEmpty(result.getText()))
                return;

            barcodeResult = result;
            Log.e(TAG, "barcodeResult: " + barcodeResult.getText());
            // A passing check has already sent the link request. The scanner stops here so the
            // same code is not sent again while the request is pending; a failed request restarts
            // it.
            if (scannerCheckValidityCode(barcodeResult.getText())) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Scanner", "QR Valid"));
                Tools.Vibrate(LinkedDeviceActivity.this, 100);
                scannerStop();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    private void initScanner() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Scanner", "Init"));
        // decodeContinuous registers the callback, but pauseAndWait keeps the camera paused with
        // the viewfinder hidden until scannerStart resumes it along with the laser.
        binding.pageScanner.decodeContinuous(scannerCallback);
        binding.pageScanner.setStatusText("");
        binding.pageScanner.getViewFinder().setVisibility(View.INVISIBLE);
        binding.pageScanner.pauseAndWait();

        runOnUiThread(this::scannerStart);
    }

    /**
     * onPause sets isScannerPausedByLifecycle only when isScannerPausedByLifecycle's partner
     * isScannerRunning is true. That way onResume restarts a scanner the lifecycle stopped, but
     * not one stopped by a scan or by the tutorial.
     */
    private boolean isScannerRunning = false;
    private boolean isScannerPausedByLifecycle = false;
    private void scannerStart() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Scanner", "Start"));
        isScannerRunning = true;
        laserAnimationStart();
        binding.pageScanner.resume();
    }
    private void scannerStop() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Scanner", "Stop"));
        isScannerRunning = false;
        laserAnimationStop();
        binding.pageScanner.setTorchOff();
        binding.pageScanner.pauseAndWait();
    }

    private boolean scannerCheckValidityCode(String code) {
        if (TextUtils.isEmpty(code)) {
            Log.e(TAG, "scannerCheckValidityCode: Code is empty");
            return false;
        }
        // Both are independent substring tests, so the key and separator may appear anywhere in
        // the text.
        if (!code.contains(linkedDevicesSettings.getKeyQRSeparator())) {
            Log.e(TAG, "scannerCheckValidityCode: Code is not contains separator");
            return false;
        }

        if (!code.contains(linkedDevicesSettings.getKeyQRCode())) {
            Log.e(TAG, "scannerCheckValidityCode: Code is not contains key");
            return false;
        }

        // Send to server
        String codeFCM = code.replace(linkedDevicesSettings.getKeyQRCode() + linkedDevicesSettings.getKeyQRSeparator(), "");
        scannerSendRequest(codeFCM);
        // true means the request was sent, not that the server accepted it.
        return true;
    }

    private void scannerSendRequest(String code) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Send Request", "Progress"));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fcm_token", code);

            // The progress dialog appears only after the body is built, so a JSONException leaves
            // no dialog open.
            Tools.ShowDialog(this, this, dialog, true, Tools.getString(this, R.string.linked_devices_dialog));
            ServerAccess.Call(this, "POST", URLApiHandler.LINKED_DEVICE(this),
                    CacheHandler.ACCOUNT_GET_API_TOKEN(this), jsonObject.toString(), new ServerAccess.Listener() {
                        @Override
                        public void OnRequestSuccess(ResponseData responseData) {
                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Send Request", "Complete"));
                            Tools.ShowDialog(LinkedDeviceActivity.this, LinkedDeviceActivity.this, dialog, false, null);
                            setResult(Activity.RESULT_OK);
                            // Calls super.onBackPressed directly to skip this class's page switch,
                            // so success leaves even while the tutorial page is set.
                            LinkedDeviceActivity.super.onBackPressed();
                            LinkedDeviceActivity.this.finish();
                        }

                        @Override
                        public void OnRequestFailed(ResponseData responseData) {
                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(responseData, TAG, "Send Request", responseData.getMessage()));
                            Tools.ShowDialog(LinkedDeviceActivity.this, LinkedDeviceActivity.this, dialog, false, null);

                            // Server-side errors are passed to ServerAccess.FIREBASE_KEY_SET and
                            // then recorded as an exception in Crashlytics.
                            if (responseData.isServerError()) {
                                ServerAccess.FIREBASE_KEY_SET(responseData);
                                FirebaseCrashlytics.getInstance().recordException(new RuntimeException(responseData.getServerException()));
                            }

                            // When ERROR_SERVER_AUTH_EXPIRED returns true, nothing more happens
                            // here and the scanner stays stopped. Any other failure shows the
                            // error message and resumes scanning so the user can try again.
                            if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(LinkedDeviceActivity.this, responseData.getResultData())) {
                                Toast.makeText(LinkedDeviceActivity.this, Tools.JsonGetErrorMessageForce(LinkedDeviceActivity.this, responseData.getResultData()), Toast.LENGTH_SHORT).show();
                                scannerStart();
                            }
                        }
                    });
        } catch (JSONException e) {
            Log.e(TAG, "scannerSendRequest: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Send Request", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    /*
    *
    * Laser Animation Section
    *
    * */
    private Animation laserUpAnimation, laserDownAnimation;
    /**
     * Breaks the up/down chain: each end listener starts the opposite leg only while this flag is
     * false.
     */
    private boolean isLaserAnimationStop = false;
    private void initLaserAnimation() {
        laserUpAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_bottom_to_top);
        laserDownAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_top_to_bottom);
        // Each leg lasts 3000 ms, so one full down-and-up sweep takes six seconds.
        laserUpAnimation.setDuration(3 * 1000);
        laserDownAnimation.setDuration(3 * 1000);

        laserUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isLaserAnimationStop) {
                    // After the upward leg ends, the background switches to white_b before the
                    // downward leg starts. The down listener does the reverse with white_t, so the
                    // bar's look follows its direction.
                    binding.pageGridLaserBar.setBackgroundResource(R.drawable.white_b);
                    binding.pageGridLaserBar.setAnimation(laserDownAnimation);
                    laserDownAnimation.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        laserDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isLaserAnimationStop) {
                    binding.pageGridLaserBar.setBackgroundResource(R.drawable.white_t);
                    binding.pageGridLaserBar.setAnimation(laserUpAnimation);
                    laserUpAnimation.start();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    private void laserAnimationStart() {
        // The sweep always starts with the downward leg; the listeners then alternate.
        isLaserAnimationStop = false;
        binding.pageGridLaserBar.setVisibility(View.VISIBLE);
        binding.pageGridLaserBar.setBackgroundResource(R.drawable.white_b);
        binding.pageGridLaserBar.startAnimation(laserDownAnimation);
    }
    private void laserAnimationStop() {
        // The flag is set before clearAnimation, so any end callback that follows does not start
        // another leg.
        isLaserAnimationStop = true;
        binding.pageGridLaserBar.clearAnimation();
        binding.pageGridLaserBar.setVisibility(View.INVISIBLE);
    }

    /*
    *
    * Tutorial Section
    *
    * */
    private void tutorialInit() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Tutorial", "Init"));
        // The slide targets the tutorial panel, and its show and hide movement values must be set
        // before init.
        tutorialAnimation = new AnimationHandler.SlideAnimation(this, this, binding.tutorialLayout);
        tutorialAnimation.setMovementShow(4098);
        tutorialAnimation.setMovementHide(4097);
        tutorialAnimation.init();
    }

    private void tutorialOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Tutorial", "Open"));
        binding.pageNavScan.setBackground(null);
        binding.pageNavTutorial.setBackgroundResource(R.drawable.curve_scanner_tab_active);
        binding.tutorialLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
        tutorialAnimation.show(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                // The camera stays paused while the tutorial covers it. Because isScannerRunning
                // is now false, onPause will not mark the scanner for restart.
                scannerStop();
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    private void tutorialClose() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Tutorial", "Close"));
        binding.pageNavScan.setBackgroundResource(R.drawable.curve_scanner_tab_active);
        binding.pageNavTutorial.setBackground(null);
        tutorialAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {
                // Scanning resumes as soon as the slide-out begins, while currentPage stays 1
                // until the hide completes.
                scannerStart();
            }

            @Override
            public void OnAnimationComplete() {
                binding.tutorialLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    /*
    *
    * ANDROID CALLBACK
    *
    * */
    @Override
    protected void onPause() {
        super.onPause();
        // Release the camera while in the background and remember to scan again on return.
        if (isScannerRunning) {
            scannerStop();
            isScannerPausedByLifecycle = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only what onPause stopped. A scanner stopped by a valid scan or by the tutorial
        // stays stopped.
        if (isScannerPausedByLifecycle) {
            isScannerPausedByLifecycle = false;
            scannerStart();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned binding.
        if (binding != null) {
            binding.pageScanner.setTorchOff();
            binding.pageScanner.pause();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the tutorial page, back slides the tutorial out and returns to scanning. On the
        // scanner page, it finishes with the current result, which is RESULT_CANCELED unless a
        // link succeeded.
        switch (currentPage) {
            case 1: {
                tutorialClose();
                break;
            }
            case 0: {
                super.onBackPressed();
                finish();
                break;
            }
        }
    }

    /*
    *
    * Additional
    *
    * */
    private boolean isTorchOn = false;
    private static final String keyMarkQR = "icustomer";
}
