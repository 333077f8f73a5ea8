// Stand-in for ChatKit's ImageLoader.
package b.p.a.c;

import android.widget.ImageView;

public interface a {
    void a(ImageView imageView, String url, Object payload);
}
