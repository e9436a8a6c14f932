/*
 * Shows the support contacts taken from the user's profile and lets the user reach them through
 * the phone dialer, SMS or WhatsApp. The host must call INIT with an activity and context before
 * INIT_DATA or a pull-to-refresh, because DATA_LOAD passes that context to ServerAccess.Call. Each
 * successful load rebuilds the list and a new DashboardContactListAdapter, whose row actions go to
 * ACTION_SHOW_ALERT. That method opens a confirmation dialog and fires the matching intent on yes,
 * while WhatsApp gets its own dialog shaped by which WhatsApp apps are installed. The shared
 * dialog field lets each dialog's callbacks dismiss it.
 */
package com.solvifen.stscustomer.Activity.Dashboard.Contact;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.Config.LocaleHandler;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.DashboardContactFragmentBinding;
import com.solvifen.stscustomer.model.Profile;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.model.Supports;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardContactFragment extends Fragment {

    private static final String TAG = "DashboardContactFragmen";

    private DashboardContactFragmentBinding binding;
    /**
     * Activity and context are set only by INIT, not by the fragment's own attachment, and stay
     * null until INIT runs.
     */
    private Activity activity;
    private Context context;
    private Dialog dialog;

    public void INIT(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void INIT_DATA() {
        DATA_LOAD();
    }

    /**
     * A fresh list replaces this one on each successful load, so entries never pile up across
     * refreshes.
     */
    private ArrayList<Supports> list_support = new ArrayList<>();
    private DashboardContactListAdapter adapter;

    @Override
    public void onAttach(@NonNull Context newBase) {
        // Hands super a locale-adjusted context from LocaleHandler, so the fragment's resources
        // follow the app's language setting.
        super.onAttach(LocaleHandler.onAttach(newBase));
        Log.e(TAG, "onAttach: LANG->" + LocaleHandler.getLocaleLanguage(newBase));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DashboardContactFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Binding", "View Created"));

        // Pull-to-refresh repeats the same profile request; the first load comes from INIT_DATA,
        // not from here.
        binding.refresh.setOnRefreshListener(() -> {
            DATA_LOAD();
        });
    }

    private void DATA_LOAD() {
        // binding is null before onCreateView and after onDestroy, so the spinner is only touched
        // while a view exists; the request runs either way.
        if (binding != null) {
            binding.refresh.setRefreshing(true);
        }

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Support", "Progress"));
        // The support contacts arrive inside the profile response, fetched with the stored API
        // token, rather than from an endpoint of their own.
        ServerAccess.Call(context, "GET", URLApiHandler.PROFILE(context), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData data) {
                // The response can arrive after onDestroy, hence the null check before stopping
                // the spinner.
                if (binding != null ) {
                    binding.refresh.setRefreshing(false);
                }

                try {
                    // Tools.JsonGetObjectData pulls the payload object out of the response body,
                    // which Gson then maps onto Profile.
                    JSONObject jsonObject = Tools.JsonGetObjectData(new JSONObject(data.getResultData()));
                    Profile profile = new Gson().fromJson(jsonObject.toString(), Profile.class);

                    list_support = new ArrayList<>();
                    // With no supports block the list stays empty and no extra row is added;
                    // otherwise the server entries come first and one Supports built with true is
                    // appended last.
                    if (profile.getSupportsArrayJSON() != null) {
                        list_support.addAll(Arrays.asList(profile.getSupportsArrayJSON().getData()));
                        list_support.add(new Supports(true));
                    }

                    // A new layout manager and adapter are made on every load, and they are
                    // attached only if the view still exists.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    adapter = new DashboardContactListAdapter(context, list_support, new DashboardContactListAdapter.Listener() {
                        @Override
                        public void onSelectAction(Supports data, int select) {
                            ACTION_SHOW_ALERT(data, select);
                        }
                    });

                    if (binding != null) {
                        binding.list.setLayoutManager(layoutManager);
                        binding.list.setAdapter(adapter);
                    }

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Support", "Complete"));
                } catch (JSONException e) {
                    // Malformed JSON fails before the list is replaced, so the previous list and
                    // adapter stay on screen while the error goes to the log and Crashlytics.
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Support", e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData data) {
                if (binding != null ) {
                    binding.refresh.setRefreshing(false);
                }

                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "Support", data.getMessage()));
                // Server-side errors additionally set Crashlytics keys and record an exception
                // built from the server's exception text.
                if (data.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(data);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(data.getServerException()));
                }

                // The toast with the parsed error message appears only when
                // ERROR_SERVER_AUTH_EXPIRED returns false for the response body.
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(activity, data.getResultData())) {
                    Toast.makeText(context, Tools.JsonGetErrorMessageForce(context, data.getResultData()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // select: 1 = call, 2 = message, 3 = WhatsApp, 4 = add contact
    private void ACTION_SHOW_ALERT(Supports data, int select) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "Progress"));

        String message = "";

        // WhatsApp leaves before the switch because its buttons depend on which apps are
        // installed. A select outside 1 to 4 leaves the message empty, and its yes button only
        // dismisses the dialog.
        if (select == 3) {
            ACTION_SHOW_ALERT_WHATSAPP(data);

            return;
        }

        switch (select) {
            case 1: {
                message = getString(R.string.dashboard_contact_call_alert);
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "Call"));
                break;
            }
            case 2: {
                message = getString(R.string.dashboard_contact_message_alert);
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "Message"));
                break;
            }
            case 4: {
                message = getString(R.string.dashboard_contact_add_alert);
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "Add"));
                break;
            }
        }

        // The callbacks read the dialog field, which already holds this dialog when they run,
        // since they can only fire after show() below.
        dialog = Tools.ShowDialogAlert(activity, true, getString(R.string.dashboard_contact_alert_title), message, getString(R.string.button_yes), getString(R.string.button_no), false, null, new Tools.ShowDialogAlertListener() {
            @Override
            public void OnShowDialogAlertYes() {
                dialog.dismiss();

                switch (select) {
                    case 1: {
                        ACTION_CALL(data);
                        break;
                    }

                    case 2: {
                        ACTION_MESSAGE(data);
                        break;
                    }

                    case 4: {
                        ACTION_ADD_CONTACT(data);
                        break;
                    }
                }
            }

            @Override
            public void OnShowDialogAlertNeutral() {

            }

            @Override
            public void OnShowDialogAlertNo() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void ACTION_SHOW_ALERT_WHATSAPP(Supports data) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "WhatsApp"));

        PackageManager packageManager = context.getPackageManager();

        boolean waPersonal = isWhatsAppInstalled(packageManager);
        boolean waBusiness = isWhatsAppBusinessInstalled(packageManager);

        String message = getString(R.string.dashboard_contact_whatsapp_alert);
        String btnTitleYes, btnTitleNo, queries;
        boolean btnNo;

        // With both apps installed, yes opens personal WhatsApp and no opens WhatsApp Business.
        // With one app installed, yes opens it and no only closes. With neither, a toast shows and
        // no dialog opens; in every dialog the neutral button cancels.
        if (waPersonal && waBusiness) {
            queries = getString(R.string.queries_package_whatsapp);
            btnTitleYes = getString(R.string.dashboard_contact_whatsapp_default);
            btnTitleNo = getString(R.string.dashboard_contact_whatsapp_business);
            btnNo = true;

            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "Found both WA installed"));
        } else if (waPersonal) {
            queries = getString(R.string.queries_package_whatsapp);
            btnTitleYes = getString(R.string.dashboard_contact_whatsapp_default);
            btnTitleNo = getString(R.string.button_cancel);
            btnNo = false;

            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "Found WA Personal Installed"));
        } else if (waBusiness) {
            queries = getString(R.string.queries_package_whatsapp_business);
            btnTitleYes = getString(R.string.dashboard_contact_whatsapp_business);
            btnTitleNo = getString(R.string.button_cancel);
            btnNo = false;

            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "Found WA Business Installed"));
        } else {
            Toast.makeText(context, context.getString(R.string.dashboard_contact_whatsapp_error), Toast.LENGTH_SHORT).show();
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Dialog", "WhatsApp is not found"));

            return;
        }

        dialog = Tools.ShowDialogAlert(activity, true, getString(R.string.dashboard_contact_alert_title), message, btnTitleYes, btnTitleNo, btnNo, getString(R.string.button_cancel), new Tools.ShowDialogAlertListener() {
            @Override
            public void OnShowDialogAlertYes() {
                // queries holds the package chosen above, so yes always opens the app named on its
                // button.
                ACTION_WHATSAPP(data, queries);

                dialog.dismiss();
            }

            @Override
            public void OnShowDialogAlertNeutral() {
                dialog.dismiss();
            }

            @Override
            public void OnShowDialogAlertNo() {
                // btnNo is true only when both apps are installed; in the other cases no just
                // closes the dialog.
                if (btnNo) {
                    ACTION_WHATSAPP(data, getString(R.string.queries_package_whatsapp_business));
                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void ACTION_CALL(Supports data) {
        if (data.getPhone() != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Intent", "Call"));

            Uri uri = Uri.parse("tel:" + data.getPhone());
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user; a null phone does nothing.
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        }
    }

    private void ACTION_MESSAGE(Supports data) {
        if (data.getPhone() != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Intent", "Message"));

            // An sms: URI with ACTION_VIEW opens a messaging app addressed to the number.
            Uri uri = Uri.fromParts("sms", data.getPhone(), null);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    private boolean isWhatsAppInstalled(PackageManager pm) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is missing or not
            // visible to this app, which becomes false.
            pm.getPackageInfo(getString(R.string.queries_package_whatsapp), PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isWhatsAppBusinessInstalled(PackageManager pm) {
        try {
            pm.getPackageInfo(getString(R.string.queries_package_whatsapp_business), PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void ACTION_WHATSAPP(Supports data, String queries) {
        if (data.getPhone() != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Intent", "WhatsApp: " + queries));

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage limits the intent to the chosen WhatsApp app, so the chooser offers only
            // that app's matching activities.
            intent.setPackage(queries);

            String phone = data.getPhone();
            // replaceFirst swaps a leading '0' for the country code. For example, 0812 becomes
            // +62812.
            if (!phone.startsWith("+62")) {
                // A number already starting with +62 is skipped, and one starting with any other
                // digit passes through unchanged because the pattern only matches a leading 0.
                phone = phone.replaceFirst("^0", "+62");
            }

            // The wa.me link opens a chat with the normalized number inside the chosen app.
            intent.setData(Uri.parse("https://wa.me/" + phone));

            startActivity(Intent.createChooser(intent, context.getString(R.string.dashboard_contact_whatsapp_title)));
        }
    }

    private void ACTION_ADD_CONTACT(Supports data) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action Intent", "Add Contact"));
        Toast.makeText(activity, "ADD CONTACT: " + data.getPhone(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With binding cleared, server callbacks that arrive later skip their view updates.
        binding = null;
    }

}
