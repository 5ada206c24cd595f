// Stand-in for the promos REST backend: an HTTP server on 127.0.0.1 that answers PromosService's
// paths from stubs/data/promos.json and serves the images there.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;

public class PromosBackend {
    private static final String PREFIX = "/promos/api/mawdoua/";
    private static final Path DATA = Paths.get("stubs", "data");

    private final HttpServer server;
    private final JsonObject data;

    public PromosBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // {base} is this server's URL.
        LocalDate today = LocalDate.now();
        String json = new String(Files.readAllBytes(DATA.resolve("promos.json")), StandardCharsets.UTF_8)
                .replace("{base}", url()).replace("{today}", today.toString()).replace("{yesterday}", today.minusDays(1).toString());
        data = new JsonParser().parse(json).getAsJsonObject();
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        String id = path.replaceAll("\\D+", "");
        JsonArray promos = data.getAsJsonArray("promos");
        JsonElement body = null;
        switch (path.replaceAll("/\\d+", "/{id}")) {
            case "maincategories":
                body = data.get(path);
                break;
            case "CategoriesByIdmain/{id}":
                body = matching(data.getAsJsonArray("categories"), id, "id_Maincategorie");
                break;
            case "categories/{id}/promos":
                body = matching(promos, id, "categorie", "id");
                break;
            case "promos/{id}":
                JsonArray found = matching(promos, id, "id");
                body = found.size() == 1 ? found.get(0) : null;
                break;
            default:
                if (path.startsWith("images/")) {
                    send(exchange, 200, Files.readAllBytes(DATA.resolve(Paths.get(path).getFileName())));
                    return;
                }
        }
        send(exchange, body == null ? 404 : 200, body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8));
    }

    // The items whose field under keys has the given value.
    private static JsonArray matching(JsonArray items, String value, String... keys) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonElement field = item;
            for (String key : keys) {
                field = field.getAsJsonObject().get(key);
            }
            if (field.getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
