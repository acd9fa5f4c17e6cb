package app.dashboard;

import androidx.recyclerview.widget.DiffUtil;

import com.syrotix.minipod.data.model.TopPodcast;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of the class that is used to detect changes in array of podcasts.
 */
public final class PodcastDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Instance of the class.
     */
    public static final PodcastDiffCallback INSTANCE = new PodcastDiffCallback();

    /**
     * Compares two podcasts by equality.
     *
     * @param obj1 old podcast
     * @param obj2 new podcast
     * @return true if podcasts are equal, false otherwise
     */
    @Override
    public boolean areContentsTheSame(Object obj1, Object obj2) {
        // The casts throw ClassCastException if items other than TopPodcast reach this callback.
        TopPodcast oldItem = (TopPodcast) obj1;
        TopPodcast newItem = (TopPodcast) obj2;

        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The whole podcast is compared using TopPodcast equality. Any field difference marks the
        // item as changed.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    /**
     * Compares two podcasts by id.
     *
     * @param obj1 old podcast
     * @param obj2 new podcast
     * @return true if podcast ids are equal, false otherwise
     */
    @Override
    public boolean areItemsTheSame(Object obj1, Object obj2) {
        TopPodcast oldItem = (TopPodcast) obj1;
        TopPodcast newItem = (TopPodcast) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Podcasts with the same id count as the same item, even when other fields differ.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}
