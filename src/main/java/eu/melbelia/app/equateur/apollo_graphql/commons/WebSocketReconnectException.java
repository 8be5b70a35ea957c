package eu.melbelia.app.equateur.apollo_graphql.commons;

/**
 * Exception thrown when a WebSocket should reconnect to the server.
 */
public final class WebSocketReconnectException extends Exception {
    /**
     * Carries a fixed message only; its type, not its text, marks it as a reconnect cause.
     */
    public WebSocketReconnectException() {
        super("WebSocketReconnectException");
    }
}
