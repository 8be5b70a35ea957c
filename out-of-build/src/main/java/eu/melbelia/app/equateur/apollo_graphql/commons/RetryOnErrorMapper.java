/*
 * Casts the argument to q_2 before the call, so an argument of any other type throws
 * ClassCastException; the describeError result is returned unchanged.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

import b1.q_2;

import f4.l_2;

/**
 * Function passing its argument to EquateurRetryOnErrorInterceptor$intercept$2.describeError.
 */
public final class RetryOnErrorMapper implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return EquateurRetryOnErrorInterceptor$intercept$2.describeError((q_2) obj);
    }
}
