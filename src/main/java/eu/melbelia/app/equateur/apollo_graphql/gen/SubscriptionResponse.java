package eu.melbelia.app.equateur.apollo_graphql.gen;

import g4.f;

public abstract class SubscriptionResponse {

    /**
     * Only the marker constructor is public, and both leave the object without state.
     */
    private SubscriptionResponse() {
    }

    public SubscriptionResponse(f marker) {
        this();
    }
}
