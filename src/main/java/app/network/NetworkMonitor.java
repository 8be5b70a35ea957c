/*
 * Closeable contract for pushing connectivity state into a given NetworkStateStore.
 */
package app.network;

import java.io.Closeable;

public interface NetworkMonitor extends Closeable {
    void observe(NetworkStateStore listener);
}
