// Stand-in for Glide's AndroidResourceSignature: night mode and app version.
package b.e.a.r;

/**
 * Has no equals or hashCode here, unlike Glide's.
 */
public class a implements b.e.a.m.m_2 {
    final int nightMode;
    final b.e.a.m.m_2 version;

    public a(int nightMode, b.e.a.m.m_2 version) {
        this.nightMode = nightMode;
        this.version = version;
    }
}
