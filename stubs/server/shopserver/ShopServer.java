package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

/**
 * Stand-in for the shop's server, which can't be had here. It serves the app on this machine over
 * HTTPS (TLS 1.2, which the app's HTTP client requires) from the data files in stubs/server/data:
 * each file is served at its own path, with "{base}" replaced by this server's base URL, so that
 * the URLs inside the configuration point back here. Endpoints that do more than serve a file are
 * registered with {@link #route}. Every request is recorded, so that a test can see what was sent.
 *
 * Settings (system properties): shop.port (8443), shop.data (stubs/server/data), shop.keystore and
 * shop.keystore.password (the PKCS12 key store that the build writes to target/standin).
 */
public final class ShopServer {

    public static final String HOST = "localhost";

    private final HttpsServer server;
    private final Path data;
    private final String baseUrl;
    private final Map<String, HttpHandler> routes = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private ShopServer(int port, Path data) throws Exception {
        this.data = data;
        this.baseUrl = "https://" + HOST + ":" + port + "/";
        server = HttpsServer.create(new InetSocketAddress(HOST, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()) {
            @Override
            public void configure(HttpsParameters params) {
                SSLParameters parameters = getSSLContext().getDefaultSSLParameters();
                parameters.setProtocols(new String[]{"TLSv1.2"});
                params.setSSLParameters(parameters);
            }
        });
        server.createContext("/", this::handle);
        route(SuggestEndpoints.PATH, new SuggestEndpoints(this));
        AuthEndpoints.register(this);
        NfcEndpoints.register(this);
        TrackingEndpoints.register(this);
        route(ImageEndpoints.PATH, new ImageEndpoints(data));
    }

    /** Starts the server with the settings from the system properties. */
    public static ShopServer start() {
        try {
            ShopServer shop = new ShopServer(Integer.getInteger("shop.port", 8443),
                    Paths.get(System.getProperty("shop.data", "stubs/server/data")));
            shop.server.start();
            return shop;
        } catch (Exception e) {
            throw new IllegalStateException("The shop server stand-in did not start", e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** The requests received so far, each as "METHOD /path?query". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Registers a handler for the requests whose path starts with the given prefix. */
    public void route(String pathPrefix, HttpHandler handler) {
        routes.put(pathPrefix, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        try {
            for (Map.Entry<String, HttpHandler> route : routes.entrySet()) {
                if (path.startsWith(route.getKey())) {
                    route.getValue().handle(exchange);
                    return;
                }
            }
            Path file = data.resolve(path.substring(1)).normalize();
            if (!file.startsWith(data) || !Files.isRegularFile(file)) {
                send(exchange, 404, "text/plain", "not found");
                return;
            }
            send(exchange, 200, "application/json", dataFile(path.substring(1)));
        } finally {
            exchange.close();
        }
    }

    /** A data file's text, with "{base}" replaced by this server's base URL. */
    public String dataFile(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8).replace("{base}", baseUrl);
    }

    /** The name=value pairs of a query string or a form body, decoded. */
    static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    public static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("shop.keystore.password", "standin").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("shop.keystore", "target/standin/keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
