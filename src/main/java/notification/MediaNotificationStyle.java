package notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.widget.RemoteViews;

import b0.g_2;
import b0.k_2;
import b0.l_2;

public class MediaNotificationStyle extends k_2 {
    public int[] compactActionIndices = null;
    public MediaSessionCompat.Token session;

    /**
     * Installs a platform media style on the notification builder.
     */
    @Override // b0.k_2
    public void a(g_2 builderAccessor) {
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        int[] iArr = this.compactActionIndices;
        if (iArr != null) {
            // Compact-view actions are set only when indices were given.
            mediaStyle.setShowActionsInCompactView(iArr);
        }
        MediaSessionCompat.Token token = this.session;
        if (token != null) {
            // The compat token is unwrapped to the platform token that the style expects.
            mediaStyle.setMediaSession((MediaSession.Token) token.h);
        }
        ((l_2) builderAccessor).a.setStyle(mediaStyle);
    }

    @Override // b0.k_2
    public RemoteViews c(g_2 builderAccessor) {
        return null;
    }

    @Override // b0.k_2
    public RemoteViews d(g_2 builderAccessor) {
        return null;
    }
}
