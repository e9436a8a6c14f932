/*
 * Collects the details of a new support ticket for the TicketBuild passed in the launching intent,
 * then hands the filled build to a confirmation screen. Remote settings chosen by the ticket type
 * decide which fields appear and which are required. The form opens in two steps. formStart shows
 * and loads the division and department lists. formNext reveals and loads the remaining fields
 * once a division passes the server ticket check or a department is picked. The dropdown,
 * picture-source, camera and open-ticket overlays share currentPage, which onBackPressed reads to
 * close the front overlay before leaving the screen; chosen values stay in the formData fields
 * until formValidator passes and formSubmit copies them into the build.
 */
package com.solvifen.stscustomer.Activity.Ticket.Open.Form

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixbelia.apirequest.ApiData
import com.ixbelia.apirequest.ApiRequest
import com.ixbelia.headerbar.HeaderBar
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity
import com.solvifen.stscustomer.Activity.Ticket.Open.Confirmation.TicketOpenConfirmationActivity
import com.solvifen.stscustomer.CustomView.DropdownAdapter
import com.solvifen.stscustomer.Fragment.Camera.CameraFragment
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.databinding.ActivityTicketOpenFormBinding
import com.solvifen.stscustomer.model.Department
import com.solvifen.stscustomer.model.Division
import com.solvifen.stscustomer.model.Instruments
import com.solvifen.stscustomer.model.RequestDivision
import com.solvifen.stscustomer.model.ResponseData
import com.solvifen.stscustomer.model.TicketBuild
import com.solvifen.stscustomer.utils.AnimationHandler
import com.solvifen.stscustomer.utils.CacheHandler
import com.solvifen.stscustomer.utils.ErrorHandler
import com.solvifen.stscustomer.utils.RemoteConfiguration
import com.solvifen.stscustomer.utils.RouteList
import com.solvifen.stscustomer.utils.ServerAccess
import com.solvifen.stscustomer.utils.Tools
import com.solvifen.stscustomer.utils.URLApiHandler
import com.solvifen.stscustomer.utils.Utils

import java.io.File
import java.io.IOException
import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Everything is wired in init, which runs once. currentPage holds 0 while the plain form is in
 * front, or one of the companion constants while an overlay is open.
 */
class TicketOpenFormActivity : AppCompatActivity() {
    private val TAG = "TicketOpenFormActivity"
    private lateinit var binding: ActivityTicketOpenFormBinding
    /**
     * Set on the first onStart so that init does not run again when the activity is restarted, for
     * example after returning from the gallery picker. A rerun would repeat its listener setup and
     * network loads.
     */
    private var firstInit: Boolean = false

    /**
     * Created in init. divisionTicketChecker shows it while the check request runs and hides it in
     * both callbacks.
     */
    private lateinit var dialog: ProgressDialog
    /**
     * Found in the layout by pictureOptionInit. Its ResultPicture callback fills the three picture
     * fields.
     */
    private lateinit var camera: CameraFragment
    private lateinit var gson: Gson
    /**
     * Registered in pictureOptionInit and launched by galleryOpen. Only a RESULT_OK reply reaches
     * galleryDataReceive.
     */
    private lateinit var galleryRequest: ActivityResultLauncher<Intent>
    /**
     * Overlay state read by onBackPressed: 0 for the plain form, otherwise CAMERA, TICKET_CLOSE,
     * DROPDOWN or PICTURE_OPTION.
     */
    private var currentPage: Int = 0
    /**
     * Each successful load replaces the whole list. dropdownOpen builds rows from it, and
     * dropdownApply reads it back by row position.
     */
    private var listDivision: ArrayList<Division> = ArrayList()
    private var listDepartment: ArrayList<Department> = ArrayList()
    private var listInstrument: ArrayList<Instruments> = ArrayList()
    private var listRequest: ArrayList<RequestDivision> = ArrayList()
    /**
     * Which list the open dropdown shows, set by dropdownOpen to one of the four constants below.
     * Its starting value 0 is the same as dropdownTypeDivision.
     */
    private var dropdownType: Int = 0
    private val dropdownTypeDivision: Int = 0
    private val dropdownTypeDepartment: Int = 1
    private val dropdownTypeInstrument: Int = 2
    private val dropdownTypeRequest: Int = 3
    /**
     * Rows of the currently open dropdown, rebuilt on every dropdownOpen call.
     */
    private var dataAdapter: ArrayList<DropdownAdapter.Data> = ArrayList()
    /**
     * The row chosen in the open dropdown. dropdownOpen pre-sets it to the row that matches the
     * current selection. While it is null, the dropdown submit button does nothing, and
     * dropdownApply clears it again when it finishes.
     */
    private var selectedDropdownData: DropdownAdapter.Data? = null
    private lateinit var dropdownAdapter: DropdownAdapter
    private lateinit var dropdownAnimation: AnimationHandler.SlideAnimation
    private lateinit var pictureOptionAnimation: AnimationHandler.SlideAnimation


    // Form Data
    private var formDataDivision: Division? = null
    /**
     * Like formDataDivision, set only through dropdownApply. It stays null until the user picks an
     * entry.
     */
    private var formDataDepartment: Department? = null
    private var formDataRequest: RequestDivision? = null
    private var formDataInstrument: Instruments? = null
    /**
     * Always one of "low", "medium" or "high" once init has run, because priorityAction is the
     * only writer and init calls it with "low".
     */
    private var formDataPriority: String = ""
    /**
     * Full-size bitmap from the camera or gallery. formValidator and formSubmit treat a non-null
     * value as "a picture is attached".
     */
    private var formDataPictureImage: Bitmap? = null
    /**
     * Content uri of the attached picture. formSubmit passes it to the build as a string.
     */
    private var formDataPictureUri: Uri? = null
    private var formDataPictureName: String = ""


    // Params
    private lateinit var ticketSettings: RemoteConfiguration.AppSettings.Ticket
    /**
     * The form layout for this ticket type, chosen in init from ticketSettings.formSettings by the
     * build's type id. An unknown id such as "7" falls back to the service layout.
     */
    private lateinit var formSettings: RemoteConfiguration.AppSettings.Ticket.FormModel
    /**
     * The ticket under construction, read from the intent in init. formSubmit writes the chosen
     * values into it.
     */
    private var build: TicketBuild? = null
    /**
     * JSON array text taken from the "ticketDone" field of a 422 ticket-check reply.
     * closeTicketOpen hands it to the ticket list.
     */
    private var listDoneTicket: String? = null

    /**
     * Only inflates the layout. All setup is left to init, which runs from the first onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketOpenFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A caller that started this screen for a result receives RESULT_CANCELED, since nothing
        // in this class sets another result.
        setResult(Activity.RESULT_CANCELED)

    }

    /**
     * Runs init a single time, guarded by firstInit.
     */
    override fun onStart() {
        super.onStart()
        if (!firstInit) {
            firstInit = true
            init()
        }
    }

