/*
 * Holds one API call's request fields (url, method, auth, body) and its outcome (status code,
 * message, raw body text in resultData, success flag), and can be passed between Android
 * components as a Parcelable. The constructor taking a Parcel and writeToParcel must read and
 * write the same fields in the same order. The helpers parse resultData as JSON. They pull out the
 * "data" member, build server error text from the "error_stack_trace" object, and choose a
 * user-facing error message.
 */
package com.ixbelia.apirequest

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class ApiData() : Parcelable {
    var url : String = ""
    var method : String = ""
    var auth : String = ""
    var body : String = ""
    /**
     * Defaults to 200, so a fresh instance reports no error to isServerError, isNotFound,
     * isUnprocessableEntity or isAuthenticated.
     */
    var response : Int = HttpURLConnection.HTTP_OK
    var message: String = ""
    var resultData : String = ""
    /**
     * inputStream and file are never written to the Parcel, so they are null after a parcel round
     * trip.
     */
    var inputStream: InputStream? = null
    var file: File? = null

    /**
     * keyStacktrace names the JSON object read by serverExceptionMessage and serverExceptionData.
     */
    private val keyStacktrace = "error_stack_trace"
    private val keyReportUrl = "api_url"
    private val keyReportMethod = "api_method"
    private val keyReportAuth = "api_authorization"
    private val keyReportBody = "api_body"
    private val keyReportResponse = "api_response"
    private val keyReportResult = "api_result"

    var success = false

    /**
     * With a null parcel every field keeps its default: empty strings, response 200 and success
     * false, since null == 1 is false.
     */
    constructor(p: Parcel?) : this() {
        url = p?.readString() ?: ""
        method = p?.readString() ?: ""
        auth = p?.readString() ?: ""
        body = p?.readString() ?: ""
        response = p?.readInt() ?: HttpURLConnection.HTTP_OK
        message = p?.readString() ?: ""
        resultData = p?.readString() ?: ""
        success = p?.readInt() == 1
    }

    /**
     * Writes eight values; the order must stay identical to the Parcel constructor or fields are
     * read into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeString(url)
        parcel?.writeString(method)
        parcel?.writeString(auth)
        parcel?.writeString(body)
        parcel?.writeInt(response)
        parcel?.writeString(message)
        parcel?.writeString(resultData)
        parcel?.writeInt(if(success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only for exactly 500; other 5xx codes such as 502 return false.
     */
    fun isServerError(): Boolean { return response == HttpURLConnection.HTTP_INTERNAL_ERROR }
    // Property views for Kotlin callers; this getter is renamed so it does not clash with isServerError() on the JVM.
    @get:JvmName("isServerErrorProperty") val isServerError: Boolean get() = isServerError()
    val jsonObjectData: JSONObject get() = getJSONObjectData()
    val jsonArrayData: JSONArray get() = getJSONArrayData()
    fun isUnprocessableEntity() : Boolean { return response == 422 }
    fun isNotFound() : Boolean { return response == HttpURLConnection.HTTP_NOT_FOUND }

    /**
     * Has a side effect: on 401 it shows a toast and returns false. Every other code returns true,
     * failed responses included.
     */
    fun isAuthenticated(activity: Activity): Boolean {
        if (response == HttpURLConnection.HTTP_UNAUTHORIZED) {
            Toast.makeText(activity.applicationContext, activity.getString(R.string.toast_error_auth_expired), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * If the "data" are singular, the app will return a JSONObject, else will return a JSONArray
     * Make sure to handle it to avoid crashing
     */
    @Throws(JSONException::class) fun getJSONObjectData() : JSONObject {
        // A missing "data" key gives an empty object, and so does a JSON null, because getString
        // renders it as "null". org.json throws JSONException when "data" is an array or
        // resultData is not a JSON object.
        var data = JSONObject()
        val json = JSONObject(resultData)
        if (json.has("data")) {
            if (json.getString("data").equals("null")) return data

            json.getJSONObject("data")?.let {
                data = it
            }
        }
        return data
    }

    /**
     * If the "data" are plural, the app will return an JSONArray, else will return a JSONObject
     * Make sure to handle it to avoid crashing
     */
    fun getJSONArrayData() : JSONArray {
        // It throws JSONException in the same cases as getJSONObjectData even though it lacks
        // @Throws; Kotlin does not force callers to catch it. Example: {"data":[{"id":1}]} gives
        // an array of length 1.
        var data = JSONArray()
        val json = JSONObject(resultData)
        if (json.has("data")) {
            if (json.getString("data").equals("null")) {
                return data
            }

            json.getJSONArray("data")?.let {
                data = it
            }
        }
        return data
    }

    /**
     * Example: {"error_stack_trace":{"exception":"E","message":"m","file":"f.php","line":10}}
     * yields "Server Error -> E - m (f.php:10)". A missing trace object or unparseable text yields
     * "Server Error -> ErrorException".
     */
    fun serverExceptionMessage(): String {
        val message = StringBuilder()

        message.append("Server Error -> ")

        try {
            val json = JSONObject(resultData)
            if (json.has(keyStacktrace)) {
                json.getJSONObject(keyStacktrace)?.let { error ->
                    if (error.has("exception")) {
                        message.append("${error.getString("exception")} - ")
                    }

                    if (error.has("message")) {
                        message.append("${error.getString("message")} ")
                    }

                    if (error.has("file")) {
                        message.append("(${error.getString("file")}")
                    }

                    if (error.has("line")) {
                        message.append(":${error.getString("line")})")
                    }
                }
            }
            else {
                message.append("ErrorException")
            }
        }
        catch (ex: JSONException) {
            message.append("ErrorException")
        }

        return message.toString()
    }

    fun serverExceptionData(): String {
        var data = ""
        try {
            // Returns the trace object as compact JSON text, or an empty string when resultData is
            // not JSON or lacks that object.
            data = JSONObject(resultData).getJSONObject(keyStacktrace).toString()
        }
        catch (ex: JSONException) {}
        return data
    }

    fun errorMessage(context: Context): String {
        var message: String
        try {
            val json = JSONObject(resultData)

            message = ""
            // The literal text "null" counts as absent, so a JSON null never reaches the user.
            if (json.has("error") && json.getString("error") != "null") {
                message = json.getString("error")
            }

            var messageDetail = ""
            if (json.has("message") && json.getString("message") != "null") {
                messageDetail = json.getString("message")
            }

            // "error" wins over "message". Example: {"error":"","message":"Invalid"} returns
            // "Invalid", and when both are empty the generic connection-error string is used.
            if (TextUtils.isEmpty(message)) {
                message = if (TextUtils.isEmpty(messageDetail)) {
                    context.getString(R.string.toast_server_connection_error)
                } else {
                    messageDetail
                }
            }
        }
        catch (ex: JSONException) {
            message = context.getString(R.string.toast_server_connection_error)
        }
        return message
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiData> = object : Parcelable.Creator<ApiData> {
            override fun createFromParcel(parcel: Parcel): ApiData {
                return ApiData(parcel)
            }

            override fun newArray(size: Int): Array<ApiData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
