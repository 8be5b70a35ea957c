package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the listen and cancel events of a pigeon event channel.
 */
public abstract interface ApolloGraphqlPigeonEventChannelWrapper<T> {
    /**
     * Called when Flutter starts listening; the sink receives the events.
     */
    public abstract void onListen(Object p, PigeonEventSink<T> sink);

    public abstract void onCancel(Object p);

    /**
     * Default bodies of the wrapper methods.
     */
    final class DefaultImpls {
        /**
         * Default bodies do nothing, so implementations only override what they need.
         */
        public static <T> void onCancel(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper, Object p) {
        }

        public static <T> void onListen(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper, Object p,
                PigeonEventSink<T> sink) {
            Intrinsics.checkNotNullParameter(sink, "sink");
        }
    }
}
