// Stand-in for ChatKit's DialogsListAdapter: inflates the row layout and binds each dialog through the given holder class.
package b.p.a.d;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class c<D extends b.p.a.c.d.a> extends RecyclerView.Adapter {
    public List<D> c = new ArrayList<>();
    /**
     * Only a click listener here; ChatKit's adapter also takes a long-click listener.
     */
    public c_2 g;
    private final int itemLayout;
    private final Class<? extends Holder<D>> holderClass;
    private final b.p.a.c.a imageLoader;

    public c(int itemLayout, Class holderClass, b.p.a.c.a imageLoader) {
        this.itemLayout = itemLayout;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    public void l(List<D> items) {
        c = items;
        a_4.b();
    }

    @Override
    public int c() {
        return c == null ? 0 : c.size();
    }

    @Override
    protected View row(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        try {
            Holder<D> holder = holderClass.getConstructor(View.class).newInstance(view);
            holder.imageLoader = imageLoader;
            holder.clickListener = g;
            holder.bind(c.get(position));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return view;
    }

    public interface c_2 {
        void b(b.p.a.c.d.a dialog);
    }

    public abstract static class Holder<D extends b.p.a.c.d.a> {
        public final View itemView;
        public b.p.a.c.a imageLoader;
        public c_2 clickListener;

        public Holder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void bind(D dialog);
    }
}
