package app.ui.home;

import androidx.recyclerview.widget.DiffUtil;

import com.syrotix.minipod.data.model.Podcast;

import runtime.IntrinsicsKt;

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
    public boolean a(Object oldItem, Object newItem) {
        Podcast oldPodcast = (Podcast) oldItem;
        Podcast newPodcast = (Podcast) newItem;
        IntrinsicsKt.checkNotNullParameter(oldPodcast, "oldItem");
        IntrinsicsKt.checkNotNullParameter(newPodcast, "newItem");
        return IntrinsicsKt.areEqual(oldPodcast,  newPodcast);
    }

    // Compares the podcasts by feed URL.
    @Override
    public boolean b(Object oldItem, Object newItem) {
        Podcast oldPodcast = (Podcast) oldItem;
        Podcast newPodcast = (Podcast) newItem;
        IntrinsicsKt.checkNotNullParameter(oldPodcast, "oldItem");
        IntrinsicsKt.checkNotNullParameter(newPodcast, "newItem");
        // Feed URL is the identity key, so two podcasts with the same URL but other changed fields
        // match here yet differ under a.
        return IntrinsicsKt.areEqual(oldPodcast.getFeedUrl(), newPodcast.getFeedUrl());
    }
}
