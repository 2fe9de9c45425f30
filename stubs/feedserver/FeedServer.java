// Stand-in for the video feed servers (statusfeed.example / videos.example): a small local HTTP
// server on 127.0.0.1 serving GET /status/videoapi.php?page=N (16 a page) and
// GET /status/topStatus.php?page=N (8 a page) as JSON arrays from feed.json beside it, dummy bytes
// for GET /media/<name>, and 404 for anything else. Part of stubs/, see README.
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public final class FeedServer {
    public static final int VIDEO_PAGE_SIZE = 16, TOP_PAGE_SIZE = 8;
    private static final byte[] MEDIA = "dummy-mp4-bytes\n".getBytes();
    private final HttpServer server;
    private final JSONArray videos, top;

    private FeedServer(HttpServer server, JSONObject feed) throws Exception {
        this.server = server;
        this.videos = feed.getJSONArray("videos");
        this.top = feed.getJSONArray("top");
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port). */
    public static FeedServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final FeedServer fs;
        try {
            fs = new FeedServer(http, new JSONObject(readFeed()));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad feed.json", e);
        }
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                fs.handle(ex);
            }
        });
        http.start();
        return fs;
    }

    /** The port it listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the server on the port given as first argument (default 8089) until killed. */
    public static void main(String[] args) throws Exception {
        FeedServer fs = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("feed server on http://127.0.0.1:" + fs.port());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean get = "GET".equals(ex.getRequestMethod());
            if (get && path.equals("/status/videoapi.php")) {
                send(ex, 200, "application/json; charset=utf-8", page(videos, VIDEO_PAGE_SIZE, ex).getBytes("UTF-8"));
            } else if (get && path.equals("/status/topStatus.php")) {
                send(ex, 200, "application/json; charset=utf-8", page(top, TOP_PAGE_SIZE, ex).getBytes("UTF-8"));
            } else if (get && path.startsWith("/media/") && path.length() > 7) {
                send(ex, 200, "video/mp4", MEDIA);
            } else {
                send(ex, 404, "text/plain", "not found\n".getBytes());
            }
        } finally {
            ex.close();
        }
    }

    private static String page(JSONArray all, int size, HttpExchange ex) {
        int page = 0;
        String query = ex.getRequestURI().getQuery();
        if (query != null) for (String kv : query.split("&")) {
            if (kv.startsWith("page=")) {
                try { page = Integer.parseInt(kv.substring(5)); } catch (NumberFormatException e) { page = -1; }
            }
        }
        JSONArray out = new JSONArray();
        if (page >= 0) for (int i = page * size; i < all.length() && i < page * size + size; i++) out.put(all.opt(i));
        return out.toString();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static String readFeed() throws IOException {
        InputStream in = FeedServer.class.getResourceAsStream("feed.json");
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            return new String(buf.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
