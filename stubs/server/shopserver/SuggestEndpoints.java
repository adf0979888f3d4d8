package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.NoSuchFileException;
import java.util.Locale;

/**
 * The shop server's search suggestions (stand-in for its FACT-Finder suggest service):
 * GET rest/v4/suggest/{channel}?query=... answers, as a JSON array, those of the channel's search
 * terms and category queries (data/suggest/{channel}.json) that have a word starting with the query,
 * ignoring case. A channel without a list is not found; a blank query finds nothing.
 */
final class SuggestEndpoints implements HttpHandler {

    static final String PATH = "/rest/v4/suggest/";

    private final ShopServer shop;

    SuggestEndpoints(ShopServer shop) {
        this.shop = shop;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String channel = exchange.getRequestURI().getPath().substring(PATH.length());
        String query = parameter(exchange.getRequestURI().getRawQuery(), "query").trim().toLowerCase(Locale.ROOT);
        JsonArray all;
        try {
            all = channel.matches("[\\w-]+")
                    ? JsonParser.parseString(shop.dataFile("suggest/" + channel + ".json")).getAsJsonArray() : null;
        } catch (NoSuchFileException unknownChannel) {
            all = null;
        }
        if (all == null) {
            ShopServer.send(exchange, 404, "text/plain", "unknown channel");
            return;
        }
        JsonArray found = new JsonArray();
        for (JsonElement suggestion : all) {
            String name = suggestion.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && (name.startsWith(query) || name.contains(" " + query))) {
                found.add(suggestion);
            }
        }
        ShopServer.send(exchange, 200, "application/json", found.toString());
    }

    private static String parameter(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }
}
