// Stand-in for AppCompat's ActionBar, handed on to the platform action bar.
package n.b.c;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void s(CharSequence title) {
        bar.setTitle(title);
    }

    public void r(int title) {
        bar.setTitle(title);
    }

    public void m(boolean showUp) {
        bar.setDisplayHomeAsUpEnabled(showUp);
    }
}
