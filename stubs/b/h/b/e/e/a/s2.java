// Stand-in for a mobile-ads flag: a key with a default value.
package b.h.b.e.e.a;

public class s2<T> {
    public final String a;
    public final T b;

    public s2(String key, T defaultValue) {
        a = key;
        b = defaultValue;
    }
}
