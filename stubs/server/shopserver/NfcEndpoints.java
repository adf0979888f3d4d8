package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the product API that NFC scans ask (NfcApi): a barcode's article ids, and the product
 * data of articles, from data/nfc/products.json. Every call must carry one of the file's API keys in
 * the x-api-key header; any other key is refused with 403.
 */
final class NfcEndpoints {
    private static final String DATA = "nfc/products.json";
    private static final String MAPPING = "/v1/car-nfc/rest/NfcEslArticleMapping/";
    private static final String PRODUCTS = "/v1/car-nice-api/rest/awesome/";

    private final ShopServer shop;

    private NfcEndpoints(ShopServer shop) {
        this.shop = shop;
    }

    static void register(ShopServer shop) {
        NfcEndpoints endpoints = new NfcEndpoints(shop);
        shop.route(MAPPING, endpoints::articleMapping);
        shop.route(PRODUCTS, endpoints::productData);
    }

    private JsonObject data(HttpExchange exchange) throws IOException {
        JsonObject data = JsonParser.parseString(shop.dataFile(DATA)).getAsJsonObject();
        String key = exchange.getRequestHeaders().getFirst("x-api-key");
        for (JsonElement accepted : data.getAsJsonArray("apiKeys")) {
            if (accepted.getAsString().equals(key)) {
                return data;
            }
        }
        ShopServer.send(exchange, 403, "application/json", "{\"message\":\"Forbidden\"}");
        return null;
    }

    /** GET .../NfcEslArticleMapping/{barcode}: the barcode's article ids, none for an unknown one. */
    private void articleMapping(HttpExchange exchange) throws IOException {
        JsonObject data = data(exchange);
        if (data == null) return;
        String barcode = exchange.getRequestURI().getPath().substring(MAPPING.length());
        JsonElement ids = data.getAsJsonObject("articleMappings").get(barcode);
        JsonObject mapping = new JsonObject();
        mapping.add("articleIds", ids == null ? new JsonArray() : ids);
        ShopServer.send(exchange, 200, "application/json", mapping.toString());
    }

    /** GET .../awesome/{shop}/{locale}?products=id[,id...]: the known products' data by article id. */
    private void productData(HttpExchange exchange) throws IOException {
        JsonObject data = data(exchange);
        if (data == null) return;
        JsonObject products = data.getAsJsonObject("products");
        JsonObject found = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (!parameter.startsWith("products=")) continue;
            String value = URLDecoder.decode(parameter.substring("products=".length()), StandardCharsets.UTF_8.name());
            for (String id : value.split(",")) {
                if (products.has(id)) found.add(id, products.get(id));
            }
        }
        ShopServer.send(exchange, 200, "application/json", found.toString());
    }
}
