package app.dashboard;

import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.data.model.TopPodcastParcelized;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;

/**
 * Finds the adapter's podcast with the id of the given podcast and passes it to the click handler.
 */
public final class BannerPodcastSelector extends kotlin.jvm.internal.Lambda<Unit> implements Function1<TopPodcastParcelized, Unit> {
    public final BannerPagerAdapter adapter;

    public BannerPodcastSelector(BannerPagerAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    /**
     * Invokes the corresponding handler for the navigation.
     *
     * @param topPodcastParcelized podcast user wants to learn more about
     */
    @Override
    public Unit invoke(
            TopPodcastParcelized topPodcastParcelized
    ) {
        TopPodcast topPodcast;
        List<TopPodcast> data;

        data = adapter.podcasts;
        topPodcast = null;
        // This is a linear search where the first match wins. If ids are duplicated, the earliest
        // item is used.
        for (TopPodcast item : data) {
            String id1 = item.getId();
            // A null argument gives a null id to compare against each item.
            String id2 = topPodcastParcelized != null ? topPodcastParcelized.getId() : null;
            if (Intrinsics.areEqual(id1, id2)) {
                topPodcast = item;
                break;
            }
        }

        // If no item matches, for example after the observer replaced the list, the click is
        // dropped and nothing is navigated.
        if (topPodcast != null) {
            adapter.onPodcastClick.invoke(topPodcast);
        }
        return Unit.INSTANCE;
    }
}
