/*
 * Stand-in for the app's servers, which can't be had here: its JSON API (api/*, trackUrl), the
 * search-results and watch pages of its "tube" host, the playlist page of its second song host,
 * the public-IP service (api.ipify.org) and the search-suggestion service. One HTTP server on
 * 127.0.0.1 answers all of them from catalog.json; searches match the query against that data.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import stub.server.Catalog.Item;
import stub.server.Catalog.Song;

/**
 * Routes (the same on every listener, whatever host name the request carries):
 * {@code /api/*} JSON, {@code /trackUrl?mediaId=} and {@code /stream/<id>.mp3} audio (WAV),
 * {@code /img/<id>.png}, {@code /results?search_query=} and {@code /watch?v=} HTML,
 * {@code /song/3112425527-<query>/} HTML, {@code /complete/search?q=} suggestions, and {@code /}:
 * the caller's address as plain text when the Host is api.ipify.org.
 */
public final class StubServer {

    static final String RIDL_PREFIX = "/song/3112425527-";

    private final Catalog catalog;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<HttpServer> servers = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> audio = new ConcurrentHashMap<>();
    private final Set<String> down = ConcurrentHashMap.newKeySet();
    private final Set<String> broken = ConcurrentHashMap.newKeySet();
    private ExecutorService pool;
    private int port = -1;

    public StubServer() {
        this(Catalog.load());
    }

    StubServer(Catalog catalog) {
        this.catalog = catalog;
    }

    /** Starts the main plain HTTP listener on 127.0.0.1 (0 = any free port); returns its port. */
    public synchronized int start(int port) throws IOException {
        this.port = listen(port);
        return this.port;
    }

    /** Adds another plain HTTP listener on 127.0.0.1 (e.g. port 80 for api.ipify.org); returns its port. */
    public synchronized int listen(int port) throws IOException {
        return serve(HttpServer.create(new InetSocketAddress(address(), port), 0));
    }

