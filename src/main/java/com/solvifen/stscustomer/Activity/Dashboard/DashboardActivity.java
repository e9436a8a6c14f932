/*
 * Hosts the customer dashboard: a bottom navigation bar swaps four page fragments into one
 * container, and overlay windows for logout, language choice, update prompts and update downloads
 * sit on top of it. The int currentPage is the state these parts share. Navigation, the window
 * openers and the back handler all read or set it, and each overlay returns to a fixed page when
 * it is dismissed. Setup follows the lifecycle: onStart runs INIT once to build the home page,
 * wire listeners, register Firebase ids and check permissions, and every onResume re-runs
 * versionInit, which needs playStoreConfig and homeFragment already set by INIT. Version checks
 * use either the remote Play Store config (in-app update or a timed popup) or a server request
 * backed by a locally cached required version.
 */
package com.solvifen.stscustomer.Activity.Dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solvifen.stscustomer.Activity.Dashboard.Contact.DashboardContactFragment;
import com.solvifen.stscustomer.Activity.Dashboard.Home.DashboardHomeFragment;
import com.solvifen.stscustomer.Activity.Dashboard.Other.DashboardMoreFragment;
import com.solvifen.stscustomer.Activity.Dashboard.Other.DashboardMoreLanguageAdapter;
import com.solvifen.stscustomer.Activity.Dashboard.Profile.DashboardProfileFragment;
import com.solvifen.stscustomer.Activity.Login.LoginActivity;
import com.solvifen.stscustomer.Activity.Workplace.WorkplaceListActivity;
import com.solvifen.stscustomer.Fragment.BottomNav.BottomNavFragment;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityDashboardBinding;
import com.solvifen.stscustomer.model.Customer;
import com.solvifen.stscustomer.model.LangData;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.DeveloperSetting;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;
import com.solvifen.stscustomer.utils.Utils;
import com.solvifen.stscustomer.utils.VAR;
import com.solvifen.stscustomer.utils.system.InAppUpdateHandler;
import com.yariksoffice.lingver.Lingver;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity {
    private final static String TAG = "DashboardActivity";
    /**
     * These runtime permissions are requested together, and all three must be granted or the
     * permission dialog is shown again.
     */
    private final static String[] permission = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out this request's result.
     */
    private final static int PERMISSION_ID = 789;

    private ActivityDashboardBinding binding;
    private Dialog dialog;
    /**
     * Page codes are 0 home, 1 contact, 2 profile, 3 more, 5 version popup, 6 download window, 7
     * logout window and 8 language window. onBackPressed switches on this value, so a new window
     * needs its own code and its own back case.
     */
    private int currentPage;
    /**
     * Holds the last home fragment created. It is kept after the page is replaced, so callers
     * check getView() for null before pushing update state into it.
     */
    private DashboardHomeFragment homeFragment = null;
    /**
     * Looked up from the layout during INIT; onBackPressed uses it to reselect the home tab.
     */
    BottomNavFragment nav_bottom;

    // In-App Update
    private RemoteConfiguration.PlayStoreUpdateConfig playStoreConfig;
    /**
     * Slide animation for the version popup panel, built anew on each versionInit call.
     */
    private AnimationHandler.SlideAnimation windowVcsAnimation;
    /**
     * Created in VCSInAppUpdate and used by download start, install and onActivityResult, so those
     * paths need the in-app update path to have run first.
     */
    private InAppUpdateHandler inAppUpdate;

    private DashboardMoreLanguageAdapter window_language_adapter;
    /**
     * Language picked in the window but not yet saved; it is null until languageSelect runs, and
     * languageApply does nothing while it is null.
     */
    private LangData selectedLanguage = null;

    /**
     * Set on the first onStart so INIT runs once per activity instance, although onStart repeats
     * each time the screen becomes visible again.
     */
    private boolean firstInit = false;
    /**
     * True when the installed build is below the remote minimum. Back on the popup or download
     * window then exits the activity, and the download close button stays hidden.
     */
    private boolean blockVCSBack = false;

    /**
     * Starts the dashboard from another activity. A zero flags value adds no flags and a zero
     * request code uses plain startActivity, so 0 cannot serve as a real request code here. With
     * isFinish the caller is finished after the launch.
     */
    public static void Start(Activity activity, int requestCode, int flags, boolean isFinish) {
        Intent i = new Intent(activity, DashboardActivity.class);
        if (flags != 0) i.setFlags(flags);
        if (requestCode != 0) {
            activity.startActivityForResult(i, requestCode);
        } else {
            activity.startActivity(i);
        }
        if (isFinish) activity.finish();
    }

    /**
     * Builds the launch intent without starting it; zero flags leave the intent's flags untouched.
     */
    public static Intent Direction(Context context, int flags) {
        Intent i = new Intent(context, DashboardActivity.class);
        if (flags != 0) i.setFlags(flags);
        return i;
    }

    /**
     * Only inflates the view binding; the rest of setup waits for onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * INIT runs here and not in onCreate. onResume's versionInit follows it, so playStoreConfig
     * and homeFragment exist by the time that runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!firstInit) {
            firstInit = true;
            INIT();
        }
    }

    /**
     * Builds the dashboard once: it picks the update config, shows home, wires the window buttons
     * and bottom navigation, then registers Firebase ids and checks permissions.
     */
    private void INIT() {
        // In developer mode a label marks the screen. With the Play Store developer flag set, a
        // freshly constructed config is used instead of the one read through the remote-config
        // companion.
        if (CacheHandler.DEV_MODE_IS_ENABLED(this)) {
            binding.pageDeveloperMode.setVisibility(View.VISIBLE);
            binding.pageDeveloperMode.setText(DeveloperSetting.getDeveloperMarkTitle(this));
            if (CacheHandler.DEV_MODE_IS_FIREBASE_APP_PLAYSTORE(this)) {
                playStoreConfig = new RemoteConfiguration.PlayStoreUpdateConfig();
            } else {
                playStoreConfig = RemoteConfiguration.PlayStoreUpdateConfig.Companion.get(this);
            }
        } else  {
            binding.pageDeveloperMode.setVisibility(View.GONE);
            playStoreConfig = RemoteConfiguration.PlayStoreUpdateConfig.Companion.get(this);
        }

        // Home is loaded directly here rather than through the navigation listener, so currentPage
        // starts at 0 to match it.
        currentPage = 0;
        DashboardHomeFragment f = new DashboardHomeFragment();
        f.INIT(this, this);
        f.INIT_DATA();
        FRAGMENT_LOAD(f);
        this.homeFragment = f;

        // LANGUAGE
        binding.windowLanguageDefaultLayout.setOnClickListener(v -> languageSelect(0));
        // Ids 0, 1 and 2 match the cases in languageSelect. Cancel goes through onBackPressed,
        // whose page 8 case hides the window and returns to page 3.
        binding.windowLanguageEnglishLayout.setOnClickListener(v -> languageSelect(1));
        binding.windowLanguageIndonesiaLayout.setOnClickListener(v -> languageSelect(2));
        binding.windowLanguageApplyBtn.setOnClickListener(v -> languageApply());
        binding.windowLanguageCancelBtn.setOnClickListener(v -> onBackPressed());

        // LOGOUT
        binding.windowLogoutYesBtn.setOnClickListener(v -> {
            CacheHandler.ACCOUNT_RESET(this);
            CacheHandler.PROFILE_RESET(this);
            LoginActivity.Start(this, 0, 0, true);
        });
        // Like the language cancel button, "No" relies on onBackPressed's page 7 case to hide the
        // window.
        binding.windowLogoutNoBtn.setOnClickListener(v -> onBackPressed());
        binding.windowLogoutLayout.setVisibility(View.GONE);

        // BOTTOM NAVIGATION BAR
        nav_bottom = (BottomNavFragment) getSupportFragmentManager().findFragmentById(R.id.page_bottom_nav_fragment);
        // Navigation ids 1 to 4 map to pages 0 to 3. Each case checks currentPage first, so
        // tapping the tab already open does not rebuild its fragment. Only the home case updates
        // homeFragment.
        nav_bottom.INIT(this, new BottomNavFragment.Listener() {
            @Override
            public void onNavigationSelected(int navigationId) {
                switch (navigationId) {
                    case 1:
                        if (currentPage != 0) {
                            currentPage = 0;
                            DashboardHomeFragment f = new DashboardHomeFragment();
                            f.INIT(DashboardActivity.this, DashboardActivity.this);
                            f.INIT_DATA();
                            FRAGMENT_LOAD(f);
                            homeFragment = f;
                        }
                        break;
                    case 2:
                        if (currentPage != 1) {
                            currentPage = 1;
                            DashboardContactFragment f = new DashboardContactFragment();
                            f.INIT(DashboardActivity.this, DashboardActivity.this);
                            f.INIT_DATA();
                            FRAGMENT_LOAD(f);
                        }
                        break;
                    case 3:
                        if (currentPage != 2) {
                            currentPage = 2;
                            DashboardProfileFragment f = new DashboardProfileFragment();
                            // The profile page uses a lowercase init with a callback that opens
                            // the workplace switcher for the given customer; here the fragment is
                            // loaded before INIT_DATA runs.
                            f.init(DashboardActivity.this, customer -> switchWorkplaceOpen(customer));
                            FRAGMENT_LOAD(f);
                            f.INIT_DATA();
                        }
                        break;
                    case 4:
                        if (currentPage != 3) {
                            currentPage = 3;
                            DashboardMoreFragment f = new DashboardMoreFragment();
                            // The More page callbacks open the language window, the Play Store
                            // page or the logout window. Logout sets page 7 so that back closes
                            // it.
                            f.INIT(DashboardActivity.this, DashboardActivity.this, new DashboardMoreFragment.Listener() {
                                @Override
                                public void ChangeLanguage() {
                                    languageOpen();
                                }

                                @Override
                                public void OpenRate() {
                                    VCSOpenPlayStore();
                                }

                                @Override
                                public void OpenLogout() {
                                    binding.windowLogoutLayout.setVisibility(View.VISIBLE);
                                    currentPage = 7;
                                }
                            });
                            f.INIT_DATA();
                            FRAGMENT_LOAD(f);
                        }
                        break;
                }
            }
        });

        // INITIALIZE CLASSES
        FIREBASE_INIT();
        // The permission check runs last. If the user refuses, onBackPressed runs with currentPage
        // still 0 and finishes the activity.
        PERMISSION_CHECKER();
    }

    /**
     * Queries each permission twice, once for the log line and once for the result, and shows the
     * grant or refuse dialog only if any permission is missing. When all are granted nothing
     * happens.
     */
    private void PERMISSION_CHECKER() {
        boolean allPermissionsGranted = true;
        for (int i=0; i<permission.length; i++) {
            Log.i(TAG, "PERMISSION_CHECKER: " + permission[i] + " -> " + (ActivityCompat.checkSelfPermission(this, permission[i]) == PackageManager.PERMISSION_GRANTED ? "GRANTED" : "DENIED"));
            // The flag stays true only while every permission checked so far is granted; one
            // denial keeps it false for the rest of the loop.
            allPermissionsGranted = allPermissionsGranted && (ActivityCompat.checkSelfPermission(this, permission[i]) == PackageManager.PERMISSION_GRANTED);
        }

        if(!allPermissionsGranted) {
            Log.i(TAG, "PERMISSION_CHECKER: RUN SHOW DIALOG ALERT");
            // The dialog is kept in the field so its callbacks can dismiss it. Grant asks the
            // system for all three permissions together, and refuse calls PERMISSION_DENIED.
            dialog = Tools.ShowDialogAlert(DashboardActivity.this, false, getString(R.string.dialog_permission_title), getString(R.string.dialog_permission_body), getString(R.string.button_grant), getString(R.string.button_refuse), false, null, new Tools.ShowDialogAlertListener() {

                @Override
                public void OnShowDialogAlertYes() {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(DashboardActivity.this, permission, PERMISSION_ID);
                }

                @Override
                public void OnShowDialogAlertNo() {
                    dialog.dismiss();
                    PERMISSION_DENIED();
                }

                @Override
                public void OnShowDialogAlertNeutral() {

                }
            });
            dialog.show();
        }
    }

    /**
     * The result counts as granted only when the array is non-empty and every entry is granted, so
     * an empty array counts as denied. A denial re-runs PERMISSION_CHECKER, so the dialog returns
     * until the user grants all or refuses.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            boolean result = grantResults.length > 0;
            for (int i=0; i<grantResults.length; i++) {
                result = result && (grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            if (result) {
                PERMISSION_GRANTED();
            } else {
                PERMISSION_CHECKER();
            }
        }
    }

    /**
     * Only confirms with a toast; no page reload follows.
     */
    private void PERMISSION_GRANTED() {
        Toast.makeText(this, getString(R.string.toast_permission_granted), Toast.LENGTH_SHORT).show();
    }

    /**
     * After the toast, onBackPressed acts on the current page; from home (page 0) that finishes
     * the activity.
     */
    private void PERMISSION_DENIED() {
        Toast.makeText(this, getString(R.string.toast_permission_denied), Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    /** FIREBASE MESSAGING */
    private void FIREBASE_INIT() {
        // Stores the Firebase installation id as the device id and sends the messaging token to
        // the server. The two tasks report success or failure separately, so neither waits for the
        // other.
        FirebaseApp.initializeApp(this);
        FirebaseInstallations.getInstance().getId().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                CacheHandler.SYSTEM_DEVICE_ID_INIT(DashboardActivity.this, s);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "Firebase installation onFailure: " + e.getMessage(), e);
            }
        });
        // The token goes in a JSON body of the form {"fcm_token": token}, sent as a PUT with the
        // account's API token. Both server replies are ignored, so a failed upload is not retried
        // here.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                Map<String, Object> params = new HashMap<>();
                params.put("fcm_token", s);
                JSONObject data = new JSONObject((params));

                // SEND TO SERVER
                ServerAccess.Call(DashboardActivity.this, "PUT", URLApiHandler.FCM(DashboardActivity.this), CacheHandler.ACCOUNT_GET_API_TOKEN(DashboardActivity.this), data.toString(), new ServerAccess.Listener() {
                    @Override
                    public void OnRequestSuccess(ResponseData data) {

                    }

                    @Override
                    public void OnRequestFailed(ResponseData data) {

                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "Firebase cloud messaging onFailure: " + e.getMessage(), e);
            }
        });
    }

    // VERSION CONTROL SYSTEM
    private void versionInit() {
        // Runs on every onResume. It rewires the update window buttons, hides every update window
        // and rebuilds the slide animation, then chooses one check path.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Version", "Init"));
        binding.windowVcsNavDownload.setOnClickListener(view -> VCSInAppUpdate());
        binding.windowVcsNavUpdate.setOnClickListener(view -> VCSOpenPlayStore());
        binding.windowVcsNavLater.setOnClickListener(view -> VCSPopCheckerClose());

        // This second listener on the download button replaces the one set above, so tapping it
        // opens the download window and starts the update.
        binding.windowVcsNavDownload.setOnClickListener(view -> VCSInAppUpdateStart());
        binding.windowDownloadInstallAction.setOnClickListener(view -> VCSInAppUpdateInstall());
        binding.windowDownloadNavClose.setOnClickListener(view -> VCSInAppUpdateClose());

        binding.windowVcsLayout.setVisibility(View.GONE);
        binding.windowVcsNavDownload.setVisibility(View.GONE);
        binding.windowDownloadLayout.setVisibility(View.GONE);
        binding.windowDownloadInstallLayout.setVisibility(View.GONE);
        windowVcsAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowVcsLayout, binding.windowVcsPanel, R.color.blackTrans2, R.color.trans);
        windowVcsAnimation.setMovementShow(2);
        windowVcsAnimation.setMovementHide(1);
        windowVcsAnimation.init();

        // Both flags come from playStoreConfig. In-app update needs API 21 or later and also runs
        // the popup check so the version labels get filled. Otherwise the popup check runs alone
        // if it is enabled, and the server check runs as the last resort.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && playStoreConfig.getEnableInAppUpdate()) {
            VCSInAppUpdate();
            VCSPopChecker();
        } else if (playStoreConfig.getEnablePopUpdate()) {
            VCSPopChecker();
        } else {
            VCSRequestServer();
        }
    }

    /**
     * Hooks the home page's update entry to open the download window, shows the download button in
     * the popup and asks the handler whether an update is in progress. Request code 39320 must
     * match the case in onActivityResult, which forwards the result to the handler.
     */
    private void VCSInAppUpdate() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "Init"));
        if (homeFragment.getView() != null) homeFragment.inAppUpdateInit(() -> VCSInAppUpdateOpen());
        binding.windowVcsNavDownload.setVisibility(View.VISIBLE);
        inAppUpdate = new InAppUpdateHandler(this, this, 39320);
        // Only two outcomes act here. An interrupted update resumes with a new download listener,
        // and a finished download shows the install action. The available and not-available
        // results change nothing.
        inAppUpdate.check(new InAppUpdateHandler.CheckListener() {
            @Override
            public void onResumeLastProgress() {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "resume last progress"));
                inAppUpdate.startUpdate(false, VCSInAppUpdateListener());
            }

            @Override
            public void onDownloadComplete() {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "download complete"));
                if (homeFragment.getView() != null) homeFragment.inAppUpdateDownloadComplete();
                binding.windowDownloadInstallLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAvailable() {
            }

            @Override
            public void onNotAvailable() {
            }
        });
    }

    /**
     * Builds a new listener for each start. Every callback that touches views goes through
     * runOnUiThread, so view updates run on the main thread whichever thread invokes the listener.
     * The close button is hidden while blockVCSBack is set, so a forced update cannot be
     * dismissed.
     */
    private InAppUpdateHandler.DownloadListener VCSInAppUpdateListener() {
        return new InAppUpdateHandler.DownloadListener() {

            @Override
            public void onDownloadStart() {
                runOnUiThread(() -> {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "download start"));
                    Toast.makeText(DashboardActivity.this, getString(R.string.main_window_download_title), Toast.LENGTH_SHORT).show();
                    binding.windowDownloadInstallLayout.setVisibility(View.GONE);
                });
            }

            @Override
            public void onDownloadPending() {
                runOnUiThread(() -> {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "download pending"));
                    binding.windowDownloadInstallLayout.setVisibility(View.GONE);
                    binding.windowDownloadNavClose.setVisibility(blockVCSBack ? View.GONE : View.VISIBLE);

                    if (homeFragment.getView() != null) homeFragment.inAppUpdateDownloadPending();

                    binding.windowDownloadInstallLayout.setVisibility(View.GONE);
                    // The pending state shows an indeterminate bar and resets the percent and size
                    // texts until onDownloading reports real figures.
                    binding.windowDownloadPercent.setText("0%");
                    binding.windowDownloadSize.setText("");
                    binding.windowDownloadProgress.setIndeterminate(true);
                    binding.windowDownloadProgress.setProgress(0);
                });
            }

            @Override
            public void onDownloading(int progress, long downloaded, long totalSize) {
                runOnUiThread(() -> {
                    binding.windowDownloadInstallLayout.setVisibility(View.GONE);
                    binding.windowDownloadNavClose.setVisibility(blockVCSBack ? View.GONE : View.VISIBLE);

                    // Progress 42 gives "42%" and a size line of the form "<downloaded> -
                    // <total>", with both sizes formatted by Utils.sizeByteToString. The home page
                    // receives the same figures when its view exists.
                    String r_progress = progress + "%";
                    String r_downloaded = Utils.sizeByteToString(downloaded);
                    String r_totalSize = Utils.sizeByteToString(totalSize);
                    String r_size = r_downloaded + " - " + r_totalSize;

                    if (homeFragment.getView() != null) homeFragment.inAppUpdateDownloadRunning(progress, r_downloaded, r_totalSize);

                    // The bar leaves indeterminate mode here, replacing the pending state's
                    // spinner with the real percentage.
                    binding.windowDownloadProgress.setIndeterminate(false);
                    binding.windowDownloadProgress.setProgress(progress);
                    binding.windowDownloadPercent.setText(r_progress);
                    binding.windowDownloadSize.setText(r_size);
                });
            }

            @Override
            public void onDownloadComplete() {
                runOnUiThread(() -> {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "download complete"));
                    if (homeFragment.getView() != null) homeFragment.inAppUpdateDownloadComplete();
                    // The install action appears only once the download completes; its button
                    // calls VCSInAppUpdateInstall.
                    binding.windowDownloadInstallLayout.setVisibility(View.VISIBLE);
                    binding.windowDownloadNavClose.setVisibility(blockVCSBack ? View.GONE : View.VISIBLE);
                });
            }

            @Override
            public void onInstalling() {
            }

            @Override
            public void onInstalled() {
            }

            @Override
            public void onCancelled() {
            }

            // On failure the whole version setup runs again, which hides the download window and
            // repeats the chosen check.
            @Override
            public void onFailed() {
                runOnUiThread(() -> {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "download failed"));
                    Toast.makeText(DashboardActivity.this, getString(R.string.main_window_download_failed), Toast.LENGTH_SHORT).show();
                    versionInit();
                });
            }
        };
    }

    /**
     * Replaces the popup with the download window and sets page 6, so back closes it, or exits the
     * activity when the update is forced.
     */
    private void VCSInAppUpdateOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "window download open"));
        binding.windowVcsLayout.setVisibility(View.GONE);
        binding.windowDownloadLayout.setVisibility(View.VISIBLE);
        currentPage = 6;
    }

    /**
     * Opens the download window, then starts the download with a new listener, passing false as
     * the resume path does.
     */
    private void VCSInAppUpdateStart() {
        VCSInAppUpdateOpen();
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "download start"));
        inAppUpdate.startUpdate(false, VCSInAppUpdateListener());
    }

    /**
     * Asks the handler to install the downloaded update.
     */
    private void VCSInAppUpdateInstall() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "install update"));
        inAppUpdate.installUpdate();
    }

    /**
     * Hides both update windows and sets page 0, so back from here acts as it does on the home
     * page.
     */
    private void VCSInAppUpdateClose() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "In App Update", "close window"));
        binding.windowVcsLayout.setVisibility(View.GONE);
        binding.windowDownloadLayout.setVisibility(View.GONE);
        currentPage = 0;
    }

    /**
     * Fills the version labels from the remote config and decides whether to show the popup. The
     * popup is forced when the installed versionCode is below the minimum build and timed when it
     * is only below the latest build; otherwise nothing is shown.
     */
    private void VCSPopChecker() {
        // Running Version Control System Pop Checker
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "VCS Pop Checker", "Running"));

        try {
            int version_code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // With latest build name "2.1" and number 45 the label reads "2.1-45". The description
            // is in Indonesian only when the stored locale's language equals the Indonesian
            // locale's, and in English otherwise.
            String version_name = playStoreConfig.getLatestBuildName() + "-" + playStoreConfig.getLatestBuildNumber();
            String titleBar = getString(R.string.main_window_download_title) + " " + version_name;
            String titleBarInstall = getString(R.string.main_window_download_nav_install) + " " + version_name;
            boolean isIndonesia = CacheHandler.getLocale(this).getLanguage().equals(CacheHandler.LOCALE_INDONESIA(this).getLanguage());

            binding.windowVcsVersion.setText(version_name);
            binding.windowVcsDescription.setText(isIndonesia ? playStoreConfig.getUpdateDescriptionID() : playStoreConfig.getUpdateDescriptionEN());
            binding.windowDownloadVersion.setText(version_name);
            if (homeFragment.getView() != null) homeFragment.inAppUpdateTitle(titleBar, titleBarInstall);

            // In the forced case the minimum is stored through SYSTEM_VERSION_UPDATE, the same
            // cache VCSRequestServer checks. The Later button and the download close button are
            // hidden, and blockVCSBack makes back exit the activity.
            if (version_code < playStoreConfig.getMinimumBuildNumber()) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "VCS Pop Checker", "Below minimum build"));
                CacheHandler.SYSTEM_VERSION_UPDATE(this, playStoreConfig.getMinimumBuildNumber());    // UPDATE NEW VERSION
                binding.windowVcsLayout.setVisibility(View.VISIBLE);         // SHOW POPUP
                currentPage = 5;     // SET TO VCS POP

                binding.windowVcsNavLater.setVisibility(View.GONE);
                binding.windowVcsNavUpdate.setVisibility(View.VISIBLE);
                binding.windowDownloadMessage.setVisibility(View.GONE);
                binding.windowDownloadNavClose.setVisibility(View.GONE);
                blockVCSBack = true;

                windowVcsAnimation.show(null);
            } else if (version_code < playStoreConfig.getLatestBuildNumber()) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "VCS Pop Checker", "Below latest build"));
                // Calculate Timestamp
                Date currentDate = Calendar.getInstance().getTime();
                // Counts the hours since the last popup, truncated. A gap of 90,000,000 ms is 25
                // hours, while 86,399,999 ms is only 23, so with a 24-hour range the popup waits
                // for a full day.
                Date cacheDate = CacheHandler.SYSTEM_VERSION_CHECK_GET_TIMESTAMP(this);
                long diff = currentDate.getTime() - cacheDate.getTime();
                long elapsed_hours = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);  // diff in hours

                if (elapsed_hours >= playStoreConfig.getPopUpdateShowRangeHour()) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "VCS Pop Checker", "Passing " + playStoreConfig.getPopUpdateShowRangeHour() + " hours -> Show Pop"));
                    // The timestamp is reset when the popup is shown, so the next one waits
                    // another full range. Later and close stay available and blockVCSBack is
                    // cleared.
                    CacheHandler.SYSTEM_VERSION_CHECK_SET_TIMESTAMP(this);
                    binding.windowVcsLayout.setVisibility(View.VISIBLE);         // SHOW POPUP
                    currentPage = 5;     // SET TO VCS POP

                    binding.windowVcsNavLater.setVisibility(View.VISIBLE);
                    binding.windowVcsNavUpdate.setVisibility(View.VISIBLE);
                    binding.windowDownloadMessage.setVisibility(View.VISIBLE);
                    binding.windowDownloadNavClose.setVisibility(View.VISIBLE);
                    blockVCSBack = false;

                    windowVcsAnimation.show(null);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package lookup for this app fails; the check then stops with
            // nothing shown.
            Log.e(TAG, "PackageManager.NameNotFoundException CHECK_VCS_STATUS: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "Check Version Failed"));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Hides the popup with its animation and sets page 0 only once the animation ends, so a back
     * press during the animation still sees page 5.
     */
    private void VCSPopCheckerClose() {
        windowVcsAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationComplete() {
                binding.windowVcsLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }

            @Override
            public void OnAnimationStart() {

            }
        });
    }

    /**
     * The server path first checks the locally cached required version, and asks the server only
     * when that cache does not mark this build as outdated.
     */
    private void VCSRequestServer() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "VCS Server", "progress"));

        try {
            // GET SYSTEM PARAMETERS
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
            int version_code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            String version_name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            // CHECK LOCAL CACHE
            Log.e(TAG, "VCS_CHECK: CHECKING LOCAL CACHE - " + version_code);
            // When the cache marks this build as outdated, the popup opens at once and no request
            // is sent; currentPage is left unchanged here.
            if (CacheHandler.SYSTEM_VERSION_CHECK_OUTDATED(this, version_code)) {
                Log.e(TAG, "VCS_CHECK: OUTDATED");
                binding.windowVcsLayout.setVisibility(View.VISIBLE);
                binding.windowVcsNavUpdate.setVisibility(View.VISIBLE);
                windowVcsAnimation.show(null);
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "VCS Server", "local outdated"));
                return;
            }

            // BUILD PARAMETER REQUEST FOR SERVER
            JSONObject VERSION_CONTROL_DATA = new JSONObject();
            // The request body carries the app label, package name, versionCode, versionName and
            // platform as JSON.
            VERSION_CONTROL_DATA.put("name", packageManager.getApplicationLabel(applicationInfo));
            VERSION_CONTROL_DATA.put("package", getPackageName());
            VERSION_CONTROL_DATA.put("version_code", version_code);
            VERSION_CONTROL_DATA.put("version", version_name);
            VERSION_CONTROL_DATA.put("platform", "Android");

            // REQUEST TO SERVER
            ServerAccess.Call(this, "POST", URLApiHandler.VCS(this), CacheHandler.ACCOUNT_GET_API_TOKEN(this), VERSION_CONTROL_DATA.toString(), new ServerAccess.Listener() {

                // A successful reply stores the current versionCode through SYSTEM_VERSION_UPDATE.
                @Override
                public void OnRequestSuccess(ResponseData data) {
                    Log.e(TAG, "CHECK_VCS_STATUS: VERSION UP TO DATE");
                    CacheHandler.SYSTEM_VERSION_UPDATE(DashboardActivity.this, version_code);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "VCS Server", "Updated"));
                }

                @Override
                public void OnRequestFailed(ResponseData data) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "VCS Server", data.getMessage()));

                    // Server errors are recorded first. Then the response body is parsed, and any
                    // "data.version_code" it carries is cached as the new required version.
                    try {
                        if (data.isServerError()) {
                            ServerAccess.FIREBASE_KEY_SET(data);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(data.getServerException()));
                        }

                        // TO PROCESS OUTDATED RESULT
                        JSONObject result = new JSONObject(data.getResultData());
                        if (result.has("data")) {
                            JSONObject data_new = result.getJSONObject("data");
                            int version_code_new = data_new.getInt("version_code");
                            CacheHandler.SYSTEM_VERSION_UPDATE(DashboardActivity.this, version_code_new);
                            Log.d(TAG, "SAVE CACHE VCS NEW VERSION: " + version_code_new);
                        }

                        // TO OPEN OUTDATED VIEW
                        if (data.getResponseCode() == 422) {
                            // A 422 reply opens the popup only if the cache, after the update
                            // above, now reports this build as outdated.
                            if (CacheHandler.SYSTEM_VERSION_CHECK_OUTDATED(DashboardActivity.this, version_code)) {
                                binding.windowVcsLayout.setVisibility(View.VISIBLE);
                                binding.windowVcsNavUpdate.setVisibility(View.VISIBLE);
                                windowVcsAnimation.show(null);
                                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "VCS Server", "Outdated"));
                            }
                        }
                    } catch (JSONException e) {
                        // Failures to parse the body are recorded unless the response code is 408,
                        // the HTTP request-timeout status.
                        Log.e(TAG, "OnRequestFailed: " + e.getMessage(), e);

                        if (data.getResponseCode() != 408) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }

            });

        } catch (JSONException e) {
            // A failure to build the JSON or to look up the package is logged and recorded, and no
            // popup is shown.
            Log.e(TAG, "JSONException CHECK_VCS_STATUS: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "VCS Server", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "PackageManager.NameNotFoundException CHECK_VCS_STATUS: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "VCS Server", e.getMessage()));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Opens this app's page in the Play Store app. If no activity handles that intent, the package
     * restriction is dropped and the web URL opens in any viewer. Both the rate option and the
     * update button use this.
     */
    private void VCSOpenPlayStore() {
        String appUrl = getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);

        try {
            rateIntent.setData(Uri.parse("market://details?id=" + appUrl));
            rateIntent.setPackage("com.android.vending");
            startActivity(rateIntent);
        } catch (ActivityNotFoundException ex) {
            // Play Store missing: open the store page in any viewer
            rateIntent.setPackage(null);
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appUrl));
            startActivity(rateIntent);
        }
    }

    /** LANGUAGE */
    private void languageOpen() {
        // Sets page 8 for back handling and pre-checks the stored language by its id, which
        // languageSelect maps to a row.
        binding.windowLanguageLayout.setVisibility(View.VISIBLE);
        currentPage = 8;

        this.languageSelect(CacheHandler.LOCALE_SELECTED_LANG(this).getId());
    }

    /**
     * Clears all three check marks, then marks one row and stores its language in
     * selectedLanguage. Id 0 and any unknown id pick the default locale.
     */
    private void languageSelect(int languageType) {
        binding.windowLanguageDefaultCheck.setVisibility(View.GONE);
        binding.windowLanguageEnglishCheck.setVisibility(View.GONE);
        binding.windowLanguageIndonesiaCheck.setVisibility(View.GONE);

        switch (languageType) {
            case 1:
                selectedLanguage = CacheHandler.LOCALE_ENGLISH(this);
                binding.windowLanguageEnglishCheck.setVisibility(View.VISIBLE);
                break;
            case 2:
                selectedLanguage = CacheHandler.LOCALE_INDONESIA(this);
                binding.windowLanguageIndonesiaCheck.setVisibility(View.VISIBLE);
                break;
            case 0:
            // Any unknown stored id falls back to the default entry.
            default:
                selectedLanguage = CacheHandler.LOCALE_DEFAULT(this);
                binding.windowLanguageDefaultCheck.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Does nothing when no language is selected or the selection equals the stored one. Otherwise
     * it saves the language and applies it through Lingver. It then starts a new dashboard and
     * finishes this activity along with the others in its task.
     */
    private void languageApply() {
        if (selectedLanguage != null && !LangData.compare(selectedLanguage, CacheHandler.LOCALE_SELECTED_LANG(this))) {
            CacheHandler.LOCALE_SAVE(this, selectedLanguage);

            Lingver.getInstance().setLocale(this, selectedLanguage.getLocale());
            startActivity(new Intent(this, DashboardActivity.class));
            // Finish current Activity after the next Activity has been loaded
            finish();

            // Close the remaining activities of this task
            finishAffinity();
        }
    }

    /** SWITCH WORKPLACE */
    private void switchWorkplaceOpen(Customer from) {
        // Opens the workplace list for the given customer; onActivityResult reloads the profile
        // page when the list returns OK.
        WorkplaceListActivity.Start(this, from, VAR.REQUEST_CODE_WORKPLACE_SWITCH, 0, false);
    }

    /**
     * Builds a new profile page with the same switch callback and loads it; currentPage is not
     * changed.
     */
    private void switchWorkplaceComplete() {
        DashboardProfileFragment f = new DashboardProfileFragment();
        f.init(this, customer -> switchWorkplaceOpen(customer));
        f.INIT_DATA();
        FRAGMENT_LOAD(f);
    }

    /** MANAGE FRAGMENT */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored for both codes. 39320 is the request code given to
        // InAppUpdateHandler in VCSInAppUpdate.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 39320:
                    inAppUpdate.updateResult(requestCode, resultCode, data);
                    break;
                case VAR.REQUEST_CODE_WORKPLACE_SWITCH:
                    switchWorkplaceComplete();
                    break;
            }
        }
    }

    /**
     * A null fragment is skipped. Otherwise the fragment replaces whatever is in page_container,
     * so only one page is present at a time.
     */
    private void FRAGMENT_LOAD(Fragment fragment) {
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction().replace(R.id.page_container, fragment).commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * versionInit runs on every resume, so returning from the store or the update flow rechecks
     * the version and rebuilds the update windows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        versionInit();
    }

    /**
     * Back behavior depends on currentPage. Home exits, and the other tabs return to home and
     * reselect its tab. The update windows close unless the update is forced, in which case the
     * activity exits. The logout and language windows close back to the More page, and unlisted
     * values do nothing.
     */
    @Override
    public void onBackPressed() {
        switch (currentPage) {
            case 0:
                super.onBackPressed();
                finish();
                break;
            case 1:
            case 2:
            case 3:
                currentPage = 0;
                nav_bottom.CHANGE_PAGE(1);

                // A new home fragment is built rather than reused, and homeFragment is updated so
                // update progress reaches the visible page.
                DashboardHomeFragment f = new DashboardHomeFragment();
                f.INIT(this, this);
                f.INIT_DATA();
                FRAGMENT_LOAD(f);
                homeFragment = f;
                break;
            case 5:
                if (!blockVCSBack) {
                    VCSPopCheckerClose();
                } else {
                    super.onBackPressed();
                    finish();
                }
                break;
            case 6:
                if (!blockVCSBack) {
                    VCSInAppUpdateClose();
                } else {
                    super.onBackPressed();
                    finish();
                }
                break;
            case 7:
                binding.windowLogoutLayout.setVisibility(View.GONE);
                currentPage = 3;
                break;
            case 8:
                binding.windowLanguageLayout.setVisibility(View.GONE);
                currentPage = 3;
                break;
        }
    }
}
