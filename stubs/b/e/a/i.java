// Stand-in for Glide's RequestManager.
package b.e.a;

import android.content.Context;

public class i {
    private final Context context;

    i(Context context) {
        this.context = context;
    }

    /**
     * The class is ignored here, while Glide's builder decodes to it.
     */
    public h e(Class<?> resourceClass) {
        return new h(context);
    }

    public h m(String url) {
        h request = new h(context);
        request.url = url;
        return request;
    }
}
