package app.network;

import core.AppContext;
import core.IndexedFunction;

import r4.K_2;

public final class NetworkStateStore implements ConnectionStateListener {
    public final AppContext context;
    public final T3.h_2 monitor$delegate;

    public final K_2 stateFlow = new K_2(s4.c_2.b);

    public NetworkStateStore(AppContext context) {
        this.context = context;

        final IndexedFunction networkMonitorFactory =
                new IndexedFunction(2, this);

        this.monitor$delegate = new T3.h_2(networkMonitorFactory);
    }

    @Override
    public void close() {
        // Any Throwable from getting or closing the monitor is rethrown unchanged, including an
        // IOException from Closeable.close.
        try {
            final NetworkMonitor monitor = (NetworkMonitor) monitor$delegate.getValue();
            monitor.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The return type only
        // lets callers write "throw".
        throw (T) thrown;
    }
}
