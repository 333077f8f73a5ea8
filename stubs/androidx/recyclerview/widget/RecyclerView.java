// Stand-in for AndroidX RecyclerView: a vertical scrolling list that builds a row for every item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends ScrollView, whereas AndroidX's RecyclerView is a plain ViewGroup that recycles
 * rows and lets its layout manager place them.
 */
public class RecyclerView extends ScrollView {
    final LinearLayout rows;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private final List<q_2> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.a_4.list = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.list = this;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void h(q_2 listener) {
        scrollListeners.add(listener);
    }

    public void f0(q_2 listener) {
        scrollListeners.remove(listener);
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (q_2 listener : new ArrayList<>(scrollListeners)) {
            listener.b(this, l - oldl, t - oldt);
        }
    }

    // Rows are made anew and, once the list has a size, laid out at once so positions can be read.
    void rebuild() {
        rows.removeAllViews();
        for (int position = 0; position < adapter.c(); position++) {
            rows.addView(adapter.row(rows, position));
        }
        if (getWidth() > 0) {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    }

    public abstract static class Adapter {
        public final Observable a_4 = new Observable();

        public abstract int c();

        protected abstract View row(ViewGroup parent, int position);
    }

    public static class Observable {
        RecyclerView list;

        public void b() {
            if (list != null) list.rebuild();
        }
    }

    public abstract static class q_2 {
        public abstract void b(RecyclerView recyclerView, int dx, int dy);
    }
}
