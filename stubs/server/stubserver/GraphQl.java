// The app's stand-in server, written from the app's calls: the two GraphQL operations the app
// sends (query DeliveryPools, mutation CompletePool), answered in the JSON shape its generated
// response adapters read, with __typename on every object they dispatch on.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GraphQl {

    /** The operation ids the app declares, for requests that carry only a persisted-query hash. */
    static final String DELIVERY_POOLS_ID = "c3ce122c99fe6f1629159b33b20b05964be7afe32589770d06515a7120bf057d";
    static final String COMPLETE_POOL_ID = "b9133a56a001a7be575a3c431711722697f316414f32c4109017880ec49d1dd6";
    private static final Pattern OPERATION = Pattern.compile("\\b(query|mutation)\\s+(\\w+)");

    private GraphQl() {}

    /** One request, or a batch as a JSON array. */
    static JsonElement handle(State state, State.User me, JsonElement body) {
        if (!body.isJsonArray()) return operation(state, me, body.getAsJsonObject());
        JsonArray replies = new JsonArray();
        body.getAsJsonArray().forEach(op -> replies.add(operation(state, me, op.getAsJsonObject())));
        return replies;
    }

    static JsonObject errors(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.add("errors", errors);
        return reply;
    }

    /**
     * Unlike a GraphQL server, which parses and validates the query and returns only the fields it
     * selects, under their aliases, this stub picks the reply by operation name or hash alone. It
     * ignores the rest of the query text and any variables, and always builds the same fixed
     * objects.
     */
    private static JsonObject operation(State state, State.User me, JsonObject request) {
        String query = State.str(request, "query");
        String name = State.str(request, "operationName");
        String hash = State.str(State.object(State.object(request, "extensions"), "persistedQuery"), "sha256Hash");
        if (name == null && query != null) {
            Matcher m = OPERATION.matcher(query);
            if (m.find()) name = m.group(2);
        }
        JsonObject data = new JsonObject();
        if ("DeliveryPools".equals(name) || DELIVERY_POOLS_ID.equals(hash)) {
            data.add("courier", courier(state, me));
        } else if ("CompletePool".equals(name) || COMPLETE_POOL_ID.equals(hash)) {
            data.add("completePool", completePool(state, me));
        } else {
            return errors(query == null && hash != null ? "PersistedQueryNotFound" : "Unknown operation: " + name);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject completePool(State state, State.User me) {
        String reason = state.completePool(me);
        JsonObject result = new JsonObject();
        if (reason == null) {
            result.addProperty("__typename", "PoolMutationSuccessResponse");
            result.addProperty("mutationTime", State.now());
        } else {
            result.addProperty("__typename", "PoolMutationError");
            result.addProperty("reason", reason);
        }
        return result;
    }

    /** Always CourierData: the token has already identified the courier. */
    private static JsonObject courier(State state, State.User me) {
        JsonObject result = new JsonObject();
        JsonObject pools = new JsonObject();
        pools.add("currentPool", pool(state, me.current));
        pools.add("nextPool", pool(state, me.next));
        JsonObject courier = new JsonObject();
        courier.add("pools", pools);
        result.addProperty("__typename", "CourierData");
        result.add("courier", courier);
        return result;
    }

    private static JsonObject pool(State state, List<State.Order> orders) {
        JsonArray jobs = new JsonArray();
        for (int i = 0; i < orders.size(); i++) {
            State.Order o = orders.get(i);
            JsonObject job = new JsonObject();
            job.addProperty("deliveredAt", o.deliveredAt);
            job.addProperty("sequence", i + 1);
            job.addProperty("status", "ASSIGNED".equals(o.status) ? "READY_FOR_DELIVERY" : o.status);
            job.add("order", order(state, o));
            jobs.add(job);
        }
        JsonObject pool = typed("Pool");
        pool.add("jobs", jobs);
        return pool;
    }

    private static JsonObject typed(String typename) {
        JsonObject o = new JsonObject();
        o.addProperty("__typename", typename);
        return o;
    }

    private static String text(JsonObject o, String key) {
        String s = State.str(o, key);
        return s == null ? "" : s;
    }

    private static JsonElement location(JsonElement from) {
        if (from == null || !from.isJsonObject()) return JsonNull.INSTANCE;
        JsonObject l = typed("Location");
        l.add("latitude", from.getAsJsonObject().get("latitude"));
        l.add("longitude", from.getAsJsonObject().get("longitude"));
        return l;
    }

    /** Copies the given string fields of a nested object, or null when it is absent. */
    private static JsonElement strings(JsonObject from, String typename, String... fields) {
        if (from == null) return JsonNull.INSTANCE;
        JsonObject o = typed(typename);
        for (String f : fields) o.addProperty(f, State.str(from, f));
        return o;
    }

    private static JsonObject order(State state, State.Order o) {
        JsonObject d = o.data;
        JsonObject order = typed("Order");
        order.addProperty("hash", o.hash);
        order.addProperty("reference", text(d, "reference"));
        JsonObject restaurant = new JsonObject();
        JsonObject r = state.restaurantDto(State.str(d, "restaurantId"));
        restaurant.add("id", r.get("id"));
        restaurant.add("location", location(r.get("location")));
        order.add("restaurant", restaurant);
        order.addProperty("comment", State.str(d, "comment"));
        order.addProperty("hasAlcohol", State.bool(d, "hasAlcohol", false));
        order.addProperty("expectedDeliveryTime", State.str(d, "expectedDeliveryTime"));

        JsonObject c = State.object(d, "customer");
        JsonObject a = State.object(c, "address");
        JsonObject address = typed("Address");
        for (String f : new String[] {"city", "postcode", "streetName", "streetNumber"}) address.addProperty(f, text(a, f));
        address.addProperty("companyName", State.str(a, "companyName"));
        address.add("buildingInfo", strings(State.object(a, "buildingInfo"), "BuildingInfo", "accessCode", "apartmentName",
                "block", "door", "doorbell", "entrance", "flatNumber", "floor", "houseName", "intercom", "residenceType"));
        address.add("flightInfo", strings(State.object(a, "flightInfo"), "FlightInfo",
                "arriveAt", "departureFrom", "flightDate", "flightNumber", "seatNumber"));
        JsonObject customer = typed("Customer");
        customer.add("address", address);
        customer.addProperty("lastName", text(c, "lastName"));
        customer.add("location", location(c == null ? null : c.get("location")));
        customer.addProperty("phone", State.str(c, "phone"));
        customer.addProperty("placeId", State.str(c, "placeId"));
        order.add("customer", customer);

        JsonArray items = new JsonArray();
        JsonElement given = d.get("items");
        if (given != null && given.isJsonArray()) {
            for (JsonElement e : given.getAsJsonArray()) {
                JsonObject i = e.getAsJsonObject();
                JsonObject item = typed("OrderItem");
                item.addProperty("name", text(i, "name"));
                String quantity = State.str(i, "quantity");
                item.addProperty("quantity", quantity == null ? 1 : Integer.parseInt(quantity.trim()));
                JsonArray additions = new JsonArray();
                JsonElement adds = i.get("additions");
                if (adds != null && adds.isJsonArray()) {
                    for (JsonElement add : adds.getAsJsonArray()) {
                        JsonObject name = new JsonObject();
                        name.addProperty("name", text(add.getAsJsonObject(), "name"));
                        additions.add(name);
                    }
                }
                item.add("additions", additions);
                items.add(item);
            }
        }
        order.add("items", items);

        JsonObject p = State.object(d, "payment");
        JsonObject payment = typed("Payment");
        payment.addProperty("currencyCode", text(p, "currencyCode"));
        payment.addProperty("status", State.str(p, "status") == null ? "UNPAID" : State.str(p, "status"));
        Double total = State.number(p, "totalAmount");
        payment.addProperty("totalAmount", total == null ? 0 : total);
        order.add("payment", payment);
        return order;
    }
}
