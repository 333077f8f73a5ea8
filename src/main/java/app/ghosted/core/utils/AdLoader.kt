package app.ghosted.core.utils

import android.app.Activity
import android.content.Context

import b.h.b.e.a.h

// Asks for an interstitial ad unless ads were removed
class AdLoader(activity: Activity) {
    var ad: h? = null

    init {
        val preferences = activity.getSharedPreferences("${activity.packageName}_preferences", Context.MODE_PRIVATE)
        if (!preferences.contains("remove_ads")) {
            h.a(activity, "YOUR_AD_UNIT_ID", object : h.a {
                override fun a(ad: h) {
                    this@AdLoader.ad = ad
                }

                override fun b(error: String) {
                    v.a.a.a(error)
                }
            })
        }
    }
}
