/*
 * Reads a TicketBuild from the launching intent and fills a read-only review page from it. On
 * confirm it posts a JSON body to the create route. The parsed Ticket is kept in createdTicket,
 * which both the photo upload and the complete screen read, so the upload can only run after a
 * create has succeeded. currentPage records whether the upload error window is open and decides
 * what Back does. An unauthenticated failure in either request hands off to forceLogin instead of
 * showing the error.
 */
package com.solvifen.stscustomer.Activity.Ticket.Open.Confirmation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ixbelia.apirequest.ApiData;
import com.ixbelia.apirequest.ApiRequest;
import com.solvifen.stscustomer.Activity.Ticket.Open.Complete.TicketOpenCompleteActivity;
import com.solvifen.stscustomer.R;
import com.solvifen.stscustomer.databinding.ActivityTicketOpenConfirmationBinding;
import com.solvifen.stscustomer.model.Ticket;
import com.solvifen.stscustomer.model.TicketBuild;
import com.solvifen.stscustomer.model.TicketType;
import com.solvifen.stscustomer.utils.RouteList;
import com.solvifen.stscustomer.utils.Tools;
import com.solvifen.stscustomer.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the ticket built by the open-ticket form for review. Confirm creates the ticket, then
 * uploads its photo when one was taken; a failed upload opens a retry/skip window. Both paths end
 * on the complete screen with the created ticket.
 */
public class TicketOpenConfirmationActivity extends AppCompatActivity {

    /**
     * Tag for Logcat and for the Crashlytics breadcrumbs; init appends "Activity" to it in its
     * first log line.
     */
    private final static String TAG = "TicketOpenConfirmation";

    /**
     * Multipart key of the photo in the upload-image request.
     */
    private final static String FORM_KEY_PHOTO = "image";

    /**
     * Set in onCreate before any other method touches views; every later method assumes it is
     * non-null.
     */
    private ActivityTicketOpenConfirmationBinding binding;

    /**
     * Guards init so it runs on the first onStart only; later onStart calls, such as returning
     * from the background, keep the page and its listeners as they are.
     */
    private boolean firstInit = false;
    /**
     * 0 is the review page, 1 the upload error window. onBackPressed switches on this value.
     */
    private int currentPage = 0;
    /**
     * Read from the intent in init. Once init's check passes it is non-null with a non-null type,
     * and showData, buildBody and photoUpload rely on that without checking again.
     */
    private TicketBuild build = null;
    /**
     * Set once the ticket is created. The photo upload and the complete screen use it.
     */
    private Ticket createdTicket = null;

