// Stand-in for the over-the-air strings SDK's entry point: there is no strings server here, so the app's own resources and inflaters are handed back unchanged.
package b.j.a;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.MenuInflater;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class c {
    static Object[] config;
    static Context appContext;
    static final Set<Activity> attached = Collections.newSetFromMap(new WeakHashMap<>());

    private c() {}

    // Timings, sizes and switches are kept as given; nothing here fetches, so nothing reads them.
    public static void e(long l1, long l2, long l3, long l4, int i1, int i2, int i3, int i4, boolean b1, boolean b2) {
        config = new Object[] {l1, l2, l3, l4, i1, i2, i3, i4, b1, b2};
    }

    // The mode, token and tag would address a strings server; without one only the context is kept.
    public static synchronized void d(Context context, e mode, String token, String tag) {
        if (appContext == null && context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    public static Context g(Context base, Activity activity) {
        attached.add(activity);
        return base;
    }

    public static Resources i(Resources resources) {
        return resources;
    }

    public static MenuInflater h(Activity activity, MenuInflater inflater) {
        return inflater;
    }

    public static void f(Activity activity) {
        attached.remove(activity);
    }
}
