/*
 * Holds a queue row's delete, move-down, image, title and move-up views as final fields, assigned
 * once in the constructor, plus the episode the row shows. Subclasses implement setEpisode to
 * store that episode and refresh the row.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class QueueItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView deleteButton;
    @NonNull
    public final android.widget.ImageView downButton;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView upButton;
    /**
     * Set through setEpisode; null while no episode has been assigned.
     */
    public com.syrotix.minipod.data.model.UiEpisode episode;

    public QueueItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView deleteButton
            , android.widget.ImageView downButton
            , android.widget.ImageView imageView
            , android.widget.TextView titleView
            , android.widget.ImageView upButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.downButton = downButton;
        this.imageView = imageView;
        this.titleView = titleView;
        this.upButton = upButton;
    }

    /**
     * The implementation accepts null and still schedules a rebind.
     */
    public abstract void setEpisode(@Nullable com.syrotix.minipod.data.model.UiEpisode episode);
}
