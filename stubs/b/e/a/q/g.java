// Stand-in for Glide's RequestOptions.
package b.e.a.q;

/**
 * Has no static factory methods here, unlike Glide's RequestOptions.
 */
public class g extends a<g> {
}
