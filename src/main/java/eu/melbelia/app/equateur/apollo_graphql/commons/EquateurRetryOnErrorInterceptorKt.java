package eu.melbelia.app.equateur.apollo_graphql.commons;

import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.exception.ApolloNetworkException;
import com.apollographql.apollo.exception.DefaultApolloException;

import kotlin.text.StringsKt;

public final class EquateurRetryOnErrorInterceptorKt {
    /**
     * Determines whether an exception is recoverable by [EquateurRetryOnErrorInterceptor]: the
     * offline exception, or a WebSocket exception caused by [WebSocketReconnectException] or
     * reporting that the WebSocket is shut down.
     *
     * @return whether the exception is recoverable
     */
    static final boolean isRecoverable(ApolloException exception) {
        // The offline exception is always treated as recoverable.
        if (exception instanceof ApolloNetworkException) {
            return true;
        } else if (exception instanceof DefaultApolloException) {
            // A WebSocket exception counts as recoverable when its cause is a
            // WebSocketReconnectException, whatever its message says.
            if (exception.getCause() != null && exception.getCause() instanceof WebSocketReconnectException) {
                return true;
            }
            String message = exception.getMessage();
            // Otherwise only a message containing this text, matched case-sensitively, makes it
            // recoverable; a null message does not.
            return message != null && StringsKt.contains(message, "the WebSocket is shut down", false);
        }
        return false;
    }
}
