/*
 * Wraps a GraphQLWsProtocol and hands every outgoing client message back unchanged after logging
 * its text at warning level under the "GraphQLService" tag. Messages for connection init, pong and
 * operation start and stop come from the wrapped protocol. Ping is built here as its own JSON
 * object. Server messages go straight to the wrapped parser without logging.
 */
package eu.melbelia.app.equateur.apollo_graphql

import android.util.Log
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.json.buildJsonString
import com.apollographql.apollo.api.json.writeAny
import com.apollographql.apollo.network.websocket.ClientMessage
import com.apollographql.apollo.network.websocket.GraphQLWsProtocol
import com.apollographql.apollo.network.websocket.TextClientMessage
import com.apollographql.apollo.network.websocket.WsProtocol

/**
 * Each delegating method casts the wrapped result to TextClientMessage so that its text can be
 * read for the log line.
 */
class EquateurGraphQLWsProtocol(private val baseWsProtocol: GraphQLWsProtocol) : WsProtocol {
    override suspend fun connectionInit(): ClientMessage {
        (baseWsProtocol.connectionInit() as TextClientMessage).let { clientMessage ->
            Log.w("GraphQLService", "WebSocket connectionInit: ${clientMessage.text}")
            return clientMessage
        }
    }

    /**
     * This is the subprotocol name reported for the WebSocket, fixed here and not taken from the
     * wrapped protocol.
     */
    override val name = "graphql-transport-ws"

    override fun pong(): ClientMessage {
        (baseWsProtocol.pong() as TextClientMessage).let { clientMessage ->
            Log.w("GraphQLService", "WebSocket pong: ${clientMessage.text}")
            return clientMessage
        }
    }

    override suspend fun <D : Operation.Data> operationStart(request: ApolloRequest<D>): ClientMessage {
        (baseWsProtocol.operationStart(request) as TextClientMessage).let { clientMessage ->
            Log.w("GraphQLService", "WebSocket operationStart: ${clientMessage.text}")
            return clientMessage
        }
    }

    override fun <D : Operation.Data> operationStop(request: ApolloRequest<D>): ClientMessage {
        (baseWsProtocol.operationStop(request) as TextClientMessage).let { clientMessage ->
            Log.w("GraphQLService", "WebSocket operationStop: ${clientMessage.text}")
            return clientMessage
        }
    }

    /**
     * Incoming frames are parsed by the wrapped protocol alone and are not logged here.
     */
    override fun parseServerMessage(text: String) = baseWsProtocol.parseServerMessage(text)

    override fun ping(): ClientMessage {
        // The ping is not delegated: a single-entry map is serialized, giving a message whose JSON
        // has only the "type" field.
        mapOf("type" to "ping").toTextClientMessage().let { clientMessage ->
            Log.w("GraphQLService", "WebSocket ping: ${clientMessage.text}")
            return clientMessage
        }
    }
}

/**
 * The map is written as JSON through writeAny, so values must be types that writeAny can
 * serialize.
 */
private fun Map<String, Any?>.toTextClientMessage() = TextClientMessage(buildJsonString { writeAny(this@toTextClientMessage) })
