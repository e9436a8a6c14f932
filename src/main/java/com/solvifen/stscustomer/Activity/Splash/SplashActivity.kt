/*
 * Runs the launch screen: it gathers a route from push-message extras or a dynamic link, then
 * waits for a three-second timer, a remote-config fetch and a dynamic-link lookup before choosing
 * where to go. Each of the three asynchronous paths sets its own readiness flag and calls
 * pendingProcess, which acts only once all three flags are true. nextActivity then configures
 * ApiRequest and opens login, a routed screen or the dashboard, depending on the cached token and
 * any route found. A hidden developer gesture can instead reroute the end of the wait to a PIN pad
 * that opens DeveloperActivity.
 */
package com.solvifen.stscustomer.Activity.Splash

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.ixbelia.apirequest.ApiRequest
import com.solvifen.stscustomer.Activity.Dashboard.DashboardActivity
import com.solvifen.stscustomer.Activity.Developer.DeveloperActivity
import com.solvifen.stscustomer.Activity.Login.LoginActivity
import com.solvifen.stscustomer.databinding.ActivitySplashBinding
import com.solvifen.stscustomer.utils.CacheHandler
import com.solvifen.stscustomer.utils.Firebase.FirebaseCloudMessagingRouter
import com.solvifen.stscustomer.utils.Firebase.FirebaseDynamicLinksGenerator
import com.solvifen.stscustomer.utils.Firebase.FirebaseRemoteHandler
import com.solvifen.stscustomer.utils.RemoteConfiguration
import com.solvifen.stscustomer.utils.Tools
import com.solvifen.stscustomer.utils.Utils

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    /**
     * The timer ticks every timerDelay ms and becomes ready after timerMax ticks, so the minimum
     * splash time is 1000 × 3 = 3000 ms.
     */
    private val timerDelay: Long = 1000
    private val timerMax: Int = 3
    private var timerCurrent: Int = 0

    /**
     * Route state is written first by initReceiverFCM and may be overwritten by the dynamic-link
     * callback. nextActivity reads it only after both have finished.
     */
    private var isContainsDirection: Boolean = false
    private var directionCode: String? = null
    private var directionArgs: IntArray = IntArray(0)

    /**
     * firstInit guards init; the other three flags are the gates that pendingProcess waits on
     * before navigating.
     */
    private var firstInit: Boolean = false
    private var onDynamicLinkReady: Boolean = false
    private var onTimerReady: Boolean = false
    private var onFetchComplete: Boolean = false

    /* SCENE FOR DEV */
    private var devTapCounter = 0
    /**
     * The tap handler uses a strict greater-than test, so the developer mark appears on the
     * seventh tap and on every tap after it.
     */
    private val devTapMinimum = 6
    private var devAvailable = false
    private var devPermission = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts with a cancelled result, so a caller that started this screen for a result gets
        // RESULT_CANCELED unless something later sets another result.
        setResult(RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the activity becomes visible again, so the flag limits the
        // Firebase, timer and listener setup to one run per instance.
        if (!firstInit) {
            firstInit = true
            init()
        }
    }

    /**
     * The order matters: dev-mode listeners and cache are set up before the asynchronous steps
     * start, and the FCM extras are read before the dynamic-link callback can overwrite the route.
     */
    private fun init() {
        FirebaseApp.initializeApp(this)

        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Init", TAG))
        binding.loadingLayout.visibility = View.GONE

        //For Dev Options
        binding.devLayout.visibility = View.GONE
        binding.devModeMark.visibility = View.GONE

        //Initialize Dev Mode
        initDevMode()

        //Initialize Cache
        initCache()

        //Try Initialize Receiver FCM
        initReceiverFCM()

        //Load firebase remote cloud
        initFirebaseRemote()

        //Fetch Dynamic Link
        initFirebaseDynamicLink()

        //Run timer
        startTimer()
    }

    private fun initCache() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Init", "Cache"))

        // Initialize cache storage
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // Passes the installed package's versionCode to the cache layer. getPackageInfo on this
        // app's own package name is expected to succeed.
        CacheHandler.SYSTEM_VERSION_INIT(this, packageInfo.versionCode)
    }

    private fun initReceiverFCM() {
        FirebaseCrashlytics.getInstance()
            .log(Utils.log(null, TAG, "Init", "Receiver FCM"))

        // Try Check intent extractor
        val intent = intent
        // The route is taken only when the router returns a non-null target. Without extras, the
        // route fields keep their defaults.
        if (intent != null && intent.extras != null) {
            directionCode =
                FirebaseCloudMessagingRouter.getTargetDirection(intent.extras, null)
            directionArgs = FirebaseCloudMessagingRouter.getArguments(intent.extras, null)

            if (directionCode != null) {
                isContainsDirection = true
                // Builds a bracketed list for logging with no separators. For example, args {4, 7}
                // gives "[47]", and an empty array gives an empty string.
                val argsStr = StringBuilder()
                for (x in directionArgs.indices) {
                    if (x == 0) argsStr.append("[")
                    argsStr.append(directionArgs[x])
                    if (x == directionArgs.size - 1) argsStr.append("]")
                }

                Log.d(
                    TAG,
                    "initReceiverFCM: Contains fcm direction to $directionCode with argument $argsStr"
                )

                FirebaseCrashlytics.getInstance().log(
                        Utils.log(null, TAG, "Init", "Contains fcm direction to $directionCode with argument $argsStr")
                    )
            }
        }
    }

    private fun initFirebaseRemote() {
        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Firebase Remote", "Fetching"))
        // Both callbacks set onFetchComplete, so a failed fetch still lets navigation proceed with
        // whatever ServerConfig.get returns later.
        FirebaseRemoteHandler.Companion.fetch(this, object : FirebaseRemoteHandler.Listener {
            override fun onFetchComplete() {
                FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Firebase Remote", "Fetch Complete"))
                Log.v(TAG, "Firebase Remote: Remote Complete")

                onFetchComplete = true
                pendingProcess()
            }

            override fun onFetchFailed(e: Exception) {
                FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Firebase Remote", "Fetch Failed: ${e.message}"))
                Log.v(TAG, "Firebase Remote: Remote failed", e)

                onFetchComplete = true
                pendingProcess()
            }

        })
    }

    private fun initFirebaseDynamicLink() {// RUN IF PLATFORM KIT_KAT
        // Below KitKat no lookup is made, and the gate is opened at once so pendingProcess is not
        // blocked forever.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Firebase Dynamic Link", "Get Intent"))

            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
                    val data = FirebaseDynamicLinksGenerator.getData(pendingDynamicLinkData)
                    // A link without "targetPage" leaves any route found in the FCM extras in
                    // place. A link with a target but no "args" replaces the code and keeps the
                    // earlier args array.
                    if (data != null && data.has("targetPage")) {
                        directionCode = data.getString("targetPage")
                        if (data.has("args")) {
                            val args = data.getJSONArray("args")
                            directionArgs = IntArray(args.length())
                            for (x in 0 until args.length()) {
                                // optInt yields 0 for entries that are not numbers, so the args
                                // array always has the same length as the JSON array.
                                directionArgs[x] = args.optInt(x)
                            }
                        }
                        isContainsDirection = true
                        FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Firebase Dynamic Link", "Direction exist"))
                    }
                    // Set on success even when the link carried no data, because this flag means
                    // the lookup has finished, not that a route was found.
                    onDynamicLinkReady = true
                    pendingProcess()
                }
                .addOnFailureListener { e: Exception ->
                    FirebaseCrashlytics.getInstance().log(Utils.log(null, TAG, "Firebase Dynamic Link", "Failed: " + e.message))
                    Log.e(TAG, "initFirebaseDynamicLink: ", e)
                    onDynamicLinkReady = true
                    pendingProcess()
                }
        } else {
            onDynamicLinkReady = true
            pendingProcess()
        }
    }

    /* WORK FLOW PROCESS */
    private fun startTimer() {
        // The same Runnable reposts itself. Ticks run at 1 s, 2 s and 3 s; after the third tick
        // timerCurrent reaches 3, so the timer gate opens at about 3 s.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                timerCurrent++
                if (timerCurrent < timerMax) {
                    handler.postDelayed(this, timerDelay)
                } else {
                    onTimerReady = true
                    pendingProcess()
                }
            }
        }, timerDelay)
    }

    /**
     * Called from the timer, the remote fetch and the dynamic-link callbacks. Whichever finishes
     * last triggers navigation, and earlier calls only update the loading view.
     */
    private fun pendingProcess() {
        // Guards against callbacks that arrive after the activity has begun finishing, for example
        // after devPinSubmit or a back press.
        if (isFinishing) return
        // The loading view appears only when the minimum splash time is over but a network step is
        // still pending. It is never hidden again on the normal path, because navigation follows.
        if (onTimerReady && (!onFetchComplete || !onDynamicLinkReady)) { //show loading
            binding.loadingLayout.visibility = View.VISIBLE
        }

        // lanjutkan navigasi
        if (onTimerReady && onFetchComplete && onDynamicLinkReady) {
            // Once developer permission is granted by taps, the PIN layer opens instead of normal
            // navigation; the app proceeds only through DeveloperActivity or by exiting.
            if (devPermission) {
                binding.loadingLayout.visibility = View.GONE
                devOpen()
            } else {
                nextActivity()
            }
        }
    }

    private fun nextActivity() {
        FirebaseCrashlytics.getInstance()
            .log(Utils.log(null, TAG, "Last Step", "Progress next scene"))

        // Remote values are read here, after the fetch gate, so they reflect the fetch when it
        // succeeded.
        val config: RemoteConfiguration.ServerConfig = RemoteConfiguration.ServerConfig.get(this)
        val devModeEnable = CacheHandler.DEV_MODE_IS_ENABLED(this)
        // When dev mode is enabled in cache, the base URL and API version stored there replace the
        // remote server values, while the tutorial link still comes from remote config.
        if (devModeEnable) {
            ApiRequest.Instance.init(
                this,
                CacheHandler.DEV_MODE_GET_BASE_URL_VALUE(this),
                CacheHandler.DEV_MODE_GET_API_VERSION(this),
                config.tutorialLink
            )
        } else {
            ApiRequest.Instance.init(
                this,
                config.ipServer,
                config.apiPath,
                config.tutorialLink
            )
        }
        // The token is applied before any screen opens, so the next activity's requests carry it.
        // The same cached token later decides between login and dashboard.
        ApiRequest.Instance.setToken(this, CacheHandler.ACCOUNT_GET_API_TOKEN(this))
        // A pending restart trigger takes priority over both the route and the token check and
        // always leads to a fresh login task.
        if (CacheHandler.TRIGGER_IS_RESTART_APP(this)) {
            //LOGIN
            FirebaseCrashlytics.getInstance().log(
                    Utils.log(null, TAG, "Last Step", "Trigger restart detected: Goto Login Activity")
                )
            LoginActivity.Start(
                this,
                0,
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
                true
            )
        } else if (devPermission) {
            devOpen()
        } else {
            val token = CacheHandler.ACCOUNT_GET_API_TOKEN(this)
            // An empty cached token means no session. A route is then handed to LoginActivity so
            // it can be followed after sign-in.
            if (token.isEmpty()) {
                //LOGIN
                FirebaseCrashlytics.getInstance().log(
                        Utils.log(null, TAG, "Last Step", "Cache token not found: Goto LoginActivity")
                    )
                if (isContainsDirection) {
                    FirebaseCrashlytics.getInstance().log(
                            Tools.GetLogData(null, TAG, "Last Step", "Run Route with login = $directionCode")
                        )
                    LoginActivity.StartWithDirection(
                        this,
                        directionCode ?: "",
                        directionArgs,
                        0
                    )
                } else {
                    FirebaseCrashlytics.getInstance().log(
                        Utils.log(null, TAG, "Last Step", "Login open")
                    )
                    LoginActivity.Start(
                        this,
                        0,
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
                        true
                    )
                }
            } else {
                Log.e(
                    TAG,
                    "NextScene: token found"
                )

                //DASHBOARD
                FirebaseCrashlytics.getInstance().log(
                        Utils.log(null, TAG, "Last Step", "Cache token found: Goto Dashboard")
                    )
                if (isContainsDirection) {

                    FirebaseCrashlytics.getInstance().log(
                            Utils.log(null, TAG, "Last Step", "Run route = $directionCode")
                        )
                    // With a session, the route goes straight to the router rather than opening
                    // the dashboard first.
                    FirebaseCloudMessagingRouter.RunRouter(
                        this,
                        directionCode ?: "",
                        directionArgs,
                        true
                    )
                } else {
                    FirebaseCrashlytics.getInstance().log(
                        Utils.log(null, TAG, "Last Step", "Dashboard open")
                    )
                    // The clear-task and new-task flags make the dashboard the root of a fresh
                    // task, so back does not return to this splash screen.
                    DashboardActivity.Start(
                        this,
                        0,
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
                        true
                    )
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default handling, finishAffinity also closes the activities below this one in
        // the task. The dev layer's exit button reuses this path.
        finishAffinity()
    }

    /* DEV OPTIONS */
    private fun initDevMode() {
        // Availability is switched on whenever init runs, so the tap gesture works on every
        // launch.
        devAvailable = true

        binding.devModeAction.setOnClickListener {
            if (devAvailable) {
                devTapCounter++

                if (devTapCounter > devTapMinimum) {
                    binding.devModeMark.visibility = View.VISIBLE
                    devPermission = true
                }
            }
        }

        //Setup pin dev mode
        binding.devPinSubmit.setOnClickListener { devPinSubmit() }
        binding.devPinDelete.setOnClickListener { devPinDelete() }

        binding.devExit.setOnClickListener { onBackPressed() }

        // Every digit button follows the same pattern: its highlight view, its label and the digit
        // it appends.
        binding.devPin0.setOnClickListener {
            devPinButtonDown(
                binding.devPin0Mark,
                binding.devPin0Title,
                "0"
            )
        }
        binding.devPin1.setOnClickListener {
            devPinButtonDown(
                binding.devPin1Mark,
                binding.devPin1Title,
                "1"
            )
        }
        binding.devPin2.setOnClickListener {
            devPinButtonDown(
                binding.devPin2Mark,
                binding.devPin2Title,
                "2"
            )
        }
        binding.devPin3.setOnClickListener {
            devPinButtonDown(
                binding.devPin3Mark,
                binding.devPin3Title,
                "3"
            )
        }
        binding.devPin4.setOnClickListener {
            devPinButtonDown(
                binding.devPin4Mark,
                binding.devPin4Title,
                "4"
            )
        }
        binding.devPin5.setOnClickListener {
            devPinButtonDown(
                binding.devPin5Mark,
                binding.devPin5Title,
                "5"
            )
        }
        binding.devPin6.setOnClickListener {
            devPinButtonDown(
                binding.devPin6Mark,
                binding.devPin6Title,
                "6"
            )
        }
        binding.devPin7.setOnClickListener {
            devPinButtonDown(
                binding.devPin7Mark,
                binding.devPin7Title,
                "7"
            )
        }
        binding.devPin8.setOnClickListener {
            devPinButtonDown(
                binding.devPin8Mark,
                binding.devPin8Title,
                "8"
            )
        }
        binding.devPin9.setOnClickListener {
            devPinButtonDown(
                binding.devPin9Mark,
                binding.devPin9Title,
                "9"
            )
        }
    }

    /**
     * Resets the PIN input and hides the error each time the layer is shown, so earlier attempts
     * do not carry over.
     */
    private fun devOpen() {
        // SHOW LAYER
        binding.devLayout.visibility = View.VISIBLE

        // INIT PIN INPUT TO EMPTY
        binding.devPinInput.setText("")

        // HIDE PIN ERROR
        binding.devPinError.visibility = View.GONE
    }

    private fun devPinButtonDown(circle: View, txt: TextView, number: String) {
        //UI DOWN EFFECT
        circle.visibility = View.VISIBLE
        txt.setTextColor(Color.BLACK)
        // The digit is appended only when the 50 ms highlight ends. Quick taps are each still
        // appended, in the order their delays expire.
        Handler().postDelayed({ // UI DOWN EFFECT OFF
            circle.visibility = View.GONE
            txt.setTextColor(Color.WHITE)

            // INSERT NUMBER
            val passTxt: String = binding.devPinInput.text.toString() + number
            binding.devPinInput.setText(passTxt)
        }, 50)
    }

    private fun devPinDelete() {
        // Removes only the last digit, so "123" becomes "12"; an empty input is left unchanged.
        if (binding.devPinInput.text.toString().isNotEmpty()) {
            val passTxt = binding.devPinInput.text.toString()
            val sb = StringBuffer(passTxt)
            sb.deleteCharAt(sb.length - 1)

            // REMOVE LAST NUMBER
            val newPassTxt: CharSequence = sb
            binding.devPinInput.setText(newPassTxt)
        }
    }

    private fun devPinSubmit() {
        val pin: String = binding.devPinInput.text.toString()
        // The entered PIN is compared exactly with the remote-config value. A match replaces this
        // screen with DeveloperActivity; a mismatch shows the error and clears the input for a
        // retry.
        if (pin == RemoteConfiguration.ServerConfig.get(this).devModePass) {
            startActivity(Intent(this, DeveloperActivity::class.java))
            finish()
        } else { // Show Error
            binding.devPinError.visibility = View.VISIBLE
            binding.devPinInput.setText("")
        }
    }

    companion object {
        private const val TAG = "SplashActivity"

    }
}
