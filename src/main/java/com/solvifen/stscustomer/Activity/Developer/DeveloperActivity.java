/*
 * Lets a user switch a developer mode on or off and, when it is on, choose a server base URL, API
 * version, a secret-page flag and Firebase remote settings, all read from and written to
 * CacheHandler. INIT fills the screen from the cached values every time the activity starts, and
 * APPLY_SETTING writes the screen back to the cache. Saving always ends the process. A small
 * integer template code ties each base-URL radio button to its stored value, and the same codes
 * are used when loading and when saving.
 */
package com.solvifen.stscustomer.Activity.Developer;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.solvifen.stscustomer.databinding.ActivityDeveloperBinding;
import com.solvifen.stscustomer.utils.CacheHandler;

public class DeveloperActivity extends AppCompatActivity {
    private static final String TAG = "DeveloperActivity";
    private ActivityDeveloperBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created once here and reused by INIT and APPLY_SETTING, so both must run
        // only after onCreate.
        binding = ActivityDeveloperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // INIT runs on every onStart, so coming back to this screen resets every control to the
        // cached values and drops any edits that were not applied.
        INIT();
    }

    /**
     * The order matters: each control is set from the cache before its change listener is
     * attached, so the listeners do not fire during loading.
     */
    private void INIT(){
        binding.header.setOnActionListener(this::onBackPressed);
        binding.applyBtn.setOnClickListener(view -> APPLY_SETTING());
        binding.closeBtn.setOnClickListener(view -> onBackPressed());
        binding.switchDeveloper.setChecked(CacheHandler.DEV_MODE_IS_ENABLED(this));
        // The switch is checked before its listener exists, so the options layout visibility has
        // to be set here by hand for the first time.
        binding.layout.setVisibility(binding.switchDeveloper.isChecked() ? View.VISIBLE : View.GONE);
        binding.switchDeveloper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                binding.layout.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        // Each label is the URL, a newline, then a display name; APPLY_SETTING repeats these URLs
        // without the name part.
        binding.urlBaseProduction.setText("http://203.0.113.10:9015/\n" +
                "Production");
        binding.urlBaseServerTest.setText("http://203.0.113.10:1459/\nServer Test");
        binding.urlBaseLocalTuah.setText("http://192.168.18.14:9015/\nAlpha Local");
        binding.urlBaseLocalWisnu.setText("http://192.168.18.58/\nBeta Local");
        binding.urlBaseLocalSigit.setText("on progress\nGamma Local");
        binding.urlBaseManual.setText("MANUAL");
        // Template codes are 1 for manual, 2 for production, 3 for server test and 4 to 6 for the
        // three local options. Any other cached value matches no case and leaves no radio button
        // selected.
        switch (CacheHandler.DEV_MODE_GET_BASE_URL_TEMPLATE(this)){
            case 1:
                binding.urlBaseGroup.check(binding.urlBaseManual.getId());
                // The group listener is not attached yet, so checking the manual button here does
                // not show the input; it is shown directly and filled with the cached manual URL.
                binding.urlBaseManualInput.setVisibility(View.VISIBLE);
                binding.urlBaseManualInput.setText(CacheHandler.DEV_MODE_GET_BASE_URL_VALUE(this));
                break;
            case 2:
                binding.urlBaseGroup.check(binding.urlBaseProduction.getId());
                break;
            case 3:
                binding.urlBaseGroup.check(binding.urlBaseServerTest.getId());
                break;
            case 4:
                binding.urlBaseGroup.check(binding.urlBaseLocalTuah.getId());
                break;
            case 5:
                binding.urlBaseGroup.check(binding.urlBaseLocalWisnu.getId());
                break;
            case 6:
                binding.urlBaseGroup.check(binding.urlBaseLocalSigit.getId());
                break;
        }
        binding.urlBaseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener reads the group's current selection rather than the id argument, so
                // the manual input is visible only while the manual button is selected.
                if (binding.urlBaseGroup.getCheckedRadioButtonId() == binding.urlBaseManual.getId()){
                    binding.urlBaseManualInput.setVisibility(View.VISIBLE);
                } else {
                    binding.urlBaseManualInput.setVisibility(View.GONE);
                }
            }
        });
        binding.apiVersionInput.setText(CacheHandler.DEV_MODE_GET_API_VERSION(this));
        binding.testAppSecretAreaSwitch.setChecked(CacheHandler.DEV_MODE_APP_IS_SECRET_PAGE_ACTIVE(this));

        // The cached interval is a number, so it is turned into text for the input field.
        binding.firebaseRemoteIntervalInput.setText(String.valueOf(CacheHandler.DEV_MODE_GET_FIREBASE_REMOTE_INTERVAL(this)));
        binding.firebaseAppTicket.setChecked(CacheHandler.DEV_MODE_IS_FIREBASE_APP_DEFAULT_TICKET_ACTIVE(this));
        binding.firebaseAppWorkspace.setChecked(CacheHandler.DEV_MODE_IS_FIREBASE_APP_DEFAULT_WORKSPACE_ACTIVE(this));
    }

    /**
     * Saves the screen's values to the cache, then marks the app for restart, resets the account
     * and ends the process.
     */
    private void APPLY_SETTING(){
        // The enable flag is always saved, even when it is off, so switching developer mode off is
        // itself saved.
        CacheHandler.DEV_MODE_SET_ENABLE(this, binding.switchDeveloper.isChecked());
        // With developer mode off, the other settings are not written and keep their old cached
        // values.
        if (binding.switchDeveloper.isChecked()){
            // At most one of these checks can match because a radio group has one selection. If
            // nothing is selected, no base URL is saved.
            if (binding.urlBaseGroup.getCheckedRadioButtonId() == binding.urlBaseProduction.getId()) {
                CacheHandler.DEV_MODE_SET_BASE_URL(this, 2, "http://203.0.113.10:9015/");
            }
            if (binding.urlBaseGroup.getCheckedRadioButtonId() == binding.urlBaseServerTest.getId()) {
                CacheHandler.DEV_MODE_SET_BASE_URL(this, 3,"http://203.0.113.10:1459/");
            }
            if (binding.urlBaseGroup.getCheckedRadioButtonId() == binding.urlBaseLocalTuah.getId()) {
                CacheHandler.DEV_MODE_SET_BASE_URL(this, 4,"http://192.168.18.14:9015/");
            }
            if (binding.urlBaseGroup.getCheckedRadioButtonId() == binding.urlBaseLocalWisnu.getId()) {
                CacheHandler.DEV_MODE_SET_BASE_URL(this, 5,"http://192.168.18.58/");
            }
            if (binding.urlBaseGroup.getCheckedRadioButtonId() == binding.urlBaseLocalSigit.getId()) {
                CacheHandler.DEV_MODE_SET_BASE_URL(this, 6,"on progress");
            }
            if (binding.urlBaseGroup.getCheckedRadioButtonId() == binding.urlBaseManual.getId()) {
                // The manual URL is saved exactly as typed, with no checks on its format.
                CacheHandler.DEV_MODE_SET_BASE_URL(this, 1, binding.urlBaseManualInput.getText().toString());
            }
            CacheHandler.DEV_MODE_SET_BASE_API(this, binding.apiVersionInput.getText().toString());
            CacheHandler.DEV_MODE_APP_SET_SECRET_PAGE(this, binding.testAppSecretAreaSwitch.isChecked());
            try {
                // The field text must parse as a long. For example "60" saves 60, while "abc"
                // throws NumberFormatException and saves 0 instead.
                CacheHandler.DEV_MODE_SET_FIREBASE_REMOTE_INTERVAL(this, Long.parseLong(binding.firebaseRemoteIntervalInput.getText().toString()));
            } catch (NumberFormatException e){
                CacheHandler.DEV_MODE_SET_FIREBASE_REMOTE_INTERVAL(this, 0L);
            }
            CacheHandler.DEV_MODE_SET_FIREBASE_APP_SETTINGS_TICKET(this, binding.firebaseAppTicket.isChecked());
            CacheHandler.DEV_MODE_SET_FIREBASE_APP_SETTINGS_WORKSPACE(this, binding.firebaseAppWorkspace.isChecked());
        }

        CacheHandler.TRIGGER_SET_RESTART_APP(DeveloperActivity.this);
        CacheHandler.ACCOUNT_RESET(DeveloperActivity.this);
        finishAffinity();
        // Ends the process after closing every activity in the task, so the app starts again from
        // scratch on the next launch.
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        // After super.onBackPressed has already finished the activity, the extra finish call does
        // nothing more.
        super.onBackPressed();
        finish();
    }
}
