/*
 * Implements the WebSocket protocol by forwarding every call unchanged to the wrapped
 * GraphQLWsProtocol. Its subprotocol name, init message, start and stop messages, server parsing
 * and keep-alive frames are therefore those of the base protocol. ApolloClientHelper builds the
 * base protocol with a payload lambda that adds the Authorization header.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.network.websocket.ClientMessage
import com.apollographql.apollo.network.websocket.GraphQLWsProtocol
import com.apollographql.apollo.network.websocket.ServerMessage
import com.apollographql.apollo.network.websocket.WsProtocol

/**
 * WebSocket protocol delegating every message to a [GraphQLWsProtocol]
 */
class EquateurGraphQLWsProtocol(
    private val baseWsProtocol: GraphQLWsProtocol,
) : WsProtocol {
    /**
     * Reporting the base protocol's name keeps the negotiated subprotocol graphql-transport-ws.
     */
    override val name: String
        get() = baseWsProtocol.name

    /**
     * The returned init message includes the payload from the lambda given to the base protocol.
     */
    override suspend fun connectionInit(): ClientMessage {
        return baseWsProtocol.connectionInit()
    }

    override suspend fun <D : Operation.Data> operationStart(request: ApolloRequest<D>): ClientMessage {
        return baseWsProtocol.operationStart(request)
    }

    override fun <D : Operation.Data> operationStop(request: ApolloRequest<D>): ClientMessage {
        return baseWsProtocol.operationStop(request)
    }

    /**
     * Server frames are parsed by the base protocol alone.
     */
    override fun parseServerMessage(text: String): ServerMessage {
        return baseWsProtocol.parseServerMessage(text);
    }

    /**
     * Ping and pong frames are also taken as-is from the base protocol.
     */
    override fun ping(): ClientMessage {
        return baseWsProtocol.ping();
    }

    override fun pong(): ClientMessage {
        return baseWsProtocol.pong();
    }
}
