// Stand-in for the channels' programme pages and the stream server, which can't be reached here:
// a small HTTP server on this machine that serves the files of stubs/www by host and path
// (stubs/www/<host>/<path>), and answers requests sent to it as an HTTP proxy. Java's proxy setting
// (http.proxyHost, http.proxyPort) points the app's HTTP traffic at it, so the code's addresses
// stay as written and nothing reaches them.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {
    /** Every request seen, as "host/path user-agent". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Serves stubs/www on a free port of this machine and points Java's proxy setting at it. */
    public StandInServer() throws IOException {
        Path root = Paths.get("stubs/www").toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost()
                    : exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            requests.add(host + uri.getPath() + " " + exchange.getRequestHeaders().getFirst("User-Agent"));
            Path file = root.resolve(host + uri.getPath()).normalize();
            byte[] body = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }
}
