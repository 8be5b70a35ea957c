/*
 * Bridges subscription responses to a Pigeon event sink: onListen stores the sink, onResponse
 * forwards each response while one is held, and close ends the stream and clears it. Responses
 * arriving before onListen or after close are dropped silently.
 */
package eu.melbelia.app.equateur.apollo_graphql;

import eu.melbelia.app.equateur.apollo_graphql.gen.PigeonEventSink;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionResponse;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionResponseStreamHandler;

public final class GraphQLResponseStreamHandler extends SubscriptionResponseStreamHandler {
    private PigeonEventSink<SubscriptionResponse> eventSink;

    @Override
    public void onListen(Object arguments, PigeonEventSink<SubscriptionResponse> sink) {
        eventSink = sink;
    }

    public final void onResponse(SubscriptionResponse response) {
        if (eventSink != null) {
            eventSink.success(response);
        }
    }

    public final void close() {
        if (eventSink != null) {
            eventSink.endOfStream();
        }
        // Clearing after endOfStream means a second close does not end the stream twice.
        eventSink = null;
    }

}
