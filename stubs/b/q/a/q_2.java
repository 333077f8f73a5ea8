// Stand-in for the emoji library's null-check helper.
package b.q.a;

public final class q_2 {
    private q_2() {}

    public static <T> T e(T obj, String message) {
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }
}
