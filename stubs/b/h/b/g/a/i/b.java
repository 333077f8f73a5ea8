// Stand-in for Play's OnFailureListener.
package b.h.b.g.a.i;

public interface b {
    void a(Exception e);
}
