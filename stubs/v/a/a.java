// Stand-in for the logging library's static facade: writes straight to android.util.Log.
package v.a;

import android.util.Log;

public final class a {
    private a() {}

    public static void a(String message) {
        Log.d("App", message);
    }
}
