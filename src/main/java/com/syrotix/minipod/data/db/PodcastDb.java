/*
 * Declares the Room database that keeps podcasts, episodes and top podcasts in one schema and
 * exposes them through PodcastDao, with column conversions taken from Converters.
 */
package com.syrotix.minipod.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.syrotix.minipod.data.model.Episode;
import com.syrotix.minipod.data.model.Podcast;
import com.syrotix.minipod.data.model.TopPodcast;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Changing any of the three entities without raising the version makes Room fail when it opens an
 * existing database.
 */
@Database(entities = {Podcast.class, Episode.class, TopPodcast.class}, version = 2, exportSchema = false)
@TypeConverters({Converters.class})
public abstract class PodcastDb extends RoomDatabase {
    public static final String DATABASE_NAME = "podcastDb";

    public static final Companion Companion = new Companion(null);

    public abstract PodcastDao podcastDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
