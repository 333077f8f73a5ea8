// Stand-in for Play's AppUpdateManager. No store here: the newest version known is the installed one unless a test sets another, and a started flow is only recorded.
package b.h.b.g.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import b.h.b.g.a.i.e;

public class b {
    public static Integer newestVersionCode;
    public a startedFlow;
    private final Context context;

    b(Context context) {
        this.context = context;
    }

    public e<a> a() {
        try {
            int installed = (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            return new e<>(new a(installed, newestVersionCode == null ? installed : newestVersionCode), null);
        } catch (PackageManager.NameNotFoundException e) {
            return new e<>(null, e);
        }
    }

    /**
     * updateType, activity and requestCode are ignored here, whereas Play's manager shows its
     * update screen on the activity and reports back under requestCode.
     */
    public boolean startUpdateFlowForResult(a info, int updateType, Activity activity, int requestCode) {
        if (info.updateAvailability() != a.UPDATE_AVAILABLE) return false;
        startedFlow = info;
        return true;
    }
}
