package eu.melbelia.app.equateur.apollo_graphql.commons;

import E4.n_2;

import U3.q_2;

import b1.A_2;
import b1.d_2;
import b1.e_2;

import g4.i_2;

import i1.b_2;

import java.util.AbstractList;
import java.util.List;

import r4.h_2;

/**
 * An [ApolloInterceptor] that will pass a [token] passed as Authorization header by the interceptor.
 */
public final class AuthorizationInterceptor implements i1.a_2 {
    private final String token;

    /**
     * The token is fixed for the life of this interceptor; a new token needs a new interceptor.
     */
    public AuthorizationInterceptor(String token) {
        i_2.e(token, "token");
        this.token = token;
    }

    @Override
    public <D extends A_2> h_2 intercept(e_2 request, b_2 chain) {
        i_2.e(request, "request");
        i_2.e(chain, "chain");
        d_2 builder = request.a();

        // The token is sent with the "Bearer " prefix, so a token "abc" becomes the header value
        // "Bearer abc".
        String value = "Bearer " + this.token;
        i_2.e(value, "value");
        // The header list may still be null when the request carries no headers, so an empty list
        // stands in; the Authorization pair is appended after any existing headers rather than
        // replacing them.
        List headers = (AbstractList) builder.e;
        builder.e = U3.h_2.a0(headers == null ? q_2.M : headers, new c1.e_2("Authorization", value));

        e_2 updatedRequest = builder.b();
        h_2 response = ((n_2) chain).c(updatedRequest);
        return response;
    }
}
