/*
 * Feeds a RecyclerView with podcasts, each row showing the podcast's image and feed title.
 * onCreateViewHolder inflates the home_view_holder layout into a holder that carries the click
 * callback given to the adapter. onBindViewHolder fills the row's views and stores the bound
 * podcast on the holder. List updates are diffed with PodcastDiffCallback, which matches rows by
 * feed URL.
 */
package app.ui.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.HomeItemBaseBinding;
import app.observers.NavClickListener;
import app.ui.ViewHelpers;

import kotlin.jvm.functions.Function1;

import com.syrotix.minipod.R;
import com.syrotix.minipod.data.model.Podcast;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PodcastAdapter extends ListAdapter {
    /**
     * Passed unchanged to every holder this adapter creates.
     */
    public final Function1<Podcast, Unit> onPodcastClick;

    public static final class PodcastViewHolder extends RecyclerView.ViewHolder {
        public final Function1<Podcast, Unit> onItemClick;

        public final HomeItemBaseBinding binding;

        /**
         * Null until the holder is first bound, then replaced on each rebind as the view is
         * recycled.
         */
        public Podcast podcast;

        public PodcastViewHolder(HomeItemBaseBinding homeItemBinding, Function1<? super Podcast, Unit> onItemClick) {
            super(homeItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
            this.binding = homeItemBinding;
            this.onItemClick = (Function1<Podcast, Unit>) onItemClick;

            // The listener gets this holder rather than a podcast, so it can reach whichever
            // podcast is bound at click time.
            homeItemBinding.getRoot().setOnClickListener(new NavClickListener(this));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int i) {
        PodcastViewHolder holder = (PodcastViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // getItem reads from the list last submitted to the adapter, at the position RecyclerView
        // asks for.
        Object podcast = getItem(i);
        Intrinsics.checkNotNullExpressionValue(podcast, "getItem(position)");

        com.syrotix.minipod.data.model.Podcast podcastItem = (Podcast) podcast;
        Intrinsics.checkNotNullParameter(podcastItem, "podcast");
        ImageView imageView = holder.binding.image;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.homeVhImage");

        ViewHelpers.loadImage(imageView, podcastItem.getImageUrl());
        holder.binding.titleTextView.setText(podcastItem.getFeedTitle());
        // Set after the views are filled, so the holder's podcast matches what the row shows once
        // binding returns.
        holder.podcast = podcastItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(viewGroup.getContext())
                        , R.layout.home_view_holder, viewGroup,false);

        Intrinsics.checkNotNullExpressionValue(binding,
                "inflate(LayoutInflater.from(parent.context)\n                        , R.layout.home_view_holder\n                        ,parent\n                        ,false)");

        // The cast assumes home_view_holder inflates to a HomeItemBaseBinding. Any other binding
        // type fails here with ClassCastException.
        return new PodcastViewHolder((HomeItemBaseBinding) binding, onPodcastClick);
    }

    public PodcastAdapter(Function1<? super Podcast, Unit> onPodcastClick) {
        // Every adapter shares the single PodcastDiffCallback instance.
        super(PodcastDiffCallback.INSTANCE);
        this.onPodcastClick = (Function1<Podcast, Unit>) onPodcastClick;

    }
}
