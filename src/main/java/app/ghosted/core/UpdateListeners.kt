package app.ghosted.core

import b.h.b.g.a.a.a as AppUpdateInfo
import b.h.b.g.a.a.b as AppUpdateManager
import b.h.b.g.a.i.b as OnFailureListener
import b.h.b.g.a.i.c as OnSuccessListener

import com.dorvibex.ghosted.SplashScreenActivity

// Starts the immediate update flow when a newer version is available, else goes on to the chats
class UpdateInfoListener(
    private val appUpdateManager: AppUpdateManager,
    private val activity: SplashScreenActivity
) : OnSuccessListener<AppUpdateInfo> {
    override fun a(result: AppUpdateInfo) {
        if (result.updateAvailability() == AppUpdateInfo.UPDATE_AVAILABLE) {
            appUpdateManager.startUpdateFlowForResult(result, IMMEDIATE, activity, REQUEST_CODE)
        } else {
            activity.openChatsActivity()
        }
    }

    companion object {
        const val IMMEDIATE = 1
        const val REQUEST_CODE = 100
    }
}

class UpdateFailureListener(private val activity: SplashScreenActivity) : OnFailureListener {
    override fun a(e: Exception) {
        activity.openChatsActivity()
    }
}
