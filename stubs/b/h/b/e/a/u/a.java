// Stand-in for the mobile-ads client logger: writes to android.util.Log.
package b.h.b.e.a.u;

import android.util.Log;

public final class a {
    private a() {}

    public static void w3(String message) {
        Log.w("Ads", message);
    }

    public static void Y3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
