package eu.melbelia.app.equateur.apollo_graphql.commons;

import G4.B_2;
import G4.C_2;
import G4.D_2;
import G4.t_2;
import G4.v_2;

import g4.i_2;

/**
 * Creates WebSockets from [client] with a listener that forwards every event to the given one.
 */
public final class LoggingWebSocketFactory implements B_2 {
    private final t_2 client;

    /**
     * All WebSockets made by this factory come from this one client.
     */
    public LoggingWebSocketFactory(t_2 clientConfig) {
        i_2.e(clientConfig, "client");
        this.client = clientConfig;
    }

    @Override
    public C_2 newWebSocket(v_2 request, D_2 listener) {
        i_2.e(request, "request");
        i_2.e(listener, "listener");

        // Every event passes through this listener before reaching the caller's one.
        LoggingWebSocketFactory$newWebSocket$loggingListener$1 loggingListener = new LoggingWebSocketFactory$newWebSocket$loggingListener$1(listener);
        return client.newWebSocket(request, loggingListener);
    }
}