    /**
     * Start Activity
     * @param activity Activity
     * @param build Ticket build from the form
     * @param requestCode if 0 then startActivity, otherwise startActivityForResult
     * @param flags Intent Flags, 0 keeps the defaults
     * @param finish if true then the calling activity is finished
     */
    public static void Start(Activity activity, TicketBuild build, int requestCode, int flags, boolean finish) {
        Intent i = new Intent(activity, TicketOpenConfirmationActivity.class);
        // Same key as the form screen uses for the build.
        i.putExtra("ticket_open_build", build);

        // Intent.setFlags replaces the intent's flags outright rather than adding to them.
        if (flags != 0) i.setFlags(flags);
        if (requestCode != 0) activity.startActivityForResult(i, requestCode);
        else activity.startActivity(i);
        if (finish) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketOpenConfirmationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Cancelled is the only result this class ever sets, so a caller using
        // startActivityForResult always receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!firstInit) {
            firstInit = true;
            init();
        }
    }

    /**
     * Initialize Page
     */
    private void init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", TAG + "Activity"));

        Intent intent = getIntent();
        // A missing extra leaves build null, which the check below catches.
        if (intent != null && intent.hasExtra("ticket_open_build")) {
            build = intent.getParcelableExtra("ticket_open_build");
        }
        // A build without a type cannot be shown or sent, since showData and buildBody both
        // dereference getType(); the screen closes instead of crashing.
        if (build == null || build.getType() == null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get ticket build data"));
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Ticket build is null"));
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show();
            // Calling super directly bypasses this class's onBackPressed, which switches on
            // currentPage; finish then closes the screen.
            super.onBackPressed();
            finish();
            return;
        }

        // The header action and Edit both go through onBackPressed, so they follow currentPage
        // just as the system Back does.
        binding.header.setOnActionListener(this::onBackPressed);
        binding.pageNavEdit.setOnClickListener(v -> onBackPressed());
        binding.pageNavConfirm.setOnClickListener(v -> ticketCreate());
        // Retry hides the window first, so currentPage is back to 0 before the new upload starts;
        // a second failure reopens it through uploadErrorOpen.
        binding.windowErrorUploadNavRetry.setOnClickListener(v -> {
            uploadErrorClose();
            photoUpload();
        });
        // Skip keeps the ticket that was already created and goes on without the photo.
        binding.windowErrorUploadNavSkip.setOnClickListener(v -> complete());
        // The error window starts hidden with currentPage at 0, so the first Back returns to the
        // form.
        binding.windowErrorUploadLayout.setVisibility(View.GONE);
        currentPage = 0;

        showData();
    }

    /**
     * Fills the review page. A field without a value hides its row.
     */
    private void showData() {
        // Ticket type card. A background or logo of 0 falls back to the bundled drawables, like the
        // type list does.
        TicketType type = build.getType();
        binding.header.setSubTitle(type.getAlias());
        binding.pageTypeName.setText(type.getName());
        binding.pageTypeAlias.setText(type.getAlias());
        // The build's own background takes precedence over the type's. For example, a typeBg of 0
        // and a type background of 0 resolve to curve_menu_1 on the next line.
        int background = build.getTypeBg() != 0 ? build.getTypeBg() : type.getBackground();
        binding.pageTypeBackground.setImageResource(background != 0 ? background : R.drawable.curve_menu_1);
        binding.pageTypeLogo.setImageResource(type.getLogo() != 0 ? type.getLogo() : R.drawable.open_ticket_default_logo);

        if (build.getDivision() != null) {
            binding.pageDivisionLayout.setVisibility(View.VISIBLE);
            binding.pageDivisionValue.setText(build.getDivision().getName());
        } else binding.pageDivisionLayout.setVisibility(View.GONE);

        if (build.getDepartment() != null) {
            binding.pageDepartmentLayout.setVisibility(View.VISIBLE);
            binding.pageDepartmentValue.setText(build.getDepartment().getName());
        } else binding.pageDepartmentLayout.setVisibility(View.GONE);

        if (build.getInstrument() != null) {
            binding.pageInstrumentLayout.setVisibility(View.VISIBLE);
            // This row shows the object's toString() rather than a name getter, so its text
            // depends on that method.
            binding.pageInstrumentValue.setText(build.getInstrument().toString());
        } else binding.pageInstrumentLayout.setVisibility(View.GONE);

        if (build.getRequest() != null) {
            binding.pageRequestLayout.setVisibility(View.VISIBLE);
            binding.pageRequestValue.setText(build.getRequest().getName());
        } else binding.pageRequestLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(build.getCustomer_name())) {
            binding.pageStaffNameLayout.setVisibility(View.VISIBLE);
            binding.pageStaffNameValue.setText(build.getCustomer_name());
        } else binding.pageStaffNameLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(build.getCustomer_phone())) {
            binding.pageStaffPhoneLayout.setVisibility(View.VISIBLE);
            binding.pageStaffPhoneValue.setText(build.getCustomer_phone());
        } else binding.pageStaffPhoneLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(build.getPriority())) {
            binding.pagePriorityLayout.setVisibility(View.VISIBLE);
            // Known priority codes map to localized labels and colours. Any other non-empty code,
            // for example "urgent", is shown raw in the default colour.
            switch (build.getPriority()) {
                case "low" -> {
                    binding.pagePriorityValue.setText(Tools.getString(this, R.string.priority_low));
                    binding.pagePriorityValue.setTextColor(getResources().getColor(R.color.priority_low_text));
                }
                case "medium" -> {
                    binding.pagePriorityValue.setText(Tools.getString(this, R.string.priority_medium));
                    binding.pagePriorityValue.setTextColor(getResources().getColor(R.color.priority_medium_text));
                }
                case "high" -> {
                    binding.pagePriorityValue.setText(Tools.getString(this, R.string.priority_high));
                    binding.pagePriorityValue.setTextColor(getResources().getColor(R.color.priority_high_text));
                }
                default -> {
                    binding.pagePriorityValue.setText(build.getPriority());
                    binding.pagePriorityValue.setTextColor(getResources().getColor(R.color.priority_default_text));
                }
            }
        } else binding.pagePriorityLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(build.getDescription())) {
            binding.pageNoteLayout.setVisibility(View.VISIBLE);
            binding.pageNoteValue.setText(build.getDescription());
        } else binding.pageNoteLayout.setVisibility(View.GONE);

        // afterCreate reads the same getPicture_uri_format value to decide whether an upload
        // follows, so the preview shown here is the picture that gets sent.
        Uri picture = build.getPicture_uri_format();
        if (picture != null) {
            binding.pagePictureLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(picture).into(binding.pagePictureImage);
        } else binding.pagePictureLayout.setVisibility(View.GONE);
    }

    /**
     * Request body for the create route. Keys follow TicketBuild's serialized names; the objects
     * are sent by their ids and a field without a value is left out.
     */
    private JSONObject buildBody() throws JSONException {
        // Worked example: a build with only a type of id 3 and a description gives a body holding
        // just ticket_type_id 3 and description; division, department, request and instrument are
        // omitted.
        JSONObject body = new JSONObject();
        // Not guarded, because init already refused a build without a type.
        body.put("ticket_type_id", build.getType().getId());
        if (build.getDivision() != null) body.put("division_id", build.getDivision().getId());
        if (build.getDepartment() != null) body.put("department_id", build.getDepartment().getId());
        if (build.getRequest() != null) body.put("request_id", build.getRequest().getId());
        if (build.getInstrument() != null) body.put("instrument_id", build.getInstrument().getId());
        if (!TextUtils.isEmpty(build.getDescription())) body.put("description", build.getDescription());
        if (!TextUtils.isEmpty(build.getCustomer_name())) body.put("staff_name", build.getCustomer_name());
        if (!TextUtils.isEmpty(build.getCustomer_phone())) body.put("staff_phone_number", build.getCustomer_phone());
        if (!TextUtils.isEmpty(build.getPriority())) body.put("priority", build.getPriority());
        return body;
    }

    /**
     * Creates the ticket from the build.
     */
    private void ticketCreate() {
        // The body is built before any request, so a JSON failure only shows a toast: nothing is
        // sent and createdTicket stays null.
        final String body;
        try {
            body = buildBody().toString();
        } catch (JSONException e) {
            Log.e(TAG, "ticketCreate: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show();
            return;
        }

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Create Ticket", "progress"));
        // Each Confirm tap that reaches this point sends its own create request.
        ApiRequest.Instance.create(this)
                .route(RouteList.Companion.ticketOpenCreate())
                .addBody(body)
                .addDialog(this, Tools.getString(this, R.string.dialog_loading))
                .execute(new ApiRequest.Listener() {
                    @Override
                    public void onRequestSuccess(ApiData apiData) {
                        try {
                            // The raw result is parsed again and its "data" object is mapped onto
                            // Ticket with Gson; a missing "data" key throws JSONException into the
                            // catch below.
                            final JSONObject data = new JSONObject(apiData.getResultData()).getJSONObject("data");
                            final Ticket ticket = new Gson().fromJson(data.toString(), Ticket.class);
                            // A response without an id is treated like a parse failure: the ticket
                            // is not kept and only the JSON error toast is shown.
                            if (ticket == null || TextUtils.isEmpty(ticket.getId())) {
                                throw new JSONException("Ticket data is empty");
                            }
                            // Stored before afterCreate because photoUpload and complete both read
                            // this field instead of taking the ticket as an argument.
                            createdTicket = ticket;
                            FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Create Ticket", "complete"));
                            afterCreate();
                        } catch (JSONException e) {
                            Log.e(TAG, "onRequestSuccess: " + e.getMessage(), e);
                            FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Create Ticket", e.getMessage()));
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Toast.makeText(TicketOpenConfirmationActivity.this, Tools.getString(TicketOpenConfirmationActivity.this, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onRequestFailed(ApiData apiData) {
                        FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Create Ticket", apiData.errorMessage(TicketOpenConfirmationActivity.this)));
                        if (apiData.isServerError()) {
                            Utils.Companion.firebaseErrorKeys(apiData);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(apiData.serverExceptionMessage()));
                        }
                        // Only an authenticated failure shows the server's message; otherwise
                        // forceLogin takes over.
                        if (apiData.isAuthenticated(TicketOpenConfirmationActivity.this))
                            Toast.makeText(TicketOpenConfirmationActivity.this, apiData.errorMessage(TicketOpenConfirmationActivity.this), Toast.LENGTH_SHORT).show();
                        else Utils.Companion.forceLogin(TicketOpenConfirmationActivity.this);
                    }
                });
    }

    /**
     * With a photo the upload runs next, otherwise the complete screen opens.
     */
    private void afterCreate() {
        if (build.getPicture_uri_format() != null) photoUpload();
        else complete();
    }

    private void photoUpload() {
        final Uri picture = build.getPicture_uri_format();
        // Guard for a call with no ticket or no picture; returning here leaves the screen as it
        // is.
        if (createdTicket == null || picture == null) return;

        // The file name comes from the build, else from the uri's last path segment, else it is
        // empty. For example, "IMG_01.jpg" gives the extension ".jpg", "a.b.png" gives ".png"
        // because lastIndexOf keeps only the final part, and a name without a dot gives "".
        String name = build.getPictureName();
        if (TextUtils.isEmpty(name)) name = picture.getLastPathSegment();
        if (name == null) name = "";
        final String extension = name.contains(".") ? name.substring(name.lastIndexOf(".")) : "";

        final int ticketId;
        try {
            // The upload route takes an int id while Ticket holds it as a String. A non-numeric id
            // skips the request and opens the error window, where retry fails the same way and
            // skip still completes.
            ticketId = Integer.parseInt(createdTicket.getId());
        } catch (NumberFormatException e) {
            Log.e(TAG, "photoUpload: " + e.getMessage(), e);
            FirebaseCrashlytics.getInstance().recordException(e);
            uploadErrorOpen(Tools.getString(this, R.string.toast_error_parse_json));
            return;
        }

        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Upload Photo", "progress"));
        ApiRequest.Instance.create(this)
                .route(RouteList.Companion.ticketOpenUploadPhoto(ticketId))
                .addFile(FORM_KEY_PHOTO, picture, null, name, extension)
                .addDialog(this, Tools.getString(this, R.string.dialog_loading))
                .execute(new ApiRequest.Listener() {
                    @Override
                    public void onRequestSuccess(ApiData apiData) {
                        FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Upload Photo", "complete"));
                        // Success does not read the response; the complete screen gets its ticket
                        // from the create step.
                        complete();
                    }

                    @Override
                    public void onRequestFailed(ApiData apiData) {
                        FirebaseCrashlytics.getInstance().log(Utils.Companion.log(apiData, TAG, "Upload Photo", apiData.errorMessage(TicketOpenConfirmationActivity.this)));
                        if (apiData.isServerError()) {
                            Utils.Companion.firebaseErrorKeys(apiData);
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException(apiData.serverExceptionMessage()));
                        }
                        if (apiData.isAuthenticated(TicketOpenConfirmationActivity.this))
                            uploadErrorOpen(apiData.errorMessage(TicketOpenConfirmationActivity.this));
                        else Utils.Companion.forceLogin(TicketOpenConfirmationActivity.this);
                    }

                    @Override
                    public void onValidatorFailed(@Nullable String message) {
                        // The picture could not be read (uri missing or file gone).
                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Upload Photo", message));
                        // Validator failures skip the server-error reporting and go straight to
                        // the retry/skip window.
                        uploadErrorOpen(message);
                    }
                });
    }

    /**
     * Upload error window: retry uploads again, skip goes on without the photo.
     */
    private void uploadErrorOpen(String message) {
        // The message can be null when it comes from onValidatorFailed; TextView.setText then
        // shows empty text.
        binding.windowErrorUploadMessage.setText(message);
        binding.windowErrorUploadLayout.setVisibility(View.VISIBLE);
        currentPage = 1;
    }

    private void uploadErrorClose() {
        binding.windowErrorUploadLayout.setVisibility(View.GONE);
        currentPage = 0;
    }

    /**
     * Opens the complete screen as the root of a fresh task, so Back cannot return to the form and
     * create the ticket again.
     */
    private void complete() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Action", "GoTo Complete"));
        // createdTicket is non-null on every path that reaches here: after a create, after an
        // upload, and from the error window, which opens only once a ticket exists. The flags
        // together with finish set to true also close this activity.
        TicketOpenCompleteActivity.Start(this, createdTicket, 0, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, true);
    }

    @Override
    public void onBackPressed() {
        // Only 0 and 1 are ever assigned, so no other case is needed.
        switch (currentPage) {
            case 0:
                // Back to the form, which is still open behind this screen.
                super.onBackPressed();
                finish();
                break;
            case 1:
                // The ticket already exists, so leaving the error window means skipping the photo.
                complete();
                break;
        }
    }
}
