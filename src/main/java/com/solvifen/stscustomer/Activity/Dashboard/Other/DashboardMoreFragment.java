/*
 * Shows the "more" dashboard tab: account name, email and phone, selected language, app version
 * and build, plus entry points to notifications, language, linked devices, help, rating and
 * logout. The host must call INIT before the view is created, because onViewCreated reads the
 * linked-device settings, and the click handlers and initData depend on the activity, context and
 * listener supplied there. onViewCreated wires the buttons and calls initData, which fills the
 * language and version from local data on the UI thread. INIT_DATA separately starts the profile
 * request, whose callback writes into the same binding. updateData re-runs only the local fill.
 */
package com.solvifen.stscustomer.Activity.Dashboard.Other;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.Activity.Help.HelpActivity;
import com.solvifen.stscustomer.Activity.Notifications.NotificationActivity;
import com.solvifen.stscustomer.Activity.Scanner.LinkedDevice.LinkedDeviceActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.DashboardMoreFragmentBinding;
import com.solvifen.stscustomer.model.LangData;
import com.solvifen.stscustomer.model.Profile;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardMoreFragment extends Fragment {
    private static final String TAG = "DashboardMoreFragment";
    private Activity activity;
    private Context context;
    private Listener listener;
    /**
     * Read once in INIT from remote configuration. While it is null, the linked-device row keeps
     * its layout visibility and tapping it shows the "not ready" toast.
     */
    private RemoteConfiguration.LinkedDevices linkedDevicesSettings = null;
    private DashboardMoreFragmentBinding binding;

    /**
     * Stores the host's references and reads the linked-device settings; none of the later steps
     * work without this call.
     */
    public void INIT(Activity activity, Context context,Listener listener) {
        this.activity = activity;
        this.context = context;
        this.listener = listener;
        linkedDevicesSettings = RemoteConfiguration.LinkedDevices.Companion.get(context);
    }

    /**
     * Starts only the network profile load; language and version are filled by initData instead.
     */
    public void INIT_DATA() {
        LOAD_DATA();
    }

    /**
     * Refreshes language and version from cache and package info without a network call.
     */
    public void updateData() {
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DashboardMoreFragmentBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is assigned in onCreateView just before this, so the guard only stops the wiring
        // if inflation left it unset.
        if(binding == null)
            return;

        binding.notification.setOnClickListener(v -> NotificationActivity.Start(activity, 0, 0, false));

        binding.language.setOnClickListener(v -> listener.ChangeLanguage());

        // Visibility is decided once here, so a settings change after view creation does not show
        // or hide the row.
        if(linkedDevicesSettings != null) {
            binding.linkedDevice.setVisibility(linkedDevicesSettings.getEnable() ? View.VISIBLE : View.GONE);
        }

        // The enable flag is checked again at click time, so a row left visible by the layout
        // default falls back to a toast instead of opening the screen.
        binding.linkedDevice.setOnClickListener(v -> {
            if(linkedDevicesSettings != null && linkedDevicesSettings.getEnable()) {
                LinkedDeviceActivity.Start(activity,0,0,false);
            } else {
                Toast.makeText(activity, context.getString(R.string.toast_feature_not_ready), Toast.LENGTH_SHORT).show();
            }
        });

        binding.help.setOnClickListener(v -> HelpActivity.Start(activity, 0, 0,false));

        binding.rate.setOnClickListener(v -> listener.OpenRate());

        binding.logout.setOnClickListener(v -> listener.OpenLogout());

        initData();
    }

    private void LOAD_DATA() {
        // Profile GET authorised with the cached API token, with no request body; the result
        // arrives through the listener below.
        ServerAccess.Call(context,"GET", URLApiHandler.PROFILE(context), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData _response) {
                try {
                    JSONObject obj = new JSONObject(_response.getResultData());

                    // The parsed JSON is passed through Tools.JsonGetObjectData before Gson maps
                    // it onto Profile.
                    obj = Tools.JsonGetObjectData(obj);

                    Profile profile = new Gson().fromJson(obj.toString(),Profile.class);

                    // binding is null until onCreateView runs, so a response that arrives before
                    // the view exists is discarded.
                    if(binding == null)
                        return;

                    // TextUtils.isEmpty treats null as empty, so a missing or blank field shows
                    // the default string, e.g. a null email shows the default email text.
                    binding.name.setText(TextUtils.isEmpty(profile.getName()) ? context.getString(R.string.dashboard_profile_name_default) : profile.getName());
                    binding.email.setText(TextUtils.isEmpty(profile.getEmail()) ? context.getString(R.string.dashboard_profile_email_default) : profile.getEmail());
                    binding.phone.setText(TextUtils.isEmpty(profile.getPhone_number()) ? context.getString(R.string.dashboard_profile_phone_default) : profile.getPhone_number());

                } catch (JSONException e) {
                    // A parse failure is only logged; the fields keep whatever text they already
                    // had.
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                }

            }

            @Override
            public void OnRequestFailed(ResponseData _response) {
                // Only server errors are reported to Crashlytics, with request details attached
                // first; other failures leave the screen unchanged.
                if(_response.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(_response);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(_response.getServerException()));
                }
            }
        });
    }

    private void initData() {
        Log.e(TAG, "initData: Progress");

        // Without INIT both references are null and nothing is filled.
        if(activity == null || context == null) {
            Log.e(TAG, "initData: ERROR Empty Activity / Context");
        } else {

            // runOnUiThread runs the block immediately when already on the UI thread, otherwise
            // posts it, so this can be called from any thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(binding == null) {
                        Log.e(TAG, "initData: ERROR Binding is not ready");
                        return;
                    }
                    /** Get Language **/
                    LangData selected = CacheHandler.LOCALE_SELECTED_LANG(context);
                    // A null cached language leaves the label as it is.
                    if(selected != null) {
                        binding.languageSelected.setText(selected.getName());
                        Log.e(TAG, "initData: Language " + selected.getName());
                    } else {
                        Log.e(TAG, "initData: ERROR language is null");
                    }


                    try {
                        // Reads this app's own package info to get its version name and code.
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

                        /** Get App Version **/
                        binding.appVersion.setText(packageInfo.versionName);
                        // versionCode is an int, so it is converted to text; passing the int
                        // directly would be taken as a resource id.
                        binding.appBuild.setText(String.valueOf(packageInfo.versionCode));

                        Log.e(TAG, "initData: App " + packageInfo.versionName + " - " + packageInfo.versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e(TAG, "initData: ERROR " + e.getMessage(), e);
                    }
                }
            });

        }
    }

    /** Listener **/
    public interface Listener {
        /** Change Language **/
        void ChangeLanguage();
        /** Open Rating & Review **/
        void OpenRate();
        /** Action Logout **/
        void OpenLogout();
    }
}
