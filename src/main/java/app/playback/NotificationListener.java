/*
 * Reacts to notification lifecycle events: a user dismissal stops the session, an ongoing
 * notification is shown through the owner's service, and a notification that is not ongoing makes
 * the service release.
 */
package app.playback;

import android.app.Notification;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import logging.Logger;

public final class NotificationListener implements PlayerNotificationManager.NotificationListener {
    public final MediaSessionCallback owner;

    public NotificationListener(MediaSessionCallback mediaSessionCallback) {
        this.owner = mediaSessionCallback;
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        Logger.log("onNotificationCancelled");
        // Cancellations the user did not cause only log and leave playback running.
        if (dismissedByUser) {
            Logger.log("onNotificationCancelled by user");
            this.owner.onStop();
        }
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        Logger.log("onNotificationPosted");
        if (ongoing) {
            this.owner.service.showNotification(notificationId, notification);
            this.owner.playbackState = PlaybackStateCompat.STATE_STOPPED;
            // Returning here keeps the release path from running for ongoing notifications.
            return;
        }
        this.owner.service.release();
        this.owner.playbackState = PlaybackStateCompat.STATE_PAUSED;
    }
}
