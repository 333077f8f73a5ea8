// Stand-in for AndroidX LinearLayoutManager: visible positions and scrolling to a pending position of a vertical RecyclerView.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    RecyclerView list;
    public int M = -1;
    public int N;
    public d O;

    /**
     * Orientation and reverseLayout are ignored here, while AndroidX's constructor also takes a
     * Context and lays out by both.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
    }

    public int v1() {
        for (int i = 0; i < list.rows.getChildCount(); i++) {
            if (list.rows.getChildAt(i).getBottom() > list.getScrollY()) return i;
        }
        return -1;
    }

    public int x1() {
        for (int i = list.rows.getChildCount() - 1; i >= 0; i--) {
            if (list.rows.getChildAt(i).getTop() < list.getScrollY() + list.getHeight()) return i;
        }
        return -1;
    }

    public void V0() {
        if (M >= 0 && M < list.rows.getChildCount()) {
            list.scrollTo(0, list.rows.getChildAt(M).getTop() - N);
        }
        M = -1;
    }

    public static class d {
        public int m;
    }
}
