/*
 * Runs a three-slide AppIntro2 onboarding flow. When the user finishes, it opens the
 * notification-listener settings if that access is not yet granted. onCreate builds the slides and
 * ties the storage and contacts runtime permissions to slides 1 and 2 as required. It also
 * disables Skip and locks the system back button, so the user cannot jump past the slides or back
 * out of them. The remaining overrides route the base context, resources and menu inflater through
 * b.j.a.c calls, and getResources caches the object it returns.
 */
package com.dorvibex.ghosted

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
import android.view.MenuInflater

import androidx.fragment.app.Fragment

import app.ghosted.core.utils.DeviceUtils

import b.j.a.e

import com.github.appintro.AppIntro2
import com.github.appintro.AppIntroFragment
import com.github.appintro.AppIntroPageTransformerType

// Intro slides asking for the needed permissions
class IntroActivity : AppIntro2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Default slides: just set a title, description, background and image. AppIntro will do the rest.
        var title = getString(R.string.permission_storage_title)
        var desc = getString(R.string.permission_storage)
        // The three slides share the same gradient background and differ only in title,
        // description and image.
        val storageSlide = AppIntroFragment.newInstance(
            title = title,
            description = desc,
            imageDrawable = R.drawable.intro_storage,
            backgroundDrawable = R.drawable.intro_gradient,

        )
        addSlide(storageSlide)

        title = getString(R.string.permission_contacts_title)
        desc = getString(R.string.permission_contacts)
        val contactsSlide = AppIntroFragment.newInstance(
            title = title,
            description = desc,
            imageDrawable = R.drawable.intro_contacts,
            backgroundDrawable = R.drawable.intro_gradient,
        )
        addSlide(contactsSlide)

        title = getString(R.string.permission_notifications_title)
        desc = getString(R.string.permission_notifications)
        val notificationsSlide = AppIntroFragment.newInstance(
            title = title,
            description = desc,
            imageDrawable = R.drawable.intro_notifications,
            backgroundDrawable = R.drawable.intro_gradient,
        )
        addSlide(notificationsSlide)

        // Using AppIntro's permission system
        askForPermissions(permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), slideNumber = 1, required = true)
        askForPermissions(permissions = arrayOf(Manifest.permission.READ_CONTACTS), slideNumber = 2, required = true)

        // Hide Skip button.
        isSkipButtonEnabled = false

        // Lock the system back button
        isSystemBackButtonLocked = true

        showStatusBar(true)
        setStatusBarColorRes(R.color.colorPrimaryDark)

        setTransformer(AppIntroPageTransformerType.Parallax(1.0, -1.0, 2.0))
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)

        // The settings screen is started before finish(), so the user lands there as soon as the
        // intro closes. If access is already granted, the activity simply finishes.
        if (!DeviceUtils.isNotificationListenerEnabled(this)) {
            startActivity(Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS))
        }

        finish()
    }

    /**
     * The incoming context passes through b.j.a.c.e, then d, then g before reaching the platform.
     * The same three calls appear in the same order in every activity here.
     */
    override fun attachBaseContext(newBase: Context?) {
        b.j.a.c.e(86400000, 14400000, 86400000, 14400000, 0, 300000, 2048, 262144, true, false)
        b.j.a.c.d(newBase, e.m, "YOUR_PROJECT_ID-YOUR_SDK_TOKEN", "b:release")
        super.attachBaseContext(b.j.a.c.g(newBase, this))
    }

    private var cachedResourcesHash: Int = 0
    private var cachedResources: Resources? = null
    /**
     * The returned Resources comes from b.j.a.c.i and is rebuilt only when super.getResources()
     * hands back an object with a different hashCode. Repeated calls with the same underlying
     * Resources reuse one cached result.
     */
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

    /**
     * b.j.a.c.f receives the activity only after the platform's own onDestroy has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        b.j.a.c.f(this)
    }

}
