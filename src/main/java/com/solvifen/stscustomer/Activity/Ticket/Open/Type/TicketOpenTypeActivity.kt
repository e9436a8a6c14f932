/*
 * Shows a screen where the user picks one of four ticket categories before the ticket form opens.
 * On the first onStart, init reads the remote settings, which decide whether the scan button and
 * each category card are visible. It fills the four TicketType fields with the ConstantData
 * defaults and prepares the info slide panel, then requests the types from the server. A
 * successful response relabels the cards and replaces the fields, matched by id "1" to "4". A
 * failure shows the error layout, with a retry button unless it was a server error. Tapping a card
 * builds a TicketBuild for TicketOpenFormActivity. currentPage records whether the info panel is
 * open, so back closes the panel before leaving.
 */
package com.solvifen.stscustomer.Activity.Ticket.Open.Type

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixbelia.headerbar.HeaderBar
import com.solvifen.stscustomer.Activity.Scanner.InstrumentScan.InstrumentScanActivity
import com.solvifen.stscustomer.Activity.Ticket.Open.Form.TicketOpenFormActivity
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.databinding.ActivityTicketOpenTypeBinding
import com.solvifen.stscustomer.model.ResponseData
import com.solvifen.stscustomer.model.TicketBuild
import com.solvifen.stscustomer.model.TicketType
import com.solvifen.stscustomer.utils.AnimationHandler
import com.solvifen.stscustomer.utils.CacheHandler
import com.solvifen.stscustomer.utils.ConstantData
import com.solvifen.stscustomer.utils.ErrorHandler
import com.solvifen.stscustomer.utils.RemoteConfiguration
import com.solvifen.stscustomer.utils.ServerAccess
import com.solvifen.stscustomer.utils.Tools
import com.solvifen.stscustomer.utils.URLApiHandler

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/*
* ALGORITHM
* Load data asset
* Initialize navigation
* Load page asset
*   init page asset
*   init animation
* Wait action
* */

class TicketOpenTypeActivity : AppCompatActivity() {
    companion object Instance {
        /**
         * Launches the screen from an Activity. Flags are applied only when intentFlag is nonzero.
         * A nonzero requestCode uses startActivityForResult; 0 means a plain startActivity with no
         * result expected. When finishActivity is true, the caller is finished right after the
         * launch.
         */
        fun start(
            activity : Activity,
            requestCode: Int = 0,
            intentFlag: Int = 0,
            finishActivity : Boolean = false
        ){
            val intent = Intent(activity, TicketOpenTypeActivity::class.java)
            if (intentFlag !=0)
                intent.flags = intentFlag
            if(requestCode != 0)
                activity.startActivityForResult(intent, requestCode)
            else
                activity.startActivity(intent)
            if(finishActivity) activity.finish()
        }
        /**
         * Builds the same Intent as start, applying flags only when nonzero, but does not launch
         * it; the caller decides how to start it.
         */
        fun direction(context: Context, intentFlag: Int = 0): Intent {
            val intent = Intent(context, TicketOpenTypeActivity::class.java)
            if (intentFlag !=0)
                intent.flags = intentFlag
            return intent
        }
    }

    //binding
    private lateinit var binding: ActivityTicketOpenTypeBinding

    //asset
    private val TAG = "TicketOpenTypeActivity"
    /**
     * onBackPressed reads this value: 0 leaves the screen, 1 closes the info panel. It is set to 1
     * by infoOpen and back to 0 once the hide animation completes.
     */
    private var currentPage = 0 //0 = open, 1 = info
    /**
     * Makes sure init runs once per instance, so returning from the scanner or the form through
     * onStart does not fetch the types again or bind the views again.
     */
    private var firstInit = false

    private lateinit var infoAnimation : AnimationHandler.SlideAnimation

    private lateinit var settings: RemoteConfiguration.AppSettings.Settings
    private lateinit var formSetting: RemoteConfiguration.AppSettings.Ticket.FormSettings

