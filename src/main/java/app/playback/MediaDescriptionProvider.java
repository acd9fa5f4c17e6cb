package app.playback;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import com.syrotix.minipod.ui.activity.PodActivity;

import x3.v0_2;

public final class MediaDescriptionProvider implements l5.d_2.d_3 {
    public final MediaSessionCallback owner;

    public MediaDescriptionProvider(MediaSessionCallback mediaSessionCallback) {
        this.owner = mediaSessionCallback;
    }

    @Override
    public CharSequence a(v0_2 player) {
        return l5.e_2.a(this, player);
    }

    @Override
    public Bitmap b(v0_2 player, l5.d_2.b_2 callback) {
        MediaSessionCallback service = this.owner;
        ArtworkLoadListener onLoaded = new ArtworkLoadListener(service, callback);
        // Artwork is loaded in the background; the last loaded one is shown meanwhile
        if (service.mediaSession.b.b() != null) {
            com.bumptech.glide.h_2 request = ((z7.c_2) com.bumptech.glide.c_2.d(service.context)).h();
            request.L = service.mediaSession.b.b().o().l;
            request.N = true;
            request.E(new ArtworkLoadTarget(service, onLoaded));
        }
        // This may be null until the first load finishes. Later bitmaps arrive through the
        // callback instead.
        return this.owner.artwork;
    }

    @Override
    public PendingIntent c(v0_2 player) {
        Intent intent = new Intent(this.owner.context, PodActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP means a PodActivity already on top receives the intent instead
        // of a new copy being started.
        intent.setFlags(536870912);
        // FLAG_CANCEL_CURRENT with request code 0, so each call replaces the previous pending
        // intent.
        return PendingIntent.getActivity(this.owner.context, 0, intent, 268435456);
    }

    @Override
    public CharSequence d(v0_2 player) {
        CharSequence str = this.owner.mediaSession.b.b().o().h;
        // Never returns null: a missing value becomes an empty string, unlike e.
        return str == null ? "" : str;
    }

    @Override
    public CharSequence e(v0_2 player) {
        // Returned as is, with no null fallback.
        return this.owner.mediaSession.b.b().o().i;
    }
}
