package eu.melbelia.app.equateur.apollo_graphql.commons;

import h1.c_2;
import h1.e_2;
import h1.f;

public final class ExceptionsKt {
    /**
     * Shared single instances, so callers can raise and recognise the same exception objects.
     */
    private static final e_2 webSocketReconnectException = new e_2(null, new WebSocketReconnectException(), 1);

    private static final c_2 offlineApolloException = new c_2("The device is offline", f.M);

    public static final c_2 getOfflineApolloException() {
        return offlineApolloException;
    }

    public static final e_2 getWebSocketReconnectException() {
        return webSocketReconnectException;
    }
}
