package shopserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the shop server's tracking API (the app's WebTrackingApi under the base URL). It
 * keeps, for each client (the session of the "session" cookie, else "guest"):
 * <ul>
 *   <li>the tracking switches: POST app/tracking/settings?type=notifications|web|prudsys&amp;enabled=true|false;</li>
 *   <li>the counts of events: POST app/tracking/events?event=share_product|service_app;</li>
 *   <li>the web tracking consent that the shop's pages read from the "tracking_consent" cookie:
 *       GET app/tracking/web?enabled=true|false sets the cookie and answers the status kept.</li>
 * </ul>
 * GET app/tracking/settings answers what is kept for the client. Other names or values are refused
 * with 400.
 */
final class TrackingEndpoints {
    static final String PATH = "/app/tracking/";
    private static final List<String> TYPES = List.of("notifications", "web", "prudsys");
    private static final List<String> EVENTS = List.of("share_product", "service_app");

    private final Map<String, JsonObject> clients = new ConcurrentHashMap<>();

    static void register(ShopServer shop) {
        shop.route(PATH, new TrackingEndpoints()::handle);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> query = ShopServer.form(exchange.getRequestURI().getRawQuery());
        JsonObject client = clients.computeIfAbsent(client(exchange), id -> newClient());
        String method = exchange.getRequestMethod();
        synchronized (client) {
            if (name.equals("settings") && method.equals("GET")) {
                ShopServer.send(exchange, 200, "application/json", client.toString());
            } else if (name.equals("settings") && method.equals("POST")
                    && TYPES.contains(query.get("type")) && isBoolean(query.get("enabled"))) {
                client.getAsJsonObject("settings").addProperty(query.get("type"), Boolean.parseBoolean(query.get("enabled")));
                ShopServer.send(exchange, 200, "application/json", client.getAsJsonObject("settings").toString());
            } else if (name.equals("events") && method.equals("POST") && EVENTS.contains(query.get("event"))) {
                JsonObject events = client.getAsJsonObject("events");
                String event = query.get("event");
                events.addProperty(event, events.has(event) ? events.get(event).getAsInt() + 1 : 1);
                ShopServer.send(exchange, 200, "application/json", events.toString());
            } else if (name.equals("web") && method.equals("GET") && isBoolean(query.get("enabled"))) {
                boolean enabled = Boolean.parseBoolean(query.get("enabled"));
                client.addProperty("webConsent", enabled);
                exchange.getResponseHeaders().add("Set-Cookie", "tracking_consent=" + enabled + "; Path=/; Secure");
                JsonObject status = new JsonObject();
                status.addProperty("tracking", enabled);
                ShopServer.send(exchange, 200, "application/json", status.toString());
            } else {
                ShopServer.send(exchange, 400, "application/json", "{\"message\":\"Bad request\"}");
            }
        }
    }

    private static JsonObject newClient() {
        JsonObject client = new JsonObject();
        client.add("settings", new JsonObject());
        client.add("events", new JsonObject());
        return client;
    }

    private static boolean isBoolean(String value) {
        return "true".equals(value) || "false".equals(value);
    }

    /** The session of the request's "session" cookie (AuthEndpoints), else "guest". */
    private static String client(HttpExchange exchange) {
        String session = AuthEndpoints.sessionId(exchange);
        return session == null ? "guest" : session;
    }
}
