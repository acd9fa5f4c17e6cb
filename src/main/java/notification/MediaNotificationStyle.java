/*
 * A notification style that installs the platform media style on the notification builder. It can
 * also set which actions appear in the compact view and which media session the notification
 * belongs to.
 */
package notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public class MediaNotificationStyle extends NotificationCompat.Style {
    /**
     * Indices into the notification's actions; when this is null the compact-view setting is
     * skipped.
     */
    public int[] compactActionIndices = null;
    public MediaSessionCompat.Token session;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builderAccessor) {
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        if (compactActionIndices != null) {
            mediaStyle.setShowActionsInCompactView(compactActionIndices);
        }
        if (session != null) {
            // The compat token's underlying object is cast to the platform token type.
            mediaStyle.setMediaSession((MediaSession.Token) session.getToken());
        }
        builderAccessor.getBuilder().setStyle(mediaStyle);
    }

    @Override
    public RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builderAccessor) {
        // No custom layout is supplied here, and makeBigContentView does the same, so the media
        // style set in apply governs the notification.
        return null;
    }

    @Override
    public RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builderAccessor) {
        return null;
    }
}
