/*
 * Three subscription kinds, each carrying a fixed raw integer 0, 1 or 2 that the codec sends in
 * place of the constant.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An enum representing each subscription method.
 */
public enum SubscriptionMethod {
    DASHBOARD(0),
    MISSION_LIST(1),
    MOST_IMPORTANT(2);

    /**
     * Created once from values() and shared by every getEntries call.
     */
    private static final EnumEntries<SubscriptionMethod> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final int raw;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans in declaration order; an unmatched raw such as 5 yields null, which the codec
         * passes on as a null value.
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

    public static EnumEntries<SubscriptionMethod> getEntries() {
        return $ENTRIES;
    }

    public final int getRaw() {
        return raw;
    }
}
