package eu.melbelia.app.equateur.apollo_graphql.gen;

import g4.f;

public abstract class SubscriptionRequest {

    /**
     * Only the marker constructor is public, and both leave the object without state.
     */
    private SubscriptionRequest() {
    }

    public SubscriptionRequest(f marker) {
        this();
    }
}
