// Stand-in for the mobile-ads adapter registry singleton: keeps the application context, starts no adapters.
package b.h.b.e.e.a;

import android.content.Context;

public class uc {
    public static uc a;
    public Context context;

    public void a(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
