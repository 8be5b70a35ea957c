/*
 * Wraps another OkHttp WebSocketListener and relays each of the six callbacks to it with the same
 * arguments, on the calling thread and in arrival order. Before relaying, each method checks the
 * parameters declared non-null, so a null there throws and the wrapped listener is never called.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Forwards every WebSocket event to [listener].
 */
public final class LoggingWebSocketListener extends WebSocketListener {
    /**
     * Set once in the constructor with no null check; a null listener fails on the first relayed
     * event.
     */
    final WebSocketListener listener;

    public LoggingWebSocketListener(WebSocketListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(reason, "reason");

        this.listener.onClosed(webSocket, code, reason);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(reason, "reason");

        this.listener.onClosing(webSocket, code, reason);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(response, "response");

        this.listener.onOpen(webSocket, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        Intrinsics.checkNotNullParameter(text, "text");

        this.listener.onMessage(webSocket, text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString byteString) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        // If this check fails, it reports the name bytes, not byteString.
        Intrinsics.checkNotNullParameter(byteString, "bytes");

        this.listener.onMessage(webSocket, byteString);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
        Intrinsics.checkNotNullParameter(webSocket, "webSocket");
        // Only webSocket and t are checked; response may be null, for instance when the connection
        // fails before any HTTP response exists.
        Intrinsics.checkNotNullParameter(throwable, "t");

        this.listener.onFailure(webSocket, throwable, response);
    }
}
