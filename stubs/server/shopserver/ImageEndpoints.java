package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's image service (the configuration's image base URL, {base}images/): an
 * image's URL is its file under data/images followed by the scale parameter, as in
 * images/navigation/home.png/64x64, and is answered with that file scaled to the size, as a PNG.
 * Without a scale parameter the file is answered as it is.
 */
final class ImageEndpoints implements HttpHandler {
    static final String PATH = "/images/";
    private static final Pattern SCALED = Pattern.compile("(.+)/(\\d+)x(\\d+)");

    private final Path data;

    ImageEndpoints(Path data) {
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Matcher scaled = SCALED.matcher(name);
        Path file = data.resolve(scaled.matches() ? scaled.group(1) : name).normalize();
        if (!file.startsWith(data.resolve("images")) || !Files.isRegularFile(file)) {
            ShopServer.send(exchange, 404, "text/plain", "not found");
            return;
        }
        byte[] body = scaled.matches()
                ? scale(file, Integer.parseInt(scaled.group(2)), Integer.parseInt(scaled.group(3)))
                : Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] scale(Path file, int width, int height) throws IOException {
        BufferedImage image = ImageIO.read(file.toFile());
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = result.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics.drawImage(image, 0, 0, width, height, null);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(result, "png", out);
        return out.toByteArray();
    }
}
