// The app's stand-in server, written from the app's calls: its data and state transitions
// (accounts, tokens, restaurants, orders, pools, subscriptions, locations, mailed codes, pushes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class State {

    static final long ACCESS_TOKEN_MILLIS = 3_600_000;
    static final double ARRIVAL_METERS = 100;
    static final Set<String> VEHICLES = Set.of("BIKE", "EBIKE", "SCOOTER", "CAR");
    static final Set<String> CONNECTION_STATUSES = Set.of(
            "INVITATION_PENDING", "INVITATION_IGNORED", "PENDING_RESTAURANT_ACCEPTANCE", "CONNECTED", "DISCONNECTED");

    /** An HTTP error with the JSON body the app's error parsers read. */
    static final class ApiError extends RuntimeException {
        final int status;
        final JsonObject body;

        ApiError(int status, JsonObject body) {
            super(status + " " + body);
            this.status = status;
            this.body = body;
        }
    }

    static final class User {
        String id, email, password, firstName, lastName, vehicleType, poolVehicle, supportEmail, appUuid, refreshToken;
        boolean guest, verified, deactivated, legalAge;
        JsonElement locale;
        final Map<String, String> connections = new LinkedHashMap<>();
        final List<Order> current = new ArrayList<>();
        final List<Order> next = new ArrayList<>();
    }

    static final class Restaurant {
        String id, name;
        JsonElement location;
    }

    static final class Order {
        String hash, status = "UNASSIGNED", courierId, deliveredAt, notifiedAt;
        Instant assignableUntil;
        boolean arrivalPrompted;
        JsonObject data;
    }

    private record Token(String userId, long expiresAt) {}

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Restaurant> restaurants = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new LinkedHashMap<>();
    private final Map<String, JsonObject> subscriptions = new LinkedHashMap<>();
    private final Map<String, String> pendingCodes = new LinkedHashMap<>();
    private final List<JsonObject> mails = new ArrayList<>();
    private final List<JsonObject> pushes = new ArrayList<>();
    private final List<JsonObject> locations = new ArrayList<>();
    private final Random random = new Random();

    // ---- helpers ----

    static ApiError error(int status, String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("reason", reason);
        return new ApiError(status, body);
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static String required(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isBlank()) throw error(400, "INVALID_PARAMS");
        return s;
    }

    static Double number(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsDouble() : null;
    }

    static JsonObject object(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsBoolean() : fallback;
    }

    static JsonObject ok() {
        return new JsonObject();
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (!u.guest && u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    private User byEmailOrId(String key) {
        User u = users.get(key);
        return u != null ? u : byEmail(key);
    }

    // ---- accounts and tokens ----

    private JsonObject session(User u) {
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, new Token(u.id, System.currentTimeMillis() + ACCESS_TOKEN_MILLIS));
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", token);
        o.addProperty("refreshToken", u.refreshToken);
        o.addProperty("userId", u.id);
        return o;
    }

    /** The user behind "Bearer <token>", or 401 so that the app refreshes its token. */
    User authorize(String header) {
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        Token t = token == null ? null : accessTokens.get(token);
        User u = t == null || t.expiresAt < System.currentTimeMillis() ? null : users.get(t.userId);
        if (u == null) throw error(401, "NOT_AUTHORIZED");
        return u;
    }

    private static void requireSelf(User me, String userId) {
        if (!me.id.equals(userId)) throw error(403, "NOT_AUTHORIZED");
    }

    private User newUser() {
        User u = new User();
        u.id = UUID.randomUUID().toString();
        u.refreshToken = UUID.randomUUID().toString();
        users.put(u.id, u);
        return u;
    }

    private void mailCode(User u, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        pendingCodes.put(purpose + ":" + u.email.toLowerCase(), code);
        JsonObject mail = new JsonObject();
        mail.addProperty("email", u.email);
        mail.addProperty("purpose", purpose);
        mail.addProperty("code", code);
        mail.addProperty("sentAt", now());
        mails.add(mail);
    }

    private boolean takeCode(User u, String purpose, String code) {
        String key = purpose + ":" + u.email.toLowerCase();
        if (code == null || !code.equals(pendingCodes.get(key))) return false;
        pendingCodes.remove(key);
        return true;
    }

    JsonObject login(JsonObject body) {
        User u = byEmail(required(body, "email"));
        if (u == null || !u.password.equals(required(body, "password"))) throw error(401, "NOT_AUTHORIZED");
        if (u.deactivated) {
            ApiError e = error(403, "NOT_AUTHORIZED");
            e.body.addProperty("supportEmail", u.supportEmail);
            throw e;
        }
        if (!u.verified) {
            ApiError e = error(401, "NOT_VERIFIED");
            e.body.addProperty("confirmationMethod", "CODE");
            throw e;
        }
        return session(u);
    }

    JsonObject guest(JsonObject body) {
        String appUuid = required(body, "appUuid");
        for (User u : users.values()) if (u.guest && appUuid.equals(u.appUuid)) return session(u);
        User u = newUser();
        u.guest = true;
        u.verified = true;
        u.appUuid = appUuid;
        u.locale = body.get("locale");
        return session(u);
    }

    JsonObject refresh(JsonObject body) {
        User u = users.get(required(body, "userId"));
        if (u == null || u.deactivated || !u.refreshToken.equals(required(body, "refreshToken"))) {
            throw error(401, "NOT_AUTHORIZED");
        }
        return session(u);
    }

    JsonObject register(JsonObject body) {
        String email = required(body, "email");
        String vehicle = required(body, "vehicleType");
        if (!email.contains("@") || !VEHICLES.contains(vehicle)) throw error(400, "INVALID_PARAMS");
        if (byEmail(email) != null) throw error(409, "INVALID_PARAMS");
        User guest = users.get(str(body, "guestId"));
        // A guest registering keeps its id, so its orders, pools and connections stay with it.
        User u = guest != null && guest.guest ? guest : newUser();
        u.guest = false;
        u.appUuid = null;
        u.verified = false;
        u.email = email;
        u.password = required(body, "password");
        u.firstName = required(body, "firstName");
        u.lastName = required(body, "lastName");
        u.vehicleType = vehicle;
        u.legalAge = bool(body, "legalAge", false);
        u.locale = body.get("locale");
        mailCode(u, "CONFIRM_ACCOUNT");
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("confirmationMethod", "CODE");
        return o;
    }

    JsonObject checkAvailability(String email) {
        if (email == null || email.isBlank()) throw error(400, "INVALID_PARAMS");
        JsonObject o = new JsonObject();
        o.addProperty("available", byEmail(email) == null);
        return o;
    }

    JsonObject confirmAccount(JsonObject body) {
        User u = byEmail(required(body, "email"));
        if (u == null) throw error(401, "NOT_AUTHORIZED");
        if (u.verified) throw error(401, "ALREADY_CONFIRMED");
        if (!takeCode(u, "CONFIRM_ACCOUNT", str(body, "confirmationCode"))) throw error(400, "INVALID_CODE");
        u.verified = true;
        return ok();
    }

    JsonObject resendConfirmation(JsonObject body) {
        User u = byEmail(required(body, "email"));
        if (u == null) throw error(401, "NOT_AUTHORIZED");
        if (u.verified) throw error(401, "ALREADY_CONFIRMED");
        mailCode(u, "CONFIRM_ACCOUNT");
        JsonObject o = new JsonObject();
        o.addProperty("email", u.email);
        return o;
    }

    JsonObject forgotPassword(JsonObject body) {
        String email = required(body, "email");
        User u = byEmail(email);
        // An unknown address gets the same answer, but no mail.
        if (u != null) mailCode(u, "RESET_PASSWORD");
        JsonObject o = new JsonObject();
        o.addProperty("email", email);
        return o;
    }

    JsonObject confirmForgotPassword(JsonObject body) {
        User u = byEmail(required(body, "email"));
        String password = required(body, "password");
        if (u == null) throw error(401, "NOT_AUTHORIZED");
        if (!takeCode(u, "RESET_PASSWORD", str(body, "confirmationCode"))) throw error(401, "INVALID_CODE");
        u.password = password;
        u.verified = true;
        return ok();
    }

    JsonObject deleteUser(User me, String userId) {
        requireSelf(me, userId);
        for (Order o : orders.values()) {
            if (me.id.equals(o.courierId) && !"DELIVERED".equals(o.status)) {
                o.status = "UNASSIGNED";
                o.courierId = null;
            }
        }
        accessTokens.values().removeIf(t -> t.userId.equals(me.id));
        subscriptions.values().removeIf(s -> me.id.equals(str(s, "userId")));
        users.remove(me.id);
        return ok();
    }

    // ---- restaurants ----

    private JsonObject connection(User u, Restaurant r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("name", r.name);
        o.addProperty("status", u.connections.get(r.id));
        return o;
    }

    JsonArray restaurantsOf(User me, String userId) {
        requireSelf(me, userId);
        JsonArray a = new JsonArray();
        me.connections.keySet().forEach(id -> a.add(connection(me, restaurants.get(id))));
        return a;
    }

    JsonObject setConnection(User me, String userId, String restaurantId, JsonObject body) {
        requireSelf(me, userId);
        Restaurant r = restaurants.get(restaurantId);
        if (r == null) throw error(404, "NOT_FOUND");
        String was = me.connections.get(r.id);
        String wanted = required(body, "courierConnectionStatus");
        String next;
        if ("CONNECTED".equals(wanted)) {
            // Accepting an invitation connects; asking on one's own waits for the restaurant.
            next = "INVITATION_PENDING".equals(was) || "INVITATION_IGNORED".equals(was) || "CONNECTED".equals(was)
                    ? "CONNECTED" : "PENDING_RESTAURANT_ACCEPTANCE";
        } else if ("IGNORED".equals(wanted)) {
            if (!"INVITATION_PENDING".equals(was) && !"INVITATION_IGNORED".equals(was)) throw error(409, "INVALID_PARAMS");
            next = "INVITATION_IGNORED";
        } else {
            throw error(400, "INVALID_PARAMS");
        }
        me.connections.put(r.id, next);
        return connection(me, r);
    }

    void invite(User u, Restaurant r, String status) {
        if (status != null && !CONNECTION_STATUSES.contains(status)) throw error(400, "INVALID_PARAMS");
        u.connections.put(r.id, status == null ? "INVITATION_PENDING" : status);
        if (status == null) {
            push(u, "courier_invitation", "New restaurant invitation", r.name + " invites you to deliver for them",
                    "restaurantId", r.id, "restaurantName", r.name);
        }
    }

    // ---- orders and pools ----

    JsonObject restaurantDto(String id) {
        Restaurant r = restaurants.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", r == null ? null : r.name);
        o.add("location", r == null || r.location == null ? null : r.location.deepCopy());
        return o;
    }

    JsonObject orderDto(Order o) {
        JsonObject d = o.data.deepCopy();
        d.addProperty("orderHash", o.hash);
        d.addProperty("status", o.status);
        d.addProperty("deliveredAt", o.deliveredAt);
        d.add("restaurant", restaurantDto(str(d, "restaurantId")));
        JsonElement items = d.get("items");
        if (items != null && items.isJsonArray()) {
            for (JsonElement item : items.getAsJsonArray()) {
                JsonObject it = item.getAsJsonObject();
                it.addProperty("quantity", str(it, "quantity") == null ? "1" : str(it, "quantity"));
            }
        }
        return d;
    }

    private Order order(String hash) {
        Order o = orders.get(hash);
        if (o == null) throw error(404, "ORDER_NOT_FOUND");
        return o;
    }

    private static boolean started(User u) {
        for (Order o : u.current) if (!"ASSIGNED".equals(o.status)) return true;
        return false;
    }

    private static boolean expired(Order o) {
        return o.assignableUntil != null && Instant.now().isAfter(o.assignableUntil);
    }

    /** Fails unless the order is this courier's and not yet delivered. */
    private void requireHeld(User me, Order o) {
        if ("DELIVERED".equals(o.status)) throw error(403, "ORDER_IS_DELIVERED");
        if (o.courierId == null) throw error(403, "INVALID_ORDER_STATUS");
        if (!o.courierId.equals(me.id)) throw error(403, "ASSIGNED_TO_OTHER_COURIER");
    }

    JsonObject getOrder(User me, String hash) {
        Order o = order(hash);
        if (o.courierId != null && !o.courierId.equals(me.id) && !"DELIVERED".equals(o.status)) {
            throw error(403, "ASSIGNED_TO_OTHER_COURIER");
        }
        return orderDto(o);
    }

    JsonObject unassigned(User me) {
        JsonArray list = new JsonArray();
        JsonArray connected = new JsonArray();
        me.connections.forEach((id, status) -> {
            if ("CONNECTED".equals(status)) connected.add(restaurantDto(id));
        });
        for (Order o : orders.values()) {
            String status = me.connections.get(str(o.data, "restaurantId"));
            if ("UNASSIGNED".equals(o.status) && "CONNECTED".equals(status) && !expired(o)) list.add(orderDto(o));
        }
        JsonObject body = new JsonObject();
        body.add("orders", list);
        body.add("restaurants", connected);
        return body;
    }

    JsonObject updateStatus(User me, String hash, JsonObject body) {
        String status = required(body, "status");
        Order o = order(hash);
        switch (status) {
            case "ASSIGNED" -> assign(me, o, true);
            case "UNASSIGNED" -> unassign(me, o);
            case "DELIVERED" -> deliver(me, o);
            default -> throw error(400, "INVALID_PARAMS");
        }
        return orderDto(o);
    }

    void assign(User me, Order o, boolean checkExpiry) {
        if ("DELIVERED".equals(o.status)) throw error(403, "ORDER_IS_DELIVERED");
        if (me.id.equals(o.courierId)) throw error(409, "ALREADY_ASSIGNED_TO_SAME_COURIER");
        if (o.courierId != null) throw error(403, "ASSIGNED_TO_OTHER_COURIER");
        if (checkExpiry && expired(o)) throw error(403, "ORDER_ASSIGNMENT_TIME_EXPIRED");
        o.status = "ASSIGNED";
        o.courierId = me.id;
        // Once the current pool is under way, new orders wait in the next one.
        (started(me) ? me.next : me.current).add(o);
        push(me, "order_assigned", "Order assigned", "Order " + str(o.data, "reference") + " was added to your bag",
                "orderHash", o.hash, "orderReference", str(o.data, "reference"));
    }

    private void unassign(User me, Order o) {
        requireHeld(me, o);
        if ("IN_DELIVERY".equals(o.status)) throw error(409, "DELIVERY_ALREADY_STARTED");
        me.current.remove(o);
        me.next.remove(o);
        o.status = "UNASSIGNED";
        o.courierId = null;
        push(me, "order_unassigned", "Order removed", "Order " + str(o.data, "reference") + " was removed from your bag",
                "orderHash", o.hash, "orderReference", str(o.data, "reference"));
    }

    private void deliver(User me, Order o) {
        requireHeld(me, o);
        if (!me.current.contains(o)) throw error(403, "INVALID_ORDER_STATUS");
        o.status = "DELIVERED";
        o.deliveredAt = now();
        boolean last = me.current.stream().allMatch(x -> "DELIVERED".equals(x.status));
        if (last) {
            push(me, "last_job_marked_as_delivered", "All orders delivered", "Complete your pool", "orderHash", o.hash);
        } else {
            push(me, "job_marked_as_delivered", "Order delivered", "Order " + str(o.data, "reference") + " was delivered");
        }
    }

    JsonObject notifyArrival(User me, String hash) {
        Order o = order(hash);
        requireHeld(me, o);
        o.notifiedAt = now();
        JsonObject body = new JsonObject();
        body.addProperty("notificationTime", o.notifiedAt);
        return body;
    }

    private static String vehicle(JsonObject body) {
        String v = required(body, "vehicleType");
        if (!VEHICLES.contains(v)) throw error(400, "INVALID_PARAMS");
        return v;
    }

    JsonArray startDelivery(User me, JsonObject body) {
        String v = vehicle(body);
        if (me.current.isEmpty()) throw error(403, "INVALID_ORDER_STATUS");
        if (started(me)) throw error(409, "DELIVERY_ALREADY_STARTED");
        me.poolVehicle = v;
        JsonArray list = new JsonArray();
        for (Order o : me.current) {
            o.status = "IN_DELIVERY";
            list.add(orderDto(o));
        }
        push(me, "pool_delivery_started", "Delivery started", me.current.size() + " orders are on their way");
        return list;
    }

    JsonObject updateVehicle(User me, JsonObject body) {
        me.poolVehicle = vehicle(body);
        return ok();
    }

    JsonObject updateSequence(User me, JsonObject body) {
        JsonElement seq = body.get("sequence");
        if (seq == null || !seq.isJsonArray()) throw error(400, "INVALID_PARAMS");
        Set<Order> listed = new LinkedHashSet<>();
        for (JsonElement e : seq.getAsJsonArray()) {
            Order o = e.isJsonPrimitive() ? orders.get(e.getAsString()) : null;
            if (o == null || !me.current.contains(o) || "DELIVERED".equals(o.status) || !listed.add(o)) {
                throw error(400, "INVALID_PARAMS");
            }
        }
        // Delivered jobs stay in front, then the listed order, then any undelivered job not listed.
        List<Order> reordered = new ArrayList<>();
        me.current.stream().filter(o -> "DELIVERED".equals(o.status)).forEach(reordered::add);
        reordered.addAll(listed);
        me.current.stream().filter(o -> !reordered.contains(o)).forEach(reordered::add);
        me.current.clear();
        me.current.addAll(reordered);
        return ok();
    }

    /** The CompletePool result: a PoolErrorCode name, or null on success. */
    String completePool(User me) {
        if (me.current.isEmpty()) return "NO_ORDER_IN_POOL";
        if (!started(me)) return "POOL_DELIVERY_NOT_STARTED";
        if (!me.current.stream().allMatch(o -> "DELIVERED".equals(o.status))) return "NOT_ALL_ORDERS_DELIVERED";
        me.current.clear();
        me.current.addAll(me.next);
        me.next.clear();
        return null;
    }

    // ---- locations ----

    JsonObject uploadLocation(User me, String userId, JsonObject body) {
        requireSelf(me, userId);
        JsonObject c = object(body, "coordinate");
        Double lat = number(c, "latitude"), lng = number(c, "longitude");
        if (lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw error(400, "INVALID_PARAMS");
        JsonObject sample = new JsonObject();
        sample.addProperty("courierId", me.id);
        sample.addProperty("latitude", lat);
        sample.addProperty("longitude", lng);
        sample.add("horizontalAccuracy", body.get("horizontalAccuracy"));
        sample.addProperty("receivedAt", now());
        locations.add(sample);
        // Near a customer of an order in delivery, ask once whether it was delivered.
        for (Order o : me.current) {
            JsonObject at = object(object(o.data, "customer"), "location");
            Double olat = number(at, "latitude"), olng = number(at, "longitude");
            if ("IN_DELIVERY".equals(o.status) && !o.arrivalPrompted && olat != null && olng != null
                    && Routes.meters(lat, lng, olat, olng) <= ARRIVAL_METERS) {
                o.arrivalPrompted = true;
                push(me, "is_order_delivered", "Order delivered?", "Did you deliver order " + str(o.data, "reference") + "?",
                        "orderHash", o.hash, "orderReference", str(o.data, "reference"));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("continueTracking", me.current.stream().anyMatch(o -> !"DELIVERED".equals(o.status)));
        return reply;
    }

    // ---- push subscriptions and the pushes the server would send ----

    JsonObject subscribe(User me, JsonObject body, String language) {
        JsonObject s = body.deepCopy();
        s.addProperty("deviceToken", required(body, "deviceToken"));
        s.addProperty("userId", me.id);
        s.addProperty("language", language);
        for (JsonElement topic : array(s, "topics")) {
            if (!topic.isJsonPrimitive()) throw error(400, "INVALID_PARAMS");
        }
        s.add("topics", array(s, "topics"));
        subscriptions.put(str(s, "deviceToken"), s);
        return ok();
    }

    JsonObject unsubscribe(String deviceToken) {
        // Sent with a stale token after a failed refresh too, so no session is needed.
        subscriptions.remove(deviceToken);
        return ok();
    }

    /** Records a data message; its type is the user's subscribed topic for that event. */
    private void push(User to, String event, String title, String body, String... extra) {
        JsonArray devices = new JsonArray();
        String type = event;
        for (JsonObject s : subscriptions.values()) {
            if (!to.id.equals(str(s, "userId"))) continue;
            devices.add(str(s, "deviceToken"));
            for (JsonElement t : s.getAsJsonArray("topics")) {
                String topic = t.getAsString();
                if (topic.equals(event) || topic.endsWith("." + event)) type = topic;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("title", title);
        data.addProperty("body", body);
        for (int i = 0; i + 1 < extra.length; i += 2) data.addProperty(extra[i], extra[i + 1]);
        JsonObject p = new JsonObject();
        p.addProperty("userId", to.id);
        p.addProperty("event", event);
        p.add("deviceTokens", devices);
        p.add("data", data);
        p.addProperty("sentAt", now());
        pushes.add(p);
    }

    // ---- seeding and inspection ----

    JsonObject seed(JsonObject seed) {
        if (bool(seed, "reset", false)) {
            users.clear(); restaurants.clear(); orders.clear(); accessTokens.clear(); subscriptions.clear();
            pendingCodes.clear(); mails.clear(); pushes.clear(); locations.clear();
        }
        for (JsonElement e : array(seed, "restaurants")) {
            JsonObject j = e.getAsJsonObject();
            Restaurant r = new Restaurant();
            r.id = required(j, "id");
            r.name = str(j, "name") == null ? r.id : str(j, "name");
            r.location = j.get("location");
            restaurants.put(r.id, r);
        }
        for (JsonElement e : array(seed, "users")) {
            JsonObject j = e.getAsJsonObject();
            String id = str(j, "userId");
            User u = id != null ? users.get(id) : byEmail(required(j, "email"));
            if (u == null) {
                u = newUser();
                if (id != null) {
                    users.remove(u.id);
                    u.id = id;
                    users.put(id, u);
                }
            }
            u.email = required(j, "email");
            u.password = required(j, "password");
            u.firstName = str(j, "firstName");
            u.lastName = str(j, "lastName");
            u.vehicleType = str(j, "vehicleType") == null ? "BIKE" : str(j, "vehicleType");
            u.verified = bool(j, "verified", true);
            u.deactivated = bool(j, "deactivated", false);
            u.supportEmail = str(j, "supportEmail");
            if (!u.verified) mailCode(u, "CONFIRM_ACCOUNT");
        }
        for (JsonElement e : array(seed, "invitations")) {
            JsonObject j = e.getAsJsonObject();
            User u = byEmailOrId(required(j, "courier"));
            Restaurant r = restaurants.get(required(j, "restaurantId"));
            if (u == null || r == null) throw error(400, "INVALID_PARAMS");
            invite(u, r, str(j, "status"));
        }
        for (JsonElement e : array(seed, "orders")) {
            JsonObject j = e.getAsJsonObject().deepCopy();
            Order o = new Order();
            o.hash = required(j, "orderHash");
            if (!restaurants.containsKey(required(j, "restaurantId"))) throw error(400, "INVALID_PARAMS");
            String until = str(j, "assignableUntil"), assignee = str(j, "assignedTo"), expected = str(j, "expectedDeliveryTime");
            try {
                o.assignableUntil = until == null ? null : OffsetDateTime.parse(until).toInstant();
                if (expected != null) OffsetDateTime.parse(expected);
            } catch (RuntimeException bad) {
                throw error(400, "INVALID_PARAMS");
            }
            j.remove("assignableUntil");
            j.remove("assignedTo");
            j.remove("status");
            if (str(j, "reference") == null) j.addProperty("reference", o.hash);
            for (JsonElement item : array(j, "items")) {
                String quantity = str(item.getAsJsonObject(), "quantity");
                if (quantity != null && !quantity.trim().matches("\\d+")) throw error(400, "INVALID_PARAMS");
            }
            o.data = j;
            Order replaced = orders.put(o.hash, o);
            users.values().forEach(u -> { u.current.remove(replaced); u.next.remove(replaced); });
            if (assignee != null) {
                User u = byEmailOrId(assignee);
                if (u == null) throw error(400, "INVALID_PARAMS");
                assign(u, o, false);
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("restaurants", restaurants.size());
        counts.addProperty("users", users.size());
        counts.addProperty("orders", orders.size());
        return counts;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonArray codes(String email) {
        return toArray(mails.stream().filter(m -> email == null || email.equalsIgnoreCase(str(m, "email"))).toList());
    }

    JsonArray pushes(String userId) {
        return toArray(pushes.stream().filter(p -> userId == null || userId.equals(str(p, "userId"))).toList());
    }

    JsonArray locations(String userId) {
        return toArray(locations.stream().filter(l -> userId == null || userId.equals(str(l, "courierId"))).toList());
    }

    JsonObject expireTokens() {
        accessTokens.replaceAll((k, t) -> new Token(t.userId, 0));
        JsonObject o = new JsonObject();
        o.add("expired", new JsonPrimitive(accessTokens.size()));
        return o;
    }
}
