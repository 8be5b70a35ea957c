package eu.melbelia.app.equateur.apollo_graphql.gen;

import G3.x_2;

public final class ApolloGraphql_gKt {
    /**
     * One codec instance shared by all method calls.
     */
    private static final x_2 ApolloGraphqlPigeonMethodCodec = new x_2(new ApolloGraphqlPigeonCodec());

    public static final x_2 getApolloGraphqlPigeonMethodCodec() {
        return ApolloGraphqlPigeonMethodCodec;
    }
}
