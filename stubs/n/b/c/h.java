// Stand-in for AppCompatDelegate's default night mode: 2 dark, 1 light; started screens are recreated to apply it.
package n.b.c;

import java.util.ArrayList;

public class h {
    static int mode = -1;

    public static void z(int nightMode) {
        if (mode == nightMode) return;
        mode = nightMode;
        for (f activity : new ArrayList<>(f.started)) {
            activity.recreate();
        }
    }
}
