// Stand-in for the mobile-ads interstitial ad: there is no ad server in this build, so every load fails on the main thread.
package b.h.b.e.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h {
    private h() {}

    public interface a {
        void a(h ad);
        void b(String error);
    }

    /**
     * Takes no ad request and reports failure as a plain string, whereas the ads SDK passes an
     * error object.
     */
    public static void a(Context context, String adUnitId, a callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b("No ad server in this build"));
    }
}
