package app.ghosted.core

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import com.dorvibex.ghosted.R
import com.dorvibex.ghosted.SettingsActivity

private fun Context.preferences(): SharedPreferences =
    getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)

// Off stores "stopped", on removes it
class NotificationListenerSwitchListener(private val activity: Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val editor = activity.preferences().edit()
        if (isChecked) editor.remove("stopped") else editor.putBoolean("stopped", true)
        editor.apply()
    }
}

// Unticking an app adds its packages to block_packages, ticking removes them
open class AppCheckListener(
    protected val activity: Activity,
    private vararg val packages: String
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val preferences = activity.preferences()
        val blocked = HashSet(preferences.getStringSet("block_packages", mutableSetOf())!!)
        if (isChecked) blocked.removeAll(packages.toSet()) else blocked.addAll(packages)
        preferences.edit().putStringSet("block_packages", blocked).apply()
    }
}

class WhatsappCheckListener(activity: Activity) : AppCheckListener(activity, "com.whatsapp")

class WhatsappBusinessCheckListener(activity: Activity) : AppCheckListener(activity, "com.whatsapp.w4b") {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        super.onCheckedChanged(button, isChecked)
        activity.preferences().edit().putBoolean("whatsapp_business", isChecked).apply()
    }
}

class InstagramCheckListener(activity: Activity) : AppCheckListener(activity, "com.instagram.android")

class MessengerCheckListener(activity: Activity) : AppCheckListener(activity, "com.facebook.orca", "com.facebook.mlite")

// Asks first, then deletes the backed up files and shows the new size
class DeleteMediaClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.showDialog(
            activity.getString(R.string.delete_media_title),
            activity.getString(R.string.delete_media_message),
            activity.getString(R.string.delete),
            activity.getString(R.string.cancel),
            {
                activity.getExternalFilesDirs(null)[0].listFiles()?.forEach { it.deleteRecursively() }
                activity.updateFileSize()
            })
    }
}

// Explains auto-download and offers to open WhatsApp
class AutoDownloadClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.showDialog(
            activity.getString(R.string.auto_download_title),
            activity.getString(R.string.auto_download_message),
            activity.getString(R.string.open_whatsapp),
            activity.getString(R.string.cancel),
            {
                activity.packageManager.getLaunchIntentForPackage("com.whatsapp")?.let { activity.startActivity(it) }
            })
    }
}

class BackupMediaSwitchListener(private val activity: Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.preferences().edit().putBoolean("backup_media", isChecked).apply()
    }
}

// Without a fingerprint lock the switch goes back off and nothing is stored
class AccessSwitchListener(
    private val fingerprintLockAvailable: Boolean,
    private val activity: Activity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!fingerprintLockAvailable) {
            if (isChecked) {
                button.isChecked = false
                Toast.makeText(activity, R.string.fingerprint_unavailable, Toast.LENGTH_SHORT).show()
            }
            return
        }
        activity.preferences().edit().putBoolean("auto_exit", isChecked).apply()
    }
}

// Stores the choice and applies it to the screens at once
class DarkModeSwitchListener(private val activity: Activity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.preferences().edit().putBoolean("dark_mode", isChecked).apply()
        n.b.c.h.z(if (isChecked) 2 else 1)
    }
}
