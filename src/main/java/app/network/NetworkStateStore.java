/*
 * Exposes online status as a StateFlow for Apollo's NetworkMonitor interface; the value starts as
 * null until a monitor writes stateFlow. The monitor object is created lazily from an
 * IndexedFunction bound to this store and is used as a NetworkMonitor when closing.
 */
package app.network;

import core.AppContext;
import core.IndexedFunction;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NetworkStateStore implements com.apollographql.apollo.network.NetworkMonitor {
    public final AppContext context;
    public final Lazy<Object> monitor;

    public final MutableStateFlow<Boolean> stateFlow = StateFlowKt.MutableStateFlow(null);

    public NetworkStateStore(AppContext context) {
        this.context = context;

        this.monitor = LazyKt.lazy(new IndexedFunction(2, this));
    }

    @Override
    public StateFlow<Boolean> isOnline() {
        return stateFlow;
    }

    @Override
    public void close() {
        // Reading monitor here creates it if nothing has accessed it yet, then closes it.
        try {
            ((NetworkMonitor) monitor.getValue()).close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
