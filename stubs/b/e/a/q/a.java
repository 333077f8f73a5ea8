// Stand-in for Glide's BaseRequestOptions: placeholder, signature and centre crop.
package b.e.a.q;

public abstract class a<T extends a<T>> {
    public int placeholder;
    public b.e.a.m.m_2 signature;
    public boolean centerCrop;

    @SuppressWarnings("unchecked")
    public T i(int placeholder) {
        this.placeholder = placeholder;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T m(b.e.a.m.m_2 signature) {
        this.signature = signature;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T b() {
        // Only sets a flag; Glide adds a CenterCrop transformation.
        centerCrop = true;
        return (T) this;
    }
}
