package eu.melbelia.app.equateur.apollo_graphql.commons;

import G4.C_2;
import G4.D_2;
import G4.x_2;

import U4.l_2;

import g4.i_2;

/**
 * Forwards every WebSocket event to [listener].
 */
public final class LoggingWebSocketFactory$newWebSocket$loggingListener$1 extends D_2 {
    final D_2 listener;

    /**
     * Holds the listener that receives each event unchanged, in the order the socket delivers
     * them.
     */
    public LoggingWebSocketFactory$newWebSocket$loggingListener$1(D_2 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onClosed(C_2 webSocket, int code, String reason) {
        // Non-null checks run before forwarding, so a null socket or reason fails here and the
        // listener is not called.
        i_2.e(webSocket, "webSocket");
        i_2.e(reason, "reason");

        this.listener.onClosed(webSocket, code, reason);
    }

    @Override
    public void onClosing(C_2 webSocket, int code, String reason) {
        i_2.e(webSocket, "webSocket");
        i_2.e(reason, "reason");

        this.listener.onClosing(webSocket, code, reason);
    }

    @Override
    public void onOpen(C_2 webSocket, x_2 response) {
        i_2.e(webSocket, "webSocket");
        i_2.e(response, "response");

        this.listener.onOpen(webSocket, response);
    }

    @Override
    public void onMessage(C_2 webSocket, String text) {
        i_2.e(webSocket, "webSocket");
        i_2.e(text, "text");

        this.listener.onMessage(webSocket, text);
    }

    /**
     * Binary frames are forwarded separately from text frames.
     */
    @Override
    public void onMessage(C_2 webSocket, l_2 byteString) {
        i_2.e(webSocket, "webSocket");
        i_2.e(byteString, "bytes");

        this.listener.onMessage(webSocket, byteString);
    }

    /**
     * The response may be null on failure, so only the socket and throwable are checked.
     */
    @Override
    public void onFailure(C_2 webSocket, Throwable throwable, x_2 response) {
        i_2.e(webSocket, "webSocket");
        i_2.e(throwable, "t");

        this.listener.onFailure(webSocket, throwable, response);
    }
}