    /**
     * These four fields are read when a card is clicked or the info panel opens, so they must be
     * assigned in init before either can happen. The server response may later replace them.
     */
    private lateinit var serviceType: TicketType
    private lateinit var otherType: TicketType
    private lateinit var complaintType: TicketType
    private lateinit var complaintRequestType: TicketType
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketOpenTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Default result. A caller that used startActivityForResult receives RESULT_CANCELED,
        // because no other result is set in this class.
        setResult(RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible. The flag limits setup to the first
        // time.
        if(!firstInit) {
            firstInit = true
            init()
        }
    }

    private fun init(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Init", "TicketOpenTypeActivity"))
        //asset
        settings = RemoteConfiguration.AppSettings.get(this).settings
        formSetting = RemoteConfiguration.AppSettings.get(this).ticket.formSettings

        binding.header.setOnActionListener(object : HeaderBar.OnActionListener {
            override fun OnNavigationClick() {
                onBackPressed()
            }
        })
        // The scan entry is shown only when settings.ticketScanInstrument is true, as set a few
        // lines below.
        binding.headerScanQr.setOnClickListener { InstrumentScanActivity.start(this, "open_ticket_qr", 0, 0, false) }
        binding.pageTechnicalInfo.setOnClickListener { infoOpen(0) }
        binding.pageNonTechnicalInfo.setOnClickListener { infoOpen(1) }
        // The lambdas read the type fields when clicked, not when bound, so they pick up the
        // server values that loadTicketType assigns later.
        binding.pageServiceLayout.setOnClickListener { selectType(serviceType) }
        binding.pageOtherLayout.setOnClickListener { selectType(otherType) }
        binding.pageComplaintLayout.setOnClickListener { selectType(complaintType) }
        binding.pageComplaintRequestLayout.setOnClickListener { selectType(complaintRequestType) }
        binding.errorRetryBtn.setOnClickListener { loadTicketType() }
        binding.windowInfoClose.setOnClickListener { infoClose() }
        //page
        binding.headerScanQr.visibility = if(settings.ticketScanInstrument) View.VISIBLE else View.GONE
        binding.pageServiceLayout.visibility = if(formSetting.service.enable) View.VISIBLE else View.GONE
        binding.pageOtherLayout.visibility = if(formSetting.other.enable) View.VISIBLE else View.GONE
        binding.pageComplaintLayout.visibility = if(formSetting.complaint.enable) View.VISIBLE else View.GONE
        binding.pageComplaintRequestLayout.visibility = if(formSetting.complaintRequest.enable) View.VISIBLE else View.GONE

        currentPage = 0
        // The defaults are taken in the order service, other, complaint, complaintRequest (indexes
        // 0 to 3). They remain in use if the request fails, and infoOpen reads their group and
        // alias.
        serviceType = ConstantData.TicketType()[0]
        otherType = ConstantData.TicketType()[1]
        complaintType = ConstantData.TicketType()[2]
        complaintRequestType = ConstantData.TicketType()[3]

        infoInit()

        // Runs last, after infoInit, so the info panel works whether the request succeeds or
        // fails.
        loadTicketType()
    }
    /**
     * Each tap creates a fresh TicketBuild holding the chosen type and its background. It passes
     * request code 0, so this screen awaits no result and stays in the back stack under the form.
     */
    private fun selectType(type : TicketType){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Select Type", type.name))
        val ticketData = TicketBuild()
        ticketData.type = type
        ticketData.typeBg = type.background

        TicketOpenFormActivity.start(this, ticketData, 0, 0, false)
    }
    private fun loadTicketType(){
        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(null, TAG, "Request Type", "Progress"))

        // The retry button calls this too, so the request resets the three layouts itself each
        // time.
        binding.layout.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.GONE

