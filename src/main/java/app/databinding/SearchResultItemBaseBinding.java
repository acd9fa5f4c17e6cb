/*
 * Holds the artwork image, title text and artist text of one search result row as final fields,
 * assigned once in the constructor, plus the search result the row shows. Subclasses implement
 * setPodcast to store that result and refresh the row.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchResultItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView artworkImage;
    @NonNull
    public final android.widget.TextView artistView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * Null until setPodcast assigns a value.
     */
    public com.syrotix.minipod.data.network.PodcastResponse.ItunesPodcast podcast;

    public SearchResultItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView artworkImage
            , android.widget.TextView titleView
            , android.widget.TextView artistView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artworkImage = artworkImage;
        this.titleView = titleView;
        this.artistView = artistView;
    }

    public abstract void setPodcast(@Nullable com.syrotix.minipod.data.network.PodcastResponse.ItunesPodcast podcast);
}
