/*
 * Keeps five groups of app settings as JSON strings in the default SharedPreferences and hands
 * them back as typed objects. init stores each group's Gson-serialized defaults once, guarded by a
 * marker key. update and inject later overwrite single groups with JSON taken from Firebase Remote
 * Config or given by the caller. Each nested config class pairs a short key with a cacheKey that
 * prefixes the marker key, and its get() parses the stored string or falls back to freshly built
 * defaults. getSettings gathers all five groups into one map of JSON strings keyed by the short
 * key.
 */
package com.solvifen.stscustomer.utils

import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.solvifen.stscustomer.model.LinkedDeviceTutorial

import java.util.HashMap
import java.util.UUID

/**
 * Holds no state of its own; all behavior lives in the companion object and in the nested config
 * types, which share the marker key and log tag defined below.
 */
class RemoteConfiguration {

    companion object {
        /**
         * Shared log tag used by every nested get() when it has to fall back to defaults.
         */
        private const val TAG = "RemoteConfiguration"
        // Marker key set once the default configs have been stored; also the prefix of each cache key
        private const val defaultSettingsKey = "DefaultConfiguration.KEY"

        /**
         * Bracketed tokens meant to appear inside configurable names; the certificate and sticker
         * name defaults in AppSettings.Certificate embed TITLE_NUMBER.
         */
        const val TITLE_LABEL = "[label]"
        const val TITLE_NUMBER = "[number]"
        const val TITLE_DATE = "[date]"
        const val TITLE_DATE_APPROVED = "[date_approved]"
        const val TITLE_DATE_EXPIRED = "[date_expired]"
        const val TITLE_TIME = "[time]"
        const val TITLE_INSTRUMENT = "[instrument]"
        /**
         * Shared by the certificate and sticker defaults, so a file name and its type agree unless
         * remote config changes one of them.
         */
        const val DEFAULT_EXTENSION = ".pdf"
        const val DEFAULT_MIME = "application/pdf"

        /**
         * Seeds every group's default JSON on first run. Call it before update or inject: until
         * the marker exists, a later init overwrites all five cache keys with defaults and
         * discards any values stored earlier.
         */
        fun init(context: Context) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Once the marker is present, nothing is rewritten, so values fetched or injected
            // since then survive app restarts.
            if (!prefs.contains(defaultSettingsKey)) {
                saveDefault(
                    context,
                    AppSettings.cacheKey,
                    AppSettings.default_()
                )
                saveDefault(
                    context,
                    LinkedDevices.cacheKey,
                    LinkedDevices.default_()
                )
                saveDefault(
                    context,
                    ServerConfig.cacheKey,
                    ServerConfig.default_()
                )
                saveDefault(
                    context,
                    PlayStoreUpdateConfig.cacheKey,
                    PlayStoreUpdateConfig.default_()
                )
                saveDefault(
                    context,
                    FirebaseSettings.cacheKey,
                    FirebaseSettings.default_()
                )
                // The marker is written only after all five defaults are queued. apply() updates
                // the in-memory preferences at once, so get() calls made right after init already
                // see the stored values.
                val editor = prefs.edit()
                editor.putString(defaultSettingsKey, "valid")
                editor.apply()
            }
        }

        /**
         * Returns one JSON string per group, keyed by the short key (for example "ServerConfig"),
         * not by the cacheKey under which it is stored.
         */
        fun getSettings(context: Context): HashMap<String, Any?> {
            val configs = HashMap<String, Any?>()
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Before init has run, the map holds the default JSON directly. A fresh ServerConfig
            // is built for this, so its devModePass is a new random UUID on every call.
            if (!prefs.contains(defaultSettingsKey)) {
                configs[AppSettings.key] = AppSettings.default_()
                configs[LinkedDevices.key] = LinkedDevices.default_()
                configs[ServerConfig.key] = ServerConfig.default_()
                configs[PlayStoreUpdateConfig.key] = PlayStoreUpdateConfig.default_()
                configs[FirebaseSettings.key] = FirebaseSettings.default_()
            } else {
                // After init, each value is parsed and then serialized again. Only the annotated
                // fields of each class survive the round trip, so extra keys present in the stored
                // JSON are dropped from the result.
                configs[AppSettings.key] = Gson().toJson(AppSettings.get(context))
                configs[LinkedDevices.key] = Gson().toJson(LinkedDevices.get(context))
                configs[ServerConfig.key] = Gson().toJson(ServerConfig.get(context))
                configs[PlayStoreUpdateConfig.key] = Gson().toJson(PlayStoreUpdateConfig.get(context))
                configs[FirebaseSettings.key] = Gson().toJson(FirebaseSettings.get(context))
            }
            return configs
        }

