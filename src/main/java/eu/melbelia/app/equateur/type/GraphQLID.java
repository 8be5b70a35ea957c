/*
 * Maps the GraphQL scalar ID to kotlin.String in one shared CustomScalarType, so an ID value is
 * carried as a plain string; Companion.getType hands it out.
 */
package eu.melbelia.app.equateur.type;

import com.apollographql.apollo.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GraphQLID {
    public static final Companion Companion = new Companion(null);
    private static final CustomScalarType type = new CustomScalarType("ID", "kotlin.String");

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CustomScalarType getType() {
            return GraphQLID.type;
        }
    }
}
