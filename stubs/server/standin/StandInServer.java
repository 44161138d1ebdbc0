// Stand-in for the servers the app talks to, which can't be had here: the ad server, the app-list
// server, the effects catalogue with its thumbnails, and the photo-render service (a renderer, so its
// "render" hands back the uploaded photo unchanged). It answers from the data files in stubs/data on
// 127.0.0.1:80; stubs/hosts maps the app's made-up host names there.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer implements HttpHandler {
    public static final String RENDER_URL = "http://render.example/";
    private static final File DATA = new File("stubs/data");
    private static StandInServer running;

    private final HttpServer server;
    private final Map<String, Integer> installs = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    /** effect ids of the renders done, in order */
    public final List<String> renders = new ArrayList<>();
    /** when set, the ad server's is_ad_screen_active answer */
    public volatile String adScreenActive;

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the stand-in afresh: no installs counted, no photos kept. */
    public static synchronized StandInServer start() throws IOException {
        stop();
        running = new StandInServer();
        return running;
    }

    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    public synchronized int installs(String packageName) {
        return installs.getOrDefault(packageName, 0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                route(exchange, host, path, body);
            }
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String host, String path, byte[] body) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.matches("/(icons|packs|effects|files)/[^/]+") && new File(DATA, "files/" + name).isFile()) {
            send(exchange, 200, Files.readAllBytes(new File(DATA, "files/" + name).toPath()));
        } else if (host.equals("adservice.example") && path.equals("/prank_adservice/getalladswithadid.php")) {
            JsonObject answer = entry("ads.json", form(body).get("packagename"));
            if (answer == null) {
                answer = new Gson().fromJson("{\"success\":0}", JsonObject.class);
            } else if (adScreenActive != null) {
                answer.addProperty("is_ad_screen_active", adScreenActive);
            }
            send(exchange, 200, answer.toString());
        } else if (host.equals("adservice.example") && path.equals("/prank_adservice/updatedownloadcount.php")) {
            String packageName = form(body).get("packagename");
            installs.put(packageName, installs(packageName) + 1);
            send(exchange, 200, "{\"success\":1,\"count\":" + installs(packageName) + "}");
        } else if (host.equals("applist.example") && path.startsWith("/api/")) {
            JsonObject answer = entry("apps.json", path.substring("/api/".length()));
            send(exchange, 200, answer != null ? answer.toString() : "{\"status\":false,\"message\":\"unknown app\"}");
        } else if (host.equals("effects.example") && path.startsWith("/api/")) {
            JsonObject answer = entry("effects.json", path.substring("/api/".length()));
            send(exchange, 200, answer != null ? answer.toString() : "{\"error\":true,\"data\":[]}");
        } else if (host.equals("render.example") && path.equals("/upload/file")) {
            byte[] photo = multipart(exchange, body).get("file");
            if (photo == null) {
                send(exchange, 400, "{\"error\":\"no file\"}");
                return;
            }
            String id = String.valueOf(photos.size() + 1);
            photos.put(id, photo);
            send(exchange, 200, "{\"id\":\"" + id + "\",\"url\":\"" + RENDER_URL + "photo/" + id + ".jpg\"}");
        } else if (host.equals("render.example") && path.equals("/render")) {
            Map<String, byte[]> fields = multipart(exchange, body);
            String id = text(fields.get("photoId"));
            if (!photos.containsKey(id)) {
                send(exchange, 404, "{\"error\":\"unknown photo\"}");
                return;
            }
            renders.add(text(fields.get("effectId")));
            send(exchange, 200, "{\"url\":\"" + RENDER_URL + "result/" + id + ".jpg\"}");
        } else if (host.equals("render.example") && path.matches("/(photo|result)/[^/]+\\.jpg") && photos.containsKey(name.replace(".jpg", ""))) {
            send(exchange, 200, photos.get(name.replace(".jpg", "")));
        } else {
            send(exchange, 404, "not found");
        }
    }

    private static JsonObject entry(String file, String key) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(DATA, file).toPath()), StandardCharsets.UTF_8)) {
            JsonElement found = new Gson().fromJson(reader, JsonObject.class).get(String.valueOf(key));
            return found == null ? null : found.getAsJsonObject();
        }
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    /** The parts of a multipart/form-data body by name, their bytes as sent. */
    private static Map<String, byte[]> multipart(HttpExchange exchange, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return parts;
        // ISO-8859-1 keeps one char per byte, so the offsets found in the text are byte offsets
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + type.substring(at + "boundary=".length()))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) continue;
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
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
}
