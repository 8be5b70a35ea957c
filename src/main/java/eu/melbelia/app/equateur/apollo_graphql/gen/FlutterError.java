package eu.melbelia.app.equateur.apollo_graphql.gen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error with a code, message and details that is passed back to Flutter.
 */
public final class FlutterError extends Throwable {
    private final String code;
    private final Object details;
    private final String message;

    /**
     * Only the code is required; message and details may be null.
     */
    public FlutterError(String code, String message, Object details) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.message = message;
        this.details = details;
    }

    // Uses null for the message (bit 2) and details (bit 4) flagged in the mask.
    public FlutterError(String code, String message, Object details, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 forces a null message and bit 4 null details; for mask 6 both are null.
        this(code, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : details);
    }

    public final String getCode() {
        return this.code;
    }

    public final Object getDetails() {
        return this.details;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
