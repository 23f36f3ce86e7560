// Replacement of the app's backend for the tests and the start example (the real one can't be had): a small HTTP
// server on 127.0.0.1 that answers the requests the app's jobs make at their numeric paths, from catalogue.json beside
// it, and serves the media, live streams, subtitles, covers and web page its answers point at. Accounts, feedback,
// likes, comments, favourites and play records live in memory. Request values are read by their order (the app's
// names for them are hidden, so empty); a request that does not carry its values apart is answered for the title the
// app last asked about (else the first), the first page, or as not registered.
package com.ralririx.ralririx.stubserver;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralririx.ralririx.util.EncodedStrings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import static com.ralririx.ralririx.stubserver.Catalogue.MOVIE;
import static com.ralririx.ralririx.stubserver.Catalogue.SHOW;
import static com.ralririx.ralririx.stubserver.Catalogue.s;

public final class StubServer {
    /** network.NetworkClient.addCommonParams puts 20 values after the request's own ones. */
    static final int COMMON_VALUES = 20;
    private static final int PAGE_SIZE = 30;

    private interface Route {
        JsonObject answer(Req r);
    }

    private final Catalogue catalogue = new Catalogue();
    /** Path (numeric, as network.ApiRequests and data.NetApi build it) to its answer. */
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> accounts = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> plays = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, int[]> likes = new HashMap<>();
    private final List<Map<String, String>> favourites = new ArrayList<>();
    /** The movie or show whose detail or link was asked last: what the requests that carry no id are about. */
    private JsonObject lastTitle;
    private final Random random = new Random();
    private int nextId = 70001;
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public StubServer() {
        for (JsonElement c : catalogue.root.getAsJsonArray("comments")) {
            comments.add(c.getAsJsonObject());
        }
        // detail and links (data.NetApi multipart posts; network.ApiRequests builders at the same paths)
        routes.put("/144/", this::movieDetail);
        routes.put("/317/", this::movieLink);
        routes.put("/202/", this::showDetail);
        routes.put("/151/", this::episodeLink);
        // lists
        routes.put("/250/", this::home);
        routes.put("/7/", this::home);
        routes.put("/252/", r -> feed());
        routes.put("/156/", this::explore);
        routes.put("/231/", this::chartTabs);
        routes.put("/232/", this::chartList);
        routes.put("/148/", this::search);
        routes.put("/191/", r -> more(r, "stars_info"));
        routes.put("/217/", r -> more(r, "movies_info"));
        routes.put("/190/", r -> more(r, "movies_info"));
        routes.put("/216/", r -> more(r, "movies_info"));
        routes.put("/189/", r -> more(r, "tvshow_info"));
        routes.put("/347/", this::sectionPage);
        routes.put("/353/", this::commentList);
        // accounts
        routes.put("/286/", this::signIn);
        routes.put("/115/", this::userInfo);
        routes.put("/324/", this::resetPassword);
        routes.put("/116/", this::updateUser);
        // stored
        routes.put("/5/", this::submitFeedback);
        routes.put("/36/", this::like);
        routes.put("/267/", this::playRecord);
        routes.put("/recent_play/", this::recentPlay);
        // purchase sync: no store behind this server, so every user stays unpaid
        routes.put("/321/", this::unpaid);
        routes.put("/323/", this::unpaid);
        routes.put("/355/", this::unpaid);
        routes.put("/392/", this::unpaid);
        // settings at the start, share texts and the start's messages
        routes.put("/365/", r -> ok(settings("business")));
        routes.put("/366/", r -> ok(settings("ads")));
        routes.put("/367/", this::webHome);
        routes.put("/368/", this::pushMessages);
        routes.put("/369/", this::shareTexts);
        routes.put("/373/", this::shareTexts);
        routes.put("/374/", this::shareTexts);
        routes.put("/375/", this::shareCounts);
        // lists and pages
        routes.put("/370/", r -> more(r, "stars_info"));
        routes.put("/372/", this::hotWords);
        routes.put("/379/", this::starWorks);
        routes.put("/380/", this::recommended);
        routes.put("/381/", this::subtitles);
        routes.put("/383/", this::shortVideos);
        routes.put("/384/", this::shortVideos);
        routes.put("/385/", this::episodes);
        routes.put("/386/", this::channels);
        routes.put("/387/", this::channels);
        routes.put("/388/", this::dialCodes);
        // stored, or sent on
        routes.put("/371/", this::installStatus);
        routes.put("/376/", r -> favourite("add"));
        routes.put("/377/", r -> favourite("remove"));
        routes.put("/378/", this::deletePlays);
        routes.put("/382/", this::postComment);
        routes.put("/389/", this::sendCode);
        routes.put("/390/", this::sendCode);
        routes.put("/391/", this::replyFeedback);
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, http://127.0.0.1:PORT/ . */
    public synchronized String start() throws IOException {
        if (http != null) {
            return baseUrl;
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /**
     * Points the app at a server: writes the base URL into the default shared preferences under EncodedStrings.BASE_URL,
     * where api.NetHelper.getBaseUrl reads it, and EncodedStrings.API_URL (NetHelper.getApiUrl). data.CleanRetrofit keeps
     * the URL it first read, so call this before the app's first request. The request builders append "/NNN/", so the
     * URL is written without its trailing slash.
     */
    public static void pointApp(Context context, String baseUrl) {
        String url = baseUrl.replaceAll("/+$", "");
        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit()
                .putString(EncodedStrings.BASE_URL, url)
                .putString(EncodedStrings.API_URL, url)
                .commit();
    }

    /**
     * Issues a verification code for an account and returns it: sign-up and password reset need it. The app's send-code
     * requests (/389/, /390/) arrive without the account (its value is not the last one sent), so they issue none.
     */
    public synchronized String issueCode(String account) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(account, code);
        return code;
    }

    /** What the server stored: "accounts", "feedback", "plays" or "favourites", oldest first. */
    public synchronized List<Map<String, String>> records(String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        List<Map<String, String>> from = "accounts".equals(kind) ? new ArrayList<>(accounts.values())
                : "feedback".equals(kind) ? feedback : "plays".equals(kind) ? plays
                : "favourites".equals(kind) ? favourites : new ArrayList<>();
        for (Map<String, String> m : from) {
            out.add(new LinkedHashMap<>(m));
        }
        return out;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().toString();
            String path = (raw.indexOf('?') < 0 ? raw : raw.substring(0, raw.indexOf('?'))).replaceAll("/{2,}", "/");
            String[] seg = path.split("/");
            byte[] body = null;
            String type = null;
            if (seg.length == 3 && "media".equals(seg[1]) && seg[2].endsWith(".wav")
                    && (catalogue.title(stem(seg[2]), MOVIE) != null || catalogue.episode(stem(seg[2])) != null)) {
                body = Media.wav();
                type = "audio/wav";
            } else if (seg.length == 3 && "live".equals(seg[1]) && seg[2].endsWith(".m3u8")
                    && catalogue.find("channels", "id", stem(seg[2])) != null) {
                body = Media.playlist(stem(seg[2])).getBytes(StandardCharsets.UTF_8);
                type = "application/vnd.apple.mpegurl";
            } else if (seg.length == 4 && "live".equals(seg[1]) && seg[3].endsWith(".mp3")
                    && catalogue.find("channels", "id", seg[2]) != null) {
                body = Media.mp3Segment();
                type = "audio/mpeg";
            } else if (seg.length == 3 && "img".equals(seg[1]) && seg[2].endsWith(".png")) {
                body = Media.png(stem(seg[2]));
                type = "image/png";
            } else if (seg.length == 3 && "sub".equals(seg[1]) && seg[2].endsWith(".srt.zip")
                    && catalogue.byId.get(seg[2].substring(0, seg[2].indexOf('.'))) != null) {
                JsonObject m = catalogue.byId.get(seg[2].substring(0, seg[2].indexOf('.')));
                body = Media.subtitleZip(stem(seg[2]), s(m, "title"), s(m, "description"));
                type = "application/zip";
            } else if (seg.length >= 2 && "web".equals(seg[1])) {
                body = webPage().getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            }
            if (body != null) {
                sendFile(ex, body, type);
                return;
            }
            if (seg.length > 2 && ("media".equals(seg[1]) || "live".equals(seg[1]) || "img".equals(seg[1]) || "sub".equals(seg[1]))) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            Req r = Req.read(ex);
            Route route = routes.get(path);
            JsonObject answer;
            synchronized (this) {
                answer = route == null ? fail(404, "no such request") : route.answer(r);
            }
            send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            send(ex, 500, fail(500, e.toString()).toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } finally {
            ex.close();
        }
    }

    private static String stem(String name) {
        return name.substring(0, name.lastIndexOf('.'));
    }

    /** A whole file, or the byte range asked for ("Range: bytes=a-" or "bytes=a-b"). */
    private static void sendFile(HttpExchange ex, byte[] body, String type) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=") && range.indexOf(',') < 0) {
            String[] ab = range.substring(6).split("-", -1);
            try {
                int a = Integer.parseInt(ab[0].trim());
                int b = ab[1].trim().isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(ab[1].trim()));
                if (a <= b) {
                    byte[] part = Arrays.copyOfRange(body, a, b + 1);
                    ex.getResponseHeaders().set("Content-Range", "bytes " + a + "-" + b + "/" + body.length);
                    send(ex, 206, part, type);
                    return;
                }
            } catch (NumberFormatException ignored) {
                // not a range this server reads: the whole file follows
            }
        }
        send(ex, 200, body, type);
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod()) || body.length == 0) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The values of a request, in the order sent: the query string, then a form body (each "name=value" pair gives
     * its value), a multipart body (each part that is no file) or any other body as one value.
     */
    static final class Req {
        final List<String> values = new ArrayList<>();
        boolean multipart;

        static Req read(HttpExchange ex) throws IOException {
            Req r = new Req();
            String raw = ex.getRequestURI().toString();
            if (raw.indexOf('?') >= 0) {
                r.addForm(raw.substring(raw.indexOf('?') + 1));
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (t.startsWith("multipart/") && t.contains("boundary=")) {
                r.multipart = true;
                r.addParts(body, type.substring(t.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
            } else if (t.contains("x-www-form-urlencoded")) {
                r.addForm(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                r.values.add(new String(body, StandardCharsets.UTF_8));
            }
            return r;
        }

        private void addForm(String form) {
            for (String pair : form.split("&", -1)) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                values.add(URLDecoder.decode(eq < 0 ? pair : pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void addParts(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary), -1)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || part.substring(0, head).toLowerCase(Locale.ROOT).contains("filename=")) {
                    continue;
                }
                String value = part.substring(head + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                values.add(new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        /**
         * The request's own n values in the builder's order, or null when it does not carry them apart. A form post
         * (network.ApiRequests) puts them first, then the 20 common values (or none); a multipart post (data.NetApi)
         * puts the common values first, so its own are the last n parts.
         */
        List<String> own(int n) {
            if (multipart) {
                return values.size() > n ? values.subList(values.size() - n, values.size()) : null;
            }
            return values.size() == n || values.size() == n + COMMON_VALUES ? values.subList(0, n) : null;
        }

        static String at(List<String> v, int i, String def) {
            return v == null || v.get(i) == null || v.get(i).isEmpty() ? def : v.get(i);
        }

        static int num(List<String> v, int i, int def) {
            try {
                return v == null ? def : Integer.parseInt(v.get(i).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    // ---- answers ----

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("msg", "ok");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject fail(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private String cover(String id) {
        return baseUrl + "img/" + id + ".png";
    }

    private String media(String id) {
        return baseUrl + "media/" + id + ".wav";
    }

    /** A movie or show as the app's list rows read it. */
    private JsonObject card(JsonObject m) {
        String id = s(m, "id");
        String kind = s(m, "kind");
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("title", s(m, "title"));
        c.addProperty("cover", cover(id));
        c.addProperty("rate", s(m, "rate"));
        c.addProperty("quality", s(m, "quality"));
        c.addProperty("pub_date", s(m, "year"));
        c.addProperty("tags", catalogue.genreNames(m));
        c.addProperty("country", catalogue.countryTitles.get(s(m, "country")));
        c.addProperty("stars", catalogue.starNames(m));
        c.addProperty("description", s(m, "description"));
        c.addProperty("views", s(m, "views"));
        c.addProperty("m_type", kind);
        c.addProperty("m_type_2", kind);
        c.addProperty("data_type", kind);
        c.addProperty("ss_eps", SHOW.equals(kind) ? Catalogue.lastEpisode(m) : "");
        c.addProperty("update", "0");
        c.addProperty("new_flag", "0");
        return c;
    }

    private JsonArray cards(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject m : list) {
            a.add(card(m));
        }
        return a;
    }

    private JsonObject starCard(JsonObject star) {
        String id = s(star, "id");
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("title", s(star, "name"));
        c.addProperty("star_name", s(star, "name"));
        c.addProperty("cover", cover(id));
        c.add("s_mlist", cards(catalogue.works(id)));
        return c;
    }

    private JsonObject file(String link) {
        JsonObject f = new JsonObject();
        f.addProperty("link", link);
        // in kilobytes, as MoviePlayerActivity.goDownload reads it
        f.addProperty("size", String.valueOf((Media.wav().length + 1023) / 1024));
        return f;
    }

    private JsonObject linkData(String id) {
        String link = media(id);
        JsonObject d = new JsonObject();
        d.add("hd", file(link));
        d.add("sd", file(link));
        d.addProperty("status", "1");
        d.addProperty("k5", String.valueOf(System.currentTimeMillis() / 1000));
        return d;
    }

    /** POST /144/: a movie's detail. Own values: mid, "2", channel, "6", "2", ts, sign, uid (multipart), or mid, … (form). */
    private JsonObject movieDetail(Req r) {
        List<String> v = r.own(8) != null ? r.own(8) : r.own(7) != null ? r.own(7) : r.own(2);
        JsonObject m = catalogue.title(Req.at(v, 0, s(catalogue.first(MOVIE), "id")), MOVIE);
        if (m == null) {
            return fail(404, "no such movie");
        }
        lastTitle = m;
        String id = s(m, "id");
        int[] lu = likes.getOrDefault(id, new int[2]);
        JsonObject d = card(m);
        d.addProperty("logout", "0");
        d.addProperty("ua", "");
        d.addProperty("like", String.valueOf(lu[0]));
        d.addProperty("unlike", String.valueOf(lu[1]));
        d.addProperty("cflink", media(id));
        d.addProperty("source_link", media(id));
        d.addProperty("lock", "0");
        d.addProperty("play_lock", "0");
        d.addProperty("board", "");
        d.addProperty("board_id_1", "");
        d.addProperty("board_id_2", "");
        d.addProperty("end", "0");
        d.addProperty("end1", "0");
        d.add("hd", file(media(id)));
        d.add("sd", file(media(id)));
        JsonObject module = new JsonObject();
        module.addProperty("module_key", "similar");
        module.addProperty("playlist_key", "");
        module.addProperty("info_type", MOVIE);
        module.addProperty("data_type", "1");
        module.addProperty("name", "More like this");
        module.addProperty("secname", "similar");
        module.addProperty("seeall", "0");
        module.addProperty("seeall_value", "");
        module.addProperty("display_type", "1");
        module.add("data", cards(Catalogue.page(similar(m), 0, 9)));
        JsonObject cast = module.deepCopy();
        cast.addProperty("module_key", "cast");
        cast.addProperty("name", "Cast");
        cast.addProperty("secname", "cast");
        JsonArray stars = new JsonArray();
        for (JsonElement star : m.getAsJsonArray("stars")) {
            stars.add(starCard(catalogue.find("stars", "id", star.getAsString())));
        }
        cast.add("data", stars);
        JsonArray modules = new JsonArray();
        modules.add(module);
        modules.add(cast);
        JsonObject o = ok(d);
        o.add("data_2", modules);
        o.add("data_3", modules);
        return o;
    }

    /** POST /317/: a movie's play link. Own values: mid, channel, sign (multipart), or mid, … (form). */
    private JsonObject movieLink(Req r) {
        List<String> v = r.multipart ? r.own(3) : r.own(2);
        JsonObject m = catalogue.title(Req.at(v, 0, s(catalogue.first(MOVIE), "id")), MOVIE);
        if (m == null) {
            return fail(404, "no such movie");
        }
        lastTitle = m;
        return ok(linkData(s(m, "id")));
    }

    /** The other movies of the title's categories. */
    private List<JsonObject> similar(JsonObject m) {
        List<JsonObject> like = new ArrayList<>();
        for (JsonElement g : m.getAsJsonArray("genres")) {
            for (JsonObject o : catalogue.select(MOVIE, g.getAsString(), "100", "100", "")) {
                if (o != m && !like.contains(o)) {
                    like.add(o);
                }
            }
        }
        return like;
    }

    private JsonObject lastTitle(String kind) {
        return lastTitle != null && kind.equals(s(lastTitle, "kind")) ? lastTitle : catalogue.first(kind);
    }

    /** POST /202/: a show with its seasons. Own values: "1", id, uid, sign (multipart), or "1", id (form). */
    private JsonObject showDetail(Req r) {
        List<String> v = r.multipart ? r.own(4) : r.own(2);
        String id = Req.at(v, 1, s(catalogue.first(SHOW), "id"));
        JsonObject m = catalogue.title(id, SHOW);
        if (m == null) {
            m = catalogue.seasonShow.get(id);
        }
        if (m == null) {
            return fail(404, "no such show");
        }
        lastTitle = m;
        JsonObject d = card(m);
        d.addProperty("logout", "0");
        JsonArray seasons = new JsonArray();
        for (JsonElement se : m.getAsJsonArray("seasons")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(se.getAsJsonObject(), "id"));
            o.addProperty("title", s(se.getAsJsonObject(), "title"));
            seasons.add(o);
        }
        d.add("ssn_list", seasons);
        return ok(d);
    }

    /** POST /151/: an episode's link (a show id gives its first episode). Own values: id, "6", channel, sign (multipart), or id, 6, … (form). */
    private JsonObject episodeLink(Req r) {
        List<String> v = r.multipart ? r.own(4) : r.own(3);
        JsonObject first = catalogue.first(SHOW).getAsJsonArray("seasons").get(0).getAsJsonObject();
        String id = Req.at(v, 0, s(first.getAsJsonArray("episodes").get(0).getAsJsonObject(), "id"));
        JsonObject show = catalogue.title(id, SHOW);
        if (show != null) {
            id = s(show.getAsJsonArray("seasons").get(0).getAsJsonObject().getAsJsonArray("episodes").get(0).getAsJsonObject(), "id");
        }
        if (catalogue.episode(id) == null) {
            return fail(404, "no such episode");
        }
        JsonObject d = linkData(id);
        d.addProperty("mflx_vid", id);
        d.addProperty("mflx_url", media(id));
        d.addProperty("cflink", media(id));
        return ok(d);
    }

    /**
     * POST /250/ (and /7/): the home tabs, with the featured feed. HomeTabFragment reads the feed at a hidden key
     * (decoded empty) of the answer and a hidden key of that, so the feed stands under "" twice.
     */
    private JsonObject home(Req r) {
        JsonArray flex = new JsonArray();
        flex.add(tab("1", "Featured", "3"));
        flex.add(tab("2", "Browse", "1"));
        flex.add(tab("3", "Sections", "9"));
        flex.add(tab("4", "Stars", "6"));
        JsonObject d = new JsonObject();
        d.addProperty("flag", "3");
        d.add("flex", flex);
        d.add("push", new JsonArray());
        d.add("gi_lst", new JsonArray());
        d.addProperty("type", "");
        d.addProperty("guide_img", "");
        d.addProperty("id", "");
        d.addProperty("s_id", "");
        d.addProperty("e_id", "");
        JsonObject inner = new JsonObject();
        inner.add("", feed());
        JsonObject o = ok(d);
        o.add("", inner);
        return o;
    }

    /** POST /252/ (and inside /250/): the home sections, each with its first titles. */
    private JsonObject feed() {
        JsonArray sections = new JsonArray();
        for (JsonElement e : catalogue.root.getAsJsonArray("sections")) {
            JsonObject sec = e.getAsJsonObject();
            List<JsonObject> items = catalogue.section(sec);
            List<JsonObject> shown = Catalogue.page(items, 0, 4);
            JsonObject rows = new JsonObject();
            rows.add(SHOW.equals(s(sec, "type")) ? "tvshow_info" : "movies_20", cards(shown));
            JsonArray data = new JsonArray();
            data.add(rows);
            JsonObject x = new JsonObject();
            x.addProperty("secname", "section" + s(sec, "id"));
            x.addProperty("name", s(sec, "name"));
            x.addProperty("name2", "");
            x.addProperty("data_type", "1");
            x.addProperty("info_type", s(sec, "type"));
            x.addProperty("playlist_key", s(sec, "id"));
            x.addProperty("open_mode", "1");
            x.addProperty("seeall", "1");
            x.addProperty("seeall_value", "More");
            x.addProperty("display_type", "1");
            x.addProperty("moreflag", shown.size() < items.size() ? "1" : "0");
            x.addProperty("total", String.valueOf(items.size()));
            x.addProperty("cover", "");
            x.add("data", data);
            sections.add(x);
        }
        JsonArray kws = new JsonArray();
        for (String g : catalogue.categoryTitles.values()) {
            kws.add(g);
        }
        JsonObject feed = ok(sections);
        feed.addProperty("pagecnt", "1");
        feed.addProperty("total", "1");
        feed.add("shortcut", new JsonArray());
        feed.add("kws", kws);
        return feed;
    }

    private static JsonObject tab(String id, String title, String dpType) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("title", title);
        t.addProperty("dp_type", dpType);
        t.addProperty("api", "");
        t.add("params", new JsonArray());
        t.addProperty("bgcolor", "");
        return t;
    }

    /** POST /156/: browse by filters. Own values: orderby, type, genre, year, page, country, size, platform, 0 ("100" = all). */
    private JsonObject explore(Req r) {
        List<String> v = r.own(9);
        int page = Req.num(v, 4, 1);
        int size = Req.num(v, 6, PAGE_SIZE);
        List<JsonObject> list = catalogue.select(Req.at(v, 1, "100"), Req.at(v, 2, "100"), Req.at(v, 3, "100"),
                Req.at(v, 5, "100"), Req.at(v, 0, "1"));
        JsonObject d = new JsonObject();
        d.add("filter", catalogue.filterChoices());
        d.add("minfo", cards(Catalogue.page(list, (page - 1) * size, size)));
        return ok(d);
    }

    private List<JsonObject> chart(JsonObject sub) {
        return catalogue.select(s(sub, "type"), "100", "100", "100", s(sub, "sort"));
    }

    private JsonObject sub(JsonObject chart, String sid) {
        for (JsonElement e : chart.getAsJsonArray("sub")) {
            if (sid.equals(s(e.getAsJsonObject(), "sid"))) {
                return e.getAsJsonObject();
            }
        }
        return chart.getAsJsonArray("sub").get(0).getAsJsonObject();
    }

    /** POST /231/: the chart tabs and the first page of one chart. Own values: chart id, sub-chart id, 1, 30. */
    private JsonObject chartTabs(Req r) {
        List<String> v = r.own(4);
        JsonObject chart = catalogue.find("charts", "id", Req.at(v, 0, ""));
        if (chart == null) {
            chart = catalogue.firstOf("charts");
        }
        JsonObject o = ok(cards(Catalogue.page(chart(sub(chart, Req.at(v, 1, ""))), 0, PAGE_SIZE)));
        JsonArray conf = new JsonArray();
        for (JsonElement e : catalogue.root.getAsJsonArray("charts")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            x.addProperty("id", s(c, "id"));
            x.addProperty("title", s(c, "title"));
            JsonArray subs = new JsonArray();
            for (JsonElement se : c.getAsJsonArray("sub")) {
                JsonObject y = new JsonObject();
                y.addProperty("sid", s(se.getAsJsonObject(), "sid"));
                y.addProperty("title", s(se.getAsJsonObject(), "title"));
                subs.add(y);
            }
            x.add("sub", subs);
            conf.add(x);
        }
        o.add("conf", conf);
        o.addProperty("bgcover", cover(s(chart, "id")));
        return o;
    }

    /** POST /232/: one page of a chart. Own values: chart id, sub-chart id, page, size. */
    private JsonObject chartList(Req r) {
        List<String> v = r.own(4);
        JsonObject chart = catalogue.find("charts", "id", Req.at(v, 0, ""));
        if (chart == null) {
            chart = catalogue.firstOf("charts");
        }
        int page = Req.num(v, 2, 1);
        int size = Req.num(v, 3, PAGE_SIZE);
        return ok(cards(Catalogue.page(chart(sub(chart, Req.at(v, 1, ""))), (page - 1) * size, size)));
    }

    /** POST /148/: titles holding the word. Own values: word, page, platform, 2[, kind 0 all / 1 movies / 2 shows / 3 trailers]. */
    private JsonObject search(Req r) {
        List<String> v = r.own(5) != null ? r.own(5) : r.own(4);
        String kind = v != null && v.size() == 5 ? Req.at(v, 4, "0") : "0";
        int page = Req.num(v, 1, 1);
        List<JsonObject> found = "3".equals(kind) ? new ArrayList<>() : catalogue.search(Req.at(v, 0, ""), kind);
        JsonObject d = new JsonObject();
        d.add("mtt_list", cards(Catalogue.page(found, (page - 1) * PAGE_SIZE, PAGE_SIZE)));
        for (String empty : new String[]{"more", "rltd_word", "rltd_like", "rltd_cast", "mat_list", "cast_list", "topic_list"}) {
            d.add(empty, new JsonArray());
        }
        return ok(d);
    }

    /**
     * POST /191/ (stars), /217/ /190/ /216/ (movies_info), /189/ (tvshow_info): more of a home section, after the
     * rows it shows. Own values: page, size, section id, rows shown.
     */
    private JsonObject more(Req r, String key) {
        List<String> v = r.own(4);
        int page = Req.num(v, 0, 1);
        int size = Req.num(v, 1, 9);
        int shown = Req.num(v, 3, 0);
        JsonArray items = new JsonArray();
        int total;
        if ("stars_info".equals(key)) {
            List<JsonObject> stars = new ArrayList<>();
            for (JsonElement e : catalogue.root.getAsJsonArray("stars")) {
                stars.add(e.getAsJsonObject());
            }
            for (JsonObject star : Catalogue.page(stars, shown + (page - 1) * size, size)) {
                items.add(starCard(star));
            }
            total = stars.size();
        } else {
            JsonObject sec = catalogue.find("sections", "id", Req.at(v, 2, ""));
            List<JsonObject> list = catalogue.section(sec != null ? sec : catalogue.firstOf("sections"));
            items = cards(Catalogue.page(list, shown + (page - 1) * size, size));
            total = list.size();
        }
        JsonObject d = new JsonObject();
        d.add(key, items);
        d.addProperty("total", String.valueOf(total));
        return ok(d);
    }

    /** POST /347/: a page of a home section. Own values: section id, page. */
    private JsonObject sectionPage(Req r) {
        List<String> v = r.own(2);
        JsonObject sec = catalogue.find("sections", "id", Req.at(v, 0, ""));
        List<JsonObject> list = catalogue.section(sec != null ? sec : catalogue.firstOf("sections"));
        int page = Req.num(v, 1, 1);
        JsonObject d = new JsonObject();
        d.add("movies_info", cards(Catalogue.page(list, (page - 1) * PAGE_SIZE, PAGE_SIZE)));
        d.addProperty("total", String.valueOf(list.size()));
        return ok(d);
    }

    /** POST /353/: a title's comments, 20 a page. Own values: "1", title id, page, order ("1" most liked, else newest). */
    private JsonObject commentList(Req r) {
        List<String> v = r.own(4);
        String mid = Req.at(v, 1, s(catalogue.first(MOVIE), "id"));
        int page = Req.num(v, 2, 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments) {
            if (mid.equals(s(c, "mid"))) {
                list.add(c);
            }
        }
        if ("1".equals(Req.at(v, 3, "2"))) {
            list.sort((a, b) -> Integer.compare(b.get("likes").getAsInt(), a.get("likes").getAsInt()));
        } else {
            list.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject c : Catalogue.page(list, (page - 1) * 20, 20)) {
            JsonObject x = new JsonObject();
            x.addProperty("id", s(c, "id"));
            x.addProperty("root_id", s(c, "id"));
            x.addProperty("reply_id", "");
            x.addProperty("v_id", mid);
            x.addProperty("uid", s(c, "uid"));
            x.addProperty("uname", s(c, "uname"));
            x.addProperty("cover", cover(s(c, "uid")));
            x.addProperty("content", s(c, "content"));
            x.addProperty("date", s(c, "date"));
            x.addProperty("likes", s(c, "likes"));
            x.addProperty("up", s(c, "likes"));
            x.addProperty("liked", "0");
            x.addProperty("del", "0");
            x.addProperty("more", "0");
            x.add("reply", new JsonArray());
            rows.add(x);
        }
        JsonObject d = new JsonObject();
        d.add("listData", rows);
        d.add("word", catalogue.root.getAsJsonArray("comment_words"));
        d.addProperty("len", String.valueOf(list.size()));
        return ok(d);
    }

    // ---- accounts ----

    private Map<String, String> account(String key, String uid) {
        for (Map<String, String> a : accounts.values()) {
            if ((key != null && key.equals(a.get("account"))) || (uid != null && uid.equals(a.get("uid")))) {
                return a;
            }
        }
        return null;
    }

    private Map<String, String> newAccount(String key, String password, String name, String logtype, String email, String phone) {
        Map<String, String> a = new LinkedHashMap<>();
        a.put("uid", String.valueOf(nextId++));
        a.put("account", key);
        a.put("password", password);
        a.put("user_name", name);
        a.put("email", email);
        a.put("phone", phone);
        a.put("logtype", logtype);
        accounts.put(key, a);
        return a;
    }

    private JsonObject login(Map<String, String> a) {
        JsonObject d = new JsonObject();
        d.addProperty("uid", a.get("uid"));
        d.addProperty("fav_plid", "");
        d.addProperty("fid", "");
        d.addProperty("master", "0");
        d.addProperty("val", "0");
        d.addProperty("pid", "");
        d.addProperty("appname", "");
        d.addProperty("iconlink", "");
        return ok(d);
    }

    /**
     * POST /286/: sign in and sign up. Own values: mode (1 sign up, 2 sign in), account, password, 0, code; or, for
     * Google/Facebook, mode, email, email, "", logtype (1 Google, 2 Facebook), id, photo, name, flag.
     * 502 not registered, 503 wrong password, 501 already registered, 504 wrong code.
     */
    private JsonObject signIn(Req r) {
        List<String> social = r.own(9);
        if (social != null) {
            String key = "social" + Req.at(social, 4, "") + ":" + Req.at(social, 5, "");
            Map<String, String> a = account(key, null);
            if (a == null) {
                a = newAccount(key, "", Req.at(social, 7, ""), Req.at(social, 4, ""), Req.at(social, 1, ""), "");
            }
            return login(a);
        }
        List<String> v = r.own(5);
        String key = Req.at(v, 1, "");
        Map<String, String> a = key.isEmpty() ? null : account(key, null);
        if ("1".equals(Req.at(v, 0, ""))) {
            if (a != null) {
                return fail(501, "already registered");
            }
            String code = codes.get(key);
            if (code == null || !code.equals(Req.at(v, 4, ""))) {
                return fail(504, "wrong code");
            }
            codes.remove(key);
            boolean mail = key.contains("@");
            return login(newAccount(key, Req.at(v, 2, ""), key, "2", mail ? key : "", mail ? "" : key));
        }
        if (a == null) {
            return fail(502, "not registered");
        }
        if (!a.get("password").equals(Req.at(v, 2, "")) || a.get("password").isEmpty()) {
            return fail(503, "wrong password");
        }
        return login(a);
    }

    /** POST /115/: a user's info. Own value: uid. Every user is unpaid. */
    private JsonObject userInfo(Req r) {
        Map<String, String> a = account(null, Req.at(r.own(1), 0, ""));
        return a == null ? fail(502, "not registered") : userInfo(a);
    }

    private JsonObject userInfo(Map<String, String> a) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"uid", "user_name", "email", "phone", "logtype"}) {
            d.addProperty(k, a.get(k));
        }
        d.addProperty("user_face", cover(a.get("uid")));
        d.addProperty("user_gender", a.getOrDefault("user_gender", "0"));
        d.addProperty("user_birth", a.getOrDefault("user_birth", ""));
        d.addProperty("msync", "1");
        for (String k : new String[]{"val", "sub", "master", "tbu", "ubt", "bb", "expires_date_ms"}) {
            d.addProperty(k, "0");
        }
        for (String k : new String[]{"pid", "fid", "shelf", "app_id", "app_os", "app_name", "brand_uid", "brand_mail", "pn"}) {
            d.addProperty(k, "");
        }
        return ok(d);
    }

    /** POST /324/: a new password. Own values: account, code, password. */
    private JsonObject resetPassword(Req r) {
        List<String> v = r.own(3);
        String key = Req.at(v, 0, "");
        Map<String, String> a = key.isEmpty() ? null : account(key, null);
        if (a == null) {
            return fail(502, "not registered");
        }
        String code = codes.get(key);
        if (code == null || !code.equals(Req.at(v, 1, ""))) {
            return fail(504, "wrong code");
        }
        codes.remove(key);
        a.put("password", Req.at(v, 2, ""));
        return login(a);
    }

    /** POST /116/ (multipart, with the photo as a file part): a user's name. Own values: uid, nick name, birth, name[, sign], gender. */
    private JsonObject updateUser(Req r) {
        List<String> v = r.own(6);
        Map<String, String> a = account(null, Req.at(v, 0, ""));
        if (a == null) {
            return fail(502, "not registered");
        }
        a.put("user_name", Req.at(v, 1, a.get("user_name")));
        a.put("user_birth", Req.at(v, 2, ""));
        a.put("user_gender", Req.at(v, 5, "0"));
        return userInfo(a);
    }

    // ---- stored ----

    /**
     * POST /5/: feedback. Own values: title id, text, email, subtitle source, subtitle language, account, client,
     * channel (subtitle feedback), or type, title id, email, text, account, client, channel.
     */
    private JsonObject submitFeedback(Req r) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("id", String.valueOf(nextId++));
        List<String> sub = r.own(8);
        List<String> v = r.own(7);
        if (sub != null) {
            f.put("type", "5");
            f.put("mid", Req.at(sub, 0, ""));
            f.put("content", Req.at(sub, 1, ""));
            f.put("email", Req.at(sub, 2, ""));
        } else {
            f.put("type", Req.at(v, 0, ""));
            f.put("mid", Req.at(v, 1, ""));
            f.put("email", Req.at(v, 2, ""));
            f.put("content", Req.at(v, 3, ""));
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        f.put("create_time", time);
        f.put("update_time", time);
        feedback.add(f);
        JsonObject d = new JsonObject();
        d.addProperty("id", f.get("id"));
        d.addProperty("create_time", time);
        d.addProperty("update_time", time);
        return ok(d);
    }

    /** POST /36/: a like (1) or unlike (2). Own values: kind, title id. */
    private JsonObject like(Req r) {
        List<String> v = r.own(2);
        String id = Req.at(v, 1, "");
        if (catalogue.byId.get(id) == null) {
            return fail(404, "no such title");
        }
        int[] lu = likes.computeIfAbsent(id, k -> new int[2]);
        lu[Req.num(v, 0, 1) == 2 ? 1 : 0]++;
        JsonObject d = new JsonObject();
        d.addProperty("like", String.valueOf(lu[0]));
        d.addProperty("unlike", String.valueOf(lu[1]));
        return ok(d);
    }

    /** POST /267/: a play record. Own values: title id, position, duration, then four blanks. */
    private JsonObject playRecord(Req r) {
        List<String> v = r.own(7);
        Map<String, String> p = new LinkedHashMap<>();
        p.put("mid", Req.at(v, 0, ""));
        p.put("progress", Req.at(v, 1, "0"));
        p.put("total", Req.at(v, 2, "0"));
        p.put("time", now());
        plays.add(p);
        return ok(null);
    }

    /** POST /recent_play/: what is new about each title of a comma list of ids (quality, year, episodes of the last season). */
    private JsonObject recentPlay(Req r) {
        JsonObject d = new JsonObject();
        for (String id : Req.at(r.own(1), 0, "").split(",")) {
            JsonObject m = catalogue.title(id, MOVIE) != null ? catalogue.title(id, MOVIE) : catalogue.title(id, SHOW);
            if (m != null) {
                JsonObject x = new JsonObject();
                x.addProperty("quality", s(m, "quality"));
                x.addProperty("update", s(m, "year"));
                x.addProperty("new_flag", "0");
                JsonArray seasons = m.getAsJsonArray("seasons");
                x.addProperty("ss_eps", seasons == null ? "0" : String.valueOf(
                        seasons.get(seasons.size() - 1).getAsJsonObject().getAsJsonArray("episodes").size()));
                d.add(id, x);
            }
        }
        return ok(d);
    }

    /** POST /321/ /323/ /355/: purchase sync and restore; nothing is bought here, so the answer is always unpaid. */
    private JsonObject unpaid(Req r) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"logout", "value", "val", "master", "sub", "bb", "tbu", "ubt", "expires_date_ms", "startTimeMillis"}) {
            d.addProperty(k, "0");
        }
        for (String k : new String[]{"fid", "pid", "app_id", "shelf", "app_os", "uid", "mail", "app_name", "c1", "c2", "c3"}) {
            d.addProperty(k, "");
        }
        JsonArray data = new JsonArray();
        data.add(d);
        JsonObject d2 = new JsonObject();
        for (String k : new String[]{"t1", "startTime", "value", "f1", "f2"}) {
            d2.addProperty(k, "0");
        }
        d2.addProperty("pid", "");
        JsonObject o = ok(data);
        o.add("data2", d2);
        return o;
    }

    // ---- settings, texts and messages ----

    private JsonObject settings(String name) {
        return catalogue.root.getAsJsonObject("settings").getAsJsonObject(name).deepCopy();
    }

    /** The server's web page: its movies, each with a link to its media. */
    private String webPage() {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><body><ul>");
        for (JsonObject m : catalogue.select(MOVIE, "100", "100", "100", "")) {
            sb.append("<li><a href=\"").append(media(s(m, "id"))).append("\">").append(s(m, "title")).append("</a></li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    /** POST /367/: the web page the app's browser opens first. */
    private JsonObject webHome(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("ymainpage", baseUrl + "web/");
        return ok(d);
    }

    /** POST /368/: the message box, a message for each title of the newest year. */
    private JsonObject pushMessages(Req r) {
        List<JsonObject> newest = catalogue.select("", "100", "100", "100", "1");
        JsonArray push = new JsonArray();
        for (JsonObject m : newest) {
            if (s(m, "year").equals(s(newest.get(0), "year"))) {
                JsonObject x = new JsonObject();
                x.addProperty("push_time", System.currentTimeMillis() / 1000);
                x.addProperty("flag", s(m, "kind"));
                x.addProperty("mid", s(m, "id"));
                x.addProperty("mname", s(m, "title"));
                x.addProperty("url", "");
                push.add(x);
            }
        }
        JsonObject d = new JsonObject();
        d.add("push", push);
        return ok(d);
    }

    /** POST /369/ /373/ /374/: the share texts, with links to the server's web page. */
    private JsonObject shareTexts(Req r) {
        JsonObject d = settings("share");
        for (String k : new String[]{"app_link", "appm_link", "app7_link", "appm7_link", "ttlocklink", "mlocklink"}) {
            d.addProperty(k, baseUrl + "web/");
        }
        return ok(d);
    }

    /** POST /375/: the share-unlock counts. Nothing tells the server of a share, so it keeps none to count. */
    private JsonObject shareCounts(Req r) {
        return fail(404, "no share counts");
    }

    // ---- lists and pages ----

    /** POST /372/: the most watched titles' names, as search words. */
    private JsonObject hotWords(Req r) {
        JsonArray words = new JsonArray();
        for (JsonObject m : Catalogue.page(catalogue.select("", "100", "100", "100", "3"), 0, 6)) {
            JsonObject x = new JsonObject();
            x.addProperty("name", s(m, "title"));
            words.add(x);
        }
        return ok(words);
    }

    /** POST /379/: the movies and shows of the first star of the title last asked about. */
    private JsonObject starWorks(Req r) {
        JsonObject m = lastTitle != null ? lastTitle : catalogue.first(MOVIE);
        String star = m.getAsJsonArray("stars").get(0).getAsString();
        List<JsonObject> movies = new ArrayList<>();
        List<JsonObject> shows = new ArrayList<>();
        for (JsonObject w : catalogue.works(star)) {
            (SHOW.equals(s(w, "kind")) ? shows : movies).add(w);
        }
        JsonObject d = new JsonObject();
        d.add("cast_movie_20", worksModule(star, MOVIE, "Movies", movies));
        d.add("cast_movie", cards(movies));
        d.add("cast_tvshow_20", worksModule(star, SHOW, "Shows", shows));
        d.add("cast_tvshow", cards(shows));
        return ok(d);
    }

    private JsonArray worksModule(String star, String kind, String name, List<JsonObject> works) {
        JsonArray a = new JsonArray();
        if (!works.isEmpty()) {
            JsonObject module = new JsonObject();
            module.addProperty("module_key", "cast" + kind);
            module.addProperty("playlist_key", star);
            module.addProperty("info_type", kind);
            module.addProperty("data_type", "1");
            module.addProperty("name", name);
            module.addProperty("secname", "cast" + kind);
            module.addProperty("seeall", "0");
            module.addProperty("seeall_value", "");
            module.addProperty("display_type", "1");
            module.add("data", cards(works));
            a.add(module);
        }
        return a;
    }

    /** POST /380/: the movies like the title last asked about. */
    private JsonObject recommended(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject m : similar(lastTitle(MOVIE))) {
            JsonObject x = new JsonObject();
            x.addProperty("id", s(m, "id"));
            x.addProperty("title", s(m, "title"));
            x.addProperty("cover", cover(s(m, "id")));
            list.add(x);
        }
        JsonObject group = new JsonObject();
        group.add("cmlist", list);
        JsonArray data = new JsonArray();
        data.add(group);
        return ok(data);
    }

    /** POST /381/: the subtitles of the title last asked about: one English file, zipped, beside the media. */
    private JsonObject subtitles(Req r) {
        String name = s(lastTitle(MOVIE), "id") + ".en.srt";
        JsonObject x = new JsonObject();
        x.addProperty("t_name", name);
        x.addProperty("lang", "en");
        x.addProperty("l_display", "English");
        x.addProperty("l_short", "en");
        x.addProperty("sub", baseUrl + "sub/" + name + ".zip");
        JsonArray list = new JsonArray();
        list.add(x);
        JsonObject d = new JsonObject();
        d.add("subtitle", list);
        return ok(d);
    }

    /** POST /383/ /384/: the short-video feed, the catalogue's movies. */
    private JsonObject shortVideos(Req r) {
        JsonArray data = new JsonArray();
        for (JsonObject m : catalogue.select(MOVIE, "100", "100", "100", "")) {
            String id = s(m, "id");
            JsonObject x = new JsonObject();
            x.addProperty("type", MOVIE);
            x.addProperty("id", id);
            x.addProperty("sid", id);
            x.addProperty("title", s(m, "title"));
            x.addProperty("cover", cover(id));
            x.addProperty("link", media(id));
            data.add(x);
        }
        return ok(data);
    }

    /** POST /385/: the episodes of the last season of the show last asked about. */
    private JsonObject episodes(Req r) {
        JsonArray seasons = lastTitle(SHOW).getAsJsonArray("seasons");
        JsonArray list = new JsonArray();
        for (JsonElement ep : seasons.get(seasons.size() - 1).getAsJsonObject().getAsJsonArray("episodes")) {
            JsonObject x = new JsonObject();
            x.addProperty("id", s(ep.getAsJsonObject(), "id"));
            x.addProperty("title", s(ep.getAsJsonObject(), "title"));
            list.add(x);
        }
        JsonObject d = new JsonObject();
        d.add("eps_list", list);
        return ok(d);
    }

    /** POST /386/ (with the filters) and /387/ (search): the live channels, each with what is on now. */
    private JsonObject channels(Req r) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.root.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            String id = s(c, "id");
            JsonObject on = new JsonObject();
            on.addProperty("name", s(c, "desc"));
            on.addProperty("start", now - now % 3600);
            on.addProperty("end", now - now % 3600 + 3600);
            JsonArray guide = new JsonArray();
            guide.add(on);
            JsonObject x = new JsonObject();
            x.addProperty("id", id);
            x.addProperty("title", s(c, "title"));
            x.addProperty("m3u8", baseUrl + "live/" + id + ".m3u8");
            x.addProperty("logo", cover(id));
            x.addProperty("tvg_id", id);
            x.addProperty("desc", s(c, "desc"));
            x.addProperty("description", s(c, "desc"));
            x.addProperty("country", catalogue.countryTitles.get(s(c, "country")));
            x.add("list", guide);
            data.add(x);
        }
        JsonObject filter = new JsonObject();
        filter.add("g1", choices("100", "All genres", catalogue.categoryTitles));
        filter.add("g2", choices("200", "All channels", new LinkedHashMap<>()));
        filter.add("g3", choices("500", "All countries", catalogue.countryTitles));
        JsonObject o = ok(data);
        o.add("filter", filter);
        return o;
    }

    private static JsonArray choices(String allId, String allName, Map<String, String> named) {
        JsonArray a = new JsonArray();
        Map<String, String> all = new LinkedHashMap<>();
        all.put(allId, allName);
        all.putAll(named);
        for (Map.Entry<String, String> e : all.entrySet()) {
            JsonObject x = new JsonObject();
            x.addProperty("id", e.getKey());
            x.addProperty("name", e.getValue());
            a.add(x);
        }
        return a;
    }

    /** POST /388/: the countries' dialling codes: id, name, ISO code, code. */
    private JsonObject dialCodes(Req r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue.root.getAsJsonArray("countries")) {
            JsonArray row = new JsonArray();
            for (String k : new String[]{"id", "title", "iso", "dial"}) {
                row.add(s(e.getAsJsonObject(), k));
            }
            data.add(row);
        }
        return ok(data);
    }

    // ---- stored, or sent on ----

    /** POST /371/: whether the account installed the companion app; the server is told of no install. */
    private JsonObject installStatus(Req r) {
        JsonObject d = new JsonObject();
        d.addProperty("status", 0);
        return ok(d);
    }

    /** POST /376/ (add) and /377/ (remove): a favourite; the title's id is not the last value sent, so it stays unknown. */
    private JsonObject favourite(String op) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("op", op);
        f.put("time", now());
        favourites.add(f);
        return ok(null);
    }

    /** POST /378/: deletes play records; which ones is not the last value sent, so all of them go. */
    private JsonObject deletePlays(Req r) {
        plays.clear();
        return ok(null);
    }

    /** The last value sent: for the app's form posts, the signed-in flag (0 or 1). */
    private static String last(Req r) {
        return r.values.isEmpty() ? "" : r.values.get(r.values.size() - 1);
    }

    /**
     * POST /382/: a comment on the title last asked about. Its text and author are not the last value sent (the
     * signed-in flag is), so the comment is stored empty; a guest (0) is refused.
     */
    private JsonObject postComment(Req r) {
        if (!"1".equals(last(r))) {
            return fail(401, "not signed in");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty("mid", s(lastTitle(MOVIE), "id"));
        c.addProperty("uid", "");
        c.addProperty("uname", "");
        c.addProperty("content", "");
        c.addProperty("date", now());
        c.addProperty("likes", 0);
        comments.add(c);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"id", "uid", "uname", "content", "date"}) {
            d.addProperty(k, s(c, k));
        }
        d.addProperty("cover", cover(s(c, "id")));
        d.add("reply", new JsonArray());
        return ok(d);
    }

    /** POST /389/ (phone, or a password reset) and /390/ (mail): a verification code is sent; see issueCode. */
    private JsonObject sendCode(Req r) {
        return ok(null);
    }

    /** POST /391/: a reply to the newest feedback, counted; its text and the feedback's id are not the last value sent. */
    private JsonObject replyFeedback(Req r) {
        if (feedback.isEmpty()) {
            return fail(404, "no feedback");
        }
        Map<String, String> f = feedback.get(feedback.size() - 1);
        f.put("replies", String.valueOf(Integer.parseInt(f.getOrDefault("replies", "0")) + 1));
        f.put("update_time", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject d = new JsonObject();
        d.addProperty("id", f.get("id"));
        d.addProperty("update_time", f.get("update_time"));
        return ok(d);
    }
}
