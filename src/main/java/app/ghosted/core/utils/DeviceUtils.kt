package app.ghosted.core.utils

import android.content.ComponentName
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.provider.Settings

object DeviceUtils {
    // The secure setting lists the enabled notification listeners as flattened component names
    fun isNotificationListenerEnabled(context: Context): Boolean {
        val listeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners") ?: return false
        return listeners.split(':').any { ComponentName.unflattenFromString(it)?.packageName == context.packageName }
    }

    // Fingerprint hardware with at least one fingerprint enrolled
    fun isFingerprintLockAvailable(context: Context): Boolean {
        val manager = context.getSystemService(FingerprintManager::class.java) ?: return false
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }
}
