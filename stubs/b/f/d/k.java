// Stand-in for the shrunk GsonBuilder, handed on to Gson.
package b.f.d;

public class k {
    public j a() {
        return new j();
    }
}
