/*
 * Shares one AlwaysConnectedMonitor instance, which needs no platform connectivity service.
 */
package app.network;

public abstract class NetworkMonitorDefaults {

    public static final AlwaysConnectedMonitor alwaysConnected =
            new AlwaysConnectedMonitor();
}
