/*
 * Stores the buffered position carried under "buffer_key" on the bottom player. A null bundle sets
 * it to null, and a bundle without the key stores 0. It has no Handler, so results run on the
 * delivering thread.
 */
package app.ui.pod;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.syrotix.minipod.ui.activity.BottomPlayer;

public final class PlayerResultReceiver extends ResultReceiver {
    public final BottomPlayer player;

    public PlayerResultReceiver(BottomPlayer bottomPlayer) {
        super(null);
        player = bottomPlayer;
    }

    @Override // android.os.ResultReceiver
    public void onReceiveResult(int i, Bundle bundle) {
        super.onReceiveResult(i, bundle);
        this.player.bufferPosition = bundle == null ? null : Long.valueOf(bundle.getLong("buffer_key"));
    }
}
