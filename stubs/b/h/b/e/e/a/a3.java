// Stand-in for the mobile-ads flag definitions: flags are built-in defaults, there is no remote source to load.
package b.h.b.e.e.a;

import android.content.Context;

public class a3 {
    public static s2<Boolean> c3 = new s2<>("init_available", true);

    public static void a(Context context) {}
}
