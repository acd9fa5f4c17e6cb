package app.playback;

import android.app.Notification;

import com.syrotix.minipod.data.model.UiEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the session callback asks of the service that hosts it: the foreground notification, the
 * episode's stored state and the episode to play next.
 * Listeners are Kotlin function types, so Kotlin lambdas can be passed directly. Each returns
 * Unit.
 */
public interface PlaybackServiceCallbacks {
    void takeNextFromQueue(Function1<? super UiEpisode, Unit> listener);

    void findNextEpisode(Function1<? super UiEpisode, Unit> listener);

    void release();

    void saveLastPlayed(UiEpisode episode);

    void markPlayed(UiEpisode episode);

    void saveDuration(UiEpisode episode);

    void removeNotification();

    void saveProgress(UiEpisode episode);

    void showNotification(int notificationId, Notification notification);
}
