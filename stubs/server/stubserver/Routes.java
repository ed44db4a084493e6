// The app's stand-in server, written from the app's calls: the route computation the app asks
// of its maps API (ComputeRoutesRequestBody in, ComputeRoutesResponseBody out), answered with a
// straight line through the given points as an encoded polyline.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class Routes {

    /**
     * The Google Routes API also accepts TRAVEL_MODE_UNSPECIFIED, but this set lacks it, so that
     * value gets a 400 INVALID_ARGUMENT here.
     */
    static final Set<String> TRAVEL_MODES = Set.of("DRIVE", "BICYCLE", "WALK", "TWO_WHEELER", "TRANSIT");

    private Routes() {}

    /** The error body GoogleErrorResponseBody reads: {"error":{"code","message","status"}}. */
    static State.ApiError invalid(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", 400);
        error.addProperty("message", message);
        error.addProperty("status", "INVALID_ARGUMENT");
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new State.ApiError(400, body);
    }

    /**
     * The Google Routes API follows roads, but this stub returns a single route that is a straight
     * line from the origin through each intermediate to the destination, and it carries only the
     * polyline field.
     */
    static JsonObject computeRoutes(JsonObject request) {
        String mode = State.str(request, "travelMode");
        if (mode != null && !TRAVEL_MODES.contains(mode)) throw invalid("Invalid travelMode: " + mode);
        List<double[]> points = new ArrayList<>();
        points.add(point(State.object(request, "origin"), "origin"));
        JsonElement intermediates = request.get("intermediates");
        if (intermediates != null && intermediates.isJsonArray()) {
            for (JsonElement w : intermediates.getAsJsonArray()) {
                points.add(point(w.isJsonObject() ? w.getAsJsonObject() : null, "intermediates"));
            }
        }
        points.add(point(State.object(request, "destination"), "destination"));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("encodedPolyline", encode(points));
        JsonObject route = new JsonObject();
        route.add("polyline", polyline);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject body = new JsonObject();
        body.add("routes", routes);
        return body;
    }

    /** A waypoint's location.latLng; waypoints given by placeId or address alone are not served. */
    private static double[] point(JsonObject waypoint, String field) {
        JsonObject latLng = State.object(State.object(waypoint, "location"), "latLng");
        Double lat = State.number(latLng, "latitude"), lng = State.number(latLng, "longitude");
        if (lat == null || lng == null) throw invalid("Missing " + field + ".location.latLng");
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw invalid("Invalid " + field + " coordinates");
        return new double[] {lat, lng};
    }

    /** Google's encoded polyline algorithm format, five decimals. */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long value, StringBuilder sb) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }
}
