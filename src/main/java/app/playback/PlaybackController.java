package app.playback;

import android.app.Notification;

import com.syrotix.minipod.data.model.UiEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Listeners are Kotlin function types, so Kotlin lambdas can be passed directly. Each returns
 * Unit.
 */
public interface PlaybackController {
    void setOnCloseListener(Function1<? super UiEpisode, Unit> listener);

    void setOnPlayRequestListener(Function1<? super UiEpisode, Unit> listener);

    void release();

    void enqueue(UiEpisode mediaItem);

    void played(UiEpisode mediaItem);

    void duration(UiEpisode mediaItem);

    void pause();

    void skipped(UiEpisode mediaItem);

    void showNotification(int notificationId, Notification notification);
}
