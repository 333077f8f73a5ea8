/*
 * Settings screen that reads each switch and checkbox state from the default shared preferences
 * and attaches listener classes from app.ghosted.core that take this activity. onCreate binds the
 * views, sets their initial states from stored keys and wires the buttons. The remove-ads menu
 * item is inflated only while no "remove_ads" key exists; selecting it constructs a BillingManager
 * for that key. attachBaseContext, getResources, getMenuInflater and onDestroy go through b.j.a.c
 * in the same way as the other activities.
 */
package com.dorvibex.ghosted

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.format.Formatter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import app.common.core.AppUtils
import app.ghosted.core.AccessSwitchListener
import app.ghosted.core.AutoDownloadClickListener
import app.ghosted.core.BackupMediaSwitchListener
import app.ghosted.core.DarkModeSwitchListener
import app.ghosted.core.DeleteMediaClickListener
import app.ghosted.core.InstagramCheckListener
import app.ghosted.core.MessengerCheckListener
import app.ghosted.core.NotificationListenerSwitchListener
import app.ghosted.core.WhatsappBusinessCheckListener
import app.ghosted.core.WhatsappCheckListener
import app.ghosted.core.utils.BillingManager
import app.ghosted.core.utils.DeviceUtils

import b.j.a.e

import com.google.android.material.switchmaterial.SwitchMaterial

import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.Locale

import n.b.c.f

class SettingsActivity : f() {
    /**
     * Assigned in onCreate and read by onCreateOptionsMenu and onOptionsItemSelected, so those
     * methods rely on onCreate having run first.
     */
    lateinit var preferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        supportActionBar?.s(getString(R.string.settings))
        supportActionBar?.m(true)

