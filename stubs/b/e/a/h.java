// Stand-in for Glide's RequestBuilder: puts a drawable resource or a local image file into a view, else the placeholder.
package b.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class h extends b.e.a.q.a<h> {
    public final Context M;
    Integer resourceId;
    String url;

    h(Context context) {
        M = context;
    }

    public h z(Integer resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public h a(b.e.a.q.a<?> options) {
        placeholder = options.placeholder;
        signature = options.signature;
        centerCrop |= options.centerCrop;
        return this;
    }

    /**
     * Loads at once on the calling thread with no cache and ignores the signature, whereas Glide
     * loads asynchronously.
     */
    public void y(ImageView view) {
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = url == null ? null : BitmapFactory.decodeFile(url);
        if (resourceId != null) {
            view.setImageResource(resourceId);
        } else if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(placeholder);
        }
    }
}
