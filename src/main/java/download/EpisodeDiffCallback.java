/*
 * Tells the list adapters how to diff episode lists. Two episodes are the same row when their
 * guids are equal. A row is redrawn when the two episodes are not equal as whole objects.
 */
package download;

import androidx.recyclerview.widget.DiffUtil;

import com.syrotix.minipod.data.model.UiEpisode;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeDiffCallback extends DiffUtil.ItemCallback {
    /**
     * One stateless instance is shared by both adapters.
     */
    public static final EpisodeDiffCallback INSTANCE = new EpisodeDiffCallback();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        UiEpisode oldEpisode = (UiEpisode) oldItem;
        UiEpisode newEpisode = (UiEpisode) newItem;
        Intrinsics.checkNotNullParameter(oldEpisode, "oldItem");
        Intrinsics.checkNotNullParameter(newEpisode, "newItem");
        // areEqual treats two null guids as equal, so episodes without guids all match one another
        // as the same row.
        return Intrinsics.areEqual(oldEpisode.getGuid(), newEpisode.getGuid());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        UiEpisode oldEpisode = (UiEpisode) oldItem;
        UiEpisode newEpisode = (UiEpisode) newItem;
        Intrinsics.checkNotNullParameter(oldEpisode, "oldItem");
        Intrinsics.checkNotNullParameter(newEpisode, "newItem");
        // Content equality uses UiEpisode's own equals, so whatever that method compares decides
        // when a row rebinds.
        return Intrinsics.areEqual(oldEpisode, newEpisode);
    }
}
