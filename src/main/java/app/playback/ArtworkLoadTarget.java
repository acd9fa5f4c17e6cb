/*
 * Glide target that receives the decoded artwork bitmap, saves it on the session callback and then
 * invokes the supplied function with it, which MediaDescriptionProvider supplies as an
 * ArtworkLoadListener.
 */
package app.playback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArtworkLoadTarget extends CustomTarget {
    public final MediaSessionCallback owner;
    public final Function1<Bitmap, Unit> onLoaded;

    public ArtworkLoadTarget(MediaSessionCallback mediaSessionCallback, Function1<? super Bitmap, Unit> onLoaded) {
        super();
        this.owner = mediaSessionCallback;
        this.onLoaded = (Function1<Bitmap, Unit>) onLoaded;
    }

    /**
     * Nothing is released when Glide clears the load, so the last bitmap stays in owner.artwork.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        this.owner.artwork = bitmap;
        this.onLoaded.invoke(bitmap);
    }
}
