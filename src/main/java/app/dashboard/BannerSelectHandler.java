package app.dashboard;

import com.syrotix.minipod.data.model.TopPodcast;
import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Handler that is called when user selects podcast.
 */
public final class BannerSelectHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function1<TopPodcast, Unit> {
    public final DashboardFragment fragment;

    public BannerSelectHandler(DashboardFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Opens podcast selected by user.
     *
     * @param topPodcast podcast that was selected
     */
    @Override
    public Unit invoke(
            TopPodcast topPodcast
    ) {
        Intrinsics.checkNotNullParameter(topPodcast, "topPodcast");
        // The fragment captured at construction does the navigation, and this handler keeps it
        // referenced while the handler lives.
        DashboardFragment.navigateToPodcast(fragment, topPodcast);
        return Unit.INSTANCE;
    }
}
