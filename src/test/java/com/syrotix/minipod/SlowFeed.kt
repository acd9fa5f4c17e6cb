package com.syrotix.minipod

import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.Executors

/**
 * A test-local server in front of the directory stand-in whose audio is slow, so that a download
 * stays running: its feeds are the stand-in's, pointing at this server; an episode's audio comes as
 * its first few kilobytes, then one byte every 100 ms until the client goes away or this closes.
 */
class SlowFeed : AutoCloseable {
    private val upstream = System.getProperty("directory.url")!!
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    @Volatile private var closed = false
    private val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.executor = Executors.newCachedThreadPool { Thread(it, "slow-feed").apply { isDaemon = true } }
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/")
            val body = URL(upstream + path).readBytes()
            try {
                if (path.startsWith("feed/")) {
                    val feed = String(body).replace(upstream, baseUrl).toByteArray()
                    exchange.sendResponseHeaders(200, feed.size.toLong())
                    exchange.responseBody.write(feed)
                } else {
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    val out = exchange.responseBody
                    out.write(body, 0, 4096)
                    out.flush()
                    var sent = 4096
                    while (!closed && sent < body.size) {
                        Thread.sleep(100)
                        out.write(body[sent++].toInt())
                        out.flush()
                    }
                }
            } catch (e: IOException) {
                // the client cancelled
            }
            exchange.close()
        }
        server.start()
    }

    fun feedUrl(podcast: Int) = baseUrl + "feed/$podcast.xml"

    override fun close() {
        closed = true
        server.stop(0)
    }
}
