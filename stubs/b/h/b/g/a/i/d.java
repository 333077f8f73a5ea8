// Stand-in for Play's TaskExecutors: the main thread.
package b.h.b.g.a.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class d {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
