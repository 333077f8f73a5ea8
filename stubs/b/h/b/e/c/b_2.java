// Stand-in for the Play services object wrapper handed across the ads service boundary.
package b.h.b.e.c;

public class b_2<T> {
    public final T a;

    public b_2(T value) {
        a = value;
    }
}
