/*
 * Function applied to the next episode to play: a UiEpisode starts playback through
 * MediaSessionCallback.playEpisode, while null stops the session through onStop.
 */
package app.playback;

import com.syrotix.minipod.data.model.UiEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

public final class EpisodeSelectionHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MediaSessionCallback owner;

    public EpisodeSelectionHandler(MediaSessionCallback mediaSessionCallback) {
        super(1);
        this.owner = mediaSessionCallback;
    }

    @Override
    public Unit invoke(Object obj) {
        // Unchecked cast: a non-null argument that is not a UiEpisode throws ClassCastException,
        // while null passes through to the stop branch.
        UiEpisode uiEpisode = (UiEpisode) obj;
        Logger.log("u: " + uiEpisode);
        // A null episode means there is nothing left to play
        if (uiEpisode == null) {
            this.owner.onStop();
        } else {
            MediaSessionCallback.playEpisode(this.owner, uiEpisode);
        }
        return Unit.INSTANCE;
    }
}
