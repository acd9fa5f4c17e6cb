package app.ui.pod

import com.syrotix.minipod.data.model.UiEpisode

/**
 * What a play queue row can ask for: remove or move its episode, or play it.
 */
interface QueueCallbacks {
    fun onRemove(guid: String)

    fun onGoDown(guid: String)

    fun onGoUp(guid: String)

    fun onEpisodeClick(episode: UiEpisode)
}
