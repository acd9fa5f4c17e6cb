package notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.core.app.NotificationCompat;

public class MediaNotificationStyle extends NotificationCompat.Style {
    public int[] compactActionIndices = null;
    public MediaSessionCompat.Token session;

    /**
     * Installs a platform media style on the notification builder.
     */
    @Override // b0.k_2
    public void apply(NotificationBuilderWithBuilderAccessor builderAccessor) {
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        int[] iArr = this.compactActionIndices;
        if (iArr != null) {
            // Compact-view actions are set only when indices were given.
            mediaStyle.setShowActionsInCompactView(iArr);
        }
        MediaSessionCompat.Token token = this.session;
        if (token != null) {
            // The compat token is unwrapped to the platform token that the style expects.
            mediaStyle.setMediaSession((MediaSession.Token) token.getToken());
        }
        builderAccessor.getBuilder().setStyle(mediaStyle);
    }

    @Override // b0.k_2
    public RemoteViews makeContentView(NotificationBuilderWithBuilderAccessor builderAccessor) {
        return null;
    }

    @Override // b0.k_2
    public RemoteViews makeBigContentView(NotificationBuilderWithBuilderAccessor builderAccessor) {
        return null;
    }
}
