// Stand-in for AndroidX's Fragment: the platform fragment.
package androidx.fragment.app;

/**
 * This stub extends the platform Fragment, which AndroidX's Fragment does not.
 */
public class Fragment extends android.app.Fragment {
}
