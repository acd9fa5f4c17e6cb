/*
 * Builds a Podcast with its Episodes from an RSS feed stream using Android's XmlPullParser,
 * walking the tree with one reader per element kind. parse positions the parser on the root,
 * readFeed descends into channel, and readChannel calls readItem for each item. Each reader is
 * entered on its element's START_TAG and returns on that element's END_TAG, so the caller's loop
 * resumes with the next sibling. Elements nobody handles are passed over by skip. Namespace
 * processing is off, so prefixed names such as itunes:image are matched as literal strings.
 */
package com.syrotix.minipod.data.network.xml

import android.util.Xml
import com.syrotix.minipod.data.model.Episode
import com.syrotix.minipod.data.model.Podcast
import java.io.InputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

class XmlParser {
    /**
     * A null namespace given to require means the namespace is not checked, only the event type
     * and name.
     */
    private val ns: String? = null

    suspend fun parse(inputStream: InputStream): Podcast {
        return withContext(Dispatchers.IO) {
            // use closes the stream both after parsing and when a parser exception escapes.
            inputStream.use { stream ->
                val parser = Xml.newPullParser()
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                parser.setInput(stream, null)
                // Moves from the document start to the root element, which readFeed requires to be
                // rss or it throws.
                parser.nextTag()
                return@withContext readFeed(parser)
            }
        }
    }

    private suspend fun readFeed(parser: XmlPullParser): Podcast {
        return withContext(Dispatchers.IO) {
            val podcast = Podcast()

            parser.require(XmlPullParser.START_TAG, ns, "rss")
            // The loop ends on the root's END_TAG; text events such as whitespace between tags
            // fall through to the continue.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }

                when (parser.name) {
                    "channel" -> readChannel(parser, podcast)
                    else -> skip(parser)
                }
            }
            return@withContext podcast
        }
    }

    private suspend fun readChannel(parser: XmlPullParser, podcast: Podcast) {
        withContext(Dispatchers.IO) {
            parser.require(XmlPullParser.START_TAG, ns, "channel")
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }

                // lastBuildDate and pubDate both write lastUpdated, so whichever comes later in
                // the channel wins, and items are appended in document order.
                when (parser.name) {
                    "title" -> podcast.feedTitle = readString(parser.name, parser)
                    "description" -> podcast.feedDesc = readString(parser.name, parser)
                    "link" -> podcast.link = readString(parser.name, parser)
                    "lastBuildDate", "pubDate" -> podcast.lastUpdated = readString(parser.name, parser)
                    "itunes:image" -> podcast.imageUrl = readImage(parser)
                    "itunes:author" -> podcast.author = readString(parser.name, parser)
                    "item" -> (podcast.episodes as MutableList).add(readItem(parser))
                    else -> skip(parser)
                }
            }
        }
    }

    private suspend fun readItem(parser: XmlPullParser): Episode {
        return withContext(Dispatchers.IO) {
            val episode = Episode()

            parser.require(XmlPullParser.START_TAG, ns, "item")
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }

                when (parser.name) {
                    "title" -> episode.title = readString(parser.name, parser)
                    "description" -> episode.description = readString(parser.name, parser)
                    "link" -> episode.link = readString(parser.name, parser)
                    "guid" -> episode.guid = readString(parser.name, parser)
                    "itunes:duration" -> episode.duration = readString(parser.name, parser)
                    "enclosure" -> {
                        // The pair holds the url attribute first and the length attribute second,
                        // each left empty when reading it fails.
                        val enclosure = readEnclosure(parser)
                        episode.mediaUrl = enclosure.first
                        episode.size = enclosure.second
                    }
                    "pubDate" -> {
                        val dateStr: String? = readString(parser.name, parser)
                        // RFC 822 format first, then a plain timestamp; null when neither matches
                        episode.releaseDate = if (dateStr == null) {
                            Date()
                        } else {
                            // Each pubDate gets its own formatter instance rather than a shared
                            // one; parsing with Locale.ENGLISH lets English day and month names
                            // match.
                            val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
                            try {
                                formatter.parse(dateStr) ?: Date()
                            } catch (e: ParseException) {
                                val secondFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                                try {
                                    secondFormatter.parse(dateStr) ?: Date()
                                } catch (e: ParseException) {
                                    // An empty string from readString throws in both formats, so a
                                    // missing or unreadable date ends up as null here.
                                    null
                                }
                            }
                        }
                    }
                    else -> skip(parser)
                }
            }
            return@withContext episode
        }
    }

    private suspend fun readImage(parser: XmlPullParser): String {
        return withContext(Dispatchers.IO) {
            var url = ""
            parser.require(XmlPullParser.START_TAG, ns, "itunes:image")
            if (parser.name == "itunes:image") {
                url = try {
                    parser.getAttributeValue(null, "href")
                } catch (e: Exception) {
                    ""
                }
                // Moves to the END_TAG of an empty or self-closing element; text or a child inside
                // it makes nextTag throw.
                parser.nextTag()
            }
            parser.require(XmlPullParser.END_TAG, ns, "itunes:image")
            return@withContext url
        }
    }

    private fun readString(tag: String, parser: XmlPullParser): String {
        // Depth is taken on the START_TAG, so the catch below can unwind to the END_TAG at that
        // same depth.
        val depth = parser.depth
        return try {
            // For a title element holding only the text Show, readText returns Show and leaves the
            // parser on the closing tag, so the second require passes; an empty element yields an
            // empty string.
            parser.require(XmlPullParser.START_TAG, ns, tag)
            val result = readText(parser)
            parser.require(XmlPullParser.END_TAG, ns, tag)
            result
        } catch (e: Exception) {
            // The parser stops on this element's own END_TAG, also when text was followed by a
            // child element, so the caller's loop reads on with the next sibling.
            while (parser.eventType != XmlPullParser.END_TAG || parser.depth > depth) parser.next()
            ""
        }
    }

    private suspend fun readEnclosure(parser: XmlPullParser): Pair<String, String> {
        return withContext(Dispatchers.IO) {
            parser.require(XmlPullParser.START_TAG, ns, "enclosure")
            var mediaUrl = ""
            var size = ""

            val tag = parser.name
            try {
                mediaUrl = parser.getAttributeValue(null, "url")
            } catch (e: Exception) {
            }

            if (tag == "enclosure") {
                size = try {
                    // The length is kept as the raw attribute text; nothing here converts or
                    // checks it.
                    parser.getAttributeValue(null, "length")
                } catch (e: Exception) {
                    ""
                }

                // Moves from the self-closing enclosure to its END_TAG, which the require below
                // checks.
                parser.nextTag()
            }

            parser.require(XmlPullParser.END_TAG, ns, "enclosure")

            mediaUrl to size
        }
    }

    private fun readText(parser: XmlPullParser): String {
        var result = ""
        // When the element is empty, next() already lands on its END_TAG and the result stays
        // empty; after text, nextTag moves to the tag that follows.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.text
            parser.nextTag()
        }
        return result
    }

    private fun skip(parser: XmlPullParser) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // Depth counts open elements, starting at 1 for the current one; for an element a holding
        // an empty child b, b's start gives 2, b's end 1 and a's end 0, so the loop stops on a's
        // END_TAG.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }
}
