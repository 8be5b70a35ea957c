/*
 * Maps the GraphQL scalar Int to kotlin.Int in one shared CustomScalarType, which the selections
 * use for every integer field, such as the dashboard counters and refresh_type.
 */
package eu.melbelia.app.equateur.type;

import com.apollographql.apollo.api.CustomScalarType;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GraphQLInt {
    public static final Companion Companion = new Companion(null);
    private static final CustomScalarType type = new CustomScalarType("Int", "kotlin.Int");

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final CustomScalarType getType() {
            return GraphQLInt.type;
        }
    }
}
