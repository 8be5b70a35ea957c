/* Stand-in for the company's GraphQL backend, which cannot be had here: a subscription server on
 * loopback over mockwebserver's WebSocket, speaking graphql-transport-ws. It reads and records the
 * Bearer token of each connection_init (a connection without one is refused) and the Authorization
 * header of each upgrade, answers ping with pong, and answers the three subscriptions
 * (missionDashboard, missionList, missionImportant) by computing them from the variables and the
 * missions of missions.json beside this file. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class GraphQLBackend implements Closeable {
    /** The statuses in the order of the dashboard's counts; a list request's status is an index here. */
    public static final List<String> STATUSES = Arrays.asList("un_assigned", "assigned", "in_progress", "completed", "pending");

    private static final Gson GSON = new Gson();

    private final MockWebServer server = new MockWebServer();
    private final List<Mission> missions;
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private final List<String> upgrades = new CopyOnWriteArrayList<>();
    private final List<JsonObject> inputs = new CopyOnWriteArrayList<>();

    public GraphQLBackend() throws IOException {
        try (Reader reader = new InputStreamReader(GraphQLBackend.class.getResourceAsStream("missions.json"), StandardCharsets.UTF_8)) {
            missions = Arrays.asList(GSON.fromJson(reader, Mission[].class));
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                upgrades.add(request.getHeader("Authorization"));
                // The delay stands for a real network's latency: over loopback the handshake can
                // finish before Apollo 4.4.2 has stored its new socket, and its onOpen then fails.
                return new MockResponse()
                        .setHeadersDelay(100, TimeUnit.MILLISECONDS)
                        .setHeader("Sec-WebSocket-Protocol", "graphql-transport-ws")
                        .withWebSocketUpgrade(new Connection());
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/graphql";
    }

    public String wsUrl() {
        return httpUrl().replaceFirst("^http", "ws");
    }

    /** The token of each accepted connection, in the order the connections were made. */
    public List<String> tokens() {
        return tokens;
    }

    /** The Authorization header of each WebSocket upgrade, in the order they came. */
    public List<String> upgrades() {
        return upgrades;
    }

    /** The input variable of each subscribe, in the order they came. */
    public List<JsonObject> inputs() {
        return inputs;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private final class Connection extends WebSocketListener {
        private boolean acknowledged;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // No timer starts here, so a socket that never sends connection_init stays open; a
            // graphql-transport-ws server closes such a socket with 4408 once its init timeout
            // passes.
            log("connection opened");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Text that is not a JSON object throws here instead of closing the socket with 4400,
            // which graphql-transport-ws asks for on an invalid message.
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String type = string(message, "type");
            // A repeated connection_init on one socket is accepted again and its token recorded
            // twice, whereas graphql-transport-ws closes the socket with 4429 on a second init.
            if ("connection_init".equals(type)) {
                JsonObject payload = object(message, "payload");
                String authorization = payload == null ? null : string(payload, "Authorization");
                String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
                if (token.isEmpty()) {
                    log("connection refused: no Bearer token");
                    webSocket.close(4403, "Forbidden");
                    return;
                }
                tokens.add(token);
                acknowledged = true;
                log("connection " + tokens.size() + " accepted with token " + token);
                webSocket.send("{\"type\":\"connection_ack\"}");
            } else if ("ping".equals(type)) {
                webSocket.send("{\"type\":\"pong\"}");
            } else if ("subscribe".equals(type)) {
                if (!acknowledged) {
                    webSocket.close(4401, "Unauthorized");
                    return;
                }
                JsonObject payload = object(message, "payload");
                String query = string(payload, "query");
                JsonObject variables = object(payload, "variables");
                JsonObject input = variables == null ? null : object(variables, "input");
                inputs.add(input == null ? new JsonObject() : input);
                JsonObject next = new JsonObject();
                next.addProperty("id", string(message, "id"));
                next.addProperty("type", "next");
                next.add("payload", answer(query, input == null ? new JsonObject() : input));
                log("subscribe " + string(payload, "operationName") + " " + input + " -> " + next.get("payload"));
                webSocket.send(next.toString());
            } else if ("complete".equals(type)) {
                log("complete " + string(message, "id"));
            } else if (!"pong".equals(type)) {
                webSocket.close(4400, "Unknown message type " + type);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            log("connection closed by the client: " + code + " " + reason);
            webSocket.close(1000, null);
        }
    }

    /** Computes a subscription's payload: {data} or, for input it cannot serve, {data: null, errors}. */
    private JsonObject answer(String query, JsonObject input) {
        JsonObject data = new JsonObject();
        try {
            if (query.contains("missionDashboard(")) {
                data.add("missionDashboard", dashboard(input));
            } else if (query.contains("missionList(")) {
                data.add("missionList", missionList(input));
            } else if (query.contains("missionImportant(")) {
                data.add("missionImportant", missionImportant(input));
            } else {
                throw new IllegalArgumentException("Unknown subscription");
            }
        } catch (IllegalArgumentException invalid) {
            JsonObject error = new JsonObject();
            error.addProperty("message", invalid.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject payload = new JsonObject();
            payload.add("data", JsonNull.INSTANCE);
            payload.add("errors", errors);
            return payload;
        }
        JsonObject payload = new JsonObject();
        payload.add("data", data);
        return payload;
    }

    private JsonObject dashboard(JsonObject input) {
        List<Mission> visible = select(input, mission -> true);
        JsonObject counts = new JsonObject();
        for (String status : STATUSES) {
            counts.addProperty(status, visible.stream().filter(mission -> mission.status.equals(status)).count());
        }
        return counts;
    }

    private JsonObject missionList(JsonObject input) {
        required(input, "session_id");
        String nom = string(input, "nom");
        Integer status = integer(input, "status");
        Integer deliveryDate = integer(input, "delivery_date");
        JsonArray missionTypes = array(input, "mission_type");
        JsonArray clientIds = array(input, "client_id");
        List<Mission> found = select(input, mission ->
                (status == null || STATUSES.indexOf(mission.status) == status)
                        && (nom == null || mission.mission_name.toLowerCase(Locale.ROOT).contains(nom.toLowerCase(Locale.ROOT)))
                        && (missionTypes == null || missionTypes.contains(new JsonPrimitive(mission.mission_type)))
                        && (clientIds == null || clientIds.contains(new JsonPrimitive(mission.client_id)))
                        && (deliveryDate == null || mission.delivery_date == deliveryDate));
        Integer pageIndex = integer(input, "page_index");
        Integer pageSize = integer(input, "page_size");
        int page = pageIndex == null ? 0 : pageIndex;
        int size = pageSize == null ? found.size() : pageSize;
        if (page < 0 || size < 0) {
            throw new IllegalArgumentException("page_index and page_size must not be negative");
        }
        JsonArray rows = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) {
            rows.add(row(found.get(i)));
        }
        JsonObject list = new JsonObject();
        list.add("missions", rows);
        // The first page replaces the Dart side's list (0); a later page is appended to it (1).
        list.addProperty("refresh_type", page == 0 ? 0 : 1);
        return list;
    }

    private JsonObject missionImportant(JsonObject input) {
        String user = required(input, "user_id");
        List<Mission> mine = select(input, mission -> mission.isAssignedTo(user));
        JsonObject important = new JsonObject();
        for (String status : Arrays.asList("in_progress", "assigned")) {
            for (Mission mission : mine) {
                if (mission.status.equals(status)) {
                    important.addProperty("id", mission.id);
                    important.add("error", JsonNull.INSTANCE);
                    return important;
                }
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", "NOT_FOUND");
        error.addProperty("message", "No mission in progress or assigned for user " + user);
        important.addProperty("id", "");
        important.add("error", error);
        return important;
    }

    /**
     * The missions of the input's warehouse and company that pass the filter; with a user_id, only
     * the user's missions and the unassigned ones.
     */
    private List<Mission> select(JsonObject input, Predicate<Mission> filter) {
        String warehouse = required(input, "warehouse_id");
        String company = required(input, "company_id");
        String user = string(input, "user_id");
        List<Mission> selected = new ArrayList<>();
        for (Mission mission : missions) {
            if (mission.warehouse_id.equals(warehouse) && mission.company_id.equals(company)
                    && (user == null || mission.isAssignedTo(user) || mission.assignees == null || mission.assignees.isEmpty())
                    && filter.test(mission)) {
                selected.add(mission);
            }
        }
        return selected;
    }

    private static JsonObject row(Mission mission) {
        JsonObject row = new JsonObject();
        row.addProperty("id", mission.id);
        row.addProperty("mission_type", mission.mission_type);
        row.addProperty("status", mission.status);
        row.addProperty("mission_name", mission.mission_name);
        row.addProperty("client_code_name", mission.client_code_name);
        row.addProperty("total_pieces", mission.total_pieces);
        row.add("package_level", GSON.toJsonTree(mission.package_level));
        JsonArray assignees = null;
        if (mission.assignees != null) {
            assignees = new JsonArray();
            for (Assignee assignee : mission.assignees) {
                JsonObject item = new JsonObject();
                item.addProperty("name", assignee.name);
                item.addProperty("pre_name", assignee.pre_name);
                assignees.add(item);
            }
        }
        row.add("assignees", assignees == null ? JsonNull.INSTANCE : assignees);
        return row;
    }

    private static String required(JsonObject input, String name) {
        String value = string(input, name);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Invalid input: " + name + " is required");
        }
        return value;
    }

    /** The named member, or null where it is missing or JSON null. */
    private static JsonElement value(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = value(object, name);
        return value == null ? null : value.getAsString();
    }

    private static Integer integer(JsonObject object, String name) {
        JsonElement value = value(object, name);
        return value == null ? null : value.getAsInt();
    }

    private static JsonObject object(JsonObject object, String name) {
        JsonElement value = value(object, name);
        return value == null ? null : value.getAsJsonObject();
    }

    private static JsonArray array(JsonObject object, String name) {
        JsonElement value = value(object, name);
        return value == null ? null : value.getAsJsonArray();
    }

    private static final class Mission {
        String id;
        String warehouse_id;
        String company_id;
        String client_id;
        int mission_type;
        String status;
        String mission_name;
        String client_code_name;
        int total_pieces;
        List<String> package_level;
        List<Assignee> assignees;
        int delivery_date;

        boolean isAssignedTo(String user) {
            return assignees != null && assignees.stream().anyMatch(assignee -> assignee.user_id.equals(user));
        }
    }

    private static final class Assignee {
        String user_id;
        String name;
        String pre_name;
    }
}
