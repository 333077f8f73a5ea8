// Stand-in for the mobile-ads initialization status, built from the settings manager.
package b.h.b.e.e.a;

public class n1 {
    public final o1 a;

    public n1(o1 settings) {
        a = settings;
    }
}
