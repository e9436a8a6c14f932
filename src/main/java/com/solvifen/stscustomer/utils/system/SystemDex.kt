/*
 * Applies the user's saved language and keeps the app's notification channels in step with a
 * stored channel build number each time the process starts. onCreate first sets up Lingver with
 * the cached locale, then calls initNotificationChannel. That method compares the number saved in
 * default shared preferences with notificationChannelBuildNumber. When the key is missing or its
 * value is lower, migrateNotificationChannel deletes the channel ids listed in a string-array
 * resource and, on Android O and later, recreates five channels. All five use one bundled sound
 * and the same notification audio attributes.
 */
package com.solvifen.stscustomer.utils.system

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.solvifen.stscustomer.R
import com.solvifen.stscustomer.utils.CacheHandler
import com.yariksoffice.lingver.Lingver

/**
 * Extending MultiDexApplication installs multidex support before onCreate runs.
 */
class SystemDex : MultiDexApplication() {

    val TAG = "SystemDex"
    /**
     * Preference key that holds the channel build number applied by the last launch.
     */
    private val notificationChannelBuild = "ncBuild"
    /**
     * Raising this value makes every install with a lower stored number rebuild its channels once.
     * For example, a stored 1 is less than 2, so channels are migrated, while a stored 2 skips
     * migration.
     */
    private val notificationChannelBuildNumber = 2

    override fun onCreate() {
        super.onCreate()
        val localeLang = CacheHandler.LOCALE_SELECTED_LANG(this)
        // This runs before initNotificationChannel, so the channel titles and descriptions read
        // through getString are looked up after the chosen locale is applied.
        Lingver.init(this@SystemDex, localeLang.locale)

        initNotificationChannel()

    }

    private fun initNotificationChannel(){
        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = sharedPreference.edit()

        if (sharedPreference.contains(notificationChannelBuild)) {
            // The default of 0 is never used because the key is known to exist here; a stored 0
            // against a build number of 2 triggers a rebuild.
            if (sharedPreference.getInt(notificationChannelBuild, 0)  < notificationChannelBuildNumber){
                //if notificationChannelBuild is ever upgraded then the notification channel will be built again
                migrateNotificationChannel()
            }
        }else{
            //not available
            migrateNotificationChannel()
        }
        // The current build number is written on every launch, whether or not a migration ran.
        // apply() saves asynchronously, so the write does not block onCreate.
        editor.putInt(notificationChannelBuild, notificationChannelBuildNumber)
        editor.apply()
    }

    private fun migrateNotificationChannel(){
        //delete old notification channels, then create the current ones
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val oldNotificationChannel = resources.getStringArray(R.array.notification_channel_old)
        for (element in oldNotificationChannel) {
            // On devices below Android O, NotificationManagerCompat treats deletion as a no-op, so
            // this loop is harmless there.
            notificationManager.deleteNotificationChannel(element)
        }
        // Below O, no channels are created, but initNotificationChannel still stores the build
        // number afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

    }

    // Only called on API 26+, where the NotificationChannel class exists
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationManager = NotificationManagerCompat.from(applicationContext)

        // One android.resource URI, built from the package name and the raw resource id, serves as
        // the sound for all five channels.
        val soundStr = "android.resource://${packageName}/${R.raw.notification}"

        val ticket = getString(R.string.notification_channel_ticket)
        val ticketTitle = getString(R.string.notification_channel_ticket_title)
        val ticketInfo = getString(R.string.notification_channel_ticket_info)
        val ticketSound = Uri.parse(soundStr)
        val ticketImportance = NotificationManager.IMPORTANCE_HIGH
        // Android only updates the name and description when a channel with an existing id is
        // created again. Changes to sound, lights or vibration therefore only take effect if that
        // id was deleted first through the old-channel array, or if the id itself is new.
        val ticketChannel = NotificationChannel(ticket, ticketTitle, ticketImportance)
        ticketChannel.description = ticketInfo
        ticketChannel.enableVibration(true)
        ticketChannel.enableLights(true)
        ticketChannel.setSound(ticketSound, audioBuilder())
        notificationManager.createNotificationChannel(ticketChannel)

        val chat = getString(R.string.notification_channel_chat)
        val chatTitle = getString(R.string.notification_channel_chat_title)
        val chatInfo = getString(R.string.notification_channel_chat_info)
        val chatSound = Uri.parse(soundStr)
        val chatImportance = NotificationManager.IMPORTANCE_HIGH
        val chatChannel = NotificationChannel(chat, chatTitle, chatImportance)
        chatChannel.description = chatInfo
        chatChannel.enableVibration(true)
        chatChannel.enableLights(true)
        chatChannel.setSound(chatSound, audioBuilder())
        notificationManager.createNotificationChannel(chatChannel)

        val broadcast = getString(R.string.notification_channel_broadcast)
        val broadcastTitle = getString(R.string.notification_channel_broadcast_title)
        val broadcastInfo = getString(R.string.notification_channel_broadcast_info)
        val broadcastSound = Uri.parse(soundStr)
        val broadcastImportance = NotificationManager.IMPORTANCE_HIGH
        val broadcastChannel = NotificationChannel(broadcast, broadcastTitle, broadcastImportance)
        broadcastChannel.description = broadcastInfo
        broadcastChannel.enableLights(true)
        broadcastChannel.enableVibration(true)
        broadcastChannel.setSound(broadcastSound, audioBuilder())
        notificationManager.createNotificationChannel(broadcastChannel)

        val miscellaneous = getString(R.string.notification_channel_miscellaneous)
        val miscellaneousTitle = getString(R.string.notification_channel_miscellaneous_title)
        val miscellaneousInfo = getString(R.string.notification_channel_miscellaneous_info)
        val miscellaneousSound = Uri.parse(soundStr)
        // Miscellaneous uses default importance; the other channels are high and may show as
        // heads-up.
        val miscellaneousImportance = NotificationManager.IMPORTANCE_DEFAULT
        val miscellaneousChannel = NotificationChannel(miscellaneous, miscellaneousTitle, miscellaneousImportance)
        miscellaneousChannel.description = miscellaneousInfo
        miscellaneousChannel.enableLights(true)
        miscellaneousChannel.enableVibration(true)
        miscellaneousChannel.setSound(miscellaneousSound, audioBuilder())
        notificationManager.createNotificationChannel(miscellaneousChannel)

        val reminder = getString(R.string.notification_channel_reminder)
        val reminderTitle = getString(R.string.notification_channel_reminder_title)
        val reminderInfo = getString(R.string.notification_channel_reminder_info)
        val reminderSound = Uri.parse(soundStr)
        val reminderImportance = NotificationManager.IMPORTANCE_HIGH
        val reminderChannel = NotificationChannel(reminder, reminderTitle, reminderImportance)
        reminderChannel.description = reminderInfo
        reminderChannel.enableLights(true)
        reminderChannel.enableVibration(true)
        reminderChannel.setSound(reminderSound, audioBuilder())
        notificationManager.createNotificationChannel(reminderChannel)

    }

    /**
     * Returns a new AudioAttributes on each call. Sonification content with notification usage
     * marks each channel's custom sound as a notification sound rather than media.
     */
    private fun audioBuilder(): AudioAttributes {
        return AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
    }

}
