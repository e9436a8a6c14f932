/*
 * Lists certificates from a paged server API, eight per request, optionally filtered by an
 * instrument, interface or module passed in the launching intent. The user can view a certificate
 * in an in-app PDF viewer or download its certificate or sticker file. One activity drives several
 * overlay windows: the option menu, the viewer, download progress and download result. The integer
 * currentPage records which window is on top so onBackPressed can close it. The certificate and
 * sticker flows share the progress and result windows and the same file fields, and
 * isDownloadingCertificate decides which flow the shared buttons act on.
 */
package com.solvifen.stscustomer.Activity.Instruments.Certificate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityInstrumentCertificateBinding;
import com.solvifen.stscustomer.model.InstrumentCertificate;
import com.solvifen.stscustomer.model.Instruments;
import com.solvifen.stscustomer.model.Interface;
import com.solvifen.stscustomer.model.Module;
import com.solvifen.stscustomer.model.ResponseData;
import com.solvifen.stscustomer.utils.AnimationHandler;
import com.solvifen.stscustomer.utils.CacheHandler;
import com.solvifen.stscustomer.utils.RemoteConfiguration;
import com.solvifen.stscustomer.utils.ServerAccess;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.URLApiHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setup runs from onStart rather than onCreate and is guarded by firstInit. The download launchers
 * and animations are created inside that setup, so every download path depends on init having run
 * first.
 */
public class InstrumentCertificateActivity extends AppCompatActivity {

    // Object Data
    private static final String TAG = "InstrumentCertificate";
    /**
     * Inflated in onCreate; every widget access in this class goes through it, so nothing may
     * touch the views before onCreate has run.
     */
    private ActivityInstrumentCertificateBinding binding;

    // Object Variable
    private Gson gson;
    /**
     * Set on the first onStart so init runs once per instance. onStart runs again each time the
     * user returns from the document picker, an external viewer app or another screen.
     */
    private boolean firstInit = false;
    /**
     * Which overlay is on top: 0 the list, 1 the in-app viewer, 2 the option window, 3 the
     * download progress window, 4 the download result window. onBackPressed switches on this
     * value, so every method that shows or hides an overlay must keep it in step.
     */
    private int currentPage = 0;
    /**
     * Chooses which flow the shared cancel, retry, close and open buttons and the back key act on.
     * Each flow's start method sets it: true for the certificate, false for the sticker.
     */
    private boolean isDownloadingCertificate = false;
    /**
     * Remote configuration read in init and in the two start methods: the certificate and sticker
     * name templates, extensions and MIME types.
     */
    private RemoteConfiguration.AppSettings.Certificate settings;
    /**
     * These come from the intent when present. Each one present adds its id as a filter to every
     * list request, while the header shows only the first non-null of instrument, interface and
     * module.
     */
    private Instruments dataInstrument = null;
    private Interface dataInterface = null;
    private Module dataModule = null;
    /**
     * Backing list handed to the adapter. listInit swaps in a new list and a new adapter together,
     * so the two are always replaced as a pair.
     */
    private ArrayList<InstrumentCertificate> listCertificate = new ArrayList<>();
    private InstrumentCertificateAdapter pageAdapter;
    /**
     * Row chosen in the option window. viewOpen, convertFileName and both download requests read
     * it, and it stays set after the window closes.
     */
    private InstrumentCertificate selectedCertificate = null;
    /**
     * Default before any download. Each start method overwrites it with the configured certificate
     * or sticker MIME type, and the open intents use the last value written.
     */
    private String fileMime = "application/pdf";
    /**
     * Describe the file of the current download and are set by the start methods. The picker
     * callback may replace filePath with a path resolved from the picked URI, and a retry reuses
     * all of them unchanged.
     */
    private String fileRoot, fileName, filePath, fileExtension;
    /**
     * Target of the download and of the open intent. It is first parsed from the default path,
     * then replaced by the document URI the picker returns.
     */
    private Uri fileUri;

    // Object Feature
    private int currentListOffset = 0;
    /**
     * Set by listRefresh so the next successful response rebuilds the list instead of appending to
     * it. The paging offset is reset to 0 at the same time.
     */
    private boolean onListRefresh = false;
    /**
     * True after a page comes back empty; OnLastPosition then stops requesting pages until a
     * refresh clears it.
     */
    private boolean onListReachMax = false;
    private ProgressDialog dialog;
    /**
     * optionAnimation slides the option window. downloadLoadingAnimation is created in
     * downloadCertificateInit and downloadResultAnimation in downloadStickerInit, yet both flows
     * use each of them.
     */
    private AnimationHandler.SlideAnimation optionAnimation, downloadLoadingAnimation, downloadResultAnimation;

    /**
     * Registered in the two download init methods. Each callback starts its own flow's request
     * only when the picker returns a document URI.
     */
    private ActivityResultLauncher<Intent> certificateStorageRequest;
    private ActivityResultLauncher<Intent> stickerStorageRequest;
    /**
     * Kept while a download runs so cancel can reach it. It is set to null on success or after a
     * cancel, and a later cancel press then does nothing for that flow.
     */
    private ServerAccess.RequestDownload certificateDownloader, stickerDownloader;

