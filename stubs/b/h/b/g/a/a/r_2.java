// Stand-in for Play's in-app update component: provides one update manager.
package b.h.b.g.a.a;

public class r_2 {
    public final Provider f;

    public r_2(g module) {
        f = new Provider(module);
    }

    public static class Provider {
        private final g module;
        private b manager;

        Provider(g module) {
            this.module = module;
        }

        public synchronized b a() {
            if (manager == null) manager = new b(module.context);
            return manager;
        }
    }
}
