/*
 * Routes an incoming message and its reply handle to one of seven GraphQLObserver.Companion
 * handlers, chosen by the kind fixed at construction. Because kind never changes, the handler that
 * runs for every message this instance receives is decided once, when the instance is built.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.sentry.k1_2;

public final class GraphQLObserverConsumer implements G3.b_2 {
    public final int kind;
    public final GraphQLObserver observer;

    public GraphQLObserverConsumer(GraphQLObserver graphQLObserver, int kind) {
        this.kind = kind;
        observer = graphQLObserver;
    }

    @Override
    public final void c(Object message, k1_2 reply) {
        // Kinds 0 to 5 are matched explicitly; any other value, including 6 or a negative number,
        // reaches handleStopSubscriptions.
        switch (kind) {
            case 0:
                GraphQLObserver.Companion.handleIsInitialized(observer, message, reply);
                return;
            case 1:
                GraphQLObserver.Companion.handleConfiguration(observer, message, reply);
                return;
            case 2:
                GraphQLObserver.Companion.handleUpdateAccessToken(observer, message, reply);
                return;
            case 3:
                GraphQLObserver.Companion.handleStopService(observer, message, reply);
                return;
            case 4:
                GraphQLObserver.Companion.handleStartSubscription(observer, message, reply);
                return;
            case 5:
                GraphQLObserver.Companion.handleStopSubscription(observer, message, reply);
                return;
            default:
                GraphQLObserver.Companion.handleStopSubscriptions(observer, message, reply);
                return;
        }
    }
}
