/*
 * Holds two Apollo exceptions that are built once when the class loads; each getter returns that
 * same instance on every call.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.DefaultApolloException;
import com.apollographql.apollo.exception.OfflineException;

public final class ExceptionsKt {
    /**
     * It has a null message and a WebSocketReconnectException cause, which is the shape
     * isRecoverable accepts as recoverable.
     */
    private static final DefaultApolloException webSocketReconnectException = new DefaultApolloException(null, new WebSocketReconnectException());

    /**
     * As an ApolloNetworkException, it is counted as recoverable by isRecoverable.
     */
    private static final ApolloNetworkException offlineApolloException = new ApolloNetworkException("The device is offline", OfflineException.INSTANCE);

    public static final ApolloNetworkException getOfflineApolloException() {
        return offlineApolloException;
    }

    public static final DefaultApolloException getWebSocketReconnectException() {
        return webSocketReconnectException;
    }
}
