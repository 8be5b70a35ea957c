package core;

import android.content.Context;
import android.net.ConnectivityManager;

import app.network.ConnectivityMonitor;
import app.network.NetworkMonitor;
import app.network.NetworkMonitorDefaults;
import app.network.NetworkStateStore;

import kotlin.jvm.functions.Function0;

/**
 * A factory chosen by index for a lazy value; index 2 makes the network monitor of a
 * NetworkStateStore and has it observe the store.
 */
public final class IndexedFunction implements Function0<Object> {
    public final int index;
    public final Object receiver;

    public IndexedFunction(int index, Object receiver) {
        this.index = index;
        this.receiver = receiver;
    }

    /**
     * Only index 2 has a factory. Any other index throws, so each new lazy value needs its own
     * case here.
     */
    @Override
    public Object invoke() {
        switch (index) {
            case 2: {
                final NetworkStateStore store = (NetworkStateStore) receiver;
                // Without a ConnectivityManager the network is taken as always connected.
                final ConnectivityManager connectivityManager = (ConnectivityManager)
                        store.context.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkMonitor monitor = connectivityManager == null
                        ? NetworkMonitorDefaults.alwaysConnected
                        : new ConnectivityMonitor(connectivityManager);
                // The monitor observes the store before it is returned, so the store is registered
                // even with the always-connected default.
                monitor.observe(store);
                return monitor;
            }
            default:
                throw new IllegalArgumentException("No factory for index " + index);
        }
    }
}
