// Stand-in for Play's OnSuccessListener.
package b.h.b.g.a.i;

public interface c<T> {
    void a(T result);
}
