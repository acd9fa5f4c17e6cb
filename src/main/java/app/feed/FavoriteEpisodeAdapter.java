/*
 * Shows favourite episodes in a RecyclerView. The ListAdapter compares submitted lists with
 * EpisodeDiffCallback. onCreateViewHolder inflates a favorite_view_holder binding for each new row
 * and gives the holder the adapter's click callback, and onBindViewHolder puts the episode at the
 * position into that binding. Click listeners are attached once, in the holder's constructor,
 * rather than on each bind, so a recycled row keeps its listeners while its episode changes.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FavoriteItemBaseBinding;
import app.observers.NavClickListener;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.UiEpisode;

import download.EpisodeDiffCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter that binds favourite episodes to their rows. Rows are matched by guid.
 */
public final class FavoriteEpisodeAdapter extends ListAdapter<UiEpisode, FavoriteEpisodeAdapter.EpisodeViewHolder> {
    /**
     * Every holder this adapter creates shares this one callback instance.
     */
    public final OnEpisodeClick onEpisodeClick;

    /**
     * Called with the episode of the clicked row.
     */
    public interface OnEpisodeClick {
        void handle(UiEpisode episode);
    }

    public FavoriteEpisodeAdapter(OnEpisodeClick onEpisodeClick) {
        // Submitted lists are diffed with this callback, so rows are updated from the reported
        // differences rather than all rebound at once.
        super(EpisodeDiffCallback.INSTANCE);
        this.onEpisodeClick = onEpisodeClick;
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the row view itself; attaching it here
        // as well would give the view two parents.
        FavoriteItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.favorite_view_holder,
                parent,
                false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new EpisodeViewHolder(binding, onEpisodeClick);
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UiEpisode episode = getItem(position);
        Intrinsics.checkNotNullExpressionValue(episode, "getItem(position)");
        // Only the episode changes on bind, and the listeners stay as the holder's constructor set
        // them.
        holder.binding.setEpisode(episode);
    }

    /**
     * A favourite row: a click on the row reports its episode, a click on the heart plays the
     * heart's animation.
     */
    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public final FavoriteItemBaseBinding binding;
        public final OnEpisodeClick onEpisodeClick;

        public EpisodeViewHolder(FavoriteItemBaseBinding binding, OnEpisodeClick onEpisodeClick) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(onEpisodeClick, "onEpisodeClick");
            this.binding = binding;
            this.onEpisodeClick = onEpisodeClick;
            binding.getRoot().setOnClickListener(new NavClickListener(this));
            binding.favoriteAnimation.setOnClickListener(new NavClickListener(binding.favoriteAnimation));
        }
    }
}
