/*
 * Receives log output one message string at a time.
 */
package eu.melbelia.app.equateur.apollo_graphql.commons;

public interface LoggingApolloCallback {
    void logging(String message);
}
