/*
 * Connects a Flutter EventChannel to an ApolloGraphqlPigeonEventChannelWrapper. onListen wraps the
 * engine sink in a PigeonEventSink, stores it and passes it on, and onCancel clears it before
 * telling the wrapper.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.flutter.plugin.common.EventChannel;

import kotlin.jvm.internal.Intrinsics;

final class ApolloGraphqlPigeonStreamHandler<T> implements EventChannel.StreamHandler {

    private final ApolloGraphqlPigeonEventChannelWrapper<T> wrapper;
    /**
     * Null before the first listen and after each cancel; every listen replaces it with a new
     * wrapper.
     */
    private PigeonEventSink<T> pigeonSink;

    public ApolloGraphqlPigeonStreamHandler(ApolloGraphqlPigeonEventChannelWrapper<T> wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        this.wrapper = wrapper;
    }

    public final ApolloGraphqlPigeonEventChannelWrapper<T> getWrapper() {
        return this.wrapper;
    }

    public final PigeonEventSink<T> getPigeonSink() {
        return this.pigeonSink;
    }

    public final void setPigeonSink(PigeonEventSink<T> pigeonEventSink) {
        this.pigeonSink = pigeonEventSink;
    }

    @Override
    public void onCancel(Object arguments) {
        // Cleared first, so getPigeonSink is already null while the wrapper's onCancel runs.
        this.pigeonSink = null;
        this.wrapper.onCancel(arguments);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.pigeonSink = new PigeonEventSink<>(sink);
        this.wrapper.onListen(arguments, this.pigeonSink);
    }
}
