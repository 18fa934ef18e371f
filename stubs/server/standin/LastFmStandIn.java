/*
 * Stand-in for the Last.fm web API (https://ws.audioscrobbler.com/2.0/), which is not reachable
 * from the test machine. A small local HTTP server that answers GET /2.0/?method=...&format=json
 * from the fictional catalogue in /standin/catalogue.json (class path), and serves
 * /standin/placeholder.png for every image URL (GET /img/...).
 *
 * Every answer is computed from the catalogue: global lists come in catalogue (chart) order and
 * per-tag / per-country / per-artist lists are filtered from them keeping that order; "limit"
 * (default 50) and "page" (default 1) cut a page out of each list. Like Last.fm, errors are sent
 * as JSON in an HTTP 200 body: {"error":N,"message":"..."}.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LastFmStandIn {
    private static final String[] SIZES = {"small", "medium", "large", "extralarge"};
    private static final int DEFAULT_LIMIT = 50;

    /** Shapes of catalogue.json (filled in by Gson). */
    static final class Catalogue {
        List<String> tags;
        Map<String, List<String>> countries;
        List<List<String>> chart;
        List<Artist> artists;
    }

    static final class Artist {
        String name, mbid, bio;
        List<String> tags;
        List<Album> albums;
    }

    static final class Album {
        String name, mbid;
        List<Track> tracks;
        transient Artist artist;
    }

    static final class Track {
        String name, mbid;
        int duration;
        transient Album album;
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Catalogue cat;
    private final List<Track> chart = new ArrayList<>();
    private final List<Album> albums = new ArrayList<>();
    private final byte[] png;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;
    private final String base;

    private LastFmStandIn() throws IOException {
        try (Reader in = new InputStreamReader(resource("/standin/catalogue.json"), StandardCharsets.UTF_8)) {
            cat = gson.fromJson(in, Catalogue.class);
        }
        png = readAll(resource("/standin/placeholder.png"));
        for (Artist a : cat.artists) {
            for (Album al : a.albums) {
                al.artist = a;
                albums.add(al);
                for (Track t : al.tracks) t.album = al;
            }
        }
        for (List<String> entry : cat.chart) chart.add(findTrack(entry.get(0), entry.get(1)));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public static LastFmStandIn start() throws IOException {
        LastFmStandIn s = new LastFmStandIn();
        s.server.start();
        return s;
    }

    public String url() {
        return base + "2.0/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png);
            } else if (path.equals("/2.0") || path.equals("/2.0/")) {
                sendJson(ex, 200, answer(params(ex.getRequestURI().getRawQuery())));
            } else {
                sendJson(ex, 404, error(3, "No such path: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, error(8, "Operation failed - " + e));
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    // ---- API methods ----

    private Object answer(Map<String, String> q) {
        String method = p(q, "method").toLowerCase(Locale.ROOT);
        switch (method) {
            case "chart.gettoptracks":
                return list("tracks", "track", tracksOf(chart, null, null), q);
            case "chart.gettopartists":
                return list("artists", "artist", artistsOf(cat.artists), q);
            case "chart.gettoptags":
                return list("tags", "tag", tagsOf(cat.tags), q);
            case "geo.gettoptracks":
            case "geo.gettopartists": {
                List<String> names = country(p(q, "country"));
                if (names == null) return error(6, "country param invalid");
                if (method.equals("geo.gettoptracks")) return list("tracks", "track", tracksOf(chart, names, null), q);
                List<Artist> as = new ArrayList<>();
                for (String n : names) as.add(artist(n, ""));
                return list("topartists", "artist", artistsOf(as), q);
            }
            case "tag.gettoptracks":
                return list("tracks", "track", tracksOf(chart, null, p(q, "tag")), q);
            case "tag.gettopartists": {
                List<Artist> as = new ArrayList<>();
                for (Artist a : cat.artists) if (hasTag(a, p(q, "tag"))) as.add(a);
                return list("topartists", "artist", artistsOf(as), q);
            }
            case "tag.gettopalbums": {
                List<Object> out = new ArrayList<>();
                for (Album al : albums) if (hasTag(al.artist, p(q, "tag"))) out.add(album(al));
                return list("albums", "album", out, q);
            }
            case "artist.gettoptracks":
            case "artist.getinfo":
            case "artist.getsimilar":
            case "artist.gettopalbums":
                return artistMethod(method, q);
            case "album.getinfo":
                return albumInfo(q);
            case "album.search": {
                List<Object> out = new ArrayList<>();
                for (Album al : albums) {
                    if (contains(al.name, p(q, "album"))) {
                        out.add(obj("name", al.name, "artist", al.artist.name, "mbid", al.mbid,
                                "image", image("album-" + al.mbid)));
                    }
                }
                return search("album", p(q, "album"), out, q);
            }
            case "artist.search": {
                List<Artist> as = new ArrayList<>();
                for (Artist a : cat.artists) if (contains(a.name, p(q, "artist"))) as.add(a);
                return search("artist", p(q, "artist"), artistsOf(as), q);
            }
            case "track.search": {
                List<Object> out = new ArrayList<>();
                for (Track t : chart) {
                    if (contains(t.name, p(q, "track")) && contains(t.album.artist.name, p(q, "artist"))) {
                        out.add(obj("name", t.name, "artist", t.album.artist.name, "mbid", t.mbid,
                                "image", image("album-" + t.album.mbid)));
                    }
                }
                return search("track", p(q, "track"), out, q);
            }
            default:
                return error(3, "Invalid Method - No method with that name in this package");
        }
    }

    private Object artistMethod(String method, Map<String, String> q) {
        Artist a = artist(p(q, "artist"), p(q, "mbid"));
        if (a == null) return error(6, "The artist you supplied could not be found");
        switch (method) {
            case "artist.gettoptracks":
                return list("toptracks", "track", tracksOf(chart, Collections.singletonList(a.name), null), q);
            case "artist.gettopalbums": {
                List<Object> out = new ArrayList<>();
                for (Album al : a.albums) out.add(album(al));
                return list("topalbums", "album", out, q);
            }
            // Similar artists here are every other artist that shares at least one tag, in
            // catalogue order, with no match score, whereas Last.fm ranks similar artists from
            // listening data and gives each one a match value.
            case "artist.getsimilar": {
                List<Artist> as = new ArrayList<>();
                for (Artist b : cat.artists) {
                    if (b == a) continue;
                    for (String t : a.tags) {
                        if (hasTag(b, t)) {
                            as.add(b);
                            break;
                        }
                    }
                }
                return list("similarartists", "artist", artistsOf(as), q);
            }
            default: { // artist.getinfo
                int dot = a.bio.indexOf(". ");
                String summary = dot < 0 ? a.bio : a.bio.substring(0, dot + 1);
                return obj("artist", obj("name", a.name, "mbid", a.mbid, "image", image("artist-" + a.mbid),
                        "tags", obj("tag", tagsOf(a.tags)), "bio", obj("summary", summary, "content", a.bio)));
            }
        }
    }

    private Object albumInfo(Map<String, String> q) {
        Album found = null;
        for (Album al : albums) {
            boolean byMbid = !p(q, "mbid").isEmpty() && al.mbid.equalsIgnoreCase(p(q, "mbid"));
            boolean byName = p(q, "mbid").isEmpty() && al.name.equalsIgnoreCase(p(q, "album"))
                    && al.artist.name.equalsIgnoreCase(p(q, "artist"));
            if (byMbid || byName) found = al;
        }
        if (found == null) return error(6, "Album not found");
        List<Object> tracks = new ArrayList<>();
        for (int i = 0; i < found.tracks.size(); i++) {
            Track t = found.tracks.get(i);
            tracks.add(obj("name", t.name, "duration", t.duration, "mbid", t.mbid, "@attr", obj("rank", i + 1),
                    "artist", obj("name", found.artist.name, "mbid", found.artist.mbid)));
        }
        return obj("album", obj("name", found.name, "artist", found.artist.name, "mbid", found.mbid,
                "image", image("album-" + found.mbid), "tracks", obj("track", tracks)));
    }

    // ---- JSON building ----

    /** Tracks of the given list, optionally only those by the named artists and/or with the tag. */
    private List<Object> tracksOf(List<Track> from, List<String> artistNames, String tag) {
        List<Object> out = new ArrayList<>();
        for (Track t : from) {
            Artist a = t.album.artist;
            if (artistNames != null && !artistNames.contains(a.name)) continue;
            if (tag != null && !hasTag(a, tag)) continue;
            // Track entries carry only the name, mbid, duration, artist and images, whereas
            // Last.fm also sends fields such as url, listeners and playcount.
            out.add(obj("name", t.name, "mbid", t.mbid, "duration", String.valueOf(t.duration),
                    "artist", obj("name", a.name, "mbid", a.mbid), "image", image("album-" + t.album.mbid)));
        }
        return out;
    }

    private static List<Object> tagsOf(List<String> tags) {
        List<Object> out = new ArrayList<>();
        for (String t : tags) out.add(obj("name", t, "url", "https://www.last.fm/tag/" + enc(t)));
        return out;
    }

    private List<Object> artistsOf(List<Artist> as) {
        List<Object> out = new ArrayList<>();
        for (Artist a : as) out.add(obj("name", a.name, "mbid", a.mbid, "image", image("artist-" + a.mbid)));
        return out;
    }

    private Object album(Album al) {
        return obj("name", al.name, "mbid", al.mbid, "artist", obj("name", al.artist.name, "mbid", al.artist.mbid),
                "image", image("album-" + al.mbid));
    }

    private List<Object> image(String key) {
        List<Object> out = new ArrayList<>();
        for (String size : SIZES) out.add(obj("#text", base + "img/" + key + "-" + size + ".png", "size", size));
        return out;
    }

    /** {outer:{inner:[page of items], "@attr":{...}}} */
    private static Object list(String outer, String inner, List<Object> items, Map<String, String> q) {
        int limit = number(p(q, "limit"), DEFAULT_LIMIT), page = number(p(q, "page"), 1);
        return obj(outer, obj(inner, page(items, q), "@attr", obj("page", page, "perPage", limit,
                "totalPages", (items.size() + limit - 1) / limit, "total", items.size())));
    }

    /**
     * Search results use the same default page size of 50 as the lists, whereas the Last.fm search
     * methods default to 30 results per page.
     */
    private static Object search(String what, String query, List<Object> items, Map<String, String> q) {
        return obj("results", obj("opensearch:totalResults", String.valueOf(items.size()),
                what + "matches", obj(what, page(items, q)), "@attr", obj("for", query)));
    }

    /** The page of items selected by "limit" (default 50) and "page" (default 1). */
    private static List<Object> page(List<Object> items, Map<String, String> q) {
        int limit = number(p(q, "limit"), DEFAULT_LIMIT), page = number(p(q, "page"), 1);
        int from = (int) Math.min(items.size(), (long) (page - 1) * limit);
        return new ArrayList<>(items.subList(from, (int) Math.min(items.size(), (long) from + limit)));
    }

    private static Object error(int code, String message) {
        return obj("error", code, "message", message);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- catalogue look-ups ----

    private Artist artist(String name, String mbid) {
        for (Artist a : cat.artists) {
            if ((!name.isEmpty() && a.name.equalsIgnoreCase(name)) || (!mbid.isEmpty() && a.mbid.equalsIgnoreCase(mbid))) {
                return a;
            }
        }
        return null;
    }

    private Track findTrack(String artistName, String trackName) {
        Artist a = artist(artistName, "");
        if (a != null) {
            for (Album al : a.albums) for (Track t : al.tracks) if (t.name.equals(trackName)) return t;
        }
        throw new IllegalStateException("catalogue chart names an unknown track: " + artistName + " / " + trackName);
    }

    private List<String> country(String name) {
        for (Map.Entry<String, List<String>> e : cat.countries.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
        }
        return null;
    }

    private static boolean hasTag(Artist a, String tag) {
        for (String t : a.tags) if (t.equalsIgnoreCase(tag.trim())) return true;
        return false;
    }

    private static boolean contains(String name, String query) {
        return name.toLowerCase(Locale.ROOT).contains(query.trim().toLowerCase(Locale.ROOT));
    }

    // ---- small helpers ----

    static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            m.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return m;
    }

    static String p(Map<String, String> q, String key) {
        String v = q.get(key);
        return v == null ? "" : v.trim();
    }

    static int number(String s, int dflt) {
        try {
            int n = Integer.parseInt(s);
            return n > 0 ? n : dflt;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static InputStream resource(String name) throws IOException {
        InputStream in = LastFmStandIn.class.getResourceAsStream(name);
        if (in == null) throw new IOException(name + " is not on the class path");
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
