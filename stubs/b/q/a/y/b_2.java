// Stand-in for the emoji library's emoji: its unicode string, built from code points, and its variants.
package b.q.a.y;

import java.util.List;

public class b_2 {
    public final String n_3;
    public final List<b_2> r;

    public b_2(int[] codePoints, b_2... variants) {
        n_3 = new String(codePoints, 0, codePoints.length);
        r = List.of(variants);
    }
}
