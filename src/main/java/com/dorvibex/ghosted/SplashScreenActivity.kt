/*
 * Launch screen that records the first-install time and a running launch count in the default
 * preferences, creates an AdLoader and requests update info from the app update manager. The
 * update result arrives asynchronously at UpdateInfoListener or UpdateFailureListener, both of
 * which are given this activity. openChatsActivity starts ChatsActivity. The update-manager
 * component is created once per process under a class lock and then reused.
 */
package com.dorvibex.ghosted

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuInflater

import app.ghosted.core.UpdateFailureListener
import app.ghosted.core.UpdateInfoListener
import app.ghosted.core.utils.AdLoader

import b.h.b.g.a.a.g
import b.h.b.g.a.a.r_2
import b.j.a.e

import java.util.Date

import n.b.c.f

// Splash activity: saves install date and session count, then checks for updates
class SplashScreenActivity : f() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferences =
            getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        val editor = preferences.edit()

        // Save first install date
        if (!preferences.contains("install_date") && editor != null) {
            editor.putLong("install_date", Date().time)
        }

        // Save session numbers
        val counter = preferences.getInt("session_num", 0) + 1
        editor.putInt("session_num", counter)
        editor.apply()

        AdLoader(this)

        checkForUpdate()
    }

    private fun checkForUpdate() {
        // Create an AppUpdateManager instance
        val component = synchronized(b.h.b.f.a::class.java) {
            if (b.h.b.f.a.a_4 == null) {
                val module = g(applicationContext ?: this)
                b.h.b.f.a.w(module, g::class.java)
                b.h.b.f.a.a_4 = r_2(module)
            }
            b.h.b.f.a.a_4
        }
        val appUpdateManager = component.f.a()

        // Check for updates
        val appUpdateInfo = appUpdateManager.a()
        val updateInfoListener = UpdateInfoListener(appUpdateManager, this)
        val executor = b.h.b.g.a.i.d.a
        // Success and failure listeners are registered on the same executor, so onCreate does not
        // wait for the result.
        appUpdateInfo.c(executor, updateInfoListener)
        appUpdateInfo.b(executor, UpdateFailureListener(this))
    }

    fun openChatsActivity() {
        val intent = Intent(this@SplashScreenActivity, ChatsActivity::class.java)
        // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition. This activity is not finished
        // here, so it stays in the back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(intent)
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

    companion object {
        const val defaultValue = 0
    }

}
