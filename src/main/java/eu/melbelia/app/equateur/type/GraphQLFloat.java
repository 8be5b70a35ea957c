/*
 * Maps the GraphQL scalar Float to the Kotlin class kotlin.Double in one shared CustomScalarType,
 * handed out by Companion.getType; the marker argument of the Companion constructor is ignored.
 */
package eu.melbelia.app.equateur.type;

import com.apollographql.apollo.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GraphQLFloat {
    public static final Companion Companion = new Companion(null);
    private static final CustomScalarType type = new CustomScalarType("Float", "kotlin.Double");

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CustomScalarType getType() {
            return GraphQLFloat.type;
        }
    }
}
