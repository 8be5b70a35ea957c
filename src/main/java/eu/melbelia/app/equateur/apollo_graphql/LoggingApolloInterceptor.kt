/*
 * Logs each Apollo operation as it passes through the interceptor chain, sending the lines to the
 * injected callback. The request is logged once before the chain proceeds, then one line for each
 * response the downstream flow emits. A failure in that flow is logged and rethrown, so callers
 * still see the same exception.
 */
package eu.melbelia.app.equateur.apollo_graphql

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import eu.melbelia.app.equateur.apollo_graphql.commons.LoggingApolloCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class LoggingApolloInterceptor(private val callback: LoggingApolloCallback) : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain)
            : Flow<ApolloResponse<D>> {
        // The text labelled "variables" is the request's executionContext.
        callback.logging("------ Apollo Request: ${request.operation} ${request.operation.name()}\ndocument: ${request.operation.document()}\nvariables: ${request.executionContext}")
        return chain.proceed(request)
            .onEach {
                callback.logging("------ Apollo Response: ${request.operation.name()}\ndata: ${it.data}")
            }
            .catch {
                // Apollo exceptions and all other throwables are only told apart by their log
                // prefix.
                if (it is ApolloException) {
                    callback.logging("------ Apollo Error: ${it.message}")
                } else {
                    callback.logging("------ Unknown Error: ${it.message}")
                }
                // Rethrowing keeps this interceptor transparent: without it the catch would end
                // the flow quietly and hide the error.
                throw it
            }
    }
}
