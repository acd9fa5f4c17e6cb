package com.syrotix.minipod.data.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.syrotix.minipod.data.network.xml.XmlParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataSourceTest {

    private val feed = """<?xml version="1.0" encoding="UTF-8"?>
        <rss version="2.0" xmlns:itunes="http://www.itunes.com/dtds/podcast-1.0.dtd"><channel>
        <title>Garden Talk</title><description>Plants &amp; people</description>
        <itunes:image href="http://127.0.0.1/art/1.png"/><itunes:author>Ann Reed</itunes:author>
        <item><title>Roses</title><guid>g2</guid><itunes:duration>20</itunes:duration>
        <enclosure url="http://127.0.0.1/audio/g2.wav" length="160044" type="audio/wav"/>
        <pubDate>Fri, 02 Feb 2024 10:00:00 GMT</pubDate></item>
        <item><title>Tulips</title><guid>g1</guid><itunes:duration>10</itunes:duration>
        <enclosure url="http://127.0.0.1/audio/g1.wav" length="80044" type="audio/wav"/>
        <pubDate>Mon, 01 Jan 2024 10:00:00 GMT</pubDate></item>
        </channel></rss>"""

    @Test
    fun parsedFeedIsStoredAndReadBackWithItsEpisodes() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PodcastDb::class.java).build()
        val local = LocalDataSource(db)
        val podcast = XmlParser().parse(feed.byteInputStream())
        podcast.feedUrl = "http://127.0.0.1/feed/1.xml"
        podcast.episodes.forEach { it.podcasFeedUrl = podcast.feedUrl }

        local.savePodcast(podcast)

        val stored = local.getPodcast(podcast.feedUrl).first()!!
        assertEquals("Garden Talk", stored.feedTitle)
        assertEquals("Plants & people", stored.feedDesc)
        assertEquals("http://127.0.0.1/art/1.png", stored.imageUrl)
        assertEquals("Ann Reed", stored.author)
        val episodes = local.getPodcastEpisodes(podcast.feedUrl).first()
        assertEquals(listOf("Roses", "Tulips"), episodes.map { it.title })
        assertEquals("http://127.0.0.1/audio/g2.wav", episodes[0].mediaUrl)
        assertEquals("160044", episodes[0].size)
        assertEquals(podcast.episodes[0].releaseDate, episodes[0].releaseDate)
        db.close()
    }
}
