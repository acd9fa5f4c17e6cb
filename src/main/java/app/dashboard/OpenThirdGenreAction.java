package app.dashboard;

import com.syrotix.minipod.ui.dashboard.DashboardFragment;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Action to open the third genre in the list of top categories.
 */
public final class OpenThirdGenreAction extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
    public final DashboardFragment fragment;

    public OpenThirdGenreAction(DashboardFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Opens the third genre in the list of top categories.
     */
    @Override
    public Unit invoke() {
        DashboardFragment fragment = this.fragment;
        // This assumes genres already holds at least three entries. With fewer entries, this index
        // lookup fails.
        fragment.navigateToGenre(fragment.getViewModel().genres.get(2));
        return Unit.INSTANCE;
    }
}
