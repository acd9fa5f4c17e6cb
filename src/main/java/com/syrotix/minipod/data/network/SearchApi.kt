package com.syrotix.minipod.data.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The podcast directory: search by term, the top podcasts of a genre, lookup by id.
 */
interface SearchApi {

    @GET("search?media=podcast")
    suspend fun searchForPodcast(@Query("term") term: String): Response<PodcastResponse>

    @GET("us/rss/toppodcasts/limit=50/genre={genre}/json")
    suspend fun getTopPodcasts(@Path("genre") genre: String): TopResponse

    @GET("lookup")
    suspend fun lookupById(@Query("id") id: String): PodcastResponse
}
