/*
 * Logs each Apollo request when intercept is called, then each response's data and any failure
 * while the response flow is collected, all through the supplied callback's logging method.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class LoggingApolloInterceptor(private val callback: LoggingApolloCallback): ApolloInterceptor {

  override fun <D : Operation.Data> intercept(
    request: ApolloRequest<D>, chain: ApolloInterceptorChain
  ): Flow<ApolloResponse<D>> {

    // This runs when the interceptor builds the flow, even if that flow is never collected.
    with(callback) {
      logging("------ Apollo Request: ${request.operation} ${request.operation.name()}\n" +
        "document: ${request.operation.document()}\n" +
        "variables: ${request.executionContext}")
    }

    return chain.proceed(request)
      .onEach {
        with(callback) {
          logging("------ Apollo Response: ${request.operation.name()}\n" +
            "data: ${it.data}")
        }
      }
      .catch {
        with(callback) {
          if (it is ApolloException) {
            logging("------ Apollo Error: ${it.message}")
          } else {
            logging("------ Unknown Error: ${it.message}")
          }
        }
        // Rethrowing keeps the failure visible to the collector; without it, catch would end the
        // flow silently.
        throw it
      }
  }
}
