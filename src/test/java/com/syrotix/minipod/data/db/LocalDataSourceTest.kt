/*
 * Tests episode storage and feed parsing on their own. A feed string is parsed by XmlParser, saved
 * into an in-memory Room database and read back. A title or description holding markup must not
 * disturb the fields and items after it. Saving a sixth podcast must keep an old subscribed one,
 * and an empty paging source must give one empty page.
 */
package com.syrotix.minipod.data.db

import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.syrotix.minipod.data.EpisodePagingSource
import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.network.xml.XmlParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataSourceTest {

    /**
     * Two items with the newer one first. The &amp; entity must come back as a plain ampersand.
     */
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
        // An in-memory database, so nothing is kept between tests or touches the app's database
        // file.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PodcastDb::class.java).build()
        val local = LocalDataSource(db)
        val podcast = XmlParser().parse(feed.byteInputStream())
        podcast.feedUrl = "http://127.0.0.1/feed/1.xml"
        // The feed URL is set by hand and copied into each episode, which links the episodes to
        // the podcast when they are read back by that URL.
        podcast.episodes.forEach { it.podcasFeedUrl = podcast.feedUrl }

        local.savePodcast(podcast)

        val stored = local.getPodcast(podcast.feedUrl).first()!!
        assertEquals("Garden Talk", stored.feedTitle)
        assertEquals("Plants & people", stored.feedDesc)
        assertEquals("http://127.0.0.1/art/1.png", stored.imageUrl)
        assertEquals("Ann Reed", stored.author)
        val episodes = local.getPodcastEpisodes(podcast.feedUrl).first()
        // Roses comes first, which matches both the feed order and newest-first order.
        assertEquals(listOf("Roses", "Tulips"), episodes.map { it.title })
        assertEquals("http://127.0.0.1/audio/g2.wav", episodes[0].mediaUrl)
        // The enclosure's length is kept as text, in bytes.
        assertEquals("160044", episodes[0].size)
        assertEquals(podcast.episodes[0].releaseDate, episodes[0].releaseDate)
        db.close()
    }

    @Test
    fun aTitleOrDescriptionWithAChildElementKeepsTheFieldsAndEpisodesAfterIt() = runBlocking {
        // Adds child elements inside the channel description and inside the first item's title.
        val nested = feed.replace("<description>Plants &amp; people</description>", "<description>Plants <b>and</b> people</description>")
            .replace("<title>Roses</title>", "<title>Roses <i>in May</i></title>")
        val podcast = XmlParser().parse(nested.byteInputStream())
        assertEquals("http://127.0.0.1/art/1.png", podcast.imageUrl)
        assertEquals("Ann Reed", podcast.author)
        // Both items are still found in feed order, so the nested tags did not end parsing early.
        assertEquals(listOf("g2", "g1"), podcast.episodes.map { it.guid })
        assertEquals("http://127.0.0.1/audio/g2.wav", podcast.episodes[0].mediaUrl)
        assertEquals("Tulips", podcast.episodes[1].title)
    }

    @Test
    fun savingAPodcastWhenFiveAreStoredKeepsAnOldSubscribedOne() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PodcastDb::class.java).build()
        val local = LocalDataSource(db)
        fun url(i: Int) = "http://127.0.0.1/feed/$i.xml"
        // Five podcasts are stored before the sixth is saved.
        for (i in 1..5) local.savePodcast(Podcast(feedUrl = url(i)))
        local.subscribe(url(1))
        // the others were played since, so the subscribed one is the oldest
        for (i in 2..5) local.updateLastPlayed(url(i), "$i-1")

        // Saving the sixth podcast makes the store drop older entries.
        local.savePodcast(Podcast(feedUrl = url(6)))

        // The subscribed podcast is the only one listed, even though it was the least recently
        // played.
        assertEquals(listOf(url(1)), local.getAllPodcasts().first().map { it.feedUrl })
        db.close()
    }

    @Test
    fun anEmptyEpisodeListIsOneEmptyPage() = runBlocking {
        // A refresh with no key and a load size of 20 must still return a Page for an empty list.
        val page = EpisodePagingSource(emptyList()).load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        assertEquals(0, page.data.size)
        // A null nextKey means the pager asks for no further pages.
        assertNull(page.nextKey)
    }
}
