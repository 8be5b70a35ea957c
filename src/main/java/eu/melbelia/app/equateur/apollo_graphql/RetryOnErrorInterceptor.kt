/*
 * Retries an operation's response flow when a response carries a retryable exception, waiting
 * longer on each retry. onEach turns such a response into RetryException, and retryWhen catches
 * it, waits and resubscribes to the chain. The attempt counter is shared by these retries within
 * one intercept call.
 */
package eu.melbelia.app.equateur.apollo_graphql

import android.util.Log
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import eu.melbelia.app.equateur.apollo_graphql.commons.WebSocketReconnectException
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

class RetryOnErrorInterceptor : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain) : Flow<ApolloResponse<D>> {
        // This counts consecutive retries and sets the backoff exponent.
        var attempt = 0
        return chain.proceed(request)
            .onEach { response ->
                response.exception?.let { exception ->
                    val forceRetry = exception.cause != null && exception.cause is WebSocketReconnectException
                    // Comparing the string form means a null retryOnError counts as false.
                    val retryOnError = "${request.retryOnError}" == "true" && (exception is ApolloNetworkException ||
                            (exception is DefaultApolloException && exception.message?.contains("the WebSocket is shut down") == true))
                    Log.e("GraphQLService", "${exception::class.simpleName}: ${exception.message}\nretry forceRetry=$forceRetry retryOnError=$retryOnError")
                    if ((forceRetry || retryOnError)) {
                        throw RetryException
                    }
                }
                // GraphQL errors in a response are only logged and never trigger a retry.
                response.errors?.let {
                    Log.e("GraphQLService", "errors:\n   • ${it.joinToString("\n") { "   • ${it::class.simpleName}: ${it.message}" }}")
                }
                // This is only reached when no RetryException was thrown, so each delivered
                // response restarts the backoff.
                attempt = 0
            }
            .retryWhen { cause, _ ->
                if (cause is RetryException) {
                    // Backoff trace: retries 1 to 4 wait 2, 4, 8 and 16 seconds. On retry 5, 2^5 =
                    // 32 exceeds 30, so attempt resets to 0 and the wait is 1 second. The next
                    // retry waits 2 seconds again.
                    attempt++
                    val attemptPow = 2.0.pow(attempt)
                    Log.e("GraphQLService", "${cause::class.simpleName}: retry attemptPow=$attemptPow")
                    if (attemptPow > 30.0) {
                        attempt = 0
                    }
                    Log.e("GraphQLService", "${cause::class.simpleName}: retry attempt=$attempt and wait=${2.0.pow(attempt).seconds} seconds")
                    delay(2.0.pow(attempt).seconds)
                    // There is no retry limit: a RetryException always leads to another
                    // subscription.
                    true
                } else {
                    // Any other cause ends the flow and passes on downstream.
                    false
                }

            }
    }

    /**
     * This is a singleton marker that retryWhen recognises by type. It carries no message or
     * cause.
     */
    object RetryException : Exception()
}
