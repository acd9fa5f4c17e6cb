package app.player;

import android.content.ComponentName;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.p_2;

import com.syrotix.minipod.R;
import com.syrotix.minipod.mediaPlayer.MediaPlayerService;

import a9.a_2;
import app.base.BaseActivity;
import d4.y_2;

public final class PlayerActivity extends BaseActivity {
    public MediaBrowserCompat mediaBrowser;
    public Button playPauseButton;
    public MediaControllerCompat.a_2 controllerCallback;
    /**
     * Runs once the browser connects: it builds the controller from the browser token, then wires
     * the buttons.
     */
    public final MediaBrowserCompat.b_2 connectionCallback = new MediaBrowserCompat.b_2() {
        @Override
        public void a() {
            MediaBrowserCompat mediaBrowserCompat = mediaBrowser;
            if (mediaBrowserCompat == null) {
                y_2.q("mediaBrowser");
                throw null;
            }
            MediaSessionCompat.Token token = mediaBrowserCompat.b();
            PlayerActivity mainActivity = PlayerActivity.this;
            // The controller is attached with g() before a() reads it back below; onStop uses the
            // same lookup.
            MediaControllerCompat.g(mainActivity, new MediaControllerCompat(mainActivity, token));

            MediaControllerCompat controller = MediaControllerCompat.a(mainActivity);

            View findViewById = PlayerActivity.this.findViewById(R.id.jafar_btn);
            y_2.h(findViewById, "findViewById(R.id.jafar_btn)");
            playPauseButton = (Button) findViewById;

            // The type numbers must match the cases in TransportClickListener: 0 play, 1 forward,
            // 2 rewind.
            playPauseButton.setOnClickListener(new TransportClickListener(controller, 0));
            ((Button) PlayerActivity.this.findViewById(R.id.forward_button)).setOnClickListener(new TransportClickListener(controller, 1));
            ((Button) PlayerActivity.this.findViewById(R.id.rewind_button)).setOnClickListener(new TransportClickListener(controller, 2));
            MediaMetadataCompat metadata = controller.b();
            controller.c();
            Log.d("MainActivity", y_2.o("buildTransportControls: ", metadata));
            // Registered last, after playPauseButton is set, because the state callback throws
            // when that button is null.
            controller.e(PlayerActivity.this.controllerCallback);
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // mediaBrowser is assigned in onCreate, which runs before onStart; a null here throws.
        MediaBrowserCompat mediaBrowserCompat = this.mediaBrowser;
        if (mediaBrowserCompat != null) {
            Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
            ((MediaBrowserCompat.d_2) mediaBrowserCompat.a).b.connect();
        } else {
            y_2.q("mediaBrowser");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MediaPlayerService.class),
                this.connectionCallback, null);
        a_2.x(p_2.e(this), null, null, new OnCreateCoroutine(null), 3, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 3 is AudioManager.STREAM_MUSIC, so the volume keys adjust media volume while the
        // activity is resumed.
        setVolumeControlStream(3);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This can be null when onStop runs before the connection callback attached a controller;
        // removal is then skipped.
        MediaControllerCompat controllerCompat = MediaControllerCompat.a(this);
        if (controllerCompat != null) {
            controllerCompat.h(this.controllerCallback);
        }
        MediaBrowserCompat mediaBrowserCompat = this.mediaBrowser;
        if (mediaBrowserCompat != null) {
            mediaBrowserCompat.a();
        } else {
            y_2.q("mediaBrowser");
            throw null;
        }
    }
    
    {
        // Instance initializers run during construction, so controllerCallback is set before
        // onCreate or the connection callback use it.
        controllerCallback = new MediaControllerCompat.a_2() {
            @Override
            public void a(MediaMetadataCompat mediaMetadata) {
            }

            @Override
            public void b(PlaybackStateCompat playbackState) {
                Log.d("MainActivity", y_2.o("onPlaybackStateChanged: ", playbackState));
                Button button = playPauseButton;
                if (button != null) {
                    boolean playing = false;
                    // A null state counts as not playing; the activated flag marks the playing
                    // look.
                    if (playbackState != null && playbackState.g == PlaybackStateCompat.STATE_PLAYING) {
                        playing = true;
                    }
                    button.setActivated(playing);
                } else {
                    y_2.q("playPauseBtn");
                    throw null;
                }
            }
        };
    }
}
