// Stand-in for the ad server behind http://appads-host.example/ (an ad service that can't be had
// here): a JDK HTTP server on 127.0.0.1, at the port that the JVM's http.proxyPort names, so the
// app's URLs reach it unchanged through the proxy setting. It holds the icon files under
// stubs/adserver/<id>/, each named <package>_<title>.png: /getappads.php?package=<id> lists them as
// {"data":{"posts":[...]}} (an unknown id gets an empty list) and /AdsIcon/<id>/<entry> serves one.
package com.jalnotia.lgtvremotecontrol.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AdServer {
    private static final File ROOT = new File("stubs/adserver");
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getappads.php", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String id = query == null ? "" : query.replaceFirst("^package=", "");
            File[] files = new File(ROOT, id).listFiles();
            List<String> posts = new ArrayList<>();
            for (File file : files == null ? new File[0] : files) {
                posts.add(JSONObject.quote(file.getName()));
            }
            String body = "{\"data\":{\"posts\":[" + String.join(",", posts) + "]}}";
            send(exchange, 200, body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/AdsIcon/", exchange -> {
            File icon = new File(ROOT, exchange.getRequestURI().getPath().substring("/AdsIcon/".length()));
            if (icon.isFile()) {
                send(exchange, 200, Files.readAllBytes(icon.toPath()));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
