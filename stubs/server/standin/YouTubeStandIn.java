/*
 * Stand-in for the YouTube Data API v3 search endpoint (GET {root}youtube/v3/search), which is not
 * reachable from the test machine. Answers from the "videos" list of /standin/catalogue.json
 * (class path): the items are the videos whose title contains every whitespace-separated word of
 * "q" (case-insensitive), in catalogue order, at most "maxResults" (default 5) of them.
 * The catalogue deliberately has no video for a few tracks, so searching for them returns no items
 * ("not found"). Any other path answers 404 with a JSON error body.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class YouTubeStandIn {
    private final List<String[]> videos = new ArrayList<>(); // {videoId, title}
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;

    private YouTubeStandIn() throws IOException {
        try (Reader in = new InputStreamReader(LastFmStandIn.resource("/standin/catalogue.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : new Gson().fromJson(in, JsonObject.class).getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                videos.add(new String[] {v.get("videoId").getAsString(), v.get("title").getAsString()});
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static YouTubeStandIn start() throws IOException {
        YouTubeStandIn s = new YouTubeStandIn();
        s.server.start();
        return s;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.equals("/youtube/v3/search") && !path.equals("/youtube/v3/search/")) {
                send(ex, 404, obj("error", obj("code", 404, "message", "Not Found: " + path)));
                return;
            }
            Map<String, String> q = LastFmStandIn.params(ex.getRequestURI().getRawQuery());
            int max = LastFmStandIn.number(LastFmStandIn.p(q, "maxResults"), 5);
            String[] words = LastFmStandIn.p(q, "q").toLowerCase(Locale.ROOT).trim().split("\\s+");
            List<Object> items = new ArrayList<>();
            for (String[] v : videos) {
                if (items.size() >= max) break;
                boolean all = true;
                for (String w : words) all &= v[1].toLowerCase(Locale.ROOT).contains(w);
                if (all) {
                    items.add(obj("kind", "youtube#searchResult",
                            "id", obj("kind", "youtube#video", "videoId", v[0]), "snippet", obj("title", v[1])));
                }
            }
            send(ex, 200, obj("kind", "youtube#searchListResponse",
                    "pageInfo", obj("totalResults", items.size(), "resultsPerPage", max), "items", items));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, Object body) throws IOException {
        LastFmStandIn.send(ex, code, "application/json; charset=utf-8",
                new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> obj(Object... kv) {
        return LastFmStandIn.obj(kv);
    }
}
