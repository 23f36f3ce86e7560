// Part of the app's server replacement (StubServer) for the tests and the start example: the catalogue read from
// catalogue.json beside it, and the selecting, sorting, searching and paging the server's answers are made from.
package com.ralririx.ralririx.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalogue {
    static final String MOVIE = "1";
    static final String SHOW = "2";

    final JsonObject root;
    /** Movies and shows in file order; shows carry their seasons. */
    final List<JsonObject> titles = new ArrayList<>();
    final Map<String, JsonObject> byId = new LinkedHashMap<>();
    /** Episode id to its show, and season id to its show. */
    final Map<String, JsonObject> episodeShow = new LinkedHashMap<>();
    final Map<String, JsonObject> seasonShow = new LinkedHashMap<>();
    final Map<String, String> categoryTitles = new LinkedHashMap<>();
    final Map<String, String> countryTitles = new LinkedHashMap<>();
    final Map<String, String> starNames = new LinkedHashMap<>();

    Catalogue() {
        try (InputStream in = Catalogue.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IllegalStateException("catalogue.json is not on the class path");
            }
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : root.getAsJsonArray("categories")) {
            categoryTitles.put(s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "title"));
        }
        for (JsonElement e : root.getAsJsonArray("countries")) {
            countryTitles.put(s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "title"));
        }
        for (JsonElement e : root.getAsJsonArray("stars")) {
            starNames.put(s(e.getAsJsonObject(), "id"), s(e.getAsJsonObject(), "name"));
        }
        for (JsonElement e : root.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("kind", MOVIE);
            titles.add(m);
            byId.put(s(m, "id"), m);
        }
        for (JsonElement e : root.getAsJsonArray("shows")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("kind", SHOW);
            titles.add(m);
            byId.put(s(m, "id"), m);
            for (JsonElement se : m.getAsJsonArray("seasons")) {
                seasonShow.put(s(se.getAsJsonObject(), "id"), m);
                for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    episodeShow.put(s(ep.getAsJsonObject(), "id"), m);
                }
            }
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    JsonObject title(String id, String kind) {
        JsonObject m = byId.get(id);
        return m != null && kind.equals(s(m, "kind")) ? m : null;
    }

    JsonObject first(String kind) {
        for (JsonObject m : titles) {
            if (kind.equals(s(m, "kind"))) {
                return m;
            }
        }
        return null;
    }

    /** The titles of one kind ("1" movies, "2" shows, anything else both), of a category, year and country ("100" or "" = all), sorted. */
    List<JsonObject> select(String kind, String genre, String year, String country, String orderBy) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : titles) {
            if ((MOVIE.equals(kind) || SHOW.equals(kind)) && !kind.equals(s(m, "kind"))) {
                continue;
            }
            if (!all(genre) && !has(m.getAsJsonArray("genres"), genre)) {
                continue;
            }
            if (!all(year) && !year.equals(s(m, "year"))) {
                continue;
            }
            if (!all(country) && !country.equals(s(m, "country"))) {
                continue;
            }
            out.add(m);
        }
        sort(out, orderBy);
        return out;
    }

    /** orderBy "1" newest first, "2" best rated first, "3" most watched first; anything else keeps the file order. */
    static void sort(List<JsonObject> list, String orderBy) {
        Comparator<JsonObject> c = null;
        if ("1".equals(orderBy)) {
            c = Comparator.comparing((JsonObject m) -> s(m, "year")).reversed();
        } else if ("2".equals(orderBy) || "rate".equals(orderBy)) {
            c = Comparator.comparingDouble((JsonObject m) -> m.get("rate").getAsDouble()).reversed();
        } else if ("3".equals(orderBy) || "views".equals(orderBy)) {
            c = Comparator.comparingLong((JsonObject m) -> m.get("views").getAsLong()).reversed();
        }
        if (c != null) {
            list.sort(c);
        }
    }

    /** The titles whose name holds the word, ignoring case; kind as in select. */
    List<JsonObject> search(String word, String kind) {
        String w = word.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : titles) {
            if ((MOVIE.equals(kind) || SHOW.equals(kind)) && !kind.equals(s(m, "kind"))) {
                continue;
            }
            if (s(m, "title").toLowerCase(Locale.ROOT).contains(w)) {
                out.add(m);
            }
        }
        return out;
    }

    /** The filter choices of the browse page: each list starts with "100" (all). */
    JsonObject filterChoices() {
        JsonObject f = new JsonObject();
        f.add("country", choices(countryTitles));
        Map<String, String> types = new LinkedHashMap<>();
        types.put(MOVIE, "Movies");
        types.put(SHOW, "TV Shows");
        f.add("type", choices(types));
        Map<String, String> years = new LinkedHashMap<>();
        List<JsonObject> byYear = new ArrayList<>(titles);
        sort(byYear, "1");
        for (JsonObject m : byYear) {
            years.put(s(m, "year"), s(m, "year"));
        }
        f.add("pub", choices(years));
        f.add("genre", choices(categoryTitles));
        JsonArray order = new JsonArray();
        order.add(choice("1", "Newest"));
        order.add(choice("2", "Top rated"));
        order.add(choice("3", "Most watched"));
        f.add("orderby", order);
        return f;
    }

    private static JsonArray choices(Map<String, String> items) {
        JsonArray a = new JsonArray();
        a.add(choice("100", "All"));
        for (Map.Entry<String, String> e : items.entrySet()) {
            a.add(choice(e.getKey(), e.getValue()));
        }
        return a;
    }

    private static JsonObject choice(String id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("isselect", false);
        return o;
    }

    /** The titles of a home section, in its order. */
    List<JsonObject> section(JsonObject section) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : section.getAsJsonArray("items")) {
            JsonObject m = byId.get(id.getAsString());
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    JsonObject find(String arrayName, String key, String value) {
        for (JsonElement e : root.getAsJsonArray(arrayName)) {
            if (value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject firstOf(String arrayName) {
        return root.getAsJsonArray(arrayName).get(0).getAsJsonObject();
    }

    /** The works of a star, in catalogue order. */
    List<JsonObject> works(String starId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : titles) {
            if (has(m.getAsJsonArray("stars"), starId)) {
                out.add(m);
            }
        }
        return out;
    }

    JsonObject episode(String id) {
        JsonObject show = episodeShow.get(id);
        if (show == null) {
            return null;
        }
        for (JsonElement se : show.getAsJsonArray("seasons")) {
            for (JsonElement ep : se.getAsJsonObject().getAsJsonArray("episodes")) {
                if (id.equals(s(ep.getAsJsonObject(), "id"))) {
                    return ep.getAsJsonObject();
                }
            }
        }
        return null;
    }

    String genreNames(JsonObject m) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement g : m.getAsJsonArray("genres")) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(categoryTitles.get(g.getAsString()));
        }
        return sb.toString();
    }

    String starNames(JsonObject m) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement g : m.getAsJsonArray("stars")) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(starNames.get(g.getAsString()));
        }
        return sb.toString();
    }

    /** "S2 E3": the last season and its number of episodes. */
    static String lastEpisode(JsonObject show) {
        JsonArray seasons = show.getAsJsonArray("seasons");
        return "S" + seasons.size() + " E" + seasons.get(seasons.size() - 1).getAsJsonObject().getAsJsonArray("episodes").size();
    }

    static boolean all(String v) {
        return v == null || v.isEmpty() || "100".equals(v);
    }

    private static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) {
            if (v.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static <T> List<T> page(List<T> list, int offset, int size) {
        if (offset < 0 || size <= 0 || offset >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(offset, Math.min(list.size(), offset + size)));
    }
}
