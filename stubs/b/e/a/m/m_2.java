// Stand-in for Glide's Key, a cache signature.
package b.e.a.m;

/**
 * Declares nothing here; Glide's Key requires updateDiskCacheKey, equals and hashCode.
 */
public interface m_2 {
}
