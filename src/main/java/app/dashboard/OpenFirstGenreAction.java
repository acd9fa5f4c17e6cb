package app.dashboard;

import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Action to open the first genre in the list of top categories.
 */
public final class OpenFirstGenreAction extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
    public final DashboardFragment fragment;

    public OpenFirstGenreAction(DashboardFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Opens the first genre in the list of top categories.
     */
    @Override
    public Unit invoke() {
        DashboardFragment fragment = this.fragment;
        // This assumes genres already holds at least one entry. With an empty list, this index
        // lookup fails.
        fragment.navigateToGenre(fragment.getViewModel().genres.get(0));
        return Unit.INSTANCE;
    }
}
