// Stand-in for the emoji library's bundled provider: categories computed from Unicode code-point ranges, built once.
package b.q.a.z;

import b.q.a.g;
import b.q.a.y.c;

public class b_2 implements g {
    private final c[] categories = {
        category(0x1F600, 0x1F64F, false), // smileys
        category(0x1F44A, 0x1F450, true),  // people: hand gestures, with skin tones
        category(0x1F400, 0x1F43F, false), // animals
        category(0x1F680, 0x1F6C5, false), // travel
    };

    public c[] a() {
        return categories;
    }

    // Skin-tone variants are the base followed by a modifier U+1F3FB..U+1F3FF.
    private static c category(int first, int last, boolean skinTones) {
        b.q.a.y.b_2[] emojis = new b.q.a.y.b_2[last - first + 1];
        for (int cp = first; cp <= last; cp++) {
            b.q.a.y.b_2[] variants = new b.q.a.y.b_2[skinTones ? 5 : 0];
            for (int t = 0; t < variants.length; t++) variants[t] = new b.q.a.y.b_2(new int[] {cp, 0x1F3FB + t});
            emojis[cp - first] = new b.q.a.y.b_2(new int[] {cp}, variants);
        }
        return () -> emojis;
    }
}
