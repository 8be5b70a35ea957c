package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the listen and cancel events of a pigeon event channel.
 */
public interface ApolloGraphqlPigeonEventChannelWrapper<T> {
    /**
     * Called when Flutter starts listening; the sink receives the events.
     * Default bodies do nothing, so implementations only override what they need.
     */
    default void onListen(Object arguments, PigeonEventSink<T> sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
    }

    default void onCancel(Object arguments) {
    }
}
