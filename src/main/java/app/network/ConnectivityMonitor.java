/*
 * Watches networks that have internet capability through ConnectivityManager and reports
 * connectivity to one weakly held NetworkStateStore. observe registers the shared
 * ConnectivityCallback, which updates activeNetworks and publishes; close unregisters it and
 * resets the state.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

public final class ConnectivityMonitor implements NetworkMonitor {
    public final ConnectivityManager connectivityManager;

    /**
     * This holds the handles of networks currently available, maintained by networkCallback and
     * emptied by close().
     */
    public final LinkedHashSet<Long> activeNetworks = new LinkedHashSet<>();

    /**
     * Set by observe and cleared by close, and checked by both as the registered flag; it is
     * volatile so the callback, which may run on another thread, sees updates.
     */
    public volatile WeakReference<NetworkStateStore> listenerRef = null;

    public final ConnectivityCallback networkCallback = new ConnectivityCallback(this);

    public ConnectivityMonitor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public void observe(NetworkStateStore listener) {
        // A second observe before close throws, even with the same listener.
        if (listenerRef != null) {
            throw new IllegalStateException("There can be only one listener");
        }
        final NetworkRequest networkRequest =
                new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();

        // Set before registering, so a callback that fires right after registration finds the
        // listener.
        listenerRef = new WeakReference<>(listener);
        connectivityManager.registerNetworkCallback(
                networkRequest,
                networkCallback
        );
    }

    @Override
    public void close() {
        // Only a registered callback is unregistered, so a second close does nothing.
        if (listenerRef == null) {
            return;
        }
        connectivityManager.unregisterNetworkCallback(networkCallback);
        // Cleared so a later observe starts with no known networks rather than stale handles.
        activeNetworks.clear();
        listenerRef = null;
    }
}
