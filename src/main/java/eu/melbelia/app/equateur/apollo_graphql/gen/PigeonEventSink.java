package eu.melbelia.app.equateur.apollo_graphql.gen;

import D.f;

import G3.g_2;
import G3.h_2;
import G3.x_2;

import g4.i_2;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Typed wrapper around the sink of an event channel.
 */
public final class PigeonEventSink<T> {
    private final g_2 sink;

    public PigeonEventSink(g_2 sink) {
        i_2.e(sink, "sink");
        this.sink = sink;
    }

    public final void endOfStream() {
        h_2 eventSink = (h_2) this.sink;
        // The closed flag is set here, so only the first call ends the stream.
        if (!eventSink.a.getAndSet(true)) {
            f streamHandler = eventSink.b;
            // Nothing is sent when this sink is no longer the one active for its handler.
            if (((AtomicReference) streamHandler.O).get() == eventSink) {
                f channel = (f) streamHandler.P_3;
                ((G3.f) channel.N).f((String) channel.O, null);
            }
        }
    }

    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        i_2.e(errorCode, "errorCode");
        h_2 eventSink = (h_2) this.sink;
        // Errors are dropped once the stream has ended.
        if (!eventSink.a.get()) {
            f streamHandler = eventSink.b;
            if (((AtomicReference) streamHandler.O).get() == eventSink) {
                f channel = (f) streamHandler.P_3;
                G3.f messenger = (G3.f) channel.N;
                // The error is encoded as an error envelope and sent on the channel's name.
                ByteBuffer envelope = ((x_2) channel.P_3).f(errorCode, errorMessage, errorDetails);
                messenger.f((String) channel.O, envelope);
            }
        }
    }

    public final void success(T data) {
        ((h_2) this.sink).a(data);
    }
}
