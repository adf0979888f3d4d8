package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the shop server's login: the user-data, login and logout endpoints of each locale
 * (their paths taken from appconfiguration.json). Credentials posted as a form (userLogonId,
 * userPassword) are checked against the server's own users file (data/auth/users.json, not served);
 * a good login starts a session kept by the "session" cookie. Every answer is the status of the
 * session's user: "R" with that user's name, named user and counters, or "G" (guest) with none.
 * Logout ends the session and redirects to the redirectURL it is given.
 */
final class AuthEndpoints {

    static final String COOKIE = "session";
    private static final String EXPIRED = COOKIE + "=; Path=/; Expires=Thu, 01 Jan 1970 00:00:00 GMT";

    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    private AuthEndpoints(ShopServer shop) throws IOException {
        for (JsonElement user : JsonParser.parseString(shop.dataFile("auth/users.json")).getAsJsonArray()) {
            users.put(user.getAsJsonObject().get("logonId").getAsString(), user.getAsJsonObject());
        }
        shop.route("/auth/", exchange -> ShopServer.send(exchange, 404, "text/plain", "not found"));
        JsonObject configuration = JsonParser.parseString(shop.dataFile("appconfiguration.json")).getAsJsonObject();
        for (JsonElement locales : configuration.getAsJsonObject("configuration").getAsJsonArray("locales")) {
            for (Map.Entry<String, JsonElement> locale : locales.getAsJsonObject().entrySet()) {
                JsonObject endpoints = locale.getValue().getAsJsonObject();
                shop.route(path(endpoints, "appUserData"), this::userData);
                shop.route(path(endpoints, "login"), this::login);
                shop.route(path(endpoints, "logout"), this::logout);
            }
        }
    }

    /** Registers the endpoints on the shop server. */
    static void register(ShopServer shop) throws IOException {
        new AuthEndpoints(shop);
    }

    private static String path(JsonObject endpoints, String name) {
        return URI.create(endpoints.get(name).getAsString()).getPath();
    }

    /** POST: logs in with the posted credentials; GET: the status of the session's user. */
    private void userData(HttpExchange exchange) throws IOException {
        JsonObject user = "POST".equals(exchange.getRequestMethod()) ? logIn(exchange) : sessionUser(exchange);
        ShopServer.send(exchange, 200, "application/json", status(user, user != null && "POST".equals(exchange.getRequestMethod())));
    }

    /** The shop's login page: a form that posts the credentials to itself. */
    private void login(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            userData(exchange);
            return;
        }
        ShopServer.send(exchange, 200, "text/html", "<html><body><form method=\"post\">"
                + "<input name=\"userLogonId\"><input name=\"userPassword\" type=\"password\">"
                + "<button type=\"submit\">Login</button></form></body></html>");
    }

    private void logout(HttpExchange exchange) throws IOException {
        String session = sessionId(exchange);
        if (session != null) {
            sessions.remove(session);
        }
        exchange.getResponseHeaders().add("Set-Cookie", EXPIRED);
        String redirect = ShopServer.form(exchange.getRequestURI().getRawQuery()).get("redirectURL");
        if (redirect == null) {
            ShopServer.send(exchange, 200, "application/json", status(null, false));
            return;
        }
        exchange.getResponseHeaders().set("Location", redirect);
        ShopServer.send(exchange, 302, "text/plain", "");
    }

    /** A new session for good credentials; otherwise the current session ends. */
    private JsonObject logIn(HttpExchange exchange) throws IOException {
        String old = sessionId(exchange);
        if (old != null) {
            sessions.remove(old);
        }
        Map<String, String> form;
        try (InputStream body = exchange.getRequestBody()) {
            form = ShopServer.form(new String(body.readAllBytes(), StandardCharsets.UTF_8));
        }
        JsonObject user = users.get(form.get("userLogonId"));
        if (user == null || !user.get("password").getAsString().equals(form.get("userPassword"))) {
            exchange.getResponseHeaders().add("Set-Cookie", EXPIRED);
            return null;
        }
        String session = UUID.randomUUID().toString();
        sessions.put(session, user);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Path=/; Secure; HttpOnly");
        return user;
    }

    /** The user of the request's session; a session cookie that names no session is expired. */
    private JsonObject sessionUser(HttpExchange exchange) {
        String session = sessionId(exchange);
        JsonObject user = session == null ? null : sessions.get(session);
        if (session != null && user == null) {
            exchange.getResponseHeaders().add("Set-Cookie", EXPIRED);
        }
        return user;
    }

    static String sessionId(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String cookie : header.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(COOKIE)) {
                return pair[1];
            }
        }
        return null;
    }

    private static String status(JsonObject user, boolean loginSuccessful) {
        JsonObject status = new JsonObject();
        status.addProperty("user-status", user == null ? "G" : "R");
        status.addProperty("loginsuccessfull", loginSuccessful);
        JsonObject counters = user == null ? new JsonObject() : user.getAsJsonObject("counters");
        status.addProperty("basketcount", count(counters, "basket"));
        status.addProperty("wishlistcount", count(counters, "wishlist"));
        status.addProperty("comparisoncount", count(counters, "comparison"));
        status.addProperty("pickupticketcount", count(counters, "pickupTickets"));
        if (user != null) {
            status.addProperty("user-name", URLEncoder.encode(user.get("name").getAsString(), StandardCharsets.UTF_8));
            status.addProperty("nameduser", user.get("namedUser").getAsString());
        }
        return status.toString();
    }

    private static int count(JsonObject counters, String name) {
        return counters.has(name) ? counters.get(name).getAsInt() : 0;
    }
}
