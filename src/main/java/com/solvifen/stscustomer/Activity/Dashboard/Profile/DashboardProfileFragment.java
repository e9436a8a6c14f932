/*
 * Shows the signed-in user's details and the workplace (hospital) they are placed at. The host
 * calls init first to supply the context, listener and workplace settings; onViewCreated then
 * fills placeholders and hides the switch button. INIT_DATA fetches the profile, fills the user
 * and workplace fields, keeps the customer object for the switch callback, and shows the switch
 * button when the workplace setting is enabled. onDestroyView and onDestroy clear the binding so
 * that a response arriving after the view is gone is dropped.
 */
package com.solvifen.stscustomer.Activity.Dashboard.Profile;

import android.content.Context;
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
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.DashboardProfileFragmentBinding;
import com.solvifen.stscustomer.model.Customer;
import com.solvifen.stscustomer.model.Profile;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardProfileFragment extends Fragment {
    private static final String TAG = "DashboardProfile";
    private Context context;
    private Listener listener;
    /**
     * Set in init and read unconditionally in the success callback, so init must run before
     * INIT_DATA.
     */
    private RemoteConfiguration.AppSettings.Workplace workplaceSettings = null;
    /**
     * Stays null until a profile response carries customer data; it is the value passed to
     * OnSwitchHospital, so the host can receive null.
     */
    private Customer customer = null;
    private DashboardProfileFragmentBinding binding;

    /**
     * In dev mode with the default-workspace flag on, a freshly constructed Workplace is used in
     * place of the remotely configured one; otherwise both branches read the remote AppSettings.
     */
    public void init(Context _context, Listener _listener) {
        context = _context;
        listener = _listener;

        if(CacheHandler.DEV_MODE_IS_ENABLED(_context)) {
            workplaceSettings = CacheHandler.DEV_MODE_IS_FIREBASE_APP_DEFAULT_WORKSPACE_ACTIVE(_context) ? new RemoteConfiguration.AppSettings.Workplace() : RemoteConfiguration.AppSettings.Companion.get(_context).getWorkplace();
        } else {
            workplaceSettings = RemoteConfiguration.AppSettings.Companion.get(_context).getWorkplace();
        }
    }

    /**
     * Depends on init for the context, token lookup and workplace settings.
     */
    public void INIT_DATA() {
        LOAD_DATA();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DashboardProfileFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records a Crashlytics breadcrumb that the view exists.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Binding", "View Created"));
        /** For Hospital Data **/
        binding.hospitalSwitchBtn.setOnClickListener(v -> listener.OnSwitchHospital(customer));

        // A null context means init has not run, so plain dashes are shown instead of resource
        // strings.
        if(context == null) {
            binding.name.setText("-");
            binding.phone.setText("-");
            binding.email.setText("-");
            binding.hospitalName.setText("-");
            binding.hospitalAddress.setText("-");
            binding.hospitalPhone.setText("-");
        } else {
            // Name and hospital name show the loading text until the response arrives; the other
            // fields start with their default strings.
            binding.name.setText(Tools.getString(context, R.string.dialog_loading));
            binding.phone.setText(Tools.getString(context, R.string.dashboard_profile_phone_default));
            binding.email.setText(Tools.getString(context, R.string.dashboard_profile_email_default));
            binding.hospitalName.setText(Tools.getString(context, R.string.dialog_loading));
            binding.hospitalAddress.setText(Tools.getString(context, R.string.dashboard_profile_placement_address_default));
            binding.hospitalPhone.setText(Tools.getString(context, R.string.dashboard_profile_placement_phone_default));
        }

        // Hidden until the profile response decides, based on workplaceSettings.
        binding.hospitalSwitchBtn.setVisibility(View.GONE);
    }

    private void LOAD_DATA() {
        // Profile GET authorised with the cached API token; the callbacks below update this
        // fragment's binding.
        ServerAccess.Call(context, "GET", URLApiHandler.PROFILE(context), CacheHandler.ACCOUNT_GET_API_TOKEN(context), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData _response) {
                try {
                    JSONObject obj = new JSONObject(_response.getResultData());

                    obj = Tools.JsonGetObjectData(obj);

                    Profile profile = new Gson().fromJson(obj.toString(),Profile.class);

                    // The binding is set to null in onDestroyView, so a late response is dropped here.
                    if(binding == null)
                        return;

                    // Null or empty fields fall back to the default strings, as TextUtils.isEmpty
                    // treats null as empty.
                    binding.name.setText(TextUtils.isEmpty(profile.getName()) ? context.getString(R.string.dashboard_profile_name_default) : profile.getName());
                    binding.email.setText(TextUtils.isEmpty(profile.getEmail()) ? context.getString(R.string.dashboard_profile_email_default) : profile.getEmail());
                    binding.phone.setText(TextUtils.isEmpty(profile.getPhone_number()) ? context.getString(R.string.dashboard_profile_phone_default) : profile.getPhone_number());

                    /** For Hospital Data **/
                    if(profile.getCustomerJSON() != null) {
                        // customer is only updated when data is present; otherwise it keeps any
                        // earlier value while the fields show defaults.
                        if (profile.getCustomerJSON().getData() != null) {
                            customer = profile.getCustomerJSON().getData();

                            binding.hospitalName.setText(TextUtils.isEmpty(profile.getCustomerJSON().getData().getName()) ? context.getString(R.string.dashboard_profile_placement_name_default) : profile.getCustomerJSON().getData().getName());
                            binding.hospitalAddress.setText(TextUtils.isEmpty(profile.getCustomerJSON().getData().getAddress()) ? context.getString(R.string.dashboard_profile_placement_address_default) : profile.getCustomerJSON().getData().getAddress());
                            binding.hospitalPhone.setText(TextUtils.isEmpty(profile.getCustomerJSON().getData().getPhoneNumber()) ? context.getString(R.string.dashboard_profile_placement_phone_default) : profile.getCustomerJSON().getData().getPhoneNumber());
                        } else {
                            // A present wrapper with no data gets the same defaults as a missing
                            // wrapper below.
                            binding.hospitalName.setText(context.getString(R.string.dashboard_profile_placement_name_default));
                            binding.hospitalAddress.setText(context.getString(R.string.dashboard_profile_placement_address_default));
                            binding.hospitalPhone.setText(context.getString(R.string.dashboard_profile_placement_phone_default));
                        }
                    } else {
                        binding.hospitalName.setText(context.getString(R.string.dashboard_profile_placement_name_default));
                        binding.hospitalAddress.setText(context.getString(R.string.dashboard_profile_placement_address_default));
                        binding.hospitalPhone.setText(context.getString(R.string.dashboard_profile_placement_phone_default));
                    }

                    // Shown regardless of whether customer data was found, so the callback may
                    // receive null.
                    binding.hospitalSwitchBtn.setVisibility(workplaceSettings.getEnable() ? View.VISIBLE : View.GONE);

                } catch (JSONException e) {
                    // On a parse failure the fields keep their loading or default text and the
                    // switch button stays hidden.
                    Log.e(TAG, "LOAD_DATA OnRequestSuccess: " + e.getMessage(), e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData _response) {
                // Server errors are also reported to Crashlytics, with request details attached
                // first.
                if(_response.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(_response);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(_response.getServerException()));
                }

                // Every failure shows a toast whose message is taken from the response body by
                // Tools.JsonGetErrorMessageForce.
                Toast.makeText(context, Tools.JsonGetErrorMessageForce(context, _response.getResultData()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view hierarchy and lets the request callback detect that the view is gone.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the binding again when the fragment itself is destroyed.
        binding = null;
    }

    /** Listener **/
    public interface Listener {
        /** Switch Customer **/
        void OnSwitchHospital(@Nullable Customer customer);
    }
}
