// The app's stand-in server, written from the app's calls: HTTP plumbing and the routes of the
// app's REST interfaces, its GraphQL endpoint, the route computation and the admin API for runs
// and tests. Listens on 127.0.0.1 only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state = new State();
    private boolean verbose;

    private StubServer(HttpServer http) {
        this.http = http;
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String seed = null;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--seed")) seed = args[i + 1];
            else throw new IllegalArgumentException("Usage: StubServer [--port N] [--seed FILE]");
        }
        StubServer server = start(port);
        server.verbose = true;
        if (seed != null) {
            synchronized (server.state) {
                server.state.seed(JsonParser.parseString(Files.readString(Path.of(seed))).getAsJsonObject());
            }
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stub server listening on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        int status = 200;
        JsonElement reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (state) {
                reply = route(method, path, query(ex.getRequestURI().getRawQuery()), body, ex);
            }
        } catch (RuntimeException e) {
            State.ApiError error = e instanceof State.ApiError api ? api
                    : e instanceof JsonParseException || e instanceof IllegalStateException
                    || e instanceof UnsupportedOperationException ? State.error(400, "INVALID_PARAMS")
                    : State.error(500, "INTERNAL_SERVER_ERROR");
            if (error.status == 500) e.printStackTrace();
            status = error.status;
            reply = path.equals("/graphql") ? GraphQl.errors(State.str(error.body, "reason")) : error.body;
        }
        if (verbose) System.out.println(method + " " + path + " -> " + status);
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            q.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject json(String body) {
        JsonElement e = body.isBlank() ? null : JsonParser.parseString(body);
        if (e == null || !e.isJsonObject()) throw State.error(400, "INVALID_PARAMS");
        return e.getAsJsonObject();
    }

    /**
     * Matches a path against a pattern such as "/v1/orders/{}/notify"; returns the decoded
     * segments that stand in the braces, or null when method or path differ.
     */
    private static String[] match(String method, String path, String wantedMethod, String pattern) {
        if (!method.equals(wantedMethod)) return null;
        String[] p = pattern.split("/", -1), s = path.split("/", -1);
        if (p.length != s.length) return null;
        String[] args = new String[p.length];
        int n = 0;
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("{}")) {
                if (s[i].isEmpty()) return null;
                args[n++] = decode(s[i].replace("+", "%2B"));
            } else if (!p[i].equals(s[i])) {
                return null;
            }
        }
        return java.util.Arrays.copyOf(args, n);
    }

    private JsonElement route(String m, String path, Map<String, String> q, String body, HttpExchange ex) {
        State st = state;
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String[] a;
        // Accounts (AuthApi)
        if (match(m, path, "POST", "/v1/auth/login") != null) return st.login(json(body));
        if (match(m, path, "POST", "/v1/auth/guest") != null) return st.guest(json(body));
        if (match(m, path, "POST", "/v1/auth/refresh-token") != null) return st.refresh(json(body));
        if (match(m, path, "POST", "/v1/auth/register") != null) return st.register(json(body));
        if (match(m, path, "GET", "/v1/auth/check-availability") != null) return st.checkAvailability(q.get("email"));
        if (match(m, path, "POST", "/v1/auth/confirm-account") != null) return st.confirmAccount(json(body));
        if (match(m, path, "POST", "/v1/auth/resend-confirmation") != null) return st.resendConfirmation(json(body));
        if (match(m, path, "POST", "/v1/auth/forgot-password") != null) return st.forgotPassword(json(body));
        if (match(m, path, "PUT", "/v1/auth/confirm-forgot-password") != null) return st.confirmForgotPassword(json(body));
        if ((a = match(m, path, "DELETE", "/v1/auth/users/{}")) != null) return st.deleteUser(st.authorize(auth), a[0]);
        // Orders and pool (DeliveryApi); the courier is the token's user, whatever courierId says
        if (match(m, path, "GET", "/v1/orders/unassigned") != null) return st.unassigned(st.authorize(auth));
        if ((a = match(m, path, "GET", "/v1/orders/{}")) != null) return st.getOrder(st.authorize(auth), a[0]);
        if ((a = match(m, path, "PUT", "/v1/orders/{}")) != null) return st.updateStatus(st.authorize(auth), a[0], json(body));
        if ((a = match(m, path, "POST", "/v1/orders/{}/notify")) != null) return st.notifyArrival(st.authorize(auth), a[0]);
        if (match(m, path, "PUT", "/v1/pool/start-delivery") != null) return st.startDelivery(st.authorize(auth), json(body));
        if (match(m, path, "PUT", "/v1/pool/vehicle") != null) return st.updateVehicle(st.authorize(auth), json(body));
        if (match(m, path, "PUT", "/v1/pool/sequence") != null) return st.updateSequence(st.authorize(auth), json(body));
        // Restaurant connections (RalmeRixApi) and location samples
        if ((a = match(m, path, "GET", "/v1/couriers/{}/restaurants")) != null) return st.restaurantsOf(st.authorize(auth), a[0]);
        if ((a = match(m, path, "PUT", "/v1/couriers/{}/restaurants/{}")) != null) {
            return st.setConnection(st.authorize(auth), a[0], a[1], json(body));
        }
        if ((a = match(m, path, "PUT", "/v1/couriers/{}/location")) != null) {
            return st.uploadLocation(st.authorize(auth), a[0], json(body));
        }
        // Push subscriptions (NotificationApi)
        if (match(m, path, "POST", "/v1/notification/subscriptions") != null) {
            return st.subscribe(st.authorize(auth), json(body), ex.getRequestHeaders().getFirst("Accept-Language"));
        }
        if ((a = match(m, path, "DELETE", "/v1/notification/subscriptions/{}")) != null) return st.unsubscribe(a[0]);
        // GraphQL and the maps route computation
        if (match(m, path, "POST", "/graphql") != null) {
            State.User me = st.authorize(auth);
            return GraphQl.handle(st, me, JsonParser.parseString(body));
        }
        if (match(m, path, "POST", "/directions/v2:computeRoutes") != null) return Routes.computeRoutes(json(body));
        // Admin API for runs and tests
        if (match(m, path, "POST", "/admin/seed") != null) return st.seed(json(body));
        if (match(m, path, "GET", "/admin/codes") != null) return st.codes(q.get("email"));
        if (match(m, path, "GET", "/admin/pushes") != null) return st.pushes(q.get("userId"));
        if (match(m, path, "GET", "/admin/locations") != null) return st.locations(q.get("userId"));
        if (match(m, path, "POST", "/admin/expire-tokens") != null) return st.expireTokens();
        throw State.error(404, "NOT_FOUND");
    }
}
