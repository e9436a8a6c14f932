/*
 * Runs the ticket-opening form for one instrument. It reads an InstrumentScanData from the
 * launching intent and lets the user pick one of up to two ticket types that data offers. It then
 * reveals only the sections that the remote ticket settings mark as shown for that type. With a
 * division section, the rest of the form waits until a division is picked from a sliding dropdown
 * and a server check accepts it; a rejected check can lead to the ticket list instead. On submit,
 * the validated shown fields go into one TicketBuild for the confirmation screen, while
 * currentPage tells back which overlay to close first.
 */
package com.solvifen.stscustomer.Activity.Ticket.Open.Instrument

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixbelia.apirequest.ApiData
import com.ixbelia.apirequest.ApiRequest
import com.ixbelia.headerbar.HeaderBar
import com.solvifen.stscustomer.Activity.Ticket.List.TicketListActivity
import com.solvifen.stscustomer.Activity.Ticket.Open.Confirmation.TicketOpenConfirmationActivity
import com.solvifen.stscustomer.CustomView.DropdownAdapter
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.databinding.ActivityTicketOpenInstrumentBinding
import com.solvifen.stscustomer.model.Department
import com.solvifen.stscustomer.model.Division
import com.solvifen.stscustomer.model.InstrumentScanData
import com.solvifen.stscustomer.model.Instruments
import com.solvifen.stscustomer.model.RequestDivision
import com.solvifen.stscustomer.model.TicketBuild
import com.solvifen.stscustomer.model.TicketType
import com.solvifen.stscustomer.utils.AnimationHandler
import com.solvifen.stscustomer.utils.CacheHandler
import com.solvifen.stscustomer.utils.RemoteConfiguration
import com.solvifen.stscustomer.utils.RouteList
import com.solvifen.stscustomer.utils.Tools
import com.solvifen.stscustomer.utils.Utils

import org.json.JSONException

/**
 * Holds all form state in fields and expects the extras put by start below; init runs from the
 * first onStart, after onCreate has bound the views.
 */
class TicketOpenInstrumentActivity : AppCompatActivity() {

    private lateinit var binding : ActivityTicketOpenInstrumentBinding
    /**
     * Guards init so it runs once per activity instance; later onStart calls, such as after
     * returning from the confirmation or ticket list screen, keep the form as the user left it.
     */
    private var firstInit = false

    /**
     * Division options, replaced wholesale by loadDivision; dropdown rows hold indexes into this
     * list, so the lookup in dropdownApply relies on it not changing after dropdownOpen.
     */
    private var listDivision : ArrayList<Division> = ArrayList()
    private var listDepartment : ArrayList<Department> = ArrayList()
    /**
     * Request options, replaced wholesale by loadRequest and indexed by dropdown rows in the same
     * way as listDivision.
     */
    private var listRequest : ArrayList<RequestDivision> = ArrayList()
    private var listInstrument : ArrayList<Instruments> = ArrayList()
    /**
     * JSON array text of the server's ticketDone list from a rejected division check, handed to
     * the ticket list by closeTicketOpen; stays null if that array could not be read.
     */
    private var listDoneTicket: String? = null

    private var dialog: Dialog? = null

    /**
     * Chosen once in init; its formScan flags decide where the options load from, and its
     * formSettings supply one form model per ticket type.
     */
    private lateinit var ticketSettings: RemoteConfiguration.AppSettings.Ticket
    /**
     * Assigned only in selectType. The submit button stays hidden until formStart runs after this
     * assignment, so formValidator and formSubmit never read it before it is set.
     */
    private lateinit var formSettings: RemoteConfiguration.AppSettings.Ticket.FormModel

    /**
     * The ticket under construction; selectType sets its type and formSubmit fills the remaining
     * fields before it goes to the confirmation screen.
     */
    private var build : TicketBuild = TicketBuild()
    /**
     * Current picks. Division and request are cleared on each type change; the instrument comes
     * from the scan data and is kept.
     */
    private var formDataDivision: Division? = null
    private var formDataDepartment: Department? = null
    private var formDataRequest: RequestDivision? = null
    private var formDataInstrument: Instruments? = null
    /**
     * Holds "low", "medium" or "high" once init has run, since init and every type change call
     * priorityAction("low").
     */
    private var formDataPriority: String = ""

    /**
     * Set in init from the intent extra before anything reads it; when the extra is missing, init
     * finishes the activity and returns without setting it.
     */
    private lateinit var sourceInstrument : InstrumentScanData
    /**
     * Types the scan data offers for id "1" and id "2"; null when not offered, which leaves the
     * matching card disabled and makes selectType ignore it.
     */
    private var typeService: TicketType? = null
    private var typeOther: TicketType? = null

    /**
     * Tracks the open overlay for onBackPressed: 0 none, 2 the close-ticket window, 3 the
     * dropdown.
     */
    private var currentPage: Int = 0