    /** Adds an HTTPS listener on 127.0.0.1 with the key in a PKCS12 file (e.g. for the suggestion host). */
    public int listenTls(int port, File p12, char[] password) throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12)) {
            keyStore.load(in, password);
        }
        return listenTls(port, keyStore, password);
    }

    public synchronized int listenTls(int port, KeyStore keyStore, char[] password) throws IOException, GeneralSecurityException {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(address(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        return serve(server);
    }

    private int serve(HttpServer server) {
        if (pool == null) {
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
        }
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    /** The loopback address to listen on: 127.0.0.1, or the one the setting stub.server.address names. */
    private static InetAddress address() throws IOException {
        return InetAddress.getByName(System.getProperty("stub.server.address", "127.0.0.1"));
    }

    /** Stops every listener. */
    public synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
        port = -1;
    }

    /** The port of the main listener. */
    public int port() {
        return port;
    }

    /** Every request so far, in order, as "METHOD /path?rawQuery". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The decoded query parameters of each request so far to this path, e.g. "/api/logsPlay". */
    public List<Map<String, String>> queries(String path) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String line : requests) {
            String target = line.substring(line.indexOf(' ') + 1);
            int q = target.indexOf('?');
            if ((q < 0 ? target : target.substring(0, q)).equals(path)) {
                out.add(parseQuery(q < 0 ? null : target.substring(q + 1)));
            }
        }
        return out;
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Makes a path (e.g. "/api/getIp") give no answer (the connection closes), as an unreachable server; null heals all. */
    public void failPath(String path) {
        if (path == null) {
            down.clear();
        } else {
            down.add(path);
        }
    }

    /** Makes a path answer 500 with no body, as a broken server does; null heals all. */
    public void errorPath(String path) {
        if (path == null) {
            broken.clear();
        } else {
            broken.add(path);
        }
    }

    /** The IP details answered by api/getIp; a test may change them before the app asks. */
    public JsonObject ipDetails() {
        return catalog.ip;
    }

    /** The ConfApp answered by api/confAppYul; a test may change it before the app asks. */
    public JsonObject config() {
        return catalog.config;
    }

    /**
     * Writes a PKCS12 key store with a self-signed certificate for the given host names (and
     * 127.0.0.1), using the JDK's keytool. The same file serves as the client's trust store.
     */
    public static File createKeyStore(File p12, char[] password, String... hosts) throws IOException, InterruptedException {
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String host : hosts) {
            san.append(",dns:").append(host);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + (hosts.length > 0 ? hosts[0] : "localhost"), "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", p12.getPath(), "-storepass", new String(password))
                .redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        return p12;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            String rawQuery = uri.getRawQuery();
            requests.add(ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            Map<String, String> q = parseQuery(rawQuery);
            String host = uri.getRawAuthority() != null ? uri.getRawAuthority() : ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            String base = (ex instanceof HttpsExchange ? "https://" : "http://") + host + "/";
            if (down.contains(path)) {
                ex.close();
            } else if (broken.contains(path)) {
                ex.sendResponseHeaders(500, -1);
                ex.close();
            } else if (path.equals("/")) {
                boolean ipify = host.replaceFirst(":\\d+$", "").equalsIgnoreCase("api.ipify.org");
                // The real api.ipify.org also answers JSON when asked with format=json. This stub
                // ignores the query and always answers the caller's address as plain text.
                send(ex, 200, "text/plain", ipify ? ex.getRemoteAddress().getAddress().getHostAddress() : "stub server");
            } else if (path.startsWith("/api/")) {
                send(ex, 200, "application/json", gson.toJson(api(path.substring(5), q, base, ex)));
            } else if (path.equals("/trackUrl")) {
                sendAudio(ex, q.get("mediaId"));
            } else if (path.startsWith("/stream/") && path.endsWith(".mp3")) {
                // The path ends in .mp3, but the body is the WAV tone from wav(), sent as
                // audio/wav. A client that checks the bytes or the type for MP3 will find neither.
                sendAudio(ex, decode(path.substring(8, path.length() - 4)));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                sendBytes(ex, 200, "image/png", png(decode(path.substring(5, path.length() - 4))));
            } else if (path.equals("/results")) {
                send(ex, 200, "text/html", resultsPage(q.get("search_query")));
            } else if (path.equals("/watch")) {
                send(ex, 200, "text/html", watchPage(q.get("v"), base));
            } else if (path.startsWith(RIDL_PREFIX)) {
                send(ex, 200, "text/html", ridlPage(decode(path.substring(RIDL_PREFIX.length()).replaceFirst("/$", "")), base));
            } else if (path.equals("/complete/search")) {
                JsonArray answer = new JsonArray();
                answer.add(q.getOrDefault("q", ""));
                answer.add(gson.toJsonTree(catalog.suggestions(q.get("q"))));
                send(ex, 200, "application/json", gson.toJson(answer));
            } else {
                send(ex, 404, "text/plain", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", "Stub server error: " + e);
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- JSON API

    private JsonElement api(String name, Map<String, String> q, String base, HttpExchange ex) {
        String id = q.get("id");
        switch (name) {
            case "confAppYul": {
                JsonObject conf = catalog.config.deepCopy();
                conf.addProperty("serverUrl", absolute(base, conf.get("serverUrl").getAsString()));
                return conf;
            }
            case "versionPs": {
                JsonObject v = status(1);
                v.addProperty("version", catalog.version);
                return v;
            }
            case "getIp": {
                JsonObject ip = catalog.ip.deepCopy();
                ip.addProperty("ip", q.getOrDefault("ip", ex.getRemoteAddress().getAddress().getHostAddress()));
                for (String key : new String[]{"uniqueId", "packageName", "appVersion"}) {
                    ip.addProperty(key, q.get(key));
                }
                return ip;
            }
            case "logs": case "feedback": case "logsPlay": case "logsDownload": case "logsPremium":
                return status(1);
            case "search":
                return songResults(catalog.best(q.get("q")), base);
            case "search2":
                return songResults(sorted(catalog.match(q.get("q"), false, false), s -> s.title), base);
            case "search3":
                return songResults(catalog.match(q.get("q"), true, false), base);
            case "search4":
                return songResults(sorted(catalog.match(q.get("q"), false, false), s -> s.artist + "\n" + s.title), base);
            case "search5": {
                List<Song> list = catalog.match(q.get("q"), false, false);
                Collections.reverse(list);
                return songResults(list, base);
            }
            case "search6":
                return songResults(catalog.match(q.get("q"), false, true), base);
            case "search7": {
                List<Song> list = sorted(catalog.match(q.get("q"), false, false), s -> s.title);
                Collections.reverse(list);
                return songResults(list, base);
            }
            case "search8": {
                List<Song> list = catalog.match(q.get("q"), false, false);
                list.sort(Comparator.comparingInt(s -> s.title.length()));
                return songResults(list, base);
            }
            case "search9":
                return songResults(sorted(catalog.match(q.get("q"), false, false), s -> s.mediaId), base);
            case "recommendation":
                return songResults(catalog.related(q.get("mediaId")), base);
            case "trending":
                return songResults(catalog.trending(catalog.ip.get("country").getAsString()), base);
            case "trendingRegion":
                return songResults(catalog.trending(id != null && !id.isEmpty() ? id : catalog.ip.get("country").getAsString()), base);
            case "station":
                return titles(catalog.songs(catalog.stations));
            case "song": {
                List<Song> found = catalog.best(stripSong(q.get("q")));
                return found.isEmpty() ? JsonNull.INSTANCE : mediaItem(found.get(0), base);
            }
            case "lyric": {
                String title = q.get("q");
                Song song = null;
                for (Song s : catalog.songs) {
                    if (s.title.equalsIgnoreCase(title == null ? "" : title.trim())) {
                        song = s;
                    }
                }
                List<Song> found = catalog.best(title);
                song = song != null ? song : found.isEmpty() ? null : found.get(0);
                JsonObject lyric = status(song != null && song.lyric != null ? 1 : 0);
                if (song != null) {
                    lyric.addProperty("lyric", song.lyric);
                }
                return lyric;
            }
            case "genresjx": case "genressp": case "genresaz": case "chartsjx": case "artistsjx":
                return exploreResults(catalog.explore.get(name));
            case "genrejx": case "genresp": case "genreaz": case "artistjx":
                return exploreResults(id == null ? null : catalog.details.get(id));
            case "chartjx": case "playlistjx": case "playlistsp": case "playlistaz": case "albumjx":
                return titles(id == null ? new ArrayList<>() : catalog.trackList(id));
            case "artisttopsongsjx": {
                Catalog.Artist artist = catalog.artist(id);
                return titles(artist == null ? new ArrayList<>() : catalog.songs(artist.top));
            }
            case "artistallsongsjx": {
                Catalog.Artist artist = catalog.artist(id);
                return titles(artist == null ? new ArrayList<>() : catalog.songsBy(artist.title));
            }
            case "albumsjx": {
                JsonObject r = status(1);
                JsonArray results = new JsonArray();
                for (Catalog.Album a : catalog.albumsOf(id)) {
                    JsonObject album = new JsonObject();
                    album.addProperty("id", a.id);
                    album.addProperty("title", a.title);
                    album.addProperty("artistName", a.artist);
                    results.add(album);
                }
                r.add("results", results);
                return r;
            }
            default:
                return songResults(new ArrayList<>(), base);
        }
    }

    private static List<Song> sorted(List<Song> list, Function<Song, String> key) {
        list.sort(Comparator.comparing(key, String.CASE_INSENSITIVE_ORDER));
        return list;
    }

    /** The app asks api/song for "<title> song". */
    private static String stripSong(String q) {
        return q == null ? null : q.replaceFirst("(?i)\\s+song\\s*$", "");
    }

    private static JsonObject status(int status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    private static String absolute(String base, String url) {
        return url != null && url.startsWith("/") ? base + url.substring(1) : url;
    }

    private JsonObject mediaItem(Song s, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("artist", s.artist);
        o.addProperty("imageUrl", absolute(base, s.imageUrl != null ? s.imageUrl : "/img/" + s.mediaId + ".png"));
        o.addProperty("mediaId", s.mediaId);
        o.addProperty("title", s.title);
        o.addProperty("trackUrl", base + "trackUrl?mediaId=" + s.mediaId);
        return o;
    }

    private JsonObject songResults(List<Song> songs, String base) {
        JsonObject r = status(1);
        JsonArray results = new JsonArray();
        for (Song s : songs) {
            results.add(mediaItem(s, base));
        }
        r.add("results", results);
        return r;
    }

    private static JsonObject titles(List<Song> songs) {
        JsonObject r = status(1);
        JsonArray results = new JsonArray();
        for (Song s : songs) {
            JsonObject o = new JsonObject();
            o.addProperty("title", s.title);
            results.add(o);
        }
        r.add("results", results);
        return r;
    }

    private static JsonObject exploreResults(List<Item> items) {
        JsonObject r = status(1);
        JsonArray results = new JsonArray();
        if (items != null) {
            for (Item i : items) {
                JsonObject o = new JsonObject();
                o.addProperty("type", i.type);
                o.addProperty("id", i.id);
                o.addProperty("title", i.title);
                results.add(o);
            }
        }
        r.add("results", results);
        return r;
    }

    // ---------------------------------------------------------------- HTML pages

    private String resultsPage(String query) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>")
                .append(esc(query)).append(" - Search</title></head><body><ol class=\"item-section\">\n");
        // The search page also finds a song by its media id, as a video site's search does.
        List<Song> found = catalog.song(query) != null ? List.of(catalog.song(query)) : catalog.best(query);
        for (Song s : found) {
            html.append("<li><div class=\"yt-lockup yt-lockup-tile yt-lockup-video\"><div class=\"yt-lockup-content\">")
                    .append("<h3 class=\"yt-lockup-title \"><a class=\"yt-uix-tile-link yt-ui-ellipsis yt-ui-ellipsis-2 yt-uix-sessionlink      spf-link \" href=\"/watch?v=")
                    .append(s.mediaId).append("\" title=\"").append(esc(s.title)).append("\">").append(esc(s.title)).append("</a></h3>")
                    .append("<div class=\"yt-lockup-byline \">").append(esc(s.artist)).append("</div>")
                    .append("<div class=\"yt-lockup-badges\">")
                    .append(s.live ? "<span class=\"yt-badge  yt-badge-live\">LIVE</span>" : "")
                    .append("</div></div></div></li>\n");
        }
        return html.append("</ol></body></html>\n").toString();
    }

    private String ridlPage(String query, String base) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>")
                .append(esc(query)).append("</title></head><body><ul class=\"playlist\">\n");
        for (Song s : catalog.best(query)) {
            html.append("<li><div class=\"playlist-name\"><span class=\"playlist-name-artist\"><a href=\"#\">")
                    .append(esc(s.artist)).append("</a></span> - <span class=\"playlist-name-title\"><a href=\"#\"><em>")
                    .append(esc(s.title)).append("</em></a></span></div>")
                    .append("<div class=\"playlist-btn\"><a class=\"playlist-play\" href=\"#\" data-url=\"")
                    .append(esc(base + "trackUrl?mediaId=" + s.mediaId)).append("\">Play</a></div></li>\n");
        }
        return html.append("</ul></body></html>\n").toString();
    }

    /** The watch page: player data after "ytInitialPlayerResponse =", as ext.YExtractor reads it. */
    private String watchPage(String id, String base) {
        Song s = id == null ? null : catalog.song(id);
        if (s == null) {
            // Real watch pages for an unavailable video still carry ytInitialPlayerResponse, with
            // a playabilityStatus that is not OK. This page has no player data at all, so a reader
            // looking for that script finds nothing.
            return "<!DOCTYPE html><html><head><title>Unavailable</title></head><body><p>Video unavailable</p></body></html>\n";
        }
        String url = base + "stream/" + s.mediaId + ".mp3";
        JsonObject details = new JsonObject();
        details.addProperty("videoId", s.mediaId);
        details.addProperty("title", s.title);
        details.addProperty("author", s.artist);
        // The length is fixed at one second for every song, although each served tone lasts 1.5 s.
        // Real player data gives each video's own length.
        details.addProperty("lengthSeconds", "1");
        details.addProperty("isLiveContent", s.live);
        JsonArray formats = new JsonArray();
        // Each itag here, whatever its mimeType claims (mp4 with video, webm opus, mp4 AAC),
        // points to the same WAV URL. With real player data, each itag names its own encoded
        // stream.
        formats.add(format(18, url, "video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"", "AUDIO_QUALITY_LOW"));
        JsonArray adaptive = new JsonArray();
        adaptive.add(format(249, url, "audio/webm; codecs=\"opus\"", "AUDIO_QUALITY_LOW"));
        adaptive.add(format(140, url, "audio/mp4; codecs=\"mp4a.40.2\"", "AUDIO_QUALITY_MEDIUM"));
        JsonObject streaming = new JsonObject();
        streaming.addProperty("expiresInSeconds", "21540");
        streaming.add("formats", formats);
        streaming.add("adaptiveFormats", adaptive);
        JsonObject playability = new JsonObject();
        playability.addProperty("status", "OK");
        JsonObject player = new JsonObject();
        player.add("playabilityStatus", playability);
        player.add("videoDetails", details);
        player.add("streamingData", streaming);
        // Gson's default HTML escaping keeps '<', '>' and '=' out of the script text.
        return "<!DOCTYPE html><html><head><title>" + esc(s.title) + "</title></head><body>\n<script>var ytInitialPlayerResponse = "
                + new Gson().toJson(player) + ";</script>\n<h1>" + esc(s.title) + "</h1></body></html>\n";
    }

    private static JsonObject format(int itag, String url, String mimeType, String audioQuality) {
        JsonObject f = new JsonObject();
        f.addProperty("itag", itag);
        f.addProperty("url", url);
        f.addProperty("mimeType", mimeType);
        f.addProperty("audioQuality", audioQuality);
        return f;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- audio and images

    /** A 1.5 s 8 kHz mono 16-bit WAV sine tone whose pitch follows the id. */
    private byte[] wav(String id) {
        return audio.computeIfAbsent(id, key -> {
            int rate = 8000, samples = rate * 3 / 2, dataLen = samples * 2;
            double freq = 220 + Math.floorMod(key.hashCode(), 660);
            byte[] b = new byte[44 + dataLen];
            putAscii(b, 0, "RIFF");
            putLe(b, 4, 36 + dataLen, 4);
            putAscii(b, 8, "WAVEfmt ");
            putLe(b, 16, 16, 4);
            putLe(b, 20, 1, 2);
            putLe(b, 22, 1, 2);
            putLe(b, 24, rate, 4);
            putLe(b, 28, rate * 2, 4);
            putLe(b, 32, 2, 2);
            putLe(b, 34, 16, 2);
            putAscii(b, 36, "data");
            putLe(b, 40, dataLen, 4);
            for (int i = 0; i < samples; i++) {
                putLe(b, 44 + 2 * i, (int) (8000 * Math.sin(2 * Math.PI * freq * i / rate)), 2);
            }
            return b;
        });
    }

    private static void putAscii(byte[] b, int at, String s) {
        System.arraycopy(s.getBytes(StandardCharsets.US_ASCII), 0, b, at, s.length());
    }

    private static void putLe(byte[] b, int at, int value, int len) {
        for (int i = 0; i < len; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    /** Serves the tone of a catalogue song; honours "Range: bytes=N-", "N-M" and "-N". */
    private void sendAudio(HttpExchange ex, String id) throws IOException {
        if (id == null || (catalog.song(id) == null && !catalog.bundled.contains(id))) {
            send(ex, 404, "text/plain", "No such track: " + id);
            return;
        }
        byte[] body = wav(id);
        CRC32 crc = new CRC32();
        crc.update(body);
        ex.getResponseHeaders().set("ETag", "\"" + id + "-" + Long.toHexString(crc.getValue()) + "\"");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int len = body.length, from = 0, to = len - 1;
        if (range != null && range.matches("bytes=\\d*-\\d*") && !range.equals("bytes=-")) {
            String[] parts = range.substring(6).split("-", -1);
            if (parts[0].isEmpty()) {
                from = Math.max(0, len - Integer.parseInt(parts[1]));
            } else {
                from = Integer.parseInt(parts[0]);
                to = parts[1].isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(parts[1]));
            }
            if (from >= len || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain", "");
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        byte[] part = Arrays.copyOfRange(body, from, to + 1);
        sendBytes(ex, range != null && ex.getResponseHeaders().containsKey("Content-Range") ? 206 : 200, "audio/wav", part);
    }

    /** A 16x16 PNG of one colour taken from the id. */
    private static byte[] png(String id) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(id.hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        sendBytes(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                out.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return out;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Starts the server on the port given as the first argument (default 0) and prints the port. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(port);
        Thread.currentThread().join();
    }
}
