/*
 * Stand-in for the app's servers (which can't be had here): the song catalogue behind them.
 * Reads catalog.json (next to this class) and answers the lookups and searches StubServer serves.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Catalog {

    static final class Song {
        String mediaId, title, artist, imageUrl, lyric;
        List<String> genres = new ArrayList<>(), countries = new ArrayList<>();
        boolean live;
    }

    static final class Artist {
        String id, title;
        List<String> top = new ArrayList<>();
    }

    static final class Album {
        String id, title, artist;
        List<String> songs = new ArrayList<>();
    }

    /** An explore entry (genre, chart, artist category, playlist, artist); charts and playlists list songs. */
    static final class Item {
        String type, id, title;
        List<String> songs;
    }

    String version;
    JsonObject config, ip;
    List<Map<String, String>> countries = new ArrayList<>();
    List<Song> songs = new ArrayList<>();
    List<Artist> artists = new ArrayList<>();
    List<Album> albums = new ArrayList<>();
    Map<String, List<Item>> explore = new LinkedHashMap<>(), details = new LinkedHashMap<>();
    List<String> stations = new ArrayList<>();
    /** The mediaIds of the sample songs the app bundles (assets/songs.json): their tracks stream too. */
    List<String> bundled = new ArrayList<>();

    /** Words that the app appends to titles ("<title> song") and that name no song. */
    private static final Set<String> FILLERS = new LinkedHashSet<>(Arrays.asList(
            "song", "songs", "music", "mp3", "audio", "lyrics", "official", "video"));

    /** Loads the bundled catalog.json, or the file named by -Dstub.catalog when it is not on the class path. */
    static Catalog load() {
        try (InputStream in = Catalog.class.getResourceAsStream("catalog.json")) {
            if (in != null) {
                return read(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
            String file = System.getProperty("stub.catalog", "stubs/server/stub/server/catalog.json");
            return read(Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("catalog.json not found", e);
        }
    }

    static Catalog read(Reader reader) throws IOException {
        try (Reader r = reader) {
            return new Gson().fromJson(r, Catalog.class);
        }
    }

    Song song(String mediaId) {
        for (Song s : songs) {
            if (s.mediaId.equals(mediaId)) {
                return s;
            }
        }
        return null;
    }

    List<Song> songs(List<String> ids) {
        List<Song> out = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                Song s = song(id);
                if (s != null) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    Artist artist(String id) {
        for (Artist a : artists) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    List<Song> songsBy(String artist) {
        List<Song> out = new ArrayList<>();
        for (Song s : songs) {
            if (s.artist.equalsIgnoreCase(artist)) {
                out.add(s);
            }
        }
        return out;
    }

    /** The songs of the chart, playlist or album with this id (empty when unknown). */
    List<Song> trackList(String id) {
        for (Album a : albums) {
            if (a.id.equals(id)) {
                return songs(a.songs);
            }
        }
        List<List<Item>> lists = new ArrayList<>(explore.values());
        lists.addAll(details.values());
        for (List<Item> list : lists) {
            for (Item i : list) {
                if (i.id.equals(id)) {
                    return songs(i.songs);
                }
            }
        }
        return Collections.emptyList();
    }

    /** Albums of the artist with this id; the "99999" category lists every album. */
    List<Album> albumsOf(String artistId) {
        if ("99999".equals(artistId)) {
            return albums;
        }
        Artist artist = artist(artistId);
        List<Album> out = new ArrayList<>();
        for (Album a : albums) {
            if (artist != null && a.artist.equalsIgnoreCase(artist.title)) {
                out.add(a);
            }
        }
        return out;
    }

    List<Song> trending(String iso) {
        List<Song> out = new ArrayList<>();
        for (Song s : songs) {
            if (s.countries.stream().anyMatch(c -> c.equalsIgnoreCase(iso))) {
                out.add(s);
            }
        }
        return out;
    }

    /** Songs of the same artist, then songs sharing a genre, without the song itself (at most 10). */
    List<Song> related(String mediaId) {
        Song seed = song(mediaId);
        Set<Song> out = new LinkedHashSet<>();
        if (seed == null) {
            return new ArrayList<>();
        }
        out.addAll(songsBy(seed.artist));
        for (Song s : songs) {
            if (s.genres.stream().anyMatch(seed.genres::contains)) {
                out.add(s);
            }
        }
        out.remove(seed);
        List<Song> list = new ArrayList<>(out);
        return list.subList(0, Math.min(10, list.size()));
    }

    static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!w.isEmpty()) {
                    out.add(w);
                }
            }
        }
        return out;
    }

    /** The query's words without trailing fillers like "song", unless nothing else is left. */
    static List<String> queryWords(String query) {
        List<String> all = words(query), kept = new ArrayList<>();
        for (String w : all) {
            if (!FILLERS.contains(w)) {
                kept.add(w);
            }
        }
        return kept.isEmpty() ? all : kept;
    }

    /**
     * Songs whose title (and artist, unless titleOnly) contain the query's words as substrings,
     * case-insensitively: all of them, or with anyWord at least one (most matching words first).
     * Catalogue order otherwise.
     */
    List<Song> match(String query, boolean titleOnly, boolean anyWord) {
        List<String> q = queryWords(query);
        List<Song> out = new ArrayList<>();
        Map<Song, Integer> hits = new LinkedHashMap<>();
        if (q.isEmpty()) {
            return out;
        }
        for (Song s : songs) {
            String hay = (titleOnly ? s.title : s.title + " " + s.artist).toLowerCase(Locale.ROOT);
            int n = 0;
            for (String w : q) {
                if (hay.contains(w)) {
                    n++;
                }
            }
            if (anyWord ? n > 0 : n == q.size()) {
                out.add(s);
                hits.put(s, n);
            }
        }
        if (anyWord) {
            out.sort(Comparator.comparing(s -> -hits.get(s)));
        }
        return out;
    }

    /** Like match (all words), best first: the title equal to the query, then titles starting with it. */
    List<Song> best(String query) {
        String q = String.join(" ", queryWords(query));
        List<Song> out = match(query, false, false);
        out.sort(Comparator.comparing(s -> {
            String t = String.join(" ", words(s.title));
            return t.equals(q) ? 0 : t.startsWith(q) ? 1 : 2;
        }));
        return out;
    }

    /** Titles and artists that start with (first) or contain the typed text, case-insensitively. */
    List<String> suggestions(String typed) {
        String q = typed == null ? "" : typed.trim().toLowerCase(Locale.ROOT);
        Set<String> starts = new LinkedHashSet<>(), contains = new LinkedHashSet<>();
        if (!q.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (Song s : songs) {
                names.add(s.title);
            }
            for (Artist a : artists) {
                names.add(a.title);
            }
            for (String n : names) {
                String low = n.toLowerCase(Locale.ROOT);
                if (low.startsWith(q)) {
                    starts.add(n);
                } else if (low.contains(q)) {
                    contains.add(n);
                }
            }
        }
        starts.addAll(contains);
        List<String> out = new ArrayList<>(starts);
        return out.subList(0, Math.min(10, out.size()));
    }
}
