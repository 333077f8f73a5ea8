// Stand-in for the Play Core component holder: the app update component, built once.
package b.h.b.f;

public class a {
    public static b.h.b.g.a.a.r_2 a_4;

    public static void w(Object module, Class<?> type) {
        if (module == null) throw new IllegalStateException(type.getName() + " must be set");
    }
}
