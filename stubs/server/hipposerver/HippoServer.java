/*
 * Stand-in for the Hippo server, which cannot be had here. GET /config returns the app's JSON file
 * (apps/<appId>.json) when the appKey matches the one in it, 403 otherwise; POST /report prints
 * each report on one line and keeps it. Runs alone:
 *   java stubs/server/hipposerver/HippoServer.java [port] [apps folder]
 */
package hipposerver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HippoServer {
    private static final Pattern APP_KEY = Pattern.compile("\"appKey\"\\s*:\\s*\"([^\"]*)\"");

    private final HttpServer mServer;
    private final File mAppsDir;
    /** Every report received, as its form fields, in the order they came. */
    public final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** Port 0 takes a free port. */
    public HippoServer(int port, File appsDir) throws IOException {
        mAppsDir = appsDir;
        mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        mServer.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                config(exchange);
            }
        });
        mServer.createContext("/report", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                report(exchange);
            }
        });
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    private void config(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        File app = new File(mAppsDir, query.get("appId") + ".json");
        if (!app.isFile()) {
            respond(exchange, 404, "unknown app");
            return;
        }
        String json = new String(Files.readAllBytes(app.toPath()), "UTF-8");
        Matcher appKey = APP_KEY.matcher(json);
        if (!appKey.find() || !appKey.group(1).equals(query.get("appKey"))) {
            respond(exchange, 403, "wrong app key");
            return;
        }
        respond(exchange, 200, json);
    }

    private void report(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            respond(exchange, 405, "POST only");
            return;
        }
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> report = parse(body.toString("UTF-8"));
        System.out.println("report " + report);
        reports.add(report);
        respond(exchange, 200, "ok");
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return fields;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File apps = new File(args.length > 1 ? args[1] : "stubs/server/apps");
        HippoServer server = new HippoServer(port, apps);
        System.out.println("Hippo server stand-in on http://localhost:" + server.getPort() + ", apps in " + apps);
    }
}
