package app.playback;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Caches the bitmap on the owner, so the next description request returns it at once. The message
 * is then delivered on the handler's thread.
 */
public final class ArtworkLoadListener extends Lambda implements Function1 {
    public final MediaSessionCallback owner;
    public final l5.d_2.b_2 callback;

    public ArtworkLoadListener(MediaSessionCallback mediaSessionCallback, l5.d_2.b_2 bitmapCallback) {
        super(1);
        this.owner = mediaSessionCallback;
        this.callback = bitmapCallback;
    }

    @Override
    public Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.owner.artwork = bitmap;
        l5.d_2.b_2 bitmapCallback = this.callback;
        // Hands the bitmap to the notification manager so it redraws the notification
        bitmapCallback.this$0.g.obtainMessage(1, bitmapCallback.a, -1, bitmap).sendToTarget();
        return Unit.INSTANCE;
    }
}
