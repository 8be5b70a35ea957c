package eu.melbelia.app.equateur.apollo_graphql.gen;

import g4.f;

import t2.u0;

/**
 * An enum representing each subscription method.
 */
public enum SubscriptionMethod {
    /**
     * The raw numbers cross the channel and must match the other side.
     */
    DASHBOARD(0),
    MISSION_LIST(1),
    MOST_IMPORTANT(2);

    private static final a4.a_2 $ENTRIES = u0.e(values());
    public static final Companion Companion = new Companion(null);
    private final int raw;

    public static final class Companion {
        private Companion() {
        }

        public Companion(f defaultConstructorMarker) {
            this();
        }

        /**
         * Returns null for a raw value that matches no constant.
         */
        public final SubscriptionMethod ofRaw(int raw) {
            for (SubscriptionMethod it : SubscriptionMethod.values()) {
                if (it.getRaw() == raw) {
                    return it;
                }
            }
            return null;
        }
    }

    SubscriptionMethod(int raw) {
        this.raw = raw;
    }

    public static a4.a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getRaw() {
        return raw;
    }
}
