/*
 * Holds the shared ObjectType named Error, read through Companion.getType; the missionImportant
 * selections use it for the nullable error field that selects code and message.
 */
package eu.melbelia.app.equateur.type;

import com.apollographql.apollo.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Error {
    public static final Companion Companion = new Companion(null);
    private static final ObjectType type = new ObjectType.Builder("Error").build();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ObjectType getType() {
            return Error.type;
        }
    }
}
