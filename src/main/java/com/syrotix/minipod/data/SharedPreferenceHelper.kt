/*
 * Stores the app's settings and small bits of state in one private SharedPreferences file named
 * after the package: the current episode as Gson JSON, download ids keyed by episode guid plus a
 * set listing those guids, three boolean flags, and a play queue of guids saved as a JSON set of
 * at most 20. All writes use apply(), so callers read the new value from memory straight away
 * while the disk write happens later. Queue reordering goes through a list and back to a set, and
 * the order saved is that set's iteration order.
 */
package com.syrotix.minipod.data

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.syrotix.minipod.data.model.UiEpisode

class SharedPreferenceHelper(application: Application) {

    private val context = application.applicationContext

    /**
     * Opened on first use, not in the constructor.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            context.packageName, Context.MODE_PRIVATE
        )
    }

    companion object {
        const val UI_EPISODE_KEY = "uiEpisodeKey"
        const val DOWNLOAD_QUEUE_SET = "download_queue_set"
        const val NEW_EPISODE_NOTIFICATION = "new_episode_notification"
        const val PLAY_QUEUE_KEY = "play_queue_key"
        const val PLAY_NEXT = "play_next"
        const val AUTO_DOWNLOAD = "auto_download"

    }

    ///////////////////////////// UiEpisode //////////////////////////////////////////////

    fun saveUiEpisode(uiEpisode: UiEpisode) {
        val uiEpisodeJson = Gson().toJson(uiEpisode)
        sharedPreferences.edit().putString(UI_EPISODE_KEY, uiEpisodeJson).apply()
    }

    fun retrieveUiEpisode(): UiEpisode? {
        val uiEpisodeJson = sharedPreferences.getString(UI_EPISODE_KEY, null)
        // Null when no episode has been saved or after clearEpisode.
        uiEpisodeJson ?: return null
        return Gson().fromJson(uiEpisodeJson, UiEpisode::class.java)
    }

    fun clearEpisode() {
        sharedPreferences.edit().remove(UI_EPISODE_KEY).apply()
    }

    ///////////////////////// Download Manager ID ///////////////////////////////

    fun saveInDownloadQueue(guid: String, downloadId: Long) {
        // The id is written before the guid joins the set, so later pruning in getDownloadQueueSet
        // finds an id for this guid and keeps it.
        sharedPreferences.edit().putLong(guid, downloadId).apply()
        saveInDownloadQueueSet(guid)
    }

    /**
     * A guid with no stored id yields the default -1, which is mapped to null.
     */
    fun retrieveDownloadId(guid: String): Long? =
        sharedPreferences.getLong(guid, -1).takeIf { it != -1L }

    fun removeFromDownloadQueue(guid: String) {
        sharedPreferences.edit().remove(guid).apply()
        // The id is removed first, so the pruning read inside removeFromDownloadQueueSet already
        // drops this guid.
        removeFromDownloadQueueSet(guid)
    }

    private fun saveInDownloadQueueSet(guid: String) {
        // Works on a copy, since the set returned by SharedPreferences must not be changed in
        // place; a guid already present is not added twice.
        sharedPreferences.edit().putStringSet(
            DOWNLOAD_QUEUE_SET,
            getDownloadQueueSet()?.toMutableSet().also { it?.add(guid) }).apply()
    }

    private fun removeFromDownloadQueueSet(guid: String) {
        sharedPreferences.edit().putStringSet(
            DOWNLOAD_QUEUE_SET,
            getDownloadQueueSet()?.toMutableSet().also { it?.remove(guid) }).apply()
    }

    // Drops guids that no longer have a stored download id and saves the pruned set.
    fun getDownloadQueueSet(): Set<String>? {
        // Example: a stored set {a, b} where only a has a download id returns {a} and writes {a}
        // back, so every read also writes.
        return sharedPreferences.getStringSet(DOWNLOAD_QUEUE_SET, setOf()).let {
            it?.filter { retrieveDownloadId(it) != null }?.toSet()
        }.also { sharedPreferences.edit().putStringSet(DOWNLOAD_QUEUE_SET, it).apply() }
    }

