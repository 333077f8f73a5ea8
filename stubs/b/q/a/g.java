// Stand-in for the emoji library's provider interface: supplies the emoji categories.
package b.q.a;

import b.q.a.y.c;

public interface g {
    c[] a();
}
