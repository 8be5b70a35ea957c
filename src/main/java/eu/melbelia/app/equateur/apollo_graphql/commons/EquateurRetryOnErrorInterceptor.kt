/*
 * Wraps an Apollo request's response flow so it either emits an offline error at once or re-runs
 * the request after recoverable failures, depending on the request's failFastIfOffline and
 * retryOnError flags. onEach turns qualifying exceptions into a RetryException, and retryWhen
 * catches it, waits, then restarts collection. Both stages share the attempt counter.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons

import android.util.Log
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.DefaultApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.network.NetworkMonitor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.takeWhile
import kotlin.math.pow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class EquateurRetryOnErrorInterceptor(
  private val networkMonitor: NetworkMonitor?
) : ApolloInterceptor {
  override fun <D : Operation.Data> intercept(
    request: ApolloRequest<D>,
    chain: ApolloInterceptorChain
  ): Flow<ApolloResponse<D>> {
    val failFastIfOffline = request.failFastIfOffline ?: false
    val retryOnError = request.retryOnError ?: false

    // With neither flag set, the chain's flow is returned untouched, so no offline or retry
    // handling applies.
    if (!failFastIfOffline && !retryOnError) {
      return chain.proceed(request)
    }

    // Counts consecutive retries and sets the backoff length.
    var attempt = 0
    val downStream = chain.proceed(request)
    return flow {
      // A null monitor or a null online value never counts as offline, so the request proceeds.
      if (failFastIfOffline && networkMonitor?.isOnline?.value == false) {
        emit(ApolloResponse.Builder(request.operation, request.requestUuid)
          .exception(ExceptionsKt.getOfflineApolloException())
          .isLast(false)
          .build())
        return@flow
      }
      emitAll(downStream)
    }
    .onEach { response ->
      if (retryOnError) {
        response.exception?.let {
          if (EquateurRetryOnErrorInterceptorKt.isRecoverable(it)) {
            // A WebSocketReconnectException cause forces a retry whatever the outer exception's
            // type.
            val forceRetry = it.cause?.let { exception ->
              exception is WebSocketReconnectException} ?: false
            val retryFlag = when (it) {
                  is ApolloNetworkException -> true
                  is DefaultApolloException -> it.message?.contains("the WebSocket is shut down")  ?: false
                  else -> false
                }

            Log.e("GraphQLService",
              "${it::class.simpleName}: ${it.message}" +
                  "\nretry forceRetry=$forceRetry" +
                  " retryOnError=$retryFlag}")

            if (forceRetry || retryFlag) {
              // Throwing here ends the current collection and hands control to retryWhen.
              throw RetryException()
            }

            response.errors?.let { error ->
              Log.e("GraphQLService",
                "errors:\n   • ${error.joinToString("\n" ) { "   • " + it::class.simpleName + ": " + it.message } }")
            }
          }
        }
      }

      // Reached only when no retry was thrown, so the next failure starts backoff again from
      // attempt one.
      attempt = 0
    }.retryWhen { cause, _ ->
      if (cause is RetryException) {
        attempt++
        // Wait until the network monitor reports the device online again
        networkMonitor?.isOnline?.takeWhile { it == false }?.collect()
        // Caps the wait: attempts 1 to 4 wait 2, 4, 8 and 16 seconds, and attempt 5 would give 32,
        // so the counter drops to 0 and the wait is 1 second.
        if (2.0.pow(attempt) > 30) {
          attempt = 0
        }
        Log.e("GraphQLService",
          "${cause::class.simpleName}: retry attempt=$attempt and wait=${2.0.pow(attempt).toDuration(
            DurationUnit.SECONDS)} seconds")
        delay(2.0.pow(attempt).toDuration(DurationUnit.SECONDS))
        return@retryWhen true

      } else {
        Log.e("GraphQLService", "${cause::class.simpleName}: not retry")
        cause.printStackTrace()
        // Any other failure is passed on to the collector instead of being retried.
        return@retryWhen false
      }
    }
  }
}
