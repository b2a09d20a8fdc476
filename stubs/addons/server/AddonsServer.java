// Stand-in for the app's addons content server: a small local HTTP server (127.0.0.1) that serves
// the addon list (by category, title query, latest first, in pages of 10) and the addon files and
// images from a data folder (addons.json, images/, files/). Written from scratch for this project.
package addons.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class AddonsServer {

    static final int PAGE_SIZE = 10;

    /** One addon as stored in addons.json (paths relative to the data folder). */
    static final class Addon {
        String id;
        String title;
        String type;
        String created;
        List<String> images;
        List<String> downloads;
        double rateAvg;
    }

    private AddonsServer() {
    }

    /** Starts the server on 127.0.0.1:port, reading the data folder; stop it with server.stop(0). */
    public static HttpServer start(File dataDir, int port) throws IOException {
        List<Addon> addons = load(new File(dataDir, "addons.json"));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir, addons, server.getAddress().getPort());
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "addons-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: AddonsServer <data folder> <port>");
            System.exit(2);
        }
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("addons server listening on http://127.0.0.1:"
                + server.getAddress().getPort() + "/ (data " + args[0] + ")");
        // The worker threads are daemons: keep the main thread alive.
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                server.stop(0);
                return;
            }
        }
    }

    private static List<Addon> load(File json) throws IOException {
        try (Reader reader = Files.newBufferedReader(json.toPath(), StandardCharsets.UTF_8)) {
            List<Addon> list = new Gson().fromJson(reader, new TypeToken<List<Addon>>() { }.getType());
            return list == null ? new ArrayList<>() : list;
        }
    }

    private static void handle(HttpExchange ex, File dataDir, List<Addon> addons, int port)
            throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (!"GET".equals(ex.getRequestMethod())) {
            notFound(ex);
        } else if ("/addons".equals(path)) {
            byte[] body = list(addons, query(ex.getRequestURI().getRawQuery()), dataDir, port)
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json; charset=utf-8", body);
        } else if (path.startsWith("/files/")) {
            serveFile(ex, new File(dataDir, "files"), path.substring("/files/".length()),
                    "application/octet-stream");
        } else if (path.startsWith("/images/")) {
            serveFile(ex, new File(dataDir, "images"), path.substring("/images/".length()), "image/png");
        } else {
            notFound(ex);
        }
    }

    static String list(List<Addon> addons, Map<String, String> params, File dataDir, int port) {
        String category = params.getOrDefault("category", "all");
        if (category.isEmpty()) {
            category = "all";
        }
        String q = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        int page;
        try {
            page = Math.max(0, Integer.parseInt(params.getOrDefault("page", "0")));
        } catch (NumberFormatException e) {
            page = 0;
        }
        // Only "latest" is known; any sort value lists latest first.
        List<Addon> matches = new ArrayList<>();
        for (Addon a : addons) {
            boolean typeOk = "all".equals(category) || category.equals(a.type);
            boolean titleOk = q.isEmpty()
                    || (a.title != null && a.title.toLowerCase(Locale.ROOT).contains(q));
            if (typeOk && titleOk) {
                matches.add(a);
            }
        }
        matches.sort(Comparator.comparing((Addon a) -> a.created == null ? "" : a.created).reversed());

        String base = "http://127.0.0.1:" + port + "/";
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(matches.size(), (page + 1) * PAGE_SIZE); i++) {
            Addon a = matches.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("title", a.title);
            o.addProperty("type", a.type);
            JsonArray images = new JsonArray();
            if (a.images != null) {
                for (String img : a.images) {
                    JsonObject im = new JsonObject();
                    im.addProperty("url", base + img);
                    images.add(im);
                }
            }
            o.add("images", images);
            JsonArray downloads = new JsonArray();
            if (a.downloads != null) {
                for (String d : a.downloads) {
                    JsonObject dl = new JsonObject();
                    dl.addProperty("url", base + d);
                    dl.addProperty("length", new File(dataDir, d).length());
                    downloads.add(dl);
                }
            }
            o.add("downloads", downloads);
            JsonObject stat = new JsonObject();
            stat.addProperty("rateAvg", a.rateAvg);
            o.add("stat", stat);
            data.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void serveFile(HttpExchange ex, File dir, String rawName, String contentType)
            throws IOException {
        String name = URLDecoder.decode(rawName, StandardCharsets.UTF_8);
        if (name.isEmpty() || name.contains("..") || name.contains("/") || name.contains("\\")) {
            notFound(ex);
            return;
        }
        File file = new File(dir, name);
        if (!file.isFile()) {
            notFound(ex);
            return;
        }
        send(ex, 200, contentType, Files.readAllBytes(file.toPath()));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
