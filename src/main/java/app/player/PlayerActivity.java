/*
 * Connects a media browser to MediaPlayerService and, once connected, controls playback through a
 * MediaControllerCompat built from the session token. onCreate creates the browser, onStart
 * connects it, and onStop unregisters the controller callback and disconnects, so mediaBrowser
 * must be set before onStart. onConnected binds the play-pause, forward and rewind buttons to
 * TransportClickListener types 0, 1 and 2. It then registers controllerCallback, which marks the
 * play-pause button activated while the state is playing.
 */
package app.player;

import android.content.ComponentName;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleOwnerKt;

import com.syrotix.minipod.R;
import com.syrotix.minipod.mediaPlayer.MediaPlayerService;

import base.BaseActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerActivity extends BaseActivity {
    /**
     * Set in onCreate; onStart and onStop throw the uninitialized-property exception if it is
     * still null.
     */
    public MediaBrowserCompat mediaBrowser;
    /**
     * Assigned only in onConnected; a playback-state callback that arrives before that throws.
     */
    public Button playPauseButton;
    public MediaControllerCompat.Callback controllerCallback;
    public final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            MediaBrowserCompat mediaBrowserCompat = mediaBrowser;
            if (mediaBrowserCompat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaBrowser");
                throw null;
            }
            // The session token is only available once the browser has connected, which is why the
            // controller is built here rather than in onCreate.
            MediaSessionCompat.Token token = mediaBrowserCompat.getSessionToken();
            PlayerActivity activity = PlayerActivity.this;
            // The controller is attached with setMediaController before getMediaController reads
            // it back below; onStop uses the same lookup.
            MediaControllerCompat.setMediaController(activity, new MediaControllerCompat(activity, token));

            MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);

            View findViewById = PlayerActivity.this.findViewById(R.id.jafar_btn);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.jafar_btn)");
            playPauseButton = (Button) findViewById;

            // Type 0 toggles play and pause, type 1 seeks 30000 forward, and type 2, through the
            // listener's default branch, seeks 10000 back.
            playPauseButton.setOnClickListener(new TransportClickListener(controller, 0));
            ((Button) PlayerActivity.this.findViewById(R.id.forward_button)).setOnClickListener(new TransportClickListener(controller, 1));
            ((Button) PlayerActivity.this.findViewById(R.id.rewind_button)).setOnClickListener(new TransportClickListener(controller, 2));
            MediaMetadataCompat metadata = controller.getMetadata();
            controller.getPlaybackState();
            Log.d("MainActivity", Intrinsics.stringPlus("buildTransportControls: ", metadata));
            // Registered last, after playPauseButton is assigned, so state callbacks find the
            // button.
            controller.registerCallback(PlayerActivity.this.controllerCallback);
        }

        @Override
        public void onConnectionSuspended() {
        }

        @Override
        public void onConnectionFailed() {
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        MediaBrowserCompat mediaBrowserCompat = this.mediaBrowser;
        if (mediaBrowserCompat != null) {
            mediaBrowserCompat.connect();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaBrowser");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // No root hints are passed; connection results arrive on connectionCallback.
        this.mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MediaPlayerService.class),
                this.connectionCallback, null);
        // The coroutine is tied to the activity's lifecycle scope and starts with the default
        // start mode.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnCreateCoroutine(null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The volume keys adjust media volume while the activity is resumed.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The controller is null if onConnected never ran, for example when the connection failed,
        // so the callback is only unregistered when a controller exists.
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(this);
        if (controllerCompat != null) {
            controllerCompat.unregisterCallback(this.controllerCallback);
        }
        MediaBrowserCompat mediaBrowserCompat = this.mediaBrowser;
        if (mediaBrowserCompat != null) {
            mediaBrowserCompat.disconnect();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mediaBrowser");
            throw null;
        }
    }
    
    {
        // The instance initializer sets controllerCallback during construction, before onConnected
        // can register it.
        controllerCallback = new MediaControllerCompat.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadataCompat mediaMetadata) {
            }

            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat playbackState) {
                Log.d("MainActivity", Intrinsics.stringPlus("onPlaybackStateChanged: ", playbackState));
                Button button = playPauseButton;
                if (button != null) {
                    boolean playing = false;
                    // Only STATE_PLAYING counts as playing; a null, paused or buffering state
                    // leaves the button not activated.
                    if (playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                        playing = true;
                    }
                    button.setActivated(playing);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playPauseBtn");
                    throw null;
                }
            }
        };
    }
}
