package app.player;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TransportClickListener implements View.OnClickListener {
    public final MediaControllerCompat controller;
    public final int type;

    @Override
    public final void onClick(View v) {
        // Type 0 is play or pause, type 1 adds 30000 to the position, and any other type
        // subtracts 10000.
        switch (this.type) {
            case 0:
                MediaControllerCompat mediaController = this.controller;
                PlaybackStateCompat playbackState = mediaController.getPlaybackState();
                // Before the session publishes a state, nothing plays.
                int state = playbackState == null ? PlaybackStateCompat.STATE_NONE : playbackState.getState();
                Log.d("MainActivity", Intrinsics.stringPlus("buildTransportControls: ", state));
                // While playing, a click only pauses; otherwise a fixed URI goes to prepareFromUri
                // with literal metadata strings.
                if (state == PlaybackStateCompat.STATE_PLAYING) {
                    mediaController.getTransportControls().pause();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("android.media.metadata.TITLE", "title");
                bundle.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "feedTitle");
                bundle.putString("android.media.metadata.ALBUM_ART_URI", "imageUrl");
                String uri = "https://hwcdn.libsyn.com/p/e/1/d/e1da2c96164ef4ac/BPlus_Podcast_Episode_53_3.mp3?c_id=91314350&cs_id=91314350&destination_id=709317&expiration=1610097828&hwt=YOUR_HWT_TOKEN";
                mediaController.getTransportControls().prepareFromUri(Uri.parse(uri), bundle);
                return;
            case 1:
                MediaControllerCompat mediaController2 = this.controller;
                PlaybackStateCompat playbackState2 = mediaController2.getPlaybackState();
                // Without a state there is no position to seek from.
                if (playbackState2 == null) {
                    return;
                }
                mediaController2.getTransportControls().seekTo(playbackState2.getPosition() + 30000);
                return;
            default:
                MediaControllerCompat mediaController3 = this.controller;
                PlaybackStateCompat playbackState3 = mediaController3.getPlaybackState();
                if (playbackState3 == null) {
                    return;
                }
                // The target is not clamped here, so a position of 4000 gives -6000.
                mediaController3.getTransportControls().seekTo(playbackState3.getPosition() - 10000);
                return;
        }
    }

    public TransportClickListener(MediaControllerCompat mediaController, int type) {
        this.type = type;
        // Every type stores the same controller.
        switch (type) {
            default:
                this.controller = mediaController;
                return;
        }
    }
}
