/*
 * Exposes one shared method codec built on ApolloGraphqlPigeonCodec, so call arguments and results
 * can carry its nine custom types.
 */
package eu.melbelia.app.equateur.apollo_graphql.gen;

import io.flutter.plugin.common.StandardMethodCodec;

public final class ApolloGraphql_gKt {
    private static final StandardMethodCodec ApolloGraphqlPigeonMethodCodec = new StandardMethodCodec(new ApolloGraphqlPigeonCodec());

    public static final StandardMethodCodec getApolloGraphqlPigeonMethodCodec() {
        return ApolloGraphqlPigeonMethodCodec;
    }
}
