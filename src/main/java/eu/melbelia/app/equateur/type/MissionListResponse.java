/*
 * Holds the shared ObjectType named MissionListResponse, read through Companion.getType and used
 * as the non-null type of the missionList root field, which selects missions and refresh_type.
 */
package eu.melbelia.app.equateur.type;

import com.apollographql.apollo.api.ObjectType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MissionListResponse {
    public static final Companion Companion = new Companion(null);
    private static final ObjectType type = new ObjectType.Builder("MissionListResponse").build();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ObjectType getType() {
            return MissionListResponse.type;
        }
    }
}
