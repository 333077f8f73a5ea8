// Stand-in for Glide's ApplicationVersionSignature: the version key of each package.
package b.e.a.r;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class b_2 {
    /**
     * The map is public here, while Glide keeps it private behind obtain.
     */
    public static final ConcurrentMap<String, b.e.a.m.m_2> a = new ConcurrentHashMap<>();
}
