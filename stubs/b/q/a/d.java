// Stand-in for the emoji library's manager: holds the installed categories, the unicode-to-emoji map, the replacer, the match pattern and the repeated-match pattern.
package b.q.a;

import b.q.a.y.b_2;
import b.q.a.y.c;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class d {
    public static final d a = new d();
    public static final i c = new i() {};
    // Longer first, so a regex alternation matches the longest of overlapping sequences.
    public static final Comparator<String> b_4 = (x, y) -> Integer.compare(y.length(), x.length());

    public c[] e;
    public Map<String, b_2> d_4 = new HashMap<>();
    public i g;
    public Pattern f;
    public Pattern h;
}
