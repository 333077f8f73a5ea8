// Stand-in for AppCompat's AppCompatActivity: the platform action bar behind getSupportActionBar, the up arrow and the night mode set through h.
package n.b.c;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.LinkedHashSet;
import java.util.Set;

public class f extends Activity {
    static final Set<f> started = new LinkedHashSet<>();
    private static android.app.Application application;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        if (h.mode == 1 || h.mode == 2) {
            Configuration night = new Configuration();
            night.uiMode = (base.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (h.mode == 2 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            applyOverrideConfiguration(night);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One application per process: a new one means the screens of the last are gone
        if (getApplication() != application) {
            application = getApplication();
            started.clear();
        }
        started.add(this);
    }

    @Override
    protected void onDestroy() {
        started.remove(this);
        super.onDestroy();
    }

    public a getSupportActionBar() {
        return getActionBar() == null ? null : new a(getActionBar());
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }
}
