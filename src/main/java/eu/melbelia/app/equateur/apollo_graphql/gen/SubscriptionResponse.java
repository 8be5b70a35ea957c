package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SubscriptionResponse {

    /**
     * Subclasses call the plain constructor; both leave the object without state.
     */
    protected SubscriptionResponse() {
    }

    public SubscriptionResponse(DefaultConstructorMarker marker) {
        this();
    }
}
