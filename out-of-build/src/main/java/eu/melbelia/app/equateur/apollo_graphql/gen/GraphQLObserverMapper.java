/*
 * Passes a T3.f result, along with the stored reply, to one of three GraphQLObserver.Companion
 * reply builders, selected by the kind given at construction, and returns what that builder
 * returns.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import G3.c_2;

import T3.f;

import f4.l_2;

public final class GraphQLObserverMapper implements l_2 {
    public final int kind;
    public final c_2 reply;

    public GraphQLObserverMapper(c_2 reply, int kind) {
        this.kind = kind;
        this.reply = reply;
    }

    @Override
    public final Object invoke(Object result) {
        // Any kind other than 0 or 1 picks replyStartSubscription.
        switch (this.kind) {
            case 0:
                return GraphQLObserver.Companion.replyUpdateAccessToken(reply, (f) result);
            case 1:
                return GraphQLObserver.Companion.replyStopService(reply, (f) result);
            default:
                return GraphQLObserver.Companion.replyStartSubscription(reply, (f) result);
        }
    }
}
