// Stand-in for Play's Task: already complete; each listener runs on its executor.
package b.h.b.g.a.i;

import java.util.concurrent.Executor;

public class e<T> {
    private final T result;
    private final Exception failure;

    public e(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public e<T> c(Executor executor, c<T> listener) {
        if (failure == null) executor.execute(() -> listener.a(result));
        return this;
    }

    public e<T> b(Executor executor, b listener) {
        if (failure != null) executor.execute(() -> listener.a(failure));
        return this;
    }
}
