package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.flutter.plugin.common.EventChannel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Typed wrapper around the sink of an event channel.
 */
public final class PigeonEventSink<T> {
    private final EventChannel.EventSink sink;

    public PigeonEventSink(EventChannel.EventSink sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
    }

    public final void endOfStream() {
        // The engine's sink sends the end of the stream only once, and only while it is the
        // active sink of its channel.
        this.sink.endOfStream();
    }

    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Errors are dropped once the stream has ended; otherwise they go as an error envelope.
        this.sink.error(errorCode, errorMessage, errorDetails);
    }

    public final void success(T data) {
        this.sink.success(data);
    }
}