        /**
         * Stores one group's JSON string under its cacheKey; used only by init.
         */
        private fun saveDefault(
            context: Context,
            key: String,
            data: String
        ) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = preferences.edit()
            editor.putString(key, data)
            editor.apply()
        }

        /**
         * Copies the raw string that FirebaseRemoteConfig reports for configKey into cacheKey
         * without parsing it. A malformed value only surfaces later, when the matching get()
         * parses it.
         */
        fun update(
            context: Context,
            config: FirebaseRemoteConfig,
            cacheKey: String,
            configKey: String
        ) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(cacheKey, config.getString(configKey))
            editor.apply()
        }

        /**
         * Same storage path as update, but the caller supplies the JSON text directly. The marker
         * is not set here, so init still treats the app as unseeded afterwards.
         */
        fun inject(
            context: Context,
            jsonData: String,
            cacheKey: String
        ) {
            val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putString(cacheKey, jsonData)
            editor.apply()
        }
    }

    /**
     * Settings for the remote-config client itself, stored as a single JSON object.
     */
    class FirebaseSettings {
        companion object {
            const val key = "FirebaseRemoteSetting"
            /**
             * Built by plain concatenation, e.g. "DefaultConfiguration.KEY" +
             * "FirebaseRemoteSetting"; every group follows the same scheme, so the keys stay
             * distinct only because the short keys differ.
             */
            const val cacheKey = defaultSettingsKey + key

            /**
             * Serializes a new instance, so the defaults are exactly the property initializers
             * below.
             */
            fun default_(): String {
                val config = FirebaseSettings()
                return Gson().toJson(config)
            }

            /**
             * Logs an error when the group was never stored, then parses either the stored string
             * or the default JSON. Gson builds the object through its no-argument constructor, so
             * fields missing from stored JSON keep their initializer values.
             */
            fun get(context: Context): FirebaseSettings {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                if (!prefs.contains(cacheKey))
                    Log.e(TAG, "$key: USING DEFAULT!!")
                return Gson().fromJson(prefs.getString(cacheKey, default_()),
                    FirebaseSettings::class.java)
            }
        }

        /**
         * Default is 5 * 60 = 300.
         */
        @SerializedName("fetch_interval")
        @Expose
        var fetchInterval = 5 * 60L

        @SerializedName("fetch_timeout")
        @Expose
        var fetchTimeout = 20L

    }

    /**
     * Controls in-app and pop-up update prompts; read through get() like the other groups.
     */
    class PlayStoreUpdateConfig {
        companion object {
            const val key = "PlayStoreUpdateConfig"
            const val cacheKey = defaultSettingsKey + key

            fun default_(): String {
                val config = PlayStoreUpdateConfig()
                return Gson().toJson(config)
            }

            fun get(context: Context): PlayStoreUpdateConfig {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                if (!prefs.contains(cacheKey))
                    Log.e(TAG, "$key: USING DEFAULT!!")
                return Gson().fromJson(prefs.getString(cacheKey, default_()),
                    PlayStoreUpdateConfig::class.java)
            }
        }

        /**
         * Both prompt switches default to off, so no update prompt is enabled until remote config
         * turns one on.
         */
        @SerializedName("enable_in_app_update")
        @Expose
        var enableInAppUpdate = false

        @SerializedName("enable_pop_update")
        @Expose
        var enablePopUpdate = false

        @SerializedName("update_priority")
        @Expose
        var updatePriority = 0

        /**
         * Default range is 48.
         */
        @SerializedName("pop_update_show_range_hour")
        @Expose
        var popUpdateShowRangeHour = 48

        /**
         * The latest and minimum build numbers both default to 1, and both version names default
         * to "1.0.0".
         */
        @SerializedName("latest_build_number")
        @Expose
        var latestBuildNumber = 1

        @SerializedName("latest_build_name")
        @Expose
        var latestBuildName = "1.0.0"

        @SerializedName("minimum_build_number")
        @Expose
        var minimumBuildNumber = 1

        @SerializedName("minimum_build_name")
        @Expose
        var minimumBuildName = "1.0.0"

        /**
         * Update text is kept in two language variants, with separate EN and ID fields.
         */
        @SerializedName("update_description_en")
        @Expose
        var updateDescriptionEN = ""

        @SerializedName("update_description_id")
        @Expose
        var updateDescriptionID = ""

    }

    /**
     * Server address, API path and auth prefix used to reach the backend, read through get().
     */
    class ServerConfig {
        companion object {
            const val key = "ServerConfig"
            const val cacheKey = defaultSettingsKey + key

            fun default_(): String {
                val config = ServerConfig()
                return Gson().toJson(config)
            }

            fun get(context: Context): ServerConfig {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                if (!prefs.contains(cacheKey))
                    Log.e(TAG, "$key: USING DEFAULT!!")
                return Gson().fromJson(prefs.getString(cacheKey, default_()),
                    ServerConfig::class.java)
            }
        }

        /**
         * Ends with a slash, so apiPath can be appended directly.
         */
        @SerializedName("ip_server")
        @Expose
        var ipServer = "http://203.0.113.10:9015/"

        @SerializedName("api_path")
        @Expose
        var apiPath = "api_v2"

        @SerializedName("tutorial_link")
        @Expose
        var tutorialLink = "https://files.example/guide/CUSTOMER%20GUIDE.pdf"

        /**
         * Initialized with a random UUID, so each new instance, including each default_() result,
         * carries a different value. The value init stores persists until it is replaced.
         */
        @SerializedName("dev_mode_pass")
        @Expose
        var devModePass = UUID.randomUUID().toString()

        /**
         * Includes a trailing space, so a token can be appended to form a standard Bearer
         * authorization value.
         */
        @SerializedName("access_type")
        @Expose
        var accessType = "Bearer "

    }

    /**
     * Settings for the QR-based device-linking feature, which is enabled by default.
     */
    class LinkedDevices {
        companion object {
            const val key = "LinkedDevices"
            const val cacheKey = defaultSettingsKey + key

            fun default_(): String {
                val config = LinkedDevices()
                return Gson().toJson(config)
            }

            fun get(context: Context): LinkedDevices {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                if (!prefs.contains(cacheKey))
                    Log.e(TAG, "$key: USING DEFAULT!!")
                return Gson().fromJson(prefs.getString(cacheKey, default_()),
                    LinkedDevices::class.java)
            }
        }

        @SerializedName("enable")
        @Expose
        var enable = true

        /**
         * QR content is split on this separator; keyQRCode holds the expected identifier,
         * "icustomer" by default.
         */
        @SerializedName("key_qr_separator")
        @Expose
        var keyQRSeparator = ";"

        @SerializedName("key_qr_code")
        @Expose
        var keyQRCode = "icustomer"

        /**
         * Serialized under "tutorials". The four default steps are numbered 1 to 4 in array order.
         * The first step passes an empty string as its last argument, while the others pass names
         * ending in 1 to 3.
         */
        @SerializedName("tutorials")
        @Expose
        var linkedDeviceTutorials = arrayOf(
            LinkedDeviceTutorial(
                1,
                "This feature is useful when you access the application using a browser and want to log in on Android without having to write down your username and password again.",
                "This feature is useful when you access the application using a browser and want to log in on Android without having to write down your username and password again.",
                "Fitur ini berguna ketika anda mengakses aplikasi menggunakan browser dan ingin login pada android tanpa harus menuliskan username dan password kembali.",
                null,
                ""
            ),
            LinkedDeviceTutorial(
                2,
                "On the More page, select the Linked Devices feature to enter the barcode scan page.",
                "On the More page, select the Linked Devices feature to enter the barcode scan page.",
                "Pada halaman More, pilih fitur Perangkat Tertaut untuk masuk ke halaman scan barcode.",
                null,
                "linked_device_tutorial_1"
            ),
            LinkedDeviceTutorial(
                3,
                "Next, point the scanner at the barcode that has been provided from the I Care web application, wait for the scanning process to login.",
                "Next, point the scanner at the barcode that has been provided from the I Care web application, wait for the scanning process to login.",
                "Selanjutnya arahkan scanner ke barcode yang telah disediakan dari aplikasi I Care web, tunggu proses scanning untuk login.",
                null,
                "linked_device_tutorial_2"
            ),
            LinkedDeviceTutorial(
                4,
                "To display the QR Code on the I Care web, you can click the icon button as shown below.",
                "To display the QR Code on the I Care web, you can click the icon button as shown below.",
                "Untuk menampilkan QR Code pada I Care web, anda dapat klik tombol icon seperti gambar dibawah ini.",
                null,
                "linked_device_tutorial_3"
            ),
        )
    }

    /**
     * Feature flags and form layouts grouped into nested objects. Gson serializes the nested
     * objects recursively into one JSON document under this group's cacheKey.
     */
    class AppSettings {

        companion object {
            const val key = "AppSettings"
            const val cacheKey = defaultSettingsKey + key

            fun default_(): String {
                val config = AppSettings()
                return Gson().toJson(config)
            }

            fun get(context: Context): AppSettings {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                if (!prefs.contains(cacheKey))
                    Log.e(TAG, "$key: USING DEFAULT!!")
                return Gson().fromJson(prefs.getString(cacheKey, default_()),
                    AppSettings::class.java)
            }
        }

        /**
         * Each section is built with its own defaults, so a stored JSON that lacks a section still
         * parses with that section's default values.
         */
        @SerializedName("settings")
        @Expose
        var settings = Settings()

        @SerializedName("ticket")
        @Expose
        var ticket = Ticket()

        @SerializedName("workplace")
        @Expose
        var workplace = Workplace()

        @SerializedName("certificate")
        @Expose
        var certificate = Certificate()

        @SerializedName("points")
        @Expose
        var points = Points()

        /**
         * Both ticket instrument options default to off.
         */
        class Settings {
            @SerializedName("ticket_scan_instrument")
            @Expose
            var ticketScanInstrument = false

            @SerializedName("ticket_select_instrument")
            @Expose
            var ticketSelectInstrument = false

            // joinToString yields the single string "h,16:9".
            @SerializedName("banner_ratio")
            @Expose
            var bannerRatio = arrayOf("h", "16:9").joinToString(",")

        }

        /**
         * Groups the ticket form layouts, scan options, closing options and planning options.
         */
        class Ticket {
            @SerializedName("form_settings")
            @Expose
            var formSettings = FormSettings()

            @SerializedName("form_scan")
            @Expose
            var formScan = FormScan()

            @SerializedName("close_settings")
            @Expose
            var closeSettings = CloseSettings()

            @SerializedName("planning_settings")
            @Expose
            var planningSettings = PlanningSettings()

            /**
             * Four ticket types share the same FormModel shape, and each starts from identical
             * defaults.
             */
            class FormSettings {
                @SerializedName("service")
                @Expose
                var service = FormModel()

                @SerializedName("other")
                @Expose
                var other = FormModel()

                @SerializedName("complaint")
                @Expose
                var complaint = FormModel()

                @SerializedName("complaint_request")
                @Expose
                var complaintRequest = FormModel()
            }

            class FormScan {
                @SerializedName("load_division")
                @Expose
                var useLoadDivision = false

                @SerializedName("load_request")
                @Expose
                var useLoadRequest = false
            }

            /**
             * Describes one ticket form: its name and description, plus the visibility of each
             * input. Each Toggle is (showed, required).
             */
            class FormModel {

                @SerializedName("enable")
                @Expose
                var enable = true

                @SerializedName("name")
                @Expose
                var name = ""

                @SerializedName("var_name")
                @Expose
                var varName = ""

                @SerializedName("description")
                @Expose
                var description = ""

                /**
                 * EnableBoolean pairs a switch with a value; both are false here.
                 */
                @SerializedName("instrument_installed")
                @Expose
                var instrumentInstalled = EnableBoolean(false, false)

                @SerializedName("instrument_active")
                @Expose
                var instrumentActive = EnableBoolean(false, false)

                /**
                 * Division, instrument, staff name, staff phone, priority and note start shown and
                 * required. Department, request and picture start hidden and optional.
                 */
                @SerializedName("division")
                @Expose
                var division = Toggle(true,true)

                @SerializedName("department")
                @Expose
                var department = Toggle(false,false)

                @SerializedName("request")
                @Expose
                var request = Toggle(false,false)

                @SerializedName("instrument")
                @Expose
                var instrument = Toggle(true,true)

                @SerializedName("staff_name")
                @Expose
                var staffName = Toggle(true,true)

                @SerializedName("staff_phone")
                @Expose
                var staffPhone = Toggle(true,true)

                @SerializedName("priority")
                @Expose
                var priority = Toggle(true,true)

                @SerializedName("note")
                @Expose
                var note = Toggle(true,true)

                @SerializedName("picture")
                @Expose
                var picture = Toggle(false,false)

            }

            /**
             * Options for closing a ticket, which include a rating scale of five positions.
             */
            class CloseSettings {

                @SerializedName("enable_template_comment")
                @Expose
                var enableTemplateComment = true

                @SerializedName("enable_animation_play_bg")
                @Expose
                var enableAnimationPlayBg = true

                @SerializedName("enable_animation_play_icon")
                @Expose
                var enableAnimationPlayIcon = true

                /**
                 * Defaults are 4 for animationPlayBgAt and 5 for defaultRating.
                 */
                @SerializedName("animation_play_bg_at")
                @Expose
                var animationPlayBgAt = 4

                @SerializedName("default_rating")
                @Expose
                var defaultRating = 5

                /**
                 * Icons and colors each hold five empty strings, one slot for each position of the
                 * scale.
                 */
                @SerializedName("rating_icon")
                @Expose
                var ratingIcon = arrayOf("", "", "", "", "")

                @SerializedName("rating_color")
                @Expose
                var ratingColor = arrayOf("", "", "", "", "")

                /**
                 * Five labels ordered from lowest to highest, with a parallel Indonesian array
                 * below; all the rating arrays are meant to have the same length.
                 */
                @SerializedName("rating_name_en")
                @Expose
                var ratingNameEn = arrayOf(
                    "very bad", "bad", "normal", "good", "very good")

                @SerializedName("rating_name_id")
                @Expose
                var ratingNameId = arrayOf(
                    "sangat kurang", "kurang", "cukup", "baik", "sangat baik")

            }

            /**
             * Status filtering is off by default, and searches need at least 2 characters.
             */
            class PlanningSettings {
                @SerializedName("enable_filter_status")
                @Expose
                var enableFilterStatus = false

                @SerializedName("search_minimum_length")
                @Expose
                var searchMinimumLength = 2

            }
        }

        class Workplace {

            @SerializedName("enable")
            @Expose
            var enable = false

            @SerializedName("show_current_workplace")
            @Expose
            var showCurrentWorkplace = false

        }

        /**
         * File naming for certificates and stickers; the feature is off by default.
         */
        class Certificate {

            @SerializedName("enable")
            @Expose
            var enable = false

            /**
             * Contains the literal token "[number]", giving "certificate_[number]"; the sticker
             * name follows the same pattern.
             */
            @SerializedName("certificate_name")
            @Expose
            var certificateName = "certificate_$TITLE_NUMBER"

            @SerializedName("certificate_extension")
            @Expose
            var certificateExtension = DEFAULT_EXTENSION

            @SerializedName("certificate_mime")
            @Expose
            var certificateMime = DEFAULT_MIME

            @SerializedName("sticker_name")
            @Expose
            var stickerName = "sticker_$TITLE_NUMBER"

            @SerializedName("sticker_extension")
            @Expose
            var stickerExtension = DEFAULT_EXTENSION

            @SerializedName("sticker_mime")
            @Expose
            var stickerMime = DEFAULT_MIME

        }

        /**
         * Points display switches, both off by default.
         */
        class Points {

            @SerializedName("enable")
            @Expose
            var enable = false

            @SerializedName("show_with_detail")
            @Expose
            var showWithDetail = false

        }

    }

    /**
     * Visibility and required state for one form input. Both default to false, so a JSON object
     * missing either flag reads it as false.
     */
    data class Toggle (

    @SerializedName("showed")
    @Expose
    var showed: Boolean = false,

    @SerializedName("required")
    @Expose
    var required: Boolean = false

    )

    /**
     * A switch plus the boolean value it governs. Both default to false when absent from JSON.
     */
    data class EnableBoolean (

    @SerializedName("enable")
    @Expose
    var enable: Boolean = false,

    @SerializedName("value")
    @Expose
    var value: Boolean = false

    )

}
