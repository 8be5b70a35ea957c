/*
 * Hooks a GraphQL service into the Flutter host activity: when the engine is configured, a service
 * is built from the activity context and wired to that engine, and on destroy it is closed before
 * the activity's own teardown runs.
 */
package eu.melbelia.app.equateur;

import eu.melbelia.app.equateur.apollo_graphql.GraphQLService;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

public final class MainActivity extends FlutterActivity {
    private GraphQLService graphQLService;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);

        graphQLService = new GraphQLService(getContext());
        graphQLService.setUpCommunication(flutterEngine);
    }

    @Override
    public void onDestroy() {
        if (graphQLService != null) {
            graphQLService.close();
        }
        super.onDestroy();
    }
}
