// Stand-in for Glide's entry point: a request manager for a context.
package b.e.a;

import android.content.Context;

public class b_2 {
    /**
     * Returns a new manager on every call, while Glide reuses one per context.
     */
    public static i d(Context context) {
        return new i(context);
    }
}
