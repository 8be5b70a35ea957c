/*
 * Three error codes, each with a fixed raw integer 0, 1 or 2 that ApolloGraphqlPigeonCodec writes
 * and rebuilds through ofRaw.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An enum representing each GraphQL response error code.
 */
public enum ErrorCode {
    PLATFORM(0),
    SERVICE(1),
    OTHER(2);

    /**
     * Built once from values(); getEntries returns this same list every time.
     */
    private static final EnumEntries<ErrorCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final int raw;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Linear search through values(); a raw with no constant, such as 3 or -1, returns null
         * rather than throwing.
         */
        public final ErrorCode ofRaw(int raw) {
            for (ErrorCode it : ErrorCode.values()) {
                if (it.getRaw() == raw) {
                    return it;
                }
            }
            return null;
        }
    }

    ErrorCode(int raw) {
        this.raw = raw;
    }

    public static EnumEntries<ErrorCode> getEntries() {
        return $ENTRIES;
    }

    public final int getRaw() {
        return raw;
    }
}
