package app.ui.home;

import androidx.recyclerview.widget.DiffUtil;

import com.syrotix.minipod.data.model.Podcast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state, so the single INSTANCE is shared by every adapter that uses it.
 */
public final class PodcastDiffCallback extends DiffUtil.ItemCallback {
    public static final PodcastDiffCallback INSTANCE;

    static {
        PodcastDiffCallback podcastDiffCallback = new PodcastDiffCallback();
        INSTANCE = podcastDiffCallback;
    }

    public PodcastDiffCallback() {
        super();
    }

    // Compares the whole podcasts.
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Podcast oldPodcast = (Podcast) oldItem;
        Podcast newPodcast = (Podcast) newItem;
        Intrinsics.checkNotNullParameter(oldPodcast, "oldItem");
        Intrinsics.checkNotNullParameter(newPodcast, "newItem");
        return Intrinsics.areEqual(oldPodcast,  newPodcast);
    }

    // Compares the podcasts by feed URL.
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Podcast oldPodcast = (Podcast) oldItem;
        Podcast newPodcast = (Podcast) newItem;
        Intrinsics.checkNotNullParameter(oldPodcast, "oldItem");
        Intrinsics.checkNotNullParameter(newPodcast, "newItem");
        // Feed URL is the identity key, so two podcasts with the same URL but other changed fields
        // match here yet differ under areContentsTheSame.
        return Intrinsics.areEqual(oldPodcast.getFeedUrl(), newPodcast.getFeedUrl());
    }
}
