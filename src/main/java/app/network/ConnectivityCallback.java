/*
 * Platform network callback that keeps the owning ConnectivityMonitor's set of available network
 * handles current and, after each change, pushes whether any network remains to the monitor's
 * listener.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;

import java.lang.ref.WeakReference;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityMonitor monitor;

    public ConnectivityCallback(ConnectivityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        monitor.activeNetworks.add(network.getNetworkHandle());
        publish();
    }

    @Override
    public void onLost(Network network) {
        monitor.activeNetworks.remove(network.getNetworkHandle());
        publish();
    }

    private void publish() {
        // Connected means at least one handle remains: with two networks up, losing one still
        // publishes true. If the weakly held listener is gone, the monitor closes itself instead.
        final boolean isConnected = !monitor.activeNetworks.isEmpty();
        final WeakReference<NetworkStateStore> listenerRef = monitor.listenerRef;
        final NetworkStateStore listener = listenerRef == null ? null : listenerRef.get();
        if (listener == null) {
            monitor.close();
        } else {
            listener.stateFlow.setValue(isConnected);
        }
    }
}