    ///////////////////////// Auto Download ///////////////////////////////

    fun saveAutoDownload(isAutoDownload: Boolean) {
        sharedPreferences.edit().putBoolean(AUTO_DOWNLOAD, isAutoDownload).apply()
    }

    fun getAutoDownload() = sharedPreferences.getBoolean(AUTO_DOWNLOAD, false)


    ///////////////////////// New Episodes Notification ///////////////////////////////

    fun saveNewEpisodeNotification(isNewEpisodeNotification: Boolean) {
        sharedPreferences.edit().putBoolean(NEW_EPISODE_NOTIFICATION, isNewEpisodeNotification)
            .apply()
    }

    /**
     * Notifications default to on, unlike auto download and play next, which default to off.
     */
    fun getNewEpisodeNotification() =
        sharedPreferences.getBoolean(NEW_EPISODE_NOTIFICATION, true)

    ///////////////////////// Play Queue ///////////////////////////////

    fun savePlayNext(isPlayNext: Boolean) {
        sharedPreferences.edit().putBoolean(PLAY_NEXT, isPlayNext).apply()
    }

    fun getPlayNext() = sharedPreferences.getBoolean(PLAY_NEXT, false)

    fun clearQueue() {
        sharedPreferences.edit().remove(PLAY_QUEUE_KEY).apply()
    }

    /**
     * Removing a guid that isn't queued rewrites the same set.
     */
    fun removeFromQueue(guid: String) {
        sharedPreferences.edit().putString(
            PLAY_QUEUE_KEY,
            Gson().toJson(getPlayQueue().toMutableSet().also { it.remove(guid) })
        )
            .apply()
    }

    fun addToPlayQueue(guid: String) {
        val playQueue = getPlayQueue()
        // With 20 or more guids the add is silently ignored; adding a guid already queued leaves
        // the set unchanged.
        if (playQueue.size >= 20) return
        sharedPreferences.edit().putString(
            PLAY_QUEUE_KEY,
            Gson().toJson(playQueue.toMutableSet().also { it.add(guid) })
        ).apply()
    }

    fun goUpQueue(guid: String) {

        val list = getPlayQueue().toMutableList()

        // A guid that is not in the queue does not move.
        if (guid !in list) return
        // Moves the guid one place toward the front: queue [a, b, c] with guid c gives index 2,
        // removal leaves [a, b], insertion at 1 gives [a, c, b]; a guid already first is not moved
        // and nothing is written.
        list.indexOf(guid).takeIf { it != 0 }?.let {
            list.removeAt(it)
            list.add(it - 1, guid)


            sharedPreferences.edit()
                .putString(PLAY_QUEUE_KEY, Gson().toJson(list.toSet()))
                .apply()
        }


    }

    fun goDownQueue(guid: String) {

        val list = getPlayQueue().toMutableList()

        // A guid that is not in the queue does not move.
        if (guid !in list) return
        // Same as goUpQueue but toward the back: [a, b, c] with a gives [b, a, c]; the last guid
        // stays put and nothing is written.
        list.indexOf(guid).takeIf { it != list.lastIndex }?.let {
            list.removeAt(it)
            list.add(it + 1, guid)


            sharedPreferences.edit()
                .putString(PLAY_QUEUE_KEY, Gson().toJson(list.toSet()))
                .apply()
        }


    }

    fun getPlayQueue(): Set<String> {
        val queueJson = sharedPreferences.getString(PLAY_QUEUE_KEY, null)
        return queueJson?.let {
            // With no saved queue an empty set is returned; otherwise the JSON array is read back
            // as a set and its elements are cast to String.
            Gson().fromJson(
                queueJson,
                Set::class.java as Class<Any>
            ) as Set<String>
        } ?: mutableSetOf()
    }

}
