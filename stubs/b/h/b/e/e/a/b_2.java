// Stand-in for the mobile-ads flag registry holder: every flag reads as its default value.
package b.h.b.e.e.a;

public class b_2 {
    public static final b_2 a = new b_2();
    public final Reader d = new Reader();

    public static class Reader {
        public boolean a(s2<Boolean> flag) {
            return flag.b;
        }
    }
}