        ServerAccess.Call(
            this,
            "GET",
            URLApiHandler.OPEN_GET_TICKET_TYPES(this),
            CacheHandler.ACCOUNT_GET_API_TOKEN(this),
            null,
            object : ServerAccess.Listener {
                override fun OnRequestSuccess(response: ResponseData) {
                    binding.layout.visibility = View.VISIBLE
                    binding.loadingLayout.visibility = View.GONE
                    // Declared as var so the catch block can swap in the default list.
                    var result = ArrayList<TicketType>()
                    try {
                        val data: JSONArray = Tools.JsonGetArrayData(JSONObject(response.resultData))
                        for (i in 0 until data.length()) {
                            val item: JSONObject = data.getJSONObject(i)
                            val type: TicketType = Gson().fromJson(
                                item.toString(),
                                TicketType::class.java
                            )
                            // The background is chosen by the item's position in the response, so
                            // the first item gets entry 0. The logo is looked up by type name, and
                            // R.drawable.design_ticket is used when the name has no entry.
                            type.background = ConstantData.ResourceMenuBackground()[i]!!
                            type.logo = if(ConstantData.ResourceMenuType().containsKey(type.name)) ConstantData.ResourceMenuType()[type.name]!! else R.drawable.design_ticket
                            result.add(type)
                        }
                    } catch (e: JSONException) {
                        Log.e(TAG, "loadTicketType OnRequestSuccess: " + e.message, e)
                        FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Request Type", e.message))
                        FirebaseCrashlytics.getInstance().recordException(e)
                        result = ConstantData.TicketType()
                    }

                    // Items are matched by id. Items with a null id or an id outside "1" to "4"
                    // are skipped. Ids 1 and 2 both write pageTechnicalTitle, and 3 and 4 both
                    // write pageNonTechnicalTitle, so the last matching item wins. For example, if
                    // "1" has group.group "A" and "2" has no group, the header shows the default
                    // string.
                    for(item in result){
                        if(item.id == null) continue
                        when(item.id){
                            "1" ->{
                                binding.pageServiceTitle.text = if(item.group != null) item.group.name else item.alias
                                binding.pageServiceAlias.text = item.name
                                binding.pageTechnicalTitle.text = if(item.group != null) item.group.group else getString(R.string.global_ticket_type_technical_title)
                                serviceType = item
                            }
                            "2" ->{
                                binding.pageOtherTitle.text = if(item.group != null) item.group.name else item.alias
                                binding.pageOtherAlias.text = item.name
                                binding.pageTechnicalTitle.text = if(item.group != null) item.group.group else getString(R.string.global_ticket_type_technical_title)
                                otherType = item
                            }
                            "3" ->{
                                binding.pageComplaintTitle.text = if(item.group != null) item.group.name else item.alias
                                binding.pageComplaintAlias.text = item.name

                                binding.pageNonTechnicalTitle.text = if(item.group != null) item.group.group else getString(R.string.global_ticket_type_non_technical_title)
                                complaintType = item
                            }
                            "4" ->{
                                binding.pageComplaintRequestTitle.text = if(item.group != null) item.group.name else item.alias
                                binding.pageComplaintRequestAlias.text = item.name

                                binding.pageNonTechnicalTitle.text = if(item.group != null) item.group.group else getString(R.string.global_ticket_type_non_technical_title)
                                complaintRequestType = item
                            }
                        }
                    }

                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Request Type", "Complete"))
                }

                // On failure, loading is hidden and the error layout is shown, while the main
                // layout stays gone. The retry button is hidden only for server errors, which are
                // also reported to Crashlytics. The message is set only when
                // ERROR_SERVER_AUTH_EXPIRED returns false; otherwise the existing text is kept.
                override fun OnRequestFailed(response: ResponseData) {
                    FirebaseCrashlytics.getInstance().log(Tools.GetLogData(response, TAG, "Request Type", response.message))

                    binding.loadingLayout.visibility = View.GONE
                    binding.errorLayout.visibility = View.VISIBLE
                    binding.errorRetryBtn.visibility = View.VISIBLE

                    if (response.isServerError) {
                        ServerAccess.FIREBASE_KEY_SET(response)
                        FirebaseCrashlytics.getInstance()
                            .recordException(RuntimeException(response.serverException))
                        binding.errorRetryBtn.visibility = View.GONE
                    }
                    if (!ErrorHandler.ERROR_SERVER_AUTH_EXPIRED(
                            this@TicketOpenTypeActivity,
                            response.resultData
                        )
                    )
                        binding.errorMessage.text = Tools.JsonGetErrorMessageForce(this@TicketOpenTypeActivity, response.resultData)
                }
            }
        )
    }
    
    /**
     * Sets up the slide animation over windowInfoLayout and windowInfoPanel with the two color
     * resources. It must run before infoOpen or infoClose, because infoAnimation is lateinit.
     */
    private fun infoInit(){
        infoAnimation = AnimationHandler.SlideAnimation(
            this,
            this,
            binding.windowInfoLayout,
            binding.windowInfoPanel,
            R.color.blackTrans2,
            R.color.trans
        )
        infoAnimation.setMovementShow(2)
        infoAnimation.setMovementHide(1)
        infoAnimation.init()
    }
    /**
     * Page 0 fills the two slots with the technical pair (service, other) and page 1 with the
     * non-technical pair (complaint, complaintRequest). Each slot is shown only when its form
     * setting is enabled. Its title is the group name when there is a group, otherwise the alias,
     * and its body is the configured description. The panel title always comes from a string
     * resource, not from the server group.
     */
    private fun infoOpen(page: Int){
        when(page){
            0 ->{
                binding.windowInfoTitle.text = getString(R.string.global_ticket_type_technical_title)
                if(formSetting.service.enable){
                    binding.windowInfo1Title.visibility = View.VISIBLE
                    binding.windowInfo1Body.visibility = View.VISIBLE
                    binding.windowInfo1Title.text = if(serviceType.group != null) serviceType.group.name else serviceType.alias
                    binding.windowInfo1Body.text = formSetting.service.description
                }
                else{
                    binding.windowInfo1Title.visibility = View.GONE
                    binding.windowInfo1Body.visibility = View.GONE
                }
                if(formSetting.other.enable){
                    binding.windowInfo2Title.visibility = View.VISIBLE
                    binding.windowInfo2Body.visibility = View.VISIBLE
                    binding.windowInfo2Title.text = if(otherType.group != null) otherType.group.name else otherType.alias
                    binding.windowInfo2Body.text = formSetting.other.description
                }
                else{
                    binding.windowInfo2Title.visibility = View.GONE
                    binding.windowInfo2Body.visibility = View.GONE
                }
            }
            1 ->{
                binding.windowInfoTitle.text = getString(R.string.global_ticket_type_non_technical_title)
                if(formSetting.complaint.enable){
                    binding.windowInfo1Title.visibility = View.VISIBLE
                    binding.windowInfo1Body.visibility = View.VISIBLE
                    binding.windowInfo1Title.text = if(complaintType.group != null) complaintType.group.name else complaintType.alias
                    binding.windowInfo1Body.text = formSetting.complaint.description
                }
                else{
                    binding.windowInfo1Title.visibility = View.GONE
                    binding.windowInfo1Body.visibility = View.GONE
                }
                if(formSetting.complaintRequest.enable){
                    binding.windowInfo2Title.visibility = View.VISIBLE
                    binding.windowInfo2Body.visibility = View.VISIBLE
                    binding.windowInfo2Title.text = if(complaintRequestType.group != null) complaintRequestType.group.name else complaintRequestType.alias
                    binding.windowInfo2Body.text = formSetting.complaintRequest.description
                }
                else{
                    binding.windowInfo2Title.visibility = View.GONE
                    binding.windowInfo2Body.visibility = View.GONE
                }
            }
        }
        // The layout is made visible before the show animation starts. currentPage becomes 1 right
        // away, so a back press during the animation closes the panel.
        binding.windowInfoLayout.visibility = View.VISIBLE
        currentPage = 1
        infoAnimation.show(null)
    }
    /**
     * The layout is hidden and currentPage reset only in OnAnimationComplete, so until the hide
     * animation ends, back still treats the panel as open.
     */
    private fun infoClose(){
        infoAnimation.hide(object : AnimationHandler.Listener{
            override fun OnAnimationStart() {}
            override fun OnAnimationComplete() {
                binding.windowInfoLayout.visibility = View.GONE
                currentPage = 0
            }
            override fun OnAnimationRepeat() {}
        })
    }


    /**
     * The header navigation button is routed here too. On the main page the default back handling
     * runs, followed by finish; while the info panel is open, back only closes the panel.
     */
    override fun onBackPressed() {
        when(currentPage){
            0 ->{
                super.onBackPressed()
                finish()
            }
            1 ->{
                infoClose()
            }
        }
    }
}
