package app.dashboard;

import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * The handler that is called when user selects podcast.
 */
public final class GenreSelectHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function1<TopPodcast, Unit> {
    public final DashboardFragment fragment;

    public GenreSelectHandler(DashboardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Called when user selects podcast.
     *
     * @param topPodcast podcast the user wants to learn more about
     */
    @Override
    public Unit invoke(
            TopPodcast topPodcast
    ) {
        Intrinsics.checkNotNullParameter(topPodcast, "it");
        // Navigation goes through the fragment captured at construction. The handler keeps that
        // fragment referenced for as long as the handler lives.
        DashboardFragment.navigateToPodcast(fragment, topPodcast);
        return Unit.INSTANCE;
    }
}
