// Stand-in for Glide's ObjectKey.
package b.e.a.r;

/**
 * Has no equals here, unlike Glide's ObjectKey.
 */
public class d implements b.e.a.m.m_2 {
    final Object object;

    public d(Object object) {
        this.object = object;
    }
}
