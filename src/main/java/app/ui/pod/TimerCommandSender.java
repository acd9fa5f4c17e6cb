/*
 * Sends a sleep-timer delay to the media session as the custom command "timer_command", with the
 * value under "delay_key" and no result receiver. Does nothing when the player has no media
 * controller.
 */
package app.ui.pod;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;

import com.syrotix.minipod.ui.activity.BottomPlayer;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class TimerCommandSender extends Lambda implements Function1 {
    public final BottomPlayer player;

    public TimerCommandSender(BottomPlayer bottomPlayer) {
        super(1);
        player = bottomPlayer;
    }

    @Override
    public Object invoke(Object d) {
        // Accepts any Number. From the sleep dialog it is minutes times 60000, so it is in
        // milliseconds.
        long longValue = ((Number) d).longValue();
        MediaControllerCompat mediaControllerCompat = player.mediaController;
        if (mediaControllerCompat != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("delay_key", longValue);
            mediaControllerCompat.sendCommand("timer_command", bundle, null);
        }
        return Unit.INSTANCE;
    }
}