        // This is the same preferences file that MainApplication and SplashScreenActivity open, so
        // keys such as dark_mode are shared with them.
        preferences = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)

        // General
        val notificationListener = findViewById<SwitchMaterial>(R.id.notification_listener_switch)
        val autostartServiceBtn = findViewById<ImageButton>(R.id.autostart_service_btn)
        val originalNotificationBox = findViewById<SwitchMaterial>(R.id.original_notification_switch)

        // Apps
        val whatsappBox = findViewById<CheckBox>(R.id.whatsapp_box)
        val whatsappBusinessBox = findViewById<CheckBox>(R.id.whatsapp_business_box)
        val instagramBox = findViewById<CheckBox>(R.id.instagram_box)
        val messengerBox = findViewById<CheckBox>(R.id.facebook_box)

        // Backup
        val deleteBtn = findViewById<ImageButton>(R.id.delete_btn)
        val autoDownloadBtn = findViewById<ImageButton>(R.id.auto_download_btn)
        val backupSwitch = findViewById<SwitchMaterial>(R.id.backup_media_switch)

        // Security
        val accessSwitch = findViewById<SwitchMaterial>(R.id.access_switch)

        // Appearance
        val darkSwitch = findViewById<SwitchMaterial>(R.id.dark_mode_switch)

        // Other
        val shareBtn = findViewById<ImageButton>(R.id.share_btn)

        // General
        notificationListener.isChecked = DeviceUtils.isNotificationListenerEnabled(this) && !preferences.contains("stopped")
        notificationListener.isClickable = DeviceUtils.isNotificationListenerEnabled(this)
        notificationListener.setOnCheckedChangeListener(NotificationListenerSwitchListener(this))
        autostartServiceBtn.setOnClickListener {
            if (Build.BRAND.lowercase(Locale.ROOT) == "xiaomi") {
                val intent = Intent()
                intent.component = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
                startActivity(intent)
            } else {
                Toast.makeText(this, getString(R.string.xiaomi_autostart), Toast.LENGTH_LONG).show()
            }
        }
        // The default is true, so this option counts as on until the user turns it off.
        originalNotificationBox.isChecked = preferences.getBoolean("ghosted_notif", true)
        originalNotificationBox.setOnCheckedChangeListener { _, isChecked ->
            preferences.edit().putBoolean("ghosted_notif", isChecked).apply()
        }

        // Apps
        val packages = preferences.getStringSet("block_packages", mutableSetOf())
        whatsappBox.isChecked = packages?.contains("com.whatsapp") == false
        whatsappBox.setOnCheckedChangeListener(WhatsappCheckListener(this))
        // This box also needs a separate boolean flag that defaults to false, so it starts
        // unchecked until that flag is stored as true.
        whatsappBusinessBox.isChecked =
            preferences.getBoolean("whatsapp_business", false) && packages?.contains(
                "com.whatsapp.w4b"
            ) == false
        whatsappBusinessBox.setOnCheckedChangeListener(WhatsappBusinessCheckListener(this))
        instagramBox.isChecked = packages?.contains("com.instagram.android") == false
        instagramBox.setOnCheckedChangeListener(InstagramCheckListener(this))
        // The condition uses ||. The box is checked when either of the two package names is
        // missing from the set, and unchecked only when both are present.
        messengerBox.isChecked =
            packages?.contains("com.facebook.orca") == false || packages?.contains("com.facebook.mlite") == false
        messengerBox.setOnCheckedChangeListener(MessengerCheckListener(this))

        // Backup
        updateFileSize()
        deleteBtn.setOnClickListener(DeleteMediaClickListener(this))
        autoDownloadBtn.setOnClickListener(AutoDownloadClickListener(this))

        backupSwitch.isChecked = preferences.getBoolean("backup_media", true)
        backupSwitch.setOnCheckedChangeListener(BackupMediaSwitchListener(this))

        // Security
        val fingerprintLockAvailable = DeviceUtils.isFingerprintLockAvailable(this)
        // auto_exit defaults to true, but on devices without fingerprint lock the switch shows off
        // whatever value is stored.
        accessSwitch.isChecked =
            fingerprintLockAvailable && preferences.getBoolean("auto_exit", true)
        accessSwitch.setOnCheckedChangeListener(AccessSwitchListener(fingerprintLockAvailable, this))

        // Theme
        darkSwitch.isChecked = preferences.getBoolean("dark_mode", false)
        darkSwitch.setOnCheckedChangeListener(DarkModeSwitchListener(this))

        // Other
        shareBtn.setOnClickListener {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND

            // The link is appended directly after the share_message text with no separator, so any
            // spacing must come from that string.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + "https://ghosted.example/app")
            intent.type = "text/plain"
            startActivity(Intent.createChooser(intent, getString(R.string.share)))
        }
    }

    // Shows the total size of the backed up media files
    fun updateFileSize() {
        // The total is summed over all regular files under the app's external files directory,
        // recursively via Files.walk. A file whose size throws IOException counts as 0, so files
        // of 1,000 and 2,500 bytes plus one unreadable file give 3,500 bytes. java.nio.file.Files
        // is available on Android only from API 26.
        val fileSizeTextView = findViewById<TextView>(R.id.file_num)
        // Index 0 is the primary external storage volume; any other volumes are not counted.
        val path = getExternalFilesDirs(null)[0].path
        val size = Files.walk(File(path).toPath())
            .filter { Files.isRegularFile(it) } // skip directories
            .mapToLong { file ->
                try {
                    return@mapToLong Files.size(file)
                } catch (e: IOException) {
                    return@mapToLong 0L // skip files that cannot be read
                }
            }
            .sum() // sum up all file sizes

        // Update the text view with the formatted file size
        val formattedSize = Formatter.formatShortFileSize(this, size)
        fileSizeTextView.text = "${getString(R.string.media_file_size)} ($formattedSize)"
    }

    /**
     * onNeutralClickedListener is not passed to the c call that takes neutralText, which receives
     * null. Instead it is attached with setOnDismissListener on dialogSheet.a. When dialogSheet.a
     * is null, that listener is never attached.
     */
    fun showDialog(
        title: String,
        message: String,
        positiveText: String,
        neutralText: String,
        onPositiveClickedListener: b.k.a.a.c,
        onNeutralClickedListener: DialogInterface.OnDismissListener? = null
    ) {
        val dialogSheet = AppUtils.dialogSheet(this)
        dialogSheet.h(title)
        dialogSheet.b(message)
        dialogSheet.e(positiveText, true, onPositiveClickedListener)
        dialogSheet.c(neutralText, true, null)
        dialogSheet.a?.setOnDismissListener(onNeutralClickedListener)
        dialogSheet.j()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Once a remove_ads key is stored, later menu creations inflate nothing, so the item no
        // longer appears.
        if (!preferences.contains("remove_ads")) {
            menuInflater.inflate(R.menu.settings_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Constructing the BillingManager is the entire action. If the key already exists, the
            // item is hidden instead.
            R.id.remove_ads_btn -> if (!preferences.contains("remove_ads")) {
                BillingManager("remove_ads", this, this)
            } else {
                item.isVisible = false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Up closes this screen with finish() rather than starting a parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val defaultValue = 0
    }

    override fun attachBaseContext(newBase: Context?) {
        b.j.a.c.e(86400000, 14400000, 86400000, 14400000, 0, 300000, 2048, 262144, true, false)
        b.j.a.c.d(newBase, e.m, "YOUR_PROJECT_ID-YOUR_SDK_TOKEN", "b:release")
        super.attachBaseContext(b.j.a.c.g(newBase, this))
    }

    private var cachedResourcesHash: Int = 0
    private var cachedResources: Resources? = null
    override fun getResources(): Resources {
        val resources = super.getResources()

        if(cachedResources == null || cachedResourcesHash != resources.hashCode()) {
            this.cachedResources = b.j.a.c.i(resources)
            cachedResourcesHash = resources.hashCode()
        }
        return cachedResources!!
    }

    override fun getMenuInflater(): MenuInflater {
        return b.j.a.c.h(this,super.getMenuInflater())
    }

    override fun onDestroy() {
        super.onDestroy()
        b.j.a.c.f(this)
    }

}
