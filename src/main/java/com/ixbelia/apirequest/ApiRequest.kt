/*
 * Builds and runs HTTP calls over HttpURLConnection, with the base URL, API path and auth token
 * kept in the default SharedPreferences. A caller gets an ApiRequest in one of two ways: from
 * create followed by a route or set call, which prefixes the stored base and path, or from raw,
 * which takes a full URL. The caller then chains add methods for the query, body, form fields,
 * files and loading UI, and calls execute. execute copies that setup into a one-shot Request and
 * shows the chosen loading indicators. Request sets headers for the request type, does the network
 * work on a single-thread executor and posts the outcome to the main looper. There, result decides
 * success or failure, hides the indicators and calls the Listener.
 */
package com.ixbelia.apirequest

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.BufferedInputStream
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class ApiRequest {
    /**
     * Assigned by create and raw. execute passes it on to Request, which uses it for string
     * resources and the content resolver.
     */
    private lateinit var context: Context

    private var activity: Activity? = null
    private var loadingView: View? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * execute does nothing while this is false. It becomes true in Build.route, set and raw.
     */
    private var apiComplete: Boolean = false

    /**
     * Full URL built by plain concatenation (base, API path, route or set url, then each query),
     * with no separators added, so every piece must carry its own slashes. toString returns it.
     */
    private var urlCompile: String = ""
    /**
     * One of the REQUEST, UPLOAD, DOWNLOAD or STREAM codes. The default 1 is REQUEST.
     */
    private var requestType: Int = 1
    private var method: String = GET
    /**
     * Read from preferences when the builder is created. Request sends it unchanged as the
     * Authorization header when it is non-empty.
     */
    private var token: String = ""
    /**
     * In REQUEST mode this is sent as raw text, but only when there are no form fields. In UPLOAD
     * mode it is parsed as a JSON object whose keys become text parts.
     */
    private var body: String = ""
    private var formData: ArrayList<FormData> = ArrayList()
    /**
     * UPLOAD sends every entry. DOWNLOAD uses only the first entry as the target file.
     */
    private var formFile: ArrayList<FileForm> = ArrayList()

    /**
     * Created by addDialog and shown by execute with dialogMessage. Request dismisses it when the
     * call ends.
     */
    private var dialog: ProgressDialog? = null
    private var dialogMessage: String = ""

    private var listener: Listener? = null

    companion object Instance {
        private const val TAG = "ApiRequest"

        /**
         * Preference keys shared by init, getToken, setToken, urlBase, urlApiVersion and
         * urlTutorial.
         */
        private const val keyToken = "ApiRequest.Token.Data"
        private const val keyBase = "ApiRequest.Link.Base"
        private const val keyPath = "ApiRequest.Link.Path"
        private const val keyTutorialLink = "ApiRequest.Link.Tutorial"

        /**
         * Request type codes checked in Request.execute and Request.call to choose headers, body
         * writing and response handling.
         */
        const val REQUEST = 1
        const val UPLOAD = 2
        const val DOWNLOAD = 3
        const val STREAM = 4

        const val GET = "GET"
        const val POST = "POST"
        const val PUT = "PUT"
        const val DEL = "DELETE"

        /**
         * Saves the base, API path and tutorial link. These values take effect for builders made
         * by create after this call; before it, urlBase and urlApiVersion return their built-in
         * defaults.
         */
        fun init(context: Context, base: String, apiPath: String, tutorialLink: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit {
                putString(keyBase, base)
                putString(keyPath, apiPath)
                putString(keyTutorialLink, tutorialLink)
            }
        }

        /**
         * Reads the token, base and path once, when called, so a later setToken does not reach
         * this builder. The returned Build must get route so that the method, type and endpoint
         * are set and execute becomes active.
         */
        fun create(context: Context): Build {
            val builder = ApiRequest().apply {
                this.context = context
                token = getToken(context)
                urlCompile = urlBase(context) + urlApiVersion(context)
                formFile = arrayListOf()
            }
            return Build(builder)
        }

        /**
         * Uses the URL exactly as given, with no stored base or path, and marks the request
         * complete at once. Method and type stay GET and REQUEST unless setMethod or setRequest
         * change them. The default token argument is read from preferences at call time.
         */
        fun raw(context: Context, url: String, token: String = getToken(context)): ApiRequest {
            return ApiRequest().apply {
                this.context = context
                this.token = token
                urlCompile = url
                formFile = arrayListOf()
                apiComplete = true
            }
        }

        /**
         * Returns an empty string when no token was ever saved, and Request then sends no
         * Authorization header.
         */
        fun getToken(context: Context): String {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            return preferences.getString(keyToken, "") ?: ""
        }

        fun setToken(context: Context, token: String) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit {
                putString(keyToken, token)
            }
        }

        // Indents JSON text for readable log output
        fun jsonShowFormat(json: String?): String {
            // Null or empty input gives an empty string, so callers can pass body or response
            // without checking.
            if (TextUtils.isEmpty(json)) {
                return ""
            }
            val stringBuilder = StringBuilder()
            var indentString = ""
            // Works character by character without tracking quoted strings, so braces, brackets or
            // commas inside values also break lines. Example: {"a":[1,2]} becomes a newline, then
            // {, then "a": on a line indented one tab, [ on its own line at one tab, 1, and 2 on
            // lines at two tabs, then ] at one tab and } at none.
            for (i in json!!.indices) {
                val letter = json[i]
                when (letter) {
                    '{', '[' -> {
                        stringBuilder.append("\n$indentString$letter\n")
                        indentString += "\t"
                        stringBuilder.append(indentString)
                    }
                    '}', ']' -> {
                        // Removes one tab per closing brace. When the indent is already empty
                        // nothing is removed, so unbalanced input cannot drive the indent below
                        // zero.
                        indentString = indentString.replaceFirst("\t", "")
                        stringBuilder.append("\n$indentString$letter")
                    }
                    ',' -> stringBuilder.append("$letter\n$indentString")

                    else -> stringBuilder.append(letter)
                }
            }
            return stringBuilder.toString()
        }
    }

    /**
     * A multipart text field. When written, value is turned into a string with toString and UTF-8
     * encoded, and it is also copied into jsonLog for logging.
     */
    class FormData(
        val key: String,
        val value: Any
    )

    /**
     * A file part in one of two modes. Stream mode takes a uri, or a path for download targets.
     * Byte mode holds the content in memory, and isByteData tells Request which mode applies.
     */
    class FileForm {
        /**
         * Opened from uri by Request.execute in UPLOAD mode and closed after the multipart body is
         * written.
         */
        var inputStream: InputStream? = null

        var formKey: String = ""
        var name: String = ""
        var extension: String = ""
        var isByteData = false
        var uri: Uri? = null
        /**
         * Used as a DOWNLOAD target only when uri is null. The output file is path + separator +
         * name + extension, for example /data/files + / + report + .pdf, so extension must include
         * its dot.
         */
        var path: String? = null
        var fileByte: ByteArray? = null

        constructor(formKey: String, uri: Uri?, path: String?, name: String, extension: String) {
            isByteData = false
            this.formKey = formKey
            this.uri = uri
            this.path = path
            this.name = name
            this.extension = extension
        }

        /**
         * Byte mode leaves uri, path and extension unset. Only formKey, name and the bytes are
         * used when uploading.
         */
        constructor(formKey: String, fileEncoded: ByteArray, name: String) {
            isByteData = true
            this.formKey = formKey
            fileByte = fileEncoded
            this.name = name
        }
    }

    /**
     * Carries one call. Its executor is shut down right after call submits the task, so execute
     * can run only once per instance, and ApiRequest.execute makes a new Request every time.
     */
    class Request(val context: Context, private val requestType: Int) {
        var link: String = ""
        var auth: String? = null
        var method: String = GET
        var body: String? = null
        var headers: HashMap<String, String> = HashMap()
        var formData: ArrayList<FormData> = ArrayList()
        var fileForm: ArrayList<FileForm> = ArrayList()
        /**
         * Target for DOWNLOAD. A uri takes priority over path, name and extension.
         */
        var fileSlot: FileForm? = null

        var activity: Activity? = null
        var loadingView: View? = null
        var swipeRefresh: SwipeRefreshLayout? = null
        var dialog: ProgressDialog? = null
        var listener: Listener? = null

        private val executor: ExecutorService = Executors.newSingleThreadExecutor()
        /**
         * Bound to the main looper so that result and failed run where they may touch views and
         * the dialog.
         */
        internal val handler = Handler(Looper.getMainLooper())

        /**
         * Causes passed to failed when UPLOAD or DOWNLOAD input is rejected before any network
         * work.
         */
        companion object Constant {
            const val ERROR_FILE_NOT_FOUND = 1
            const val ERROR_FILE_URI_NOT_EXIST = 2
        }

        /**
         * Filled only with form fields in REQUEST mode, and read only for the result log.
         */
        var jsonLog: JSONObject = JSONObject()
        /**
         * Multipart framing. Each part begins with "--*****" and CRLF, and the body ends with
         * "--*****--" and CRLF. boundary must match the one in the Content-Type header set in
         * execute.
         */
        private val lineEnd = "\r\n"
        private val twoHyphens = "--"
        private val boundary = "*****"
        /**
         * Read buffer of 4,194,304 bytes, used when copying upload streams.
         */
        private val maxBufferSize = 1024 * 1024 * 4

        /**
         * Runs on the caller's thread. It builds headers, checks file inputs, then hands off to
         * call. On a failed check it calls failed and returns, so no connection is made.
         */
        fun execute() {
            // The token goes in as is, with no scheme prefix added.
            if (!TextUtils.isEmpty(auth)) {
                headers["Authorization"] = auth!!
            }

            when (requestType) {
                UPLOAD -> {
                    headers["Accept"] = "application/json"
                    headers["Content-Type"] = "multipart/form-data;boundary=$boundary"
                    headers["ENCTYPE"] = "multipart/form-data"
                    headers["Connection"] = "Keep-Alive"

                    // Streams for uri-based files are opened here, before the worker starts. The
                    // first form with a null uri or an unopenable stream stops the whole upload
                    // with failed.
                    for (form in fileForm) {
                        if (!form.isByteData) {
                            if (form.uri == null) {
                                failed(ERROR_FILE_URI_NOT_EXIST)
                                return
                            } else {
                                // The uri's path is also sent as a request header named after
                                // formKey.
                                headers[form.formKey] = "${form.uri!!.path}"
                                val stream =
                                    context.contentResolver.openInputStream(form.uri!!)
                                if (stream == null) {
                                    failed(ERROR_FILE_NOT_FOUND)
                                    return
                                }
                                form.inputStream = stream
                            }
                        }
                    }
                }
                DOWNLOAD -> {
                    if (fileSlot == null) {
                        failed(ERROR_FILE_URI_NOT_EXIST)
                        return
                    } else {
                        headers["Content-Type"] = "application/json"
                        // Downloads always use GET, whatever method was configured.
                        method = GET
                    }
                }
                STREAM -> {
                    headers["Content-Type"] = "application/json"
                }
                REQUEST -> {
                    headers["Content-Type"] = "application/json"
                    headers["Accept"] = "application/json"
                    // Any form field switches Content-Type from JSON to multipart, overwriting the
                    // value set just above.
                    if (formData.size > 0) {
                        headers["Content-Type"] = "multipart/form-data;boundary=$boundary"
                        headers["ENCTYPE"] = "multipart/form-data"
                    }
                }
            }

            call()
        }

        /**
         * Everything inside run executes on the executor thread. The listener's success and
         * failure callbacks are posted through handler.
         */
        private fun call() {
            executor.execute(object : Runnable {
                override fun run() {
                    try {
                        val url = URL(link)
                        val connection = url.openConnection() as HttpURLConnection
                        // Caching is enabled only for downloads.
                        connection.useCaches = (requestType == DOWNLOAD)
                        // 15-second read and connect timeouts. A SocketTimeoutException is
                        // reported to result as 408.
                        connection.readTimeout = 15000
                        connection.connectTimeout = 15000
                        connection.requestMethod = method
                        // Headers must be set before the output stream is opened, because
                        // HttpURLConnection rejects request properties once connected.
                        for ((key, value) in headers) {
                            connection.setRequestProperty(key, value)
                        }
                        connection.doInput = true

                        when (requestType) {
                            UPLOAD -> {
                                connection.doOutput = true
                                val dos = DataOutputStream(connection.outputStream)

                                // Parts are written in list order. Each is a boundary line, a
                                // Content-Disposition with name and filename, a blank line, the
                                // raw bytes and CRLF, with no per-part Content-Type.
                                for (form in fileForm) {
                                    if (form.isByteData) {
                                        dos.writeBytes(twoHyphens + boundary + lineEnd)
                                        dos.writeBytes("Content-Disposition: form-data; name=\"" + form.formKey + "\";filename=\"" + form.name + "\"" + lineEnd)
                                        dos.writeBytes(lineEnd)
                                        dos.write(form.fileByte!!)
                                        dos.writeBytes(lineEnd)
                                    } else {
                                        // A stream-mode form without an opened stream is skipped
                                        // without error.
                                        if (form.inputStream != null) {
                                            dos.writeBytes(twoHyphens + boundary + lineEnd)
                                            dos.writeBytes("Content-Disposition: form-data; name=\"" + form.formKey + "\";filename=\"" + form.name + "\"" + lineEnd)
                                            dos.writeBytes(lineEnd)
                                            val buffer = ByteArray(maxBufferSize)
                                            var bytesRead = form.inputStream!!.read(buffer, 0, maxBufferSize)
                                            while (bytesRead > 0) {
                                                dos.write(buffer, 0, bytesRead)
                                                bytesRead = form.inputStream!!.read(buffer, 0, maxBufferSize)
                                            }
                                            dos.writeBytes(lineEnd)
                                        }
                                    }
                                }

                                // Each top-level key of the JSON body becomes a text/plain part
                                // holding the value's string form. If the body is not a JSON
                                // object, this is logged and the text parts are left out, while
                                // the file parts already written are still sent.
                                if (!TextUtils.isEmpty(body)) {
                                    try {
                                        val bodyJson = JSONObject(body!!)
                                        for (key in bodyJson.keys()) {
                                            val value = bodyJson[key].toString()
                                            dos.writeBytes(twoHyphens + boundary + lineEnd)
                                            dos.writeBytes("Content-Disposition: form-data; name=\"$key\"$lineEnd")
                                            dos.writeBytes("Content-Type: text/plain$lineEnd")
                                            dos.writeBytes(lineEnd)
                                            dos.write(value.toByteArray(Charsets.UTF_8))
                                            dos.writeBytes(lineEnd)
                                        }
                                    } catch (error: JSONException) {
                                        Log.e(TAG, "upload call: ${error.message}", error)
                                    }
                                }
                                dos.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)
                                for (form in fileForm) {
                                    if (form.inputStream != null) {
                                        form.inputStream?.close()
                                    }
                                }
                                dos.flush()
                                dos.close()
                            }
                            DOWNLOAD -> {
                                // The file is written only on HTTP 200. Other codes skip to the
                                // shared response read below, which then reads the error stream.
                                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                                    // contentLength is -1 when the server does not give a length,
                                    // and percent is then reported as 0. Example: 2048 of 8192
                                    // bytes gives (2048*100)/8192 = 25.
                                    val fileLength = connection.contentLength
                                    val input = BufferedInputStream(connection.inputStream)
                                    val output = if (fileSlot?.uri != null) {
                                        context.contentResolver.openOutputStream(fileSlot!!.uri!!)
                                    } else {
                                        FileOutputStream("${fileSlot?.path}${File.separator}${fileSlot?.name}${fileSlot?.extension}")
                                    }

                                    try {
                                        val data = ByteArray(4096)
                                        var total: Long = 0
                                        var count: Int
                                        while (input.read(data).also { count = it } != -1) {
                                            total += count
                                            // Called on the executor thread, not the main thread,
                                            // so a listener that updates views here must post to
                                            // the main thread itself.
                                            listener?.onRequestProgress(
                                                total.toInt(),
                                                fileLength,
                                                if (fileLength > 0) ((total * 100) / fileLength).toInt() else 0
                                            )
                                            output?.write(data, 0, count)
                                        }

                                        output?.flush()
                                    } catch (error: IOException) {
                                        // The error is rethrown after disconnecting, and the
                                        // IOException handler below turns it into a -1 result.
                                        connection.disconnect()
                                        throw error
                                    } finally {
                                        output?.close()
                                        input.close()
                                    }
                                }
                            }
                            REQUEST -> {
                                // A GET sends no body. For other methods, form fields take
                                // precedence: when any exist, body is not sent, although it still
                                // appears in the log.
                                if (method != GET) {
                                    connection.doOutput = true
                                    val outputStream = connection.outputStream

                                    if (formData.size > 0) {
                                        val writer = DataOutputStream(outputStream)
                                        for (form in formData) {
                                            writer.writeBytes(twoHyphens + boundary + lineEnd)
                                            writer.writeBytes("Content-Disposition: form-data; name=\"" + form.key + "\"" + lineEnd)
                                            writer.writeBytes("Content-Type: text/plain" + lineEnd)
                                            writer.writeBytes(lineEnd)
                                            writer.write(form.value.toString().toByteArray(Charsets.UTF_8))
                                            writer.writeBytes(lineEnd)
                                            jsonLog.put(form.key, form.value)
                                        }

                                        writer.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd)
                                        writer.flush()
                                        writer.close()
                                    } else if (body != null) {
                                        // The body is written as UTF-8 text without being checked
                                        // as JSON.
                                        val writer = OutputStreamWriter(outputStream, "UTF-8")
                                        val bufferedWriter = BufferedWriter(writer)
                                        bufferedWriter.write(body)
                                        bufferedWriter.flush()
                                        bufferedWriter.close()
                                    }
                                    outputStream.close()
                                }
                            }
                        }

                        // Picks the stream for the status: the normal input on 200, the error
                        // stream otherwise. It is passed to the listener through
                        // ApiData.inputStream.
                        val inputStream = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                            connection.inputStream
                        } else {
                            connection.errorStream
                        }
                        val responseStream = if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                            connection.inputStream
                        } else {
                            connection.errorStream
                        }
                        val reader = BufferedInputStream(responseStream)
                        val stringBuilder = ByteArrayOutputStream()
                        // A successful DOWNLOAD or STREAM skips reading, so response stays empty
                        // and, for STREAM, the listener gets an unread stream through
                        // ApiData.inputStream. All other cases read the whole body byte by byte.
                        var cp = if (connection.responseCode == HttpURLConnection.HTTP_OK && (requestType == DOWNLOAD || requestType == STREAM)) -1 else reader.read()
                        while (cp != -1) {
                            stringBuilder.write(cp)
                            cp = reader.read()
                        }
                        // Decoded with the platform default charset.
                        val response = stringBuilder.toString()

                        // Logs the call with any Authorization value masked, and formats the body,
                        // form fields and response through jsonShowFormat.
                        Log.i(
                            TAG,
                            "Result Request : \n" + "=============================================================================================\n" + "Call   : ${
                                when (requestType) {
                                    UPLOAD -> "Upload"
                                    DOWNLOAD -> "Download"
                                    STREAM -> "Stream"
                                    else -> "Request"
                                }
                            }\n" + "Url    : ${connection.url}\n" + "Auth   : ${if (connection.getRequestProperty("Authorization") != null) "***" else null}\n" + "Method : ${connection.requestMethod} --> Response: ${connection.responseCode}${
                                if (body?.isNotEmpty() == true) "\nBody   : ${jsonShowFormat(body!!)}" else ""
                            }${if (formData.size > 0) "\nForm   : ${jsonShowFormat(jsonLog.toString())}" else ""}\nResult : ${
                                jsonShowFormat(
                                    response
                                )
                            }\n\n" + "=============================================================================================" + ""
                        )

                        handler.post(object : Runnable {
                            override fun run() {
                                result(inputStream, response, connection.responseCode)
                            }
                        })
                    } catch (error: SocketTimeoutException) {
                        handler.post(object : Runnable {
                            override fun run() {
                                result(null, "", HttpURLConnection.HTTP_CLIENT_TIMEOUT)
                            }
                        })
                    } catch (error: IOException) {
                        Log.e(TAG, "call: ${error.message}", error)
                        handler.post(object : Runnable {
                            override fun run() {
                                result(null, "", -1)
                            }
                        })
                    }
                }
            })
            // Stops new submissions only. The task already submitted still runs to completion.
            executor.shutdown()
        }

        /**
         * Runs on the main thread. It builds ApiData from the raw outcome, works out the effective
         * status, updates the UI and calls exactly one of the listener's success or failure
         * methods.
         */
        private fun result(inputStream: InputStream?, data: String, response: Int) {
            val responseData = ApiData().apply {
                this.response = response
                this.url = link
                this.method = this@Request.method
                this.auth = this@Request.auth ?: ""
                this.resultData = data
                this.inputStream = inputStream
            }

            // A non-empty body is parsed as JSON, and a status_code field in it replaces the HTTP
            // code. Example: HTTP 200 with {"status_code":401} gives 401, which is handled as a
            // failure. Text that is not JSON is replaced by the json_internal_server_error
            // resource, and status_code is read from that instead.
            if (!TextUtils.isEmpty(data)) {
                var json = JSONObject()
                try {
                    json = JSONObject(data)
                } catch (error: JSONException) {
                    json = JSONObject(context.getString(R.string.json_internal_server_error))
                }
                val status = if (json.has("status_code")) {
                    json.getInt("status_code")
                } else {
                    response
                }
                responseData.response = status
            }

            // Only 200 counts as success. Other 2xx codes such as 201 or 204 go to the general
            // failure branch.
            when (responseData.response) {
                HttpURLConnection.HTTP_OK -> {
                    responseData.success = true
                }
                HttpURLConnection.HTTP_CLIENT_TIMEOUT -> {
                    responseData.success = false
                    responseData.message = context.getString(R.string.json_request_timeout_message)
                    // The resource text replaces resultData only when nothing was read, as on
                    // timeout, I/O error or an empty body. A body from the server is kept.
                    if (TextUtils.isEmpty(data)) {
                        responseData.resultData =
                            context.getString(R.string.json_request_timeout)
                    }
                }
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    responseData.success = false
                    responseData.message = context.getString(R.string.json_internal_server_error_message)
                    if (TextUtils.isEmpty(data)) {
                        responseData.resultData =
                            context.getString(R.string.json_internal_server_error)
                    }
                }
                else -> {
                    responseData.success = false
                    responseData.message = context.getString(R.string.json_request_failed_message)
                    if (TextUtils.isEmpty(data)) {
                        responseData.resultData = context.getString(R.string.json_request_failed)
                    }
                }
            }


            // The dialog is dismissed only while its activity is not finishing.
            if (dialog != null && activity?.isFinishing == false) {
                if (dialog?.isShowing!!) {
                    dialog?.dismiss()
                }
            }
            swipeRefresh?.isRefreshing = false
            loadingView?.visibility = View.GONE

            if (listener != null) {
                if (responseData.success) {
                    listener?.onRequestSuccess(responseData)
                } else {
                    listener?.onRequestFailed(responseData)
                }
            }
        }

        /**
         * Handles file checks that fail before any connection. It clears the loading UI as result
         * does, but reports only through onValidatorFailed, never onRequestFailed.
         */
        private fun failed(cause: Int) {
            if (dialog != null && activity?.isFinishing == false) {
                if (dialog?.isShowing!!) {
                    dialog?.dismiss()
                }
            }
            swipeRefresh?.isRefreshing = false
            loadingView?.visibility = View.GONE

            if (listener != null) {
                when (cause) {
                    ERROR_FILE_NOT_FOUND -> {
                        if (listener != null) {
                            listener?.onValidatorFailed(context.getString(R.string.toast_error_file_not_found))
                        }
                    }
                    ERROR_FILE_URI_NOT_EXIST -> {
                        if (listener != null) {
                            listener?.onValidatorFailed(context.getString(R.string.toast_error_file_uri_not_exist))
                        }
                    }
                }
            }
        }
    }

    /**
     * onRequestSuccess and onRequestFailed run on the main thread. onRequestProgress runs on the
     * worker thread during downloads. The last two methods have no-op defaults.
     */
    interface Listener {
        fun onRequestSuccess(response: ApiData)
        fun onRequestFailed(response: ApiData)
        fun onRequestProgress(currentProgress: Int, maxProgress: Int, percent: Int) {}
        fun onValidatorFailed(message: String) {}
    }

    /**
     * Returned by create so that route must be called before the ApiRequest can be executed.
     */
    class Build(private val builder: ApiRequest) {
        /**
         * Appends route.url to the stored base and path, takes the method and request type from
         * the route, and marks the request ready.
         */
        fun route(route: Route): ApiRequest {
            builder.method = route.method
            builder.requestType = route.requestType
            builder.urlCompile = builder.urlCompile + route.url
            builder.apiComplete = true
            return builder
        }
    }

    /**
     * Does the same as Build.route with plain values. Each call appends url again, so calling it
     * twice doubles the path.
     */
    fun set(method: String, requestType: Int, url: String): ApiRequest {
        this.method = method
        this.requestType = requestType

        urlCompile = urlCompile + url
        apiComplete = true
        return this
    }

    fun setMethod(method: String): ApiRequest {
        this.method = method
        return this
    }

    fun setRequest(requestType: Int): ApiRequest {
        this.requestType = requestType
        return this
    }

    /**
     * Returns the saved base URL, or a built-in default when init was never called.
     */
    fun urlBase(context: Context): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(keyBase, "http://203.0.113.10:9015/") ?: "http://203.0.113.10:9015/"
    }

    /**
     * With the default "api" and a base ending in "/", create yields base + "api", so route and
     * set urls should start with "/".
     */
    fun urlApiVersion(context: Context): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(keyPath, "api") ?: "api"
    }

    fun urlTutorial(context: Context): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(
            keyTutorialLink,
            "https://docs.example/tutorial.pdf"
        ) ?: "https://docs.example/tutorial.pdf"
    }

    /**
     * Appends Query.getQuery() as is. Call it after route or set, because those append their path
     * after whatever urlCompile already holds.
     */
    fun addQuery(query: Query): ApiRequest {
        urlCompile += query.getQuery()
        return this
    }

    fun addBody(body: String): ApiRequest {
        this.body = body
        return this
    }

    /**
     * Any field added here makes a REQUEST call multipart and stops body from being sent.
     */
    fun addFormData(key: String, value: Any): ApiRequest {
        this.formData.add(FormData(key, value))
        return this
    }

    /**
     * Only creates the dialog. execute shows it later with message, and only if activity is not
     * finishing.
     */
    fun addDialog(activity: Activity, message: String): ApiRequest {
        this.dialog = ProgressDialog(activity)
        this.activity = activity
        this.dialogMessage = message
        return this
    }

    fun addSwipeRefresh(swipeRefresh: SwipeRefreshLayout): ApiRequest {
        this.swipeRefresh = swipeRefresh
        return this
    }

    fun addViewLoading(view: View): ApiRequest {
        this.loadingView = view
        return this
    }

    /**
     * Files added here are opened through the content resolver when an UPLOAD starts. For
     * DOWNLOAD, the first file added is the write target.
     */
    fun addFile(formKey: String, uri: Uri, path: String?, name: String, extension: String): ApiRequest {
        formFile.add(FileForm(formKey, uri, path, name, extension))
        return this
    }

    /**
     * Byte-mode files are written straight into the multipart body without being opened.
     */
    fun addFileByte(formKey: String, byteData: ByteArray, name: String): ApiRequest {
        formFile.add(FileForm(formKey, byteData, name))
        return this
    }

    override fun toString(): String {
        return urlCompile
    }

    /**
     * Does nothing unless route, set or raw has marked the request complete. The listener is not
     * called in that case either.
     */
    fun execute(listener: Listener?) {
        if (apiComplete) {
            this.listener = listener

            val request = Request(context, requestType)
            request.method = method
            request.link = urlCompile
            request.auth = token
            request.body = body
            request.formData = this.formData
            request.listener = listener

            // UPLOAD takes every file and DOWNLOAD takes only the first. REQUEST and STREAM ignore
            // files.
            when (requestType) {
                UPLOAD -> {
                    request.fileForm.addAll(formFile)
                }
                DOWNLOAD -> {
                    if (formFile.size > 0) {
                        request.fileSlot = formFile[0]
                    }
                }
            }

            // A dialog already showing is dismissed, then shown again as non-cancelable with
            // dialogMessage. It is handed to Request so result or failed can close it.
            if (dialog != null && activity?.isFinishing == false) {
                if (dialog == null) {
                    dialog = ProgressDialog(context)
                }
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                dialog?.setMessage(dialogMessage)
                dialog?.setCancelable(false)
                dialog?.show()

                request.dialog = dialog
                request.activity = activity
            }
            // Each indicator is turned on here and handed to Request, which turns it off when the
            // call finishes or fails its checks.
            if(swipeRefresh != null) {
                swipeRefresh?.isRefreshing = true

                request.swipeRefresh = swipeRefresh
            }
            if(loadingView != null) {
                loadingView?.visibility = View.VISIBLE

                request.loadingView = loadingView
            }

            // Logs the outgoing call with the token masked. jsonShowFormat turns an empty body
            // into an empty string.
            Log.d(
                TAG,
                "Execute Request : \n" + "=============================================================================================\n" + "Call   : ${
                    when (requestType) {
                        UPLOAD -> "Upload"
                        DOWNLOAD -> "Download"
                        STREAM -> "Stream"
                        else -> "Request"
                    }
                }\n" + "Url    : $urlCompile\n" + "Auth   : ${if (TextUtils.isEmpty(token)) "" else "***"}\n" + "Method : $method\n" + "Body   : ${
                    jsonShowFormat(body)
                }" + "\n\n" + "=============================================================================================" + ""
            )

            // Continues on the caller's thread with header setup and file checks, then moves to
            // the worker thread for the network call.
            request.execute()
        }
    }
}
