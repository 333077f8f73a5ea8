// Stand-in for AppCompat's SearchView, handed on to the platform SearchView.
package androidx.appcompat.widget;

import android.content.Context;

/**
 * This stub extends the platform SearchView, unlike AppCompat's, which is a LinearLayoutCompat of
 * its own.
 */
public class SearchView extends android.widget.SearchView {
    public SearchView(Context context) {
        super(context);
    }

    public void setOnQueryTextListener(l_2 listener) {
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return listener.b(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return listener.a(newText);
            }
        });
    }

    public interface l_2 {
        boolean a(String newText);

        boolean b(String query);
    }
}
