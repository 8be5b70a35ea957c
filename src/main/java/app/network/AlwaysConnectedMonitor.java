/*
 * Reports the listener online at once by setting its state to TRUE; close does nothing.
 */
package app.network;

public final class AlwaysConnectedMonitor implements NetworkMonitor {
    @Override
    public void observe(NetworkStateStore listener) {
        listener.stateFlow.setValue(Boolean.TRUE);
    }

    @Override
    public void close() {}
}
