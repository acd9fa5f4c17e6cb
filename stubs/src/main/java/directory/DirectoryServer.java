/*
 * Stand-in for the public podcast directory (search, lookup, top podcasts per genre), for the
 * podcasts' RSS feeds, and for their audio files and artwork. Everything it serves is computed
 * from one catalogue file (see stubs/catalogue.json), which is re-read on every request; the
 * audio (a WAV tone) and artwork (a solid-colour PNG) are generated, not read from disk. All
 * absolute URLs in its answers point back at this server.
 *
 * Endpoints, relative to baseUrl():
 *   search?term=T                                  podcasts whose title or artist contains T
 *   lookup?id=ID                                   the podcast with that id (or no results)
 *   us/rss/toppodcasts/limit=N/genre=G/json        legacy top feed for genre G, at most N entries
 *   feed/ID.xml                                    RSS 2.0 feed of the podcast
 *   audio/GUID.wav                                 the episode's audio (Range requests supported)
 *   art/ID.png                                     the podcast's artwork
 */
package directory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DirectoryServer {
    private static final Pattern TOP =
            Pattern.compile("us/rss/toppodcasts/limit=(\\d+)/genre=([^/]+)/json");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
    private static final DateTimeFormatter RFC_822 =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH)
                    .withZone(ZoneOffset.UTC);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Path catalogue;
    private HttpServer server;
    private ExecutorService executor;

    public DirectoryServer(Path catalogue) {
        this.catalogue = catalogue;
    }

    public DirectoryServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(8, runnable -> {
            Thread thread = new Thread(runnable, "directory-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/catalogue.json");
        DirectoryServer directory = new DirectoryServer(file).start();
        System.out.println(directory.baseUrl());
        // The server's dispatcher thread keeps the JVM running until it is killed.
    }

    // ---- routing ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if (!method.equals("GET") && !method.equals("HEAD")) {
                send(exchange, 405, "text/plain; charset=utf-8", "method not allowed\n");
                return;
            }
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Catalogue cat = Catalogue.load(catalogue);
            Matcher top = TOP.matcher(path);
            if (path.equals("search")) {
                sendJson(exchange, search(cat, query.getOrDefault("term", "")));
            } else if (path.equals("lookup")) {
                sendJson(exchange, lookup(cat, query.getOrDefault("id", "")));
            } else if (top.matches()) {
                sendJson(exchange, topFeed(cat, Integer.parseInt(top.group(1)), top.group(2)));
            } else if (path.startsWith("feed/") && path.endsWith(".xml")) {
                Catalogue.Podcast podcast = cat.podcast(between(path, "feed/", ".xml"));
                if (podcast == null) notFound(exchange);
                else send(exchange, 200, "application/rss+xml; charset=utf-8", rss(podcast));
            } else if (path.startsWith("audio/") && path.endsWith(".wav")) {
                String guid = between(path, "audio/", ".wav");
                Catalogue.Episode episode = cat.episode(guid);
                if (episode == null) notFound(exchange);
                else sendAudio(exchange, Media.wav(guid, episode.seconds));
            } else if (path.startsWith("art/") && path.endsWith(".png")) {
                String id = between(path, "art/", ".png");
                if (cat.podcast(id) == null) notFound(exchange);
                else send(exchange, 200, "image/png", Media.png(id));
            } else {
                notFound(exchange);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", "error: " + e + "\n");
        } finally {
            exchange.close();
        }
    }

    // ---- directory JSON ----

    private JsonObject search(Catalogue cat, String term) {
        // Any podcast whose lower-cased title or artist contains the trimmed term matches, in
        // catalogue order and without a cap; the public search ranks its results by relevance and
        // returns at most 50 unless its limit parameter asks otherwise, while here limit, media
        // and every parameter but term are ignored.
        String needle = term.trim().toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        if (!needle.isEmpty()) {
            for (Catalogue.Podcast p : cat.podcasts) {
                if (p.title.toLowerCase(Locale.ROOT).contains(needle)
                        || p.artist.toLowerCase(Locale.ROOT).contains(needle)) {
                    results.add(itunesPodcast(p));
                }
            }
        }
        return resultList(results);
    }

    private JsonObject lookup(Catalogue cat, String id) {
        JsonArray results = new JsonArray();
        Catalogue.Podcast podcast = cat.podcast(id);
        if (podcast != null) results.add(itunesPodcast(podcast));
        return resultList(results);
    }

    private static JsonObject resultList(JsonArray results) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCount", results.size());
        answer.add("results", results);
        return answer;
    }

    private JsonObject itunesPodcast(Catalogue.Podcast p) {
        Instant newest = p.lastPublished();
        JsonObject o = new JsonObject();
        o.addProperty("collectionCensoredName", p.title);
        o.addProperty("feedUrl", feedUrl(p.id));
        o.addProperty("artworkUrl100", artUrl(p.id));
        o.addProperty("releaseDate", newest == null ? "" : newest.toString());
        o.addProperty("artistName", p.artist);
        // collectionId goes out as a JSON string here, where the public search gives a number, and
        // each result carries only these six fields of the many the public one returns.
        o.addProperty("collectionId", p.id);
        return o;
    }

    private JsonObject topFeed(Catalogue cat, int limit, String genre) {
        JsonArray entries = new JsonArray();
        // Entries come in catalogue order among the podcasts listing the genre, where the public
        // top feed ranks podcasts by popularity; each entry also carries a single image rather
        // than the public feed's several sizes.
        for (Catalogue.Podcast p : cat.podcasts) {
            if (entries.size() >= limit) break;
            if (!p.genres.contains(genre)) continue;
            JsonArray images = new JsonArray();
            images.add(label(artUrl(p.id)));
            JsonObject attributes = new JsonObject();
            attributes.addProperty("im:id", p.id);
            // The id label here is this server's lookup URL, where the public feed gives the
            // podcast's web page.
            JsonObject id = label(baseUrl() + "lookup?id=" + encode(p.id));
            id.add("attributes", attributes);
            JsonObject entry = new JsonObject();
            entry.add("im:name", label(p.title));
            entry.add("summary", label(p.summary));
            entry.add("im:image", images);
            entry.add("im:artist", label(p.artist));
            entry.add("id", id);
            entries.add(entry);
        }
        JsonObject feed = new JsonObject();
        feed.add("entry", entries);
        JsonObject answer = new JsonObject();
        answer.add("feed", feed);
        return answer;
    }

    private static JsonObject label(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("label", text);
        return o;
    }

    // ---- RSS feed ----

    private String rss(Catalogue.Podcast p) {
        Instant newest = p.lastPublished();
        StringBuilder x = new StringBuilder();
        x.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        x.append("<rss version=\"2.0\" xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\">\n");
        x.append("<channel>\n");
        element(x, "title", p.title);
        element(x, "description", p.description);
        element(x, "link", p.link);
        element(x, "lastBuildDate", RFC_822.format(newest == null ? Instant.now() : newest));
        x.append("<itunes:image href=\"").append(escape(artUrl(p.id))).append("\"/>\n");
        element(x, "itunes:author", p.artist);
        for (Catalogue.Episode e : p.newestFirst()) {
            x.append("<item>\n");
            element(x, "title", e.title);
            element(x, "description", e.description);
            element(x, "link", p.link);
            element(x, "guid", e.guid);
            element(x, "itunes:duration", Integer.toString(e.seconds));
            x.append("<enclosure url=\"").append(escape(baseUrl() + "audio/" + encode(e.guid) + ".wav"))
                    .append("\" length=\"").append(Media.wavSize(e.seconds))
                    .append("\" type=\"audio/wav\"/>\n");
            element(x, "pubDate", RFC_822.format(e.published()));
            x.append("</item>\n");
        }
        x.append("</channel>\n</rss>\n");
        return x.toString();
    }

    private static void element(StringBuilder x, String name, String text) {
        x.append('<').append(name).append('>').append(escape(text))
                .append("</").append(name).append(">\n");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    // ---- responses ----

    /** Whole body with 200, or one byte range with 206 when a "Range: bytes=a-b" header is sent. */
    private static void sendAudio(HttpExchange exchange, byte[] wav) throws IOException {
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            send(exchange, 200, "audio/wav", wav);
            return;
        }
        long length = wav.length;
        long start;
        long end;
        if (m.group(1).isEmpty()) {            // "bytes=-N": the last N bytes
            start = Math.max(0, length - Long.parseLong(m.group(2)));
            end = length - 1;
        } else {
            start = Long.parseLong(m.group(1));
            end = m.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(m.group(2)), length - 1);
        }
        if (start >= length || start > end) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
            send(exchange, 416, "text/plain; charset=utf-8", "range not satisfiable\n");
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        send(exchange, 206, "audio/wav", Arrays.copyOfRange(wav, (int) start, (int) end + 1));
    }

    private static void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(json));
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "not found\n");
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers ----

    private String feedUrl(String id) {
        return baseUrl() + "feed/" + encode(id) + ".xml";
    }

    private String artUrl(String id) {
        return baseUrl() + "art/" + encode(id) + ".png";
    }

    /** Encodes one path segment or query value; spaces become %20 so decoded paths match. */
    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String between(String path, String prefix, String suffix) {
        return path.substring(prefix.length(), path.length() - suffix.length());
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
