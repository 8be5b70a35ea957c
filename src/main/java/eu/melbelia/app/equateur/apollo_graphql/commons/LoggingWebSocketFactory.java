/*
 * Opens each OkHttp WebSocket through the stored client, putting a LoggingWebSocketListener in
 * front of the caller's listener so every event passes through that wrapper before reaching it.
 */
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

    public LoggingWebSocketFactory(OkHttpClient client) {
        Intrinsics.checkNotNullParameter(client, "client");
        this.client = client;
    }

    @Override
    public WebSocket newWebSocket(Request request, WebSocketListener listener) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Only the listener is wrapped; the request goes to the client unchanged.
        return client.newWebSocket(request, new LoggingWebSocketListener(listener));
    }
}
