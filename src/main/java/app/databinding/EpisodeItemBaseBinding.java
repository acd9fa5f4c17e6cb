/*
 * Abstract base for an episode row binding: it stores final references to a check box, the date,
 * duration and title texts, a played icon and a progress bar, plus a public nullable Episode that
 * subclasses fill in through setEpisode before rebinding the views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrotix.minipod.data.model.Episode;

public abstract class EpisodeItemBaseBinding extends ViewDataBinding {

    /**
     * Public and mutable; the subclass setter writes it and the rebind pass reads it directly, so
     * the views follow the last value assigned.
     */
    @Nullable
    public Episode episode;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView dateTextView;
    @NonNull
    public final TextView durationTextView;
    @NonNull
    public final ImageView playedIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleTextView;

    /**
     * @param bindingComponent The binding components.
     * @param root        The view hierarchy that we will bind to.
     */
    public EpisodeItemBaseBinding(@Nullable Object bindingComponent,
                                     @NonNull View root,
                                     int localFieldCount,
                                     @NonNull CheckBox checkBox,
                                     @NonNull TextView dateTextView,
                                     @NonNull TextView durationTextView,
                                     @NonNull ImageView playedIcon,
                                     @NonNull ProgressBar progressBar,
                                     @NonNull TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.dateTextView = dateTextView;
        this.durationTextView = durationTextView;
        this.playedIcon = playedIcon;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
    }


    /**
     * EpisodeItemBinding implements this by storing the episode, marking it dirty and scheduling a
     * rebind.
     */
    public abstract void setEpisode(@Nullable Episode episode);

}
