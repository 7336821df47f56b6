// Stand-in for the app-list server (the maker's JSON, icons and privacy page can't be had):
// a small HTTP file server serving stubs/appserver/www on 127.0.0.1:80 (apps.example via stubs/hosts).
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Serves the files of {@link #ROOT} over HTTP, as the app-list server would. */
public class AppServer {
    public static final String ROOT = "stubs/appserver/www";

    /** Starts serving on 127.0.0.1:80; does nothing when that port is already served. */
    public static void start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        } catch (BindException e) {
            return;
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(ROOT, path);
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                String type = path.endsWith(".json") ? "application/json"
                        : path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("App-list server stand-in on http://127.0.0.1:80/ serving " + ROOT);
    }
}
