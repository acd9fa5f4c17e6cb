/*
 * Kotlin one-argument function run with a freshly loaded bitmap: it records the bitmap as the
 * session callback's artwork, so later getCurrentLargeIcon calls return it immediately, before
 * passing it on.
 */
package app.playback;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ArtworkLoadListener extends Lambda implements Function1 {
    public final MediaSessionCallback owner;
    public final PlayerNotificationManager.BitmapCallback callback;

    public ArtworkLoadListener(MediaSessionCallback mediaSessionCallback, PlayerNotificationManager.BitmapCallback bitmapCallback) {
        super(1);
        this.owner = mediaSessionCallback;
        this.callback = bitmapCallback;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast unchecked, so a value that is not a Bitmap throws
        // ClassCastException.
        Bitmap bitmap = (Bitmap) obj;
        this.owner.artwork = bitmap;
        PlayerNotificationManager.BitmapCallback bitmapCallback = this.callback;
        // Hands the bitmap to the notification manager so it redraws the notification
        bitmapCallback.onBitmap(bitmap);
        return Unit.INSTANCE;
    }
}
