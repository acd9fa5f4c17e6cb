/*
 * Tells RecyclerView's DiffUtil how to compare Episode lists. Two items are the same item when
 * their guids are equal, and a matched item keeps its rendering when the two episodes are equal as
 * a whole. A single shared INSTANCE serves every caller because the callback holds no state.
 */
package app.podcast.jobs;

import androidx.recyclerview.widget.DiffUtil;

import com.syrotix.minipod.data.model.Episode;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeDiffCallback extends DiffUtil.ItemCallback {
    public static final EpisodeDiffCallback INSTANCE = new EpisodeDiffCallback();

    // same contents: the whole episode is equal
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        Episode episode1 = (Episode) oldItem;
        Episode episode2 = (Episode) newItem;
        Intrinsics.checkNotNullParameter(episode1, "oldItem");
        Intrinsics.checkNotNullParameter(episode2, "newItem");
        return Intrinsics.areEqual(episode1, episode2);
    }

    // same item: the guids are equal
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        Episode episode1 = (Episode) oldItem;
        Episode episode2 = (Episode) newItem;
        Intrinsics.checkNotNullParameter(episode1, "oldItem");
        Intrinsics.checkNotNullParameter(episode2, "newItem");
        // Intrinsics.areEqual treats two null guids as equal, so any two episodes without a guid
        // count as the same item.
        return Intrinsics.areEqual(episode1.getGuid(), episode2.getGuid());
    }
}
