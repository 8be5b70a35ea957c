package eu.melbelia.app.equateur.apollo_graphql.commons;

import com.apollographql.apollo.api.ApolloRequest;
import com.apollographql.apollo.api.ApolloResponse;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.http.HttpHeader;
import com.apollographql.apollo.interceptor.ApolloInterceptor;
import com.apollographql.apollo.interceptor.ApolloInterceptorChain;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * An [ApolloInterceptor] that will pass the current [token] as Authorization header by the interceptor.
 */
public final class AuthorizationInterceptor implements ApolloInterceptor {
    private final Function0<String> token;

    /**
     * The token is read each time a request passes, so a refreshed token reaches the requests
     * that follow.
     */
    public AuthorizationInterceptor(Function0<String> token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public <D extends Operation.Data> Flow<ApolloResponse<D>> intercept(ApolloRequest<D> request, ApolloInterceptorChain chain) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(chain, "chain");
        ApolloRequest.Builder<D> builder = request.newBuilder();

        // The token is sent with the "Bearer " prefix, so a token "abc" becomes the header value
        // "Bearer abc".
        String value = "Bearer " + this.token.invoke();
        // The header list may still be null when the request carries no headers, so an empty list
        // stands in; the Authorization pair is appended after any existing headers rather than
        // replacing them.
        List<HttpHeader> headers = builder.getHttpHeaders();
        builder.httpHeaders(CollectionsKt.plus(headers == null ? CollectionsKt.<HttpHeader>emptyList() : headers, new HttpHeader("Authorization", value)));

        return chain.proceed(builder.build());
    }
}
