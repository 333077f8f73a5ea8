// Stand-in for the emoji library's category interface: the emojis it holds.
package b.q.a.y;

public interface c {
    b_2[] a();
}
