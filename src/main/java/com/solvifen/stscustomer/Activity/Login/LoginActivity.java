package com.solvifen.stscustomer.Activity.Login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixbelia.apirequest.ApiData;
import com.ixbelia.apirequest.ApiRequest;
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityLoginBinding;
import com.solvifen.stscustomer.model.Token;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.DeveloperSetting;
import com.solvifen.stscustomer.utils.Firebase.FirebaseCloudMessagingRouter;
import com.solvifen.stscustomer.utils.RouteList;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.Utils;
import com.solvifen.stscustomer.utils.VAR;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Email and password login. A successful login caches the token for both clients and opens the
 * dashboard, or the push/link direction handed over by the splash screen.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";

    private static final String EXTRA_DIRECTION = "login_direction";
    private static final String EXTRA_DIRECTION_ARGS = "login_direction_args";

    private ActivityLoginBinding binding;

    private boolean firstInit = false;
    private boolean passwordVisible = false;
    /**
     * Set only when the screen was opened through StartWithDirection. A null direction means the
     * dashboard opens after login.
     */
    private String direction = null;
    private int[] directionArgs = new int[0];

    /**
     * A requestCode of 0 starts without expecting a result, and flags of 0 leave the intent's
     * default flags. With finish the caller is closed after the launch.
     */
    public static void Start(Activity activity, int requestCode, int flags, boolean finish) {
        Intent i = new Intent(activity, LoginActivity.class);
        if (flags != 0) i.setFlags(flags);
        if (requestCode != 0) {
            activity.startActivityForResult(i, requestCode);
        } else {
            activity.startActivity(i);
        }
        if (finish) activity.finish();
    }

    /**
     * Opens login with a pending direction (for example ".TicketDetailActivity" with the ticket id
     * in args). After a successful login the router opens that page instead of the dashboard.
     * The caller is always finished, so Back from login does not return to it.
     */
    public static void StartWithDirection(Activity activity, String direction, int[] args, int requestCode) {
        Intent i = new Intent(activity, LoginActivity.class);
        i.putExtra(EXTRA_DIRECTION, direction);
        i.putExtra(EXTRA_DIRECTION_ARGS, args);
        if (requestCode != 0) {
            activity.startActivityForResult(i, requestCode);
        } else {
            activity.startActivity(i);
        }
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Setup runs once per instance, so returning to the screen keeps what was typed.
        if (!firstInit) {
            firstInit = true;
            init();
        }
    }

    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", TAG));

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(EXTRA_DIRECTION)) {
            direction = intent.getStringExtra(EXTRA_DIRECTION);
            int[] args = intent.getIntArrayExtra(EXTRA_DIRECTION_ARGS);
            if (args != null) directionArgs = args;
        }

        // Developer mode marker
        if (CacheHandler.DEV_MODE_IS_ENABLED(this)) {
            binding.developerModeMarker.setVisibility(View.VISIBLE);
            binding.developerModeMarker.setText(DeveloperSetting.getDeveloperMarkTitle(this));
        } else {
            binding.developerModeMarker.setVisibility(View.GONE);
        }

        // App version, shown as "v" + name + "-" + code like the dashboard
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersion = "v" + pInfo.versionName + "-" + pInfo.versionCode;
            binding.versionApp.setText(appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "init: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // Remember me: an empty saved email counts as nothing remembered.
        if (CacheHandler.CACHE_LOGIN_AUTH_IS_ACTIVE(this) && !TextUtils.isEmpty(CacheHandler.CACHE_GET_LOGIN_AUTH_USERNAME(this))) {
            binding.formEmailInput.setText(CacheHandler.CACHE_GET_LOGIN_AUTH_USERNAME(this));
            binding.formPassInput.setText(CacheHandler.CACHE_GET_LOGIN_AUTH_PASSWORD(this));
            binding.formRememberMeCheck.setChecked(true);
        } else {
            binding.formRememberMeCheck.setChecked(false);
        }

        passwordVisible = false;
        passwordVisibility();
        binding.formPassVisibleBtn.setOnClickListener(v -> {
            passwordVisible = !passwordVisible;
            passwordVisibility();
        });

        binding.formSubmitBtn.setOnClickListener(v -> loginSubmit());
    }

    /**
     * Shows or hides the password text, keeps the cursor at the end and tints the eye logo.
     */
    private void passwordVisibility() {
        binding.formPassInput.setTransformationMethod(passwordVisible ?
                HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        binding.formPassInput.setSelection(binding.formPassInput.getText().length());
        binding.formPassVisibleLogo.setColorFilter(getResources().getColor(passwordVisible ? R.color.main_color_dark : R.color.gray));
    }

    private void loginSubmit() {
        final String email = binding.formEmailInput.getText().toString().trim();
        final String password = binding.formPassInput.getText().toString();

        // An empty field is refused before any request is made.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, Tools.getString(this, R.string.login_form_empty_field), Toast.LENGTH_SHORT).show();
            binding.formEmailInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, Tools.getString(this, R.string.login_form_empty_field), Toast.LENGTH_SHORT).show();
            binding.formPassInput.requestFocus();
            return;
        }

        Utils.Companion.hideKeyboard(this, binding.formPassInput, true);

        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
            body.put("password", password);
        } catch (JSONException e) {
            Log.e(TAG, "loginSubmit: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            return;
        }

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Login", "progress"));
        ApiRequest.Instance.create(this)
                .route(RouteList.Companion.login())
                .addBody(body.toString())
                .addDialog(this, Tools.getString(this, R.string.dialog_loading))
                .execute(new ApiRequest.Listener() {
                    @Override
                    public void onRequestSuccess(ApiData apiData) {
                        try {
                            // Read from the raw body, so JSONException is a checked throw here.
                            final JSONObject data = new JSONObject(apiData.getResultData()).getJSONObject("data");
                            final Token token = new Gson().fromJson(data.toString(), Token.class);
                            if (token == null || TextUtils.isEmpty(token.getAccessToken())) {
                                Toast.makeText(LoginActivity.this, apiData.errorMessage(LoginActivity.this), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Login", "complete"));
                            loginComplete(token, email, password);
                        } catch (JSONException e) {
                            Log.e(TAG, "onRequestSuccess: " + e.getMessage(), e);
                            FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Login", e.getMessage()));
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Toast.makeText(LoginActivity.this, Tools.getString(LoginActivity.this, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onRequestFailed(ApiData apiData) {
                        FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Login", apiData.errorMessage(LoginActivity.this)));
                        if (apiData.isServerError()) {
                            Utils.Companion.firebaseErrorKeys(apiData);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(apiData.serverExceptionMessage()));
                        }
                        // A wrong email or password is answered by the server with its own
                        // message, which is shown as is.
                        Toast.makeText(LoginActivity.this, apiData.errorMessage(LoginActivity.this), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loginComplete(Token token, String email, String password) {
        // ACCOUNT_INIT stores "Bearer <token>"; the same string is handed to ApiRequest, as the
        // splash screen does on start.
        CacheHandler.ACCOUNT_INIT(this, token.getAccessToken(), token.getFcm_token(), VAR.TYPE_CUSTOMER);
        ApiRequest.Instance.setToken(this, CacheHandler.ACCOUNT_GET_API_TOKEN(this));

        // Remember me. Unchecked saves empty values, which init treats as nothing remembered.
        if (binding.formRememberMeCheck.isChecked()) {
            CacheHandler.CACHE_SET_LOGIN_AUTH(this, email, password);
        } else {
            CacheHandler.CACHE_SET_LOGIN_AUTH(this, "", "");
        }

        if (direction != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Login", "Run route = " + direction));
            FirebaseCloudMessagingRouter.RunRouter(this, direction, directionArgs, true);
        } else {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Login", "Dashboard open"));
            DashboardActivity.Start(this, 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
