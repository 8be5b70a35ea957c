package eu.melbelia.app.equateur.apollo_graphql.commons;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Creates WebSockets from [client] with a listener that forwards every event to the given one.
 */
public final class LoggingWebSocketFactory implements WebSocket.Factory {
    private final OkHttpClient client;

    /**
     * All WebSockets made by this factory come from this one client.
     */
    public LoggingWebSocketFactory(OkHttpClient clientConfig) {
        Intrinsics.checkNotNullParameter(clientConfig, "client");
        this.client = clientConfig;
    }

    @Override
    public WebSocket newWebSocket(Request request, WebSocketListener listener) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Every event passes through this listener before reaching the caller's one.
        LoggingWebSocketFactory$newWebSocket$loggingListener$1 loggingListener = new LoggingWebSocketFactory$newWebSocket$loggingListener$1(listener);
        return client.newWebSocket(request, loggingListener);
    }
}
