/*
 * Supplies the playback notification's title, text, large icon and tap action from the media
 * session's current metadata, read through the session controller on each call. Artwork is fetched
 * asynchronously with Glide: getCurrentLargeIcon returns whatever bitmap the session callback last
 * stored, and when the load finishes the listener updates that field and notifies the manager's
 * callback.
 */
package app.playback;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.media.MediaMetadataCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import com.syrotix.minipod.ui.activity.PodActivity;

public final class MediaDescriptionProvider implements PlayerNotificationManager.MediaDescriptionAdapter {
    public final MediaSessionCallback owner;

    public MediaDescriptionProvider(MediaSessionCallback mediaSessionCallback) {
        this.owner = mediaSessionCallback;
    }

    @Override
    public CharSequence getCurrentSubText(Player player) {
        // Defers to the interface default for the sub-text.
        return PlayerNotificationManager.MediaDescriptionAdapter.super.getCurrentSubText(player);
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        MediaSessionCallback sessionCallback = this.owner;
        ArtworkLoadListener onLoaded = new ArtworkLoadListener(sessionCallback, callback);
        // Artwork is loaded in the background; the last loaded one is shown meanwhile
        if (sessionCallback.getMediaSession().getController().getMetadata() != null) {
            RequestBuilder<Bitmap> request = Glide.with(sessionCallback.context).asBitmap();
            request = request.load(sessionCallback.getMediaSession().getController().getMetadata().getDescription().getIconUri());
            // Each call starts a new load with a fresh target, even when the icon URI has not
            // changed.
            request.into(new ArtworkLoadTarget(sessionCallback, onLoaded));
        }
        return this.owner.artwork;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Intent intent = new Intent(this.owner.context, PodActivity.class);
        // SINGLE_TOP reuses a PodActivity already at the top of its task instead of stacking
        // another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces the previous pending intent each time
        // one is requested; IMMUTABLE stops receivers from changing the intent.
        return PendingIntent.getActivity(this.owner.context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        MediaMetadataCompat metadata = this.owner.getMediaSession().getController().getMetadata();
        if (metadata == null) {
            return "";
        }
        CharSequence str = metadata.getDescription().getTitle();
        // Never null: a missing value becomes an empty string, unlike getCurrentContentText.
        return str == null ? "" : str;
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        MediaMetadataCompat metadata = this.owner.getMediaSession().getController().getMetadata();
        if (metadata == null) {
            // Null rather than empty when there is no metadata; the subtitle itself may also be
            // null.
            return null;
        }
        return metadata.getDescription().getSubtitle();
    }
}
