package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SubscriptionRequest {

    /**
     * Subclasses call the plain constructor; both leave the object without state.
     */
    protected SubscriptionRequest() {
    }

    public SubscriptionRequest(DefaultConstructorMarker marker) {
        this();
    }
}
