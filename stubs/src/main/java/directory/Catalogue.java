/*
 * Gson reads the catalogue file into these classes; an empty file gives an empty catalogue, an
 * empty pubDate counts as the epoch, and lookups return the first match by id or guid.
 */
package directory;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The contents of catalogue.json, as read by Gson. */
final class Catalogue {
    List<Podcast> podcasts = new ArrayList<>();

    static final class Podcast {
        String id = "";
        String title = "";
        String artist = "";
        String summary = "";
        String description = "";
        String link = "";
        List<String> genres = new ArrayList<>();
        List<Episode> episodes = new ArrayList<>();

        /** Episodes sorted newest first. */
        List<Episode> newestFirst() {
            List<Episode> sorted = new ArrayList<>(episodes);
            sorted.sort(Comparator.comparing(Episode::published).reversed());
            return sorted;
        }

        /** Publication time of the newest episode, or null when there is none. */
        Instant lastPublished() {
            return episodes.isEmpty() ? null : newestFirst().get(0).published();
        }
    }

    static final class Episode {
        String guid = "";
        String title = "";
        String description = "";
        String pubDate = "";
        int seconds = 10;

        Instant published() {
            return pubDate == null || pubDate.isEmpty() ? Instant.EPOCH : Instant.parse(pubDate);
        }
    }

    static Catalogue load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Catalogue catalogue = new Gson().fromJson(reader, Catalogue.class);
            return catalogue == null ? new Catalogue() : catalogue;
        }
    }

    Podcast podcast(String id) {
        for (Podcast p : podcasts) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    Episode episode(String guid) {
        for (Podcast p : podcasts) {
            for (Episode e : p.episodes) {
                if (e.guid.equals(guid)) return e;
            }
        }
        return null;
    }
}
