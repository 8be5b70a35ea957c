package app.subscription

import app.network.ConnectionRequest
import app.network.ConnectionResponse
import app.subscription.WebSocketTransport
import java.util.UUID
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import operation.Request

class SubscribeCoroutine(
    private val subscriptionState: Ref.BooleanRef,
    private val request: ConnectionRequest,
    private val client: WebSocketTransport
) : suspend (ProducerScope<ConnectionResponse>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<ConnectionResponse>) = with(client) {
        // Every run after the first one gets a fresh external ID
        val res = if (subscriptionState.element) {
            val builder = request.toBuilder()
            builder.externalId = UUID.randomUUID()
            val newResponse = builder.build()
            newResponse
        } else {
            request
        }
        // Set only after the check, so the first run keeps the caller's external ID.
        subscriptionState.element = true

        val sid = res.externalId
        val req = Request(request)
        val ok = RequestProducer(res, scope, req)

        // Looks up the subscription for these topics, creating it if needed
        val topic = res.topics ?: emptyList()
        // Cleanup and lookup share the registry lock, so concurrent subscribers to the same topics
        // get one entry.
        val subscr = registry.lock.withLock {
            registry.cleanUp(topic)
            registry.entries.getOrPut(topic) {
                SubscriptionEntry(
                    registry.source, registry.sessionId, topic, registry.factory,
                    registry.shutdownIdle, registry.shutdownSub
                )
            }
        }

        val err = subscr.lock.withLock {
            // Cancels the pending job, if any, before registering
            subscr.pending?.cancel()
            subscr.pending = null

            val requests = subscr.requests
            when (subscr.state) {
                ConnectionState.UNINITIALIZED, ConnectionState.INITIALIZING -> {
                    // Queued until the connection is active
                    requests[sid.toString()] = ok
                    subscr.queue.add(res)
                    null
                }
                ConnectionState.ACTIVE -> {
                    requests[sid.toString()] = ok
                    // Launched without waiting; the connect may still be running when this
                    // producer suspends.
                    subscr.scope.launch { subscr.connect(res) }
                    null
                }
                ConnectionState.DISCONNECTED -> {
                    // Nothing is registered here; the error goes to the collector below.
                    ConnectionError("Apollo: the WebSocket is shut down", subscr.cause)
                }
            }
        }

        // On shutdown, the error is emitted and the channel closed
        if (err != null) {
            // trySend never suspends, so a failure the channel cannot take is dropped.
            scope.trySend(ok.fail(err))
            // Closing lets the awaitClose below return, which still unsubscribes.
            scope.close()
        }

        // Keeps the producer open until the collector goes away
        scope.awaitClose { subscr.unsubscribe(res) }
    }
}
