package app.dashboard;

import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Action to open the second genre in the list of top categories.
 */
public final class OpenSecondGenreAction extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
    public final DashboardFragment fragment;

    public OpenSecondGenreAction(DashboardFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Opens the second genre in the list of top categories.
     */
    @Override
    public Unit invoke() {
        DashboardFragment fragment = this.fragment;
        // This assumes genres already holds at least two entries. With fewer entries, this index
        // lookup fails.
        fragment.navigateToGenre(fragment.getViewModel().genres.get(1));
        return Unit.INSTANCE;
    }
}
