package app.search;

import androidx.recyclerview.widget.DiffUtil;

import com.syrotix.minipod.data.network.PodcastResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rules for podcast lists: two entries are the same item when their feed URLs are equal, and
 * their contents are the same only when the whole objects are equal. A single shared INSTANCE is
 * used by PodcastAdapter.
 */
public final class PodcastDiffCallback extends DiffUtil.ItemCallback {

    public static final PodcastDiffCallback INSTANCE = new PodcastDiffCallback();

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        PodcastResponse.ItunesPodcast itunesPodcast = (PodcastResponse.ItunesPodcast) obj;
        PodcastResponse.ItunesPodcast itunesPodcast2 = (PodcastResponse.ItunesPodcast) obj2;
        return Intrinsics.areEqual(itunesPodcast, itunesPodcast2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        PodcastResponse.ItunesPodcast itunesPodcast = (PodcastResponse.ItunesPodcast) obj;
        PodcastResponse.ItunesPodcast itunesPodcast2 = (PodcastResponse.ItunesPodcast) obj2;
        // For example, two results with the same feed URL but a changed title count as one item
        // with new contents, so the row is rebound rather than removed and reinserted; two null
        // feed URLs also compare equal.
        return Intrinsics.areEqual(itunesPodcast.getFeedUrl(), itunesPodcast2.getFeedUrl());
    }

}
