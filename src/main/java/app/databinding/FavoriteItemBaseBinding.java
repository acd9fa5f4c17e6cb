/*
 * Abstract base for a favourite row binding that keeps a title TextView, a Lottie animation view
 * and an ImageView, plus a public nullable UiEpisode that subclasses set through setEpisode and
 * read when rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syrotix.minipod.data.model.UiEpisode;

public abstract class FavoriteItemBaseBinding extends ViewDataBinding {

    /**
     * Public and mutable; FavoriteItemBinding assigns it in setEpisode and reads its title and
     * image URL in executeBindings.
     */
    @Nullable
    public UiEpisode episode;
    @NonNull
    public final TextView titleTextView;
    public final LottieAnimationView favoriteAnimation;
    public final ImageView imageView;

    /**
     * @param bindingComponent The binding components.
     * @param root   The view hierarchy that we will bind to.
     */
    public FavoriteItemBaseBinding(@Nullable Object bindingComponent,
                                     @NonNull View root,
                                     int localFieldCount,
                                     @NonNull TextView titleTextView,
                                     LottieAnimationView favoriteAnimation,
                                     ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = titleTextView;
        this.favoriteAnimation = favoriteAnimation;
        this.imageView = imageView;
    }

    /**
     * A null episode is accepted; it makes the rebind clear the title and image.
     */
    public abstract void setEpisode(@Nullable UiEpisode episode);

}
