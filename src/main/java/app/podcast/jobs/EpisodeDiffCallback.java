package app.podcast.jobs;

import androidx.recyclerview.widget.DiffUtil;

import com.syrotix.minipod.data.model.Episode;

import d4.Intrinsics;

public final class EpisodeDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Holds no state, so one shared instance serves every list.
     */
    public static final EpisodeDiffCallback INSTANCE = new EpisodeDiffCallback();

    // same contents: the whole episode is equal
    @Override
    public boolean a(Object oldItem, Object newItem) {
        // A non-Episode item fails here with ClassCastException.
        Episode episode1 = (Episode) oldItem;
        Episode episode2 = (Episode) newItem;
        Intrinsics.i(episode1, "oldItem");
        Intrinsics.i(episode2, "newItem");
        // Relies on Episode's own equality; a change to any compared field triggers a rebind.
        return Intrinsics.areEqual(episode1, episode2);
    }

    // same item: the guids are equal
    @Override
    public boolean b(Object oldItem, Object newItem) {
        Episode episode1 = (Episode) oldItem;
        Episode episode2 = (Episode) newItem;
        Intrinsics.i(episode1, "oldItem");
        Intrinsics.i(episode2, "newItem");
        return Intrinsics.areEqual(episode1.getGuid(), episode2.getGuid());
    }
}