    /**
     * Puts each non-null object in the intent as a parcelable extra. A requestCode of 0 means a
     * plain start with no result expected, and a flag of 0 leaves the intent flags untouched.
     * finish closes the caller after the launch. Example: Start(this, instrument, null, null, 0,
     * 0, false) shows only that instrument's certificates and keeps the caller on the back stack.
     */
    public static void Start(Activity activity, Instruments objInstrument, Interface objInterface, Module objModule, int requestCode, int flag, boolean finish) {
        Intent openPage = new Intent(activity, InstrumentCertificateActivity.class);
        if(objInstrument != null) {
            openPage.putExtra("instrument_data", objInstrument);
        }
        if(objInterface != null) {
            openPage.putExtra("interface_data", objInterface);
        }
        if(objModule != null) {
            openPage.putExtra("module_data", objModule);
        }
        if(flag != 0) {
            openPage.setFlags(flag);
        }
        if(requestCode != 0) {
            activity.startActivityForResult(openPage, requestCode);
        }
        else {
            activity.startActivity(openPage);
        }
        if(finish)
            activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInstrumentCertificateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The result stays canceled for any caller that used a request code; no other line in this
        // class sets a result.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!firstInit) {
            firstInit = true;
            init();
        }
    }

    private void init() {

        // Crashlytics breadcrumbs like this one are attached to later crash and exception reports
        // and do not change behavior.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "InstrumentCertificateActivity"));

        Intent getIntent = getIntent();
        if(getIntent != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "get Intent Data"));
            // Each extra is read only when present, so missing ones leave their field null. With
            // none given, init falls through to the search-all layout.
            if(getIntent.hasExtra("instrument_data")) {
                dataInstrument = getIntent.getParcelableExtra("instrument_data");
            }
            if(getIntent.hasExtra("interface_data")) {
                dataInterface = getIntent.getParcelableExtra("interface_data");
            }
            if(getIntent.hasExtra("module_data")) {
                dataModule = getIntent.getParcelableExtra("module_data");
            }
        }

        // Must be loaded before the view-option check below and before either start method builds
        // a file name.
        settings = RemoteConfiguration.AppSettings.Companion.get(this).getCertificate();

        // The header action and the option window's close button both route through onBackPressed.
        // They close whatever currentPage says is on top rather than always leaving the screen.
        binding.header.setOnActionListener(this::onBackPressed);
        binding.pageRefresh.setOnRefreshListener(this::listRefresh);
        // The keyboard's search action hides the keyboard and runs the same search as the button.
        // Returning true only for IME_ACTION_SEARCH lets other editor actions keep their default
        // handling.
        binding.pageSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean returnValue = false;
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Tools.HideKeyboard(InstrumentCertificateActivity.this, binding.pageSearchInput, true);
                    listSearch();
                    returnValue = true;
                }
                return returnValue;
            }
        });

        binding.pageSearchBtn.setOnClickListener(view -> listSearch());
        binding.windowOptionClose.setOnClickListener(view -> onBackPressed());
        binding.windowOptionView.setOnClickListener(view -> optionAction(0));
        binding.windowOptionCertificate.setOnClickListener(view -> optionAction(1));
        binding.windowOptionSticker.setOnClickListener(view -> optionAction(2));

        // The progress and result windows are shared by both flows. Each button reads
        // isDownloadingCertificate, as set by the last start method, to pick the certificate or
        // sticker handler.
        binding.windowDownloadLoadingCancel.setOnClickListener(view -> {
            if(isDownloadingCertificate) {
                downloadCertificateCancel();
            }
            else {
                downloadStickerCancel();
            }
        });
        binding.windowDownloadLoadingRetry.setOnClickListener(view -> {
            if(isDownloadingCertificate) {
                downloadCertificateRetry();
            }
            else {
                downloadStickerRetry();
            }
        });
        binding.windowDownloadResultNavClose.setOnClickListener(view -> {
            if(isDownloadingCertificate) {
                downloadCertificateClose();
            }
            else {
                downloadStickerClose();
            }
        });
        binding.windowDownloadResultNavOpen.setOnClickListener(view -> {
            if(isDownloadingCertificate) {
                downloadCertificateOpen();
            }
            else {
                downloadStickerOpen();
            }
        });

        // The in-app viewer renders PDF only, so the view option is hidden when the configured
        // certificate MIME type is anything else.
        binding.windowOptionView.setVisibility(settings.getCertificateMime().equals("application/pdf") ? View.VISIBLE : View.GONE);

        // With a target object, the search bar is hidden and a fixed header shows that object. The
        // chain checks instrument, then interface, then module, so only the first non-null one is
        // displayed. Without any, the search bar shows and the list covers all certificates.
        if(dataInstrument != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "data instrument detected"));
            binding.pageInstrumentLayout.setVisibility(View.VISIBLE);
            binding.pageSearchLayout.setVisibility(View.GONE);
            binding.pageInstrumentLogo.setImageResource(R.drawable.design_instrument);
            binding.pageInstrumentTitle.setText(Tools.getString(this, R.string.instrument_list_instrument));
            binding.pageInstrumentName.setText(dataInstrument.getSerialNumber());
            binding.pageInstrumentType.setVisibility(View.VISIBLE);
            binding.pageInstrumentType.setText(dataInstrument.getContractType() + " - " + dataInstrument.getType());
        }
        else if(dataInterface != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "data interface detected"));
            binding.pageInstrumentLayout.setVisibility(View.VISIBLE);
            binding.pageSearchLayout.setVisibility(View.GONE);
            binding.pageInstrumentLogo.setImageResource(R.drawable.design_interfaces);
            binding.pageInstrumentTitle.setText(Tools.getString(this, R.string.instrument_list_interface));
            binding.pageInstrumentName.setText(dataInterface.getCode());
            binding.pageInstrumentType.setVisibility(View.GONE);
        }
        else if(dataModule != null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "data module detected"));
            binding.pageInstrumentLayout.setVisibility(View.VISIBLE);
            binding.pageSearchLayout.setVisibility(View.GONE);
            binding.pageInstrumentLogo.setImageResource(R.drawable.design_modules);
            binding.pageInstrumentTitle.setText(Tools.getString(this, R.string.instrument_list_module));
            binding.pageInstrumentName.setText(dataModule.getVersion());
            binding.pageInstrumentType.setVisibility(View.GONE);
        }
        else {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "show all certificate"));
            binding.pageInstrumentLayout.setVisibility(View.GONE);
            binding.pageSearchLayout.setVisibility(View.VISIBLE);
        }

        // All overlays start hidden; each is shown by its own open method, which also sets
        // currentPage.
        binding.windowOptionLayout.setVisibility(View.GONE);
        binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
        binding.windowDownloadResultLayout.setVisibility(View.GONE);

        gson = new Gson();
        dialog = new ProgressDialog(this);

        // Order matters here. listInit must create the list and adapter before listRequest's
        // response adds to them. Each download init creates one animation that both flows use, so
        // both must run before any download starts.
        listInit();
        listRequest();
        optionInit();
        downloadCertificateInit();
        downloadStickerInit();
    }

    // list window
    private void listInit() {

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "List Certificate"));

        // A fresh list and adapter replace the previous ones, which is how a refresh drops the old
        // rows.
        listCertificate = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pageAdapter = new InstrumentCertificateAdapter(this, listCertificate, new InstrumentCertificateAdapter.Listener() {
            @Override
            public void OnSelectItem(InstrumentCertificate objData) {
                if(objData == null)
                    return;

                // Selecting a row opens the option window for it rather than acting on it
                // directly.
                optionOpen(objData);
            }

            @Override
            public void OnLastPosition() {
                // Loads the next page of 8 when the last row is reached, unless the last response
                // came back empty. The offset moves forward by 8 before the size check, and a
                // request is only sent once the list holds at least one full page and no page is
                // loading.
                if(!onListReachMax && !binding.pageRefresh.isRefreshing()) {
                    currentListOffset += 8;
                    if(listCertificate.size() >= 8) {
                        listRequest();
                    }
                }
            }
        });

        binding.pageList.setLayoutManager(layoutManager);
        binding.pageList.setAdapter(pageAdapter);
    }

    private void listRefresh() {
        // Restarts paging at offset 0 and clears the end-of-list flag. The current rows stay on
        // screen until a successful response makes listInit replace them.
        currentListOffset = 0;
        onListRefresh = true;
        onListReachMax = false;
        listRequest();
    }

    private void listSearch() {
        // A search is just a refresh, since listRequest reads the search box text on every
        // request.
        listRefresh();
    }

    private void listRequest() {

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "List", "progress"));

        // The refresh spinner doubles as the loading flag: OnLastPosition will not page while it
        // shows, which keeps two page requests from overlapping.
        binding.pageRefresh.setRefreshing(true);
        // Asks for a limit of 8 at the current offset; with offset 16 the request covers rows 16
        // to 23. Every target id present is then added as a filter.
        String url = URLApiHandler.QUERY_OFFSET(URLApiHandler.INSTRUMENT_CERTIFICATE_LIST(this), 8, currentListOffset);
        if(dataInstrument != null)
            url = URLApiHandler.QUERY_INSTRUMENT_ID(url, dataInstrument.getId());
        if(dataInterface != null)
            url = URLApiHandler.QUERY_INTERFACE_ID(url, dataInterface.getId());
        if(dataModule != null)
            url = URLApiHandler.QUERY_MODULE_ID(url, dataModule.getId());

        // The search box is read at request time, so every later page of a search carries the same
        // term. With an empty box the plain filtered URL is used.
        ServerAccess.Call(this, "GET",
                TextUtils.isEmpty(binding.pageSearchInput.getText().toString()) ? url : URLApiHandler.QUERY_SEARCH(url, binding.pageSearchInput.getText().toString()),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this), null,
                new ServerAccess.Listener() {
                    @Override
                    public void OnRequestSuccess(ResponseData result) {
                        binding.pageRefresh.setRefreshing(false);
                        try {
                            JSONObject getResults = new JSONObject(result.getResultData());
                            JSONArray getArray = Tools.JsonGetArrayData(getResults);
                            // Rows are parsed into a temporary list first, so a malformed element
                            // stops the whole page before anything is added to the shown list.
                            ArrayList<InstrumentCertificate> tempData = new ArrayList<>();
                            for(int i = 0; i < getArray.length(); i++) {
                                JSONObject getIndex = getArray.getJSONObject(i);
                                InstrumentCertificate objData = gson.fromJson(getIndex.toString(), InstrumentCertificate.class);
                                tempData.add(objData);
                            }
                            // The list is rebuilt for a refresh only after the whole page parsed,
                            // so the new first page replaces the old rows in one step.
                            if(onListRefresh) {
                                onListRefresh = false;
                                listInit();
                            }
                            // An empty page marks the end of the list and stops further paging
                            // until the next refresh. The empty placeholder hides when a page brings
                            // items, and only shows when nothing has been loaded at all.
                            if(tempData.size() > 0) {
                                binding.pageEmpty.setVisibility(View.GONE);
                                listCertificate.addAll(tempData);
                                pageAdapter.notifyDataSetChanged();
                                onListReachMax = false;
                            }
                            else {
                                binding.pageEmpty.setVisibility(listCertificate.size() > 0 ? View.GONE : View.VISIBLE);
                                onListReachMax = true;
                            }

                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(result, TAG, "List", "Complete"));
                        }
                        catch (JSONException e) {
                            Log.e(TAG, "listRequest OnRequestSuccess: " + e.getMessage(), e);
                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(result, TAG, "List", e.getMessage()));
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }

                    @Override
                    public void OnRequestFailed(ResponseData result) {
                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(result, TAG, "List", result.getMessage()));

                        binding.pageRefresh.setRefreshing(false);
                        // A failed refresh keeps the current list, so paging continues after the
                        // items already shown.
                        if(onListRefresh) {
                            onListRefresh = false;
                            // With 20 rows shown the offset becomes 12. The next OnLastPosition
                            // adds 8 and asks for offset 20, right after the last row. With 5 rows
                            // it becomes 0.
                            currentListOffset = Math.max(0, listCertificate.size() - 8);
                        }
                        // Only server-side errors are recorded as exceptions; every failure shows
                        // a toast built from the response body.
                        if(result.isServerError()) {
                            ServerAccess.FIREBASE_KEY_SET(result);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(result.getServerException()));
                        }
                        Toast.makeText(InstrumentCertificateActivity.this, Tools.JsonGetErrorMessageForce(InstrumentCertificateActivity.this, result.getResultData()), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // option window
    private void optionInit() {
        // The option window is a slide-in panel over a dimmed layout, and this one animation
        // object is reused for every show and hide.
        optionAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowOptionLayout, binding.windowOptionPanel, R.color.blackTrans2, R.color.trans);
        optionAnimation.setMovementShow(4097);
        optionAnimation.setMovementHide(4097);
        optionAnimation.init();
    }

    private void optionOpen(InstrumentCertificate objData) {
        if(objData == null)
            return;

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Option", "Show window"));

        // The row is stored before the window shows, so the option actions and convertFileName all
        // work on it. Page 2 makes back close this window.
        selectedCertificate = objData;
        binding.windowOptionLayout.setVisibility(View.VISIBLE);
        currentPage = 2;
        binding.windowOptionNumber.setText(selectedCertificate.getNumber());
        optionAnimation.show(null);
    }

    private void optionAction(int id) {

        // Ids: 0 view in app, 1 download certificate, 2 download sticker, anything else closes the
        // window. The first three hide the panel with no listener, so currentPage stays 2 until
        // the next step sets its own value.
        switch (id) {
            case 0: {
                optionAnimation.hide(null);
                viewOpen();
                break;
            }
            case 1: {
                optionAnimation.hide(null);
                downloadCertificateStart();
                break;
            }
            case 2: {
                optionAnimation.hide(null);
                downloadStickerStart();
                break;
            }
            case 3:
            default: {
                optionClose();
                break;
            }
        }
    }

    private void optionClose() {
        // The layout is hidden and the page reset only after the slide-out finishes, so a back
        // press during the animation still sees page 2.
        optionAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowOptionLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    // view document
    private void viewOpen() {

        // Nothing happens with no selection or an empty file URL, though the option window is
        // already sliding out at that point.
        if(selectedCertificate == null)
            return;
        if(TextUtils.isEmpty(selectedCertificate.getUrlFile()))
            return;

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "View", "progress"));

        binding.viewLayout.setVisibility(View.VISIBLE);
        // Page 1 lets back close the viewer even while the document is still loading.
        currentPage = 1;
        // recycle clears the previous document so an old certificate is not shown while the new
        // stream loads. The loading indicator stays up until loadComplete fires.
        binding.viewPdf.recycle();
        binding.viewLoading.setVisibility(View.VISIBLE);

        // The file URL is fetched with the account API token, and the answer arrives on one of the
        // two listener methods below.
        ServerAccess.GetAccessStream(this, "GET", selectedCertificate.getUrlFile(), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, new ServerAccess.StreamListener() {
            @Override
            public void OnResultStream(ResponseData result) {

                // A result without a stream is treated as a failure: it is reported, a toast is
                // shown and the viewer closes, which returns currentPage to 0.
                if(result.getInputStream() == null) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(result, TAG, "View", "InputStream is null"));
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException("InputStream is null"));
                    Toast.makeText(InstrumentCertificateActivity.this, Tools.getString(InstrumentCertificateActivity.this, R.string.toast_error_parse_json_failed), Toast.LENGTH_SHORT).show();
                    viewClose();
                    return;
                }

                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(result, TAG, "View", "Complete"));

                // The viewer reads the stream directly, scrolling vertically from the first page
                // without rendering annotations.
                binding.viewPdf.fromStream(result.getInputStream())
                        .enableSwipe(true) // allows to block changing pages using swipe
                        .swipeHorizontal(false)
                        .enableDoubletap(true)
                        .defaultPage(0)
                        .onDraw(null)
                        // allows to draw something on the current page, usually visible in the middle of the screen
                        .onDrawAll(null)
                        // allows to draw something on all pages, separately for every page. Called only for visible pages
                        .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                        .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                        .password(null)
                        .scrollHandle(null)
                        .spacing(0) // in dp
                        .onLoad(new OnLoadCompleteListener() {
                            @Override
                            public void loadComplete(int nbPages) {
                                binding.viewLoading.setVisibility(View.GONE);
                            }
                        })
                        .load();
            }

            @Override
            public void OnStreamError(ResponseData result) {

                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(result, TAG, "View", result.getMessage()));

                if(result.isServerError()) {
                    ServerAccess.FIREBASE_KEY_SET(result);
                    FirebaseCrashlytics.getInstance().recordException(new RuntimeException(result.getServerException()));
                }
                Toast.makeText(InstrumentCertificateActivity.this, Tools.JsonGetErrorMessageForce(InstrumentCertificateActivity.this, result.getResultData()), Toast.LENGTH_SHORT).show();
                viewClose();
            }
        });
    }

    private void viewClose() {
        // Hides the viewer without recycling it; the next viewOpen does that.
        binding.viewLayout.setVisibility(View.GONE);
        currentPage = 0;
    }

    // download certificate window
    private void downloadCertificateInit() {
        // Created here but shared by both download flows; downloadStickerRequest shows and hides
        // it as well.
        downloadLoadingAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowDownloadLoadingLayout, binding.windowDownloadLoadingPanel, R.color.blackTrans2, R.color.trans);
        downloadLoadingAnimation.setMovementShow(4097);
        downloadLoadingAnimation.setMovementHide(4097);
        downloadLoadingAnimation.init();

        certificateStorageRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only an OK result carrying a document URI continues. If the user backs out of
                // the picker nothing happens, and currentPage keeps the value the option window
                // left.
                if(result != null && result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    fileUri = result.getData().getData();
                    // The picked content URI replaces the default location. filePath becomes
                    // whatever Tools.GetRealPathFromURI derives from it, and the result window
                    // later shows that path.
                    filePath = Tools.GetRealPathFromURI(InstrumentCertificateActivity.this, fileUri);
                    downloadCertificateRequest(false);
                }
            }
        });
    }

    private void downloadCertificateStart() {

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Certificate", "Create File"));

        // Marks the shared windows as belonging to the certificate flow before anything else, so
        // the cancel, retry, close and open buttons dispatch here.
        isDownloadingCertificate = true;
        // Default location in a folder named after the app under external storage. It is used as
        // is only below KitKat and is otherwise replaced by the picker's URI.
        fileRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name);
        fileName = convertFileName(settings.getCertificateName());
        fileExtension = settings.getCertificateExtension();
        fileMime = settings.getCertificateMime();
        // The extension is appended with no separator: name Cert_12-AB with extension .pdf gives
        // Cert_12-AB.pdf.
        filePath = fileRoot + File.separator + fileName + fileExtension;
        fileUri = Uri.parse(filePath);

        // From KitKat on, the user picks the save location with the system document creator. The
        // suggested title is fileName without the extension, and the MIME type comes from
        // settings.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(fileMime);
            intent.putExtra(Intent.EXTRA_TITLE, fileName);
            certificateStorageRequest.launch(intent);
        }
        else {
            downloadCertificateRequest(false);
        }
    }

    private void downloadCertificateRequest(boolean retry) {

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Certificate", "progress"));

        // Resets the shared progress window: error and retry hidden, cancel shown, bar
        // indeterminate at 0, size text "0 KB". A retry therefore starts from a clean state.
        binding.windowDownloadLoadingError.setVisibility(View.GONE);
        binding.windowDownloadLoadingRetry.setVisibility(View.GONE);
        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
        binding.windowDownloadLoadingBar.setProgress(0);
        binding.windowDownloadLoadingBar.setSecondaryProgress(0);
        binding.windowDownloadLoadingBar.setIndeterminate(true);
        binding.windowDownloadLoadingSize.setText("0 KB");
        binding.windowDownloadLoadingPercent.setVisibility(View.GONE);
        binding.windowDownloadLoadingTotal.setVisibility(View.GONE);
        binding.windowDownloadLoadingFileName.setText(fileName + fileExtension);

        // On a retry the window is already visible, so only a first attempt shows it. That first
        // attempt sets page 3, which makes the back key do nothing while downloading.
        if(!retry) {
            binding.windowDownloadLoadingLayout.setVisibility(View.VISIBLE);
            currentPage = 3;
            downloadLoadingAnimation.show(null);
        }

        // Transfers the selected certificate's file URL into fileUri and filePath, which requires
        // selectedCertificate to have been set by optionOpen. The returned handle is kept so
        // cancel can stop it.
        certificateDownloader = ServerAccess.requestDownloader(this, selectedCertificate.getUrlFile(),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this), fileUri, filePath, fileName, fileExtension, new ServerAccess.DownloadListener() {
                    @Override
                    public void OnDownloadSuccess(File file) {

                        // The progress layout is hidden at once, without its slide-out, and the
                        // result window is shown. The handle is cleared, so a later cancel press
                        // does nothing.
                        binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                        binding.windowDownloadResultLayout.setVisibility(View.VISIBLE);
                        currentPage = 4;

                        certificateDownloader = null;

                        Intent openFile = new Intent();
                        openFile.setAction(Intent.ACTION_VIEW);
                        openFile.setDataAndType(fileUri, fileMime);
                        openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // Open appears only if some installed app can view this URI and MIME type;
                        // otherwise Close is restyled as the single primary button.
                        if(openFile.resolveActivity(getPackageManager()) != null) {
                            binding.windowDownloadResultNavOpen.setVisibility(View.VISIBLE);
                            binding.windowDownloadResultNavClose.setVisibility(View.VISIBLE);
                            binding.windowDownloadResultNavClose.setBackground(null);
                            binding.windowDownloadResultNavClose.setTextColor(getResources().getColor(R.color.text_color_1));
                        }
                        else {
                            binding.windowDownloadResultNavOpen.setVisibility(View.GONE);
                            binding.windowDownloadResultNavClose.setVisibility(View.VISIBLE);
                            binding.windowDownloadResultNavClose.setBackgroundResource(R.drawable.curve_button_yes);
                            binding.windowDownloadResultNavClose.setTextColor(getResources().getColor(R.color.white));
                        }
                        binding.windowDownloadResultFileType.setImageResource(R.drawable.design_document);
                        binding.windowDownloadResultFileName.setText(fileName + fileExtension);
                        binding.windowDownloadResultMessage.setText(Tools.getString(InstrumentCertificateActivity.this, R.string.instrument_certificate_download_certificate_success));

                        // Shows filePath, which after the picker is the path derived from the URI
                        // rather than the default path.
                        binding.windowDownloadResultFolderName.setText(filePath);
                        downloadResultAnimation.show(null);

                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Certificate", "complete"));
                    }

                    @Override
                    public void OnDownloadProgress(int status, int currentSize, int totalSize) {

                        String getTotalSize = "";
                        if(Tools.GetSizeInKB(currentSize) < 1000) {
                            getTotalSize = String.valueOf(Tools.GetSizeInKB(currentSize)) + "KB";
                        }
                        else if(Tools.GetSizeInMB(currentSize) < 1000) {
                            getTotalSize = String.valueOf(Tools.GetSizeInMB(currentSize)) + "MB";
                        }
                        else {
                            getTotalSize = String.valueOf(Tools.GetSizeInGB(currentSize)) + "GB";
                        }

                        binding.windowDownloadLoadingSize.setText(getTotalSize);
                    }

                    @Override
                    public void OnDownloadFailed(ResponseData result) {

                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(result, TAG, "Certificate", result.getMessage()));

                        if(result.isServerError()) {
                            ServerAccess.FIREBASE_KEY_SET(result);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(result.getServerException()));
                        }
                        // The window stays up showing the error with Retry and Cancel, and the
                        // handle is still set, so Cancel has a downloader to call.
                        binding.windowDownloadLoadingError.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingRetry.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingBar.setProgress(0);
                    }
                });
    }

    private void downloadCertificateCancel() {
        // Cancel counts as done when the cancel call succeeds or the task already reports
        // cancelled. With no handle, as after a success or an earlier cancel, nothing happens.
        boolean cancelled = certificateDownloader != null && (certificateDownloader.cancel(false) || certificateDownloader.isCancelled());
        if(cancelled) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Certificate", "Cancelled"));
            certificateDownloader = null;
            Toast.makeText(InstrumentCertificateActivity.this, Tools.getString(InstrumentCertificateActivity.this, R.string.ticket_detail_download_cancel_message), Toast.LENGTH_SHORT).show();
            downloadLoadingAnimation.hide(new AnimationHandler.Listener() {
                @Override
                public void OnAnimationStart() {

                }

                @Override
                public void OnAnimationComplete() {
                    binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                    currentPage = 0;
                }

                @Override
                public void OnAnimationRepeat() {

                }
            });
            // Below Android R the file at filePath is deleted; from R on it is left in place.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                File file = new File(filePath);
                if(file.exists())
                    file.delete();
            }
        }
    }

    /**
     * Tries again with the same fileUri, filePath and name as the failed attempt, keeping the
     * progress window on screen.
     */
    private void downloadCertificateRetry() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Certificate", "Retry"));
        downloadCertificateRequest(true);
    }

    private void downloadCertificateClose() {
        // The result layout is hidden and the page reset once the slide-out completes.
        downloadResultAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowDownloadResultLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    private void downloadCertificateOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Certificate", "Open File"));

        Intent openFile = new Intent();
        openFile.setAction(Intent.ACTION_VIEW);
        openFile.setDataAndType(fileUri, fileMime);
        openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Repeats the viewer check from the success path. When a viewer starts, the result window
        // closes; when no app can open the file, a toast appears and the window stays.
        if(openFile.resolveActivity(getPackageManager()) != null) {

            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Certificate", "Opening"));

            startActivity(openFile);
            downloadCertificateClose();
        }
        else {

            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Certificate", "Open failed"));

            Toast.makeText(InstrumentCertificateActivity.this, Tools.getString(InstrumentCertificateActivity.this, R.string.toast_file_open_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    // download sticker window
    private void downloadStickerInit() {
        // Created here but also used by the certificate flow. This method and
        // downloadCertificateInit must both have run before any download finishes.
        downloadResultAnimation = new AnimationHandler.SlideAnimation(this, this, binding.windowDownloadResultLayout, binding.windowDownloadResultPanel, R.color.blackTrans2, R.color.trans);
        downloadResultAnimation.setMovementShow(4097);
        downloadResultAnimation.setMovementHide(4097);
        downloadResultAnimation.init();

        stickerStorageRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result != null && result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                    fileUri = result.getData().getData();
                    filePath = Tools.GetRealPathFromURI(InstrumentCertificateActivity.this, fileUri);
                    downloadStickerRequest(false);
                }
            }
        });
    }

    private void downloadStickerStart() {

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Sticker", "Create file"));

        // false routes the shared buttons and the back key to the sticker handlers.
        isDownloadingCertificate = false;
        fileRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name);
        // Same naming path as the certificate, but with the sticker template, extension and MIME
        // type.
        fileName = convertFileName(settings.getStickerName());
        fileExtension = settings.getStickerExtension();
        fileMime = settings.getStickerMime();
        filePath = fileRoot + File.separator + fileName + fileExtension;
        fileUri = Uri.parse(filePath);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(fileMime);
            intent.putExtra(Intent.EXTRA_TITLE, fileName);
            stickerStorageRequest.launch(intent);
        }
        else {
            downloadStickerRequest(false);
        }
    }

    private void downloadStickerRequest(boolean retry) {

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Sticker", "progress"));

        binding.windowDownloadLoadingError.setVisibility(View.GONE);
        binding.windowDownloadLoadingRetry.setVisibility(View.GONE);
        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
        binding.windowDownloadLoadingBar.setProgress(0);
        binding.windowDownloadLoadingBar.setSecondaryProgress(0);
        binding.windowDownloadLoadingBar.setIndeterminate(true);
        binding.windowDownloadLoadingSize.setText("0 KB");
        binding.windowDownloadLoadingPercent.setVisibility(View.GONE);
        binding.windowDownloadLoadingTotal.setVisibility(View.GONE);
        binding.windowDownloadLoadingFileName.setText(fileName + fileExtension);

        if(!retry) {
            binding.windowDownloadLoadingLayout.setVisibility(View.VISIBLE);
            currentPage = 3;
            downloadLoadingAnimation.show(null);
        }

        // Mirrors the certificate request, but downloads from the sticker URL of the selected row
        // and keeps the handle in stickerDownloader.
        stickerDownloader = ServerAccess.requestDownloader(this, selectedCertificate.getUrlSticker(),
                CacheHandler.ACCOUNT_GET_API_TOKEN(this), fileUri, filePath, fileName, fileExtension, new ServerAccess.DownloadListener() {
                    @Override
                    public void OnDownloadSuccess(File file) {

                        // Unlike the certificate flow, the progress window slides out first. The
                        // result window is filled and shown only when that animation completes,
                        // and back is ignored meanwhile because currentPage is still 3.
                        downloadLoadingAnimation.hide(new AnimationHandler.Listener() {
                            @Override
                            public void OnAnimationStart() {

                            }

                            @Override
                            public void OnAnimationComplete() {
                                binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                                binding.windowDownloadResultLayout.setVisibility(View.VISIBLE);
                                currentPage = 4;

                                stickerDownloader = null;

                                Intent openFile = new Intent();
                                openFile.setAction(Intent.ACTION_VIEW);
                                openFile.setDataAndType(fileUri, fileMime);
                                openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                if(openFile.resolveActivity(getPackageManager()) != null) {
                                    binding.windowDownloadResultNavOpen.setVisibility(View.VISIBLE);
                                    binding.windowDownloadResultNavClose.setVisibility(View.VISIBLE);
                                    binding.windowDownloadResultNavClose.setBackground(null);
                                    binding.windowDownloadResultNavClose.setTextColor(getResources().getColor(R.color.text_color_1));
                                }
                                else {
                                    binding.windowDownloadResultNavOpen.setVisibility(View.GONE);
                                    binding.windowDownloadResultNavClose.setVisibility(View.VISIBLE);
                                    binding.windowDownloadResultNavClose.setBackgroundResource(R.drawable.curve_button_yes);
                                    binding.windowDownloadResultNavClose.setTextColor(getResources().getColor(R.color.white));
                                }
                                binding.windowDownloadResultFileType.setImageResource(R.drawable.design_document);
                                binding.windowDownloadResultFileName.setText(fileName + fileExtension);
                                binding.windowDownloadResultMessage.setText(Tools.getString(InstrumentCertificateActivity.this, R.string.instrument_certificate_download_sticker_success));

                                binding.windowDownloadResultFolderName.setText(filePath);
                                downloadResultAnimation.show(null);

                                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Sticker", "complete"));
                            }

                            @Override
                            public void OnAnimationRepeat() {

                            }
                        });
                    }

                    @Override
                    public void OnDownloadProgress(int status, int currentSize, int totalSize) {

                        String getTotalSize = "";
                        if(Tools.GetSizeInKB(currentSize) < 1000) {
                            getTotalSize = String.valueOf(Tools.GetSizeInKB(currentSize)) + "KB";
                        }
                        else if(Tools.GetSizeInMB(currentSize) < 1000) {
                            getTotalSize = String.valueOf(Tools.GetSizeInMB(currentSize)) + "MB";
                        }
                        else {
                            getTotalSize = String.valueOf(Tools.GetSizeInGB(currentSize)) + "GB";
                        }

                        binding.windowDownloadLoadingSize.setText(getTotalSize);
                    }

                    @Override
                    public void OnDownloadFailed(ResponseData result) {

                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(result, TAG, "Sticker", result.getMessage()));

                        if(result.isServerError()) {
                            ServerAccess.FIREBASE_KEY_SET(result);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(result.getServerException()));
                        }
                        binding.windowDownloadLoadingError.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingCancel.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingRetry.setVisibility(View.VISIBLE);
                        binding.windowDownloadLoadingBar.setProgress(0);
                    }
                });
    }

    private void downloadStickerCancel() {
        // Same rule as the certificate cancel, applied to stickerDownloader; the file deleted
        // below R is the one at the sticker's filePath.
        boolean cancelled = stickerDownloader != null && (stickerDownloader.cancel(false) || stickerDownloader.isCancelled());
        if(cancelled) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Sticker", "Cancelled"));
            stickerDownloader = null;
            Toast.makeText(InstrumentCertificateActivity.this, Tools.getString(InstrumentCertificateActivity.this, R.string.ticket_detail_download_cancel_message), Toast.LENGTH_SHORT).show();
            downloadLoadingAnimation.hide(new AnimationHandler.Listener() {
                @Override
                public void OnAnimationStart() {

                }

                @Override
                public void OnAnimationComplete() {
                    binding.windowDownloadLoadingLayout.setVisibility(View.GONE);
                    currentPage = 0;
                }

                @Override
                public void OnAnimationRepeat() {

                }
            });
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                File file = new File(filePath);
                if(file.exists())
                    file.delete();
            }
        }
    }

    private void downloadStickerRetry() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Sticker", "Retry"));
        // Reuses the sticker file fields set by the last downloadStickerStart or picker result.
        downloadStickerRequest(true);
    }

    private void downloadStickerClose() {
        downloadResultAnimation.hide(new AnimationHandler.Listener() {
            @Override
            public void OnAnimationStart() {

            }

            @Override
            public void OnAnimationComplete() {
                binding.windowDownloadResultLayout.setVisibility(View.GONE);
                currentPage = 0;
            }

            @Override
            public void OnAnimationRepeat() {

            }
        });
    }

    private void downloadStickerOpen() {

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Sticker", "Open File"));

        Intent openFile = new Intent();
        openFile.setAction(Intent.ACTION_VIEW);
        // Opens with the last download's values, which are the sticker ones after
        // downloadStickerStart.
        openFile.setDataAndType(fileUri, fileMime);
        openFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if(openFile.resolveActivity(getPackageManager()) != null) {

            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Sticker", "Opening"));

            startActivity(openFile);
            downloadStickerClose();
        }
        else {

            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Sticker", "Open Failed"));

            Toast.makeText(InstrumentCertificateActivity.this, Tools.getString(InstrumentCertificateActivity.this, R.string.toast_file_open_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    // other
    private String convertFileName(String inputName) {

        // Fills placeholders in a configured name template from selectedCertificate, which must be
        // set; each placeholder is replaced everywhere it occurs. Example: "[label]_[number]" with
        // certificate "Cal" and number "12/AB" becomes "Cal_12-AB".
        String labelName = inputName;

        if(labelName.contains("[label]"))
            labelName = labelName.replace("[label]", selectedCertificate.getCertificate());

        // Slashes become dashes because the name is joined into filePath with File.separator,
        // where a slash would act as a folder boundary.
        if(labelName.contains("[number]"))
            labelName = labelName.replace("[number]", selectedCertificate.getNumber().replace("/", "-"));

        if(labelName.contains("[instrument]"))
            labelName = labelName.replace("[instrument]", selectedCertificate.getInstrument());

        if(labelName.contains("[date]")) {
            // [date] and [time] are filled from the current moment, as yyyyMMdd and HHmmss, using
            // the app's cached locale.
            labelName = labelName.replace("[date]", new SimpleDateFormat("yyyyMMdd", CacheHandler.getLocale(this)).format(Calendar.getInstance().getTime()));
        }

        if(labelName.contains("[time]")) {
            labelName = labelName.replace("[time]", new SimpleDateFormat("HHmmss", CacheHandler.getLocale(this)).format(Calendar.getInstance().getTime()));
        }

        // Uses the parsed issued date formatted as yyyy-MM-dd when getIssuedDateConvert returns a
        // value, otherwise the raw issued string. If that string is empty too, the placeholder
        // stays in the name.
        if(labelName.contains("[date_approved]")) {
            if(selectedCertificate.getIssuedDateConvert(this) != null) {
                labelName = labelName.replace("[date_approved]", new SimpleDateFormat("yyyy-MM-dd", CacheHandler.getLocale(this)).format(selectedCertificate.getIssuedDateConvert(this)));
            }
            else {
                if(!TextUtils.isEmpty(selectedCertificate.getIssuedDate()))
                    labelName = labelName.replace("[date_approved]", selectedCertificate.getIssuedDate());
            }
        }

        // Same rule as the approved date, using the expiry date.
        if(labelName.contains("[date_expired]")) {
            if(selectedCertificate.getExpiredDateConvert(this) != null) {
                labelName = labelName.replace("[date_expired]", new SimpleDateFormat("yyyy-MM-dd", CacheHandler.getLocale(this)).format(selectedCertificate.getExpiredDateConvert(this)));
            }
            else {
                if(!TextUtils.isEmpty(selectedCertificate.getExpiredDate()))
                    labelName = labelName.replace("[date_expired]", selectedCertificate.getExpiredDate());
            }
        }

        return labelName;
    }

    @Override
    public void onBackPressed() {
        // Closes only the top overlay: 4 closes the result window, 3 swallows the key during a
        // download, 2 closes the option window, 1 closes the viewer, and 0 or any other value
        // leaves the screen.
        switch (currentPage) {
            case 4: {
                // The result window belongs to whichever flow started last, as
                // isDownloadingCertificate records.
                if(isDownloadingCertificate) {
                    downloadCertificateClose();
                }
                else {
                    downloadStickerClose();
                }
                break;
            }
            case 3: {
                return;
            }
            case 2: {
                optionClose();
                break;
            }
            case 1: {
                viewClose();
                break;
            }
            case 0:
            default: {
                super.onBackPressed();
                finish();
                break;
            }
        }
    }
}
