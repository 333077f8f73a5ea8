// Stand-in for Play Billing: there is no store here, so a purchase answers unpaid unless a test's own call has set it paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    private static final Set<String> paidForTest = new HashSet<>();

    public static void setPaidForTest(String sku, boolean paid) {
        if (paid) paidForTest.add(sku); else paidForTest.remove(sku);
    }

    public static void launchBillingFlow(Activity activity, String sku, PurchaseListener listener) {
        boolean purchased = paidForTest.contains(sku);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseResult(sku, purchased));
    }

    public interface PurchaseListener {
        void onPurchaseResult(String sku, boolean purchased);
    }
}
