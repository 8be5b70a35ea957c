/*
 * Runs a whole session once and prints it instead of asserting. The session covers a failed early
 * subscription, configuration, the network coming up, and each kind of subscription including
 * invalid and empty cases. It then covers a token refresh, a network loss and return, and the
 * stops. Each step calls through DartSide and prints the reply, then waits for the number of new
 * non-log events it expects and prints every event recorded since the last print.
 */
package eu.melbelia.app.equateur;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;

import backend.GraphQLBackend;

import eu.melbelia.app.equateur.apollo_graphql.GraphQLService;
import eu.melbelia.app.equateur.apollo_graphql.gen.FlutterError;
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig;
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLLogResponse;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionDashboardRequest;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMissionListRequest;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMostImportantRequest;

import java.util.Arrays;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

/**
 * The start: does the host's part (Android, the backend) and plays the Dart side, printing each
 * call's reply and every response. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private DartSide dart;
    /**
     * Index into dart.events of the next event to print; awaitResponses and printNew share it.
     */
    private int printed;

    @Test
    public void start() throws Exception {
        // The backend is closed when this block ends, after the activity has been destroyed.
        try (GraphQLBackend backend = new GraphQLBackend()) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            dart = new DartSide(controller.get().getFlutterEngine());
            dart.listen();

            try {
                // Before configuration this call throws, and the FlutterError's code and message
                // are printed.
                call("startSubscription", SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s0", "U1", "W1", "C1"));
            } catch (Throwable early) {
                FlutterError error = (FlutterError) early;
                System.out.println("startSubscription before configuration failed: " + error.getCode() + " " + error.getMessage());
            }
            call("configuration", new GraphQLConfig(backend.httpUrl(), backend.wsUrl(), "token-1"));
            call("isInitialized");

            ConnectivityManager connectivity = controller.get().getSystemService(ConnectivityManager.class);
            Network wifi = ShadowNetwork.newInstance(1);
            // Waits for the host's network callback before reporting the network, just as
            // JobsTest.configure does.
            DartSide.await("the network callback", 10, () -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
            Consumer<Boolean> network = available -> shadowOf(connectivity).getNetworkCallbacks()
                    .forEach(callback -> { if (available) callback.onAvailable(wifi); else callback.onLost(wifi); });
            System.out.println("Android: network available");
            network.accept(true);

            // The empty warehouse id produces one error response, which counts toward
            // awaitResponses like data does.
            call("startSubscription", SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "", "C1"));
            awaitResponses("the invalid dashboard's error", 1);
            call("startSubscription", SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "W1", "C1"));
            awaitResponses("the dashboard", 1);
            call("startSubscription", SubscriptionMethod.MISSION_LIST, new SubscriptionMissionListRequest("s0", "s2", "W1", "C1", null,
                    "palettes", Arrays.asList(1L), null, null, null, 0L, 2L));
            awaitResponses("the filtered mission list", 1);
            call("startSubscription", SubscriptionMethod.MISSION_LIST, new SubscriptionMissionListRequest("s2", "s3", "W1", "C1", "U2",
                    null, null, null, null, 1L, 0L, 10L));
            awaitResponses("the mission list by status", 1);
            call("startSubscription", SubscriptionMethod.MOST_IMPORTANT, new SubscriptionMostImportantRequest("s4", "U3", "W1", "C1"));
            awaitResponses("a user without an important mission", 1);
            call("startSubscription", SubscriptionMethod.MOST_IMPORTANT, new SubscriptionMostImportantRequest("s5", "U1", "W1", "C1"));
            awaitResponses("the most important mission", 1);

            // One response is expected for each of the three methods that have an active
            // subscription.
            call("updateAccessToken", "token-2");
            awaitResponses("the three subscriptions after the token refresh", 3);
            System.out.println("backend tokens by connection: " + backend.tokens());

            System.out.println("Android: network lost");
            network.accept(false);
            // Waits for the service's own log line; the println below only announces it.
            DartSide.await("the sockets' reset", 10, () -> ShadowLog.getLogsForTag(GraphQLService.TAG).stream()
                    .anyMatch(log -> log.msg.equals("NetworkMonitor internet connection down")));
            System.out.println("GraphQLService: NetworkMonitor internet connection down, sockets reset");
            System.out.println("Android: network available");
            network.accept(true);
            // Again, one response is expected for each of the three active subscriptions.
            awaitResponses("the three subscriptions after the network came back", 3);

            call("stopSubscription", SubscriptionMethod.MISSION_LIST);
            call("stopSubscriptions");
            // printNew runs after the end of the stream, so the END_OF_STREAM marker is printed
            // too.
            DartSide.await("the end of the stream", 10, () -> dart.events.contains(DartSide.END_OF_STREAM));
            printNew();
            call("stopService");
            call("isInitialized");
            controller.pause().stop().destroy();
            System.out.println("activity destroyed");
        }
    }

    private void call(String method, Object... arguments) {
        // The reply is printed as its raw list, for example [true] or [null].
        System.out.println("Dart -> " + method + Arrays.toString(arguments) + " replied " + dart.call(method, arguments));
    }

    /** Waits for that many more data and error responses, then prints every new event. */
    private void awaitResponses(String what, int count) throws InterruptedException {
        // The target is taken from the count before waiting; for example, with 4 answers so far
        // and a count of 3, it waits for 7.
        long target = answers() + count;
        DartSide.await(what, 30, () -> answers() >= target);
        printNew();
    }

    private long answers() {
        // Counts every event that is not a log: data and error responses, FlutterExceptions and
        // the END_OF_STREAM marker.
        return dart.events.stream().filter(event -> !(event instanceof GraphQLLogResponse)).count();
    }

    private void printNew() {
        // Prints from printed to the end of the list, so each event is printed exactly once.
        while (printed < dart.events.size()) {
            System.out.println("Dart <- " + dart.events.get(printed++));
        }
    }
}
