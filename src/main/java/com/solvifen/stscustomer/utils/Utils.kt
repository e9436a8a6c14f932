/*
 * Gathers stateless helpers that screens call directly: formatting log lines from an ApiData
 * result, returning the user to login after clearing the stored account, and recording API call
 * details as Crashlytics keys. It also builds alert dialogs, spinner adapters, clickable-link
 * text, JSON arrays and byte-size labels. Dialog buttons and link taps are reported back through
 * the two listener interfaces declared here. The only shared value is the private TAG, used when
 * JSON conversion fails.
 */
package com.solvifen.stscustomer.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ixbelia.apirequest.ApiData
import com.solvifen.stscustomer.Activity.Login.LoginActivity
import java.text.CharacterIterator
import java.text.StringCharacterIterator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class Utils {

    /**
     * Receives the URL of a tapped link from convertUrlHtmlText. The URL is the one Linkify found,
     * even when the visible link text was replaced.
     */
    interface SpannableListener {
        fun onClick(url: String)
    }

    /**
     * Callback set for showDialogAlert. onDialogNo is called both for the negative button and when
     * the dialog is cancelled. onDialogNeutral has an empty default, so implementers without a
     * neutral button can skip it.
     */
    interface DialogAlertListener {
        fun onDialogYes()
        fun onDialogNo()
        fun onDialogNeutral() {}
    }

    companion object {

        /**
         * TAG and title are joined with no separator. With api null, ("Main", "Load", "ok") gives
         * "MainLoad: ok". A successful api gives "MainLoad Success: ok", and a failed one gives
         * "MainLoad Failed -> <response>: ok".
         */
        fun log(api: ApiData?, TAG: String, title: String, message: String): String {
            var res = "$TAG$title"

            // response status
            if (api != null) {
                val status = if (api.success) "Success" else "Failed -> ${api.response}"
                res = "$res $status"
            }

            // message
            res = "$res: $message"

            return res
        }

        /**
         * Clears the cached account through CacheHandler before starting LoginActivity, passing
         * the application context rather than the activity.
         */
        fun forceLogin(activity: Activity) {
            CacheHandler.ACCOUNT_RESET(activity.applicationContext)
            LoginActivity.Start(activity, 0, 0, true)
        }

        /**
         * Custom keys are attached to later Crashlytics reports, and each call overwrites the same
         * six keys with the latest request. The authorization value itself is never recorded: it
         * becomes "[REDACTED]" when present and an empty string when null or empty.
         */
        fun firebaseErrorKeys(data: ApiData) {
            // error response
            FirebaseCrashlytics.getInstance().setCustomKey("api_url", data.url)
            FirebaseCrashlytics.getInstance().setCustomKey("api_method", data.method)
            FirebaseCrashlytics.getInstance().setCustomKey(
                "api_authorization",
                if (data.auth.isNullOrEmpty()) "" else "[REDACTED]"
            )
            FirebaseCrashlytics.getInstance().setCustomKey("api_body", data.body)
            FirebaseCrashlytics.getInstance().setCustomKey("api_response", data.response)
            FirebaseCrashlytics.getInstance().setCustomKey("api_result", data.serverExceptionData())
        }

        /**
         * Returns the dialog without showing it, so the caller must call show(). Cancelling
         * reports onDialogNo, the same as the negative button. The neutral button is added only
         * when useNeutralOption is set, and a null label is shown as empty text.
         */
        fun showDialogAlert(
            activity: Activity, cancelable: Boolean, title: String, message: String,
            btnYes: String, btnNo: String, useNeutralOption: Boolean, btnNeutral: String?,
            listener: DialogAlertListener
        ): Dialog {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setCancelable(cancelable)
            builder.setOnCancelListener { listener.onDialogNo() }
            builder.setPositiveButton(btnYes) { dialog, which ->
                listener.onDialogYes()
            }
            builder.setNegativeButton(btnNo) { dialog, which ->
                listener.onDialogNo()
            }
            if (useNeutralOption) {
                builder.setNeutralButton(if (btnNeutral != null) btnNeutral else "") { dialog, which ->
                    listener.onDialogNeutral()
                }
            }
            return builder.create()
        }

        /**
         * Does nothing when editText is null. The keyboard is hidden using that field's window
         * token, and focus is cleared only when removeFocus is true and the field currently holds
         * it.
         */
        fun hideKeyboard(context: Context, editText: EditText?, removeFocus: Boolean) {
            if (editText != null) {
                val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0)
                if (removeFocus)
                    if (editText.hasFocus()) editText.clearFocus()
            }
        }

        /**
         * A layout of 0 selects the platform's simple_spinner_dropdown_item. Any other value is
         * used as the item layout resource.
         */
        fun setSpinnerAdapterView(context: Context, layout: Int, data: ArrayList<String>): ArrayAdapter<String> {
            return ArrayAdapter(
                context,
                if (layout == 0) android.R.layout.simple_spinner_dropdown_item else layout, data
            )
        }

        /**
         * Serializes each element with Gson and parses the result as a JSONObject at the same
         * index. An element that does not serialize to a JSON object throws JSONException, which
         * is logged. The array is then returned holding only the elements put before the failure,
         * so for three items where the second fails the result has one entry.
         */
        fun convertListClassToJsonArray(data: ArrayList<*>): JSONArray {
            var result = JSONArray()
            try {
                Gson().run {
                    for ((i, json) in data.withIndex()) {
                        result.put(i, JSONObject(toJson(json)))
                    }
                }
            } catch (exc: JSONException) {
                Log.e(TAG, "ConvertListClassToJsonArray: ${exc.message}", exc)
            }
            return result
        }

        // Turns web URLs in the text into clickable spans that report to the listener,
        // optionally replacing the link text with replaceUrl
        @JvmStatic
        fun convertUrlHtmlText(view: TextView, text: String, replaceUrl: String, listener: SpannableListener) {
            val spannable = SpannableStringBuilder(text)
            Linkify.addLinks(spannable, Patterns.WEB_URL, "")
            // Spans are collected once up front, but start and end are read inside the loop. Each
            // therefore reflects positions after earlier replacements shifted the text.
            val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
            for (span in spans) {
                val start = spannable.getSpanStart(span)
                val end = spannable.getSpanEnd(span)
                val flags = spannable.getSpanFlags(span)
                val clickable = object : ClickableSpan() {
                    override fun onClick(v: View) {
                        // The URL is read from the original span at tap time, so the listener gets
                        // the real address even after the shown text has been replaced.
                        val url = span.url
                        listener.onClick(url)
                    }
                }
                // The ClickableSpan takes over the URLSpan's range and flags. Removing the URLSpan
                // leaves the tap to the listener alone instead of the span's own link handling.
                spannable.setSpan(clickable, start, end, flags)
                spannable.removeSpan(span)
                if (replaceUrl.isNotEmpty())
                    spannable.replace(start, end, replaceUrl)
            }
            view.text = spannable
            // LinkMovementMethod is what lets the spans react to taps. The transparent highlight
            // hides the colored background shown while a link is pressed.
            view.movementMethod = LinkMovementMethod.getInstance()
            view.setHighlightColor(Color.TRANSPARENT)
        }

        @JvmStatic
        fun removeHtmlTag(input: String): String {
            // The non-greedy match removes each run from "<" to the nearest ">", so "<b>Hi</b>"
            // becomes "Hi". Because . does not match line breaks, a tag split across lines is left
            // in place. Entities such as &amp; are not decoded.
            val regex = "<.*?>"
            return input.replace(Regex(regex), "")
        }

        @JvmStatic
        fun sizeByteToString(size: Long): String {
            // Uses decimal units of 1000, and values under 1000 of either sign print as whole
            // bytes, so 999 gives "999 B".
            if (-1000 < size && size < 1000)
                return "$size B"
            val ci: CharacterIterator = StringCharacterIterator("kMGTPE")
            var bytes = size
            // The 999950 threshold moves to the next unit any value that would round to 1000.0 in
            // the current one. 999949 stays in k and prints "999.9 kB". 999950 is divided once to
            // 999 and prints "1.0 MB". 1500 skips the loop and prints "1.5 kB".
            while (bytes <= -999950 || bytes >= 999950) {
                bytes /= 1000
                ci.next()
            }
            // String.format uses the default locale, so the decimal separator may be a comma.
            return String.format("%.1f %cB", bytes / 1000.0, ci.current())
        }


        /**
         * Used as the log tag when convertListClassToJsonArray catches a JSONException.
         */
        private const val TAG = "Utils"

    }
}
