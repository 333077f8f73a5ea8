// Stand-in for the mobile-ads settings manager: there is no ad server, so set-up only records state.
package b.h.b.e.e.a;

import android.content.Context;

public class o1 {
    private static o1 instance;

    public final Object c = new Object();
    public boolean e, f;
    public Client d;
    public Object g = new Object();
    public n1 h;
    public yc listener;
    public boolean started;

    public static synchronized o1 a() {
        if (instance == null) instance = new o1();
        return instance;
    }

    public void c(Context context) {
        if (d == null) d = new Client() {
            public void W0(yc l) { listener = l; }
            public void b() { started = true; }
            public void g2(String appId, b.h.b.e.c.b_2<?> wrapped) {}
        };
    }

    public String b() {
        return "0.0.0";
    }

    // The ads service the manager talks to; here it is local and only records calls.
    public interface Client {
        void W0(yc listener);
        void b();
        void g2(String appId, b.h.b.e.c.b_2<?> wrapped);
    }
}
