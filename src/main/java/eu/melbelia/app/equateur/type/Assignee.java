/*
 * Holds the shared ObjectType named Assignee, read through Companion.getType and used as the
 * element type of the assignees list in the missionList selections.
 */
package eu.melbelia.app.equateur.type;

import com.apollographql.apollo.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Assignee {
    public static final Companion Companion = new Companion(null);
    private static final ObjectType type = new ObjectType.Builder("Assignee").build();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ObjectType getType() {
            return Assignee.type;
        }
    }
}
