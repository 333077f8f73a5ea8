// Stand-in for Play's in-app update module: the app context.
package b.h.b.g.a.a;

import android.content.Context;

public class g {
    final Context context;

    public g(Context context) {
        this.context = context;
    }
}
