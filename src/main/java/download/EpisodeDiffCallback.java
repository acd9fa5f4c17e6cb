package download;

import androidx.recyclerview.widget.t_2;

import com.syrotix.minipod.data.model.UiEpisode;

import d4.y_2;

public final class EpisodeDiffCallback extends t_2.e_2 {
    public static final EpisodeDiffCallback INSTANCE = new EpisodeDiffCallback();

    /**
     * Two episodes count as the same row when their guids are equal, even if other fields differ.
     */
    @Override
    public boolean b(Object oldItem, Object newItem) {
        UiEpisode oldEpisode = (UiEpisode) oldItem;
        UiEpisode newEpisode = (UiEpisode) newItem;
        y_2.i(oldEpisode, "oldItem");
        y_2.i(newEpisode, "newItem");
        return y_2.c(oldEpisode.getGuid(), newEpisode.getGuid());
    }

    /**
     * Compares the whole episode objects, not just the guid.
     */
    @Override
    public boolean a(Object oldItem, Object newItem) {
        UiEpisode oldEpisode = (UiEpisode) oldItem;
        UiEpisode newEpisode = (UiEpisode) newItem;
        y_2.i(oldEpisode, "oldItem");
        y_2.i(newEpisode, "newItem");
        return y_2.c(oldEpisode, newEpisode);
    }
}
