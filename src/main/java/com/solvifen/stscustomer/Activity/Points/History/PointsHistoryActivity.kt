/*
 * Shows the user's points history as a list loaded in pages of eight. The first page loads on the
 * first onStart. The next page loads when the adapter reports the end of the list, and
 * pull-to-refresh starts again from offset 0. The flags onListReachMax and onListReset and the
 * field currentIndexOffset are shared between the adapter callbacks and the request callbacks. A
 * refresh keeps the old items visible until its response arrives and then rebuilds the list. A
 * failed page request rolls the offset back so that page can be requested again.
 */
package com.solvifen.stscustomer.Activity.Points.History

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixbelia.apirequest.ApiData
import com.ixbelia.apirequest.ApiRequest
import com.ixbelia.headerbar.HeaderBar
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.databinding.ActivityPointsHistoryBinding
import com.solvifen.stscustomer.model.PointsHistory
import com.solvifen.stscustomer.utils.RemoteConfiguration
import com.solvifen.stscustomer.utils.RouteList
import com.solvifen.stscustomer.utils.Tools
import com.solvifen.stscustomer.utils.Utils
import org.json.JSONException

class PointsHistoryActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "PointsHistoryActivity"

        /**
         * A requestCode of 0 means a plain startActivity, flags of 0 leaves the intent's flags
         * untouched, and finishActivity closes the caller after launching.
         */
        fun start(activity: Activity, requestCode: Int, flags: Int, finishActivity: Boolean) {
            val intent = Intent(activity, PointsHistoryActivity::class.java)
            if (flags != 0) {
                intent.flags = flags
            }
            if (requestCode != 0) {
                activity.startActivityForResult(intent, requestCode)
            }
            else {
                activity.startActivity(intent)
            }

            if (finishActivity) activity.finish()
        }
    }

    private lateinit var binding: ActivityPointsHistoryBinding

    /**
     * onStart runs each time the screen becomes visible; this flag makes init run only once per
     * instance.
     */
    private var firstInit = false
    private lateinit var settings: RemoteConfiguration.AppSettings.Points

    private lateinit var adapter: PointsHistoryAdapter
    private var listPoint: ArrayList<PointsHistory> = arrayListOf()
    private var onListReachMax = false
    private var onListReset = false
    private var currentIndexOffset = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPointsHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Callers using startActivityForResult receive RESULT_CANCELED, and no other result is set
        // here.
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onStart() {
        super.onStart()

        if (!firstInit) {
            firstInit = true
            init()
        }
    }

    private fun init() {
        // Must be assigned before requestData, whose route reads settings.showWithDetail.
        settings = RemoteConfiguration.AppSettings.get(this).points

        // Initialize toolbar listener
        binding.header.setOnActionListener(object : HeaderBar.OnActionListener {
            override fun OnNavigationClick() {
                onBackPressed()
            }
        })

        binding.pageRefresh.setOnRefreshListener { listRefresh() }

        initList()
        requestData()
    }

    private fun initList() {
        // Builds a fresh list and adapter, replacing the ones attached to the RecyclerView.
        listPoint = arrayListOf()
        adapter = PointsHistoryAdapter(this, listPoint, object : PointsHistoryAdapter.Listener {
            override fun onListReachMax() {
                // Fewer than eight loaded items means the first page was already short, so there
                // is nothing more to fetch. Example: five items stops paging.
                if (listPoint.size < 8) {
                    onListReachMax = true
                }

                // Skipping while a request is in flight prevents overlapping pages. Each call
                // advances the offset by one page, 0 to 8 to 16.
                if (!onListReachMax && !binding.pageRefresh.isRefreshing) {
                    currentIndexOffset += 8
                    requestData()
                }
            }

            override fun onSelectItem(data: PointsHistory) {}
        })

        binding.pageList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.pageList.adapter = adapter
    }

    private fun listRefresh() {
        // The list is not cleared here; onListReset defers the replacement to the success
        // callback.
        onListReachMax = false
        onListReset = true
        currentIndexOffset = 0
        requestData()
    }

    private fun requestData() {
        binding.pageRefresh.isRefreshing = true
        // Captures the offset this request used, so the callbacks can tell whether a later request
        // has moved it.
        val requestOffset = currentIndexOffset

        ApiRequest.Instance.create(this)
            .route(RouteList.profilePointHistory(settings.showWithDetail))
            .addQuery(RouteList.queryLimit(8))
            .addQuery(RouteList.queryOffset(currentIndexOffset))
            .execute(object : ApiRequest.Listener {
                override fun onRequestSuccess(response: ApiData) {
                    binding.pageRefresh.isRefreshing = false

                    try {
                        val data = response.getJSONArrayData()
                        val points: ArrayList<PointsHistory> = arrayListOf()
                        for (i in 0 until data.length()) {
                            val obj = data.getJSONObject(i)
                            val history = Gson().fromJson(obj.toString(), PointsHistory::class.java)
                            points.add(history)
                        }

                        // On a refresh the list is rebuilt before adding, so the fresh first page
                        // replaces the old items instead of appending to them.
                        if (onListReset) {
                            onListReset = false
                            initList()
                        }

                        if (points.size > 0) {
                            listPoint.addAll(points)
                            adapter.notifyDataSetChanged()
                        }
                        else {
                            // An empty page means the server has no more items, so paging stops.
                            onListReachMax = true
                        }
                    }
                    catch (ex: JSONException) {
                        Log.e(TAG, "onRequestSuccess: ", ex)
                        Toast.makeText(this@PointsHistoryActivity, Tools.getString(this@PointsHistoryActivity, R.string.toast_error_parse_json), Toast.LENGTH_SHORT).show()
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        // Steps back one page, unless this was the first page or a later request
                        // has already changed the offset. Example: a failure at 16 restores 8, so
                        // the next end-of-list event asks for 16 again.
                        if (requestOffset > 0 && currentIndexOffset == requestOffset) currentIndexOffset -= 8
                    }
                }

                override fun onRequestFailed(response: ApiData) {
                    binding.pageRefresh.isRefreshing = false
                    if (requestOffset > 0 && currentIndexOffset == requestOffset) currentIndexOffset -= 8

                    // Only 500 responses are reported to Crashlytics, with the server's
                    // stack-trace text as the exception message.
                    if (response.isServerError()) {
                        Utils.firebaseErrorKeys(response)
                        FirebaseCrashlytics.getInstance().recordException(RuntimeException(response.serverExceptionMessage()))
                    }

                    // isAuthenticated already shows its own toast on 401; that case goes to
                    // forceLogin instead of showing the error message.
                    if (response.isAuthenticated(this@PointsHistoryActivity)) {
                        Toast.makeText(this@PointsHistoryActivity, response.errorMessage(this@PointsHistoryActivity), Toast.LENGTH_SHORT).show()
                    }
                    else {
                        Utils.forceLogin(this@PointsHistoryActivity)
                    }
                }
            })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
