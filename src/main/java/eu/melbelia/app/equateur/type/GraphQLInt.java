package eu.melbelia.app.equateur.type;

import b1.n_2;

import g4.f;

/**
 * Scalar type holder for GraphQLInt; the selection classes read it for their integer fields.
 */
public final class GraphQLInt {
    public static final Companion Companion = new Companion(null);
    private static final n_2 type = new n_2(10);

    public static final class Companion {
        private Companion() {
        }

        public Companion(f defaultConstructorMarker) {
            this();
        }

        /**
         * Always returns the same shared instance.
         */
        public final n_2 getType() {
            return GraphQLInt.type;
        }
    }
}