    /** ---------- ----------
     * Dropdown
    --------------- */
    private var dataAdapter : ArrayList<DropdownAdapter.Data> = ArrayList()
    /**
     * Created by dropdownInit during init; dropdownSlideOpen and dropdownSlideClose dereference it
     * with !!, so no dropdown may open before init.
     */
    private var dropdownAnimation: AnimationHandler.SlideAnimation? = null
    private var dropdownAdapter: DropdownAdapter? = null
    /**
     * Row that the dropdown will apply; dropdownOpen pre-sets it to the current pick, so Submit
     * without a tap re-applies that value, and dropdownApply clears it afterwards.
     */
    private var selectedDropdownData: DropdownAdapter.Data? = null
    /**
     * Kind of list the open dropdown shows; dropdownApply branches on it.
     */
    private var dropdownType = 0
    /**
     * Kind keys compared with dropdownType; only the division and request kinds are handled by
     * dropdownOpen and dropdownApply.
     */
    private val dropdownTypeDepartment = 1
    private val dropdownTypeInstrument = 2
    private val dropdownTypeRequest = 3

    /**
     * Division key; its value 0 equals dropdownType's starting value.
     */
    private var dropdownTypeDivision = 0

    /** ---------- ----------
     * Override Methods
    --------------- ----------
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketOpenInstrumentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts as cancelled; nothing in this class sets another result, so a caller using
        // startActivityForResult gets RESULT_CANCELED.
        this.setResult(RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()
        if(!firstInit) {
            firstInit = true
            init()
        }
    }

    private fun init() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Init", TAG+"Activity"))
        val intent = intent
        // Each missing-data case below shows the same toast, calls the base onBackPressed directly
        // so the currentPage switch is bypassed, finishes, and returns before any view is wired.
        if(intent == null) {
            FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"INIT", "Intent is null"))
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Intent is null"))
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable),Toast.LENGTH_SHORT).show()
            super.onBackPressed()
            finish()
            return
        } else {
            if(!intent.hasExtra("ticket_open_instrument")) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"INIT", "Failed to get intent data"))
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("Intent extra is null"))
                Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable),Toast.LENGTH_SHORT).show()
                super.onBackPressed()
                finish()
                return
            }

        }

        // Named build, but holds the scan data and shadows the TicketBuild field of the same name.
        val build = intent.getParcelableExtra<InstrumentScanData>("ticket_open_instrument")
        if(build != null) {
            sourceInstrument = build
        } else {
            FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"INIT", "Failed to get ticket build data"))
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("Ticket build is null"))
            Log.e(TAG, "INIT: Build data is null")
            Toast.makeText(this, Tools.getString(this, R.string.toast_error_data_parcelable),Toast.LENGTH_SHORT).show()
            super.onBackPressed()
            finish()
            return
        }

        // The subtitle follows the screen the user came from; an unknown value falls back to the
        // generic open-ticket title, and a missing extra leaves the layout's own subtitle.
        if(intent.hasExtra("intent_flow_navigation")) {
            binding.header.setSubTitle(
                when(intent.getStringExtra("intent_flow_navigation")) {
                    "flow_nav_list_instrument" -> Tools.getString(this, R.string.ticket_form_sub_select_instrument)
                    "flow_nav_scan_instrument"-> Tools.getString(this, R.string.ticket_form_sub_scan_qr_instrument)
                    else-> Tools.getString(this, R.string.ticket_nav_open_ticket)
                }
            )
        }

        // In developer mode, a flag can replace the remote ticket settings with a freshly
        // constructed default Ticket; otherwise the remote AppSettings are read.
        ticketSettings =
            if(CacheHandler.DEV_MODE_IS_ENABLED(this)) {
                if(CacheHandler.DEV_MODE_IS_FIREBASE_APP_DEFAULT_TICKET_ACTIVE(this))
                    RemoteConfiguration.AppSettings.Ticket()
                else RemoteConfiguration.AppSettings.get(this).ticket
            } else RemoteConfiguration.AppSettings.get(this).ticket

        // The header back arrow goes through onBackPressed, so an open overlay closes before the
        // activity does.
        binding.header.setOnActionListener(object : HeaderBar.OnActionListener {
            override fun OnNavigationClick() {
                onBackPressed()
            }
        })

        // Type cards pass a possibly null type; selectType ignores null, and initType has already
        // disabled any card whose type is missing.
        binding.pageTypeService.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                selectType(typeService)
            }
        })

        binding.pageTypeOther.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                selectType(typeOther)
            }
        })

        binding.pageDivisionBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dropdownOpen(dropdownTypeDivision)
            }
        })
        // Tapping the error view retries the load; loadDivision hides the error view again before
        // it starts.
        binding.pageDivisionError.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                loadDivision()
            }
        })

        binding.pageRequestBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dropdownOpen(dropdownTypeRequest)
            }
        })
        binding.pageRequestError.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                loadRequest()
            }
        })

        binding.pagePriorityLowLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                priorityAction("low")
            }
        })

        binding.pagePriorityMediumLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                priorityAction("medium")
            }
        })

        binding.pagePriorityHighLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                priorityAction("high")
            }
        })

        // Validation stops at the first missing required field, so formSubmit runs only when every
        // shown required value is present.
        binding.pageSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if(formValidator()) {
                    formSubmit()
                }
            }
        })

        // Both buttons belong to the close-ticket window: cancel hides it through onBackPressed,
        // because currentPage is 2 while it is open, and close opens the ticket list.
        binding.windowTicketCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })

        binding.windowTicketClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                closeTicketOpen()
            }
        })

        // Close hides the dropdown without applying; submit applies selectedDropdownData and does
        // nothing when no row is chosen.
        binding.windowDropdownClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dropdownSlideClose()
            }
        })

        binding.windowDropdownSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                dropdownApply()
            }
        })

        // Every section starts hidden and appears only after a type is chosen and formStart or
        // formNext reveals it.
        binding.pageDivisionLayout.visibility = View.GONE
        binding.pageInstrumentLayout.visibility = View.GONE
        binding.pageRequestLayout.visibility = View.GONE
        binding.pageStaffNameLayout.visibility = View.GONE
        binding.pageStaffPhoneLayout.visibility = View.GONE
        binding.pagePriorityLayout.visibility = View.GONE
        binding.pageNoteLayout.visibility = View.GONE
        binding.pageSubmit.visibility = View.GONE
        binding.windowTicketLayout.visibility = View.GONE
        binding.windowDropdownLayout.visibility = View.GONE

        // Inputs are cleared before their watchers are attached, so this clear fires no watcher;
        // the clears in selectType do fire them.
        binding.pageStaffNameInput.setText("")
        binding.pageStaffNameInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Any edit, including the programmatic clear in selectType, hides the staff-name
            // warning that formValidator shows.
            override fun afterTextChanged(p0: Editable?) { binding.pageStaffNameWarning.visibility = View.GONE }
        })

        binding.pageStaffPhoneInput.setText("")
        binding.pageStaffPhoneInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) { binding.pageStaffPhoneWarning.visibility = View.GONE }
        })

        binding.pageNoteInput.setText("")
        binding.pageNoteInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Counter text is the current length over the max_input_notes_length resource; for
                // example, 12 typed characters show as 12, a slash, then that maximum. The
                // layout's own text stays until the first change.
                binding.pageNoteLength.text = "${binding.pageNoteInput.text.toString().length}/${resources.getInteger(R.integer.max_input_notes_length)}"
            }

            override fun afterTextChanged(p0: Editable?) { binding.pageNoteWarning.visibility = View.GONE }
        })

        // Order matters: initType and initInstrument read sourceInstrument set above, dropdownInit
        // must come before any dropdown opens, and priorityAction paints low as the default.
        initType()
        initInstrument()

        dropdownInit()

        priorityAction("low")
    }

    private fun initInstrument() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Init", "Instrument data"))
        // A scan without an instrument still yields a non-null Instruments built from an empty
        // InstrumentScanData.Instrument, and nothing later clears it, so the instrument check in
        // formValidator passes.
        formDataInstrument = Instruments(sourceInstrument.instrument ?: InstrumentScanData.Instrument())
        binding.pageInstrumentValue.text = formDataInstrument?.toString()
    }

    private fun initType() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"INit", "Ticket Type"))
        // Both cards start grey and disabled; only types found in the scan data enable their card
        // and set its name.
        binding.pageTypeService.setCardBackgroundColor(resources.getColor(R.color.light_gray))
        binding.pageTypeService.isEnabled = false
        binding.pageTypeOther.setCardBackgroundColor(resources.getColor(R.color.light_gray))
        binding.pageTypeOther.isEnabled = false

        // Null entries are skipped and ids other than "1" and "2" are ignored; a repeated id
        // overwrites the earlier entry, so the last match wins.
        for(type in sourceInstrument.type) {
            if(type == null) continue
            when(type.id) {
                "1"   -> {
                    Log.e(TAG, "initType: set SERVICE")
                    binding.pageTypeService.setCardBackgroundColor(resources.getColor(R.color.white))
                    binding.pageTypeService.isEnabled = true
                    binding.pageTypeServiceName.text = type.alias
                    typeService = type
                }
                "2"   -> {
                    Log.e(TAG, "initType: set OTHER")
                    binding.pageTypeOther.setCardBackgroundColor(resources.getColor(R.color.white))
                    binding.pageTypeOther.isEnabled = true
                    binding.pageTypeOtherName.text = type.alias
                    typeOther = type
                }
            }
        }
    }

    private fun selectType(type: TicketType?) {
        // Re-tapping the current type returns early and does not wipe what the user has already
        // entered.
        if(type == null) return
        if(build.type != null && build.type!!.id == type.id) return
        // Only available cards go back to white, so a missing type's card stays grey; the chosen
        // card is tinted below.
        if(typeService != null) binding.pageTypeService.setCardBackgroundColor(resources.getColor(R.color.white))
        if(typeOther != null) binding.pageTypeOther.setCardBackgroundColor(resources.getColor(R.color.white))

        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Type", "Select type ${type.name}"))
        build.type = type

        // selectType is only called with typeService or typeOther, so the id here is "1" (service
        // model) or "2" (other model).
        formSettings = when(build.type!!.id) {
            "1" -> { binding.pageTypeService.setCardBackgroundColor(resources.getColor(R.color.main_color_lightest)); ticketSettings.formSettings.service }
            "2" -> { binding.pageTypeOther.setCardBackgroundColor(resources.getColor(R.color.main_color_lightest)); ticketSettings.formSettings.other }
            else -> { binding.pageTypeService.setCardBackgroundColor(resources.getColor(R.color.main_color_lightest)); ticketSettings.formSettings.service }
        }

        // Sections are hidden and the division, department and request picks cleared, so nothing
        // picked under the previous type carries into the new form.
        binding.pageDivisionLayout.visibility = View.GONE
        binding.pageInstrumentLayout.visibility = View.GONE
        binding.pageRequestLayout.visibility = View.GONE
        binding.pageStaffNameLayout.visibility = View.GONE
        binding.pageStaffPhoneLayout.visibility = View.GONE
        binding.pagePriorityLayout.visibility = View.GONE
        binding.pageNoteLayout.visibility = View.GONE
        binding.pageSubmit.visibility = View.GONE

        formDataDivision = null
        formDataDepartment = null
        formDataRequest = null
        priorityAction("low")

        // Labels return to their placeholder texts to match the cleared picks.
        binding.pageDivisionValue.text = Tools.getString(this, R.string.ticket_form_division_default)
        binding.pageRequestValue.text = Tools.getString(this, R.string.ticket_form_request_default)

        binding.pageStaffNameInput.setText("")
        binding.pageStaffPhoneInput.setText("")
        binding.pageNoteInput.setText("")

        // Rebuilds the visible form from the newly chosen settings.
        formStart()
    }

    /**
     * Entry to the form after a type change; with a division section, the remaining sections wait
     * until divisionTicketChecker succeeds and calls formNext.
     */
    private fun formStart() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "Start"))
        // When the division section is hidden, loadDivision and the server check never run, so
        // formNext is called directly.
        if(formSettings.division.showed) {
            binding.pageDivisionLayout.visibility = View.VISIBLE
            loadDivision()
        } else {
            binding.pageDivisionLayout.visibility = View.GONE
            formNext()
        }
    }

    /**
     * Reveals the sections after division, each by its shown flag, and always shows the submit
     * button. The request list loads only when its section is shown. This runs again after each
     * accepted division change, which reloads the request list.
     */
    private fun formNext() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "Next"))
        if(formSettings.instrument.showed) {
            binding.pageInstrumentLayout.visibility = View.VISIBLE
        } else {
            binding.pageInstrumentLayout.visibility = View.GONE
        }

        if(formSettings.request.showed) {
            binding.pageRequestLayout.visibility = View.VISIBLE
            // When the division section is shown, formDataDivision is already set by the time this
            // runs; when it is hidden, it is null here.
            loadRequest()
        } else {
            binding.pageRequestLayout.visibility = View.GONE
        }

        binding.pageStaffNameLayout.visibility = if(formSettings.staffName.showed) View.VISIBLE else View.GONE
        binding.pageStaffPhoneLayout.visibility = if(formSettings.staffPhone.showed) View.VISIBLE else View.GONE
        binding.pagePriorityLayout.visibility = if(formSettings.priority.showed) View.VISIBLE else View.GONE
        binding.pageNoteLayout.visibility = if(formSettings.note.showed) View.VISIBLE else View.GONE
        binding.pageSubmit.visibility = View.VISIBLE
    }

    /**
     * Asks the server whether a ticket may be opened for this division while a blocking dialog
     * shows. dropdownApply sets formDataDivision to this same division first, and onRequestSuccess
     * reads it for the label.
     */
    private fun divisionTicketChecker(division: Division) {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Division Check", "Progress"))
        ApiRequest.Instance
            .create(this)
            .route(RouteList.ticketChecker())
            .addQuery(RouteList.queryDivision(division.id))
            .addDialog(this, Tools.getString(this, R.string.dialog_checking))
            .execute(object : ApiRequest.Listener{
                override fun onRequestSuccess(response: ApiData) {
                    FirebaseCrashlytics.getInstance().log(Utils.log(response,TAG,"Division Check", "complete"))
                    // The label and form change only on success, so a rejected division leaves the
                    // previous label and visible sections as they were.
                    binding.pageDivisionValue.text = formDataDivision!!.name
                    formNext()
                }

                override fun onRequestFailed(response: ApiData) {
                    FirebaseCrashlytics.getInstance().log(Utils.log(response,TAG,"Division Check", response.errorMessage(this@TicketOpenInstrumentActivity)))
                    if(response.isServerError()) {
                        Utils.firebaseErrorKeys(response)
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverExceptionMessage()))
                    }
                    // Unauthenticated responses force a new login; among authenticated failures,
                    // only an unprocessable-entity reply opens the close-ticket window, and the
                    // rest just show a toast.
                    if(response.isAuthenticated(this@TicketOpenInstrumentActivity)) {
                        if(response.isUnprocessableEntity()) {
                            binding.windowTicketLayout.visibility = View.VISIBLE
                            // Page 2 makes back close this window instead of the activity.
                            currentPage = 2
                            Log.w(TAG, "onRequestFailed: show close ticket window")
                            try {
                                // Kept as text for the ticket list; if the data has no ticketDone
                                // array, the exception is recorded and the earlier value stays.
                                listDoneTicket = response.getJSONObjectData().getJSONArray("ticketDone").toString()
                            } catch (e: JSONException) {
                                Log.e(TAG, "onRequestFailed: ", e)
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        } else {
                            Toast.makeText(this@TicketOpenInstrumentActivity, response.errorMessage(this@TicketOpenInstrumentActivity), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Utils.forceLogin(this@TicketOpenInstrumentActivity)
                    }
                }
            })
    }

    private fun closeTicketOpen() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Division Check", "Open Ticket List"))
        // Passes the stored array text, which may be null, to the ticket list screen.
        TicketListActivity.Start(this, listDoneTicket, null, null, null, null, 0, 0, true)
    }

    /**
     * Fills listDivision from the network or from the scan data, as formScan chooses. While
     * loading, the value view is invisible and disabled; on failure, the error view appears as a
     * retry button.
     */
    private fun loadDivision() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Division", "Load"))
        binding.pageDivisionError.visibility = View.GONE
        binding.pageDivisionLoading.visibility = View.VISIBLE
        binding.pageDivisionValue.visibility = View.INVISIBLE
        binding.pageDivisionValue.isEnabled = false

        if(ticketSettings.formScan.useLoadDivision) {
            FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Division", "Progress"))
            ApiRequest.Instance
                .create(this)
                .route(RouteList.listDivision())
                .execute(object : ApiRequest.Listener{
                    override fun onRequestSuccess(response: ApiData) {
                        binding.pageDivisionLoading.visibility = View.GONE
                        try {
                            val jsonArray = response.getJSONArrayData()

                            // The list is replaced before parsing, so a JSON error part way
                            // through leaves only the items parsed before it.
                            listDivision = ArrayList()
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)

                                val item = Gson().fromJson(jsonObject.toString(), Division::class.java)
                                listDivision.add(item)
                            }
                            // The value view becomes usable only after a full parse; on a parse
                            // error it stays invisible and the retry view shows.
                            binding.pageDivisionValue.visibility = View.VISIBLE
                            binding.pageDivisionValue.isEnabled = true
                            FirebaseCrashlytics.getInstance().log(Utils.log(response,TAG,"Division", "Complete"))
                        } catch (e: JSONException) {
                            binding.pageDivisionError.visibility = View.VISIBLE
                            Toast.makeText(this@TicketOpenInstrumentActivity, Tools.getString(this@TicketOpenInstrumentActivity, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show()
                            Log.e(TAG, "onRequestSuccess: ", e)
                            FirebaseCrashlytics.getInstance().log(Utils.log(response,TAG,"Division", e.message?:"JSON Error"))
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    override fun onRequestFailed(response: ApiData) {
                        FirebaseCrashlytics.getInstance().log(Utils.log(response,TAG,"Division", response.errorMessage(this@TicketOpenInstrumentActivity)))
                        // A failed request shows the retry view and leaves the list as it was.
                        binding.pageDivisionError.visibility = View.VISIBLE
                        binding.pageDivisionLoading.visibility = View.GONE

                        if(response.isServerError()) {
                            Utils.firebaseErrorKeys(response)
                            FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverExceptionMessage()))
                        }
                    }
                })
        } else {
            FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Division", "Use Data"))
            binding.pageDivisionLoading.visibility = View.GONE
            binding.pageDivisionValue.visibility = View.VISIBLE
            binding.pageDivisionValue.isEnabled = true

            // Scan-data path: null entries are dropped, and an empty list simply gives an empty
            // dropdown.
            listDivision = ArrayList()
            for(division in sourceInstrument.divisions) {
                if(division != null) listDivision.add(division)
            }
        }

    }

    /**
     * Same pattern as loadDivision, applied to the request list; here the network route depends on
     * the chosen division.
     */
    private fun loadRequest() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Request", "Load"))
        binding.pageRequestLoading.visibility = View.VISIBLE
        binding.pageRequestError.visibility = View.GONE
        binding.pageRequestValue.visibility = View.INVISIBLE
        binding.pageRequestValue.isEnabled = false

        if(ticketSettings.formScan.useLoadRequest) {
            FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Request", "Progress"))
            ApiRequest.Instance
                .create(this)
                .route(RouteList.listRequest(formDataDivision?.id ?: 0))
                .execute(object : ApiRequest.Listener {
                    override fun onRequestSuccess(response: ApiData) {
                        binding.pageRequestLoading.visibility = View.GONE
                        try {
                            val jsonArray = response.getJSONArrayData()

                            // Replaced before parsing, so a parse error leaves a partial list, as
                            // in loadDivision.
                            listRequest = ArrayList()
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject = jsonArray.getJSONObject(i)

                                val item =
                                    Gson().fromJson(jsonObject.toString(), RequestDivision::class.java)
                                listRequest.add(item)
                            }
                            binding.pageRequestValue.visibility = View.VISIBLE
                            binding.pageRequestValue.isEnabled = true
                            FirebaseCrashlytics.getInstance().log(Utils.log(response,TAG,"Request", "Complete"))
                        } catch (e: JSONException) {
                            binding.pageRequestError.visibility = View.VISIBLE
                            Log.e(TAG, "onRequestSuccess: ", e)
                            Toast.makeText(this@TicketOpenInstrumentActivity, Tools.getString(this@TicketOpenInstrumentActivity, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show()
                            FirebaseCrashlytics.getInstance().log(Utils.log(response,TAG,"Request", e.message?:"JSON Error"))
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    override fun onRequestFailed(response: ApiData) {
                        FirebaseCrashlytics.getInstance().log(Utils.log(response,TAG,"Request", response.errorMessage(this@TicketOpenInstrumentActivity)))
                        binding.pageRequestLoading.visibility = View.GONE
                        binding.pageRequestError.visibility = View.VISIBLE

                        if(response.isServerError()) {
                            Utils.firebaseErrorKeys(response)
                            FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverExceptionMessage()))
                        }
                    }
                })
        } else {
            FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Request", "Use Data"))
            binding.pageRequestLoading.visibility = View.GONE
            binding.pageRequestValue.visibility = View.VISIBLE
            binding.pageRequestValue.isEnabled = true

            // Scan-data path: uses the scan data's requests and skips null entries.
            listRequest = ArrayList()
            for(division in sourceInstrument.requests) {
                if(division != null) listRequest.add(division)
            }
        }

    }

    /**
     * Builds the slide animation over the dropdown layout and panel once; it must run before any
     * dropdown opens.
     */
    private fun dropdownInit() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Init", "Dropdown"))
        dropdownAnimation = AnimationHandler.SlideAnimation(this, this, binding.windowDropdownLayout, binding.windowDropdownPanel, R.color.blackTrans2, R.color.trans)
        dropdownAnimation!!.setMovementShow(2)
        dropdownAnimation!!.setMovementHide(1)
        dropdownAnimation!!.init()
    }

    private fun dropdownSlideOpen() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Dropdown", "animation show"))
        binding.windowDropdownLayout.visibility = View.VISIBLE
        // Page 3 makes back close the dropdown.
        currentPage = 3
        dropdownAnimation!!.show(null)
    }

    private fun dropdownSlideClose() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Dropdown", "animation hide"))
        // currentPage resets at once, but the layout is hidden only when the hide animation
        // completes.
        currentPage = 0
        dropdownAnimation!!.hide(object : AnimationHandler.Listener{
            override fun OnAnimationComplete() {
                binding.windowDropdownLayout.visibility = View.GONE
            }
            override fun OnAnimationStart() {}
            override fun OnAnimationRepeat() {}
        })
    }

    /**
     * Builds the rows for the requested kind, marks the current pick as checked, and opens the
     * panel with a new adapter each time. A row's id is its index in the source list and dataId is
     * the model id; for example, with listDivision holding ids 7 and 9 and division 9 chosen, the
     * second row gets id 1, dataId 9 and checked, and dropdownApply later reads listDivision[1].
     * Any other kind opens an empty list.
     */
    private fun dropdownOpen(type: Int) {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Dropdown", "Open data"))
        dropdownType = type
        // Cleared so a row from an earlier opening cannot be applied to this list.
        selectedDropdownData = null

        dataAdapter = ArrayList()
        if(type == dropdownTypeDivision) {
            FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Dropdown", "Division"))
            binding.windowDropdownTitleValue.text = Tools.getString(this, R.string.ticket_form_division_default)

            for (i in listDivision.indices) {
                val division = listDivision[i]
                val data = DropdownAdapter.Data()
                data.id = i
                data.dataId = division.id
                data.title = division.name
                if (formDataDivision != null) {
                    if (formDataDivision!!.id == division.id) {
                        data.checked = true
                        selectedDropdownData = data
                    } else data.checked = false
                } else data.checked = false
                dataAdapter.add(data)
            }
        } else if(type == dropdownTypeRequest) {
            FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Dropdown", "Request"))
            binding.windowDropdownTitleValue.text = Tools.getString(this, R.string.ticket_form_request_default)
            for (i in listRequest.indices) {
                val division = listRequest[i]!!
                val data = DropdownAdapter.Data()
                data.id = i
                data.dataId = division.id
                data.title = division.name
                if (formDataRequest != null) {
                    if (formDataRequest!!.id == division.id) {
                        data.checked = true
                        selectedDropdownData = data
                    } else data.checked = false
                } else data.checked = false
                dataAdapter.add(data)
            }
        }

        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        dropdownAdapter = DropdownAdapter(this, dataAdapter, object: DropdownAdapter.Listener{
            override fun OnSelectItem(data: DropdownAdapter.Data?) {
                // Tapping a row applies it at once, without the submit button.
                if(data == null) return
                selectedDropdownData = data
                dropdownApply()
            }
        })
        binding.windowDropdownList.layoutManager = manager
        binding.windowDropdownList.adapter = dropdownAdapter

        dropdownSlideOpen()
    }

    /**
     * Applies the chosen row to the field that matches dropdownType and closes the panel; when
     * nothing is chosen it returns and leaves the panel open.
     */
    private fun dropdownApply() {
        if(selectedDropdownData == null) return

        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Dropdown", "Apply"))
        dropdownSlideClose()

        when(dropdownType) {
            dropdownTypeDivision -> {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Dropdown", "Apply Division"))
                // Index lookup, valid only while listDivision is unchanged since dropdownOpen.
                val division = listDivision[selectedDropdownData!!.id]
                // The server check runs only when the chosen division differs from the current
                // one or the rest of the form is not shown yet, so re-picking an accepted division
                // makes no request and leaves the form as it is.
                if (formDataDivision != null) {
                    if (division!!.id != formDataDivision!!.id || binding.pageSubmit.visibility != View.VISIBLE) {
                        formDataDivision = division
                        divisionTicketChecker(division)
                    }
                } else {
                    formDataDivision = division
                    divisionTicketChecker(division)
                }
                binding.pageDivisionWarning.visibility = View.GONE
            }
            dropdownTypeRequest -> {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Dropdown", "Apply Request"))
                // Request picks need no server check; re-picking the same request leaves the label
                // as it is.
                val division = listRequest[selectedDropdownData!!.id]
                if (formDataRequest != null) {
                    if (division!!.id != formDataRequest!!.id) {
                        formDataRequest = division
                        binding.pageRequestValue.text = division.name
                    }
                } else {
                    formDataRequest = division
                    binding.pageRequestValue.text = division.name
                }
                binding.pageRequestWarning.visibility = View.GONE
            }
        }
        // Cleared so a later Submit without a new row does nothing.
        selectedDropdownData = null
    }

    /**
     * Records the level and repaints all three options: each is reset to black text and a border,
     * then only the matching option gets its colour. A level outside the three leaves all options
     * reset but is still stored.
     */
    private fun priorityAction(level: String) {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Priority", "set: $level"))
        formDataPriority = level
        binding.pagePriorityWarning.visibility = View.GONE

        /** ---------- ----------
         * Reset all
        --------------- ----------*/
        val defaultColor = resources.getColor(R.color.black)

        binding.pagePriorityLowTitle.setTextColor(defaultColor)
        binding.pagePriorityMediumTitle.setTextColor(defaultColor)
        binding.pagePriorityHighTitle.setTextColor(defaultColor)

        binding.pagePriorityLowLayout.setBackgroundResource(R.drawable.curve_border_line)
        binding.pagePriorityMediumLayout.setBackgroundResource(R.drawable.curve_border_line)
        binding.pagePriorityHighLayout.setBackgroundResource(R.drawable.curve_border_line)

        /** ---------- ----------
         * Set all
        --------------- ----------*/
        when(level) {
            "low" -> {
                binding.pagePriorityLowTitle.setTextColor(resources.getColor(R.color.priority_low_text))
                binding.pagePriorityLowLayout.setBackgroundResource(R.drawable.curve_priority_low)
            }
            "medium" -> {
                binding.pagePriorityMediumTitle.setTextColor(resources.getColor(R.color.priority_medium_text))
                binding.pagePriorityMediumLayout.setBackgroundResource(R.drawable.curve_priority_medium)
            }
            "high" -> {
                binding.pagePriorityHighTitle.setTextColor(resources.getColor(R.color.priority_high_text))
                binding.pagePriorityHighLayout.setBackgroundResource(R.drawable.curve_priority_high)
            }
        }
    }

    /**
     * Checks the shown, required fields in a fixed order: division, request, instrument, staff
     * name, staff phone, priority, note. It stops at the first gap and shows that field's warning.
     * Picks also get a toast, and text fields get focus instead. Hidden sections are not checked
     * even when marked required.
     */
    private fun formValidator(): Boolean {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "Validator"))
        if(formSettings.division.showed) {
            if(formSettings.division.required && formDataDivision == null) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "ERROR: empty division"))
                Toast.makeText(this,Tools.getString(this, R.string.ticket_open_form_empty_division), Toast.LENGTH_SHORT).show()
                binding.pageDivisionWarning.visibility = View.VISIBLE
                return false
            }
        }

        if(formSettings.request.showed) {
            if(formSettings.request.required && formDataRequest == null) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "ERROR: empty Request"))
                Toast.makeText(this,Tools.getString(this, R.string.ticket_open_form_empty_request), Toast.LENGTH_SHORT).show()
                binding.pageRequestWarning.visibility = View.VISIBLE
                return false
            }
        }

        if(formSettings.instrument.showed) {
            if(formSettings.instrument.required && formDataInstrument == null) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "ERROR: empty Instrument"))
                Toast.makeText(this,Tools.getString(this, R.string.ticket_open_form_empty_instrument), Toast.LENGTH_SHORT).show()
                binding.pageInstrumentWarning.visibility = View.VISIBLE
                return false
            }
        }

        if(formSettings.staffName.showed) {
            if(formSettings.staffName.required && TextUtils.isEmpty(binding.pageStaffNameInput.text.toString())) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "ERROR: empty Staff Name"))
                binding.pageStaffNameWarning.visibility = View.VISIBLE
                binding.pageStaffNameInput.requestFocus()
                return false
            }
        }

        if(formSettings.staffPhone.showed) {
            if(formSettings.staffPhone.required && TextUtils.isEmpty(binding.pageStaffPhoneInput.text.toString())) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "ERROR: empty Staff Phone"))
                binding.pageStaffPhoneWarning.visibility = View.VISIBLE
                binding.pageStaffPhoneInput.requestFocus()
                return false
            }
        }

        if(formSettings.priority.showed) {
            if(formSettings.priority.required && TextUtils.isEmpty(formDataPriority)) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "ERROR: empty Priority"))
                Toast.makeText(this,Tools.getString(this, R.string.ticket_form_priority_warning), Toast.LENGTH_SHORT).show()
                binding.pagePriorityWarning.visibility = View.VISIBLE
                return false
            }
        }

        if(formSettings.note.showed) {
            if(formSettings.note.required && TextUtils.isEmpty(binding.pageNoteInput.text.toString())) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "ERROR: empty Note"))
                binding.pageNoteWarning.visibility = View.VISIBLE
                binding.pageNoteInput.requestFocus()
                return false
            }
        }

        return true
    }

    /**
     * Copies only the shown sections into build, so no value is taken from a hidden section, then
     * passes build to the confirmation screen.
     */
    private fun formSubmit() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null,TAG,"Form", "Submit"))
        if(formSettings.division.showed) build.division = formDataDivision
        if(formSettings.department.showed) build.department = formDataDepartment
        if(formSettings.request.showed) build.request = formDataRequest
        if(formSettings.instrument.showed) build.instrument = formDataInstrument
        if(formSettings.staffName.showed) build.customer_name = binding.pageStaffNameInput.text.toString()
        if(formSettings.staffPhone.showed) build.customer_phone = binding.pageStaffPhoneInput.text.toString()
        if(formSettings.priority.showed) build.priority = formDataPriority
        if(formSettings.note.showed) build.description = binding.pageNoteInput.text.toString()

        TicketOpenConfirmationActivity.Start(this, build, 0, 0, false)
    }

    /**
     * Closes the topmost overlay first: the dropdown on page 3, the close-ticket window on page 2,
     * and the activity only on page 0.
     */
    override fun onBackPressed() {
        when(currentPage) {
            0 -> {
                super.onBackPressed()
                finish()
            }
            3 -> dropdownSlideClose()
            2 -> {
                binding.windowTicketLayout.visibility = View.GONE
                currentPage = 0
            }
        }
    }

    companion object {
        private const val TAG = "TicketOpenInstrument"
        /**
         * Launches this screen with the two extras init reads. A zero flags value sets no flags, a
         * zero requestCode uses startActivity instead of startActivityForResult, and
         * finishActivity closes the caller right after.
         */
        fun start(
            activity: Activity,
            instrumentScanData: InstrumentScanData, fromPage: String,
            requestCode: Int, flags: Int, finishActivity: Boolean
        ) {
            val intent = Intent(activity, TicketOpenInstrumentActivity::class.java)
            intent.putExtra("intent_flow_navigation", fromPage)
            intent.putExtra("ticket_open_instrument", instrumentScanData)
            if (flags != 0) intent.setFlags(flags)
            if (requestCode != 0) activity.startActivityForResult(intent, requestCode)
            else activity.startActivity(intent)

            if (finishActivity) activity.finish()
        }
    }
}
