/*
 * Loads the signed-in account's profile with one GET request and uses it to fill the customer's
 * name, address and phone and three lists: instruments, interfaces and modules. Each list gets its
 * own InstrumentListAdapter that is handed only its own list. Tapping a row stores that item as
 * the single selection, clears the other two and slides up an action panel. currentPage records
 * whether the panel is open (1) or not (0), and onBackPressed reads it to either close the panel
 * or leave the screen. From the panel the user can open a ticket, list tickets or view
 * certificates, each using the stored selection. Setup runs once, on the first onStart, after
 * onCreate has inflated the binding.
 */
package com.solvifen.stscustomer.Activity.Instruments.List;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixbelia.apirequest.ApiData;
import com.ixbelia.apirequest.ApiRequest;
import com.solvifen.stscustomer.Activity.Instruments.Certificate.InstrumentCertificateActivity;
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity;
import com.solvifen.stscustomer.Activity.Ticket.Open.Instrument.TicketOpenInstrumentActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityInstrumentListBinding;
import com.solvifen.stscustomer.model.Customer;
import com.solvifen.stscustomer.model.InstrumentScanData;
import com.solvifen.stscustomer.model.Instruments;
import com.solvifen.stscustomer.model.Interface;
import com.solvifen.stscustomer.model.Module;
import com.solvifen.stscustomer.model.Profile;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.ErrorHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.RouteList;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;
import com.solvifen.stscustomer.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentListActivity extends AppCompatActivity {

    private static final String TAG = "InstrumentListActivity";

    /**
     * A requestCode of 0 starts the screen with startActivity; any other value uses
     * startActivityForResult so the caller receives the result. A flags value of 0 leaves the
     * intent's flags untouched. For example, Start(a, 5, 0, true) launches for result code 5 and
     * then finishes a.
     */
    public static void Start(Activity activity, int requestCode, int flags, boolean finishCurrent) {
        final Intent intent = new Intent(activity, InstrumentListActivity.class);
        if (flags != 0) intent.setFlags(flags);
        if (requestCode == 0) activity.startActivity(intent);
        else activity.startActivityForResult(intent, requestCode);
        if (finishCurrent) activity.finish();
    }

    private ActivityInstrumentListBinding binding;

    private RemoteConfiguration.AppSettings.Settings settings;
    private RemoteConfiguration.AppSettings.Certificate certificateSettings;
    private Gson gson;
    /**
     * Set on the first onStart so that init, and with it the profile request and listener wiring,
     * runs once per activity instance rather than on every return to the screen.
     */
    private boolean firstInit = false;
    /**
     * Set to 0 while the lists are shown and 1 while the action panel is open; onBackPressed
     * branches on it.
     */
    private int currentPage = 0;
    /**
     * At most one of the three selections is non-null at a time, because each adapter callback
     * sets its own and nulls the other two. actionOpen, the ticket actions and the certificate
     * action all read them.
     */
    private Instruments selectedInstrument = null;
    private ArrayList<Instruments> listInstrument = new ArrayList<>();
    private com.solvifen.stscustomer.model.Interface selectedInterface = null;
    private ArrayList<com.solvifen.stscustomer.model.Interface> listInterface = new ArrayList<>();
    private Module selectedModule = null;
    private ArrayList<Module> listModule = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstrumentListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Default result for callers that used startActivityForResult; no other result is set in
        // this class.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the flag keeps init to the
        // first call. The flag is a plain field and is not written to the saved state, so a
        // recreated activity runs init again.
        if (!firstInit) {
            firstInit = true;
            init();
        }
    }

    /*
     * ---------------- INIT DATA to VAR ----------------
     */

    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", TAG));
        // The remote settings decide which buttons exist: the certificate enable flag shows or
        // hides both the list-level and the panel certificate buttons, and
        // getTicketSelectInstrument shows or hides the panel's open-ticket button.
        settings = RemoteConfiguration.AppSettings.Companion.get(this).getSettings();
        certificateSettings = RemoteConfiguration.AppSettings.Companion.get(this).getCertificate();
        binding.header.setOnActionListener(this::onBackPressed);
        binding.pageCertificateList.setOnClickListener(v -> actionCertificate(true));
        // All three error views retry the same profile request, because all three lists come from
        // one response.
        binding.pageInstrumentError.setOnClickListener(v -> profileRequest());
        binding.pageInterfaceError.setOnClickListener(v -> profileRequest());
        binding.pageModuleError.setOnClickListener(v -> profileRequest());
        binding.windowActionClose.setOnClickListener(v -> onBackPressed());
        binding.windowActionNavOpen.setOnClickListener(v -> actionTicketOpen());
        binding.windowActionNavList.setOnClickListener(v -> actionTicketList());
        binding.windowActionNavCertificate.setOnClickListener(v -> actionCertificate(false));

        binding.pageCertificateList.setVisibility(certificateSettings.getEnable() ? View.VISIBLE : View.GONE);
        // The interface and module sections stay hidden until interfaceShow or moduleShow decides
        // their visibility from the loaded data.
        binding.pageInterfaceLayout.setVisibility(View.GONE);
        binding.pageModuleLayout.setVisibility(View.GONE);
        binding.windowActionLayout.setVisibility(View.GONE);
        binding.windowActionNavOpen.setVisibility(settings.getTicketSelectInstrument() ? View.VISIBLE : View.GONE);
        binding.windowActionNavCertificate.setVisibility(certificateSettings.getEnable() ? View.VISIBLE : View.GONE);
        // Placeholder text stays in a customer field if the response has no customer data.
        binding.pageCustomerName.setText(Tools.getString(this, R.string.dialog_loading));
        binding.pageCustomerAddress.setText(Tools.getString(this, R.string.dialog_loading));
        binding.pageCustomerPhone.setText(Tools.getString(this, R.string.dialog_loading));

        gson = new Gson();
        currentPage = 0;

        // actionInit must run before anything can call actionOpen, because actionOpen uses
        // windowActionAnimation. Rows, and therefore taps, only appear after profileRequest
        // succeeds, so this order keeps the animation ready in time.
        actionInit();
        profileRequest();
    }

    /**
     * Resets all three sections to their loading state before the request, so a retry from an
     * error view starts from a clean display. The request is sent with the stored API token.
     */
    private void profileRequest() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "List Request", "progress"));
        binding.pageInstrumentEmpty.setVisibility(View.GONE);
        binding.pageInstrumentError.setVisibility(View.GONE);
        binding.pageInstrumentLoading.setVisibility(View.VISIBLE);
        binding.pageInterfaceLayout.setVisibility(View.GONE);
        binding.pageInterfaceEmpty.setVisibility(View.GONE);
        binding.pageInterfaceError.setVisibility(View.GONE);
        binding.pageInterfaceLoading.setVisibility(View.VISIBLE);
        binding.pageModuleLayout.setVisibility(View.GONE);
        binding.pageModuleEmpty.setVisibility(View.GONE);
        binding.pageModuleError.setVisibility(View.GONE);
        binding.pageModuleLoading.setVisibility(View.VISIBLE);
        ServerAccess.Call(this, "GET", URLApiHandler.PROFILE(this), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.Listener() {
            @Override
            public void OnRequestSuccess(ResponseData data) {
                binding.pageInstrumentLoading.setVisibility(View.GONE);
                binding.pageInterfaceLoading.setVisibility(View.GONE);
                binding.pageModuleLoading.setVisibility(View.GONE);
                try {
                    // The raw result string is parsed and unwrapped by Tools.JsonGetObjectData,
                    // then Gson maps that object onto Profile. A JSONException from either step
                    // lands in the catch, which shows the error view in all three sections.
                    final JSONObject mainJSON = Tools.JsonGetObjectData(new JSONObject(data.getResultData()));

                    final Profile profile = gson.fromJson(mainJSON.toString(), Profile.class);
                    if (profile.getCustomerJSON() != null && profile.getCustomerJSON().getData() != null) {
                        final Customer customer = profile.getCustomerJSON().getData();
                        // Each field falls back to the loading text when the server value is
                        // empty. For example, an empty address leaves the address field reading as
                        // loading while the name is filled in.
                        binding.pageCustomerName.setText(!TextUtils.isEmpty(customer.getName()) ? customer.getName() : Tools.getString(InstrumentListActivity.this, R.string.dialog_loading));
                        binding.pageCustomerAddress.setText(!TextUtils.isEmpty(customer.getAddress()) ? customer.getAddress() : Tools.getString(InstrumentListActivity.this, R.string.dialog_loading));
                        binding.pageCustomerPhone.setText(!TextUtils.isEmpty(customer.getPhoneNumber()) ? customer.getPhoneNumber() : Tools.getString(InstrumentListActivity.this, R.string.dialog_loading));
                    }

                    // A missing wrapper or a null data array shows the empty view directly. A
                    // present but zero-length array goes through instrumentShow, which shows the
                    // same empty view.
                    if (profile.getInstrumentsArrayJSON() != null) {
                        if (profile.getInstrumentsArrayJSON().getData() != null) {
                            // The array is copied into a new ArrayList that replaces the previous
                            // one, so a retry replaces the rows instead of appending to them.
                            listInstrument = new ArrayList<>(Arrays.asList(profile.getInstrumentsArrayJSON().getData()));
                            instrumentShow();
                        } else binding.pageInstrumentEmpty.setVisibility(View.VISIBLE);
                    } else binding.pageInstrumentEmpty.setVisibility(View.VISIBLE);

                    if (profile.getInterfacesArrayJSON() != null) {
                        if (profile.getInterfacesArrayJSON().getData() != null) {
                            listInterface = new ArrayList<>(Arrays.asList(profile.getInterfacesArrayJSON().getData()));
                            interfaceShow();
                        } else binding.pageInterfaceEmpty.setVisibility(View.VISIBLE);
                    } else binding.pageInterfaceEmpty.setVisibility(View.VISIBLE);

                    if (profile.getModulesArrayJSON() != null) {
                        if (profile.getModulesArrayJSON().getData() != null) {
                            listModule = new ArrayList<>(Arrays.asList(profile.getModulesArrayJSON().getData()));
                            moduleShow();
                        } else binding.pageModuleEmpty.setVisibility(View.VISIBLE);
                    } else binding.pageModuleEmpty.setVisibility(View.VISIBLE);

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "List Request", "complete"));
                } catch (JSONException e) {
                    Log.e(TAG, "OnRequestSuccess: " + e.getMessage(), e);
                    binding.pageInstrumentError.setVisibility(View.VISIBLE);
                    binding.pageInterfaceError.setVisibility(View.VISIBLE);
                    binding.pageModuleError.setVisibility(View.VISIBLE);
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "List Request", e.getMessage()));
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }

            @Override
            public void OnRequestFailed(ResponseData data) {
                // On failure all three sections switch from loading to error. Server errors are
                // tagged through FIREBASE_KEY_SET before the exception is recorded.
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(data, TAG, "List Request", data.getMessage()));
                binding.pageInstrumentLoading.setVisibility(View.GONE);
                binding.pageInstrumentError.setVisibility(View.VISIBLE);
                binding.pageInterfaceLayout.setVisibility(View.GONE);
                binding.pageInterfaceLoading.setVisibility(View.GONE);
                binding.pageInterfaceError.setVisibility(View.VISIBLE);
                binding.pageModuleLayout.setVisibility(View.GONE);
                binding.pageModuleLoading.setVisibility(View.GONE);
                binding.pageModuleError.setVisibility(View.VISIBLE);
                if (data.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(data);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(data.getServerException()));
                }
                // The toast is shown only when ERROR_SERVER_AUTH_EXPIRED returns false for this
                // response.
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(InstrumentListActivity.this, data.getResultData()))
                    Toast.makeText(InstrumentListActivity.this, Tools.JsonGetErrorMessageForce(InstrumentListActivity.this, data.getResultData()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the empty view is toggled for instruments; the instrument section's layout is never
     * hidden in this class. With zero instruments the empty view shows and the adapter is still
     * attached with no rows.
     */
    private void instrumentShow() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Instrument", "Show"));
        binding.pageInstrumentEmpty.setVisibility(listInstrument.size() <= 0 ? View.VISIBLE : View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InstrumentListActivity.this, LinearLayoutManager.VERTICAL, false);
        // The adapter gets the instrument list, null for the other two lists and the instrument
        // section colour. Only onSelectInstrument acts; the other two callbacks are left empty for
        // this list.
        final InstrumentListAdapter adapter = new InstrumentListAdapter(this, listInstrument, null, null, getResources().getColor(R.color.profile_instrument), new InstrumentListAdapter.Listener() {
            @Override
            public void onSelectInstrument(Instruments instruments) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Instrument", "Selecting"));
                // A null item is ignored. Clearing the interface and module selections makes
                // actionOpen title the panel from the instrument, and lets the ticket and
                // certificate actions see only this item.
                if (instruments == null) return;
                selectedInstrument = instruments;
                selectedInterface = null;
                selectedModule = null;
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Instrument", "Show Window"));
                actionOpen();
            }

            @Override
            public void onSelectInterface(com.solvifen.stscustomer.model.Interface anInterface) {

            }

            @Override
            public void onSelectModule(Module module) {

            }
        });
        binding.pageInstrumentList.setLayoutManager(linearLayoutManager);
        binding.pageInstrumentList.setAdapter(adapter);
    }

    private void interfaceShow() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Interface", "Show"));
        // Unlike the instrument section, the whole interface layout is hidden when the list is
        // empty. For example, 0 interfaces gives layout GONE and empty view VISIBLE, while 3
        // interfaces gives the reverse.
        binding.pageInterfaceLayout.setVisibility(listInterface.size() <= 0 ? View.GONE : View.VISIBLE);
        binding.pageInterfaceEmpty.setVisibility(listInterface.size() <= 0 ? View.VISIBLE : View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InstrumentListActivity.this, LinearLayoutManager.VERTICAL, false);
        final InstrumentListAdapter adapter = new InstrumentListAdapter(this, null, listInterface, null, getResources().getColor(R.color.profile_interface), new InstrumentListAdapter.Listener() {
            @Override
            public void onSelectInstrument(Instruments instruments) {

            }

            @Override
            public void onSelectInterface(com.solvifen.stscustomer.model.Interface anInterface) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Interface", "Selecting"));
                // Same selection rule as for instruments: only the interface stays set, so
                // actionOpen titles the panel with its code.
                if (anInterface == null) return;
                selectedInstrument = null;
                selectedInterface = anInterface;
                selectedModule = null;
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Interface", "Show Window"));
                actionOpen();
            }

            @Override
            public void onSelectModule(Module module) {

            }
        });
        binding.pageInterfaceList.setLayoutManager(linearLayoutManager);
        binding.pageInterfaceList.setAdapter(adapter);
    }

    private void moduleShow() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Module", "Show"));
        // Uses the same show-or-hide rule as interfaces, based on listModule's size.
        binding.pageModuleLayout.setVisibility(listModule.size() <= 0 ? View.GONE : View.VISIBLE);
        binding.pageModuleEmpty.setVisibility(listModule.size() <= 0 ? View.VISIBLE : View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InstrumentListActivity.this, LinearLayoutManager.VERTICAL, false);
        final InstrumentListAdapter adapter = new InstrumentListAdapter(this, null, null, listModule, getResources().getColor(R.color.profile_module), new InstrumentListAdapter.Listener() {
            @Override
            public void onSelectInstrument(Instruments instruments) {

            }

            @Override
            public void onSelectInterface(com.solvifen.stscustomer.model.Interface anInterface) {

            }

            @Override
            public void onSelectModule(Module module) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Module", "Selecting"));
                // Only the module stays set, so actionOpen titles the panel with its version.
                if (module == null) return;
                selectedInstrument = null;
                selectedInterface = null;
                selectedModule = module;
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Module", "Show Window"));
                actionOpen();
            }
        });
        binding.pageModuleList.setLayoutManager(linearLayoutManager);
        binding.pageModuleList.setAdapter(adapter);
    }

    /*
     * ---------------- WINDOW ACTION ----------------
     */

    private AnimationHandler.SlideAnimation windowActionAnimation;

    /**
     * Builds the slide animation from the dimmed backdrop layout, the panel that moves and the two
     * backdrop colours. The show and hide movements are set before init() so the animation starts
     * with them in place.
     */
    private void actionInit() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Window Action"));
        windowActionAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowActionLayout, binding.windowActionPanel, R.color.blackTrans2, R.color.trans);
        windowActionAnimation.setMovementShow(4097);
        windowActionAnimation.setMovementHide(4097);
        windowActionAnimation.init();
    }

    private void actionOpen() {
        // The title comes from the first non-null selection, checked in the order instrument (its
        // toString), interface (its code), module (its version). With no selection the method
        // returns and the panel stays hidden.
        if (selectedInstrument != null) binding.windowActionTitle.setText(selectedInstrument.toString());
        else if (selectedInterface != null) binding.windowActionTitle.setText(selectedInterface.getCode());
        else if (selectedModule != null) binding.windowActionTitle.setText(selectedModule.getVersion());
        else return;
        // The layout is made visible before show runs, and currentPage becomes 1 so that back
        // presses close the panel instead of the screen.
        binding.windowActionLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
        windowActionAnimation.show(null);
    }

    private void actionClose() {
        // The layout is hidden and currentPage reset only when the animation completes. A back
        // press during the hide animation therefore still sees page 1 and calls actionClose again.
        windowActionAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationRepeat() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowActionLayout.setVisibility(View.GONE);
                currentPage = 0;
            }
        });
    }

    /**
     * Requests ticket data for the selected instrument's id while a progress dialog is shown. On
     * success the JSON is mapped to InstrumentScanData and the ticket-open screen starts with a
     * flow tag. The panel and the selection stay as they are.
     */
    private void actionTicketOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Open Ticket", "Get instrument data"));
        // Ticket lookup needs an instrument; interfaces and modules have none
        if (selectedInstrument == null) return;
        ApiRequest.Instance.create(this)
                .route(RouteList.Companion.selectInstrumentTicket(selectedInstrument.getId()))
                .addDialog(this, Tools.getString(this, R.string.ticket_instrument_scan_search))
                .execute(new ApiRequest.Listener() {

                    @Override
                    public void onRequestSuccess(ApiData apiData) {
                        try {
                            FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Open Ticket", "Complete"));

                            final JSONObject jsonData = apiData.getJSONObjectData();
                            final InstrumentScanData scanData = new Gson().fromJson(jsonData.toString(), InstrumentScanData.class);
                            TicketOpenInstrumentActivity.Companion.start(InstrumentListActivity.this, scanData, "flow_nav_list_instrument", 0, 0, false);
                        } catch (JSONException e) {
                            Log.e(TAG, "onRequestSuccess: ", e);
                            FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Open Ticket", e.getMessage()));
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Toast.makeText(InstrumentListActivity.this, Tools.getString(InstrumentListActivity.this, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onRequestFailed(ApiData apiData) {
                        FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Open Ticket", apiData.errorMessage(InstrumentListActivity.this)));
                        if (apiData.isServerError()) {
                            Utils.Companion.firebaseErrorKeys(apiData);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(apiData.serverExceptionMessage()));
                        }
                        // While the session is still authenticated the error is only shown as a
                        // toast; otherwise Utils.Companion.forceLogin is called instead.
                        if (apiData.isAuthenticated(InstrumentListActivity.this))
                            Toast.makeText(InstrumentListActivity.this, apiData.errorMessage(InstrumentListActivity.this), Toast.LENGTH_SHORT).show();
                        else Utils.Companion.forceLogin(InstrumentListActivity.this);
                    }

                    @Override
                    public void onRequestProgress(int bytesWritten, int totalSize, int progress) {

                    }

                    @Override
                    public void onValidatorFailed(@Nullable String message) {

                    }

                });
    }

    private void actionTicketList() {
        // With the panel open this goes to actionClose, which does not clear the selections, so
        // the selected item is still passed to the ticket list below.
        onBackPressed();
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Window Action", "Search data to Ticket List"));
        // All three selections are passed, and at most one of them is non-null.
        TicketListActivity.Start(this, null, null, selectedInstrument, selectedInterface, selectedModule, 0, 0, false);
    }

    private void actionCertificate(boolean fromList) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Window Action", "Certificate"));
        // The list-level button passes no selection. The panel button first closes the panel, then
        // passes the current selection, which closing leaves intact.
        if (fromList) InstrumentCertificateActivity.Start(this, null, null, null, 0, 0, false);
        else {
            onBackPressed();
            InstrumentCertificateActivity.Start(this, selectedInstrument, selectedInterface, selectedModule, 0, 0, false);
        }
    }

    @Override
    public void onBackPressed() {
        // The header action and the panel's close button also end up here, so they follow the same
        // page rule. Only 0 and 1 are ever assigned to currentPage; any other value would do
        // nothing.
        switch (currentPage) {
            case 0:
                super.onBackPressed();
                // finish is called after the default back handling, so the screen closes even if
                // that handling does not finish it.
                finish();
                break;
            case 1:
                actionClose();
                break;
        }
    }

}
