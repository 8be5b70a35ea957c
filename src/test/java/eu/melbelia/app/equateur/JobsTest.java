/*
 * Runs each job end to end. A MainActivity is built, a DartSide listens on its engine, and the
 * tests make Pigeon calls to configure the client, start and stop subscriptions and refresh the
 * token while a local GraphQLBackend answers. Network state is driven by calling the registered
 * ConnectivityManager callbacks directly with a single shadow network. Results are checked against
 * the events DartSide collected, filtered per subscription method, and against what the backend
 * recorded: tokens per connection, upgrade headers and subscription inputs. Most tests call
 * configure first, because a subscription started before configuration fails with a SERVICE error.
 */
package eu.melbelia.app.equateur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Network;

import backend.GraphQLBackend;

import eu.melbelia.app.equateur.apollo_graphql.GraphQLService;
import eu.melbelia.app.equateur.apollo_graphql.gen.FlutterError;
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLConfig;
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLDataResponse;
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLErrorResponse;
import eu.melbelia.app.equateur.apollo_graphql.gen.GraphQLLogResponse;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionDashboardRequest;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMethod;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMissionListRequest;
import eu.melbelia.app.equateur.apollo_graphql.gen.SubscriptionMostImportantRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

/** One test a job, run from MainActivity through the Dart side of the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Dashboard JSON expected from the backend for the request (s1, U1, W1, C1). It is reused
     * wherever that request is made, including after reconnects.
     */
    static final String DASHBOARD_W1_C1_U1 =
            "{\"missionDashboard\":{\"un_assigned\":2,\"assigned\":1,\"in_progress\":1,\"completed\":0,\"pending\":0}}";

    private GraphQLBackend backend;
    private ActivityController<MainActivity> controller;
    private DartSide dart;
    private ConnectivityManager connectivity;
    /**
     * One network object is handed to every callback, so onLost reports the same network that
     * onAvailable announced.
     */
    private final Network wifi = ShadowNetwork.newInstance(1);

    @Before
    public void start() throws Exception {
        // The backend starts before the activity so its URLs are ready for configure. listen runs
        // before any call so no stream event is missed.
        backend = new GraphQLBackend();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        dart = new DartSide(controller.get().getFlutterEngine());
        dart.listen();
        connectivity = controller.get().getSystemService(ConnectivityManager.class);
    }

    @After
    public void stop() throws Exception {
        // The first test destroys the activity itself, so a second destroy is skipped here; the
        // backend is closed in either case.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        backend.close();
    }

    private void configure() throws InterruptedException {
        // A successful void Pigeon reply is the list [null].
        assertEquals(Collections.singletonList(null),
                dart.call("configuration", new GraphQLConfig(backend.httpUrl(), backend.wsUrl(), "token-1")));
        // Waits until the host has registered a network callback, then reports the network as
        // available so the client has a connection.
        DartSide.await("the network callback", 10, () -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        network(true);
    }

    private void network(boolean available) {
        // Invokes every registered callback, so each listener sees the same change.
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> {
            if (available) {
                callback.onAvailable(wifi);
            } else {
                callback.onLost(wifi);
            }
        });
    }

    private List<Object> subscribe(SubscriptionMethod method, Object request) {
        return dart.call("startSubscription", method, request);
    }

    private List<GraphQLDataResponse> data(SubscriptionMethod method) {
        // Keeps only the data responses of the given method, in arrival order. Errors, logs,
        // exceptions and the end marker are dropped.
        return dart.events.stream().filter(event -> event instanceof GraphQLDataResponse)
                .map(event -> (GraphQLDataResponse) event)
                .filter(response -> response.getMethod() == method).collect(Collectors.toList());
    }

    /** Waits for the next data response of the method and returns its JSON. */
    private String next(SubscriptionMethod method) throws InterruptedException {
        // Counts the responses before waiting, so the result is the first one beyond that count.
        // For example, with one dashboard response already seen, it waits for a second and returns
        // index 1.
        int seen = data(method).size();
        DartSide.await(method + " data", 30, () -> data(method).size() > seen);
        return data(method).get(seen).getData();
    }

    private static SubscriptionMissionListRequest list(String nom, List<Long> types, Long status, long page, long size) {
        // Fixes last session s0, session s1, warehouse W1 and company C1, and leaves the user, the
        // client list and the delivery filter null.
        return new SubscriptionMissionListRequest("s0", "s1", "W1", "C1", null, nom, types, null, null, status, page, size);
    }

    @Test
    public void startRegistersTheCallsAndTheStreamAndDestroyClosesTheService() throws Exception {
        // Before configuration, isInitialized is false, yet stopSubscription and updateAccessToken
        // still reply true.
        assertEquals(Collections.singletonList(false), dart.call("isInitialized"));
        assertEquals(Collections.singletonList(true), dart.call("stopSubscription", SubscriptionMethod.DASHBOARD));
        assertEquals(Collections.singletonList(true), dart.call("updateAccessToken", "t"));
        configure();
        assertEquals(Collections.singletonList(true), subscribe(SubscriptionMethod.DASHBOARD,
                new SubscriptionDashboardRequest("s1", "U1", "W1", "C1")));
        assertEquals(DASHBOARD_W1_C1_U1, next(SubscriptionMethod.DASHBOARD));
        assertEquals(Collections.singletonList(true), dart.call("stopSubscriptions"));
        assertEquals(Collections.singletonList(true), dart.call("stopService"));

        // Destroying the activity must leave no network callback registered.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void configurationBuildsTheClient() throws Exception {
        assertEquals(Collections.singletonList(false), dart.call("isInitialized"));
        configure();
        assertEquals(Collections.singletonList(true), dart.call("isInitialized"));
    }

    @Test
    public void dashboardStreamsTheCountsByStatus() throws Exception {
        configure();
        subscribe(SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "W1", "C1"));
        assertEquals(DASHBOARD_W1_C1_U1, next(SubscriptionMethod.DASHBOARD));
    }

    @Test
    public void missionListStreamsFilteredAndStatusPages() throws Exception {
        configure();
        // Filtered by nom and type 1, page 1 of size 2 is expected to hold M-106 and M-107 with
        // refresh_type 1. The status-3 request for page 0 below expects M-104 first and
        // refresh_type 0.
        subscribe(SubscriptionMethod.MISSION_LIST, list("palettes", Arrays.asList(1L), null, 1, 2));
        String filtered = next(SubscriptionMethod.MISSION_LIST);
        assertTrue(filtered, filtered.startsWith("{\"missionList\":{\"missions\":[{\"id\":\"M-106\",")
                && filtered.contains("},{\"id\":\"M-107\",") && filtered.endsWith("}],\"refresh_type\":1}}"));

        subscribe(SubscriptionMethod.MISSION_LIST, list(null, null, 3L, 0, 10));
        String byStatus = next(SubscriptionMethod.MISSION_LIST);
        assertTrue(byStatus, byStatus.startsWith("{\"missionList\":{\"missions\":[{\"id\":\"M-104\",")
                && byStatus.endsWith("}],\"refresh_type\":0}}"));
    }

    @Test
    public void mostImportantStreamsTheMissionOrItsError() throws Exception {
        configure();
        subscribe(SubscriptionMethod.MOST_IMPORTANT, new SubscriptionMostImportantRequest("s1", "U1", "W1", "C1"));
        assertEquals("{\"missionImportant\":{\"id\":\"M-103\"}}", next(SubscriptionMethod.MOST_IMPORTANT));

        // User U3 has no mission, so the payload carries an empty id and a NOT_FOUND error in
        // place of the mission.
        subscribe(SubscriptionMethod.MOST_IMPORTANT, new SubscriptionMostImportantRequest("s2", "U3", "W1", "C1"));
        assertEquals("{\"missionImportant\":{\"id\":\"\",\"error\":{\"code\":\"NOT_FOUND\","
                + "\"message\":\"No mission in progress or assigned for user U3\"}}}", next(SubscriptionMethod.MOST_IMPORTANT));
    }

    @Test
    public void stopsEndTheSubscriptionsTheStreamAndTheService() throws Exception {
        configure();
        subscribe(SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "W1", "C1"));
        subscribe(SubscriptionMethod.MISSION_LIST, list(null, null, 1L, 0, 10));
        next(SubscriptionMethod.DASHBOARD);
        // Waits for exactly one list response, so the later count of one shows that no list data
        // arrived after the stop.
        DartSide.await("the list", 30, () -> data(SubscriptionMethod.MISSION_LIST).size() == 1);

        assertEquals(Collections.singletonList(true), dart.call("stopSubscription", SubscriptionMethod.MISSION_LIST));
        // After the token update a second dashboard response arrives, while the stopped mission
        // list stays at one response.
        dart.call("updateAccessToken", "token-2");
        next(SubscriptionMethod.DASHBOARD);
        assertEquals(1, data(SubscriptionMethod.MISSION_LIST).size());

        assertEquals(Collections.singletonList(true), dart.call("stopSubscriptions"));
        // Stopping every subscription closes the response stream, which shows up as the
        // END_OF_STREAM marker.
        DartSide.await("the end of the stream", 10, () -> dart.events.contains(DartSide.END_OF_STREAM));
        assertEquals(Collections.singletonList(true), dart.call("stopService"));
        assertEquals(Collections.singletonList(false), dart.call("isInitialized"));
    }

    @Test
    public void tokenRefreshReconnectsWithTheNewToken() throws Exception {
        configure();
        subscribe(SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "W1", "C1"));
        next(SubscriptionMethod.DASHBOARD);

        assertEquals(Collections.singletonList(true), dart.call("updateAccessToken", "token-2"));
        assertEquals(DASHBOARD_W1_C1_U1, next(SubscriptionMethod.DASHBOARD));
        // The backend records one token per connection, so the refresh opened a second connection
        // carrying token-2.
        assertEquals(Arrays.asList("token-1", "token-2"), backend.tokens());

        subscribe(SubscriptionMethod.MOST_IMPORTANT, new SubscriptionMostImportantRequest("s2", "U1", "W1", "C1"));
        next(SubscriptionMethod.MOST_IMPORTANT);
        // The subscription started after the refresh sends its upgrade with the new bearer token.
        assertEquals("Bearer token-2", backend.upgrades().get(backend.upgrades().size() - 1));
    }

    @Test
    public void responsesDataErrorsAndLogsReachDartAndEarlyCallsFail() throws Exception {
        // The AssertionError from fail is also caught here, but the cast to FlutterError then
        // throws, so the test still fails.
        try {
            subscribe(SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "W1", "C1"));
            fail("a subscription before configuration");
        } catch (Throwable early) {
            assertEquals("SERVICE", ((FlutterError) early).getCode());
        }
        configure();
        // An empty warehouse id makes the backend answer with an error, which is delivered as a
        // GraphQLErrorResponse carrying the request's session id.
        subscribe(SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "", "C1"));
        DartSide.await("the error", 30, () -> dart.events.stream().anyMatch(event -> event instanceof GraphQLErrorResponse));
        GraphQLErrorResponse error = (GraphQLErrorResponse) dart.events.stream()
                .filter(event -> event instanceof GraphQLErrorResponse).findFirst().get();
        assertEquals("s1", error.getSessionId());
        assertEquals("   • Invalid input: warehouse_id is required", error.getMessage());
        // Request logging reaches Dart as well, in the form of GraphQLLogResponse events.
        assertTrue(dart.events.stream().anyMatch(event -> event instanceof GraphQLLogResponse
                && ((GraphQLLogResponse) event).getMessage().startsWith("------ Apollo Request: OnMissionDashboardSubscription")));
    }

    @Test
    public void networkLossResetsTheSocketsAndSubscriptionsResume() throws Exception {
        configure();
        subscribe(SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "W1", "C1"));
        next(SubscriptionMethod.DASHBOARD);

        network(false);
        // The service logs this line under its tag when the monitor reports the loss; waiting on
        // it orders the rest of the test after the reset.
        DartSide.await("the reset", 10, () -> ShadowLog.getLogsForTag(GraphQLService.TAG).stream()
                .anyMatch(log -> log.msg.equals("NetworkMonitor internet connection down")));
        // No dashboard data arrives while the network is down.
        assertEquals(1, data(SubscriptionMethod.DASHBOARD).size());
        network(true);
        assertEquals(DASHBOARD_W1_C1_U1, next(SubscriptionMethod.DASHBOARD));
        // Two recorded tokens mean that the restored network opened exactly one new connection.
        assertEquals(2, backend.tokens().size());
    }

    /** Starts a subscription and returns the input variable that the backend received for it. */
    private String sent(SubscriptionMethod method, Object request) throws InterruptedException {
        // Uses the same counting scheme as next, applied to the inputs the backend received.
        int seen = backend.inputs().size();
        subscribe(method, request);
        DartSide.await("the subscribe", 30, () -> backend.inputs().size() > seen);
        return backend.inputs().get(seen).toString();
    }

    @Test
    public void variablesAreSentAsTheRequestsSetThem() throws Exception {
        configure();
        assertEquals("{\"warehouse_id\":\"W1\",\"company_id\":\"C1\",\"user_id\":\"U1\"}",
                sent(SubscriptionMethod.DASHBOARD, new SubscriptionDashboardRequest("s1", "U1", "W1", "C1")));
        // With nom set, the expected input carries nom, mission_type, client_id and delivery_date
        // but no status, although the request sets 3. With nom null, as below, it carries status 1
        // and user_id instead, and null fields are left out.
        assertEquals("{\"last_session_id\":\"s0\",\"session_id\":\"s1\",\"page_index\":0,\"page_size\":10,\"company_id\":\"C1\","
                + "\"warehouse_id\":\"W1\",\"client_id\":[\"CL-A\"],\"nom\":\"palettes\",\"mission_type\":[1],\"delivery_date\":20261214}",
                sent(SubscriptionMethod.MISSION_LIST, new SubscriptionMissionListRequest("s0", "s1", "W1", "C1", null, "palettes",
                        Arrays.asList(1L), Arrays.asList("CL-A"), 20261214L, 3L, 0L, 10L)));
        assertEquals("{\"last_session_id\":\"s0\",\"session_id\":\"s1\",\"page_index\":0,\"page_size\":10,\"company_id\":\"C1\","
                + "\"warehouse_id\":\"W1\",\"status\":1,\"user_id\":\"U2\"}",
                sent(SubscriptionMethod.MISSION_LIST, new SubscriptionMissionListRequest("s0", "s1", "W1", "C1", "U2", null,
                        null, null, null, 1L, 0L, 10L)));
    }
}
