/*
 * Builds one Apollo client that sends queries over HTTP and subscriptions over a WebSocket, with
 * both URLs taken from config and all work on the IO dispatcher. The WebSocket handshake carries a
 * bearer token through EquateurGraphQLWsProtocol. Requests are retried on error only when
 * retryOnError accepts them, with the retry handled by an interceptor that is given the network
 * monitor, and they fail at once when that monitor reports offline. close and the two WebSocket
 * methods act on whatever client is current, and addInterceptor replaces that client.
 */
package eu.melbelia.app.equateur.apollo_graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.exception.ApolloWebSocketForceCloseException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.network.NetworkMonitor
import com.apollographql.apollo.network.websocket.WebSocketEngine
import com.apollographql.apollo.network.websocket.GraphQLWsProtocol
import com.apollographql.apollo.network.websocket.WebSocketNetworkTransport
import com.apollographql.apollo.network.websocket.closeConnection
import eu.melbelia.app.equateur.apollo_graphql.commons.EquateurRetryOnErrorInterceptor
import eu.melbelia.app.equateur.apollo_graphql.commons.LoggingWebSocketFactory
import eu.melbelia.app.equateur.apollo_graphql.commons.ExceptionsKt.getWebSocketReconnectException
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.time.Duration.Companion.seconds
import okhttp3.OkHttpClient

/**
 * Apollo Helper class
 *
 * @property config Graphql Config
 */
class ApolloClientHelper(networkMonitor: NetworkMonitor, var config: GraphQLConfig) {
    // Dispatchers
    private val dispatchers = Dispatchers.IO;

    // CoroutineScope
    val coroutineScope = CoroutineScope(dispatchers)

    /**
     * Logging wraps a plain OkHttpClient. The server must acknowledge connection init within 10
     * seconds, and a socket with no active subscriptions is closed after 10 seconds.
     */
    var client = ApolloClient.Builder()
        .dispatcher(dispatchers)
        .serverUrl(config.httpServerUrl)
        .subscriptionNetworkTransport(
            // Here we specify the WebSocket listening address, and reuse our Logging factory
            WebSocketNetworkTransport.Builder()
                .serverUrl(config.wsServerUrl)
                .wsProtocol(wsProtocol())
                .webSocketEngine(WebSocketEngine(LoggingWebSocketFactory(OkHttpClient())))
                .connectionAcknowledgeTimeout(10.seconds)
                .idleTimeout(10.seconds)
                .build()
        )
        .retryOnError { res -> retryOnError(res) }
        .retryOnErrorInterceptor(EquateurRetryOnErrorInterceptor(networkMonitor))
        .failFastIfOffline(true)
        .build()

    /**
     * Close All Connections
     */
    fun close() {
        client.close()
    }

    /**
     * Close All Websocket connections
     */
    fun closeAllWebSocketConnections() {
        // Ends the shared WebSocket with Apollo's force-close exception, so any subscription still
        // running on it receives that error.
        client.subscriptionNetworkTransport.closeConnection(ApolloWebSocketForceCloseException)
    }

    /**
     * Reset all Websocket connections
     */
    fun resetAllWebSocketConnections(): Boolean {
        // Differs from closeAllWebSocketConnections only in the exception passed to the closed
        // socket's subscriptions. It always returns true.
        client.subscriptionNetworkTransport.closeConnection(getWebSocketReconnectException())
        return true
    }

    /**
     * Build the WebSocket protocol, sending the access token in the connection payload
     *
     * @return EquateurGraphQLWsProtocol
     */
    private fun wsProtocol() = EquateurGraphQLWsProtocol(
        GraphQLWsProtocol(
            {
                // The lambda runs at each connection init and reads config.accessToken at that
                // moment, so a token or config set later applies from the next connection.
                mapOf(
                    "Authorization" to "Bearer ${config.accessToken}",
                )
            }
        )
    )

    /**
     * newBuilder keeps all settings made above, so interceptors build up across calls. Anyone who
     * kept the earlier client does not see the added interceptor. Returns this so calls can be
     * chained.
     */
    fun addInterceptor(interceptor: ApolloInterceptor): ApolloClientHelper {
        val builder = this.client.newBuilder()
        builder.addInterceptor(interceptor)
        this.client = builder.build()
        return this
    }

    // Only the mission subscriptions are retried on error
    private fun retryOnError(e: ApolloRequest<*>): Boolean {
        // The check is an exact name match. For example, OnMissionListSubscription gives true,
        // while any query, mutation or other subscription gives false.
        return (e.operation.name() in arrayOf(
            "OnMissionDashboardSubscription",
            "OnMissionListSubscription",
            "OnMissionImportantSubscription",
        ));
    }
}
