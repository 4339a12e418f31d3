package webfonts;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in server for the Google Fonts web API, on loopback, for runs and tests. It serves the
 * font files of a folder, each named Family-variant.ext (Lobster-regular.ttf, Lobster-italic.ttf,
 * Lobster-700.ttf; a name without "-variant" is the family's regular): GET /webfonts?key=...
 * lists them as the webfonts JSON (sorted by family with sort=alpha), each variant's file URL
 * pointing back at /files/ here. A request without a key is refused; any key is taken.
 * Start: java webfonts.WebFontsServer FOLDER PORT
 */
public class WebFontsServer {
    private final HttpServer server;
    private final File folder;

    public WebFontsServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/webfonts", this::list);
        server.createContext("/files/", this::file);
        server.start();
    }

    /** The base URL of the API, for the app's base URL setting. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        // Any non-empty key is taken, where the Google Fonts API checks that the key is valid.
        if (query.get("key") == null || query.get("key").isEmpty()) {
            send(exchange, 403, "{\"error\":{\"code\":403,\"message\":\"The request is missing a valid API key.\"}}");
            return;
        }
        // Only alpha is honoured; any other sort value, or none, keeps the folder's listing order,
        // where the Google Fonts API also sorts by date, popularity, style and trending.
        Map<String, Map<String, Object>> families = "alpha".equals(query.get("sort")) ? new TreeMap<>() : new LinkedHashMap<>();
        File[] files = folder.listFiles(File::isFile);
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName().replaceFirst("\\.[^.]*$", "");
            int dash = name.lastIndexOf('-');
            String family = dash < 0 ? name : name.substring(0, dash);
            String variant = dash < 0 ? "regular" : name.substring(dash + 1);
            // Entries hold only kind, family, variants and files, where the Google Fonts API also
            // gives each family its category, subsets, version and lastModified.
            Map<String, Object> font = families.computeIfAbsent(family, key -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("kind", "webfonts#webfont");
                item.put("family", key);
                item.put("variants", new ArrayList<String>());
                item.put("files", new LinkedHashMap<String, String>());
                return item;
            });
            ((List<String>) font.get("variants")).add(variant);
            ((Map<String, String>) font.get("files")).put(variant,
                    baseUrl() + "files/" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20"));
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("kind", "webfonts#webfontList");
        response.put("items", new ArrayList<>(families.values()));
        send(exchange, 200, new Gson().toJson(response));
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "Not found");
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        WebFontsServer server = new WebFontsServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + server.baseUrl());
    }
}
