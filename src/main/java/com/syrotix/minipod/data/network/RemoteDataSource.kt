/*
 * Fetches podcast data over the network and exposes it either as flows of Result values or as
 * nullable suspend results. Feed downloads go through an asynchronous OkHttp call whose callback
 * pushes the raw Response into a flow. A map step then parses the body as XML and stamps the feed
 * URL onto the podcast and onto each episode, and a catch step turns failures into Result.Error.
 * Search, top-podcast and lookup calls go through searchApi. The feed flows run their upstream
 * work on Dispatchers.IO.
 */
package com.syrotix.minipod.data.network

import com.syrotix.minipod.data.model.Podcast
import com.syrotix.minipod.data.model.TopPodcast
import com.syrotix.minipod.data.network.xml.XmlParser
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RemoteDataSource(
    private val searchApi: SearchApi,
    internal val httpClient: OkHttpClient
) {

    /**
     * Each collection enqueues one request. A successful response is sent once and the channel is
     * closed, so at most one Response reaches the map step. A transport failure, a non-successful
     * status or a failed send cancels the producer scope with the given cause.
     */
    fun getPodcast(feedUrl: String): Flow<Result<Podcast>> {
        return callbackFlow {
            val request = Request.Builder().url(feedUrl).build()
            httpClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Logger.error("error:" +e)
                    cancel("Something went wrong1", e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                         try {
                             trySendBlocking(response)
                             channel.close()
                        }catch (e:Exception){
                            cancel("Something went wrong2", e)
                         }

                    } else {
                        // The response is closed here because it is never passed downstream.
                        response.close()
                        cancel("Something went wrong3", Throwable())

                    }
                }

            })
            // keeps the flow open until the callback closes the channel
            awaitClose { }

        }.map { response ->
            val podcast = XmlParser().parse(response.body!!.byteStream())
            // apply mutates each episode in place and returns it, so the list holds the same
            // episode objects with podcasFeedUrl set to feedUrl.
            val  episodes = podcast.episodes.map {
                it.apply {
                    it.podcasFeedUrl = feedUrl
                }
            }.toList()
            podcast.episodes =episodes
            podcast.feedUrl =feedUrl
            // The cast widens Success to Result<Podcast>, so the catch below can emit Result.Error
            // into the same flow type.
            Result.Success(podcast) as Result<Podcast>
        }.catch { e->
            Logger.error("the error is $e")
            emit(Result.Error( "Something went wrong4"))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Uses the same parsing and error pipeline as getPodcast, but builds and enqueues the request
     * through podcastNetworkCall instead of an inline callback.
     */
    fun getPodcast2(feedUrl: String): Flow<Result<Podcast>> {
      return channelFlow {
            podcastNetworkCall(
                feedUrl, {
                    throw it
                }, {
                    trySendBlocking(it)
                })
        }.map { response ->
            val podcast = XmlParser().parse(response.body!!.byteStream())
            val  episodes = podcast.episodes.map {
                it.apply {
                    it.podcasFeedUrl = feedUrl
                }
            }.toList()
            podcast.episodes =episodes
            podcast.feedUrl =feedUrl
            Result.Success(podcast) as Result<Podcast>
        }.catch { e ->
            Logger.error("the error is $e")
            emit(Result.Error("Something went wrong2"))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits one Result per collection. Success carries the body's results list, which is null when
     * the body is null. A non-successful status gives Error holding the errorBody's string form,
     * and any exception becomes a fixed connection message.
     */
    fun searchPodcast(term: String): Flow<Result<List<PodcastResponse.ItunesPodcast>>> {
        return flow {
            val response = searchApi.searchForPodcast(term)
            if (response.isSuccessful) {
                emit(Result.Success(response.body()?.results))
            } else {
                emit(Result.Error("${response.errorBody()}"))
            }
        }.catch { e->
            Logger.error("the error is $e")
            emit(Result.Error("Unable to connect to the server"))
        }
    }

    /**
     * A non-successful status reaches onFailure as a bare IOException, the same path as a
     * transport failure. onSuccess receives the still-open Response.
     */
    private fun podcastNetworkCall(
        url: String,
        onFailure: (IOException) -> Unit,
        onSuccess: (Response) -> Unit
    ) {
        val request = Request.Builder().
        url(url).build()
        httpClient.newCall(request).
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) { onFailure(e) }
            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) { onSuccess(response) }
                else { onFailure(IOException()) }
            }
        })
    }

    /**
     * Any exception from the call or from toTopPodcastList is swallowed and reported as null.
     */
    suspend fun getTopPodcasts(genre: String): List<TopPodcast>? {
        return try {
            searchApi.getTopPodcasts(genre).toTopPodcastList(genre)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any exception thrown by the lookup gives null instead of propagating.
     */
    suspend fun lookupById(id: String): PodcastResponse? {
        return try {
            searchApi.lookupById(id)
        } catch (e: Exception) {
            null
        }
    }



}
