// Stand-in for the app's obfuscated dialog-sheet factory.
package b.l.a;

import android.content.Context;

public class h {
    public static b.k.a.a b(Context context) {
        return new b.k.a.a(context);
    }
}