    /**
     * Checks the launch intent, picks the form settings, wires every listener, hides all fields
     * and overlays, and then starts the first form step. Each of the three early exits logs, shows
     * a toast and closes the screen, so nothing below runs without a TicketBuild.
     */
    private fun init() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "", ""))

        val intent: Intent? = intent
        // Guard for a missing launch intent.
        if (intent == null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Intent is null"))
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Intent is null"))
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show()
            super.onBackPressed()
            finish()
            return
        }

        // The extra key must match the one written by the companion start method.
        if (!intent.hasExtra("ticket_open_build")) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get intent data"))
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Intent extra is null"))
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show()
            super.onBackPressed()
            finish()
            return
        }

        // A present extra can still yield null, for example when it holds something other than a
        // TicketBuild, so it is checked on its own.
        build = intent.getParcelableExtra("ticket_open_build")
        if (build == null) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "INIT", "Failed to get ticket build data"))
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Ticket build is null"))
            Log.e(TAG, "INIT: Build data is null")
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable), Toast.LENGTH_SHORT).show()
            super.onBackPressed()
            finish()
            return
        }

        // INIT SETTING
        ticketSettings = this.getSettings()

        // Ticket type id selects the form layout settings
        when(build!!.type.id){
            "1" -> formSettings = ticketSettings.formSettings.service
            "2" -> formSettings = ticketSettings.formSettings.other
            "3" -> formSettings = ticketSettings.formSettings.complaint
            "4" -> formSettings = ticketSettings.formSettings.complaintRequest
            else -> formSettings = ticketSettings.formSettings.service
        }

        // INIT COMPONENT
        binding.header.setOnActionListener(object: HeaderBar.OnActionListener{
            // The header's navigation button goes through onBackPressed, so it closes an open
            // overlay first, like the system back key.
            override fun OnNavigationClick() {
                onBackPressed()
            }
        })
        // The header subtitle shows the alias of the ticket type.
        binding.header.setSubTitle(build!!.type.alias)


        // Each list field pairs a button that opens the shared dropdown with an error view that
        // reruns that list's load after a failure.
        binding.pageDivisionBtn.setOnClickListener { dropdownOpen(dropdownTypeDivision) }
        binding.pageDivisionError.setOnClickListener { loadDivision() }

        binding.pageDepartmentBtn.setOnClickListener { dropdownOpen(dropdownTypeDepartment) }
        binding.pageDepartmentError.setOnClickListener { loadDepartment() }

        binding.pageInstrumentBtn.setOnClickListener { dropdownOpen(dropdownTypeInstrument) }
        binding.pageInstrumentError.setOnClickListener { loadInstrument() }

        binding.pageRequestBtn.setOnClickListener { dropdownOpen(dropdownTypeRequest) }
        binding.pageRequestError.setOnClickListener { loadRequest() }

        // Tapping a priority box stores that level and redraws all three boxes.
        binding.pagePriorityLowLayout.setOnClickListener { priorityAction("low") }
        binding.pagePriorityMediumLayout.setOnClickListener { priorityAction("medium") }
        binding.pagePriorityHighLayout.setOnClickListener { priorityAction("high") }

        // Opens the camera/gallery choice panel. The button is visible only while the picture
        // switch is on.
        binding.pagePictureAdd.setOnClickListener { pictureOptionOpen() }

        // Nothing is submitted unless every shown, required field passes formValidator.
        binding.pageSubmit.setOnClickListener {
            if (formValidator()){
                formSubmit()
            }
        }

        // With currentPage at TICKET_CLOSE, onBackPressed just hides the open-ticket notice.
        binding.windowTicketCancel.setOnClickListener { onBackPressed() }
        // Leaves for the ticket list, using the ticketDone data saved from the failed check.
        binding.windowTicketClose.setOnClickListener { closeTicketOpen() }

        binding.windowDropdownClose.setOnClickListener { dropdownSlideClose() }
        binding.windowDropdownSubmit.setOnClickListener { dropdownApply() }

        // Goes through the PICTURE_OPTION branch of onBackPressed, which hides the panel at once
        // without the slide animation.
        binding.windowPictureOptionClose.setOnClickListener { onBackPressed() }
        binding.windowPictureOptionCamera.setOnClickListener { cameraOpen() }
        binding.windowPictureOptionGallery.setOnClickListener { galleryOpen() }

        // INIT LAYOUT
        binding.pageDivisionLayout.visibility = View.GONE
        // Every field starts hidden; formStart and formNext later reveal only those enabled in
        // formSettings. pageDivisionLayout, set on the line just above, is one of them.
        binding.pageDepartmentLayout.visibility = View.GONE
        binding.pageInstrumentLayout.visibility = View.GONE
        binding.pageRequestLayout.visibility = View.GONE
        binding.pageStaffNameLayout.visibility = View.GONE
        binding.pageStaffPhoneLayout.visibility = View.GONE
        binding.pagePriorityLayout.visibility = View.GONE
        binding.pageNoteLayout.visibility = View.GONE
        binding.pagePictureLayout.visibility = View.GONE
        binding.pageSubmit.visibility = View.GONE

        // All overlays start hidden, which matches currentPage being 0.
        binding.cameraLayout.visibility = View.GONE
        binding.windowTicketLayout.visibility = View.GONE
        binding.windowDropdownLayout.visibility = View.GONE
        binding.windowPictureOptionLayout.visibility = View.GONE

        // FORM COMPONENT
        binding.pageStaffNameInput.setText("")
        // Any edit clears the warning that formValidator showed for an empty name.
        binding.pageStaffNameInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { binding.pageStaffNameWarning.visibility = View.GONE }
        })

        binding.pageStaffPhoneInput.setText("")
        // Any edit clears the empty-phone warning.
        binding.pageStaffPhoneInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) { binding.pageStaffPhoneWarning.visibility = View.GONE }
        })

        binding.pageNoteInput.setText("")
        binding.pageNoteInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Updates the length label on each change; with 12 characters typed it reads "12/"
                // followed by the max_input_notes_length resource value.
                val counter = "${binding.pageNoteInput.text.toString().length}/${resources.getInteger(R.integer.max_input_notes_length)}"
                binding.pageNoteLength.text = counter
            }
            // Any edit clears the empty-note warning.
            override fun afterTextChanged(s: Editable) { binding.pageNoteWarning.visibility = View.GONE }
        })

        // The switch starts off. While it is off, the add button is hidden, and formSubmit will
        // not attach a picture even if one was taken.
        binding.pagePictureSwitch.isChecked = false
        binding.pagePictureSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.pagePictureAdd.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // Both objects must exist before any server callback runs: the loaders' success handlers
        // use gson, and divisionTicketChecker uses dialog.
        this.gson = Gson()
        this.dialog = ProgressDialog(this)

        // Sets the default priority before the form is shown, so formDataPriority is never empty.
        this.priorityAction("low")
        this.dropdownInit()
        this.pictureOptionInit()
        // Runs last, because its loads and the dropdowns depend on everything set up above.
        this.formStart()
    }


    //region FORM
    private fun formStart() {
        // First form step. It reveals and loads division and department according to the settings.
        // The remaining fields stay hidden until formNext runs.
        if (formSettings.division.showed) {
            binding.pageDivisionLayout.visibility = View.VISIBLE
            this.loadDivision()
        }else{
            binding.pageDivisionLayout.visibility = View.GONE
        }

        if (formSettings.department.showed) {
            binding.pageDepartmentLayout.visibility = View.VISIBLE
            this.loadDepartment()
        }else{
            binding.pageDepartmentLayout.visibility = View.GONE
        }
    }
    /**
     * Second form step. It can run several times: after every successful division check and after
     * every newly picked department. Each run reloads the instrument and request lists for the
     * current division.
     */
    private fun formNext() {
        if (formSettings.instrument.showed) {
            binding.pageInstrumentLayout.visibility = View.VISIBLE
            this.loadInstrument()
        }else{
            binding.pageInstrumentLayout.visibility = View.GONE
        }

        if (formSettings.request.showed){
            binding.pageRequestLayout.visibility = View.VISIBLE
            this.loadRequest()
        }else{
            binding.pageRequestLayout.visibility = View.GONE
        }

        // The plain input fields only change visibility here. They need no load.
        binding.pageStaffNameLayout.visibility = if (formSettings.staffName.showed) View.VISIBLE else View.GONE
        binding.pageStaffPhoneLayout.visibility = if (formSettings.staffPhone.showed) View.VISIBLE else View.GONE
        binding.pagePriorityLayout.visibility = if(formSettings.priority.showed) View.VISIBLE else View.GONE
        binding.pageNoteLayout.visibility = if (formSettings.note.showed) View.VISIBLE else View.GONE
        binding.pagePictureLayout.visibility = if (formSettings.picture.showed) View.VISIBLE else View.GONE

        // Submit appears only after the first step has been passed, so the form cannot be sent
        // while only division and department are visible.
        binding.pageSubmit.visibility = View.VISIBLE
    }

    //region DIVISION
    private fun loadDivision() {
        // Fetches the division list with a GET request carrying the account API token. While it
        // runs, the value field is hidden and disabled and a loading view is shown. The value
        // field comes back only after a full parse, and the error view, which retries on tap,
        // appears on any failure.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Load Division", "Progress"))

        binding.pageDivisionError.visibility = View.GONE
        binding.pageDivisionLoading.visibility = View.VISIBLE

        // INVISIBLE rather than GONE keeps the field's space in the layout while loading.
        binding.pageDivisionValue.visibility = View.INVISIBLE
        binding.pageDivisionValue.isEnabled = false

        ServerAccess.Call(this, "GET", URLApiHandler.OPEN_GET_DIVISIONS(this), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null ,object : ServerAccess.Listener{
            override fun OnRequestSuccess(response: ResponseData) {
                binding.pageDivisionLoading.visibility = View.GONE

                try {
                    // The response body is parsed as a JSON object. Tools.JsonGetArrayData
                    // extracts the item array from it, and each element is then converted to a
                    // Division with Gson.
                    val obj = JSONObject(response.resultData)
                    val arr: JSONArray = Tools.JsonGetArrayData(obj)

                    // A fresh list is assigned before the loop. A parse error partway through
                    // leaves only the items read so far, and an error while reading the outer
                    // object keeps the old list.
                    listDivision = ArrayList()
                    val count: Int = arr.length()
                    for (i in 0 until count) {
                        val jsonObj = arr.getJSONObject(i)
                        val data: Division = gson.fromJson(jsonObj.toString(), Division::class.java)
                        listDivision.add(data)
                    }

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Division", "Complete"))

                    // The field becomes usable only once every item has been read.
                    binding.pageDivisionValue.visibility = View.VISIBLE
                    binding.pageDivisionValue.isEnabled = true

                } catch (e: JSONException) {
                    binding.pageDivisionError.visibility = View.VISIBLE

                    Toast.makeText(this@TicketOpenFormActivity, Tools.getString(this@TicketOpenFormActivity, R.string.toast_error_parse_json_failed), Toast.LENGTH_SHORT).show()

                    Log.e(TAG, "loadDivision OnRequestSuccess: " + e.message, e)
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Division", e.message))
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun OnRequestFailed(response: ResponseData) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Division", response.message))
                binding.pageDivisionError.visibility = View.VISIBLE
                binding.pageDivisionLoading.visibility = View.GONE

                // For server errors, the response details go to Crashlytics as keys and as a
                // recorded exception.
                if (response.isServerError) {
                    ServerAccess.FIREBASE_KEY_SET(response)
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverException))
                }

                // A toast with the server's error message is shown only when the auth-expired
                // check returns false.
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(this@TicketOpenFormActivity, response.resultData)) {
                    Toast.makeText(this@TicketOpenFormActivity, Tools.JsonGetErrorMessageForce(this@TicketOpenFormActivity, response.resultData), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    //endregion

    //region DEPARTMENT
    private fun loadDepartment() {
        // Same flow as loadDivision for the department list: GET with the account token, field
        // hidden and disabled while loading, error view shown to retry on failure.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Load Department", "progress"))

        binding.pageDepartmentLoading.visibility = View.VISIBLE
        binding.pageDepartmentError.visibility = View.GONE

        binding.pageDepartmentValue.visibility = View.INVISIBLE
        binding.pageDepartmentValue.isEnabled = false

        ServerAccess.Call(this, "GET", URLApiHandler.OPEN_GET_DEPARTMENTS(this), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null ,object : ServerAccess.Listener{
            override fun OnRequestSuccess(response: ResponseData) {
                binding.pageDepartmentLoading.visibility = View.GONE

                try {
                    val obj = JSONObject(response.resultData)
                    val arr: JSONArray = Tools.JsonGetArrayData(obj)

                    // Rebuilt from scratch on each successful reply.
                    listDepartment = ArrayList()
                    val count: Int = arr.length()
                    for (i in 0 until count) {
                        val jsonObj = arr.getJSONObject(i)
                        val data: Department = gson.fromJson(jsonObj.toString(), Department::class.java)
                        listDepartment.add(data)
                    }

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Department", "Complete"))

                    binding.pageDepartmentValue.visibility = View.VISIBLE
                    binding.pageDepartmentValue.isEnabled = true

                } catch (e: JSONException) {
                    binding.pageDepartmentError.visibility = View.VISIBLE

                    Log.e(TAG, "loadDepartment OnRequestSuccess: " + e.message, e)
                    Toast.makeText(this@TicketOpenFormActivity, Tools.getString(this@TicketOpenFormActivity, R.string.toast_error_parse_json_failed), Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Department", e.message))
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun OnRequestFailed(response: ResponseData) {
                // On failure the loading view is hidden and the retry view shown before the error
                // is reported.
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Department", response.message))
                binding.pageDepartmentLoading.visibility = View.GONE
                binding.pageDepartmentError.visibility = View.VISIBLE

                if (response.isServerError) {
                    ServerAccess.FIREBASE_KEY_SET(response)
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverException))
                }

                // The toast is skipped when the auth-expired check returns true.
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(this@TicketOpenFormActivity, response.resultData)) {
                    Toast.makeText(this@TicketOpenFormActivity, Tools.JsonGetErrorMessageForce(this@TicketOpenFormActivity, response.resultData), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    //endregion

    //region INSTRUMENT
    private fun loadInstrument() {
        // Fetches instruments through the ApiRequest builder rather than ServerAccess. Unlike the
        // other lists, the instrument request can carry filter queries taken from formSettings.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Load Instrument", "progress"))

        binding.pageInstrumentLoading.visibility = View.VISIBLE
        binding.pageInstrumentError.visibility = View.GONE

        binding.pageInstrumentValue.visibility = View.INVISIBLE
        binding.pageInstrumentValue.isEnabled = false

        val requestInstrument: ApiRequest = ApiRequest.Instance.create(this).route(RouteList.listInstrument())
        // Uses the chosen division's id, or 0 when no division has been picked, for example when
        // the division field is hidden for this ticket type.
        requestInstrument.addQuery(RouteList.queryDivision(if (formDataDivision != null) formDataDivision!!.id else 0))

        // The active and installed filters are added only when the settings enable them, and each
        // sends its configured value.
        if (formSettings.instrumentActive.enable){
            requestInstrument.addQuery(RouteList.queryInstrumentActive(formSettings.instrumentActive.value))
        }

        if (formSettings.instrumentInstalled.enable){
            requestInstrument.addQuery(RouteList.queryInstrumentInstalled(formSettings.instrumentInstalled.value))
        }

        requestInstrument.execute(object : ApiRequest.Listener{
            override fun onRequestSuccess(response: ApiData) {
                binding.pageInstrumentLoading.visibility = View.GONE

                try {
                    // This API object exposes the item array directly, so no outer object is
                    // parsed here.
                    val arr: JSONArray = response.jsonArrayData

                    listInstrument = ArrayList()
                    val count: Int = arr.length()
                    for (i in 0 until count) {
                        val jsonObj = arr.getJSONObject(i)
                        val data: Instruments = Gson().fromJson(jsonObj.toString(), Instruments::class.java)
                        listInstrument.add(data)
                    }

                    // Logged only after every element has been read into listInstrument.
                    FirebaseCrashlytics.getInstance().log(Utils.log(response, TAG, "Load Instrument", "complete"))

                    binding.pageInstrumentValue.visibility = View.VISIBLE
                    binding.pageInstrumentValue.isEnabled = true

                } catch (e: JSONException) {
                    Log.e(TAG, "loadInstrument onRequestSuccess: ", e)
                    Toast.makeText(this@TicketOpenFormActivity, Tools.getString(this@TicketOpenFormActivity, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show()
                    FirebaseCrashlytics.getInstance().log(Utils.log(response, TAG, "Load Instrument", e.message?:"JSON Error"))
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun onRequestFailed(response: ApiData) {
                // The failure is logged with the message taken from the response.
                FirebaseCrashlytics.getInstance().log(Utils.log(response, TAG, "Load Instrument", response.errorMessage(this@TicketOpenFormActivity)))

                // Server errors are reported to Crashlytics as keys and as a recorded exception.
                if (response.isServerError){
                    Utils.firebaseErrorKeys(response)
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverExceptionMessage()))
                }

                // The loading view, the retry view and the toast change only when isAuthenticated
                // returns true for this response.
                if (response.isAuthenticated(this@TicketOpenFormActivity)){
                    binding.pageInstrumentLoading.visibility = View.GONE
                    binding.pageInstrumentError.visibility = View.VISIBLE

                    Toast.makeText(this@TicketOpenFormActivity, response.errorMessage(this@TicketOpenFormActivity), Toast.LENGTH_SHORT).show()
                }
            }

        })
    }
    //endregion

    //region REQUEST
    private fun loadRequest() {
        // Same flow as loadDivision for the request list. The request list is tied to a division.
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Load Request", "progress"))

        binding.pageRequestLoading.visibility = View.VISIBLE
        binding.pageRequestError.visibility = View.GONE

        binding.pageRequestValue.visibility = View.INVISIBLE
        binding.pageRequestValue.isEnabled = false

        // Falls back to 0 when no division is chosen, just like the instrument query.
        val divisionId = if (formDataDivision != null) formDataDivision!!.id else 0

        // The division id is built into the request-list URL by URLApiHandler.
        ServerAccess.Call(this, "GET", URLApiHandler.OPEN_GET_REQUEST_DIVISIONS(this, divisionId), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null ,object : ServerAccess.Listener{
            override fun OnRequestSuccess(response: ResponseData) {
                binding.pageRequestLoading.visibility = View.GONE

                try {
                    val obj = JSONObject(response.resultData)
                    val arr: JSONArray = Tools.JsonGetArrayData(obj)

                    // Rebuilt from scratch on each successful reply.
                    listRequest = ArrayList()
                    val count: Int = arr.length()
                    for (i in 0 until count) {
                        val jsonObj = arr.getJSONObject(i)
                        val data: RequestDivision = gson.fromJson(jsonObj.toString(), RequestDivision::class.java)
                        listRequest.add(data)
                    }

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Request", "complete"))

                    binding.pageRequestValue.visibility = View.VISIBLE
                    binding.pageRequestValue.isEnabled = true

                } catch (e: JSONException) {
                    Log.e(TAG, "loadRequest OnRequestSuccess: " + e.message, e)
                    Toast.makeText(this@TicketOpenFormActivity, Tools.getString(this@TicketOpenFormActivity, R.string.toast_error_parse_json_failed), Toast.LENGTH_SHORT).show()

                    binding.pageRequestError.visibility = View.VISIBLE

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Request", e.message))
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            override fun OnRequestFailed(response: ResponseData) {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Load Request", response.message))
                // The loading view is hidden and the retry view shown before the error is
                // reported.
                binding.pageRequestLoading.visibility = View.GONE
                binding.pageRequestError.visibility = View.VISIBLE

                if (response.isServerError) {
                    ServerAccess.FIREBASE_KEY_SET(response)
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverException))
                }

                // The toast is skipped when the auth-expired check returns true.
                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(this@TicketOpenFormActivity, response.resultData)) {
                    Toast.makeText(this@TicketOpenFormActivity, Tools.JsonGetErrorMessageForce(this@TicketOpenFormActivity, response.resultData), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
    //endregion
    //endregion


    //region DIVISION CHECKER
    private fun divisionTicketChecker(division: Division?){
        // Asks the server whether a ticket may be opened for this division. A success keeps the
        // choice and moves on to formNext. A failure clears the choice, and a 422 reply opens the
        // open-ticket notice instead of a toast. A null division makes no request.
        if (division == null) return
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Ticket Checker "+division.name, "Progress"))

        // The progress dialog covers the screen until either callback hides it.
        Tools.ShowDialog(this, this, this.dialog, true, Tools.getString(this, R.string.dialog_checking))

        // The checker URL gets the division id added as a parameter before the GET is sent with
        // the account token.
        ServerAccess.Call(this, "GET", URLApiHandler.PARAMS_ADD_DIVISION(URLApiHandler.OPEN_TICKET_CHECKER(this), division.id), CacheHandler.ACCOUNT_GET_API_TOKEN(this), null, object: ServerAccess.Listener{
            override fun OnRequestSuccess(response: ResponseData) {
                Tools.ShowDialog(this@TicketOpenFormActivity, this@TicketOpenFormActivity, dialog, false, null)

                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Ticket Checker "+division.name, "Complete"))

                // Reads formDataDivision, which dropdownApply sets before calling this method.
                // Only the success path copies the name into the field.
                binding.pageDivisionValue.text = formDataDivision!!.name

                // Only a passed check moves the form on to its second step.
                formNext()
            }

            override fun OnRequestFailed(response: ResponseData) {
                Tools.ShowDialog(this@TicketOpenFormActivity, this@TicketOpenFormActivity, dialog, false, null)

                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Ticket Checker", response.message))
                // The failed division is dropped, so the field is empty and formValidator will
                // reject the form until another division passes.
                formDataDivision = null
                binding.pageDivisionValue.text = ""
                if (response.isServerError) {
                    ServerAccess.FIREBASE_KEY_SET(response)
                    FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverException))
                }

                if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(this@TicketOpenFormActivity, response.resultData)) {
                    // A 422 reply shows the notice window and sets currentPage, so a back press
                    // hides the notice instead of leaving the screen.
                    if (response.responseCode == 422) {
                        binding.windowTicketLayout.visibility = View.VISIBLE
                        currentPage = TICKET_CLOSE
                        Log.w(TAG, "OnRequestFailed: show close ticket window")

                        try {
                            val obj = JSONObject(response.resultData)
                            val objResult = Tools.JsonGetObjectData(obj)

                            // Stores the "ticketDone" array from the reply's data object as text.
                            // If parsing fails, listDoneTicket keeps its previous value.
                            listDoneTicket = objResult.getJSONArray("ticketDone").toString()

                        } catch (e: JSONException) {
                            Log.e(TAG, "divisionTicketChecker OnRequestFailed: " + e.message, e)
                            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Ticket Checker", e.message))
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                    } else {
                        // Any other failure shows the server's error message.
                        Toast.makeText(this@TicketOpenFormActivity, Tools.JsonGetErrorMessageForce(this@TicketOpenFormActivity, response.resultData), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun closeTicketOpen(){
        // Opens the ticket list with the saved ticketDone text. The remaining arguments are passed
        // as null, 0 and true.
        TicketListActivity.Start(this, this.listDoneTicket, null, null, null, null, 0, 0, true)
    }
    //endregion


    //region DROPDOWN
    private fun dropdownInit() {
        // Builds the slide animation for the dropdown panel over its background. init calls this
        // before any dropdown can be opened.
        dropdownAnimation = AnimationHandler.SlideAnimation(this, this, binding.windowDropdownLayout, binding.windowDropdownPanel, R.color.blackTrans2, R.color.trans )
        dropdownAnimation.setMovementShow(2)
        dropdownAnimation.setMovementHide(1)
        dropdownAnimation.init()
    }

    /**
     * The layout is made visible before the show animation starts, so the panel can slide in.
     */
    private fun dropdownSlideOpen(){
        binding.windowDropdownLayout.visibility = View.VISIBLE
        currentPage = DROPDOWN

        dropdownAnimation.show(null)
    }

    /**
     * currentPage is reset at once, while the layout is hidden only when the hide animation
     * completes.
     */
    private fun dropdownSlideClose() {
        currentPage = 0
        dropdownAnimation.hide(object : AnimationHandler.Listener{
            override fun OnAnimationStart() { }
            override fun OnAnimationRepeat() { }
            override fun OnAnimationComplete() {
                binding.windowDropdownLayout.visibility = View.GONE
            }
        })
    }

    /**
     * Builds fresh rows from the list that matches the given type, marks the row of the current
     * selection, attaches a new adapter and slides the panel open. An empty list opens an empty
     * panel.
     */
    private fun dropdownOpen(type: Int){
        dropdownType = type
        dataAdapter = ArrayList()
        selectedDropdownData = null

        when(type){
            dropdownTypeDivision -> {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Open Dropdown", "Division"))
                binding.windowDropdownTitleValue.text = Tools.getString(this, R.string.ticket_form_division_default)
                for (i in 0 until listDivision.size){
                    val item = listDivision[i]
                    val data = DropdownAdapter.Data()
                    // The row id is the list position, and dropdownApply reads the list back with
                    // it. For example, with three divisions, tapping the third row gives id 2 and
                    // listDivision[2].
                    data.id = i
                    data.dataId = item.id
                    data.title = item.name

                    // Matching is by server id, so the current choice stays marked even after the
                    // list has been reloaded.
                    if (formDataDivision != null){
                        if (formDataDivision!!.id == item.id){
                            data.checked = true
                            selectedDropdownData = data
                        }else{
                            data.checked = false
                        }
                    }else{
                        data.checked = false
                    }

                    dataAdapter.add(data)
                }
            }

            dropdownTypeDepartment -> {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Open Dropdown", "Department"))
                binding.windowDropdownTitleValue.text = Tools.getString(this, R.string.ticket_form_department_default)
                for (i in 0 until listDepartment.size){
                    val item = listDepartment[i]
                    val data = DropdownAdapter.Data()
                    data.id = i
                    data.dataId = item.id
                    data.title = item.name

                    if (formDataDepartment != null){
                        if (formDataDepartment!!.id == item.id){
                            data.checked = true
                            selectedDropdownData = data
                        }else{
                            data.checked = false
                        }
                    }else{
                        data.checked = false
                    }

                    dataAdapter.add(data)
                }
            }

            dropdownTypeRequest -> {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Open Dropdown", "Request"))
                binding.windowDropdownTitleValue.text = Tools.getString(this, R.string.ticket_form_request_default)
                for (i in 0 until listRequest.size){
                    val item = listRequest[i]
                    val data = DropdownAdapter.Data()
                    data.id = i
                    data.dataId = item.id
                    data.title = item.name

                    if (formDataRequest != null){
                        if (formDataRequest!!.id == item.id){
                            data.checked = true
                            selectedDropdownData = data
                        }else{
                            data.checked = false
                        }
                    }else{
                        data.checked = false
                    }

                    dataAdapter.add(data)
                }

            }

            dropdownTypeInstrument -> {
                FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Open Dropdown", "Instrument"))
                binding.windowDropdownTitleValue.text = Tools.getString(this, R.string.ticket_form_instrument_default)
                for (i in 0 until listInstrument.size){
                    val item = listInstrument[i]
                    val data = DropdownAdapter.Data()
                    data.id = i
                    data.dataId = item.id
                    // Instrument rows show the type as title and the serial number as subtitle,
                    // while other lists show only the name.
                    data.title = item.type
                    data.subTitle = item.serialNumber

                    if (formDataInstrument != null){
                        if (formDataInstrument!!.id == item.id){
                            data.checked = true
                            selectedDropdownData = data
                        }else{
                            data.checked = false
                        }
                    }else{
                        data.checked = false
                    }

                    dataAdapter.add(data)
                }

            }
        }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Tapping a row applies it right away. The panel's submit button instead applies the
        // pre-marked row.
        dropdownAdapter = DropdownAdapter(this, dataAdapter, object: DropdownAdapter.Listener{
            override fun OnSelectItem(data: DropdownAdapter.Data?) {
                if (data == null) return
                selectedDropdownData = data
                dropdownApply()
            }
        })

        binding.windowDropdownList.layoutManager = layoutManager
        binding.windowDropdownList.adapter = dropdownAdapter

        // currentPage becomes DROPDOWN, so back closes the panel.
        dropdownSlideOpen()
    }

    /**
     * Writes the chosen dropdown row into the matching form field, using the list selected by
     * dropdownType. Picking the value already held changes nothing for department, request or
     * instrument. A new division starts a server check, and a new department moves the form to its
     * second step.
     */
    private fun dropdownApply(){
        // With no row chosen, the dropdown stays open.
        if (selectedDropdownData == null) return
        // The panel starts closing before the choice is applied.
        dropdownSlideClose()

        if (dropdownType == dropdownTypeDivision) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Apply Dropdown", "Division"))

            // Safe lookup only while the list still matches the rows built by dropdownOpen, since
            // the row id is a position in that list.
            val division: Division = listDivision[selectedDropdownData!!.id]

            // The server check runs only for a division different from the current one. Picking
            // the same division again skips the check.
            if (formDataDivision != null) {
                if (division.id != formDataDivision!!.id) {
                    formDataDivision = division
                    // The division is stored before the check so the success callback can show its
                    // name. A failed check sets it back to null.
                    divisionTicketChecker(division)
                }
            } else {
                formDataDivision = division
                divisionTicketChecker(division)
            }

            // Runs on every division apply, even when the same division is picked again. The
            // instrument and request lists are queried by division id, so earlier choices may not
            // belong to the new division.
            formDataInstrument = null
            binding.pageInstrumentValue.text = ""
            formDataRequest = null
            binding.pageRequestValue.text = ""

            binding.pageDivisionWarning.visibility = View.GONE

        }else if (dropdownType == dropdownTypeDepartment){
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Apply Dropdown", "Department"))

            val department: Department = listDepartment[selectedDropdownData!!.id]

            if (formDataDepartment != null){
                if (department.id != formDataDepartment!!.id) {
                    formDataDepartment = department
                    binding.pageDepartmentValue.text = formDataDepartment!!.name
                    // formNext runs only when the department actually changes, and it reloads the
                    // instrument and request lists.
                    formNext()
                }
            }else{
                formDataDepartment = department
                binding.pageDepartmentValue.text = formDataDepartment!!.name
                formNext()
            }

            binding.pageDepartmentWarning.visibility = View.GONE

        } else if (dropdownType == dropdownTypeRequest){
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Apply Dropdown", "Request"))

            // The local name is a RequestDivision taken from listRequest.
            val division: RequestDivision = listRequest[selectedDropdownData!!.id]

            if (formDataRequest != null){
                if (formDataRequest!!.id != division.id){
                    formDataRequest = division
                    binding.pageRequestValue.text = formDataRequest!!.name
                }
            }else{
                formDataRequest = division
                binding.pageRequestValue.text = formDataRequest!!.name
            }

            binding.pageRequestWarning.visibility = View.GONE

        } else if (dropdownType == dropdownTypeInstrument) {
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Apply Dropdown", "Instrument"))

            val instruments: Instruments = listInstrument[selectedDropdownData!!.id]

            if (formDataInstrument != null) {
                if (formDataInstrument!!.id != instruments.id) {
                    formDataInstrument = instruments
                    // The field shows whatever Instruments.toString returns.
                    binding.pageInstrumentValue.text = formDataInstrument.toString()
                }
            } else {
                formDataInstrument = instruments
                binding.pageInstrumentValue.text = formDataInstrument.toString()
            }

            binding.pageInstrumentWarning.visibility = View.GONE
        }

        // Cleared so the dropdown's submit button cannot reapply a stale row.
        selectedDropdownData = null
    }
    //endregion


    //region PRIORITY
    private fun priorityAction(level: String) {
        // Stores the level, clears the priority warning, resets all three boxes to black text on
        // the plain border, then highlights the chosen one. A level other than the three known
        // ones is still stored but leaves every box plain.
        formDataPriority = level
        binding.pagePriorityWarning.visibility = View.GONE

        val colorNormal = resources.getColor(R.color.black)

        binding.pagePriorityLowTitle.setTextColor(colorNormal)
        binding.pagePriorityMediumTitle.setTextColor(colorNormal)
        binding.pagePriorityHighTitle.setTextColor(colorNormal)

        binding.pagePriorityLowLayout.setBackgroundResource(R.drawable.curve_border_line)
        binding.pagePriorityMediumLayout.setBackgroundResource(R.drawable.curve_border_line)
        binding.pagePriorityHighLayout.setBackgroundResource(R.drawable.curve_border_line)

        when (level) {
            "high" -> {
                binding.pagePriorityHighTitle.setTextColor(resources.getColor(R.color.priority_high_text))
                binding.pagePriorityHighLayout.setBackgroundResource(R.drawable.curve_priority_high)
            }

            "low" -> {
                binding.pagePriorityLowTitle.setTextColor(resources.getColor(R.color.priority_low_text))
                binding.pagePriorityLowLayout.setBackgroundResource(R.drawable.curve_priority_low)
            }

            "medium" -> {
                binding.pagePriorityMediumTitle.setTextColor(resources.getColor(R.color.priority_medium_text))
                binding.pagePriorityMediumLayout.setBackgroundResource(R.drawable.curve_priority_medium)
            }
        }
    }
    //endregion


    //region PICTURE
    private fun pictureOptionInit() {
        // Sets up the picture-source panel animation, connects the camera fragment's result
        // callback and registers the gallery launcher. init runs it before the form starts.
        pictureOptionAnimation = AnimationHandler.SlideAnimation(this, this, binding.windowPictureOptionLayout, binding.windowPictureOptionPanel, R.color.blackTrans2, R.color.trans)
        pictureOptionAnimation.setMovementShow(4097)
        pictureOptionAnimation.setMovementHide(4097)
        pictureOptionAnimation.init()

        // The cast throws if the layout has no CameraFragment under camera_fragment or has a
        // fragment of another type.
        camera = supportFragmentManager.findFragmentById(R.id.camera_fragment) as CameraFragment
        camera.INIT(this@TicketOpenFormActivity, this@TicketOpenFormActivity, true, false, object: CameraFragment.Listener {
            override fun ResultPicture(file: File?, data: ByteArray?, image: Bitmap?, path: String?, uri: Uri?) {
                // Only a downscaled copy is shown in the preview. The full bitmap is kept for the
                // form.
                val img: Bitmap = Tools.GetDownScaleBitmap(image!!)
                binding.pagePictureImage.setImageBitmap(img)

                formDataPictureImage = image
                val photoFile: File = File(path!!)
                // Turns the saved photo path into a content uri. The authority is the package name
                // plus ".FileProvider", which must match a provider declared in the app manifest.
                formDataPictureUri = FileProvider.getUriForFile(
                        this@TicketOpenFormActivity,
                        applicationContext.packageName + ".FileProvider",
                        photoFile)
                formDataPictureName = Tools.GetFileNameFromUri(this@TicketOpenFormActivity, formDataPictureUri)

                // currentPage is CAMERA here, so this back press runs cameraClose. That stops the
                // camera and also closes the choice panel.
                onBackPressed()
            }
        })
        camera.setVisibilityCameraSetting(false)

        // A cancelled pick returns nothing here, and the choice panel stays open.
        galleryRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK){
                galleryDataReceive(result.data!!)
            }
        }

    }

    /**
     * Shows the layout, sets currentPage to PICTURE_OPTION, then slides the panel in.
     */
    private fun pictureOptionOpen(){
        binding.windowPictureOptionLayout.visibility = View.VISIBLE
        currentPage = PICTURE_OPTION
        pictureOptionAnimation.show(null)
    }

    /**
     * currentPage returns to 0 only after the hide animation completes.
     */
    private fun pictureOptionClose(){
        pictureOptionAnimation.hide(object: AnimationHandler.Listener{
            override fun OnAnimationStart() {}
            override fun OnAnimationRepeat() {}
            override fun OnAnimationComplete() {
                binding.windowPictureOptionLayout.visibility = View.GONE
                currentPage = 0
            }
        })
    }


    /**
     * Shows the camera above the panel and starts it only if it is not already running. isRunning
     * is forced non-null.
     */
    private fun cameraOpen() {
        binding.cameraLayout.visibility = View.VISIBLE
        currentPage = CAMERA
        if (!camera.isRunning!!) {
            camera.start()
        }
    }

    /**
     * Closes the choice panel along with the camera, so the user returns straight to the form.
     */
    private fun cameraClose() {
        pictureOptionClose()
        binding.cameraLayout.visibility = View.GONE
        currentPage = 0
        if (camera.isRunning!!) {
            camera.stop()
        }
    }

    /**
     * Asks any picker for an image. The reply arrives through galleryRequest.
     */
    private fun galleryOpen() {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Gallery", "Open"))
        val galleryIntent = Intent(Intent.ACTION_PICK)
        galleryIntent.type = "image/*"
        galleryRequest.launch(galleryIntent)
    }

    /**
     * Decodes the picked image, rotates it upright from its EXIF orientation when a file path is
     * available, and only then stores it with its uri and name. A failed decode shows a toast and
     * keeps any earlier picture. Either way the choice panel closes.
     */
    private fun galleryDataReceive(data: Intent?) {
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Gallery", "Receiving"))
        if (data == null) {
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_processing_image), Toast.LENGTH_SHORT).show()
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Gallery", "Failed to get intent data"))
            return
        }

        // The uri and name are replaced only once the new pick has been decoded.
        val pickedUri: Uri? = data.data

        var bitmap: Bitmap?
        var ei: ExifInterface? = null
        // Stays NORMAL, meaning no rotation, when no EXIF data can be read.
        var orientation = ExifInterface.ORIENTATION_NORMAL
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        // The MediaStore DATA column supplies a file path for decodeFile and ExifInterface. When
        // no path is available the image is decoded from the content stream without EXIF data.
        val cursor: Cursor? = this.contentResolver.query(pickedUri!!, filePathColumn, null, null, null)
        var imagePath: String? = null
        try {
            // An empty cursor, or a missing DATA column where getColumnIndex returns a negative
            // value, leaves imagePath null.
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex: Int = cursor.getColumnIndex(filePathColumn[0])
                if (columnIndex >= 0) imagePath = cursor.getString(columnIndex)
            }
        } finally {
            // The cursor is closed even when reading it throws.
            cursor?.close()
        }

        bitmap = if (imagePath != null) {
            BitmapFactory.decodeFile(imagePath)
        } else {
            try {
                // openInputStream may return null, and then the bitmap is null. use closes the
                // stream after decoding.
                contentResolver.openInputStream(pickedUri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                Log.e(TAG, "GALLERY_DATA_RECEIVE: " + e.message, e)
                null
            }
        }

        // EXIF is read only from a real file path; stream-decoded images keep their orientation as
        // decoded.
        try {
            if (imagePath != null) {
                val imgFile = File(imagePath)
                ei = ExifInterface(imgFile.absolutePath)
            }
        } catch (e: IOException) {
            Log.e(TAG, "GALLERY_DATA_RECEIVE: " + e.message, e)
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Gallery", e.message))
        }

        if (ei != null) {
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        }

        // Only the three pure rotations are corrected. Mirrored or transposed EXIF values leave
        // the bitmap as decoded; for example, ROTATE_90 turns a 4000x3000 bitmap into 3000x4000.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = Tools.RotateBitmap(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = Tools.RotateBitmap(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = Tools.RotateBitmap(bitmap, 270)
        }


        // The three picture fields are replaced together, so they always describe the same image.
        if (bitmap != null) {
            formDataPictureUri = pickedUri
            formDataPictureName = Tools.GetFileNameFromUri(this, pickedUri)
            formDataPictureImage = bitmap
            binding.pagePictureImage.setImageBitmap(formDataPictureImage)
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Gallery", "Complete"))
        } else {
            Toast.makeText(this, Tools.getString(this@TicketOpenFormActivity, R.string.toast_error_processing_image), Toast.LENGTH_SHORT).show()
            FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Gallery", "Failed to get image file"))
        }

        // Called on both outcomes, which also resets currentPage once the animation ends.
        pictureOptionClose()
    }

    //endregion


    private fun formValidator(): Boolean {
        // Checks shown fields in a fixed order (division, department, request, instrument, staff
        // name, phone, priority, note, picture) and stops at the first failure, showing its
        // warning. A hidden or optional field is never checked.
        if (formSettings.division.showed){
            if (formSettings.division.required){
                if (formDataDivision == null){
                    Toast.makeText(this, Tools.getString(this, R.string.ticket_open_form_empty_division), Toast.LENGTH_SHORT).show()
                    binding.pageDivisionWarning.visibility = View.VISIBLE
                    return false
                }
            }
        }

        if (formSettings.department.showed){
            if (formSettings.department.required){
                if (formDataDepartment == null){
                    Toast.makeText(this, Tools.getString(this, R.string.ticket_open_form_empty_department), Toast.LENGTH_SHORT).show()
                    binding.pageDepartmentWarning.visibility = View.VISIBLE
                    return false
                }
            }
        }

        if (formSettings.request.showed){
            if (formSettings.request.required){
                if (formDataRequest == null){
                    Toast.makeText(this, Tools.getString(this, R.string.ticket_open_form_empty_request), Toast.LENGTH_SHORT).show()
                    binding.pageRequestWarning.visibility = View.VISIBLE
                    return false
                }
            }
        }

        if (formSettings.instrument.showed){
            if (formSettings.instrument.required){
                if (formDataInstrument == null){
                    Toast.makeText(this, Tools.getString(this, R.string.ticket_open_form_empty_instrument), Toast.LENGTH_SHORT).show()
                    binding.pageInstrumentWarning.visibility = View.VISIBLE
                    return false
                }
            }
        }

        if (formSettings.staffName.showed){
            if (formSettings.staffName.required){
                // The text fields show a warning and take focus instead of showing a toast.
                if (TextUtils.isEmpty(binding.pageStaffNameInput.text.toString())){
                    binding.pageStaffNameWarning.visibility = View.VISIBLE
                    binding.pageStaffNameInput.requestFocus()
                    return false
                }
            }
        }

        if (formSettings.staffPhone.showed){
            if (formSettings.staffPhone.required){
                if (TextUtils.isEmpty(binding.pageStaffPhoneInput.text.toString())){
                    binding.pageStaffPhoneWarning.visibility = View.VISIBLE
                    binding.pageStaffPhoneInput.requestFocus()
                    return false
                }
            }
        }

        if (formSettings.priority.showed){
            if (formSettings.priority.required){
                // Since init selects "low" and priorityAction stores only the three levels, this
                // check does not fail with the shown code.
                if (TextUtils.isEmpty(formDataPriority)){
                    Toast.makeText(this, Tools.getString(this, R.string.ticket_form_priority_warning), Toast.LENGTH_SHORT).show()
                    binding.pagePriorityWarning.visibility = View.VISIBLE
                    return false
                }
            }
        }

        if (formSettings.note.showed){
            if (formSettings.note.required){
                if (TextUtils.isEmpty(binding.pageNoteInput.text.toString())){
                    binding.pageNoteWarning.visibility = View.VISIBLE
                    binding.pageNoteInput.requestFocus()
                    return false
                }
            }
        }

        if (formSettings.picture.showed){
            if (formSettings.picture.required){
                // A required picture needs both a stored image and the switch turned on.
                if (formDataPictureImage == null || !binding.pagePictureSwitch.isChecked){
                    Toast.makeText(this, Tools.getString(this, R.string.ticket_form_picture_warning), Toast.LENGTH_SHORT).show()
                    binding.pagePictureWarning.visibility = View.VISIBLE
                    return false
                }
            }

            // When the switch is on but no picture was taken, the switch is turned off and
            // validation still passes, so formSubmit attaches nothing.
            if (binding.pagePictureSwitch.isChecked){
                if (formDataPictureImage == null){
                    binding.pagePictureSwitch.isChecked = false
                }
            }
        }

        // All shown, required fields are filled.
        return true
    }

    /**
     * Copies every shown field into the build and opens the confirmation screen with it. Hidden
     * fields are not written, so they keep whatever the incoming build already held.
     */
    private fun formSubmit(){
        if (build != null){
            // A shown but optional selection can be null, and then null is written into the build.
            if (formSettings.division.showed){ build!!.division = formDataDivision }
            if (formSettings.department.showed){ build!!.department = formDataDepartment }
            if (formSettings.request.showed){ build!!.request = formDataRequest }
            if (formSettings.instrument.showed){ build!!.instrument = formDataInstrument }

            if (formSettings.staffName.showed){ build!!.customer_name = binding.pageStaffNameInput.text.toString() }
            if (formSettings.staffPhone.showed){ build!!.customer_phone = binding.pageStaffPhoneInput.text.toString() }
            if (formSettings.priority.showed){build!!.priority = formDataPriority }
            if (formSettings.note.showed){build!!.description = binding.pageNoteInput.text.toString() }

            if (formSettings.picture.showed){
                // The uri and name are attached only when the switch is on and an image exists.
                // formValidator has already turned the switch off when it is on without an image.
                if (binding.pagePictureSwitch.isChecked && formDataPictureImage != null){
                    build!!.pictureUri = formDataPictureUri!!.toString()
                    build!!.pictureName = formDataPictureName
                }
            }

            // Passes the filled build with the arguments 0, 0 and false.
            TicketOpenConfirmationActivity.Start(this, build!!, 0, 0, false)
        }
    }

    /**
     * In dev mode with the default-ticket flag on, returns a freshly constructed Ticket settings
     * object. In every other case it returns the ticket settings from RemoteConfiguration.
     */
    private fun getSettings(): RemoteConfiguration.AppSettings.Ticket {
        return if (CacheHandler.DEV_MODE_IS_ENABLED(this)){
            if (CacheHandler.DEV_MODE_IS_FIREBASE_APP_DEFAULT_TICKET_ACTIVE(this)){
                RemoteConfiguration.AppSettings.Ticket()
            }else{
                RemoteConfiguration.AppSettings.get(this).ticket
            }
        }else{
            RemoteConfiguration.AppSettings.get(this).ticket
        }
    }

    /**
     * Closes the front overlay for the current page; only the plain form, at 0, leaves the screen.
     */
    public override fun onBackPressed() {
        when (currentPage) {
            0 -> {
                // Finishes the screen after the default back handling.
                super.onBackPressed()
                finish()
            }

            // Also closes the picture choice panel underneath the camera.
            CAMERA -> cameraClose()
            TICKET_CLOSE -> {
                binding.windowTicketLayout.visibility = View.GONE
                currentPage = 0
            }

            PICTURE_OPTION -> {
                // Hides the panel without the slide animation that pictureOptionClose uses.
                binding.windowPictureOptionLayout.visibility = View.GONE
                currentPage = 0
            }

            // Slides the dropdown panel closed.
            DROPDOWN -> dropdownSlideClose()
        }
    }

    /**
     * Holds the currentPage values for each overlay and the launch helper.
     */
    companion object Instance {
        private const val TICKET_CLOSE = 2
        private const val DROPDOWN = 3
        private const val PICTURE_OPTION = 4
        private const val CAMERA = 1

        /**
         * Opens this screen with the build under "ticket_open_build", the key init reads. A
         * request code of 0 starts it without a result, and 0 flags leave the intent flags
         * untouched; for example, requestCode 5 uses startActivityForResult.
         */
        fun start(activity: Activity, build: TicketBuild, requestCode: Int, flags: Int, finishActivity: Boolean) {
            val intent = Intent(activity, TicketOpenFormActivity::class.java)
            intent.putExtra("ticket_open_build", build)
            if (flags != 0) {
                intent.setFlags(flags)
            }

            if (requestCode != 0) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }

            // The calling activity is finished only after this screen has been launched.
            if (finishActivity) {
                activity.finish()
            }
        }
    }
}
