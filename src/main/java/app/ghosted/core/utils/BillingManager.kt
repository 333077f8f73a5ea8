package app.ghosted.core.utils

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient

// Buys the product; once paid it is stored under its sku and the menu is rebuilt
class BillingManager(sku: String, context: Context, activity: Activity) {
    init {
        BillingClient.launchBillingFlow(activity, sku) { product, purchased ->
            if (purchased) {
                context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                    .edit().putBoolean(product, true).apply()
                activity.invalidateOptionsMenu()
            }
        }
    }
}
